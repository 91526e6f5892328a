/*
 * Lists integer buffer sizes in a RecyclerView, marks one row with a tick and saves the row the
 * user picks. Each row is inflated in onCreateViewHolder and filled in onBindViewHolder, which
 * also attaches a click listener and a focus listener to its container. A click stores the value
 * in the settings activity's SharedPreferences and passes it as text to
 * updateBufferSizeLimitSettings. It then moves positionToSelect and rebinds every row so the tick
 * follows the choice. The focus listener recolors the row's title and tick as focus enters and
 * leaves.
 */
package com.galvalio.smartersprolive.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalio.smartersprolive.R;
import com.galvalio.smartersprolive.activity.SettingsActivity;
import com.galvalio.smartersprolive.utils.AppConst;
import com.galvalio.smartersprolive.utils.Common;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BufferSizeLimitAdapter extends RecyclerView.Adapter<BufferSizeLimitAdapter.ViewHolder> {
    @NotNull
    private final Context context;

    @Nullable
    private final ArrayList<Integer> itemsList;

    /**
     * Index of the row whose tick is shown. It starts from the constructor argument and is
     * overwritten by a click, after which every row is rebound so only the new index shows its
     * tick.
     */
    private int positionToSelect;

    /**
     * Caches the tick, title and clickable container of one row; any of them is null if the layout
     * lacks that id, and each use below checks for null.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        private ImageView ivTick;
        @Nullable
        private TextView tvTitle;
        @Nullable
        private ConstraintLayout llContainer;

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ivTick = itemView.findViewById(R.id.iv_tick);
            tvTitle = itemView.findViewById(R.id.tv_title);
            llContainer = itemView.findViewById(R.id.ll_container);
        }

        @Nullable
        public final ImageView getIvTick() {
            return ivTick;
        }

        @Nullable
        public final ConstraintLayout getLlContainer() {
            return llContainer;
        }

        @Nullable
        public final TextView getTvTitle() {
            return tvTitle;
        }

        public final void setIvTick(@Nullable ImageView imageView) {
            ivTick = imageView;
        }

        public final void setLlContainer(@Nullable ConstraintLayout constraintLayout) {
            llContainer = constraintLayout;
        }

        public final void setTvTitle(@Nullable TextView textView) {
            tvTitle = textView;
        }
    }

    /**
     * One instance is created per bind for the row's container, so it recolors only that row's
     * title and tick as focus moves between rows.
     */
    public final class OnFocusChangeAccountListener implements View.OnFocusChangeListener {
        private int position;
        @Nullable
        private final ViewHolder holder;

        public OnFocusChangeAccountListener(ViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        public final int getPosition() {
            return position;
        }

        @SuppressLint({"ResourceType"})
        public void onFocusChange(@NotNull View v, boolean hasFocus) {
            Intrinsics.checkNotNullParameter(v, "v");
            // Gaining focus paints the text and tick white, tinting the tick with SRC_IN so only
            // its opaque pixels take the color; any failure while recoloring is ignored.
            if (hasFocus) {
                try {
                    TextView textView;
                    ImageView imageView;
                    ViewHolder viewHolder = holder;
                    if (viewHolder != null && (textView = viewHolder.getTvTitle()) != null) {
                        textView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.white, null));
                    }
                    ViewHolder viewHolder2 = holder;
                    if (viewHolder2 != null && (imageView = viewHolder2.getIvTick()) != null) {
                        imageView.setColorFilter(ResourcesCompat.getColor(context.getResources(), R.color.white, null), PorterDuff.Mode.SRC_IN);
                    }
                } catch (Exception ignored) {
                }
            } else {
                TextView textView;
                ImageView imageView2;
                // Losing focus restores the theme's blackAndWhiteText color, resolved from the
                // context on each change.
                int color = Common.INSTANCE.getColorAccordingToTheme(context, R.attr.blackAndWhiteText);
                ViewHolder viewHolder3 = holder;
                if (viewHolder3 != null && (textView = viewHolder3.getTvTitle()) != null) {
                    textView.setTextColor(color);
                }
                ViewHolder viewHolder4 = holder;
                if (viewHolder4 != null && (imageView2 = viewHolder4.getIvTick()) != null) {
                    imageView2.setColorFilter(color);
                }
            }
        }


        public final void setPosition(int i) {
            position = i;
        }
    }


    @Override
    public void onBindViewHolder(@NotNull BufferSizeLimitAdapter.ViewHolder holder, int i) {
        try {
            TextView textView = holder.getTvTitle();
            if (textView != null) {
                ArrayList<Integer> arrayList = itemsList;
                // The title shows the item's integer as text, e.g. 2048 becomes "2048".
                textView.setText(String.valueOf(arrayList != null ? (Integer) arrayList.get(i) : null));
            }
            // Visibility is set in both branches because a recycled holder keeps the state of the
            // row it last showed; INVISIBLE keeps the tick's space so titles stay aligned.
            if (i == positionToSelect) {
                ImageView imageView2 = holder.getIvTick();
                if (imageView2 != null) {
                    imageView2.setVisibility(View.VISIBLE);
                }
            } else {
                ImageView imageView3 = holder.getIvTick();
                if (imageView3 != null) {
                    imageView3.setVisibility(View.INVISIBLE);
                }
            }

            View view = holder.getLlContainer();
            if (view != null) {
                // The lambda captures this bind's index i, stores that item under the buffer-size
                // preference key with apply(), which writes asynchronously, and hands the same
                // value as text to the settings screen. With items [1, 2, 4] and positionToSelect
                // 0, clicking the third row stores 4, sets positionToSelect to 2, and the full
                // rebind moves the tick from "1" to "4".
                view.setOnClickListener(v -> {
                    positionToSelect = i;
                    // Preferences and the settings screen are updated only when the context is a
                    // SettingsActivity; with any other context only the tick moves.
                    if (context instanceof SettingsActivity) {
                        SharedPreferences prefs = ((SettingsActivity) context).getSharedPrefs();
                        if (prefs != null) {
                            SharedPreferences.Editor editor = prefs.edit();
                            if (editor != null) {
                                SharedPreferences.Editor putString = editor.putInt(AppConst.INSTANCE.getLOGIN_PREF_BUFFER_SIZE(), ((Number) itemsList.get(i)).intValue());
                                if (putString != null) {
                                    putString.apply();
                                }
                            }
                        }
                        ((SettingsActivity) context).updateBufferSizeLimitSettings(String.valueOf(itemsList != null ? itemsList.get(i) : null));
                    }
                    notifyDataSetChanged();
                });
            }

            View view2 = holder.getLlContainer();
            if (view2 != null) {
                // A new focus listener replaces the one left from the holder's previous row, so
                // focus colors follow the current index.
                view2.setOnFocusChangeListener(new OnFocusChangeAccountListener(holder, i));
            }
        } catch (Exception e) {
        }
    }


    @NotNull
    @Override
    public BufferSizeLimitAdapter.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with the parent for layout params but not attached, since RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_buffer_size_limit_adapter, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ViewHolder(view);
    }


    public BufferSizeLimitAdapter(@NotNull Context context, @Nullable ArrayList<Integer> itemsList, int positionToSelect) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.itemsList = itemsList;
        this.positionToSelect = positionToSelect;
    }

    @Override
    public int getItemCount() {
        // Requires a non-null items list: checkNotNull throws when it is null instead of reporting
        // zero rows.
        ArrayList<Integer> arrayList = this.itemsList;
        Integer num = arrayList != null ? arrayList.size() : null;
        Intrinsics.checkNotNull(num);
        return (int) num;
    }

}
