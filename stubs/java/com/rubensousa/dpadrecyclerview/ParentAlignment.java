package com.rubensousa.dpadrecyclerview;

/**
 * Stand-in for DpadRecyclerView's ParentAlignment (com.rubensousa:dpadrecyclerview, not served here):
 * where a DpadRecyclerView keeps its selected item, an offset from a fraction of its size.
 */
public final class ParentAlignment {
    public enum Edge { NONE, MIN, MAX, MIN_MAX }

    public final Edge edge;
    public final int offset;
    public final float fraction;
    public final boolean preferKeylineOverEdge;
    public final boolean isFractionEnabled;

    public ParentAlignment(Edge edge, int offset, float fraction, boolean preferKeylineOverEdge,
                           boolean isFractionEnabled) {
        this.edge = edge;
        this.offset = offset;
        this.fraction = fraction;
        this.preferKeylineOverEdge = preferKeylineOverEdge;
        this.isFractionEnabled = isFractionEnabled;
    }
}
