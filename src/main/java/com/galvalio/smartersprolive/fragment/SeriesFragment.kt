/*
 * Shows the series screen of a TV dashboard: a slider of up to three series posters above a list
 * of rows, one per series category that holds entries, with a Favorites row at index 0 whenever
 * the user has favourites. Rows and favourites are read from the host DashboardTVActivity's
 * database handler on the IO dispatcher inside lifecycleScope coroutines, then handed to
 * SeriesCategoriesAdapter on the main thread. onKeyDown runs a D-pad state machine held in
 * screenNumber. It moves focus between the header tab, the slider and the rows by applying cloned
 * ConstraintSets and showing or hiding the activity's header views. onReceiveRowIndex and the zoom
 * methods scale the title of the focused row, using layout managers captured after each layout
 * pass. The favourite update and remove methods reload favouriteStreams and set the activity's
 * isSeriesFavoritesRowShowing flag, which the row-offset arithmetic depends on.
 */
package com.galvalio.smartersprolive.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.adapter.MoviesSliderAdapter
import com.galvalio.smartersprolive.adapter.SeriesCategoriesAdapter
import com.galvalio.smartersprolive.adapter.SeriesPosterAdapter
import com.galvalio.smartersprolive.databinding.FragmentSeriesBinding
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.model.LiveStreamCategoryIdDBModel
import com.galvalio.smartersprolive.model.PasswordStatusDBModel
import com.galvalio.smartersprolive.model.RecentMoviesInfoModel
import com.galvalio.smartersprolive.model.SeriesDBModel
import com.galvalio.smartersprolive.model.SeriesModelClass
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Must be hosted by DashboardTVActivity: contextt is cast to it throughout, and several of those
 * casts sit outside any try block, such as the Down check in onKeyDown and the casts inside the
 * coroutines, so any other host would throw ClassCastException.
 */
class SeriesFragment : Fragment() {
    private var binding: FragmentSeriesBinding? = null
    /**
     * Created in mainContentRecyclerView once rows have loaded and null before that, so the
     * favourite update methods that call it through ?. do nothing until the first load finishes.
     */
    private var seriesCategoriesAdapter: SeriesCategoriesAdapter? = null
    private var seriesSliderAdapter: MoviesSliderAdapter? = null
    /**
     * D-pad screen state: 0 is the header tab, 1 the slider, 2 the rows with the header hidden
     * (fragment_series_2 constraints), and 3 the rows with the fragment_series_3 constraints. Down
     * raises it by one and Up lowers it; see onKeyDown and the screenNo methods.
     */
    var screenNumber = 0
    /**
     * Display density, set in onCreateView and used to turn dp into px as (dp * scale +
     * 0.5).toInt(); at density 2.0, 10 dp gives 20 px.
     */
    var scale = 0f
    /**
     * Host context captured in onAttach, with onCreateView as a fallback, and cast to
     * DashboardTVActivity to reach its database handler, view binding and loading flags.
     */
    var contextt: Context? = null
    private var slideDown: Animation? = null
    var fadeIn: Animation? = null
    /**
     * Slider data, rebuilt by setSliderAdapter with at most three entries.
     */
    private var setSliderImages: ArrayList<RecentMoviesInfoModel>? = null
    /**
     * Time of the last D-pad press that passed the throttle; Up, Down, Left and Right share this
     * one timestamp. A press that comes too soon is consumed without updating it. For example,
     * Down at 1000 ms and again at 1200 ms ignores the second press, while a press at 1360 ms goes
     * through.
     */
    private var DPADLastPressTimeVOD: Long = 0
    /**
     * Minimum gap in milliseconds between accepted Up or Down presses.
     */
    private val DpadPauseTime = 350
    /**
     * Shorter gap in milliseconds for Left and Right while focus is on an rl_outer item.
     */
    private val DpadPauseTimeLeftRight = 150
    /**
     * Loaded from R.layout.fragment_series_2 in onCreateView. It is applied when moving from the
     * slider into the rows, and again when coming back up from state 3.
     */
    private val constraintSetMainContent = ConstraintSet()
    /**
     * Loaded from R.layout.fragment_series_3 and applied on Down from state 2 to enter state 3.
     */
    private val constraintSetMainContent2 = ConstraintSet()
    /**
     * Last row index reported through onReceiveRowIndex, or -1 until the first report. The
     * favourite update methods pass it to the adapter, and screenNo2_dpadUP compares it with the
     * top row's index.
     */
    private var rowIndex = -1
    /**
     * Row index whose title is currently zoomed, or -1 for none. onReceiveRowIndex skips all work
     * when the same index is reported again, and screenNo1_dpadUP resets it.
     */
    private var currentlyZoomRecyclerViewIndex = -1
    /**
     * Cloned from the freshly inflated layout, so it holds the starting constraints;
     * screenNo1_dpadUP applies it to bring the header layout back.
     */
    private val constraintSetHeadertitles = ConstraintSet()

    //region Multi-row fields
    private var layoutManagerMoviesSlider: RecyclerView.LayoutManager? = null
    /**
     * Captured by an on-layout-completed listener and null until rvMainContent has laid out once,
     * so title zoom calls made before that do nothing.
     */
    private var layoutManagerMainContent: RecyclerView.LayoutManager? = null
    /**
     * Set when no rows load; Down is then always consumed, so focus cannot move into the hidden
     * lists.
     */
    private var blockDPAD = false
    /**
     * Set by favoriteRowRemoved and cleared by screenNo2_dpadUP after it has forced one slider
     * restore.
     */
    private var isFavoritesRowRemoved = false // Flag to track if favorites row was removed

