package com.rubensousa.dpadrecyclerview;

/**
 * Stand-in for DpadRecyclerView's ParentAlignment (com.rubensousa:dpadrecyclerview, not served here):
 * where a DpadRecyclerView keeps its selected item, an offset from a fraction of its size. The edges need no
 * setting here: the LinearLayoutManager stops at the list's ends itself.
 */
public final class ParentAlignment {
    public enum Edge { NONE, MIN, MAX, MIN_MAX }

    final int offset;
    final float fraction;
    final boolean isFractionEnabled;

    public ParentAlignment(Edge edge, int offset, float fraction, boolean preferKeylineOverEdge,
                           boolean isFractionEnabled) {
        this.offset = offset;
        this.fraction = fraction;
        this.isFractionEnabled = isFractionEnabled;
    }
}
