// Stands in for DpadRecyclerView's DpadLinearSpacingDecoration (library not served): item spacing between
// the items of a linear list and edge spacing before the first and after the last.
package com.rubensousa.dpadrecyclerview.spacing;

import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DpadLinearSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int itemSpacing;
    private final int edgeSpacing;

    private DpadLinearSpacingDecoration(int itemSpacing, int edgeSpacing) {
        this.itemSpacing = itemSpacing;
        this.edgeSpacing = edgeSpacing;
    }

    public static DpadLinearSpacingDecoration create(int itemSpacing, int edgeSpacing) {
        return new DpadLinearSpacingDecoration(itemSpacing, edgeSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int start = position == 0 ? edgeSpacing : itemSpacing;
        int end = position == state.getItemCount() - 1 ? edgeSpacing : 0;
        boolean vertical = !(parent.getLayoutManager() instanceof LinearLayoutManager)
                || ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.VERTICAL;
        // The cross-axis sides always stay zero in this stub. The library also pads both
        // cross-axis sides with a perpendicular edge spacing, which defaults to edgeSpacing.
        if (vertical) outRect.set(0, start, 0, end);
        else outRect.set(start, 0, end, 0);
    }
}
