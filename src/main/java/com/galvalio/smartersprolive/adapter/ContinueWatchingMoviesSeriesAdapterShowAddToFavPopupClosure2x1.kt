/*
 * Coroutine body that looks up whether a continue-watching entry is a favourite and stores the
 * result in a shared AtomicReference, so the launching code can read it. It does not switch
 * dispatchers itself, so the database call runs on whichever dispatcher launched it.
 */
package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

internal class ContinueWatchingMoviesSeriesAdapterShowAddToFavPopupClosure2x1(
    private val recentMoviesInfoModel: ContinueWatchingMoviesSeriesClass,
    private val checkFavourite: AtomicReference<ArrayList<FavouriteDBModel>?>,
    private val adapter: ContinueWatchingMoviesSeriesAdapter,
    private val streamID: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // "movies", "movie" and "vod" all map to the "vod" favourite type; any other streamType,
        // null included, is looked up as "series".
        if (recentMoviesInfoModel.streamType == "movies" || recentMoviesInfoModel.streamType == "movie"
            || recentMoviesInfoModel.streamType == "vod"
        ) {
            checkFavourite.set(
                adapter.liveStreamDBHandler?.checkFavourite(
                    streamID,
                    recentMoviesInfoModel.categoryID,
                    "vod",
                    Common.getUserID(adapter.context)
                )
            )
        } else {
            checkFavourite.set(
                adapter.liveStreamDBHandler?.checkFavourite(
                    streamID,
                    recentMoviesInfoModel.categoryID,
                    "series",
                    Common.getUserID(adapter.context)
                )
            )
        }
    }
}
