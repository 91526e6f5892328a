/*
 * loadWatchingCounts fills two IntRefs from the SettingsActivity's database handler;
 * updateWatchingHistoryCount runs it on the IO dispatcher, then writes both counts into the
 * fragment's binding on the calling dispatcher.
 */
package com.galvalio.smartersprolive.fragment

import com.galvalio.smartersprolive.activity.SettingsActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Counts the movies/series and the live channels in the watch history. */
internal fun loadWatchingCounts(vodCount: Ref.IntRef, fragment: WatchingHistoryFragment, liveCount: Ref.IntRef) {
    // If the context is not a SettingsActivity or has no handler, both refs keep the values they
    // had.
    val db = (fragment.contextt as? SettingsActivity)?.liveStreamDBHandler ?: return
    vodCount.element = db.recentWatchCount()
    liveCount.element = db.liveRecentlyWatchedCount()
}

/** Shows the watch-history counts again after a clear. */
internal suspend fun updateWatchingHistoryCount(vodCount: Ref.IntRef, fragment: WatchingHistoryFragment) {
    val liveCount = Ref.IntRef()
    withContext(Dispatchers.IO) { loadWatchingCounts(vodCount, fragment, liveCount) }
    // The "s" is added only above 1, so 0 reads "0 item" and 3 reads "3 items".
    fragment.binding?.tvCountLiveChannels?.text = "${liveCount.element} item${if (liveCount.element > 1) "s" else ""}"
    fragment.binding?.tvCountVod?.text = "${vodCount.element} item${if (vodCount.element > 1) "s" else ""}"
}
