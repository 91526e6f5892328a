/*
 * Removes one stream from the current user's "vod" favourites and returns the handler's result, or
 * null when no handler is set.
 */
package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.CoroutineScope

internal class RelatedMoviesAdapterShowAddToFavPopupClosure3x1x1(
    private val adapter: RelatedMoviesAdapter,
    private val position: Int,
    private val streamID: Int,
    private val categoryId: String?,
    private val name: String?
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val model = FavouriteDBModel()
        // The item at position must be a LiveStreamsDBModel, or each of these casts throws.
        model.categoryID = (adapter.relatedMoviesList[position] as LiveStreamsDBModel).categoryId
        model.streamID = streamID
        model.name = (adapter.relatedMoviesList[position] as LiveStreamsDBModel).name
        model.num = (adapter.relatedMoviesList[position] as LiveStreamsDBModel).num
        model.userID = Common.getUserID(adapter.context)
        // The deletion matches on the constructor's streamID, categoryId and name, together with
        // the "vod" type and the current user ID.
        return adapter.liveStreamDBHandler?.deleteFavourite(
            streamID,
            categoryId,
            "vod",
            name,
            Common.getUserID(adapter.context)
        )
    }
}