    // Rows shown in the main content list
    var finalSeriesList: ArrayList<SeriesModelClass> = ArrayList()
    // Series categories list
    var seriesCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    // Favorites list
    private var favliveListDetailUnlckedDetail: ArrayList<FavouriteDBModel> = ArrayList()
    /**
     * Favourite series for the Favorites row. getFavouritesFromDB clears and refills it on an IO
     * thread, and the main thread reads it only after the withContext block returns.
     */
    private val favouriteStreams: ArrayList<SeriesDBModel> = ArrayList()
    // Password-protected categories
    private var categoryWithPasword: ArrayList<PasswordStatusDBModel>? = null
    /**
     * Category IDs that have a password set, filled by getPasswordSetCategories and used to drop
     * favourites that belong to those categories.
     */
    private var listPassword: ArrayList<String> = ArrayList()
    //endregion

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Stored before any view exists; onKeyDown, the coroutines and setSliderAdapter all
            // read it.
            contextt = context
        } catch (ignored: Exception) {
        }
    }

    /**
     * Order matters here. The binding must exist before the recycler setup, scale must be set
     * before setSliderAdapter converts its 35 dp offset, and the row load starts last, after both
     * lists are configured.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentSeriesBinding.inflate(inflater, container, false)
        // initialize view elements here
        try {
            // Fallback for when onAttach did not store a context.
            if (contextt == null && context != null) contextt = context
        } catch (ignored: Exception) {
        }
        // Cloned before any other constraint set is applied, which is what makes it a snapshot of
        // the initial layout.
        constraintSetHeadertitles.clone(binding?.layout)
        if (activity != null) {
            // Guarded by the activity check because cloning from a layout resource and loading
            // animations both need a context; with no activity, slideDown and fadeIn stay null.
            constraintSetMainContent.clone(activity, R.layout.fragment_series_2)
            constraintSetMainContent2.clone(activity, R.layout.fragment_series_3)
            slideDown = AnimationUtils.loadAnimation(activity, R.anim.slide_down)
            fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
        }
        scale = resources.displayMetrics.density

        // Initialize RecyclerViews
        setupRecyclerviewOneTime()
        // Setup the slider adapter
        setSliderAdapter()
        // Load the main content rows
        mainContentRecyclerView()
        return binding?.root
    }

    /**
     * Rebuilds the rows. It clears finalSeriesList and shows the shimmer, then loads favourites
     * and categories off the main thread. After that it either binds a new SeriesCategoriesAdapter
     * or shows the empty state. In both cases the activity is told loading finished through
     * isFragmentLoadedCompletely.
     */
    fun mainContentRecyclerView() {
        // Clear previous list to avoid duplicates
        try {
            // Cleared before the coroutine starts, so rows from an earlier call are not added
            // twice.
            finalSeriesList.clear()
        } catch (ignored: Exception) {
        }

        // Launched on Main so all view changes stay on the UI thread; the coroutine is cancelled
        // along with the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            // Show shimmer loading effect
            showSeriesLoadingShimmer()

            // Load main content data in background thread
            withContext(Dispatchers.IO) {
                // Suspends until loadMainContentSeries has filled favouriteStreams and
                // finalSeriesList, so the code below sees the finished lists.
                loadMainContentSeries(this@SeriesFragment)
            }

            // Add favorites row at index 0 if available
            if (favouriteStreams.isNotEmpty()) {
                (contextt as DashboardTVActivity).isSeriesFavoritesRowShowing = true
                // The Favorites row uses category ID "-1" and position 0. It is inserted after the
                // categories have loaded, so it always ends up first.
                val smc = SeriesModelClass().apply {
                    currentIndexPosition = 0
                    liveStreamCategoryID = "-1"
                    liveStreamCategoryName = "Favorites"
                    seriesList = favouriteStreams
                }
                // Pushes every category row down by one; onReceiveRowIndex compensates through
                // isSeriesFavoritesRowShowing, which is set just above.
                finalSeriesList.add(0, smc)
            } else {
                (contextt as DashboardTVActivity).isSeriesFavoritesRowShowing = false
            }

            // Empty only when there are no favourites and no category holds any series.
            if (finalSeriesList.isNotEmpty()) {
                // Initialize the categories adapter with the filled rows list.
                // Pass 'binding.posterBGColorPalleteView' so SeriesCategoriesAdapter can update the same background view.
                seriesCategoriesAdapter = SeriesCategoriesAdapter(
                    requireContext(),
                    finalSeriesList,
                    binding?.posterBGColorPalleteView!!,
                    lifecycleScope,
                    (contextt as DashboardTVActivity).liveStreamDBHandler
                )

                // Set adapter to main RecyclerView
                binding?.rvMainContent?.let {
                    binding?.rvMainContent?.adapter = seriesCategoriesAdapter
                }

                (contextt as DashboardTVActivity).isLoadingSeriesContent = false

                // Hide shimmer and show content
                hideSeriesLoadingShimmer()

                (contextt as DashboardTVActivity).isFragmentLoadedCompletely("done")
            } else {
                // No content - show empty text
                binding?.containerNoContent?.visibility = VISIBLE
                // Empty result: both lists stay hidden, and blockDPAD turns every later Down press
                // into a consumed no-op.
                binding?.rvMainContent?.visibility = GONE
                binding?.rvSliderMovies?.visibility = GONE
                blockDPAD = true
                hideSeriesLoadingShimmer()

                (contextt as DashboardTVActivity).isFragmentLoadedCompletely("done")

                // Update empty state text
                try {
                    binding?.tvEmptyTitle?.text = "No Series Available"
                } catch (ignored: Exception) {
                }
            }
        }
    }


    /**
     * Configures rvMainContent once per view: alignment, fixed size, focus-out rules, spacing of
     * 50 between rows, and a listener that captures the layout manager. The adapter set here is
     * whatever seriesCategoriesAdapter holds at that moment, which is null on first creation;
     * mainContentRecyclerView binds the real one after loading.
     */
    private fun setupRecyclerviewOneTime() {
        // Main content RecyclerView setup
        binding?.rvMainContent?.let {
            // 1 dp in px, rounded; at density 1.5 it is (1.5 + 0.5).toInt() = 2.
            var mSelectedItemOffset: Int = (1 * resources.displayMetrics.density + 0.5f).toInt()
            var horizontalEdgeFadeExtent = 0.4f

            // The selected row is aligned against the list's start edge (Edge.MIN) at that offset,
            // with 0.4f passed as the alignment fraction and fraction use turned on.
            val layoutManager = ParentAlignment(
                ParentAlignment.Edge.MIN,
                mSelectedItemOffset,
                horizontalEdgeFadeExtent,
                true,
                false
            )
            binding?.rvMainContent?.setParentAlignment(layoutManager, true)

            // Set performance optimizations
            binding?.rvMainContent?.setHasFixedSize(true)
            // Focus may leave through the front of the list but not through its back.
            binding?.rvMainContent?.setFocusOutAllowed(true, false)

            // Item decoration for the rows
            binding?.rvMainContent?.addItemDecoration(DpadLinearSpacingDecoration.create(50, 0))

            binding?.rvMainContent?.adapter = seriesCategoriesAdapter

            // Keep a reference to the layout manager once layout completes
            binding?.rvMainContent?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    // Refreshed after every layout pass, so the zoom helpers always query the
                    // layout manager currently in use.
                    layoutManagerMainContent = binding?.rvMainContent?.getLayoutManager()
                }
            })
        }
    }

    /**
     * Builds the slider data and adapter, then configures rvSliderMovies. Entries come from
     * AppConst.seriesFragmentPosterList. Only when that yields nothing does it fall back to the
     * database category "-5", converting each series record into a RecentMoviesInfoModel.
     */
    private fun setSliderAdapter() {
        // Populate the slider images with up to 3 shuffled items
        setSliderImages = ArrayList()
        try {
            // Shuffle for additional randomness
            AppConst.seriesFragmentPosterList.shuffle()
            val randomSeriesinfo = ArrayList<RecentMoviesInfoModel>()
            // For example, 10 posters give the first 3 after shuffling, and 2 posters give both.
            if (AppConst.seriesFragmentPosterList.size > 3) {
                // Take the first 3 items of the shuffled list
                for (index in 0..2) {
                    randomSeriesinfo.add(AppConst.seriesFragmentPosterList[index])
                }
            } else {
                // If list has 3 or fewer items, add them all
                randomSeriesinfo.addAll(AppConst.seriesFragmentPosterList)
            }

            // The second shuffle and the copy below still yield at most three entries; with fewer
            // than three, all of them are copied.
            randomSeriesinfo.shuffle()
            if (randomSeriesinfo.isNotEmpty() && randomSeriesinfo.size >= 3) {
                val totalItems = randomSeriesinfo.size
                for (index in 0 until totalItems) {
                    setSliderImages?.add(randomSeriesinfo[index])
                    if (setSliderImages?.size == 3) {
                        break
                    }
                }
            } else {
                setSliderImages?.addAll(randomSeriesinfo)
            }
        } catch (e: Exception) {
        }
        // Fallback for when no poster entries were available or the block above threw.
        if (setSliderImages?.isEmpty() == true) {
            val seriesDBModelListSlider =
                (contextt as DashboardTVActivity).liveStreamDBHandler?.getAllSeriesStreamsWithCategoryId(
                    "-5"
                )!!
            // Needs more than three series, so with one to three the slider stays empty. The first
            // three are taken in database order, without shuffling.
            if (seriesDBModelListSlider.isNotEmpty() && seriesDBModelListSlider.size > 3) {
                // Use the first 3 series
                for (index in 0..2) {
                    val resentMoviesInfoModel = RecentMoviesInfoModel()
                    resentMoviesInfoModel.num = Common.parseIntZero(
                        seriesDBModelListSlider[index].num!!
                    )
                    resentMoviesInfoModel.name = seriesDBModelListSlider[index].name
                    resentMoviesInfoModel.streamID = seriesDBModelListSlider[index].seriesID
                        .toString()
                    resentMoviesInfoModel.cover = seriesDBModelListSlider[index].cover
                    // This value is overwritten further down by the backdrop field, so the stored
                    // backdropPath ends up as the series' backdrop.
                    resentMoviesInfoModel.backdropPath = seriesDBModelListSlider[index].cover
                    resentMoviesInfoModel.description = seriesDBModelListSlider[index].plot
                    resentMoviesInfoModel.cast = seriesDBModelListSlider[index].cast
                    resentMoviesInfoModel.director = seriesDBModelListSlider[index].director
                    resentMoviesInfoModel.genre = seriesDBModelListSlider[index].genre
                    resentMoviesInfoModel.releaseDate =
                        seriesDBModelListSlider[index].releaseDate
                    resentMoviesInfoModel.lastModified =
                        seriesDBModelListSlider[index].last_modified
                    resentMoviesInfoModel.rating = seriesDBModelListSlider[index].rating
                    resentMoviesInfoModel.categoryID = seriesDBModelListSlider[index].categoryId
                    resentMoviesInfoModel.youtubeTrailer =
                        seriesDBModelListSlider[index].youTubeTrailer
                    resentMoviesInfoModel.backdropPath = seriesDBModelListSlider[index].backdrop
                    // Each fallback entry is marked "series", matching the "series" item type
                    // passed to MoviesSliderAdapter.
                    resentMoviesInfoModel.type = "series"
                    setSliderImages?.add(resentMoviesInfoModel)
                }
            }
        }

        // The slider adapter is told to show series through its item type
        seriesSliderAdapter = MoviesSliderAdapter(
            contextt!!,
            setSliderImages!!,
            binding?.posterBGColorPalleteView!!,
            "series",
            (contextt as DashboardTVActivity).liveStreamDBHandler
        )

        // Setup the slider RecyclerView
        binding?.rvSliderMovies?.let {
            // Passed as the slider alignment's fraction.
            val horizontalEdgeFadeExtent = 0.45f

            // Extra layout space before the first item only
            it.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                // Lays out extra space of half the slider's width before the first item, such as
                // 960 px for a list 1920 px wide, and none after the end. The width is read on
                // every layout, so the space follows size changes.
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    return binding?.rvSliderMovies?.width!! / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            })

            // 35 dp in px; at density 1.5 that is (52.5 + 0.5).toInt() = 53.
            val mSelectedItemOffset =
                (35 * scale + 0.5f).toInt()
            // Uses Edge.MIN_MAX, unlike the MIN edge used for the rows.
            val layoutManager = ParentAlignment(
                ParentAlignment.Edge.MIN_MAX,
                mSelectedItemOffset,
                horizontalEdgeFadeExtent,
                true,
                false
            )
            binding?.rvSliderMovies?.setParentAlignment(layoutManager, true)

            // Passed as the front flag together with false for the back, so focus cannot leave the
            // slider through either end of its scroll axis; onKeyDown moves focus up and down
            // instead.
            val selectOnFocus = false
            // The nested SliderSmoothScrollBehavior makes smooth scrolls run at a constant speed.
            it.setSmoothScrollBehavior(
                SliderSmoothScrollBehavior(LinearInterpolator())
            )
            it.setHasFixedSize(true)
            it.setFocusOutAllowed(selectOnFocus, false)

            binding?.rvSliderMovies?.adapter = seriesSliderAdapter

            // Keep a reference to the layout manager once layout completes
            it?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    // Captured for the slider in the same way as for the rows.
                    layoutManagerMoviesSlider = binding?.rvSliderMovies?.getLayoutManager()
                }
            })
        }
    }

    /**
     * Hide overlay for first row content
     */
    private fun hideOverlayMainContentFirstRow() {
        // Restores row 0's title to its resting look (theme text colour, full alpha, no padding,
        // scale 1), so no zoom is left behind when focus returns to the slider. Does nothing until
        // layoutManagerMainContent has been captured, or when row 0 is not laid out.
        try {
            if (layoutManagerMainContent != null) {
                if (layoutManagerMainContent?.findViewByPosition(0) != null) {
                    val categoryView: View? = if (layoutManagerMainContent != null && layoutManagerMainContent?.findViewByPosition(0) != null)
                        layoutManagerMainContent?.findViewByPosition(0)!!.findViewById<View>(R.id.category_name)
                    else
                        null

                    if (categoryView != null) {
                        val categoryTextView: TextView? = if (layoutManagerMainContent != null && layoutManagerMainContent?.findViewByPosition(0) != null) {
                            layoutManagerMainContent?.findViewByPosition(0)!!.findViewById(R.id.category_name)
                        } else {
                            null
                        }

                        // Set default text color
                        if (contextt != null && categoryTextView != null) {
                            categoryTextView?.setTextColor(
                                Common.getColorAccordingToTheme(
                                    contextt!!,
                                    R.attr.blackAndWhiteText
                                )
                            )
                        }

                        // 1. Anchor scale to the start edge
                        categoryTextView?.pivotX = 0f
                        // Row 0 keeps full alpha here, unlike the 0.5 given to dimmed neighbours
                        // in onReceiveRowIndex.
                        categoryTextView?.alpha = 1f
                        // Zero bottom padding marks the title as not zoomed for
                        // zoomInCategoriesTitle.
                        categoryTextView?.setPadding(0, 0, 0, 0)

                        // 2. Start animation
                        categoryTextView?.animate()
                            ?.scaleX(1.0f)
                            ?.scaleY(1.0f)
                            ?.setDuration(300)
                            ?.start()
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Hides both lists while the shimmer runs, so no partial content can take focus during
     * loading.
     */
    private fun showSeriesLoadingShimmer() {
        binding?.rvSliderMovies?.visibility = GONE
        binding?.rvMainContent?.visibility  = GONE
        binding?.shimmerLayout?.visibility  = VISIBLE
        binding?.shimmerLayout?.startShimmer()
    }

    private fun hideSeriesLoadingShimmer() {
        binding?.rvSliderMovies?.visibility = VISIBLE
        binding?.rvMainContent?.visibility  = VISIBLE
        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.visibility  = GONE
    }

    /**
     * Handles D-pad and Back keys for this screen. It returns true when the key is consumed here,
     * or false to let normal focus search move focus. Up and Down walk screenNumber through its
     * states, and Left and Right are only throttled on rl_outer items. Back is always consumed and
     * passed to the activity's backPressed.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var isConsumed = false
        var currentFocus: View? = null

        try {
            // Focus is read before any branch changes it; Left and Right choose what to do by its
            // view id.
            currentFocus = activity?.currentFocus

            if (contextt is DashboardTVActivity) {
                (contextt as DashboardTVActivity).checkProfileFragmentIsOpen()
            }
        } catch (ignored: Exception) {}

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Presses inside the 350 ms window are swallowed without updating the timestamp.
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                    isConsumed = true
                } else {
                    DPADLastPressTimeVOD = System.currentTimeMillis()
                    when (screenNumber) {
                        // Already at the header tab, with nothing above to move to.
                        0 -> isConsumed = true
                        1 -> {
                            // From the slider back to the header tab (state 0).
                            screenNo0_dpadUP()
                            isConsumed = true
                        }

                        2 -> {
                            // From the rows back to the slider (state 1).
                            screenNo1_dpadUP()
                            isConsumed = true
                        }

                        3 -> {
                            screenNo2_dpadUP(false)
                            // Returns false so the list's own focus handling still moves up a row
                            // after screenNo2_dpadUP has possibly restored the slider.
                            isConsumed = false
                        }
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Down is swallowed while the activity still reports series loading, or when the
                // empty state has set blockDPAD.
                if ((contextt as DashboardTVActivity).isLoadingSeriesContent || blockDPAD) {
                    isConsumed = true
                } else {
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                        isConsumed = true
                    } else {
                        DPADLastPressTimeVOD = System.currentTimeMillis()

                        when (screenNumber) {
                            0 -> {
                                try {
                                    // State 0 to 1: the rows lose focusability, the slider gains
                                    // it and takes focus, and the activity's series tab gets the
                                    // active header background.
                                    Common.animationCompleteCallback(binding?.layout)
                                    Common.blockFocus(binding?.rvMainContent)
                                    Common.unBlockFocus(binding?.rvSliderMovies)
                                    (contextt as DashboardTVActivity).binding?.tabSeries?.setBackgroundResource(
                                        R.drawable.shape_header_titles_active
                                    )
                                    binding?.rvSliderMovies?.requestFocus()
                                    // Incremented last inside the try, so if any step throws, the
                                    // state stays 0 but the key is still consumed.
                                    screenNumber++
                                } catch (ignored: Exception) {}
                                isConsumed = true
                            }

                            1 -> {
                                try {
                                    Common.animationCompleteCallback(binding?.layout)
                                    // State 1 to 2: the fragment_series_2 constraints take over,
                                    // and the activity's header, logo and profile card are hidden.
                                    constraintSetMainContent.applyTo(binding?.layout)
                                    (contextt as DashboardTVActivity).binding?.containerHeader?.visibility = GONE
                                    (contextt as DashboardTVActivity).binding?.ivLogo?.visibility = GONE
                                    (contextt as DashboardTVActivity).binding?.cvProfile?.visibility = GONE
                                    // Focus moves from the slider to the rows, and the two shadow
                                    // views fade from alpha 0 to 1 over 500 ms.
                                    Common.blockFocus(binding?.rvSliderMovies)
                                    Common.unBlockFocus(binding?.rvMainContent)

                                    // Fade in the top and bottom shadow views
                                    val animatorSet = AnimatorSet()
                                    val fadeInTop = ObjectAnimator.ofFloat(binding?.viewParentTopShadow, "alpha", 0f, 1f)
                                    val fadeInBottom = ObjectAnimator.ofFloat(binding?.viewParentBottomShadow, "alpha", 0f, 1f)
                                    animatorSet.playTogether(fadeInTop, fadeInBottom)
                                    animatorSet.duration = 500
                                    animatorSet.start()

                                    binding?.rvMainContent?.requestFocus()
                                    screenNumber++
                                } catch (ignored: Exception) {}
                                isConsumed = true
                            }

                            2 -> {
                                try {
                                    // With a single row there is nowhere lower to go, so onKeyDown
                                    // returns true at once and the state stays 2.
                                    if (finalSeriesList.size == 1) return true
                                    // State 2 to 3; false is returned so focus moves to the next
                                    // row normally.
                                    constraintSetMainContent2.applyTo(binding?.layout)
                                    screenNumber++
                                } catch (ignored: Exception) {}
                                isConsumed = false
                            }
                        }
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                try {
                    // Only presses on an rl_outer item are throttled, at 150 ms; anywhere else,
                    // Left is not consumed.
                    if (currentFocus != null && currentFocus.id == R.id.rl_outer) {
                        // allow focus change, but apply timing check
                        if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                            isConsumed = true
                        } else {
                            DPADLastPressTimeVOD = System.currentTimeMillis()
                            isConsumed = false // allow focus to move
                        }
                    }
                } catch (ignored: Exception) {}
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                try {
                    if (currentFocus != null) {
                        when (currentFocus.id) {
                            // Right from the movies tab blocks focus on both lists, so focus
                            // cannot jump into this fragment's content.
                            R.id.tab_movies -> {
                                Common.blockFocus(binding?.rvSliderMovies)
                                Common.blockFocus(binding?.rvMainContent)
                            }
                            R.id.rl_outer -> {
                                // allow focus change, but apply timing check
                                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                                    isConsumed = true
                                } else {
                                    DPADLastPressTimeVOD = System.currentTimeMillis()
                                    isConsumed = false // allow focus to move
                                }
                            }
                        }
                    }
                } catch (ignored: Exception) {}
            }
        }

        // Back is checked outside the when and is always consumed, even when contextt is not a
        // DashboardTVActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isConsumed = true
            if (contextt is DashboardTVActivity) {
                (contextt as DashboardTVActivity).backPressed()
            }
        }

        return isConsumed
    }

    /**
     * Zooms the title of the newly focused row and dims the rows just above and below it. rowIndex
     * is shifted by an offset to get adapter positions. With the favourites row showing, rowIndex
     * 3 targets positions 2, 3 and 4; without it, rowIndex 3 targets 1, 2 and 3. Rows that are not
     * laid out are skipped.
     */
    fun onReceiveRowIndex(rowIndex: Int) {
        this.rowIndex = rowIndex
        if (rowIndex != currentlyZoomRecyclerViewIndex) {
            val offset = if ((contextt as DashboardTVActivity).isSeriesFavoritesRowShowing) 0 else 1
            var prevIndex = rowIndex - offset - 1
            var currentIndex = rowIndex - offset

            // Handle previous item - scale down
            try {
                // Previous row: back to scale 1 at half alpha; its bottom padding is not touched
                // in this block.
                val categoryView: View? = if (layoutManagerMainContent != null && layoutManagerMainContent?.findViewByPosition(prevIndex) != null)
                    layoutManagerMainContent?.findViewByPosition(prevIndex)!!.findViewById<View>(R.id.category_name)
                else
                    null

                if (categoryView != null) {
                    val categoryTextView: TextView? = if (layoutManagerMainContent != null && layoutManagerMainContent?.findViewByPosition(prevIndex) != null) {
                        layoutManagerMainContent?.findViewByPosition(prevIndex)!!.findViewById(R.id.category_name)
                    } else {
                        null
                    }
                    // Set default text color
                    if (contextt != null && categoryTextView != null) {
                        categoryTextView?.setTextColor(
                            Common.getColorAccordingToTheme(
                                contextt!!,
                                R.attr.blackAndWhiteText
                            )
                        )
                    }

                    // 1. Anchor scale to the start edge
                    categoryTextView?.pivotX = 0f
                    categoryTextView?.alpha = 0.5f

                    // 2. Start animation
                    categoryTextView?.animate()
                        ?.scaleX(1.0f)
                        ?.scaleY(1.0f)
                        ?.setDuration(300)
                        ?.start()
                }
            } catch (ignored: Exception) {
            }


            // Handle current item - scale up and add padding
            try {
                // Current row: theme colour, full alpha, extra bottom padding, and a 1.8 by 1.7
                // scale anchored at the left edge over 300 ms.
                val categoryView: View? = if (layoutManagerMainContent != null && layoutManagerMainContent?.findViewByPosition(currentIndex) != null)
                    layoutManagerMainContent?.findViewByPosition(currentIndex)!!.findViewById<View>(R.id.category_name)
                else
                    null

                if (categoryView != null) {
                    val categoryTextView: TextView? = if (layoutManagerMainContent != null && layoutManagerMainContent?.findViewByPosition(currentIndex) != null) {
                        layoutManagerMainContent?.findViewByPosition(currentIndex)!!.findViewById(R.id.category_name)
                    } else {
                        null
                    }
                    // Set default text color
                    if (contextt != null && categoryTextView != null) {
                        categoryTextView?.setTextColor(
                            Common.getColorAccordingToTheme(
                                contextt!!,
                                R.attr.blackAndWhiteText
                            )
                        )
                    }

                    // 1. Anchor scale to the start edge
                    categoryTextView?.pivotX = 0f
                    categoryTextView?.alpha = 1f

                    // 10 dp in px; at density 2.0 that is 20 px.
                    val paddingBottomInDp = 10
                    val paddingBottomInPx = (paddingBottomInDp * scale + 0.5f).toInt()
                    categoryTextView?.setPadding(0, 0, 0, paddingBottomInPx)

                    // 2. Start animation
                    categoryTextView?.animate()
                        ?.scaleX(1.8f)
                        ?.scaleY(1.7f)
                        ?.setDuration(300)
                        ?.start()
                }
                // Recorded only when the current row's view was found, so a repeated report for
                // the same index can still retry the zoom.
                if (layoutManagerMainContent?.findViewByPosition(currentIndex) != null) {
                    currentlyZoomRecyclerViewIndex = rowIndex
                }
            } catch (ignored: Exception) {
            }

            // Next row: scale 1, half alpha and zero padding, which undoes a zoom left from moving
            // up.
            try {
                // Handle next item - scale down and remove padding
                val categoryView: View? = if (layoutManagerMainContent != null && layoutManagerMainContent?.findViewByPosition(currentIndex + 1) != null)
                    layoutManagerMainContent?.findViewByPosition(currentIndex + 1)!!.findViewById<View>(R.id.category_name)
                else
                    null

                if (categoryView != null) {
                    val categoryTextView: TextView? = if (layoutManagerMainContent != null && layoutManagerMainContent?.findViewByPosition(currentIndex + 1) != null) {
                        layoutManagerMainContent?.findViewByPosition(currentIndex + 1)!!.findViewById(R.id.category_name)
                    } else {
                        null
                    }
                    // Set default text color
                    if (contextt != null && categoryTextView != null) {
                        categoryTextView?.setTextColor(
                            Common.getColorAccordingToTheme(
                                contextt!!,
                                R.attr.blackAndWhiteText
                            )
                        )
                    }

                    // 1. Anchor scale to the start edge
                    categoryTextView?.pivotX = 0f
                    categoryTextView?.alpha = 0.5f
                    categoryTextView?.setPadding(0, 0, 0, 0)

                    // 2. Start animation
                    categoryTextView?.animate()
                        ?.scaleX(1.0f)
                        ?.scaleY(1.0f)
                        ?.setDuration(300)
                        ?.start()
                }
            } catch (ignored: Exception) {
            }

        }
    }

    /**
     * The fade-in runs only when AppConst.shouldAnimateFragmentOnResume is set, and it starts
     * before super.onResume.
     */
    override fun onResume() {
        // Fade in the content when returning to this fragment
        try {
            if (AppConst.shouldAnimateFragmentOnResume) {
                binding?.layout?.startAnimation(fadeIn)
            }
        } catch (ignored: Exception) {
        }
        super.onResume()
    }

    /**
     * If a row below the first has been reported, moves the focused row's inner list to item 1;
     * otherwise returns to the slider through screenNo1_dpadUP.
     */
    fun resetFocus() {
        if (rowIndex >= 1) {
            try {
                binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(
                    R.id.mainRecyclerView
                )?.setSelectedPosition(1)
            } catch (ignored: Exception) {
            }
        } else {
            screenNo1_dpadUP()
        }
    }

    /**
     * Back to the header: the series tab gets its normal selector and takes focus, the shared
     * poster background goes back to the theme default, and the state becomes 0.
     */
    fun screenNo0_dpadUP() {
        try {
            (contextt as DashboardTVActivity).binding?.tabSeries?.setBackgroundResource(
                R.drawable.selector_header_titles
            )
            (contextt as DashboardTVActivity).binding?.tabSeries?.requestFocus()

            Common.setDefaultThemeBackgroundColor(binding?.posterBGColorPalleteView!!)

            screenNumber = 0
        } catch (ignored: Exception) {
        }
    }


    /**
     * Leaves the rows for the slider. The initial constraints return, and the header, logo and
     * profile card fade in over 1000 ms while the shadows fade out over 500 ms. Row 0's title is
     * reset and the zoom index cleared before the slider takes focus. screenNumber is decremented
     * rather than set, so calling this from state 2 lands on 1.
     */
    fun screenNo1_dpadUP() {
        try {
            Common.animationCompleteCallback(binding?.layout)
            constraintSetHeadertitles.applyTo(binding?.layout)
            Common.unBlockFocus(binding?.rvSliderMovies)
            (contextt as DashboardTVActivity).binding?.containerHeader?.visibility = VISIBLE
            (contextt as DashboardTVActivity).binding?.ivLogo?.visibility = VISIBLE
            (contextt as DashboardTVActivity).binding?.cvProfile?.visibility = VISIBLE
            // Fade in the header, logo and profile
            val animatorSet = AnimatorSet()
            val fadeInTop = ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.containerHeader, "alpha", 0f, 1f)
            val fadeInLogo = ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.ivLogo, "alpha", 0f, 1f)
            val fadeInProfile = ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.cvProfile, "alpha", 0f, 1f)
            animatorSet.playTogether(fadeInTop, fadeInLogo, fadeInProfile)
            animatorSet.duration = 1000
            animatorSet.start()

            // Fade out the shadow views
            val animatorSet2 = AnimatorSet()
            val fadeOutTop = ObjectAnimator.ofFloat(binding?.viewParentTopShadow, "alpha", 1f, 0f)
            val fadeOutBottom = ObjectAnimator.ofFloat(binding?.viewParentBottomShadow, "alpha", 1f, 0f)
            animatorSet2.playTogether(fadeOutTop, fadeOutBottom)
            animatorSet2.duration = 500
            animatorSet2.start()

            hideOverlayMainContentFirstRow()
            currentlyZoomRecyclerViewIndex = -1
            binding?.rvSliderMovies?.requestFocus()
            screenNumber--
        } catch (ignored: Exception) {
        }
    }


    /**
     * Leaves state 3 for state 2 when Up reaches the top row, which is rowIndex 1 with the
     * favourites row showing or 2 without it; either flag forces the move. The slider becomes
     * visible and slides from -40 to 0 over 300 ms while the fragment_series_2 constraints are
     * applied. With isFavoritesRowAdded, the state is first set to 3 and row 0 selected, so the
     * decrement lands on 2.
     */
    fun screenNo2_dpadUP(isFavoritesRowAdded: Boolean) {
        try {
            if (isFavoritesRowAdded) {
                screenNumber = 3
                binding?.rvMainContent?.setSelectedPosition(0)
            }

            val expectedRowIndex = if ((contextt as DashboardTVActivity).isSeriesFavoritesRowShowing) 1 else 2
            if (rowIndex == expectedRowIndex || isFavoritesRowAdded || isFavoritesRowRemoved) {
                // Reset the favorites row removed flag after handling it
                if (isFavoritesRowRemoved) {
                    // One-shot flag, cleared so that the next Up is judged by rowIndex again.
                    isFavoritesRowRemoved = false
                }

                binding?.rvSliderMovies?.visibility = VISIBLE
                val translationYSliderMovies = ObjectAnimator.ofFloat(binding?.rvSliderMovies, "translationY", -40f, 0f)
                translationYSliderMovies.setDuration(300)
                translationYSliderMovies.start()

                constraintSetMainContent.applyTo(binding?.layout)
                screenNumber--
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Notify favorite row only
     */
    fun notifyFavoriteRowOnly() {
        // Redraws adapter position 0, where the favourites row sits when it is shown.
        seriesCategoriesAdapter?.notifyItemChanged(0)
    }

    /**
     * Notify favorite row title
     */
    fun notifyFavoriteRowTitle(favSize: Int) {
        // Changes the title of whichever row has focus, such as "Favorites(4)" for favSize 4; that
        // is the favourites row only when it is the focused one.
        try {
            val mTextView =
                binding?.rvMainContent?.focusedChild?.findViewById<TextView>(R.id.category_name)
            mTextView?.setText("Favorites($favSize)")
        } catch (ignored: Exception) {
        }
    }

    /**
     * Update favorite status in pop up window
     */
    fun updateFavoriteStatusInPopUpWindow() {
        // Delegates to the poster adapter of the focused row's inner list. If there is no focused
        // row, or its adapter is not a SeriesPosterAdapter, the failed cast is swallowed.
        try {
            val adapter = binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(
                R.id.mainRecyclerView
            )?.adapter
            (adapter as SeriesPosterAdapter).updateFavoriteStatusInPopUpWindow()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Refills favouriteStreams with every "series" favourite for the current user, minus those in
     * password-protected categories. Each favourite is resolved to its series record, kept only if
     * that record has a non-empty name, and the result is shuffled. The loaders call this on IO
     * threads. An exception stops it and leaves whatever was added before it.
     */
    fun getFavouritesFromDB() {
        try {
            favouriteStreams.clear()
            var liveStreamDetailModels: ArrayList<FavouriteDBModel> =
                (contextt as DashboardTVActivity).liveStreamDBHandler?.getAllFavourites(
                    "series",
                    Common.getUserID(requireContext())
                )!!
            // Must run before the filter below, which drops favourites whose category ID is in
            // this list.
            listPassword = getPasswordSetCategories()
            // Leave out favourites from password-protected categories
            if (listPassword.size > 0 && liveStreamDetailModels.size > 0) liveStreamDetailModels =
                getfavUnlovked(liveStreamDetailModels, listPassword)
            // Favourites whose series record is missing or has no name are skipped, so the row can
            // be shorter than the stored favourites.
            for (i in liveStreamDetailModels.indices) {
                val seriesDBModel: SeriesDBModel? =
                    (contextt as DashboardTVActivity).liveStreamDBHandler?.getSeriesStreamsWithSeriesId(
                        "" + liveStreamDetailModels[i].streamID
                    )
                if (seriesDBModel != null && seriesDBModel.name != null && seriesDBModel.name?.length!! > 0) favouriteStreams.add(
                    seriesDBModel
                )
            }
            // The favourites row order changes on every reload.
            favouriteStreams.shuffle()
        } catch (e: Exception) {
        }
    }

    /**
     * Collects the IDs of the categories that have a password set
     */
    private fun getPasswordSetCategories(): ArrayList<String> {
        // Reads every password status for the user and adds the IDs whose status equals
        // AppConst.PASSWORD_SET to listPassword, then returns that same list. A null
        // passwordStatus compares unequal and is skipped.
        categoryWithPasword =
            (contextt as DashboardTVActivity).liveStreamDBHandler?.getAllPasswordStatus(
                Common.getUserID(requireContext())
            )!!
        if (categoryWithPasword != null) {
            for (i in categoryWithPasword!!.indices) {
                if (categoryWithPasword!![i].passwordStatus.equals(AppConst.PASSWORD_SET)) {
                    listPassword.add(categoryWithPasword!![i].passwordStatusCategoryId!!)
                }
            }
        }
        return listPassword
    }


    /**
     * Filters out the favourites that belong to password-protected categories
     */
    private fun getfavUnlovked(
        liveStreamDetailModels: ArrayList<FavouriteDBModel>,
        listPassword: ArrayList<String>
    ): ArrayList<FavouriteDBModel> {
        // Keeps favourites whose categoryID matches none of the password category IDs; a null
        // categoryID always counts as unmatched. For example, favourites in categories A, B and C
        // with a password on B return only the A and C entries. Each call replaces
        // favliveListDetailUnlckedDetail with a new list.
        favliveListDetailUnlckedDetail = ArrayList()
        for (i in liveStreamDetailModels.indices) {
            var isCatFound = false
            for (catID in listPassword) {
                if (liveStreamDetailModels[i].categoryID != null && liveStreamDetailModels[i].categoryID.equals(catID)) {
                    isCatFound = true
                }
            }
            if (!isCatFound) {
                favliveListDetailUnlckedDetail.add(liveStreamDetailModels[i])
            }
        }
        return favliveListDetailUnlckedDetail
    }

    /**
     * Reloads favourites after a change from the master search. It then swaps the favourites row
     * in, or removes it, using the same adapter calls as updateSeriesAdapterFromTopPicks.
     */
    fun updateSeriesAdapterFromMasterSearch() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Cleared here on the main thread and again inside getFavouritesFromDB.
            favouriteStreams.clear()
            // Load favorites data in background thread
            withContext(Dispatchers.IO) {
                loadFavoritesForMasterSearch(this@SeriesFragment)
            }

            if (favouriteStreams.isNotEmpty()) {
                (contextt as DashboardTVActivity).isSeriesFavoritesRowShowing = true
                val smc = SeriesModelClass().apply {
                    this.currentIndexPosition = 0
                    this.liveStreamCategoryID = "-1"
                    this.liveStreamCategoryName = "Favorites"
                    this.seriesList = favouriteStreams
                }
                seriesCategoriesAdapter?.updateAdapterFromTopPicks(smc)
            } else {
                (contextt as DashboardTVActivity).isSeriesFavoritesRowShowing = false
                seriesCategoriesAdapter?.removeFavoritesRowFromTopPicks()
            }
        }
    }

    fun notifyFullAdapter() {
        // Rebinds every row, including the favourites row.
        seriesCategoriesAdapter?.notifyDataSetChanged()
    }

    fun notifySliderAdapter() {
        seriesSliderAdapter?.notifyDataSetChanged()
    }

    /**
     * Works only on the focused row's inner list; the string is passed unchanged to
     * SeriesPosterAdapter.notifyItemPosition.
     */
    fun notifySubAdapterWithStreamID(seriesIndexPositionToNotify: String) {
        try {
            val adapter = binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(
                R.id.mainRecyclerView
            )?.adapter
            (adapter as SeriesPosterAdapter).notifyItemPosition(seriesIndexPositionToNotify)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Same lookup as above, passing a whole list of stream IDs to the focused row's poster
     * adapter.
     */
    fun notifySubAdapterWithStreamIDAfterResume(streamIDList: ArrayList<String>) {
        try {
            val adapter = binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(
                R.id.mainRecyclerView
            )?.adapter
            (adapter as SeriesPosterAdapter).notifyStreamIDs(streamIDList)
        } catch (ignored: Exception) {
        }
    }

    fun notifyRowWithCategoryID(categoryID: String) {
        // Delegate to adapter helper which finds the matching row by categoryID
        seriesCategoriesAdapter?.notifyRowWithCategoryID(categoryID)
    }

    /**
     * Remove favorites row or update it with new position
     */
    fun removeSeriesFavoritesFromAdapter(
        calledFrom: String,
        position: Int,
        categoryID: String?,
        streamID: Int
    ) {
        // If favourites remain, the row is rebuilt and passed to addFavoritesInAdapter with the
        // current rowIndex. If none remain, the row is removed, and the activity's top picks and
        // continue-watching lists are notified with the stream ID.
        lifecycleScope.launch(Dispatchers.Main) {
            favouriteStreams.clear()
            // Load favorites data in background thread
            withContext(Dispatchers.IO) {
                removeSeriesFavoritesData(this@SeriesFragment)
            }

            if (favouriteStreams.isNotEmpty()) {
                (contextt as DashboardTVActivity).isSeriesFavoritesRowShowing = true
                val smc = SeriesModelClass().apply {
                    this.currentIndexPosition = 0
                    this.liveStreamCategoryID = "-1"
                    this.liveStreamCategoryName = "Favorites"
                    this.seriesList = favouriteStreams
                }
                seriesCategoriesAdapter?.addFavoritesInAdapter(
                    smc,
                    rowIndex,
                    calledFrom,
                    categoryID,
                    streamID
                )
            } else {
                (contextt as DashboardTVActivity).isSeriesFavoritesRowShowing = false
                // Remove favorites row when no favorites are left
                seriesCategoriesAdapter?.removeFavoritesRowFromAdapter(rowIndex, calledFrom, position)

                (contextt as DashboardTVActivity).notifyTopPicksAdapter(
                    streamID.toString()
                )
                (contextt as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(
                    streamID
                )
            }
        }
    }

    /**
     * Restores focus after the favourites row disappears, in two steps 150 ms apart. First the
     * outer list selects row 0. Then the inner list of the now-focused row selects item i and
     * screenNo2_dpadUP runs. The second step reads focusedChild, so it runs after the first
     * selection. The flag set here lets screenNo2_dpadUP restore the slider whatever rowIndex is.
     */
    fun favoriteRowRemoved(i: Int) {
        // Set flag to indicate favorites row was removed
        try{
            isFavoritesRowRemoved = true
            // reset to first row focus
            binding?.rvMainContent?.postDelayed({
                binding?.rvMainContent?.setSelectedPosition(0)
                binding?.rvMainContent?.postDelayed({
                    binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(
                        R.id.mainRecyclerView
                    )?.setSelectedPosition(i)
                    screenNo2_dpadUP(false)
                }, 150) // small delay
            }, 150) // small delay
        }catch (ex : Exception){}
    }

    /**
     * Reconciles favourites after the fragment resumes. With favourites, the adapter updates the
     * row in place. Without them, the when takes the first matching case: a resume source of
     * search or Top_Picks_Adapter, then rowIndex 0, then rowIndex 1, then a resume source equal to
     * "". So a resume from "" with rowIndex 1 takes the rowIndex 1 branch. When no case matches,
     * only the activity flag changes.
     */
    fun updateSeriesAdapterAfterResume(
        categoryID: String?,
        streamIDList: ArrayList<String>
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            favouriteStreams.clear()

            // Load favorites data in background thread
            withContext(Dispatchers.IO) {
                updateSeriesFavoritesAfterResumeData(this@SeriesFragment)
            }

            if (favouriteStreams.isNotEmpty()) {
                // --- HAS FAVORITES ---
                (contextt as DashboardTVActivity).isSeriesFavoritesRowShowing = true
                val smc = SeriesModelClass().apply {
                    this.currentIndexPosition = 0
                    this.liveStreamCategoryID = "-1"
                    this.liveStreamCategoryName = "Favorites"
                    this.seriesList = favouriteStreams
                }
                seriesCategoriesAdapter?.updateAdapterAfterResume(
                    smc,
                    rowIndex,
                    categoryID,
                    streamIDList
                )
            } else {
                // --- NO FAVORITES ---
                (contextt as DashboardTVActivity).isSeriesFavoritesRowShowing = false

                when {
                    AppConst.seriesFragmentResumedFrom == "search" || AppConst.seriesFragmentResumedFrom == "Top_Picks_Adapter" -> {
                        if (contextt is DashboardTVActivity) {
                            (contextt as DashboardTVActivity).apply {
                                notifyTopPicksAdapterAfterResume(streamIDList)
                                notifyContinueWatchingAdapterAfterResume(streamIDList)
                            }
                            seriesCategoriesAdapter?.removeFavoritesRowFromTopPicks()
                        }
                    }
                    // Row 0 had focus: the row is removed, and categoryID must be non-null for
                    // notifySeriesRowWithCategoryID. After 250 ms the screen goes back to the
                    // slider.
                    rowIndex == 0 -> {
                        seriesCategoriesAdapter?.removeFavoriteRow()
                        (contextt as DashboardTVActivity).apply {
                            notifyTopPicksAdapterAfterResume(streamIDList)
                            notifyContinueWatchingAdapterAfterResume(streamIDList)
                            notifySeriesRowWithCategoryID(categoryID!!)
                        }
                        Handler(Looper.getMainLooper()).postDelayed({
                            screenNo1_dpadUP() // reset focus when favorites row is removed
                        }, 250)
                    }
                    rowIndex == 1 -> {
                        if (contextt is DashboardTVActivity)
                        {
                            // The result of removeFavoriteRow decides whether focus is reset; the
                            // as Boolean cast needs the adapter to exist.
                            val isFavoriteRemoved = seriesCategoriesAdapter?.removeFavoriteRow() as Boolean
                            (contextt as DashboardTVActivity).apply {
                                notifyTopPicksAdapterAfterResume(streamIDList)
                                notifyContinueWatchingAdapterAfterResume(streamIDList)
                                notifySubAdapterWithStreamIDAfterResumeSeries(streamIDList)
                            }
                            if (isFavoriteRemoved)
                            {
                                // reset focus when favorites row is removed
                                favoriteRowRemoved(AppConst.seriesClickedIndex)
                            }
                        }
                    }
                    AppConst.seriesFragmentResumedFrom == "" -> {
                        if (contextt is DashboardTVActivity) {
                            seriesCategoriesAdapter?.removeFavoriteRow()
                            (contextt as DashboardTVActivity).apply {
                                notifyTopPicksAdapterAfterResume(streamIDList)
                                notifyContinueWatchingAdapterAfterResume(streamIDList)
                                notifySubAdapterWithStreamIDAfterResumeSeries(streamIDList)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads favourites for a change coming from top picks, then adds, refreshes or removes the
     * favourites row through the adapter.
     */
    fun updateSeriesAdapterFromTopPicks(selectedCID: String?, copiedIndex: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            favouriteStreams.clear()

            // Load favorites data in background thread
            withContext(Dispatchers.IO) {
                loadFavoritesForTopPicks(this@SeriesFragment)
            }

            if (favouriteStreams.isNotEmpty()) {
                (contextt as DashboardTVActivity).isSeriesFavoritesRowShowing = true
                val smc = SeriesModelClass().apply {
                    this.currentIndexPosition = 0
                    this.liveStreamCategoryID = "-1"
                    this.liveStreamCategoryName = "Favorites"
                    this.seriesList = favouriteStreams
                }
                seriesCategoriesAdapter?.updateAdapterFromTopPicks(smc)
            } else {
                (contextt as DashboardTVActivity).isSeriesFavoritesRowShowing = false
                seriesCategoriesAdapter?.removeFavoritesRowFromTopPicks()
            }
        }
    }

    /**
     * Update series favorites in adapter
     */
    fun updateSeriesFavoritesInAdapter(
        calledFrom: String?,
        categoryID: String?,
        streamID: Int
    ) {
        // Works like removeSeriesFavoritesFromAdapter, except it does not notify the activity's
        // other lists and always passes position 0 when removing the row.
        lifecycleScope.launch(Dispatchers.Main) {
            favouriteStreams.clear()
            // Load favorites data in background thread
            withContext(Dispatchers.IO) {
                loadFavoritesForAdapter(this@SeriesFragment)
            }

            if (favouriteStreams.isNotEmpty()) {
                (contextt as DashboardTVActivity).isSeriesFavoritesRowShowing = true
                val smc = SeriesModelClass().apply {
                    this.currentIndexPosition = 0
                    this.liveStreamCategoryID = "-1"
                    this.liveStreamCategoryName = "Favorites"
                    this.seriesList = favouriteStreams
                }
                seriesCategoriesAdapter?.addFavoritesInAdapter(
                    smc,
                    rowIndex,
                    calledFrom,
                    categoryID,
                    streamID
                )
            } else {
                (contextt as DashboardTVActivity).isSeriesFavoritesRowShowing = false
                // Remove favorites row when no favorites are left
                seriesCategoriesAdapter?.removeFavoritesRowFromAdapter(rowIndex, calledFrom, 0)
            }
        }
    }


    /**
     * An empty getValue selects row 0 after 100 ms, where the favourites row sits when shown; any
     * other value, null included, rebinds the whole adapter.
     */
    fun favoriteRowInsertedFirstTime(getValue: String?) {
        // Jump to favorites (first row)
        if (getValue == "") {
            try {
                binding?.rvMainContent?.postDelayed({
                    binding?.rvMainContent?.setSelectedPosition(0)
                }, 100)
            } catch (e: Exception) {
            }
        }else {
            seriesCategoriesAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Always works on adapter position 0. A bottom padding of 0 marks the title as not zoomed.
     * Zooming scales it to 1.2 and animates the padding from 0 to 12 px over 300 ms, which also
     * turns a second call into a no-op.
     */
    fun zoomInCategoriesTitle(position: Int) {
        try {
            val categoryView: View? =
                layoutManagerMainContent?.findViewByPosition(0)?.findViewById<View>(R.id.category_name)
            if (categoryView != null) {
                val categoryTextView: TextView? =
                    layoutManagerMainContent?.findViewByPosition(0)?.findViewById<TextView>(R.id.category_name)
                // Only zoom in a title that isn't zoomed yet
                if (categoryTextView != null && categoryTextView.paddingBottom == 0) {
                    if (contextt != null) {
                        categoryTextView.setTextColor(
                            Common.getColorAccordingToTheme(
                                contextt!!,
                                R.attr.blackAndWhiteText
                            )
                        )
                    }
                    categoryTextView.pivotX = 0f
                    categoryTextView.alpha = 1f
                    categoryTextView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).start()

                    // Animate the bottom padding along with the scale
                    val paddingAnimator = ValueAnimator.ofInt(0, 12)
                    paddingAnimator.duration = 300
                    // animatedValue comes back as a boxed Int, so toString().toInt() reads it as
                    // the new bottom padding.
                    paddingAnimator.addUpdateListener { valueAnimator ->
                        categoryTextView.setPadding(0, 0, 0, valueAnimator.animatedValue.toString().toInt())
                    }
                    paddingAnimator.start()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Reverse of zoomInCategoriesTitle on position 0. It runs only when the bottom padding is
     * above 0, then scales the title to 1 and animates the padding from 12 px to 0. If the title
     * view is missing, the !! throws and the catch ends the call.
     */
    fun zoomOutCategoriesTitle(position: Int) {
        try {
            val categoryView: View? =
                layoutManagerMainContent?.findViewByPosition(0)?.findViewById<View>(R.id.category_name)
            if (categoryView != null) {
                val categoryTextView: TextView? =
                    layoutManagerMainContent?.findViewByPosition(0)?.findViewById<TextView>(R.id.category_name)
                // Only zoom out a title that is zoomed
                if (categoryTextView?.paddingBottom!! > 0) {
                    if (contextt != null) {
                        categoryTextView?.setTextColor(
                            Common.getColorAccordingToTheme(
                                contextt!!,
                                R.attr.blackAndWhiteText
                            )
                        )
                    }
                    categoryTextView?.pivotX = 0f
                    categoryTextView?.alpha = 1f
                    categoryTextView?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(300)?.start()

                    // Animate the bottom padding back to zero
                    val paddingAnimator = ValueAnimator.ofInt(12, 0)
                    paddingAnimator.duration = 300
                    paddingAnimator.addUpdateListener { valueAnimator ->
                        categoryTextView?.setPadding(0, 0, 0, valueAnimator.animatedValue.toString().toInt())
                    }
                    paddingAnimator.start()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    // The rows, read off the main thread: the favourites, then each category holding series, sorted as Settings says.
    private fun loadMainContentSeries(fragment: SeriesFragment) {
        // Runs on the IO dispatcher from mainContentRecyclerView. Favourites load first, then each
        // series category is fetched and sorted by the user's sub-category setting. "1" sorts by
        // last_modified descending, "2" by lower-cased name ascending, "3" by name descending, and
        // any other value keeps database order. With "2", null names come first; with "3", they
        // come last.
        fragment.getFavouritesFromDB()
        val liveStreamDBHandler = (fragment.contextt as DashboardTVActivity).liveStreamDBHandler
        val sort = Common.getSeriesSubCatSort(fragment.contextt)
        fragment.seriesCategoryList = liveStreamDBHandler?.getAllSeriesCategories() ?: ArrayList()
        for (category in fragment.seriesCategoryList) {
            // A null handler or a null result skips the category, and a null category ID is
            // queried as an empty string.
            val series = liveStreamDBHandler?.getAllSeriesStreamsWithCategoryId(category.liveStreamCategoryID ?: "") ?: continue
            when (sort) {
                "1" -> series.sortByDescending { Common.parseIntZero(it.last_modified) }
                "2" -> series.sortBy { it.name?.lowercase() }
                "3" -> series.sortByDescending { it.name?.lowercase() }
            }
            // Categories without series get no row.
            if (series.isEmpty()) continue
            fragment.finalSeriesList.add(SeriesModelClass().apply {
                // Numbered from 1 in load order (first row 1, second 2), since the list is empty
                // at the start of a load and the favourites row is inserted at 0 afterwards.
                currentIndexPosition = fragment.finalSeriesList.size + 1
                liveStreamCategoryID = category.liveStreamCategoryID
                liveStreamCategoryName = category.liveStreamCategoryName
                seriesList = series
            })
        }
    }

    /**
     * Each of these five loaders only calls getFavouritesFromDB; every caller runs its loader
     * inside withContext(Dispatchers.IO).
     */
    private fun removeSeriesFavoritesData(fragment: SeriesFragment) = fragment.getFavouritesFromDB()

    private fun updateSeriesFavoritesAfterResumeData(fragment: SeriesFragment) = fragment.getFavouritesFromDB()

    private fun loadFavoritesForTopPicks(fragment: SeriesFragment) = fragment.getFavouritesFromDB()

    private fun loadFavoritesForAdapter(fragment: SeriesFragment) = fragment.getFavouritesFromDB()

    private fun loadFavoritesForMasterSearch(fragment: SeriesFragment) = fragment.getFavouritesFromDB()

    // The slider scrolls at an even pace.
    private class SliderSmoothScrollBehavior(private val interpolator: Interpolator) : DpadRecyclerView.SmoothScrollByBehavior {
        // Returns the same interpolator for every scroll distance, so with LinearInterpolator
        // every slider scroll runs at an even pace.
        override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator = interpolator
    }
}
