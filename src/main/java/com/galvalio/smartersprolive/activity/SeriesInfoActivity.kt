/*
 * Shows the detail page of one series on a D-pad driven screen. loadIntentsData fills the header
 * from the launching intent, SeriesPresenter is asked for the seasons and episodes, and
 * getSeriesEpisodeInfo parses that reply into season records and one flat episode list.
 * set_episode_data then picks the season and episode the Watch Now button targets from the
 * recent-watch table, builds that season's episode list with watch percentages, publishes the
 * lists through Common and creates the episodes adapter. After that, SearchTVShowsPresenter looks
 * the title up and loads the cast, and startMovieTitleMarquee ends the loading state and loads
 * related series. screenNumber records how far down the page focus has moved, and the D-pad
 * handlers swap among four cached ConstraintSets and block or unblock focus to match. onCreate
 * must read the intent and the saved login before sending the request, because the parser and the
 * request use seriesID, cover, title, categoryID, userName and password.
 */
package com.galvalio.smartersprolive.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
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
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.adapter.CastAndCrewAdapter
import com.galvalio.smartersprolive.adapter.RelatedSeriesAdapter
import com.galvalio.smartersprolive.adapter.SeriesEpisodesAdapter
import com.galvalio.smartersprolive.adapter.SeriesSeasonsAdapter
import com.galvalio.smartersprolive.callback.GetEpisdoeDetailsCallback
import com.galvalio.smartersprolive.callback.SearchTMDBTVShowsCallback
import com.galvalio.smartersprolive.callback.SeasonsDetailCallback
import com.galvalio.smartersprolive.callback.TMDBCastsCallback
import com.galvalio.smartersprolive.callback.TMDBTVShowsInfoCallback
import com.galvalio.smartersprolive.callback.TMDBTrailerCallback
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.databinding.ActivitySeriesInfoBinding
import com.galvalio.smartersprolive.interfaces.SearchTVShowsInterface
import com.galvalio.smartersprolive.interfaces.SeriesInterface
import com.galvalio.smartersprolive.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smartersprolive.model.SeriesDBModel
import com.galvalio.smartersprolive.preference.IjkListPreference
import com.galvalio.smartersprolive.presenter.SearchTVShowsPresenter
import com.galvalio.smartersprolive.presenter.SeriesPresenter
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.FileMediaDataSource
import com.galvalio.smartersprolive.utils.MeasureHelper
import com.galvalio.smartersprolive.utils.SurfaceRenderView
import com.google.gson.JsonElement
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.OnViewHolderSelectedListener
import com.rubensousa.dpadrecyclerview.ParentAlignment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONArray
import org.json.JSONObject

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface,SeriesInterface {
    private var streamType: String? = null
    /**
     * Series id from the "seriesID" extra. It keys the episode request, the favourite check and
     * the recent-watch queries, and it is copied onto every parsed episode.
     */
    internal var seriesID: String? = null
    /**
     * Set to this activity at the start of onCreate. Much of the code dereferences it with !!, so
     * it must not be read before onCreate has run.
     */
    internal var context: Context? = null
    /**
     * Created in onCreate and queried for the favourite state, recent-watch rows and related
     * series. Several of these calls end in !!, so those paths need it set.
     */
    internal var liveStreamDBHandler: LiveStreamDBHandler? = null
    /**
     * Rating text from the "rating" extra. A single character such as "8" is shown as "8.0".
     */
    private var seriesRating: String? = null
    /**
     * Backdrop image URL. It starts as the "backdrop" extra and is replaced by a random entry of
     * info.backdrop_path when the episode reply carries one. getTVShowCasts passes it with !!, so
     * when neither source gives one, the cast list is not built.
     */
    private var backdrop: String? = null
    /**
     * unad, una, uk and ukd are filled by initVerificationParams and compared in the Watch Now
     * click handler. When uk differs from ukd, una differs from unad and the day-count check
     * passes, rq is set to false.
     */
    private var unad: String? = null
    private var una: String? = null
    private var uk: String? = null
    private var ukd: String? = null
    /**
     * View binding inflated in onCreate; every view in this class is reached through it.
     */
    var binding: ActivitySeriesInfoBinding? = null

    /**
     * Created in initializeSeriesSeasonsRequest. Once the episode reply has been handled, it looks
     * the title up and then fetches the cast for the matched id.
     */
    private var searchTVShowsPresenter: SearchTVShowsPresenter? = null

    private var indexPosition: String? = null


    /**
     * The info.backdrop_path array from the last episode reply, kept so that a random entry can be
     * chosen as the backdrop.
     */
    private var jsonArrayBackdrop: JSONArray? = null

    /**
     * Category of the series from the intent. It filters the related-series query, goes into the
     * favourite check, is set on each parsed episode and is read with !! when the favourite button
     * is clicked.
     */
    internal var categoryID: String? = null

    /**
     * Series number from the "num" extra, set on each parsed episode as its series number.
     */
    internal var num: String? = null

    private var youtubeTrailer: String? = null

    private var plot: String? = null

    private var lastModified: String? = null

    private var genre: String? = null

    private var cast: String? = null


    /**
     * Director from the intent. getSeriesEpisodeInfo replaces it from the reply's info block only
     * when it is empty or "N/A".
     */
    private var director: String? = null

    /**
     * Poster URL from the "cover" extra. It is also set as the image and main series image of
     * every parsed episode, so it must be read before the episode reply is parsed.
     */
    private var cover: String? = null

    /**
     * Release date from the intent. It is replaced from info.releaseDate under the same
     * empty-or-"N/A" rule as the director.
     */
    private var releaseDate: String? = null

    /**
     * df and fr both use the "yyyy/MM/dd HH:mm:ss" pattern in Locale.US, so a formatted string
     * parses back with the same pattern whatever the device locale. The click handler formats with
     * each of them, and df() parses with fr.
     */
    private var df: DateFormat? = null

    private var fr: SimpleDateFormat? = null

    /**
     * Time at which initVerificationParams ran. The click handler measures the days from install
     * up to this moment, not up to the click.
     */
    private var dt: Date? = null

    /**
     * zoom_in_4 and zoom_out_4 are loaded in onCreate and played on section titles as focus enters
     * or leaves a section.
     */
    private var zoom_in_4: Animation? = null

    /**
     * fmw and elv are set in initVerificationParams and handed only to the SeriesEpisodesAdapter
     * constructor.
     */
    private var fmw: String? = null

    private var elv: String? = null

    private var zoom_out_4: Animation? = null

    /**
     * Four layouts of layout2. The main one is cloned from the inflated view in onCreate and the
     * other three from their own layout resources. The D-pad handlers apply one of them to switch
     * between the button-row view and the episodes, cast and related-series views.
     */
    private var constraintSetMain = ConstraintSet()
    private var constraintSetEpisodes = ConstraintSet()
    private var constraintSetCastAndCrew = ConstraintSet()
    private var constraintSetRelatedMovies = ConstraintSet()

    /**
     * Time of the last accepted D-pad press, shared by all four directions. onKeyDown drops
     * presses that arrive within DpadPauseTime (up, down) or DpadPauseTimeLeftRight (left, right)
     * milliseconds of it.
     */
    private var DPADLastPressTimeVOD: Long = 0
    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight = 150
    /**
     * Becomes true in startMovieTitleMarquee. Until then, onKeyDown consumes every key and the
     * Watch Now click does nothing.
     */
    private var isAllInfoLoaded = false

    private var containerExtension: String? = null
    internal var title: String? = null
    /**
     * Depth of focus on the page: 0 is the button row, and higher numbers are lower sections.
     * backPressed, onKeyDown and onResume branch on it. The screenNo handlers change it by one, or
     * by more when a section without an adapter is skipped.
     */
    private var screenNumber: Int = 0
    private var videoQualityList = ArrayList<String>()
    private var audioChannelList = ArrayList<String>()
    /**
     * Episodes of season FirstSeasonNumber in reply order, each with elapsed time and watched
     * percentage filled from the recent-watch table. set_episode_data and updateSeason clear and
     * rebuild it, and it is published as Common.currentSeasonEpisodeList.
     */
    internal val singleSeasonEpisodes = ArrayList<GetEpisdoeDetailsCallback>()
    /**
     * Every episode of every season, appended by episodeSetFromJson in reply order and cleared
     * before each parse.
     */
    private val episdoeDetailsCallbacksList = ArrayList<GetEpisdoeDetailsCallback>()
    /**
     * Index in seasonsArray to select in the seasons popup. setSeasonsAdapter finds it from
     * FirstSeasonNumber, and dismissPopupWindow stores the one the user chose.
     */
    private var currentlySelectedSeasonIndex: Int = 0

    /**
     * Season records parsed from the reply's seasons field. They are published through
     * Common.setSeasonsList only when the list is non-empty.
     */
    private val seasonsDetailCallbacks1 = ArrayList<SeasonsDetailCallback>()
    /**
     * set_episode_data assigns episdoeDetailsCallbacksList itself here, not a copy. Both names
     * therefore refer to one list, and clearing that list before a new parse empties this one too.
     */
    internal var episdoeDetailsCallbacksListRefined = ArrayList<GetEpisdoeDetailsCallback>()
    private var adapterEpisodes: SeriesEpisodesAdapter? = null
    private var layoutManagerEpisodes: RecyclerView.LayoutManager? = null
    /**
     * Login preferences: the user name, the password and the currently playing video and season
     * are read from it.
     */
    internal var loginPreferencesSharedPref: SharedPreferences? = null
    /**
     * Preferences that Common.getBillingP reads when the billing gate in the Watch Now handler is
     * on.
     */
    private var loginPreferencesSharedPref_billing_p: SharedPreferences? = null
    /**
     * Built only in setSeasonsAdapter, that is, when the seasons popup first opens. onResume tests
     * it to choose between reloading a season and requesting every episode again.
     */
    private var adapterSeasons: SeriesSeasonsAdapter? = null
    private var layoutManagerSeasons: RecyclerView.LayoutManager? = null
    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    private var layoutManagerCastAndCrew: RecyclerView.LayoutManager? = null
    /**
     * Related series loaded from the database on an IO thread by fetchRelatedSeries and then given
     * to adapterRelatedSeries.
     */
    internal var relatedSeriesList = ArrayList<SeriesDBModel>()
    var adapterRelatedSeries: RelatedSeriesAdapter? = null
    private var layoutManagerRelatedMovies: RecyclerView.LayoutManager? = null
    /**
     * Seasons popup. showSeasonsPopup makes a new one each time, and dismissPopupWindow closes the
     * current one.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Distinct season numbers in the order their first episode appears in the reply. For example,
     * episodes of seasons 1, 1, 2, 1, 3 give [1, 2, 3].
     */
    private val seasonsArray = ArrayList<Int>()
    private var seriesPresenter: SeriesPresenter? = null
    /**
     * Season whose episodes are listed and shown on the seasons button. set_episode_data starts it
     * at the first episode's season and moves it to the season of the last watched episode;
     * updateSeason sets it to the chosen season.
     */
    internal var FirstSeasonNumber = 0
    /**
     * Overwritten with every non-empty cover and cover_big while seasons are parsed, so it ends as
     * the last one read.
     */
    private var episodeCover = ""
    private val series_cover = ""


    /**
     * Episode the Watch Now button plays. It is the last watched episode when the series has
     * recent-watch history, otherwise the first episode of the shown season. set_episode_data and
     * updateSeason set it.
     */
    internal var play_resume_button_episodeID = 0
    internal var play_resume_button_seasonNumber = 0
    internal var play_resume_button_containerExtension = ""
    internal var play_resume_button_episodeName = ""
    internal var play_resume_button_streamIcon = ""
    /**
     * Elapsed position of that episode in milliseconds, as stored in the recent-watch table.
     */
    internal var play_resume_button_seek_time = 0
    private var hideCastsSection = false
    private var userName: String = ""
    private var password: String = ""
    /**
     * True from onCreate until the first onResume, which only clears it. The refresh logic in
     * onResume therefore runs only when the user returns to this activity.
     */
    private var isOnCreateCalled = false
    /**
     * Passed to SeriesEpisodesAdapter when the adapter is built, and read before each Watch Now
     * playback. Once the click check sets it to false, nothing sets it back to true, and an
     * adapter already built keeps the value it was given.
     */
    private var rq = true

    /**
     * Back on the button row closes the activity. From any lower section, it restores the main
     * layout and focus through screenNo1_dpadUP and then sets screenNumber to 0, because that
     * handler only decrements by one.
     */
    private fun backPressed() {

            try {

                if (screenNumber == 0) {
                    finish()
                } else if (screenNumber > 0) {
                    screenNo1_dpadUP()
                    screenNumber = 0
                }
            } catch (e: Exception) {
            }

        }




    /**
     * SeriesInterface callback for the episode request. The reply is read as a JSON object with
     * info, seasons and episodes, and each part is parsed in its own try block so that a malformed
     * part leaves the others usable. Whatever was parsed, set_episode_data then builds the lists
     * and the title lookup starts, even when result is null.
     */
    override fun getSeriesEpisodeInfo(result: JsonElement?) {
        if (result != null) {
            try {
                // A reply that is an empty JSON array skips all parsing and leaves the earlier
                // lists as they are.
                if (result.toString() != "[]") {
                    val `object`: JSONObject? = try {
                        JSONObject(result.toString())
                    } catch (e: Exception) {
                        null
                    }
                    // seasonsString and episodesString only test presence and emptiness. getString
                    // turns an array or object into its JSON text, so an empty one reads "[]".
                    val seasonsString: String? = try {
                        `object`?.getString("seasons")
                    } catch (e: Exception) {
                        null
                    }
                    val episodesString: String? = try {
                        `object`?.getString("episodes")
                    } catch (e: Exception) {
                        null
                    }

                    try {
                        val info = `object`?.getJSONObject("info")

                        try {
                            // getJSONArray throws when backdrop_path is missing or not an array,
                            // which skips the backdrop change and keeps the one from the intent.
                            if (info?.getJSONArray("backdrop_path") != null) {
                                jsonArrayBackdrop =
                                    `object`?.getJSONObject("info")?.getJSONArray("backdrop_path")
                            }
                            if (jsonArrayBackdrop != null && jsonArrayBackdrop?.length()!! > 0) {
                                val random = Random()
                                // Picks a random index in [0, length). With three URLs, nextInt(3)
                                // gives 0, 1 or 2, so the backdrop can differ each time the page
                                // opens.
                                val nextInt = random.nextInt(jsonArrayBackdrop?.length()!!)
                                backdrop = jsonArrayBackdrop?.get(nextInt).toString()
                                val context = this.context
                                if (context != null) {
                                    // The backdrop container is made visible only once a bitmap
                                    // arrives. Both listener methods return false, so Glide still
                                    // sets the image or the placeholder itself.
                                    Glide.with(context).asBitmap().load(backdrop)
                                        .placeholder(R.drawable.shape_default_theme_color_bg)
                                        .apply(RequestOptions().centerCrop())
                                        .listener(object : RequestListener<Bitmap> {
                                            override fun onLoadFailed(
                                                e: GlideException?,
                                                model: Any?,
                                                target: Target<Bitmap?>,
                                                isFirstResource: Boolean
                                            ): Boolean {
                                                return false
                                            }

                                            override fun onResourceReady(
                                                resource: Bitmap,
                                                model: Any,
                                                target: Target<Bitmap?>?,
                                                dataSource: DataSource,
                                                isFirstResource: Boolean
                                            ): Boolean {
                                                binding!!.lltBackdrop.visibility = View.VISIBLE
                                                return false
                                            }
                                        })
                                        .into(binding?.ivMovieBackdrop!!)
                                }
                            }
                        } catch (e: Exception) {
                        }

                        // Only fill in the release date from the info when none is known yet
                        try {
                            // getString throws when the key is missing, which leaves the intent
                            // value in place. When the intent had no "releaseDate" extra,
                            // releaseDate is null and the !! check throws into the catch, so the
                            // reply's date is not shown either.
                            if (info?.getString("releaseDate") != null) {
                                if (releaseDate!!.isEmpty() || releaseDate == "N/A") {
                                    releaseDate = info.getString("releaseDate")
                                    if (releaseDate!!.isEmpty()) {
                                        releaseDate = ""
                                    }
                                    binding?.tvMovieReleaseDate?.text = releaseDate
                                    binding?.tvMovieReleaseDate?.visibility = View.VISIBLE
                                }
                            }
                        } catch (e: Exception) {
                        }

                        try {
                            // Same rule as the release date: the reply's director is used only
                            // when the intent gave none or "N/A". The visibility of the title
                            // label set in loadIntentsData is not changed here.
                            if (info?.getString("director") != null) {
                                if (director!!.isEmpty() || director == "N/A") {
                                    director = info.getString("director")
                                    if (director!!.isEmpty()) {
                                        director = ""
                                    }
                                    binding?.tvMovieDirector?.text = director
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Exception) {
                    }

                    // Seasons may come either as an array or as an object keyed by season number
                    if (seasonsString != null && seasonsString != "[]") {
                        // Both forms are tried in turn. For an array, the array pass fills
                        // seasonsDetailCallbacks1, and the object pass throws at getJSONObject
                        // before it can clear the list. For an object, the array pass throws
                        // first, and the object pass clears and fills the list. Entries that are
                        // not objects are skipped.
                        try {
                            val jsonArray = `object`?.getJSONArray("seasons")
                            val length = jsonArray?.length()
                            seasonsDetailCallbacks1.clear()
                            for (i in 0 until length!!) {
                                if (jsonArray!!.get(i) is JSONObject) {
                                    seasonSetFromJson1(jsonArray.get(i) as JSONObject)
                                }
                            }
                        } catch (e: Exception) {
                        }
                        try {
                            val jsonObject = `object`?.getJSONObject("seasons")
                            val iterator = jsonObject?.keys()
                            seasonsDetailCallbacks1.clear()
                            while (iterator?.hasNext()!!) {
                                val key = iterator?.next()
                                if (jsonObject!!.get(key) is JSONObject) {
                                    // seasonSetFromJson2 takes the whole seasons object and the
                                    // key, and it reads the season number from the entry, not from
                                    // the key.
                                    seasonSetFromJson2(jsonObject, key!!)
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                    // Episodes may come either as an array or as an object keyed by season number
                    if (episodesString != null && episodesString != "[]") {
                        // An array of per-season arrays. Each inner array is copied into a new
                        // JSONArray and parsed, appending to episdoeDetailsCallbacksList, so the
                        // episodes of all seasons end up in one list.
                        try {
                            val jsonArray = `object`?.getJSONArray("episodes")
                            val length = jsonArray?.length()
                            episdoeDetailsCallbacksList.clear()
                            for (i in 0 until length!!) {
                                if (jsonArray!!.get(i) is JSONArray) {
                                    val array = JSONArray(jsonArray.get(i).toString())
                                    episodeSetFromJson(array, array.length())
                                }
                            }
                        } catch (e: Exception) {
                        }
                        // The object form, keyed by season, has no try of its own. When episodes
                        // was an array, getJSONObject throws here before the list is cleared, the
                        // outer catch skips the rest of the block, and the episodes from the array
                        // pass stay.
                        val jsonObject = `object`?.getJSONObject("episodes")
                        episdoeDetailsCallbacksList.clear()
                        val iterator = jsonObject?.keys()
                        while (iterator?.hasNext()!!) {
                            val key = iterator!!.next()
                            if (jsonObject!!.get(key) is JSONArray) {
                                val array = JSONArray(jsonObject.get(key).toString())
                                episodeSetFromJson(array, array.length())
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
        }

        // Runs for every reply, including null or empty ones, so the page always leaves the
        // episode stage. It rebuilds the lists from episdoeDetailsCallbacksList.
        set_episode_data()
        if (seasonsArray.isNotEmpty()) {
            // Counts the distinct seasons found among the episodes, not the seasons field. Three
            // seasons give "3 Seasons".
            binding?.tvMovieDuration?.text = seasonsArray.size.toString() + " Seasons"
        }
        // Starts the title lookup. The answer comes back through getTVShowsInfo or onFailed, and
        // each of those paths ends in startMovieTitleMarquee.
        searchTVShowsPresenter?.getTVShowsInfo(title)
    }


    /**
     * Reads the favourite row for this series id, category, type "series" and current user on an
     * IO thread. It then sets the heart icon on the main thread: filled when the query returns any
     * row, outlined when it returns none.
     */
    private fun checkFavoriteStatus() {
        lifecycleScope.launch {
            var favList: ArrayList<*>? = null
            withContext(Dispatchers.IO) {
                favList = liveStreamDBHandler?.checkFavourite(Common.parseIntZero(seriesID), categoryID, "series", Common.getUserID(context))
            }

            if (favList?.size!! > 0) {
                binding?.ivAddToFav?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.add_to_fav_heart,
                        null
                    )
                )
            } else {
                binding?.ivAddToFav?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_add_to_fav,
                        null
                    )
                )
            }
        }
    }

    /**
     * Loads related series for the same category on an IO thread and sets up their
     * DpadRecyclerView on the main thread. Without a category, the header and the list are hidden,
     * yet the query still runs with a null category.
     */
    private fun fetchRelatedSeries() {
        lifecycleScope.launch {
            var fetchCategorized = false

            if (categoryID?.isNotEmpty()!!) {
                fetchCategorized = true
            } else {
                binding?.tvRelatedMovies?.visibility = View.GONE
                binding?.rvRelatedSeries?.visibility = View.GONE
            }

            withContext(Dispatchers.IO) {
                // The cast assumes the handler returns an ArrayList. Each call replaces
                // relatedSeriesList with the list the query returns.
                relatedSeriesList = liveStreamDBHandler?.loadRelatedSeriesHome(
                    if (fetchCategorized) categoryID else null
                ) as ArrayList<SeriesDBModel>
            }

            try {
                // Any failure while building the adapter or configuring the list is swallowed,
                // which leaves the related section empty.
                adapterRelatedSeries = RelatedSeriesAdapter(
                    context!!,
                    relatedSeriesList,
                    lifecycleScope,
                    liveStreamDBHandler,
                    loginPreferencesSharedPref
                )


                binding?.rvRelatedSeries?.let {
                    // No extra space at the start and one screen width at the end, so items just
                    // past the right edge are laid out before they scroll in.
                    it.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                        override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                            return 0
                        }

                        override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                            return resources.displayMetrics.widthPixels
                        }
                    })
                    // Alignment for the selected item. The offset is 35 dp converted to pixels and
                    // rounded by adding 0.5 and truncating: at density 2.0 that is 70.5, so 70 px.
                    // 0.45 is the fraction passed for the list's own size, and the episodes and
                    // cast lists use the same values.
                    val scrollStrategy = ParentAlignment(
                        ParentAlignment.Edge.MIN,
                        (it.context.resources.displayMetrics.density * 35 + 0.5f).toInt(),
                        0.45f,
                        true,
                        false
                    )
                    it.setParentAlignment(scrollStrategy, true)
                    val interpolator = LinearInterpolator()
                    // Leaves the scroll duration to RecyclerView and sets only a linear
                    // interpolator, so scrolls move at an even speed.
                    it.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                        override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                            return RecyclerView.UNDEFINED_DURATION
                        }

                        override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                            return interpolator
                        }
                    })
                    // The list's own size does not depend on its items, so adapter changes do not
                    // force a relayout of the parent.
                    it.setHasFixedSize(true)
                    // Focus may not leave the list through either end, so D-pad left or right on
                    // the first or last item stays in the list. Moving up or down between sections
                    // is left to onKeyDown.
                    it.setFocusOutAllowed(false, false)
                    it.adapter = adapterRelatedSeries
                    it.addOnViewHolderSelectedListener(object : OnViewHolderSelectedListener {
                        override fun onViewHolderSelected(
                            parent: RecyclerView,
                            child: RecyclerView.ViewHolder?,
                            position: Int,
                            subPosition: Int
                        ) {
                        }
                    })
                }
            } catch (_: Exception) {

            }
        }
    }

    /**
     * Both branches route the system back gesture or key to backPressed. API 33 and newer use
     * OnBackInvokedDispatcher; older levels use the AndroidX dispatcher with a callback that is
     * always enabled.
     */
    private fun handleBackPress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                backPressed()
            }
        } else {
            onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        backPressed()
                    }
                })
        }
    }

    /**
     * Fills the values that the Watch Now check and the episodes adapter need. onCreate runs it
     * right after sending the episode request. set_episode_data builds the adapter from these
     * fields when the reply is handled, so they must be set by then.
     */
    private fun initVerificationParams() {
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        unad = Common.ukde(MeasureHelper.pnm())
        dt = Date()
        fmw = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())
        ukd = Common.ukde(FileMediaDataSource.apn())
        uk = Common.getApplicationName(context)
        // una is the running package name and uk the application name from Common. The click check
        // compares them with ukd and unad.
        una = context?.packageName
        elv = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())
    }

    /**
     * Creates both presenters and sends the episode request with the saved credentials. userName
     * and password must already be loaded, as onCreate does before calling this. The reply comes
     * back in getSeriesEpisodeInfo or seriesError.
     */
    private fun initializeSeriesSeasonsRequest() {
        searchTVShowsPresenter = SearchTVShowsPresenter(this, this)
        seriesPresenter = SeriesPresenter(context!!, this)

        seriesPresenter?.getSeriesEpisode(
            userName,
            password,
            seriesID
        )
    }

    /**
     * Copies each known extra into its field and label. An absent extra leaves the field null and
     * the label as the layout defines it, so later code sees null rather than an empty string.
     */
    private fun loadIntentsData() {
        if (intent != null) {
            if (intent.hasExtra("cover")) {
                cover = intent.getStringExtra("cover")
                loadPoster(cover)
            }
            if (intent.hasExtra("num")) {
                num = intent.getStringExtra("num")
            }
            if (intent.hasExtra("name")) {
                title = intent.getStringExtra("name")
                val tv_movie_name = title
                binding?.tvMovieName?.text = tv_movie_name
            }
            if (intent.hasExtra("streamType")) {
                streamType = intent.getStringExtra("streamType")
            }
            if (intent.hasExtra("seriesID")) {
                seriesID = intent.getStringExtra("seriesID")
            }
            if (intent.hasExtra("plot")) {
                plot = intent.getStringExtra("plot")
                if (plot?.isEmpty()!!) plot = ""
                binding?.tvMovieDesc?.text = plot
            }
            if (intent.hasExtra("director")) {
                director = intent.getStringExtra("director")
                // An empty director or genre hides both the value and its title label but keeps
                // their space (INVISIBLE). An empty release date is removed from the layout
                // (GONE).
                if (director?.isEmpty()!!) {
                    binding?.tvMovieDirector?.visibility = View.INVISIBLE
                    binding?.tvMovieDirectorTitle?.visibility = View.INVISIBLE
                } else {
                    binding?.tvMovieDirector?.text = director
                    binding?.tvMovieDirectorTitle?.visibility = View.VISIBLE
                }
            }
            if (intent.hasExtra("genre")) {
                genre = intent.getStringExtra("genre")
                if (genre?.isEmpty()!!) {
                    binding?.tvMovieGenre?.visibility = View.INVISIBLE
                    binding?.tvMovieGenreTitle?.visibility = View.INVISIBLE
                } else {
                    binding?.tvMovieGenre?.text = genre
                    binding?.tvMovieGenreTitle?.visibility = View.VISIBLE
                }
            }
            if (intent.hasExtra("releaseDate")) {
                releaseDate = intent.getStringExtra("releaseDate")
                if (releaseDate?.isEmpty()!!) {
                    binding?.tvMovieReleaseDate?.visibility = View.GONE
                } else {
                    binding?.tvMovieReleaseDate?.text = releaseDate
                }
            }
            if (intent.hasExtra("lastModified")) {
                lastModified = intent.getStringExtra("lastModified")
            }
            if (intent.hasExtra("rating")) {
                seriesRating = intent.getStringExtra("rating")
                // An empty rating or "0" hides the rating and its icon. A one-character rating
                // gains ".0", so "8" shows as "8.0", while "7.5" is shown as it is.
                if (seriesRating?.isEmpty()!! || seriesRating == "0") {
                    binding?.ivFavourite?.visibility = View.INVISIBLE
                    binding?.tvMovieRating?.visibility = View.INVISIBLE
                } else if (seriesRating?.isNotEmpty()!! && seriesRating?.length == 1) {
                    seriesRating = "$seriesRating.0"
                }
                binding?.tvMovieRating?.text = "$seriesRating"
            }
            if (intent.hasExtra("categoryID")) {
                categoryID = intent.getStringExtra("categoryID")
            }
            if (intent.hasExtra("backdrop")) {
                backdrop = intent.getStringExtra("backdrop")
                try {
                    // Loads the intent backdrop into the header with a theme-coloured placeholder.
                    // Errors such as a null context are swallowed.
                    Glide.with(context!!)
                        .asBitmap()
                        .load(backdrop)
                        .placeholder(R.drawable.shape_default_theme_color_bg)
                        .apply(RequestOptions().centerCrop())
                        .listener(loadIntentsDataListener)
                        .into(binding?.ivMovieBackdrop!!)
                } catch (e: Exception) {
                }
            }
            if (intent.hasExtra("position")) {
                indexPosition = intent.getStringExtra("position")
            }
        }
    }

    /**
     * Loads the poster into the header image, centre-cropped, with a loading-failed drawable shown
     * until the bitmap arrives. Any exception is swallowed.
     */
    private fun loadPoster(cover: String?) {
        try {
            Glide.with(context!!)
                .asBitmap()
                .load(cover)
                .placeholder(R.drawable.bg_poster_loading_failed)
                .apply(RequestOptions().centerCrop())
                .listener(loadPosterListener)
                .into(binding?.ivMoviePoster!!)
        } catch (e: Exception) {
        }
    }

    /**
     * Both listener getters return a new listener on every read. Their methods return false, so
     * Glide goes on to set the bitmap or the error drawable as usual.
     */
    private val loadIntentsDataListener: RequestListener<Bitmap>
        get() = object : RequestListener<Bitmap> {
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
                target: Target<Bitmap>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }

    private val loadPosterListener: RequestListener<Bitmap>
        get() = object : RequestListener<Bitmap> {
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
                target: Target<Bitmap>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }

    // Run from onResume: shows the first season's episodes with their watch progress
    // and moves focus to the right view.
    private fun showFirstSeasonEpisodes() {
        // Requires a non-empty episdoeDetailsCallbacksListRefined, because element 0 is read for
        // the labels before the size check below. The series-specific query only decides whether
        // any progress is looked up at all.
        val recentWatchedBySeriesID = liveStreamDBHandler?.getRecentWatchedBySeriesID(seriesID)!!
        val hasRecentWatched = recentWatchedBySeriesID.size > 0
        FirstSeasonNumber = episdoeDetailsCallbacksListRefined[0].seasonNumber!!
        binding?.tvSeasons?.text =
            context?.getString(R.string.season_number) + " " + FirstSeasonNumber
        binding?.tvWatchNow?.text = resources.getString(R.string.watch_now)
        // Labels the first episode of the list; season 2, episode 1 gives "S2:E1".
        binding?.tvSeasonEpisode?.text =
            "S" + FirstSeasonNumber + ":E" + episdoeDetailsCallbacksListRefined[0].episodeNumber
        binding?.pbButtonRecentWatch?.visibility = View.GONE
        if (episdoeDetailsCallbacksListRefined.size > 0) {
            val allSeriesRecentWatch = liveStreamDBHandler?.getAllSeriesRecentWatch("all")!!
            for (i in 0 until episdoeDetailsCallbacksListRefined.size) {
                val episode = episdoeDetailsCallbacksListRefined[i]
                if (episdoeDetailsCallbacksListRefined[i].seasonNumber == FirstSeasonNumber) {
                    var progressFound = false
                    for (j in 0 until allSeriesRecentWatch.size) {
                        // Skips every row when the series has no history. Otherwise, the first row
                        // whose id equals the episode id gives that episode's progress.
                        if (!hasRecentWatched || episdoeDetailsCallbacksListRefined[i].id != allSeriesRecentWatch[j].id.toString()) {
                            continue
                        }
                        episode.elapsed_time = allSeriesRecentWatch[j].seriesElapsedTime
                        var elapsedSeconds = 0
                        var durationSeconds = 0
                        try {
                            // Stored elapsed time is in milliseconds and duration_sec is in
                            // seconds. 600000 ms becomes 600 s; against a 1200 s episode that
                            // gives 600 / 1200 * 100 = 50 percent.
                            elapsedSeconds = Math.round(
                                Common.parseIntZero(allSeriesRecentWatch[j].seriesElapsedTime!!).toFloat() / 1000
                            )
                            durationSeconds = Common.parseIntZero(episode.duration_sec!!)
                            try {
                                // Fall back to the stored duration when the episode has none
                                val seriesDurationSec = if (durationSeconds == 0) {
                                    allSeriesRecentWatch[j].seriesDurationSec
                                } else {
                                    episode.duration_sec
                                }
                                durationSeconds = Common.parseIntZero(seriesDurationSec!!)
                            } catch (e: Exception) {
                            }
                        } catch (e: Exception) {
                            durationSeconds = 0
                        }
                        var watchedPercentage = 0
                        try {
                            // With zero elapsed time and zero duration, the float result is NaN,
                            // which Math.round turns into 0.
                            watchedPercentage = Math.round(elapsedSeconds.toFloat() / durationSeconds * 100)
                        } catch (e: Exception) {
                        }
                        episode.episode_watched_percentage = watchedPercentage
                        progressFound = true
                        break
                    }
                    // Episodes of this season with no matching row are reset to zero, so old
                    // progress values on these objects are not shown.
                    if (!progressFound) {
                        episode.elapsed_time = "0"
                        episode.episode_watched_percentage = 0
                    }
                    singleSeasonEpisodes.add(episode)
                }
            }
            if (singleSeasonEpisodes.size > 0) {
                // Publishes the full list and this season's list through Common.
                Common.episodeList = episdoeDetailsCallbacksListRefined
                Common.currentSeasonEpisodeList = singleSeasonEpisodes
                binding?.tvEpisodes?.text =
                    resources.getString(R.string.episodes) + " (" + singleSeasonEpisodes.size + ")"
            }
        }
        if (adapterEpisodes != null) {
            adapterEpisodes?.notifyDataSetChanged()
            // Selection waits 200 ms so the list has laid out the refreshed items.
            binding?.rvEpisodes?.postDelayed({ selectFirstEpisode() }, 200)
        }
        // Returns focus. A lower section goes back up through screenNo1_dpadUP; the button row
        // focuses Watch Now.
        if (screenNumber != 0) {
            screenNo1_dpadUP()
        } else {
            binding?.tvWatchNow?.requestFocus()
        }
    }

    private fun selectFirstEpisode() {
        binding?.rvEpisodes?.setSelectedPosition(0)
    }

    // Run from onResume: takes over the season of the episode currently playing, if any.
    private fun applyCurrentlyPlayingSeason() {
        // Season of the video currently playing, stored in the login preferences. An empty value
        // keeps FirstSeasonNumber as it is before the progress refresh.
        val currentSeason = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_SEASON,
            ""
        )
        if (currentSeason?.isNotEmpty()!!) {
            FirstSeasonNumber = Common.parseIntZero(currentSeason)
        }
        updateRecentWatchedSeriesEpisode()
    }

    private fun focusRelatedSeries() {
        binding?.rvRelatedSeries?.requestFocus()
    }

    /**
     * Animates scaleX from its current value to scaleAmount. performScaleYAnimation does the same
     * for scaleY.
     */
    private fun performScaleXAnimation(scaleAmount: Float, view: View) {
        val objectAnimator = ObjectAnimator.ofFloat(view, "scaleX", scaleAmount)
        objectAnimator.duration = 300 // You can change the duration as desired
        objectAnimator.start()
    }

    private fun performScaleYAnimation(scaleAmount: Float, view: View) {
        val objectAnimator = ObjectAnimator.ofFloat(view, "scaleY", scaleAmount)
        objectAnimator.duration = 300 // You can change the duration as desired
        objectAnimator.start()
    }
