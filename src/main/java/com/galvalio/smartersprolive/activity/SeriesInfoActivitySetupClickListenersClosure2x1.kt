/*
 * Runs a block on the IO dispatcher with a new empty reference and the shared addOrRemove holder.
 * Back on the caller's context, it picks the favourite icon from addOrRemove and asks the
 * related-series adapter to refresh the entry for this series ID.
 */
package com.galvalio.smartersprolive.activity

import androidx.core.content.res.ResourcesCompat
import com.galvalio.smartersprolive.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SeriesInfoActivitySetupClickListenersClosure2x1(
    private val addOrRemove: AtomicReference<String?>,
    private val activity: SeriesInfoActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val fav = AtomicReference<String?>()
        // withContext suspends until the IO block returns, so addOrRemove is read below only after
        // that block has finished.
        withContext(
            Dispatchers.IO,
            SeriesInfoActivitySetupClickListenersClosure2x1x1(fav, activity, addOrRemove)
        )
        /* refresh the heart icon with the new favorite state */
        if (addOrRemove.get() == "added") {
            activity.binding?.ivAddToFav?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    activity.resources, R.drawable.add_to_fav_heart, null))
        } else {
            activity.binding?.ivAddToFav?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    activity.resources, R.drawable.icon_add_to_fav, null))
        }
        activity.adapterRelatedSeries?.notifySingleStreamID(activity.seriesID.toString())
    }
}
