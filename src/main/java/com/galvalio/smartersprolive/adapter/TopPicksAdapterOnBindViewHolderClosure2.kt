/*
 * Sets the favourite badge for one bound row. The row's type picks the favourite kind, the
 * database query runs on the IO dispatcher, and the badge is updated after withContext returns to
 * the caller's context. The stream id is read from its shared reference only when the coroutine
 * runs.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View

import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Looks up the favourite state off the main thread, then shows or hides the favourite badge
class TopPicksAdapterOnBindViewHolderClosure2(
    private val holder: TopPicksAdapter.ViewHolder,
    private val type: String?,
    private val adapter: TopPicksAdapter,
    private val streamID: AtomicReference<Int?>,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var checkFavourite: ArrayList<FavouriteDBModel>? = null
        withContext(Dispatchers.IO) {
            // Only the exact string "movies" maps to the "vod" kind; any other type, null
            // included, is queried as "series".
            if (type == "movies") {
                // streamID must be set by now, since the non-null assertion throws on an empty
                // reference; position indexes recentlyAddedList for the category id.
                checkFavourite = adapter.liveStreamDBHandler?.checkFavourite(streamID.get()!!, adapter.recentlyAddedList[position].categoryID, "vod", Common.getUserID(adapter.context))
            } else {
                checkFavourite = adapter.liveStreamDBHandler?.checkFavourite(streamID.get()!!, adapter.recentlyAddedList[position].categoryID, "series", Common.getUserID(adapter.context))
            }
        }
        // One or more matching favourite rows show the badge; an empty list hides it entirely.
        if (checkFavourite!!.size > 0) {
            holder.ivAddToFav?.visibility = View.VISIBLE
        } else {
            holder.ivAddToFav?.visibility = View.GONE
        }
    }
}
