/*
 * Looks up the current user's VOD favourite rows for the given stream and category and stores the
 * list in the shared reference.
 */
package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

internal class MasterSearchAdapterShowAddToFavPopupClosure2x1(
  private val checkFavourite: AtomicReference<ArrayList<FavouriteDBModel>?>,
  private val adapter: MasterSearchAdapter,
  private val streamID: Int,
  private val categoryID: String?
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      // A null handler or a failed query leaves the reference holding whatever it held before.
      checkFavourite.set(adapter.liveStreamDBHandler?.checkFavourite(streamID,categoryID,
          "vod", Common.getUserID(adapter.context))!!)
    } catch (e: Exception){ }
  }
}
