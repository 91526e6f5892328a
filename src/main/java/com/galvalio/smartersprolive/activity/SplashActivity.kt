/*
 * Shows the launch screen, either a logo or a bundled splash video, and then decides where the app
 * goes next. onCreate gathers device details for a hashed request and checks for a TV device.
 * proceedUserAhead then loads preferences and the multi-user database, and schedules
 * intentsForActivities once the delay or the video ends. From there, the stored user count picks
 * the routing, multi-user or login path. With one user, LoginPresenter re-validates the saved
 * credentials and answers through validateLogin, which either stores the server's account data and
 * opens the TV dashboard or falls back through loginFailedOnSuccessRsponse. Separate helpers fill
 * Common.getterList for a WebServices request and show blocking dialogs for a missing network or a
 * non-TV device.
 */
package com.galvalio.smartersprolive.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.WebServiceHandler.RavSharedPrefrences
import com.galvalio.smartersprolive.callback.LoginCallback
import com.galvalio.smartersprolive.database.MultiUserDBHandler
import com.galvalio.smartersprolive.databinding.ActivitySplashBinding
import com.galvalio.smartersprolive.interfaces.LoginInterface
import com.galvalio.smartersprolive.interfaces.MainAsynListener
import com.galvalio.smartersprolive.model.MultiUserDBModel
import com.galvalio.smartersprolive.presenter.LoginPresenter
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.WebServices
import java.util.Random
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements LoginInterface so LoginPresenter results arrive in validateLogin and
 * magFailedtoLogin. Implements MainAsynListener so this activity can be passed as the request
 * listener. Several other callbacks of both interfaces are left empty here.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity(), LoginInterface, MainAsynListener<String> {

    private val SPLASH_SCREEN_DELAY: Long = 2000 // 2 seconds
    private var binding: ActivitySplashBinding? = null
    /**
     * Delay in milliseconds before intentsForActivities runs. It is set to 1500 on the logo path
     * and to 0 when the splash video completes, so routing starts right after playback.
     */
    private var SPLASH_DISPLAY_LENGTH = 1500
    /**
     * Cleared while the video is shown, so authorizeLastLoggedInUser does not show the
     * authorization container during playback.
     */
    private var shouldDisplayPlayListAuthorizingMessage = true
    private var loginPresenter: LoginPresenter? = null
    private var multiuserdbhandler: MultiUserDBHandler? = null
    /**
     * Snapshot of stored users. Its size (zero, one, or more) chooses the route in
     * checkUserLoginStatus.
     */
    private var allUsers: ArrayList<MultiUserDBModel> = ArrayList<MultiUserDBModel>()
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private lateinit var context: Context
    private var settingsPreferencesSharedPref: SharedPreferences? = null
    /**
     * Starts true and is recomputed in onCreate; it decides between the mobile-device alert and
     * the normal splash sequence.
     */
    private var isDeviceTypeTV = true

    /**
     * Read only by onPostError, to tell M3U file and URL playlist types apart.
     */
    private var m3uType: String? = null
    /**
     * Filled from login preferences in authorizeLastLoggedInUser. It is reused by onPostError to
     * retry validation and by SequrityApi as the user for non-M3U app types.
     */
    private var username: String? = null
    private var password: String? = null
    /**
     * Installed versionName from appVersionName, sent as the "av" value and inside the hashed
     * message.
     */
    private var version: kotlin.String? = null
    /**
     * OS release plus an SDK field name from deviceVersion, sent as "do" and inside the hashed
     * message.
     */
    private var reqString: String? = null
    private var random: Int = 0
    /**
     * MD5 of the message built in SequrityApi, sent as the "sc" parameter.
     */
    private var FirstMdkey: String? = null
    private var file_or_url: String? = null
    /**
     * Offset in milliseconds that the video seeks to when prepared. At 0 it plays from the start;
     * any other value pauses there and schedules routing at once.
     */
    var position: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        // Device details for SequrityApi are gathered only while this flag is false, whereas
        // intentsForActivities routes only while it is true.
        if (!AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
            appVersionName()
            deviceVersion()
            Common.deviceName
            GetRandomNumber()
        }
        try {
            // FEATURE_LEANBACK is the platform feature for TV-style devices; if the check throws,
            // the field keeps its initial true.
            isDeviceTypeTV = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        } catch (ex: Exception) {
        }
        if (!isDeviceTypeTV) {
            val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            }
            isDeviceTypeTV = true
        }
        // Non-TV devices get a dialog whose only wired button closes the app; TV devices continue
        // into the splash sequence.
        if (!isDeviceTypeTV) {
            alertUserOnMobileDevice(this)
        } else {
            proceedUserAhead()
        }

        // Runs right after proceedUserAhead returns. Any routing it scheduled is posted to the
        // main looper with a delay, so this initialization happens before navigation.
        Common.initializeAWSAppSyncClient(this)

        handleBackPress()
    }


    override fun atStart() {
    }

    /**
     * Needs both the saved username and password to be non-empty. It then shows the authorization
     * container (unless the video suppressed it) and, after 500 ms on the main looper, validates
     * them through a new LoginPresenter whose answer arrives in validateLogin. Otherwise it goes
     * straight to RoutingActivity.
     */
    private fun authorizeLastLoggedInUser() {
        var loginusername =
            loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "").toString()
        var loginpassword =
            loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PASSWORD, "").toString()
        if (loginusername.length != 0 && loginpassword.length != 0) {
            if (shouldDisplayPlayListAuthorizingMessage) {
                binding?.containerCheckAuthorization?.visibility = View.VISIBLE
            }
            username = loginusername
            password = loginpassword
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                run {
                    // Kept in a field so onPostError can reissue the same validation later.
                    loginPresenter = LoginPresenter(this, context)
                    loginPresenter!!.validateLogin(username, password)
                }
            }, 500)
        } else {
            proceedToRoutingActivity()
        }
    }

    /**
     * Final step of a successful login. It starts the TV dashboard and finishes the splash so back
     * does not return here; onFinish is this class's empty callback.
     */
    private fun checkAllImportStatus() {
        onFinish()
        startActivity(Intent(this, DashboardTVActivity::class.java))
        finish()
    }

    /**
     * Routes by how many users MultiUserDBHandler holds. None goes to RoutingActivity, exactly one
     * re-validates that user's saved login, and more goes to MultiUserActivity. Exceptions are
     * caught and ignored.
     */
    private fun checkUserLoginStatus() {
        try {
            allUsers = multiuserdbhandler?.getAllUsers()!!
            if (allUsers.isEmpty()) {
                proceedToRoutingActivity()
            } else if (allUsers.size == 1) {
                authorizeLastLoggedInUser()
            } else {
                proceedToMultiUserScreen()
            }
        } catch (e: Exception) {
        }
    }

    // Back presses are ignored while the splash screen is shown
    private fun handleBackPress() {
        // On API 33 and later, an empty callback is registered with the platform
        // OnBackInvokedDispatcher. Older versions use the AndroidX dispatcher, whose callback is
        // tied to this activity's lifecycle and removed when it is destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) {}
        } else {
            this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            })
        }
    }

    private fun initcontrol() {
        // Each call posts its own delayed callback to the main thread; nothing cancels an earlier
        // one.
        Handler(Looper.getMainLooper()).postDelayed({ intentsForActivities() }, SPLASH_DISPLAY_LENGTH.toLong())
    }

    /**
     * Must run before any routing, because checkUserLoginStatus and authorizeLastLoggedInUser read
     * the handler and preferences set here.
     */
    private fun initialize() {
        multiuserdbhandler = MultiUserDBHandler(context)
        binding?.containerCheckAuthorization?.visibility = View.GONE
        loginPreferencesSharedPref = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        settingsPreferencesSharedPref =
            getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, MODE_PRIVATE)
        if (loginPreferencesSharedPref?.getBoolean(AppConst.LOGIN_PREF_AUTO_CLEAR_CACHE, AppConst.defaultAutoClearCache) == true) {
            // With auto-clear-cache on, every entry in the app cache directory is deleted
            // recursively. A null listing (unreadable directory) is skipped by the safe call.
            cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    /**
     * Shows the message if there is one, then opens RoutingActivity when either AppConst flag is
     * set and LoginActivity otherwise. Exceptions are caught and ignored.
     */
    private fun loginFailedOnSuccessRsponse(errorMsg: String?) {
        try {
            if (errorMsg != null && errorMsg.length != 0) {
                Common.showToast(context, errorMsg)
            }
            if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff || AppConst.M3U_LINE_ACTIVE) {
                proceedToRoutingActivity()
            } else {
                proceedToLoginScreen()
            }
        } catch (e: Exception) {
        }
    }

    private fun proceedToLoginScreen() {
        val intent = Intent(context, LoginActivity::class.java)
        startActivity(intent)
        // Finishing the splash keeps it off the back stack; proceedToMultiUserScreen does the
        // same.
        finish()
    }


    private fun proceedToMultiUserScreen() {
        val intent = Intent(context, MultiUserActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Opens RoutingActivity with a shared-element transition on the logo under the name "fade",
     * plus a Fade enter transition on this window. Unlike the other exits, it does not call
     * finish, so the splash stays in the task.
     */
    private fun proceedToRoutingActivity() {
        val fade = Fade()
        window.enterTransition = fade
        val intent = Intent(this, RoutingActivity::class.java)

        val options: ActivityOptionsCompat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, binding?.ivLogo!!, "fade")
        startActivity(intent, options.toBundle())
    }

    private fun proceedUserAhead() {
        // Tagline visibility follows the same AppConst flag that gates routing in
        // intentsForActivities.
        if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
            binding?.llTagline?.visibility = View.VISIBLE
        } else {
            binding?.llTagline?.visibility = View.GONE
        }
        initialize()
        // With the video enabled, routing waits for playback: completion sets the delay to 0 and
        // schedules intentsForActivities. If setting the URI throws, the logo comes back with the
        // 1500 ms delay.
        if (AppConst.SPLASH_SCREEN_VIDEO) {
            try {
                videoLayoutVisible()
                // An android.resource URI built from the package name and the raw resource id, the
                // form VideoView accepts for bundled media.
                val videoUri = Uri.parse("android.resource://" + packageName + "/" + R.raw.splash)
                binding?.videoSplash?.setVideoURI(videoUri)
            } catch (e: java.lang.Exception) {
                videoLayoutHide()
                SPLASH_DISPLAY_LENGTH = 1500
                initcontrol()
            }
            binding?.videoSplash?.setOnCompletionListener {
                SPLASH_DISPLAY_LENGTH = 0
                initcontrol()
            }
            binding?.videoSplash?.setOnPreparedListener {
                binding?.videoSplash?.seekTo(position)
                if (position == 0) {
                    binding?.videoSplash?.start()
                } else {
                    binding?.videoSplash?.pause()
                    initcontrol()
                }
            }
        } else {
            videoLayoutHide()
            SPLASH_DISPLAY_LENGTH = 1500
            initcontrol()
        }
        // Stores the AppConst client key, notification key and salt in RavSharedPrefrences;
        // SequrityApi reads the client key and salt back from there.
        RavSharedPrefrences.set_clientkey(this, AppConst.CLIENT_KEY)
        RavSharedPrefrences.set_clientNotificationkey(this, AppConst.NOTIFICATIO_KEY)
        RavSharedPrefrences.set_salt(this, AppConst.SALT)
    }

    fun appVersionName() {
        try {
            // If the package lookup fails, version stays null and is concatenated as "null" in
            // SequrityApi's message.
            version = this.packageManager.getPackageInfo(this.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    fun deviceVersion() {
        // Joins the release string and a space with the name of the public field at index SDK_INT
        // in Build.VERSION_CODES' reflected field array.
        reqString =
            Build.VERSION.RELEASE + " " + Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT].name
    }

    /**
     * Called from initcontrol's delayed post. It routes only while the AppConst flag is true;
     * otherwise nothing happens and the splash stays on screen.
     */
    fun intentsForActivities() {
        if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
            checkUserLoginStatus()
        }
    }

    /**
     * Presenter failure path: shows any error text, then always opens RoutingActivity, ignoring
     * the flags that loginFailedOnSuccessRsponse checks.
     */
    override fun magFailedtoLogin(error: String?) {
        try {
            if (error != null && error.isNotEmpty()) {
                Common.showToast(context, error)
            }
            proceedToRoutingActivity()
        } catch (e: Exception) {
        }
    }

    override fun magFailedtoLoginMultiDNS(list: java.util.ArrayList<String?>?, error: String?) {
    }


    override fun onFailed(error: String?) {

    }

    override fun onFinish() {
    }

    /**
     * Error callback for requests. For non-M3U app types it re-runs validation with the stored
     * username and password through loginPresenter; M3U types take no action. Exceptions are
     * caught and ignored.
     */
    override fun onPostError(requestCode: Int) {
        try {
            if (Common.getCurrentAPPType(context).contains(AppConst.TYPE_M3U)) {
                if (m3uType == null || m3uType != AppConst.TYPE_M3U_FILE) {
                    if (m3uType != null) {
                        if (m3uType == AppConst.TYPE_M3U_URL) {
                        }
                    }
                }
            } else {
                loginPresenter!!.validateLogin(
                    username,
                    password
                )
            }
        } catch (e: Exception) {
        }
    }

    override fun onPostSuccess(
        result: String,
        requestcode: Int,
        w: Boolean
    ) {

    }

    override fun reValidateLogin(
        data: LoginCallback?,
        error: String?, error_code: Int, list: ArrayList<String?>?
    ) {

    }

    override fun stopLoader(`object`: String?) {
    }

    override fun stopLoaderMultiDNS(list: ArrayList<String?>?, errorLoginModel: String?) {
    }

    /**
     * Success requires both info blocks, auth equal to 1 and a status of exactly "Active"; it then
     * persists account and server fields and opens the dashboard. Otherwise: a status other than
     * "Active" gives the expired message, a failed auth check gives invalid details, and missing
     * data gives invalid server response.
     */
    override fun validateLogin(validateLoginModel: LoginCallback?, error: String?) {
        var loginSuccessErrorMsg: String? = null
        if (validateLoginModel?.userLoginInfo != null && validateLoginModel.serverInfo != null && validateLoginModel.userLoginInfo != null) {
            if (validateLoginModel.userLoginInfo?.auth != null && validateLoginModel.userLoginInfo?.auth == 1) {
                if (validateLoginModel.userLoginInfo?.status == "Active") {
                    //Save Login Pref
                    val usernameLoginPref = validateLoginModel.userLoginInfo?.username
                    val passwordLoginPref = validateLoginModel.userLoginInfo?.password
                    val portLoginPref = validateLoginModel.serverInfo?.port
                    val urlLoginPref = validateLoginModel.serverInfo?.url
                    val expDateLoginPref = validateLoginModel.userLoginInfo?.expDate
                    val isTrialLoginPref = validateLoginModel.userLoginInfo?.isTrial
                    val activeConesLoginPref = validateLoginModel.userLoginInfo?.activeCons
                    val createdAtLoginPref = validateLoginModel.userLoginInfo?.createdAt
                    val maxConnLoginPref = validateLoginModel.userLoginInfo?.maxConnections
                    val allowedOutputFormatArray = validateLoginModel.userLoginInfo?.allowedOutputFormats
                    var allowed_format = ""
                    allowed_format = if (allowedOutputFormatArray == null || allowedOutputFormatArray.size == 0) {
                        // empty
                        "ts"
                    } else {
                        allowedOutputFormatArray[0]
                    }

                    val loginServerProtocolLoginPref = validateLoginModel.serverInfo?.serverProtocal
                    val loginServerHttpLoginPref = validateLoginModel.serverInfo?.httpsPort
                    val loginServerRtmprLoginPref = validateLoginModel.serverInfo?.rtmpPort
                    val loginServerTimezoneLoginPref = validateLoginModel.serverInfo?.timezone
                    // Each value is written with its own edit and apply, so every put is committed
                    // separately and asynchronously. SharedPreferences treats a null putString
                    // value as removing the key.
                    loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_USERNAME, usernameLoginPref)?.apply()
                    loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_PASSWORD, passwordLoginPref)?.apply()
                    loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_SERVER_PORT, portLoginPref)?.apply()
                    loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_SERVER_URL, urlLoginPref)?.apply()
                    loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_EXP_DATE, expDateLoginPref)?.apply()
                    loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_IS_TRIAL, isTrialLoginPref)?.apply()
                    loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_ACTIVE_CONS, activeConesLoginPref)?.apply()
                    loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_CREATE_AT, createdAtLoginPref)?.apply()
                    loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_MAX_CONNECTIONS, maxConnLoginPref)?.apply()
                    // Joins URL and port with a colon, e.g. url "host" and port "8080" give
                    // "host:8080"; a null part appears as "null" in the string.
                    loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, urlLoginPref + ":" + portLoginPref)?.apply()
                    loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_SERVER_PROTOCOL, loginServerProtocolLoginPref)?.apply()
                    loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_SERVER_HTTPS_PORT, loginServerHttpLoginPref)?.apply()
                    loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_SERVER_RTMP_PORT, loginServerRtmprLoginPref)?.apply()
                    loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_SERVER_TIME_ZONE, loginServerTimezoneLoginPref)?.apply()
                    // The default here is "", so both a missing key and a stored empty string end
                    // up set to "ts".
                    if (settingsPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "") == "") {
                        settingsPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "ts")?.apply()
                    }
                    // The default here is defaultTimeFormat, so only an explicitly stored empty
                    // string is reset; a missing key stays unset.
                    val timeFormatSettingsPref = settingsPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat)
                    if (timeFormatSettingsPref == "") {
                        settingsPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat)?.apply()
                    }
                    checkAllImportStatus()
                    // Returning here skips the failure handler at the end of the method.
                    return
                } else {
                    loginSuccessErrorMsg = getString(R.string.your_account_is_invalid_or_has_expired)
                }
            } else {
                // When auth is missing or not 1, only an error equal to AppConst.VALIDATE_LOGIN
                // produces a message. Any other value ends the callback silently, with no
                // navigation.
                if (error != AppConst.VALIDATE_LOGIN) return
                loginSuccessErrorMsg = getString(R.string.invalid_details)
            }
        } else {
            loginSuccessErrorMsg = getString(R.string.invalid_server_response)
        }
        loginFailedOnSuccessRsponse(loginSuccessErrorMsg)
    }

    override fun validateLoginActivation(requestJson: String?, string: String?) {

    }

    override fun validateLoginActivationFailed(success: String?) {

    }

    override fun validateloginMultiDNS(
            validateLoginModel: LoginCallback?,
        error: String?, urlArrayList: ArrayList<String?>?
    ) {
    }

    /**
     * Logo mode: re-allows the authorization container that videoLayoutVisible suppresses.
     */
    fun videoLayoutHide() {
        shouldDisplayPlayListAuthorizingMessage = true
        binding?.videoSplash?.visibility = View.GONE
        binding?.ivLogo?.visibility = View.VISIBLE
    }

    fun videoLayoutVisible() {
        // Video replaces the logo, and the authorization container is kept hidden while it plays.
        shouldDisplayPlayListAuthorizingMessage = false
        binding?.videoSplash?.visibility = View.VISIBLE
        binding?.ivLogo?.visibility = View.GONE
    }

    /**
     * Reads connectivity on the IO dispatcher and resumes on Main, carrying the result out of
     * withContext in a Ref.BooleanRef. If connected, it calls SequrityApi; otherwise it shows a
     * non-cancellable dialog whose retry calls this method again.
     */
    fun MyNetworkConnectivityChecker() {
        lifecycleScope.launch(Dispatchers.Main) {
            val isNetworkConnected = Ref.BooleanRef()
            withContext(Dispatchers.IO) {
                val connectivityManager =
                    applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                isNetworkConnected.element = connectivityManager?.activeNetworkInfo?.isConnected == true
            }
            if (isNetworkConnected.element) {

                SequrityApi()

            } else {
                val dialog = CustomDialogInternetNotAvailable(this@SplashActivity)
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                // Returning true for BACK consumes it, so the dialog can only be left through its
                // buttons.
                dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
                    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                        return keyCode == KeyEvent.KEYCODE_BACK
                    }
                })
            }
        }
    }

    /**
     * Builds "clientkey*salt-user-random-version-unknown-device-reqString" and stores its MD5 in
     * FirstMdkey. For example, key K, salt S, user U, random 10042, version 1.0, device D and
     * release R give "K*S-U-10042-1.0-unknown-D-R". M3U app types use AppConst.M3U_USER_NAME
     * instead of username, both here and in the "u" parameter.
     */
    fun SequrityApi() {

        var message = ""
        if (Common.getCurrentAPPType(context)
                .contains(AppConst.TYPE_M3U)
        ) {
            // for m3u
            message = RavSharedPrefrences.get_clientkey(this)
                .toString() + "*" + RavSharedPrefrences.get_salt(this) + "-" + AppConst.M3U_USER_NAME + "-" + Common.randomNumber + "-" + version + "-" + "unknown" + "-" + Common.deviceName + "-" + reqString
        } else {
            message = RavSharedPrefrences.get_clientkey(this)
                .toString() + "*" + RavSharedPrefrences.get_salt(this) + "-" + username + "-" + Common.randomNumber + "-" + version + "-" + "unknown" + "-" + Common.deviceName + "-" + reqString
        }
        FirstMdkey = Common.md5(message)

        // Common.getterList is shared static state; replacing it with a fresh list keeps entries
        // from an earlier call from carrying over.
        Common.getterList = ArrayList()
        Common.getterList.add(Common.P("m", "gu"))
        Common.getterList.add(
            Common.P(
                "k",
                RavSharedPrefrences.get_clientkey(this)
            )
        )
        Common.getterList.add(Common.P("sc", FirstMdkey))
        val userForRequest = if (Common.getCurrentAPPType(context).contains(AppConst.TYPE_M3U)) {
            AppConst.M3U_USER_NAME
        } else {
            username
        }
        Common.getterList.add(Common.P("u", userForRequest))
        Common.getterList.add(Common.P("pw", "no_password"))
        Common.getterList.add(Common.P("r", Common.randomNumber))
        Common.getterList.add(Common.P("av", version))
        Common.getterList.add(Common.P("dt", "unknown"))
        Common.getterList.add(Common.P("d", Common.deviceName))
        Common.getterList.add(Common.P("do", reqString))

        // The random number, version and device strings must already be set; onCreate fills them
        // only while the AppConst flag is false.
        WebServices.SequrityLink(this@SplashActivity, lifecycleScope, 1)
    }

    /**
     * nextInt(8378600) returns 0 to 8378599, so the stored string ranges from "10000" to
     * "8388599"; a draw of 42 gives "10042". It is kept in Common for SequrityApi's message and
     * "r" parameter.
     */
    fun GetRandomNumber() {

        val rand = Random()
        val highRand = rand.nextInt(8378600)
        Common.randomNumber = "" + (10000 + highRand)
    }

    /**
     * Non-cancellable, and back is consumed, so the wired exit button is the only way out; it
     * closes every activity in the task through finishAffinity.
     */
    fun alertUserOnMobileDevice(activity: Activity?) {
        val dialog = CustomDialogAlertUserAboutMobileDevice(activity!!)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                return keyCode == KeyEvent.KEYCODE_BACK
            }
        })
    }

    /**
     * Reuses the exit-app layout: the positive button (id btn_exit) becomes try again and the
     * negative one exits, with all texts taken from string resources.
     */
    inner class CustomDialogInternetNotAvailable(private val context: Activity) :
        Dialog(context) {
        var tvMessage: TextView? = null
        var tvTitle: TextView? = null
        var btnRetry: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        public override fun onCreate(arg0: Bundle?) {
            super.onCreate(arg0)
            setContentView(R.layout.custom_layout_exit_app)
            btnRetry = findViewById(R.id.btn_exit)
            btnCancel = findViewById(R.id.btn_cancel)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)
            tvTitle = findViewById(R.id.container_top)
            tvMessage = findViewById(R.id.title_exit_app)
            tvTitle?.text = context.getString(R.string.no_internet)
            tvMessage?.text = context.getString(R.string.internet_error_new)
            tvPositiveButton?.text = context.getString(R.string.try_again)
            tvNegativeButton?.text = context.getString(R.string.exit)
            // Both buttons share a listener that recolors their labels as focus moves.
            btnRetry?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnRetry?.requestFocus()

            btnRetry?.setOnClickListener {
                //retry
                try {
                    dismiss()
                    // Dismisses first, then re-checks the network; if the connection is still
                    // missing, a new dialog is shown.
                    MyNetworkConnectivityChecker()
                } catch (e: java.lang.Exception) {
                }
            }
            btnCancel?.setOnClickListener {
                dismiss()
                // finishAffinity closes this activity and the activities below it in the same
                // task.
                finishAffinity()
            }
        }

        /**
         * Matches views by their tag strings "btn_exit" and "btn_cancel", not by id. Focused
         * labels turn white, and unfocused ones take the theme's blackAndWhiteText colour. A view
         * with any other tag, or a label that was not found, is left unchanged.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    var color = 0
                    if (hasFocus) {
                        if (v != null && v.getTag() == "btn_exit") {
                            if (tvPositiveButton == null) return
                            color = ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                            tvPositiveButton!!.setTextColor(color)
                        } else if (v != null && v.getTag() == "btn_cancel") {
                            if (tvNegativeButton == null) return
                            color = ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                            tvNegativeButton!!.setTextColor(color)
                        }
                    } else {
                        color = Common.getColorAccordingToTheme(
                            context,
                            R.attr.blackAndWhiteText
                        )
                        if (v != null && v.getTag() == "btn_exit") {
                            if (tvPositiveButton == null) return
                            tvPositiveButton!!.setTextColor(color)
                        } else if (v != null && v.getTag() == "btn_cancel") {
                            if (tvNegativeButton == null) return
                            tvNegativeButton!!.setTextColor(color)
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }
        }
    }

    /**
     * Uses the mobile alert layout with its positive button hidden, so the cancel button labelled
     * Exit is the only wired action. Its texts are set inline here rather than from resources.
     */
    inner class CustomDialogAlertUserAboutMobileDevice(private val c: Activity) :
        Dialog(c) {
        var tvTitle: TextView? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        var tvMessage: TextView? = null
        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_show_alert_dialog_mobile)
            btnExit = findViewById(R.id.btn_exit)
            btnCancel = findViewById(R.id.btn_cancel)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)
            tvTitle = findViewById(R.id.container_top)
            tvMessage = findViewById(R.id.title_exit_app)
            tvTitle?.text = "Alert!"
            tvMessage?.text =
                "For Best user experience, Smarters Pro app is designed for TV devices specifically. It is not optimized for touch screen devices(Mobile/Tablet)."
            tvNegativeButton?.text = "Exit"
            btnExit?.visibility = View.GONE
            btnCancel?.requestFocus()
            btnExit?.setOnClickListener { dismiss() }
            btnCancel?.setOnClickListener {
                dismiss()
                c.finishAffinity()
            }
        }
    }

}
