package com.galvalio.smartersprolive

import android.view.View
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.galvalio.smartersprolive.activity.LoginActivity
import com.galvalio.smartersprolive.activity.RoutingActivity
import com.galvalio.smartersprolive.utils.AppConst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RoutingActivityTest {

    @Test
    fun routingOffersThreeEntriesAndOpensLoginForXcApi() {
        val routing = Screens.reach<RoutingActivity>()
        val texts = Screens.texts(routing)
        assertTrue(texts.containsAll(listOf("XC API", "M3U URL", "Stalker Portal")))
        assertNull(Screens.latestDialog())

        routing.findViewById<View>(R.id.cl_m3u)!!.performClick()
        assertEquals("Coming Soon!", ShadowToast.getTextOfLatestToast())
        routing.findViewById<View>(R.id.cl_stalker_portal)!!.performClick()
        assertEquals("Coming Soon!", ShadowToast.getTextOfLatestToast())

        routing.findViewById<View>(R.id.cl_xc_api)!!.performClick()
        val login = Screens.next(routing)
        assertTrue(login is LoginActivity)
        assertTrue(routing.isFinishing)
    }

    @Test
    fun backShowsExitDialogWhoseCancelHidesIt() {
        val routing = Screens.reach<RoutingActivity>()
        Screens.pressBack(routing)
        val dialog = Screens.latestDialog()
        assertNotNull(dialog)
        assertEquals(View.VISIBLE, routing.findViewById<View>(R.id.viewDialogShadow)!!.visibility)
        dialog!!.findViewById<View>(R.id.btn_cancel)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(View.GONE, routing.findViewById<View>(R.id.viewDialogShadow)!!.visibility)
        assertFalse(routing.isFinishing)
    }

    @Test
    fun termsDialogShowsAssetsPageUntilAccepted() {
        val prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(AppConst.ACCEPTCLICKED, 0)
        prefs.edit().putString(AppConst.ACCEPTCLICKED, "false").commit()
        Screens.reach<RoutingActivity>()
        val dialog = Screens.latestDialog()!!
        val webView = dialog.findViewById<WebView>(R.id.webview)
        assertEquals("file:///android_asset/terms.html", shadowOf(webView).lastLoadedUrl)
        dialog.findViewById<View>(R.id.rl_accept)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals("true", prefs.getString(AppConst.ACCEPTCLICKED, null))
    }
}
