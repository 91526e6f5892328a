/*
 * Clears the stored series categories, inserts the given list and returns the handler's result, or
 * null when the handler is null.
 */
package com.galvalio.smartersprolive.activity

import com.galvalio.smartersprolive.callback.GetSeriesStreamCategoriesCallback

import kotlinx.coroutines.CoroutineScope

internal class ImportDataActivityGetSeriesCategoriesClosure1x1(
    private val activity: ImportDataActivity,
    private val getSeriesStreamCategoriesCallback: List<GetSeriesStreamCategoriesCallback?>
) : suspend (CoroutineScope) -> Boolean? {

    override suspend fun invoke(scope: CoroutineScope): Boolean? = with(activity) {
        liveStreamDBHandler?.makeEmptySeriesCategories()
        // The cast needs the list to be an ArrayList at runtime; any other List implementation
        // throws ClassCastException to the caller.
        val b = liveStreamDBHandler?.addSeriesCategories(getSeriesStreamCategoriesCallback as ArrayList<GetSeriesStreamCategoriesCallback>)
        return@with b
    }
}
