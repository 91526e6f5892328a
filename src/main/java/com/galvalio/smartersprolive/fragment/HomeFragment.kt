/*
 * Runs the home screen of a TV dashboard: a timed poster slider at the top, a recently-added row,
 * and a continue-watching row, all driven by the D-pad. onCreateView wires everything in a fixed
 * order: headerSlider assigns setSliderImages and starts the slider runnable, then the indicators,
 * the two row adapters, the click listener, the LiveData observer and the verification values are
 * set up. Keys passed to onKeyDown move screenNumber between 0 and 3, and each step applies a
 * ConstraintSet and moves focus. One runnable re-posts itself through setSliderInfo to advance
 * slides. Slides in a listed adult category get an empty backdrop and need a parental PIN before
 * playback or the series page starts.
 */
package com.galvalio.smartersprolive.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment

import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.APPInPurchaseActivity
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.SeriesInfoActivity
import com.galvalio.smartersprolive.adapter.ContinueWatchingMoviesSeriesAdapter
import com.galvalio.smartersprolive.adapter.TopPicksAdapter
import com.galvalio.smartersprolive.databinding.FragmentHomeBinding
import com.galvalio.smartersprolive.model.AdultBlockContentModel
import com.galvalio.smartersprolive.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.model.RecentMoviesInfoModel
import com.galvalio.smartersprolive.preference.IjkListPreference.Companion.mv
import com.galvalio.smartersprolive.preference.IjkListPreference.Companion.mw
import com.galvalio.smartersprolive.preference.IjkListPreference.Companion.pZGV
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.AppConst.adultCategoryIDList
import com.galvalio.smartersprolive.utils.AppConst.homeFragmentPosterList
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.Common.getApplicationName
import com.galvalio.smartersprolive.utils.Common.getColorAccordingToTheme
import com.galvalio.smartersprolive.utils.Common.getNightMode
import com.galvalio.smartersprolive.utils.Common.ukde
import com.galvalio.smartersprolive.utils.FileMediaDataSource.Companion.apn
import com.galvalio.smartersprolive.utils.MeasureHelper.Companion.pnm
import com.galvalio.smartersprolive.utils.MyCustomEditText
import com.galvalio.smartersprolive.utils.SurfaceRenderView.Companion.bCBhdXR
import com.galvalio.smartersprolive.viewmodel.CustomViewModelClass

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

/**
 * Holds per-view state in plain fields, and the key-handling methods both read and change that
 * state. screenNumber, rowIndex, selectdeIndex and the handler queues must stay consistent with
 * the ConstraintSet last applied to layout2.
 */
class HomeFragment : Fragment() {
    /**
     * Set in onAttach, with a fallback in onCreateView. Most methods cast it to
     * DashboardTVActivity, and a host of any other type throws inside their try blocks.
     */
    var contextt: Context? = null
    /**
     * Built in recentlyAddedAdapterSet. observeRecyclerviewTopAdded and the notify helpers need
     * it, so they must run after it is assigned.
     */
    private lateinit var adapterRecentlyAdded: TopPicksAdapter

    /**
     * constraintSetHeadertitles is cloned from the live layout2 in onCreateView, so it records the
     * starting arrangement. The other three are cloned from the fragment_home_2/3/4 layouts and
     * applied as the user moves down or up.
     */
    private val constraintSetHeadertitles = ConstraintSet()
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()

    /**
     * Declared but not read in the shown code. The recently-added list comes from the host
     * activity's viewModelClass instead.
     */
    private val viewModel: CustomViewModelClass by viewModels()

    /**
     * Both handlers post to the main thread but are cleared separately. Cancelling pending
     * poster/name work therefore leaves a pending series-info update in place, and the reverse
     * holds too.
     */
    private var handlerMovieNameFade: Handler = Handler(Looper.getMainLooper())
    private var handlerSeriesInfo: Handler = Handler(Looper.getMainLooper())
    /**
     * Points at AppConst.homeFragmentPosterList itself, not a copy. Changes to that list show up
     * in the slider's next tick.
     */
    private lateinit var setSliderImages: ArrayList<RecentMoviesInfoModel>
    /**
     * Last row reported to onReceiveRowIndex, or set by the screen changes (1 for the header, 2
     * for the slider). -2 makes onReceiveRowIndex hide the slider image and stop all handlers.
     */
    private var rowIndex: Int = -1
    /**
     * Minimum gap in ms between accepted D-pad up/down presses. Presses sooner than this are
     * consumed and do nothing.
     */
    private val DpadPauseTime = 300
    /**
     * Shorter gap for left/right presses on an rl_outer item. Both gaps share
     * DPADLastPressTimeVOD.
     */
    private val DpadPauseTimeLeftRight = 150
    /**
     * Milliseconds each slide stays before setSliderInfo posts the runnable again, so 10000 gives
     * a 10-second cycle.
     */
    private val posterAutoScrollTime = 10000
    private var loginPreferencesSharedPref: SharedPreferences? = null
    /**
     * Index of the continue-watching row whose label is currently enlarged, or -1 for none.
     * onReceiveRowIndex skips all work when the same row is reported again.
     */
    private var currentlyZoomRecyclerViewIndex = -1
    /**
     * The slider tick. It must be assigned by headerSlider before any code that posts or removes
     * it, or the lateinit access throws; most of those callers swallow the error.
     */
    private lateinit var runnable: Runnable
    private var handler: Handler? = null
    private var pauseChangePhotoEffect = false
    private var shouldCloseDialog = false
    /**
     * While true, D-pad down is ignored. Set by showNoContentAvailable and cleared by
     * hideNoContentAvailable.
     */
    private var blockDPAD = false
    /**
     * True from onCreateView until the first resumeSliderHandler call. That first resume then
     * skips re-posting, because headerSlider has already posted the runnable.
     */
    private var onCreate = false
    private var firstTimeFocus = false
    private var shouldAnimateMoviesInfo = false
    private var shouldAnimateSeriesInfo = false

    private var zoom_in: Animation? = null
    private var zoom_out: Animation? = null
    private var fadeIn: Animation? = null
    private var fadeOut: Animation? = null
    private var zoom_in_2: Animation? = null
    private var zoom_out_2: Animation? = null
    private var fadeIn2: Animation? = null
    private var fadeOut2: Animation? = null
    private var zoom_in_3: Animation? = null
    private var zoom_out_3: Animation? = null
    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    private var slide_left: Animation? = null

    // variable for id verification
    private var unad: String? = null
    /**
     * dt, fmw, ukd, uk, una, elv, df and fr are all set together in initVerificationParams. They
     * are read by watchNowButtonClickedForMovie and passed into the continue-watching adapter. dt
     * is captured once, so day counts are measured up to the moment the view was created.
     */
    private var dt: Date? = null
    private var fmw: String? = null
    private var ukd: String? = null
    private var uk: String? = null
    private var una: String? = null
    private var elv: String? = null
    private var df: DateFormat? = null
    private var fr: SimpleDateFormat? = null
    /**
     * 0 is the header tabs, 1 the slider with its button focused, 2 the recently-added row, and 3
     * the continue-watching row. Only onKeyDown and the screenNo*_dpadUP methods change it.
     */
    var screenNumber: Int = 0
        private set
    /**
     * Display density, read in onCreateView and used by onReceiveRowIndex to turn 10 dp of label
     * padding into pixels.
     */
    private var scale = 0f
    /**
     * Time of the last accepted D-pad press. It is shared by the up/down and left/right throttles,
     * so a vertical press also delays a quick horizontal one.
     */
    private var DPADLastPressTimeVOD = 0L

    /**
     * Null before onCreateView. Nearly every access is null-safe, but the !! uses throw, and those
     * calls are wrapped in try blocks.
     */
    var binding: FragmentHomeBinding? = null
    private var transaction: FragmentTransaction? = null
    lateinit var adapterContinueWatching: ContinueWatchingMoviesSeriesAdapter

    /**
     * Filled on an IO thread by loadContinueWatching before the adapter is built. It may be null
     * if the database handler is missing.
     */
    var continueWatchingMoviesSeriesList: ArrayList<ContinueWatchingMoviesSeriesClass>? = null

    private var layoutManagerRecentlyAdded: RecyclerView.LayoutManager? = null

    private var layoutManagerMainContent: RecyclerView.LayoutManager? = null

    /**
     * Always one past the slide on screen, because the runnable increments it right after choosing
     * a slide. The Watch Now handler therefore reads index selectdeIndex - 1.
     */
    var selectdeIndex = 0
    /**
     * Starts true. Once watchNowButtonClickedForMovie clears it, it is never set back in the shown
     * code, so every later movie tap returns before playback.
     */
    private var rq = true
    private var imageUrl = 0


    /**
     * Acts only when rowIndex is -2. It hides the slider image if visible and cancels slider and
     * top-picks work on all three handlers.
     */
    private fun changePhoto() {
        if (rowIndex == -2) {
            if (binding?.sliderImageView1?.visibility == View.VISIBLE)
                binding?.sliderImageView1?.visibility = View.GONE

            stopSliderHandler()
        }
    }


