package com.rubensousa.dpadrecyclerview;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DpadRecyclerView (com.rubensousa:dpadrecyclerview, not served here): a RecyclerView over a
 * LinearLayoutManager (android:orientation) that keeps and applies what it is given: the parent alignment
 * (the keyline the focused or selected item is scrolled to), extra layout space, the smooth-scroll behaviour,
 * whether focus may leave through its ends or sides, the position to select, and its layout-completed / selection listeners.
 * Like the library it keeps the selected item (the one focused last): focus given to the list goes to it, also
 * when the list gets focus before its first layout.
 */
public class DpadRecyclerView extends RecyclerView {

    public interface OnLayoutCompletedListener {
        void onLayoutCompleted(RecyclerView.State state);
    }

    /**
     * How smooth scrolls run: configured (duration and interpolator, the library's form) or carried out by the
     * behaviour itself (requestScrollBy, the form MoviesInfoActivity's behaviours take).
     */
    public interface SmoothScrollByBehavior {
        default int configSmoothScrollByDuration(int dx, int dy) {
            return RecyclerView.UNDEFINED_DURATION;
        }

        default Interpolator configSmoothScrollByInterpolator(int dx, int dy) {
            return null;
        }

        default int getPendingScrollsCount() {
            return 0;
        }

        default void requestScrollBy(int dx, int dy, TimeInterpolator interpolator) {
        }

        default void requestScrollTo(int position, int offset, TimeInterpolator interpolator) {
        }
    }

    private ParentAlignment parentAlignment = new ParentAlignment(ParentAlignment.Edge.MIN_MAX, 0, 0.5f, false, true);
    private ExtraLayoutSpaceStrategy extraLayoutSpaceStrategy;
    private SmoothScrollByBehavior smoothScrollBehavior;
    private boolean focusOutFront = true;
    private boolean focusOutBack = true;
    private int selectedPosition = 0;
    private boolean focusedBeforeLayout;
    private final List<OnLayoutCompletedListener> layoutCompletedListeners = new ArrayList<>();
    private final List<OnViewHolderSelectedListener> selectedListeners = new ArrayList<>();

    public DpadRecyclerView(Context context) {
        this(context, null);
    }

    public DpadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutManager.Properties properties = LayoutManager.getProperties(context, attrs, 0, 0);
        // The library lays its items out with its own PivotLayoutManager; this stub uses a
        // LinearLayoutManager built from the XML orientation.
        setLayoutManager(new LinearLayoutManager(context, properties.orientation, properties.reverseLayout) {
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
                if (focusedBeforeLayout && getChildCount() > 0) {
                    focusedBeforeLayout = false;
                    if (isFocused()) post(() -> requestFocus());
                }
                for (OnLayoutCompletedListener l : new ArrayList<>(layoutCompletedListeners)) l.onLayoutCompleted(state);
            }
        });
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

    @Override
    public void smoothScrollBy(int dx, int dy) {
        if (smoothScrollBehavior == null) {
            super.smoothScrollBy(dx, dy);
            return;
        }
        super.smoothScrollBy(dx, dy, smoothScrollBehavior.configSmoothScrollByInterpolator(dx, dy),
                smoothScrollBehavior.configSmoothScrollByDuration(dx, dy));
        // a behaviour that scrolls by itself takes this same scroll over (a new smooth scroll replaces the running one)
        smoothScrollBehavior.requestScrollBy(dx, dy, new LinearInterpolator());
    }

    /** Whether focus may leave the list past its first item (front) and past its last item (back). */
    public void setFocusOutAllowed(boolean throughFront, boolean throughBack) {
        focusOutFront = throughFront;
        focusOutBack = throughBack;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        boolean horizontal = getLayoutManager().canScrollHorizontally();
        boolean front = direction == (horizontal ? FOCUS_LEFT : FOCUS_UP);
        boolean back = direction == (horizontal ? FOCUS_RIGHT : FOCUS_DOWN);
        boolean leaves = next == null || findContainingItemView(next) == null;
        if (leaves && ((front && !focusOutFront) || (back && !focusOutBack))) return focused;
        boolean sideFront = direction == (horizontal ? FOCUS_UP : FOCUS_LEFT);
        boolean sideBack = direction == (horizontal ? FOCUS_DOWN : FOCUS_RIGHT);
        if (leaves && ((sideFront && !focusOutSideFront) || (sideBack && !focusOutSideBack))) return focused;
        return next;
    }

    public void addOnLayoutCompletedListener(OnLayoutCompletedListener listener) {
        layoutCompletedListeners.add(listener);
    }

    public void addOnViewHolderSelectedListener(OnViewHolderSelectedListener listener) {
        selectedListeners.add(listener);
    }

    public void setSelectedPosition(int position) {
        scrollToSelected(position, false);
    }

    public void setSelectedPositionSmooth(int position) {
        scrollToSelected(position, true);
    }

    /** A focused item is the selected one. */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        ViewHolder holder = findContainingViewHolder(child);
        if (holder != null) select(holder, true);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (getChildCount() == 0) focusedBeforeLayout = true;
        ViewHolder selected = findViewHolderForAdapterPosition(selectedPosition);
        if (selected != null && selected.itemView.requestFocus(direction, previouslyFocusedRect)) return true;
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    private void scrollToSelected(int position, boolean smooth) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) return;
        if (smooth) smoothScrollToPosition(position);
        else ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, keyline());
        post(() -> {
            ViewHolder holder = findViewHolderForAdapterPosition(position);
            if (holder == null) return;
            // with focus in the list the item takes it (and requestChildFocus selects it)
            if (!hasFocus() || holder.itemView.hasFocus() || !holder.itemView.requestFocus()) select(holder, smooth);
        });
    }

    /** Scrolls the selected item to the keyline and tells the selection listeners. */
    private void select(ViewHolder holder, boolean smooth) {
        selectedPosition = holder.getAbsoluteAdapterPosition();
        alignToKeyline(holder.itemView, smooth);
        for (OnViewHolderSelectedListener l : new ArrayList<>(selectedListeners)) {
            // This stub always passes 0 as the sub-position, while the library reports the item's
            // selected sub-position.
            l.onViewHolderSelected(this, holder, holder.getAbsoluteAdapterPosition(), 0);
        }
    }

    /** The parent alignment's keyline: its offset plus (when enabled) its fraction of this list's size. */
    private int keyline() {
        int size = getLayoutManager().canScrollHorizontally() ? getWidth() : getHeight();
        return parentAlignment.offset + (parentAlignment.isFractionEnabled ? (int) (size * parentAlignment.fraction) : 0);
    }

    private void alignToKeyline(View item, boolean smooth) {
        boolean horizontal = getLayoutManager().canScrollHorizontally();
        int delta = (horizontal ? item.getLeft() : item.getTop()) - keyline();
        if (delta == 0) return;
        if (smooth) smoothScrollBy(horizontal ? delta : 0, horizontal ? 0 : delta);
        else scrollBy(horizontal ? delta : 0, horizontal ? 0 : delta);
    }

    // Master search's results
    private boolean focusOutSideFront = true;
    private boolean focusOutSideBack = true;

    /** Whether focus may leave the list across it (up/down of a horizontal list, left/right of a vertical one). */
    public void setFocusOutSideAllowed(boolean throughFront, boolean throughBack) {
        focusOutSideFront = throughFront;
        focusOutSideBack = throughBack;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
