/*
 * Runs as a coroutine body that removes a series stream from the current user's favourites. It
 * fills a FavouriteDBModel from the list entry at position, then calls deleteFavourite with the
 * given stream, category and name. The return value tells the caller whether a database handler
 * was there to run the delete.
 */
package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.model.SeriesDBModel
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.CoroutineScope

class SeriesPosterAdapterShowAddToFavPopupClosure3x1x1(
    private val adapter: SeriesPosterAdapter,
    private val position: Int,
    private val streamID: Int,
    private val categoryId: String?,
    private val name: String?
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val favouriteDBModel = FavouriteDBModel()

        // A null seriesList gives null fields. A position out of range, or an entry that is not a
        // SeriesDBModel, throws.
        favouriteDBModel.categoryID = (adapter.seriesList?.get(position) as SeriesDBModel?)?.categoryId
        favouriteDBModel.streamID = streamID
        favouriteDBModel.name = (adapter.seriesList?.get(position) as SeriesDBModel?)?.name
        favouriteDBModel.num = (adapter.seriesList?.get(position) as SeriesDBModel?)?.num
        favouriteDBModel.userID = Common.getUserID(adapter.context)

        // The result is Unit when the delete was issued and null when liveStreamDBHandler is null,
        // so callers can branch on the nullable result.
        return if (adapter.liveStreamDBHandler != null) {
            adapter.liveStreamDBHandler!!.deleteFavourite(
                streamID,
                categoryId,
                "series",
                name,
                Common.getUserID(adapter.context)
            )
            Unit
        } else null
    }
}
