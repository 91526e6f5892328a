/*
 * Runs as a coroutine body that sets a row's favourite icon. It asks the stream database whether
 * the row's series is a favourite for the current user, running that query on the IO dispatcher.
 * It then shows the icon when any match is found and hides it otherwise.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeriesPosterAdapterOnBindViewHolderClosure2(
    private val holder: SeriesPosterAdapter.ViewHolder,
    private val adapter: SeriesPosterAdapter,
    private val streamID: AtomicReference<Int?>,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var checkFavourite: ArrayList<FavouriteDBModel>? = null
        // Look up the favourite state off the main thread
        withContext(Dispatchers.IO) {
            // When there is no database handler, checkFavourite stays null. It then counts as zero
            // matches, so the icon is hidden.
            if (adapter.liveStreamDBHandler != null)
                // A null stream id is queried as 0. seriesList must be non-null and hold an entry
                // at position, or this throws.
                checkFavourite = adapter.liveStreamDBHandler!!.checkFavourite(
                    streamID.get() ?: 0,
                    adapter.seriesList!![position].categoryId,
                    "series",
                    Common.getUserID(adapter.context)
                )
        }
        // This runs after withContext returns, back on the caller's context. For example, one
        // match gives size 1, so the icon is VISIBLE, and zero matches gives GONE.
        if ((checkFavourite?.size ?: 0) > 0) holder.ivFavorite?.visibility = View.VISIBLE
        else holder.ivFavorite?.visibility = View.GONE
    }
}
