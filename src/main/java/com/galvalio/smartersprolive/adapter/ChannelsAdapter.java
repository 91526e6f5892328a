/*
 * Shows channels as rows with a name, an id label and a logo that Glide loads from the model's
 * logo value. Rows are inflated from channels_adapter and bound by position from the list passed
 * to the constructor. Glide is given the context of the RecyclerView captured in
 * onAttachedToRecyclerView, so binding depends on that attachment having happened first. A Handler
 * made at construction is reachable through getHandler, and the focus listener clears every
 * callback and message pending on it.
 */
package com.galvalio.smartersprolive.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvalio.smartersprolive.R;
import com.galvalio.smartersprolive.model.ChannelsModel;

import java.util.ArrayList;

public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.ViewHolder> {
    private ArrayList<ChannelsModel> ChannelsModels;
    private Context context;
    private RecyclerView mRecyclerView;
    private Handler handler;

    /**
     * Static accessor the inner focus listener uses to reach the adapter's Handler.
     */
    public static Handler getHandler(ChannelsAdapter adapter) {
        return adapter.handler;
    }


    @NonNull
    @Override
    public ChannelsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channels_adapter, parent, false);

        ChannelsAdapter.ViewHolder viewHolder = new ChannelsAdapter.ViewHolder(view);

        // Returning true consumes every touch on the seek bar, so the user cannot drag it and it
        // only shows the progress set in code.
        viewHolder.seekbar.setOnTouchListener((view1, motionEvent) -> {
            Log.d("honey", "onTouch: ");
            return true;
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String name = ChannelsModels.get(position).name;
        // The number label shows the model's id field.
        final String number = ChannelsModels.get(position).id;
        final String logo = ChannelsModels.get(position).logo;
        holder.tvChannelName.setText(name);
        holder.tvChannelNumber.setText(number);

        Glide.with(mRecyclerView.getContext())
                .asBitmap()
                .load(logo)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Log.e("honey", "onLoadFailed: " + e.getMessage());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, @Nullable Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                }).into(holder.ivChannelLogo);
    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor directly, so the caller's later changes to it
        // show up after a notify call.
        return ChannelsModels.size();
    }

    public ChannelsAdapter(Context context, ArrayList<ChannelsModel> list) {
        new ArrayList();
        this.ChannelsModels = list;
        this.context = context;
        // Handler() with no Looper binds to the constructing thread's looper, so the adapter must
        // be built on a thread that has one, such as the main thread.
        this.handler = new Handler();
    }


    public class OnFocusChangeAccountListener implements View.OnFocusChangeListener {
        public OnFocusChangeAccountListener(ViewHolder userViewHolder) {
        }
        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            try {
                // Passing null removes all pending callbacks and messages on the handler, whether
                // focus is gained or lost.
                ChannelsAdapter.getHandler(ChannelsAdapter.this).removeCallbacksAndMessages(null);


            } catch (Exception ignored) {
            }
        }


        private void performScaleYAnimation(float end) {
        }


        private void performScaleXAnimation(float end) {
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvChannelName;
        TextView tvChannelNumber;
        ImageView ivChannelLogo;
        SeekBar seekbar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvChannelName = (TextView) itemView.findViewById(R.id.tv_channel_name);
            tvChannelNumber = (TextView) itemView.findViewById(R.id.tv_channel_number);
            ivChannelLogo = (ImageView) itemView.findViewById(R.id.iv_channel_logo);
            seekbar = (SeekBar) itemView.findViewById(R.id.seekbar);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so onBindViewHolder can hand Glide the RecyclerView's context.
        mRecyclerView = recyclerView;
    }
}
