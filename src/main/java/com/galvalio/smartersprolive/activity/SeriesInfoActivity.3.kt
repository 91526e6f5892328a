package com.galvalio.smartersprolive.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.adapter.SeriesEpisodesAdapter
import com.galvalio.smartersprolive.callback.GetEpisdoeDetailsCallback
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.databinding.ActivitySeriesInfoBinding
import com.galvalio.smartersprolive.interfaces.SearchTVShowsInterface
import com.galvalio.smartersprolive.interfaces.SeriesInterface
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import java.util.ArrayList

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {
    val singleSeasonEpisodes: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    var episdoeDetailsCallbacksListRefined: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    private var binding: ActivitySeriesInfoBinding? = null
    var context: Context? = null
    var loginPreferencesSharedPref: SharedPreferences? = null
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    private var adapterEpisodes: SeriesEpisodesAdapter? = null
    var categoryID: String? = null
    var seriesID: String? = null
    var title: String? = null
    private var cover: String? = null
    private var releaseDate: String? = null
    private var plot: String? = null
    private var director: String? = null
    private var genre: String? = null
    private var seriesRating: String? = null
    private var indexPosition: String? = null
    var FirstSeasonNumber = 0
    private var screenNumber = 0
    private var backdrop: String? = null
    private var streamType: String? = null
    private var lastModified: String? = null
    var num: String? = null

    private fun loadIntentsData() {
        if (intent != null) {
            if (intent.hasExtra("cover")) {
                cover = intent.getStringExtra("cover")
                loadPoster(cover)
            }
            if (intent.hasExtra("num")) {
                num = intent.getStringExtra("num")
            }
            if (intent.hasExtra("name")) {
                title = intent.getStringExtra("name")
                val tv_movie_name = title
                binding?.tvMovieName?.text = tv_movie_name
            }
            if (intent.hasExtra("streamType")) {
                streamType = intent.getStringExtra("streamType")
            }
            if (intent.hasExtra("seriesID")) {
                seriesID = intent.getStringExtra("seriesID")
            }
            if (intent.hasExtra("plot")) {
                plot = intent.getStringExtra("plot")
                if (plot?.isEmpty()!!) plot = ""
                binding?.tvMovieDesc?.text = plot
            }
            if (intent.hasExtra("director")) {
                director = intent.getStringExtra("director")
                if (director?.isEmpty()!!) {
                    binding?.tvMovieDirector?.visibility = View.INVISIBLE
                    binding?.tvMovieDirectorTitle?.visibility = View.INVISIBLE
                } else {
                    binding?.tvMovieDirector?.text = director
                    binding?.tvMovieDirectorTitle?.visibility = View.VISIBLE
                }
            }
            if (intent.hasExtra("genre")) {
                genre = intent.getStringExtra("genre")
                if (genre?.isEmpty()!!) {
                    binding?.tvMovieGenre?.visibility = View.INVISIBLE
                    binding?.tvMovieGenreTitle?.visibility = View.INVISIBLE
                } else {
                    binding?.tvMovieGenre?.text = genre
                    binding?.tvMovieGenreTitle?.visibility = View.VISIBLE
                }
            }
            if (intent.hasExtra("releaseDate")) {
                releaseDate = intent.getStringExtra("releaseDate")
                if (releaseDate?.isEmpty()!!) {
                    binding?.tvMovieReleaseDate?.visibility = View.GONE
                } else {
                    binding?.tvMovieReleaseDate?.text = releaseDate
                }
            }
            if (intent.hasExtra("lastModified")) {
                lastModified = intent.getStringExtra("lastModified")
            }
            if (intent.hasExtra("rating")) {
                seriesRating = intent.getStringExtra("rating")
                if (seriesRating?.isEmpty()!! || seriesRating == "0") {
                    binding?.ivFavourite?.visibility = View.INVISIBLE
                    binding?.tvMovieRating?.visibility = View.INVISIBLE
                } else if (seriesRating?.isNotEmpty()!! && seriesRating?.length == 1) {
                    seriesRating = "$seriesRating.0"
                }
                binding?.tvMovieRating?.text = "$seriesRating"
            }
            if (intent.hasExtra("categoryID")) {
                categoryID = intent.getStringExtra("categoryID")
            }
            if (intent.hasExtra("backdrop")) {
                backdrop = intent.getStringExtra("backdrop")
                try {
                    Glide.with(context!!)
                        .asBitmap()
                        .load(backdrop)
                        .placeholder(R.drawable.shape_default_theme_color_bg)
                        .apply(RequestOptions().centerCrop())
                        .listener(loadIntentsDataListener)
                        .into(binding?.ivMovieBackdrop!!)
                } catch (e: Exception) {
                }
            }
            if (intent.hasExtra("position")) {
                indexPosition = intent.getStringExtra("position")
            }
        }
    }

    private fun loadPoster(cover: String?) {
        try {
            Glide.with(context!!)
                .asBitmap()
                .load(cover)
                .placeholder(R.drawable.bg_poster_loading_failed)
                .apply(RequestOptions().centerCrop())
                .listener(loadPosterListener)
                .into(binding?.ivMoviePoster!!)
        } catch (e: Exception) {
        }
    }

    private val loadIntentsDataListener: RequestListener<Bitmap>
        get() = object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }

    private val loadPosterListener: RequestListener<Bitmap>
        get() = object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }

    // Run from onResume: shows the first season's episodes with their watch progress
    // and moves focus to the right view.
    private fun showFirstSeasonEpisodes() {
        val recentWatchedBySeriesID = liveStreamDBHandler?.getRecentWatchedBySeriesID(seriesID)!!
        val hasRecentWatched = recentWatchedBySeriesID.size > 0
        FirstSeasonNumber = episdoeDetailsCallbacksListRefined[0].seasonNumber!!
        binding?.tvSeasons?.text =
            context?.getString(R.string.season_number) + " " + FirstSeasonNumber
        binding?.tvWatchNow?.text = resources.getString(R.string.watch_now)
        binding?.tvSeasonEpisode?.text =
            "S" + FirstSeasonNumber + ":E" + episdoeDetailsCallbacksListRefined[0].episodeNumber
        binding?.pbButtonRecentWatch?.visibility = View.GONE
        if (episdoeDetailsCallbacksListRefined.size > 0) {
            val allSeriesRecentWatch = liveStreamDBHandler?.getAllSeriesRecentWatch("all")!!
            for (i in 0 until episdoeDetailsCallbacksListRefined.size) {
                val episode = episdoeDetailsCallbacksListRefined[i]
                if (episdoeDetailsCallbacksListRefined[i].seasonNumber == FirstSeasonNumber) {
                    var progressFound = false
                    for (j in 0 until allSeriesRecentWatch.size) {
                        if (!hasRecentWatched || episdoeDetailsCallbacksListRefined[i].id != allSeriesRecentWatch[j].id.toString()) {
                            continue
                        }
                        episode.elapsed_time = allSeriesRecentWatch[j].seriesElapsedTime
                        var elapsedSeconds = 0
                        var durationSeconds = 0
                        try {
                            elapsedSeconds = Math.round(
                                Common.parseIntZero(allSeriesRecentWatch[j].seriesElapsedTime!!).toFloat() / 1000
                            )
                            durationSeconds = Common.parseIntZero(episode.duration_sec!!)
                            try {
                                // Fall back to the stored duration when the episode has none
                                val seriesDurationSec = if (durationSeconds == 0) {
                                    allSeriesRecentWatch[j].seriesDurationSec
                                } else {
                                    episode.duration_sec
                                }
                                durationSeconds = Common.parseIntZero(seriesDurationSec!!)
                            } catch (e: Exception) {
                            }
                        } catch (e: Exception) {
                            durationSeconds = 0
                        }
                        var watchedPercentage = 0
                        try {
                            watchedPercentage = Math.round(elapsedSeconds.toFloat() / durationSeconds * 100)
                        } catch (e: Exception) {
                        }
                        episode.episode_watched_percentage = watchedPercentage
                        progressFound = true
                        break
                    }
                    if (!progressFound) {
                        episode.elapsed_time = "0"
                        episode.episode_watched_percentage = 0
                    }
                    singleSeasonEpisodes.add(episode)
                }
            }
            if (singleSeasonEpisodes.size > 0) {
                Common.episodeList = episdoeDetailsCallbacksListRefined
                Common.currentSeasonEpisodeList = singleSeasonEpisodes
                binding?.tvEpisodes?.text =
                    resources.getString(R.string.episodes) + " (" + singleSeasonEpisodes.size + ")"
            }
        }
        if (adapterEpisodes != null) {
            adapterEpisodes?.notifyDataSetChanged()
            binding?.rvEpisodes?.postDelayed({ selectFirstEpisode() }, 200)
        }
        if (screenNumber != 0) {
            screenNo1_dpadUP()
        } else {
            binding?.tvWatchNow?.requestFocus()
        }
    }

    private fun selectFirstEpisode() {
        binding?.rvEpisodes?.setSelectedPosition(0)
    }

    // Run from onResume: takes over the season of the episode currently playing, if any.
    private fun applyCurrentlyPlayingSeason() {
        val currentSeason = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_SEASON,
            ""
        )
        if (currentSeason?.isNotEmpty()!!) {
            FirstSeasonNumber = Common.parseIntZero(currentSeason)
        }
        updateRecentWatchedSeriesEpisode()
    }

    private fun focusRelatedSeries() {
        binding?.rvRelatedSeries?.requestFocus()
    }

    private fun performScaleXAnimation(scaleAmount: Float, view: View) {
        val objectAnimator = ObjectAnimator.ofFloat(view, "scaleX", scaleAmount)
        objectAnimator.duration = 300 // You can change the duration as desired
        objectAnimator.start()
    }

    private fun performScaleYAnimation(scaleAmount: Float, view: View) {
        val objectAnimator = ObjectAnimator.ofFloat(view, "scaleY", scaleAmount)
        objectAnimator.duration = 300 // You can change the duration as desired
        objectAnimator.start()
    }

}
