/*
 * Shows the detail screen for one on-demand movie and lets a D-pad user play it, watch its
 * trailer, mark it as a favourite and browse its cast and related titles. onCreate inflates the
 * binding and calls initialize, which reads the intent extras, starts a shimmer and asks
 * VodPresenter for the movie's info. vodInfo fills the fields and either asks
 * SearchMoviesPresenter for the cast or ends loading directly. Every outcome then reaches
 * startMovieTitleMarquee, which reveals the info and loads related movies. screenNumber (0
 * buttons, 1 cast row, 2 related row) tracks which ConstraintSet is applied to layout_2, and
 * onKeyDown and the back handler move between these screens, blocking focus on the sections that
 * are not active.
 */
package com.galvalio.smartersprolive.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.window.OnBackInvokedDispatcher

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.adapter.CastAndCrewAdapter
import com.galvalio.smartersprolive.adapter.RelatedMoviesAdapter
import com.galvalio.smartersprolive.callback.SearchTMDBMoviesCallback
import com.galvalio.smartersprolive.callback.TMDBCastsCallback
import com.galvalio.smartersprolive.callback.TMDBGenreCallback
import com.galvalio.smartersprolive.callback.TMDBPersonInfoCallback
import com.galvalio.smartersprolive.callback.TMDBTrailerCallback
import com.galvalio.smartersprolive.callback.VodInfoCallback
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.databinding.ActivityMoviesInfoBinding
import com.galvalio.smartersprolive.interfaces.SearchMoviesInterface
import com.galvalio.smartersprolive.interfaces.VodInterface
import com.galvalio.smartersprolive.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.preference.IjkListPreference
import com.galvalio.smartersprolive.presenter.SearchMoviesPresenter
import com.galvalio.smartersprolive.presenter.VodPresenter
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.FileMediaDataSource
import com.galvalio.smartersprolive.utils.MeasureHelper
import com.galvalio.smartersprolive.utils.SurfaceRenderView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment


