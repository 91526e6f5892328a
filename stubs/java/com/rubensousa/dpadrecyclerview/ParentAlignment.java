package com.rubensousa.dpadrecyclerview;

/**
 * Stand-in for dpadrecyclerview's ParentAlignment (see DpadRecyclerView): where the selected item is kept,
 * the keyline at {@code offset} (+ {@code fraction} of the list's size when {@code isFractionEnabled}) from the edge.
 */
public class ParentAlignment {
    public enum Edge { MIN, MAX, MIN_MAX, NONE }

    public final Edge edge;
    public final int offset;
    public final float fraction;
    public final boolean preferKeylineOverEdge;
    public final boolean isFractionEnabled;

    public ParentAlignment(Edge edge, int offset, float fraction, boolean preferKeylineOverEdge, boolean isFractionEnabled) {
        this.edge = edge;
        this.offset = offset;
        this.fraction = fraction;
        this.preferKeylineOverEdge = preferKeylineOverEdge;
        this.isFractionEnabled = isFractionEnabled;
    }

    int keyline(int size) {
        return offset + (isFractionEnabled ? (int) (fraction * size) : 0);
    }
}
