package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.model.ContinueWatchingMoviesSeriesClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Clears the recent-watch record of the item and removes it from the continue watching list.
class ContinueWatchingMoviesSeriesAdapterShowAddToFavPopupClosure4x1(
    private val adapter: ContinueWatchingMoviesSeriesAdapter,
    private val position: Int,
    private val recentMoviesInfoModel: ContinueWatchingMoviesSeriesClass,
    private val streamID: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Update database in background first
        withContext(Dispatchers.IO) {
            val streamType = recentMoviesInfoModel.streamType
            // Only "movies", "movie" and "vod" are cleared by stream ID; any other type, including
            // null, is cleared as a series.
            when {
                streamType == "movies" ||
                streamType == "movie" ||
                streamType == "vod" ->
                    adapter.liveStreamDBHandler?.updateAllRecordsRecentWatchDB(streamID.toString())
                else ->
                    adapter.liveStreamDBHandler?.updateAllRecordsBySeriesNumRecentWatchDB(streamID.toString())
            }
        }

        // Remove item from adapter
        if (adapter.context is DashboardTVActivity) {
            (adapter.context as DashboardTVActivity).notifyItemRemoveFromContinueWatchingAdapter(position)
        }

        // Runs after the item is removed; any exception while dismissing is swallowed, so the
        // removal stands.
        try {
            // Dismiss popup menu if it exists
            if (adapter.popupWindow != null && adapter.popupWindow?.isShowing!!) {
                adapter.popupWindow?.dismiss()
            }
        } catch (exception: Exception) {
            // Ignore popup dismissal errors
        }
    }
}
