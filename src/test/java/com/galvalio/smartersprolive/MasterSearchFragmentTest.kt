/*
 * Checks Search on the dashboard after a full import from the local panel. searchFor types a term
 * and waits until either a new results adapter has rows or the no-result view shows. Results are
 * read position by position, scrolling each one into view, and the tests check which activity and
 * extras each result opens. Favourites toggled from a result's popup must appear in the first
 * Movies and Series rows. A result from a locked category must ask for the PIN first. Popups are
 * reached by reflection on the search adapter's private fields.
 */
package com.galvalio.smartersprolive

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.activity.APPInPurchaseActivity
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.LiveTVChannelPlayerActivityIJK
import com.galvalio.smartersprolive.activity.MoviesInfoActivity
import com.galvalio.smartersprolive.activity.SeriesInfoActivity
import com.galvalio.smartersprolive.adapter.MasterSearchAdapter
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.fragment.MasterSearchFragment
import com.galvalio.smartersprolive.fragment.MoviesFragment
import com.galvalio.smartersprolive.fragment.SeriesFragment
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

/** Dashboard → Search over the imported live channels, movies and series. */
@RunWith(RobolectricTestRunner::class)
class MasterSearchFragmentTest {
    private val panel = PanelServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var dashboard: DashboardTVActivity

    @Before
    fun importPlaylist() {
        AppConst.TMDB_BASE_URL = panel.tmdbUrl()
        dashboard = Screens.importedDashboard(panel.url())
    }

    @After
    fun stopPanel() = panel.stop()

    private fun db() = LiveStreamDBHandler(context)

    /**
     * Returns null when no fragment of type T is present, and also when more than one is.
     */
    private inline fun <reified T> shown() = dashboard.supportFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

    private fun searchView() = shown<MasterSearchFragment>()!!.requireView()
    private fun results() = searchView().findViewById<RecyclerView>(R.id.rv_searched_records)!!
    private fun noResult() = searchView().findViewById<View>(R.id.container_no_content)!!

    /** Chooses Search in the top menu and types [term] into its field, waiting for what it then shows. */
    private fun searchFor(term: String) {
        dashboard.findViewById<View>(R.id.tab_search)!!.performClick()
        assertTrue(Screens.idleUntil { shown<MasterSearchFragment>()?.isResumed == true })
        // The adapter is captured before typing, because results count as new only once the
        // adapter has been replaced. An empty term ends the wait at once, and so does a visible
        // no-result view.
        val before = results().adapter
        searchView().findViewById<EditText>(R.id.et_search)!!.setText(term)
        assertTrue(Screens.idleUntil {
            term.isEmpty() || noResult().visibility == View.VISIBLE || (results().adapter !== before && results().childCount > 0)
        })
    }

