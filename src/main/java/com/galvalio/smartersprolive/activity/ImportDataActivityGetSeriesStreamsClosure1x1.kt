/*
 * Runs as a coroutine body that replaces the stored series streams with the given list. It then
 * prunes favourites and continue-watching entries whose series IDs are no longer stored. Each
 * pruning pass collects the missing IDs and sends them to a delete call as one comma-joined
 * string. Any exception inside the import is swallowed, and the series import status is marked
 * downloaded afterwards in every case.
 */
package com.galvalio.smartersprolive.activity

import android.text.TextUtils

import com.galvalio.smartersprolive.callback.GetSeriesStreamCallback
import com.galvalio.smartersprolive.model.SeriesDBModel
import com.galvalio.smartersprolive.utils.AppConst

import kotlinx.coroutines.CoroutineScope

internal class ImportDataActivityGetSeriesStreamsClosure1x1(
    private val activity: ImportDataActivity,
    private val getSeriesStreamCallback: List<GetSeriesStreamCallback?>
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? = with(activity) {
        liveStreamDBHandler?.makeEmptySeriesStreams()
        try {
            emptySeries = false
            // When the insert returns false, neither pruning pass runs.
            if (liveStreamDBHandler?.addAllSeriesStreams(getSeriesStreamCallback as ArrayList<GetSeriesStreamCallback>)!!) {
                val imp: MutableList<String?> = ArrayList()
                // This list is loaded only when series favourites exist. Otherwise it stays empty,
                // and the continue-watching pass below then collects nothing.
                var getAllSeries = ArrayList<SeriesDBModel>()
                val favouritesStreamIDSSeries =
                    liveStreamDBHandler?.getAllFavouritesStreamIDs("series")
                //process for series favorites
                if (favouritesStreamIDSSeries!!.size > 0) {
                    getAllSeries = liveStreamDBHandler?.getAllSeriesIDs()!!
                     for (i in favouritesStreamIDSSeries.indices) {
                        val id = favouritesStreamIDSSeries[i].streamID!!
                        var deleteFav = false
                        if (getAllSeries.size > 0) {
                            for (a in getAllSeries.indices) {
                                 // For example, favourites 5 and 9 checked against stored series 5
                                 // and 7 put only "9" into imp.
                                 if (getAllSeries[a].seriesID == id) {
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
                if (imp.size > 0) {

                    val csv = TextUtils.join(",", imp)

                    liveStreamDBHandler?.deleteFavAfterUpdate(csv)

                }

                // Holds the continue-watching series IDs that no longer match a stored series.
                val impo: MutableList<String?> = ArrayList()
                val getAllContinueSeries =
                    liveStreamDBHandler?.allSeriesContinueWatchingSeriesIDs

                if (getAllContinueSeries!!.size > 0) {

                    for (i in getAllContinueSeries.indices) {
                        val id = getAllContinueSeries[i].seriesId!!
                        var deleteFav = false
                        if (getAllSeries.size > 0) {
                            for (a in getAllSeries.indices) {
                                // The stored ID is converted to a string here because
                                // continue-watching IDs are strings.
                                if (getAllSeries[a].seriesID.toString() + "" == id) {
                                    deleteFav = true
                                    break
                                }
                            }
                            if (!deleteFav) {
                                impo.add(id)
                            }
                        }
                    }
                }
                if (impo.size > 0) {
                    // For example, stale entries "12" and "40" become "12,40".
                    val csv = TextUtils.join(",", impo)
                    liveStreamDBHandler?.deleteContinueWatchingSeriesAfterUpdate(csv)
                }
            }
        } catch (ignored: Exception) {
        }
        // This call sits outside the try, so it runs even when the insert failed or threw.
        liveStreamDBHandler?.updateImportStatus("series", AppConst.DOWNLOADED_STATUS)
    }
}