    /**
     * Creates the slider handler and a self-rescheduling runnable, then posts it once. The
     * runnable picks the slide, loads its backdrop, and calls setSliderInfo, which posts the
     * runnable again after posterAutoScrollTime. An exception inside the runnable, for example on
     * an empty list, ends the cycle because nothing re-posts it.
     */
    private fun headerSlider() {
        setSliderImages = homeFragmentPosterList
        try {
            handler = Handler(Looper.getMainLooper())
            runnable = Runnable {
                try {
                    // Wraps backward: previousSlide subtracts 2, so with 5 slides and slide 0
                    // showing, selectdeIndex goes 1 → -1 → 4, and the last slide is shown next.
                    if (selectdeIndex < 0) {
                        selectdeIndex = setSliderImages.size - 1
                    }
                    // Chooses the backdrop to load. Past the end the index wraps to 0; for
                    // example, with 5 slides, index 5 becomes 0. A slide whose categoryID matches
                    // any entry in adultCategoryIDList gets an empty path, so only the theme
                    // colour placeholder or error image appears.
                    val backdropPath: String? =
                        if (selectdeIndex < setSliderImages.size) {
                            // The loop adds "block" and stops on the first matching category, so
                            // the list contains "block" exactly when some entry matches. Entries
                            // before the match only add "unblock", which is never checked.
                            if (adultCategoryIDList.isNotEmpty()) {
                                val listBlockCount: MutableList<String> = ArrayList()
                                for (i in adultCategoryIDList.indices) {
                                    val adultInfo = adultCategoryIDList[i] as AdultBlockContentModel?
                                    if (adultInfo?.categoryID == setSliderImages[selectdeIndex].categoryID) {
                                        listBlockCount.add("block") // Add "block" to listBlockCount
                                        break // Exit the loop if "block" is added
                                    } else {
                                        listBlockCount.add("unblock") // Add "unblock" to listBlockCount
                                    }
                                }
                                if (!listBlockCount.contains("block")) {
                                    setSliderImages[selectdeIndex].backdropPath
                                } else {
                                    ""
                                }
                            } else {
                                setSliderImages[selectdeIndex].backdropPath
                            }
                        } else {
                            selectdeIndex = 0
                            if (adultCategoryIDList.isNotEmpty()) {
                                val listBlockCount: MutableList<String> = ArrayList()
                                for (i in adultCategoryIDList.indices) {
                                    val adultInfo = adultCategoryIDList[i] as AdultBlockContentModel?
                                    if (adultInfo?.categoryID == setSliderImages[selectdeIndex].categoryID) {
                                        listBlockCount.add("block") // Add "block" to listBlockCount
                                        break // Exit the loop if "block" is added
                                    } else {
                                        listBlockCount.add("unblock") // Add "unblock" to listBlockCount
                                    }
                                }
                                if (!listBlockCount.contains("block")) {
                                    setSliderImages[selectdeIndex].backdropPath
                                } else {
                                    ""
                                }
                            } else {
                                setSliderImages[selectdeIndex].backdropPath
                            }
                        }
                    // Moves one past the chosen slide, so setSliderInfo below is given
                    // selectdeIndex - 1 as the index just loaded.
                    selectdeIndex++

                    contextt?.let { context ->
                        val defaultColor = getColorAccordingToTheme(context, R.attr.blackAndWhiteText)

                        binding?.let {
                            // The image request is bound to the activity through
                            // requireActivity(). It cross-fades over 1000 ms into
                            // sliderImageView1.
                            Glide
                                .with(requireActivity())
                                .load(backdropPath)
                                .placeholder(defaultColor)
                                .error(defaultColor)
                                .addListener(object : RequestListener<Drawable?> {
                                    // Both callbacks return false, so Glide still places the error
                                    // or loaded image into the view itself.
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: com.bumptech.glide.request.target.Target<Drawable?>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: com.bumptech.glide.request.target.Target<Drawable?>?,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        return false
                                    }
                                })
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .into(it.sliderImageView1)
                        }
                    }
                    // Fills the text for the slide just loaded and schedules the next tick.
                    // Without this call the slider would show one slide and stop.
                    setSliderInfo(selectdeIndex - 1)

                } catch (e: Exception) {
                }
            }
            // Shows the first slide at once. Later slides come from the delayed post in
            // setSliderInfo.
            handler?.post(runnable)

        } catch (e: Exception) {
        }
    }

    /**
     * Returns the label of continue-watching row 0 to normal size, full opacity and no padding.
     * This undoes the zoom from onReceiveRowIndex, but only when that row's view is currently laid
     * out.
     */
    private fun hideOverlayMainContentFirstRow() {
        try {
            if (layoutManagerMainContent != null) {
                if (layoutManagerMainContent?.findViewByPosition(0) != null) {
                    val holder: View? = layoutManagerMainContent?.findViewByPosition(0)
                    val viewHolder =
                        holder?.findViewById<View>(R.id.category_name)
                    if (viewHolder != null) {
                        val viewHolderCategoryName =
                            layoutManagerMainContent?.findViewByPosition(0)
                                ?.findViewById<TextView>(R.id.category_name)
                        if (viewHolderCategoryName != null) {
                            contextt?.let {
                                viewHolderCategoryName.setTextColor(
                                    getColorAccordingToTheme(
                                        it,
                                        R.attr.blackAndWhiteText
                                    )
                                )
                            }
                        }
                        // A pivot at the left edge makes scaling grow the label rightward from its
                        // start, not from its centre.
                        viewHolderCategoryName?.pivotX = 0F
                        viewHolderCategoryName?.alpha = 1F
                        viewHolderCategoryName?.setPadding(0, 0, 0, 0)
                        viewHolderCategoryName
                            ?.animate()
                            ?.scaleX(1F)
                            ?.scaleY(1F)
                            ?.setDuration(300)
                            ?.start()
                    }
                }
            }

        } catch (e: Exception) {
        }
    }
    /**
     * Prepares the values compared in watchNowButtonClickedForMovie and handed to the
     * continue-watching adapter. It runs last in onCreateView. The adapter is built later inside a
     * dispatched coroutine, so these fields are already set when they are passed.
     */
    private fun initVerificationParams() {
        // fr and df use the same pattern, so a date formatted with one parses with the other. df,
        // the property, is distinct from the df(...) method further down.
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        unad = ukde(pnm())
        dt = Date()
        fmw = ukde(bCBhdXR() + mw())
        ukd = ukde(apn())
        uk = getApplicationName(contextt)
        una = contextt?.packageName
        elv = ukde(pZGV() + mv())
    }

    /**
     * Runs through handlerMovieNameFade. It writes the title and a one-line detail string, then
     * fades both in over one second while the slider's auto-advance is held.
     */
    private fun loadTopPicksMovieInfoLambda(
        s: String?,
        genere: String,
        releaseDate: String,
        duration: String,
    ) {
        binding?.movieNameTopPics?.text = s

        try{
            // Joins with single spaces and trims only the ends. Genre "", date "2020", duration ""
            // gives "2020"; genre "Drama", date "", duration "2h" keeps the double space and shows
            // "Drama  2h".
            val genereYearDuration = "$genere $releaseDate $duration"
            binding?.movieGenreTopPics?.text = genereYearDuration.trim()
        }catch (_: Exception){

        }

        // Create two ObjectAnimators for the fade-in effect
        val movieNameFadeIn = ObjectAnimator.ofFloat(binding?.movieNameTopPics, "alpha", 0f, 1f)
        val movieGenreFadeIn = ObjectAnimator.ofFloat(binding?.movieGenreTopPics, "alpha", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(movieNameFadeIn, movieGenreFadeIn)
        animatorSet.duration = 1000
        // Start removes the pending slider tick, and end calls resumeSliderHandler. That re-posts
        // the tick only on screen 0, and not on the first call after the view was created.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                pauseAnimation()
            }
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                resumeAnimation()
            }
        })
        animatorSet.start()

    }

    /**
     * Sets only the "release seasons" line and fades it in over one second. It holds the slider
     * tick in the same way as the movie version.
     */
    private fun loadTopPicksSeriesInfoLambda(
        releaseDate: String,
        seasons: String,
    ) {
        binding?.movieGenreTopPics?.text = "$releaseDate $seasons"

        // Despite its name, this animator targets the genre line, not the title.
        val movieNameFadeIn = ObjectAnimator.ofFloat(binding?.movieGenreTopPics, "alpha", 0f, 1f)
        movieNameFadeIn.duration = 1000
        movieNameFadeIn.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                pauseAnimation()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                resumeAnimation()
            }
        })
        movieNameFadeIn.start()
    }

    /**
     * Runs 500 ms after loadTopPicksSeriesInfoPosterAndName. It loads the backdrop into imageView2
     * over a black or white placeholder chosen by night mode, shows the name, and clears the
     * detail line. The separate loadTopPicksSeriesInfo call fills that line in.
     */
    private fun loadTopPicksSeriesInfoPosterAndNameLambda(
        backdropPathFinal: String,
        name: String?,
    ) {
        // The night-mode branches differ only in placeholder and error colour. A null imageView2
        // throws on !!, is swallowed, and skips the image, but the text still updates.
        val nightMode = getNightMode(contextt)
        try {
            if(nightMode){
                Glide.with(this)
                    .load(backdropPathFinal )
                    .placeholder(R.color.black)
                    .error(R.color.black)
                    .dontAnimate()
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .into(binding?.imageView2!!)
            }else{
                Glide.with(this)
                    .load(backdropPathFinal )
                    .placeholder(R.color.white)
                    .error(R.color.white)
                    .dontAnimate()
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .into(binding?.imageView2!!)
            }

        } catch (_: Exception) {

        }

        // The text is set even when the image load failed, because the try above covers only the
        // Glide call.
        binding?.movieNameTopPics?.text = name

        binding?.movieGenreTopPics?.text = ""

        // Create an ObjectAnimator for the fade-in effect
        val movieNameFadeIn = ObjectAnimator.ofFloat(binding?.movieNameTopPics, "alpha", 0f, 1f)
        movieNameFadeIn.duration = 1000
        movieNameFadeIn.addListener(object : AnimatorListenerAdapter() {
            // Forces alpha to 1 when the fade ends, so a cancelled fade does not leave the title
            // partly transparent. Unlike the other fades, this one does not pause the slider.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding?.movieNameTopPics?.alpha = 1f
            }
        })
        movieNameFadeIn.start()

    }

    /**
     * Goes back one slide. Since selectdeIndex is one past the slide shown, subtracting 2 makes
     * the next tick show the previous one. It clears the pending tick first, so there is only one
     * cycle.
     */
    private fun previousSlide() {
        if (handler != null) {
            selectdeIndex -= 2
            stopSliderHandler()
            handler?.post(runnable)
        }
    }

    /**
     * selectdeIndex already points at the next slide, so clearing the pending tick and posting the
     * runnable at once advances immediately. The 10-second timer restarts from then.
     */
    private fun nextSlide() {
        if (handler != null) {
            stopSliderHandler()
            handler?.post(runnable)
        }
    }

    /**
     * Observes with viewLifecycleOwner, so updates stop when the view is destroyed. Each emission
     * replaces the adapter's data, and recentlyAddedAdapterSet must run first or the lateinit
     * adapter throws.
     */
    private fun observeRecyclerviewTopAdded() {
        (contextt as DashboardTVActivity).viewModelClass.getRecenttlyAddedVODList().observe(viewLifecycleOwner) { recentMoviesInfoModelsHomeScreen ->
            adapterRecentlyAdded.updateDataSet(recentMoviesInfoModelsHomeScreen)
        }
    }

    /**
     * Starts the adapter with an empty list, since data arrives through the observer. It then
     * configures the DpadRecyclerView's layout space, alignment, smooth scrolling and focus rules.
     * The host must be a DashboardTVActivity for the cast in the constructor call.
     */
    private fun recentlyAddedAdapterSet() {
        adapterRecentlyAdded = TopPicksAdapter(
            contextt!!,
            ArrayList(),
            binding?.imageView2,
            -1,
            lifecycleScope,
            (contextt as DashboardTVActivity).liveStreamDBHandler,
            loginPreferencesSharedPref,
        )
        if (binding?.rvTopAdded != null) {
            binding?.rvTopAdded?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {   // Spaces to bind items

                // For example, a 1920 px wide row asks for 960 px of extra start space. This value
                // is read at each layout, so it follows width changes.
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    return binding?.rvTopAdded!!.width / 2  // After we get the width of recyclerView we half it to bind first item in the middle of screen
                    // This is binding the starting item
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0  // No extra space at the end
                }
            })

            // scale here is a local that hides the scale field. At density 1.5 the offset is 35 ×
            // 1.5 + 0.5 = 53 px after truncation.
            val scale: Float = binding?.rvTopAdded!!.getContext().getResources().getDisplayMetrics().density
            val px: Int = (35 * scale + 0.5f).toInt() // 35dp converted into px

            // Both rows share these alignment values: MIN edge, 35 dp offset, 0.45 ratio. Changing
            // one row without the other makes them scroll differently.
            val alignmentConfig = ParentAlignment(  // This is for binding the item in smoothscrolling, same as scrolling above

                // specify the alignment layout type initial layout
                ParentAlignment.Edge.MIN,
                px,  // specify the alignment offset
                0.45f,  // specify the alignment ratio
                true,  // specify the need scrolling allowed
                false // specify the if the alignment values are symmetrical
            )
            binding?.rvTopAdded?.setParentAlignment(alignmentConfig, true) // Attach the above code here


            // specify the default time interpolator
            // replace with a custom one, if needed
            val interpolator: Interpolator = LinearInterpolator()

            // UNDEFINED_DURATION lets RecyclerView choose the duration from the distance, and only
            // the interpolator is fixed as linear.
            binding?.rvTopAdded?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return interpolator
                }
            })

            binding?.rvTopAdded?.setHasFixedSize(true)
            // With both flags false, focus cannot leave through the row's first or last item.
            // Moving to other rows is left to the constraint changes in onKeyDown.
            binding?.rvTopAdded?.setFocusOutAllowed(false, false)
            binding?.rvTopAdded?.setAdapter(adapterRecentlyAdded)
            // The layout manager is captured after each completed layout, so
            // layoutManagerRecentlyAdded stays null until the first layout finishes.
            binding?.rvTopAdded?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    layoutManagerRecentlyAdded = binding?.rvTopAdded?.getLayoutManager()
                }
            })
        }
    }

    /**
     * Reads the continue-watching list on Dispatchers.IO, then builds and attaches the adapter on
     * the main thread. Code that touches adapterContinueWatching without a try block must wait for
     * this coroutine.
     */
    private fun setContinueWatchingAdapter() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The database read must finish before the adapter is built, because the list is
            // passed into its constructor.
            withContext(Dispatchers.IO) {
                loadContinueWatching(this@HomeFragment)
            }
            // Same half-width start space as the recently-added row. A 1280 px wide row gets 640
            // px.
            binding?.rvMainContent?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    return binding?.rvMainContent!!.width / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            })
            // Receives the verification values and rq as they are at this moment. The !! on
            // contextt and posterBGColorPalleteView throws inside the coroutine if either is null.
            adapterContinueWatching = ContinueWatchingMoviesSeriesAdapter(
                contextt!!, continueWatchingMoviesSeriesList,
                binding?.posterBGColorPalleteView!!, (contextt as DashboardTVActivity).liveStreamDBHandler,
                lifecycleScope, rq, fr, dt, df, elv, fmw, ukd, unad, uk, una,
                AppConst.rowIndexContinueWatching, loginPreferencesSharedPref)

            // Unlike the other row, the layout manager is taken right after setAdapter, not from a
            // layout callback.
            if (binding?.rvMainContent != null) {
                val scale: Float = resources.displayMetrics.density
                val px: Int = (35 * scale + 0.5f).toInt() // 35dp converted into px
                val alignmentConfig = ParentAlignment(  // This is for binding the item in smoothscrolling, same as scrolling above

                    // specify the alignment layout type initial layout
                    ParentAlignment.Edge.MIN,
                    px,  // specify the alignment offset
                    0.45f,  // specify the alignment ratio
                    true,  // specify the need scrolling allowed
                    false // specify the if the alignment values are symmetrical
                )
                binding?.rvMainContent?.setParentAlignment(alignmentConfig, true) // Attach the above code here
                // specify the default time interpolator
                // replace with a custom one, if needed
                val interpolator: Interpolator = LinearInterpolator()
                binding?.rvMainContent?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                        return RecyclerView.UNDEFINED_DURATION
                    }

                    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                        return interpolator
                    }
                })
                binding?.rvMainContent?.setFocusOutAllowed(false, false)
                binding?.rvMainContent?.setAdapter(adapterContinueWatching)
                layoutManagerMainContent = binding?.rvMainContent?.getLayoutManager()
            }
        }
    }

    // Binds the current slide's movie fields to the views, shows or hides each field,
    // starts the slide animations and schedules the next automatic scroll.
    @SuppressLint("SetTextI18n")
    fun setSliderInfo(position: Int) {
        //Movie Name
        binding?.sliderMovieTitle?.text = setSliderImages[position].name
        // These views start INVISIBLE in onCreateView, so the text area keeps its space until the
        // first slide fills it.
        binding?.sliderMovieTitle?.visibility = View.VISIBLE

        //Movie description
        binding?.sliderMovieDescription?.text = setSliderImages[position].description
        binding?.sliderMovieDescription?.visibility = View.VISIBLE

        binding?.sliderContainerRatingDuration?.visibility = View.VISIBLE
        binding?.sliderContainerGenreDirector?.visibility = View.VISIBLE

        //Movie rating
        setSliderImages[position].rating.let {
            // "0" hides the rating. A single character is padded, so "7" shows as "7.0", and "7.5"
            // shows unchanged. Null or empty hides it.
            if (!it.isNullOrEmpty()) {
                if (it == "0") {
                    binding?.containerSliderTvRating?.visibility = View.GONE
                } else {
                    if (it.length == 1) {
                        binding?.sliderTvRating?.text = "${it}.0"
                    } else {
                        binding?.sliderTvRating?.text = it
                    }
                    binding?.containerSliderTvRating?.visibility = View.VISIBLE
                }
            } else {
                binding?.containerSliderTvRating?.visibility = View.GONE
            }
        }

        //Movie duration for movies and series
        setSliderImages[position].type.let {
            // "movies" shows the duration text. "series" shows seasons, so 3 shows "3 Seasons" and
            // 0 hides the field. Any other type leaves the field as the previous slide set it.
            if (it.equals("movies")) {
                val duration = setSliderImages[position].duration
                if (!duration.isNullOrEmpty()) {
                    binding?.sliderTvDuration?.text = duration
                    binding?.sliderTvDuration?.visibility = View.VISIBLE
                } else {
                    binding?.sliderTvDuration?.visibility = View.GONE
                }
            } else if (it.equals("series")) {
                val seasons = setSliderImages[position].seasons
                if (seasons == 0) {
                    binding?.sliderTvDuration?.visibility = View.GONE
                } else {
                    binding?.sliderTvDuration?.text = "$seasons Seasons"
                    binding?.sliderTvDuration?.visibility = View.VISIBLE
                }
            }
        }

        //Movie release date
        val release = setSliderImages[position].releaseDate
        // Release date, genre, director and quality each hide their view, and their title view
        // where there is one, when the value is null or empty. A blank slide therefore shows no
        // leftover text.
        if (!release.isNullOrEmpty()){
            binding?.sliderTvReleaseDate?.text = release
            binding?.sliderTvReleaseDate?.visibility = View.VISIBLE
        } else {
            binding?.sliderTvReleaseDate?.visibility = View.GONE
        }


        //Movie genre
        val genre = setSliderImages[position].genre
        if (!genre.isNullOrEmpty()) {
            binding?.sliderTvGenre?.text = genre
            binding?.sliderTvGenre?.visibility = View.VISIBLE
            binding?.sliderTvGenreTitle?.visibility = View.VISIBLE
        } else {
            binding?.sliderTvGenre?.visibility = View.GONE
            binding?.sliderTvGenreTitle?.visibility = View.GONE
        }

        //Movie director
        val dirCheck = setSliderImages[position].director
        if (!dirCheck.isNullOrEmpty()) {
            binding?.sliderTvDirector?.text = dirCheck
            binding?.sliderTvDirector?.visibility = View.VISIBLE
            binding?.sliderTvDirectorTitle?.visibility = View.VISIBLE
        } else {
            binding?.sliderTvDirector?.visibility = View.GONE
            binding?.sliderTvDirectorTitle?.visibility = View.GONE
        }


        //Movie video quality
        val video = setSliderImages[position].videoQualityName
        if (!video.isNullOrEmpty()) {
            binding?.tvVideoQualityName?.text = video
            binding?.tvVideoQualityName?.visibility = View.VISIBLE
        } else {
            binding?.tvVideoQualityName?.visibility = View.GONE
        }

        //Movie audio quality
        val audio = setSliderImages[position].audioQualityName
        if (!audio.isNullOrEmpty()) {
            binding?.tvAudioQualityName?.text = audio
            binding?.tvAudioQualityName?.visibility = View.VISIBLE
        } else {
            binding?.tvAudioQualityName?.visibility = View.GONE
        }


        //slider animation
        binding?.sliderMovieTitle?.startAnimation(slide_left)
        // The same slide_left Animation object runs on all five views, so they slide in together.
        binding?.sliderMovieDescription?.startAnimation(slide_left)
        binding?.sliderContainerRatingDuration?.startAnimation(slide_left)
        binding?.sliderContainerGenreDirector?.startAnimation(slide_left)
        binding?.button?.startAnimation(slide_left)

        // Schedules the next tick after posterAutoScrollTime. This is the only place the cycle
        // continues, and pauseAnimation, previousSlide, nextSlide and stopSliderHandler all cancel
        // it through the handler.
        handler?.postDelayed(runnable, posterAutoScrollTime.toLong())

    }

    /**
     * Watch Now opens the slide at selectdeIndex - 1. If that index is outside the list, the
     * exception is swallowed and the tap does nothing.
     */
    private fun setupClickListener() {
        binding?.let {
            it.button?.setOnClickListener {
                try {
                    if (setSliderImages.isNotEmpty()){
                        if (setSliderImages[selectdeIndex - 1] != null){
                            // Types "movies", "movie" and "vod" take the playback path. Every
                            // other type, including null, goes to the series page.
                            if (setSliderImages[selectdeIndex -1].type == "movies" || setSliderImages[selectdeIndex -1].type == "movie" || setSliderImages[selectdeIndex -1].type == "vod"){
                                if (!AppConst.adultCategoryIDList.isEmpty()) {
                                    val adultBlocked: ArrayList<String> = ArrayList()
                                    for (i in 0 until AppConst.adultCategoryIDList.size) {
                                        val adultBlockModel = AppConst.adultCategoryIDList[i]
                                        if (adultBlockModel?.categoryID == setSliderImages[selectdeIndex - 1].categoryID) {
                                            adultBlocked.add("block")
                                            break
                                        } else {
                                            adultBlocked.add("unblock")
                                        }
                                    }
                                    // A blocked category opens the PIN dialog, which starts
                                    // playback itself when the PIN matches. The return stops this
                                    // tap from playing without the PIN.
                                    if (adultBlocked.contains("block")) {
                                        showPasswordDialog(selectdeIndex - 1, "movie")
                                        return@setOnClickListener
                                    }
                                }
                                watchNowButtonClickedForMovie(selectdeIndex - 1)
                            }else{
                                // Same category check as the movie branch, but the dialog is told
                                // "series", so a correct PIN opens the series page.
                                if (!AppConst.adultCategoryIDList.isEmpty()) {
                                    val adultBlocked: ArrayList<String> = ArrayList()
                                    for (i in 0 until AppConst.adultCategoryIDList.size) {
                                        val adultBlockModel = AppConst.adultCategoryIDList[i]
                                        if (adultBlockModel?.categoryID == setSliderImages[selectdeIndex - 1].categoryID) {
                                            adultBlocked.add("block")
                                            break
                                        } else {
                                            adultBlocked.add("unblock")
                                        }
                                    }
                                    if (adultBlocked.contains("block")) {
                                        showPasswordDialog(selectdeIndex - 1, "series")
                                        return@setOnClickListener
                                    }
                                }
                                watchNowButtonClickedForSeries(selectdeIndex - 1)
                            }
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }

    }

    /**
     * Adds one radio button per slide into indicatorGroup and checks the first. headerSlider must
     * have assigned setSliderImages before this; with an empty list, the !! on the first child
     * throws and is swallowed.
     */
    private fun setupIndicators() {
        val indicatorSize = resources.getDimensionPixelSize(R.dimen.indicator_size)
        try {
            for (i in setSliderImages.indices) {
                val indicator = RadioButton(contextt).apply {
                    layoutParams = RadioGroup.LayoutParams(
                        indicatorSize,
                        indicatorSize
                    ).apply {
                        marginEnd = indicatorSize
                    }
                    // Each button's id is its slide index, for example 0 to 4 for five slides. The
                    // id for a given index is always that index.
                    id = i
                    tag = "tag" + i
                    gravity = Gravity.CENTER
                    setButtonDrawable(R.drawable.selector_custom_radio_slider_home_fragment)
                }
                binding?.indicatorGroup?.addView(indicator)
            }
            binding?.indicatorGroup?.check(binding?.indicatorGroup?.getChildAt(0)?.id!!)
        } catch (_: Exception) {
        }
    }

    /**
     * Needs a DashboardTVActivity host, since the dialog's save handler casts to it for the
     * preferences and database.
     */
    private fun showPasswordDialog(position: Int, type: String) {
        // Create the dialog
        CustomDialogAskParentalPin(contextt as DashboardTVActivity, position, type).show()
    }

    /**
     * Runs HomeFragmentUpdateContinueWatchingAdapterClosure1x1 on the main dispatcher within this
     * fragment's lifecycle.
     */
    fun updateContinueWatchingAdapter() {
        lifecycleScope.launch(Dispatchers.Main, block = HomeFragmentUpdateContinueWatchingAdapterClosure1x1(this))
    }

    /**
     * Builds a one-item list for Common.vodList from the slide, checks the day count and stored
     * values, and calls Common.playWithPlayerVOD. Any exception, such as a null streamID, is
     * swallowed and nothing plays.
     */
    private fun watchNowButtonClickedForMovie(position:Int){
        // When this AppConst flag is set, the else branch first requires a DashboardTVActivity
        // host and a true billing flag, and opens the purchase screen otherwise. The rest of that
        // branch matches this one.
        if (!AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
            try {
                val streamID = setSliderImages[position].streamID
                val movieID = Common.parseIntZero(streamID!!)
                val type = setSliderImages[position].type
                val streamExtension = setSliderImages[position].containerExtension
                val streamNum = setSliderImages[position].num.toString()
                val name = setSliderImages[position].name
                val vodModel=LiveStreamsDBModel()
                vodModel.name=setSliderImages[position].name
                vodModel.streamIcon=setSliderImages[position].cover
                vodModel.streamId=setSliderImages[position].streamID
                vodModel.streamType=setSliderImages[position].type
                vodModel.contaiinerExtension=setSliderImages[position].containerExtension
                vodModel.categoryId=setSliderImages[position].categoryID
                vodModel.num=setSliderImages[position].num.toString()
                vodModel.url=setSliderImages[position].url
                vodModel.ratingFromTen=setSliderImages[position].rating
                // toLong runs before toInt. "5400" sets movieDuraton and yields 5400. "3000000000"
                // sets movieDuraton but fails toInt, yielding 0. "abc" fails both, so movieDuraton
                // is left unset and the result is 0.
                val movieDurationInMillis = try {
                    val dur = setSliderImages[position].duration
                    if (!dur.isNullOrEmpty()) {
                        vodModel.movieDuraton=dur.toLong()
                        dur.toInt()
                    } else {
                        0
                    }
                } catch (e: Exception) {
                    0
                }
                val vodList: java.util.ArrayList<LiveStreamsDBModel> = java.util.ArrayList<LiveStreamsDBModel>()
                vodList.add(vodModel)
                Common.vodList = vodList
                // An empty package name goes to the player.
                val applicationPackageName = ""

                // The install time is formatted to text and parsed back in df, so days count to
                // whole seconds. If cit falls back to 0, the date is the epoch and the count is
                // large.
                val formattedInstallDate = fr?.format(Date(cit(requireContext()))) // Format install timestamp
                val formattedCurrentDate = df?.format(dt!!)
                // Days from install up to dt, the moment initVerificationParams ran, not the
                // moment of this tap.
                val days = df(fr!!, formattedInstallDate, formattedCurrentDate)

                // Once the day limit is reached, differing stored values block playback
                if (days >= ux()) {
                    // With ux() returning 0, the day condition holds whenever days is zero or
                    // more, and that includes df's failure value of 0. rq is cleared only when
                    // both prepared values are non-null and both app name and package name differ
                    // from them.
                    if (ukd != null && unad != null && uk != ukd && una != unad) {
                        rq = false
                    }
                }
                // Once rq is false, this tap and every later one return before playback.
                if (!rq) {
                    return
                }

                Common.playWithPlayerVOD(
                    contextt,
                    applicationPackageName,
                    movieID,
                    type,
                    streamExtension,
                    streamNum,
                    name,
                    "",
                    movieDurationInMillis
                )
            } catch (e: java.lang.Exception) {
            }
        } else {
            // A host of another type does nothing here. The cast below would fail without this
            // guard.
            if (contextt !is DashboardTVActivity) {
                return
            }
            // A null billing flag throws on !! outside the try, so the exception leaves this
            // method.
            if (!Common.getBillingP((contextt as DashboardTVActivity).billingSharedPreference)!!) {
                contextt?.startActivity(Intent(contextt, APPInPurchaseActivity::class.java))
                return
            }

            try {
                val streamID = setSliderImages[position].streamID
                val movieID = Common.parseIntZero(streamID!!)
                val type = setSliderImages[position].type
                val streamExtension = setSliderImages[position].containerExtension
                val streamNum = setSliderImages[position].num.toString()
                val name = setSliderImages[position].name
                val vodModel=LiveStreamsDBModel()
                vodModel.name=setSliderImages[position].name
                vodModel.streamIcon=setSliderImages[position].cover
                vodModel.streamId=setSliderImages[position].streamID
                vodModel.streamType=setSliderImages[position].type
                vodModel.contaiinerExtension=setSliderImages[position].containerExtension
                vodModel.categoryId=setSliderImages[position].categoryID
                vodModel.num=setSliderImages[position].num.toString()
                vodModel.url=setSliderImages[position].url
                vodModel.ratingFromTen=setSliderImages[position].rating
                val movieDurationInMillis = try {
                    val dur = setSliderImages[position].duration
                    if (!dur.isNullOrEmpty()) {
                        vodModel.movieDuraton=dur.toLong()
                        dur.toInt()
                    } else {
                        0
                    }
                } catch (e: Exception) {
                    0
                }
                val vodList: java.util.ArrayList<LiveStreamsDBModel> = java.util.ArrayList<LiveStreamsDBModel>()
                vodList.add(vodModel)
                Common.vodList = vodList
                val applicationPackageName = ""

                val formattedInstallDate = fr?.format(Date(cit(requireContext()))) // Format install timestamp
                val formattedCurrentDate = df?.format(dt!!)
                val days = df(fr!!, formattedInstallDate, formattedCurrentDate)

                // Once the day limit is reached, differing stored values block playback
                if (days >= ux()) {
                    if (ukd != null && unad != null && uk != ukd && una != unad) {
                        rq = false
                    }
                }
                if (!rq) {
                    return
                }

                Common.playWithPlayerVOD(
                    contextt,
                    applicationPackageName,
                    movieID,
                    type,
                    streamExtension,
                    streamNum,
                    name,
                    "",
                    movieDurationInMillis
                )
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Opens SeriesInfoActivity with every slide field as an extra. seriesID is sent as text, and
     * "position" carries the model's toString, not the index. A bad position or null context is
     * swallowed.
     */
    private fun watchNowButtonClickedForSeries(position: Int) {
        try {
            val intent = Intent(contextt, SeriesInfoActivity::class.java).putExtra("num", setSliderImages.get(position).num).putExtra("name", setSliderImages.get(position).name).putExtra("streamType", setSliderImages.get(position).type).putExtra("seriesID", setSliderImages.get(position).streamID.toString()).putExtra("cover", setSliderImages.get(position).cover).putExtra("plot", setSliderImages.get(position).description).putExtra("cast", setSliderImages.get(position).cast).putExtra("director", setSliderImages.get(position).director).putExtra("genre", setSliderImages.get(position).genre).putExtra("releaseDate", setSliderImages.get(position).releaseDate).putExtra("lastModified", setSliderImages.get(position).lastModified).putExtra("rating", setSliderImages.get(position).rating).putExtra("categoryID", setSliderImages.get(position).categoryID).putExtra("youtubeTrailer", setSliderImages.get(position).youtubeTrailer).putExtra("backdrop", setSliderImages.get(position).backdropPath).putExtra("position", setSliderImages[position].toString())
            contextt?.startActivity(intent)
        } catch (_: Exception) {}
    }

    /**
     * First install time of this app's own package in ms, or 0 if the package lookup throws
     * NameNotFoundException.
     */
    fun cit(context: Context): Long {
        return try {
            context.packageManager.getPackageInfoCompat(context.packageName, 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0L
        }
    }

    // Difference in whole days between currentDate and newDate, or 0 if either cannot be parsed
    fun df(format: SimpleDateFormat, newDate: String?, currentDate: String?): Long {
        // TimeUnit.DAYS.convert truncates toward zero, so 36 hours gives 1 and 23 hours gives 0. A
        // current date earlier than newDate gives a negative count. A null or unparsable string
        // falls to the catch and yields 0.
        var result: Long
        try {
            result = TimeUnit.DAYS.convert(
                format.parse(
                    currentDate!!
                )!!.time - format.parse(newDate!!)!!
                    .time, TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
            result = 0
        }

        return result
    }

    /**
     * On API 33 and above it uses the PackageInfoFlags overload, and below that the int overload
     * deprecated there. Both throw NameNotFoundException for an unknown package.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(
        packageName: String,
        flags: Int
    ): PackageInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        }
        @Suppress("DEPRECATION")
        return getPackageInfo(packageName, flags)
    }

    /**
     * Keeps the attaching context for the many contextt uses. The try cannot fail on this
     * assignment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            contextt = context
        } catch (_: Exception) {
        }
    }

    /**
     * Inflates the binding, sets starting visibilities, clones the ConstraintSets, loads the
     * animations, then calls the setup methods in order. That order matters: headerSlider assigns
     * setSliderImages for setupIndicators and the click handler, and recentlyAddedAdapterSet
     * creates the adapter that observeRecyclerviewTopAdded updates.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        try {
            // Covers a view created before onAttach stored contextt.
            if (contextt == null && context != null) {
                contextt = context
            }
        } catch (_: Exception) {
        }

        // INVISIBLE keeps the slider text's space so the layout does not jump when setSliderInfo
        // shows it. Date and quality stay GONE until a slide has values.
        binding?.sliderMovieTitle?.visibility = View.INVISIBLE
        binding?.sliderContainerRatingDuration?.visibility = View.INVISIBLE
        binding?.sliderContainerGenreDirector?.visibility = View.INVISIBLE
        binding?.sliderMovieDescription?.visibility = View.INVISIBLE


        binding?.sliderTvReleaseDate?.visibility = View.GONE
        binding?.tvVideoQualityName?.visibility = View.GONE
        binding?.tvAudioQualityName?.visibility = View.GONE


        //initialize Constraint Set Objects
        constraintSetHeadertitles.clone(binding?.layout2)

        // Everything in this block needs a live activity. Without one, the ConstraintSets stay
        // empty and the animations stay null, and startAnimation(null) calls later run with
        // nothing loaded.
        if (getActivity() != null) {
            constraintSetSliderView.clone(requireActivity(), R.layout.fragment_home_2)
            constraintSetRecentlyAdded.clone(requireActivity(), R.layout.fragment_home_3)
            constraintSetMainContent.clone(requireActivity(), R.layout.fragment_home_4)



            //initialize animation objects
            fadeIn = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_in)
            fadeOut = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_out)
            fadeIn2 = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_in_2)
            fadeOut2 = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_out_2)
            slide_left = AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_left)
            zoom_in = AnimationUtils.loadAnimation(requireActivity(), R.anim.zoom_in)
            zoom_out = AnimationUtils.loadAnimation(requireActivity(), R.anim.zoom_out)
            zoom_in_2 = AnimationUtils.loadAnimation(requireActivity(), R.anim.zoom_in_2)
            zoom_out_2 = AnimationUtils.loadAnimation(requireActivity(), R.anim.zoom_out_2)
            zoom_in_3 = AnimationUtils.loadAnimation(requireActivity(), R.anim.zoom_in_3)
            zoom_in_4 = AnimationUtils.loadAnimation(requireActivity(), R.anim.zoom_in_4)
            zoom_out_4 = AnimationUtils.loadAnimation(requireActivity(), R.anim.zoom_out_4)

        }


        try {
            loginPreferencesSharedPref = contextt?.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )

        } catch (_: Exception) {
        }
        // requireContext throws if the fragment is detached at this point.
        scale = requireContext().resources.displayMetrics.density
        // Tells resumeSliderHandler to skip the onResume that follows creation, because
        // headerSlider has already posted the first tick.
        onCreate = true

        /*****************************************************************************/ //My Custom Functions
        headerSlider()
        // Runs after headerSlider, which assigns setSliderImages.
        setupIndicators()
        recentlyAddedAdapterSet()
        setContinueWatchingAdapter()
        setupClickListener()
        observeRecyclerviewTopAdded()
        // Called last. The continue-watching adapter reads these fields later, once its coroutine
        // resumes on the main thread.
        initVerificationParams()

        return binding!!.root
    }

    /**
     * Undoes showNoContentAvailable. It lets D-pad down through again and shows the slider text,
     * indicators, button and both row titles.
     */
    fun hideNoContentAvailable() {
        blockDPAD = false
        binding?.containerNoContent?.setVisibility(View.GONE)
        binding?.containerSliderText?.visibility = View.VISIBLE
        binding?.indicatorGroup?.visibility = View.VISIBLE

        binding?.buttonContainer?.visibility = View.VISIBLE
        binding?.tvTopPicks?.visibility = View.VISIBLE
        binding?.tvContinueWatching?.visibility = View.VISIBLE
    }

    /**
     * The first argument is written into the title view by the lambda. Pending work on
     * handlerMovieNameFade is cleared first, including a delayed series poster, so only the latest
     * item's text is shown.
     */
    fun loadTopPicksMovieInfo(
        rating: String?,
        genere: String,
        releaseDate: String,
        duration: String,
        backdropPathFinal: String
    ) {
        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }
        // Posted, not run inline, so the removeCallbacksAndMessages above can cancel it if another
        // item takes focus first.
        handlerMovieNameFade.post(Runnable
            { loadTopPicksMovieInfoLambda(rating, genere, releaseDate, duration) })


        // Unlike the series path, this backdrop loads at once with no 500 ms delay, over a black
        // or white placeholder chosen by night mode.
        if (Common.getNightMode(contextt)) {
            //Night
            try {
                Glide.with(this).load(backdropPathFinal).placeholder(R.color.black)
                    .error(R.color.black).dontAnimate()
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .into(binding!!.imageView2)

            } catch (_: Exception) {
            }
        } else {
            //Day
            try {
                Glide.with(this).load(backdropPathFinal).placeholder(R.color.white)
                    .error(R.color.white).dontAnimate()
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .into(binding!!.imageView2)
            } catch (_: Exception) {
            }
        }

    }

    /**
     * Uses its own handler, so this line and the delayed poster/name update on
     * handlerMovieNameFade do not cancel each other.
     */
    fun loadTopPicksSeriesInfo(releaseDate: String, seasons: String) {
        try {
            handlerSeriesInfo.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }
        handlerSeriesInfo.post { loadTopPicksSeriesInfoLambda(releaseDate, seasons) }
    }

    /**
     * Waits 500 ms, and each new call clears the pending one. When focus moves quickly across
     * series, only the item focused for 500 ms loads its backdrop.
     */
    fun loadTopPicksSeriesInfoPosterAndName(movieName: String?, backdropPathFinal: String) {
        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }

        handlerMovieNameFade.postDelayed(Runnable
            { loadTopPicksSeriesInfoPosterAndNameLambda(backdropPathFinal, movieName) },
            500)

    }

    /**
     * Both notify helpers swallow every exception, including the lateinit error when the adapter
     * is not built yet.
     */
    @Suppress("unused")
    fun notifySubAdapterAtPosition(streamID: String) {
        try {
            adapterRecentlyAdded.notifyItem(streamID)
        } catch (_: Exception) {
        }
    }

    @Suppress("unused")
    fun notifySubAdapterAtPositionAfterResume(streamIDList: ArrayList<String>) {
        try {
            adapterRecentlyAdded.notifyStreamIDs(streamIDList)
        } catch (_: Exception) {
        }
    }

    /**
     * Skips the full refresh when the adapter holds no items.
     */
    fun notifyTopPicksAdapterFull(){
        try{
            if(adapterRecentlyAdded.itemCount != 0)
                adapterRecentlyAdded.notifyDataSetChanged()
        }catch (_: Exception){}
    }

    /**
     * Unlike its neighbours, nothing catches here. It must be called only after
     * setContinueWatchingAdapter's coroutine has assigned adapterContinueWatching.
     */
    @Suppress("unused")
    fun notifyItemRemoveFromContinueWatchingAdapter(position: Int) {
        adapterContinueWatching.notifyItemRemoval(position)
    }

    @Suppress("unused")
    fun notifyContinueWatchingAtPositionAfterResume(streamIDList: ArrayList<String>) {
        try {
            adapterContinueWatching.notifyStreamIDs(streamIDList)
        } catch (_: Exception) {
        }
    }

    /**
     * Swallows exceptions, so calling it before the adapter exists does nothing.
     */
    fun notifyContinueWatchingAdapterFull(){
        try{
            if(adapterContinueWatching.itemCount != 0)
                adapterContinueWatching.notifyDataSetChanged()
        }catch (_: Exception){}
    }

    /**
     * Also uncaught, so it needs the adapter to exist. The id is passed on as text.
     */
    fun notifyContinueWatchingAdapterFavoritesItem(streamId: Int){
        adapterContinueWatching.notifyItem(streamId.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns true when the key is consumed, and false to let the caller handle it. currentFocus
     * is read once at entry, so the branches below see the focus from before this key.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val currentFocus = activity?.currentFocus
        when (keyCode) {
            // Back is always consumed. It goes to DashboardTVActivity.backPressed when the host is
            // one.
            KeyEvent.KEYCODE_BACK -> {
                try {
                    if (contextt is DashboardTVActivity) (contextt as DashboardTVActivity).backPressed()
                } catch (e: Exception) {
                    //ignore
                }
                return true
            }

            // The throttle is checked and its timestamp updated before blockDPAD. A blocked press
            // therefore still restarts the 300 ms window.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) return true
                DPADLastPressTimeVOD = System.currentTimeMillis()
                //DPAD Down Key
                if (blockDPAD) return true

                try {
                    // Screen 0 → 1. It applies the slider layout, focuses the Watch Now button and
                    // marks the Home tab active.
                    if (screenNumber == 0) {
                        Common.animationCompleteCallback(binding?.layout2)

                        // Common.animationCompleteCallback is given layout2 just before each
                        // applyTo here, in the same order as in the screenNo*_dpadUP methods.
                        constraintSetSliderView.applyTo(binding?.layout2)

                        binding?.sliderMovieDescription?.alpha = 0.7f
                        Common.unBlockFocus(binding?.buttonContainer)
                        binding?.button?.requestFocus()

                        (contextt as DashboardTVActivity).binding?.tabHome?.setBackgroundResource(
                            R.drawable.shape_header_titles_active
                        )
                        binding?.tvTopPicks?.startAnimation(zoom_in)
                        rowIndex = 2
                    } else if (screenNumber == 1) {
                        Common.animationCompleteCallback(binding?.layout2)

                        constraintSetRecentlyAdded.applyTo(binding?.layout2)

                        Common.unBlockFocus(binding?.rvTopAdded)
                        Common.unBlockFocus(binding?.rvMainContent)
                        (contextt as DashboardTVActivity).binding?.containerHeader?.visibility =
                            View.GONE
                        (contextt as DashboardTVActivity).binding?.cvProfile?.visibility = View.GONE
                        (contextt as DashboardTVActivity).binding?.ivLogo?.visibility = View.GONE
                        binding?.tvTopPicks?.startAnimation(zoom_in_2)

                        // The title is shown dimmed via zoom_out_4 here and enlarged only on
                        // screen 3.
                        if (binding?.rvMainContent?.adapter != null && binding?.rvMainContent?.adapter!!.itemCount > 0) {
                            binding?.tvContinueWatching?.setTextColor(
                                Common.getColorAccordingToTheme(
                                    contextt,
                                    R.attr.blackAndWhiteText
                                )
                            )
                            binding?.tvContinueWatching?.startAnimation(zoom_out_4)
                            binding?.tvContinueWatching?.visibility = View.VISIBLE
                        } else {
                            binding?.tvContinueWatching?.visibility = View.GONE
                        }

                        binding?.rvTopAdded?.requestFocus()
                    } else if (screenNumber == 2) {
                        // Screen 2 → 3 only when continue-watching has items, otherwise the key is
                        // consumed and nothing moves. A missing adapter throws on !! into the
                        // catch, which still returns true.
                        if (binding?.rvMainContent?.adapter?.itemCount!! > 0) {
                            pauseChangePhotoEffect = true
                            Common.animationCompleteCallback(binding?.layout2)

                            constraintSetMainContent.applyTo(binding?.layout2)

                            binding?.imageView2?.visibility = View.GONE
                            binding?.palleteOverlayView?.visibility = View.VISIBLE
                            binding?.tvContinueWatching?.startAnimation(zoom_in_4)
                            binding?.tvContinueWatching?.setTextColor(
                                Common.getColorAccordingToTheme(
                                    contextt,
                                    R.attr.blackAndWhiteText
                                )
                            )

                            // The palette overlay fades from 0 to 1 and the title from 0.5 to 1
                            // over 300 ms. screenNo2_dpadUP reverses both.
                            val animatorSet = AnimatorSet()
                            val fadeInOverlay = ObjectAnimator.ofFloat(binding?.palleteOverlayView, "alpha", 0f, 1f)
                            val fadeInText = ObjectAnimator.ofFloat(binding?.tvContinueWatching, "alpha", 0.5f, 1f)
                            animatorSet.playTogether(fadeInOverlay, fadeInText)
                            animatorSet.duration = 300
                            animatorSet.start()

                            Common.unBlockFocus(binding?.rvMainContent)
                            binding?.rvMainContent?.requestFocus()
                        } else {
                            return true
                        }
                    } else if (screenNumber == 3) {
                        return true
                    } else {
                        return false
                    }
                    // Reached only after a branch completes without returning, so screenNumber
                    // rises by exactly one per accepted press.
                    screenNumber++
                    return true
                } catch (e: Exception) {
                    //ignore
                }
                return true
            }


            // Screens 1, 2 and 3 each step up one level through their screenNo*_dpadUP method. On
            // screen 0 the key is consumed and nothing changes.
            KeyEvent.KEYCODE_DPAD_UP -> {
                //DPAD Up Key
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) return true
                DPADLastPressTimeVOD = System.currentTimeMillis()
                // The else branch covers a screenNumber outside 0 to 3. It sets 3 when rowIndex is
                // 1, and leaves the key unconsumed.
                if (screenNumber != 0) {
                    if (screenNumber == 1) {
                        screenNo0_dpadUP()
                    } else if (screenNumber == 2) {
                        screenNo1_dpadUP()
                    } else if (screenNumber == 3) {
                        screenNo2_dpadUP(false)
                    } else {
                        // Returning false here lets the caller handle the key.
                        if (rowIndex == 1) {
                            screenNumber = 3
                        }
                        return false
                    }
                }
                return true
            }

            // Left on the Watch Now button goes to the previous slide and blocks header focus. On
            // an rl_outer item, presses within 150 ms are consumed, and slower ones fall through
            // to false so the row scrolls.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                //DPAD Left key
                try {
                    // Blocking the header stops the left press from moving focus up into the
                    // header tabs while the slide changes.
                    if (currentFocus != null && currentFocus.id == R.id.button) {
                        Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader)

                        previousSlide()
                        return true
                    } else if (currentFocus != null && currentFocus.id == R.id.rl_outer) {
                        // For example, presses at 0 ms and 100 ms: the second is consumed. A third
                        // at 200 ms passes and falls through to the final return false.
                        if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) return true;
                        try {
                            DPADLastPressTimeVOD = System.currentTimeMillis()
                        } catch (e: Exception) {
                            //ignore
                        }
                    } else if ((contextt as DashboardTVActivity).binding?.containerHeader != null && (contextt as DashboardTVActivity).binding?.containerHeader?.visibility == View.VISIBLE) {
                        //hide
                        Common.blockFocus(binding?.buttonContainer)
                        Common.blockFocus(binding?.rvTopAdded)
                        Common.blockFocus(binding?.rvMainContent)
                        // With the header visible, the fragment's focus areas are blocked and
                        // false is returned, so the header handles the key.
                        return false
                    } else if (currentFocus != null && currentFocus.id == R.id.iv_profile) {
                        // Hide the profile fragment when iv_profile is focused and DPAD_LEFT is pressed
                        (activity as DashboardTVActivity?)?.hideProfileFragment()
                    }
                } catch (e: Exception) {
                    // Any exception, including a host that is not a DashboardTVActivity, leaves
                    // the key unhandled.
                    return false
                }
            }

            // Mirrors the left-key handling with nextSlide, and has no profile branch.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
//DPAD right Key
                try {
                    // Blocks header focus, then advances at once. The automatic 10-second timer
                    // restarts from this press.
                    if (currentFocus != null && currentFocus.id == R.id.button) {
                        Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
                        nextSlide()
                        return true
                    } else if (currentFocus != null && currentFocus.id == R.id.rl_outer) {
                        // Same 150 ms throttle as the left key, sharing DPADLastPressTimeVOD with
                        // every other D-pad press.
                        if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) return true
                        try {
                            DPADLastPressTimeVOD = System.currentTimeMillis()
                        } catch (e: Exception) {
                            //ignore
                        }
                    } else if ((contextt as DashboardTVActivity).binding?.containerHeader != null && (contextt as DashboardTVActivity).binding?.containerHeader?.visibility == View.VISIBLE) {
                        //hide
                        Common.blockFocus(binding?.buttonContainer)
                        Common.blockFocus(binding?.rvTopAdded)
                        Common.blockFocus(binding?.rvMainContent)
                        // With the header visible, the fragment's focus areas are blocked and
                        // false is returned, so the header handles the key.
                        return false
                    }
                } catch (e: Exception) {
                    return false
                }
            }

            else -> {}
        }
        // Left and right branches that do not return, and every other key, end here unhandled.
        return false
    }

    /**
     * Clears all three handlers, so the slider stops and pending top-picks updates are dropped
     * while paused.
     */
    override fun onPause() {
        stopSliderHandler()
        super.onPause()
    }

    /**
     * Stores the reported row and updates the continue-watching labels. -2 hides the slider image
     * and resets row 0. Any other row hides the top shadow for row 0, dims the rows next to it to
     * 0.5 alpha at normal size, and enlarges the chosen row's label.
     */
    fun onReceiveRowIndex(rowIndex: Int) {
        this.rowIndex = rowIndex
        if (rowIndex == -2) {
            changePhoto()
            hideOverlayMainContentFirstRow()
        } else {
            // Reporting the row that is already enlarged does nothing.
            if (rowIndex != currentlyZoomRecyclerViewIndex) {
                binding?.let {
                    if (rowIndex == 0) {
                        it.viewParentTopShadow?.visibility = View.GONE
                    } else {
                        it.viewParentTopShadow?.visibility = View.VISIBLE
                    }
                }

                // Row above the selected one: back to normal size, dimmed
                try {
                    // Only rows that are currently laid out are changed. A row off screen keeps
                    // whatever look it had.
                    if (layoutManagerMainContent?.findViewByPosition(rowIndex - 1) != null) {
                        layoutManagerMainContent?.findViewByPosition(rowIndex - 1)
                            ?.findViewById<TextView>(R.id.category_name)

                        layoutManagerMainContent?.findViewByPosition(rowIndex - 1)
                            ?.findViewById<TextView>(R.id.category_name)?.let {

                                val ctx = contextt
                                if (ctx != null && it != null) {
                                    it.setTextColor(
                                        Common.getColorAccordingToTheme(
                                            context = ctx,
                                            attr = R.attr.blackAndWhiteText
                                        )
                                    )
                                }

                                it.pivotX = 0f
                                it.alpha = 0.5f
                                it.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
                            }
                    }
                } catch (e: Exception) {
                }

                // Selected row: enlarged and fully opaque
                try {
                    if (layoutManagerMainContent?.findViewByPosition(rowIndex) != null) {
                        layoutManagerMainContent?.findViewByPosition(rowIndex)
                            ?.findViewById<TextView>(R.id.category_name)

                        layoutManagerMainContent?.findViewByPosition(rowIndex)
                            ?.findViewById<TextView>(R.id.category_name)?.let {

                                val ctx = contextt
                                if (ctx != null && it != null) {
                                    it.setTextColor(
                                        Common.getColorAccordingToTheme(
                                            context = ctx,
                                            attr = R.attr.blackAndWhiteText
                                        )
                                    )
                                }

                                it.pivotX = 0f
                                it.alpha = 1f
                                // At density 2.0 this gives 10 × 2 + 0.5 = 20.5, truncated to 20
                                // px of bottom padding, which makes room for the 1.8× label.
                                val paddingDP = 10
                                val paddingInPx = (paddingDP * scale + 0.5f).toInt()
                                it.setPadding(0, 0, 0, paddingInPx)
                                it.animate().scaleX(1.8f).scaleY(1.8f).setDuration(300).start()
                            }
                        // Updated only when the chosen row's view exists. If it was off screen,
                        // the next report of the same row tries again.
                        currentlyZoomRecyclerViewIndex = rowIndex
                    }
                } catch (e: Exception) {
                }

                // Row below the selected one: back to normal size, dimmed
                try {
                    // Also resets the row below, so the last enlarged row returns to normal
                    // whichever direction focus moved.
                    if (layoutManagerMainContent?.findViewByPosition(rowIndex + 1) != null) {
                        layoutManagerMainContent?.findViewByPosition(rowIndex + 1)
                            ?.findViewById<TextView>(R.id.category_name)

                        layoutManagerMainContent?.findViewByPosition(rowIndex + 1)
                            ?.findViewById<TextView>(R.id.category_name)?.let {

                                val ctx = contextt
                                if (ctx != null && it != null) {
                                    it.setTextColor(
                                        Common.getColorAccordingToTheme(
                                            context = ctx,
                                            attr = R.attr.blackAndWhiteText
                                        )
                                    )
                                }

                                it.pivotX = 0f
                                it.alpha = 0.5f
                                it.setPadding(0, 0, 0, 0)
                                it.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
                            }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * resumeSliderHandler runs before super.onResume.
     */
    override fun onResume() {
        resumeSliderHandler()
        try {
            // Fades layout2 in only when AppConst.shouldAnimateFragmentOnResume is set.
            if (AppConst.shouldAnimateFragmentOnResume)
                binding?.layout2?.startAnimation(fadeIn)
        } catch (e: Exception) {
        }

        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Calls screenNo2_dpadUP(false), which lowers screenNumber by one from its current value. That
     * lands on 2 only when called from screen 3. Focus then moves to the recently-added row and
     * both continue-watching views are hidden.
     */
    fun removeContinueWatchingSection() {
        screenNo2_dpadUP(false)
        binding?.rvTopAdded?.requestFocus()
        binding?.tvContinueWatching?.visibility = View.GONE
        binding?.rvMainContent?.visibility = View.GONE
    }

    /**
     * Re-posts the slider tick after 10 s, but only on screen 0. It skips the first call after
     * onCreateView, which instead clears the onCreate flag.
     */
    fun resumeSliderHandler() {
        try {
            if (!onCreate) {
                if (screenNumber == 0) {
                    handler?.postDelayed(runnable, posterAutoScrollTime.toLong())
                }
            } else {
                onCreate = false
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns to the header tabs. It applies the header layout, unblocks the header, blocks the
     * rows and the button, focuses the Home tab, and resets the background colour. rowIndex
     * becomes 1 and screenNumber becomes 0.
     */
    fun screenNo0_dpadUP( ) {
        try {
            Common.animationCompleteCallback(binding?.layout2)
            // The !! on posterBGColorPalleteView further down throws into the catch, which skips
            // the rest including the state updates.
            constraintSetHeadertitles.applyTo(binding?.layout2)
            Common.unBlockFocus(view = (contextt as DashboardTVActivity).binding?.containerHeader)
            Common.blockFocus(binding?.rvMainContent)
            Common.blockFocus(binding?.rvTopAdded)
            Common.blockFocus(binding?.buttonContainer)
            Common.blockFocus(binding?.containerTopPicks)
            (contextt as DashboardTVActivity).binding?.tabHome?.setBackgroundResource(R.drawable.selector_header_titles)
            (contextt as DashboardTVActivity).binding?.tabHome?.requestFocus()


            Common.setDefaultThemeBackgroundColor(binding?.posterBGColorPalleteView!!)
            binding?.let {
                it.tvTopPicks?.startAnimation(zoom_out)
            }
            // rowIndex 1 lets the unexpected-screen branch of the D-pad up handler jump back to
            // screen 3.
            rowIndex = 1
            screenNumber = 0
        } catch (e: Exception) {
        }
    }

    /**
     * Returns from the recently-added row to the slider. It focuses the button, fades the activity
     * header, logo and profile in over 1 s, and brings back the slider image.
     */
    fun screenNo1_dpadUP() {
        try {
            Common.animationCompleteCallback(binding?.layout2)
            // Reapplies the same slider layout that D-pad down from screen 0 used.
            constraintSetSliderView.applyTo(binding?.layout2)
            Common.unBlockFocus(binding?.buttonContainer)
            binding?.button?.requestFocus()
            (contextt as DashboardTVActivity).binding?.containerHeader?.visibility = View.VISIBLE
            (contextt as DashboardTVActivity).binding?.ivLogo?.visibility = View.VISIBLE
            (contextt as DashboardTVActivity).binding?.cvProfile?.visibility = View.VISIBLE
            val animatorSet1 = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.containerHeader, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.ivLogo, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.cvProfile, "alpha", 0f, 1f)
                )
                duration = 1000L
            }
            animatorSet1.start()

            binding?.let {
                it.tvTopPicks?.startAnimation(zoom_out_2)
            }
            // Only when headerSlider has run. It hides imageView2, fades the slider image in over
            // 400 ms, makes it VISIBLE at the end if changePhoto left it GONE, and re-posts the
            // tick after 10 s.
            if (handler != null) {
                binding?.imageView2?.visibility = View.GONE
                ObjectAnimator.ofFloat(binding?.sliderImageView1, "alpha", 0f, 1f).apply {
                    duration = 400
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // The name says isVisible, but it is true when the view is GONE, and
                            // that is the case where it is made visible.
                            val isVisible = binding?.sliderImageView1?.visibility == View.GONE
                            if (isVisible)
                                binding?.sliderImageView1?.visibility = View.VISIBLE
                        }
                    })
                    start()
                }
                handler?.postDelayed(runnable, posterAutoScrollTime.toLong())
            }
            rowIndex = 2
            // Lowers screenNumber by one, so it returns to 1 only when called from screen 2.
            screenNumber--
        } catch (e: Exception) {
        }
    }

    // Asks for the parental PIN and starts the chosen movie or series once it matches.
    inner class CustomDialogAskParentalPin(
        private val c: Activity,
        private val position: Int?,
        private val type: String?
    ) : Dialog(
        c
    ) {
        /**
         * Assigned in onCreate before the pin listeners are built, because those read these
         * lateinit fields.
         */
        lateinit var et1:MyCustomEditText
        lateinit var et2:MyCustomEditText
        lateinit var et3:MyCustomEditText
        lateinit var et4:MyCustomEditText
        lateinit var btnSave:LinearLayout
        lateinit var btnCancel:LinearLayout
        private var tvSave:TextView? = null
        private var tvCancel:TextView? = null

        /**
         * Sets up four single-digit boxes, focus-colour listeners on Save and Cancel, and a Back
         * listener per box, then focuses the first box.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_ask_parental_pin)
            et1 = findViewById(R.id.et1)
            et2 = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)
            tvSave = findViewById(R.id.tv_save)
            tvCancel = findViewById(R.id.tv_cancel)
            // Each button gets its own listener instance, and both use the outer dialog's tvSave
            // and tvCancel.
            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()
            // Each box's listener knows the next view: et1 → et2 → et3 → et4 → Save.
            et1.setListener(pinTextListener1(this))
            et2.setListener(pinTextListener2(this))
            et3.setListener(pinTextListener3(this))
            et4.setListener(pinTextListener4(this))
            et1.requestFocus()

            // Checks that all boxes are filled, joins their text, and compares it with the stored
            // password for the current username. A match starts the movie or series and dismisses.
            // Anything else shows a toast.
            btnSave.setOnClickListener {
                var msg = ""
                val currentUser = (c as DashboardTVActivity).sharedPrefs?.getString(AppConst.
                LOGIN_PREF_USERNAME, "")!!
                // Any empty box gives "Please fill all fields" and no database read.
                if(et1.text.toString().isNotEmpty() && et2.text.toString().isNotEmpty() &&
                    et3.text.toString().isNotEmpty() && et4.text.toString().isNotEmpty()) {
                    // Boxes holding 1, 2, 3 and 4 give "1234".
                    val pinStr = "" + et1.text + et2.text + et3.text + et4.text
                    // Needs a DashboardTVActivity host with a database handler. A null result
                    // throws on !!, and that is not caught here.
                    val list = (contextt as DashboardTVActivity).liveStreamDBHandler
                        ?.getAllPassword(Common.getUserID(c))!!
                    var correctPin = ""
                    // Keeps scanning to the end, so when several entries match, the last one with
                    // a password wins. With no match, correctPin stays empty and any entered PIN
                    // fails.
                    for (i in list) {
                        if(i.userDetail.orEmpty().contains(currentUser)){
                            if(i.userPassword?.isNotEmpty()!!)
                                correctPin = i.userPassword!!
                        }
                    }
                    // On a match it calls the fragment's own playback or series method, so the PIN
                    // check comes before the adult-category return in the click handler.
                    if(pinStr == correctPin) {
                        if(type == "movie")
                            watchNowButtonClickedForMovie(position!!)
                        else
                            watchNowButtonClickedForSeries(position!!)
                        this.dismiss()
                    }
                    else
                        msg = "Incorrect Pin"
                }
                else
                    msg = "Please fill all fields"

                if(msg.isNotEmpty())
                    Common.showToast(c, msg)
            }
            btnCancel.setOnClickListener {
                this.dismiss()
            }
        }

        /**
         * Matches views by tag. The focused button's label turns white, and the unfocused label
         * returns to the theme's text colour. Any exception is swallowed.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if (v?.tag == "btn_save") {
                            if(tvSave != null)
                                tvSave!!.setTextColor(ResourcesCompat.getColor(resources,
                                    R.color.white,
                                    null))
                        } else if (v?.tag == "btn_cancel" && tvCancel != null) {
                            tvCancel!!.setTextColor(ResourcesCompat.getColor(resources,
                                R.color.white,
                                null))
                        }
                    } else {
                        if (v?.tag == "btn_save" && tvSave != null) {
                            tvSave!!.setTextColor(Common.getColorAccordingToTheme(contextt,R.attr.blackAndWhiteText))
                        } else if (v?.tag == "btn_cancel" && tvCancel != null) {
                            tvCancel!!.setTextColor(Common.getColorAccordingToTheme(contextt,R.attr.blackAndWhiteText))
                        }
                    }
                }catch (_ : Exception){

                }
            }
        }
    }

    /**
     * Steps from the continue-watching row back to the recently-added row. With true, it first
     * forces screen 3 and selects item 0 so the result is always screen 2. With false, it lowers
     * screenNumber from whatever it is.
     */
    fun screenNo2_dpadUP(
        incrementScreenNumber: Boolean,

        ) {
        try {
            // Forcing 3 before the decrement below always yields 2, and position 0 is selected for
            // the next visit to the row.
            if (incrementScreenNumber) {
                screenNumber = 3
                if (binding?.rvMainContent != null &&
                    binding?.rvMainContent?.adapter != null &&
                    binding?.rvMainContent?.adapter?.itemCount != null
                ) {
                    binding?.rvMainContent?.setSelectedPosition(0)
                }
            }
            // Every call lowers screenNumber by exactly one.
            screenNumber--

            // Mark the transition as complete
            Common.animationCompleteCallback(binding?.layout2)

            // Reapplies the recently-added layout, as D-pad down from screen 1 did.
            constraintSetRecentlyAdded.applyTo(binding?.layout2)
            pauseChangePhotoEffect = false
            // Together with the reset below, this clears the screen-3 look, so the next
            // onReceiveRowIndex redraws row labels from scratch.
            binding?.posterBGColorPalleteView?.visibility = View.GONE

            // Reset zoomed position
            currentlyZoomRecyclerViewIndex = -1

            // With no items the title is hidden. Otherwise the title zooms out and the overlay and
            // title fade back over 300 ms, with the overlay set GONE at the end. A missing adapter
            // also hides the title.
            if (binding?.rvMainContent != null && binding?.rvMainContent?.adapter != null
                && binding?.rvMainContent?.adapter?.itemCount != null
            ) {
                val no_content_available =
                    binding?.rvMainContent?.adapter?.itemCount == 0
                if (no_content_available) {
                    binding?.tvContinueWatching?.visibility = View.GONE
                } else {
                    binding?.tvContinueWatching?.startAnimation(zoom_out_4)

                    // Fade out the overlay and dim the continue-watching title
                    val animatorSet = AnimatorSet()
                    // Reverses the fade from D-pad down on screen 2: overlay from 1 to 0 and title
                    // from 1 to 0.5.
                    val fadeOutPalleteOverlay =
                        ObjectAnimator.ofFloat(binding?.palleteOverlayView, "alpha", 1f, 0f)
                    val fadeOutGradientEffect = ObjectAnimator.ofFloat(
                        binding?.tvContinueWatching,
                        "alpha",
                        1f,
                        0.5f
                    )
                    animatorSet.playTogether(fadeOutPalleteOverlay, fadeOutGradientEffect)
                    animatorSet.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding?.palleteOverlayView?.visibility = View.GONE
                        }
                    })
                    animatorSet.duration = 300 // Duration for fade-out in milliseconds
                    animatorSet.start()

                }
            } else {
                binding?.tvContinueWatching?.visibility = View.GONE
            }

            // Move focus to the top-added row
            binding?.rvTopAdded?.requestFocus()
        } catch (e: Exception) {
        }
    }

    /**
     * Acts only while rowIndex equals AppConst.rowIndexContinueWatching. The 200 ms delay gives
     * the row time to finish any pending layout first.
     */
    fun setFocusOnContinueWatchingRecyclerview() {
        // Request focus on the continue-watching row once it is visible
        if (rowIndex == AppConst.rowIndexContinueWatching) {
            if (binding?.rvMainContent != null && binding?.rvMainContent?.isVisible == true) {
                binding?.rvMainContent?.postDelayed({
                    binding?.rvMainContent?.requestFocus()
                }, 200)
            }
        }
    }

    /**
     * Shows the empty state. It hides slider text, indicators, button and both row titles, and
     * sets blockDPAD so D-pad down is consumed without moving.
     */
    fun showNoContentAvailable() {
        blockDPAD = true
        binding?.containerNoContent?.visibility = View.VISIBLE
        binding?.containerSliderText?.visibility = View.GONE
        binding?.indicatorGroup?.visibility = View.GONE
        binding?.buttonContainer?.visibility = View.GONE
        binding?.tvTopPicks?.visibility = View.GONE
        binding?.tvContinueWatching?.visibility = View.GONE
    }

    /**
     * Clears every pending post on all three handlers. Each try is separate, so one failure does
     * not stop the others.
     */
    fun stopSliderHandler() {
        try {
            handler?.removeCallbacksAndMessages(null)
        } catch (_: Exception) {

        }
        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (_: Exception) {

        }
        try {
            handlerSeriesInfo.removeCallbacksAndMessages(null)
        } catch (_: Exception) {

        }
    }

    /**
     * Needs recentlyAddedAdapterSet to have run. Nothing catches the lateinit error here.
     */
    fun updateFavoriteStatusInPopUpWindow() {
        adapterRecentlyAdded.updateFavoriteStatusInPopUpWindow()
    }

    /**
     * The day threshold in watchNowButtonClickedForMovie: days >= ux().
     */
    fun ux(): Int {
        return 0
    }

    // The top picks' info fades in with the slider's auto-advance held.
    private fun pauseAnimation() {
        // Removes only the pending tick. resumeAnimation's reposting follows resumeSliderHandler's
        // rules, so it reposts only on screen 0.
        handler?.removeCallbacks(runnable)
    }

    private fun resumeAnimation() {
        resumeSliderHandler()
    }

    /**
     * Runs on Dispatchers.IO from setContinueWatchingAdapter. It reads every recent-watch stream
     * for the "all" filter and reverses it in place.
     */
    private fun loadContinueWatching(fragment: HomeFragment) {
        fragment.continueWatchingMoviesSeriesList = (fragment.contextt as DashboardTVActivity).liveStreamDBHandler
            ?.getAllStreamsFromRecentWatchForContinueWatchingAdapter("all")
        // With a null list, both the assignment and the reverse do nothing, and the adapter
        // receives null.
        fragment.continueWatchingMoviesSeriesList?.reverse()
    }

    // The PIN boxes: a digit moves on to the next box, Back twice closes the dialog.
    private fun pinTextListener(dialog: Dialog, box: MyCustomEditText, next: View) = object : MyCustomEditText.MyEditTextListener {
        // Counts Back presses on this one box. Each box has its own count.
        var backPress = 0

        // A second Back in a row dismisses the dialog. The first only arms the count, and when the
        // box already holds one character it also moves focus to the next view.
        override fun backPressed() {
            if (backPress > 0) {
                backPress = 0
                dialog.dismiss()
            } else {
                backPress++
                if (box.text.toString().length == 1) next.requestFocus()
            }
        }

        // Any other event from the box resets the count, so the next Back counts as a first press.
        override fun callback() {
            backPress = 0
        }
    }

    /**
     * Must be called only after et1 to et4 and btnSave are assigned, since the lateinit fields are
     * read when the listener is built.
     */
    private fun pinTextListener1(d: CustomDialogAskParentalPin) = pinTextListener(d, d.et1, d.et2)
    private fun pinTextListener2(d: CustomDialogAskParentalPin) = pinTextListener(d, d.et2, d.et3)
    private fun pinTextListener3(d: CustomDialogAskParentalPin) = pinTextListener(d, d.et3, d.et4)
    private fun pinTextListener4(d: CustomDialogAskParentalPin) = pinTextListener(d, d.et4, d.btnSave)
}
