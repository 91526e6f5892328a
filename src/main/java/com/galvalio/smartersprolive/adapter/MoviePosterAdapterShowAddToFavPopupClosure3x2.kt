/*
 * Adds a movie from the poster's popup: it stores a favourite built from the poster's details and
 * the current user's id on Dispatchers.IO, then shows the heart and asks DashboardTVActivity to
 * update its favourite rows. Unlike addMovieToFavorites, no lookup comes before the insert.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MoviePosterAdapterShowAddToFavPopupClosure3x2(
    private val holder: MoviePosterAdapter.ViewHolder,
    private val adapter: MoviePosterAdapter,
    private val categoryID: String?,
    private val streamID: Int,
    private val name: String?,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stores the favourite in the background, then the favourites row and Home's rows follow
        withContext(Dispatchers.IO) {
            val favouriteDBModel = FavouriteDBModel()
            favouriteDBModel.categoryID = categoryID
            favouriteDBModel.streamID = streamID
            favouriteDBModel.name = name
            // num is read from the adapter's list at position, so position must match streamID.
            favouriteDBModel.num = adapter.moviesList?.get(position)?.num
            favouriteDBModel.userID = Common.getUserID(adapter.context)
            adapter.liveStreamDBHandler?.addToFavourite(favouriteDBModel, "vod")
        }
        // This runs back on the calling dispatcher after the insert; the dashboard is told only
        // when the context is a DashboardTVActivity, and it receives AppConst.moviesCalledFrom.
        holder.ivFavorite?.visibility = View.VISIBLE
        (adapter.context as? DashboardTVActivity)?.updateMovieFavoritesInAdapter(categoryID, streamID, AppConst.moviesCalledFrom)
    }
}
