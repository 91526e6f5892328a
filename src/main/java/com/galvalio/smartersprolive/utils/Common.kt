package com.galvalio.smartersprolive.utils

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.callback.GetEpisdoeDetailsCallback
import com.galvalio.smartersprolive.callback.OnBackClickListenerFromDialog
import com.galvalio.smartersprolive.callback.SeasonsDetailCallback
import com.galvalio.smartersprolive.databinding.CustomProgressLoaderBinding
import com.galvalio.smartersprolive.model.ParamsGetter
import com.galvalio.smartersprolive.player.SmartersPlayerIJK
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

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
                chain.proceed(chain.request().newBuilder().header("User-Agent", AppConst.LOGIN_USER_AGENT).build())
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

    // issue 7: series info (focus, transitions, billing, identity, episode lists, series playback)
    var episodeList: ArrayList<GetEpisdoeDetailsCallback>? = null
    var currentSeasonEpisodeList: ArrayList<GetEpisdoeDetailsCallback>? = null
    var seasonsList: ArrayList<SeasonsDetailCallback>? = null

    @JvmName("setEpisodeListOf")
    fun setEpisodeList(list: ArrayList<GetEpisdoeDetailsCallback>?) {
        episodeList = list
    }

    @JvmName("setCurrentSeasonEpisodeListOf")
    fun setCurrentSeasonEpisodeList(list: ArrayList<GetEpisdoeDetailsCallback>?) {
        currentSeasonEpisodeList = list
    }

    @JvmName("setSeasonsListOf")
    fun setSeasonsList(list: ArrayList<SeasonsDetailCallback>?) {
        seasonsList = list
    }

    /** The season of the episodes the player plays from, "" when none. */
    fun fetchLastPlayedSessionOfSeries(): String = currentSeasonEpisodeList?.firstOrNull()?.seasonNumber?.toString() ?: ""

    /** Takes the view (and what it holds) out of D-pad focus. */
    fun blockFocus(view: View?) {
        view?.isFocusable = false
        (view as? ViewGroup)?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    fun unBlockFocus(view: View?) {
        view?.isFocusable = true
        (view as? ViewGroup)?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    /** Animates the layout's next change (a ConstraintSet applied to it). */
    fun animationCompleteCallback(layout: ConstraintLayout?) {
        if (layout != null) TransitionManager.beginDelayedTransition(layout, ChangeBounds().setDuration(300))
    }

    /** The purchase flag; nothing in the app sets it (the billing stand-in answers unpaid). */
    fun getBillingP(prefs: SharedPreferences?): Boolean? = prefs?.getBoolean(AppConst.LOGIN_PREF_BILLING_P, false) ?: false

    fun getNightMode(context: Context?): Boolean =
        context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            ?.getBoolean(AppConst.NIGHT_MODE, true) ?: true

    fun getApplicationName(context: Context?): String =
        context?.applicationInfo?.loadLabel(context.packageManager)?.toString() ?: ""

    /** Decodes the identity helpers' Base64 strings. */
    fun ukde(s: String): String = String(Base64.decode(s, Base64.DEFAULT), Charsets.UTF_8)

    /**
     * Plays an episode: <panel>/series/<user>/<pass>/<episode id>.<extension>, remembered as the video playing.
     * The player screen (SmartersPlayerIJK) is started once the manifest declares it (players issue).
     */
    fun playWithPlayerSeries(context: Context?, openedFrom: String, episodeID: Int, type: String, containerExtension: String?,
                             num: String, title: String?, streamIcon: String?, directSource: String) {
        if (context == null) return
        val prefs = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val url = (getUrlEPG(context) ?: "") + "series/" + prefs.getString(AppConst.LOGIN_PREF_USERNAME, "") + "/" +
                prefs.getString(AppConst.LOGIN_PREF_PASSWORD, "") + "/" + episodeID + "." + containerExtension
        val season = currentSeasonEpisodeList?.firstOrNull { it.id == episodeID.toString() }?.seasonNumber
        prefs.edit().putString(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO, episodeID.toString())
            .putString(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_SEASON, season?.toString() ?: "").apply()
        val intent = Intent(context, SmartersPlayerIJK::class.java).putExtra("url", url).putExtra("type", type)
            .putExtra("episodeID", episodeID).putExtra("title", title).putExtra("num", num)
            .putExtra("containerExtension", containerExtension).putExtra("streamIcon", streamIcon)
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}
