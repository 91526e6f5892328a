package com.galvalio.smartersprolive.activity

import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

/* the seasons popup lays out half a list more below the selected season */
internal class SeriesInfoActivitySetSeasonsAdapterClosure(
    private val rv: DpadRecyclerView
) : ExtraLayoutSpaceStrategy {
    /**
     * Nothing extra is laid out above the visible items.
     */
    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int = 0

    /**
     * Half the list's height is laid out past the end, e.g. 300 px for a 600 px list, and 0 before
     * it has a height.
     */
    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int = rv.height / 2
}
