/*
 * Plays movie and series streams from the panel through the app's own screens on a 960×540 dp
 * landscape configuration. It checks playback, resume positions, episode auto-play and the
 * purchase screen. streamLasts gives ShadowMediaPlayer a duration for each URL, and watch advances
 * the main looper's simulated clock so playback time passes. movieInfo and seriesInfo open the
 * info screens with extras read from the imported database. play builds the player from whatever
 * Intent a click started, and Screens.setPaid decides whether that click reaches the player or the
 * purchase screen.
 */
package com.galvalio.smartersprolive

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.activity.APPInPurchaseActivity
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.MoviesInfoActivity
import com.galvalio.smartersprolive.activity.SeriesInfoActivity
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.player.SmartersPlayerIJK
import com.galvalio.smartersprolive.player.SmartersPlayerIJKCore
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.PanelServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class SmartersPlayerIJKTest {
    private val panel = PanelServer.start(0)
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stopPanel() = panel.stop()

    /** The stand-in serves no video: Android's media player is told how long each stream of the panel lasts. */
    private fun streamLasts(url: String, seconds: Int) =
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(seconds * 1000, 0))

    /** The player, started from the Intent the app sent, once its stream is playing. */
    private fun play(intent: Intent): ActivityController<SmartersPlayerIJK> {
        // Fails early if the click opened some other screen instead of the player.
        assertEquals(SmartersPlayerIJK::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(SmartersPlayerIJK::class.java, intent).setup()
        // A stream that never starts fails here, not at a later position check.
        assertTrue(Screens.idleUntil { video(player).isPlaying })
        return player
    }

    private fun video(player: ActivityController<SmartersPlayerIJK>) = player.get().findViewById<SmartersPlayerIJKCore>(R.id.mVideoView)!!

    /**
     * Idling the main looper for a Duration moves Robolectric's clock forward by that much and
     * runs every task that falls due, so minutes of playback pass with no real waiting.
     */
    private fun watch(minutes: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))

    /**
     * first() throws NoSuchElementException when no row shows the text, and only rows already laid
     * out are searched.
     */
    private fun item(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in Screens.texts(it) }

    /** Movie info as the movie posters open it, once its info has loaded. */
    private fun movieInfo(streamID: String): MoviesInfoActivity {
        // Every extra below is copied from the imported database row; indexPosition is fixed at
        // "0".
        val m = LiveStreamDBHandler(context).getAllLiveMoviesStreamIDs("movie").first { it.streamId == streamID }
        val info = Screens.start(Intent(context, MoviesInfoActivity::class.java)
            .putExtra("cover", m.streamIcon).putExtra("title", m.name).putExtra("streamID", m.streamId)
            .putExtra("streamType", m.streamType).putExtra("containerExtension", m.contaiinerExtension)
            .putExtra("categoryID", m.categoryId).putExtra("num", m.num).putExtra("url", m.url)
            .putExtra("indexPosition", "0").putExtra("movieRating", m.ratingFromTen)) as MoviesInfoActivity
        // Waits both for the shimmer to hide and for the plot, "Plot of" followed by the movie's
        // name, to appear.
        assertTrue(Screens.idleUntil { info.findViewById<View>(R.id.shimmer_layout)!!.visibility == View.GONE && "Plot of ${m.name}." in Screens.texts(info) })
        return info
    }

    /** Series info as the series posters open it, once its seasons and episodes have loaded. */
    private fun seriesInfo(seriesID: Int): SeriesInfoActivity {
        val s = LiveStreamDBHandler(context).getAllSeriesIDs().first { it.seriesID == seriesID }
        val screen = Screens.start(Intent(context, SeriesInfoActivity::class.java).putExtra("num", s.num).putExtra("name", s.name)
            .putExtra("streamType", s.streamType).putExtra("seriesID", s.seriesID.toString()).putExtra("cover", s.cover)
            .putExtra("plot", s.plot).putExtra("categoryID", s.categoryId).putExtra("rating", s.rating)) as SeriesInfoActivity
        assertTrue(Screens.idleUntil { screen.findViewById<View>(R.id.shimmer_layout)!!.visibility == View.GONE })
        // The condition is never true, so this just idles for the full 2_000 given, letting the
        // episode list settle after the shimmer hides.
        Screens.idleUntil(2_000) { false }
        return screen
    }

    @Test
    fun watchNowPlaysTheMovieAndContinueWatchingResumesItWhereItWasStopped() {
        Screens.setPaid()
        Screens.importedDashboard(panel.url())
        val url = panel.url() + "/movie/demo/demo123/201.mp4"
        // 6000 s is 100 minutes, which the player shows below as 1:40:00.
        streamLasts(url, 6000)

        val info = movieInfo("201")
        info.findViewById<View>(R.id.cl_watch_now)!!.performClick()
        // The player is built from the exact Intent that Watch now sent, and its url must be the
        // movie's stream.
        val intent = shadowOf(info).nextStartedActivity
        assertEquals(url, intent.getStringExtra("url"))
        val player = play(intent)
        assertTrue("Steel Harbor" in Screens.texts(player.get()))

        // 50 of its 100 minutes watched, then the player is left
        watch(50)
        // 50 simulated minutes leave the position at 3000 s; integer division by 1000 drops any
        // sub-second drift.
        assertEquals(3000, video(player).currentPosition / 1000)
        assertTrue("1:40:00" in Screens.texts(player.get()))
        // pause() then stop() take the player through leaving it, and the Dashboard below must
        // then show the stopped position.
        player.pause().stop()

        val dashboard = Screens.start(Intent(context, DashboardTVActivity::class.java))
        val continueWatching = dashboard.findViewById<RecyclerView>(R.id.rv_main_content)!!
        assertTrue(Screens.idleUntil { continueWatching.childCount > 0 })
        val watched = item(continueWatching, "Steel Harbor")
        // 3000 of 6000 seconds gives 50 on the progress bar.
        assertEquals(50, watched.findViewById<ProgressBar>(R.id.progress_continue_watching)!!.progress)

        watched.findViewById<View>(R.id.rl_outer)!!.performClick()
        val resumed = play(shadowOf(dashboard).nextStartedActivity)
        assertEquals(url, resumed.get().intent.getStringExtra("url"))
        // Resuming must restart at the same 3000 s, not at zero.
        assertEquals(3000, video(resumed).currentPosition / 1000)
    }

    @Test
    fun anEpisodePlaysItsSeasonIsInTheEpisodesBoxAndTheNextStartsAfterTheAutoPlayTime() {
        Screens.setPaid()
        Screens.importedDashboard(panel.url())
        // The 20 s set here is the delay counted below and shown in the popup text.
        Common.setAutoPlayEpisodeTime(context, "20s")
        val first = panel.url() + "/series/demo/demo123/5001.mp4"
        val second = panel.url() + "/series/demo/demo123/5002.mp4"
        // Each episode is 2700 s, the 45m shown in the episodes box.
        streamLasts(first, 2700)
        streamLasts(second, 2700)

        val info = seriesInfo(301)
        item(info.findViewById(R.id.rv_episodes)!!, "Harbour Detectives - S01E01").performClick()
        val player = play(shadowOf(info).nextStartedActivity)
        assertEquals(first, player.get().intent.getStringExtra("url"))
        assertTrue("Harbour Detectives - S01E01" in Screens.texts(player.get()))

        player.get().findViewById<View>(R.id.ll_episodes)!!.performClick()
        val box = player.get().findViewById<View>(R.id.rl_episodes_box)!!
        // Waits for both episode rows before reading the whole box.
        Screens.idleUntil { player.get().findViewById<RecyclerView>(R.id.rv_episodes)!!.childCount == 2 }
        // Texts come in view order: the season, the episode count, then for each episode its
        // title, its 45m length, its 7.0 rating and its plot.
        assertEquals(listOf("Season 1", "Episodes (2)", "Harbour Detectives - S01E01", "45m", "7.0", "Episode 1 of season 1.",
            "Harbour Detectives - S01E02", "45m", "7.0", "Episode 2 of season 1."), Screens.texts(box))
        player.get().findViewById<View>(R.id.iv_back_episodes)!!.performClick()

        // to its end: the next episode is announced, and starts once the 20 s auto-play time has passed (UI frames make the simulated clock run a little behind)
        watch(44)
        // 44 of 45 minutes have passed; idleUntil keeps the clock running until the popup shows.
        val popup = player.get().findViewById<View>(R.id.auto_play_popup_layout)!!
        assertTrue(Screens.idleUntil { popup.visibility == View.VISIBLE })
        assertEquals(listOf("Harbour Detectives - S01E02 in 20s"), Screens.texts(popup))
        // 19 s is just under the 20 s delay, so nothing may have started yet; 2 s more pass it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19))
        assertNull(shadowOf(player.get()).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The second episode plays from the Intent the first player started, and the first player
        // must be finishing.
        val next = play(shadowOf(player.get()).nextStartedActivity)
        assertEquals(second, next.get().intent.getStringExtra("url"))
        assertTrue(player.get().isFinishing)
        // the episode watched to its end shows as watched in Series info
        assertEquals(listOf("5001|301|2700000|2700"), LiveStreamDBHandler(context).getAllSeriesRecentWatch("all")
            .map { "${it.streamID}|${it.seriesID}|${it.seriesElapsedTime}|${it.seriesDurationSec}" })

        // left part-way: Home's continue watching resumes the series on that episode, where it stopped
        watch(10)
        // Stopped after the 10 minutes watched just above, so the resume point checked at the end
        // is 600 s.
        next.pause().stop()
        val dashboard = Screens.start(Intent(context, DashboardTVActivity::class.java))
        val continueWatching = dashboard.findViewById<RecyclerView>(R.id.rv_main_content)!!
        assertTrue(Screens.idleUntil { continueWatching.childCount > 0 })
        item(continueWatching, "Harbour Detectives").findViewById<View>(R.id.rl_outer)!!.performClick()
        // The player may start some time after the click, so this waits for it; peek leaves the
        // intent queued for the nextStartedActivity call below.
        assertTrue(Screens.idleUntil { shadowOf(dashboard).peekNextStartedActivity() != null })
        val resumed = play(shadowOf(dashboard).nextStartedActivity)
        // Resumes on 5002, the episode last played, not on the first one.
        assertEquals(second, resumed.get().intent.getStringExtra("url"))
        assertEquals(600, video(resumed).currentPosition / 1000)
    }

    @Test
    fun anUnpaidUserGetsThePurchaseScreenAndNoPlayer() {
        // setPaid is not called, so the user stays unpaid.
        Screens.importedDashboard(panel.url())
        // Writes a recent-watch row for movie 201 straight into the database, so Continue watching
        // has an item without anything being played.
        LiveStreamDBHandler(context).addToRecentWatch("movie", "201", null, null, null, 60_000, 6000)
        val dashboard = Screens.start(Intent(context, DashboardTVActivity::class.java))
        val continueWatching = dashboard.findViewById<RecyclerView>(R.id.rv_main_content)!!
        assertTrue(Screens.idleUntil { continueWatching.childCount > 0 })
        item(continueWatching, "Steel Harbor").performClick()
        assertEquals(APPInPurchaseActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)

        val info = seriesInfo(301)
        item(info.findViewById(R.id.rv_episodes)!!, "Harbour Detectives - S01E01").performClick()
        assertEquals(APPInPurchaseActivity::class.java.name, shadowOf(info).nextStartedActivity.component!!.className)
        // The purchase intent was consumed above, so null here shows the click started nothing
        // else, and in particular no player.
        assertNull(shadowOf(info).nextStartedActivity)
    }
}
