package com.galvalio.smartersprolive.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.callback.OnBackClickListenerFromDialog
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.databinding.CustomProgressLoaderBinding
import com.galvalio.smartersprolive.model.ParamsGetter
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job

object Common {

    var getterList: ArrayList<ParamsGetter> = ArrayList()
    var randomNumber: String? = null
    val deviceName: String = Build.MANUFACTURER + " " + Build.MODEL
    private var progressLoader: Dialog? = null

    fun P(key: String?, values: String?): ParamsGetter = ParamsGetter(key, values)

    fun md5(s: String): String =
        String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(s.toByteArray())))

    fun parseIntZero(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    fun showToast(context: Context?, message: String?) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showProgressLoader(context: Context, message: String) {
        dismissProgressLoader()
        val binding = CustomProgressLoaderBinding.inflate(android.view.LayoutInflater.from(context))
        binding.progressMessage.text = message
        progressLoader = Dialog(context).apply {
            setContentView(binding.root)
            setCancelable(false)
            show()
        }
    }

    fun dismissProgressLoader() {
        try {
            progressLoader?.dismiss()
        } catch (e: Exception) {
        }
        progressLoader = null
    }

    fun getUserID(context: Context?): Int =
        context?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            ?.getInt(AppConst.LOGIN_PREF_USER_ID, -1) ?: -1

    fun setUserID(id: Int, context: Context) {
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putInt(AppConst.LOGIN_PREF_USER_ID, id).apply()
    }

    fun getCurrentAPPType(context: Context): String =
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getString(AppConst.LOGIN_PREF_CURRENT_APP_TYPE, AppConst.TYPE_API) ?: AppConst.TYPE_API

    fun setCurrentAPPType(type: String, context: Context) {
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putString(AppConst.LOGIN_PREF_CURRENT_APP_TYPE, type).apply()
    }

    /** The panel's base URL ("http://host:port/"), as saved at login. */
    fun getUrlEPG(context: Context): String? {
        var url = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "")
        if (url.isNullOrEmpty()) return null
        if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://$url"
        return if (url.endsWith("/")) url else "$url/"
    }

    /** Retrofit over the panel saved at login; null when none is saved. */
    fun retrofitObject(context: Context): Retrofit? {
        val baseUrl = getUrlEPG(context) ?: return null
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("User-Agent", getUserAgent(context)).build())
            }
            .build()
        return try {
            Retrofit.Builder().baseUrl(baseUrl).client(client).callbackExecutor(ContextCompat.getMainExecutor(context))
                .addConverterFactory(GsonConverterFactory.create()).build()
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun getVideoQualityName(width: Int): String? = when {
        width >= 3840 -> "4K"
        width >= 1920 -> "FHD"
        width >= 1280 -> "HD"
        width > 0 -> "SD"
        else -> null
    }

    /** AWS AppSync (the maker's cloud service) is not rebuilt here; no screen queries its client. */
    fun initializeAWSAppSyncClient(context: Context) {
    }

    /** The EPG download joins with XMLHelper (EPG issue); until then no source is downloaded. */
    fun installEPGIfRequired(context: Context) {
    }

    fun getColorAccordingToTheme(context: Context?, attr: Int): Int {
        val typedValue = TypedValue()
        context?.theme?.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    fun showAppExitDialog(activity: Activity, listener: OnBackClickListenerFromDialog) {
        val exitDialog = CustomDialogExitApp(activity, listener)
        exitDialog.setCancelable(false)
        exitDialog.show()
    }

    class CustomDialogExitApp(c: Activity, private val listener: OnBackClickListenerFromDialog) : Dialog(c) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_exit_app)
            val btnExit = findViewById<LinearLayout>(R.id.btn_exit)
            val btnCancel = findViewById<LinearLayout>(R.id.btn_cancel)
            btnExit?.requestFocus()
            btnExit?.setOnClickListener {
                dismiss()
                listener.onPositiveButtonClickedFromDialog()
            }
            btnCancel?.setOnClickListener {
                dismiss()
                listener.onCancelButtonClickedFromDialog()
            }
        }
    }

    // issue 8: settings (kept in the login preferences, where SettingsActivity keeps its settings)
    var globalScopeJob: Job? = null
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    var sourceRefEPG: String? = null

    private fun settingsPrefs(context: Context?) =
        context?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

    /** The User-Agent sent to the panel: the one saved at Settings, else the app's own. */
    fun getUserAgent(context: Context): String =
        settingsPrefs(context)?.getString(AppConst.LOGIN_PREF_USER_AGENT, AppConst.USER_AGENT) ?: AppConst.USER_AGENT

    fun blockFocus(view: View?) {
        (view as? ViewGroup)?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    fun unBlockFocus(view: View?) {
        (view as? ViewGroup)?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    /** Animates the layout's next constraint change. */
    fun animationCompleteCallback(layout: ConstraintLayout?) {
        if (layout != null) TransitionManager.beginDelayedTransition(layout, ChangeBounds().setDuration(300))
    }

    fun getAutoPlayEpisodeTime(context: Context): String? =
        settingsPrefs(context)?.getString(AppConst.LOGIN_PREF_AUTOPLAY_EPISODE_TIME, "10s")

    fun setAutoPlayEpisodeTime(context: Context, time: String) {
        settingsPrefs(context)?.edit()?.putString(AppConst.LOGIN_PREF_AUTOPLAY_EPISODE_TIME, time)?.apply()
    }

    /** Sorting of a section's lists: "0" default, "1" recently added, "2" A-Z, "3" Z-A. */
    fun getLiveSubCatSort(context: Context?): String = getSort(context, AppConst.LOGIN_PREF_LIVE_SUB_CAT_SORT)

    fun getVODSubCatSort(context: Context?): String = getSort(context, AppConst.LOGIN_PREF_VOD_SUB_CAT_SORT)

    fun getSeriesSubCatSort(context: Context?): String = getSort(context, AppConst.LOGIN_PREF_SERIES_SUB_CAT_SORT)

    fun setLiveSubCatSort(sorting: String, context: Context?) = setSort(context, AppConst.LOGIN_PREF_LIVE_SUB_CAT_SORT, sorting)

    fun setVODSubCatSort(sorting: String, context: Context?) = setSort(context, AppConst.LOGIN_PREF_VOD_SUB_CAT_SORT, sorting)

    fun setSeriesSubCatSort(sorting: String, context: Context?) = setSort(context, AppConst.LOGIN_PREF_SERIES_SUB_CAT_SORT, sorting)

    private fun getSort(context: Context?, key: String): String = settingsPrefs(context)?.getString(key, "0") ?: "0"

    private fun setSort(context: Context?, key: String, sorting: String) {
        settingsPrefs(context)?.edit()?.putString(key, sorting)?.apply()
    }

    fun getNightMode(context: Context?): Boolean =
        settingsPrefs(context)?.getBoolean(AppConst.LOGIN_PREF_NIGHT_MODE, true) ?: true

    fun setNightMode(context: Context, nightMode: Boolean) {
        settingsPrefs(context)?.edit()?.putBoolean(AppConst.LOGIN_PREF_NIGHT_MODE, nightMode)?.apply()
    }

    fun getThemeName(context: Context?): String? = settingsPrefs(context)?.getString(AppConst.LOGIN_PREF_THEME_NAME, "Default")

    fun setThemeName(context: Context, themeName: String) {
        settingsPrefs(context)?.edit()?.putString(AppConst.LOGIN_PREF_THEME_NAME, themeName)?.apply()
    }

    /** How long ago, in words ("just now", "5 minutes ago", ...). */
    fun toDuration(millis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        return when {
            minutes < 1 -> "just now"
            minutes < 60 -> "$minutes minute${if (minutes > 1) "s" else ""} ago"
            minutes < 60 * 24 -> "${minutes / 60} hour${if (minutes >= 120) "s" else ""} ago"
            else -> "${minutes / (60 * 24)} day${if (minutes >= 2 * 60 * 24) "s" else ""} ago"
        }
    }

    fun initLiveStreamDBHandler(context: Context?) {
        if (context != null) liveStreamDBHandler = LiveStreamDBHandler(context)
    }
}
