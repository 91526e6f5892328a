/*
 * Runs as a coroutine body that replaces all stored live channels with the given callback list. It
 * then deletes favourites whose stream IDs no longer match any stored live channel and removes
 * duplicate history rows. The outcome goes into the shared liveStreamsSavedToDB reference, which
 * is true only when the insert succeeded and cleanup finished without an exception. The live
 * import status is marked downloaded afterwards whether or not saving succeeded.
 */
package com.galvalio.smartersprolive.activity

import android.text.TextUtils

import com.galvalio.smartersprolive.callback.LiveStreamsCallback
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.utils.AppConst

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

/*Import Live Streams*/
internal class ImportDataActivityGetLiveStreamsClosure1x1(
    private val activity: ImportDataActivity,
    private val liveStreamsCallbacks: List<LiveStreamsCallback?>?,
    private val liveStreamsSavedToDB: AtomicReference<Boolean?>
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? = with(activity) {
        liveStreamDBHandler?.makeEmptyLiveStreams()
        emptyLive = false
        try {
            // A null handler or null result throws here and is caught below, which sets the flag
            // to false.
            if (liveStreamDBHandler?.addAllAvailableChannel(liveStreamsCallbacks)!!) {
                // Collects the IDs of favourites that have no matching channel, so they can all be
                // deleted in a single call.
                val imp: MutableList<String?> = ArrayList()
                val favouritesStreamIDSLiveStreamDBModels =
                    ArrayList<LiveStreamsDBModel>()
                val favouritesStreamIDSLive =
                    liveStreamDBHandler?.getAllFavouritesStreamIDs("live")
                if (favouritesStreamIDSLive!!.size > 0) {
                    val availableChannels = liveStreamDBHandler?.getAllLiveMoviesStreamIDs("live")!!
                    for (i in favouritesStreamIDSLive.indices) {
                        val id = favouritesStreamIDSLive[i].streamID!!
                        var deleteFav = false
                        // Favourites are only pruned when the channel list is not empty
                        if (availableChannels.size > 0) {
                            for (a in availableChannels.indices) {
                                // IDs are compared as strings, so favourite 101 matches a channel
                                // whose streamId is "101"; with favourites 101 and 202 and
                                // channels "101" and "303", only "202" is collected.
                                if (availableChannels[a].streamId == id.toString()) {
                                    deleteFav = true
                                    break
                                }
                            }
                            if (!deleteFav) {
                                imp.add(id.toString())
                            }
                        }
                    }
                }
                liveStreamDBHandler?.deleteChannelsHistoryDuplicate()
                if (imp.size > 0) {
                    // For example, stale favourites 202 and 404 become "202,404".
                    val csv = TextUtils.join(",", imp)
                    liveStreamDBHandler?.deleteFavAfterUpdate(csv)
                }
                liveStreamsSavedToDB.set(true)
            } else {
                liveStreamsSavedToDB.set(false)
            }
        } catch (e: java.lang.Exception) {
            liveStreamsSavedToDB.set(false)
        }
        // This runs after success, failure and a caught exception alike, so the live status is set
        // even when saving failed.
        liveStreamDBHandler?.updateImportStatus("live", AppConst.DOWNLOADED_STATUS)
    }
}
