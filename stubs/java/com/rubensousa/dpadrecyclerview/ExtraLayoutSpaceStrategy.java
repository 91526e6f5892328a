package com.rubensousa.dpadrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for dpadrecyclerview's ExtraLayoutSpaceStrategy (not served): extra pixels DpadRecyclerView lays out at each end. */
public interface ExtraLayoutSpaceStrategy {
    default int calculateStartExtraLayoutSpace(RecyclerView.State state) {
        return 0;
    }

    default int calculateEndExtraLayoutSpace(RecyclerView.State state) {
        return 0;
    }
}
