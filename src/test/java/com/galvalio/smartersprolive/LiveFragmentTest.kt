/*
 * Drives the Live TV section end to end under Robolectric. Each test starts a local panel server,
 * imports its catalogue into a dashboard, opens Live TV through its tab and checks what the lists,
 * popups and players show. The helpers wait with Screens.idleUntil until loading has finished
 * before finding rows by their visible text, so the assertions don't read the adapters
 * half-filled. The tests cover category counts, the guide, favourites, the purchase gate,
 * playback, the full-screen player, sorting and the parental PIN.
 */
package com.galvalio.smartersprolive

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.activity.APPInPurchaseActivity
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.LiveTVChannelPlayerActivityIJK
import com.galvalio.smartersprolive.adapter.LiveTVChannelsAdapter
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.fragment.LiveFragment
import com.galvalio.smartersprolive.player.SmartersPlayerIJKLive
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import com.google.gson.JsonObject
import stubs.PanelServer
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * The config below gives every test the same landscape 960×540 dp screen, so the lists lay out the
 * same number of rows each time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class LiveFragmentTest {
    /**
     * JUnit creates the class once per test method, so each test gets its own server, which
     * stopPanel stops afterwards.
     */
    private val panel = PanelServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var dashboard: DashboardTVActivity
    private lateinit var live: LiveFragment

    @Before
    fun importPlaylist() {
        // TMDB lookups are sent to the panel server's own URL.
        AppConst.TMDB_BASE_URL = panel.tmdbUrl()
        // A panel may list a channel without an icon: World Report has none
        panel.catalogue().getAsJsonArray("live_streams")[1].asJsonObject.remove("stream_icon")
        // The catalogue is changed before import, so the imported data stores World Report with no
        // icon.
        dashboard = Screens.importedDashboard(panel.url())
    }

    @After
    fun stopPanel() = panel.stop()

    /**
     * Lazy, so the database is opened only by tests that read or write it directly.
     */
    private val db by lazy { LiveStreamDBHandler(context) }

    /** Dashboard → Live TV: waits until the categories and the first category's channels are listed. */
    private fun openLive() {
        // The LiveFragment is looked up through the fragment manager after the tab click, because
        // the pager creates it. The second wait needs both lists to have laid-out rows.
        dashboard.binding!!.tabLive.performClick()
        Screens.idleUntil { dashboard.supportFragmentManager.fragments.any { it is LiveFragment && it.binding != null } }
        live = dashboard.supportFragmentManager.fragments.filterIsInstance<LiveFragment>().first()
        Screens.idleUntil { categories().childCount > 0 && channels().childCount > 0 }
    }

    private fun categories() = live.binding!!.rvCategories
    private fun channels() = live.binding!!.rvChannels
    /**
     * Waits for a laid-out row that contains the text, then returns the first one. Rows scrolled
     * out of view aren't children, so they can't be found.
     */
    private fun row(list: RecyclerView, text: String): View {
        Screens.idleUntil { (0 until list.childCount).any { text in Screens.texts(list.getChildAt(it)) } }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in Screens.texts(it) }
    }
    /**
     * Reads the count column of a category row, for example "8" for All.
     */
    private fun count(category: String) = row(categories(), category).findViewById<TextView>(R.id.tv_category_count)!!.text.toString()
    private fun listed() = Screens.texts(channels())
    private fun names(list: RecyclerView = channels()) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_channel_name)!!.text.toString() }
    /**
     * Waits both for loading to end and for a channel of the new category to appear, so the list
     * isn't read while it still shows the previous category.
     */
    private fun category(name: String, channel: String) {
        row(categories(), name).performClick()
        Screens.idleUntil { !live.isLoadingChannels && channel in listed() }
    }
    /**
     * Reads the adapter's private PopupWindow field by reflection. The popup must already have
     * been created, because a null field throws on the cast.
     */
    private fun popup(name: String) = (LiveTVChannelsAdapter::class.java.getDeclaredField(name).apply { isAccessible = true }
        .get(channels().adapter) as PopupWindow).contentView

    /** The programmes of the panel's guide for [channel] (the same each day), once Import's EPG download has stored it. */
    private fun guideOf(channel: String): List<JsonObject> {
        // Fails the test unless the stored EPG status reaches AppConst.DOWNLOADED_STATUS within
        // the wait passed to idleUntil.
        assertTrue(Screens.idleUntil(30_000) { db.getdateDBStatus("epg", "1").status == AppConst.DOWNLOADED_STATUS })
        return panel.catalogue().getAsJsonObject("epg").getAsJsonArray(channel).map { it.asJsonObject }
    }

    private fun streamUrl(id: Int) = "${panel.url()}/live/demo/demo123/$id.ts"

    /** The stand-in's stream at [url], as the media player finds it. */
    private fun serve(url: String) = ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3_600_000, 10))

    /**
     * True only when a media player exists and its shadow reports STARTED; no player counts as not
     * playing.
     */
    private fun playing(view: SmartersPlayerIJKLive): Boolean =
        view.mediaPlayer?.let { shadowOf(it).state == ShadowMediaPlayer.State.STARTED } == true

    @Test
    fun liveTvListsCategoriesChannelsProgrammesAndFavourites() {
        // The guide is fetched first, so the import's EPG download is stored before Live TV opens.
        val guide = guideOf("news1.example")
        openLive()
        // All counts every channel: 3 + 3 + 2 from News, Sports and Adult makes 8.
        assertEquals("8", count("All"))
        assertEquals(listOf("3", "3", "2"), listOf("News", "Sports", "Adult").map { count(it) })
        assertEquals("0", count("Favourites"))

        category("News", "World Report")
        assertEquals(listOf("Example News 24", "World Report", "City Headlines"), names())

        // Each channel shows its programme now; focusing one shows its programmes from now in the small EPG window
        val now = LocalTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("HHmmss"))
        // Characters 8 to 13 of each start value are HHmmss. The current programme is the last one
        // that started at or before the UTC time now. Comparing these fixed-width digit strings as
        // text orders them the same as comparing times.
        val current = guide.last { it.get("start").asString.substring(8, 14) <= now }.get("title").asString
        // Index 1 of the row's texts is the programme line, which comes after the name.
        assertEquals(current, Screens.texts(row(channels(), "Example News 24"))[1])
        row(channels(), "Example News 24").requestFocus()
        assertEquals("Example News 24", live.binding!!.tvChannelNameEpgSection.text.toString())
        assertEquals(current, live.binding!!.tvDesc1.text.toString())

        // The full EPG dialog lists the channel's programmes
        row(channels(), "Example News 24").performLongClick()
        // A long click opens the options popup; its EPG item opens the second popup, which holds
        // the table.
        popup("popupWindow").findViewById<View>(R.id.cl_view_epg)!!.performClick()
        val table = popup("popupWindowEPG").findViewById<View>(R.id.table_layout)!!
        Screens.idleUntil { current in Screens.texts(table) }
        // Every programme in the day's guide must be listed, not just the current one.
        assertTrue(guide.all { it.get("title").asString in Screens.texts(table) })

        // Added to the favourites it is listed under Favourites; removing the last one shows the message
        row(channels(), "World Report").performLongClick()
        val fav = popup("popupWindow")
        assertTrue(fav.isShown)
        // The label is checked first so the click is known to add a favourite rather than remove
        // one.
        Screens.idleUntil { fav.findViewById<TextView>(R.id.tv_add_to_fav)!!.text == "Add to Favourites" }
        fav.findViewById<View>(R.id.cl_add_to_fav)!!.performClick()
        assertTrue(Screens.idleUntil { count("Favourites") == "1" })
        category("Favourites", "World Report")
        assertEquals(listOf("World Report"), names())
        row(channels(), "World Report").performLongClick()
        val unfav = popup("popupWindow")
        Screens.idleUntil { unfav.findViewById<TextView>(R.id.tv_add_to_fav)!!.text == "Remove from Favourites" }
        unfav.findViewById<View>(R.id.cl_add_to_fav)!!.performClick()
        assertTrue(Screens.idleUntil { count("Favourites") == "0" })
        // With its last channel gone, the Favourites category is empty and the no-channel message
        // shows.
        assertEquals(View.VISIBLE, live.binding!!.noChannelFound.visibility)
    }

    @Test
    fun playingIsForPaidUsersInTheSmallWindowThenFullScreenAndIsRemembered() {
        openLive()
        category("News", "World Report")
        row(channels(), "World Report").performClick()
        // Without a purchase, the click opens the purchase screen and no player is created in the
        // small window.
        assertEquals(APPInPurchaseActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        assertNull(live.binding!!.layoutSmartersPlayerLiveIjk.videoView.mediaPlayer)

        Screens.setPaid()
        // The stream is registered only after paying, just before the click that makes the player
        // look it up.
        serve(streamUrl(102))
        row(channels(), "World Report").performClick()
        val small = live.binding!!.layoutSmartersPlayerLiveIjk.videoView
        assertEquals(streamUrl(102), small.videoPath)
        assertTrue(Screens.idleUntil { playing(small) })
        assertTrue(Screens.idleUntil { count("Recently Watched") == "1" })

        // Chosen again it plays full screen, over its category's channels, where another channel can be picked
        row(channels(), "World Report").performClick()
        val player = Screens.next(dashboard) as LiveTVChannelPlayerActivityIJK
        val full = player.findViewById<SmartersPlayerIJKLive>(R.id.video_view)!!
        assertEquals(streamUrl(102), full.videoPath)
        assertTrue(Screens.idleUntil { playing(full) })
        serve(streamUrl(103))
        val list = player.findViewById<RecyclerView>(R.id.rv_channels)!!
        row(list, "City Headlines").performClick()
        assertEquals(streamUrl(103), full.videoPath)
        // Recently watched lists the newest first, so City Headlines, picked last, comes before
        // World Report.
        assertEquals(listOf("City Headlines", "World Report"), db.liveRecentlyWatchedChannels.map { it.name })
    }

    @Test
    fun theFullScreenPlayerListsProgrammesNowShowsTimesAndZapsThroughItsChannels() {
        val now = LocalTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("HHmmss"))
        val current = listOf("news1", "news2", "news3").map { channel ->
            guideOf("$channel.example").last { it.get("start").asString.substring(8, 14) <= now }.get("title").asString }
        // commit writes synchronously, so the 12-hour format is already stored when the player
        // reads it.
        context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putString(AppConst.LOGIN_PREF_TIME_FORMAT, "hh:mm a").commit() // as Settings → Time format stores 12 hours
        Screens.setPaid()
        (101..103).forEach { serve(streamUrl(it)) }
        openLive()
        category("News", "World Report")
        // The first click plays the channel in the small window; the second opens it full screen.
        repeat(2) { row(channels(), "World Report").performClick() }
        val player = Screens.next(dashboard) as LiveTVChannelPlayerActivityIJK
        val full = player.findViewById<SmartersPlayerIJKLive>(R.id.video_view)!!
        val list = player.findViewById<RecyclerView>(R.id.rv_channels)!!
        Screens.idleUntil { list.childCount == 3 }
        // The three News channels' rows show their current programmes, in list order.
        assertEquals(current, (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_program_info)!!.text.toString() })
        assertTrue(Regex("\\d\\d:\\d\\d [AP]M - \\d\\d:\\d\\d [AP]M").matches(player.findViewById<TextView>(R.id.tv_next_program_time)!!.text))
        assertTrue(Regex("\\d\\d:\\d\\d [AP]M").matches(player.findViewById<TextView>(R.id.tv_current_time)!!.text))

        // Next and previous (buttons, then the remote's channel keys) go round the list
        val next = player.findViewById<View>(R.id.ll_next_channel)!!
        val previous = player.findViewById<View>(R.id.ll_previous_channel)!!
        // Playback starts on 102 of 101–103. Next goes to 103, next again wraps to 101, and
        // previous wraps back to 103. Channel up then steps forward like next, to 101, and channel
        // down steps back like previous, to 103.
        listOf({ next.performClick() } to 103, { next.performClick() } to 101, { previous.performClick() } to 103,
            { player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP)) } to 101,
            { player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN)) } to 103).forEach { (press, id) ->
            press()
            assertEquals(streamUrl(id), full.videoPath)
        }
    }

    @Test
    fun theSortOrderChosenInSettingsOrdersAllChannelsAndACategorysChannels() {
        val channels = panel.catalogue().getAsJsonArray("live_streams").map { it.asJsonObject }
        // Sorts case-insensitively, optionally keeping only one category's channels.
        fun aToZ(category: String? = null) = channels.filter { category == null || it.get("category_id").asString == category }
            .map { it.get("name").asString }.sortedBy { it.lowercase() }
        Common.setLiveSubCatSort("2", context) // as Settings → Sorting → Live TV stores A - Z
        openLive()
        // Only the laid-out rows are compared, so they must match the start of the A–Z list.
        assertEquals(aToZ().take(names().size), names()) // as many as the list shows
        category("News", "World Report")
        // The names listed under News must equal every catalogue channel with category id "1",
        // sorted A–Z.
        assertEquals(aToZ("1"), names())
    }

    @Test
    fun anAdultCategoryAsksForThePin() {
        // Writes straight to the database: a locked status for category "3" and a parental PIN,
        // both rows tagged with the current user's ID. The dashboard is then started again so that
        // onCreate reloads the locked list.
        listOf("password_status" to ContentValues().apply { put("category_id", "3"); put("status", AppConst.PASSWORD_SET) },
            "parental_password" to ContentValues().apply { put("user_detail", "demo"); put("password", "1234") }).forEach { (table, row) ->
            db.writableDatabase.insert(table, null, row.apply { put("user_id", Common.getUserID(context)) })
        }
        dashboard = Screens.start(Intent(context, DashboardTVActivity::class.java)) as DashboardTVActivity
        openLive()
        row(categories(), "Adult").performClick()
        val dialog = Screens.latestDialog()!!
        fun enter(pin: String) {
            // Fills the four one-digit fields in order from the PIN string, so the string needs at
            // least four characters.
            listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4).forEachIndexed { i, id -> dialog.findViewById<EditText>(id)!!.setText(pin[i].toString()) }
            dialog.findViewById<View>(R.id.btn_save)!!.performClick()
        }
        enter("9999")
        // A wrong PIN shows a toast and leaves the adult channels out of the list.
        assertEquals("Incorrect Pin", ShadowToast.getTextOfLatestToast())
        assertTrue("Adult Night" !in listed())
        enter("1234")
        Screens.idleUntil { "Adult Night" in listed() }
        // After the right PIN, the Adult category lists exactly its two channels.
        assertEquals(listOf("Adult Night", "Adult Late"), names())
    }
}
