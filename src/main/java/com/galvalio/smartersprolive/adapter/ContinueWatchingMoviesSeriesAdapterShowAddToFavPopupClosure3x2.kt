/*
 * Builds a FavouriteDBModel from the stream ID, category, name, the row's num and the current user
 * ID, and stores it as a "vod" favourite on the IO dispatcher. It then shows the row's favourite
 * icon and, under DashboardTVActivity, refreshes top picks and the movie search list. The views
 * change only after the insert returns.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Adds a movie to the favourites, then shows the favourite icon.
internal class ContinueWatchingMoviesSeriesAdapterShowAddToFavPopupClosure3x2(
    private val holder: ContinueWatchingMoviesSeriesAdapter.ViewHolder,
    private val adapter: ContinueWatchingMoviesSeriesAdapter,
    private val streamID: Int,
    private val categoryID: String?,
    private val name: String?,
    private val recentMoviesInfoModel: ContinueWatchingMoviesSeriesClass
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            val model = FavouriteDBModel()
            model.categoryID = (categoryID)
            model.streamID = (streamID)
            model.name = (name)
            model.num = (recentMoviesInfoModel.num.toString())
            model.userID = (Common.getUserID(adapter.context))
            adapter.liveStreamDBHandler?.addToFavourite(model, "vod")
        }
        // withContext has resumed in the caller's context by this point, so the icon is set there
        // rather than on an IO thread; a null ivFavorite skips the change.
        holder.ivFavorite?.visibility = View.VISIBLE
        if (adapter.context is DashboardTVActivity) {
            (adapter.context as DashboardTVActivity).notifyTopPicksAdapter(streamID.toString())
            (adapter.context as DashboardTVActivity).updateMovieAdapterFromMasterSearch(categoryID, streamID)
        }
    }
}
