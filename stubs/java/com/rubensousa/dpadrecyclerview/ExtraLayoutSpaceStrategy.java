package com.rubensousa.dpadrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for dpadrecyclerview's ExtraLayoutSpaceStrategy (see DpadRecyclerView): extra space laid out beyond each edge. */
public interface ExtraLayoutSpaceStrategy {
    int calculateStartExtraLayoutSpace(RecyclerView.State state);

    int calculateEndExtraLayoutSpace(RecyclerView.State state);
}
