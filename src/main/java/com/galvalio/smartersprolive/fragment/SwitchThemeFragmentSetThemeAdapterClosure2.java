/*
 * Supplies DpadRecyclerView's smooth-scroll settings for the themes list: the duration is left
 * undefined for any distance, and the interpolator passed to the constructor is returned for every
 * scroll.
 */
package com.galvalio.smartersprolive.fragment;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

/** The themes list scrolls smoothly at the list's own pace, with the interpolator given. */
public final class SwitchThemeFragmentSetThemeAdapterClosure2 implements DpadRecyclerView.SmoothScrollByBehavior {
    private final LinearInterpolator interpolator;

    public SwitchThemeFragmentSetThemeAdapterClosure2(LinearInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public int configSmoothScrollByDuration(int dx, int dy) {
        // UNDEFINED_DURATION makes RecyclerView derive the duration from the scroll distance.
        return RecyclerView.UNDEFINED_DURATION;
    }

    @Override
    public Interpolator configSmoothScrollByInterpolator(int dx, int dy) {
        return interpolator;
    }
}
