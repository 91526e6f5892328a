/*
 * Robolectric tests of the Dashboard's Home screen, run against a stub panel server. They cover
 * the top picks, opening the info screens, favourites, continue watching, the parental PIN and the
 * premium offer. Each test starts from a Dashboard reached by importing the panel's playlist and
 * waits until the top picks list has children. It then drives the screen with view clicks and
 * D-pad key presses. Database rows are inserted directly, tagged with the current user's id, and a
 * new Dashboard is started so that it reads them.
 */
package com.galvalio.smartersprolive

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.activity.APPInPurchaseActivity
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.MoviesInfoActivity
import com.galvalio.smartersprolive.activity.SeriesInfoActivity
import com.galvalio.smartersprolive.adapter.TopPicksAdapter
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.PanelServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DashboardTVActivityTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own server, and stopPanel
     * shuts it down afterwards.
     */
    private val panel = PanelServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var dashboard: DashboardTVActivity

    /** The demo user logs in and imports the panel's playlist; Import opens the Dashboard. */
    @Before
    fun importPlaylist() {
        // This is set before the Dashboard opens, so TMDB requests made during the test reach the
        // stub server.
        AppConst.TMDB_BASE_URL = panel.tmdbUrl()
        dashboard = open(Screens.importedDashboard(panel.url()))
    }

    @After
    fun stopPanel() = panel.stop()

    private fun open(screen: DashboardTVActivity): DashboardTVActivity {
        // Blocks until the top picks RecyclerView has laid out at least one child, so no test
        // reads an empty list.
        Screens.idleUntil { topPicks(screen).childCount > 0 }
        return screen
    }

    private fun topPicks(screen: DashboardTVActivity = dashboard) = screen.findViewById<RecyclerView>(R.id.rv_top_added)!!
    /**
     * Reads the adapter's backing list, which holds every pick, including picks that are not on
     * screen.
     */
    private fun picks() = (topPicks().adapter as TopPicksAdapter).recentlyAddedList
    private fun pick(name: String): View {
        // A name that is not found gives -1 and the lookups below then fail, so callers pass names
        // taken from picks().
        val i = picks().indexOfFirst { it.name == name }
        // A RecyclerView binds holders only for laid-out positions, so the item must be scrolled
        // into view before its holder exists.
        topPicks().scrollToPosition(i)
        Screens.idleUntil { topPicks().findViewHolderForAdapterPosition(i) != null }
        return topPicks().findViewHolderForAdapterPosition(i)!!.itemView
    }
    private fun db() = LiveStreamDBHandler(context)

    /** D-pad down from the menu to the slider, then to the top picks (the rows below come into view). */
    private fun toTopPicks() = repeat(2) {
        // A real-time pause comes before each press. The KeyEvent passed is null, so the handler
        // gets only the key code, and two presses move from the menu to the slider and then to the
        // top picks.
        Thread.sleep(350)
        dashboard.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null)
    }

    @Test
    fun homeShowsTheCatalogueOpensInfoScreensAndBackAsksToExit() {
        val catalogue = panel.catalogue()
        // Gathers every movie and series name the stub serves, so that the next assertion fails if
        // a pick is not from the imported catalogue.
        val names = listOf("vod_streams", "series").flatMap { kind -> catalogue.getAsJsonArray(kind).map { it.asJsonObject.get("name").asString } }
        assertTrue(picks().isNotEmpty())
        assertTrue(picks().map { it.name }.toString(), picks().all { it.name in names })
        // The slider shows the first pick's title.
        assertEquals(picks()[0].name, dashboard.findViewById<TextView>(R.id.slider_movie_title)!!.text.toString())

        // Nothing watched yet: no continue watching row
        toTopPicks()
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.tv_Continue_watching)!!.visibility)

        val movie = picks().first { it.type == "movies" }
        pick(movie.name!!).performClick()
        // nextStartedActivity removes the Intent it returns, so the next call sees only later
        // launches.
        val info = shadowOf(dashboard).nextStartedActivity
        assertEquals(MoviesInfoActivity::class.java.name, info.component!!.className)
        assertEquals(movie.streamID, info.getStringExtra("streamID"))
        pick(picks().first { it.type == "series" }.name!!).performClick()
        assertEquals(SeriesInfoActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)

        Screens.pressBack(dashboard)
        // Back on Home opens a dialog, and the test checks that its window contains the text
        // "Exit".
        assertTrue("Exit" in Screens.texts(Screens.latestDialog()?.window?.decorView))
    }

    @Test
    fun aFocusedSeriesPickShowsItsReleaseDateAndSeasonsUnderItsName() {
        val series = picks().first { it.type == "series" }
        // The poster list carries the release date and season count that the focused-pick label
        // shows.
        val info = AppConst.homeFragmentPosterList.first { it.streamID == series.streamID }
        toTopPicks()
        pick(series.name!!).requestFocus()
        // Advances the main looper by 2 seconds of virtual time, so delayed updates to the name
        // and genre labels run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(series.name, dashboard.findViewById<TextView>(R.id.movie_name_top_pics)!!.text.toString())
        // Joined with spaces, for example releaseDate 2019 and seasons 3 give "2019 3 Seasons".
        assertEquals("${info.releaseDate} ${info.seasons} Seasons", dashboard.findViewById<TextView>(R.id.movie_genre_top_pics)!!.text.toString())
    }

    private fun heart(name: String) = pick(name).findViewById<View>(R.id.iv_add_to_fav)!!.visibility == View.VISIBLE

    private fun insert(table: String, vararg values: Pair<String, Any>) {
        db().writableDatabase.insert(table, null, ContentValues().apply {
            // Every value is stored as its string form, and user_id ties the row to the logged-in
            // user so that the Dashboard's per-user queries find it.
            values.forEach { (k, v) -> put(k, v.toString()) }
            put("user_id", Common.getUserID(context))
        })
    }

    @Test
    fun favouritesAndContinueWatchingShowWhatTheDatabaseHoldsAcrossRecreation() {
        val movie = picks().first { it.type == "movies" }
        pick(movie.name!!).performLongClick()
        // The popup is a private adapter field read by reflection, so renaming that field breaks
        // this test.
        val popup = (TopPicksAdapter::class.java.getDeclaredField("popupWindow").apply { isAccessible = true }
            .get(topPicks().adapter) as PopupWindow).contentView
        // The label reads "Add to Favourites" only while the movie is not yet a favourite, which
        // is why the click below adds it.
        Screens.idleUntil { popup.findViewById<TextView>(R.id.tv_add_to_fav)!!.text == "Add to Favourites" }
        popup.findViewById<View>(R.id.cl_add_to_fav)!!.performClick()
        Screens.idleUntil { heart(movie.name!!) }
        // The favourite is stored under type "vod" with the pick's stream id and category.
        assertEquals(1, db().checkFavourite(movie.streamID!!.toInt(), movie.categoryID, "vod", Common.getUserID(context)).size)

        // Watched as the player records it; the Dashboard made again shows both
        insert("recent_watch", "type" to "movie", "stream_id" to movie.streamID!!, "movie_elapsed_time" to 60000, "movie_duration" to 600)
        // A Dashboard started anew must rebuild both the heart and the continue watching row from
        // the database alone.
        dashboard = open(Screens.start(Intent(context, DashboardTVActivity::class.java)) as DashboardTVActivity)
        assertTrue(Screens.idleUntil { heart(movie.name!!) })
        val continueWatching = dashboard.findViewById<RecyclerView>(R.id.rv_main_content)!!
        Screens.idleUntil { continueWatching.childCount > 0 }
        // Exactly one item is expected, the single recent_watch row inserted above.
        assertEquals(1, continueWatching.adapter!!.itemCount)
        assertTrue(movie.name in Screens.texts(continueWatching))
        toTopPicks()
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.tv_Continue_watching)!!.visibility)
    }

    @Test
    fun anItemOfALockedCategoryAsksForThePinAndRefusesAWrongOne() {
        val movie = picks().first { it.type == "movies" }
        // The category locked and the PIN set, as the parental control settings store them
        insert("password_status", "category_id" to movie.categoryID!!, "status" to AppConst.PASSWORD_SET)
        // PIN 1234 is stored for user_detail demo, the account the import logged in with.
        insert("parental_password", "user_detail" to "demo", "password" to "1234")
        dashboard = open(Screens.start(Intent(context, DashboardTVActivity::class.java)) as DashboardTVActivity)

        pick(movie.name!!).performClick()
        val dialog = Screens.latestDialog()!!
        fun enter(pin: String) {
            // Each digit goes into its own box, et1 to et4 in order.
            listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4).forEachIndexed { i, id -> dialog.findViewById<EditText>(id)!!.setText(pin[i].toString()) }
            dialog.findViewById<View>(R.id.btn_save)!!.performClick()
        }
        enter("9999")
        assertEquals("Incorrect Pin", ShadowToast.getTextOfLatestToast())
        // No Intent was recorded, so the wrong PIN opened nothing.
        assertNull(shadowOf(dashboard).nextStartedActivity)
        enter("1234")
        assertEquals(MoviesInfoActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }

    @Test
    fun playingAsAnUnpaidUserOpensThePremiumOfferWhoseBuyIsAnsweredUnpaid() {
        // The slider's play button acts on the first pick, and this test needs that pick to be a
        // movie.
        assertEquals("movies", picks()[0].type)
        dashboard.findViewById<View>(R.id.button)!!.performClick()
        val offer = Screens.next(dashboard) as APPInPurchaseActivity
        offer.findViewById<View>(R.id.btn_buy)!!.performClick()
        assertEquals(context.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast())
        // After the refused purchase, the billing flag stored in the Dashboard's preferences stays
        // false.
        assertFalse(Common.getBillingP(dashboard.billingSharedPreference)!!)
    }
}
