/*
 * Runs a real import from the stub panel, then opens the movie info screen directly with the same
 * extras a poster passes. It checks the details from the panel and TMDB, the cast list, the
 * trailer handed to the YouTube player, moving to a related movie, a movie with no panel info, the
 * favourites toggle and the Watch now purchase prompt. open() waits until the related-movies list
 * has laid out items, so each test starts from a loaded screen. Each test starts its own panel and
 * stops it afterwards.
 */
package com.galvalio.smartersprolive

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.activity.APPInPurchaseActivity
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.ImportDataActivity
import com.galvalio.smartersprolive.activity.MoviesInfoActivity
import com.galvalio.smartersprolive.activity.YouTubePlayerActivity
import com.galvalio.smartersprolive.adapter.RelatedMoviesAdapter
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.utils.AppConst
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.PanelServer

@RunWith(RobolectricTestRunner::class)
class MoviesInfoActivityTest {
    private val panel = PanelServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()

    /** The demo user, logged in, with the panel's playlist imported (Import, as after Login). */
    @Before
    fun importPlaylist() {
        AppConst.TMDB_BASE_URL = panel.tmdbUrl()
        Screens.saveUser("demo", "demo", "demo123", panel.url())
        // Reaching the Dashboard, with up to 120 s allowed, shows that the import has finished.
        Screens.reach<DashboardTVActivity>(Screens.start(Intent(context, ImportDataActivity::class.java)), timeoutMs = 120_000)
    }

    @After
    fun stopPanel() = panel.stop()

    /**
     * Reads the movies the import stored. first() throws if that stream ID was not imported.
     */
    private fun movie(streamID: String) =
        LiveStreamDBHandler(context).getAllLiveMoviesStreamIDs("movie").first { it.streamId == streamID }

    /** The screen as the movie posters open it (MoviePosterAdapter's extras), once its info has loaded. */
    private fun open(m: LiveStreamsDBModel): MoviesInfoActivity {
        // The extras mirror MoviePosterAdapter's, with indexPosition fixed at "0".
        val info = Screens.start(Intent(context, MoviesInfoActivity::class.java)
            .putExtra("cover", m.streamIcon).putExtra("title", m.name).putExtra("streamID", m.streamId)
            .putExtra("streamType", m.streamType).putExtra("containerExtension", m.contaiinerExtension)
            .putExtra("categoryID", m.categoryId).putExtra("num", m.num).putExtra("url", m.url)
            .putExtra("indexPosition", "0").putExtra("movieRating", m.ratingFromTen)) as MoviesInfoActivity
        // The ?.let yields null, not true, while the adapter is still missing, so the wait
        // continues until the adapter exists and at least one related item is laid out.
        Screens.idleUntil { related(info)?.let { info.findViewById<RecyclerView>(R.id.rv_related_movies)!!.childCount > 0 } == true }
        return info
    }

    /**
     * A nullable cast: the result is null until the activity sets its adapter.
     */
    private fun related(info: MoviesInfoActivity) =
        info.findViewById<RecyclerView>(R.id.rv_related_movies)!!.adapter as RelatedMoviesAdapter?

    private fun visible(info: MoviesInfoActivity, id: Int) = info.findViewById<View>(id)!!.visibility == View.VISIBLE

