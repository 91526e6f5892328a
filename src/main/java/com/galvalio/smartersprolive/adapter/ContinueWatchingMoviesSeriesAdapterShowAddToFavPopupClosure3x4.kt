/*
 * Runs as a suspend lambda object that takes a coroutine scope: it builds a favourite record from
 * the fields passed to the constructor and stores it on the IO dispatcher. It then marks the bound
 * row as a favourite and, on the dashboard, refreshes the related lists. All of these steps run in
 * sequence within a single invoke call.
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

// Stores the series as a favourite in the background, then shows the favourite icon
// and refreshes the dashboard lists.
class ContinueWatchingMoviesSeriesAdapterShowAddToFavPopupClosure3x4(
    private val holder: ContinueWatchingMoviesSeriesAdapter.ViewHolder,
    private val adapter: ContinueWatchingMoviesSeriesAdapter,
    private val streamID: Int,
    private val categoryID: String?,
    private val name: String?,
    private val recentMoviesInfoModel: ContinueWatchingMoviesSeriesClass
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends until the IO block finishes, so the icon and dashboard updates
        // below run only after addToFavourite returns, back on the caller's dispatcher.
        withContext(Dispatchers.IO) {
            val favDbModel = FavouriteDBModel()
            favDbModel.categoryID = categoryID
            favDbModel.streamID = streamID
            favDbModel.name = name
            // The record keeps num as text, so the model's num is converted with toString.
            favDbModel.num = recentMoviesInfoModel.num.toString()
            favDbModel.userID = Common.getUserID(adapter.context)
            // If liveStreamDBHandler is null the call is skipped and nothing is stored, yet the
            // icon below is still shown.
            adapter.liveStreamDBHandler?.addToFavourite(favDbModel, "series")
        }
        holder.ivFavorite?.visibility = View.VISIBLE

        // Only a DashboardTVActivity context is told about the new favourite, and it receives the
        // stream id as a string for top picks and as an Int with the category for the series list.
        if (adapter.context is DashboardTVActivity) {
            (adapter.context as DashboardTVActivity).notifyTopPicksAdapter(streamID.toString())
            (adapter.context as DashboardTVActivity).updateSeriesAdapterFromMasterSearch(categoryID, streamID)
        }
    }
}
