package com.rubensousa.dpadrecyclerview;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.rubensousa:dpadrecyclerview's DpadRecyclerView (not served): a RecyclerView with a linear
 * layout (android:orientation) that keeps and applies the settings its callers give it — the focused item is
 * scrolled to the parent alignment's keyline (through the smooth scroll behavior when one is set), extra layout
 * space comes from the strategy, focus leaves through the front/back ends only when allowed, and layout-completed
 * listeners hear each completed layout.
 */
public class DpadRecyclerView extends RecyclerView {
    private ParentAlignment parentAlignment = new ParentAlignment(ParentAlignment.Edge.MIN_MAX, 0, 0.5f, false, true);
    private ExtraLayoutSpaceStrategy extraLayoutSpaceStrategy;
    private SmoothScrollByBehavior smoothScrollBehavior;
    private boolean focusOutFront = true;
    private boolean focusOutBack = true;
    private final List<OnLayoutCompletedListener> layoutCompletedListeners = new ArrayList<>();

    public DpadRecyclerView(Context context) {
        this(context, null);
    }

    public DpadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DpadRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutManager.Properties properties = LayoutManager.getProperties(context, attrs, defStyleAttr, 0);
        setLayoutManager(new Layout(context, properties.orientation, properties.reverseLayout));
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public void setParentAlignment(ParentAlignment alignment, boolean smooth) {
        parentAlignment = alignment;
        View focused = getFocusedChild();
        if (focused != null) alignToKeyline(focused, smooth);
    }

    public void setExtraLayoutSpaceStrategy(ExtraLayoutSpaceStrategy strategy) {
        extraLayoutSpaceStrategy = strategy;
        requestLayout();
    }

    public void setSmoothScrollBehavior(SmoothScrollByBehavior behavior) {
        smoothScrollBehavior = behavior;
    }

    public void setFocusOutAllowed(boolean throughFront, boolean throughBack) {
        focusOutFront = throughFront;
        focusOutBack = throughBack;
    }

    public void addOnLayoutCompletedListener(OnLayoutCompletedListener listener) {
        layoutCompletedListeners.add(listener);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        alignToKeyline(child, true);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        boolean horizontal = getLayoutManager() != null && getLayoutManager().canScrollHorizontally();
        boolean front = direction == (horizontal ? FOCUS_LEFT : FOCUS_UP);
        boolean back = direction == (horizontal ? FOCUS_RIGHT : FOCUS_DOWN);
        if ((front && !focusOutFront || back && !focusOutBack) && !isInside(next)) return focused;
        return next;
    }

    private boolean isInside(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == this) return true;
        }
        return false;
    }

    /** Scrolls so the item's start sits on the keyline (offset + fraction of this view's size). */
    private void alignToKeyline(View child, boolean smooth) {
        LayoutManager layout = getLayoutManager();
        if (layout == null) return;
        boolean horizontal = layout.canScrollHorizontally();
        int size = horizontal ? getWidth() : getHeight();
        int keyline = parentAlignment.offset + (parentAlignment.fractionEnabled ? (int) (size * parentAlignment.fraction) : 0);
        int delta = (horizontal ? child.getLeft() : child.getTop()) - keyline;
        if (delta == 0) return;
        int dx = horizontal ? delta : 0;
        int dy = horizontal ? 0 : delta;
        if (!smooth) scrollBy(dx, dy);
        else if (smoothScrollBehavior != null) smoothScrollBehavior.requestScrollBy(dx, dy, new LinearInterpolator());
        else smoothScrollBy(dx, dy);
    }

    private final class Layout extends LinearLayoutManager {
        Layout(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        protected void calculateExtraLayoutSpace(State state, int[] extraLayoutSpace) {
            if (extraLayoutSpaceStrategy == null) {
                super.calculateExtraLayoutSpace(state, extraLayoutSpace);
                return;
            }
            extraLayoutSpace[0] = extraLayoutSpaceStrategy.calculateStartExtraLayoutSpace(state);
            extraLayoutSpace[1] = extraLayoutSpaceStrategy.calculateEndExtraLayoutSpace(state);
        }

        @Override
        public void onLayoutCompleted(State state) {
            super.onLayoutCompleted(state);
            for (OnLayoutCompletedListener listener : new ArrayList<>(layoutCompletedListeners)) {
                listener.onLayoutCompleted(state);
            }
        }
    }

    public interface OnLayoutCompletedListener {
        void onLayoutCompleted(RecyclerView.State state);
    }

    /** Carries out the scrolls that align the focused item. */
    public interface SmoothScrollByBehavior {
        int getPendingScrollsCount();

        void requestScrollBy(int dx, int dy, TimeInterpolator interpolator);

        void requestScrollTo(int position, int offset, TimeInterpolator interpolator);
    }
}
