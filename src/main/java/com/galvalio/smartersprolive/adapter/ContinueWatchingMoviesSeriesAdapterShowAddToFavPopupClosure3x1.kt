/*
 * Deletes a "vod" favourite that matches this stream, category, name and user on the IO
 * dispatcher. It then hides the row's favourite icon and, when the adapter's context is a
 * DashboardTVActivity, has that activity refresh its top picks and movie search list. Because the
 * class is a suspend (CoroutineScope) -> Unit, an instance can serve as a coroutine block, and the
 * view updates run only after the database call has finished.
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

// Removes a movie from the favourites, then hides the favourite icon.
internal class ContinueWatchingMoviesSeriesAdapterShowAddToFavPopupClosure3x1(
    private val holder: ContinueWatchingMoviesSeriesAdapter.ViewHolder,
    private val adapter: ContinueWatchingMoviesSeriesAdapter,
    private val streamID: Int,
    private val categoryID: String?,
    private val recentMoviesInfoModel: ContinueWatchingMoviesSeriesClass,
    private val name: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            val model = FavouriteDBModel()
            model.categoryID = (recentMoviesInfoModel.categoryID)
            model.streamID = (streamID)
            model.name = (recentMoviesInfoModel.name)
            model.num = (recentMoviesInfoModel.num.toString())
            model.userID = (Common.getUserID(adapter.context))
            // If liveStreamDBHandler is null, no delete happens, yet the icon below is still
            // hidden.
            adapter.liveStreamDBHandler?.deleteFavourite(
                streamID,
                categoryID,
                "vod",
                name,
                Common.getUserID(adapter.context)
            )
        }
        holder.ivFavorite?.visibility = View.GONE
        // The type check guards the casts; in any other host context only the icon changes.
        if (adapter.context is DashboardTVActivity) {
            (adapter.context as DashboardTVActivity).notifyTopPicksAdapter(streamID.toString())
            (adapter.context as DashboardTVActivity).updateMovieAdapterFromMasterSearch(categoryID, streamID)
        }
    }
}
