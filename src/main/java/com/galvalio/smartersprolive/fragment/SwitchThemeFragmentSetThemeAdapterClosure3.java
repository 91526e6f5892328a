package com.galvalio.smartersprolive.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/** Told when the themes list has laid out; nothing to do then. */
public final class SwitchThemeFragmentSetThemeAdapterClosure3 implements DpadRecyclerView.OnLayoutCompletedListener {
    /**
     * The body is empty, so a completed layout triggers nothing.
     */
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
    }
}
