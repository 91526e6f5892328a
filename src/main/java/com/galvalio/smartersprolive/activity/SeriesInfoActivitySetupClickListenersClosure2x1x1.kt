/*
 * Runs as a coroutine body against the SeriesInfoActivity's fields, toggling the series in the
 * current user's favourites and writing the outcome into references that the caller reads once it
 * completes.
 */
package com.galvalio.smartersprolive.activity

import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.Common
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/* adds the series to the favourites, or removes it when it is one; tells which in addOrRemove */
internal class SeriesInfoActivitySetupClickListenersClosure2x1x1(
    private val fav: AtomicReference<String?>,
    private val activity: SeriesInfoActivity,
    private val addOrRemove: AtomicReference<String?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            val streamID = Common.parseIntZero(seriesID)
            // Without a database handler the body ends here and neither reference changes, so the
            // caller sees whatever they held before.
            val db = liveStreamDBHandler ?: return
            val userID = Common.getUserID(activity)
            // Any matching row counts as a favourite; the lookup uses the same stream id,
            // category, "series" type and user id as the delete or insert below.
            fav.set(if (db.checkFavourite(streamID, categoryID, "series", userID).size > 0) "fav" else "")
            if (fav.get() == "fav") {
                db.deleteFavourite(streamID, categoryID, "series", title, userID)
                addOrRemove.set("removed")
            } else {
                val favouriteDBModel = FavouriteDBModel()
                favouriteDBModel.categoryID = categoryID
                favouriteDBModel.streamID = streamID
                favouriteDBModel.name = title
                favouriteDBModel.num = num
                favouriteDBModel.userID = userID
                db.addToFavourite(favouriteDBModel, "series")
                addOrRemove.set("added")
            }
        }
    }
}
