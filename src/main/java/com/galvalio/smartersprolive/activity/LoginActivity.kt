/*
 * Signs a user in against an Xtream Codes panel. login() reads and trims the three fields, stores
 * the typed server address, and hands the username and password to LoginPresenter, which answers
 * through validateLogin. For an accepted account, the callback writes the panel's user and server
 * details to the login preferences, fills in two display settings that are still blank, records
 * the account in the multi-user database and opens ImportDataActivity. The typed address waits in
 * serverUrl between the two steps because the callback needs it for the database record. Of the
 * LoginInterface callbacks, only validateLogin does anything; the rest are empty.
 */
package com.galvalio.smartersprolive.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.callback.LoginCallback
import com.galvalio.smartersprolive.database.MultiUserDBHandler
import com.galvalio.smartersprolive.interfaces.LoginInterface
import com.galvalio.smartersprolive.model.MultiUserDBModel
import com.galvalio.smartersprolive.presenter.LoginPresenter
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common

/** The Xtream Codes API login screen (server URL, username, password). */
class LoginActivity : BaseActivity(), LoginInterface {

    /**
     * Set by login() and read later by validateLogin() for the multi-user record, so it holds the
     * address as typed, not the url and port the server returns.
     */
    private var serverUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<Button>(R.id.btn_login)?.setOnClickListener { login() }
    }

    private fun login() {
        serverUrl = findViewById<EditText>(R.id.et_server_url)?.text.toString().trim()
        val username = findViewById<EditText>(R.id.et_username)?.text.toString().trim()
        val password = findViewById<EditText>(R.id.et_password)?.text.toString().trim()
        // A field left blank after trimming stops here with a toast, and no request is made.
        if (serverUrl.isEmpty() || username.isEmpty() || password.isEmpty()) {
            Common.showToast(this, getString(R.string.please_fill_all_the_fields))
            return
        }
        // The typed address goes under the MAG key before validation; a successful validateLogin
        // overwrites it with the server's url and port joined by ":".
        getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverUrl).apply()
        LoginPresenter(this, this).validateLogin(username, password)
    }

    override fun validateLogin(validateLoginModel: LoginCallback?, error: String?) {
        val userInfo = validateLoginModel?.userLoginInfo
        val serverInfo = validateLoginModel?.serverInfo
        // The checks run in order, so the first failure picks the message: a response missing
        // either part, then auth other than 1, then a status other than "Active". For example,
        // auth 1 with status "Expired" gives the expired-account message.
        val message = when {
            userInfo == null || serverInfo == null -> getString(R.string.invalid_server_response)
            userInfo.auth != 1 -> getString(R.string.invalid_details)
            userInfo.status != "Active" -> getString(R.string.your_account_is_invalid_or_has_expired)
            else -> null
        }
        if (message != null) {
            Common.showToast(this, message)
            return
        }
        // the same preferences SplashActivity saves for a validated user
        val loginPrefs = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
        // Every value is stored as a string; the playlist name repeats the username, and url
        // "host" with port "8080" is stored under the MAG key as "host:8080".
        mapOf(
            AppConst.LOGIN_PREF_USERNAME to userInfo!!.username, AppConst.LOGIN_PREF_PASSWORD to userInfo.password,
            AppConst.LOGIN_PREF_SERVER_PORT to serverInfo!!.port, AppConst.LOGIN_PREF_SERVER_URL to serverInfo.url,
            AppConst.LOGIN_PREF_EXP_DATE to userInfo.expDate, AppConst.LOGIN_PREF_IS_TRIAL to userInfo.isTrial,
            AppConst.LOGIN_PREF_ACTIVE_CONS to userInfo.activeCons, AppConst.LOGIN_PREF_CREATE_AT to userInfo.createdAt,
            AppConst.LOGIN_PREF_MAX_CONNECTIONS to userInfo.maxConnections,
            AppConst.LOGIN_PREF_SERVER_URL_MAG to serverInfo.url + ":" + serverInfo.port,
            AppConst.LOGIN_PREF_SERVER_PROTOCOL to serverInfo.serverProtocal,
            AppConst.LOGIN_PREF_SERVER_HTTPS_PORT to serverInfo.httpsPort,
            AppConst.LOGIN_PREF_SERVER_RTMP_PORT to serverInfo.rtmpPort,
            AppConst.LOGIN_PREF_SERVER_TIME_ZONE to serverInfo.timezone,
            AppConst.LOGIN_PREF_PLAYLIST_NAME to userInfo.username, AppConst.LOGIN_PREF_PLAYLIST_ICON to "0"
        ).forEach { (key, value) -> loginPrefs.putString(key, value) }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next screen already reads these values.
        loginPrefs.apply()
        val settingsPrefs = getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        // A missing or empty allowed format becomes "ts"; any other stored value is left alone.
        if (settingsPrefs.getString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "") == "") {
            settingsPrefs.edit().putString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "ts").apply()
        }
        // Because defaultTimeFormat is the fallback, a missing key reads back as that default, so
        // only a time format stored as an empty string is rewritten here.
        if (settingsPrefs.getString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat) == "") {
            settingsPrefs.edit().putString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat).apply()
        }
        // The record keeps the address typed in login() rather than the server's url, and the id
        // returned becomes the current user.
        val userID = MultiUserDBHandler(this).addUser(
            MultiUserDBModel(userInfo.username, userInfo.username, userInfo.password, serverUrl, AppConst.TYPE_API, "", "", "", "0")
        )
        Common.setUserID(userID, this)
        Common.setCurrentAPPType(AppConst.TYPE_API, this)
        startActivity(Intent(this, ImportDataActivity::class.java))
        // finish() takes the login screen off the back stack, so Back from the import screen does
        // not return here.
        finish()
    }

    override fun atStart() {}

    override fun onFinish() {}

    override fun onFailed(error: String?) {}

    override fun validateloginMultiDNS(validateLoginModel: LoginCallback?, error: String?, urlArrayList: ArrayList<String>?) {}

    override fun reValidateLogin(data: LoginCallback?, error: String?, errorCode: Int, list: ArrayList<String>?) {}

    override fun stopLoader(`object`: String?) {}

    override fun stopLoaderMultiDNS(list: ArrayList<String>?, errorLoginModel: String?) {}

    override fun magFailedtoLogin(error: String?) {}

    override fun magFailedtoLoginMultiDNS(list: ArrayList<String>?, error: String?) {}

    override fun validateLoginActivation(requestJson: String?, string: String?) {}

    override fun validateLoginActivationFailed(success: String?) {}
}
