/*
 * Coroutine body that reads the current user's count of favourite live entries on the IO
 * dispatcher. Back on the caller's context, it writes that count into the holder's category count
 * label. Zero and the initial -1 both show as "0", and the label is made visible in every case.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View
import com.galvalio.smartersprolive.utils.Common
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlayerLiveAllDataLeftSideCategoriesAdapterFetchFavoritesCountFromDBClosure(
    private val holder: PlayerLiveAllDataLeftSideCategoriesAdapter.ViewHolder,
    private val adapter: PlayerLiveAllDataLeftSideCategoriesAdapter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Starts at -1 so that a missing read can be told apart from a real count.
        val count = AtomicReference<Int?>(-1)
        // Perform database operation in a background thread
        withContext(Dispatchers.IO) {
            count.set(adapter.liveStreamDBHandler?.getFavouriteCount("live", Common.getUserID(adapter.context!!))!!)
        }
        val result = count.get()
        // For example, a count of 7 shows "7", while 0 falls through to the else branch.
        if (result != 0 && result != -1) {
            holder.tv_cat_count?.text = result.toString()
            holder.tv_cat_count?.visibility = View.VISIBLE
        } else {
            // Sets "0" only when the label does not already show it.
            if (holder.tv_cat_count?.text?.toString() != "0") {
                holder.tv_cat_count?.text = "0"
            }
            holder.tv_cat_count?.visibility = View.VISIBLE
        }
    }
}
