/*
 * Coroutine body run while a channel row is bound. The favourite query goes to the local stream
 * database on the IO dispatcher. The icon work then happens back on the dispatcher of the calling
 * scope. The AtomicReferences are shared with the caller, which supplies the stream id and reads
 * back the favourite flag.
 */
package com.galvalio.smartersprolive.adapter

import androidx.core.content.res.ResourcesCompat
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

/**
 * Looks up whether the channel is a favourite, stores "true" / "false" in [isFavorite]
 * and updates the favourite icon in [holder].
 */
class LiveTVChannelsAdapterOnBindViewHolderClosure2(
    private val isFavorite: AtomicReference<String?>,
    private val holder: LiveTVChannelsAdapter.ViewHolder,
    private val adapter: LiveTVChannelsAdapter,
    private val streamID: AtomicReference<Int?>,
    private val position: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var checkIsFavourite: Any? = null
        // Only the query result crosses back from the IO dispatcher; the view updates after
        // withContext stay off the IO thread.
        withContext(Dispatchers.IO) {
            // Any exception, including a null stream id or context hitting the !!, leaves
            // checkIsFavourite null, and the check below treats that as not favourite.
            try {
                checkIsFavourite = adapter.liveStreamDBHandler?.checkFavourite(
                    streamID.get()!!,
                    adapter.filteredData?.get(position)?.categoryId,
                    adapter.filteredData?.get(position)?.streamType,
                    Common.getUserID(adapter.context!!)
                )
            } catch (e: Exception) {
            }
        }
        // The result is read as a nullable collection: null or empty means no favourite row
        // matched, and one or more entries means the channel is a favourite.
        if (!(checkIsFavourite as Collection<*>?).isNullOrEmpty()) {
            isFavorite.set("true")
            holder.ivAddToFav?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    adapter.context?.resources!!,
                    R.drawable.add_to_fav_heart,
                    null
                )
            )
        } else {
            isFavorite.set("false")
            // The non-favourite heart has two drawables, chosen by the night-mode setting.
            if (Common.getNightMode(adapter.context)) {
                holder.ivAddToFav?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        adapter.context?.resources!!,
                        R.drawable.icon_heart_livetv_favorite,
                        null
                    )
                )
            } else {
                holder.ivAddToFav?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        adapter.context?.resources!!,
                        R.drawable.icon_heart_livetv_favorite_black,
                        null
                    )
                )
            }
        }
    }
}
