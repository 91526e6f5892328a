package com.galvalio.smartersprolive.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.r_2
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.adapter.SeriesEpisodesAdapter
import com.galvalio.smartersprolive.callback.GetEpisdoeDetailsCallback
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.databinding.ActivitySeriesInfoBinding
import com.galvalio.smartersprolive.interfaces.SearchTVShowsInterface
import com.galvalio.smartersprolive.interfaces.SeriesInterface
import com.galvalio.smartersprolive.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smartersprolive.utils.Common
import ga.r0_2
import java.util.ArrayList

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    var episdoeDetailsCallbacksListRefined = ArrayList<GetEpisdoeDetailsCallback>()
    var play_resume_button_containerExtension = ""
    var play_resume_button_episodeName = ""
    var play_resume_button_streamIcon = ""
    var FirstSeasonNumber = 0
    var liveStreamDBHandler: LiveStreamDBHandler? = null

    var context: Context? = null

    private var binding: ActivitySeriesInfoBinding? = null

    var seriesID: String? = null
    private var title: String? = null
    private var adapterEpisodes: SeriesEpisodesAdapter? = null
    val singleSeasonEpisodes = ArrayList<GetEpisdoeDetailsCallback>()
    var play_resume_button_episodeID = 0
    var play_resume_button_seek_time = 0
    var play_resume_button_seasonNumber = 0
    private var containerExtension: String? = null


    fun updateRecentWatchedProgressBar() {

        val recentWatchedMovies = ArrayList<String>()
        singleSeasonEpisodes.clear()

        ga.h_2.b(
            r_2.a(this@SeriesInfoActivity),
            r0_2.c()
        ) {

            val continueWatchingMoviesSeriesClasses: ArrayList<ContinueWatchingMoviesSeriesClass> =
                liveStreamDBHandler!!.getRecentWatchedBySeriesID(seriesID)

            //split the string and get the season and episode number
            for (s in recentWatchedMovies) {
                val strNew = s.split(":").toTypedArray()

                val season: Int = Common.parseIntZero(strNew[0])
                val episode: Int = Common.parseIntZero(strNew[1])

                if (season == FirstSeasonNumber && episode <= singleSeasonEpisodes.size) {
                    val callback: GetEpisdoeDetailsCallback = singleSeasonEpisodes[episode - 1]
                    for (j in continueWatchingMoviesSeriesClasses.indices) {
                        if (continueWatchingMoviesSeriesClasses[j].id.toString() == callback.id) {
                            callback.elapsed_time =
                                continueWatchingMoviesSeriesClasses[j].seriesElapsedTime

                            var elapsed = 0
                            var duration = 0

                            try {
                                elapsed = Common.parseIntZero(
                                    continueWatchingMoviesSeriesClasses[j].seriesElapsedTime.toString()
                                )

                                elapsed = Math.round(elapsed.toFloat() / 1000)
                                duration = Common.parseIntZero(
                                    callback.duration_sec.toString()
                                )
                                if (duration == 0) {
                                    duration = Common.parseIntZero(
                                        continueWatchingMoviesSeriesClasses[j].seriesDurationSec.toString()
                                    )
                                } else {
                                    duration = Common.parseIntZero(
                                        callback.duration_sec.toString()
                                    )
                                }
                            } catch (e: Exception) {
                                elapsed = 0
                                duration = 0
                            }

                            var progress = 0
                            try {
                                progress = Math.round((elapsed.toFloat() / duration.toFloat() * 100))
                            } catch (e: Exception) {
                                progress = 0
                            }

                            callback.episode_watched_percentage = progress
                            break
                        }
                    }

                    singleSeasonEpisodes[episode - 1] = callback
                }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    fun updateSeason(seriesNumber: Int) {
        FirstSeasonNumber = seriesNumber
        binding?.tvSeasons?.text =
            resources.getString(R.string.season_number) + " " + seriesNumber
        singleSeasonEpisodes.clear()

        val continueWatchingMoviesSeriesClasses: ArrayList<ContinueWatchingMoviesSeriesClass> =
            liveStreamDBHandler?.getRecentWatchedBySeriesID(seriesID)!!

        var flag_isSeriesWatchedOnce = false

        if (continueWatchingMoviesSeriesClasses.size > 0) {
            flag_isSeriesWatchedOnce = true
        } else {
            binding?.tvSeasonEpisode?.text = "S$seriesNumber:E1"
            binding?.pbButtonRecentWatch?.visibility = View.GONE
        }

        val continueWatchingMoviesSeriesClassesRefined =
            liveStreamDBHandler?.getAllSeriesRecentWatch("all")!!
        for (i in episdoeDetailsCallbacksListRefined.indices) {
            if (flag_isSeriesWatchedOnce) {
                if (episdoeDetailsCallbacksListRefined[i].id.equals(continueWatchingMoviesSeriesClasses[0].id.toString())) {
                    binding?.also {
                        it.tvWatchNow?.text = resources.getString(R.string.small_resume)
                    }

                    binding?.tvSeasonEpisode?.text =
                        "S" + FirstSeasonNumber + ":E" + episdoeDetailsCallbacksListRefined[i].episodeNumber

                    binding?.tvSeasonEpisode?.visibility = View.VISIBLE

                    try {
                        play_resume_button_episodeID =
                            Common.parseIntZero(episdoeDetailsCallbacksListRefined[i].id!!)
                    } catch (e: Exception) {
                    }

                    play_resume_button_containerExtension =
                        episdoeDetailsCallbacksListRefined[i].containerExtension!!

                    play_resume_button_episodeName = episdoeDetailsCallbacksListRefined[i].title!!

                    play_resume_button_streamIcon = episdoeDetailsCallbacksListRefined[i].movieImage!!

                    play_resume_button_seasonNumber =
                        episdoeDetailsCallbacksListRefined[i].seasonNumber!!

                    var elapsed = 0;
                    var duration = 0

                    try {
                        val elapsedMillis =
                            Common.parseIntZero(continueWatchingMoviesSeriesClasses[0].seriesElapsedTime!!)

                        // stored in milliseconds, shown in seconds
                        elapsed = Math.round(elapsedMillis.toFloat() / 1000)

                        play_resume_button_seek_time = elapsedMillis

                        duration = Common.parseIntZero(
                            episdoeDetailsCallbacksListRefined[i].duration_sec!!
                        )
                        if (duration == 0) {
                            duration = Common.parseIntZero(
                                continueWatchingMoviesSeriesClasses[0].seriesDurationSec!!
                            )
                        } else {
                            duration = Common.parseIntZero(
                                episdoeDetailsCallbacksListRefined[i].duration_sec!!
                            )
                        }
                    } catch (e: Exception) {
                    }

                    var progress = 0

                    try {
                        progress = Math.round((elapsed.toFloat() / duration.toFloat() * 100))
                    } catch (e: Exception) {
                    }

                    if (progress != 0) {
                        binding?.pbButtonRecentWatch?.progress = progress
                        binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                    } else if (binding?.pbButtonRecentWatch != null && binding?.pbButtonRecentWatch?.visibility == View.VISIBLE) {
                        binding?.pbButtonRecentWatch?.progress = progress
                        binding?.pbButtonRecentWatch?.visibility = View.GONE
                    }

                }
            }

            if (episdoeDetailsCallbacksListRefined[i].seasonNumber != null && episdoeDetailsCallbacksListRefined[i].seasonNumber == seriesNumber) {
                val callback: GetEpisdoeDetailsCallback = episdoeDetailsCallbacksListRefined[i]

                for (j in continueWatchingMoviesSeriesClassesRefined.indices) {
                    if (episdoeDetailsCallbacksListRefined[i].id.equals(continueWatchingMoviesSeriesClassesRefined[j].id.toString())
                    ) {
                        callback.elapsed_time = continueWatchingMoviesSeriesClassesRefined[j].seriesElapsedTime

                        var elapsed = 0
                        var duration = 0

                        try {
                            elapsed = Math.round(
                                Common.parseIntZero(
                                    continueWatchingMoviesSeriesClassesRefined[j].seriesElapsedTime!!
                                )
                                    .toFloat() / 1000
                            )
                            duration = Common.parseIntZero(
                                callback.duration_sec!!
                            )
                            if (duration == 0) {
                                duration = Common.parseIntZero(
                                    continueWatchingMoviesSeriesClassesRefined[j].seriesDurationSec!!
                                )
                            } else {
                                duration = Common.parseIntZero(
                                    callback.duration_sec!!
                                )
                            }
                        } catch (e: Exception) {
                        }

                        var progress = 0

                        try {
                            progress =
                                Math.round((elapsed.toFloat() / duration.toFloat() * 100))
                        } catch (e: Exception) {
                            progress = 0
                        }

                        callback.episode_watched_percentage = progress

                        break
                    }
                }


                singleSeasonEpisodes.add(callback)
            }
        }
        if (singleSeasonEpisodes.size > 0) {
            binding?.tvEpisodes?.text =
                (resources.getString(R.string.episodes) + " (" + singleSeasonEpisodes.size
                        + ")")
        }

        if (!flag_isSeriesWatchedOnce && singleSeasonEpisodes.size>0) {
            try {
                play_resume_button_episodeID =
                    Common.parseIntZero(singleSeasonEpisodes[0].id!!)
            } catch (e: java.lang.Exception) {
            }

            play_resume_button_containerExtension =
                singleSeasonEpisodes[0].containerExtension!!

            play_resume_button_episodeName = singleSeasonEpisodes[0].title!!

            val elapsedTime: String = try {
                singleSeasonEpisodes[0].elapsed_time!!
            } catch (e: java.lang.Exception) {
                "0"
            }

            play_resume_button_seek_time = Common.parseIntZero(elapsedTime)

            play_resume_button_streamIcon = singleSeasonEpisodes[0].movieImage!!

            play_resume_button_seasonNumber = singleSeasonEpisodes[0].seasonNumber!!


        }

        Common.setEpisodeList(episdoeDetailsCallbacksListRefined)

        Common.setCurrentSeasonEpisodeList(singleSeasonEpisodes)

        if (adapterEpisodes != null) {
            adapterEpisodes?.notifyDataSetChanged()


            binding?.rvEpisodes?.postDelayed({
                val rv = binding?.rvEpisodes ?: return@postDelayed

                val lm = rv.layoutManager as? LinearLayoutManager ?: return@postDelayed

                // centre the first episode card (130dp wide) in the list
                val itemWidthDp = 130f

                val itemWidthPx =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        itemWidthDp,
                        resources.displayMetrics
                    ).toInt()

                val targetFocusPositionPx = (rv.width / 2f).toInt()
                val initialOffsetPx = (targetFocusPositionPx - itemWidthPx / 2f).toInt()
                lm.scrollToPositionWithOffset(0, initialOffsetPx)

            }, 500)
        }
    }

    fun ux(): Int {
        return 0
    }

    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        private fun performScaleXAnimation(f1: Float, view: View?) {
            val animator = ObjectAnimator.ofFloat(view, "scaleX", f1)
            animator.duration = 300L
            animator.start()
        }

        private fun performScaleYAnimation(f1: Float, view: View?) {
            val animator = ObjectAnimator.ofFloat(view, "scaleY", f1)
            animator.duration = 300L
            animator.start()
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                performScaleXAnimation(1.12f, v)
                performScaleYAnimation(1.12f, v)

                if (v?.tag == "cl_watch_now") {

                    getBinding()?.tvWatchNow?.setTextColor(
                        d1.h_2.d(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    getBinding()?.tvSeasonEpisode?.setTextColor(
                        d1.h_2.d(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    getBinding()?.ivWatchNow?.setColorFilter(
                        d1.h_2.d(
                            resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )

                } else if (v?.tag == "cl_seasons") {

                    getBinding()?.tvSeasons?.setTextColor(
                        d1.h_2.d(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    getBinding()?.ivSeasons?.setColorFilter(
                        d1.h_2.d(
                            resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    getBinding()?.ivSeasonsArrow?.setColorFilter(
                        d1.h_2.d(
                            resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )

                } else if (v?.tag == "cl_add_to_fav") {
                    getBinding() ?: return
                    getBinding()?.tvAddToFav ?: return

                    getBinding()?.tvAddToFav?.setTextColor(
                        d1.h_2.d(
                            resources,
                            R.color.white,
                            null
                        )
                    )

                }
            } else {

                val valueAnimator = Common.getColorAccordingToTheme(context, n6.a_2.h)

                performScaleXAnimation(1.0f, v)
                performScaleYAnimation(1.0f, v)

                if (v?.tag == "cl_watch_now") {

                    getBinding()?.tvWatchNow?.setTextColor(valueAnimator)
                    getBinding()?.tvSeasonEpisode?.setTextColor(valueAnimator)
                    getBinding()?.ivWatchNow?.setColorFilter(valueAnimator)

                } else if (v?.tag == "cl_seasons") {

                    getBinding()?.tvSeasons?.setTextColor(valueAnimator)
                    getBinding()?.ivSeasons?.setColorFilter(valueAnimator)
                    getBinding()?.ivSeasonsArrow?.setColorFilter(valueAnimator)

                } else if (v?.tag == "cl_add_to_fav") {
                    getBinding() ?: return
                    getBinding()?.tvAddToFav ?: return

                    getBinding()?.tvAddToFav?.setTextColor(valueAnimator)

                }
            }
        }
    }


}
