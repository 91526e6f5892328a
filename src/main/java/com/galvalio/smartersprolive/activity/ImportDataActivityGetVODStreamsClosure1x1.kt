/*
 * Runs as a coroutine body for the movie import: it clears the movie streams, inserts the new
 * list, and when that succeeds deletes favourites whose stream IDs are no longer among the
 * imported movies. Exceptions during the insert or cleanup are swallowed, and the movies import
 * status is set to downloaded in every case.
 */
package com.galvalio.smartersprolive.activity

import android.text.TextUtils

import com.galvalio.smartersprolive.callback.VodStreamsCallback
import com.galvalio.smartersprolive.utils.AppConst

import kotlinx.coroutines.CoroutineScope

/*Import Movies*/
internal class ImportDataActivityGetVODStreamsClosure1x1(
    private val activity: ImportDataActivity,
    private val vodStreamsCallbacks: List<VodStreamsCallback?>
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? = with(activity) {
        liveStreamDBHandler?.makeEmptyMovieStreams()
        emptyMovies = false
        try {
            if (liveStreamDBHandler?.addAllAvailableMovies(vodStreamsCallbacks) == true) {
                // favourites of movies the panel no longer has are removed
                val available = liveStreamDBHandler?.getAllLiveMoviesStreamIDs("movie")?.map { it.streamId }
                val gone = liveStreamDBHandler?.getAllFavouritesStreamIDs("vod")
                    ?.map { it.streamID.toString() }?.filter { available?.contains(it) == false }
                // The IDs are passed as one comma-joined string, e.g. "7,9".
                if (!gone.isNullOrEmpty()) liveStreamDBHandler?.deleteFavAfterUpdate(TextUtils.join(",", gone))
            }
        } catch (ignored: Exception) {
        }
        liveStreamDBHandler?.updateImportStatus("movies", AppConst.DOWNLOADED_STATUS)
    }
}
