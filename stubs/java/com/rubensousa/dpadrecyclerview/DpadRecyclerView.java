package com.rubensousa.dpadrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Stand-in for com.rubensousa.dpadrecyclerview's DpadRecyclerView (not served here): a RecyclerView on a
 * vertical linear layout that keeps and applies what the app gives it: extra layout space, the parent
 * alignment of the focused item, the smooth-scroll behaviour, whether focus may leave through either end,
 * and listeners told when a layout completes. Like the library it keeps a selected item (the one focused
 * last): focus given to the list goes to it, also when the list gets focus before its first layout.
 */
public class DpadRecyclerView extends RecyclerView {

    public interface SmoothScrollByBehavior {
        int configSmoothScrollByDuration(int dx, int dy);

        Interpolator configSmoothScrollByInterpolator(int dx, int dy);
    }

    public interface OnLayoutCompletedListener {
        void onLayoutCompleted(RecyclerView.State state);
    }

    private final ArrayList<OnLayoutCompletedListener> layoutCompletedListeners = new ArrayList<>();
    private ExtraLayoutSpaceStrategy extraLayoutSpaceStrategy;
    private ParentAlignment parentAlignment;
    private SmoothScrollByBehavior smoothScrollBehavior;
    private boolean focusOutFront = true;
    private boolean focusOutBack = true;
    private int selectedPosition = 0;

    public DpadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context) {
            @Override
            protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
                if (extraLayoutSpaceStrategy == null) {
                    super.calculateExtraLayoutSpace(state, extraLayoutSpace);
                    return;
                }
                extraLayoutSpace[0] = extraLayoutSpaceStrategy.calculateStartExtraLayoutSpace(state);
                extraLayoutSpace[1] = extraLayoutSpaceStrategy.calculateEndExtraLayoutSpace(state);
            }

            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                if (isFocused()) post(() -> requestFocus());
                for (OnLayoutCompletedListener listener : new ArrayList<>(layoutCompletedListeners)) {
                    listener.onLayoutCompleted(state);
                }
            }
        });
    }

    public void setExtraLayoutSpaceStrategy(ExtraLayoutSpaceStrategy strategy) {
        extraLayoutSpaceStrategy = strategy;
        requestLayout();
    }

    public void setParentAlignment(ParentAlignment alignment, boolean smooth) {
        parentAlignment = alignment;
    }

    public void setSmoothScrollBehavior(SmoothScrollByBehavior behavior) {
        smoothScrollBehavior = behavior;
    }

    /** Whether focus may leave the list through its start (front) and its end (back). */
    public void setFocusOutAllowed(boolean throughFront, boolean throughBack) {
        focusOutFront = throughFront;
        focusOutBack = throughBack;
    }

    public void addOnLayoutCompletedListener(OnLayoutCompletedListener listener) {
        layoutCompletedListeners.add(listener);
    }

    @Override
    public void smoothScrollBy(int dx, int dy) {
        if (smoothScrollBehavior == null) super.smoothScrollBy(dx, dy);
        else smoothScrollBy(dx, dy, smoothScrollBehavior.configSmoothScrollByInterpolator(dx, dy),
                smoothScrollBehavior.configSmoothScrollByDuration(dx, dy));
    }

    /** The focused item becomes the selected one, kept at the parent alignment's keyline. */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = child == null ? NO_POSITION : getChildAdapterPosition(child);
        if (position == NO_POSITION) return;
        selectedPosition = position;
        if (parentAlignment != null) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, parentAlignment.keyline(getHeight()));
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        ViewHolder selected = findViewHolderForAdapterPosition(selectedPosition);
        if (selected != null && selected.itemView.requestFocus(direction, previouslyFocusedRect)) return true;
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        boolean leaves = next == null || !isAncestorOf(next);
        if (leaves && ((direction == FOCUS_UP && !focusOutFront) || (direction == FOCUS_DOWN && !focusOutBack))) {
            return focused;
        }
        return next;
    }

    private boolean isAncestorOf(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == this) return true;
        }
        return false;
    }
}
