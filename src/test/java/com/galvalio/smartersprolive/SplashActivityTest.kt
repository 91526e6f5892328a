package com.galvalio.smartersprolive

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.activity.MultiUserActivity
import com.galvalio.smartersprolive.activity.RoutingActivity
import com.galvalio.smartersprolive.database.MultiUserDBHandler
import com.galvalio.smartersprolive.model.MultiUserDBModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /** A user saved as Login saves one; the last saved is the logged-in one. */
    private fun saveUser(name: String, username: String, password: String, url: String) {
        val context: Context = RuntimeEnvironment.getApplication()
        val id = MultiUserDBHandler(context).addUser(
            MultiUserDBModel(name, username, password, url, AppConst.TYPE_API, "", "", "", "0"))
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putString(AppConst.LOGIN_PREF_USERNAME, username).putString(AppConst.LOGIN_PREF_PASSWORD, password)
            .putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, url).commit()
        Common.setUserID(id, context)
    }

    @Test
    fun noSavedUserGoesToRouting() {
        Screens.reach<RoutingActivity>()
    }

    @Test
    fun savedUserWhosePanelCannotBeReachedFallsBackToRouting() {
        saveUser("Home", "demo", "demo123", "http://127.0.0.1:9")
        Screens.reach<RoutingActivity>()
        assertEquals("Invalid server response", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun twoSavedUsersOpenMultiUserListingBoth() {
        saveUser("Home", "demo", "demo123", "http://127.0.0.1:9")
        saveUser("Office", "old", "old123", "http://127.0.0.1:9")
        val multiUser = Screens.reach<MultiUserActivity>()
        val list = multiUser.findViewById<RecyclerView>(R.id.rv_multiuser)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1920, 1080)
        assertTrue(Screens.texts(list).containsAll(listOf("Home", "Office", "Add User")))
    }
}
