package com.galvalio.smartersprolive

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.window.OnBackInvokedCallback
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.ImportDataActivity
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.database.MultiUserDBHandler
import com.galvalio.smartersprolive.model.ImportStatusModel
import com.galvalio.smartersprolive.model.MultiUserDBModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Starts activities as Android does (the manifest's launcher, then each Intent an activity starts). */
object Screens {

    fun launcher(): Activity {
        val context = RuntimeEnvironment.getApplication()
        // The app handles Back through OnBackInvokedCallback (android:enableOnBackInvokedCallback, API 33),
        // an attribute newer than the framework-res.apk that aapt builds the manifest against: set its flag.
        val flags = ApplicationInfo::class.java.getDeclaredField("privateFlagsExt").apply { isAccessible = true }
        // Bit 3 is ORed into privateFlagsExt, so flags already set on the application info are
        // kept.
        flags.setInt(context.applicationInfo, flags.getInt(context.applicationInfo) or (1 shl 3))
        // The !! fails at once when the manifest declares no launcher activity.
        return start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        // Only explicit intents can be started here: an implicit Intent has no component and the
        // !! throws.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() drives create, start, postCreate, resume and visible, so the activity is shown
        // as after a real launch.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The activity [from] started last, started in its turn; null when it started none. */
    fun next(from: Activity): Activity? = shadowOf(from).nextStartedActivity?.let { start(it) }

    /** Follows the flow from [from] (the launcher by default) until an activity of type [T] is shown. */
    inline fun <reified T : Activity> reach(from: Activity = launcher(), timeoutMs: Long = 15_000): T {
        var current = from
        val deadline = System.currentTimeMillis() + timeoutMs
        // The check is by type, so a subclass of T also ends the walk.
        while (current !is T) {
            var started: Activity? = null
            // All hops share one deadline, so the whole walk stays within timeoutMs. next()
            // consumes the started Intent, so each Intent is started only once.
            idleUntil(deadline - System.currentTimeMillis()) { next(current)?.also { started = it } != null }
            // A hop that starts nothing in its share of the time ends the walk, naming the screen
            // it stopped on.
            current = started ?: throw AssertionError("${current.javaClass.simpleName} started no activity; expected ${T::class.simpleName}")
        }
        return current
    }

    /** Runs the main looper (delayed work included) until [done] holds, letting background threads work. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            // idleFor moves the looper clock 100 ms, so postDelayed work runs without real
            // waiting. The real sleep below gives worker threads time to post results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            // done() is checked before the deadline, so a condition already true passes even with
            // a zero or negative timeout. It returns false rather than throwing, and callers
            // assert on that.
            if (System.currentTimeMillis() > deadline) return false
            Thread.sleep(10)
        }
    }

    /** Back, as the system delivers it: to the window's top OnBackInvokedCallback. */
    fun pressBack(activity: Activity) {
        val decor = activity.window.decorView
        // These members are not in the SDK stubs and are reached by reflection. The cast fails
        // when no callback is registered.
        val root = decor.javaClass.getMethod("getViewRootImpl").invoke(decor)
        val dispatcher = root.javaClass.getMethod("getOnBackInvokedDispatcher").invoke(root)
        (dispatcher.javaClass.getMethod("getTopCallback").invoke(dispatcher) as OnBackInvokedCallback).onBackInvoked()
        // Runs what the callback posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A user saved as Login saves one (the last saved is the logged-in one), its playlist imported when [imported]. */
    fun saveUser(name: String, username: String, password: String, url: String, imported: Boolean = false) {
        val context = RuntimeEnvironment.getApplication()
        // The id addUser returns becomes the current user below, so later rows keyed by user_id
        // belong to this user.
        val id = MultiUserDBHandler(context).addUser(
            MultiUserDBModel(name, username, password, url, AppConst.TYPE_API, "", "", "", "0"))
        // commit() writes synchronously, so the values are stored before the next screen reads
        // them.
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putString(AppConst.LOGIN_PREF_USERNAME, username).putString(AppConst.LOGIN_PREF_PASSWORD, password)
            .putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, url)
            .putString(AppConst.LOGIN_PREF_SERVER_TIME_ZONE, "UTC").commit() // the panel stand-in's server_info.timezone
        Common.setUserID(id, context)
        if (imported) {
            val db = LiveStreamDBHandler(context)
            // Writes one row per content type, live, movies and series, each with status
            // DOWNLOADED_STATUS.
            db.importDataStatusArrayList(listOf("live", "movies", "series").map { type ->
                ImportStatusModel(type = type, status = AppConst.DOWNLOADED_STATUS) }, AppConst.TYPE_API)
        }
    }

    /** Types into the Login screen and taps Login, as a user would. */
    fun logIn(login: Activity, url: String, username: String, password: String) {
        login.findViewById<EditText>(R.id.et_server_url)!!.setText(url)
        login.findViewById<EditText>(R.id.et_username)!!.setText(username)
        login.findViewById<EditText>(R.id.et_password)!!.setText(password)
        // The fields are filled before the click, so Login's own checks and calls see them.
        login.findViewById<View>(R.id.btn_login)!!.performClick()
    }

    /**
     * getLatestDialog still returns a dismissed dialog; the isShowing filter turns that into null.
     */
    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts a person sees in [view]'s tree. */
    fun texts(view: View?): List<String> = when {
        // A view that is invisible or gone is skipped with its whole subtree, so hidden text never
        // counts.
        view == null || view.visibility != View.VISIBLE -> emptyList()
        // Blank texts are dropped. EditText is a TextView, so typed text counts too.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        // Children are read depth-first in index order, so the list follows the layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The purchase flag as a completed purchase sets it; only a test sets it (the billing stand-in answers unpaid). */
    fun setPaid() = RuntimeEnvironment.getApplication().getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, Context.MODE_PRIVATE)
        .edit().putBoolean(AppConst.LOGIN_PREF_BILLING_P, true).commit()

    /** The demo user imports the panel's playlist from the start of Import, which then opens the Dashboard. */
    fun importedDashboard(panelUrl: String): DashboardTVActivity {
        // saveUser runs without imported, so Import has to fetch the playlist from panelUrl
        // itself.
        saveUser("demo", "demo", "demo123", panelUrl)
        val context = RuntimeEnvironment.getApplication()
        // The long timeout covers the whole import, which must finish before the Dashboard is
        // started.
        return reach<DashboardTVActivity>(start(Intent(context, ImportDataActivity::class.java)), timeoutMs = 120_000)
    }
}
