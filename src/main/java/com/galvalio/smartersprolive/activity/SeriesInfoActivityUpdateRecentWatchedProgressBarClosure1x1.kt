/*
 * Works out the resume state for the series screen from the recent-watched records, then writes it
 * into the activity's play_resume_button_* fields and its episode lists. It takes the first recent
 * record for this series as the last-watched episode and switches FirstSeasonNumber to that
 * episode's season. It then walks episdoeDetailsCallbacksListRefined: it fills the resume fields
 * from the matching episode and gives every episode of the chosen season a watched percentage,
 * using the records for all series. Results come back through multipleItemsReturn as three strings
 * in a fixed order, added only when the chosen season has episodes.
 */
package com.galvalio.smartersprolive.activity

import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.CoroutineScope

internal class SeriesInfoActivityUpdateRecentWatchedProgressBarClosure1x1(
    private val activity: SeriesInfoActivity,
    private val multipleItemsReturn: ArrayList<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            // Only the first entry of this list is treated as the last-watched episode.
            val recentWatchList = liveStreamDBHandler?.getRecentWatchedBySeriesID(seriesID)
            var continueAndSeasonNumber: String = ""
            var progressBarVisiblity: String = ""

            var isRecentWatchedExists: Boolean = true
            var progressPercentage = "0"
            var elapsedTime = "0"

            // With no recent entry, the label defaults to episode 1 of FirstSeasonNumber and the
            // bar is hidden. For example, "2" gives "S2:E1".
            if (recentWatchList!!.size > 0) {
                continueAndSeasonNumber = ""
                progressBarVisiblity = ""
                isRecentWatchedExists = true
            } else {
                continueAndSeasonNumber = "S" + FirstSeasonNumber + ":E1"
                progressBarVisiblity = "gone"
                isRecentWatchedExists = false
            }
            // All later work, including filling multipleItemsReturn, happens only when the refined
            // episode list is non-empty.
            if (episdoeDetailsCallbacksListRefined.size > 0) {
                // The "all" records supply progress for every episode in the chosen season, not
                // only the last-watched one.
                val recentWatchAll = liveStreamDBHandler?.getAllSeriesRecentWatch("all")!!
                if (isRecentWatchedExists) {
                    // FirstSeasonNumber is set to the watched episode's season before the loop, so
                    // the season filter below picks that season even for episodes listed before
                    // the watched one.
                    episdoeDetailsCallbacksListRefined.firstOrNull { it.id == recentWatchList[0].id.toString() }
                        ?.seasonNumber?.let { FirstSeasonNumber = it }
                }
                for (i1 in 0 until episdoeDetailsCallbacksListRefined.size) {
                    // Matches by comparing the episode's string id with the recent record's id
                    // turned into text.
                    if (isRecentWatchedExists && episdoeDetailsCallbacksListRefined[i1].id == recentWatchList[0].id.toString()
                    ) {
                        continueAndSeasonNumber =
                            "S" + episdoeDetailsCallbacksListRefined[i1].seasonNumber + ":E" + episdoeDetailsCallbacksListRefined[i1].episodeNumber
                        FirstSeasonNumber = episdoeDetailsCallbacksListRefined[i1].seasonNumber!!
                        // If parsing throws, play_resume_button_episodeID keeps whatever value it
                        // held before.
                        try {
                            play_resume_button_episodeID =
                                Common.parseIntZero(episdoeDetailsCallbacksListRefined[i1].id!!)
                        } catch (e: Exception) {
                        }
                        play_resume_button_containerExtension =
                            episdoeDetailsCallbacksListRefined[i1].containerExtension!!
                        play_resume_button_episodeName =
                            episdoeDetailsCallbacksListRefined[i1].title!!
                        play_resume_button_streamIcon =
                            episdoeDetailsCallbacksListRefined[i1].movieImage!!
                        play_resume_button_seasonNumber =
                            episdoeDetailsCallbacksListRefined[i1].seasonNumber!!

                        var combined = 0
                        var totalDuration = 0
                        try {
                            val elapsedMillis = Common.parseIntZero(recentWatchList[0].seriesElapsedTime!!)
                            // Elapsed time is stored in milliseconds and rounded to whole seconds,
                            // so "90500" becomes 91.
                            combined = Math.round(elapsedMillis.toFloat() / 1000)
                            try {
                                play_resume_button_seek_time = elapsedMillis
                                // The episode's own duration_sec is preferred; when it yields 0,
                                // the recent record's seriesDurationSec is used instead.
                                totalDuration = Common.parseIntZero(episdoeDetailsCallbacksListRefined[i1].duration_sec!!)
                                val durationSec = if (totalDuration == 0) {
                                    recentWatchList[0].seriesDurationSec
                                } else {
                                    episdoeDetailsCallbacksListRefined[i1].duration_sec
                                }
                                totalDuration = Common.parseIntZero(durationSec!!)
                            } catch (e: Exception) {
                            }
                        } catch (e: Exception) {
                            combined = 0
                        }
                        var percentage = 0
                        try {
                            // For example, 91 s of 1820 s gives round(5.0) = 5. A total of 0 makes
                            // the float division give Infinity or NaN, which Math.round turns into
                            // Int.MAX_VALUE or 0 without throwing.
                            percentage = Math.round(combined.toFloat() / totalDuration * 100)
                        } catch (e: Exception) {
                        }
                        progressPercentage = percentage.toString()
                        // A percentage that rounds to 0, for example 5 s of 1820 s, hides the bar.
                        if (percentage != 0) {
                            progressBarVisiblity = "visible"
                        } else {
                            progressBarVisiblity = "gone"
                        }
                    }

                    val seasonNumber = episdoeDetailsCallbacksListRefined[i1].seasonNumber
                    // Only episodes of the chosen season get progress values and go into
                    // singleSeasonEpisodes.
                    if (seasonNumber != null && seasonNumber == FirstSeasonNumber) {

                        val singleEpisode = episdoeDetailsCallbacksListRefined[i1]
                        /* update the percentage of each episodes*/
                        for (i2 in 0 until recentWatchAll.size) {
                            // The first recent record whose id matches this episode is used, and
                            // break stops the scan.
                            if (episdoeDetailsCallbacksListRefined[i1].id == recentWatchAll[i2].id.toString()) {
                                /**  individually set episode time*/
                                singleEpisode.elapsed_time = recentWatchAll[i2].seriesElapsedTime
                                var combined = 0
                                var total2 = 0
                                try {
                                    combined = Math.round(Common.parseIntZero(recentWatchAll[i2].seriesElapsedTime!!).toFloat() / 1000)
                                    total2 = Common.parseIntZero(singleEpisode.duration_sec!!)
                                    try {
                                        val durationSec = if (total2 == 0) {
                                            recentWatchAll[i2].seriesDurationSec
                                        } else {
                                            singleEpisode.duration_sec
                                        }
                                        total2 = Common.parseIntZero(durationSec!!)
                                    } catch (e: Exception) {
                                    }
                                } catch (e: Exception) {
                                    total2 = 0
                                }
                                var percentage = 0
                                try {
                                    // Same seconds-over-duration rule as for the resume episode,
                                    // with the same results when total2 is 0.
                                    percentage = Math.round(combined.toFloat() / total2 * 100)
                                } catch (e: Exception) {
                                }
                                singleEpisode.episode_watched_percentage = percentage
                                break
                            }
                        }
                        // Episodes are appended in the order of the refined list, whether or not
                        // they have any progress.
                        singleSeasonEpisodes.add(singleEpisode)
                    }
                }
                // The three outputs and the shared Common lists are produced only when the chosen
                // season has at least one episode.
                if (singleSeasonEpisodes.size > 0) {
                    /* nothing watched yet: resume from the first episode of the season */
                    if (isRecentWatchedExists.not()) {
                        try {
                            play_resume_button_episodeID = Common.parseIntZero(singleSeasonEpisodes[0].id!!)
                        } catch (e : Exception) {

                        }
                        play_resume_button_containerExtension = singleSeasonEpisodes[0].containerExtension!!
                        play_resume_button_episodeName = singleSeasonEpisodes[0].title!!
                        try {
                            // A null elapsed_time throws inside the try and leaves elapsedTime at
                            // "0", so playback seeks from the start.
                            elapsedTime = singleSeasonEpisodes[0].elapsed_time!!
                        } catch (e : Exception) {

                        }
                        play_resume_button_seek_time = Common.parseIntZero(elapsedTime)
                        play_resume_button_streamIcon = singleSeasonEpisodes[0].movieImage!!
                        play_resume_button_seasonNumber = singleSeasonEpisodes[0].seasonNumber!!
                    }
                    // The full refined list and the chosen season's episodes are handed to Common,
                    // where other code can read them.
                    Common.setEpisodeList(episdoeDetailsCallbacksListRefined)
                    Common.setCurrentSeasonEpisodeList(singleSeasonEpisodes)
                    // Callers read the items by position: label, then visibility ("", "visible" or
                    // "gone"), then percentage.
                    multipleItemsReturn.add(continueAndSeasonNumber)  /* 1st item */
                    multipleItemsReturn.add(progressBarVisiblity) /* 2nd item */
                    multipleItemsReturn.add(progressPercentage) /* 3rd item */
                }
            }
        }
    }
}
