/*
 * Robolectric tests of XMLTV guide downloads into the epg table. Each test logs in to a stub panel
 * and waits for the background download of the panel's guide, source ref 1. It then checks the
 * stored rows with raw SQL. Extra sources are added as local file URLs through EPG settings, which
 * the test reaches by focusing the settings list and sending D-pad Right. The tests cover storage
 * per day and per server timezone, a refresh replacing rows, a malformed or deleted file failing,
 * which source Live TV shows, and statuses kept per source.
 */
package com.galvalio.smartersprolive

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.LoginActivity
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.fragment.EPGSettingsFragment
import com.galvalio.smartersprolive.fragment.LiveFragment
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import stubs.PanelServer
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** The XMLTV guide of the default EPG source, downloaded and parsed into the epg table. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class EPGDownloadTest {
    /**
     * Each test instance gets its own stub panel, and stopPanel shuts it down after the test.
     */
    private val panel = PanelServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Today's UTC date as yyyyMMdd, which prefixes the stored start and stop strings, for example
     * 20250101060000.
     */
    private val today = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.BASIC_ISO_DATE)

    @After
    fun stopPanel() = panel.stop()

    /** From the app's start: Routing, Login with the demo account, Import, until the Dashboard shows. */
    private fun dashboardAfterLogin(): DashboardTVActivity {
        return loginAgain(Screens.reach<LoginActivity>())
    }

    private fun loginAgain(login: LoginActivity = Screens.start(Intent(context, LoginActivity::class.java)) as LoginActivity): DashboardTVActivity {
        Screens.logIn(login, panel.url(), "demo", "demo123")
        // The 120-second limit gives the whole import time to finish before the Dashboard appears.
        return Screens.reach<DashboardTVActivity>(login, timeoutMs = 120_000)
    }

    /**
     * Each row becomes its columns joined by "|", with nulls written as empty strings, for example
     * "news1.example|12". generateSequence ends at the first null, which comes once the cursor has
     * no more rows.
     */
    private fun rows(sql: String): List<String> =
        LiveStreamDBHandler(context).use { db ->
            db.readableDatabase.rawQuery(sql, null).use { c ->
                generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "" } else null }.toList()
            }
        }

    /**
     * Reads the stored status for kind "epg" and the given source ref, such as
     * AppConst.DOWNLOADED_STATUS or FAILED_STATUS.
     */
    private fun epgStatus(ref: String) = LiveStreamDBHandler(context).use { it.getdateDBStatus("epg", ref).status }

    /** Waits until the guide of source [ref] has ended in [status] (downloads run in the background). */
    private fun guideEnds(ref: String, status: String) =
        assertTrue(Screens.idleUntil(30_000) { epgStatus(ref) == status })

    /**
     * Selects only today's Morning programme of news1.example, so the copies from other days are
     * excluded.
     */
    private fun morning() = rows("SELECT title, description, start, stop, source_ref FROM epg WHERE channel_id='news1.example'" +
            " AND start LIKE '$today%' AND title LIKE '%Morning' ORDER BY start")

    private fun epgOf(channel: String) = panel.catalogue().getAsJsonObject("epg").getAsJsonArray(channel).map { it.asJsonObject }

    /**
     * For example, utc("060000") is today at 06:00:00 UTC in epoch milliseconds.
     */
    private fun utc(hhmmss: String) = LocalDateTime.parse(today + hhmmss, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
        .toInstant(ZoneOffset.UTC).toEpochMilli()

    /**
     * Runs main-looper tasks due within 600 ms of virtual time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** Settings, its EPG entry focused and entered (Right), as the remote does. */
    private fun epgSettings(): EPGSettingsFragment {
        val settings = Screens.start(Intent(context, SettingsActivity::class.java)) as SettingsActivity
        idle()
        // Row 1 of the settings list is the EPG entry.
        settings.binding!!.rvSettings.findViewHolderForAdapterPosition(1)!!.itemView.requestFocus()
        idle()
        Thread.sleep(160)
        settings.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        settings.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
        idle()
        // The cast fails if the second container holds any fragment other than EPG settings.
        return settings.supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments) as EPGSettingsFragment
    }

    /** A guide file holding [programmes] (XMLTV). */
    private fun guideFile(programmes: String) = File.createTempFile("guide", ".xml").apply { writeText("<?xml version=\"1.0\"?>\n<tv>$programmes</tv>") }

    /**
     * The programme runs from 2000 to 2099, so it is on now whenever the test runs.
     */
    private fun allDayNews() = guideFile("<programme start=\"20000101000000 +0000\" stop=\"20991231000000 +0000\" channel=\"news1.example\">" +
            "<title>All Day News</title></programme>")

    /** EPG settings: "Add EPG Source" with [file]'s guide, made default (which downloads it). */
    private fun addDefaultSource(epg: EPGSettingsFragment, file: File) {
        epg.requireView().findViewById<View>(R.id.btn_add_epg_source).performClick()
        idle()
        Screens.latestDialog()!!.apply {
            findViewById<EditText>(R.id.et_source_name).setText("My guide")
            // File.toURI gives a file: URL, for example file:/tmp/guide123.xml.
            findViewById<EditText>(R.id.et_source_url).setText(file.toURI().toString())
            // Turning default on is what starts this source's download.
            findViewById<SwitchCompat>(R.id.switch_default).isChecked = true
            findViewById<View>(R.id.btn_save).performClick()
        }
    }

    /**
     * Returns null while the row is not laid out, so callers poll it inside idleUntil.
     */
    private fun sourceRow(epg: EPGSettingsFragment, position: Int) =
        epg.requireView().findViewById<RecyclerView>(R.id.rv_epg_sources).findViewHolderForAdapterPosition(position)?.itemView

    /** A Dashboard opened anew, Live TV with Example News 24 focused: the texts of its channel rows and small EPG window. */
    private fun liveTv(): List<String> {
        val dashboard = Screens.start(Intent(context, DashboardTVActivity::class.java)) as DashboardTVActivity
        dashboard.binding!!.tabLive.performClick()
        fun live() = dashboard.supportFragmentManager.fragments.filterIsInstance<LiveFragment>().firstOrNull()
        assertTrue(Screens.idleUntil { (live()?.binding?.rvChannels?.childCount ?: 0) > 0 })
        val list = live()!!.binding!!.rvChannels
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Example News 24" in Screens.texts(it) }.requestFocus()
        // Collects the texts of the whole fragment, including the small EPG window of the focused
        // channel.
        return Screens.texts(live()!!.requireView())
    }

    @Test
    fun importDownloadsThePanelsGuideAndStoresItsProgrammesWhichLiveTvShows() {
        val dashboard = dashboardAfterLogin()
        // Ref "1" is the panel's own source, which the import downloads.
        guideEnds("1", AppConst.DOWNLOADED_STATUS)

        val channels = panel.catalogue().getAsJsonArray("live_streams").map { it.asJsonObject.get("epg_channel_id").asString }
            .filter { panel.catalogue().getAsJsonObject("epg").has(it) }.distinct().sorted()
        // The expected count for each channel is three times its guide entries, for example 4
        // entries give "news1.example|12".
        assertEquals(channels.map { "$it|${epgOf(it).size * 3}" }, // yesterday, today and tomorrow
            rows("SELECT channel_id, COUNT(*) FROM epg WHERE source_ref='1' GROUP BY channel_id ORDER BY channel_id"))
        assertEquals(listOf("Example News 24 Morning|Morning programme on Example News 24.|${today}060000|${today}120000|1"), morning())
        // With the panel's default timezone, the stored string converts to the same instant read
        // as UTC.
        assertEquals(utc("060000"), Common.epgTimeConverter("${today}060000", context))

        // Live TV lists the channel with the stored programme on now
        val now = System.currentTimeMillis()
        // substring(8, 14) takes HHmmss out of yyyyMMddHHmmss, and last picks the latest programme
        // that has already started.
        val onNow = epgOf("news1.example").last { utc(it.get("start").asString.substring(8, 14)) <= now }.get("title").asString
        dashboard.binding!!.tabLive.performClick()
        assertTrue(Screens.idleUntil {
            val list = dashboard.supportFragmentManager.fragments.filterIsInstance<LiveFragment>().firstOrNull()?.binding?.rvChannels
            list != null && (0 until list.childCount).any { Screens.texts(list.getChildAt(it)).containsAll(listOf("Example News 24", onNow)) }
        })
    }

    @Test
    fun theGuideIsStoredOnThePanelsClockShiftedBackToItsTimeAndARefreshReplacesIt() {
        // a panel in India writes its guide with +0530 (the same instants as the UTC guide)
        panel.catalogue().getAsJsonObject("server_info").addProperty("timezone", "Asia/Kolkata")
        epgOf("news1.example").first { it.get("title").asString.endsWith("Morning") }.apply {
            // 11:30 at +0530 is 06:00 UTC and 17:30 at +0530 is 12:00 UTC, the same instants as
            // the UTC guide.
            addProperty("start", "20250101113000 +0530")
            addProperty("stop", "20250101173000 +0530")
        }
        dashboardAfterLogin()
        guideEnds("1", AppConst.DOWNLOADED_STATUS)
        val stored = morning().single().split("|")
        // The panel's clock is kept and the offset dropped, so 113000 is stored, not 060000.
        assertEquals(listOf("${today}113000", "${today}173000"), stored.subList(2, 4)) // the guide's own clock, offset dropped
        // With the server timezone set to Asia/Kolkata, the converter subtracts 5 h 30 min, giving
        // 06:00 and 12:00 UTC.
        assertEquals(listOf(utc("060000"), utc("120000")), stored.subList(2, 4).map { Common.epgTimeConverter(it, context) })

        // the panel's guide changes; refreshing it in EPG settings replaces the stored programmes
        val count = rows("SELECT COUNT(*) FROM epg")
        // Prefixing every title changes what the stub serves, so refreshed rows can be told apart
        // from the old ones.
        epgOf("news1.example").forEach { it.addProperty("title", "Breakfast " + it.get("title").asString) }
        val epg = epgSettings()
        epg.requireView().findViewById<View>(R.id.btn_refresh_epg_source).performClick()
        idle()
        Screens.latestDialog()!!.findViewById<View>(R.id.btn_refresh).performClick()
        // The test waits both for new titles to appear and for the status to return to downloaded,
        // so it never checks a refresh that is still running.
        assertTrue(Screens.idleUntil(30_000) { rows("SELECT COUNT(*) FROM epg WHERE title LIKE 'Breakfast%'").single() != "0" &&
                epgStatus("1") == AppConst.DOWNLOADED_STATUS })
        // An unchanged total count shows that the refresh replaced the rows rather than appending
        // to them.
        assertEquals(count, rows("SELECT COUNT(*) FROM epg"))
        assertEquals(listOf("0"), rows("SELECT COUNT(*) FROM epg WHERE channel_id='news1.example' AND title NOT LIKE 'Breakfast%'"))
    }

    @Test
    fun aMalformedOrUnreachableGuideEndsInXMLHelpersErrorAndTheAppGoesOn() {
        dashboardAfterLogin()
        guideEnds("1", AppConst.DOWNLOADED_STATUS)
        val panelGuide = rows("SELECT COUNT(*) FROM epg WHERE source_ref='1'")
        // Counts only XMLHelper's error lines, identified by their message prefix.
        fun errors() = ShadowLog.getLogsForTag("XMLHelper").filter { it.msg.startsWith("Exception in get() XMLHelper") }

        // a custom default source whose file is not XMLTV
        val file = guideFile("<programme start=\"20250101060000 +0000\" channel=\"news1.example\"><title>Cut")
        val epg = epgSettings()
        addDefaultSource(epg, file)
        // Ref "2" is the newly added source, and unclosed tags make its parse fail.
        guideEnds("2", AppConst.FAILED_STATUS)
        assertEquals(1, errors().size)
        // The source's row in EPG settings, position 1, shows "Failed".
        assertTrue(Screens.idleUntil(5_000) { sourceRow(epg, 1)?.let { "Failed" in Screens.texts(it) } == true })
        assertEquals(listOf("0"), rows("SELECT COUNT(*) FROM epg WHERE source_ref='2'"))
        // The failed source leaves the panel source's rows untouched.
        assertEquals(panelGuide, rows("SELECT COUNT(*) FROM epg WHERE source_ref='1'"))

        // the file is gone: the next import tries the default source again, fails, and the Dashboard still opens
        file.delete()
        // This time LoginActivity is started directly, and the import runs again.
        loginAgain()
        assertTrue(Screens.idleUntil(30_000) { errors().size == 2 })
        guideEnds("2", AppConst.FAILED_STATUS)
        // The second error's message names the missing file.
        assertTrue(errors()[1].msg.contains(file.name))
        assertEquals(listOf("0"), rows("SELECT COUNT(*) FROM epg WHERE source_ref='2'"))
    }

    @Test
    fun liveTvShowsTheDefaultSourcesGuideOnly() {
        dashboardAfterLogin()
        guideEnds("1", AppConst.DOWNLOADED_STATUS)
        val panelTitles = epgOf("news1.example").map { it.get("title").asString }
        val epg = epgSettings()
        addDefaultSource(epg, allDayNews())
        guideEnds("2", AppConst.DOWNLOADED_STATUS)
        // Only the default source's guide shows: the panel's titles are absent.
        liveTv().let { assertTrue(it.toString(), "All Day News" in it && it.none { title -> title in panelTitles }) }

        // the panel's source made default again: its guide, downloaded before, is the one shown
        sourceRow(epg, 0)!!.findViewById<View>(R.id.container_epg_source).performClick()
        idle()
        Screens.latestDialog()!!.apply {
            // Making the panel's source default again switches the guide back without a new
            // download.
            findViewById<SwitchCompat>(R.id.switch_default).isChecked = true
            findViewById<View>(R.id.btn_save).performClick()
        }
        liveTv().let { assertTrue(it.toString(), "All Day News" !in it && it.any { title -> title in panelTitles }) }
    }

    @Test
    fun aDownloadInEPGSettingsLeavesTheOtherSourcesStatusAsItWas() {
        dashboardAfterLogin()
        guideEnds("1", AppConst.DOWNLOADED_STATUS)
        val epg = epgSettings()
        addDefaultSource(epg, allDayNews())
        guideEnds("2", AppConst.DOWNLOADED_STATUS)
        // Both rows show "Downloaded", so downloading source 2 did not reset source 1's status.
        assertTrue(Screens.idleUntil(5_000) { (0..1).all { sourceRow(epg, it)?.let { row -> "Downloaded" in Screens.texts(row) } == true } })
    }
}
