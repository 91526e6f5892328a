/*
 * Drives the app from login to the Dashboard against a PanelServer, opens Profile, and checks what
 * it shows and which screens its rows start. openProfile is the shared path. It points the TMDB
 * and SBP base URLs at the panel, logs in as demo and clicks the profile icon. JUnit builds a new
 * instance for each test, so each test gets its own panel, and stopPanel closes it afterwards.
 */
package com.galvalio.smartersprolive

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.LoginActivity
import com.galvalio.smartersprolive.activity.MultiUserActivity
import com.galvalio.smartersprolive.activity.MyAccountActivity
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.utils.AppConst
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.PanelServer

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    private val panel = PanelServer.start(0)

    @After
    fun stopPanel() = panel.stop()

    /** The demo user logs in and imports through the screens; Profile opens from the Dashboard's profile icon. */
    private fun openProfile(): DashboardTVActivity {
        AppConst.TMDB_BASE_URL = panel.tmdbUrl()
        AppConst.SBP_PANEL_BASE_URL = panel.sbpUrl()
        val login = Screens.reach<LoginActivity>()
        Screens.logIn(login, panel.url(), "demo", "demo123")
        // The long timeout covers the login and the import that come before the Dashboard.
        val dashboard = Screens.reach<DashboardTVActivity>(login, timeoutMs = 120_000)
        dashboard.findViewById<View>(R.id.iv_profile)!!.performClick()
        return dashboard
    }

    /**
     * nextStartedActivity removes the intent it returns from the shadow's queue, so each call sees
     * only what was started since the last call; the !! fails the test when nothing was started.
     */
    private fun View.started() = shadowOf(context as DashboardTVActivity).nextStartedActivity.component!!.className

    @Test
    fun profileListsTheAnnouncementsAndOpensMyAccountSwitchPlaylistAndSettings() {
        val dashboard = openProfile()
        val list = dashboard.findViewById<RecyclerView>(R.id.rv_announcements)!!
        // Rows arrive asynchronously, so the title check below waits until exactly two are laid
        // out.
        Screens.idleUntil { list.childCount == 2 }
        // Expected titles are read from the panel's catalogue at sbp.announcements[].title.
        val titles = panel.catalogue().getAsJsonObject("sbp").getAsJsonArray("announcements").map { it.asJsonObject.get("title").asString }
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).containsAll(titles))
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.empty_announcements)!!.visibility)

        val profile = dashboard.findViewById<View>(R.id.profileFragmentContainer)!!
        assertTrue(Screens.texts(profile).toString(), "demo" in Screens.texts(profile))
        // started() consumes each intent, so every click is checked only against the activity it
        // launched.
        for ((row, screen) in listOf(R.id.cl_profile_name to MyAccountActivity::class, R.id.cl_switch_playlist to MultiUserActivity::class,
                R.id.cl_settings to SettingsActivity::class)) {
            val view = dashboard.findViewById<View>(row)!!
            view.performClick()
            assertEquals(screen.java.name, view.started())
        }
    }

    @Test
    fun withoutAnnouncementsProfileShowsTheEmptyState() {
        // This runs before openProfile, so the Dashboard loads an empty list; Gson's asList() is a
        // view of the array, and clearing it empties the array.
        panel.catalogue().getAsJsonObject("sbp").getAsJsonArray("announcements").asList().clear()
        val dashboard = openProfile()
        val empty = dashboard.findViewById<View>(R.id.empty_announcements)!!
        assertTrue(Screens.idleUntil { empty.visibility == View.VISIBLE })
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.rv_announcements)!!.visibility)
    }

    @Test
    fun theDashboardComesBackWithProfileOpen() {
        val dashboard = openProfile()
        // The system recreates the Dashboard from its saved state (a configuration change, or the process coming back)
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(dashboard, it) }
        // setup(state) creates the new activity from the saved Bundle, and the old intent keeps
        // its launch extras.
        val restored = Robolectric.buildActivity(DashboardTVActivity::class.java, dashboard.intent).setup(state).get()
        restored.findViewById<View>(R.id.iv_profile)!!.performClick()
        assertTrue("demo" in Screens.texts(restored.findViewById(R.id.profileFragmentContainer)!!))
    }
}
