/*
 * Adds the stream to the user's favourites as type "series" on the IO dispatcher. It then shows
 * the holder's favourite marker and, if the adapter's context is the dashboard activity, refreshes
 * its series list and continue-watching favourites for that stream. It mirrors the "vod" add path,
 * differing only in the stored type and the dashboard list it refreshes.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View

import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TopPicksAdapterShowAddToFavPopupClosure3x4(
    private val holder: TopPicksAdapter.ViewHolder,
    private val adapter: TopPicksAdapter,
    private val categoryID: String?,
    private val streamID: Int,
    private val name: String?,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            val favouriteDBModel = FavouriteDBModel()
            favouriteDBModel.categoryID = categoryID
            favouriteDBModel.streamID = streamID
            favouriteDBModel.name = name
            // num comes from the adapter's list entry at position, turned into text, so position
            // must index recentlyAddedList.
            favouriteDBModel.num = "" + adapter.recentlyAddedList.get(position).num
            favouriteDBModel.userID = Common.getUserID(adapter.context)
            adapter.liveStreamDBHandler?.addToFavourite(favouriteDBModel, "series")
        }

        // Runs only after the IO insert has returned, so the marker is shown once the add call has
        // finished.
        holder.ivAddToFav?.visibility = View.VISIBLE
        if (adapter.context is DashboardTVActivity) {
            (adapter.context as DashboardTVActivity).updateSeriesAdapterFromTopPicks(categoryID, streamID)
            (adapter.context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(streamID)
        }
    }
}