// D-pad down handlers that move focus and animate the episodes, cast and related
// series sections.
    private fun screenNo0_dpadDown() {
        // Leaves the button row. screenNumber becomes 1 and the episodes layout is applied in
        // every case. With episodes, focus goes to them. Without episodes, it goes to the cast
        // list with screenNumber 2. Without both, it goes to related series while screenNumber
        // stays 1.
        try {
            screenNumber++
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetEpisodes.applyTo(binding?.layout2)
            Common.blockFocus(binding?.clWatchNow)
            Common.blockFocus(binding?.clSeasons)
            Common.blockFocus(binding?.clAddToFav)
            Common.unBlockFocus(binding?.rvEpisodes)
            Common.blockFocus(binding?.rvCastAndCrew)
            Common.blockFocus(binding?.rvRelatedSeries)
            val seasonEpisode = binding?.tvSeasonEpisode?.text
            // The season-episode label is shown only when it has text.
            if (seasonEpisode == null || seasonEpisode.isEmpty()) {
                binding?.tvSeasonEpisode?.visibility = View.GONE
            } else {
                binding?.tvSeasonEpisode?.visibility = View.VISIBLE
            }
            if (adapterEpisodes == null) { //Episodes List Blank
                binding?.rvEpisodes?.visibility = View.GONE
                binding?.tvEpisodes?.visibility = View.GONE
                if (adapterCastAndCrew == null) { //CastAndCrew List Blank
                    binding?.tvCastAndCrew?.visibility = View.GONE
                    binding?.rvCastAndCrew?.visibility = View.GONE
                    Common.unBlockFocus(binding?.rvRelatedSeries)
                    binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
                    val AnimatorSet1 = AnimatorSet()
                    val alpha1 = ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 0.7f, 1f)
                    val alpha2 = ObjectAnimator.ofFloat(binding?.viewMainShadowBottomUp, "alpha", 1.0f, 0.0f)
                    AnimatorSet1.playTogether(alpha1, alpha2)
                    AnimatorSet1.duration = 300
                    AnimatorSet1.start()
                    binding?.rvRelatedSeries?.requestFocus()
                } else {
                    Common.unBlockFocus(binding?.rvCastAndCrew)
                    screenNumber++
                    binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
                    binding?.rvCastAndCrew?.requestFocus()
                    val AnimatorSet1 = AnimatorSet()
                    val alpha1 = ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 0.7f, 1f)
                    AnimatorSet1.playTogether(alpha1)
                    AnimatorSet1.duration = 300
                    AnimatorSet1.start()
                }
            } else { //Episodes List Contain
                if (adapterCastAndCrew == null) { //CastAndCrew List Blank
                    binding?.tvCastAndCrew?.visibility = View.GONE
                    binding?.rvCastAndCrew?.visibility = View.GONE
                    binding?.tvEpisodes?.startAnimation(zoom_in_4)
                    // The episodes title takes the theme's text colour and fades from 0.7 to full
                    // opacity, while the cast title, when present, dims to 0.7.
                    binding?.tvEpisodes?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))
                    binding?.rvEpisodes?.requestFocus()
                    val alpha3 = ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1f)
                    alpha3.duration = 300
                    alpha3.start()
                } else { //CastAndCrew List Contain
                    binding?.tvEpisodes?.startAnimation(zoom_in_4)
                    binding?.tvEpisodes?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))
                    binding?.rvEpisodes?.requestFocus()
                    val AnimatorSet = AnimatorSet()
                    val alpha1 = ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1f, 0.7f)
                    val alpha3 = ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1f)
                    AnimatorSet.playTogether(alpha1, alpha3)
                    AnimatorSet.duration = 300
                    AnimatorSet.start()
                }
            }
        } catch (e: Exception) { }
    }
    /**
     * Moves down from the episodes. Without an adapter on the cast list, it jumps straight to
     * related series, sets screenNumber to 2 and hides the cast section. Otherwise it goes to the
     * cast list with screenNumber 2. It tests the list's adapter, which getTVShowCasts sets
     * together with adapterCastAndCrew.
     */
    private fun screenNo1_dpadDown() {
        try {
            if (binding?.rvCastAndCrew?.adapter == null) {
                screenNumber = 2
                Common.animationCompleteCallback(binding?.layout2)
                constraintSetRelatedMovies.applyTo(binding?.layout2)
                binding?.tvCastAndCrew?.visibility = View.GONE
                binding?.rvCastAndCrew?.visibility = View.GONE
                Common.blockFocus(binding?.clWatchNow)
                Common.blockFocus(binding?.clSeasons)
                Common.blockFocus(binding?.clAddToFav)
                Common.blockFocus(binding?.rvEpisodes)
                Common.blockFocus(binding?.rvCastAndCrew)
                Common.unBlockFocus(binding?.rvRelatedSeries)
                val seasonEpisode = binding?.tvSeasonEpisode?.text
                if (seasonEpisode == null || seasonEpisode.isEmpty()) {
                    binding?.tvSeasonEpisode?.visibility = View.GONE
                } else {
                    binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                }
                binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
                binding?.tvRelatedMovies?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))
                binding?.rvRelatedSeries?.requestFocus()
                val AnimatorSet1 = AnimatorSet()
                val alpha1 = ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 0.7f, 1f)
                // The bottom shadow fades out while related series is in view.
                val alpha2 = ObjectAnimator.ofFloat(binding?.viewMainShadowBottomUp, "alpha", 1.0f, 0.0f)
                AnimatorSet1.playTogether(alpha1, alpha2)
                AnimatorSet1.duration = 300
                AnimatorSet1.start()
            } else {
                screenNumber++
                Common.animationCompleteCallback(binding?.layout2)
                constraintSetCastAndCrew.applyTo(binding?.layout2)
                Common.blockFocus(binding?.clWatchNow)
                Common.blockFocus(binding?.clSeasons)
                Common.blockFocus(binding?.clAddToFav)
                Common.blockFocus(binding?.rvEpisodes)
                Common.unBlockFocus(binding?.rvCastAndCrew)
                Common.blockFocus(binding?.rvRelatedSeries)
                binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
                binding?.tvCastAndCrew?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))
                binding?.tvEpisodes?.startAnimation(zoom_out_4)
                binding?.tvEpisodes?.setTextColor(Common.getColorAccordingToTheme(this@SeriesInfoActivity, R.attr.blackAndWhiteText))
                binding?.rvCastAndCrew?.requestFocus()
                val seasonEpisode = binding?.tvSeasonEpisode?.text
                if (seasonEpisode == null || seasonEpisode.isEmpty()) {
                    binding?.tvSeasonEpisode?.visibility = View.GONE
                } else {
                    binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                }
                val AnimatorSet1 = AnimatorSet()
                val alpha3 = ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 1f, 0.7f)
                val alpha1 = ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 0.7f, 1f)
                AnimatorSet1.playTogether(alpha3, alpha1)
                AnimatorSet1.duration = 300
                AnimatorSet1.start()
            }
        } catch (e: Exception) { }
    }

    /**
     * Returns to the button row. It decrements screenNumber, applies the main layout, makes the
     * three buttons focusable again, blocks the three lists and focuses Watch Now. backPressed,
     * screenNo2_dpadUP and screenNo3_dpadUP also call it to finish a move of more than one step.
     */
    private fun screenNo1_dpadUP() {
        try {
            screenNumber--
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetMain.applyTo(binding?.layout2)

            Common.unBlockFocus(binding?.clWatchNow)
            Common.unBlockFocus(binding?.clSeasons)
            Common.unBlockFocus(binding?.clAddToFav)

            Common.blockFocus(binding?.rvEpisodes)
            Common.blockFocus(binding?.rvCastAndCrew)
            Common.blockFocus(binding?.rvRelatedSeries)

            if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility = View.GONE else binding?.tvSeasonEpisode?.visibility = View.VISIBLE

            // Sections with no adapter stay hidden. Only the section title that was emphasised is
            // zoomed out and dimmed back to 0.7.
            if (adapterEpisodes == null) {
                binding?.rvEpisodes?.visibility = View.GONE
                binding?.tvEpisodes?.visibility = View.GONE
                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1f, 0.7f).apply {
                    duration = 300
                    start()
                }
                binding?.clWatchNow?.requestFocus()


            } else {
                if (adapterCastAndCrew == null) {
                    binding?.rvCastAndCrew?.visibility = View.GONE
                    binding?.tvCastAndCrew?.visibility = View.GONE
                    binding?.tvEpisodes?.startAnimation(zoom_out_4)
                    ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 1f, 0.7f).apply {
                        duration = 300
                        start()
                    }
                    binding?.clWatchNow?.requestFocus()
                } else {
                    binding?.tvCastAndCrew?.clearAnimation()
                    binding?.tvEpisodes?.startAnimation(zoom_out_4)
                    binding?.tvEpisodes?.setTextColor(Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText))
                    binding?.clWatchNow?.requestFocus()

                    ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 1f, 0.7f).apply {
                        duration = 300
                        start()
                    }
                }
            }

        } catch (ignored: Exception) {
        }
    }

    /**
     * Moves from the cast list to related series, taking screenNumber from 2 to 3. onKeyDown calls
     * it only when the cast list has an adapter.
     */
    private fun screenNo2_dpadDown() {
        try {
            screenNumber++
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetRelatedMovies.applyTo(binding?.layout2)
            Common.blockFocus(binding?.clWatchNow)
            Common.blockFocus(binding?.clSeasons)
            Common.blockFocus(binding?.clAddToFav)
            Common.blockFocus(binding?.rvEpisodes)
            Common.blockFocus(binding?.rvCastAndCrew)
            Common.unBlockFocus(binding?.rvRelatedSeries)

            binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
            binding?.tvRelatedMovies?.setTextColor(Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText))

            binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
            binding?.tvCastAndCrew?.setTextColor(Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText))

            binding?.rvRelatedSeries?.requestFocus()

            if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility = View.GONE else binding?.tvSeasonEpisode?.visibility = View.VISIBLE

            val itemsAnimSet16 = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1f, 0.7f),
                    ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 0.7f, 1f),
                    ObjectAnimator.ofFloat(binding?.viewMainShadowBottomUp, "alpha", 1f, 0f)
                )
                duration = 300
            }
            itemsAnimSet16.start()

        } catch (ignored: Exception) {
        }
    }

    /**
     * Moves up from the cast list, or from related series when the cast was skipped, back to the
     * episodes layout.
     */
    private fun screenNo2_dpadUP() {
        try {
            screenNumber--
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetEpisodes.applyTo(binding?.layout2)
            Common.blockFocus(binding?.clWatchNow)
            Common.blockFocus(binding?.clSeasons)
            Common.blockFocus(binding?.clAddToFav)
            Common.unBlockFocus(binding?.rvEpisodes)
            Common.blockFocus(binding?.rvCastAndCrew)
            Common.blockFocus(binding?.rvRelatedSeries)

            if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility = View.GONE else binding?.tvSeasonEpisode?.visibility = View.VISIBLE

            binding?.tvRelatedMovies?.clearAnimation()
            binding?.tvEpisodes?.startAnimation(zoom_in_4)
            binding?.tvEpisodes?.setTextColor(Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText))

            // No cast: screenNumber was 2 after the jump from the episodes, so after the decrement
            // it is already 1, and focus returns to the episodes.
            if (binding?.rvCastAndCrew?.adapter == null) {
                screenNumber = 1
                binding?.tvCastAndCrew?.visibility = View.GONE
                binding?.rvCastAndCrew?.visibility = View.GONE
                binding?.rvEpisodes?.requestFocus()

                ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1f).apply {
                    duration = 300
                    start()
                }
            } else {
                // A cast list without episodes hands over to screenNo1_dpadUP, which decrements
                // again to 0 and restores the button row.
                if (adapterEpisodes == null) {
                    binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                    screenNo1_dpadUP()
                } else {
                    binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                    binding?.tvCastAndCrew?.setTextColor(Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText))
                    binding?.rvEpisodes?.requestFocus()

                    val itemsAnimSet17 = AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1f, 0.7f),
                            ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1f)
                        )
                        duration = 300
                    }
                    itemsAnimSet17.start()
                }

            }

        } catch (ignored: Exception) {
        }
    }

    /**
     * Moves up from related series. With a cast list, it goes back to that list at screenNumber 2.
     * Without one, it skips further: to the episodes at 1, or to the button row through
     * screenNo1_dpadUP.
     */
    private fun screenNo3_dpadUP() {
        try {
            screenNumber--
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetCastAndCrew.applyTo(binding?.layout2)
            Common.blockFocus(binding?.clWatchNow)
            Common.blockFocus(binding?.clSeasons)
            Common.blockFocus(binding?.clAddToFav)
            Common.blockFocus(binding?.rvEpisodes)
            Common.unBlockFocus(binding?.rvCastAndCrew)
            Common.blockFocus(binding?.rvRelatedSeries)
            if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) {
                binding?.tvSeasonEpisode?.visibility = View.GONE
            } else {
                binding?.tvSeasonEpisode?.visibility = View.VISIBLE
            }
            if (adapterCastAndCrew == null) {
                binding?.rvCastAndCrew?.visibility = View.GONE
                binding?.tvCastAndCrew?.visibility = View.GONE
                if (adapterEpisodes == null) {
                    screenNumber -= 2
                    binding?.rvEpisodes?.visibility = View.GONE
                    binding?.tvEpisodes?.visibility = View.GONE
                    screenNo1_dpadUP()
                } else {
                    screenNumber--
                    Common.unBlockFocus(binding?.rvEpisodes)
                    binding?.tvEpisodes?.startAnimation(zoom_in_4)
                    binding?.tvEpisodes?.setTextColor(
                        Common.getColorAccordingToTheme(
                            this@SeriesInfoActivity,
                            R.attr.blackAndWhiteText
                        )
                    )
                    binding?.tvRelatedMovies?.startAnimation(zoom_out_4)
                    val focusAnimator = AnimatorSet()
                    focusAnimator.playTogether(
                        ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 1f, 0.7f),
                        ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1f)
                    )
                    focusAnimator.setDuration(300)
                    focusAnimator.start()
                    binding?.rvEpisodes?.requestFocus()
                }
            } else {
                if (adapterEpisodes == null) {
                    binding?.rvEpisodes?.visibility = View.GONE
                    binding?.tvEpisodes?.startAnimation(zoom_out_4)
                    binding?.tvEpisodes?.visibility = View.GONE
                }
                binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
                binding?.tvCastAndCrew?.setTextColor(
                    Common.getColorAccordingToTheme(
                        this@SeriesInfoActivity,
                        R.attr.blackAndWhiteText
                    )
                )
                binding?.tvRelatedMovies?.startAnimation(zoom_out_4)
                binding?.tvRelatedMovies?.setTextColor(
                    Common.getColorAccordingToTheme(
                        this@SeriesInfoActivity,
                        R.attr.blackAndWhiteText
                    )
                )
                binding?.rvCastAndCrew?.requestFocus()
                val focusAnimator = AnimatorSet()
                focusAnimator.playTogether(
                    ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 1f, 0.7f),
                    ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 0.7f, 1f)
                )
                focusAnimator.setDuration(300)
                focusAnimator.start()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Builds one SeasonsDetailCallback from an array entry and appends it to
     * seasonsDetailCallbacks1. getString and getInt throw on a missing key instead of returning
     * null. An entry lacking air_date, episode_count, id, name, overview or season_number is
     * therefore dropped by the outer catch. Only cover and cover_big have their own fallback to
     * empty.
     */
    private fun seasonSetFromJson1(seasonsAsObject: JSONObject) {
        try {
            val obj = SeasonsDetailCallback()
            if (seasonsAsObject.getString("air_date") != null) {
                if (seasonsAsObject.getString("air_date").isNotEmpty()) {
                    obj.airDate = seasonsAsObject.getString("air_date")
                } else {
                    obj.airDate = ""
                }
            } else {
                obj.airDate = ""
            }

            // Counts of 0 or -1 are stored as -1, so "episode_count": 0 becomes -1; ids follow the
            // same rule.
            if (seasonsAsObject.getString("episode_count") != null && seasonsAsObject.getInt("episode_count") != -1 && seasonsAsObject.getInt("episode_count") != 0) {
                obj.episodeCount = seasonsAsObject.getInt("episode_count")
            } else {
                obj.episodeCount = -1
            }

            obj.id = if (seasonsAsObject.getInt("id") != -1 && seasonsAsObject.getInt("id") != 0) {
                seasonsAsObject.getInt("id")
            } else {
                -1
            }

            if (seasonsAsObject.getString("name") != null) {
                if (seasonsAsObject.getString("name").isNotEmpty()) {
                    obj.name = seasonsAsObject.getString("name")
                } else {
                    obj.name = ""
                }
            } else {
                obj.name = ""
            }

            if (seasonsAsObject.getString("overview") != null) {
                if (seasonsAsObject.getString("overview").isNotEmpty()) {
                    obj.overview = seasonsAsObject.getString("overview")
                } else {
                    obj.overview = ""
                }
            } else {
                obj.overview = ""
            }
            // A season_number of 0 is also stored as -1.
            obj.seasonNumber =
                if (seasonsAsObject.getInt("season_number") != -1 && seasonsAsObject.getInt("season_number") != 0) {
                    seasonsAsObject.getInt("season_number")
                } else {
                    -1
                }
            try {
                // cover_big is read after cover, so episodeCover ends up holding the big cover
                // when both are present.
                if (seasonsAsObject.getString("cover") != null) {
                    if (seasonsAsObject.getString("cover").isNotEmpty()) {
                        episodeCover = seasonsAsObject.getString("cover")
                        obj.cover = episodeCover
                    } else {
                        obj.cover = ""
                    }
                } else {
                    obj.cover = ""
                }
            } catch (e: Exception) {
                obj.cover = ""
            }
            try {
                if (seasonsAsObject.getString("cover_big") != null) {
                    if (seasonsAsObject.getString("cover_big").isNotEmpty()) {
                        episodeCover = seasonsAsObject.getString("cover_big")
                        obj.coverBig = episodeCover
                    } else {
                        obj.coverBig = ""
                    }
                } else {
                    obj.coverBig = ""
                }
            } catch (e: Exception) {
                obj.coverBig = ""
            }
            seasonsDetailCallbacks1.add(obj)

        } catch (e: Exception) {

        }
    }

    /**
     * Same mapping as seasonSetFromJson1 for the object form, where each season sits under a key
     * of seasonsAsObject and the entry is looked up again for every field. Here name and overview
     * are read without a fallback, so a missing one also drops the season.
     */
    private fun seasonSetFromJson2(seasonsAsObject: JSONObject, season: String) {
        try {
            val obj = SeasonsDetailCallback()
            if ((seasonsAsObject[season] as JSONObject).getString("air_date") != null) {
                if ((seasonsAsObject[season] as JSONObject).getString("air_date").isNotEmpty()) {
                    val seasonObj = seasonsAsObject[season] as JSONObject
                    obj.airDate = seasonObj.getString("air_date")
                } else {
                    obj.airDate = ""
                }
            } else {
                obj.airDate = ""
            }

            val episodeCount: Int =
                if (((seasonsAsObject[season] as JSONObject).getString("episode_count") != null) && (((seasonsAsObject[season] as JSONObject).getInt("episode_count") != -1) && ((seasonsAsObject[season] as JSONObject).getInt("episode_count")) != 0)) {
                    (seasonsAsObject[season] as JSONObject).getInt("episode_count")
                } else {
                    -1
                }
            obj.episodeCount = episodeCount

            (seasonsAsObject[season] as JSONObject).getInt("id")
            val id: Int =
                if ((seasonsAsObject[season] as JSONObject).getInt("id") != -1 && (seasonsAsObject[season] as JSONObject).getInt("id") != 0) {
                    (seasonsAsObject[season] as JSONObject).getInt("id")
                } else {
                    -1
                }
            obj.id = id

            (seasonsAsObject[season] as JSONObject).getString("name")
            if ((seasonsAsObject[season] as JSONObject).getString("name").isNotEmpty()) {
                obj.name = (seasonsAsObject[season] as JSONObject).getString("name")
            } else {
                obj.name = ""
            }
            (seasonsAsObject[season] as JSONObject).getString("overview")
            if ((seasonsAsObject[season] as JSONObject).getString("overview").isNotEmpty()) {
                obj.overview = (seasonsAsObject[season] as JSONObject).getString("overview")
            } else {
                obj.overview = ""
            }
            (seasonsAsObject[season] as JSONObject).getInt("season_number")

            val sNumber: Int =
                if ((seasonsAsObject[season] as JSONObject).getInt("season_number") != -1 && (seasonsAsObject[season] as JSONObject).getInt(
                        "season_number"
                    ) != 0
                ) {
                    (seasonsAsObject[season] as JSONObject).getInt("season_number")
                } else {
                    -1
                }
            obj.seasonNumber = sNumber

            try {
                (seasonsAsObject[season] as JSONObject).getString("cover")
                if ((seasonsAsObject[season] as JSONObject).getString("cover").isNotEmpty()) {
                    episodeCover = (seasonsAsObject[season] as JSONObject).getString("cover")
                    obj.cover = episodeCover
                } else {
                    obj.cover = ""
                }
            } catch (e: Exception) {
                obj.cover = ""
            }

            try {
                (seasonsAsObject[season] as JSONObject).getString("cover_big")
                if ((seasonsAsObject[season] as JSONObject).getString("cover_big").isNotEmpty()) {
                    episodeCover = (seasonsAsObject[season] as JSONObject).getString("cover_big")
                    obj.coverBig = episodeCover
                } else {
                    obj.coverBig = ""
                }
            } catch (e: Exception) {
                obj.coverBig = ""
            }

            seasonsDetailCallbacks1.add(obj)
        } catch (e: Exception) {

        }
    }

    /**
     * Creates a new SeriesEpisodesAdapter with the values from initVerificationParams and the
     * current rq, then configures rvEpisodes and attaches the adapter. With isCalledFromOnResume
     * true, every completed layout also schedules a focus restore: Watch Now on the button row,
     * otherwise the currently playing episode in the list.
     */
    private fun setEpisodesAdapter(isCalledFromOnResume: Boolean) {
        try {

            adapterEpisodes = SeriesEpisodesAdapter(
                this,
                series_cover, rq, fr,
                dt, df,
                elv,
                fmw,
                ukd,
                unad, uk, una, ""
            )


            binding?.rvEpisodes?.let { rv ->
                rv.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                        return 0
                    }

                    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                        // Lays out half the list's width of extra items before the start, so items
                        // to the left of the selected one are ready when the list scrolls back.
                        return binding?.rvEpisodes?.width!! / 2
                    }
                })

                // 35 dp in pixels, rounded: at density 1.5 it is 52.5 + 0.5 = 53 px.
                val paddingStart = (35 * rv.context.resources.displayMetrics.density + 0.5f).toInt()

                val layoutSpaceStrategy = ParentAlignment(
                    ParentAlignment.Edge.MIN, paddingStart, 0.45f,
                    true, false
                )

                rv.setParentAlignment(layoutSpaceStrategy, true)

                val linearInterpolator = LinearInterpolator()
                rv.setSmoothScrollBehavior(SeriesInfoActivitySetEpisodesAdapterClosure2(linearInterpolator))

                rv.setHasFixedSize(true)
                rv.setFocusOutAllowed(false, false)

                rv.setAdapter(adapterEpisodes)

                rv.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        // keep the layout manager of the episodes list
                        layoutManagerEpisodes = binding?.rvEpisodes?.layoutManager
                        if (isCalledFromOnResume) {

                            Handler(Looper.getMainLooper()).postDelayed({

                                // check if play-resume-button layout, if layout
                                // then get focus on this button, otherwise do
                                // the needful
                                if (this@SeriesInfoActivity.screenNumber == 0) {
                                    binding?.clWatchNow?.requestFocus()
                                } else {
                                    // select the currently playing episode
                                    var currentlyPlayingvideo_ID =
                                        loginPreferencesSharedPref?.getString(
                                            AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO, ""
                                        )


                                    // Index in Common.currentSeasonEpisodeList of the episode
                                    // whose id equals the saved playing id. It is -1 when nothing
                                    // matches or the list is empty.
                                    var episodeIdToSet = -1
                                    if (!Common.currentSeasonEpisodeList.isNullOrEmpty()) {
                                        for (u: Int in Common.currentSeasonEpisodeList?.indices!!) {

                                            val id =
                                                (Common.currentSeasonEpisodeList?.get(u) as GetEpisdoeDetailsCallback?)?.id

                                            if (id == currentlyPlayingvideo_ID) {

                                                episodeIdToSet = u

                                                break
                                            }
                                        }

                                    }

                                    // Focus and selection wait another 150 ms after the 250 ms
                                    // delay, so the list has settled after layout.
                                    binding?.rvEpisodes?.postDelayed({

                                        binding?.rvEpisodes?.requestFocus()
                                        binding?.rvEpisodes?.setSelectedPosition(episodeIdToSet)
                                    }, 150)
                                }
                            }, 250)

                        }

                    }

                })

            }


        } catch (e: Exception) {

        }

    }

    /**
     * Finds the index of FirstSeasonNumber in seasonsArray; for example, [1, 2, 3] with season 2
     * gives 1. If the season is absent, the previous index is kept. It then builds the seasons
     * adapter, configures the popup's list and reselects that index after each layout.
     */
    private fun setSeasonsAdapter(rvSeasons: DpadRecyclerView?) {

        if (seasonsArray.isNotEmpty()) {
            for (t: Int in 0 until seasonsArray.size) {
                if (seasonsArray[t] == FirstSeasonNumber) {
                    currentlySelectedSeasonIndex = t
                    break
                }
            }
        }

        adapterSeasons = SeriesSeasonsAdapter(this, seasonsArray)

        rvSeasons?.let { rv ->

            rv.setExtraLayoutSpaceStrategy(SeriesInfoActivitySetSeasonsAdapterClosure(rv))

            // An offset of 0 dp gives 0 * density + 0.5, which truncates to 0 px. 0.5 is passed as
            // the fraction.
            val paddingStart = ((0) * rv.context.resources.displayMetrics.density + 0.5f).toInt()

            val layoutSpaceStrategy = ParentAlignment(
                ParentAlignment.Edge.MIN, paddingStart, 0.5f,
                true, false
            )

            rv.setParentAlignment(layoutSpaceStrategy, true)

            val linearInterpolator = LinearInterpolator()
            rv.setSmoothScrollBehavior(SeriesInfoActivitySetSeasonsAdapterClosure2(linearInterpolator))

            rv.setHasFixedSize(true)
            rv.setFocusOutAllowed(false, false)

            rv.setAdapter(adapterSeasons)

            rv.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                override
                fun onLayoutCompleted(state: RecyclerView.State) {
                    // keep the layout manager of the seasons list
                    layoutManagerSeasons = rv.layoutManager

                    try {
                        // Selection waits 300 ms and scrolls smoothly to the index. This repeats
                        // after every layout pass of the list.
                        rv.postDelayed({

                            rv.setSelectedPositionSmooth(currentlySelectedSeasonIndex)
                        }, 300)

                    } catch (e: java.lang.Exception) {
                    }

                }
            })

        }

    }



    /**
     * Wires the three buttons. Watch Now plays the resume episode. The heart button records the
     * series for notification and launches the favourite coroutine. The seasons button opens the
     * popup.
     */
    private fun setupClickListeners() {

        binding?.clWatchNow?.setOnClickListener {


            // Clicks are ignored until loading has finished.
            if (isAllInfoLoaded) {

                // With this AppConst flag on, playback also requires the billing preference;
                // without it, the purchase screen opens instead.
                if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
                    if (Common.getBillingP(loginPreferencesSharedPref_billing_p)!!) {
                        // Formats the install time with fr and the time of initVerificationParams
                        // with df. df() then gives the whole days between them; an install 36
                        // hours earlier gives 1. Since ux() returns 0, any non-negative count
                        // passes on to the string comparison below.
                        var alsovhsefghteedefg = fr?.run {
                            format(Date(cit(context!!)))
                        }

                        var dhvfdhvnfesdcefh = df?.run {
                            df?.format(dt!!)
                        }

                        if (df(fr!!, alsovhsefghteedefg, dhvfdhvnfesdcefh)
                            >= ux()
                        ) {
                            // Both derived values must be non-null, and uk must differ from ukd
                            // and una from unad, before rq turns false.
                            if (ukd != null && unad != null && uk != ukd && una != unad) {


                                rq = false

                            }
                        }

                        if (rq) {
                            // Plays the resume episode by id, container extension and title, with
                            // the type fixed to "series".
                            Common.playWithPlayerSeries(
                                context,
                                "",
                                play_resume_button_episodeID,
                                "series",
                                play_resume_button_containerExtension,
                                "0",
                                play_resume_button_episodeName, null, ""
                            )
                        }

                    } else {
                        startActivity(
                            Intent(
                                context,
                                APPInPurchaseActivity::class.java
                            )
                        )
                    }

                } else {

                    // Same check and playback as above, without the billing gate.
                    var alsovhsefghteedefg = fr?.run {
                        format(Date(cit(context!!)))
                    }

                    var dhvfdhvnfesdcefh = df?.run {
                        df?.format(dt!!)
                    }

                    if (df(fr!!, alsovhsefghteedefg, dhvfdhvnfesdcefh)
                        >= ux()
                    ) {
                        if (ukd != null && unad != null && uk != ukd && una != unad) {


                            rq = false

                        }
                    }

                    if (rq) {
                        Common.playWithPlayerSeries(
                            context,
                            "",
                            play_resume_button_episodeID,
                            "series",
                            play_resume_button_containerExtension,
                            "0",
                            play_resume_button_episodeName, null, ""
                        )
                    }

                }


            }


        }
        binding?.clAddToFav?.setOnClickListener {
            // Marks that the favourite state must be checked again and records this series id
            // once; the contains test keeps duplicates out.
            AppConst.shouldCheckFavoriteStatusInSeries = true

            if (AppConst.seriesStreamIDsToNotify.isEmpty() || !AppConst.seriesStreamIDsToNotify.contains(
                    seriesID.toString()
                )
            ) {
                AppConst.seriesStreamIDsToNotify.add(seriesID.toString())
            }

            AppConst.seriesCategoryIDToNotify = categoryID!!


            // The coroutine block is built from the activity and an AtomicReference that starts as
            // an empty string, and it runs on the main dispatcher.
            val action_ = AtomicReference<String?>("")
            lifecycleScope.launch(
                Dispatchers.Main,
                block = SeriesInfoActivitySetupClickListenersClosure2x1(action_, this@SeriesInfoActivity)
            )


        }

        binding?.clSeasons?.setOnClickListener {


            showSeasonsPopup()


        }


    }



    /**
     * Fades the info block and the cast list together from the 0 alpha set in onCreate to fully
     * visible over 350 ms.
     */
    private fun showMovieInfoWithAnimation() {
        val clMovieInfoAnimation = ObjectAnimator.ofFloat(
            binding?.clMovieInfo,
            "alpha",
            0f,
            1f
        )

        val rvCastAndCrewAnimation = ObjectAnimator.ofFloat(
            binding?.rvCastAndCrew,
            "alpha",
            0f,
            1f
        )

        val animation = AnimatorSet()
        animation.duration = 350
        animation.playTogether(clMovieInfoAnimation, rvCastAndCrewAnimation)
        animation.start()
    }


    /**
     * Builds a full-screen popup that holds the seasons list. It takes focus, so D-pad keys go to
     * the list, but it does not take touch.
     */
    private fun showSeasonsPopup() {
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(
            R.layout.show_seasons_popup,
            null
        )

        popupWindow = PopupWindow(this)
        popupWindow?.contentView = popupView
        popupWindow?.animationStyle = R.style.Animation
        // Set the size of the popup window
        popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Make the popup window focusable
        popupWindow?.isFocusable = true
        popupWindow?.isTouchable = false
        val rv_seasons = popupView.findViewById<DpadRecyclerView>(
            R.id.rv_seasons
        )

        // The adapter is set before the popup shows, so the list can lay out and select the
        // current season.
        setSeasonsAdapter(rv_seasons)


        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Top padding of half the screen height, such as 540 px on a 1080 px high display, puts
        // the first season in the middle rather than at the top.
        val padding = displayMetrics.heightPixels / 2

        // With no background drawable, the popup draws only its content.
        popupWindow?.setBackgroundDrawable(null)

        rv_seasons.setPaddingRelative(0, padding, 0, 0)

        // Show the popup window
        popupWindow?.showAtLocation(
            popupView,
            android.view.Gravity.CENTER,
            0,
            0
        )

    }

    /**
     * Ends the loading stage. It stops the shimmer, fades in the info, marks everything as loaded
     * so that keys and Watch Now work, and starts loading related series. The presenter paths call
     * it after the cast is handled or given up, and seriesError calls it when the episode request
     * fails.
     */
    private fun startMovieTitleMarquee() {
        // Delay the marquee start by 1000 milliseconds (1 second)
        val delay = 1000L
        // A TextView marquee runs only while the view is selected, so selecting it a second later
        // starts the title scrolling.
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.tvMovieName?.isSelected = true
        }, delay)
        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.visibility = View.GONE
        showMovieInfoWithAnimation()
        isAllInfoLoaded = true
        // After 350 ms, the backdrop grows to 1.1 times its size over 300 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            performScaleXAnimation(
                1.1f,
                binding?.ivMovieBackdrop!!
            )
            performScaleYAnimation(
                1.1f,
                binding?.ivMovieBackdrop!!
            )
        }, 350)
        // With no episodes adapter, the section is hidden and the shared Common lists are cleared,
        // so no earlier lists are left in Common.
        if (adapterEpisodes == null) {
            binding?.rvEpisodes?.visibility = View.GONE
            binding?.tvEpisodes?.visibility = View.GONE
            try {
                Common.setCurrentSeasonEpisodeList(null)
                Common.setEpisodeList(null)
                Common.seasonsList?.clear()
            } catch (e: Exception) {

            }
        }
        // An empty season-episode label hides both the label and the resume progress bar.
        if (binding?.tvSeasonEpisode?.text?.isEmpty()!!) {

            binding?.tvSeasonEpisode?.visibility = View.GONE
            binding?.pbButtonRecentWatch?.visibility = View.GONE
        }

        fetchRelatedSeries()
    }

    private fun updateRecentWatchedSeriesEpisode() {
        updateRecentWatchedProgressBar()
    }


    // Custom method to get PackageInfo safely for all API levels
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfoCompat(
        packageManager: PackageManager,
        packageName: String,
        flags: Int
    ): PackageInfo {
        // API 33 added a PackageInfoFlags overload; older levels use the int version.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(flags.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, flags)
        }
    }

    /**
     * Returns the app's first install time in milliseconds since the epoch, or 0 when the package
     * is not found. It uses the activity's package manager; the argument only supplies the package
     * name.
     */
    fun cit(context: Context): Long {
        try {
            val packageManager = packageManager
            val packageInfo = getPackageInfoCompat(packageManager, context.packageName, 0)
            var firstInstallTime = packageInfo.firstInstallTime
            return firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * Parses both strings with dateFormat and returns date2 minus date1 in whole days, truncated.
     * A gap of 36 hours gives 1, and date2 before date1 gives a negative count. A null or
     * unparsable string returns 0.
     */
    fun df(dateFormat: SimpleDateFormat, date1: String?, date2: String?): Long {
        var differenceInDays: Long = 0
        try {
            val long1 = dateFormat.parse(date2!!)?.time!!
            val long2 = dateFormat.parse(date1!!)?.time

            val differenceInMillis = (long1 - long2?.toLong()!!)
            differenceInDays = TimeUnit.DAYS.convert(differenceInMillis, TimeUnit.MILLISECONDS)
            return differenceInDays
        } catch (exception: Exception) {
            return differenceInDays
        }
    }

    /**
     * Receives the chosen season. It stores the season's index, closes the popup and rebuilds the
     * lists for that season. After 100 ms, it selects the season's first episode and moves focus
     * down with screenNo0_dpadDown. A null season number throws at !! after the popup has closed,
     * so the season stays unchanged.
     */
    fun dismissPopupWindow(
        isPopup: Boolean,
        seasonNumber: Int?,
        currentlySelectedSeasonIndex: Int
    ) {
        this.currentlySelectedSeasonIndex = currentlySelectedSeasonIndex
        try {
            if (popupWindow != null && popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            }
            updateSeason(seasonNumber!!)
            // then down to the chosen season's first episode
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.rvEpisodes?.setSelectedPosition(0)
                screenNo0_dpadDown()

            }, 100)
        } catch (e: Exception) {

        }
    }


    /**
     * Turns one season's episode array into GetEpisdoeDetailsCallback objects appended to
     * episdoeDetailsCallbacksList. Each field is read in its own try with an empty or -1 fallback.
     * The loop stops early only when a setter itself throws. It returns when element i is not a
     * JSON object, dropping that element and the rest of the array.
     */
    fun episodeSetFromJson(jsonArrayEpisode: JSONArray, count: Int) {
        var i = 0
        while (true) {
            if (i < count) {
                try {
                    val json_object_episode = jsonArrayEpisode.getJSONObject(i)
                    val getEpisdoeDetailsCallback = GetEpisdoeDetailsCallback()
                    try {
                        // getString also converts numbers, so an id of 123 is stored as "123".
                        // Recent-watch ids are compared with it as strings.
                        if (json_object_episode.getString("id") != null) {
                            if (json_object_episode.getString("id").length > 0) {
                                getEpisdoeDetailsCallback.setId(json_object_episode.getString("id"))
                            } else {
                                getEpisdoeDetailsCallback.setId("")
                            }
                        } else {
                            getEpisdoeDetailsCallback.setId("")
                        }
                    } catch (e: Exception) {
                        try {
                            getEpisdoeDetailsCallback.setId("")
                        } catch (e2: Exception) {
                            break
                        }
                    }
                    try {
                        // The season number is stored as given, or -1 when missing; unlike in the
                        // seasons parser, 0 is kept.
                        getEpisdoeDetailsCallback.setSeasonNumber(if (json_object_episode.getInt("season") != -1) json_object_episode.getInt(
                            "season"
                        ) else -1)
                    } catch (e: Exception) {
                        try {
                            getEpisdoeDetailsCallback.setSeasonNumber(-1)
                        } catch (e2: Exception) {
                            break
                        }
                    }
                    try {
                        // Every episode gets the series cover from the intent as its image.
                        getEpisdoeDetailsCallback.setImage(cover)
                    } catch (e: Exception) {
                        break
                    }
                    try {
                        if (json_object_episode.getString("title") != null) {
                            if (json_object_episode.getString("title").length > 0) {
                                getEpisdoeDetailsCallback.setTitle(json_object_episode.getString("title"))
                            } else {
                                getEpisdoeDetailsCallback.setTitle("")
                            }
                        } else {
                            getEpisdoeDetailsCallback.setTitle("")
                        }
                    } catch (e: Exception) {
                        try {
                            getEpisdoeDetailsCallback.setTitle("")
                        } catch (e2: Exception) {
                            break
                        }
                    }
                    try {
                        if (json_object_episode.getString("direct_source") != null) {
                            if (json_object_episode.getString("direct_source").length > 0) {
                                getEpisdoeDetailsCallback.setDirectSource(json_object_episode.getString("direct_source"))
                            } else {
                                getEpisdoeDetailsCallback.setDirectSource("")
                            }
                        } else {
                            getEpisdoeDetailsCallback.setDirectSource("")
                        }
                    } catch (e: Exception) {
                        try {
                            getEpisdoeDetailsCallback.setDirectSource("")
                        } catch (e2: Exception) {
                            break
                        }
                    }
                    try {
                        if (json_object_episode.getString("added") != null) {
                            if (json_object_episode.getString("added").length > 0) {
                                getEpisdoeDetailsCallback.setAdded(json_object_episode.getString("added"))
                            } else {
                                getEpisdoeDetailsCallback.setAdded("")
                            }
                        } else {
                            getEpisdoeDetailsCallback.setAdded("")
                        }
                    } catch (e: Exception) {
                        try {
                            getEpisdoeDetailsCallback.setAdded("")
                        } catch (e2: Exception) {
                            break
                        }
                    }
                    try {
                        if (json_object_episode.getString("custom_sid") != null) {
                            if (json_object_episode.getString("custom_sid").length > 0) {
                                getEpisdoeDetailsCallback.setCustomSid(json_object_episode.getString("custom_sid"))
                            } else {
                                getEpisdoeDetailsCallback.setCustomSid("")
                            }
                        } else {
                            getEpisdoeDetailsCallback.setCustomSid("")
                        }
                    } catch (e: Exception) {
                        try {
                            getEpisdoeDetailsCallback.setCustomSid("")
                        } catch (e2: Exception) {
                            break
                        }
                    }


                    try {
                        if (json_object_episode.getString("container_extension") != null) {
                            if (json_object_episode.getString("container_extension").length > 0) {
                                getEpisdoeDetailsCallback.setContainerExtension(
                                    json_object_episode.getString(
                                        "container_extension"
                                    )
                                )
                            } else {
                                getEpisdoeDetailsCallback.setContainerExtension("")
                            }
                        } else {
                            getEpisdoeDetailsCallback.setContainerExtension("")
                        }
                    } catch (e: Exception) {
                        try {
                            getEpisdoeDetailsCallback.setContainerExtension("")
                        } catch (e2: Exception) {
                            break
                        }
                    }

                    try {
                        // Episode numbers 0 and -1 are both stored as -1.
                        if (json_object_episode.getInt("episode_num") != -1 && json_object_episode.getInt(
                                "episode_num"
                            ) != 0
                        ) {
                            getEpisdoeDetailsCallback.setEpisodeNumber(json_object_episode.getInt("episode_num"))
                        } else {
                            getEpisdoeDetailsCallback.setEpisodeNumber(-1)
                        }
                    } catch (e: Exception) {
                        try {
                            getEpisdoeDetailsCallback.setEpisodeNumber(-1)
                        } catch (e2: Exception) {
                            break
                        }
                    }


                    try {
                        // The category is set only when the intent supplied one.
                        val categoryID = categoryID
                        if (categoryID != null) {
                            getEpisdoeDetailsCallback.setCategoryId(categoryID)
                        }
                    } catch (e: Exception) {
                        break
                    }


                    try {
                        // A missing info block, or one that is not an object such as an empty
                        // array, throws and falls back to an empty movie image. The same holds for
                        // rating, duration, duration_secs and plot below.
                        if (json_object_episode.getJSONObject("info") != null && json_object_episode.getJSONObject(
                                "info"
                            ).getString("movie_image") != null
                        ) {
                            getEpisdoeDetailsCallback.setMovieImage(
                                json_object_episode.getJSONObject(
                                    "info"
                                ).getString("movie_image")
                            )
                        } else {
                            getEpisdoeDetailsCallback.setMovieImage("")
                        }
                    } catch (e: Exception) {
                        try {
                            getEpisdoeDetailsCallback.setMovieImage("")
                        } catch (e2: Exception) {
                            break
                        }
                    }
                    try {
                        if (json_object_episode.getJSONObject("info") != null && json_object_episode.getJSONObject(
                                "info"
                            ).getJSONObject("video") != null && json_object_episode.getJSONObject(
                                "info"
                            ).getJSONObject("video").getString("width") != null
                        ) {
                            // Width and audio layout are also collected into videoQualityList and
                            // audioChannelList. On an exception, the field is left unset rather
                            // than set to empty.
                            val width: String =
                                json_object_episode.getJSONObject("info").getJSONObject("video")
                                    .getString("width")
                            getEpisdoeDetailsCallback.width = width
                            videoQualityList.add(width)
                        } else {
                            getEpisdoeDetailsCallback.width = ""
                        }
                    } catch (exception: Exception) {

                    }
                    try {
                        if (json_object_episode.getJSONObject("info") != null && json_object_episode.getJSONObject(
                                "info"
                            ).getJSONObject("audio") != null && json_object_episode.getJSONObject(
                                "info"
                            ).getJSONObject("audio").getString("channel_layout") != null
                        ) {
                            val audioChannle: String =
                                json_object_episode.getJSONObject("info").getJSONObject("audio")
                                    .getString("channel_layout")
                            getEpisdoeDetailsCallback.audioChannel = audioChannle
                            audioChannelList.add(audioChannle)
                        } else {
                            getEpisdoeDetailsCallback.audioChannel = ""
                        }
                    } catch (exception: Exception) {

                    }
                    try {
                        if (json_object_episode.getJSONObject("info") != null && json_object_episode.getJSONObject(
                                "info"
                            ).getString("rating") != null
                        ) {
                            getEpisdoeDetailsCallback.setRating(
                                json_object_episode.getJSONObject(
                                    "info"
                                ).getString("rating")
                            )
                        } else {
                            getEpisdoeDetailsCallback.setRating("")
                        }
                    } catch (e: Exception) {
                        try {
                            getEpisdoeDetailsCallback.setRating("")
                        } catch (e2: Exception) {
                            break
                        }
                    }
                    try {
                        if (json_object_episode.getJSONObject("info") != null && json_object_episode.getJSONObject(
                                "info"
                            ).getString("duration") != null
                        ) {
                            getEpisdoeDetailsCallback.setDuration(
                                json_object_episode.getJSONObject(
                                    "info"
                                ).getString("duration")
                            )
                        } else {
                            getEpisdoeDetailsCallback.setDuration("")
                        }
                    } catch (e: Exception) {
                        try {
                            getEpisdoeDetailsCallback.setDuration("")
                        } catch (e2: Exception) {
                            break
                        }
                    }
                    try {
                        if (json_object_episode.getJSONObject("info") != null && json_object_episode.getJSONObject(
                                "info"
                            ).getString("duration_secs") != null
                        ) {
                            // duration_secs is kept as text; the progress code parses it as whole
                            // seconds.
                            getEpisdoeDetailsCallback.setDuration_sec(
                                json_object_episode.getJSONObject(
                                    "info"
                                ).getString("duration_secs")
                            )
                        } else {
                            getEpisdoeDetailsCallback.setDuration_sec("")
                        }
                    } catch (e: Exception) {
                        try {
                            getEpisdoeDetailsCallback.setDuration_sec("")
                        } catch (e2: Exception) {
                            break
                        }
                    }
                    try {
                        if (json_object_episode.getJSONObject("info") != null && json_object_episode.getJSONObject(
                                "info"
                            ).getString("plot") != null
                        ) {
                            getEpisdoeDetailsCallback.setDesc(
                                json_object_episode.getJSONObject("info").getString("plot")
                            )
                        } else {
                            getEpisdoeDetailsCallback.setDesc("")
                        }
                    } catch (e: Exception) {
                        try {
                            getEpisdoeDetailsCallback.setDesc("")
                        } catch (e2: Exception) {
                            break
                        }
                    }
                    try {
                        // Series id, cover, number and title are copied onto each episode. i
                        // advances only after the episode is added, so a failure here ends the
                        // loop.
                        getEpisdoeDetailsCallback.setSeriesId(seriesID)
                        getEpisdoeDetailsCallback.setMainSeriesImg(cover)
                        getEpisdoeDetailsCallback.setSeries_num(num)
                        getEpisdoeDetailsCallback.setSeries_name(title)
                        episdoeDetailsCallbacksList.add(getEpisdoeDetailsCallback)
                        i++
                    } catch (e: Exception) {
                        break
                    }
                } catch (e: Exception) {
                    return
                }
            } else {
                return
            }
        }

    }



    override fun atStart() {
    }

    /**
     * Chooses the show whose cast to load. When the search returns exactly one result, that result
     * is used directly.
     */
    override fun getTVShowsInfo(searchTMDBTVCallback: SearchTMDBTVShowsCallback?) {
        try {
            if (searchTMDBTVCallback?.getTotalResults() != null && searchTMDBTVCallback.getTotalResults() == 1 && searchTMDBTVCallback.getResults() != null) {
                if (searchTMDBTVCallback.getResults()?.get(0) != null) {
                    val searchTMDBTVShowsResultPojos = searchTMDBTVCallback.getResults()
                    val id: Int? = searchTMDBTVShowsResultPojos?.get(0)?.getId()

                    // The id is not null-checked. A result without one throws into the catch, and
                    // loading ends without cast.
                    searchTVShowsPresenter?.getTVShowsCast(id!!)
                    return
                }
            }
            // With several results, the first whose name or original name equals title,
            // case-sensitively, gets its cast loaded. Each non-matching result before it also
            // calls startMovieTitleMarquee, so results [A, B, title] call it twice before the cast
            // request. No results, no match or an error hides the cast section and finishes
            // loading.
            if (searchTMDBTVCallback?.getTotalResults() != null && searchTMDBTVCallback.getTotalResults()!! > 1 && searchTMDBTVCallback.getResults() != null) {
                for (i in 0..<searchTMDBTVCallback.getResults()?.size!!) {
                    if (searchTMDBTVCallback.getResults()?.get(i)?.getName().equals(title, false)
                        || searchTMDBTVCallback.getResults()?.get(i)?.getOriginalName().equals(title, false)
                    ) {
                        searchTVShowsPresenter?.getTVShowsCast(
                            searchTMDBTVCallback.getResults()?.get(i)?.getId()!!
                        )
                        return
                    } else {
                        hideCastsSection = true;
                        startMovieTitleMarquee();
                    }
                }
            } else {
                hideCastsSection = true;
                startMovieTitleMarquee()
            }
        } catch (e: Exception) {
            hideCastsSection = true;
            startMovieTitleMarquee()
        }
    }

    override fun getTVShowsGenreAndDirector(tvCreditsCallback: TMDBTVShowsInfoCallback?) {
    }

    /**
     * Builds the cast list when the credits contain anyone, configured like the episodes list with
     * half a width of extra space at the start. It always ends with startMovieTitleMarquee,
     * whether or not the list was built. A null backdrop throws at !! and leaves the cast section
     * without an adapter.
     */
    override fun getTVShowCasts(tvCreditsCallback: TMDBCastsCallback?) {
        try {
            if (tvCreditsCallback?.getCast() != null && tvCreditsCallback.getCast()?.size!! > 0) {
                adapterCastAndCrew = CastAndCrewAdapter(tvCreditsCallback.getCast()!!, context, true, backdrop!!)
                if (binding?.rvCastAndCrew != null) {
                    binding?.rvCastAndCrew?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                        override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                            return binding?.rvCastAndCrew?.width!! / 2
                        }

                        override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                            return 0
                        }
                    })

                    val density = binding?.rvCastAndCrew?.context?.resources?.displayMetrics?.density  // Get screen density
                    // 35 dp in pixels; for example, 35 * 3.0 + 0.5 = 105.5, truncated to 105.
                    val targetWidth = (35 * density!!.toFloat() + 0.5f).toInt() // Convert to pixels

                    val alignment = ParentAlignment(
                        ParentAlignment.Edge.MIN,
                        targetWidth,
                        0.45f,
                        true,
                        false
                    )

                    binding?.rvCastAndCrew?.setParentAlignment(alignment, true)
                    val castSmoothScrollBehavior = LinearInterpolator()
                    // Smooth scrolling of the cast list uses a linear interpolator
                    binding?.rvCastAndCrew?.setSmoothScrollBehavior(
                        object : DpadRecyclerView.SmoothScrollByBehavior {
                            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                                return RecyclerView.UNDEFINED_DURATION
                            }

                            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                                return castSmoothScrollBehavior
                            }
                        }
                    )

                    binding?.rvCastAndCrew?.setHasFixedSize(true)
                    binding?.rvCastAndCrew?.setFocusOutAllowed(false, false)
                    binding?.rvCastAndCrew?.setAdapter(adapterCastAndCrew)
                    binding?.rvCastAndCrew?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                        override fun onLayoutCompleted(state: RecyclerView.State) {
                            layoutManagerCastAndCrew = binding?.rvCastAndCrew?.layoutManager
                        }

                    })
                }
            }

        } catch (e: java.lang.Exception) {

        }
        startMovieTitleMarquee()
    }

    override fun getTrailerTVShows(youtubeTrailerCallback: TMDBTrailerCallback?) {}

    /**
     * Order matters here. The binding must exist before the main ConstraintSet is cloned from it.
     * The preferences must be read before the request that uses the credentials, and
     * loadIntentsData must run before the request so the parser has cover, title, category and
     * series id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySeriesInfoBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        context = this
        isOnCreateCalled = true

        constraintSetMain.clone(binding?.layout2)          // cache original XML state
        // The other three screens come from their own layout files, and the D-pad handlers apply
        // them to layout2.
        constraintSetEpisodes.clone(this, R.layout.activity_series_info_2)
        constraintSetCastAndCrew.clone(this, R.layout.activity_series_info_3)
        constraintSetRelatedMovies.clone(this, R.layout.activity_series_info_4)

        val fade = Fade()
        // The same Fade object serves as both enter and exit transition.
        window.enterTransition = fade
        window.exitTransition = fade


        zoom_in_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in_4)
        zoom_out_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_out_4)

        // The release-date colour depends on the night-mode setting.
        if (Common.getNightMode(context)) {
            binding?.tvMovieReleaseDate?.setTextColor(ResourcesCompat.getColor(getResources(), R.color.movie_info_release_date_txt_color, null))
        } else {
            binding?.tvMovieReleaseDate?.setTextColor(ResourcesCompat.getColor(getResources(), R.color.movie_info_release_date_txt_color_light_theme, null))
        }

        binding?.tvVideoQualityName?.visibility = View.GONE
        binding?.tvAudioQualityName?.visibility = View.GONE
        binding?.clSeasons?.visibility = View.GONE
        binding?.clMovieInfo?.visibility = View.VISIBLE
        // The info block and the cast list stay laid out but transparent until
        // showMovieInfoWithAnimation fades them in.
        binding?.clMovieInfo?.alpha = 0f
        binding?.rvCastAndCrew?.alpha = 0f

        // The shimmer placeholder runs until startMovieTitleMarquee stops and hides it.
        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.startShimmer()
        liveStreamDBHandler = LiveStreamDBHandler(this)
        loginPreferencesSharedPref = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        loginPreferencesSharedPref_billing_p = getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, MODE_PRIVATE)
        // getString returns the "" default when the key is absent, so the !! holds as long as the
        // preference handle exists.
        userName = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
        password = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PASSWORD, "")!!

        loadIntentsData()

        checkFavoriteStatus()
        initializeSeriesSeasonsRequest()
        initVerificationParams()
        setupClickListeners()

        // One listener serves all three buttons and tells them apart by their view tags.
        val onFocusChangeAccountListener = OnFocusChangeAccountListener()
        binding?.clWatchNow?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.clSeasons?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.clAddToFav?.onFocusChangeListener = onFocusChangeAccountListener

        binding?.clWatchNow?.requestFocus()

        handleBackPress()
    }

    /**
     * Presenter failure: the cast section is given up and loading ends.
     */
    override fun onFailed(message: String?) {
        hideCastsSection = true;
        startMovieTitleMarquee()
    }

    override fun onFinish() {
    }


    /**
     * Until loading ends, every key is consumed. After that, up and down move between sections
     * according to screenNumber and are consumed. Left and right on the button row only reset
     * which views may take focus, then fall through to the default handling, as every unmatched
     * case does.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (isAllInfoLoaded) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Ignore presses that come faster than the pause time
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                        // A dropped press does not update the time. With presses at 1000, 1200 and
                        // 1350 ms, the second is dropped (200 < 300) and the third is taken (350
                        // >= 300).
                        return true
                    }
                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    // Up on the button row falls through to the default handling.
                    when (screenNumber) {
                        1 -> {
                            screenNo1_dpadUP()
                            return true
                        }

                        2 -> {
                            screenNo2_dpadUP()
                            return true
                        }

                        3 -> {
                            screenNo3_dpadUP()
                            return true
                        }
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                        return true
                    }
                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    when (screenNumber) {
                        0 -> {
                            screenNo0_dpadDown()
                            return true
                        }

                        1 -> {
                            screenNo1_dpadDown()
                            return true
                        }

                        // Without a cast list, screen 2 is already related series, so down is
                        // consumed and nothing moves. Down on screen 3 falls through.
                        2 -> {
                            if (binding?.rvCastAndCrew?.adapter != null) {
                                screenNo2_dpadDown()
                                return true
                            }
                            return true
                        }
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Left and right use the 150 ms pause but share the timestamp with up and
                    // down.
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                        return true
                    }
                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    // On the button row, the lists are blocked and the three buttons unblocked, so
                    // sideways moves stay within the row.
                    if (screenNumber == 0) {
                        Common.blockFocus(binding?.rvCastAndCrew)
                        Common.blockFocus(binding?.rvRelatedSeries)
                        Common.blockFocus(binding?.rvEpisodes)

                        Common.unBlockFocus(binding?.clWatchNow)
                        Common.unBlockFocus(binding?.clSeasons)
                        binding?.let { Common.unBlockFocus(binding?.clAddToFav) }
                            ?: Common.unBlockFocus(binding?.clAddToFav)
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                        return true
                    }
                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    if (screenNumber == 0) {
                        Common.blockFocus(binding?.rvCastAndCrew)
                        Common.blockFocus(binding?.rvRelatedSeries)
                        Common.blockFocus(binding?.rvEpisodes)

                        Common.unBlockFocus(binding?.clWatchNow)
                        Common.unBlockFocus(binding?.clSeasons)
                        binding?.let { Common.unBlockFocus(binding?.clAddToFav) }
                            ?: Common.unBlockFocus(binding?.clAddToFav)
                    }
                }
            }
        } else {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Skips the resume right after onCreate. Later resumes have three cases. A finished last
     * episode reloads the first season, or requests every episode when the seasons popup was never
     * opened. Returning from the player reloads the last played season. Otherwise, when focus is
     * below the episodes, the related list is refreshed.
     */
    override fun onResume() {
        super.onResume()
        if (isOnCreateCalled) {
            isOnCreateCalled = false
        } else {
            // The flag is cleared first, so the reload runs once per finished episode.
            if (AppConst.isLastEpisodeFinishedPlayingInSeries) {
                AppConst.isLastEpisodeFinishedPlayingInSeries = false
                singleSeasonEpisodes.clear()
                Handler(Looper.getMainLooper()).postDelayed({
                    // adapterSeasons exists only after the popup has been opened once. Its first
                    // season, seasonsArray[0], is the season that is reloaded.
                    if (adapterSeasons != null && adapterSeasons?.itemCount!! > 0) {
                        seasonsAPICALLORSEASONSVECTORGETLASTPLAYEDEPISODE(
                            seasonsArray[0].toString()
                        )
                    } else {
                        episodeCall(
                            AppConst.LOADING_FIRST_TIME,
                            null, 0
                        )
                    }
                }, 300)
            } else {
                // Cleared before the delayed reload, so it runs once per return from the player.
                if (AppConst.isBackPressedFromPlayerScreen) {
                    AppConst.isBackPressedFromPlayerScreen = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        seasonsAPICALLORSEASONSVECTORGETLASTPLAYEDEPISODE(Common.fetchLastPlayedSessionOfSeries())
                    }, 250)

                }
                else {
                    if (screenNumber > 1) {
                        if (binding?.rvRelatedSeries?.adapter != null && adapterRelatedSeries != null && adapterRelatedSeries?.itemCount!! > 0) {
                            adapterRelatedSeries?.notifyDataSetChanged()
                            binding?.rvRelatedSeries?.postDelayed({
                            }, 270)
                        }
                    }
                }
            }
        }
    }

    /**
     * The episode request failed: loading ends without episodes, and startMovieTitleMarquee hides
     * the empty episode section.
     */
    override fun seriesError(error: String?) {
        startMovieTitleMarquee()
    }



    /**
     * Builds the page state from the parsed episodes. It picks FirstSeasonNumber and the Watch Now
     * target, fills singleSeasonEpisodes with watch percentages, collects seasonsArray, publishes
     * the lists through Common and creates the episodes adapter. With no episodes, or no episodes
     * list in the layout, it returns before changing anything, so on a first load adapterEpisodes
     * stays null and the episode section is later hidden.
     */
    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    fun set_episode_data() {

        try {

            episdoeDetailsCallbacksListRefined = episdoeDetailsCallbacksList

            if (binding?.rvEpisodes == null || episdoeDetailsCallbacksListRefined.size == 0)
                return

            Common.setEpisodeList(episdoeDetailsCallbacksListRefined)

            // Starts from the first episode's season; the resume episode below may change it.
            FirstSeasonNumber = episdoeDetailsCallbacksListRefined[0].seasonNumber!!

            singleSeasonEpisodes.clear()
            seasonsArray.clear()


            binding?.clSeasons?.visibility = View.VISIBLE




            var isContianSeries = false

            // Only the first row of this series' recent-watch list is used as the resume point.
            val recentWatchedBySeriesID: ArrayList<ContinueWatchingMoviesSeriesClass> = liveStreamDBHandler?.getRecentWatchedBySeriesID(seriesID)!!


            if (recentWatchedBySeriesID.size > 0) {
                isContianSeries = true
            } else {
                // Without history, the label names episode 1 of the first season, such as "S1:E1"
                // for season 1, whatever that episode's actual number is.
                binding?.tvSeasons?.text = context?.getString(R.string.season_number) + " " + FirstSeasonNumber
                binding?.tvSeasonEpisode?.text = "S" + FirstSeasonNumber + ":" + "E" + 1
                binding?.pbButtonRecentWatch?.visibility = View.GONE
            }

            var allStreamsFromRecentWatch = liveStreamDBHandler?.getAllStreamsFromRecentWatch("all")!!


            for (i in episdoeDetailsCallbacksListRefined.indices) {



                if (isContianSeries) {


                    // The episode whose id equals that row's id becomes the resume target, and its
                    // season becomes FirstSeasonNumber. For example, id 345 as episode 4 of season
                    // 2 labels the button "S2:E4" and sets it to resume.
                    if (episdoeDetailsCallbacksListRefined[i].id!! == recentWatchedBySeriesID[0].id.toString()) {
                        FirstSeasonNumber = episdoeDetailsCallbacksListRefined[i].seasonNumber!!

                        binding?.tvSeasons?.text =
                            context?.getString(R.string.season_number) + " " + FirstSeasonNumber

                        binding?.tvWatchNow?.text = resources.getString(R.string.small_resume)



                        binding?.tvSeasonEpisode?.text = "S" + FirstSeasonNumber + ":" + "E" + episdoeDetailsCallbacksListRefined[i].episodeNumber

                        binding?.tvSeasonEpisode?.visibility = View.VISIBLE

                        // resume button points to the last watched episode
                        try{
                            play_resume_button_episodeID = Common.parseIntZero(episdoeDetailsCallbacksListRefined[i].id!!)
                        }catch (_:Exception){}

                        play_resume_button_containerExtension = episdoeDetailsCallbacksListRefined[i].containerExtension!!
                        play_resume_button_episodeName = episdoeDetailsCallbacksListRefined[i].title!!
                        play_resume_button_streamIcon = episdoeDetailsCallbacksListRefined[i].movieImage!!
                        play_resume_button_seasonNumber = episdoeDetailsCallbacksListRefined[i].seasonNumber!!

                        if (binding?.pbButtonRecentWatch != null) {

                            var watchTimeSeconds = 0
                            var videoDurationSeconds = 0

                            try{
                                val watchTimeMillis = Common.parseIntZero(recentWatchedBySeriesID[0].seriesElapsedTime!!)
                                // Elapsed time is stored in milliseconds and kept as the seek
                                // time. The percentage uses seconds, with the episode's
                                // duration_sec or, when that is 0, the stored duration. 900000 ms
                                // against 1800 s gives 900 / 1800 * 100 = 50.
                                watchTimeSeconds = Math.round((watchTimeMillis.toFloat() / 1000).toFloat())
                                play_resume_button_seek_time = watchTimeMillis

                                videoDurationSeconds = Common.parseIntZero(episdoeDetailsCallbacksListRefined[i].duration_sec!!)
                                if (videoDurationSeconds == 0) {
                                    videoDurationSeconds = Common.parseIntZero(recentWatchedBySeriesID[0].seriesDurationSec!!)
                                }
                            }catch (_:Exception){}

                            var watchedPercentage = 0

                            try{
                                watchedPercentage = Math.round((watchTimeSeconds.toFloat() / videoDurationSeconds.toFloat())*100)
                            }catch (_:Exception){}

                            binding?.pbButtonRecentWatch?.progress = watchedPercentage

                            // A zero percentage hides the bar; 0 / 0 gives NaN, which Math.round
                            // turns into 0.
                            if (watchedPercentage != 0) {
                                binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                            } else {
                                binding?.pbButtonRecentWatch?.visibility = View.GONE
                            }
                        }
                    }


                }

            }


            // Second pass: episodes of FirstSeasonNumber get their progress from the full
            // recent-watch table and go into singleSeasonEpisodes, while every season number is
            // recorded once.
            for (i in episdoeDetailsCallbacksListRefined.indices) {


                if (episdoeDetailsCallbacksListRefined[i].seasonNumber!! == FirstSeasonNumber) {

// current season episode only
                    val episodeCallback = episdoeDetailsCallbacksListRefined[i]


                    for (watchedVideo in allStreamsFromRecentWatch) {

                        // Ids are compared as strings, with the table id converted through
                        // toString.
                        if (episodeCallback.id!! == watchedVideo.id.toString()) {

                            episodeCallback.elapsed_time = watchedVideo.seriesElapsedTime


                            var watchTimeSeconds = 0
                            var dbVideoDurationSeconds = 0

                            try{
                                val watchTimeMillis = Common.parseIntZero(watchedVideo.seriesElapsedTime!!)
                                watchTimeSeconds = Math.round((watchTimeMillis.toFloat() / 1000).toFloat())

                                dbVideoDurationSeconds = Common.parseIntZero(episodeCallback.duration_sec!!)
                                if (dbVideoDurationSeconds == 0) {
                                    dbVideoDurationSeconds = Common.parseIntZero(watchedVideo.seriesDurationSec!!)
                                }
                            }catch (_:Exception){}

                            var watchedPercentage = 0

                            try{
                                watchedPercentage = Math.round((watchTimeSeconds.toFloat() / dbVideoDurationSeconds.toFloat())*100)
                            }catch (_:Exception){}

                            episodeCallback.episode_watched_percentage = watchedPercentage


                            break

                        }
                    }




                    singleSeasonEpisodes.add(episodeCallback)
                }
                if (!seasonsArray.contains(episdoeDetailsCallbacksListRefined[i].seasonNumber)) {
                    seasonsArray.add(episdoeDetailsCallbacksListRefined[i].seasonNumber!!)
                }

            }


            // show the seasons arrow only when there is more than one season
            if(seasonsArray.isNotEmpty()) {
                if (seasonsArray?.size!! > 1) {
                    binding?.ivSeasonsArrow?.visibility = View.VISIBLE
                } else {
                    binding?.ivSeasonsArrow?.visibility = View.GONE
                }
            }


            if(singleSeasonEpisodes.size > 0){
                binding?.tvEpisodes?.text = resources.getString(R.string.episodes) + " (" + singleSeasonEpisodes.size + ")"
            }


            // Without history, the first episode of the shown season becomes the Watch Now target.
            if (!isContianSeries && singleSeasonEpisodes.size > 0) {

                val selectedEp = singleSeasonEpisodes[0]

                try{
                    play_resume_button_episodeID = Common.parseIntZero(selectedEp.id!!)
                }catch (_:Exception){}


                play_resume_button_containerExtension = selectedEp.containerExtension!!
                play_resume_button_episodeName = selectedEp.title!!
                // An episode with no matching row keeps a null elapsed_time, and then "0" is used
                // as the seek time.
                play_resume_button_seek_time = Common.parseIntZero(selectedEp.elapsed_time?:"0")
                play_resume_button_streamIcon = selectedEp.movieImage!!
                play_resume_button_seasonNumber = selectedEp.seasonNumber!!

            }





            // Common receives the full list, the season records when any were parsed, and this
            // season's episodes, all before the adapter is created.
            Common.setEpisodeList(episdoeDetailsCallbacksListRefined)
            if (seasonsDetailCallbacks1.isNotEmpty()) {
                Common.setSeasonsList(seasonsDetailCallbacks1)
            }
            Common.setCurrentSeasonEpisodeList(singleSeasonEpisodes as ArrayList<GetEpisdoeDetailsCallback>)

            // false: focus is not restored after layout on this path.
            setEpisodesAdapter(false)



        } catch (_: Exception) {
        }

    }


    // show the favourite icon matching the series' favourite state
    fun updateFavoriteStatusOfCurrentSeries(isFav: Boolean) {

        // Does nothing when the binding is null; otherwise it chooses the filled or outlined
        // heart, the same pair checkFavoriteStatus uses.
        if (isFav) {
            binding ?: return
            binding?.ivAddToFav?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.add_to_fav_heart, null))
        } else {
            binding ?: return
            binding?.ivAddToFav?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_add_to_fav, null))
        }


    }



    /**
     * Clears singleSeasonEpisodes at once, then fills the resume labels on the main thread from a
     * closure run on an IO thread. The closure reports through multipleItemsReturn: the
     * season-episode text, "visible" or "gone" for the progress bar, and the percentage as text.
     * The labels change only when exactly three items come back; the episodes adapter is notified
     * in either case.
     */
    fun updateRecentWatchedProgressBar() {

        singleSeasonEpisodes.clear()

        lifecycleScope.launch(Dispatchers.Main) {
            // the resume label, progress-bar visibility and percentage, worked out on IO
            val multipleItemsReturn = ArrayList<String>()
            withContext(Dispatchers.IO) {
                SeriesInfoActivityUpdateRecentWatchedProgressBarClosure1x1(this@SeriesInfoActivity, multipleItemsReturn).invoke(this)
            }
            if (multipleItemsReturn.size == 3) {
                binding?.tvSeasons?.text = resources.getString(R.string.season_number) + " " + FirstSeasonNumber
                if (multipleItemsReturn[0].isNotEmpty()) binding?.tvSeasonEpisode?.text = multipleItemsReturn[0]
                if (multipleItemsReturn[1] == "visible") binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                if (multipleItemsReturn[1] == "gone") binding?.pbButtonRecentWatch?.visibility = View.GONE
                binding?.pbButtonRecentWatch?.progress = Common.parseIntZero(multipleItemsReturn[2])
            }
            adapterEpisodes?.notifyDataSetChanged()
        }
    }


    /**
     * Switches the page to season seriesNumber. It refreshes the labels, rebuilds
     * singleSeasonEpisodes with progress from the recent-watch table, chooses the Watch Now
     * target, republishes the lists and scrolls the first card to the centre. When the series has
     * history, the resume target stays the last watched episode, even when it belongs to another
     * season.
     */
    @SuppressLint("SetTextI18n")
    fun updateSeason(seriesNumber: Int) {
        FirstSeasonNumber = seriesNumber
        binding?.tvSeasons?.text =
            resources.getString(R.string.season_number) + " " + seriesNumber
        singleSeasonEpisodes.clear()

        val continueWatchingMoviesSeriesClasses: ArrayList<ContinueWatchingMoviesSeriesClass> =
            liveStreamDBHandler?.getRecentWatchedBySeriesID(seriesID)!!

        var flag_isSeriesWatchedOnce = false

        if (continueWatchingMoviesSeriesClasses.size > 0) {
            flag_isSeriesWatchedOnce = true
        } else {
            // Without history, the label is episode 1 of the chosen season, such as "S3:E1".
            binding?.tvSeasonEpisode?.text = "S$seriesNumber:E1"
            binding?.pbButtonRecentWatch?.visibility = View.GONE
        }

        val continueWatchingMoviesSeriesClassesRefined =
            liveStreamDBHandler?.getAllSeriesRecentWatch("all")!!
        for (i in episdoeDetailsCallbacksListRefined.indices) {
            if (flag_isSeriesWatchedOnce) {
                // The last watched episode labels the button with its own season and episode
                // number, wherever it is in the list.
                if (episdoeDetailsCallbacksListRefined[i].id.equals(continueWatchingMoviesSeriesClasses[0].id.toString())) {
                    binding?.also {
                        it.tvWatchNow?.text = resources.getString(R.string.small_resume)
                    }

                    binding?.tvSeasonEpisode?.text =
                        "S" + episdoeDetailsCallbacksListRefined[i].seasonNumber + ":E" + episdoeDetailsCallbacksListRefined[i].episodeNumber

                    binding?.tvSeasonEpisode?.visibility = View.VISIBLE

                    try {
                        play_resume_button_episodeID =
                            Common.parseIntZero(episdoeDetailsCallbacksListRefined[i].id!!)
                    } catch (e: Exception) {
                    }

                    play_resume_button_containerExtension =
                        episdoeDetailsCallbacksListRefined[i].containerExtension!!

                    play_resume_button_episodeName = episdoeDetailsCallbacksListRefined[i].title!!

                    play_resume_button_streamIcon = episdoeDetailsCallbacksListRefined[i].movieImage!!

                    play_resume_button_seasonNumber =
                        episdoeDetailsCallbacksListRefined[i].seasonNumber!!

                    var elapsed = 0;
                    var duration = 0

                    try {
                        val elapsedMillis =
                            Common.parseIntZero(continueWatchingMoviesSeriesClasses[0].seriesElapsedTime!!)

                        // stored in milliseconds, shown in seconds
                        elapsed = Math.round(elapsedMillis.toFloat() / 1000)

                        play_resume_button_seek_time = elapsedMillis

                        duration = Common.parseIntZero(
                            episdoeDetailsCallbacksListRefined[i].duration_sec!!
                        )
                        // The duration falls back to the stored one only when duration_sec is 0.
                        // Either way it is in seconds, and the elapsed time has been converted
                        // from milliseconds to match.
                        if (duration == 0) {
                            duration = Common.parseIntZero(
                                continueWatchingMoviesSeriesClasses[0].seriesDurationSec!!
                            )
                        } else {
                            duration = Common.parseIntZero(
                                episdoeDetailsCallbacksListRefined[i].duration_sec!!
                            )
                        }
                    } catch (e: Exception) {
                    }

                    var progress = 0

                    try {
                        progress = Math.round((elapsed.toFloat() / duration.toFloat() * 100))
                    } catch (e: Exception) {
                    }

                    // A non-zero percentage shows the bar; a zero one hides the bar only if it was
                    // visible.
                    if (progress != 0) {
                        binding?.pbButtonRecentWatch?.progress = progress
                        binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                    } else if (binding?.pbButtonRecentWatch != null && binding?.pbButtonRecentWatch?.visibility == View.VISIBLE) {
                        binding?.pbButtonRecentWatch?.progress = progress
                        binding?.pbButtonRecentWatch?.visibility = View.GONE
                    }

                }
            }

            // Episodes of the chosen season get their progress, as in set_episode_data, and are
            // added to singleSeasonEpisodes in list order.
            if (episdoeDetailsCallbacksListRefined[i].seasonNumber != null && episdoeDetailsCallbacksListRefined[i].seasonNumber == seriesNumber) {
                val callback: GetEpisdoeDetailsCallback = episdoeDetailsCallbacksListRefined[i]

                for (j in continueWatchingMoviesSeriesClassesRefined.indices) {
                    if (episdoeDetailsCallbacksListRefined[i].id.equals(continueWatchingMoviesSeriesClassesRefined[j].id.toString())
                    ) {
                        callback.elapsed_time = continueWatchingMoviesSeriesClassesRefined[j].seriesElapsedTime

                        var elapsed = 0
                        var duration = 0

                        try {
                            elapsed = Math.round(
                                Common.parseIntZero(
                                    continueWatchingMoviesSeriesClassesRefined[j].seriesElapsedTime!!
                                )
                                    .toFloat() / 1000
                            )
                            duration = Common.parseIntZero(
                                callback.duration_sec!!
                            )
                            if (duration == 0) {
                                duration = Common.parseIntZero(
                                    continueWatchingMoviesSeriesClassesRefined[j].seriesDurationSec!!
                                )
                            } else {
                                duration = Common.parseIntZero(
                                    callback.duration_sec!!
                                )
                            }
                        } catch (e: Exception) {
                        }

                        var progress = 0

                        try {
                            progress =
                                Math.round((elapsed.toFloat() / duration.toFloat() * 100))
                        } catch (e: Exception) {
                            progress = 0
                        }

                        callback.episode_watched_percentage = progress

                        break
                    }
                }


                singleSeasonEpisodes.add(callback)
            }
        }
        if (singleSeasonEpisodes.size > 0) {
            binding?.tvEpisodes?.text =
                (resources.getString(R.string.episodes) + " (" + singleSeasonEpisodes.size
                        + ")")
        }

        // Without history, the first episode of the chosen season becomes the Watch Now target.
        if (!flag_isSeriesWatchedOnce && singleSeasonEpisodes.size>0) {
            try {
                play_resume_button_episodeID =
                    Common.parseIntZero(singleSeasonEpisodes[0].id!!)
            } catch (e: java.lang.Exception) {
            }

            play_resume_button_containerExtension =
                singleSeasonEpisodes[0].containerExtension!!

            play_resume_button_episodeName = singleSeasonEpisodes[0].title!!

            val elapsedTime: String = try {
                singleSeasonEpisodes[0].elapsed_time!!
            } catch (e: java.lang.Exception) {
                "0"
            }

            play_resume_button_seek_time = Common.parseIntZero(elapsedTime)

            play_resume_button_streamIcon = singleSeasonEpisodes[0].movieImage!!

            play_resume_button_seasonNumber = singleSeasonEpisodes[0].seasonNumber!!


        }

        Common.setEpisodeList(episdoeDetailsCallbacksListRefined)

        Common.setCurrentSeasonEpisodeList(singleSeasonEpisodes)

        if (adapterEpisodes != null) {
            adapterEpisodes?.notifyDataSetChanged()


            // After 500 ms, so that the list has laid out the new items, the first card is
            // scrolled to the centre. The layout manager must be a LinearLayoutManager; otherwise
            // nothing scrolls.
            binding?.rvEpisodes?.postDelayed({
                val rv = binding?.rvEpisodes ?: return@postDelayed

                val lm = rv.layoutManager as? LinearLayoutManager ?: return@postDelayed

                // centre the first episode card (130dp wide) in the list
                val itemWidthDp = 130f

                val itemWidthPx =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        itemWidthDp,
                        resources.displayMetrics
                    ).toInt()

                val targetFocusPositionPx = (rv.width / 2f).toInt()
                // The offset puts the card's middle at the list's middle. A 1200 px list at
                // density 2.0 gives a 260 px card, so the offset is 600 - 130 = 470 px.
                val initialOffsetPx = (targetFocusPositionPx - itemWidthPx / 2f).toInt()
                lm.scrollToPositionWithOffset(0, initialOffsetPx)

            }, 500)
        }
    }

    /**
     * Threshold in days for the Watch Now check; returning 0 lets any non-negative day count pass.
     */
    fun ux(): Int {
        return 0
    }

    /**
     * Focus listener shared by the three buttons. Gaining focus scales the view to 1.12 and turns
     * its texts and icons white. Losing focus scales it back to 1.0 and restores the theme text
     * colour. The tags "cl_watch_now", "cl_seasons" and "cl_add_to_fav" must match the ones set on
     * the views.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        private fun performScaleXAnimation(f1: Float, view: View?) {
            val animator = ObjectAnimator.ofFloat(view, "scaleX", f1)
            animator.duration = 300L
            animator.start()
        }

        private fun performScaleYAnimation(f1: Float, view: View?) {
            val animator = ObjectAnimator.ofFloat(view, "scaleY", f1)
            animator.duration = 300L
            animator.start()
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                performScaleXAnimation(1.12f, v)
                performScaleYAnimation(1.12f, v)

                if (v?.tag == "cl_watch_now") {

                    binding?.tvWatchNow?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    binding?.tvSeasonEpisode?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    binding?.ivWatchNow?.setColorFilter(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )

                } else if (v?.tag == "cl_seasons") {

                    binding?.tvSeasons?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    binding?.ivSeasons?.setColorFilter(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    binding?.ivSeasonsArrow?.setColorFilter(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )

                } else if (v?.tag == "cl_add_to_fav") {
                    binding ?: return
                    binding?.tvAddToFav ?: return

                    binding?.tvAddToFav?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )

                }
            } else {

                // valueAnimator holds a colour int from the theme, not an animator.
                val valueAnimator = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)

                performScaleXAnimation(1.0f, v)
                performScaleYAnimation(1.0f, v)

                if (v?.tag == "cl_watch_now") {

                    binding?.tvWatchNow?.setTextColor(valueAnimator)
                    binding?.tvSeasonEpisode?.setTextColor(valueAnimator)
                    binding?.ivWatchNow?.setColorFilter(valueAnimator)

                } else if (v?.tag == "cl_seasons") {

                    binding?.tvSeasons?.setTextColor(valueAnimator)
                    binding?.ivSeasons?.setColorFilter(valueAnimator)
                    binding?.ivSeasonsArrow?.setColorFilter(valueAnimator)

                } else if (v?.tag == "cl_add_to_fav") {
                    binding ?: return
                    binding?.tvAddToFav ?: return

                    binding?.tvAddToFav?.setTextColor(valueAnimator)

                }
            }
        }
    }


    // Back from the player: the episodes of that season with their progress again, or the series
    // from the panel when its episodes are not known yet
    private fun seasonsAPICALLORSEASONSVECTORGETLASTPLAYEDEPISODE(season: String) {
        // A full reload runs when no episodes are known or the season parses to 0. Otherwise, the
        // stored episodes are filtered for that season.
        if (episdoeDetailsCallbacksListRefined.isEmpty() || Common.parseIntZero(season) == 0) {
            episodeCall(AppConst.LOADING_FIRST_TIME, season, 0)
        } else {
            updateSeason(Common.parseIntZero(season))
        }
    }

    // Asks the panel for the series' seasons and episodes again (answered in getSeriesEpisodeInfo)
    private fun episodeCall(loadingType: String, season: String?, position: Int) {
        // Repeats the request sent in onCreate. The reply runs through getSeriesEpisodeInfo again,
        // which rebuilds every list.
        seriesPresenter?.getSeriesEpisode(userName, password, seriesID)
    }
}
