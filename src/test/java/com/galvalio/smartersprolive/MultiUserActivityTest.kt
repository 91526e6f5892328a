/*
 * Checks the user picker screen. Saved users appear as tiles, and picking, adding and deleting go
 * to the right screens and update the users database. multiUser() saves two imported users before
 * reaching the screen, then measures and lays out the list at 1920x1080 so its tiles exist as
 * children to click. Tiles are found by their only text, so each label must be unique on screen.
 */
package com.galvalio.smartersprolive

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.ImportDataActivity
import com.galvalio.smartersprolive.activity.LoginActivity
import com.galvalio.smartersprolive.activity.MultiUserActivity
import com.galvalio.smartersprolive.database.MultiUserDBHandler
import com.galvalio.smartersprolive.utils.AppConst
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.PanelServer

@RunWith(RobolectricTestRunner::class)
class MultiUserActivityTest {
    private val panel = PanelServer.start(0)

    @After
    fun stopPanel() = panel.stop()

    /** Multi-user with two imported users, its list laid out. */
    private fun multiUser(): Pair<MultiUserActivity, RecyclerView> {
        // imported = true lets picking this user go straight to the Dashboard. The test at 394
        // saves a user without it.
        Screens.saveUser("Home", "demo", "demo123", panel.url(), imported = true)
        Screens.saveUser("Office", "old", "old123", panel.url(), imported = true)
        val activity = Screens.reach<MultiUserActivity>()
        val list = activity.findViewById<RecyclerView>(R.id.rv_multiuser)!!
        // Measured and laid out by hand, so childCount covers the tiles that tile() searches.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1920, 1080)
        return activity to list
    }

    private fun tile(list: RecyclerView, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { Screens.texts(it) == listOf(name) }

    @Test
    fun pickingAUserLogsInWithItAndGoesOn() {
        val (activity, list) = multiUser()
        tile(list, "Home").performClick()
        Screens.reach<DashboardTVActivity>(activity)
        // The login preferences now hold the picked user's username.
        val prefs = activity.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        assertEquals("demo", prefs.getString(AppConst.LOGIN_PREF_USERNAME, null))
    }

    @Test
    fun pickingAUserNeverImportedOpensTheImport() {
        // Saved without imported, before multiUser() adds the other two users.
        Screens.saveUser("New", "demo", "demo123", panel.url())
        val (activity, list) = multiUser()
        tile(list, "New").performClick()
        Screens.reach<ImportDataActivity>(activity)
    }

    @Test
    fun addingOpensLoginThroughRouting() {
        val (activity, list) = multiUser()
        // "Add User" is itself a tile in the list.
        tile(list, "Add User").performClick()
        Screens.reach<LoginActivity>(activity)
    }

    @Test
    fun deletingRemovesTheUserFromListAndDatabase() {
        val (activity, list) = multiUser()
        tile(list, "Office").performLongClick()
        // Lets the long-press popup appear before it is read.
        Screens.idleUntil { true }
        // The popup menu shows as a ListView, and the delete entry is found by its item ID, not
        // its position.
        val menu = shadowOf(activity.application).latestPopupWindow.contentView as ListView
        val delete = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.delete_user }
        menu.performItemClick(null, delete, delete.toLong())
        // A second popup asks for confirmation, and this button confirms it.
        shadowOf(activity.application).latestPopupWindow.contentView
            .findViewById<View>(R.id.bt_start_recording).performClick()
        // Two items are left: Home and the Add User tile.
        Screens.idleUntil { activity.adapterMultiUser?.itemCount == 2 }
        assertEquals(listOf("Home"), MultiUserDBHandler(activity).getAllUsers().map { it.name })
        assertEquals(2, activity.adapterMultiUser?.itemCount)
    }
}
