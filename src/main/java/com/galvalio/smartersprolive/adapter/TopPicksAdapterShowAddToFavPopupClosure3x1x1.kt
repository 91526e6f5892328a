/*
 * Removes one entry from the favourites database under the "vod" kind and returns the handler's
 * result, or null when the adapter has no database handler.
 */
package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common

import kotlinx.coroutines.CoroutineScope

class TopPicksAdapterShowAddToFavPopupClosure3x1x1(
    private val adapter: TopPicksAdapter,
    private val position: Int,
    private val streamID: Int,
    private val categoryID: String?,
    private val name: String?
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val liveFavouriteModel = FavouriteDBModel()
        // The model's fields come from the list entry at position, so position must be a valid
        // index into recentlyAddedList.
        liveFavouriteModel.categoryID = adapter.recentlyAddedList[position].categoryID
        liveFavouriteModel.streamID = streamID
        liveFavouriteModel.name = adapter.recentlyAddedList[position].name
        liveFavouriteModel.num = adapter.recentlyAddedList[position].num.toString()
        liveFavouriteModel.userID = Common.getUserID(adapter.context)
        // The delete matches on the constructor's streamID, categoryID and name, not on the values
        // read from the list entry.
        return adapter.liveStreamDBHandler?.deleteFavourite(streamID, categoryID, "vod", name, Common.getUserID(adapter.context))
    }
}
