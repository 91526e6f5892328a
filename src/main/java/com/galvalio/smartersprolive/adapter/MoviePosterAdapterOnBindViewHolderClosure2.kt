/*
 * Coroutine body that checks whether the movie at a list position is a VOD favourite for the
 * current user, then shows or hides the holder's favourite icon to match. The database query runs
 * on the IO dispatcher, and the icon is updated after control returns to the caller's context.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View

import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MoviePosterAdapterOnBindViewHolderClosure2(
    private val holder: MoviePosterAdapter.ViewHolder,
    private val adapter: MoviePosterAdapter,
    private val streamID: AtomicReference<Int?>,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var checkFavourite: ArrayList<FavouriteDBModel>? = null
        withContext(Dispatchers.IO) {
            checkFavourite = adapter.liveStreamDBHandler?.checkFavourite(
                streamID.get()!!,
                adapter.moviesList?.get(position)?.categoryId,
                "vod",
                Common.getUserID(adapter.context)
            )
        }

        // A null handler or a null result counts as zero matches, so the icon is hidden.
        if ((checkFavourite?.size ?: 0) > 0) {
            holder.ivFavorite?.visibility = View.VISIBLE
        } else {
            holder.ivFavorite?.visibility = View.GONE
        }
    }
}
