/*
 * Builds a favourite record from the constructor values and the search-list entry at position,
 * then stores it under the "series" type on the IO dispatcher. withContext holds back the icon and
 * refresh steps until the write returns. Afterwards the dashboard's series list is refreshed
 * rather than its movie list.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MasterSearchAdapterShowAddToFavPopupClosure5x4(private val holder: MasterSearchAdapter.ViewHolder, private val adapter: MasterSearchAdapter, private val streamID:Int, private val categoryID:String?, private val name:String?, private val position:Int) : suspend (CoroutineScope) -> Unit {

    // Saves the series as a favourite off the main thread, then shows the icon and refreshes the dashboard
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            val item = FavouriteDBModel()
            item.categoryID = categoryID
            item.streamID = streamID
            item.name = name
            // position must index into searchList or get throws; a null list or entry makes num
            // the string "null".
            item.num = adapter.searchList?.get(position)?.num.toString()
            item.userID = Common.getUserID(adapter.context)
            adapter.liveStreamDBHandler?.addToFavourite(item, "series")
        }

        holder.ivFavorite?.visibility = View.VISIBLE

        // Only a DashboardTVActivity context gets the refreshes; streamID is turned into text for
        // top picks, so 7 gives "7".
        if(adapter.context is DashboardTVActivity){
            (adapter.context as DashboardTVActivity).notifyTopPicksAdapter(streamID.toString())
            (adapter.context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(streamID)
            (adapter.context as DashboardTVActivity).updateSeriesAdapterFromMasterSearch(categoryID,streamID)
        }
    }
}
