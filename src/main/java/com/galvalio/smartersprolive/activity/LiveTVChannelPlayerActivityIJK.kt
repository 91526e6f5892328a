/*
 * Runs the full-screen live player: it loads the intent's category channels with their current
 * programmes, lists them over the video and starts the intent's channel. play() is the single path
 * to a new stream: it sets the video path, shows the current and next EPG entries, records the
 * channel in recently watched and raises the AppConst flag the dashboard reads on resume to
 * refresh its Recently watched count. The next/previous buttons, channel keys and list clicks all
 * end in play(), and the video view is released on destroy.
 */
package com.galvalio.smartersprolive.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galvalio.smartersprolive.adapter.LiveTVChannelsAdapter
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common

/**
 * The full-screen live player: the channel (extras streamID, categoryID, channel_name) plays over the list of its
 * category's channels, with its current and next programmes; picking another channel, or the next/previous channel
 * (buttons and the remote's channel keys), plays it.
 */
class LiveTVChannelPlayerActivityIJK : BaseActivity() {
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null
    private var liveStreamDBHandler: LiveStreamDBHandler? = null
    /**
     * The stream ID now playing; playNext finds the current position from it.
     */
    var selectedChannelStreamID: String? = null
    private var channels = ArrayList<LiveStreamsDBModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveTvchannelPlayerIjkBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        liveStreamDBHandler = LiveStreamDBHandler(this)
        selectedChannelStreamID = intent.getStringExtra("streamID")
        // Falls back to an empty list when there is no database handler.
        channels = (liveStreamDBHandler?.getAllLiveStreasWithCategoryId(intent.getStringExtra("categoryID"), "live") ?: ArrayList())
            .also { Common.setProgrammesNow(this, liveStreamDBHandler, it) }
        val player = binding!!.layoutSmartersPlayerLiveIjk
        player.rvChannels.adapter = LiveTVChannelsAdapter(this, channels, "player", liveStreamDBHandler, lifecycleScope)
        player.llPlayerHeaderFooter.visibility = View.VISIBLE
        player.rlEpisodesBox.visibility = View.VISIBLE
        player.llNextChannel.setOnClickListener { playNext(1) }
        player.llPreviousChannel.setOnClickListener { playNext(-1) }
        // When the requested stream is not in the category list, a bare model holding only its ID
        // and the intent's channel name is played.
        play(channels.firstOrNull { it.streamId == selectedChannelStreamID }
            ?: LiveStreamsDBModel().apply { streamId = selectedChannelStreamID; name = intent.getStringExtra("channel_name") })
    }

    override fun onDestroy() {
        binding?.layoutSmartersPlayerLiveIjk?.videoView?.release()
        super.onDestroy()
    }

    /**
     * Only channel up and down are consumed here; every other key, including Back, goes to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_CHANNEL_UP -> playNext(1)
            KeyEvent.KEYCODE_CHANNEL_DOWN -> playNext(-1)
            else -> return super.onKeyDown(keyCode, event)
        }
        return true
    }

    fun getBillingSharedPreference(): SharedPreferences? = getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, MODE_PRIVATE)

    fun handleChannelClick(position: Int, channel: LiveStreamsDBModel?) {
        if (channel != null) play(channel)
    }

    /** Plays the channel [step] places on in the list (after the last comes the first, before the first the last). */
    private fun playNext(step: Int) {
        if (channels.isEmpty()) return
        // indexOfFirst gives -1 when the current stream is not listed, so next goes to index 0 and
        // previous to floorMod(-2, n), the second to last. With 5 channels at index 4, +1 wraps to
        // 0.
        play(channels[Math.floorMod(channels.indexOfFirst { it.streamId == selectedChannelStreamID } + step, channels.size)])
    }

    /** Plays the channel's stream, shows its programme now and next, and records it as recently watched. */
    private fun play(channel: LiveStreamsDBModel) {
        val player = binding!!.layoutSmartersPlayerLiveIjk
        selectedChannelStreamID = channel.streamId
        player.videoView.setVideoPath(Common.getLiveStreamUrl(this, channel.streamId))
        val now = System.currentTimeMillis()
        val programmes = (liveStreamDBHandler?.getEPG(channel.epgChannelId) ?: ArrayList())
            .filter { Common.epgTimeConverter(it.stop, this) > now }
        // With no programme the line is just the channel name; otherwise it reads name, colon,
        // title.
        player.tvCurrentProgram.text = listOfNotNull(channel.name, programmes.getOrNull(0)?.title).joinToString(": ")
        player.tvNextProgram.text = programmes.getOrNull(1)?.title ?: ""
        val timeFormat = Common.timeFormat(this)
        player.tvNextProgramTime.text = programmes.getOrNull(1)?.let {
            timeFormat.format(Common.epgTimeConverter(it.start, this)) + " - " + timeFormat.format(Common.epgTimeConverter(it.stop, this))
        } ?: ""
        player.tvCurrentTime.text = timeFormat.format(now)
        // The limit comes from the login preferences, with AppConst.recentlyWatchedLimitLive as
        // the default.
        liveStreamDBHandler?.addToLiveRecentlyWatched(channel.streamId, getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
            .getInt(AppConst.LOGIN_PREF_RECENTLY_WATCHED_LIMIT_LIVE, AppConst.recentlyWatchedLimitLive))
        // Read and cleared by the dashboard's resumeLive, which then refreshes its Recently
        // watched row.
        AppConst.shouldNotifyLiveCategoriesAdapterForChannelHistory = true
    }
}
