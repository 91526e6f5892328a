/*
 * Checks the login-then-import flow against a local panel server and what the import writes to the
 * app's SQLite database. Each test logs in with the demo account through importAfterLogin. That
 * helper waits for Login to finish, runs an optional hook and then reaches the Import screen. The
 * tests then read tables back through rows and compare them with the panel's catalogue JSON. One
 * test covers a full import and a second import for the same user; the other covers a panel that
 * stops answering.
 */
package com.galvalio.smartersprolive

import android.content.Context
import android.content.Intent
import android.view.View
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.ImportDataActivity
import com.galvalio.smartersprolive.activity.LoginActivity
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.utils.AppConst
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.PanelServer

@RunWith(RobolectricTestRunner::class)
class ImportDataActivityTest {
    /**
     * JUnit builds a new test-class instance for every test, so every test gets its own panel;
     * stopPanel shuts it down after each one.
     */
    private val panel = PanelServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stopPanel() = panel.stop()

    /** Logs in with the demo account at Login and returns the Import screen it opens. */
    private fun importAfterLogin(beforeImport: () -> Unit = {}): ImportDataActivity {
        return importAfterLogin(Screens.reach<LoginActivity>(), beforeImport)
    }

    /**
     * Takes an already open Login screen so that a relaunched Login can be reused for a second
     * import. beforeImport runs after Login is finishing but before Import is reached, so a change
     * made there applies only once the login step is done.
     */
    private fun importAfterLogin(login: LoginActivity, beforeImport: () -> Unit = {}): ImportDataActivity {
        Screens.logIn(login, panel.url(), "demo", "demo123")
        Screens.idleUntil { login.isFinishing }
        beforeImport()
        return Screens.reach<ImportDataActivity>(login)
    }

    /**
     * Runs raw SQL on the live-stream database and turns each result row into its columns joined
     * with "|", with null columns as empty strings. For example, a row ("live", status) becomes
     * "live|" followed by the status. generateSequence stops at the first null, which is when
     * moveToNext returns false, and use closes the cursor.
     */
    private fun rows(sql: String): List<String> =
        LiveStreamDBHandler(context).readableDatabase.rawQuery(sql, null).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "" } else null }.toList()
        }

    /**
     * Sorted so it can be compared with sorted database rows whatever order the import inserted
     * them in; whole lists are compared, so missing or duplicate entries still fail.
     */
    private fun catalogue(key: String, field: String) =
        panel.catalogue().getAsJsonArray(key).map { it.asJsonObject.get(field).asString }.sorted()

    @Test
    fun importStoresThePlaylistAndOpensTheDashboard() {
        // A full import can take a while, so the dashboard is given up to 120 seconds to appear.
        Screens.reach<DashboardTVActivity>(importAfterLogin(), timeoutMs = 120_000)

        assertEquals(catalogue("live_categories", "category_name"), rows("SELECT category_name FROM live_categories").sorted())
        assertEquals(catalogue("vod_categories", "category_name"), rows("SELECT category_name FROM movie_categories").sorted())
        assertEquals(catalogue("series_categories", "category_name"), rows("SELECT category_name FROM series_categories").sorted())
        // Live channels and movies share the streams table and are told apart only by stream_type.
        assertEquals(catalogue("live_streams", "stream_id"), rows("SELECT stream_id FROM streams WHERE stream_type='live'").sorted())
        assertEquals(catalogue("vod_streams", "stream_id"), rows("SELECT stream_id FROM streams WHERE stream_type='movie'").sorted())
        assertEquals(catalogue("series", "name"), rows("SELECT name FROM series_streams").sorted())
        // The epg row is filtered out here because only the three catalogue types are checked;
        // ORDER BY type yields live, movies, series, which matches the expected list.
        assertEquals(listOf("live", "movies", "series").map { "$it|${AppConst.DOWNLOADED_STATUS}" }, rows("SELECT type, status FROM import_status WHERE type<>'epg' ORDER BY type"))
        // Exact counts are expected: 6 recent movie rows and 4 recent series rows.
        assertEquals(listOf("movies|6", "series|4"), rows("SELECT type, COUNT(*) FROM recent_info GROUP BY type ORDER BY type"))
        // Exactly one EPG source is expected: named after the user, of type panel, with the
        // xmltv.php URL built from the panel URL and the demo credentials.
        assertEquals(listOf("demo|panel|${panel.url()}/xmltv.php?username=demo&password=demo123"),
            rows("SELECT name, source_type, url FROM epg_sources"))

        // the same user again: the tables are refilled, not added to
        val before = rows("SELECT COUNT(*) FROM streams") + rows("SELECT COUNT(*) FROM series_streams") +
            rows("SELECT COUNT(*) FROM live_categories") + rows("SELECT COUNT(*) FROM epg_sources")
        val loginAgain = Screens.start(Intent(context, LoginActivity::class.java)) as LoginActivity
        Screens.reach<DashboardTVActivity>(importAfterLogin(loginAgain), timeoutMs = 120_000)
        // Equal counts after the second import show the tables were refilled; appending would have
        // doubled every count.
        assertEquals(before, rows("SELECT COUNT(*) FROM streams") + rows("SELECT COUNT(*) FROM series_streams") +
            rows("SELECT COUNT(*) FROM live_categories") + rows("SELECT COUNT(*) FROM epg_sources"))
    }

    @Test
    fun whenThePanelStopsAnsweringEveryTypeFailsAndThePlaylistIsEmpty() {
        // The panel is silenced in the hook, after the login step has finished, so only the
        // import's own requests meet a panel that does not answer.
        val import = importAfterLogin { panel.setAnswering(false) }
        Screens.idleUntil(60_000) { Screens.latestDialog() != null }
        assertEquals(listOf("Playlist is Empty"), Screens.texts(Screens.latestDialog()!!.findViewById(R.id.tv_title)))
        // There is no epg filter here, so exactly these three rows, all marked failed, must be
        // present in import_status.
        assertEquals(listOf("live", "movies", "series").map { "$it|${AppConst.FAILED_STATUS}" }, rows("SELECT type, status FROM import_status ORDER BY type"))
        assertEquals(View.VISIBLE, import.findViewById<View>(R.id.viewDialogShadow)!!.visibility)
    }
}
