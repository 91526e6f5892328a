/*
 * Clears the stored live categories, inserts the given category list and returns the handler's
 * insert result as the coroutine's value.
 */
package com.galvalio.smartersprolive.activity

import com.galvalio.smartersprolive.callback.LiveStreamCategoriesCallback

import kotlinx.coroutines.CoroutineScope

internal class ImportDataActivityGetLiveStreamCategoriesClosure1x1(
    private val activity: ImportDataActivity,
    private val liveStreamCategoriesCallback: List<LiveStreamCategoriesCallback?>
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean = with(activity) {
        liveStreamDBHandler?.makeEmptyLiveCategory()
        // The !! throws NullPointerException to the caller when the handler or its result is null.
        val b = liveStreamDBHandler?.addLiveCategories(liveStreamCategoriesCallback)!!
        return@with b
    }
}
