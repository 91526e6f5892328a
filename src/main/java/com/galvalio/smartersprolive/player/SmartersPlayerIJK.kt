/*
 * onCreate reads the intent extras, wires the controls and starts the video with the saved
 * position; the showProgress runnable then refreshes the seek bar and times once a second while
 * the screen is resumed. Pausing or switching episode stores the position through savePosition,
 * and playSeriesFromEpisodesAdapter hands over to a fresh player and finishes this one. Episode
 * lookups share Common.currentSeasonEpisodeList, matching each entry's id string with streamID,
 * and all timed work runs on one main-thread handler that onDestroy clears.
 */
package com.galvalio.smartersprolive.player

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.BaseActivity
import com.galvalio.smartersprolive.adapter.SeriesEpisodesAdapter
import com.galvalio.smartersprolive.callback.GetEpisdoeDetailsCallback
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.databinding.SmartersPlayerIjkVodSeriesBinding
import com.galvalio.smartersprolive.preference.IjkListPreference
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.FileMediaDataSource
import com.galvalio.smartersprolive.utils.MeasureHelper
import com.galvalio.smartersprolive.utils.SurfaceRenderView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The VOD/series player screen (Common.playWithPlayerVOD/Series start it): plays the stream from where it was
 * left, saves where it is left, and for an episode lists the season and plays the next one when it ends.
 */
open class SmartersPlayerIJK : BaseActivity() {
    private var binding: SmartersPlayerIjkVodSeriesBinding? = null
    private var liveStreamDBHandler: LiveStreamDBHandler? = null
    private val handler = Handler(Looper.getMainLooper())
    private var isSeries = false
    /**
     * The episode id for a series, the movie's stream id otherwise, as a decimal string; a missing
     * extra gives "0".
     */
    private var streamID = ""

    private val showProgress = object : Runnable {
        override fun run() {
            val b = binding ?: return
            // The seek bar's max is the duration in ms, so its progress is a position in ms that
            // seekTo takes directly.
            b.hpSeekbar.max = b.mVideoView.duration
            b.hpSeekbar.progress = b.mVideoView.currentPosition
            b.tvStartTime.text = time(b.mVideoView.currentPosition)
            b.tvEndTime.text = time(b.mVideoView.duration)
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = SmartersPlayerIjkVodSeriesBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.root)
        liveStreamDBHandler = LiveStreamDBHandler(this)
        // Any type other than "series", or none, plays as a movie.
        isSeries = intent.getStringExtra("type") == "series"
        streamID = intent.getIntExtra(if (isSeries) "episodeID" else "streamID", 0).toString()
        b.tvEpisodeName.text = intent.getStringExtra("title")

        b.llBackClick.setOnClickListener { finish() }
        b.llPausePlay.setOnClickListener {
            if (b.mVideoView.isPlaying) b.mVideoView.pause() else b.mVideoView.start()
            showPlayState()
        }
        b.hpSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user moves seek; the once-a-second progress update would otherwise seek the
                // video to where it already is.
                if (fromUser) b.mVideoView.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        b.mVideoView.onPrepared = {
            b.appVideoLoading.visibility = View.GONE
            showPlayState()
        }
        b.mVideoView.onError = {
            b.appVideoLoading.visibility = View.GONE
            b.appVideoStatus.visibility = View.VISIBLE
        }
        b.mVideoView.onCompletion = { onVideoEnded() }
        if (isSeries) showEpisodesBox(b)
        b.mVideoView.setVideoPath(intent.getStringExtra("url") ?: "", savedPosition())
    }

