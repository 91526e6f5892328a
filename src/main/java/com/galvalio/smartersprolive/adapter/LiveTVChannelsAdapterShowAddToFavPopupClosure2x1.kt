/*
 * Coroutine body that queries the favourite rows for one channel and hands the list back through a
 * shared AtomicReference for the caller to read.
 */
package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

/** Favourite lookup for live channels: stores the checkFavourite() result in [checkFavourite]. */
class LiveTVChannelsAdapterShowAddToFavPopupClosure2x1(
    private val checkFavourite: AtomicReference<ArrayList<FavouriteDBModel>?>,
    private val adapter: LiveTVChannelsAdapter,
    private val streamID: Int,
    private val position: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null database handler stores null. Category and stream type are null when filteredData
        // is null. Exceptions from the query or the context !! are not caught here and reach the
        // launching scope.
        checkFavourite.set(
            adapter.liveStreamDBHandler?.checkFavourite(
                streamID,
                adapter.filteredData?.get(position)?.categoryId,
                adapter.filteredData?.get(position)?.streamType,
                Common.getUserID(adapter.context!!)
            )
        )
    }
}
