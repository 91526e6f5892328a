/*
 * Favourite lookup for the add-to-favourites popup that writes its result into a shared reference
 * instead of returning it, so the caller reads the list after the coroutine finishes. It switches
 * no dispatcher itself, so the query runs wherever the caller launches it.
 */
package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.model.RecentMoviesInfoModel
import com.galvalio.smartersprolive.utils.Common

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

class TopPicksAdapterShowAddToFavPopupClosure2x1(
    private val recentMoviesInfoModel: RecentMoviesInfoModel,
    private val checkFavourite: AtomicReference<ArrayList<FavouriteDBModel>?>,
    private val adapter: TopPicksAdapter,
    private val streamID: Int,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Three spellings, "movies", "movie" and "vod", count as the "vod" kind; anything else is
        // looked up as "series".
        if (recentMoviesInfoModel.type == "movies" || recentMoviesInfoModel.type == "movie" || recentMoviesInfoModel.type == "vod") {
            // A missing database handler stores null in the reference.
            checkFavourite.set(adapter.liveStreamDBHandler?.checkFavourite(streamID, adapter.recentlyAddedList[position].categoryID, "vod", Common.getUserID(adapter.context)))
        } else {
            checkFavourite.set(adapter.liveStreamDBHandler?.checkFavourite(streamID, adapter.recentlyAddedList[position].categoryID, "series", Common.getUserID(adapter.context)))
        }
    }
}