    /** The season's episodes, in the box the Episodes button opens; choosing one plays it here. */
    private fun showEpisodesBox(b: SmartersPlayerIjkVodSeriesBinding) {
        // Without a season list there is no Episodes button and no next-episode button.
        val episodes = Common.currentSeasonEpisodeList ?: return
        val fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        b.rvEpisodes.adapter = SeriesEpisodesAdapter(
            this, intent.getStringExtra("streamIcon") ?: "", true, fr, Date(), fr,
            Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv()),
            Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw()),
            Common.ukde(FileMediaDataSource.apn()), Common.ukde(MeasureHelper.pnm()),
            Common.getApplicationName(this), packageName, "player"
        )
        // The season number is taken from the first episode; an empty list leaves just the label
        // and a space.
        b.tvCurrentSeason.text = getString(R.string.season_number) + " " + (episodes.firstOrNull()?.seasonNumber ?: "")
        b.tvEpisodes.text = getString(R.string.episodes) + " (" + episodes.size + ")"
        b.llEpisodes.visibility = View.VISIBLE
        b.llEpisodes.setOnClickListener {
            b.rlEpisodesBox.visibility = View.VISIBLE
            b.rvEpisodes.requestFocus()
        }
        b.ivBackEpisodes.setOnClickListener { b.rlEpisodesBox.visibility = View.GONE }
        nextEpisode()?.let { next ->
            b.llNextEpisode.visibility = View.VISIBLE
            b.llNextEpisode.setOnClickListener { playSeriesFromEpisodesAdapter(Common.parseIntZero(next.id), next.title ?: "") }
        }
    }

    private fun nextEpisode(): GetEpisdoeDetailsCallback? {
        val episodes = Common.currentSeasonEpisodeList ?: return null
        // Example: ids "101", "102", "103" with streamID "102" give "103"; "103" gives null
        // through getOrNull past the end, and an id not in the list gives null.
        val index = episodes.indexOfFirst { it.id == streamID }
        return if (index < 0) null else episodes.getOrNull(index + 1)
    }

    /** At the end of an episode the next one plays after the auto-play time (Settings), when auto-play is on. */
    private fun onVideoEnded() {
        showPlayState()
        if (!isSeries) return
        val next = nextEpisode()
        if (next == null) {
            // Reached whenever nextEpisode finds no following episode, which also happens when the
            // current id is not in the list or the list is missing.
            AppConst.isLastEpisodeFinishedPlayingInSeries = true
            return
        }
        val autoPlay = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getBoolean(AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS, AppConst.defaultAutoPlayVideos)
        if (!autoPlay) return
        val popup = binding?.autoPlayPopupLayout ?: return
        // The setting carries an "s" suffix, so "10s" becomes 10.
        var secondsLeft = Common.parseIntZero(Common.getAutoPlayEpisodeTime(this)?.removeSuffix("s"))
        popup.root.visibility = View.VISIBLE
        // Runs at once, then every second: with 10 it shows 10s down to 1s, one per second, and
        // the eleventh run, about ten seconds after the end, plays the next episode; 0 or less
        // plays it at once.
        handler.post(object : Runnable {
            override fun run() {
                if (secondsLeft <= 0) {
                    playSeriesFromEpisodesAdapter(Common.parseIntZero(next.id), next.title ?: "")
                    return
                }
                popup.tvNextEpisodeIn.text = "${next.title} in ${secondsLeft}s"
                secondsLeft--
                handler.postDelayed(this, 1000)
            }
        })
    }

    /** An episode chosen in the player's own episode list (or the next one): plays it. */
    fun playSeriesFromEpisodesAdapter(episodeID: Int, episodeName: String) {
        // Saves the current video first, since this activity finishes right after starting the
        // next one.
        savePosition()
        // The container extension comes from the season list; an id not in it passes null.
        val episode = Common.currentSeasonEpisodeList?.firstOrNull { it.id == episodeID.toString() }
        Common.playWithPlayerSeries(this, "", episodeID, "series", episode?.containerExtension, "0", episodeName, null, "")
        finish()
    }

    /** Where this movie or episode was left (ms), 0 when it wasn't watched. */
    private fun savedPosition(): Int {
        // Without a database handler playback starts at 0.
        val db = liveStreamDBHandler ?: return 0
        return if (isSeries) {
            // Series rows are matched by streamID among all series recent-watch rows, and the
            // elapsed time goes through parseIntZero.
            Common.parseIntZero(db.getAllSeriesRecentWatch("all").firstOrNull { it.streamID == streamID }?.seriesElapsedTime)
        } else {
            (db.getRecentWatchedByStreamID(Common.parseIntZero(streamID)).firstOrNull()?.movieElapsedTime ?: 0L).toInt()
        }
    }

    /** Saves where the video is, for continue watching, the info screens' progress and resuming. */
    private fun savePosition() {
        val video = binding?.mVideoView ?: return
        // With no positive duration nothing is saved.
        if (video.duration <= 0) return
        val episode = Common.currentSeasonEpisodeList?.firstOrNull { it.id == streamID }
        // Position is stored in ms and duration in seconds: at 1,234,567 ms of a 5,400,000 ms
        // video it stores 1234567 and 5400.
        liveStreamDBHandler?.addToRecentWatch(if (isSeries) "series" else "movie", streamID, episode?.seriesId,
            episode?.seasonNumber, episode?.containerExtension, video.currentPosition.toLong(), video.duration / 1000L)
        AppConst.shouldNotifyContinueWatchingAdapter = true
        AppConst.isBackPressedFromPlayerScreen = true
    }

    private fun showPlayState() {
        val b = binding ?: return
        b.ivPlay.visibility = if (b.mVideoView.isPlaying) View.GONE else View.VISIBLE
        b.ivPause.visibility = if (b.mVideoView.isPlaying) View.VISIBLE else View.GONE
    }

    private fun time(ms: Int): String {
        val s = ms / 1000
        // Example: 3,725,000 ms gives 3725 s, shown as 1:02:05; 125,000 ms gives 02:05.
        return if (s >= 3600) String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
        else String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
    }

    override fun onResume() {
        super.onResume()
        handler.post(showProgress)
    }

    override fun onPause() {
        super.onPause()
        // Stops the refresh loop, then saves, so moving the app to the background also keeps the
        // position.
        handler.removeCallbacks(showProgress)
        savePosition()
        binding?.mVideoView?.pause()
        showPlayState()
    }

    override fun onDestroy() {
        // The null token removes every pending runnable, the progress loop and any auto-play
        // countdown, before the video is released.
        handler.removeCallbacksAndMessages(null)
        binding?.mVideoView?.release()
        super.onDestroy()
    }
}
