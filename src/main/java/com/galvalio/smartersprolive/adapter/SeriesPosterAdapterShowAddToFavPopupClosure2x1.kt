/*
 * Runs as a coroutine body that checks whether a series stream is a user's favourite in the stream
 * database. It passes the result out through the shared AtomicReference, which the caller reads
 * after the coroutine completes.
 */
package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

class SeriesPosterAdapterShowAddToFavPopupClosure2x1(
    private val checkFavourite: AtomicReference<ArrayList<FavouriteDBModel>?>,
    private val adapter: SeriesPosterAdapter,
    private val streamID: Int,
    private val categoryId: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The reference is always overwritten. When there is no database handler it is set to
        // null, so a caller cannot tell "no handler" apart from a failed lookup by size alone.
        checkFavourite.set(
            if (adapter.liveStreamDBHandler != null)
                adapter.liveStreamDBHandler!!.checkFavourite(
                    streamID,
                    categoryId,
                    "series",
                    Common.getUserID(adapter.context)
                )
            else null
        )
    }
}
