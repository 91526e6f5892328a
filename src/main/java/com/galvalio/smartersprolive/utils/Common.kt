/*
 * Gathers app-wide helpers in one object: preference accessors over the login file, Retrofit
 * construction, stream URL building and player launch, EPG download and time conversion,
 * favourites for the movie screen, and dialogs, focus and layout tweaks. Much of it is shared
 * mutable state, such as episode, season, movie and live-category lists, the EPG job and a
 * database handler, which screens set and read later without locking. The saved panel address
 * flows from getUrlEPG into retrofitObject, which the presenters use, and into streamUrl, which
 * the play methods and getLiveStreamUrl use. Programme times are formatted and parsed through
 * epgTimeFormat in the panel's saved zone, so the lookup and the progress in setProgrammesNow use
 * the same clock.
 */
package com.galvalio.smartersprolive.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.MoviesInfoActivity
import com.galvalio.smartersprolive.callback.GetEpisdoeDetailsCallback
import com.galvalio.smartersprolive.callback.OnBackClickListenerFromDialog
import com.galvalio.smartersprolive.callback.SeasonsDetailCallback
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.databinding.CustomProgressLoaderBinding
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.model.ImportStatusModel
import com.galvalio.smartersprolive.model.LiveStreamCategoryIdDBModel
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.model.ParamsGetter
import com.galvalio.smartersprolive.player.SmartersPlayerIJK
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object Common {

    var getterList: ArrayList<ParamsGetter> = ArrayList()
    var randomNumber: String? = null
    val deviceName: String = Build.MANUFACTURER + " " + Build.MODEL
    /**
     * At most one loader dialog is held at a time; showProgressLoader dismisses the previous one
     * before creating the next.
     */
    private var progressLoader: Dialog? = null

    fun P(key: String?, values: String?): ParamsGetter = ParamsGetter(key, values)

    /**
     * Hex MD5 of the string's UTF-8 bytes. BigInteger with signum 1 reads the digest as positive
     * but drops leading zero bytes, and %032x pads them back, so a digest starting with 0x0a still
     * gives 32 characters.
     */
    fun md5(s: String): String =
        String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(s.toByteArray())))

    /**
     * Trims first, so " 42 " gives 42; null, empty, non-numeric or out-of-Int-range text gives 0.
     */
    fun parseIntZero(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    fun showToast(context: Context?, message: String?) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Not cancelable, so the dialog stays until dismissProgressLoader runs.
     */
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
        // Any exception from dismiss is ignored, so the reference below is cleared in every case.
        try {
            progressLoader?.dismiss()
        } catch (e: Exception) {
        }
        progressLoader = null
    }

    private fun loginPrefs(context: Context?) =
        context?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

    /**
     * Returns -1 when no id was saved or the context is null.
     */
    fun getUserID(context: Context?): Int = loginPrefs(context)?.getInt(AppConst.LOGIN_PREF_USER_ID, -1) ?: -1

    fun setUserID(id: Int, context: Context) {
        loginPrefs(context)!!.edit().putInt(AppConst.LOGIN_PREF_USER_ID, id).apply()
    }

    fun getCurrentAPPType(context: Context): String =
        loginPrefs(context)?.getString(AppConst.LOGIN_PREF_CURRENT_APP_TYPE, AppConst.TYPE_API) ?: AppConst.TYPE_API

    fun setCurrentAPPType(type: String, context: Context) {
        loginPrefs(context)!!.edit().putString(AppConst.LOGIN_PREF_CURRENT_APP_TYPE, type).apply()
    }

    /** The panel's base URL ("http://host:port/"), as saved at login. */
    fun getUrlEPG(context: Context): String? {
        var url = loginPrefs(context)?.getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "")
        if (url.isNullOrEmpty()) return null
        if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://$url"
        return if (url.endsWith("/")) url else "$url/"
    }

    /** Retrofit over the panel saved at login (or over baseUrl, e.g. TMDB's); null when there is none or it is no URL. */
    fun retrofitObject(context: Context, baseUrl: String? = getUrlEPG(context)): Retrofit? {
        // The default baseUrl is evaluated on each call, so a newly saved panel is picked up
        // without any cache to clear.
        if (baseUrl == null) return null
        // A fresh OkHttpClient per call, with 30-second connect and read timeouts. Its interceptor
        // overwrites the User-Agent header of every request with getUserAgent, which is read again
        // on each request.
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("User-Agent", getUserAgent(context)).build())
            }
            .build()
        return try {
            // Callbacks run on the main thread's executor, so presenters may update views directly
            // in onResponse and onFailure.
            Retrofit.Builder().baseUrl(baseUrl).client(client).callbackExecutor(ContextCompat.getMainExecutor(context))
                .addConverterFactory(GsonConverterFactory.create()).build()
        } catch (e: IllegalArgumentException) {
            // Retrofit.Builder.baseUrl throws IllegalArgumentException for a malformed URL or one
            // not ending in "/"; callers get null in that case.
            null
        }
    }

    /**
     * Classifies by width alone: 1920 gives "FHD", 1279 gives "SD", and 0 or a negative width
     * gives an empty string.
     */
    fun getVideoQualityName(width: Int): String = when {
        width >= 3840 -> "4K"
        width >= 1920 -> "FHD"
        width >= 1280 -> "HD"
        width > 0 -> "SD"
        else -> ""
    }

    /** AWS AppSync (the maker's cloud service) is not rebuilt here; no screen queries its client. */
    fun initializeAWSAppSyncClient(context: Context) {
    }

    /** After Import: downloads the default EPG source's guide (XMLHelper) in the background, unless it was downloaded within a day. */
    fun installEPGIfRequired(context: Context) {
        // The application context is used because the database handler and the coroutine outlive
        // the calling screen.
        val appContext = context.applicationContext
        val db = LiveStreamDBHandler(appContext)
        // Only the first active EPG source is handled; with none, the method returns without
        // touching any status.
        val sourceRef = db.activeEPGSource.firstOrNull()?.idAuto?.toString() ?: return
        val status = db.getdateDBStatus("epg", sourceRef)
        // Worked example: a DOWNLOADED mark stored at t is skipped at t plus 23 hours, but at t
        // plus 25 hours, or with a missing or unparsable time (read as 0), the guide is downloaded
        // again.
        if (status.status == AppConst.DOWNLOADED_STATUS &&
            System.currentTimeMillis() - (status.time?.toLongOrNull() ?: 0L) < TimeUnit.DAYS.toMillis(1)) return
        // A status whose type is empty gets a new PROCESSING row inserted; any other status row is
        // updated to PROCESSING.
        if (status.type == "") db.importDataStatusArrayList(listOf(ImportStatusModel("epg", AppConst.PROCESSING_STATUS, "", "", sourceRef)),
            getCurrentAPPType(appContext))
        else db.updateImportStatus("epg", AppConst.PROCESSING_STATUS, sourceRef)
        AppConst.XML_Process_running = false
        // Cancellation is cooperative: an older job keeps running until its isActive check, then
        // returns without writing a status, which leaves the new job's PROCESSING mark in place.
        globalScopeJob?.cancel()
        globalScopeJob = GlobalScope.launch(Dispatchers.IO) {
            var downloaded = false
            try {
                // The source's old programmes are cleared before the download, so a failed
                // download leaves that source's guide empty and marked FAILED.
                db.makeEmptyEPGWithSourceRef(sourceRef)
                val xmlHelper = XMLHelper()
                xmlHelper.get(appContext)
                if (!isActive) return@launch // a refresh took over
                // Success needs the insert to succeed, or nothing to insert, and at least one
                // stored programme for the source. An empty parse skips the insert but still
                // fails, because the source was just emptied and its count is 0.
                downloaded = (xmlHelper.postsList.isEmpty() || db.addEPGTesting2(xmlHelper.postsList)) &&
                        db.getEPGCountWithSourceRef(sourceRef) > 0
            } catch (e: Exception) {
            }
            AppConst.XML_Process_running = false
            try {
                // Any exception above leaves downloaded false, so the row ends FAILED; an error
                // while writing that status is ignored.
                db.updateImportStatus("epg", if (downloaded) AppConst.DOWNLOADED_STATUS else AppConst.FAILED_STATUS, sourceRef)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * With a null context or an unresolved attribute, the TypedValue keeps its default data of 0,
     * which is returned as the colour.
     */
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

    /**
     * Focus starts on the exit button for D-pad use; each button dismisses the dialog before
     * calling the listener, so the listener never runs over an open dialog.
     */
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

    // Movie and series info (lists, focus, transitions, billing, identity, playback, favourites)
    var vodList: ArrayList<LiveStreamsDBModel>? = null
    /**
     * Shared episode and season lists that screens set through the setters below and read back
     * later; whichever screen set them last wins.
     */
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
        // FOCUS_BLOCK_DESCENDANTS keeps the children from taking focus as well. unBlockFocus
        // restores FOCUS_AFTER_DESCENDANTS, which may differ from what the layout originally
        // declared.
        view?.isFocusable = false
        (view as? ViewGroup)?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    fun unBlockFocus(view: View?) {
        view?.isFocusable = true
        (view as? ViewGroup)?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    /** Animates the layout's next change (a ConstraintSet applied to it). */
    fun animationCompleteCallback(layout: ConstraintLayout?) {
        // beginDelayedTransition animates only the changes made to this layout after the call and
        // before the next frame, over 300 ms, so call it just before applying the ConstraintSet.
        if (layout != null) TransitionManager.beginDelayedTransition(layout, ChangeBounds().setDuration(300))
    }

    /** The purchase flag; nothing in the app sets it (the billing stand-in answers unpaid). */
    fun getBillingP(prefs: SharedPreferences?): Boolean? = prefs?.getBoolean(AppConst.LOGIN_PREF_BILLING_P, false) ?: false

    fun getApplicationName(context: Context?): String =
        context?.applicationInfo?.loadLabel(context.packageManager)?.toString() ?: ""

    /** Decodes the identity helpers' Base64 strings. */
    fun ukde(s: String): String = String(Base64.decode(s, Base64.DEFAULT), Charsets.UTF_8)

    /** A movie's or an episode's stream on the panel: <panel>/<kind>/<user>/<pass>/<id>.<extension>. */
    private fun streamUrl(context: Context, prefs: SharedPreferences, kind: String, id: Int, containerExtension: String?) =
        (getUrlEPG(context) ?: "") + kind + "/" + prefs.getString(AppConst.LOGIN_PREF_USERNAME, "") + "/" +
                prefs.getString(AppConst.LOGIN_PREF_PASSWORD, "") + "/" + id + "." + containerExtension

    /** Starts the player screen (SmartersPlayerIJK). */
    private fun startPlayer(context: Context, intent: Intent) {
        context.startActivity(intent)
    }

    /** Plays a movie of the panel. */
    fun playWithPlayerVOD(
        context: Context?, applicationPackageName: String, streamID: Int, streamType: String?,
        containerExtension: String?, num: String?, title: String?, from: String, duration: Int
    ) {
        if (context == null) return
        val prefs = loginPrefs(context)!!
        startPlayer(context, Intent(context, SmartersPlayerIJK::class.java)
            .putExtra("url", streamUrl(context, prefs, "movie", streamID, containerExtension)).putExtra("type", streamType)
            .putExtra("streamID", streamID).putExtra("title", title).putExtra("num", num)
            .putExtra("containerExtension", containerExtension))
    }

    /** Plays an episode, remembered as the video playing. */
    fun playWithPlayerSeries(context: Context?, openedFrom: String, episodeID: Int, type: String, containerExtension: String?,
                             num: String, title: String?, streamIcon: String?, directSource: String) {
        if (context == null) return
        val prefs = loginPrefs(context)!!
        // The same URL shape as a movie, under "series" and keyed by the episode id.
        val url = streamUrl(context, prefs, "series", episodeID, containerExtension)
        // The season is looked up in currentSeasonEpisodeList by matching the episode id as a
        // string; if the list is unset or lacks the episode, an empty season is saved.
        val season = currentSeasonEpisodeList?.firstOrNull { it.id == episodeID.toString() }?.seasonNumber
        // Saved before the player starts; apply updates the in-memory preferences at once, so the
        // player screen can read the id and season as soon as it opens.
        prefs.edit().putString(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO, episodeID.toString())
            .putString(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_SEASON, season?.toString() ?: "").apply()
        startPlayer(context, Intent(context, SmartersPlayerIJK::class.java).putExtra("url", url).putExtra("type", type)
            .putExtra("episodeID", episodeID).putExtra("title", title).putExtra("num", num)
            .putExtra("containerExtension", containerExtension).putExtra("streamIcon", streamIcon))
    }

    fun loadFavouriteList(favList: Ref.ObjectRef<ArrayList<FavouriteDBModel?>>, activity: MoviesInfoActivity) {
        // Replaces the ref's list with a new ArrayList holding the database result, or with an
        // empty list when the activity has no database handler.
        favList.element = ArrayList(activity.liveStreamDBHandler
            ?.checkFavourite(activity.streamID, activity.categoryID, "vod", getUserID(activity)) ?: ArrayList())
    }

    /** Adds the movie to the favourites, or removes it when it is one, and shows which. */
    suspend fun sendFavouriteUpdate(streamTypeLatest: Ref.ObjectRef<String>, activity: MoviesInfoActivity) {
        // A null or empty type in the ref is replaced by "vod" and written back, so the caller
        // sees the type that was used.
        if (streamTypeLatest.element.isNullOrEmpty()) streamTypeLatest.element = "vod"
        val type = streamTypeLatest.element
        // The database check and write run on the IO dispatcher; the status update below resumes
        // on the caller's dispatcher.
        val isFavourite = withContext(Dispatchers.IO) {
            // Without a handler nothing is written and the movie is shown as not a favourite.
            val db = activity.liveStreamDBHandler ?: return@withContext false
            val userID = getUserID(activity)
            // Toggle: an existing entry for this stream, category, type and user is deleted,
            // otherwise one is added; the Boolean returned is the new state.
            if (db.checkFavourite(activity.streamID, activity.categoryID, type, userID).isNotEmpty()) {
                db.deleteFavourite(activity.streamID, activity.categoryID, type, activity.title, userID)
                false
            } else {
                db.addToFavourite(FavouriteDBModel().apply {
                    streamID = activity.streamID
                    categoryID = activity.categoryID
                    name = activity.title
                    num = activity.num
                    this.userID = userID
                }, type)
                true
            }
        }
        activity.updateFavoriteStatusOfCurrentMovie(isFavourite)
    }

    /** The other movies of the movie's category, for its related movies row. */
    fun prepareRelatedMovies(categoryIDAvailable: Ref.BooleanRef, activity: MoviesInfoActivity) {
        // Keeps every movie of the category except the current one, comparing streamId as text
        // against the activity's Int id. With no category or no handler, the method returns before
        // clearing, so the old list is kept.
        if (!categoryIDAvailable.element) return
        val movies = activity.liveStreamDBHandler?.getAllLiveStreasWithCategoryId(activity.categoryID, "movie") ?: return
        activity.relatedMoviesList.clear()
        movies.filterTo(activity.relatedMoviesList) { it.streamId != activity.streamID.toString() }
    }

    // Dashboard and home
    @JvmName("setVodListOf")
    fun setVodList(list: ArrayList<LiveStreamsDBModel>?) {
        vodList = list
    }

    /** Home's backdrop colour behind the rows, back to the theme's background. */
    fun setDefaultThemeBackgroundColor(view: View) {
        // The colour is a fixed resource colour, not one resolved from a theme attribute.
        view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.black))
    }

    // Settings (kept in the login preferences, where SettingsActivity keeps its settings)
    var globalScopeJob: Job? = null
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    var sourceRefEPG: String? = null

    /** The User-Agent sent to the panel: the one saved at Settings, else the app's own. */
    fun getUserAgent(context: Context): String =
        loginPrefs(context)?.getString(AppConst.LOGIN_PREF_USER_AGENT, AppConst.USER_AGENT) ?: AppConst.USER_AGENT

    /**
     * Returns "10s" when nothing is saved; the value is stored and returned as text.
     */
    fun getAutoPlayEpisodeTime(context: Context): String? =
        loginPrefs(context)?.getString(AppConst.LOGIN_PREF_AUTOPLAY_EPISODE_TIME, "10s")

    fun setAutoPlayEpisodeTime(context: Context, time: String) {
        loginPrefs(context)?.edit()?.putString(AppConst.LOGIN_PREF_AUTOPLAY_EPISODE_TIME, time)?.apply()
    }

    /** Sorting of a section's lists: "0" default, "1" recently added, "2" A-Z, "3" Z-A. */
    fun getLiveSubCatSort(context: Context?): String = getSort(context, AppConst.LOGIN_PREF_LIVE_SUB_CAT_SORT)

    fun getVODSubCatSort(context: Context?): String = getSort(context, AppConst.LOGIN_PREF_VOD_SUB_CAT_SORT)

    fun getSeriesSubCatSort(context: Context?): String = getSort(context, AppConst.LOGIN_PREF_SERIES_SUB_CAT_SORT)

    fun setLiveSubCatSort(sorting: String, context: Context?) = setSort(context, AppConst.LOGIN_PREF_LIVE_SUB_CAT_SORT, sorting)

    fun setVODSubCatSort(sorting: String, context: Context?) = setSort(context, AppConst.LOGIN_PREF_VOD_SUB_CAT_SORT, sorting)

    fun setSeriesSubCatSort(sorting: String, context: Context?) = setSort(context, AppConst.LOGIN_PREF_SERIES_SUB_CAT_SORT, sorting)

    /**
     * A missing key or a null context gives "0", the default order.
     */
    private fun getSort(context: Context?, key: String): String = loginPrefs(context)?.getString(key, "0") ?: "0"

    private fun setSort(context: Context?, key: String, sorting: String) {
        loginPrefs(context)?.edit()?.putString(key, sorting)?.apply()
    }

    /**
     * Night mode is on when nothing is saved or the context is null.
     */
    fun getNightMode(context: Context?): Boolean =
        loginPrefs(context)?.getBoolean(AppConst.LOGIN_PREF_NIGHT_MODE, true) ?: true

    fun setNightMode(context: Context, nightMode: Boolean) {
        loginPrefs(context)?.edit()?.putBoolean(AppConst.LOGIN_PREF_NIGHT_MODE, nightMode)?.apply()
    }

    fun getThemeName(context: Context?): String? = loginPrefs(context)?.getString(AppConst.LOGIN_PREF_THEME_NAME, "Default")

    fun setThemeName(context: Context, themeName: String) {
        loginPrefs(context)?.edit()?.putString(AppConst.LOGIN_PREF_THEME_NAME, themeName)?.apply()
    }

    /** How long ago, in words ("just now", "5 minutes ago", ...). */
    fun toDuration(millis: Long): String {
        // Works in whole minutes, rounded down, then picks a band: 59 s gives "just now", 90 s "1
        // minute ago", 119 min "1 hour ago", 150 min "2 hours ago", 3060 min "2 days ago";
        // negative input gives "just now".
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

    // Profile's announcements from the SBP panel
    var jsonObj: JSONObject? = null

    /**
     * Returns the device's Settings.Secure.ANDROID_ID, or null for a null context.
     */
    fun getSBPPanelAnnouncementsToken(context: Context?): String? =
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }

    /**
     * The same client setup as for the panel, over SBP_PANEL_BASE_URL; null if that URL is not
     * usable.
     */
    fun retrofitObjectSBPPanelAnnouncements(context: Context): Retrofit? = retrofitObject(context, AppConst.SBP_PANEL_BASE_URL)

    // EPG times (XMLHelper stores a programme's start/stop as the guide's clock, "yyyyMMddHHmmss", without its offset)
    /** The stored programme times' format, in the panel's time zone (server_info.timezone, saved at login). */
    fun epgTimeFormat(context: Context?): SimpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).apply {
        // A new formatter on every call, so callers never share SimpleDateFormat's non-thread-safe
        // state. An unknown zone id makes TimeZone.getTimeZone fall back to GMT.
        loginPrefs(context)?.getString(AppConst.LOGIN_PREF_SERVER_TIME_ZONE, null)?.let { timeZone = TimeZone.getTimeZone(it) }
    }

    /** A stored programme time as a timestamp. */
    fun epgTimeConverter(time: String?, context: Context?): Long = epgTimeFormat(context).parse(time!!)!!.time

    /** Times as the user chose to see them (Settings' time format). */
    fun timeFormat(context: Context): SimpleDateFormat = SimpleDateFormat(context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE,
        Context.MODE_PRIVATE).getString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat), Locale.US)

    /** Each channel's programme now and how far it has run, from the guide in the database. */
    fun setProgrammesNow(context: Context?, db: LiveStreamDBHandler?, channels: ArrayList<LiveStreamsDBModel>) {
        // The current time is read once, so every channel's progress is measured against the same
        // instant.
        val now = System.currentTimeMillis()
        // The lookup key is the current time formatted with epgTimeFormat, the same 14-digit
        // pattern and zone as the stored times; with no handler the map is empty and no channel
        // changes.
        val current = db?.getEPGNow(epgTimeFormat(context).format(Date(now))) ?: HashMap()
        for (channel in channels) {
            // A channel with no current programme for its EPG id keeps its previous name and
            // percentage.
            val programme = current[channel.epgChannelId] ?: continue
            val start = epgTimeConverter(programme.start, context)
            channel.programName = programme.title
            // Worked example: start 20:00, stop 21:00 and now 20:15 give 15 × 100 / 60 = 25. The
            // divisor is at least 1 ms, so equal start and stop times cannot divide by zero, and
            // the result is not clamped.
            channel.epgPercentage = ((now - start) * 100 / (epgTimeConverter(programme.stop, context) - start).coerceAtLeast(1)).toInt()
        }
    }

    // Live TV (the categories the live section lists, the guide's times, a channel's stream)
    private var liveCategoriesList: ArrayList<LiveStreamCategoryIdDBModel>? = null

    fun getLiveCategoriesList(): ArrayList<LiveStreamCategoryIdDBModel>? = liveCategoriesList

    fun setLiveCategoriesList(list: ArrayList<LiveStreamCategoryIdDBModel>?) {
        liveCategoriesList = list
    }

    /** A live channel's stream on the panel, in the output format allowed at login (ts by default). */
    fun getLiveStreamUrl(context: Context, streamID: String?): String {
        // Read from the settings file, not the login file; a missing or empty format means "ts".
        val format = context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "ts").takeUnless { it.isNullOrEmpty() } ?: "ts"
        // A non-numeric streamID becomes 0 through parseIntZero. Worked example: "105" with format
        // "ts" gives the panel URL followed by "live/<user>/<pass>/105.ts".
        return streamUrl(context, loginPrefs(context)!!, "live", parseIntZero(streamID), format)
    }
}
