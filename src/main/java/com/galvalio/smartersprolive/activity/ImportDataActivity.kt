/*
 * Imports a provider's live, movie and series catalog through a fixed chain of network calls,
 * stores each stage in the local database, and animates a progress bar from 0 to 1000 while it
 * runs. onCreate seeds the import status rows and asks for live categories. Most presenter
 * callbacks, on success or failure, post the next request to the main thread after a short delay,
 * so the stages run one after another: live categories, live streams, VOD categories, VOD streams,
 * per-movie info, series categories, series streams, per-series episode info. Per-item info is
 * fetched one item at a time from the lastAddedMovies and lastAddedSeries queues, and the current*
 * fields hold the item in flight so the error paths can still write a row for it. The run ends at
 * the dashboard, or at a retry-or-logout dialog when live, movies and series all failed.
 */
package com.galvalio.smartersprolive.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.TimeAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonElement
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.callback.GetEpisdoeDetailsCallback
import com.galvalio.smartersprolive.callback.GetSeriesStreamCallback
import com.galvalio.smartersprolive.callback.GetSeriesStreamCategoriesCallback
import com.galvalio.smartersprolive.callback.LiveStreamCategoriesCallback
import com.galvalio.smartersprolive.callback.LiveStreamsCallback
import com.galvalio.smartersprolive.callback.VodCategoriesCallback
import com.galvalio.smartersprolive.callback.VodInfoCallback
import com.galvalio.smartersprolive.callback.VodStreamsCallback
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.database.MultiUserDBHandler
import com.galvalio.smartersprolive.databinding.ActivityImportDataBinding
import com.galvalio.smartersprolive.interfaces.PlayerApiInterface
import com.galvalio.smartersprolive.interfaces.SeriesInterface
import com.galvalio.smartersprolive.interfaces.VodInterface
import com.galvalio.smartersprolive.model.ImportStatusModel
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.model.RecentMoviesInfoModel
import com.galvalio.smartersprolive.model.SeriesDBModel
import com.galvalio.smartersprolive.presenter.PlayerApiPresenter
import com.galvalio.smartersprolive.presenter.SeriesPresenter
import com.galvalio.smartersprolive.presenter.VodPresenter
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Random
import java.util.concurrent.atomic.AtomicReference

/**
 * Serves as the frame listener for the TimeAnimator that fills the three stage indicators and as
 * the view for the player API, VOD and series presenters, whose results arrive through the
 * overridden callbacks below.
 */
