/*
 * Runs as a suspend block that saves a series poster as a favourite on the IO dispatcher, then
 * returns to the caller's context to show the favourite icon and tell DashboardTVActivity about
 * the change.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View

import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeriesPosterAdapterShowAddToFavPopupClosure3x2(
    private val holder: SeriesPosterAdapter.ViewHolder,
    private val adapter: SeriesPosterAdapter,
    private val categoryId: String?,
    private val streamId: Int,
    private val name: String?,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stores the favourite in the background, then shows it on the poster
        withContext(Dispatchers.IO) {
            // The record is built from the values captured when the block was created, plus the
            // current user's ID.
            val favouriteDBModel = FavouriteDBModel()
            favouriteDBModel.categoryID = categoryId
            favouriteDBModel.streamID = streamId
            favouriteDBModel.name = name
            // Reads num from the poster at the same position; it stays null if seriesList is null.
            favouriteDBModel.num = adapter.seriesList?.get(position)?.num
            favouriteDBModel.userID = Common.getUserID(adapter.context)
            adapter.liveStreamDBHandler?.addToFavourite(favouriteDBModel, "series")
        }
        // Runs only after the IO block has returned, so the icon appears once the save call has
        // finished.
        holder.ivFavorite?.visibility = View.VISIBLE
        if(adapter.context is DashboardTVActivity) (adapter.context as DashboardTVActivity).updateSeriesFavoritesInAdapter(categoryId, streamId, AppConst.seriesCalledFrom)
    }
}
