/*
 * Runs a separate closure object on the IO dispatcher and waits for it to finish. It then hides
 * the row's favourite icon. If the adapter's context is the TV dashboard, it also has the
 * dashboard refresh its top picks, continue-watching and movie lists.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MasterSearchAdapterShowAddToFavPopupClosure5x1(private val holder:MasterSearchAdapter.ViewHolder,private val adapter:MasterSearchAdapter,private val streamID:Int,private val categoryID:String?,private val position:Int,private val name:String?) : suspend (CoroutineScope) -> Unit {

    // Removes the movie from favourites off the main thread, then hides the icon and refreshes the dashboard
    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends until that block returns, so the icon and refresh steps below never
        // run before it finishes.
        withContext(Dispatchers.IO, MasterSearchAdapterShowAddToFavPopupClosure5x1x1(adapter,position,streamID,categoryID,name))

        holder.ivFavorite?.visibility = View.GONE
        // With any other context type, hiding the icon is the only visible change.
        if(adapter.context is DashboardTVActivity){
            (adapter.context as DashboardTVActivity).notifyTopPicksAdapter(streamID.toString())
            (adapter.context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(streamID)
            (adapter.context as DashboardTVActivity).updateMovieAdapterFromMasterSearch(categoryID,streamID)
        }
    }
}
