/*
 * Gives the episodes list's smooth scrolls the linear interpolator passed in, and leaves their
 * duration to RecyclerView.
 */
package com.galvalio.smartersprolive.activity

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

/* the episodes list scrolls at the list's own speed, linearly */
internal class SeriesInfoActivitySetEpisodesAdapterClosure2(
    private val interpolator: LinearInterpolator
) : DpadRecyclerView.SmoothScrollByBehavior {
    /**
     * UNDEFINED_DURATION lets RecyclerView work out the duration from the scroll distance,
     * whatever dx and dy are.
     */
    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int = RecyclerView.UNDEFINED_DURATION

    /**
     * The one interpolator instance serves every scroll.
     */
    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator = interpolator
}
