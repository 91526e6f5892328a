/*
 * Builds a TV movies screen: a slider of up to three posters above a vertical list of category
 * rows, with a favourites row at the top when the user has unlocked favourites. onCreateView loads
 * layouts and animations, configures both DpadRecyclerViews, fills the slider at once, then starts
 * a coroutine that reads favourites and categories on the IO dispatcher and installs a
 * MovieCategoriesAdapter back on the main thread. onKeyDown is not a Fragment override, so key
 * events reach it only when another class calls it. It moves screenNumber between states 0 and 3,
 * swapping constraint sets, header visibility and focus between the header tab, the slider and the
 * rows. Adapters and the DashboardTVActivity host report the focused row through onReceiveRowIndex
 * and ask for favourites refreshes through the public update methods, all of which share
 * favouriteStreams, rowIndex and several AppConst flags.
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
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView

import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.adapter.MovieCategoriesAdapter
import com.galvalio.smartersprolive.adapter.MoviePosterAdapter
import com.galvalio.smartersprolive.adapter.MoviesSliderAdapter
import com.galvalio.smartersprolive.databinding.FragmentMoviesBinding
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.model.LiveStreamCategoryIdDBModel
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.model.MoviesModelClass
import com.galvalio.smartersprolive.model.PasswordStatusDBModel
import com.galvalio.smartersprolive.model.RecentMoviesInfoModel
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

class MoviesFragment : Fragment() {

    /**
     * Set in onCreateView and read through the nullable binding getter, so every view access below
     * is null-safe and simply does nothing when the binding is absent.
     */
    private var _binding: FragmentMoviesBinding? = null
    private val binding get() = _binding

    private var moviesSliderAdapter: MoviesSliderAdapter? = null
    private var movieCategoriesAdapter: MovieCategoriesAdapter? = null
    /**
     * Captured by an OnLayoutCompletedListener after each slider layout pass, so it stays null
     * until the first layout completes.
     */
    private var layoutManagerMoviesSlider: RecyclerView.LayoutManager? = null
    /**
     * Captured after each layout pass of the main list; onReceiveRowIndex and the title zoom
     * methods use it to find row views by adapter position and do nothing while it is still null.
     */
    private var layoutManagerMainContent: RecyclerView.LayoutManager? = null
    private var slideDown: Animation? = null
    /**
     * Minimum gap in milliseconds between accepted DPAD up or down presses; a press that arrives
     * sooner is consumed without any effect.
     */
    private val DpadPauseTime: Int = 350
    /**
     * Shorter gap used for left and right presses while a view with id rl_outer has focus.
     */
    private val DpadPauseTimeLeftRight: Int = 150
    /**
     * Display density, set in onCreateView and used to turn dp into pixels as dp * scale + 0.5,
     * truncated to an Int.
     */
    var scale: Float = 0.toFloat()
    /**
     * Navigation state driven by onKeyDown: 0 with the header tab focused, 1 with the slider
     * focused, 2 with the rows focused and the header hidden, 3 after constraintSetMainContent2
     * has been applied for a lower row.
     */
    var screenNumber: Int = 0
    /**
     * Set only when no rows were loaded; it makes every DPAD down press be consumed so focus
     * cannot move into the hidden lists.
     */
    var blockDPAD: Boolean = false
    /**
     * Loaded from fragment_movies_2 and fragment_movies_3 in onCreateView; onKeyDown applies the
     * first when the rows take focus (screen 2) and the second when moving further down (screen
     * 3).
     */
    private val constraintSetMainContent = ConstraintSet()
    private val constraintSetMainContent2 = ConstraintSet()

    /**
     * Row index last passed to onReceiveRowIndex; -1 until a row has reported focus. The
     * favourites update and removal methods forward it to the adapter.
     */
    private var rowIndex: Int = -1
    /**
     * Row whose title is currently enlarged. screenNo1_dpadUP resets it to -1 so that the next
     * report from a row enlarges its title again.
     */
    private var currentlyZoomRecyclerViewIndex: Int = -1

    /**
     * Time of the last accepted DPAD press, in milliseconds; all four directions read and update
     * this one value.
     */
    private var DPADLastPressTimeVOD: Long = 0

    /**
     * Rows handed to MovieCategoriesAdapter: category rows are appended on the IO thread, then the
     * favourites row, if any, is inserted at index 0 on the main thread.
     */
    var finalMoviesList: ArrayList<MoviesModelClass> = ArrayList()
    /**
     * Items shown in the slider; setSliderAdapter fills it with at most three entries.
     */
    private var setSliderImages: ArrayList<RecentMoviesInfoModel>? = null
    /**
     * Host context saved in onAttach, with a fallback in onCreateView; it is cast to
     * DashboardTVActivity wherever the database handler or the activity's flags and notify methods
     * are needed.
     */
    var contextt: Context? = null

    /**
     * Set by favoriteRowRemoved and cleared by screenNo2_dpadUP, which treats it as a one-time
     * request to bring the slider back whatever the current row is.
     */
    private var isFavoritesRowRemoved: Boolean = false
    var fadeIn: Animation? = null
    /**
     * Category IDs whose password status equals AppConst.PASSWORD_SET; favourites in these
     * categories are left out of the favourites row.
     */
    private var listPassword: ArrayList<String> = ArrayList()
    private var categoryWithPasword: ArrayList<PasswordStatusDBModel>? = null
    var movieCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()

    /**
     * Favourites that remain after removing those in password-set categories; getfavUnlovked
     * replaces it with a new list on every call.
     */
    private var favliveListDetailUnlckedDetail: ArrayList<FavouriteDBModel> = ArrayList()
    /**
     * Stream rows that make up the favourites row; every refresh path clears it and refills it
     * through getFavouritesFromDB.
     */
    private val favouriteStreams = ArrayList<LiveStreamsDBModel>()

    /**
     * Returns CreationExtras.Empty, so a ViewModel created through this fragment's default factory
     * receives no extras such as the fragment's arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Cloned from the freshly inflated layout; screenNo1_dpadUP applies it to restore the starting
     * arrangement after the other constraint sets have been used.
     */
    private val constraintSetHeadertitles = ConstraintSet()

    /**
     * Reads every password status row for the current user and appends the category ID of each row
     * marked AppConst.PASSWORD_SET to listPassword, then returns that same list. If the handler
     * gives null, the !! below throws; getFavouritesFromDB catches it and the favourites row stays
     * empty.
     */
    private fun getPasswordSetCategories(): ArrayList<String> {
        categoryWithPasword =
            (contextt as DashboardTVActivity).liveStreamDBHandler?.getAllPasswordStatus(
                Common.getUserID(
                    requireContext()
                )
            )

        for (i in categoryWithPasword!!.indices) {
            // The let with == true treats a null status as not set; the comparison is
            // case-sensitive because ignoreCase is false.
            if (categoryWithPasword?.get(i)?.passwordStatus?.let {
                    it.equals(AppConst.PASSWORD_SET, false)
                } == true
            ) {
                // A set status with a null category ID throws here and stops the loop.
                listPassword.add(categoryWithPasword?.get(i)?.passwordStatusCategoryId!!)
            }
        }

        return listPassword
    }

    /**
     * Keeps each favourite whose categoryID matches no locked ID exactly; a null categoryID never
     * matches and is kept. Example: favourites in categories "3", "7" and "3" with locked ["7"]
     * give the two "3" entries, in their original order. Each favourite is checked against the
     * whole locked list, and the inner loop stops at the first match.
     */
    private fun getfavUnlovked(
        list: ArrayList<FavouriteDBModel>,
        listlocked: ArrayList<String>,
    ): ArrayList<FavouriteDBModel> {

        favliveListDetailUnlckedDetail = ArrayList()
        for (i in list.indices) {
            var checking = false
            for (j in listlocked.indices) {
                if (list[i].categoryID?.let {
                        it.equals(listlocked[j], false)
                    } == true
                ) {
                    checking = true
                    break
                }
            }
            if (!checking) {
                favliveListDetailUnlckedDetail.add(list[i])
            }
        }
        return favliveListDetailUnlckedDetail
    }

    /**
     * Stores the attaching context before onCreateView runs so that the view setup can already
     * cast it to DashboardTVActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            this.contextt = context
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentMoviesBinding.inflate(inflater, container, false)

        try {
            // Falls back to the fragment's current context only when onAttach left contextt null.
            if (contextt == null) {
                if (context != null) {
                    contextt = context
                }
            }
        } catch (e: Exception) {
        }

        // The clone must come before any constraint set is applied to binding.layout; otherwise
        // the header arrangement that screenNo1_dpadUP restores would be lost.
        constraintSetHeadertitles.clone(binding?.layout)
        getActivity()?.let {
            // Only the constraints are read from these other layout files; their views are not
            // inflated.
            constraintSetMainContent.load(it, R.layout.fragment_movies_2)
            constraintSetMainContent2.load(it, R.layout.fragment_movies_3)

            slideDown = AnimationUtils.loadAnimation(it, R.anim.slide_down)
            fadeIn = AnimationUtils.loadAnimation(it, R.anim.fade_in)
        }

        // Must be set before setSliderAdapter, which turns 35 dp into pixels with it.
        scale = resources.displayMetrics.density

        // The recycler settings come first, the slider is filled synchronously next, and the
        // category rows are then loaded in the background by mainContentRecyclerView.
        setupRecyclerviewFirstTime()
        setSliderAdapter()
        mainContentRecyclerView()

        return binding?.root
    }

    private fun setupRecyclerviewFirstTime() {
        // About 1 dp in pixels, rounded down: at density 2.0 it is 1 * 2 * 1 + 0.5 = 2.5, which
        // becomes 2 px.
        val itemSpaceSmall = (1 * resources.displayMetrics.density *1+ 0.5f).toInt()

        // Main RecyclerView Ui
        binding?.rvMainContent?.let {
            // Aligns the focused row against the start edge with an offset of itemSpaceSmall,
            // using a fraction of 0.40 of the list's height with fraction alignment turned on.
            val config = ParentAlignment(
                ParentAlignment.Edge.MIN,
                itemSpaceSmall,
                0.40f,
                true,
                false
            )
            binding?.rvMainContent?.setParentAlignment(config, true)
            binding?.rvMainContent?.setHasFixedSize(true)
            // Focus may leave the list through its start side (back up towards the slider) but not
            // through its end.
            binding?.rvMainContent?.setFocusOutAllowed(true, false)

            // Puts 50 px between rows and no spacing at the outer edges.
            it.addItemDecoration(
                DpadLinearSpacingDecoration.create(50, 0)
            )
            // Refreshes layoutManagerMainContent after every completed layout so that position
            // lookups use the current manager.
            it.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    layoutManagerMainContent = binding?.rvMainContent?.layoutManager
                }
            })
        }
    }

    /**
     * Chooses up to three slider items at random. The shared poster list is shuffled, its first
     * three (or all, when there are three or fewer) are copied and shuffled again, and at most
     * three are kept. Example: 10 posters give 3 random ones; 2 posters give both. When no posters
     * are available, the first three database streams are used instead.
     */
    private fun setSliderAdapter() {
        setSliderImages = ArrayList()

        try {
            // Shuffles the shared AppConst list in place, so any other reader of that list
            // afterwards sees the new order.
            AppConst.moviesFragmentPosterList.shuffle()

            val carouselModels = ArrayList<RecentMoviesInfoModel>()
            if (AppConst.moviesFragmentPosterList.size > 3) {
                for (i in 0..2) {
                    carouselModels.add(AppConst.moviesFragmentPosterList[i])
                }
            } else {
                carouselModels.addAll(AppConst.moviesFragmentPosterList)
            }

            carouselModels.shuffle()
            // Both branches keep at most three items, because carouselModels never holds more than
            // three.
            if (carouselModels.isNotEmpty() && carouselModels.size >= 3) {
                for (i in 0..<carouselModels.size) {
                    setSliderImages?.add(carouselModels[i])
                    if (setSliderImages!!.size == 3) {
                        break
                    }
                }
            } else {
                setSliderImages?.addAll(carouselModels)
            }

        } catch (_: Exception) {
        }

        // Fallback used only when no poster was taken: it asks the handler for streams with
        // category "-5" and type "movie". It fills the slider only when more than three streams
        // come back, so one to three streams leave the slider empty.
        if (setSliderImages?.isEmpty() == true) {
            val listStream =
                (contextt as DashboardTVActivity).liveStreamDBHandler?.getAllLiveStreasWithCategoryId(
                    "-5",
                    "movie"
                )!!

            if (!listStream.isNullOrEmpty() && listStream.size > 3) {
                for (i in 0..2) {
                    val model = RecentMoviesInfoModel()
                    model.cover = listStream[i].streamIcon
                    model.backdropPath = listStream[i].streamIcon
                    model.name = listStream[i].name
                    model.streamID = listStream[i].streamId
                    model.categoryID = listStream[i].categoryId
                    model.containerExtension = listStream[i].contaiinerExtension
                    model.num = Common.parseIntZero(listStream[i].num!!)
                    // Kotlin's toString on a null duration gives the text "null" rather than
                    // throwing.
                    model.duration = listStream[i].movieDuraton.toString()
                    model.rating = listStream[i].ratingFromTen
                    // The same "movies" type string is also passed to MoviesSliderAdapter below.
                    model.type = "movies"

                    setSliderImages?.add(model)
                }
            }
        }

        // The slider adapter receives the shared background palette view and the activity's
        // database handler together with the chosen items.
        moviesSliderAdapter = MoviesSliderAdapter(
            context = requireContext(),
            sliderImages = setSliderImages!!,
            posterBGColorPalleteView = binding?.posterBGColorPalleteView!!,
            type = "movies",
            liveStreamDBHandler = (contextt as DashboardTVActivity).liveStreamDBHandler
        )

        binding?.rvSliderMovies?.let {
            // Lays out extra content before the start edge, equal to half the slider's width, and
            // none after the end. Example: a 1920 px wide slider gets 960 px of extra start space,
            // so the preceding slide is already laid out when scrolling back.
            it.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    val viewHeight = (binding?.rvSliderMovies?.width)!!
                    return viewHeight / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0 // Disable extra space at the end of the RecyclerView
                }
            })

            // 35 dp in pixels: at density 2.0 it is 35 * 2 + 0.5 = 70.5, which becomes 70 px.
            val itemSpaceLeftRightViewPager = (35 * scale + 0.5f).toInt()
            // Aligns against both edges (MIN_MAX), with the 35 dp offset and a fraction of 0.45 of
            // the width.
            val config = ParentAlignment(
                ParentAlignment.Edge.MIN_MAX,
                itemSpaceLeftRightViewPager,
                0.45f,
                true,
                false
            )
            binding?.rvSliderMovies?.setParentAlignment(config, true)

            val sliderLinearInterpolator = LinearInterpolator()
            // UNDEFINED_DURATION lets RecyclerView pick the scroll duration from the distance,
            // while a single LinearInterpolator instance is reused for every smooth scroll.
            binding?.rvSliderMovies?.setSmoothScrollBehavior(
                object : DpadRecyclerView.SmoothScrollByBehavior {
                    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                        return RecyclerView.UNDEFINED_DURATION
                    }

                    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                        return sliderLinearInterpolator
                    }
                }
            )
            binding?.rvSliderMovies?.setHasFixedSize(true)
            // Focus cannot leave the slider through either end; moving between the slider and the
            // rows goes through onKeyDown instead.
            binding?.rvSliderMovies?.setFocusOutAllowed(false, false)
            binding?.rvSliderMovies?.setAdapter(moviesSliderAdapter)

            // Refreshes layoutManagerMoviesSlider after every completed slider layout.
            it.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    layoutManagerMoviesSlider = binding?.rvSliderMovies?.layoutManager
                }
            })
        }

    }

    /**
     * Rebuilds all rows. A main-thread coroutine shows the shimmer, then reads favourites and
     * categories on the IO dispatcher. Back on the main thread it adds the favourites row at index
     * 0 when there are favourites, then either installs a new MovieCategoriesAdapter or shows the
     * empty state. Either way it tells the activity the fragment is loaded.
     * applyChangesMadeElsewhere also calls it when the sort order changes.
     */
    fun mainContentRecyclerView() {
        try {
            finalMoviesList.clear()
        } catch (e: Exception) {

        }
        lifecycleScope.launch(Dispatchers.Main) {
            showMoviesLoadingShimmer()
            withContext(Dispatchers.IO) {
                // Favourites are read before the categories, but both only fill lists;
                // finalMoviesList gets the favourites row only after the switch back to the main
                // thread.
                getFavouritesFromDB()
                loadMovieCategoryRows()
            }
            // The activity flag set here is read by onReceiveRowIndex and screenNo2_dpadUP to work
            // out which adapter position belongs to which row.
            if (favouriteStreams.isNotEmpty()) {
                (contextt as DashboardTVActivity).isMovieFavoritesRowShowing = true
                val mmc = MoviesModelClass()
                mmc.currentIndexPosition = 0
                // The favourites row is marked with category ID "-1"; every favourites refresh
                // path builds the same row model.
                mmc.liveStreamCategoryID = "-1"
                mmc.liveStreamCategoryName = "Favorites"
                mmc.moviesList = favouriteStreams
                finalMoviesList.add(0, mmc)
            } else {
                (contextt as DashboardTVActivity).isMovieFavoritesRowShowing = false
            }

            // With no rows at all the lists are hidden, the no-content view shows its title and
            // blockDPAD stops down presses.
            if (finalMoviesList.isNotEmpty()) {
                try {
                    movieCategoriesAdapter = MovieCategoriesAdapter(
                        context = requireContext(),
                        contentList = finalMoviesList,
                        bgColorDefaultView = binding?.posterBGColorPalleteView!!,
                        lifecycleCoroutineScope = lifecycleScope,
                        liveStreamDBHandler = (contextt as DashboardTVActivity).liveStreamDBHandler
                    )

                    if (binding?.rvMainContent != null) {
                        binding?.rvMainContent?.setAdapter(movieCategoriesAdapter)
                    }
                    (contextt as DashboardTVActivity).isLoadingMoviesContent = false
                    hideMoviesLoadingShimmer()

                    (contextt as DashboardTVActivity).isFragmentLoadedCompletely("done")
                } catch (_: Exception) {
                }
            } else {
                binding?.containerNoContent?.visibility = View.VISIBLE
                binding?.rvMainContent?.visibility = View.GONE
                binding?.rvSliderMovies?.visibility = View.GONE
                blockDPAD = true
                hideMoviesLoadingShimmer()

                (contextt as DashboardTVActivity).isFragmentLoadedCompletely("done")
                try {
                    binding?.tvEmptyTitle?.text = "No Movie Available"
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Fills favouriteStreams from the "vod" favourites of the current user. The callers run it on
     * the IO dispatcher. Favourites in password-set categories are dropped, each remaining one is
     * looked up as a full stream row, and the result is shuffled. Any exception stops the method
     * and keeps only the rows added before it.
     */
    fun getFavouritesFromDB() {
        try {
            favouriteStreams.clear()

            val customer_FavouriteStreams = (contextt as DashboardTVActivity).liveStreamDBHandler?.getAllFavourites("vod", Common.getUserID(requireContext()))!!

            listPassword =
                getPasswordSetCategories()
            // Filtering runs only when both lists are non-empty; otherwise all favourites are used
            // as they are.
            val favliveListDetailUnlckedDetail = if (listPassword.size > 0 && customer_FavouriteStreams.size > 0) {
                getfavUnlovked(
                    customer_FavouriteStreams,
                    listPassword
                )
            } else {
                customer_FavouriteStreams
            }

            for (cat_fav in favliveListDetailUnlckedDetail) {

                // The row is looked up by the favourite's category ID and by its stream ID as
                // text.
                val model =
                    (contextt as DashboardTVActivity).liveStreamDBHandler?.getLiveStreamFavouriteRow(
                        cat_fav?.categoryID,
                        cat_fav?.streamID.toString()
                    )

                // Rows with a null or empty name are skipped, so favourites whose stream row
                // cannot be found do not appear.
                if (model?.name?.isNotEmpty() == true) {
                    favouriteStreams.add(model)
                }
            }

            // Shuffled on every load, so the favourites row order changes each time it is rebuilt.
            favouriteStreams.shuffle()
        } catch (_: Exception) {
        }

    }

    /**
     * Returns true to consume a key and false to let the default focus search run. Down example:
     * from screen 0 the slider gets focus (state 1); from 1 the rows get focus, the header hides
     * and the shadows fade in (state 2); from 2, if there is more than one row,
     * constraintSetMainContent2 is applied (state 3) and false is returned so focus moves to the
     * next row. Up reverses these steps through the screenNo*_dpadUP methods.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var currentFocusView: View? = null
        try {
            currentFocusView = getActivity()?.currentFocus
            (contextt as DashboardTVActivity?)?.checkProfileFragmentIsOpen()
        } catch (_: Exception) {
        }

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                try {
                    // Down presses are consumed while the rows are still loading or when the empty
                    // state is showing.
                    if ((contextt as DashboardTVActivity).isLoadingMoviesContent || blockDPAD) {
                        return true
                    }
                    //Check if time not enough then block press button
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                        return true
                    }
                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    if (screenNumber == 0) {
                        try {
                            // Common.animationCompleteCallback is called on the layout before each
                            // constraint change.
                            Common.animationCompleteCallback(binding?.layout)
                            Common.blockFocus(binding?.rvMainContent)
                            Common.unBlockFocus(binding?.rvSliderMovies)

                            (contextt as DashboardTVActivity).binding?.tabMovies?.setBackgroundResource(R.drawable.shape_header_titles_active)
                            binding?.rvSliderMovies?.requestFocus()

                            screenNumber++
                        } catch (e: Exception) {
                        }
                        return true
                    } else if (screenNumber == 1) {
                        try {
                            Common.animationCompleteCallback(binding?.layout)
                                // Switches to the layout loaded from fragment_movies_2; the
                                // activity's header, logo and profile views are hidden next.
                                constraintSetMainContent.applyTo(binding?.layout)

                            (contextt as DashboardTVActivity).binding?.containerHeader?.visibility = View.GONE
                            (contextt as DashboardTVActivity).binding?.ivLogo?.visibility = View.GONE
                            (contextt as DashboardTVActivity).binding?.cvProfile?.visibility = View.GONE

                            Common.blockFocus(binding?.rvSliderMovies)
                            Common.unBlockFocus(binding?.rvMainContent)
                            binding?.rvMainContent?.requestFocus()

                            // animation start
                            val animatorSet = AnimatorSet()
                            // Both shadow views fade from transparent to opaque together over 500
                            // ms.
                            animatorSet.playTogether(
                                ObjectAnimator.ofFloat(binding?.viewParentTopShadow, "alpha", 0f, 1f),
                                ObjectAnimator.ofFloat(binding?.viewParentBottomShadow, "alpha", 0f, 1f)
                            )
                            animatorSet.duration = 500
                            animatorSet.start()

                            screenNumber++
                        } catch (e: Exception) {
                        }
                        return true
                    } else if (screenNumber == 2) {
                        try {
                            // With a single row there is nothing below it, so the press is
                            // consumed and the state stays at 2.
                            if (finalMoviesList.size == 1) {
                                return true
                            }

                            // This branch does not return; it falls through to return false so the
                            // row list can move focus to the next row.
                            screenNumber++
                            constraintSetMainContent2.applyTo(binding?.layout)
                        } catch (e: Exception) {

                        }
                    }

                    // Reached from state 2 and from any state above it, leaving the key to default
                    // handling.
                    return false
                } catch (e: Exception) {
                    return false
                }
            }

            // Up presses are rate-limited like down presses but are not blocked by the loading
            // flag or by blockDPAD.
            KeyEvent.KEYCODE_DPAD_UP -> {
                try {
                    //Check if time not enough then block press button
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                        return true
                    }
                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    if (screenNumber == 0) {
                        // The header tab is already focused at state 0, so the press is consumed.
                        return true
                    } else if (screenNumber == 1) {
                        screenNo0_dpadUP()
                        return true
                    } else if (screenNumber == 2) {
                        screenNo1_dpadUP()
                        return true
                    } else if (screenNumber == 3) {
                        screenNo2_dpadUP( false)
                        return false
                    }

                    return false
                } catch (e: Exception) {
                    return false
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                try {
                    val focusedChild = currentFocusView
                    // Only rl_outer views are rate-limited on left and right, using the shorter
                    // 150 ms gap; an accepted press still returns false so the list moves focus.
                    if (focusedChild != null && focusedChild.id == R.id.rl_outer) {
                        //Check if time not enough then block press button
                        if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                            return true
                        }
                        DPADLastPressTimeVOD = System.currentTimeMillis()
                        return false
                    }
                    // Before focus moves right from the movies tab, Common.blockFocus is called on
                    // both lists.
                    if (focusedChild != null && focusedChild.id == R.id.tab_movies) {
                        Common.blockFocus(binding?.rvSliderMovies)
                        Common.blockFocus(binding?.rvMainContent)
                        return false
                    }
                    return false
                } catch (e: Exception) {
                    return false
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                try {
                    val focusedChild = currentFocusView
                    if (focusedChild != null && focusedChild.id == R.id.rl_outer) {
                        //Check if time not enough then block press button
                        if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                            return true
                        }
                        DPADLastPressTimeVOD = System.currentTimeMillis()
                        return false
                    }

                    return false
                } catch (e: Exception) {
                    return false
                }
            }

            // Back is handed to the activity and consumed; if the activity call throws, the method
            // falls through and returns false.
            KeyEvent.KEYCODE_BACK -> try {
                if (contextt is DashboardTVActivity) {
                    (contextt as DashboardTVActivity).backPressed()
                }
                return true
            } catch (_: Exception) {
            }
        }

        return false
    }

    override fun onResume() {
        try {
            // Plays the fade-in only when the shared AppConst flag asks for it.
            if (AppConst.shouldAnimateFragmentOnResume) {
                binding?.layout?.startAnimation(fadeIn)
            }
        } catch (_: Exception) {
        }
        // Runs only after the first load has created the category adapter, so changes made on
        // other screens are not applied to an empty list.
        if (movieCategoriesAdapter != null) applyChangesMadeElsewhere()
        super.onResume()
    }

    /**
     * Redraws every slider item without changing the chosen items.
     */
    fun notifySliderAdapter() {
        moviesSliderAdapter?.notifyDataSetChanged()
    }

    /**
     * Hides both lists while the shimmer placeholder runs; hideMoviesLoadingShimmer undoes exactly
     * these four changes.
     */
    fun showMoviesLoadingShimmer() {
        binding?.rvSliderMovies?.visibility = View.GONE
        binding?.rvMainContent?.visibility = View.GONE
        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.startShimmer()
    }

    fun hideMoviesLoadingShimmer() {
        binding?.rvSliderMovies?.visibility = View.VISIBLE
        binding?.rvMainContent?.visibility = View.VISIBLE
        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.visibility = View.GONE
    }

    /**
     * Refreshes favourites after returning from another screen. If any remain, the new favourites
     * row goes to the adapter with rowIndex, rowId and the changed stream IDs. If none remain, the
     * branch depends on where the fragment resumed from and on rowIndex: search or top picks, row
     * 0, row 1, or an empty resume source. Each of these removes the favourites row and notifies
     * the activity's other lists; any other combination changes nothing.
     */
    fun updateMoviesAdapterAfterResume(rowId: String?, listOfStreamID: ArrayList<String>) {
        lifecycleScope.launch(Dispatchers.Main) {
            favouriteStreams.clear()
            withContext(Dispatchers.IO) {
                getFavouritesFromDB()
            }
            if (favouriteStreams.isNotEmpty()) {
                (contextt as DashboardTVActivity).isMovieFavoritesRowShowing = true
                val mmc = MoviesModelClass()
                mmc.currentIndexPosition = 0
                mmc.liveStreamCategoryID = "-1"
                mmc.liveStreamCategoryName = "Favorites"
                mmc.moviesList = favouriteStreams
                movieCategoriesAdapter?.updateAdapterAfterResume(
                    mmc,
                    rowIndex,
                    rowId, listOfStreamID
                )
            } else {
                (contextt as DashboardTVActivity).isMovieFavoritesRowShowing = false
                // For these two resume sources the activity's top-picks and continue-watching
                // lists are updated and the row is removed through removeFavoritesRowFromTopPicks,
                // and the coroutine then ends early.
                if (AppConst.moviesFragmentResumedFrom == "search" || AppConst.moviesFragmentResumedFrom == "Top_Picks_Adapter") {
                    if (contextt is DashboardTVActivity) {
                        (contextt as DashboardTVActivity).notifyTopPicksAdapterAfterResume(
                            listOfStreamID
                        )
                        (contextt as DashboardTVActivity).notifyContinueWatchingAdapterAfterResume(
                            listOfStreamID
                        )
                        movieCategoriesAdapter?.removeFavoritesRowFromTopPicks()
                    }
                    return@launch
                }

                // This local shadows the field of the same name; the field is set only through
                // favoriteRowRemoved.
                var isFavoritesRowRemoved = false
                // From row 0 the favourites row is removed, the activity is told about rowId's
                // category, and 250 ms later focus goes back to the slider.
                if (rowIndex == 0) {
                    movieCategoriesAdapter?.removeFavoriteRow()

                    (contextt as DashboardTVActivity).notifyTopPicksAdapterAfterResume(listOfStreamID)
                    (contextt as DashboardTVActivity).notifyContinueWatchingAdapterAfterResume(
                        listOfStreamID
                    )
                    (contextt as DashboardTVActivity).notifyMoviesRowWithCategoryID(rowId!!)

                    Handler(Looper.getMainLooper()).postDelayed({
                        screenNo1_dpadUP()
                    }, 250)
                } else if (rowIndex == 1) {
                    if (contextt is DashboardTVActivity) {
                        // The !! requires movieCategoriesAdapter to be set.
                        isFavoritesRowRemoved = movieCategoriesAdapter?.removeFavoriteRow()!!
                        (contextt as DashboardTVActivity).notifyTopPicksAdapterAfterResume(
                            listOfStreamID
                        )
                        (contextt as DashboardTVActivity).notifyContinueWatchingAdapterAfterResume(
                            listOfStreamID
                        )
                        (contextt as DashboardTVActivity).notifySubAdapterWithStreamIDAfterResumeMovies(
                            listOfStreamID
                        )


                        if (isFavoritesRowRemoved) {
                            favoriteRowRemoved(AppConst.moviesClickedIndex)
                        }
                    }
                } else if (AppConst.moviesFragmentResumedFrom == "") {
                    if (contextt is DashboardTVActivity) {
                        movieCategoriesAdapter?.removeFavoriteRow()

                        (contextt as DashboardTVActivity).notifyTopPicksAdapterAfterResume(
                            listOfStreamID
                        )
                        (contextt as DashboardTVActivity).notifyContinueWatchingAdapterAfterResume(
                            listOfStreamID
                        )
                        (contextt as DashboardTVActivity).notifySubAdapterWithStreamIDAfterResumeMovies(
                            listOfStreamID
                        )


                    }
                }
            }

        }
    }

    /**
     * Reloads favourites after a change made from top picks and either replaces the favourites row
     * or removes it, through the adapter's top-picks update methods.
     */
    fun updateMovieAdapterFromTopPicks() {
        lifecycleScope.launch(Dispatchers.Main) {
            favouriteStreams.clear()
            withContext(Dispatchers.IO) {
                getFavouritesFromDB()
            }
            if (favouriteStreams.isNotEmpty()) {
                (contextt as DashboardTVActivity).isMovieFavoritesRowShowing = true
                val mmc = MoviesModelClass()
                mmc.currentIndexPosition = 0
                mmc.liveStreamCategoryID = "-1"
                mmc.liveStreamCategoryName = "Favorites"
                mmc.moviesList = favouriteStreams
                movieCategoriesAdapter?.updateAdapterFromTopPicks(mmc)
            } else {
                (contextt as DashboardTVActivity).isMovieFavoritesRowShowing = false

                movieCategoriesAdapter?.removeFavoritesRowFromTopPicks()
            }

        }
    }

    /**
     * Does the same as updateMovieAdapterFromTopPicks, calling the same adapter methods, for
     * changes made from the master search.
     */
    fun updateMovieAdapterFromMasterSearch() {
        lifecycleScope.launch(Dispatchers.Main) {
            favouriteStreams.clear()
            withContext(Dispatchers.IO) {
                getFavouritesFromDB()
            }
            if (favouriteStreams.isNotEmpty()) {
                (contextt as DashboardTVActivity).isMovieFavoritesRowShowing = true
                val mmc = MoviesModelClass()
                mmc.currentIndexPosition = 0
                mmc.liveStreamCategoryID = "-1"
                mmc.liveStreamCategoryName = "Favorites"
                mmc.moviesList = favouriteStreams
                movieCategoriesAdapter?.updateAdapterFromTopPicks(mmc)
            } else {
                (contextt as DashboardTVActivity).isMovieFavoritesRowShowing = false

                movieCategoriesAdapter?.removeFavoritesRowFromTopPicks()
            }

        }
    }

    /**
     * Used when a favourite is added: a non-empty result goes to addFavoritesInAdapter with the
     * caller tag, row ID and stream ID; an empty result removes the favourites row, passing
     * position 0.
     */
    fun updateMovieFavoritesInAdapter(
        mCalledFrom: String?, rowID: String?,
        streamID: Int,
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            favouriteStreams.clear()
            withContext(Dispatchers.IO) {
                getFavouritesFromDB()
            }
            if (favouriteStreams.isNotEmpty()) {
                (contextt as DashboardTVActivity).isMovieFavoritesRowShowing = true

                val mmc = MoviesModelClass()
                mmc.currentIndexPosition = 0
                mmc.liveStreamCategoryID = "-1"
                mmc.liveStreamCategoryName = "Favorites"
                mmc.moviesList = favouriteStreams
                movieCategoriesAdapter?.addFavoritesInAdapter(
                    mmc,
                    rowIndex,
                    mCalledFrom,
                    rowID,
                    streamID
                )

            } else {
                (contextt as DashboardTVActivity).isMovieFavoritesRowShowing = false

                movieCategoriesAdapter?.removeFavoritesRowFromAdapter(rowIndex, mCalledFrom, 0)
            }

        }

    }

    /**
     * An empty row ID selects the first row 100 ms later; any other value, null included, redraws
     * the whole category adapter.
     */
    fun favoriteRowInsertedFirstTime(rowIDToNotify: String?) {
        if (rowIDToNotify == "") {
            try {
                binding?.rvMainContent?.postDelayed({
                    binding?.rvMainContent?.setSelectedPosition(0)
                }, 100)
            } catch (e: Exception) {
            }
        } else {
            movieCategoriesAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Redraws only adapter position 0, where the favourites row is inserted when it exists.
     */
    fun notifyFavoriteRowOnly() {
        movieCategoriesAdapter?.notifyItemChanged(0)
    }

    /**
     * From row 1 or below, position 1 is selected inside the focused row's poster list; otherwise
     * focus goes back to the slider through screenNo1_dpadUP.
     */
    fun resetFocus() {
        if (rowIndex >= 1) {
            try {
                binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(R.id.mainRecyclerView)?.setSelectedPosition(1)
            } catch (e: Exception) {
            }
        } else {
            screenNo1_dpadUP()
        }
    }

    /**
     * Used when a favourite is removed. It follows the same flow as updateMovieFavoritesInAdapter,
     * but when the last favourite is gone it passes the caller's adapterPosition and also tells
     * the activity's top-picks and continue-watching lists about streamID.
     */
    fun removeMovieFavoritesFromAdapter(
        mCalledFrom: String,
        adapterPosition: Int,
        rowID: String?,
        streamID: Int,
    ) {

        lifecycleScope.launch(Dispatchers.Main) {
            favouriteStreams.clear()
            withContext(Dispatchers.IO) {
                getFavouritesFromDB()
            }
            if (favouriteStreams.isNotEmpty()) {
                (contextt as DashboardTVActivity).isMovieFavoritesRowShowing = true
                val mmc = MoviesModelClass()
                mmc.currentIndexPosition = 0
                mmc.liveStreamCategoryID = "-1"
                mmc.liveStreamCategoryName = "Favorites"
                mmc.moviesList = favouriteStreams
                movieCategoriesAdapter?.addFavoritesInAdapter(
                    mmc,
                    rowIndex,
                    mCalledFrom,
                    rowID,
                    streamID
                )

            } else {
                (contextt as DashboardTVActivity).isMovieFavoritesRowShowing = false
                movieCategoriesAdapter?.removeFavoritesRowFromAdapter(rowIndex, mCalledFrom,adapterPosition)

                (contextt as DashboardTVActivity).notifyTopPicksAdapter(streamID.toString())
                (contextt as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(streamID)

            }

        }
    }


    /**
     * Reaches the poster adapter of the row that holds focus; the cast throws when no row is
     * focused or the adapter is another type, and the catch turns that into a no-op.
     */
    fun updateFavoriteStatusInPopUpWindow() {
        try {
            ((binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(R.id.mainRecyclerView)?.adapter) as MoviePosterAdapter).updateFavoriteStatusInPopUpWindow()
        } catch (_: Exception) {
        }
    }

    fun notifyFullAdapter() {
        try {
            movieCategoriesAdapter?.notifyDataSetChanged()
        } catch (_: Exception) {
        }
    }


    /**
     * Asks the focused row's poster adapter to redraw the item given by this value; it does
     * nothing when there is no focused row.
     */
    fun notifySubAdapterWithStreamID(mMoviesIndexPositionToNotify: String) {
        try {
            ((binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(R.id.mainRecyclerView)?.adapter) as MoviePosterAdapter).notifyItemPosition(
                mMoviesIndexPositionToNotify
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Passes the changed stream IDs to the focused row's poster adapter.
     */
    fun notifySubAdapterWithStreamIDAfterResume(mMoviesIndexStreamIDToNotify: ArrayList<String>) {
        try {
            ((binding?.rvMainContent?.focusedChild?.findViewById<DpadRecyclerView>(R.id.mainRecyclerView)?.adapter) as MoviePosterAdapter).notifyStreamIDs(
                mMoviesIndexStreamIDToNotify
            )
        } catch (_: Exception) {
        }
    }

    /**
     * Writes the count into the title of whichever row currently holds focus; for example 4 gives
     * "Favorites(4)".
     */
    fun notifyFavoriteRowTitle(position1: Int) {
        try {
            val focusedChild = binding?.rvMainContent?.focusedChild
            val textView = focusedChild?.findViewById<TextView>(R.id.category_name)
            textView!!.text = "Favorites(" + position1 + ")"
        } catch (_: Exception) {
        }
    }

    /**
     * Forwards the category ID to the category adapter, which decides which row to redraw.
     */
    fun notifyRowWithCategoryID(value: String) {
        movieCategoriesAdapter?.notifyRowWithCategoryID(value)
    }

    /**
     * Runs after the favourites row has been removed. After 150 ms it selects row 0, after another
     * 150 ms it selects the given position in that row's poster list, and it then calls
     * screenNo2_dpadUP, which sees isFavoritesRowRemoved and brings the slider back.
     */
    fun favoriteRowRemoved(position: Int) {
        try {
            isFavoritesRowRemoved = true
            // Row 0 is selected because, once the favourites row is gone, the first category row
            // moves up to position 0.
            val currentItemPosition = 0

            binding?.rvMainContent?.postDelayed({
                binding?.rvMainContent?.setSelectedPosition(currentItemPosition)

                binding?.rvMainContent?.postDelayed({
                    val focusedChild = binding?.rvMainContent?.focusedChild
                    val recyclerView =
                        focusedChild?.findViewById<DpadRecyclerView>(R.id.mainRecyclerView)
                    recyclerView?.setSelectedPosition(position)
                    screenNo2_dpadUP( false)
                }, 150)
            }, 150)
        } catch (_: Exception) {
        }
    }

    /**
     * Called when a row reports focus. It dims the title above, enlarges the current title and
     * dims the one below. Example with no favourites row and index 3: position 2 is scaled to 1.8
     * x 1.7 with full alpha and 10 dp bottom padding, while positions 1 and 3 go back to scale 1
     * with alpha 0.5. Repeated reports for the zoomed row are ignored.
     */
    fun onReceiveRowIndex(index: Int) {
        rowIndex = index

        if (rowIndex != currentlyZoomRecyclerViewIndex) {
            val currentItemPosition = rowIndex
            // Without a favorites row the category rows sit one position higher
            val lastItemPosition =
                if (!(contextt as DashboardTVActivity).isMovieFavoritesRowShowing) currentItemPosition - 1 else currentItemPosition

            try {
                // The view is looked up by adapter position, so a row that is scrolled off screen
                // is skipped.
                if (layoutManagerMainContent != null && layoutManagerMainContent?.findViewByPosition(lastItemPosition - 1) != null) {
                    if (layoutManagerMainContent?.findViewByPosition(lastItemPosition - 1)?.findViewById<View>(
                            R.id.category_name
                        ) != null
                    ) {
                        val textView = layoutManagerMainContent?.findViewByPosition(lastItemPosition - 1)
                            ?.findViewById<TextView>(R.id.category_name)

                        if (contextt != null && textView != null) {
                            textView.setTextColor(
                                Common.getColorAccordingToTheme(
                                    contextt!!,
                                    R.attr.blackAndWhiteText
                                )
                            )
                        }

                        textView?.pivotX = 0f
                        textView?.alpha = 0.5f

                        textView?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(300)?.start()
                    }
                }
            } catch (_: Exception) {

            }

            try {
                if (layoutManagerMainContent != null && layoutManagerMainContent?.findViewByPosition(lastItemPosition) != null) {
                    if (layoutManagerMainContent?.findViewByPosition(lastItemPosition)?.findViewById<View>(
                            R.id.category_name
                        ) != null
                    ) {
                        val textView = layoutManagerMainContent?.findViewByPosition(lastItemPosition)
                            ?.findViewById<TextView>(R.id.category_name)

                        if (contextt != null && textView != null) {
                            textView.setTextColor(
                                Common.getColorAccordingToTheme(
                                    contextt!!,
                                    R.attr.blackAndWhiteText
                                )
                            )
                        }

                        textView?.pivotX = 0f
                        textView?.alpha = 1f

                        // 10 dp in pixels: at density 2.0 it is 10 * 2 + 0.5 = 20.5, which becomes
                        // 20 px.
                        val paddingBottom = (10 * scale + 0.5f).toInt()
                        textView?.setPadding(0, 0, 0, paddingBottom)


                        textView?.animate()?.scaleX(1.8f)?.scaleY(1.7f)?.setDuration(300)?.start()
                    }

                    // Set only when the current row's view was found, so a row that is not laid
                    // out yet is zoomed again on its next report.
                    currentlyZoomRecyclerViewIndex = rowIndex


                }
            } catch (_: Exception) {

            }

            try {
                if (layoutManagerMainContent != null && layoutManagerMainContent?.findViewByPosition(lastItemPosition + 1) != null) {
                    if (layoutManagerMainContent?.findViewByPosition(lastItemPosition + 1)?.findViewById<View>(
                            R.id.category_name
                        ) != null
                    ) {
                        val textView = layoutManagerMainContent?.findViewByPosition(lastItemPosition + 1)
                            ?.findViewById<TextView>(R.id.category_name)

                        if (contextt != null && textView != null) {
                            textView.setTextColor(
                                Common.getColorAccordingToTheme(
                                    contextt!!,
                                    R.attr.blackAndWhiteText
                                )
                            )
                        }

                        textView?.pivotX = 0f
                        textView?.alpha = 0.5f
                        // The row above keeps whatever padding it had; only the row below has its
                        // padding reset here.
                        textView?.setPadding(0, 0, 0, 0)


                        textView?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(300)?.start()
                    }
                }
            } catch (_: Exception) {

            }
        }
    }

    /**
     * Enlarges the title of adapter position 0 to 1.2 and grows its bottom padding from 0 to 12 px
     * over 300 ms. A bottom padding of 0 marks the title as not yet enlarged, so repeated calls do
     * nothing.
     */
    fun zoomInCategoriesTitle(index: Int) {
        try {
            val view = layoutManagerMainContent?.findViewByPosition(0)
            val act = view?.findViewById<View>(R.id.category_name)
            if (act != null) {
                val act = layoutManagerMainContent?.findViewByPosition(0)
                    ?.findViewById<TextView>(R.id.category_name)

                // if padding is zero then animation is needed
                if (act != null && act.paddingBottom == 0) {

                    if (contextt != null) {
                        act.setTextColor(Common.getColorAccordingToTheme(contextt!!, R.attr.blackAndWhiteText))
                    }

                    val paddingBottom = act.paddingBottom
                    act.pivotX = 0f
                    act.alpha = 1f

                    act.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).start()

                    // Animate the bottom padding of the title
                    val animator = ValueAnimator.ofInt(0, 12)
                    // The padding values are raw pixels; they are not scaled by density.
                    animator.duration = 300

                    // Set a listener to update the TextView's bottom padding
                    animator.addUpdateListener { animation ->
                        act.setPadding(
                            0,
                            0,
                            0,
                            animation.animatedValue.toString().toInt()
                        )
                    }
                    // Start the animation
                    animator.start()
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Undoes zoomInCategoriesTitle for position 0. It runs only while the bottom padding is above
     * 0, shrinking the scale back to 1 and animating the padding from 12 to 0 px.
     */
    fun zoomOutCategoriesTitle(index: Int) {
        try {
            val view = layoutManagerMainContent?.findViewByPosition(0)
            val act = view?.findViewById<View>(R.id.category_name)
            if (act != null) {
                val act = layoutManagerMainContent?.findViewByPosition(0)
                    ?.findViewById<TextView>(R.id.category_name)


                // if padding > zero then animation is needed
                if (act!!.paddingBottom > 0) {

                    if (contextt != null) {
                        act.setTextColor(Common.getColorAccordingToTheme(contextt!!, R.attr.blackAndWhiteText))
                    }

                    act.pivotX = 0f
                    act.alpha = 1f

                    act.animate().scaleX(1f).scaleY(1f).setDuration(300).start()

                    // Animate the bottom padding of the title
                    val animator = ValueAnimator.ofInt(12, 0)
                    animator.duration = 300

                    // Set a listener to update the TextView's bottom padding
                    animator.addUpdateListener { animation ->
                        act.setPadding(
                            0,
                            0,
                            0,
                            animation.animatedValue.toString().toInt()
                        )
                    }
                    // Start the animation
                    animator.start()
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Resets the first row's title at once to full alpha, no bottom padding and scale 1, so it is
     * not left enlarged when the slider takes focus again.
     */
    private fun hideOverlayMainContentFirstRow() {
        try {
            if (layoutManagerMainContent != null) {
                if (layoutManagerMainContent!!.findViewByPosition(0) != null) {
                    val view = layoutManagerMainContent?.findViewByPosition(0)
                    val act = view?.findViewById<View>(R.id.category_name)
                    if (act != null) {
                        val categoryName =
                            layoutManagerMainContent?.findViewByPosition(0)
                                ?.findViewById<TextView>(R.id.category_name)

                        if (contextt != null) {
                            categoryName?.setTextColor(
                                Common.getColorAccordingToTheme(
                                    contextt!!,
                                    R.attr.blackAndWhiteText
                                )
                            )
                        }

                        categoryName?.pivotX = 0f
                        categoryName?.alpha = 1f

                        categoryName?.setPadding(0, 0, 0, 0)

                        categoryName?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(300)?.start()
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Returns to state 0: the movies tab in the activity header gets its selector background and
     * focus back, and the palette view returns to the theme colour.
     */
    fun screenNo0_dpadUP() {
        try {
            (contextt as DashboardTVActivity).binding?.tabMovies?.setBackgroundResource(R.drawable.selector_header_titles)
            (contextt as DashboardTVActivity).binding?.tabMovies?.requestFocus()
            // The !! throws when there is no binding, so the state would stay unchanged.
            Common.setDefaultThemeBackgroundColor(binding?.posterBGColorPalleteView!!)

            screenNumber = 0
        } catch (e: Exception) {
        }
    }

    /**
     * Returns from the rows to the slider. It restores the cloned header layout, shows the
     * activity's header, logo and profile with a 1 s fade, fades the shadows out over 500 ms,
     * resets the first row title and focuses the slider. screenNumber is decremented rather than
     * set, so callers rely on it being 2 when this runs.
     */
    fun screenNo1_dpadUP() {
        try {
            Common.animationCompleteCallback(binding?.layout)
            constraintSetHeadertitles.applyTo(binding?.layout)
            Common.unBlockFocus(binding?.rvSliderMovies)

            (contextt as DashboardTVActivity).binding?.containerHeader?.visibility = View.VISIBLE
            (contextt as DashboardTVActivity).binding?.ivLogo?.visibility = View.VISIBLE
            (contextt as DashboardTVActivity).binding?.cvProfile?.visibility = View.VISIBLE

            // animation start
            val animatorSetHeader = AnimatorSet()
            animatorSetHeader.playTogether(
                ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.containerHeader,
                    "alpha",
                    0f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.ivLogo,
                    "alpha",
                    0f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.cvProfile,
                    "alpha",
                    0f,
                    1f
                )
            )
            animatorSetHeader.duration = 1000
            animatorSetHeader.start()

            // remove shadow
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding?.viewParentTopShadow, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(binding?.viewParentBottomShadow, "alpha", 1f, 0f)
            )
            animatorSet.duration = 500
            animatorSet.start()

            hideOverlayMainContentFirstRow()

            // Clearing the zoom marker lets the next row report enlarge its title again.
            currentlyZoomRecyclerViewIndex = -1

            binding?.rvSliderMovies?.requestFocus()
            screenNumber--
        } catch (e: Exception) {
        }
    }

    /**
     * Brings the slider back when leaving the lower rows. Passing true forces state 3 and selects
     * row 0 first, so the final decrement leaves state 2. Otherwise the slider returns only when
     * rowIndex equals 1 (favourites row showing) or 2 (not showing), or after the favourites row
     * was removed.
     */
    fun screenNo2_dpadUP(navigatingfromTVSeriesTopMenu: Boolean) {
        try {
            var isPositionChanged = false
            if (navigatingfromTVSeriesTopMenu) {
                screenNumber = 3
                isPositionChanged = true
                binding?.rvMainContent?.setSelectedPosition(0)
            }

            val rowIndex_check = if ((contextt as DashboardTVActivity).isMovieFavoritesRowShowing) 1 else 2
            if (rowIndex == rowIndex_check || isPositionChanged || isFavoritesRowRemoved) {
                // The removal flag is used once and cleared here.
                if (isFavoritesRowRemoved) {
                    isFavoritesRowRemoved = false
                }

                binding?.rvSliderMovies?.visibility = View.VISIBLE

                binding?.rvSliderMovies?.let {
                    // The slider slides down from -40 px to its place over 300 ms as it becomes
                    // visible.
                    val animator =
                        ObjectAnimator.ofFloat(
                            it,
                            "translationY",
                            -40f,
                            0f
                        ) // Animates translationY from -40 to 0
                    animator.duration = 300

                    // Start the animation
                    animator.start()
                }

                // Reapplies the fragment_movies_2 constraints used in state 2, undoing
                // constraintSetMainContent2.
                constraintSetMainContent.applyTo(binding?.layout)
                screenNumber--
            }
        } catch (_: Exception) {
        }
    }

    // The category rows, the panel's VOD categories with their movies in the order Settings → Sorting keeps
    private fun loadMovieCategoryRows() {
        // The sort flag is cleared before reading, so applyChangesMadeElsewhere does not reload
        // again for the same change.
        AppConst.shouldNotifyMoviesSectionForSorting = false
        val db = (contextt as DashboardTVActivity).liveStreamDBHandler
        // The sort setting is read once and used for every category.
        val sort = Common.getVODSubCatSort(contextt)
        movieCategoryList = db?.getAllMovieCategories() ?: ArrayList()
        for (category in movieCategoryList) {
            val movies = db?.getStreamsWithCategoryIdSorted("movie", category.liveStreamCategoryID, sort)
            // Categories without movies are skipped, so currentIndexPosition counts only the kept
            // rows: with categories A (empty), B and C, B gets 0 and C gets 1.
            if (movies.isNullOrEmpty()) continue
            val mmc = MoviesModelClass()
            mmc.currentIndexPosition = finalMoviesList.size
            mmc.liveStreamCategoryID = category.liveStreamCategoryID
            mmc.liveStreamCategoryName = category.liveStreamCategoryName
            mmc.moviesList = movies
            finalMoviesList.add(mmc)
        }
    }

    /** Back on screen: a new sort order reloads the rows; favourites changed elsewhere (Home, Movie info) update them. */
    private fun applyChangesMadeElsewhere() {
        // A sort change takes priority. The adapter is detached and dropped before the full
        // reload, so onResume does not apply other changes to the old rows. When both flags are
        // set, the favourites flag is left for a later resume.
        if (AppConst.shouldNotifyMoviesSectionForSorting) {
            binding?.rvMainContent?.adapter = null
            movieCategoriesAdapter = null
            mainContentRecyclerView()
        } else if (AppConst.shouldCheckFavoriteStatusInMovies) {
            AppConst.shouldCheckFavoriteStatusInMovies = false
            // The stream IDs are copied before the shared list is cleared, because the launched
            // coroutine uses them only after this method returns.
            updateMoviesAdapterAfterResume(AppConst.moviesCategoryIDToNotify, ArrayList(AppConst.moviesStreamIDsToNotify))
            AppConst.moviesStreamIDsToNotify.clear()
        }
    }
}
