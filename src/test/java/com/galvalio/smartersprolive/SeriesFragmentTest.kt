/*
 * Exercises the Dashboard's Series tab on a landscape TV-sized screen, against a panel whose
 * catalogue JSON also gives the expected rows. Before each test the demo user imports the panel's
 * playlist, which ends on a DashboardTVActivity. The helpers click the Series tab, then scroll the
 * outer category list and each inner poster list so that view holders exist, and read back titles
 * and poster names in order. Favourites and parental locks are set in two ways: through the
 * poster's long-press popup and the PIN dialog, or by writing straight into the database before a
 * new Dashboard is started so that it reads them.
 */
package com.galvalio.smartersprolive

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.SeriesInfoActivity
import com.galvalio.smartersprolive.adapter.SeriesPosterAdapter
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.fragment.SeriesFragment
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.PanelServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class SeriesFragmentTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own panel, which stopPanel
     * stops.
     */
    private val panel = PanelServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Set by importPlaylist, then replaced in the locked-category test once that test has written
     * to the database.
     */
    private lateinit var dashboard: DashboardTVActivity

    /** The demo user logs in and imports the panel's playlist; Import opens the Dashboard. */
    @Before
    fun importPlaylist() {
        // Assigned before any screen is started, so the screens started below read the panel's
        // address rather than the default.
        AppConst.TMDB_BASE_URL = panel.tmdbUrl()
        dashboard = Screens.importedDashboard(panel.url())
    }

    @After
    fun stopPanel() = panel.stop()

    /**
     * Makes a new handler on each call; rows written through one handler are read back through the
     * next, as the assertions rely on.
     */
    private fun db() = LiveStreamDBHandler(context)

    /** Chooses Series in the top menu; returns its rows once they show. */
    private fun openSeries(screen: DashboardTVActivity = dashboard): RecyclerView {
        // Clicking the tab replaces the fragment later, so the SeriesFragment is looked up again
        // on every poll rather than once.
        screen.findViewById<View>(R.id.tab_series)!!.performClick()
        var rows: RecyclerView? = null
        assertTrue(Screens.idleUntil {
            rows = screen.supportFragmentManager.fragments.filterIsInstance<SeriesFragment>().firstOrNull()?.view
                ?.findViewById(R.id.rv_main_content)
            // Being visible is not enough: the list must also have laid out at least one row. If
            // that never happens, idleUntil gives up after its default 10 s and the assertion
            // fails.
            rows?.visibility == View.VISIBLE && rows!!.childCount > 0
        })
        return rows!!
    }

    private fun row(rows: RecyclerView, i: Int): View {
        // RecyclerView binds holders only for positions near the viewport, so the list is scrolled
        // first and the looper is run until the holder exists.
        rows.scrollToPosition(i)
        Screens.idleUntil { rows.findViewHolderForAdapterPosition(i) != null }
        return rows.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun posters(row: View): List<View> {
        // Each category row holds its own horizontal list of posters.
        val list = row.findViewById<RecyclerView>(R.id.mainRecyclerView)!!
        // Walks every adapter position, not only the attached children, so posters off screen are
        // read too; a row with no posters yields an empty list.
        return (0 until list.adapter!!.itemCount).map { j ->
            list.scrollToPosition(j)
            Screens.idleUntil { list.findViewHolderForAdapterPosition(j) != null }
            list.findViewHolderForAdapterPosition(j)!!.itemView
        }
    }

    private fun name(poster: View) = poster.findViewById<TextView>(R.id.tv_movie_name)!!.text.toString()

    /** Each row as shown: its title and the names on its posters. */
    private fun shown(rows: RecyclerView) = (0 until rows.adapter!!.itemCount).map { i ->
        val row = row(rows, i)
        // Pairs each row's title with its poster names, the same shape catalogueRows returns, so
        // the two compare directly with assertEquals.
        row.findViewById<TextView>(R.id.category_name)!!.text.toString() to posters(row).map { name(it) }
    }

    private fun poster(rows: RecyclerView, rowTitle: String, name: String): View {
        // The title must be among the shown rows; otherwise indexOfFirst gives -1 and no view
        // holder is found for it.
        val i = shown(rows).indexOfFirst { it.first == rowTitle }
        // first throws NoSuchElementException when no poster in that row has the name.
        return posters(row(rows, i)).first { name(it) == name }
    }

    /** The catalogue's series categories, each with the names of its series in the panel's order. */
    private fun catalogueRows(): List<Pair<String, List<String>>> {
        // Category ids are compared through asString, so an id written as a number in one place
        // and as a string in another still matches.
        val series = panel.catalogue().getAsJsonArray("series").map { it.asJsonObject }
        // Rows come out in the catalogue's category order, each with its series names in panel
        // order; a category with no series gets an empty list.
        return panel.catalogue().getAsJsonArray("series_categories").map { it.asJsonObject }.map { category ->
            category.get("category_name").asString to series.filter { it.get("category_id").asString == category.get("category_id").asString }
                .map { it.get("name").asString }
        }
    }

    private fun insert(table: String, vararg values: Pair<String, Any>) {
        db().writableDatabase.insert(table, null, ContentValues().apply {
            // Every value goes in as its toString(), so each column receives text whatever the
            // Kotlin type.
            values.forEach { (k, v) -> put(k, v.toString()) }
            // Each row is tagged with the id that Screens.saveUser stored through
            // Common.setUserID.
            put("user_id", Common.getUserID(context))
        })
    }

    /** Long-press on a poster, then the popup's favourite button once it tells what it will do. */
    private fun toggleFavourite(poster: View, label: Int) {
        poster.performLongClick()
        // The long-press opens a PopupWindow that the row's SeriesPosterAdapter holds.
        val adapter = (poster.parent as RecyclerView).adapter as SeriesPosterAdapter
        // The popup is reached through the adapter's private popupWindow field, read by
        // reflection; renaming that field breaks this helper.
        val popup = (SeriesPosterAdapter::class.java.getDeclaredField("popupWindow").apply { isAccessible = true }
            .get(adapter) as PopupWindow).contentView
        // Waiting until the label reads add_fav or remove_fav checks which action the click will
        // take before it is made.
        assertTrue(Screens.idleUntil { popup.findViewById<TextView>(R.id.tv_add_to_fav)!!.text == context.getString(label) })
        popup.findViewById<View>(R.id.cl_add_to_fav)!!.performClick()
    }

    /**
     * Compares every shown row with the catalogue, then opens Cold Files and checks its series
     * screen.
     */
    @Test
    fun seriesListsTheCategoriesAndPostersAndASeriesOpensWithItsSeasonsAndEpisodes() {
        val rows = openSeries()
        assertEquals(catalogueRows(), shown(rows))

        poster(rows, "Crime", "Cold Files").performClick()
        // The click starts SeriesInfoActivity from the Dashboard; next() builds the activity from
        // that Intent.
        val info = Screens.next(dashboard) as SeriesInfoActivity
        // The series id travels as a String extra; 302 is the id of Cold Files in the catalogue.
        assertEquals("302", info.intent.getStringExtra("seriesID"))
        assertTrue(Screens.idleUntil { info.findViewById<View>(R.id.shimmer_layout)!!.visibility == View.GONE })
        // The condition is always false, so idleUntil just runs the looper for 2 s and lets the
        // later updates land.
        Screens.idleUntil(2_000) { false }
        assertEquals(listOf("Cold Files"), Screens.texts(info.findViewById<View>(R.id.tv_movie_name)))
        assertEquals(listOf("Season 1"), Screens.texts(info.findViewById<View>(R.id.cl_seasons)))
        val episodes = Screens.texts(info.findViewById<View>(R.id.rv_episodes))
        // Uses containsAll because the list also holds the other texts of each episode row; the
        // list is passed as the message so a failure shows what was found.
        assertTrue(episodes.toString(), episodes.containsAll(listOf("Cold Files - S01E01", "Cold Files - S01E02")))
    }

    /**
     * Adding a favourite puts a Favorites(1) row above the catalogue rows, and removing the only
     * favourite drops that row again.
     */
    @Test
    fun aFavouriteAddsTheFavouritesRowOnTopAndRemovingTheLastTakesItAway() {
        val rows = openSeries()
        val flatShare = poster(rows, "Comedy", "Flat Share")
        toggleFavourite(flatShare, R.string.add_fav)
        // One row more than the catalogue has: the favourites row.
        assertTrue(Screens.idleUntil { rows.adapter!!.itemCount == catalogueRows().size + 1 })
        assertEquals(listOf("Favorites(1)" to listOf("Flat Share")) + catalogueRows(), shown(rows))
        // The poster in its own category row now shows the favourite mark.
        assertEquals(View.VISIBLE, poster(rows, "Comedy", "Flat Share").findViewById<View>(R.id.iv_add_to_fav)!!.visibility)
        // Flat Share is stored under series id 303 and category 21 for the current user, and
        // exactly one row matches.
        assertEquals(1, db().checkFavourite(303, "21", "series", Common.getUserID(context)).size)

        // The removal is made from the copy of the poster in the favourites row, whose popup
        // offers remove_fav.
        toggleFavourite(poster(rows, "Favorites(1)", "Flat Share"), R.string.remove_fav)
        assertTrue(Screens.idleUntil { rows.adapter!!.itemCount == catalogueRows().size })
        assertEquals(catalogueRows(), shown(rows))
        assertEquals(View.GONE, poster(rows, "Comedy", "Flat Share").findViewById<View>(R.id.iv_add_to_fav)!!.visibility)
        assertEquals(0, db().checkFavourite(303, "21", "series", Common.getUserID(context)).size)
    }

    @Test
    fun aLockedCategoryAsksForThePinAndKeepsItsSeriesOutOfTheFavouritesRow() {
        // Makes 301 (Harbour Detectives, in Crime, id 20) and 303 (Flat Share, category 21)
        // favourites before any new Dashboard starts.
        listOf(301 to "20", 303 to "21").forEach { (id, category) ->
            db().addToFavourite(FavouriteDBModel().apply { streamID = id; categoryID = category }, "series")
        }
        // Crime locked and the PIN set, as the parental control settings store them
        insert("password_status", "category_id" to "20", "status" to AppConst.PASSWORD_SET)
        // Stores the PIN under the user detail demo, the name saveUser gave the demo user.
        insert("parental_password", "user_detail" to "demo", "password" to "1234")
        // Starts a new Dashboard so that it reads the favourites and the lock just written; the
        // Dashboard from setup was built before them.
        dashboard = Screens.start(Intent(context, DashboardTVActivity::class.java)) as DashboardTVActivity
        val rows = openSeries()
        // Only one favourite is counted and shown, because 301 sits in the locked Crime category.
        assertEquals(listOf("Favorites(1)" to listOf("Flat Share")) + catalogueRows(), shown(rows))

        val locked = poster(rows, "Crime", "Harbour Detectives")
        // container_lock marks a poster of a locked category.
        assertEquals(View.VISIBLE, locked.findViewById<View>(R.id.container_lock)!!.visibility)
        locked.performClick()
        // The click shows a PIN dialog instead of opening the series.
        val dialog = Screens.latestDialog()!!
        fun enter(pin: String) {
            // Each of the four fields gets one character of pin, so pin must have at least four
            // characters.
            listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4).forEachIndexed { i, id -> dialog.findViewById<EditText>(id)!!.setText(pin[i].toString()) }
            dialog.findViewById<View>(R.id.btn_save)!!.performClick()
        }
        enter("9999")
        assertEquals("Incorrect Pin", ShadowToast.getTextOfLatestToast())
        // A wrong PIN starts nothing. nextStartedActivity also consumes the Intent, so the next
        // read sees only what comes after.
        assertNull(shadowOf(dashboard).nextStartedActivity)
        enter("1234")
        val info = shadowOf(dashboard).nextStartedActivity
        assertEquals(SeriesInfoActivity::class.java.name, info.component!!.className)
        // The right PIN opens the locked series itself, 301.
        assertEquals("301", info.getStringExtra("seriesID"))
    }

    /**
     * Stores a sort choice and its flag the way Settings would, then pauses and resumes the same
     * Dashboard.
     */
    @Test
    fun theSortingChosenInSettingsReordersThePostersWhenTheDashboardShowsAgain() {
        // Built through a controller rather than Screens.start, so this same Dashboard can be
        // paused and resumed below.
        val controller = Robolectric.buildActivity(DashboardTVActivity::class.java, Intent(context, DashboardTVActivity::class.java)).setup()
        val rows = openSeries(controller.get())
        // Before any sorting, Crime lists its series in panel order.
        assertEquals(listOf("Harbour Detectives", "Cold Files"), shown(rows).first { it.first == "Crime" }.second)

        // A - Z submitted in Settings' sorting dialog, then back to the Dashboard
        Common.setSeriesSubCatSort("2", context)
        // Raises the flag that the resumed Dashboard checks; the value 2 set above is the sort it
        // applies.
        AppConst.setShouldNotifySeriesSectionForSorting(true)
        // Pausing and resuming the same activity is what makes the Dashboard show again in this
        // test.
        controller.pause().resume()
        // Waits for the rows to show again with Crime in A to Z order: Cold Files before Harbour
        // Detectives.
        assertTrue(Screens.idleUntil { rows.visibility == View.VISIBLE && shown(rows).firstOrNull { it.first == "Crime" }?.second == listOf("Cold Files", "Harbour Detectives") })
        // The new order applies to every category, so Comedy is alphabetical as well.
        assertEquals(listOf("Flat Share", "Office Hours"), shown(rows).first { it.first == "Comedy" }.second)
    }
}
