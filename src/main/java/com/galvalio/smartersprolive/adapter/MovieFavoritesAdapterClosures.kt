/*
 * Writes a movie favourite for the current user off the main thread, and skips the insert when the
 * same stream, category and "vod" type is already stored.
 */
package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The poster's movie joins the favourites (once), in the background. */
internal suspend fun addMovieToFavorites(adapter: MovieFavoritesAdapter, position: Int, streamId: Int, categoryId: String, name: String) {
    withContext(Dispatchers.IO) {
        val userID = Common.getUserID(adapter.context)
        // A null handler also passes this check, but the insert below is then skipped as well.
        if (adapter.liveStreamDBHandler?.checkFavourite(streamId, categoryId, "vod", userID).isNullOrEmpty()) {
            val favourite = FavouriteDBModel()
            favourite.categoryID = categoryId
            favourite.streamID = streamId
            favourite.name = name
            // num comes from the adapter's list at position, so position must point at the same
            // movie as streamId.
            favourite.num = adapter.moviesList?.get(position)?.num
            favourite.userID = userID
            adapter.liveStreamDBHandler?.addToFavourite(favourite, "vod")
        }
    }
}
