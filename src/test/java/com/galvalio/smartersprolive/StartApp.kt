package com.galvalio.smartersprolive

import android.app.Activity
import com.galvalio.smartersprolive.activity.LoginActivity
import com.galvalio.smartersprolive.utils.AppConst
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.PanelServer

/**
 * The app's start (README): runs the panel stand-in on 127.0.0.1, launches the manifest's launcher
 * activity under Robolectric, lets its flow run and prints each screen it reaches. Run with
 * `mvn -B -ntp test -Dtest=StartApp`; add `-Dlogin=demo:demo123` to type that account at Login (Routing
 * opens Login by itself).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // The panel.port system property fixes the port; it defaults to 0, which picks any free
        // port.
        val panel = PanelServer.start(Integer.getInteger("panel.port", 0))
        // Points the TMDB and SBP requests at the local panel as well.
        AppConst.TMDB_BASE_URL = panel.tmdbUrl()
        AppConst.SBP_PANEL_BASE_URL = panel.sbpUrl()
        println("== panel stand-in: ${panel.url()}  active accounts: ${panel.activeAccounts().joinToString(", ")}")
        // The value must be "user:password"; without a colon login[1] would throw at the Login
        // screen.
        val login = System.getProperty("login")?.split(":")
        try {
            var activity: Activity? = Screens.launcher()
            while (activity != null) {
                val current: Activity = activity
                // Each screen gets up to 3_000 to finish by itself before its texts are printed.
                Screens.idleUntil(3_000) { current.isFinishing }
                println("== screen: ${current.javaClass.simpleName}")
                Screens.texts(current).forEach { println("   $it") }
                Screens.latestDialog()?.let { dialog ->
                    println("   -- dialog: " + Screens.texts(dialog.window?.decorView).joinToString(" | "))
                }
                if (current is LoginActivity && login != null) {
                    println("   -- typing ${panel.url()} ${login[0]} / ${login[1]}")
                    Screens.logIn(current, panel.url(), login[0], login[1])
                    Screens.idleUntil(5_000) { current.isFinishing }
                }
                // Follows the activity the current screen started; when it started none and is
                // finishing the flow ends, otherwise it waits up to 30_000 for one to start.
                activity = Screens.next(current) ?: if (current.isFinishing) null else run {
                    Screens.idleUntil(30_000) { shadowOf(current).peekNextStartedActivity() != null }
                    Screens.next(current)
                }
            }
        } finally {
            // Stops the panel even when a screen throws.
            panel.stop()
        }
    }
}
