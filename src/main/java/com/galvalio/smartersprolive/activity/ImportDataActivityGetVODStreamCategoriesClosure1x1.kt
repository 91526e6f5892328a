/*
 * Runs as a coroutine body for the movie-category import: it empties the movie categories table,
 * then inserts the given categories. It returns the handler's result, or false when the activity
 * has no database handler.
 */
package com.galvalio.smartersprolive.activity

import com.galvalio.smartersprolive.callback.VodCategoriesCallback

import kotlinx.coroutines.CoroutineScope

internal class ImportDataActivityGetVODStreamCategoriesClosure1x1(
    private val activity: ImportDataActivity,
    private val vodCategoriesCallback: List<VodCategoriesCallback?>
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean = with(activity) {
        liveStreamDBHandler?.makeEmptyMovieCategories()
        return@with liveStreamDBHandler?.addMovieCategories(vodCategoriesCallback) ?: false
    }
}
