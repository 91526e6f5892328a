/*
 * Deletes a VOD favourite for the current user, matched by the stream, category and name passed
 * in. It returns the handler's result, or null when there is no handler.
 */
package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common

import kotlinx.coroutines.CoroutineScope

internal class MasterSearchAdapterShowAddToFavPopupClosure5x1x1(
  private val adapter: MasterSearchAdapter,
  private val position: Int,
  private val streamID: Int,
  private val categoryID: String?,
  private val name: String?
) : suspend (CoroutineScope) -> Unit? {
  override suspend fun invoke(scope: CoroutineScope): Unit? {
    val favouriteDBModel = FavouriteDBModel()
    favouriteDBModel.categoryID = adapter.searchList?.get(position)?.categoryID
    favouriteDBModel.streamID = streamID
    favouriteDBModel.name = adapter.searchList?.get(position)?.name
    favouriteDBModel.num = adapter.searchList?.get(position)?.num.toString()
    favouriteDBModel.userID = Common.getUserID(adapter.context)
    // The delete uses the category and name given to the constructor, not those of the search list
    // entry at the position. Its type is always vod, whatever type that entry has.
    return adapter.liveStreamDBHandler?.deleteFavourite(streamID,categoryID, "vod",
        name, Common.getUserID(adapter.context))
  }
}