class ImportDataActivity : BaseActivity(), TimeAnimator.TimeListener, PlayerApiInterface,
    VodInterface, SeriesInterface {
    var binding: ActivityImportDataBinding? = null
    lateinit var context: Context
    internal var liveStreamDBHandler: LiveStreamDBHandler? = null


    /**
     * Counts vodInfo and vodInfoError responses. updateProgressBarForMoviesInfo turns counts 1 to
     * 6 into steps inside the 600–660 span and ignores higher counts.
     */
    private var moviesRequestCountNumber = 0
    /**
     * Counts getSeriesEpisodeInfo and seriesError responses. updateProgressBarForSeriesInfo turns
     * counts 1 to 6 into steps inside the 940–1000 span.
     */
    private var seriesRequestCountNumber = 0

    /**
     * Each flag is set by its stage's failure path. seriesFailed shows the empty-playlist dialog
     * only when all three are true.
     */
    var emptyLive: Boolean = false
    var emptyMovies: Boolean = false
    var emptySeries: Boolean = false

    private var playerApiPresenter: PlayerApiPresenter? = null
    private var vodPresenter: VodPresenter? = null
    private var seriesPresenter: SeriesPresenter? = null
    private var multiUserDBHandler: MultiUserDBHandler? = null
    /**
     * Read once in initialize. Every request below is guarded by both being non-empty, so with
     * either one missing the chain stops at its next step.
     */
    private var username = ""
    private var password = ""
    /**
     * Stays -1 until initialize reads it. Only the logout button uses it, to delete this user's
     * entry.
     */
    private var userID = -1
    private var loginSharedPreferences: SharedPreferences? = null
    private var settingsPreferencesSharedPref: SharedPreferences? = null

    /**
     * Clip layers inside the background LayerDrawables of the three stage indicators. Level 0
     * shows none of the layer and 10000 shows all of it.
     */
    private var mClipDrawableLive: ClipDrawable? = null
    private var mClipDrawableMovies: ClipDrawable? = null
    private var mClipDrawableSeries: ClipDrawable? = null
    private var mAnimator: TimeAnimator? = null
    /**
     * A single level counter shared by all three clips. Each animator frame adds LEVEL_INCREMENT,
     * so one clip goes from 0 to 10000 in 25 frames (10000 / 400). makeProgressListener resets it
     * to 0 whenever it starts the animator.
     */
    private var mCurrentLevel = 0
    private val LEVEL_INCREMENT = 400
    private val MAX_LEVEL = 10000


    /**
     * Queues of items whose details are still to be fetched. They are read once the IO blocks in
     * startMoviesInfoRequest and startSeriesInfoRequest return, and getNextMoviesInfo and
     * getNextSeriesInfo consume them from index 0.
     */
    internal var lastAddedMovies: ArrayList<LiveStreamsDBModel> = ArrayList()
    internal var lastAddedSeries: ArrayList<SeriesDBModel> = ArrayList()

    /**
     * Copy of the movie whose info request is in flight. getNextMoviesInfo sets these and
     * vodInfoError reads them. A nullable queue value that is null leaves the previous movie's
     * value in place.
     */
    internal var currentMovieInfoName = ""
    internal var currentMovieInfoStreamID = 0
    internal var currentMovieURL = ""
    internal var currentMovieCover = ""
    internal var currentMovieInfoCategoryID: String = ""
    internal var currentMovieNum = 0
    internal var currentMovieContainerExtension: String = ""

    /**
     * Copy of the series whose episode request is in flight. getNextSeriesInfo sets these and
     * seriesError reads them. Like the movie fields, they are never reset between series.
     */
    internal var currentSeriesInfoDirector: String? = null
    internal var currentSeriesInfoBackdrop: String? = null
    internal var currentSeriesInfoCast: String? = null
    internal var currentSeriesInfoSeriesID: Int? = null
    internal var currentSeriesInfoPlot: String? = null
    internal var currentSeriesInfoGenre: String? = null
    internal var currentSeriesInfoCategoryID: String? = null
    internal var currentSeriesInfoName: String? = null
    internal var currentSeriesInfoCover: String? = null
    internal var currentSeriesNum = 0
    internal var currentSeriesReleaseDate: String? = null
    internal var currentSeriesInfoRating: String? = null
    internal var currentSeriesInfoLastModified: String? = null

    /**
     * Names the stage that just finished: "live", "movies" or "series". onTimeUpdate uses it to
     * pick which clip to fill, and updateProgressBar checks it together with the end value to
     * decide when the fill starts.
     */
    private var currentlyCompletedLive_Movies_Series: String = ""

    /**
     * Rebuilt for each series by getSeriesEpisodeInfo. It holds one entry per episode, and only
     * the season number is set.
     */
    private val episdoeDetailsCallbacksList: ArrayList<GetEpisdoeDetailsCallback> = ArrayList<GetEpisdoeDetailsCallback>()
    /**
     * The distinct season numbers of the current series, with -1 left out. It is cleared at the
     * start of each getSeriesEpisodeInfo call.
     */
    internal val seasonsArray: ArrayList<Int> = ArrayList()

    var episodeCover: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportDataBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        context = this

        // initialize must run first, because it creates the database handlers, the presenters and
        // the credentials that every later step reads.
        initialize()

        // The indicator backgrounds must be LayerDrawables with a clip_drawable layer, or these
        // casts throw and onCreate fails.
        val progress = binding!!.vLiveDone.background as LayerDrawable
        val progressMovies = binding!!.vMoviesDone.background as LayerDrawable
        val progressSeries = binding!!.vSeriesDone.background as LayerDrawable
        mClipDrawableLive = progress.findDrawableByLayerId(R.id.clip_drawable) as ClipDrawable
        mClipDrawableMovies =
            progressMovies.findDrawableByLayerId(R.id.clip_drawable) as ClipDrawable
        mClipDrawableSeries =
            progressSeries.findDrawableByLayerId(R.id.clip_drawable) as ClipDrawable
        // Each stage indicator starts empty and is filled only after its stage closes.
        mClipDrawableLive!!.setLevel(0)
        mClipDrawableMovies!!.setLevel(0)
        mClipDrawableSeries!!.setLevel(0)
        mAnimator = TimeAnimator()
        mAnimator!!.setTimeListener(this)

        // Seeds the import status rows before any failure path calls updateImportStatus on them.
        checkPlaylistDownloadedStatus()

        // Launched on the IO dispatcher. onCreate continues without waiting for it.
        clearRecentInfoTable()

        // For non-M3U app types, registers the panel's xmltv.php guide URL, with the credentials
        // as query parameters, as an EPG source when panelEPGSource reports 0. Any exception is
        // swallowed, including a null handler result hitting the !!, and the import goes on.
        try {
            if (!Common.getCurrentAPPType(context).contains(AppConst.TYPE_M3U, ignoreCase = false)) {
                val playlistName =
                    loginSharedPreferences?.getString(AppConst.LOGIN_PREF_PLAYLIST_NAME, "")
                val idAdded: Int? = liveStreamDBHandler?.panelEPGSource
                if (idAdded!! == 0) {
                    val urlEPG: String = Common.getUrlEPG((context))!!

                    val url = "${urlEPG}xmltv.php?username=$username&password=$password"
                    liveStreamDBHandler?.addEPGSource(
                        playlistName,
                        AppConst.EPG_SOURCE_TYPE_PANEL,
                        url,
                        "1"
                    )
                }
            }
        } catch (e: Exception) {}

        // Starts the chain. The back handling is registered afterwards and does not depend on it.
        getLiveTVCategories()
        handleBackPress()
    }

    /**
     * On API 33 and up the platform back dispatcher is used; below that, the AndroidX dispatcher
     * bound to this activity's lifecycle. Either way, back only shows a toast, so the import
     * screen can't be left with back.
     */
    private fun handleBackPress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val backCallback = OnBackInvokedCallback {  showBackPressMessage() }
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                backCallback
            )
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                   showBackPressMessage()
                }
            })
        }
    }

    /**
     * Series categories failed: the bar still moves across the categories span (660 to 780) and
     * series streams are requested anyway, so missing categories don't end the series stage.
     */
    private fun getSeriesStreamCatFailedAction(){
        updateProgressBar(660, 780)
        playerApiPresenter?.getSeriesStream(username, password)
    }

    /**
     * Shared end of the live stage when streams are empty, failed, or not stored. It marks live as
     * failed and sets emptyLive. Because the stage is "live" and the bar ends at 330, the live
     * clip still fills. Movies then start with VOD categories 500 ms later.
     */
    private fun liveFailed() {
        liveStreamDBHandler?.updateImportStatus("live", AppConst.FAILED_STATUS)
        emptyLive = true
        currentlyCompletedLive_Movies_Series = "live"

        updateProgressBar(160, 330)
        // With empty credentials the chain stops here and no later stage runs.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    playerApiPresenter?.getVODStreamCat(username, password)
                },
                500
            )
        }
    }

    /**
     * VOD categories failed: the bar moves 330 to 450 and VOD streams are requested directly.
     */
    private fun getVODStreamCatFailedAction(){
        updateProgressBar(330, 450)
        playerApiPresenter?.getVODStreams(username, password)
    }

    /**
     * Live categories failed: the bar moves 0 to 160 and live streams are requested anyway.
     */
    private fun getLiveStreamCatFailedAction(){
        updateProgressBar(0, 160)
        playerApiPresenter?.getLiveStreams(username, password)
    }

    override fun onFinish() {
    }


    /**
     * Called on every frame while mAnimator runs. It sets the current stage's clip to
     * mCurrentLevel, then either stops the animator once MAX_LEVEL is reached or raises the level
     * by 400, capped at 10000. Example: the written levels go 0, 400, …, 9600, 10000, and the
     * frame that writes 10000 cancels. Any other stage value leaves all clips alone while the
     * animator keeps running.
     */
    override fun onTimeUpdate(
        timeAnimator: TimeAnimator,
        totalTime: Long,
        deltaTime: Long
    ) {
        if (currentlyCompletedLive_Movies_Series == "live") {
            mClipDrawableLive?.level = mCurrentLevel
            if (mCurrentLevel >= MAX_LEVEL) {
                mAnimator?.cancel()
            } else {
                mCurrentLevel = Math.min(MAX_LEVEL, mCurrentLevel + LEVEL_INCREMENT)
            }
        } else if (currentlyCompletedLive_Movies_Series == "movies") {
            mClipDrawableMovies?.setLevel(mCurrentLevel)
            if (mCurrentLevel >= MAX_LEVEL) {
                mAnimator?.cancel()
            } else {
                mCurrentLevel = Math.min(MAX_LEVEL, mCurrentLevel + LEVEL_INCREMENT)
            }
        } else if (currentlyCompletedLive_Movies_Series == "series") {
            mClipDrawableSeries?.level = mCurrentLevel
            if (mCurrentLevel >= MAX_LEVEL) {
                mAnimator?.cancel()
            } else {
                mCurrentLevel = Math.min(MAX_LEVEL, mCurrentLevel + LEVEL_INCREMENT)
            }
        }
    }

    /**
     * Opens the dashboard and finishes this activity together with the activities below it in the
     * task that share its affinity, so back can't return to the import.
     */
    private fun headToDashboardActivity() {
        startActivity(Intent(this, DashboardTVActivity::class.java))
        finishAffinity()
    }

    private fun initialize() {
        loginSharedPreferences = getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE,
            MODE_PRIVATE
        )
        settingsPreferencesSharedPref = getSharedPreferences(
            AppConst.SETTINGS_SHARED_PREFERENCE,
            MODE_PRIVATE
        )
        // A missing key falls back to "", which makes every later request guard skip its call.
        username =
            loginSharedPreferences?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
        password =
           loginSharedPreferences?.getString(AppConst.LOGIN_PREF_PASSWORD, "")!!
        // Needs context, which onCreate sets before calling initialize.
        userID = Common.getUserID(context)
        liveStreamDBHandler = LiveStreamDBHandler(context)
        multiUserDBHandler = MultiUserDBHandler(context)
        // Each presenter gets this activity as its callback target, and its responses arrive in
        // the overrides below.
        playerApiPresenter = PlayerApiPresenter(context, this)
        vodPresenter = VodPresenter(context, this)
        seriesPresenter = SeriesPresenter(context, this)
    }


    override fun onFailed(failed: String?) {}

    private fun checkPlaylistDownloadedStatus() {
        // Seeding happens only when the handler reports 0 API import rows. A null count skips it,
        // and existing rows are left untouched.
        val idAdded: Int? = liveStreamDBHandler?.getImportTableCount(AppConst.TYPE_API)
        if (idAdded != null) {
            if (idAdded == 0) {
                val list = ArrayList<ImportStatusModel?>()
                val obModelLive = ImportStatusModel()
                obModelLive.type = "live"
                obModelLive.status = AppConst.NOT_DOWNLOADED_STATUS
                obModelLive.date = ""
                obModelLive.sourceRef = ""
                val obModel = ImportStatusModel()
                obModel.type = "movies"
                obModel.status = AppConst.NOT_DOWNLOADED_STATUS
                obModel.date = ""
                obModel.sourceRef = ""
                val obModelSeries = ImportStatusModel()
                obModelSeries.type = "series"
                obModelSeries.status = AppConst.NOT_DOWNLOADED_STATUS
                obModelSeries.date = ""
                obModelSeries.sourceRef = ""
                // The inserts at index 0, then 1, then 0 again leave the list ordered live,
                // movies, series.
                list.add(0, obModel)
                list.add(1, obModelSeries)
                list.add(0, obModelLive)
                liveStreamDBHandler?.importDataStatusArrayList(list, AppConst.TYPE_API)
            }
        }
    }


    private fun clearRecentInfoTable(){
        // Runs in lifecycleScope, so it is cancelled if the activity is destroyed before it
        // finishes.
        lifecycleScope.launch(Dispatchers.IO){
            liveStreamDBHandler?.clearRecentMoviesInfoTable()
        }
    }

    /**
     * Handles one movie info response on the main thread. It counts the response, advances the
     * bar, and reads each optional field inside its own try, so a missing field leaves "" in
     * place. It then hands the values to the IO block and, 700 ms later, asks for the next queued
     * movie or ends the movie stage.
     */
    override fun vodInfo(vodCallBack: VodInfoCallback?) {
        lifecycleScope.launch(Dispatchers.Main){
            // Counted before the null check, so an empty response still moves the bar forward.
            moviesRequestCountNumber++
            currentlyCompletedLive_Movies_Series = "movies"
            updateProgressBarForMoviesInfo()
            // A response without info writes nothing here; only the next fetch is scheduled.
            if (vodCallBack?.info == null) {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        if (lastAddedMovies.size > 0) {
                            getNextMoviesInfo()
                        } else {
                            allMoviesInfoFetchedSuccessfully()
                        }
                    },
                    700
                )
                return@launch
            }

            // filled here and written to the recent info table on the IO dispatcher
            val backdropPath = AtomicReference<String?>("")
            val director = AtomicReference<String?>("")
            val cast = AtomicReference<String?>("")
            val plot = AtomicReference<String?>("")
            val genre = AtomicReference<String?>("")
            // Any() is a placeholder. If the width field is absent, the !! below throws, the
            // placeholder stays, it matches neither Double nor Int, and no quality name is set.
            var videoQuality: Any? = Any()
            var videoQualityCoded = Any()
            val videoQualityName = AtomicReference<String?>("")
            val audioQuality = AtomicReference<String?>("")
            var durationSec: Int
            val releaseDate = AtomicReference<String?>("")
            val rating = AtomicReference<String?>("")
            val duration = AtomicReference<String?>("")

            try {
                videoQuality = vodCallBack.info?.video?.width!!
            } catch (e: Exception) {
            }
            try {
                videoQualityCoded = vodCallBack.info?.video?.codedWidth!!
            } catch (e: Exception) {
            }

            // A zero width, parsed as Int or Double, falls back to the coded width. If that is
            // also zero, the value becomes null and the name stays "". Example: width 0 with
            // codedWidth 1920 passes 1920 to getVideoQualityName.
            if (videoQuality == 0 || videoQuality == 0.0) {
                videoQuality = if (!(videoQualityCoded == 0 || videoQualityCoded == 0.0)) {
                    videoQualityCoded
                } else {
                    null
                }
            }
            if (videoQuality != null) {
                // A numeric JSON value may arrive as Double, so it is truncated to Int before the
                // name lookup.
                if (videoQuality is Double) {
                    videoQualityName.set(Common.getVideoQualityName(videoQuality.toInt()))
                } else if (videoQuality is Int) {
                    videoQualityName.set(Common.getVideoQualityName(videoQuality))
                }
            }

            try {
                audioQuality.set(vodCallBack.info?.audio?.channelLayout!!)
            } catch (e: Exception) {
            }
            // A missing duration becomes 0, which formats as "0m".
            try {
                durationSec = vodCallBack.info?.durationSec!!
            } catch (e: Exception) {
                durationSec = 0
            }

            // Example: 5400 s gives hours 1.5, truncated to 1, and minutes round(1800 / 60) = 30,
            // so "1h 30m". 2700 s gives hours 0.75, which truncates to 0, so only "45m".
            val hours = durationSec.toFloat() / 3600
            val minutes = Math.round(durationSec.toFloat() % 3600 / 60)
            duration.set(try {
                if (hours.toInt() == 0) {
                    "${minutes}m"
                } else {
                    "${hours.toInt()}h ${minutes}m"
                }
            } catch (e: Exception) {
                durationSec.toString()
            })

            try {
                director.set(vodCallBack.info?.director!!)
            } catch (e: Exception) {
            }
            try {
                cast.set(vodCallBack.info?.cast!!)
            } catch (e: Exception) {
            }
            try {
                releaseDate.set(vodCallBack.info?.releasedate!!)
            } catch (e: Exception) {
            }
            try {
                rating.set(vodCallBack.info?.rating!!)
            } catch (e: Exception) {
            }
            try {
                plot.set(vodCallBack.info?.plot!!)
            } catch (e: Exception) {
            }
            try {
                genre.set(vodCallBack.info?.genre!!)
            } catch (e: Exception) {
            }
            // backdropPath is cast to a list of strings and one element is picked at random, so
            // separate imports can store different backdrops for the same movie. An empty list
            // leaves "". A failed cast or a null element is swallowed.
            try {
                if (vodCallBack.info?.backdropPath != null) {
                    val backDropList = vodCallBack.info?.backdropPath as ArrayList<String?>
                    if (backDropList.isNotEmpty()) {
                        val randomIndex = Random().nextInt(backDropList.size)
                        val randomItem = backDropList[randomIndex]!!
                        backdropPath.set(randomItem)
                    }

                }
            } catch (e: Exception) {
            }

            // The block runs on Dispatchers.IO with this activity and all the filled references.
            // The coroutine continues on Main only after the block returns, so the next fetch is
            // never scheduled before the write finishes.
            withContext(
                Dispatchers.IO,
                ImportDataActivityVodInfoClosure1x1(
                    this@ImportDataActivity,
                    director,
                    backdropPath,
                    cast,
                    plot,
                    genre,
                    releaseDate,
                    rating,
                    duration,
                    videoQualityName,
                    audioQuality
                )
            )


            // After 700 ms, fetches the next movie, or hands off to series categories when the
            // queue is empty.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    if (lastAddedMovies.size > 0) {
                        getNextMoviesInfo()
                    } else {
                        allMoviesInfoFetchedSuccessfully()
                    }
                },
                700
            )
        }
    }

    /**
     * Error path for one movie, counted like a success. After 700 ms it writes a row built only
     * from the queued entry (name, stream and category IDs, cover, URL, extension, num) with blank
     * details, then continues the queue. This write runs on the main thread, not through an IO
     * block.
     */
    override fun vodInfoError(failed: String?) {
        moviesRequestCountNumber++
        currentlyCompletedLive_Movies_Series = "movies"
        updateProgressBarForMoviesInfo()
        Handler(Looper.getMainLooper()).postDelayed(
            {
                try {
                    val recentMoviesInfoModel = RecentMoviesInfoModel()
                    recentMoviesInfoModel.name = currentMovieInfoName
                    recentMoviesInfoModel.director = ""
                    recentMoviesInfoModel.backdropPath = ""
                    recentMoviesInfoModel.cast = ""
                    recentMoviesInfoModel.streamID = currentMovieInfoStreamID.toString()
                    recentMoviesInfoModel.description = ""
                    recentMoviesInfoModel.genre = ""
                    recentMoviesInfoModel.categoryID = currentMovieInfoCategoryID
                    recentMoviesInfoModel.releaseDate = ""
                    recentMoviesInfoModel.rating = ""
                    recentMoviesInfoModel.duration = ""
                    recentMoviesInfoModel.containerExtension = currentMovieContainerExtension
                    recentMoviesInfoModel.type = "movies"
                    recentMoviesInfoModel.videoQualityName = ""
                    recentMoviesInfoModel.audioQualityName = ""
                    recentMoviesInfoModel.cover = currentMovieCover
                    recentMoviesInfoModel.url = currentMovieURL
                    recentMoviesInfoModel.num = currentMovieNum
                    liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(
                        recentMoviesInfoModel
                    )
                    if (lastAddedMovies.size > 0) {
                        getNextMoviesInfo()
                    } else {
                        allMoviesInfoFetchedSuccessfully()
                    }
                }catch (_: Exception){
                }
            },
            700
        )
    }

    

    /**
     * Precondition: lastAddedMovies is not empty, since index 0 is read without a check, and the
     * head's streamId and categoryId are non-null, or the !! throws. The head is copied into the
     * current* fields, its info is requested, and only then is it removed. With empty credentials
     * nothing is requested and the head stays queued.
     */
    private fun getNextMoviesInfo() {
        currentMovieInfoStreamID = Common.parseIntZero(lastAddedMovies[0].streamId!!)
        currentMovieInfoCategoryID = lastAddedMovies[0].categoryId!!
        if (lastAddedMovies[0].name != null) {
            currentMovieInfoName = lastAddedMovies[0].name!!
        }
        if (lastAddedMovies[0].num != null) {
            currentMovieNum = Common.parseIntZero(lastAddedMovies[0].num!!)
        }
        if (lastAddedMovies[0].url != null) {
            currentMovieURL = lastAddedMovies[0].url!!
        }
        if (lastAddedMovies[0].streamIcon != null) {
            currentMovieCover = lastAddedMovies[0].streamIcon!!
        }
        if (lastAddedMovies[0].contaiinerExtension != null) {
            currentMovieContainerExtension = lastAddedMovies[0].contaiinerExtension!!
        }
        if (username.isNotEmpty() && password.isNotEmpty()) {
            vodPresenter?.vodInfo(
                username,
                password,
                currentMovieInfoStreamID
            )
            lastAddedMovies.removeAt(0)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * After 500 ms, skips the categories and moves on to live streams.
     */
    override fun getLiveStreamCatFailed(failed: String?) {
        if (username.isNotEmpty() && password.isNotEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    getLiveStreamCatFailedAction()
                },
                500
            )
        }
    }

    /**
     * A non-empty list is stored by the IO block. Once that returns, after 500 ms, the bar moves 0
     * to 160 and live streams are requested. A null or empty list takes the same next step without
     * storing anything.
     */
    override fun getLiveStreamCategories(liveStreamCategoriesList: List<LiveStreamCategoriesCallback?>?) {
        if (liveStreamCategoriesList != null && liveStreamCategoriesList.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.Main){
                withContext(
                    Dispatchers.IO,
                    ImportDataActivityGetLiveStreamCategoriesClosure1x1(this@ImportDataActivity, liveStreamCategoriesList)
                )

                if (username.isNotEmpty() && password.isNotEmpty()) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            updateProgressBar(0, 160)
                            playerApiPresenter?.getLiveStreams(username, password)
                        },
                        500
                    )
                }
            }
        } else {
            if (username.isNotEmpty() && password.isNotEmpty()) {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        updateProgressBar(0, 160)
                        playerApiPresenter?.getLiveStreams(username, password)
                    },
                    500
                )
            }
        }
    }

    /**
     * Any failure of the live streams request ends the live stage through liveFailed.
     */
    override fun getLiveStreamFailed(failed: String?) {
        liveFailed()
    }

    /**
     * The IO block stores the streams and reports through idAdded whether they were added.
     * installEPGIfRequired runs after it on Main whatever that result is. A true result closes the
     * live stage (bar 160 to 330, live clip fill) and asks for VOD categories 1000 ms later. A
     * false result, a null list or an empty list all go to liveFailed.
     */
    override fun getLiveStreams(liveStreamCallBack: List<LiveStreamsCallback?>?) {
        if (liveStreamCallBack != null && liveStreamCallBack.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.Main) {
                val idAdded = AtomicReference<Boolean?>()
                withContext(
                    Dispatchers.IO,
                    ImportDataActivityGetLiveStreamsClosure1x1(this@ImportDataActivity, liveStreamCallBack, idAdded)
                )

                Common.installEPGIfRequired(
                    context
                )

                if (idAdded.get()!!) {
                    currentlyCompletedLive_Movies_Series = "live"

                    updateProgressBar(160, 330)
                    if (username.isNotEmpty() && password.isNotEmpty()) {
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                playerApiPresenter?.getVODStreamCat(username, password)
                            },
                            1000
                        )
                    }
                } else {
                    liveFailed()
                }
            }
        } else {
            liveFailed()
        }
    }

    /**
     * After 500 ms, skips VOD categories and requests VOD streams.
     */
    override fun getVODStreamCatFailed(failed: String?) {
        if (username.isNotEmpty() && password.isNotEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    getVODStreamCatFailedAction()
                },
                500
            )
        }
    }

    /**
     * Same shape as getLiveStreamCategories. A non-empty list is stored on IO, then 500 ms later
     * the bar moves 330 to 450 and VOD streams are requested. An empty list skips the storing.
     */
    override fun getVODStreamCategories(vodCategoriesCallbackList: List<VodCategoriesCallback?>?) {
        if (vodCategoriesCallbackList != null && vodCategoriesCallbackList.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.Main){
                withContext(
                    Dispatchers.IO,
                    ImportDataActivityGetVODStreamCategoriesClosure1x1(this@ImportDataActivity, vodCategoriesCallbackList)
                )

            if (username.isNotEmpty() && password.isNotEmpty()) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            updateProgressBar(330, 450)
                            playerApiPresenter?.getVODStreams(username, password)
                        },
                        500
                    )
                }
            }
        } else {
            if (username.isNotEmpty() && password.isNotEmpty()) {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        updateProgressBar(330, 450)
                        playerApiPresenter?.getVODStreams(username, password)
                    },
                    500
                )
            }
        }
    }

    /**
     * After the IO block stores the streams, the bar moves 450 to 600 and the per-movie info stage
     * starts 1000 ms later. A null or empty list ends the movie stage through moviesFailed.
     */
    override fun getVODStreams(vodCallBack: List<VodStreamsCallback?>?) {
        if (vodCallBack!= null && vodCallBack.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.Main){
                withContext(
                    Dispatchers.IO,
                    ImportDataActivityGetVODStreamsClosure1x1(this@ImportDataActivity, vodCallBack)
                )

                updateProgressBar(450, 600)
                if (username.isNotEmpty() && password.isNotEmpty()) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            startMoviesInfoRequest()
                        },
                        1000
                    )
                }
            }
        } else {
            moviesFailed()
        }
    }

    override fun getVODStreamsFailed(failed: String?) {
        moviesFailed()
    }

    /**
     * Marks movies as failed, sets emptyMovies, and moves the bar from 450 straight to 660, past
     * the info span. Stage "movies" with end 660 fills the movies clip. Series categories follow
     * 500 ms later.
     */
    private fun moviesFailed() {
        liveStreamDBHandler?.updateImportStatus(
            "movies",
            AppConst.FAILED_STATUS
        )
        emptyMovies = true
        currentlyCompletedLive_Movies_Series = "movies"

        updateProgressBar(450, 660)
        if (username.isNotEmpty() && password.isNotEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    playerApiPresenter?.getSeriesStreamCat(username, password)
                },
                500
            )
        }
    }

    override fun atStart() {
    }

    override fun atProcess() {
    }

    /**
     * Entry point of the whole chain, used by onCreate and by the retry button.
     */
    private fun getLiveTVCategories() {
        if (username.isNotEmpty() && password.isNotEmpty()) {
            playerApiPresenter?.getLiveStreamCat(username, password)
        }
    }

    /**
     * Entry to the series half, reached only from allMoviesInfoFetchedSuccessfully.
     */
    private fun getSeriesCategories() {
        if (username.isNotEmpty() && password.isNotEmpty()) {
            playerApiPresenter?.getSeriesStreamCat(username, password)
        }
    }

    // ============================== SERIES ==========================================

    override fun getSeriesStreamCatFailed(failed: String?) {
        // After 500 ms, skips series categories through getSeriesStreamCatFailedAction.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    getSeriesStreamCatFailedAction()
                },
                500
            )
        }
    }

    /**
     * A non-empty list is stored on IO, then the bar moves 660 to 780 and series streams are
     * requested 500 ms later. An empty list only moves the bar and requests the streams, both
     * inside the delayed post.
     */
    override fun getSeriesCategories(seriesCategoriesList: List<GetSeriesStreamCategoriesCallback?>?) {
        if (seriesCategoriesList != null && seriesCategoriesList.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.Main){
                withContext(
                    Dispatchers.IO,
                    ImportDataActivityGetSeriesCategoriesClosure1x1(this@ImportDataActivity, seriesCategoriesList)
                )

                updateProgressBar(660, 780)
                if (username.isNotEmpty() && password.isNotEmpty()) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            playerApiPresenter?.getSeriesStream(username, password)
                        },
                        500
                    )
                }
            }
        } else {
            if (username.isNotEmpty() && password.isNotEmpty()) {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        updateProgressBar(660, 780)
                        playerApiPresenter?.getSeriesStream(username, password)
                    },
                    500
                )
            }
        }
    }

    /**
     * After storing on IO, the bar moves 780 to 940 and the per-series episode stage starts 500 ms
     * later. A null or empty list goes to seriesFailed.
     */
    override fun getSeriesStreams(getSeriesStreamCallbackList: List<GetSeriesStreamCallback?>?) {
        if (getSeriesStreamCallbackList != null && getSeriesStreamCallbackList.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.Main){
                withContext(
                    Dispatchers.IO,
                    ImportDataActivityGetSeriesStreamsClosure1x1(this@ImportDataActivity, getSeriesStreamCallbackList)
                )

                updateProgressBar(780, 940)
                if (username.isNotEmpty() && password.isNotEmpty()) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            startSeriesInfoRequest()
                        },
                        500
                    )
                }
            }
        } else {
            seriesFailed()
        }
    }

    override fun getSeriesStreamsFailed(failed: String?) {
        seriesFailed()
    }

    /**
     * Final failure path, run 500 ms later on the main thread. It marks series as failed and fills
     * the bar to 1000; stage "series" with end 1000 fills the series clip. It then sleeps 500 ms
     * on the main thread and shows the empty-playlist dialog if live, movies and series all
     * failed, or opens the dashboard otherwise.
     */
    private fun seriesFailed() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                emptySeries = true
                currentlyCompletedLive_Movies_Series = "series"
                liveStreamDBHandler?.updateImportStatus(
                    "series",
                    AppConst.FAILED_STATUS
                )

                updateProgressBar(780, 1000)
                Thread.sleep(500)

                if (emptyLive && emptyMovies && emptySeries) {
                    showContentNotDownloadedDialog()
                } else {
                    headToDashboardActivity()
                }
            },
            500
        )
    }

    /**
     * The IO block runs first, and the queue is checked on Main only after it returns. With an
     * empty queue this method schedules nothing more.
     */
    private fun startMoviesInfoRequest() {
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(
                Dispatchers.IO,
                ImportDataActivityStartMoviesInfoRequestClosure1x1(this@ImportDataActivity)
            )

            if(lastAddedMovies.size > 0) {
                getNextMoviesInfo()
            }
        }
    }

    /**
     * Same order as startMoviesInfoRequest: the IO block first, then the first series fetch only
     * if the queue has items.
     */
    private fun startSeriesInfoRequest() {
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(
                Dispatchers.IO,
                ImportDataActivityStartSeriesInfoRequestClosure1x1(this@ImportDataActivity)
            )
            if(lastAddedSeries.size  > 0) {
                getNextSeriesInfo()
            }
        }
    }



    /**
     * Handles one series' episode response as raw JSON. seasonsArray is cleared right away, before
     * the coroutine starts. The body counts the response, advances the bar, collects the distinct
     * season numbers, lets the IO block run, and 700 ms later moves to the next series or ends the
     * import.
     */
    override fun getSeriesEpisodeInfo(callback: JsonElement?) {
        seasonsArray.clear()

        lifecycleScope.launch(Dispatchers.Main){
            seriesRequestCountNumber++
            currentlyCompletedLive_Movies_Series = "series"
            updateProgressBarForSeriesInfo()

            // A null body still counts toward the bar but writes nothing.
            if (callback == null) {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        if (lastAddedSeries.size > 0) {
                            getNextSeriesInfo()
                        } else {
                            allSeriesInfoFetchedSuccessfully()
                        }
                    },
                    700
                )
                return@launch
            }

            var seasonsArrayCatagoryCallback: JSONArray? = null
            var json: JSONObject? = null
            try {
                json = JSONObject(callback.toString())
            } catch (_: Exception) {
            }

            if (json != null) {
                try {
                    json.getString("seasons")
                } catch (_: Exception) {
                }
            }

            var episodes: String? = null
            if (json != null) {
                try {
                    episodes = json.getString("episodes")
                } catch (_: Exception) {
                }
            }
            // An empty releaseDate becomes "N/A". A missing info object or key throws and is
            // caught, which leaves the previous series' date in the field.
            try {
                val info = json!!.getJSONObject("info")
                if (info.getString("releaseDate") != null) {
                    currentSeriesReleaseDate = info.getString("releaseDate")
                    if (currentSeriesReleaseDate!!.isEmpty()) {
                        currentSeriesReleaseDate = "N/A"
                    }
                }
            } catch (_: Exception) {
            }

            // episodes may be a JSON array of per-season arrays or an object whose values are
            // per-season arrays. Both forms are tried. The array read throws for the object form,
            // and getJSONObject throws for the array form before its clear() runs, so the list
            // filled by the first form survives.
            if (episodes != null && episodes != "[]") {
                try {
                    seasonsArrayCatagoryCallback = json!!.getJSONArray("episodes")
                    val rawDataCatCount = seasonsArrayCatagoryCallback.length()
                    episdoeDetailsCallbacksList.clear()
                    for (n in 0 until rawDataCatCount) {
                        if (seasonsArrayCatagoryCallback.get(n) is JSONArray) {
                            val episodeCategoryObject =
                                JSONArray(seasonsArrayCatagoryCallback.get(n).toString())
                            val episodeCategoryObjectCount = episodeCategoryObject.length()
                            episodeSetFromJson(episodeCategoryObject, episodeCategoryObjectCount)
                        }
                    }
                } catch (_: Exception) {
                }
                try {
                    val obj: JSONObject = json!!.getJSONObject("episodes")
                    val itr: Iterator<String> = obj.keys()
                    episdoeDetailsCallbacksList.clear()
                    while (itr.hasNext()) {
                        val key = itr.next()
                        if (obj.get(key) is JSONArray) {
                            val episodeCategoryObject =
                                JSONArray(obj.get(key).toString())
                            val episodeCategoryObjectCount = episodeCategoryObject.length()
                            episodeSetFromJson(episodeCategoryObject, episodeCategoryObjectCount)
                        }
                    }
                } catch (_: Exception) {
                }
            }

            // Example: episodes with seasons 1, 1, 2 and -1 give seasonsArray [1, 2], in order of
            // first appearance.
            if (episdoeDetailsCallbacksList.isNotEmpty()) {
                for (i in episdoeDetailsCallbacksList.indices) {
                    if (episdoeDetailsCallbacksList[i].seasonNumber != null) {
                        if (episdoeDetailsCallbacksList[i].seasonNumber == null || episdoeDetailsCallbacksList[i].seasonNumber!! != -1) {
                            if (!seasonsArray.contains(episdoeDetailsCallbacksList[i].seasonNumber)) {
                                seasonsArray.add(episdoeDetailsCallbacksList[i].seasonNumber!!)
                            }
                        }
                    }
                }
            }

            // The IO block receives only this activity, and Main resumes after it returns.
            withContext(
                Dispatchers.IO,
                ImportDataActivityGetSeriesEpisodeInfoClosure1x1(this@ImportDataActivity)
            )

            Handler(Looper.getMainLooper()).postDelayed(
                {
                    if (lastAddedSeries.size > 0) {
                        getNextSeriesInfo()
                    } else {
                        allSeriesInfoFetchedSuccessfully()
                    }
                },
                700
            )
        }
    }

    /**
     * Adds one entry per episode object, carrying its season number. count comes from the caller
     * as the array length. The first element that isn't an object or lacks an integer "season"
     * ends this array's loop, and the entries added before it stay.
     */
    fun episodeSetFromJson(jsonArrayEpisode: JSONArray, count: Int) {
        for (index in 0 until count) {
            try {
                val obj = jsonArrayEpisode.getJSONObject(index)
                val getEpisdoeDetailsCallback = GetEpisdoeDetailsCallback()
                getEpisdoeDetailsCallback.seasonNumber =
                    if (obj.getInt("season") != -1) obj.getInt("season") else -1
                episdoeDetailsCallbacksList.add(getEpisdoeDetailsCallback)
            } catch (_: Exception) {
                return
            }
        }
    }

    /**
     * Error path for one series. It counts the response and advances the bar like a success, then
     * writes a fallback row after 700 ms.
     */
    override fun seriesError(failed: String?) {
        seriesRequestCountNumber++
        currentlyCompletedLive_Movies_Series = "series"
        updateProgressBarForSeriesInfo()
        Handler(Looper.getMainLooper()).postDelayed(
            { seriesError() },
            700
        )
    }


    /**
     * Writes a row from the current* series fields with seasons set to 0, then moves to the next
     * queued series or ends the import. Fields the queue left null carry over from earlier series.
     * Any exception skips the rest silently.
     */
    private fun seriesError() {
        try {
            liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(
                RecentMoviesInfoModel().apply {
                    name = currentSeriesInfoName
                    director = currentSeriesInfoDirector
                    backdropPath = currentSeriesInfoBackdrop
                    cast = currentSeriesInfoCast
                    streamID = currentSeriesInfoSeriesID.toString()
                    description = currentSeriesInfoPlot
                    genre = currentSeriesInfoGenre
                    categoryID = currentSeriesInfoCategoryID
                    releaseDate = currentSeriesReleaseDate
                    rating = currentSeriesInfoRating
                    type = "series"
                    url = currentMovieURL
                    seasons = 0
                    cover = currentSeriesInfoCover
                    lastModified = currentSeriesInfoLastModified
                    num = currentSeriesNum
                }
            )

            if (lastAddedSeries.size > 0) {
                getNextSeriesInfo()
            } else {
                allSeriesInfoFetchedSuccessfully()
            }
        }catch (_: Exception){
        }
    }

    /**
     * Turns the movie response count into 10-unit steps within 600 to 660. The queue is empty once
     * the last movie has been requested, and the bar then jumps to 660, which also starts the
     * movies clip fill. Example: the third response with items left moves 620 to 630; with none
     * left, 620 to 660. Counts above 6 leave the bar where it is.
     */
    private fun updateProgressBarForMoviesInfo() {
        when (moviesRequestCountNumber) {
            1 -> {
                if (lastAddedMovies.isEmpty()) {
                    updateProgressBar(600, 660)
                } else {
                    updateProgressBar(600, 610)
                }
            }

            2 -> {
                if (lastAddedMovies.isEmpty()) {
                    updateProgressBar(610, 660)
                } else {
                    updateProgressBar(610, 620)
                }
            }

            3 -> {
                if (lastAddedMovies.isEmpty()) {
                    updateProgressBar(620, 660)
                } else {
                    updateProgressBar(620, 630)
                }
            }

            4 -> {
                if (lastAddedMovies.isEmpty()) {
                    updateProgressBar(630, 660)
                } else {
                    updateProgressBar(630, 640)
                }
            }

            5 -> {
                if (lastAddedMovies.isEmpty()) {
                    updateProgressBar(640, 660)
                } else {
                    updateProgressBar(640, 650)
                }
            }

            6 -> {
                if (lastAddedMovies.isEmpty()) {
                    updateProgressBar(650, 660)
                } else {
                    updateProgressBar(650, 660)
                }
            }
        }
    }

    /**
     * Same mapping for series within 940 to 1000. Reaching 1000 while the stage is "series" starts
     * the series clip fill.
     */
    private fun updateProgressBarForSeriesInfo() {
        when (seriesRequestCountNumber) {
            1 -> {
                if (lastAddedSeries.isEmpty()) {
                    updateProgressBar(940, 1000)
                } else {
                    updateProgressBar(940, 950)
                }
            }

            2 -> {
                if (lastAddedSeries.isEmpty()) {
                    updateProgressBar(950, 1000)
                } else {
                    updateProgressBar(950, 960)
                }
            }

            3 -> {
                if (lastAddedSeries.isEmpty()) {
                    updateProgressBar(960, 1000)
                } else {
                    updateProgressBar(960, 970)
                }
            }

            4 -> {
                if (lastAddedSeries.isEmpty()) {
                    updateProgressBar(970, 1000)
                } else {
                    updateProgressBar(970, 980)
                }
            }

            5 -> {
                if (lastAddedSeries.isEmpty()) {
                    updateProgressBar(980, 1000)
                } else {
                    updateProgressBar(980, 990)
                }
            }

            6 -> {
                if (lastAddedSeries.isEmpty()) {
                    updateProgressBar(990, 1000)
                } else {
                    updateProgressBar(990, 1000)
                }
            }
        }
    }

    /**
     * Animates pbImport's progress from start to end over 1000 ms. Values run from 0 to 1000 for
     * 0% to 100%. A clip-fill listener is attached only for a stage's closing span: live ending at
     * 330, movies at 660, series at 1000.
     */
    private fun updateProgressBar(start: Int, end: Int) {
        val progAnimation = ObjectAnimator.ofInt(binding?.pbImport, "progress", start, end)
        progAnimation.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            // Integer division: progress 659 shows "65%" and 1000 shows "100%".
            binding?.tvProgressPercent?.text = "${progress / 10}%"
        }

        when {
            currentlyCompletedLive_Movies_Series == "live" && end == 330 -> progAnimation.addListener(makeProgressListener())
            currentlyCompletedLive_Movies_Series == "movies" && end == 660 -> progAnimation.addListener(makeProgressListener())
            currentlyCompletedLive_Movies_Series == "series" && end == 1000 -> progAnimation.addListener(makeProgressListener())
        }

        progAnimation.duration = 1000
        progAnimation.start()
    }

    /**
     * When the closing bar animation ends, restarts the clip animator from level 0 unless a fill
     * is already running. A running fill just continues on the new stage's clip, because
     * onTimeUpdate reads the stage on every frame.
     */
    private fun makeProgressListener(): AnimatorListenerAdapter {
        return object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The !! relies on onCreate having created mAnimator, which happens before any
                // request is sent.
                if (!mAnimator!!.isRunning) {
                    mCurrentLevel = 0
                    mAnimator!!.start()
                }
            }
        }
    }

    /**
     * Precondition: lastAddedSeries is non-empty and its head has a non-null seriesID and
     * categoryId. Nullable fields overwrite the current* values only when present. The episode
     * request sends the series ID as text, and the head is removed afterwards. With empty
     * credentials nothing is sent and the head stays queued.
     */
    private fun getNextSeriesInfo() {
        if (lastAddedSeries[0].name != null)
            currentSeriesInfoName = lastAddedSeries[0].name!!
        if (lastAddedSeries[0].num != null)
            currentSeriesNum = Common.parseIntZero(lastAddedSeries[0].num!!)
        if (lastAddedSeries[0].cover != null)
            currentSeriesInfoCover = lastAddedSeries[0].cover
        if (lastAddedSeries[0].director != null)
            currentSeriesInfoDirector = lastAddedSeries[0].director
        if (lastAddedSeries[0].backdrop != null)
            currentSeriesInfoBackdrop = lastAddedSeries[0].backdrop
        if (lastAddedSeries[0].cast != null)
            currentSeriesInfoCast = lastAddedSeries[0].cast

        currentSeriesInfoSeriesID = lastAddedSeries[0].seriesID!!

        if (lastAddedSeries[0].plot != null)
            currentSeriesInfoPlot = lastAddedSeries[0].plot
        if (lastAddedSeries[0].genre != null)
            currentSeriesInfoGenre = lastAddedSeries[0].genre
        currentSeriesInfoCategoryID = lastAddedSeries[0].categoryId!!
        if (lastAddedSeries[0].rating != null)
            currentSeriesInfoRating = lastAddedSeries[0].rating
        if (lastAddedSeries[0].last_modified != null)
            currentSeriesInfoLastModified = lastAddedSeries[0].last_modified

        if (username.isNotEmpty() && password.isNotEmpty()) {
            seriesPresenter?.getSeriesEpisode(
                username,
                password,
                currentSeriesInfoSeriesID.toString()
            )
            lastAddedSeries.removeAt(0)
        }
    }

    /**
     * Closes the movie stage. Series categories are requested 500 ms later.
     */
    private fun allMoviesInfoFetchedSuccessfully() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                getSeriesCategories()
            },
            500
        )
    }

    // asks to continue with retry or logout
    private fun showContentNotDownloadedDialog() {
        // The shadow view stays visible behind the dialog until either button hides it. The dialog
        // can't be closed by an outside touch or by back.
        binding?.viewDialogShadow?.visibility = View.VISIBLE
       val custom = CustomDialogNoContentAvailable(this@ImportDataActivity)
        custom.setCanceledOnTouchOutside(false)
        custom.setCancelable(false)
        custom.show()
    }



    /**
     * Normal end of the import: the dashboard opens after 800 ms.
     */
    private fun allSeriesInfoFetchedSuccessfully() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                headToDashboardActivity()
            },
            800
        )
    }

    /**
     * An inner class, so its buttons reach the activity's binding, preferences, handlers and
     * progress state directly.
     */
    inner class CustomDialogNoContentAvailable(private val c: Activity) : Dialog(c) {
        var btnLogout:LinearLayout? = null
        var btnRetry: LinearLayout? = null
      var  tvMessage:TextView? = null
      var  tvTitle :TextView? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_no_content_available)
            btnRetry = findViewById(R.id.btn_retry)
            btnLogout = findViewById(R.id.btn_logout)
            tvMessage = findViewById(R.id.tv_message)
            tvTitle = findViewById(R.id.tv_title)
            tvMessage?.text = getString(R.string.you_playlist_does_not_have_any_movie_or_series_do_you_want_to_import_it_again)
            tvTitle?.text = getString(R.string.playlist_is_empty)
            btnRetry?.requestFocus()


            // Retry resets the bar, the percent text, the shared level and all three clips, then
            // reruns the whole chain from live categories.
            btnRetry?.setOnClickListener { v: View? ->
                binding?.pbImport?.progress = 0
                binding?.tvProgressPercent?.text = "0%"
                mCurrentLevel = 0
                mClipDrawableLive?.setLevel(0)
                mClipDrawableMovies?.setLevel(0)
                mClipDrawableSeries?.setLevel(0)
                dismiss()
                binding?.viewDialogShadow?.visibility = View.GONE
                getLiveTVCategories()
            }
            // Logout clears both preference files and removes this user's entry by userID,
            // ignoring any error, then opens the routing screen.
            btnLogout?.setOnClickListener { v: View? ->
                loginSharedPreferences?.edit()?.clear()?.apply()
                settingsPreferencesSharedPref?.edit()?.clear()?.apply()
                try {
                    multiUserDBHandler?.deleteUserAPI(userID)
                }catch (_: Exception){}

                binding?.viewDialogShadow?.visibility = View.GONE
                dismiss()
                proceedToRoutingActivity()
            }
        }
    }

    /**
     * After 500 ms, opens RoutingActivity with a fade enter transition on this window and a
     * shared-element transition on the logo under the name "fade". This activity is not finished
     * here.
     */
    private fun proceedToRoutingActivity() {
        Handler(Looper.getMainLooper()).postDelayed({
            window.enterTransition = Fade()
            val intent = Intent(context, RoutingActivity::class.java)
            val options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(
                    this@ImportDataActivity,
                    binding!!.ivLogo,
                    "fade"
                )
            startActivity(intent, options.toBundle())
        }, 500)
    }

    /**
     * The only response to back presses during the import. The message is a literal string, not a
     * string resource.
     */
    private fun showBackPressMessage(){
        Common.showToast(context,"Please wait...")
    }
}
