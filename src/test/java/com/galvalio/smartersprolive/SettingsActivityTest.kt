/*
 * Drives SettingsActivity on a TV-sized screen the way a remote does. Focusing a row of the left
 * menu fills the second pane, D-pad Right moves into that pane, and for General Settings a second
 * Right opens the chosen row's page in the third pane. Each key press waits past the activity's
 * 150 ms D-pad pause, then runs the looper 600 ms so that delayed updates land. Choices are
 * checked three ways: in the stored preferences or database, in what a newly started
 * SettingsActivity shows, and in effects elsewhere. Those effects are the panel's last user agent,
 * the restarted Dashboard's colours and the cache at the next start.
 */
package com.galvalio.smartersprolive

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.LoginActivity
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.fragment.AboutFragment
import com.galvalio.smartersprolive.fragment.EPGSettingsFragment
import com.galvalio.smartersprolive.fragment.GeneralSettingsFragment
import com.galvalio.smartersprolive.fragment.ParentalControlFragment
import com.galvalio.smartersprolive.fragment.PlayerSettingsFragment
import com.galvalio.smartersprolive.fragment.SpeedTestFragment
import com.galvalio.smartersprolive.fragment.SwitchThemeFragment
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
import org.robolectric.shadows.ShadowToast
import stubs.PanelServer
import java.io.File
import java.time.Duration

