/*
 * Removes a series favourite on the IO dispatcher, then hides the holder's favourite marker. When
 * the adapter's context is the dashboard activity, it also refreshes that activity's series list
 * and continue-watching favourites for the stream. The delete is keyed by the values passed to the
 * constructor plus the current user ID, rather than by the adapter list entry.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View

import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TopPicksAdapterShowAddToFavPopupClosure3x3(
    private val holder: TopPicksAdapter.ViewHolder,
    private val adapter: TopPicksAdapter,
    private val categoryID: String?,
    private val streamID: Int,
    private val position: Int,
    private val name: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            val favouriteDBModel = FavouriteDBModel()
            favouriteDBModel.categoryID = adapter.recentlyAddedList.get(position).categoryID
            favouriteDBModel.streamID = streamID
            favouriteDBModel.name = adapter.recentlyAddedList.get(position).name
            favouriteDBModel.num = "" + adapter.recentlyAddedList.get(position).num
            favouriteDBModel.userID = Common.getUserID(adapter.context)
            // Matches the favourite by stream ID, category ID, type "series", name and user ID. A
            // null handler skips the delete, but the marker and dashboard steps still run.
            adapter.liveStreamDBHandler?.deleteFavourite(
                streamID,
                categoryID,
                "series", name,
                Common.getUserID(
                    adapter.context
                )
            )
        }
        holder.ivAddToFav?.visibility = View.GONE
        if (adapter.context is DashboardTVActivity) {
            (adapter.context as DashboardTVActivity).updateSeriesAdapterFromTopPicks(categoryID, streamID)
            (adapter.context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(streamID)
        }
    }
}