    /**
     * Scrolls to the position first, so items beyond the screen get a view holder that can be
     * read.
     */
    private fun item(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        Screens.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun name(poster: View) = poster.findViewById<TextView>(R.id.tv_movie_name)!!.text.toString()
    /**
     * Walks every adapter position, so results off screen are included, in adapter order.
     */
    private fun shownResults() = (0 until results().adapter!!.itemCount).map { name(item(results(), it)) }
    private fun result(name: String) = item(results(), shownResults().indexOf(name))
    private fun heart(view: View) = view.findViewById<View>(R.id.iv_add_to_fav)!!.visibility == View.VISIBLE

    private fun popup(field: String) = (MasterSearchAdapter::class.java.getDeclaredField(field).apply { isAccessible = true }
        .get(results().adapter) as PopupWindow).contentView

    /** Long-press on the result, then the popup's favourites button. */
    private fun toggleFavourite(name: String, expectedLabel: String) {
        result(name).performLongClick()
        assertTrue(Screens.idleUntil { popup("popupWindow").findViewById<TextView>(R.id.tv_add_to_fav)!!.text == expectedLabel })
        popup("popupWindow").findViewById<View>(R.id.cl_add_to_fav)!!.performClick()
        assertTrue(Screens.idleUntil { heart(result(name)) == (expectedLabel == "Add to Favourites") })
    }

    /** Chooses a section's tab and returns the titles and poster names of its rows once they show. */
    private fun sectionRows(tab: Int, section: Class<out Fragment>): List<Pair<String, List<String>>> {
        dashboard.findViewById<View>(tab)!!.performClick()
        val rows = { dashboard.supportFragmentManager.fragments.firstOrNull { section.isInstance(it) && it.isResumed }?.view
            ?.findViewById<RecyclerView>(R.id.rv_main_content) }
        assertTrue(Screens.idleUntil { (rows()?.childCount ?: 0) > 0 })
        val list = rows()!!
        return (0 until list.adapter!!.itemCount).map { i ->
            val row = item(list, i)
            val posters = row.findViewById<RecyclerView>(R.id.mainRecyclerView)!!
            row.findViewById<TextView>(R.id.category_name)!!.text.toString() to (0 until posters.adapter!!.itemCount).map { name(item(posters, it)) }
        }
    }

    private fun movieRows() = sectionRows(R.id.tab_movies, MoviesFragment::class.java)
    private fun seriesRows() = sectionRows(R.id.tab_series, SeriesFragment::class.java)

    @Test
    fun typingPartOfANameListsTheMatchingChannelsMoviesAndSeriesAndOpensThem() {
        searchFor("la")
        // "la" matches "Adult Late", "Last Signal" and "Flat Share"; the channel is listed first,
        // then the movie, then the series.
        assertEquals(listOf("Adult Late", "Last Signal", "Flat Share"), shownResults())

        result("Last Signal").performClick()
        val movie = shadowOf(dashboard).nextStartedActivity
        assertEquals(MoviesInfoActivity::class.java.name, movie.component!!.className)
        assertEquals("203", movie.getStringExtra("streamID"))
        assertEquals("10", movie.getStringExtra("categoryID"))

        result("Flat Share").performClick()
        val series = shadowOf(dashboard).nextStartedActivity
        assertEquals(SeriesInfoActivity::class.java.name, series.component!!.className)
        assertEquals("303", series.getStringExtra("seriesID"))

        // a channel plays only once the app is bought
        result("Adult Late").performClick()
        assertEquals(APPInPurchaseActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        Screens.setPaid()
        result("Adult Late").performClick()
        val player = shadowOf(dashboard).nextStartedActivity
        assertEquals(LiveTVChannelPlayerActivityIJK::class.java.name, player.component!!.className)
        assertEquals("108", player.getStringExtra("streamID"))
    }

    @Test
    fun aTermMatchingNothingShowsTheNoResultStateAndAnEmptyTermShowsNothing() {
        searchFor("LA")
        // The upper-case term yields the same three results, so matching ignores case.
        assertEquals(3, results().adapter!!.itemCount)
        searchFor("zzz")
        assertEquals(View.VISIBLE, noResult().visibility)
        assertEquals(listOf("No results found"), Screens.texts(noResult()))
        assertEquals(View.GONE, results().visibility)
        searchFor("")
        // An empty term hides both the results and the no-result view.
        assertEquals(View.GONE, noResult().visibility)
        assertEquals(View.GONE, results().visibility)
    }

    @Test
    fun favouritesChangedFromAResultsPopupShowInTheMoviesAndSeriesRowsAndAChannelsPopupShowsItsFullGuide() {
        // Category titles are recorded before any favourite is added, so they can be compared
        // afterwards.
        val movieCategories = movieRows().map { it.first }
        val seriesCategories = seriesRows().map { it.first }
        searchFor("la")
        toggleFavourite("Last Signal", "Add to Favourites")
        toggleFavourite("Flat Share", "Add to Favourites")
        // The favourites row comes first and carries its count in its title; the rows after it
        // must keep the original order.
        Screens.idleUntil { movieRows()[0].first == "Favorites(1)" }
        assertEquals("Favorites(1)" to listOf("Last Signal"), movieRows()[0])
        assertEquals(movieCategories, movieRows().drop(1).map { it.first })
        Screens.idleUntil { seriesRows()[0].first == "Favorites(1)" }
        assertEquals("Favorites(1)" to listOf("Flat Share"), seriesRows()[0])
        assertEquals(seriesCategories, seriesRows().drop(1).map { it.first })

        // removed again from the search results: the rows go
        searchFor("la")
        toggleFavourite("Last Signal", "Remove from Favourites")
        Screens.idleUntil { movieRows()[0].first != "Favorites(1)" }
        // After the last movie favourite is removed, the Movies rows return to the original titles
        // and the database holds no vod favourites.
        assertEquals(movieCategories, movieRows().map { it.first })
        assertTrue(db().getAllFavourites("vod", Common.getUserID(context)).isEmpty())

        // a channel's popup: its favourite, and its full guide instead of details
        searchFor("la")
        toggleFavourite("Adult Late", "Add to Favourites")
        assertEquals(listOf("108"), db().getAllFavourites("live", Common.getUserID(context)).map { it.streamID.toString() })
        result("Adult Late").performLongClick()
        val details = popup("popupWindow").findViewById<TextView>(R.id.tv_view_details)!!
        // For a channel, the popup's details entry reads "View Full EPG".
        assertTrue(Screens.idleUntil { details.text == "View Full EPG" })
        popup("popupWindow").findViewById<View>(R.id.cl_view_details)!!.performClick()
        val table = popup("popupWindowEPG").findViewById<TableLayout>(R.id.table_layout)!!
        val guide = db().getEPG("adult2.example").map { it.title }
        assertTrue(guide.isNotEmpty())
        assertTrue(Screens.idleUntil { table.childCount == guide.size + 1 })
        // The table has one more row than there are programmes, so rows from index 1 are compared,
        // using each row's third cell (index 2) as the title.
        assertEquals(guide, (1 until table.childCount).map { Screens.texts((table.getChildAt(it) as TableRow).getChildAt(2)).single() })
    }

    @Test
    fun aResultOfALockedCategoryAsksForThePinBeforeItOpens() {
        // Locks category 10, the category that Last Signal opens with, and stores PIN 1234 for
        // user demo.
        for ((table, values) in listOf(
            "password_status" to mapOf("category_id" to "10", "status" to AppConst.PASSWORD_SET),
            "parental_password" to mapOf("user_detail" to "demo", "password" to "1234"))) {
            db().writableDatabase.insert(table, null, ContentValues().apply {
                values.forEach { (k, v) -> put(k, v) }
                put("user_id", Common.getUserID(context))
            })
        }
        dashboard = Screens.start(Intent(context, DashboardTVActivity::class.java)) as DashboardTVActivity
        searchFor("la")
        // Only the locked movie shows the lock overlay; the series result does not.
        assertEquals(View.VISIBLE, result("Last Signal").findViewById<View>(R.id.container_lock)!!.visibility)
        assertEquals(View.GONE, result("Flat Share").findViewById<View>(R.id.container_lock)!!.visibility)

        result("Last Signal").performClick()
        val dialog = Screens.latestDialog()!!
        fun enter(pin: String) {
            listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4).forEachIndexed { i, id -> dialog.findViewById<EditText>(id)!!.setText(pin[i].toString()) }
            dialog.findViewById<View>(R.id.btn_save)!!.performClick()
        }
        enter("9999")
        assertEquals("Incorrect Pin", ShadowToast.getTextOfLatestToast())
        // A wrong PIN shows a toast and starts nothing; the right one starts movie 203 and closes
        // the dialog.
        assertNull(shadowOf(dashboard).nextStartedActivity)
        enter("1234")
        assertEquals("203", shadowOf(dashboard).nextStartedActivity.getStringExtra("streamID"))
        assertFalse(dialog.isShowing)
    }
}
