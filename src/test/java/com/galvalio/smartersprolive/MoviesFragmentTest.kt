/*
 * Drives the Dashboard's Movies tab under Robolectric and checks it against the stub panel's
 * catalogue JSON. It covers the category rows and their posters, the poster order after the sort
 * setting changes, the favourites row that appears and disappears in step with Home's top picks,
 * and PIN-locked categories. Every test starts from the Dashboard built in the @Before step,
 * except the locked-category test, which starts a new one after seeding the database. The helpers
 * read the screen by scrolling each RecyclerView to a position before reading it, so every item
 * has a bound view holder.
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
import com.galvalio.smartersprolive.activity.MoviesInfoActivity
import com.galvalio.smartersprolive.adapter.MoviePosterAdapter
import com.galvalio.smartersprolive.adapter.TopPicksAdapter
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.fragment.HomeFragment
import com.galvalio.smartersprolive.fragment.MoviesFragment
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.google.gson.JsonObject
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

@RunWith(RobolectricTestRunner::class)
class MoviesFragmentTest {
    private val panel = PanelServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var dashboard: DashboardTVActivity

    /** The demo user logs in and imports the panel's playlist; Import opens the Dashboard. */
    @Before
    fun importPlaylist() {
        // Set before the Dashboard is built, so any TMDB lookups made during the import use the
        // stub's URL.
        AppConst.TMDB_BASE_URL = panel.tmdbUrl()
        // The locked-category test replaces this with a Dashboard started after its database rows
        // are inserted.
        dashboard = Screens.importedDashboard(panel.url())
    }

    @After
    fun stopPanel() = panel.stop()

    /**
     * A getter, so the catalogue is read again on each access. The first test shows that the array
     * order is the expected on-screen row order.
     */
    private val categories get() = panel.catalogue().getAsJsonArray("vod_categories").map { it.asJsonObject }
    /**
     * Keeps catalogue order. An unknown category ID gives an empty list.
     */
    private fun moviesOf(categoryID: String) =
        panel.catalogue().getAsJsonArray("vod_streams").map { it.asJsonObject }.filter { it.get("category_id").asString == categoryID }
    private fun JsonObject.text(key: String) = get(key).asString

    /**
     * single() throws if the fragment is not attached or is attached twice, so callers must have
     * opened its tab first.
     */
    private fun <T> fragment(type: Class<T>) = dashboard.supportFragmentManager.fragments.filterIsInstance(type).single()

    /** Taps a top-menu tab and waits for its section to show (Movies: its rows). */
    private fun openTab(tab: Int) {
        // The !! fails at once if the tab ID is not in the Dashboard's layout.
        dashboard.findViewById<View>(tab)!!.performClick()
        // A lambda, so each poll looks the fragment up again.
        val movies = { dashboard.supportFragmentManager.fragments.filterIsInstance<MoviesFragment>().singleOrNull() }
        assertTrue(Screens.idleUntil {
            // For Movies, it waits until the fragment is resumed, its adapter has at least one
            // row, and at least one row is laid out. For any other tab, it waits until Movies is
            // no longer resumed or no longer exists. The assertTrue fails the test if the wait
            // gives up.
            if (tab == R.id.tab_movies) movies()?.isResumed == true && (rows().adapter?.itemCount ?: 0) > 0 && rows().childCount > 0
            else movies()?.isResumed != true
        })
    }

    /**
     * The view is looked up on every call, because reopening the tab can give the fragment a new
     * view.
     */
    private fun rows() = fragment(MoviesFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_main_content)!!

    private fun item(list: RecyclerView, position: Int): View {
        // Scrolling first lets an off-screen position get a view holder.
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        list.scrollToPosition(position)
        Screens.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        // The !! throws if the position never got bound during the wait.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun posters(row: View) = row.findViewById<RecyclerView>(R.id.mainRecyclerView)!!

    /** Each row's title and the names on its posters, as shown. */
    private fun shownRows(): List<Pair<String, List<String>>> = (0 until rows().adapter!!.itemCount).map { i ->
        val row = item(rows(), i)
        // Each category row holds its own horizontal poster list.
        val list = posters(row)
        // Pairs the row title with every poster name, scrolling each list through, so the result
        // compares directly with (category_name, movie names) pairs built from the catalogue.
        row.findViewById<TextView>(R.id.category_name)!!.text.toString() to
            (0 until list.adapter!!.itemCount).map { item(list, it).findViewById<TextView>(R.id.tv_movie_name)!!.text.toString() }
    }

    private fun poster(rowTitle: String, name: String): View {
        // indexOfFirst gives -1 when no row has this title, and item() then fails on that
        // position.
        val rowIndex = shownRows().indexOfFirst { it.first == rowTitle }
        val list = posters(item(rows(), rowIndex))
        // Scans from position 0, so the first poster with a matching name wins. first() throws if
        // none matches.
        val position = (0 until list.adapter!!.itemCount).first { item(list, it).findViewById<TextView>(R.id.tv_movie_name)!!.text == name }
        // Binds the position again, so the returned view is the current one after the scan
        // scrolled elsewhere.
        return item(list, position)
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as false.
     */
    private fun heart(view: View) = view.findViewById<View>(R.id.iv_add_to_fav)!!.visibility == View.VISIBLE

    /** Long-press on the poster, then the popup's favourites button. */
    private fun toggleFavourite(poster: View, expectedLabel: String) {
        // The long-press goes to the inner rl_outer view, which opens the adapter's popup.
        poster.findViewById<View>(R.id.rl_outer)!!.performLongClick()
        // The poster's parent is its row's RecyclerView. The casts fail if the view has been
        // detached.
        val adapter = (poster.parent as RecyclerView).adapter as MoviePosterAdapter
        // Reflection reads the adapter's private popupWindow field to reach the popup's content.
        // The field name must match the adapter.
        val popup = (MoviePosterAdapter::class.java.getDeclaredField("popupWindow").apply { isAccessible = true }
            .get(adapter) as PopupWindow).contentView
        // Waiting for the label shows that the popup offers the expected action: "Add to
        // Favourites" for a movie that is not yet a favourite, "Remove from Favourites" for one
        // that is.
        assertTrue(Screens.idleUntil { popup.findViewById<TextView>(R.id.tv_add_to_fav)!!.text == expectedLabel })
        popup.findViewById<View>(R.id.cl_add_to_fav)!!.performClick()
    }

    /**
     * A new handler on every call, over the app's database.
     */
    private fun db() = LiveStreamDBHandler(context)

    private fun insert(table: String, vararg values: Pair<String, Any>) {
        db().writableDatabase.insert(table, null, ContentValues().apply {
            // Every value is stored as its toString() text.
            values.forEach { (k, v) -> put(k, v.toString()) }
            // Put last, so it overrides any user_id in values. Rows are tied to the logged-in
            // user, which getAllFavourites filters on.
            put("user_id", Common.getUserID(context))
        })
    }

    @Test
    fun moviesListsTheCategoriesWithTheirPostersAndOpensMovieInfo() {
        // No favourites exist yet, so the expected list below has no favourites row.
        openTab(R.id.tab_movies)
        // The whole screen must equal every category, in order, each with its movies' names in
        // catalogue order, with no extra rows.
        assertEquals(categories.map { c -> c.text("category_name") to moviesOf(c.text("category_id")).map { it.text("name") } }, shownRows())

        // Needs at least two categories, the second holding at least two movies.
        val movie = moviesOf(categories[1].text("category_id"))[1]
        poster(categories[1].text("category_name"), movie.text("name")).performClick()
        // nextStartedActivity returns and removes the intent that the poster click started.
        val info = shadowOf(dashboard).nextStartedActivity
        assertEquals(MoviesInfoActivity::class.java.name, info.component!!.className)
        // The IDs travel as string extras.
        assertEquals(movie.text("stream_id"), info.getStringExtra("streamID"))
        assertEquals(movie.text("category_id"), info.getStringExtra("categoryID"))
    }

    @Test
    fun theSortOrderChosenInSettingsReordersThePostersWhenMoviesShowsAgain() {
        openTab(R.id.tab_movies)
        // The second category is the one whose posters are checked under each sort.
        val drama = categories[1]
        val movies = moviesOf(drama.text("category_id"))
        // The keys are stored sort codes: "1" puts the largest numeric added value first, "2"
        // sorts by name A–Z ignoring case, "3" by name Z–A, and "0" keeps catalogue order. mapOf
        // keeps insertion order, so "0" runs last.
        val orders = mapOf(
            "1" to movies.sortedByDescending { it.text("added").toLong() },
            "2" to movies.sortedBy { it.text("name").lowercase() },
            "3" to movies.sortedByDescending { it.text("name").lowercase() },
            "0" to movies)
        for ((sort, expected) in orders) {
            // as Settings → Sorting → Movies stores a choice
            Common.setVODSubCatSort(sort, dashboard)
            // Raises the flag that marks Movies as needing a re-sort. The wait below expects the
            // fragment to clear it once it has re-sorted.
            AppConst.setShouldNotifyMoviesSectionForSorting(true)
            // Leaving Movies and returning makes it resume with the new setting.
            openTab(R.id.tab_home)
            openTab(R.id.tab_movies)
            // The result is not asserted. If this wait times out, the comparison below fails
            // instead.
            Screens.idleUntil { !AppConst.shouldNotifyMoviesSectionForSorting && rows().childCount > 0 }
            // The sort code is the assertion message, so a failure names the order that broke.
            assertEquals(sort, expected.map { it.text("name") }, shownRows().first { it.first == drama.text("category_name") }.second)
        }
        // After every sort, the rows are still in catalogue order, so sorting reorders posters
        // only.
        assertEquals(categories.map { it.text("category_name") }, shownRows().map { it.first })
    }

    @Test
    fun addingAFavouriteShowsTheFavouritesRowAndRemovingTheLastHidesItWithHomeFollowing() {
        // Taken while Home is still the shown section. pickIndex is later bound on this same list.
        val topPicks = fragment(HomeFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_top_added)!!
        // Read once. pickIndex below is a position in this list.
        val picks = (topPicks.adapter as TopPicksAdapter).recentlyAddedList
        openTab(R.id.tab_movies)
        val action = categories[0].text("category_name")
        // a movie that Home's top picks show too
        val movie = moviesOf(categories[0].text("category_id")).first { m -> picks.any { it.streamID == m.text("stream_id") } }
        // Used to find the same movie in the category row, the favourites row and Home.
        val name = movie.text("name")

        // Long-presses the poster, checks the popup offers "Add to Favourites", and taps it.
        toggleFavourite(poster(action, name), "Add to Favourites")
        // runCatching treats an exception thrown while the rows rebind as "not yet", so the wait
        // goes on.
        Screens.idleUntil { runCatching { shownRows()[0].first == "Favorites(1)" }.getOrDefault(false) }
        // The favourites row comes first and its title carries the count.
        assertEquals("Favorites(1)" to listOf(name), shownRows()[0])
        // The heart shows on the original poster and, below, on the copy in the favourites row.
        assertTrue(Screens.idleUntil { heart(poster(action, name)) })
        assertTrue(heart(poster("Favorites(1)", name)))
        // The Dashboard tracks whether the movie favourites row is showing.
        assertTrue(dashboard.isMovieFavoritesRowShowing)

        // Home's top picks show the movie as a favourite too
        val pickIndex = picks.indexOfFirst { it.streamID == movie.text("stream_id") }
        openTab(R.id.tab_home)
        // Home's item shows the same movie's heart.
        assertTrue(Screens.idleUntil { heart(item(topPicks, pickIndex)) })

        // removed from the favourites row: the row goes, the category row and Home follow
        openTab(R.id.tab_movies)
        // Removed from the favourites row's own poster, not from the category row.
        toggleFavourite(poster("Favorites(1)", name), "Remove from Favourites")
        // Waits until the first row is the first category again, meaning the favourites row is
        // gone.
        Screens.idleUntil { runCatching { shownRows()[0].first == action }.getOrDefault(false) }
        assertEquals(categories.map { it.text("category_name") }, shownRows().map { it.first })
        assertFalse(heart(poster(action, name)))
        assertFalse(dashboard.isMovieFavoritesRowShowing)
        // The database row is deleted, not just hidden.
        assertTrue(db().getAllFavourites("vod", Common.getUserID(context)).isEmpty())
        openTab(R.id.tab_home)
        // Home's heart clears as well.
        assertTrue(Screens.idleUntil { !heart(item(topPicks, pickIndex)) })
    }

    @Test
    fun aLockedCategoryAsksForThePinRefusesAWrongOneAndKeepsItsFavouritesOutOfTheFavouritesRow() {
        // Needs at least three categories, each with at least one movie.
        val locked = categories[2]
        val open = categories[0]
        val lockedMovie = moviesOf(locked.text("category_id"))[0]
        val openMovie = moviesOf(open.text("category_id"))[0]
        // The category locked and the PIN set, as the parental control settings store them; a favourite in each category
        insert("password_status", "category_id" to locked.text("category_id"), "status" to AppConst.PASSWORD_SET)
        // The PIN stored here, "1234", is what the right entry below must match.
        insert("parental_password", "user_detail" to "demo", "password" to "1234")
        // One favourite in the locked category and one in an open one.
        for (m in listOf(lockedMovie, openMovie)) {
            insert("favourites", "type" to "vod", "stream_id" to m.text("stream_id"), "category_id" to m.text("category_id"), "name" to m.text("name"))
        }
        // A new Dashboard, so it reads the rows inserted above; the @Before one was built before
        // they existed.
        dashboard = Screens.start(Intent(context, DashboardTVActivity::class.java)) as DashboardTVActivity
        openTab(R.id.tab_movies)
        // Two favourites are stored but the row shows one: the locked category's favourite is left
        // out.
        assertEquals("Favorites(1)" to listOf(openMovie.text("name")), shownRows()[0])

        val poster = poster(locked.text("category_name"), lockedMovie.text("name"))
        // A lock overlay marks posters in a locked category.
        assertEquals(View.VISIBLE, poster.findViewById<View>(R.id.container_lock)!!.visibility)
        poster.performClick()
        // Tapping a locked poster opens a PIN dialog instead of starting the info screen.
        val dialog = Screens.latestDialog()!!
        fun enter(pin: String) {
            // One digit per field, so pin must have at least four characters.
            listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4).forEachIndexed { i, id -> dialog.findViewById<EditText>(id)!!.setText(pin[i].toString()) }
            dialog.findViewById<View>(R.id.btn_save)!!.performClick()
        }
        // A wrong PIN shows the "Incorrect Pin" toast, starts nothing and leaves the dialog open.
        enter("9999")
        assertEquals("Incorrect Pin", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(dashboard).nextStartedActivity)
        assertTrue(dialog.isShowing)
        // The right PIN starts the info screen for the locked movie and dismisses the dialog.
        enter("1234")
        val info = shadowOf(dashboard).nextStartedActivity
        assertEquals(MoviesInfoActivity::class.java.name, info.component!!.className)
        assertEquals(lockedMovie.text("stream_id"), info.getStringExtra("streamID"))
        assertFalse(dialog.isShowing)
    }
}
