/*
 * Checks where the app's launch flow lands for each saved-user state, using the local panel server
 * to validate logins. Screens.reach starts the launch and asserts the screen it ends on, while
 * Screens.saveUser stores an account pointing at the panel beforehand. Failing logins are checked
 * through the latest toast.
 */
package com.galvalio.smartersprolive

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.MultiUserActivity
import com.galvalio.smartersprolive.activity.RoutingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.PanelServer

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val panel = PanelServer.start(0)

    @After
    fun stopPanel() = panel.stop()

    @Test
    fun noSavedUserGoesToRouting() {
        Screens.reach<RoutingActivity>()
    }

    @Test
    fun savedValidUserIsValidatedAndGoesToDashboard() {
        // A user saved with credentials the panel accepts, so validation succeeds.
        Screens.saveUser("Home", "demo", "demo123", panel.url())
        Screens.reach<DashboardTVActivity>()
    }

    @Test
    fun savedUserThatNoLongerLogsInFallsBackToRouting() {
        Screens.saveUser("Home", "demo", "demo123", panel.url())
        // The saved password no longer matches, so the panel rejects the login and the app shows
        // its invalid-credentials toast.
        panel.setPassword("demo", "changed")
        Screens.reach<RoutingActivity>()
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast())

        // Clears the earlier toast so the assertion below reads only the one from the second
        // launch.
        ShadowToast.reset()
        // With the panel stopped no server answers, giving the invalid-server-response toast
        // instead.
        panel.stop()
        Screens.reach<RoutingActivity>()
        assertEquals("Invalid server response", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun twoSavedUsersOpenMultiUserListingBoth() {
        Screens.saveUser("Home", "demo", "demo123", panel.url())
        Screens.saveUser("Office", "old", "old123", panel.url())
        val list = Screens.reach<MultiUserActivity>().findViewById<RecyclerView>(R.id.rv_multiuser)!!
        // An explicit measure and layout at 1920×1080 makes the list create its item views;
        // without it the list has no children and no texts.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1920, 1080)
        // containsAll ignores order; the list must show both saved users and the add-user entry.
        assertTrue(Screens.texts(list).containsAll(listOf("Home", "Office", "Add User")))
    }
}
