/*
 * Coroutine body that checks whether the continue-watching item at the given position is a
 * favourite and shows or hides the row's favourite icon to match. The database lookup runs on the
 * IO dispatcher, withContext suspends until it returns, and the icon is then set back on the
 * calling context.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

internal class ContinueWatchingMoviesSeriesAdapterOnBindViewHolderClosure2(
    private val holder: ContinueWatchingMoviesSeriesAdapter.ViewHolder,
    private val type: String?,
    private val adapter: ContinueWatchingMoviesSeriesAdapter,
    private val streamID: AtomicReference<Int?>,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var checkFavourite: ArrayList<FavouriteDBModel>? = null
        // Favourites are looked up off the main thread, the icon is updated afterwards
        withContext(Dispatchers.IO) {
            // Only "movies" is looked up as "vod"; any other type, null included, is looked up as
            // "series".
            if (type == "movies") {
                checkFavourite = adapter.liveStreamDBHandler?.checkFavourite(
                    streamID.get()!!,
                    adapter.continueWatchingList?.get(position)?.categoryID,
                    "vod",
                    Common.getUserID(adapter.context)
                )
            } else {
                checkFavourite = adapter.liveStreamDBHandler?.checkFavourite(
                    streamID.get()!!,
                    adapter.continueWatchingList?.get(position)?.categoryID,
                    "series",
                    Common.getUserID(adapter.context)
                )
            }
        }
        // Both branches set the visibility explicitly, so the icon never keeps a state from an
        // earlier lookup.
        if (checkFavourite?.size!! > 0) {
            holder.ivFavorite?.visibility = View.VISIBLE
        } else {
            holder.ivFavorite?.visibility = View.GONE
        }
    }
}