/** Settings on a TV screen (960x540 dp). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class SettingsActivityTest {
    /**
     * A new panel for each test instance, which stopPanel stops.
     */
    private val panel = PanelServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stopPanel() = panel.stop()

    /** Logs in with the demo account (Login saves it and imports its playlist from the stand-in), then opens Settings. */
    private fun settingsOfImportedUser(): SettingsActivity {
        val login = Screens.start(Intent(context, LoginActivity::class.java))
        Screens.logIn(login, panel.url(), "demo", "demo123")
        // Import can take long, hence the 120 s limit; once the Dashboard is reached, the playlist
        // is stored before Settings opens.
        Screens.reach<DashboardTVActivity>(login, timeoutMs = 120_000)
        // Settings is started from its own Intent, not from the Dashboard's menu.
        return Screens.start(Intent(context, SettingsActivity::class.java)) as SettingsActivity
    }

    /** Runs the main looper 600 ms on (the activity's D-pad pause and its delayed updates pass). */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** Row [position] of a list, scrolled into view. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        // Binding happens while the looper runs; without idle() the holder for a position just
        // scrolled to can be null, and the !! below throws.
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Returns the fragment in the given container, or null while that container is empty.
     */
    private fun SettingsActivity.pane(id: Int): Fragment? = supportFragmentManager.findFragmentById(id)

    /** A remote's key, as the window delivers it (the activity ignores D-pad presses less than 150 ms apart). */
    private fun press(settings: SettingsActivity, keyCode: Int) {
        // 160 ms is more than the 150 ms the activity needs between D-pad presses; with a shorter
        // gap the press is dropped.
        Thread.sleep(160)
        // Sends both the down and the up event, as a real key press does.
        settings.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        settings.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        idle()
    }

    /** Focuses menu entry [entry], moves right into its pane and, for [row], focuses that General Settings row and moves right into it. */
    private fun open(settings: SettingsActivity, entry: Int, row: Int? = null): Fragment? {
        // Focus alone shows the entry's pane in the second container, as the menu check in the
        // first test shows.
        row(settings.binding!!.rvSettings, entry).requestFocus()
        idle()
        press(settings, KeyEvent.KEYCODE_DPAD_RIGHT)
        // Without row, this returns the second pane after moving into it.
        if (row == null) return settings.pane(R.id.fl_second_container_fragments)
        // row indexes the General Settings list, as the tests use it: 0 subtitles, 1 autoplay
        // time, 2 sorting, 3 auto clear cache, 4 watching history, 5 channels history limit, 6
        // user agent.
        row((settings.pane(R.id.fl_second_container_fragments) as GeneralSettingsFragment).binding!!.rvGeneralSettings, row).requestFocus()
        idle()
        press(settings, KeyEvent.KEYCODE_DPAD_RIGHT)
        // The chosen General row's page appears in the third container.
        return settings.pane(R.id.fl_third_container_fragments)
    }

    /** Back to the menu (Left from the third pane, then from the second). */
    private fun back(settings: SettingsActivity) {
        // The first Left leaves the third pane and the second leaves the second pane; after
        // opening only a second pane, one Left is enough.
        repeat(2) { press(settings, KeyEvent.KEYCODE_DPAD_LEFT) }
    }

    private fun click(fragment: Fragment?, id: Int) {
        fragment!!.requireView().findViewById<View>(id).performClick()
        // Every click is followed by idle(), so any dialog or update it triggers exists before the
        // next step.
        idle()
    }

    /**
     * Returns the ids that are VISIBLE, in the order given; the tests use it to find which check
     * mark marks the stored choice.
     */
    private fun visible(fragment: Fragment?, vararg ids: Int) = ids.filter { fragment!!.requireView().findViewById<View>(it).visibility == View.VISIBLE }

    /**
     * Reads the subtitle under each of the seven General rows, scrolling each into view; a row
     * with no subtitle text gives an empty string.
     */
    private fun generalSubtitles(settings: SettingsActivity) =
        (settings.pane(R.id.fl_second_container_fragments) as GeneralSettingsFragment).binding!!.rvGeneralSettings.let { list ->
            (0 until 7).map { Screens.texts(row(list, it).findViewById(R.id.tv_settings_subtitle)).joinToString() } }

    /**
     * Walks the whole menu, changes five General settings through their pages, and checks the
     * stored values, the reopened screens, the user agent sent to the panel, and the theme switch.
     */
    @Test
    fun settingsListsItsEntriesOpensEachAndKeepsWhatIsChanged() {
        val settings = settingsOfImportedUser()
        val menu = settings.binding!!.rvSettings
        // Listed in menu order; an entry added to the menu would shift every index passed to
        // open().
        val panes = listOf(GeneralSettingsFragment::class.java, EPGSettingsFragment::class.java, ParentalControlFragment::class.java,
            PlayerSettingsFragment::class.java, SpeedTestFragment::class.java, SwitchThemeFragment::class.java, AboutFragment::class.java)
        assertEquals(listOf("General Settings", "EPG", "Parental Control", "Player Settings", "Speed Test", "Switch Theme", "About"),
            panes.indices.map { i ->
                row(menu, i).requestFocus()
                idle()
                // Focus only, with no key press: the pane switches as focus moves.
                assertEquals(panes[i], settings.pane(R.id.fl_second_container_fragments)!!.javaClass)
                // Each entry's title is read from the second container's header.
                settings.binding!!.tvSecondContainerTitle.text.toString()
            })

        // General settings: subtitles, autoplay time, sorting, channels history limit, user agent
        click(open(settings, 0, 0), R.id.container_disabled)
        back(settings)
        // Row 1 is the autoplay time, set to 40s.
        click(open(settings, 0, 1), R.id.container_40s)
        back(settings)
        // Row 2 is sorting.
        val sorting = open(settings, 0, 2)
        click(sorting, R.id.btn_movies)
        // In the sorting dialog, descending is chosen and then submitted.
        Screens.latestDialog()!!.findViewById<View>(R.id.container_descending).performClick()
        Screens.latestDialog()!!.findViewById<View>(R.id.btn_submit).performClick()
        back(settings)
        // Row 5 is the channels history limit, set to 5.
        click(open(settings, 0, 5), R.id.container_5)
        back(settings)
        val userAgent = open(settings, 0, 6)
        // The text is typed and then saved with btn_save; only the saved value is checked.
        userAgent!!.requireView().findViewById<EditText>(R.id.et_user_agent).setText("MyTV/2.0")
        click(userAgent, R.id.btn_save)
        back(settings)

        // getBoolean's default is true, so false can only come from a stored value.
        assertEquals(false, settings.sharedPrefs!!.getBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, true))
        assertEquals("40s", Common.getAutoPlayEpisodeTime(settings))
        // Movies in descending order is stored as 3 and reads Z - A when reopened.
        assertEquals("3", Common.getVODSubCatSort(settings))
        // The default here is 0, so 5 can only come from the stored choice.
        assertEquals(5, settings.sharedPrefs!!.getInt(AppConst.LOGIN_PREF_RECENTLY_WATCHED_LIMIT_LIVE, 0))
        assertEquals("MyTV/2.0", Common.getUserAgent(settings))

        // reopened, the screens show what was stored
        val reopened = Screens.start(Intent(context, SettingsActivity::class.java)) as SettingsActivity
        // Opening entry 0 fills the second pane that generalSubtitles reads.
        open(reopened, 0)
        // Rows 2 and 4 show no subtitle text, hence the empty strings.
        assertEquals(listOf("Disabled", "Enabled", "", "Disabled", "", "5", "MyTV/2.0"), generalSubtitles(reopened))
        // Only the 40s mark is visible, matching the stored choice.
        assertEquals(listOf(R.id.iv_40s), visible(open(reopened, 0, 1), R.id.iv_10s, R.id.iv_20s, R.id.iv_30s, R.id.iv_40s, R.id.iv_50s, R.id.iv_60s))
        back(reopened)
        // Live and series stay at Default; only movies changed.
        assertEquals(listOf("Default", "Z - A", "Default"), open(reopened, 0, 2)!!.requireView().let { v ->
            listOf(R.id.tv_live_subtitle, R.id.tv_movies_subtitle, R.id.tv_series_subtitle).map { Screens.texts(v.findViewById(it)).single() } })
        back(reopened)
        // Only the mark for 5 is visible.
        assertEquals(listOf(R.id.iv_5), visible(open(reopened, 0, 5), R.id.iv_5, R.id.iv_10, R.id.iv_20, R.id.iv_30, R.id.iv_40, R.id.iv_50))
        back(reopened)
        // The saved user agent is filled back into the field.
        assertEquals("MyTV/2.0", open(reopened, 0, 6)!!.requireView().findViewById<EditText>(R.id.et_user_agent).text.toString())
        back(reopened)

        // the user agent goes with the panel calls: the speed test downloads from the panel
        click(open(reopened, 4), R.id.btn_start_speed_test)
        // Once a result ending in " s)" shows, the download from the panel has run.
        assertTrue(Screens.idleUntil { Screens.texts(reopened.pane(R.id.fl_second_container_fragments)!!.requireView()).any { it.endsWith(" s)") } })
        // The last user agent the panel saw must equal the value saved above.
        assertEquals("MyTV/2.0", panel.lastUserAgent())
        // One Left goes from a second pane back to the menu.
        press(reopened, KeyEvent.KEYCODE_DPAD_LEFT)

        // switching theme: the night-mode setting changes and the app restarts
        click(open(reopened, 5), R.id.btn_switch_to_light_mode)
        // Confirming the dialog applies the mode and restarts the app.
        Screens.latestDialog()!!.findViewById<View>(R.id.btn_exit).performClick()
        // The restart comes through looper work, so the test waits until an Intent appears.
        assertTrue(Screens.idleUntil { shadowOf(reopened).peekNextStartedActivity() != null })
        // After switching to light mode, getNightMode reads false.
        assertEquals(false, Common.getNightMode(reopened))
        // The restart lands on the Dashboard.
        assertEquals(DashboardTVActivity::class.java.name, shadowOf(reopened).nextStartedActivity.component!!.className)
    }

    /** Types [digits] into the dialog's PIN fields et1, et2, ... and taps Save. */
    private fun enterPin(digits: String) {
        // Field ids are looked up by name: et1 for the first digit, et2 for the second, and so on.
        // Eight digits fill et1 to et8, and twelve fill et1 to et12.
        val dialog = Screens.latestDialog()!!
        digits.forEachIndexed { i, d ->
            dialog.findViewById<EditText>(context.resources.getIdentifier("et${i + 1}", "id", context.packageName)).setText("$d")
        }
        // Save is clicked once all the digits are in.
        dialog.findViewById<View>(R.id.btn_save).performClick()
        idle()
    }

    /**
     * Sets a PIN, updates it only when the old PIN matches, and checks that the lock toggle asks
     * for the current PIN.
     */
    @Test
    fun pinIsSetUpdatedOnlyWithTheRightOldPinAndLocksWhatItGuards() {
        // No login: the user is saved directly, so Settings opens with no import step.
        Screens.saveUser("demo", "demo", "demo123", panel.url(), imported = true)
        val settings = Screens.start(Intent(context, SettingsActivity::class.java)) as SettingsActivity
        val parental = open(settings, 2)
        val db = LiveStreamDBHandler(context)
        val user = Common.getUserID(context)
        // Lists each stored PIN as user detail and password.
        fun pins() = db.getAllPassword(user).map { "${it.userDetail}:${it.userPassword}" }
        // Gives passwordStatus as text, or null when demo has no status row.
        fun locked() = db.getParentalPasswordStatus("demo", user)?.passwordStatus

        click(parental, R.id.btn_set_up_pin_code)
        // The PIN and then its confirmation go into et1 to et4 and et5 to et8.
        enterPin("0123" + "0123")
        assertEquals(listOf("demo:0123"), pins())
        // Setting the PIN also turns the lock on.
        assertEquals("true", locked())

        click(parental, R.id.btn_update_pin_code)
        // Enters the old PIN, the new PIN and its confirmation; the old PIN is wrong, so nothing
        // changes.
        enterPin("9999" + "4567" + "4567")
        assertEquals("Old Pin is Incorrect", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("demo:0123"), pins())
        // With the right old PIN, the stored PIN is replaced rather than added, so there is still
        // one row.
        enterPin("0123" + "4567" + "4567")
        assertEquals("Pin Code Updated Successfully !", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("demo:4567"), pins())

        // unlocking asks for the PIN
        click(parental, R.id.btn_enable_disable_adult_content)
        // The replaced PIN 0123 is refused and the lock stays on.
        enterPin("0123")
        assertEquals("Incorrect Pin Code", ShadowToast.getTextOfLatestToast())
        assertEquals("true", locked())
        enterPin("4567")
        // The current PIN turns the lock off.
        assertEquals("false", locked())
        click(parental, R.id.btn_enable_disable_adult_content)
        // Turning the lock on again also asks for the PIN.
        enterPin("4567")
        assertEquals("true", locked())
    }

    /**
     * Adds, edits and deletes EPG sources, checking both the list and the database rows, then
     * refreshes the default source.
     */
    @Test
    fun epgSourcesAreListedAddedEditedDeletedAndRefreshed() {
        val settings = settingsOfImportedUser()
        // Entry 1 is EPG.
        val epg = open(settings, 1) as EPGSettingsFragment
        val list = epg.requireView().findViewById<RecyclerView>(R.id.rv_epg_sources)
        /** The sources listed, once they are [expected] (the list is refilled from the database in the background). */
        fun listed(vararg expected: String): List<String> {
            var names = emptyList<String>()
            // Polls for up to 5 s. The last names read are returned even on timeout, so the
            // assertion shows what was listed.
            Screens.idleUntil(5_000) {
                // Positions with no holder are skipped rather than scrolled to.
                names = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
                    .map { Screens.texts(it.findViewById(R.id.tv_epg_source_name)).single() }
                names == expected.toList()
            }
            return names
        }
        // Makes a new handler on each call. default_source is 1 for the built-in panel source and
        // 0 for added ones, as the rows asserted below show.
        fun stored() = LiveStreamDBHandler(context).epgSources.map { "${it.name}|${it.epgurl}|${it.default_source}" }
        // Fills the latest dialog's name and URL and saves it; both adding and editing use it.
        fun fillIn(name: String, url: String) = Screens.latestDialog()!!.apply {
            findViewById<EditText>(R.id.et_source_name).setText(name)
            findViewById<EditText>(R.id.et_source_url).setText(url)
            findViewById<View>(R.id.btn_save).performClick()
            idle()
        }
        // The built-in source points at the panel's xmltv.php with the demo credentials.
        val panelGuide = "${panel.url()}/xmltv.php?username=demo&password=demo123"
        // After login only the built-in source exists, labelled as the default.
        assertEquals(listOf("demo - Inbuilt EPG Source (Default)"), listed("demo - Inbuilt EPG Source (Default)"))

        click(epg, R.id.btn_add_epg_source)
        fillIn("My guide", "http://guide.example/epg.xml")
        assertEquals(listOf("demo - Inbuilt EPG Source (Default)", "My guide"), listed("demo - Inbuilt EPG Source (Default)", "My guide"))
        click(epg, R.id.btn_add_epg_source)
        // A new name with a URL that is already stored is refused, and the dialog stays open,
        // hence the cancel.
        fillIn("Again", "http://guide.example/epg.xml")
        assertEquals("This source already exists", ShadowToast.getTextOfLatestToast())
        Screens.latestDialog()!!.findViewById<View>(R.id.btn_cancel).performClick()

        // Clicking a row that is not the default opens its edit dialog.
        row(list, 1).performClick()
        idle()
        fillIn("Other guide", "http://other.example/epg.xml")
        // The edit replaced the name and URL of My guide in place: still two rows, with the
        // built-in one unchanged.
        assertEquals(listOf("demo|$panelGuide|1", "Other guide|http://other.example/epg.xml|0"), stored())
        assertEquals(listOf("demo - Inbuilt EPG Source (Default)", "Other guide"), listed("demo - Inbuilt EPG Source (Default)", "Other guide"))

        row(list, 1).performClick()
        idle()
        // The edit dialog also offers deletion.
        Screens.latestDialog()!!.findViewById<View>(R.id.tv_delete_source).performClick()
        idle()
        assertEquals(listOf("demo|$panelGuide|1"), stored())
        assertEquals(listOf("demo - Inbuilt EPG Source (Default)"), listed("demo - Inbuilt EPG Source (Default)"))

        // refreshing downloads the default source's guide
        click(epg, R.id.btn_refresh_epg_source)
        // Confirming starts the download of the default source's guide.
        Screens.latestDialog()!!.findViewById<View>(R.id.btn_refresh).performClick()
        // Waits up to 30 s for the first row to show Downloaded; row() scrolls and idles on each
        // poll.
        assertTrue(Screens.idleUntil(30_000) { Screens.texts(row(list, 0)).contains("Downloaded") })
        // Guide rows are now stored under source reference 1.
        assertTrue(LiveStreamDBHandler(context).getEPGCountWithSourceRef("1") > 0)
    }

    /**
     * Stores history in two tables, clears only the VOD group, and checks the page's counts and
     * the tables.
     */
    @Test
    fun clearingTheWatchingHistoryEmptiesOnlyTheChosenRows() {
        Screens.saveUser("demo", "demo", "demo123", panel.url(), imported = true)
        val db = LiveStreamDBHandler(context)
        val user = Common.getUserID(context)
        // Writes two movie rows to recent_watch and three rows to live_recent, all for the current
        // user.
        listOf("1", "2").forEach { db.writableDatabase.execSQL("INSERT INTO recent_watch (type, stream_id, user_id) VALUES ('movie', ?, ?)", arrayOf(it, user)) }
        listOf("7", "8", "9").forEach { db.writableDatabase.execSQL("INSERT INTO live_recent (stream_id, user_id) VALUES (?, ?)", arrayOf(it, user)) }
        // Counts every row of a table, whatever its user.
        fun count(table: String) = db.readableDatabase.rawQuery("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }
        val settings = Screens.start(Intent(context, SettingsActivity::class.java)) as SettingsActivity
        // Row 4 is watching history.
        val history = open(settings, 0, 4)!!
        fun counts() = listOf(R.id.tv_count_live_channels, R.id.tv_count_vod).map { Screens.texts(history.requireView().findViewById(it)).single() }
        // The counts are filled in after the page opens, hence the wait.
        assertTrue(Screens.idleUntil { counts() == listOf("3 items", "2 items") })

        // Selects only the VOD group; live channels stay unselected.
        click(history, R.id.container_vod)
        click(history, R.id.btn_clear_all)
        Screens.latestDialog()!!.findViewById<View>(R.id.btn_exit).performClick()
        // VOD reads 0 item while live channels keep 3.
        assertTrue(Screens.idleUntil { counts() == listOf("3 items", "0 item") })
        // The tables agree: live_recent is untouched and recent_watch is empty.
        assertEquals(listOf(3, 0), listOf(count("live_recent"), count("recent_watch")))
    }

    /**
     * Picks a colour and a mode twice and reads the colours of the Dashboard that the restart
     * opens.
     */
    @Test
    fun theChosenModeAndColourShowOnTheDashboardAfterTheRestart() {
        Screens.saveUser("demo", "demo", "demo123", panel.url(), imported = true)
        /** Picks colour row [colour] and the [mode] button in Switch Theme, restarts; the Dashboard's background, tab text and accent. */
        fun choose(colour: Int, mode: Int): List<String> {
            // Uses a new Settings activity each time, opened at entry 5, Switch Theme.
            val theme = open(Screens.start(Intent(context, SettingsActivity::class.java)) as SettingsActivity, 5)!!
            // The colour row is chosen before the mode button.
            row(theme.requireView().findViewById(R.id.rv_theme), colour).performClick()
            click(theme, mode)
            Screens.latestDialog()!!.findViewById<View>(R.id.btn_exit).performClick()
            // Follows the restart's Intents from the Settings activity until a Dashboard shows.
            val dashboard = Screens.reach<DashboardTVActivity>(theme.requireActivity())
            // Returns the background, the Home tab's text colour and the theme's accent, as hex
            // strings for comparison.
            return listOf((dashboard.binding!!.root.background as ColorDrawable).color, dashboard.binding!!.tabHome.currentTextColor,
                Common.getColorAccordingToTheme(dashboard, androidx.appcompat.R.attr.colorAccent)).map { Integer.toHexString(it) }
        }
        assertEquals(listOf("ffffffff", "ff000000", "ffb636e7"), choose(10, R.id.btn_switch_to_light_mode))
        // The second choice must change all three values, so the first choice is not simply kept.
        assertEquals(listOf("ff000000", "ffffffff", "ff615dfc"), choose(0, R.id.btn_switch_to_dark_mode))
    }

    @Test
    fun autoClearCacheEmptiesTheCacheAtTheNextStartOnlyWhenEnabled() {
        Screens.saveUser("demo", "demo", "demo123", panel.url(), imported = true)
        val cached = File(context.cacheDir, "poster.jpg")
        // Enabled comes first and should leave the file gone; Disabled comes next and should leave
        // it in place.
        listOf(R.id.container_enabled to false, R.id.container_disabled to true).forEach { (choice, kept) ->
            click(open(Screens.start(Intent(context, SettingsActivity::class.java)) as SettingsActivity, 0, 3), choice)
            // The file is written after the choice is saved, so only the next start can remove it.
            cached.writeText("image")
            // launcher() starts the app again; this start is when the cache is checked.
            Screens.launcher()
            assertEquals(kept, cached.exists())
        }
    }
}
