package com.rubensousa.dpadrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for DpadRecyclerView's OnViewHolderSelectedListener (not served here). */
public interface OnViewHolderSelectedListener {
    default void onViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position,
                                      int subPosition) {
    }
}
