package com.galvalio.smartersprolive.activity

import android.content.SharedPreferences
import android.os.Bundle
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
 * category's channels, with its current and next programmes; picking another channel plays it.
 */
class LiveTVChannelPlayerActivityIJK : BaseActivity() {
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null
    private var liveStreamDBHandler: LiveStreamDBHandler? = null
    var selectedChannelStreamID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveTvchannelPlayerIjkBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        liveStreamDBHandler = LiveStreamDBHandler(this)
        selectedChannelStreamID = intent.getStringExtra("streamID")
        val channels = liveStreamDBHandler?.getAllLiveStreasWithCategoryId(intent.getStringExtra("categoryID"), "live") ?: ArrayList()
        val player = binding!!.layoutSmartersPlayerLiveIjk
        player.rvChannels.adapter = LiveTVChannelsAdapter(this, channels, "player", liveStreamDBHandler, lifecycleScope)
        player.llPlayerHeaderFooter.visibility = View.VISIBLE
        player.rlEpisodesBox.visibility = View.VISIBLE
        play(channels.firstOrNull { it.streamId == selectedChannelStreamID }
            ?: LiveStreamsDBModel().apply { streamId = selectedChannelStreamID; name = intent.getStringExtra("channel_name") })
    }

    override fun onDestroy() {
        binding?.layoutSmartersPlayerLiveIjk?.videoView?.release()
        super.onDestroy()
    }

    fun getBillingSharedPreference(): SharedPreferences? = getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, MODE_PRIVATE)

    fun handleChannelClick(position: Int, channel: LiveStreamsDBModel?) {
        if (channel != null) play(channel)
    }

    /** Plays the channel's stream, shows its programme now and next, and records it as recently watched. */
    private fun play(channel: LiveStreamsDBModel) {
        val player = binding!!.layoutSmartersPlayerLiveIjk
        selectedChannelStreamID = channel.streamId
        player.videoView.setVideoPath(Common.getLiveStreamUrl(this, channel.streamId))
        val now = System.currentTimeMillis()
        val programmes = (liveStreamDBHandler?.getEPG(channel.epgChannelId) ?: ArrayList())
            .filter { Common.epgTimeConverter(it.stop, this) > now }
        player.tvCurrentProgram.text = listOfNotNull(channel.name, programmes.getOrNull(0)?.title).joinToString(": ")
        player.tvNextProgram.text = programmes.getOrNull(1)?.title ?: ""
        liveStreamDBHandler?.addToLiveRecentlyWatched(channel.streamId, getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
            .getInt(AppConst.LOGIN_PREF_RECENTLY_WATCHED_LIMIT_LIVE, AppConst.recentlyWatchedLimitLive))
        AppConst.shouldNotifyLiveCategoriesAdapterForChannelHistory = true
    }
}
