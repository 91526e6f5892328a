/*
 * Builds the dashboard's sections as pages of a ViewPager2 with swiping turned off, so in this
 * code only the top-menu tab clicks change the page, and shows a profile overlay above it.
 * onCreate loads the parental-lock list and the recent movie and series poster lists into AppConst
 * before building the pages. onResume reads and then clears AppConst flags that other screens set
 * while this one was hidden, and refreshes Home, Live and Series from them. The section fragments
 * call back into the public methods here. These forward to the section concerned or, when that
 * section isn't built yet, record the change in AppConst for it to pick up later.
 */
package com.galvalio.smartersprolive.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galvalio.smartersprolive.adapter.DashboardTVAdapter
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.callback.OnBackClickListenerFromDialog
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.databinding.ActivityDashboardTvBinding
import com.galvalio.smartersprolive.fragment.HomeFragment
import com.galvalio.smartersprolive.fragment.MoviesFragment
import com.galvalio.smartersprolive.fragment.LiveFragment
import com.galvalio.smartersprolive.fragment.MasterSearchFragment
import com.galvalio.smartersprolive.fragment.ProfileFragment
import com.galvalio.smartersprolive.fragment.SeriesFragment
import com.galvalio.smartersprolive.model.AdultBlockContentModel
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.SpeechOrbViewCustom
import com.galvalio.smartersprolive.viewmodel.CustomViewModelClass

/** The app's main screen: a top menu of sections (Home, Live TV, Movies, Series, Search, Profile). */
class DashboardTVActivity : BaseActivity(), OnBackClickListenerFromDialog {

