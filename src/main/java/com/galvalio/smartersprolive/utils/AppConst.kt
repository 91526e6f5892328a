/*
 * Holds the app's shared constants and mutable flags in one object. These include
 * SharedPreferences file names and keys, login and import type tags, import status codes, TMDB and
 * announcement endpoints, and process-wide flags and lists. Screens set those flags and lists and
 * later read them to decide what to refresh. The var members are plain global state with no
 * synchronisation, so they last only as long as the process, and whichever screen writes last
 * wins.
 */
package com.galvalio.smartersprolive.utils

import com.galvalio.smartersprolive.model.AdultBlockContentModel
import com.galvalio.smartersprolive.model.RecentMoviesInfoModel

object AppConst {
    const val ACCEPTCLICKED = "acceptclicked"
    const val k12ee43cdsaceew32ljhlk1312c3c2DQff = true
    const val M3U_LINE_ACTIVE = false
    const val SPLASH_SCREEN_VIDEO = false

    // The licence service's keys: none is made for this build.
    const val CLIENT_KEY = ""
    const val NOTIFICATIO_KEY = ""
    const val SALT = ""

    const val LOGIN_USER_AGENT = "IPTVSmartersPlayer"
    /**
     * File that Common.loginPrefs opens for the user, the panel, the app type and most settings.
     */
    const val LOGIN_SHARED_PREFERENCE = "loginPrefs"
    /**
     * A separate file: Common reads the time format and the allowed output format from here, not
     * from the login file.
     */
    const val SETTINGS_SHARED_PREFERENCE = "settingsPrefs"
    const val LOGIN_PREF_USERNAME = "username"
    const val LOGIN_PREF_PASSWORD = "password"
    const val LOGIN_PREF_SERVER_URL = "serverUrl"
    const val LOGIN_PREF_SERVER_PORT = "serverPort"
    /**
     * The panel address that Common.getUrlEPG normalises into every panel base URL and stream URL.
     */
    const val LOGIN_PREF_SERVER_URL_MAG = "serverUrlMAG"
    const val LOGIN_PREF_SERVER_PROTOCOL = "serverProtocol"
    const val LOGIN_PREF_SERVER_HTTPS_PORT = "serverPortHttps"
    const val LOGIN_PREF_SERVER_RTMP_PORT = "serverPortRtmp"
    /**
     * Zone id that Common.epgTimeFormat applies to stored programme times; when it is absent, the
     * formatter keeps the device's default zone.
     */
    const val LOGIN_PREF_SERVER_TIME_ZONE = "serverTimeZone"
    const val LOGIN_PREF_EXP_DATE = "expDate"
    const val LOGIN_PREF_IS_TRIAL = "isTrial"
    const val LOGIN_PREF_ACTIVE_CONS = "activeCons"
    const val LOGIN_PREF_CREATE_AT = "createdAt"
    const val LOGIN_PREF_MAX_CONNECTIONS = "maxConnections"
    const val LOGIN_PREF_ALLOWED_FORMAT = "allowedFormat"
    const val LOGIN_PREF_TIME_FORMAT = "timeFormat"
    const val LOGIN_PREF_PLAYLIST_NAME = "playlistName"
    const val LOGIN_PREF_PLAYLIST_ICON = "playlistIcon"
    const val LOGIN_PREF_CURRENT_APP_TYPE = "currentAppType"
    /**
     * Stored as an Int; Common.getUserID returns -1 when it is missing.
     */
    const val LOGIN_PREF_USER_ID = "userID"
    /**
     * Pattern Common.timeFormat falls back to when no time format is saved.
     */
    const val defaultTimeFormat = "HH:mm"

    /**
     * Message tag LoginPresenter sends with every HTTP response, successful or not.
     */
    const val VALIDATE_LOGIN = "validate_login"
    /**
     * Default returned by Common.getCurrentAPPType when no app type is saved.
     */
    const val TYPE_API = "api"
    const val TYPE_M3U = "m3u"
    const val TYPE_M3U_URL = "m3u_url"
    const val TYPE_M3U_FILE = "m3u_file"
    const val M3U_USER_NAME = "playlist"

    /**
     * Import status codes stored in the database. Common.installEPGIfRequired marks PROCESSING
     * before a guide download and DOWNLOADED or FAILED after it, and skips a new download while a
     * DOWNLOADED mark is under a day old.
     */
    const val DOWNLOADED_STATUS = "1"
    const val NOT_DOWNLOADED_STATUS = "0"
    const val FAILED_STATUS = "2"
    const val PROCESSING_STATUS = "3"
    const val EPG_SOURCE_TYPE_PANEL = "panel"

    var needToCheckAdultBlockStatus = false
    var homeFragmentPosterList: ArrayList<RecentMoviesInfoModel> = ArrayList()
    var moviesFragmentPosterList: ArrayList<RecentMoviesInfoModel> = ArrayList()
    var seriesFragmentPosterList: ArrayList<RecentMoviesInfoModel> = ArrayList()

