/*
 * Checks the Login screen against the local panel. An accepted account is saved as a user, its
 * password goes into the login preferences, and Import opens. Each refused case shows its own
 * toast, stays on Login, starts nothing and saves no user.
 */
package com.galvalio.smartersprolive

import android.content.Context
import com.galvalio.smartersprolive.activity.ImportDataActivity
import com.galvalio.smartersprolive.activity.LoginActivity
import com.galvalio.smartersprolive.database.MultiUserDBHandler
import com.galvalio.smartersprolive.utils.AppConst
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.PanelServer

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val panel = PanelServer.start(0)

    @After
    fun stopPanel() = panel.stop()

    private fun loginScreen(): LoginActivity {
        return Screens.reach<LoginActivity>()
    }

    @Test
    fun activeAccountLogsInSavesTheUserAndImports() {
        val login = loginScreen()
        Screens.logIn(login, panel.url(), "demo", "demo123")
        Screens.reach<ImportDataActivity>(login)
        val context: Context = RuntimeEnvironment.getApplication()
        val users = MultiUserDBHandler(context).getAllUsers()
        // Exactly one user is expected, whose magportal holds the panel URL.
        assertEquals(listOf("demo" to panel.url()), users.map { it.username to it.magportal })
        val prefs = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        assertEquals("demo123", prefs.getString(AppConst.LOGIN_PREF_PASSWORD, null))
    }

    @Test
    fun refusedLoginsStayOnLoginWithTheirMessage() {
        val login = loginScreen()
        // Each case gives the server, username and password, followed by the toast expected for
        // them.
        for ((account, message) in listOf(
            listOf(panel.url(), "demo", "wrong") to "Invalid username or password",
            listOf(panel.url(), "old", "old123") to "Your account is invalid or has expired",
            listOf(panel.url(), "", "demo123") to "Please fill all the fields",
            listOf("http://127.0.0.1:9", "demo", "demo123") to "Invalid server response")) {
            // Without the reset, the previous attempt's toast would satisfy the wait below
            // straight away.
            ShadowToast.reset()
            Screens.logIn(login, account[0], account[1], account[2])
            Screens.idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            assertFalse(login.isFinishing)
            // nextStartedActivity is null when no activity has been started.
            assertTrue(shadowOf(login).nextStartedActivity == null)
        }
        // None of the four refused attempts may leave a saved user.
        assertTrue(MultiUserDBHandler(login).getAllUsers().isEmpty())
    }
}
