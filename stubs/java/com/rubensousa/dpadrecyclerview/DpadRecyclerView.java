package com.rubensousa.dpadrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DpadRecyclerView (com.rubensousa:dpadrecyclerview, not served here): a RecyclerView over a
 * LinearLayoutManager (android:orientation) that keeps and applies what it is given: the parent alignment
 * (where the selected item is scrolled to), extra layout space, the smooth-scroll behaviour, whether focus
 * may leave through its ends, the selected position, and its layout-completed / selection listeners.
 */
public class DpadRecyclerView extends RecyclerView {

    public interface OnLayoutCompletedListener {
        void onLayoutCompleted(RecyclerView.State state);
    }

    public interface SmoothScrollByBehavior {
        int configSmoothScrollByDuration(int dx, int dy);

        Interpolator configSmoothScrollByInterpolator(int dx, int dy);
    }

    private ParentAlignment parentAlignment = new ParentAlignment(ParentAlignment.Edge.MIN_MAX, 0, 0.5f, false, true);
    private ExtraLayoutSpaceStrategy extraLayoutSpaceStrategy;
    private SmoothScrollByBehavior smoothScrollBehavior;
    private boolean focusOutFront = true;
    private boolean focusOutBack = true;
    private int selectedPosition = NO_POSITION;
    private final List<OnLayoutCompletedListener> layoutCompletedListeners = new ArrayList<>();
    private final List<OnViewHolderSelectedListener> selectedListeners = new ArrayList<>();

    public DpadRecyclerView(Context context) {
        this(context, null);
    }

    public DpadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int orientation = attrs == null ? HORIZONTAL
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", HORIZONTAL);
        setLayoutManager(new LinearLayoutManager(context, orientation, false) {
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
                for (OnLayoutCompletedListener l : new ArrayList<>(layoutCompletedListeners)) l.onLayoutCompleted(state);
            }
        });
    }

    public void setParentAlignment(ParentAlignment alignment, boolean smooth) {
        parentAlignment = alignment;
        if (selectedPosition != NO_POSITION) scrollToSelected(selectedPosition, smooth);
    }

    public ParentAlignment getParentAlignment() {
        return parentAlignment;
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
        } else {
            super.smoothScrollBy(dx, dy, smoothScrollBehavior.configSmoothScrollByInterpolator(dx, dy),
                    smoothScrollBehavior.configSmoothScrollByDuration(dx, dy));
        }
    }

    /** Whether focus may leave the list past its first item (front) and past its last item (back). */
    public void setFocusOutAllowed(boolean throughFront, boolean throughBack) {
        focusOutFront = throughFront;
        focusOutBack = throughBack;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        boolean horizontal = lm.getOrientation() == HORIZONTAL;
        boolean back = direction == (horizontal ? FOCUS_LEFT : FOCUS_UP);
        boolean front = direction == (horizontal ? FOCUS_RIGHT : FOCUS_DOWN);
        boolean leaves = next == null || findContainingItemView(next) == null;
        if (leaves && ((back && !focusOutFront) || (front && !focusOutBack))) return focused;
        return next;
    }

    public void addOnLayoutCompletedListener(OnLayoutCompletedListener listener) {
        layoutCompletedListeners.add(listener);
    }

    public void addOnViewHolderSelectedListener(OnViewHolderSelectedListener listener) {
        selectedListeners.add(listener);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        scrollToSelected(position, false);
    }

    public void setSelectedPositionSmooth(int position) {
        scrollToSelected(position, true);
    }

    private void scrollToSelected(int position, boolean smooth) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) return;
        selectedPosition = position;
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        if (smooth) {
            smoothScrollToPosition(position);
        } else {
            int size = lm.getOrientation() == HORIZONTAL ? getWidth() : getHeight();
            int keyline = parentAlignment.offset + (parentAlignment.isFractionEnabled ? (int) (size * parentAlignment.fraction) : 0);
            lm.scrollToPositionWithOffset(position, position == 0 && parentAlignment.edge != ParentAlignment.Edge.NONE
                    && parentAlignment.edge != ParentAlignment.Edge.MAX ? 0 : keyline);
        }
        post(() -> {
            ViewHolder holder = findViewHolderForAdapterPosition(position);
            if (holder == null) return;
            if (hasFocus()) holder.itemView.requestFocus();
            for (OnViewHolderSelectedListener l : new ArrayList<>(selectedListeners)) {
                l.onViewHolderSelected(this, holder, position, 0);
            }
        });
    }
}
