package com.rubensousa.dpadrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for DpadRecyclerView's ExtraLayoutSpaceStrategy (not served here): pixels laid out beyond each end. */
public interface ExtraLayoutSpaceStrategy {
    /**
     * Stub ignores edge and preferKeylineOverEdge, unlike the library.
     */
    default int calculateStartExtraLayoutSpace(RecyclerView.State state) {
        return 0;
    }

    default int calculateEndExtraLayoutSpace(RecyclerView.State state) {
        return 0;
    }
}
