/*
 * Feeds an auto image slider with pages that each show a bundled image and a description taken
 * from a SliderItem. onCreateViewHolder inflates image_slider_layout_item and resolves the theme's
 * blackAndWhiteText color into a field that the adapter shares. onBindViewHolder then applies that
 * color and the item at the given position to the page. The page count and content come straight
 * from the list handed to the constructor.
 */
package com.galvalio.smartersprolive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalio.smartersprolive.R;
import com.galvalio.smartersprolive.model.SliderItem;
import com.galvalio.smartersprolive.utils.Common;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {
    /**
     * Written on each holder creation and read on each bind; a holder is created before it can be
     * bound, so pages use the most recently resolved theme color.
     */
    private int slider_desc_text_color;
    @NotNull
    private final Context context;
    @NotNull
    private List<SliderItem> mSliderItems;

    public void onBindViewHolder(@Nullable SliderAdapterExample.SliderAdapterVH viewHolder, int position) {
        // The item is fetched before the holder check, so an out-of-range position throws even
        // when the holder is null.
        SliderItem item = this.mSliderItems.get(position);
        if (viewHolder != null) {
            TextView textViewDescription = viewHolder.getTextViewDescription();
            if (textViewDescription != null) {
                textViewDescription.setText(item.getDescription());
                textViewDescription.setTextColor(slider_desc_text_color);
            }
            ImageView imageViewBackground = viewHolder.getImageViewBackground();
            if (imageViewBackground != null) {
                // getImageUrl supplies an int that setImageResource treats as a drawable resource
                // id, so pages show images bundled with the app.
                imageViewBackground.setImageResource(item.getImageUrl());
            }
        }
    }

    @NotNull
    public SliderAdapterExample.SliderAdapterVH onCreateViewHolder(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without a parent, so the page view is created detached and the slider attaches
        // it.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, (ViewGroup) null);
        slider_desc_text_color = Common.INSTANCE.getColorAccordingToTheme(this.context, R.attr.blackAndWhiteText);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate");
        return new SliderAdapterExample.SliderAdapterVH(inflate);
    }

    public int getCount() {
        return this.mSliderItems.size();
    }

    public SliderAdapterExample(@NotNull Context context, @NotNull ArrayList<SliderItem> sliderItem) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sliderItem, "sliderItem");
        new ArrayList();
        // Keeps a reference to the caller's list, not a copy, so later edits to that list change
        // what the slider shows.
        this.mSliderItems = sliderItem;
        this.context = context;
    }

    public final class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        @NotNull
        private ImageView imageViewBackground;
        @NotNull
        private TextView textViewDescription;
        @NotNull
        private View itemVieww;

        /**
         * Both child views are looked up once; checkNotNullExpressionValue throws at creation if
         * the layout lacks either id, so the getters never return null.
         */
        public SliderAdapterVH(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View view = itemView.findViewById(R.id.iv_slider_image);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.iv_slider_image)");
            this.imageViewBackground = (ImageView) view;
            view = itemView.findViewById(R.id.tv_info);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_info)");
            this.textViewDescription = (TextView) view;
            // The page's root view is kept alongside its children and exposed through
            // getItemVieww.
            this.itemVieww = itemView;
        }

        @NotNull
        public final ImageView getImageViewBackground() {
            return this.imageViewBackground;
        }

        @NotNull
        public final View getItemVieww() {
            return this.itemVieww;
        }

        @NotNull
        public final TextView getTextViewDescription() {
            return this.textViewDescription;
        }

        public final void setImageViewBackground(@NotNull ImageView imageViewBackground) {
            Intrinsics.checkNotNullParameter(imageViewBackground, "<set-?>");
            this.imageViewBackground = imageViewBackground;
        }

        public final void setItemVieww(@NotNull View itemVieww) {
            Intrinsics.checkNotNullParameter(itemVieww, "<set-?>");
            this.itemVieww = itemVieww;
        }

        public final void setTextViewDescription(@NotNull TextView textViewDescription) {
            Intrinsics.checkNotNullParameter(textViewDescription, "<set-?>");
            this.textViewDescription = textViewDescription;
        }
    }

}
