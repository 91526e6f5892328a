/*
 * Runs the RelatedMoviesAdapterShowAddToFavPopupClosure3x1x1 block on the IO dispatcher. It then
 * tells a hosting MoviesInfoActivity that the movie is not a favourite and hides the holder's
 * favourite icon. Last, it records the category and stream in AppConst so the movies screens
 * recheck favourite state.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View
import com.galvalio.smartersprolive.activity.MoviesInfoActivity
import com.galvalio.smartersprolive.utils.AppConst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RelatedMoviesAdapterShowAddToFavPopupClosure3x1(
    private val adapter: RelatedMoviesAdapter,
    private val holder: RelatedMoviesAdapter.ViewHolder,
    private val categoryId: String,
    private val streamId: Int,
    private val position: Int,
    private val name: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends until the IO block finishes, so the UI and flag updates below run
        // only after it returns.
        withContext(
            Dispatchers.IO,
            RelatedMoviesAdapterShowAddToFavPopupClosure3x1x1(adapter, position, streamId, categoryId, name)
        )

        (adapter.context as? MoviesInfoActivity)?.updateFavoriteStatusOfCurrentMovie(false)

        holder.ivFavorite?.visibility = View.GONE

        // Flag this stream so the movies screens refresh its favourite state
        AppConst.shouldCheckFavoriteStatusInMovies = true
        AppConst.moviesCategoryIDToNotify = categoryId
        // The stream ID is stored as a string and added at most once; for example, streamId 42
        // adds "42" only if it is not already in the list.
        if (AppConst.moviesStreamIDsToNotify.isEmpty() ||
            !AppConst.moviesStreamIDsToNotify.contains(streamId.toString())
        ) {
            AppConst.moviesStreamIDsToNotify.add(streamId.toString())
        }
    }
}