    /**
     * Joins each row's columns with "|", with null read as "". For example, stream_id 201,
     * category_id 10, type vod and name Steel Harbor give "201|10|vod|Steel Harbor". use closes
     * the cursor.
     */
    private fun rows(sql: String): List<String> =
        LiveStreamDBHandler(context).readableDatabase.rawQuery(sql, null).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "" } else null }.toList()
        }

    @Test
    fun showsPanelAndTmdbInfoThenOpensTheTrailerAndARelatedMovie() {
        val info = open(movie("201"))
        val texts = Screens.texts(info)
        // The assertion message lists every text on screen, to show what was found instead.
        for (shown in listOf("Steel Harbor", "7.5", "2021-01-15", "1h 40m", "Action", "Director 1", "Plot of Steel Harbor.")) {
            assertTrue("$shown in $texts", shown in texts)
        }
        Screens.idleUntil { Screens.texts(info.findViewById(R.id.rv_cast_and_crew)).isNotEmpty() }
        // The cast entries alternate actor and character, in credit order.
        assertEquals(listOf("Actor A", "Captain Reyes", "Actor B", "Dock Master"), Screens.texts(info.findViewById(R.id.rv_cast_and_crew)))
        // Movie 201 is not in its own related list; from 202 at the end of this test, the list
        // likewise leaves out 202.
        assertEquals(listOf("Midnight Courier", "Last Signal"), related(info)!!.relatedMoviesList.map { it.name })

        info.findViewById<View>(R.id.cl_watch_trailer)!!.performClick()
        val trailer = Screens.next(info) as YouTubePlayerActivity
        // The trailer key goes over as an extra, and the player's WebView loads a URL containing
        // it.
        assertEquals("sTe3lHarb0r", trailer.intent.getStringExtra(AppConst.YOUTUBE_TRAILER))
        // The WebView is taken as the first child of the activity's content view.
        assertTrue(shadowOf(trailer.window.decorView.findViewById<View>(android.R.id.content).let {
            (it as android.view.ViewGroup).getChildAt(0) as WebView }).lastLoadedUrl!!.contains("sTe3lHarb0r"))

        // The first related item is Midnight Courier, so the next screen gets streamID "202".
        info.findViewById<RecyclerView>(R.id.rv_related_movies)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = Screens.next(info) as MoviesInfoActivity
        assertEquals("202", next.intent.getStringExtra("streamID"))
        Screens.idleUntil { "Plot of Midnight Courier." in Screens.texts(next) && related(next)?.relatedMoviesList != null }
        assertEquals(listOf("Steel Harbor", "Last Signal"), related(next)?.relatedMoviesList?.map { it.name })
    }

    @Test
    fun aMovieThePanelHasNoInfoForShowsWhatItsExtrasSay() {
        // Built by hand and never imported, so the panel has no info for stream 299.
        val unlisted = LiveStreamsDBModel().apply {
            streamId = "299"; name = "Unlisted Film"; streamType = "movie"; contaiinerExtension = "mkv"
            categoryId = "10"; num = "9"; url = ""; streamIcon = ""; ratingFromTen = "6"
        }
        val info = open(unlisted)
        val texts = Screens.texts(info)
        // The rating extra "6" is shown as "6.0".
        assertTrue(texts.toString(), texts.containsAll(listOf("Unlisted Film", "6.0")))
        // Without info, the loading shimmer, cast list and trailer button are all hidden.
        assertTrue(!visible(info, R.id.shimmer_layout) && !visible(info, R.id.rv_cast_and_crew) && !visible(info, R.id.cl_watch_trailer))
        // All three imported movies are listed, since none of them is 299.
        assertEquals(listOf("Steel Harbor", "Midnight Courier", "Last Signal"), related(info)!!.relatedMoviesList.map { it.name })
    }

    @Test
    fun favouritesToggleAndWatchNowAsksAnUnpaidUserToPurchase() {
        val info = open(movie("201"))
        val addToFav = info.findViewById<View>(R.id.cl_add_to_fav)!!
        addToFav.performClick()
        // The write is waited for before the table is read.
        Screens.idleUntil { rows("SELECT * FROM favourites").isNotEmpty() }
        // The row stores type "vod" along with the extras' stream and category IDs.
        assertEquals(listOf("201|10|vod|Steel Harbor"), rows("SELECT stream_id, category_id, type, name FROM favourites"))
        // A second tap on the same button removes the favourite.
        addToFav.performClick()
        Screens.idleUntil { rows("SELECT * FROM favourites").isEmpty() }
        assertEquals(emptyList<String>(), rows("SELECT * FROM favourites"))

        info.findViewById<View>(R.id.cl_watch_now)!!.performClick()
        // For this user, Watch now opens the purchase screen instead of playing.
        assertTrue(Screens.next(info) is APPInPurchaseActivity)
    }
}
