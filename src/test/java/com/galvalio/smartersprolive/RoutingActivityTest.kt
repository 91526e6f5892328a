/*
 * Launches the app from its launcher entry and follows the activities it starts until
 * RoutingActivity shows. It checks that RoutingActivity finishes itself after starting
 * LoginActivity with no input.
 */
package com.galvalio.smartersprolive

import com.galvalio.smartersprolive.activity.LoginActivity
import com.galvalio.smartersprolive.activity.RoutingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoutingActivityTest {

    @Test
    fun theStartGoesFromSplashThroughRoutingToLoginOnItsOwn() {
        val routing = Screens.reach<RoutingActivity>()
        assertTrue(routing.isFinishing)
        assertTrue(Screens.next(routing) is LoginActivity)
    }
}
