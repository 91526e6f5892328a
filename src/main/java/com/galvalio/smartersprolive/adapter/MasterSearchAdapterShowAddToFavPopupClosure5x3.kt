/*
 * Deletes a favourite of type "series" on the IO dispatcher, keyed by stream ID, category, name
 * and the current user ID. After the delete returns, it hides the row's favourite icon. For a TV
 * dashboard context, it also refreshes top picks, continue watching and the series list.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MasterSearchAdapterShowAddToFavPopupClosure5x3(private val holder: MasterSearchAdapter.ViewHolder, private val adapter: MasterSearchAdapter, private val streamID:Int, private val categoryID:String?, private val name:String?) : suspend (CoroutineScope) -> Unit {

    // Removes the series from favourites off the main thread, then hides the icon and refreshes the dashboard
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            // A null liveStreamDBHandler skips the delete, while the icon and dashboard steps
            // still run.
            adapter.liveStreamDBHandler?.deleteFavourite(
                streamID,
                categoryID,
                "series",
                name,
                Common.getUserID(adapter.context)
            )
        }
        holder.ivFavorite?.visibility = View.GONE
        // Any other context type leaves only the icon change; the stream ID is passed to
        // notifyTopPicksAdapter as text, so 42 becomes "42".
        if(adapter.context is DashboardTVActivity){
            (adapter.context as DashboardTVActivity).notifyTopPicksAdapter(streamID.toString())
            (adapter.context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(streamID)
            (adapter.context as DashboardTVActivity).updateSeriesAdapterFromMasterSearch(categoryID,streamID)
        }
    }
}
