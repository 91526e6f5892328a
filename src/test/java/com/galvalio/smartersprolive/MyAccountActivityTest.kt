/*
 * Logs in through the login screen against the stub panel, then opens My account directly. It
 * checks that the screen's texts include the status, expiry, trial flag, connection counts and
 * server for the panel's first account.
 */
package com.galvalio.smartersprolive

import android.content.Intent
import com.galvalio.smartersprolive.activity.ImportDataActivity
import com.galvalio.smartersprolive.activity.LoginActivity
import com.galvalio.smartersprolive.activity.MyAccountActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.PanelServer

@RunWith(RobolectricTestRunner::class)
class MyAccountActivityTest {
    private val panel = PanelServer.start(0)

    @After
    fun stopPanel() = panel.stop()

    /** After a login through the screens, My account (as Profile opens it) shows what the panel answered. */
    @Test
    fun showsStatusExpiryTrialConnectionsAndServerFromThePanelsAnswer() {
        val login = Screens.reach<LoginActivity>()
        Screens.logIn(login, panel.url(), "demo", "demo123")
        // Reaching Import shows that the login succeeded.
        Screens.reach<ImportDataActivity>(login)

        val texts = Screens.texts(Screens.start(Intent(RuntimeEnvironment.getApplication(), MyAccountActivity::class.java)))
        val account = panel.catalogue().getAsJsonArray("accounts")[0].asJsonObject
        // The fixed values come from the stub's account; the two connection counts are read from
        // its catalogue.
        for (shown in listOf("demo", "Active", "2100-01-01", "No", account.get("active_cons").asString,
                account.get("max_connections").asString)) {
            assertTrue("$shown in $texts", shown in texts)
        }
        // Some text containing ":" must be a substring of the panel URL, for example its host and
        // port.
        assertTrue(texts.toString(), texts.any { ":" in it && it in panel.url() })
    }
}
