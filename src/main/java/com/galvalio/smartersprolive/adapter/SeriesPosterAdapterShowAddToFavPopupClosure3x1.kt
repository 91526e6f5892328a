/*
 * Runs as a suspend block that takes a series out of favourites and then updates the screen to
 * match. The database work is delegated to SeriesPosterAdapterShowAddToFavPopupClosure3x1x1 on the
 * IO dispatcher, and control comes back to the caller's context before any view or adapter is
 * touched. The refresh that follows depends on the adapter's rowIndex and on whether
 * DashboardTVActivity currently shows the series favourites row.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View

import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.utils.AppConst

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeriesPosterAdapterShowAddToFavPopupClosure3x1(private val adapter: SeriesPosterAdapter, private val position: Int, private val categoryId: String?, private val streamId: Int, private val holder: SeriesPosterAdapter.ViewHolder, private val name: String?, ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Removes the favourite in the background, then refreshes the affected rows
        withContext(Dispatchers.IO, SeriesPosterAdapterShowAddToFavPopupClosure3x1x1(adapter, position, streamId, categoryId, name))
        // Only row 0 with the favourites row showing drops the poster from seriesList itself;
        // every other case keeps the poster and only hides its favourite icon.
        if (adapter.rowIndex == 0) {
            if ((adapter.context as DashboardTVActivity).isSeriesFavoritesRowShowing) {
                try {
                    // The list is shortened before the notify calls so that itemCount already
                    // reflects the removal when RecyclerView asks for it.
                    adapter.seriesList?.removeAt(position)
                    // If items remain, the row animates the removal; if the list is now empty, the
                    // activity updates its favourites data and moves focus instead.
                    if(!adapter.seriesList.isNullOrEmpty()){
                        adapter.notifyItemRemoved(position)
                        // Rebinds the shifted items so their bound positions stay valid, e.g.
                        // removing index 2 from five items moves old indexes 3 and 4 to 2 and 3.
                        adapter.notifyItemRangeChanged(position, adapter.itemCount);
                        (adapter.context as DashboardTVActivity).notifyFavoriteRowTitleSeries(adapter.seriesList!!.size)
                        (adapter.context as DashboardTVActivity).notifySeriesRowWithCategoryID(categoryId!!)
                        (adapter.context as DashboardTVActivity).notifyTopPicksAdapter(streamId.toString())
                        (adapter.context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(streamId)
                    } else {
                        (adapter.context as DashboardTVActivity).notifySeriesRowWithCategoryID(categoryId!!)
                        (adapter.context as DashboardTVActivity).notifyTopPicksAdapter(streamId.toString())
                        (adapter.context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(streamId)
                        (adapter.context as DashboardTVActivity).updateSeriesFavoritesInAdapter(categoryId, streamId, AppConst.seriesCalledFrom)
                        (adapter.context as DashboardTVActivity).resetFocusOnFavoritesRowRemovalSeries()
                    }
                } catch (e: Exception) {}
            } else {
                // Outside the favourites row the poster stays in place, so only the heart icon is
                // hidden and the activity is asked to drop the entry at this position.
                holder.ivFavorite?.visibility = View.GONE
                if(adapter.context is DashboardTVActivity) (adapter.context as DashboardTVActivity).removeSeriesFavoritesFromAdapter(categoryId, streamId, AppConst.seriesCalledFrom, position)
            }
        } else {
            holder.ivFavorite?.visibility = View.GONE
            if(adapter.context is DashboardTVActivity) (adapter.context as DashboardTVActivity).removeSeriesFavoritesFromAdapter(categoryId, streamId, AppConst.seriesCalledFrom, position)
        }
    }
}
