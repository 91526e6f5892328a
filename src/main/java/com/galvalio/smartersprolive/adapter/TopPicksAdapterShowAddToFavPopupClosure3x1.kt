/*
 * Suspend block that runs the database step held by a separate block on the IO dispatcher. It then
 * hides the holder's favourite marker and, when hosted by the dashboard activity, refreshes that
 * activity's movie list and continue-watching favourites for the stream.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View

import com.galvalio.smartersprolive.activity.DashboardTVActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TopPicksAdapterShowAddToFavPopupClosure3x1(
    private val holder: TopPicksAdapter.ViewHolder,
    private val adapter: TopPicksAdapter,
    private val categoryID: String?,
    private val streamID: Int,
    private val position: Int,
    private val name: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(
            Dispatchers.IO,
            TopPicksAdapterShowAddToFavPopupClosure3x1x1(adapter, position, streamID, categoryID, name)
        )
        // Reached only after the IO block has completed, back in the caller's coroutine context.
        holder.ivAddToFav?.visibility = View.GONE
        if (adapter.context is DashboardTVActivity) {
            (adapter.context as DashboardTVActivity).updateMovieAdapterFromTopPicks(categoryID, streamID)
            (adapter.context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(streamID)
        }
    }
}
