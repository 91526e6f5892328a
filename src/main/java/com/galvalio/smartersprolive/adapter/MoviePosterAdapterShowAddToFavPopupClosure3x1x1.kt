/*
 * Coroutine body that deletes a VOD favourite for the current user from the adapter's database,
 * matching on the stream id, category id and name given at construction.
 */
package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common

import kotlinx.coroutines.CoroutineScope

internal class MoviePosterAdapterShowAddToFavPopupClosure3x1x1(
    private val adapter: MoviePosterAdapter,
    private val position: Int,
    private val streamID: Int,
    private val categoryID: String?,
    private val name: String
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val fav = FavouriteDBModel()
        fav.categoryID = adapter.moviesList?.get(position)?.categoryId
        fav.streamID = streamID
        fav.name = adapter.moviesList?.get(position)?.name
        fav.num = adapter.moviesList?.get(position)?.num
        fav.userID = Common.getUserID(adapter.context)

        // Yields the delete call's result, or null when the adapter has no database handler, which
        // is why the return type is a nullable Unit.
        return adapter.liveStreamDBHandler?.deleteFavourite(
            streamID, categoryID, "vod", name, Common.getUserID(adapter.context)
        )
    }
}
