package com.galvalio.smartersprolive

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start (README): launches the manifest's launcher activity under Robolectric, lets its
 * flow run and prints each screen it reaches. Run with `mvn -B -ntp test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        var activity: Activity? = Screens.launcher()
        while (activity != null) {
            val current: Activity = activity
            Screens.idleUntil(3_000) { current.isFinishing }
            println("== screen: ${current.javaClass.simpleName}")
            Screens.texts(current).forEach { println("   $it") }
            Screens.latestDialog()?.let { dialog ->
                println("   -- dialog: " + Screens.texts(dialog.window?.decorView).joinToString(" | "))
            }
            activity = Screens.next(current)
        }
    }
}
