package com.galvalio.smartersprolive.player

import com.galvalio.smartersprolive.activity.BaseActivity
import com.galvalio.smartersprolive.utils.Common

/**
 * The VOD/series player screen. Only what the episodes list calls on it is here; the players issue
 * builds the screen (and declares it in the manifest, which Common.playWithPlayerSeries waits for).
 */
open class SmartersPlayerIJK : BaseActivity() {

    /** An episode chosen in the player's own episode list: plays it. */
    fun playSeriesFromEpisodesAdapter(episodeID: Int, episodeName: String) {
        val episode = Common.currentSeasonEpisodeList?.firstOrNull { it.id == episodeID.toString() }
        Common.playWithPlayerSeries(this, "", episodeID, "series", episode?.containerExtension, "0", episodeName, null, "")
    }
}