    /**
     * Set in onCreate. Every later use goes through safe calls, so a call made before onCreate
     * does nothing instead of throwing.
     */
    var binding: ActivityDashboardTvBinding? = null
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    var sharedPrefs: SharedPreferences? = null
    var billingSharedPreference: SharedPreferences? = null
    lateinit var viewModelClass: CustomViewModelClass
    private var dashboardTVAdapter: DashboardTVAdapter? = null
    /**
     * The same object is handed to the pager adapter and called directly by the forwarding methods
     * below. That is why onKeyDown and onResume check homeFragment.isAdded before calls that need
     * its views.
     */
    private val homeFragment = HomeFragment()
    /**
     * Main-thread handler for the delayed series details line. Both top-pick loaders remove its
     * pending messages first, so only the most recently focused item's details are ever posted.
     */
    private val handlerTopPicksSeriesInfo = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardTvBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        liveStreamDBHandler = LiveStreamDBHandler(this)
        sharedPrefs = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        billingSharedPreference = getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, Context.MODE_PRIVATE)
        viewModelClass = ViewModelProvider(this)[CustomViewModelClass::class.java]
        // Runs before any section page is attached, so AppConst.adultCategoryIDList is already
        // filled when the pages are built.
        loadLockedCategories()
        // Home's list comes from the database, or is empty when the handler is null. Movies and
        // Series get new lists filtered by type: a Home list of 3 "movies" and 2 "series" entries
        // gives them 3 and 2. Clearing one of these lists leaves Home's list unchanged, although
        // the entries themselves are shared.
        AppConst.homeFragmentPosterList = liveStreamDBHandler?.getRecentMoviesSeriesInfo() ?: ArrayList()
        AppConst.moviesFragmentPosterList = ArrayList(AppConst.homeFragmentPosterList.filter { it.type == "movies" })
        AppConst.seriesFragmentPosterList = ArrayList(AppConst.homeFragmentPosterList.filter { it.type == "series" })
        viewModelClass.loadRecentlyAddedVODList(liveStreamDBHandler)

        // Each addSection reads itemCount before adding its fragment. If itemCount grows by one
        // per fragment, the tabs map to pages in call order: Home 0, Movies 1, Series 2, Live 3,
        // Search 4. onKeyDown's test for currentItem == 0 depends on Home being added first.
        dashboardTVAdapter = DashboardTVAdapter(supportFragmentManager, lifecycle)
        addSection(binding?.tabHome, homeFragment)
        addSection(binding?.tabMovies, moviesFragment)
        addSection(binding?.tabSeries, seriesFragment)
        addSection(binding?.tabLive, liveFragment)
        addSection(binding?.tabSearch, masterSearchFragment)
        // With swiping off, the page changes only through the tab click listeners set in
        // addSection.
        binding?.viewPager2?.isUserInputEnabled = false
        // The adapter is attached after all five sections are added, so the pager sees the full
        // count when it first lays out.
        binding?.viewPager2?.adapter = dashboardTVAdapter
        binding?.ivProfile?.setOnClickListener { showProfileFragment() }
        handleBackPress()
    }

    override fun onResume() {
        super.onResume()
        resumeLive()
        // A one-shot flag: it is cleared before the refresh, so the reload and the two full Home
        // refreshes run once each time another screen sets it.
        if (AppConst.needToCheckAdultBlockStatus) {
            AppConst.needToCheckAdultBlockStatus = false
            loadLockedCategories()
            homeFragment.notifyTopPicksAdapterFull()
            homeFragment.notifyContinueWatchingAdapterFull()
        }
        // If Home isn't added yet, the flag stays set, so a later resume with Home attached still
        // runs the update.
        if (AppConst.shouldNotifyContinueWatchingAdapter && homeFragment.isAdded) {
            AppConst.shouldNotifyContinueWatchingAdapter = false
            homeFragment.updateContinueWatchingAdapter()
        }
        recheckSeriesSection()
    }

    /** A top-menu tab shows its section's page. */
    private fun addSection(tab: View?, fragment: Fragment) {
        // The index is captured before the fragment is added, so each click listener keeps its own
        // section's page rather than the final count. With a null adapter it is 0.
        val position = dashboardTVAdapter?.itemCount ?: 0
        dashboardTVAdapter?.addFragment(fragment)
        tab?.setOnClickListener { binding?.viewPager2?.currentItem = position }
    }

    /** The categories the user locked behind the parental PIN. */
    private fun loadLockedCategories() {
        // The list is cleared first because this runs from both onCreate and onResume, and
        // re-adding would duplicate entries. Only status rows equal to PASSWORD_SET add an entry,
        // one per row. A null handler or result leaves the list empty.
        AppConst.adultCategoryIDList.clear()
        liveStreamDBHandler?.getAllPasswordStatus(Common.getUserID(this))?.forEach {
            if (it.passwordStatus == AppConst.PASSWORD_SET) AppConst.adultCategoryIDList.add(AdultBlockContentModel(it.passwordStatusCategoryId))
        }
    }

    // Through the dispatcher, which on Android 13+ takes Back from the window's OnBackInvokedCallback itself.
    private fun handleBackPress() {
        // This activity is passed as the lifecycle owner, so the callback is active only while the
        // activity is started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressed()
            }
        })
    }

    /**
     * Back first closes the profile overlay if it is showing. Otherwise it dims the screen with
     * viewDialogShadow and opens the exit dialog, with this activity as the listener for the
     * dialog's buttons.
     */
    fun backPressed() {
        if (binding?.profileFragmentContainer?.visibility == View.VISIBLE) {
            hideProfileFragment()
            return
        }
        binding?.viewDialogShadow?.visibility = View.VISIBLE
        Common.showAppExitDialog(this, this)
    }

    override fun onPositiveButtonClickedFromDialog() {
        // Confirming exit closes this activity and those below it in the same task.
        finishAffinity()
    }

    override fun onCancelButtonClickedFromDialog() {
        // Cancelling only removes the dim shade; the page and focus stay as they were.
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    /**
     * The key is offered in turn, and the first handler that returns true consumes it. The visible
     * profile overlay goes first and may take any key, Back included. Home is asked only while
     * page 0 is current; Movies, Series and Search only while resumed. Back is never offered to
     * the sections, so it falls through to the default handling and from there to backPressed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (binding?.profileFragmentContainer?.visibility == View.VISIBLE && profileFragment?.onKeyDown(keyCode, event, currentFocus) == true) return true
        if (binding?.viewPager2?.currentItem == 0 && homeFragment.isAdded && keyCode != KeyEvent.KEYCODE_BACK) {
            if (homeFragment.onKeyDown(keyCode, event)) return true
        }
        if (moviesFragment.isResumed && keyCode != KeyEvent.KEYCODE_BACK && moviesFragment.onKeyDown(keyCode, event)) return true
        if (seriesFragment.isResumed && keyCode != KeyEvent.KEYCODE_BACK && seriesFragment.onKeyDown(keyCode, event)) return true
        if (masterSearchFragment.isResumed && keyCode != KeyEvent.KEYCODE_BACK && masterSearchFragment.onKeyDown(keyCode, event)) return true
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Focus goes back to the profile icon, the control that opened the overlay, so the remote's
     * focus is not left on a hidden view.
     */
    fun hideProfileFragment() {
        binding?.profileFragmentContainer?.visibility = View.GONE
        binding?.viewFullShadow?.visibility = View.GONE
        binding?.ivProfile?.requestFocus()
    }

    /**
     * If both Movies and Series report resumed, Movies wins. Any other case, including Live or
     * Search showing, goes to Home.
     */
    fun onReceiveRowIndex(index: Int) = when {
        moviesFragment.isResumed -> moviesFragment.onReceiveRowIndex(index)
        seriesFragment.isResumed -> seriesFragment.onReceiveRowIndex(index)
        else -> homeFragment.onReceiveRowIndex(index)
    }

    /** Shows the focused top pick's name, genre, year and duration over its backdrop. */
    fun loadTopPicksMovieInfo(index: Int, name: String?, streamID: String?, isStreamBlocked: Boolean) {
        // A series post still pending would otherwise overwrite this movie's details 500 ms later.
        // A stream that isn't in Home's poster list changes nothing.
        handlerTopPicksSeriesInfo.removeCallbacksAndMessages(null)
        val info = AppConst.homeFragmentPosterList.firstOrNull { it.streamID == streamID } ?: return
        // A blocked stream gets an empty backdrop, and missing fields become empty strings.
        homeFragment.loadTopPicksMovieInfo(name, info.genre ?: "", info.releaseDate ?: "", info.duration ?: "",
            if (isStreamBlocked) "" else info.backdropPath ?: "")
    }

    fun loadTopPicksSeriesInfo(index: Int, name: String?, streamID: String?, backdropPath: String?, isStreamBlocked: Boolean) {
        // info may be null here. The name and backdrop still show, and the delayed details get an
        // empty release date and no season text.
        val info = AppConst.homeFragmentPosterList.firstOrNull { it.streamID == streamID }
        homeFragment.loadTopPicksSeriesInfoPosterAndName(name, if (isStreamBlocked) "" else backdropPath ?: "")
        // For example, 4 seasons gives "4 Seasons", while 0 or a missing entry gives "".
        val seasons = info?.seasons ?: 0
        // after the name, which Home shows 500 ms later with the details line cleared
        handlerTopPicksSeriesInfo.removeCallbacksAndMessages(null)
        // If focus moves within 500 ms, the next loadTopPicks call removes this post before it
        // runs.
        handlerTopPicksSeriesInfo.postDelayed({
            homeFragment.loadTopPicksSeriesInfo(info?.releaseDate ?: "", if (seasons > 0) "$seasons Seasons" else "")
        }, 500)
    }

    fun removeContinueWatchingSection() = homeFragment.removeContinueWatchingSection()

    fun setFocusOnContinueWatchingRecyclerview() = homeFragment.setFocusOnContinueWatchingRecyclerview()

    fun notifyItemRemoveFromContinueWatchingAdapter(position: Int) = homeFragment.notifyItemRemoveFromContinueWatchingAdapter(position)

    /**
     * Home's top picks are matched by the stream ID as text; its continue-watching row, in the
     * method below, is matched by the Int ID.
     */
    fun notifyTopPicksAdapter(streamID: String) = homeFragment.notifySubAdapterAtPosition(streamID)

    fun notifyContinueWatchingAdapterFavorites(streamID: Int) = homeFragment.notifyContinueWatchingAdapterFavoritesItem(streamID)

    /** A favourite changed on Home: the Movies section rechecks that movie when it shows. */
    fun updateMovieAdapterFromTopPicks(categoryID: String?, streamID: Int) = noteMovieFavourite(categoryID, streamID)

    /**
     * As with a change made on Home, the change is only recorded for Movies here and is not sent
     * to MoviesFragment directly, even when Movies is built.
     */
    fun updateMovieAdapterFromMasterSearch(categoryID: String?, streamID: Int) = noteMovieFavourite(categoryID, streamID)

    /**
     * When the Series view exists, the change goes straight to it. Otherwise it is recorded in
     * AppConst, and recheckSeriesSection applies it on the next resume.
     */
    fun updateSeriesAdapterFromTopPicks(categoryID: String?, streamID: Int) =
        if (seriesFragment.view != null) seriesFragment.updateSeriesAdapterFromTopPicks(categoryID, streamID) else noteSeriesFavourite(categoryID, streamID)

    /**
     * The direct path passes no category or stream ID; only the recorded path keeps them.
     */
    fun updateSeriesAdapterFromMasterSearch(categoryID: String?, streamID: Int) =
        if (seriesFragment.view != null) seriesFragment.updateSeriesAdapterFromMasterSearch() else noteSeriesFavourite(categoryID, streamID)

    /**
     * Records pending work for Movies. It sets the flag and stores the category, with null stored
     * as "" and each call replacing the previous one. The stream ID is added as text only once:
     * calls for 42, 42 and then 7 leave ["42", "7"].
     */
    private fun noteMovieFavourite(categoryID: String?, streamID: Int) {
        AppConst.shouldCheckFavoriteStatusInMovies = true
        AppConst.moviesCategoryIDToNotify = categoryID ?: ""
        if (!AppConst.moviesStreamIDsToNotify.contains(streamID.toString())) AppConst.moviesStreamIDsToNotify.add(streamID.toString())
    }

    /**
     * The same bookkeeping for Series. recheckSeriesSection consumes the flag and the ID list and
     * clears them, but it leaves seriesCategoryIDToNotify as it is.
     */
    private fun noteSeriesFavourite(categoryID: String?, streamID: Int) {
        AppConst.shouldCheckFavoriteStatusInSeries = true
        AppConst.seriesCategoryIDToNotify = categoryID ?: ""
        if (!AppConst.seriesStreamIDsToNotify.contains(streamID.toString())) AppConst.seriesStreamIDsToNotify.add(streamID.toString())
    }

    // Profile, opened from the top bar's profile icon
    private var profileFragment: ProfileFragment? = null

    /**
     * Each call makes a new ProfileFragment that replaces any earlier one in the container.
     * commitNow runs the transaction at once, so the fragment is attached before the container
     * becomes visible. profileFragment always holds the latest one, for onKeyDown.
     */
    fun showProfileFragment() {
        val fragment = ProfileFragment()
        profileFragment = fragment
        supportFragmentManager.beginTransaction().replace(R.id.profileFragmentContainer, fragment).commitNow()
        binding?.viewFullShadow?.visibility = View.VISIBLE
        binding?.profileFragmentContainer?.visibility = View.VISIBLE
    }

    /** Asks before downloading the playlist again; Import then reopens the Dashboard. */
    fun showRefreshAllContentDialog() {
        // Cancel only closes the dialog. OK starts Import and finishes this dashboard, so it is no
        // longer on the back stack.
        AlertDialog.Builder(this)
            .setMessage(R.string.refresh_all_content)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                startActivity(Intent(this, ImportDataActivity::class.java))
                finish()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    // Movies section
    private val moviesFragment = MoviesFragment()
    var isMovieFavoritesRowShowing = false
    var isLoadingMoviesContent = true
    // Series section
    private val seriesFragment = SeriesFragment()
    var isSeriesFavoritesRowShowing = false
    var isLoadingSeriesContent = true

    /** A section has shown its content: the dashboard's loading shimmer goes. */
    fun isFragmentLoadedCompletely(status: String) {
        // Any status other than exactly "done" is ignored. The first "done" hides the shimmer, and
        // later ones change nothing visible.
        if (status != "done") return
        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.visibility = View.GONE
    }

    fun checkProfileFragmentIsOpen() {
        // Does nothing when the overlay is already hidden.
        if (binding?.profileFragmentContainer?.visibility == View.VISIBLE) hideProfileFragment()
    }

    fun notifyTopPicksAdapterAfterResume(streamIDs: ArrayList<String>) = homeFragment.notifySubAdapterAtPositionAfterResume(streamIDs)

    fun notifyContinueWatchingAdapterAfterResume(streamIDs: ArrayList<String>) =
        homeFragment.notifyContinueWatchingAtPositionAfterResume(streamIDs)

    fun notifyMoviesRowWithCategoryID(categoryID: String) = moviesFragment.notifyRowWithCategoryID(categoryID)

    fun notifySubAdapterWithStreamIDAfterResumeMovies(streamIDs: ArrayList<String>) =
        moviesFragment.notifySubAdapterWithStreamIDAfterResume(streamIDs)

    /** A movie became a favourite on a Movies poster: the favourites row and Home's rows follow. */
    fun updateMovieFavoritesInAdapter(categoryID: String?, streamID: Int, calledFrom: String?) {
        // Movies updates its own rows first. Home's top picks, matched by the ID as text, and its
        // continue-watching row, matched by the Int ID, then refresh that item.
        moviesFragment.updateMovieFavoritesInAdapter(calledFrom, categoryID, streamID)
        notifyTopPicksAdapter(streamID.toString())
        notifyContinueWatchingAdapterFavorites(streamID)
    }

    /** A movie stopped being a favourite on a Movies poster: the favourites row (gone when empty) and Home's rows follow. */
    fun removeMovieFavoritesFromAdapter(categoryID: String?, streamID: Int, calledFrom: String, position: Int) {
        moviesFragment.removeMovieFavoritesFromAdapter(calledFrom, position, categoryID, streamID)
        notifyTopPicksAdapter(streamID.toString())
        notifyContinueWatchingAdapterFavorites(streamID)
    }

    fun notifySeriesRowWithCategoryID(categoryID: String) = seriesFragment.notifyRowWithCategoryID(categoryID)

    fun notifyFavoriteRowTitleSeries(size: Int) = seriesFragment.notifyFavoriteRowTitle(size)

    fun notifySubAdapterWithStreamIDAfterResumeSeries(streamIDList: ArrayList<String>) = seriesFragment.notifySubAdapterWithStreamIDAfterResume(streamIDList)

    /** A series became a favourite (or its last one went) on a Series poster: the favourites row and Home's rows follow. */
    fun updateSeriesFavoritesInAdapter(categoryID: String?, streamID: Int, calledFrom: String) {
        seriesFragment.updateSeriesFavoritesInAdapter(calledFrom, categoryID, streamID)
        notifyTopPicksAdapter(streamID.toString())
        notifyContinueWatchingAdapterFavorites(streamID)
    }

    /** A series stopped being a favourite on a category row's poster: the favourites row (gone when empty) and Home's rows follow. */
    fun removeSeriesFavoritesFromAdapter(categoryID: String?, streamID: Int, calledFrom: String, position: Int) {
        seriesFragment.removeSeriesFavoritesFromAdapter(calledFrom, position, categoryID, streamID)
        notifyTopPicksAdapter(streamID.toString())
        notifyContinueWatchingAdapterFavorites(streamID)
    }

    fun resetFocusOnFavoritesRowRemovalSeries() = seriesFragment.resetFocus()

    /** A focused slider item enlarges the first row's title of the section showing it. */
    fun zoomInCategoriesTitle(index: Int) {
        // The two checks are independent. When neither section is resumed, nothing happens.
        if (moviesFragment.isResumed) moviesFragment.zoomInCategoriesTitle(index)
        if (seriesFragment.isResumed) seriesFragment.zoomInCategoriesTitle(index)
    }

    /** Back from Settings or Series info: the Series section takes a new sorting or changed favourites. */
    private fun recheckSeriesSection() {
        // Both flags and the ID list are copied, then cleared before the view check, so they are
        // consumed even when Series isn't built yet. The list is copied because clear() would
        // otherwise empty the list that is passed on. When both flags were set, only the full
        // reload runs.
        val sortingChanged = AppConst.shouldNotifySeriesSectionForSorting
        val favouritesChanged = AppConst.shouldCheckFavoriteStatusInSeries
        val streamIDs = ArrayList(AppConst.seriesStreamIDsToNotify)
        AppConst.shouldNotifySeriesSectionForSorting = false
        AppConst.shouldCheckFavoriteStatusInSeries = false
        AppConst.seriesStreamIDsToNotify.clear()
        if (seriesFragment.view == null) return // made later, it reads everything afresh
        if (sortingChanged) seriesFragment.mainContentRecyclerView()
        else if (favouritesChanged) seriesFragment.updateSeriesAdapterAfterResume(AppConst.seriesCategoryIDToNotify, streamIDs)
    }
    // Live TV (LiveFragment): categories, channels, the small player and EPG window, favourites, history
    private val liveFragment = LiveFragment()
    var selectedLiveCategoryID: String? = null
    var selectedChannelStreamID: String? = null
    var isPlayerInFullScreen = false
    private var focusedCategoryIndex = 0
    private var focusedChannelIndex = 0

    /** Back from the full-screen player: the recently watched count may have changed. */
    private fun resumeLive() {
        // Reset on every resume, the first one included.
        isPlayerInFullScreen = false
        // The flag is cleared before the refresh, so the category count is redrawn once for each
        // time another screen sets it.
        if (AppConst.shouldNotifyLiveCategoriesAdapterForChannelHistory) {
            AppConst.shouldNotifyLiveCategoriesAdapterForChannelHistory = false
            notifyLeftSideCategoriesAdapter(2)
        }
    }

    fun setSelectedCategoryID(categoryID: String) {
        selectedLiveCategoryID = categoryID
    }

    fun setCurrentlyFocusedCategoryIndex(position: Int) {
        focusedCategoryIndex = position
    }

    fun setCurrentlyFocusedChannelIndex(position: Int) {
        focusedChannelIndex = position
    }

    /**
     * Answers as text: "false" while Live is still loading channels, otherwise "true".
     */
    fun isChannelsRecycelerviewLoadedCompletely(): String = if (liveFragment.isLoadingChannels) "false" else "true"

    fun loadLiveCategoryData(categoryID: String) = liveFragment.loadCategory(categoryID)

    fun handleLiveChannelClick(position: Int, channel: LiveStreamsDBModel?) = liveFragment.playChannel(channel)

    /** Shows the category row's count again (1: Favourites, 2: Recently watched). */
    fun notifyLeftSideCategoriesAdapter(position: Int) {
        liveFragment.notifyCategory(position)
    }

    fun notifyLiveTVChannelsAdapterForAllFavoritesRemoved() = liveFragment.allFavouritesRemoved()

    fun updateFavoriteIconSmallWindow(tag: String) = liveFragment.updateFavoriteIcon(tag)

    fun updateCurrentChannelStatusInLiveFragmentSmallEPGWindow(channel: LiveStreamsDBModel?) = liveFragment.showChannel(channel)

    fun fetchSingleChannelEPGFromDB(epgChannelID: String) = liveFragment.showProgrammes(epgChannelID)

    fun noChannelFound() = liveFragment.showNoChannelFound(true)

    fun hideNoChannelFound() = liveFragment.showNoChannelFound(false)

    fun noCategoryFound() = liveFragment.showNoCategoryFound(true)

    fun hideNoCategoryFound() = liveFragment.showNoCategoryFound(false)

    // Master search
    private val masterSearchFragment = MasterSearchFragment()

    /** Voice search: the device's speech recogniser listens once and what it heard becomes the search text. */
    fun initializeSpeechRecognizer(etSearch: EditText, searchOrb: SpeechOrbViewCustom) {
        // Without a recognition service, a toast is shown and the orb is never activated.
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            Common.showToast(this, "Action not supported")
            return
        }
        // A new recognizer is made on each call. Both the result and the error paths destroy it
        // and deactivate the orb, so each call listens exactly once.
        val recognizer = SpeechRecognizer.createSpeechRecognizer(this)
        recognizer.setRecognitionListener(object : RecognitionListener {
            override fun onResults(results: Bundle?) {
                // Only the first hypothesis in the results list is used. No results leaves the
                // search text unchanged.
                results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.let { etSearch.setText(it) }
                recognizer.destroy()
                searchOrb.isActivated = false
            }
            override fun onError(error: Int) {
                recognizer.destroy()
                searchOrb.isActivated = false
            }
            override fun onReadyForSpeech(params: Bundle?) {}
            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onEndOfSpeech() {}
            override fun onPartialResults(partialResults: Bundle?) {}
            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
        // The orb is lit before listening starts. The free-form language model is used because the
        // search text is arbitrary words rather than commands.
        searchOrb.isActivated = true
        recognizer.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM))
    }
}