    // Movie and series info
    const val LOGIN_PREF_BILLING_P = "billingP"
    const val LOGIN_PREF_CURRENTLY_PLAYING_VIDEO = "currentlyPlayingVideo"
    const val LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_SEASON = "currentlyPlayingVideoSeason"
    const val LOADING_FIRST_TIME = "loadingFirstTime"
    const val YOUTUBE_TRAILER = "youtubeTrailer"
    // TMDB: no key is made for this build; the start and the tests point the base URL at the stand-in
    const val TMDB_API_KEY = ""
    /**
     * A var, unlike the constants around it, so the base can be changed at runtime; both TMDB
     * presenters build Retrofit on whatever it holds at request time. Retrofit rejects a base that
     * does not end in "/", and retrofitObject then returns null.
     */
    var TMDB_BASE_URL = "https://api.themoviedb.org/3/"
    var TMDB_IMAGE_BASE_URL = "https://image.tmdb.org/t/p/w185"
    var shouldAnimateFragmentOnResume = false
    var isLastEpisodeFinishedPlayingInSeries = false
    var isBackPressedFromPlayerScreen = false
    var shouldCheckFavoriteStatusInMovies = false
    var shouldCheckFavoriteStatusInSeries = false
    var moviesStreamIDsToNotify: ArrayList<String> = ArrayList()
    var moviesCategoryIDToNotify = ""
    var moviesFragmentResumedFrom = ""
    var moviesCalledFrom = ""
    var moviesClickedIndex = 0
    var seriesStreamIDsToNotify: ArrayList<String> = ArrayList()
    var seriesCategoryIDToNotify = ""
    var seriesFragmentResumedFrom = ""
    var seriesCalledFrom = ""
    var adultCategoryIDList: ArrayList<AdultBlockContentModel?> = ArrayList()

    // Dashboard, home, profile
    const val PASSWORD_SET = "true"
    var CURRENT_ITEM_INDEX = 0
    var seriesClickedIndex = 0
    var rowIndexContinueWatching = 1
    var shouldNotifyContinueWatchingAdapter = false

    // Settings (each stored in the login preferences, where SettingsActivity keeps them)
    const val LOGIN_PREF_AUTO_CLEAR_CACHE = "autoClearCache"
    const val defaultAutoClearCache = false
    const val LOGIN_PREF_AUTOPLAY_VIDEOS = "autoplayVideos"
    const val defaultAutoPlayVideos = true
    const val LOGIN_PREF_AUTOPLAY_EPISODE_TIME = "autoplayEpisodeTime"
    const val LOGIN_PREF_RECENTLY_WATCHED_LIMIT_LIVE = "recentlyWatchedLimitLive"
    const val recentlyWatchedLimitLive = 20
    const val LOGIN_PREF_ACTIVE_SUBTITLES = "activeSubtitles"
    const val defaultActiveSubtitles = true
    const val LOGIN_PREF_USER_AGENT = "userAgent"
    /**
     * Fallback User-Agent that Common.getUserAgent sends when the user has saved none; it is the
     * same string as the login agent.
     */
    const val USER_AGENT = LOGIN_USER_AGENT
    const val LOGIN_PREF_MEDIA_CODEC = "mediaCodec"
    const val defaultDecoder = "Hardware Decoder"
    const val LOGIN_PREF_OPENGL = "openGL"
    const val LOGIN_PREF_OPENSL_ES = "openSLES"
    val LOGIN_PREF_BUFFER_SIZE = "bufferSize"
    const val defaultBufferSize = 10
    const val LOGIN_PREF_LIVE_SUB_CAT_SORT = "liveSubCatSort"
    const val LOGIN_PREF_VOD_SUB_CAT_SORT = "vodSubCatSort"
    const val LOGIN_PREF_SERIES_SUB_CAT_SORT = "seriesSubCatSort"
    const val LOGIN_PREF_NIGHT_MODE = "nightMode"
    const val LOGIN_PREF_THEME_NAME = "themeName"
    const val EPG_SOURCE_TYPE_CUSTOM = "custom"
    /**
     * Common.installEPGIfRequired sets this to false both before launching a guide download and
     * after it ends.
     */
    var XML_Process_running = false
    var shouldNotifyLiveCategoriesAdapterForChannelHistoryLimitChanged = false
    var shouldNotifyLiveCategoriesAdapterForChannelHistory = false
    @JvmField var shouldNotifyLiveSectionForSorting = false
    @JvmField var shouldNotifyMoviesSectionForSorting = false
    @JvmField var shouldNotifySeriesSectionForSorting = false

    fun setShouldNotifyLiveSectionForSorting(notify: Boolean) {
        shouldNotifyLiveSectionForSorting = notify
    }

    fun setShouldNotifyMoviesSectionForSorting(notify: Boolean) {
        shouldNotifyMoviesSectionForSorting = notify
    }

    fun setShouldNotifySeriesSectionForSorting(notify: Boolean) {
        shouldNotifySeriesSectionForSorting = notify
    }

    // The SBP panel behind Profile's announcements (its keys are the maker's, left blank like CLIENT_KEY)
    var SBP_PANEL_BASE_URL = "https://api.example/sbp/"
    const val SBP_PANEL_API_USERNAME = ""
    const val SBP_PANEL_API_PASSWORD = ""
    const val SBP_PANEL_SALT = ""
    const val FIREBASE_ACTION_GET_ANNOUNCEMENTS = "getAnnouncements"

    // Live TV
    var shouldReleaseLiveFragmentPlayer = false

    // Master search
    var blockMasterSearchFocusFirstTime = false
}
