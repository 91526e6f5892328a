/*
 * Tests SeriesInfoActivity opened straight from an Intent, with no Dashboard in between. Setup
 * saves the demo user with its playlist marked as imported and copies the panel catalogue's series
 * into the database. The screen's extras are then built from the same stored rows that the posters
 * use. Each open waits for the loading shimmer to go and for 2 s more. The tests then compare the
 * texts shown in a view's subtree with the catalogue's seasons, episodes, cast and related series.
 */
package com.galvalio.smartersprolive

import android.content.ContentValues
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.activity.APPInPurchaseActivity
import com.galvalio.smartersprolive.activity.SeriesInfoActivity
import com.galvalio.smartersprolive.callback.GetSeriesStreamCallback
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.google.gson.Gson
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.PanelServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class SeriesInfoActivityTest {
    /**
     * A new panel for each test instance, which stopPanel stops.
     */
    private val panel = PanelServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var db: LiveStreamDBHandler

    @Before
    fun importedUser() {
        AppConst.TMDB_BASE_URL = panel.tmdbUrl()
        Screens.saveUser("demo", "demo", "demo123", panel.url(), imported = true)
        db = LiveStreamDBHandler(context)
        // Parses the catalogue's series array with Gson into GetSeriesStreamCallback rows and
        // stores them, so getAllSeriesIDs below finds them without running the Import screen.
        db.addAllSeriesStreams(Gson().fromJson(panel.catalogue().get("series"), Array<GetSeriesStreamCallback>::class.java).toList())
    }

    @After
    fun stopPanel() = panel.stop()

    /** The series screen as the series posters open it (their extras), once its info has loaded. */
    private fun open(seriesID: Int): SeriesInfoActivity {
        // first throws when the id is not among the stored series.
        val s = db.getAllSeriesIDs().first { it.seriesID == seriesID }
        // Each extra is copied from the stored row. seriesID goes in as a String, the same form
        // the poster click sends in SeriesFragmentTest.
        val intent = Intent(context, SeriesInfoActivity::class.java).putExtra("num", s.num).putExtra("name", s.name)
            .putExtra("streamType", s.streamType).putExtra("seriesID", s.seriesID.toString()).putExtra("cover", s.cover)
            .putExtra("plot", s.plot).putExtra("cast", s.cast).putExtra("director", s.director).putExtra("genre", s.genre)
            .putExtra("releaseDate", s.releaseDate).putExtra("lastModified", s.last_modified).putExtra("rating", s.rating)
            .putExtra("categoryID", s.categoryId).putExtra("youtubeTrailer", s.youTubeTrailer)
            .putExtra("backdrop", s.backdrop).putExtra("position", s.toString())
        return opened(Screens.start(intent) as SeriesInfoActivity)
    }

    private fun opened(screen: SeriesInfoActivity): SeriesInfoActivity {
        // Waiting for the shimmer to be GONE keeps the test from reading a screen that is only
        // half filled.
        assertTrue(Screens.idleUntil { screen.findViewById<View>(R.id.shimmer_layout)!!.visibility == View.GONE })
        // The condition is always false, so this simply gives the lists that fill in afterwards 2
        // s of looper time.
        Screens.idleUntil(2_000) { false }
        return screen
    }

    private fun texts(screen: SeriesInfoActivity, id: Int) = Screens.texts(screen.findViewById<View>(id))

    /**
     * Searches only attached children, so the text must be in a row that is laid out; first throws
     * when no row holds it.
     */
    private fun item(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in Screens.texts(it) }

    @Test
    fun showsTheSeriesItsSeasonsEpisodesAndRelatedSeries() {
        val screen = open(301)

        assertEquals(listOf("Harbour Detectives"), texts(screen, R.id.tv_movie_name))
        assertEquals(listOf("2 Seasons"), texts(screen, R.id.tv_movie_duration))
        // With no watch history, the button reads Watch Now and points at the first episode.
        assertEquals(listOf("Watch Now", "S1:E1"), texts(screen, R.id.cl_watch_now))
        assertEquals(listOf("Season 1"), texts(screen, R.id.cl_seasons))
        assertEquals(listOf("Episodes (2)"), texts(screen, R.id.tv_episodes))
        assertEquals(listOf("Harbour Detectives - S01E01", "45m", "7.0", "Episode 1 of season 1.",
            "Harbour Detectives - S01E02", "45m", "7.0", "Episode 2 of season 1."), texts(screen, R.id.rv_episodes))
        assertEquals(listOf("Actor C", "Inspector Hale", "Actor D", "Sergeant Moss"), texts(screen, R.id.rv_cast_and_crew))
        // The related list holds both Crime series, including the open one.
        val related = screen.findViewById<RecyclerView>(R.id.rv_related_series)!!
        assertEquals(listOf("Harbour Detectives", "Cold Files"),
            (0 until related.childCount).flatMap { Screens.texts(related.getChildAt(it).findViewById(R.id.tv_movie_name)) })

        // Play, as a user who has not paid: the purchase screen
        screen.findViewById<View>(R.id.cl_watch_now)!!.performClick()
        // The user was never marked paid (setPaid is not called), so Play opens the purchase
        // screen. Reading nextStartedActivity also consumes that Intent, which leaves the related
        // click's Intent next.
        assertEquals(APPInPurchaseActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // a related series opens in its turn
        item(related, "Cold Files").performClick()
        // next() starts the Intent from the related click, since the purchase Intent was already
        // taken above.
        val coldFiles = opened(Screens.next(screen) as SeriesInfoActivity)
        // The new screen shows the related series' own title and episodes, not those of the first
        // screen.
        assertEquals(listOf("Cold Files"), texts(coldFiles, R.id.tv_movie_name))
        assertEquals(listOf("Cold Files - S01E01", "45m", "7.0", "Episode 1 of season 1.",
            "Cold Files - S01E02", "45m", "7.0", "Episode 2 of season 1."), texts(coldFiles, R.id.rv_episodes))
    }

    @Test
    fun resumesTheEpisodeWatchedSwitchesSeasonsAndShowsASeriesWithoutSeasons() {
        // S2:E1 watched to its middle (22:30 of 45:00)
        db.writableDatabase.insert("recent_watch", null, ContentValues().apply {
            put("type", "series"); put("stream_id", "5003"); put("series_id", "301")
            // 1350000 ms elapsed against a 2700 s duration is 1350 s of 2700 s, so the bars below
            // read 50.
            put("elapsed_time", "1350000"); put("duration_sec", "2700"); put("user_id", Common.getUserID(context))
        })
        val screen = open(301)
        // The history row for stream 5003 makes the button resume S2:E1 rather than start at
        // S1:E1.
        assertEquals(listOf("Resume", "S2:E1"), texts(screen, R.id.cl_watch_now))
        assertEquals(50, screen.findViewById<ProgressBar>(R.id.pb_button_recent_watch)!!.progress)
        // On open, the season of the watched episode is selected, not Season 1.
        assertEquals(listOf("Season 2"), texts(screen, R.id.cl_seasons))
        val watched = item(screen.findViewById(R.id.rv_episodes)!!, "Harbour Detectives - S02E01")
        assertEquals(50, watched.findViewById<ProgressBar>(R.id.pb_watched_episode)!!.progress)
        // An episode with no history keeps its bar INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, item(screen.findViewById(R.id.rv_episodes)!!, "Harbour Detectives - S02E02")
            .findViewById<View>(R.id.pb_watched_episode)!!.visibility)

        // Seasons: the popup lists them; choosing Season 1 lists its episodes
        screen.findViewById<View>(R.id.cl_seasons)!!.performClick()
        // The seasons list sits in a PopupWindow, reached as the application's latest popup.
        val seasons = shadowOf(context).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_seasons)!!
        // The popup's list binds after it is shown, so the test waits until both season rows are
        // attached.
        Screens.idleUntil { seasons.childCount == 2 }
        assertEquals(listOf("Season 1", "Season 2"), Screens.texts(seasons))
        item(seasons, "Season 1").performClick()
        // Gives the chosen season's episodes time to load and bind.
        Screens.idleUntil(2_000) { false }
        assertEquals(listOf("Season 1"), texts(screen, R.id.cl_seasons))
        assertEquals(listOf("Harbour Detectives - S01E01", "Harbour Detectives - S01E02"),
            texts(screen, R.id.rv_episodes).filter { it.startsWith("Harbour") })
        // Switching seasons changes only the listed episodes; the button still resumes S2:E1.
        assertEquals(listOf("Resume", "S2:E1"), texts(screen, R.id.cl_watch_now))

        // a series the panel has no seasons for: no seasons button, no episodes row, no resume label
        panel.catalogue().getAsJsonArray("series")[3].asJsonObject.apply { add("seasons", JsonArray()); add("episodes", JsonArray()) }
        // Opens the catalogue entry emptied just above; index 3 of the series array is Office
        // Hours, 304.
        val empty = open(304)
        assertEquals(listOf("Office Hours"), texts(empty, R.id.tv_movie_name))
        // With no seasons there is no episode to resume or point at, so the label is just Watch
        // Now.
        assertEquals(listOf("Watch Now"), texts(empty, R.id.cl_watch_now))
        for (id in listOf(R.id.cl_seasons, R.id.tv_episodes, R.id.rv_episodes)) {
            // All three views are GONE, not INVISIBLE.
            assertEquals(View.GONE, empty.findViewById<View>(id)!!.visibility)
        }
    }
}