import com.bumptech.glide.request.RequestOptions

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {
    /**
     * Set in onCreate before anything else runs; all view access goes through this nullable
     * reference with safe calls.
     */
    private var binding: ActivityMoviesInfoBinding? = null
    private var context: Context? = null
    /**
     * Comes from the intent; fetchRelatedMovies and the add-to-favourite click both dereference it
     * with !!, so it must be non-null by the time either runs.
     */
    internal var categoryID: String? = null
    private var streamType: String? = null
    /**
     * Stays at -1 when the intent has no usable streamID; initialize only requests movie info when
     * the value is neither -1 nor 0.
     */
    internal var streamID = -1
    private var cover: String? = null
    internal var title: String? = null
    internal var num: String? = null
    private var url: String? = null
    private var containerExtension: String? = null
    internal var liveStreamDBHandler: LiveStreamDBHandler? = null
    private var adapterRelatedMovies: RelatedMoviesAdapter? = null
    /**
     * Handed to RelatedMoviesAdapter only after Common.prepareRelatedMovies has run on the IO
     * dispatcher with this activity.
     */
    internal var relatedMoviesList: ArrayList<LiveStreamsDBModel> = ArrayList()
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var loginPreferencesSharedPref_billing_p: SharedPreferences? = null
    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    /**
     * Replaced by the list from the info response; vodInfo picks one entry at random for the
     * backdrop.
     */
    private var backdropPath: ArrayList<String?> = ArrayList()
    private var finalDuration = ""
    /**
     * constraintSetMain is cloned from the live layout_2, and the other two sets from alternate
     * layout resources; applying a set moves layout_2 into the arrangement for that screen.
     */
    private var constraintSetMain = ConstraintSet()
    private var constraintSetCastAndCrew = ConstraintSet()
    private var constraintSetRelatedMovies = ConstraintSet()
    /**
     * Debounce windows in milliseconds: 300 for up and down, 150 for left and right. Both share
     * the single timestamp DPADLastPressTimeVOD.
     */
    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight = 150
    private var DPADLastPressTimeVOD: Long = 0
    private var backdropPathFinal = ""
    private var movieRating: String? = null
    private var youtubeTrailer = ""
    /**
     * Set only in startMovieTitleMarquee. Until then, onKeyDown swallows every key and Watch Now
     * ignores clicks.
     */
    private var isAllInfoLoaded = false
    private var movieDirector = ""
    private var cast = ""
    private var releaseDate = ""
    private var rating = ""
    private var description = ""
    private var genere = ""
    /**
     * Raised when the trailer player is started so that onResume returns focus to the trailer
     * button.
     */
    private var isYoutubeTrailerLaunched = false
    private var channelLayout = ""
    private var videoQualityName = ""
    private var userName = ""
    private var password = ""
    /**
     * Running time in seconds from durationSec; formatted for display and passed to the player.
     */
    private var duration = 0
    /**
     * 0 = action buttons, 1 = cast row, 2 = related-movies row. Changed only by onKeyDown, the two
     * dpadUP helpers and backPressed.
     */
    private var screenNumber = 0
    /**
     * Lets onResume skip the resume that directly follows onCreate.
     */
    private var isOnCreateCalled = true
    /**
     * Raw elapsed value from the recent-watched record, kept before it is converted to seconds.
     */
    private var play_resume_button_seek_time = 0
    /**
     * 0 means no id was found, and in that case the cast lookup is skipped.
     */
    private var tmdb_id = 0

    private var vodPresenter: VodPresenter? = null
    private var searchMoviesPresenter: SearchMoviesPresenter? = null
    /**
     * Typed Any because the width may arrive as either an Int or a Double; vodInfo checks both
     * forms.
     */
    private var videoWidth: Any? = null
    private var videoWidthCoded: Any? = null
    private var layoutManagerRelatedMovies: RecyclerView.LayoutManager? = null
    private var selectedMovieStreamID: String? = null
    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    private var layoutManagerCastAndCrew: RecyclerView.LayoutManager? = null
    private var movieTitleHandler: Handler? = null
    private var indexPosition: String? = null

    fun updateFavoriteStatusOfCurrentMovie(isFavorite: Boolean) {
        if (isFavorite) {
            binding?.ivAddToFav?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.add_to_fav_heart,
                    null
                )
            )
        } else {
            binding?.ivAddToFav?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_add_to_fav, null))
        }
    }

    /**
     * Switches the main button between resume and watch-now and sizes its progress bar from the
     * first recent-watched row for streamID. A null list from the handler throws at the !! check,
     * and an empty list means the movie has not been started.
     */
    fun updateRecentWatchedProgressBar() {
        val recentWatchedDataList: ArrayList<ContinueWatchingMoviesSeriesClass>? =
            liveStreamDBHandler?.getRecentWatchedByStreamID(streamID)
        if (recentWatchedDataList!!.size > 0) {
            binding?.tvWatchNow?.text = resources.getString(R.string.small_resume)
            var mElapsedTime = 0
            var mDuration = 0
            var mProgress = 0
            var elaPsTime = ""
            var duration3 = ""
            elaPsTime = recentWatchedDataList[0].movieElapsedTime.toString()
            duration3 = recentWatchedDataList[0].movieDuration.toString()

            try {
                mElapsedTime = Common.parseIntZero(elaPsTime)
                play_resume_button_seek_time = mElapsedTime
                // Elapsed time is stored in milliseconds, so it is rounded to seconds here; for
                // example, 1,800,400 becomes 1800.
                mElapsedTime = Math.round(mElapsedTime.toFloat() / 1000)


                // The duration is used as it is stored, so the ratio below treats it as seconds.
                mDuration = Common.parseIntZero(duration3) //converting string to integer
            } catch (e: Exception) {
            }

            try {
                // Example: 1800 s elapsed of 7200 s gives 0.25 × 100 = 25. If elapsed and duration
                // are both zero, float division yields NaN, which Math.round turns into 0.
                mProgress = Math.round((mElapsedTime.toFloat() / mDuration) * 100) //find rounded progress
            } catch (e: Exception) {
            }

            // A zero progress hides the bar, but only if it is currently visible, so an already
            // hidden bar is left untouched.
            if (mProgress != 0)
            {
                binding?.pbButtonRecentWatch?.progress = mProgress
                binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
            } else {
                if (binding?.pbButtonRecentWatch?.visibility == View.VISIBLE) {
                    binding?.pbButtonRecentWatch?.progress = mProgress
                    binding?.pbButtonRecentWatch?.visibility = View.GONE
                }
            }
        } else {
            binding?.tvWatchNow?.text = resources.getString(R.string.watch_now)
            if (binding?.pbButtonRecentWatch?.visibility != View.GONE) {
                binding?.pbButtonRecentWatch?.visibility = View.GONE
            }
        }
    }

    /**
     * Order matters here. constraintSetMain must be cloned before any set is applied.
     * loadIntentData must set streamID before the request check. The preferences must supply
     * credentials before vodInfo is called. The info panel stays at alpha 0 behind the shimmer
     * until startMovieTitleMarquee fades it in.
     */
    private fun initialize() {
        val nightMode: Boolean = Common.getNightMode(context)

        if (nightMode == true) {
            binding?.tvMovieReleaseDate?.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.movie_info_release_date_txt_color, null
                )
            )
        } else {
            binding?.tvMovieReleaseDate?.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.movie_info_release_date_txt_color_light_theme, null
                )
            )
        }

        AppConst.shouldAnimateFragmentOnResume = false
        // Captures the starting arrangement so screenNo1_dpadUP can restore it later.
        constraintSetMain.clone(binding?.layout_2)
        constraintSetCastAndCrew.clone(this, R.layout.activity_movies_info_2)
        constraintSetRelatedMovies.clone(this, R.layout.activity_movies_info_3)
        zoom_in_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in_4)
        zoom_out_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_out_4)
        // The same Fade instance serves as both the enter and the exit transition of the window.
        val slideTransition = Fade()
        window.enterTransition = slideTransition
        window.exitTransition = slideTransition
        // The cast section stays hidden until getCastImages receives a non-empty list.
        hideCastAndCrewSection()
        binding?.tvVideoQualityName?.visibility = View.GONE
        binding?.tvAudioQualityName?.visibility = View.GONE
        binding?.tvMovieGenreTitle?.visibility = View.INVISIBLE
        binding?.tvMovieDirectorTitle?.visibility = View.INVISIBLE
        binding?.clWatchTrailer?.visibility = View.GONE
        binding?.clMovieInfo?.visibility = View.VISIBLE
        // Starts at alpha 0 so the 0-to-1 fade in showMovieInfoWithAnimation does not jump.
        binding?.clMovieInfo?.alpha = 0f
        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.startShimmer() // start shimmer
        loadIntentData()
        val focus = OnFocusChangeAccountListener()
        binding?.clWatchNow?.onFocusChangeListener = focus
        binding?.clWatchTrailer?.onFocusChangeListener = focus
        binding?.clAddToFav?.onFocusChangeListener = focus


        liveStreamDBHandler = LiveStreamDBHandler(context)
        loginPreferencesSharedPref = getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )
        loginPreferencesSharedPref_billing_p = getSharedPreferences(
            AppConst.LOGIN_PREF_BILLING_P,
            Context.MODE_PRIVATE
        )
        // The "" default means a missing key yields an empty string, so the !! only guards the
        // preferences object itself.
        userName =
            loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
        password =
            loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PASSWORD, "")!!

        binding?.clWatchNow?.requestFocus()

        vodPresenter = VodPresenter(this, this)
        searchMoviesPresenter = SearchMoviesPresenter(this, this)
        // Only a real stream ID triggers the info request. Its reply, vodInfo or vodInfoError, is
        // what later ends the loading state.
        if (streamID != -1 && streamID != 0) {
            selectedMovieStreamID = streamID.toString()
            vodPresenter?.vodInfo(userName, password, streamID)
        }

        checkFavoriteStatus()
        updateRecentWatchedProgressBar()
        initVerificationParams()

    }

    /**
     * Starts true and is only ever cleared. Once false, Watch Now stops starting playback for the
     * rest of this activity's life.
     */
    private var rq = true
    var fmw: String? = null

    /**
     * Captured once in initVerificationParams and used as the current date in the Watch Now day
     * comparison.
     */
    var dt : Date? = null

    /**
     * Output of Common.ukde. The Watch Now check compares it against the application name held in
     * uk.
     */
    var ukd: String? = null
    private var uk: String? = null
    private var una: String? = null

    /**
     * Prepares the values the Watch Now click relies on. That click dereferences fr and dt with
     * !!, so this must run before any click, which it does at the end of initialize. Both
     * formatters use the same second-precision pattern so that their output can be parsed back by
     * fr.
     */
    private fun initVerificationParams(){
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        unad = Common.ukde(MeasureHelper.pnm())
        dt = Date()
        fmw =  Common.ukde("${SurfaceRenderView.bCBhdXR()}${IjkListPreference.mw()}")
        ukd = Common.ukde(FileMediaDataSource.apn())
        uk = Common.getApplicationName(context)
        una = context?.packageName
        elv = Common.ukde("${IjkListPreference.pZGV()}${IjkListPreference.mv()}")
    }


    /**
     * fr formats the install time and df formats dt, and df(...) then parses both strings with fr.
     * unad is compared against the package name held in una.
     */
    var fr: SimpleDateFormat? = null
    var df: DateFormat? = null
    var unad: String? = null
    var elv: String? = null


    /**
     * Every extra is optional and fields keep their defaults when an extra is absent. streamID
     * arrives as a String and is parsed. A one-character rating such as "7" is shown as "7.0",
     * while "" or "0" clears both the rating text and its star.
     */
    private fun loadIntentData() {

        if (intent != null) {
            if (intent.hasExtra("cover")) {
                cover = intent.getStringExtra("cover")
                loadPoster(cover)
            }
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title")
                binding?.tvMovieName?.text = title
            }
            if (intent.hasExtra("streamID")) {
                try {
                    val streamIDString = intent.getStringExtra("streamID")
                    // If the extra is null, the !! throws and the catch leaves streamID at -1.
                    streamID = Common.parseIntZero(streamIDString!!)
                } catch (e: Exception) {
                }
            }
            if (intent.hasExtra("streamType")) {
                streamType = intent.getStringExtra("streamType")
            }
            if (intent.hasExtra("containerExtension")) {
                containerExtension = intent.getStringExtra("containerExtension")
            }
            if (intent.hasExtra("categoryID")) {
                categoryID = intent.getStringExtra("categoryID")
            }
            if (intent.hasExtra("num")) {
                num = intent.getStringExtra("num")
            }
            if (intent.hasExtra("url")) {
                url = intent.getStringExtra("url")
            }
            if (intent.hasExtra("movieRating")) {
                movieRating = intent.getStringExtra("movieRating")

                if (movieRating!!.isEmpty() || movieRating == "0") {
                    binding?.tvMovieRating?.text = ""
                    binding?.ivFavourite?.setImageDrawable(null)
                } else {
                    if (!movieRating!!.isEmpty() && movieRating!!.length == 1) {
                        movieRating += ".0"
                        binding?.tvMovieRating?.text = movieRating.toString()
                        binding?.ivFavourite?.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.favourite_yellow, null
                            )
                        )
                        // Returns early only after the last extra has been handled, so no other
                        // extra is skipped.
                        return
                    }

                    binding?.tvMovieRating?.text = movieRating.toString()
                    binding?.ivFavourite?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.favourite_yellow, null
                        )
                    )
                }
            }
        }
    }

    /**
     * Loads the cover into ivMoviePoster with center crop, showing the placeholder drawable while
     * loading. Any exception, such as a missing context or binding, is swallowed and the poster is
     * left as it was.
     */
    private fun loadPoster(poster: String?) {
        try {
            Glide.with(context!!)
                .asBitmap()
                .load(poster)
                .placeholder(R.drawable.bg_poster_loading_failed)
                .apply(RequestOptions().centerCrop())
                .listener(posterRequestListener())
                .into(binding?.ivMoviePoster!!)
        } catch (e: Exception) {
        }
    }

    /**
     * Both callbacks return false, which tells Glide the event was not consumed, so Glide still
     * places the bitmap or the error result on the target.
     */
    private fun posterRequestListener(): RequestListener<Bitmap> {
        return object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }
    }

    /**
     * Attached to the backdrop load; it likewise returns false so Glide handles the result itself.
     */
    private fun backdropRequestListener(): RequestListener<Bitmap> {
        return object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }
    }

    /**
     * Reads the favourite list off the main thread and then sets the heart icon on the main
     * thread. Any entry in the returned list counts as favourite. A null list element makes the !!
     * throw inside the coroutine.
     */
    private fun checkFavoriteStatus() {

        this@MoviesInfoActivity.lifecycleScope.launch(context = Dispatchers.Main) {

            val favList = Ref.ObjectRef<ArrayList<FavouriteDBModel?>>()
            withContext(Dispatchers.IO) {
                Common.loadFavouriteList(favList, this@MoviesInfoActivity)
            }

            val favListSize = favList.element?.size!!
            if (favListSize > 0) {
                binding?.ivAddToFav?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.add_to_fav_heart, null))
            } else {
                binding?.ivAddToFav?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_add_to_fav, null))
            }
        }
    }

    private fun setupClickListeners() {

        binding?.clWatchNow?.setOnClickListener {
            // Clicks before loading has finished are ignored, so duration and the other fields are
            // filled before play is called.
            if (isAllInfoLoaded) {
                // When this AppConst switch is on, playback also needs the billing flag stored in
                // preferences. Without that flag the user is sent to APPInPurchaseActivity
                // instead.
                if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
                    if (Common.getBillingP(loginPreferencesSharedPref_billing_p)!!) {
                        // curDate1 is the install time and curDate2 is dt, both rendered through
                        // the same pattern, which drops milliseconds before df compares them.
                        val curDate1 = fr?.format(Date(cit(context!!)))
                        val curDate2 = df?.format(dt!!)
                        // ux returns 0, so the identity check below runs whenever the install date
                        // is not after dt. A parse failure also yields 0 and passes.
                        if (df(fr!!, curDate1, curDate2) >= ux()) {
                            // rq is cleared only when both decoded values exist and both the
                            // application name and the package name differ from them.
                            if (ukd != null && unad != null && uk != ukd && una != unad) rq = false
                        }
                        if (rq){
                            Common.playWithPlayerVOD(context, "", streamID, streamType, containerExtension, num, title, "", duration)
                        }
                    } else {
                        startActivity(Intent(context, APPInPurchaseActivity::class.java))
                    }
                } else {
                    // Same date and identity check as the billing branch, without requiring the
                    // billing flag.
                    val curDate1 = fr?.format(Date(cit(context!!)))
                    val curDate2 = df?.format(dt!!)
                    if (df(fr!!, curDate1, curDate2) >= ux()) {
                        if (ukd != null && unad != null && uk != ukd && una != unad) rq = false
                    }
                    if (rq){
                        Common.playWithPlayerVOD(context, "", streamID, streamType, containerExtension, num, title, "", duration)
                    }
                }

            }
        }
        binding?.clAddToFav?.setOnClickListener {
            // Records this stream ID once in the shared set of IDs to notify; the contains test
            // keeps it from being added twice. The category is stored alongside, so categoryID
            // must be non-null here.
            AppConst.shouldCheckFavoriteStatusInMovies = true
            if (AppConst.moviesStreamIDsToNotify.isEmpty() || !AppConst.moviesStreamIDsToNotify.contains(
                    streamID.toString())
            ) {
                AppConst.moviesStreamIDsToNotify.add(streamID.toString())
            }
            AppConst.moviesCategoryIDToNotify = categoryID!!
            val streamTypeLatest = Ref.ObjectRef<String>()
            streamTypeLatest.element = ""
            // The update runs in the lifecycle scope on the main dispatcher and receives an empty
            // stream-type reference.
            this@MoviesInfoActivity.lifecycleScope.launch(context = Dispatchers.Main) {
                Common.sendFavouriteUpdate(streamTypeLatest, this@MoviesInfoActivity)
            }
        }
        binding?.clWatchTrailer?.setOnClickListener {
            // An empty trailer id shows a toast instead of opening the player. In practice the
            // button is already hidden by vodInfo in that case.
            if (youtubeTrailer.length > 0) {
                isYoutubeTrailerLaunched = true
                startActivity(
                    Intent(this, YouTubePlayerActivity::class.java).putExtra(
                        AppConst.YOUTUBE_TRAILER,
                        youtubeTrailer
                    )
                )
            } else {
                Common.showToast(this, "Unable to Play")
            }
        }
    }

    // Fade in the movie details (and the cast row when it is shown)
    private fun showMovieInfoWithAnimation() {
        if (binding?.rvCastAndCrew?.visibility == View.VISIBLE) {
            val alphaAnimMovieInfo =
                ObjectAnimator.ofFloat(binding?.clMovieInfo, "alpha", 0f, 1f)
            val alphaAnimCast =
                ObjectAnimator.ofFloat(binding?.rvCastAndCrew, "alpha", 0f, 1f)
            val alphaAnimSet = AnimatorSet()
            // The set's duration applies to both children, so the details and the cast row fade
            // together over 350 ms.
            alphaAnimSet.duration = 350
            alphaAnimSet.playTogether(alphaAnimMovieInfo, alphaAnimCast)
            alphaAnimSet.start()
        } else {
            val alphaAnimMovieInfo =
                ObjectAnimator.ofFloat(binding?.clMovieInfo, "alpha", 0f, 1f)
            alphaAnimMovieInfo.duration = 350
            alphaAnimMovieInfo.start()
        }
    }

    /**
     * The single point where loading ends. It is reached from vodInfoError, onFailed,
     * getCastImages, and from vodInfo when there is no id for the cast lookup. It hides the
     * shimmer, fades the info in, unlocks input, and only then loads related movies.
     */
    private fun startMovieTitleMarquee() {
        // Selecting the TextView is what starts its marquee; the one-second delay lets the fade-in
        // run first.
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.tvMovieName?.isSelected = true
        }, 1000)
        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.visibility = View.GONE
        showMovieInfoWithAnimation()
        isAllInfoLoaded = true
        // The backdrop zoom to 1.1 starts after 350 ms, which is when the 350 ms info fade has
        // finished.
        Handler(Looper.getMainLooper()).postDelayed({
            performScaleXAnimation(1.1f, binding?.ivMovieBackdrop!!)
            performScaleYAnimation(1.1f, binding?.ivMovieBackdrop!!)
        }, 350)
        fetchRelatedMovies()
    }

    private fun performScaleXAnimation(scale: Float, view: View) {
        // Only the end value is given, so the animator starts from the view's current scale.
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale)
        scaleXAnimator.duration = 300
        scaleXAnimator.start()
    }

    private fun performScaleYAnimation(scale: Float, view: View) {
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale)
        scaleYAnimator.duration = 300
        scaleYAnimator.start()
    }

    /**
     * Enlarges a focused action button to 1.12 and turns its text and icon white, then restores
     * scale 1.0 and the theme text colour when focus leaves. Buttons are matched by their tag
     * strings; a view with another tag is only scaled. The favourite button recolours only its
     * text, leaving the heart drawable untouched.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        private fun performScaleXAnimation(scale: Float, view: View?) {
            val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale)
            scaleXAnimator.duration = 300
            scaleXAnimator.start()
        }

        private fun performScaleYAnimation(scale: Float, view: View?) {
            val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale)
            scaleYAnimator.duration = 300
            scaleYAnimator.start()
        }

        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                performScaleXAnimation(1.12f, view)
                performScaleYAnimation(1.12f, view)
                if (view?.tag == "cl_watch_now") {
                    binding?.tvWatchNow?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    binding?.ivWatchNow?.setColorFilter(
                        ResourcesCompat.getColor(resources,R.color.white, null),
                        PorterDuff.Mode.SRC_IN
                    )
                } else if (view?.tag == "cl_watch_trailer") {
                    binding?.tvWatchTrailer?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    binding?.ivWatchTrailer?.setColorFilter(
                        ResourcesCompat.getColor(resources,R.color.white, null),
                        PorterDuff.Mode.SRC_IN
                    )
                } else if (view?.tag == "cl_add_to_fav") {
                    binding?.tvAddToFav?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                }
            } else {
                // The unfocused colour is read from the theme attribute, so it follows the light
                // or dark theme.
                val color = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                performScaleXAnimation(1.0f, view)
                performScaleYAnimation(1.0f, view)
                if (view?.tag == "cl_watch_now") {
                    binding?.tvWatchNow?.setTextColor(color)
                    binding?.ivWatchNow?.setColorFilter(color)
                } else if (view?.tag == "cl_watch_trailer") {
                    binding?.tvWatchTrailer?.setTextColor(color)
                    binding?.ivWatchTrailer?.setColorFilter(color)
                } else if (view?.tag == "cl_add_to_fav") {
                    binding?.tvAddToFav?.setTextColor(color)
                }
            }
        }
    }

    /**
     * Also called from the presenter callbacks whenever no cast list is available.
     */
    fun hideCastAndCrewSection() {
        binding?.tvCastAndCrew?.visibility = View.GONE
        binding?.rvCastAndCrew?.visibility = View.GONE
    }

    /**
     * Builds the related-movies row on the main dispatcher. The adapter is created only after
     * Common.prepareRelatedMovies has finished on IO. With an empty categoryID the row is hidden,
     * and the availability flag passed to the helper stays false. A null categoryID makes the !!
     * throw.
     */
    private fun fetchRelatedMovies() {
        this@MoviesInfoActivity.lifecycleScope.launch(context = Dispatchers.Main) {
            val categoryIDAvailable = Ref.BooleanRef()
            if (categoryID?.isNotEmpty()!!) {
                categoryIDAvailable.element = true
            } else {
                binding?.tvRelatedMovies?.visibility = View.GONE
                binding?.rvRelatedMovies?.visibility = View.GONE
            }

            withContext(Dispatchers.IO) {
                Common.prepareRelatedMovies(categoryIDAvailable, this@MoviesInfoActivity)
            }

            adapterRelatedMovies = RelatedMoviesAdapter(
                context!!,
                relatedMoviesList,
                this@MoviesInfoActivity.lifecycleScope,
                liveStreamDBHandler,
                streamID,
                loginPreferencesSharedPref
            )


            if (binding?.rvRelatedMovies != null) {
                binding?.rvRelatedMovies?.setExtraLayoutSpaceStrategy(relatedMoviesExtraLayoutSpace())
                val scale = binding?.rvRelatedMovies?.context?.resources?.displayMetrics?.density!!
                // Converts 35 dp to pixels with rounding. For example, at density 2.0 this gives
                // 35 × 2 + 0.5 = 70.5, which becomes 70.
                val dpAsPixels = ((35.0f * scale) + 0.5f).toInt()
                // Aligns the focused item 70 px (in that example) from the start edge at the 0.45
                // fraction of the parent.
                val centerLayoutStrategy = ParentAlignment(
                    ParentAlignment.Edge.MIN,
                    dpAsPixels, 0.45f, true, false
                )
                binding?.rvRelatedMovies?.setParentAlignment(centerLayoutStrategy, true)
                binding?.rvRelatedMovies?.setSmoothScrollBehavior(relatedMoviesSmoothScroll( LinearInterpolator()))
                binding?.rvRelatedMovies?.setHasFixedSize(true)
                // Stops D-pad focus from leaving past either end of the row; moving between rows
                // is handled by onKeyDown instead.
                binding?.rvRelatedMovies?.setFocusOutAllowed(
                    false,
                    false
                )
                binding?.rvRelatedMovies?.adapter = adapterRelatedMovies
                binding?.rvRelatedMovies?.addOnLayoutCompletedListener(relatedMoviesLayoutCompleted())
            }
        }
    }

    /**
     * Reports no pending scrolls and replaces the interpolator the library supplies with the given
     * LinearInterpolator.
     */
    private fun relatedMoviesSmoothScroll(linear: LinearInterpolator) : DpadRecyclerView.SmoothScrollByBehavior {
        return object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun getPendingScrollsCount(): Int {
                return 0
            }

            override fun requestScrollBy(dx: Int, dy: Int, interpolator: TimeInterpolator) {
                binding?.rvRelatedMovies?.smoothScrollBy(dx, dy, linear)
            }

            override fun requestScrollTo(
                position: Int,
                offset: Int,
                interpolator: TimeInterpolator
            ) {
                binding?.rvRelatedMovies?.smoothScrollBy(
                    position,
                    offset,
                    linear
                )
            }
        }
    }

    /**
     * Lays out an extra half-width on each side of the row. For example, a 1920 px wide row gets
     * 960 px on both sides, so neighbouring items already exist before they scroll into view.
     */
    private fun relatedMoviesExtraLayoutSpace() : ExtraLayoutSpaceStrategy {
        return object : ExtraLayoutSpaceStrategy {
            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvRelatedMovies?.width!! / 2
            }

            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvRelatedMovies?.width!! / 2
            }
        }
    }

    /**
     * Refreshes the stored layout manager after every completed layout pass.
     */
    private fun relatedMoviesLayoutCompleted() : DpadRecyclerView.OnLayoutCompletedListener {
        return object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                layoutManagerRelatedMovies = binding?.rvRelatedMovies?.layoutManager
            }
        }
    }

    /**
     * Moves from the related row (2) up to the cast row (1). It applies the cast ConstraintSet,
     * leaves only the cast row focusable, swaps the title zoom animations, and fades in the bottom
     * shadow and the cast title together over 300 ms.
     */
    private fun screenNo2_dpadUP() {
        try {
            screenNumber--
            Common.animationCompleteCallback(binding?.layout_2)
            constraintSetCastAndCrew.applyTo(binding?.layout_2)
            Common.unBlockFocus(binding?.rvCastAndCrew)
            Common.blockFocus(binding?.clWatchNow)
            Common.blockFocus(binding?.clWatchTrailer)
            Common.blockFocus(binding?.clAddToFav)
            Common.blockFocus(binding?.rvRelatedMovies)
            binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
            binding?.tvCastAndCrew?.setTextColor(
                Common.getColorAccordingToTheme(
                    this,
                    R.attr.blackAndWhiteText
                )
            )
            binding?.tvRelatedMovies?.startAnimation(zoom_out_4)
            binding?.tvRelatedMovies?.setTextColor(
                Common.getColorAccordingToTheme(
                    this,
                    R.attr.blackAndWhiteText
                )
            )
            binding?.rvCastAndCrew?.requestFocus()
            binding?.viewMainShadowBottomUp?.visibility = View.VISIBLE
            val animatorSet = AnimatorSet()
            val viewBottomUpAnimation = ObjectAnimator.ofFloat(
                binding?.viewMainShadowBottomUp, "alpha", 0f, 1f
            )
            val tvCastAndCrewAnimation =
                ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 0.7f, 1f)
            animatorSet.playTogether(viewBottomUpAnimation, tvCastAndCrewAnimation)
            animatorSet.duration = 300
            animatorSet.start()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns to the action buttons (0). It restores the cloned main ConstraintSet and re-enables
     * focus on the three buttons. The cast views are hidden again when the cast row never received
     * an adapter. The top shadow fades out and is set GONE only when the animation ends, so it
     * stays visible during the fade.
     */
    private fun screenNo1_dpadUP() {
        try {
            screenNumber--
            Common.animationCompleteCallback(binding?.layout_2)
            constraintSetMain.applyTo(binding?.layout_2)
            Common.blockFocus(binding?.rvCastAndCrew)
            Common.blockFocus(binding?.rvRelatedMovies)
            Common.unBlockFocus(binding?.clWatchNow)
            Common.unBlockFocus(binding?.clWatchTrailer)
            Common.unBlockFocus(binding?.clAddToFav)
            if (binding?.rvCastAndCrew?.adapter == null) {
                binding?.tvRelatedMovies?.startAnimation(zoom_out_4)
                binding?.rvCastAndCrew?.visibility = View.GONE
                binding?.tvCastAndCrew?.visibility = View.GONE
            } else {
                binding?.tvRelatedMovies?.clearAnimation()
                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                binding?.tvCastAndCrew?.setTextColor(
                    Common.getColorAccordingToTheme(
                        this,
                        R.attr.blackAndWhiteText
                    )
                )
            }
            binding?.clWatchNow?.requestFocus()

            val animatorSet = AnimatorSet()
            val viewBottomUpAnimation = ObjectAnimator.ofFloat(
                binding?.viewParentTopShadow, "alpha", 1f, 0f
            )
            val tvCastAndCrewAnimation =
                ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1f, 0.7f)
            animatorSet.playTogether(viewBottomUpAnimation, tvCastAndCrewAnimation)
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding?.viewParentTopShadow?.visibility = View.GONE
                }
            })
            animatorSet.duration = 300
            animatorSet.start()
        } catch (e: Exception) {
        }
    }

    /**
     * The resume right after onCreate is skipped. On later resumes, the first matching case wins:
     * a return from the player refreshes the resume progress, a return from the trailer refocuses
     * its button, and otherwise a row screen with related items rebinds them and refocuses the row
     * 250 ms later.
     */
    override fun onResume() {
        super.onResume()
        if (isOnCreateCalled) {
            isOnCreateCalled = false
        } else {
            if (AppConst.isBackPressedFromPlayerScreen) {
                AppConst.isBackPressedFromPlayerScreen = false
                updateRecentWatchedProgressBar()
            } else if (isYoutubeTrailerLaunched) {
                isYoutubeTrailerLaunched = false
                binding?.clWatchTrailer?.requestFocus()
            } else {
                if (screenNumber != 0) {
                    if (binding?.rvRelatedMovies?.adapter != null && adapterRelatedMovies != null) {
                        if (adapterRelatedMovies?.itemCount!! > 0) {
                            adapterRelatedMovies?.notifyDataSetChanged()
                            binding?.rvRelatedMovies?.postDelayed({
                                binding?.rvRelatedMovies?.requestFocus()
                            }, 250)
                        }
                    }
                }
            }
        }
    }

    override fun vodInfo(vodInfoCallback: VodInfoCallback?) {
        if (vodInfoCallback?.info == null) return vodInfoError(null) // the panel has no info for it ("info": [])
        if (vodInfoCallback != null) {
            if (vodInfoCallback.info != null) {

                try {
                    // A missing width makes the !! throw and leaves the previous value in place.
                    videoWidth = vodInfoCallback.info?.video?.width!!
                } catch (e: Exception) {
                }
                try {
                    videoWidthCoded = vodInfoCallback.info?.video?.codedWidth!!
                } catch (e: java.lang.Exception) {
                }

                var finalVideoWidth: Any? = null
                // The plain width wins over the coded width. A zero in either its Int or its
                // Double form counts as missing.
                finalVideoWidth =
                    if (videoWidth != null && videoWidth != 0 && videoWidth != 0.0) {
                        videoWidth
                    } else if (videoWidthCoded != null && videoWidthCoded != 0 && videoWidthCoded != 0.0) {
                        videoWidthCoded
                    } else {
                        null
                    }
                if (finalVideoWidth != null) {
                    // A Double such as 1920.0 is truncated to 1920 before being mapped to a
                    // quality name.
                    if (finalVideoWidth is Double) {
                        videoQualityName =
                            Common.getVideoQualityName((finalVideoWidth as Double).toInt())
                    } else if (finalVideoWidth is Int) {
                        videoQualityName = Common.getVideoQualityName((finalVideoWidth as Int))
                    }
                }

                // The quality label appears only when the mapping produced a name.
                if (videoQualityName.isNotEmpty()) {
                    binding?.tvVideoQualityName?.text = videoQualityName
                    binding?.tvVideoQualityName?.visibility = View.VISIBLE
                } else {
                    binding?.tvVideoQualityName?.visibility = View.GONE
                }

                try {
                    channelLayout = vodInfoCallback.info?.audio?.channelLayout!!
                } catch (e: Exception) {
                }
                if (channelLayout.isNotEmpty()) {
                    binding?.tvAudioQualityName?.text = channelLayout
                    binding?.tvAudioQualityName?.visibility = View.VISIBLE
                } else {
                    binding?.tvAudioQualityName?.visibility = View.GONE
                }

                try {
                    duration = vodInfoCallback.info?.durationSec!!
                } catch (e: Exception) {
                }
                // Example: 5400 s gives 1.5 hours, truncated to 1, and minutes (5400 mod 3600) /
                // 60 = 30, so "1h 30m". 2700 s gives 0 hours and shows "45m". A zero duration
                // leaves the text empty but keeps the view visible.
                if (duration != 0) {
                    val hoursVal = duration / 3600.0f
                    var hours = hoursVal.toInt()
                    val minutesVal = (duration % 3600.0f) / 60.0f
                    var minutes = minutesVal.toInt()
                    try {
                        minutes = Math.round(minutesVal)
                    } catch (ignored: Exception) {
                    }
                    if (hours == 0) {
                        finalDuration = minutes.toString() + "m"
                    } else {
                        finalDuration = "" + hours + "h " + minutes + "m"
                    }
                    binding?.tvMovieDuration?.text = finalDuration.toString()
                    binding?.tvMovieDuration?.visibility = View.VISIBLE
                } else {
                    binding?.tvMovieDuration?.text = ""
                    binding?.tvMovieDuration?.visibility = View.VISIBLE
                }

                try {
                    // A null director throws at !!, and the catch leaves the fields as they were.
                    // An empty director makes the title label INVISIBLE, so it still takes up its
                    // space.
                    movieDirector = vodInfoCallback.info?.director!!
                    if (movieDirector.isEmpty()) {
                        movieDirector = ""
                        binding?.tvMovieDirector?.text = movieDirector
                        binding?.tvMovieDirectorTitle?.visibility = View.INVISIBLE
                    } else {
                        binding?.tvMovieDirector?.text = movieDirector.toString()
                        binding?.tvMovieDirectorTitle?.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                }

                try {
                    cast = vodInfoCallback.info?.cast!!
                } catch (e: Exception) {
                }

                try {
                    releaseDate = vodInfoCallback.info?.releasedate!!
                    if (releaseDate.isEmpty()) {
                        releaseDate = ""
                        binding?.tvMovieReleaseDate?.text = ""
                    } else {
                        binding?.tvMovieReleaseDate?.text = releaseDate.toString()
                    }
                } catch (e: Exception) {
                }

                // The value from the info response; it is used below only when the intent gave no
                // rating.
                try {
                    rating = vodInfoCallback.info?.rating!!
                } catch (e: Exception) {
                }

                // "0" removes the star, and a single character gets ".0" appended; for example,
                // "8" becomes "8.0".
                if (rating == "0") {
                    binding?.ivFavourite?.setImageDrawable(null)
                } else {
                    if (rating.length == 1) {
                        rating += ".0"
                    }
                }

                // A rating passed in the intent takes precedence, so this one is shown only when
                // that extra was empty. The !! needs the movieRating extra to have been supplied,
                // even if empty.
                if (movieRating!!.isEmpty()) {
                    if (rating != "0") {
                        binding?.tvMovieRating?.text = rating.toString()
                        binding?.ivFavourite?.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.favourite_yellow,
                                null
                            )
                        )
                    } else {
                        binding?.tvMovieRating?.text = ""
                        binding?.ivFavourite?.setImageDrawable(null)
                    }
                }

                // Plot text; a null value is skipped by the catch and an empty one clears the
                // view.
                try {
                    description = vodInfoCallback.info?.plot!!
                    if (description.isEmpty()) {
                        description = ""
                        binding?.tvMovieDesc?.text = description
                    } else {
                        binding?.tvMovieDesc?.text = description
                    }
                } catch (e: Exception) {
                }

                try {
                    // An empty genre hides the genre title label but keeps its space.
                    genere = vodInfoCallback.info?.genre!!
                    if (genere.isEmpty()) {
                        genere = ""
                        binding?.tvMovieGenre?.text = genere
                        binding?.tvMovieGenreTitle?.visibility = View.INVISIBLE
                    } else {
                        binding?.tvMovieGenre?.text = genere.toString()
                        binding?.tvMovieGenreTitle?.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                }

                // Get movie backdrop path
                try {
                    // The unchecked cast throws if the list is some other type; the catch then
                    // skips the backdrop load entirely.
                    if (vodInfoCallback.info?.backdropPath != null) {
                        backdropPath = vodInfoCallback.info?.backdropPath as ArrayList<String?>
                    }

                    if (backdropPath.size > 0) {
                        // Picks a random index in [0, size); with one entry the choice is always
                        // index 0. With an empty list the previous backdropPathFinal is loaded.
                        val rand = Random()
                        val backdropPathLinkNum = rand.nextInt(backdropPath.size)
                        backdropPathFinal = backdropPath[backdropPathLinkNum]!!
                    }
                    // backdropPathFinal is settled before the cast request below, which matters
                    // because CastAndCrewAdapter receives it.
                    Glide.with(context!!)
                        .asBitmap()
                        .load(backdropPathFinal)
                        .placeholder(R.drawable.shape_default_theme_color_bg)
                        .apply(RequestOptions().centerCrop())
                        .listener(backdropRequestListener())
                        .into(binding?.ivMovieBackdrop!!)
                } catch (e: Exception) {
                }

                try {
                    youtubeTrailer = vodInfoCallback.info?.youTubeTrailer!!

                } catch (e: Exception) {
                }
                // The trailer button is shown only when an id is present.
                if (youtubeTrailer.isNotEmpty()) {
                    binding?.clWatchTrailer?.visibility = View.VISIBLE
                } else {
                    binding?.clWatchTrailer?.visibility = View.GONE
                }

                // call getCastImages api
                try {
                    if (vodInfoCallback.info?.tmdb_id != null) {
                        // Stringifying first lets the id arrive as either a number or a string
                        // before it is parsed.
                        tmdb_id = Common.parseIntZero(vodInfoCallback.info?.tmdb_id.toString())
                    }

                } catch (e: Exception) {
                }
                // A non-zero id starts an asynchronous cast request whose reply arrives in
                // getCastImages or onFailed. Otherwise loading ends here without a cast row.
                if (tmdb_id != 0) {
                    searchMoviesPresenter?.getCastsImages(tmdb_id)
                } else {
                    hideCastAndCrewSection()
                    startMovieTitleMarquee()
                }
            }
        }
    }

    /**
     * Ends loading with whatever intent data is already shown, with no cast row.
     */
    override fun vodInfoError(error: String?) {
        hideCastAndCrewSection()
        startMovieTitleMarquee()
    }

    /**
     * On the button screen back closes the activity. From a row screen it returns straight to the
     * buttons. For example, from screen 2, screenNo1_dpadUP decrements to 1, and the assignment
     * here then forces 0. Exceptions are swallowed.
     */
    private fun backPressed() {
        try {
            if (screenNumber == 0) {
                finish()
            } else if (screenNumber > 0) {
                screenNo1_dpadUP()
                screenNumber = 0
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Shows the cast row only for a non-empty list and otherwise hides it, including when an
     * exception is thrown. It always finishes by calling startMovieTitleMarquee, so loading ends
     * whatever the response was. The row uses the same 35 dp start alignment at 0.45 as the
     * related row.
     */
    override fun getCastImages(castImagesCallback: TMDBCastsCallback?) {
        try {
            if (castImagesCallback?.cast != null) {
                if (castImagesCallback.cast!!.size > 0) {
                    binding?.tvCastAndCrew?.visibility = View.VISIBLE
                    binding?.rvCastAndCrew?.visibility = View.VISIBLE
                    adapterCastAndCrew = CastAndCrewAdapter(
                        castImagesCallback.cast!!,
                        context,
                        true,
                        backdropPathFinal
                    )
                    if (binding?.rvCastAndCrew != null) {
                        binding?.rvCastAndCrew?.setExtraLayoutSpaceStrategy(castExtraLayoutSpace())
                        val scale =
                            binding?.rvCastAndCrew?.context?.resources?.displayMetrics?.density!!
                        val dpAsPixels = ((35.0f * scale) + 0.5f).toInt()
                        val centerLayoutStrategy = ParentAlignment(
                            ParentAlignment.Edge.MIN,
                            dpAsPixels, 0.45f, true, false
                        )
                        binding?.rvCastAndCrew?.setParentAlignment(centerLayoutStrategy, true)
                        binding?.rvCastAndCrew?.setSmoothScrollBehavior(castSmoothScroll(LinearInterpolator()))
                        binding?.rvCastAndCrew?.setHasFixedSize(true)
                        binding?.rvCastAndCrew?.setFocusOutAllowed(
                            false,
                            false
                        )
                        binding?.rvCastAndCrew?.adapter = adapterCastAndCrew
                        binding?.rvCastAndCrew?.addOnLayoutCompletedListener(castLayoutCompleted())
                    }
                } else {
                    hideCastAndCrewSection()
                }
            } else {
                hideCastAndCrewSection()
            }
        } catch (ignored: Exception) {
            hideCastAndCrewSection()
        }
        startMovieTitleMarquee()
    }

    /**
     * Same scroll behaviour as the related row: no pending scrolls, and the given
     * LinearInterpolator is always used.
     */
    private fun castSmoothScroll(linear: LinearInterpolator): DpadRecyclerView.SmoothScrollByBehavior {
        return object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun getPendingScrollsCount(): Int {
                return 0
            }

            override fun requestScrollBy(dx: Int, dy: Int, interpolator: TimeInterpolator) {
                binding?.rvCastAndCrew?.smoothScrollBy(
                    dx,
                    dy,
                    linear
                )
            }

            override fun requestScrollTo(
                position: Int,
                offset: Int,
                interpolator: TimeInterpolator
            ) {
                binding?.rvCastAndCrew?.smoothScrollBy(
                    position,
                    offset,
                    linear
                )
            }
        }
    }

    /**
     * Only the start side gets extra space, half the row's width; the end side gets none.
     */
    private fun castExtraLayoutSpace(): ExtraLayoutSpaceStrategy {
        return object : ExtraLayoutSpaceStrategy {
            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }

            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvCastAndCrew?.width!! / 2
            }
        }
    }

    /**
     * Refreshes the stored cast layout manager after each completed layout pass.
     */
    private fun castLayoutCompleted(): DpadRecyclerView.OnLayoutCompletedListener {
        return object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                layoutManagerCastAndCrew = binding?.rvCastAndCrew?.layoutManager
            }
        }
    }

    override fun getCasts(castsCallback: TMDBCastsCallback?) {
        // Not in use
    }

    override fun getPerson(personCallback: TMDBPersonInfoCallback?) {
        // Not in use
    }

    /**
     * A failed cast lookup still ends loading, just without a cast row.
     */
    override fun onFailed(message: String?) {
        hideCastAndCrewSection()
        startMovieTitleMarquee()
    }

    override fun getTrailer(trailerCallback: TMDBTrailerCallback?) {
        // Not in use
    }

    override fun getGenre(genreCallback: TMDBGenreCallback?) {
        // Not in use
    }

    override fun getMovieInfo(movieCallback: SearchTMDBMoviesCallback?) {
        // Not in use
    }

    override fun onFinish() {
    }

    override fun atStart() {
    }
    /**
     * Returns true for every key until loading has finished, so no navigation or animation can
     * start against a half-filled screen. Up and down share a 300 ms debounce, and left and right
     * use 150 ms. Keys pressed inside the window are consumed without effect.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (!isAllInfoLoaded) {
            return true
        }
        val animatorSet: AnimatorSet
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()

                // With the cast row hidden, down goes straight from screen 0 to the related row
                // (2), and the cast title is painted transparent. Any other screen passes the key
                // on.
                if (binding?.rvCastAndCrew?.visibility != View.VISIBLE) {
                    if (screenNumber == 0) {
                        screenNumber = 2
                        Common.animationCompleteCallback(binding?.layout_2)
                        constraintSetRelatedMovies.applyTo(binding?.layout_2)
                        Common.blockFocus(binding?.rvCastAndCrew)
                        Common.blockFocus(binding?.clWatchNow)
                        Common.blockFocus(binding?.clWatchTrailer)
                        Common.blockFocus(binding?.clAddToFav)
                        Common.unBlockFocus(binding?.rvRelatedMovies)
                        binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
                        binding?.tvRelatedMovies?.setTextColor(
                            Common.getColorAccordingToTheme(
                                this,
                                R.attr.blackAndWhiteText
                            )
                        )
                        binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                        binding?.tvCastAndCrew?.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.transparent, null
                            )
                        )
                        binding?.rvRelatedMovies?.requestFocus()

                        animatorSet = AnimatorSet()
                        val tvRelatedMoviesAnimation = ObjectAnimator.ofFloat(
                            binding?.tvRelatedMovies, "alpha", 0.7f, 1f
                        )

                        animatorSet.playTogether(tvRelatedMoviesAnimation)

                    } else {
                        return super.onKeyDown(keyCode, event)
                    }
                } else {
                    // With the cast row visible, down steps from 0 to 1 and then from 1 to 2. On
                    // screen 2 the key goes to the default handling.
                    if (screenNumber == 0) {
                        screenNumber += 1
                        Common.animationCompleteCallback(binding?.layout_2)
                        constraintSetCastAndCrew.applyTo(binding?.layout_2)
                        Common.unBlockFocus(binding?.rvCastAndCrew)
                        Common.blockFocus(binding?.clWatchNow)
                        Common.blockFocus(binding?.clWatchTrailer)
                        Common.blockFocus(binding?.clAddToFav)
                        binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
                        binding?.tvCastAndCrew?.setTextColor(
                            Common.getColorAccordingToTheme(
                                this,
                                R.attr.blackAndWhiteText
                            )
                        )
                        binding?.rvCastAndCrew?.requestFocus()
                        binding?.viewParentTopShadow?.visibility = View.VISIBLE

                        animatorSet = AnimatorSet()
                        val viewTopShadowAnimation = ObjectAnimator.ofFloat(
                            binding?.viewParentTopShadow, "alpha", 0f, 1f
                        )
                        val tvCastAndCrewAnimation = ObjectAnimator.ofFloat(
                            binding?.tvCastAndCrew, "alpha", 0.7f, 1f
                        )

                        animatorSet.playTogether(viewTopShadowAnimation, tvCastAndCrewAnimation)

                    } else if (screenNumber == 1) {
                        screenNumber += 1
                        Common.animationCompleteCallback(binding?.layout_2)
                        constraintSetRelatedMovies.applyTo(binding?.layout_2)
                        Common.blockFocus(binding?.rvCastAndCrew)
                        Common.blockFocus(binding?.clWatchNow)
                        Common.blockFocus(binding?.clWatchTrailer)
                        Common.blockFocus(binding?.clAddToFav)
                        Common.unBlockFocus(binding?.rvRelatedMovies)
                        binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
                        binding?.tvRelatedMovies?.setTextColor(
                            Common.getColorAccordingToTheme(
                                this,
                                R.attr.blackAndWhiteText
                            )
                        )
                        binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                        binding?.tvCastAndCrew?.setTextColor(
                            Common.getColorAccordingToTheme(
                                this,
                                R.attr.blackAndWhiteText
                            )
                        )
                        binding?.rvRelatedMovies?.requestFocus()

                        animatorSet = AnimatorSet()
                        val tvRelatedMoviesAnimation = ObjectAnimator.ofFloat(
                            binding?.tvRelatedMovies, "alpha", 0.7f, 1f
                        )

                        animatorSet.playTogether(tvRelatedMoviesAnimation)

                    } else {
                        return super.onKeyDown(keyCode, event)
                    }
                }
                // Only cases that built an animator reach this point; the other cases returned
                // earlier.
                animatorSet.duration = 300
                animatorSet.start()
                return true
            }

            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()

                // On the button screen, left and right keep the cast row blocked and the buttons
                // focusable. There is no return here, so the key then reaches the default
                // handling, which moves focus.
                if (screenNumber == 0) {
                    Common.blockFocus(binding?.rvCastAndCrew)
                    Common.unBlockFocus(binding?.clWatchNow)
                    Common.unBlockFocus(binding?.clWatchTrailer)
                    Common.unBlockFocus(binding?.clAddToFav)
                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()

                // From the cast row, up returns to the buttons. From the related row, it goes to
                // the cast row, unless that row has no adapter. In that case screenNumber is set
                // to 1 first, so screenNo1_dpadUP ends at 0.
                if (screenNumber == 1) {
                    screenNo1_dpadUP()
                } else if (screenNumber == 2) {
                    if (binding?.rvCastAndCrew?.adapter == null) {
                        screenNumber = 1
                        screenNo1_dpadUP()
                    } else {
                        screenNo2_dpadUP()
                    }
                } else {
                    return super.onKeyDown(keyCode, event)
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * From API 33 onward a default-priority OnBackInvokedCallback is registered; on older versions
     * an always-enabled OnBackPressedCallback tied to this lifecycle is used. Both routes call
     * backPressed.
     */
    private fun handleBackPress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) {
               backPressed()
            }
        } else {
            onBackPressedDispatcher.addCallback(this, object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressed()
                }
            })
        }
    }

    /**
     * The binding and context must exist before initialize runs, and initialize must run before
     * the click and back handlers are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMoviesInfoBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        isOnCreateCalled = true
        movieTitleHandler = Handler(Looper.getMainLooper())
        initialize()

        setupClickListeners()

        handleBackPress()

    }

    /**
     * API 33 and later need the PackageInfoFlags overload, so the flags are wrapped as a Long;
     * older versions use the deprecated Int overload.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo {
        return if (android.os.Build.VERSION.SDK_INT >= 33) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION") getPackageInfo(packageName, flags)
        }
    }


    /**
     * Returns the first-install time in milliseconds since the epoch. If the package cannot be
     * found it returns 0, which formats as the epoch and so gives a very large day count in df.
     */
    fun cit(context: Context): Long {
        return try {
            val packageManager = packageManager
            packageManager.getPackageInfoCompat(context.packageName, 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }
    }


    /**
     * Parses both strings with the same format and returns the whole days from installDate to
     * currentDate. TimeUnit.convert truncates, so a 36-hour gap gives 1. A later install gives a
     * negative count. A null or unparseable string gives 0.
     */
    fun df(format: SimpleDateFormat, installDate: String?, currentDate: String?): Long {
        return try {
            val date1: Date = format.parse(currentDate!!)!!
            val date2: Date = format.parse(installDate!!)!!
            val diff = date1.time - date2.time
            val days: Long = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
            days
        } catch (e: Exception) {
            0
        }
    }

    /**
     * The day threshold the Watch Now check compares df against; with 0 the check applies from the
     * install day onward.
     */
    fun ux(): Int {
        return 0
    }

}
