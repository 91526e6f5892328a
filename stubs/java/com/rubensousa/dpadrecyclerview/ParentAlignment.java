package com.rubensousa.dpadrecyclerview;

/** Stand-in for dpadrecyclerview's ParentAlignment (not served): where DpadRecyclerView aligns its focused item. */
public final class ParentAlignment {
    public enum Edge { NONE, MIN, MAX, MIN_MAX }

    final Edge edge;
    final int offset;
    final float fraction;
    final boolean preferKeylineOverEdge;
    final boolean fractionEnabled;

    public ParentAlignment(Edge edge, int offset, float fraction, boolean preferKeylineOverEdge, boolean isFractionEnabled) {
        this.edge = edge;
        this.offset = offset;
        this.fraction = fraction;
        this.preferKeylineOverEdge = preferKeylineOverEdge;
        this.fractionEnabled = isFractionEnabled;
    }
}
