/*
 * Checks on the IO dispatcher whether a VOD stream is saved as a favourite for the current user,
 * then, back on the calling context, shows the holder's favourite icon if any row matched and
 * hides it otherwise.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View

import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MasterSearchAdapterOnBindViewHolderClosure5(
  private val holder: MasterSearchAdapter.ViewHolder,
  private val adapter: MasterSearchAdapter,
  private val streamID: Int,
  private val categoryID: AtomicReference<String?>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    var checkFavourite: ArrayList<FavouriteDBModel> = ArrayList()
    withContext(Dispatchers.IO) {
      try {
        // without a database handler the lookup fails and the empty list is kept
        checkFavourite = adapter.liveStreamDBHandler?.checkFavourite(streamID,categoryID.get(),
            "vod", Common.getUserID(adapter.context))!!
      } catch (e: Exception){ }
    }
    // A failed lookup leaves the list empty, so the icon is hidden, while a single matching row is
    // enough to make it visible.
    if (checkFavourite.isNotEmpty()) {
      holder.ivFavorite?.visibility = View.VISIBLE
    } else {
      holder.ivFavorite?.visibility = View.GONE
    }
  }
}
