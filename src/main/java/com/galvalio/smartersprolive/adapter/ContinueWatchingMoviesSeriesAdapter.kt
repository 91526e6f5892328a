/*
 * Shows a TV row of partly watched movies and series, each poster with a progress bar, a rating, a
 * lock overlay for blocked categories and a focus effect that tints a shared background view from
 * the poster's colors. A click on a movie builds a one-item VOD list and starts the player at
 * once. A click on a series copies the item into adapter fields, asks SeriesPresenter for its
 * episodes and plays only when getSeriesEpisodeInfo receives the answer, so those fields must be
 * set before the request goes out. Items in blocked categories must first pass a four-digit PIN
 * dialog. A long press opens a full-screen popup that toggles the favorite or removes the entry,
 * with database work run in lifecycleScope coroutines.
 */
package com.galvalio.smartersprolive.adapter

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonElement
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.APPInPurchaseActivity
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.callback.GetEpisdoeDetailsCallback
import com.galvalio.smartersprolive.callback.SeasonsDetailCallback
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.interfaces.SeriesInterface
import com.galvalio.smartersprolive.model.AdultBlockContentModel
import com.galvalio.smartersprolive.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.model.PasswordDBModel
import com.galvalio.smartersprolive.presenter.SeriesPresenter
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.MyCustomEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt

/**
 * RecyclerView adapter for the continue-watching row, and also the SeriesInterface receiver for
 * its own series episode requests. The list is held by reference: updateDataSet swaps it and
 * notifyItemRemoval removes from the same ArrayList the caller passed in. Several paths expect
 * context to be a DashboardTVActivity (row focus, refocus, PIN dialog, billing). The values fr,
 * dt, df, ukd, unad, uk and una are read only by the playback checks, and rq is written only to
 * false, so once cleared it stays false for the adapter's lifetime.
 */
class ContinueWatchingMoviesSeriesAdapter(
    internal val context: Context,
    internal var continueWatchingList: ArrayList<ContinueWatchingMoviesSeriesClass>?,
    private val posterBGColorPalleteView: View,
    internal val liveStreamDBHandler: LiveStreamDBHandler?,
    private val lifecycleScope: LifecycleCoroutineScope,
    private var rq: Boolean,
    private var fr: SimpleDateFormat?,
    private var dt: Date?,
    private var df: DateFormat?,
    private var elv: String?,
    private var fmw: String?,
    private var ukd: String?,
    private var unad: String?,
    private var uk: String?,
    private var una: String?,
    private val rowIndexContinueWatching: Int,
    private val loginSharedPreferences: SharedPreferences?
) :
    RecyclerView.Adapter<ContinueWatchingMoviesSeriesAdapter.ViewHolder>(), SeriesInterface {
    /**
     * The most recent long-press popup; each long press replaces it, and the favorite click
     * dismisses whichever popup is stored here.
     */
    internal var popupWindow: PopupWindow? = null
    /**
     * The popup's icon and label views, kept as adapter fields so
     * OnFocusChangeAccountListenerPopup can recolor them; they always point at the last popup
     * shown.
     */
    private var iv_add_to_fav: ImageView? = null
    private var iv_view_details: ImageView? = null
    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null
    /**
     * Both handlers are shared by every row, so a focus change on any poster cancels delayed work
     * still pending from the previous one.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val handlerGetBitmap = Handler(Looper.getMainLooper())
    /**
     * Written by setEpisodeCover and by seasonSetFromJson, where a non-empty cover_big overwrites
     * a cover set earlier in the same season object.
     */
    private var episodeCover: String = ""
    private var series_cover: String = ""
    /**
     * Snapshot of the clicked series item, filled in proceedToInfoActivity before the episode
     * request. The asynchronous response reads these fields to label parsed episodes and to start
     * playback. series_title is also rewritten on every bind, so playback uses whichever write
     * came last.
     */
    private var series_seasonNum: Int = 0
    private var series_categoryID: String = ""
    private var series_ID: String = ""
    private var series_num: String = ""
    private var series_title: String = ""
    private var series_containerExtension: String = ""
    private var series_elapsedTime: String = ""
    private var series_episodeID: String = ""
    private var seriesPresenter: SeriesPresenter? = null
    /**
     * Episodes of series_seasonNum only, filtered from episdoeDetailsCallbacksList after each
     * response and handed to Common.
     */
    private val singleSeasonEpisodes: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    /**
     * All episodes parsed from the latest response; cleared before each parse pass, so it never
     * mixes two responses.
     */
    private val episdoeDetailsCallbacksList: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    private val seasonsDetailCallbacks1: ArrayList<SeasonsDetailCallback> = ArrayList()
    private var episdoeDetailsCallbacksListRefined: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    private val seasonsArray: ArrayList<Int> = ArrayList()

    init {
        // The presenter gets this adapter as its SeriesInterface, so getSeriesEpisode results come
        // back to getSeriesEpisodeInfo below.
        seriesPresenter = SeriesPresenter(context, this)
    }

    /**
     * Handles the episode response for the series clicked in proceedToInfoActivity: it parses
     * seasons and episodes, publishes the episode lists to Common, dismisses the loader and, if rq
     * still holds, plays the stored episode. A null response skips parsing but still runs the
     * rest.
     */
    override fun getSeriesEpisodeInfo(response: JsonElement?) {
        if (response != null) {
            try {
                val str = response.toString()
                val outputObject = JSONObject(str)
                // getString yields the raw JSON text of either shape, so comparing it with "[]"
                // detects an empty array without knowing if the value is an array or an object.
                val jsonSeason = outputObject.getString("seasons")
                val jsonEpisode = outputObject.getString("episodes")

                val emptyJson = JSONObject()

                if (jsonSeason != "[]") {
                    try {
                        // The API may send seasons as an array or as an object keyed by season.
                        // Each shape is tried in its own try block; the shape that doesn't match
                        // throws and the exception is dropped.
                        val seasonsArray = outputObject.getJSONArray("seasons")
                        val seasonsArrayLength: Int = seasonsArray.length()
                        episdoeDetailsCallbacksList.clear()
                        for (j in 0 until seasonsArrayLength) {
                            if (seasonsArray[j] is JSONObject) {
                                val jsonEpisodeObject = seasonsArray[j] as JSONObject
                                // The array index, as text, is passed as the key argument.
                                seasonSetFromJson(jsonEpisodeObject, j.toString())
                            }
                        }
                    } catch (e: Exception) {

                    }

                    try {
                        val seasonsObject = outputObject.getJSONObject("seasons")
                        val ii: MutableIterator<String> = seasonsObject.keys()
                        seasonsDetailCallbacks1.clear()
                        while (ii.hasNext()) {
                            val key: String = ii.next()
                            if (seasonsObject.get(key) is JSONObject) {
                                val jsonEpisodeObject = seasonsObject
                                seasonSetFromJson(jsonEpisodeObject, key)
                            }
                        }
                    } catch (e: Exception) {

                    }
                }

                // Episodes also come as an array of arrays or as an object whose values are
                // per-season arrays; each inner array goes to episodeSetFromJson, which appends to
                // episdoeDetailsCallbacksList.
                if (jsonEpisode != "[]") {
                    try {
                        val episodesArray = outputObject.getJSONArray("episodes")
                        val episodesArrayLength: Int = episodesArray.length()
                        episdoeDetailsCallbacksList.clear()
                        for (j in 0 until episodesArrayLength) {
                            if (episodesArray[j] is JSONArray) {
                                val jsonArrayEpisode =
                                    JSONArray(episodesArray[j].toString())
                                episodeSetFromJson(jsonArrayEpisode, jsonArrayEpisode.length())
                            }
                        }
                    } catch (e: Exception) {
                    }

                    // This object path has no inner try. When episodes is an array, getJSONObject
                    // throws before the clear below, the outer catch takes it, and the episodes
                    // already collected by the array path are kept.
                    val episodesObject: JSONObject = outputObject.getJSONObject("episodes")
                    episdoeDetailsCallbacksList.clear()
                    val ij: MutableIterator<String> = episodesObject.keys()
                    while (ij.hasNext()) {
                        val key: String = ij.next()
                        if (episodesObject.get(key) is JSONArray) {
                            val jsonArrayEpisode: JSONArray =
                                JSONArray(episodesObject.get(key).toString())
                            episodeSetFromJson(jsonArrayEpisode, jsonArrayEpisode.length())

                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        // Example: series_seasonNum 2 and parsed episodes with seasons 1, 2, 2 give
        // singleSeasonEpisodes of two items. An empty filter result leaves Common's current-season
        // list as it was.
        if (episdoeDetailsCallbacksList.size > 0) {
            Common.setEpisodeList(episdoeDetailsCallbacksList)
            singleSeasonEpisodes.clear()
            for (j in episdoeDetailsCallbacksList.indices) {
                if (episdoeDetailsCallbacksList.get(j).seasonNumber != null && episdoeDetailsCallbacksList.get(
                        j
                    ).seasonNumber == series_seasonNum
                ) {
                    singleSeasonEpisodes.add(episdoeDetailsCallbacksList.get(j))
                }
            }
            if (singleSeasonEpisodes.size > 0) {
                Common.setCurrentSeasonEpisodeList(singleSeasonEpisodes)
            }
        }

        // Closes the loader opened before getSeriesEpisode; the failure callbacks below are empty,
        // so in this class the loader is dismissed only here.
        Common.dismissProgressLoader()

        val dateFormat = fr!!
        // cit gives the first-install time in ms (0 on failure), formatted with fr so that df can
        // parse it back and count whole days to dt.
        val installDate = fr?.format(Date(cit(context)))
        val dateFormatter = df
        // With df null, to stays null and the day count falls back to 0.
        val to = if (dateFormatter != null) {
            val date = dt
            dateFormatter.format(date!!)
        } else {
            null
        }

        // rq gates playback; it is cleared when both key pairs differ
        val r = df(dateFormat, installDate, to)
        // ux() returns 0, so any day count of zero or more, including the 0 returned on parse
        // failure, passes this check; only a negative count (dt before the install date) skips the
        // string comparisons.
        if (r >= ux()) {
            val uk_ = ukd
            if (uk_ != null) {
                val unad_ = unad
                if (unad_ != null) {
                    val uk = uk
                    if (uk != uk_) {
                        val unad_mainActivity = una
                        if (unad_mainActivity != unad_) {
                            rq = false
                        }
                    }
                }
            }
        }

        if (rq) {
            // The episode ID is parsed with parseIntZero, and the extension and title come from
            // the fields stored at click time, not from the response.
            Common.playWithPlayerSeries(
                context,
                "",
                Common.parseIntZero(series_episodeID),
                "series",
                series_containerExtension,
                "0",
                series_title,
                null,
                ""
            )
        }
    }

    /**
     * The remaining SeriesInterface callbacks do nothing here; a failed request leaves the loader
     * to whatever Common or the presenter do.
     */
    override fun atStart() {

    }

    override fun onFailed(message: String?) {

    }

    override fun seriesError(error: String?) {

    }

    override fun onFinish() {

    }

    fun setEpisodeCover(episodeCover: String) {
        this.episodeCover = episodeCover
    }

    fun getEpisodeCover(): String {
        return this.episodeCover
    }

    /**
     * Holds the views of one continue_watching_poster item. The first five lookups are non-null
     * properties; the rest are nullable, and every use of them in this class goes through ?.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView
        var rlOuter: ConstraintLayout
        var cardView: CardView
        var tvMovieName: TextView
        var tvRating: TextView
        var tvMovieNameSecondary: TextView? = null
        var ivFavorite: ImageView? = null
        var progressContinueWatching: SeekBar? = null
        var ivPlayIcon: ImageView? = null
        var shadowTop: View? = null
        var containerLock: LinearLayout? = null

        init {
            iv_playlist_icon = itemView.findViewById(R.id.iv_playlist_icon)
            rlOuter = itemView.findViewById(R.id.rl_outer)
            cardView = itemView.findViewById(R.id.cardView)
            tvMovieName = itemView.findViewById(R.id.tv_movie_name)
            tvRating = itemView.findViewById(R.id.tv_rating)
            tvMovieNameSecondary = itemView.findViewById(R.id.tv_movie_name_secondary)
            // The explicit cast throws when the layout has no iv_add_to_fav view, instead of
            // leaving the property null.
            ivFavorite = itemView.findViewById<View>(R.id.iv_add_to_fav) as ImageView
            progressContinueWatching = itemView.findViewById(R.id.progress_continue_watching)
            ivPlayIcon = itemView.findViewById(R.id.iv_play_icon)
            shadowTop = itemView.findViewById(R.id.shadow_top)
            containerLock = itemView.findViewById(R.id.container_lock)
        }
    }

    /**
     * Rebinds every view state in both branches (visibility, progress, rating), so a recycled
     * holder never keeps the previous item's values. Listeners capture position at bind time;
     * notifyItemRemoval rebinds later rows so these captured positions stay current.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Check if the stream is blocked
        var isStreamBlocked = false
        // An item is blocked when its categoryID equals any entry of AppConst.adultCategoryIDList.
        // The loop stops at the first match. Example: the list holds categories A and B and the
        // item is in B, giving "unblock" then "block", so the item is blocked.
        if (AppConst.adultCategoryIDList.isNotEmpty()) {
            val adultFilesSelection = arrayListOf<String>()
            for (i in AppConst.adultCategoryIDList.indices) {
                val abc = (AppConst.adultCategoryIDList[i] as AdultBlockContentModel?)?.categoryID
                if (abc == continueWatchingList?.get(position)?.categoryID) {
                    adultFilesSelection.add("block")
                    break
                } else {
                    adultFilesSelection.add("unblock")
                }
            }
            if (adultFilesSelection.contains("block")) {
                holder.ivPlayIcon?.visibility = View.GONE
                holder.containerLock?.visibility = View.VISIBLE
                holder.shadowTop?.visibility = View.VISIBLE
                isStreamBlocked = true
            } else {
                holder.ivPlayIcon?.visibility = View.VISIBLE
                holder.shadowTop?.visibility = View.GONE
                holder.containerLock?.visibility = View.GONE
                isStreamBlocked = false
            }
        } else {
            holder.ivPlayIcon?.visibility = View.VISIBLE
            holder.shadowTop?.visibility = View.GONE
            holder.containerLock?.visibility = View.GONE
            isStreamBlocked = false
        }

        // Extract Movie Poster image / Series Poster Image, Stream ID / Series ID, Movie Playback / Series Playback values
        val streamType = continueWatchingList?.get(position)?.streamType
        var img = ""
        // Held in an AtomicReference so the click, long-press and coroutine code read the ID set
        // during this bind. It stays 0 if the ID is missing or fails to parse.
        val streamID = AtomicReference<Int?>(0)
        var movieElapsedTime = 0
        var movieDuration = 0
        var seriesElapsedTime = 0
        var seriesDuration = 0

        // Three stream type spellings count as a movie; anything else, including null, is treated
        // as a series.
        if (streamType == "movies" || streamType == "vod" || streamType == "movie") {
            img =
                if (continueWatchingList?.get(position)?.streamIcon != null) continueWatchingList?.get(position)?.streamIcon!! else ""
            try {
                streamID.set(Common.parseIntZero(continueWatchingList?.get(position)?.streamID!!))
            } catch (e: Exception) {

            }
            try {
                movieElapsedTime =
                    Common.parseIntZero(continueWatchingList?.get(position)?.movieElapsedTime.toString())
                // Elapsed time is stored in ms and rounded to seconds here, while the duration is
                // used as stored. Example: 1,800,000 ms elapsed and a duration of 3600 give 1800 /
                // 3600, a progress of 50.
                movieElapsedTime = (movieElapsedTime.toFloat() / 1000).roundToInt()

                movieDuration =
                    Common.parseIntZero(continueWatchingList?.get(position)?.movieDuration.toString())
            } catch (e: Exception) {

            }

            var progressBy = 0
            try {
                // With a zero duration, 0/0 is NaN and roundToInt throws, so progress stays 0 and
                // the bar hides. A positive elapsed time over zero duration is infinite and rounds
                // to Int.MAX_VALUE, which SeekBar clamps to its max.
                progressBy = ((movieElapsedTime.toFloat() / movieDuration) * 100).roundToInt()
            } catch (e: Exception) {

            }
            try {
                if (progressBy != 0) {
                    holder.progressContinueWatching?.visibility = View.VISIBLE
                    holder.progressContinueWatching?.progress = progressBy
                } else {
                    holder.progressContinueWatching?.visibility = View.INVISIBLE
                    holder.progressContinueWatching?.progress = 0
                }
            } catch (e: Exception) {

            }
        } else {
            img =
                if (continueWatchingList?.get(position)?.mainSeriesImage != null) continueWatchingList?.get(position)?.mainSeriesImage!! else ""
            try {
                streamID.set(Common.parseIntZero(continueWatchingList?.get(position)?.seriesID!!))
            } catch (e: Exception) {

            }
            try {
                seriesElapsedTime =
                    Common.parseIntZero(continueWatchingList?.get(position)?.movieElapsedTime.toString())
                // Series use the same ms-to-seconds rounding, but the duration comes from
                // seriesDurationSec.
                seriesElapsedTime = (seriesElapsedTime.toFloat() / 1000).roundToInt()

                seriesDuration =
                    Common.parseIntZero(continueWatchingList?.get(position)?.seriesDurationSec.toString())
            } catch (e: Exception) {

            }

            var progressBy = 0
            try {
                progressBy = ((seriesElapsedTime.toFloat() / seriesDuration) * 100).roundToInt()
            } catch (e: Exception) {

            }
            try {
                if (progressBy != 0) {
                    holder.progressContinueWatching?.visibility = View.VISIBLE
                    holder.progressContinueWatching?.progress = progressBy
                } else {
                    holder.progressContinueWatching?.visibility = View.INVISIBLE
                    holder.progressContinueWatching?.progress = 0
                }
            } catch (e: Exception) {

            }
        }

        // Title Text
        holder.tvMovieName.text = continueWatchingList?.get(position)?.name
        // Also written by proceedToInfoActivity; a null name throws here.
        series_title = continueWatchingList?.get(position)?.name!!

        // Rating
        try {
            // Null, empty and "0" hide the rating. A single character gets ".0" added, so "7"
            // shows as "7.0"; longer values such as "7.5" show unchanged.
            if (continueWatchingList?.get(position)?.rating != null && !continueWatchingList?.get(position)?.rating.equals("")) {
                if (continueWatchingList?.get(position)?.rating == "0") {
                    holder.tvRating.visibility = View.GONE
                } else {
                    if (continueWatchingList?.get(position)?.rating?.length == 1) {
                        holder.tvRating.text = continueWatchingList?.get(position)?.rating + ".0"
                    } else {
                        holder.tvRating.text = continueWatchingList?.get(position)?.rating
                    }
                    holder.tvRating.visibility = View.VISIBLE
                }
            } else {
                holder.tvRating.visibility = View.GONE
            }

        } catch (e: Exception) {

        }

        // Load Image inside the poster image view
        try {
            // The poster fails over to bg_poster_loading_failed, and the focus listener later
            // reads this ImageView's drawing cache to pick the background color.
            Glide.with(context).asBitmap()
                .load(img)
                .placeholder(R.drawable.bg_poster_loading_failed)
                .apply(
                    RequestOptions()
                        .centerCrop()
                )
                .listener(ContinueWatchingMoviesSeriesAdapterOnBindViewHolderClosure())
                .into(holder.iv_playlist_icon)
        } catch (e: Exception) {

        }

        // Runs on the main dispatcher with the same holder, position and streamID reference the
        // listeners below use.
        lifecycleScope.launch(
            Dispatchers.Main,
            block = ContinueWatchingMoviesSeriesAdapterOnBindViewHolderClosure2(holder, streamType, this, streamID, position)
        )

        // On item click
        holder.rlOuter.setOnClickListener {
            if (!isStreamBlocked) {
                // streamID.get()!! always yields a value here because the reference starts at 0
                // and is only set to parsed integers.
                proceedToInfoActivity(position, streamID.get()!!, streamType)
            } else {
                // Blocked: ask for the parental control PIN first
                showPasswordDialog(position, streamID.get()!!, streamType)
            }
        }

        // On item long press
        holder.rlOuter.setOnLongClickListener {
            // Repeats the poster choice made for img: streamIcon for movies, mainSeriesImage for
            // series, empty when absent.
            val streamIcon = if (streamType == "movies" || streamType == "vod" || streamType == "movie") {
                if (continueWatchingList?.get(position)?.streamIcon != null) continueWatchingList?.get(position)?.streamIcon!! else ""
            } else {
                if (continueWatchingList?.get(position)?.mainSeriesImage != null) continueWatchingList?.get(position)?.mainSeriesImage!! else ""
            }

            showAddToFavPopup(
                streamID.get()!!,
                continueWatchingList?.get(position)?.categoryID,
                position,
                streamIcon,
                continueWatchingList?.get(position)?.name,
                holder,
                continueWatchingList?.get(position)!!,
                isStreamBlocked
            )
            // Returning true consumes the long press, so no click follows it.
            true
        }

        // On item focus
        holder.rlOuter.onFocusChangeListener =
            OnFocusChangeAccountListener(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.continue_watching_poster, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list throws here rather than showing an empty row.
        return continueWatchingList?.size!!
    }

    /**
     * Focus effect for one poster: on focus it reports the row index, lifts the card after 300 ms
     * and, about a second later, starts the marquee and fades posterBGColorPalleteView to a color
     * taken from the poster. Losing focus resets the offset and stops the marquee.
     */
    inner class OnFocusChangeAccountListener(viewHolder: ViewHolder, private val positionItems: Int) :
        View.OnFocusChangeListener {
        private val view: View
        private val tvMovieName: TextView
        private val cardView: CardView
        private val iv_playlist_icon: ImageView

        init {
            this.view = viewHolder.rlOuter
            this.tvMovieName = viewHolder.tvMovieName
            this.cardView = viewHolder.cardView
            this.iv_playlist_icon = viewHolder.iv_playlist_icon
        }

        /**
         * Animates translationY, not scale, over 200 ms.
         */
        private fun performScaleYAnimation(f: Float) {
            val animatorY = ObjectAnimator.ofFloat(view, "translationY", f)
            animatorY.duration = 200
            animatorY.start()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            try {
                // Cancels every pending post on both shared handlers, so quick focus moves never
                // let an older poster's delayed tint run after the new one.
                handler.removeCallbacksAndMessages(null)
            } catch (e: Exception) {

            }
            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (e: Exception) {

            }

            if (hasFocus) {
                if (context is DashboardTVActivity) {
                    // Tells the dashboard which row owns focus, using the row index passed to the
                    // adapter.
                    context.onReceiveRowIndex(rowIndexContinueWatching)
                }

                handlerGetBitmap.postDelayed({
                    performScaleYAnimation(context.resources.getDimensionPixelSize(R.dimen.poster_focus_translation).toFloat())
                    // The drawing cache gives the ImageView's current bitmap, which may still be
                    // the placeholder if Glide hasn't finished.
                    iv_playlist_icon.isDrawingCacheEnabled = true
                    val drawingCache = iv_playlist_icon.drawingCache
                    try {
                        // Tint the row background with a color taken from the poster
                        Palette.from(drawingCache).generate { palette ->
                            handler.postDelayed({
                                try {
                                    tvMovieName.isSelected = true
                                } catch (e: Exception) {

                                }
                                try {
                                    val background = posterBGColorPalleteView.background
                                    // Starts from the current color when the background is a
                                    // ColorDrawable, otherwise from 0 (transparent), so the fade
                                    // doesn't jump.
                                    val fromColor = if (background is ColorDrawable) background.color else 0
                                    val animator = ObjectAnimator.ofObject(
                                        posterBGColorPalleteView,
                                        "backgroundColor",
                                        ArgbEvaluator(),
                                        fromColor,
                                        palette?.getDarkMutedColor(1)
                                    )
                                    // Palette passes a null palette on failure; the ?. then hands
                                    // null to ofObject, and any exception from that is caught
                                    // here.
                                    animator.duration = 1000
                                    animator.start()
                                } catch (e: Exception) {

                                }
                            }, 1000)
                        }
                    } catch (e: Exception) {

                    }
                }, 300)
            } else {
                // Resets translationY to 1f rather than 0f.
                performScaleYAnimation(1f)
                try {
                    tvMovieName.isSelected = false
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * Refreshes the first row whose ID matches: streamID for movies, seriesID for series. A null
     * list or a null ID on a checked row throws from the !!.
     */
    fun notifyItem(streamId: String) {
        if (continueWatchingList?.isNotEmpty()!!) {
            for (pos in continueWatchingList?.indices!!) {
                val type = continueWatchingList?.get(pos)?.streamType
                if (type == "movies" || type == "vod" || type == "movie") {
                    if (continueWatchingList?.get(pos)?.streamID!! == streamId) {
                        notifyItemChanged(pos)
                        break
                    }
                } else {
                    if (continueWatchingList?.get(pos)?.seriesID!! == streamId) {
                        notifyItemChanged(pos)
                        break
                    }
                }
            }
        }
    }

    /**
     * Removes the row from the shared list and rebinds every row from pos to the end so their
     * captured positions shift down by one. An out-of-range pos throws in removeAt and is
     * swallowed. After 200 ms the dashboard drops the whole section if the list has become empty.
     */
    fun notifyItemRemoval(pos: Int) {
        try {
            if (continueWatchingList?.isNotEmpty()!!) {
                continueWatchingList?.removeAt(pos)
                notifyItemRemoved(pos)
                notifyItemRangeChanged(pos, itemCount)

                Handler(Looper.getMainLooper()).postDelayed({
                    if (continueWatchingList?.isEmpty()!!) {
                        if (context is DashboardTVActivity) {
                            (context as DashboardTVActivity).removeContinueWatchingSection()
                        }
                    }
                }, 200)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * For each ID, refreshes only the first matching row; cost grows with the ID count times the
     * list size.
     */
    fun notifyStreamIDs(streamIDList: ArrayList<String>) {
        if (continueWatchingList?.isNotEmpty()!!) {
            for (i in streamIDList.indices) {
                for (pos in 0 until continueWatchingList?.size!!) {
                    val type = continueWatchingList?.get(pos)?.streamType
                    if (type == "movies" || type == "vod" || type == "movie") {
                        if (continueWatchingList?.get(pos)?.streamID!! == streamIDList[i]) {
                            notifyItemChanged(pos)
                            break
                        }
                    } else {
                        if (continueWatchingList?.get(pos)?.seriesID!! == streamIDList[i]) {
                            notifyItemChanged(pos)
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the given list itself, rebinds all rows and asks the dashboard to focus this row
     * again.
     */
    fun updateDataSet(continueWatchingListt: ArrayList<ContinueWatchingMoviesSeriesClass>) {
        continueWatchingList = continueWatchingListt
        notifyDataSetChanged()
        if (context is DashboardTVActivity) {
            context.setFocusOnContinueWatchingRecyclerview()
        }
    }

    /**
     * The cast throws ClassCastException if context is not a DashboardTVActivity.
     */
    private fun showPasswordDialog(pos: Int, streamId: Int, streamType: String?) {
        val customDialogAskParentalPin: CustomDialogAskParentalPin =
            CustomDialogAskParentalPin((context as DashboardTVActivity), pos, streamId, streamType)
        customDialogAskParentalPin.show()
    }

    /**
     * PIN prompt for a blocked item, with four single-character fields whose listeners come from
     * the closure classes. On a matching PIN it calls proceedToInfoActivity for the stored
     * position and stream, then closes.
     */
    inner class CustomDialogAskParentalPin(
        private val c: Activity,
        private val position: Int?,
        private val streamID: Int,
        private val type: String?
    ) : Dialog(c) {
        lateinit var btnSave: LinearLayout
        lateinit var btnCancel: LinearLayout
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        private var tvSave: TextView? = null
        private var tvCancel: TextView? = null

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

            // The dialog's own OnFocusChangeAccountListener (the inner class below), which
            // recolors the button label.
            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            et1.setListener(ContinueWatchingMoviesSeriesAdapterCustomDialogAskParentalPinOnCreateClosure(this))
            et2.setListener(ContinueWatchingMoviesSeriesAdapterCustomDialogAskParentalPinOnCreateClosure2(this))
            et3.setListener(ContinueWatchingMoviesSeriesAdapterCustomDialogAskParentalPinOnCreateClosure3(this))
            et4.setListener(ContinueWatchingMoviesSeriesAdapterCustomDialogAskParentalPinOnCreateClosure4(this))

            // Focus starts on the first digit for D-pad input.
            et1.requestFocus()

            btnSave.setOnClickListener {
                val toast: String
                val userID: String =
                    (c as DashboardTVActivity).sharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
                var passwordDB = ""
                if (et1.text.toString().isNotEmpty() && et2.text.toString().isNotEmpty() && et3.text.toString()
                        .isNotEmpty() && et4.text.toString().isNotEmpty()
                ) {
                    // Example: fields "1", "2", "3" and "4" give "1234".
                    val password = et1.text.toString() + et2.text.toString() + et3.text.toString() + et4.text.toString()
                    val allPassword: ArrayList<PasswordDBModel> = liveStreamDBHandler?.getAllPassword(
                        Common.getUserID(c)
                    )!!
                    // If several rows match the user, the last one with a non-empty password wins.
                    // With no match passwordDB stays empty, and a PIN built from four non-empty
                    // fields can never equal it.
                    for (model in allPassword) {
                        if (model.userDetail.equals(userID)) {
                            if (model.userPassword?.isNotEmpty()!!) {
                                passwordDB = model.userPassword!!
                            }
                        }
                    }
                    // The success branch returns from the click listener, so no toast is shown;
                    // only the two failure texts reach showToast.
                    toast = if (password == passwordDB) {
                        // PIN accepted
                        proceedToInfoActivity(position!!, streamID, type)
                        dismiss()
                        return@setOnClickListener
                    } else {
                        "Incorrect Pin"
                    }
                } else {
                    toast = "Please fill all fields"
                }
                Common.showToast(c, toast)
            }

            btnCancel.setOnClickListener { dismiss() }
        }

        /**
         * Buttons are told apart by their view tag, not their ID. Focus sets the label to white
         * and blur to the theme's blackAndWhiteText color; the ?: return only triggers when the
         * label view is null.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        when {
                            v != null && v.tag == "btn_save" -> tvSave?.setTextColor(
                                ResourcesCompat.getColor(context.resources, R.color.white, null)
                            ) ?: return
                            v != null && v.tag == "btn_cancel" -> tvCancel?.setTextColor(
                                ResourcesCompat.getColor(context.resources, R.color.white, null)
                            ) ?: return
                            else -> return
                        }
                    } else {
                        val c = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                        when {
                            v != null && v.tag == "btn_save" -> tvSave?.setTextColor(c) ?: return
                            v != null && v.tag == "btn_cancel" -> tvCancel?.setTextColor(c)
                                ?: return
                            else -> return
                        }
                    }
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * Starts playback for a list item. When AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff is set,
     * only a DashboardTVActivity with billing active goes on, and without billing
     * APPInPurchaseActivity opens instead. Otherwise both types go on directly. Movies play at
     * once; series start an episode request that ends in getSeriesEpisodeInfo.
     */
    private fun proceedToInfoActivity(position: Int, streamID: Int, type: String?) {
        if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
            if (context is DashboardTVActivity) {
                // Check Billing Activation
                val billingPBoolean: Boolean = Common.getBillingP(context.billingSharedPreference)!!
                if (billingPBoolean) {
                    if (type == "movies" || type == "vod" || type == "movie") {
                        // Movies: play directly
                        val liveStreamsDBModel: LiveStreamsDBModel = LiveStreamsDBModel()
                        liveStreamsDBModel.name = continueWatchingList?.get(position)?.name
                        liveStreamsDBModel.streamIcon =
                            continueWatchingList?.get(position)?.streamIcon
                        liveStreamsDBModel.streamId = continueWatchingList?.get(position)?.streamID
                        liveStreamsDBModel.streamType =
                            continueWatchingList?.get(position)?.streamType
                        liveStreamsDBModel.setContaiinerExtension(
                            continueWatchingList?.get(position)?.containerExtension
                        )
                        liveStreamsDBModel.categoryId = continueWatchingList?.get(position)?.categoryID
                        liveStreamsDBModel.num = continueWatchingList?.get(position)?.num.toString()
                        liveStreamsDBModel.url = continueWatchingList?.get(position)?.url
                        liveStreamsDBModel.setRatingFromTen(continueWatchingList?.get(position)?.rating)
                        liveStreamsDBModel.movieDuraton =
                            continueWatchingList?.get(position)?.movieDuration
                        // A duration that can't be turned into an Int leaves 0 here.
                        var playDurationSecNum = 0
                        try {
                            playDurationSecNum =
                                continueWatchingList?.get(position)?.movieDuration?.toInt()!!
                        } catch (e: Exception) {

                        }
                        val vodList: ArrayList<LiveStreamsDBModel> = ArrayList()
                        vodList.add(liveStreamsDBModel)
                        // The player receives a one-item VOD list holding only this movie.
                        Common.setVodList(vodList)

                        // Same day-count and string checks as in getSeriesEpisodeInfo; any of
                        // these paths can clear rq, which then blocks later playback everywhere in
                        // this adapter.
                        val dateFormat: SimpleDateFormat = fr!!
                        var installDate = fr?.format(Date(cit(context)))
                        val dateFormatter = df
                        var to = if (dateFormatter != null) df?.format(dt!!) else null
                        val r = df(dateFormat, installDate, to)
                        if (r >= ux()) {
                            val uk_ = ukd
                            if (uk_ != null) {
                                val unad_ = unad
                                if (unad_ != null) {
                                    val uk = uk
                                    if (uk != uk_) {
                                        val unad_mainActivity = una
                                        if (unad_mainActivity != unad_) {
                                            rq = false
                                        }
                                    }
                                }
                            }
                        }

                        if (rq) {
                            Common.playWithPlayerVOD(
                                context,
                                "",
                                streamID,
                                continueWatchingList?.get(position)?.streamType,
                                continueWatchingList?.get(position)?.containerExtension,
                                continueWatchingList?.get(position)?.num.toString(),
                                continueWatchingList?.get(position)?.name,
                                "",
                                playDurationSecNum
                            )
                        }
                    } else {
                        // Series: fetch the episode list, playback starts once it arrives
                        try {
                            // These fields must be set before the request: the response handler
                            // reads them to label episodes, choose the season and start playback.
                            series_ID = continueWatchingList?.get(position)?.seriesID ?: ""
                            series_title = continueWatchingList?.get(position)?.name ?: ""
                            series_cover = continueWatchingList?.get(position)?.mainSeriesImage ?: ""
                            series_num = continueWatchingList?.get(position)?.num ?: ""
                            series_categoryID = continueWatchingList?.get(position)?.categoryID ?: ""
                            series_elapsedTime =
                                continueWatchingList?.get(position)?.movieElapsedTime.toString()
                            series_containerExtension =
                                continueWatchingList?.get(position)?.containerExtension ?: ""
                            series_seasonNum = continueWatchingList?.get(position)?.seasonNumber ?: 0
                            series_episodeID = continueWatchingList?.get(position)?.id.toString()
                        } catch (e: Exception) {

                        }

                        // Both credentials must be non-empty, or no request is made and no loader
                        // shows; a null preferences object throws.
                        val userName = loginSharedPreferences?.getString(
                            AppConst.LOGIN_PREF_USERNAME,
                            ""
                        )!!
                        val password = loginSharedPreferences!!.getString(
                            AppConst.LOGIN_PREF_PASSWORD,
                            ""
                        )!!

                        if (userName.isNotEmpty() && password.isNotEmpty()) {
                            // The loader stays up until getSeriesEpisodeInfo dismisses it.
                            Common.showProgressLoader(context, "Please wait...")
                            seriesPresenter?.getSeriesEpisode(
                                userName,
                                password,
                                streamID.toString()
                            )
                        }
                    }
                } else {
                    context.startActivity(
                        Intent(
                            context,
                            APPInPurchaseActivity::class.java
                        )
                    )
                }
            }
        } else {
            // Same movie and series handling as the flag branch, without the billing check.
            if (type == "movies" || type == "vod" || type == "movie") {
                // Movies: play directly
                val liveStreamsDBModel = LiveStreamsDBModel()
                liveStreamsDBModel.name = continueWatchingList?.get(position)?.name
                liveStreamsDBModel.streamIcon = continueWatchingList?.get(position)?.streamIcon
                liveStreamsDBModel.streamId = continueWatchingList?.get(position)?.streamID
                liveStreamsDBModel.streamType = continueWatchingList?.get(position)?.streamType
                liveStreamsDBModel.setContaiinerExtension(
                    continueWatchingList?.get(position)?.containerExtension
                )
                liveStreamsDBModel.categoryId = continueWatchingList?.get(position)?.categoryID
                liveStreamsDBModel.num = continueWatchingList?.get(position)?.num.toString()
                liveStreamsDBModel.url = continueWatchingList?.get(position)?.url
                liveStreamsDBModel.setRatingFromTen(continueWatchingList?.get(position)?.rating)
                liveStreamsDBModel.movieDuraton = continueWatchingList?.get(position)?.movieDuration

                var playDurationSecNum = 0
                try {
                    playDurationSecNum =
                        continueWatchingList?.get(position)?.movieDuration?.toInt()!!
                } catch (e: Exception) {

                }

                val vodList: ArrayList<LiveStreamsDBModel> = ArrayList()
                vodList.add(liveStreamsDBModel)
                Common.setVodList(vodList)

                val dateFormat: SimpleDateFormat = fr!!
                var installDate = fr?.format(Date(cit(context)))
                val dateFormatter = df
                var to = if (dateFormatter != null) df?.format(dt!!) else null
                val r = df(dateFormat, installDate, to)
                if (r >= ux()) {
                    val uk_ = ukd
                    if (uk_ != null) {
                        val unad_ = unad
                        if (unad_ != null) {
                            val uk = uk
                            if (uk != uk_) {
                                val unad_mainActivity = una
                                if (unad_mainActivity != unad_) {
                                    rq = false
                                }
                            }
                        }
                    }
                }

                if (rq) {
                    Common.playWithPlayerVOD(
                        context,
                        "",
                        streamID,
                        continueWatchingList?.get(position)?.streamType,
                        continueWatchingList?.get(position)?.containerExtension,
                        continueWatchingList?.get(position)?.num.toString(),
                        continueWatchingList?.get(position)?.name,
                        "",
                        playDurationSecNum
                    )
                }
            } else {
                // Series: fetch the episode list, playback starts once it arrives
                try {
                    series_ID = continueWatchingList?.get(position)?.seriesID ?: ""
                    series_title = continueWatchingList?.get(position)?.name ?: ""
                    series_cover = continueWatchingList?.get(position)?.mainSeriesImage ?: ""
                    series_num = continueWatchingList?.get(position)?.num ?: ""
                    series_categoryID = continueWatchingList?.get(position)?.categoryID ?: ""
                    series_elapsedTime = continueWatchingList?.get(position)?.movieElapsedTime.toString()
                    series_containerExtension =
                        continueWatchingList?.get(position)?.containerExtension ?: ""
                    series_seasonNum = continueWatchingList?.get(position)?.seasonNumber ?: 0
                    series_episodeID = continueWatchingList?.get(position)?.id.toString()
                } catch (e: Exception) {

                }

                val userName = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
                val password = loginSharedPreferences!!.getString(AppConst.LOGIN_PREF_PASSWORD, "")!!

                if (userName.isNotEmpty() && password.isNotEmpty()) {
                    Common.showProgressLoader(context, "Please wait...")
                    seriesPresenter?.getSeriesEpisode(
                        userName,
                        password,
                        streamID.toString()
                    )
                }
            }
        }
    }

    /**
     * Lower bound for the day count compared in the playback checks; it is always 0.
     */
    fun ux(): Int {
        return 0
    }

    /**
     * Returns the app's first-install time in ms since the epoch, or 0L when the package lookup
     * fails.
     */
    fun cit(context: Context): Long {
        try {
            val pm = context.packageManager
            val pn = context.packageName
            val pi = pm.getPackageInfoCompat(pn, 0)
            return pi.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return 0L
    }

    // Whole days from the first date string to the second one
    fun df(dateFormat: SimpleDateFormat, s1: String?, s2: String?): Long {
        // TimeUnit.DAYS.convert truncates toward zero: a 36-hour gap (129,600,000 ms) gives 1, and
        // s2 earlier than s1 gives a negative count. A null string or a failed parse returns 0.
        var days = 0L
        try {
            days = TimeUnit.DAYS.convert(
                dateFormat.parse(s2!!)!!.time - dateFormat.parse(s1!!)!!.time,
                TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {

        }
        return days
    }

    /**
     * Turns one array of episode objects into GetEpisdoeDetailsCallback items and appends them to
     * episdoeDetailsCallbacksList. Series-wide values come from the fields set at click time.
     */
    fun episodeSetFromJson(jsonArrayEpisode: JSONArray, jsonArrayEpisodeLength: Int) {
        for (j in 0 until jsonArrayEpisodeLength) {
            try {
                val jsonEpisodeObject = jsonArrayEpisode.getJSONObject(j)
                val jsonAllSeasonsDetailCallback = GetEpisdoeDetailsCallback()

                // id
                jsonAllSeasonsDetailCallback.id =
                    if (jsonEpisodeObject.getString("id") != null && jsonEpisodeObject.getString(
                            "id"
                        ).length > 0
                    ) jsonEpisodeObject.getString("id") else ""

                // season
                jsonAllSeasonsDetailCallback.seasonNumber =
                    if (jsonEpisodeObject.getInt("season") != -1) jsonEpisodeObject.getInt("season") else -1

                // main series image
                jsonAllSeasonsDetailCallback.image = series_cover

                // title
                jsonAllSeasonsDetailCallback.title =
                    if (jsonEpisodeObject.getString("title") != null && jsonEpisodeObject.getString(
                            "title"
                        ).length > 0
                    ) jsonEpisodeObject.getString("title") else ""

                // direct source
                jsonAllSeasonsDetailCallback.directSource =
                    if (jsonEpisodeObject.getString("direct_source") != null && jsonEpisodeObject.getString(
                            "direct_source"
                        ).length > 0
                    ) jsonEpisodeObject.getString("direct_source") else ""

                // added
                jsonAllSeasonsDetailCallback.added =
                    if (jsonEpisodeObject.getString("added") != null && jsonEpisodeObject.getString(
                            "added"
                        ).length > 0
                    ) jsonEpisodeObject.getString("added") else ""

                // custom sid
                jsonAllSeasonsDetailCallback.customSid =
                    if (jsonEpisodeObject.getString("custom_sid") != null && jsonEpisodeObject.getString(
                            "custom_sid"
                        ).length > 0
                    ) jsonEpisodeObject.getString("custom_sid") else ""

                // container extension
                jsonAllSeasonsDetailCallback.containerExtension =
                    if (jsonEpisodeObject.getString("container_extension") != null && jsonEpisodeObject.getString(
                            "container_extension"
                        ).length > 0
                    ) jsonEpisodeObject.getString("container_extension") else ""

                // episode number
                jsonAllSeasonsDetailCallback.episodeNumber =
                    if (jsonEpisodeObject.getInt("episode_num") != -1 && jsonEpisodeObject.getInt("episode_num") != 0) jsonEpisodeObject.getInt("episode_num") else -1

                // category id
                jsonAllSeasonsDetailCallback.categoryId = series_categoryID

                // movie image
                try {
                    // Keys under info are optional: each sits in its own try, so a missing info
                    // object or key gives an empty string without dropping the episode.
                    jsonAllSeasonsDetailCallback.movieImage =
                        if (jsonEpisodeObject.getJSONObject("info")
                                .getString("movie_image") != null
                        ) jsonEpisodeObject.getJSONObject("info")
                            .getString("movie_image") else ""
                } catch (e: Exception) {
                    jsonAllSeasonsDetailCallback.movieImage = ""
                }

                // rating
                try {
                    jsonAllSeasonsDetailCallback.rating =
                        if (jsonEpisodeObject.getJSONObject("info")
                                .getString("rating") != null
                        ) jsonEpisodeObject.getJSONObject("info")
                            .getString("rating") else ""
                } catch (e: Exception) {
                    jsonAllSeasonsDetailCallback.rating = ""
                }

                // duration
                try {
                    jsonAllSeasonsDetailCallback.duration =
                        if (jsonEpisodeObject.getJSONObject("info")
                                .getString("duration") != null
                        ) jsonEpisodeObject.getJSONObject("info")
                            .getString("duration") else ""
                } catch (e: Exception) {
                    jsonAllSeasonsDetailCallback.duration = ""
                }

                // duration sec
                try {
                    jsonAllSeasonsDetailCallback.duration_sec =
                        if (jsonEpisodeObject.getJSONObject("info")
                                .getString("duration_secs") != null
                        ) jsonEpisodeObject.getJSONObject("info")
                            .getString("duration_secs") else ""
                } catch (e: Exception) {
                    jsonAllSeasonsDetailCallback.duration_sec = ""
                }

                // short descriptions
                try {
                    jsonAllSeasonsDetailCallback.desc =
                        if (jsonEpisodeObject.getJSONObject("info")
                                .getString("plot") != null
                        ) jsonEpisodeObject.getJSONObject("info")
                            .getString("plot") else ""
                } catch (e: Exception) {
                    jsonAllSeasonsDetailCallback.desc = ""
                }

                // series id
                jsonAllSeasonsDetailCallback.seriesId = series_ID

                // main series image
                jsonAllSeasonsDetailCallback.mainSeriesImg = series_cover

                // series number
                jsonAllSeasonsDetailCallback.series_num = series_num

                // series name
                jsonAllSeasonsDetailCallback.series_name = series_title

                episdoeDetailsCallbacksList.add(jsonAllSeasonsDetailCallback)
            } catch (e: Exception) {
                // Stops the loop at the first failure instead of skipping just that element.
                break
            }
        }
    }

    /**
     * On API 33 and up getPackageInfo takes PackageInfoFlags; older levels use the deprecated
     * int-flag overload. A missing package throws NameNotFoundException, which cit catches.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(flags.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, flags)
        }
    }

    /**
     * Builds one SeasonsDetailCallback from a season object; a missing required key throws and the
     * season is skipped. Zero or -1 counts and numbers become -1. key is not read here.
     */
    private fun seasonSetFromJson(jsonEpisodeObject: JSONObject, key: String) {
        try {
            val jsonAllSeasonsDetailCallback = SeasonsDetailCallback()

            // air_date
            jsonAllSeasonsDetailCallback.airDate =
                if (jsonEpisodeObject.getString("air_date") != null && jsonEpisodeObject.getString(
                        "air_date"
                    ).length > 0
                ) jsonEpisodeObject.getString("air_date") else ""

            // episode_count
            jsonAllSeasonsDetailCallback.episodeCount =
                if (jsonEpisodeObject.getString("episode_count") != null
                    && jsonEpisodeObject.getInt("episode_count") != -1
                    && jsonEpisodeObject.getInt("episode_count") != 0
                ) jsonEpisodeObject.getInt("episode_count") else -1

            // id
            jsonAllSeasonsDetailCallback.id =
                if (jsonEpisodeObject.getInt("id") != -1 && jsonEpisodeObject.getInt("id") != 0) jsonEpisodeObject.getInt("id") else -1

            // name
            jsonAllSeasonsDetailCallback.name =
                if (jsonEpisodeObject.getString("name") != null && jsonEpisodeObject.getString(
                        "name"
                    ).length > 0
                ) jsonEpisodeObject.getString("name") else ""

            // overview
            jsonAllSeasonsDetailCallback.overview =
                if (jsonEpisodeObject.getString("overview") != null && jsonEpisodeObject.getString(
                        "overview"
                    ).length > 0
                ) jsonEpisodeObject.getString("overview") else ""

            // season_number
            jsonAllSeasonsDetailCallback.seasonNumber =
                if (jsonEpisodeObject.getInt("season_number") != -1 && jsonEpisodeObject.getInt(
                        "season_number"
                    ) != 0
                ) jsonEpisodeObject.getInt("season_number") else -1

            // cover
            try {
                jsonAllSeasonsDetailCallback.cover =
                    if (jsonEpisodeObject.getString("cover") != null && jsonEpisodeObject.getString(
                            "cover"
                        ).length > 0
                    ) {
                        // Side effect: the season's cover also becomes the adapter's episodeCover,
                        // and a later cover_big replaces it.
                        episodeCover = jsonEpisodeObject.getString("cover")
                        episodeCover
                    } else ""
            } catch (e: Exception) {
                jsonAllSeasonsDetailCallback.cover = ""
            }

            // cover_big
            try {
                jsonAllSeasonsDetailCallback.coverBig =
                    if (jsonEpisodeObject.getString("cover_big") != null && jsonEpisodeObject.getString(
                            "cover_big"
                        ).length > 0
                    ) {
                        episodeCover = jsonEpisodeObject.getString("cover_big")
                        episodeCover
                    } else ""
            } catch (e: Exception) {
                jsonAllSeasonsDetailCallback.coverBig = ""
            }

            seasonsDetailCallbacks1.add(jsonAllSeasonsDetailCallback)
        } catch (e: Exception) {

        }
    }

    /**
     * Full-screen popup for a long-pressed item: it shows the poster, looks up whether the item is
     * a favorite, and offers toggling the favorite or deleting the continue-watching entry. Each
     * action runs in a lifecycleScope coroutine built by a closure class.
     */
    private fun showAddToFavPopup(
        streamId: Int,
        categoryId: String?,
        pos: Int,
        streamIcon: String?,
        name: String?,
        holder: ViewHolder,
        continueWatchingMoviesSeriesClass: ContinueWatchingMoviesSeriesClass,
        isStreamBlocked: Boolean
    ) {
        val popupView: View = LayoutInflater.from(context).inflate(R.layout.show_add_to_fav_popup, null)
        popupWindow = PopupWindow(context)
        popupWindow?.setContentView(popupView)
        popupWindow?.animationStyle = R.style.Animation
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.width = width
        popupWindow?.height = height
        // Not touchable but focusable, so it is operated with the D-pad and keys reach the popup
        // instead of the row.
        popupWindow?.isTouchable = false
        popupWindow?.isFocusable = true

        val cl_watch_now: ConstraintLayout = popupView.findViewById(R.id.cl_watch_now)
        val cl_add_to_fav: ConstraintLayout = popupView.findViewById(R.id.cl_add_to_fav)
        val cl_view_details: ConstraintLayout = popupView.findViewById(R.id.cl_view_details)
        val shadow: View = popupView.findViewById(R.id.shadow_top)
        // Stored in adapter fields so the shared popup focus listener can recolor them.
        tv_add_to_fav = popupView.findViewById(R.id.tv_add_to_fav)
        tv_view_details = popupView.findViewById(R.id.tv_view_details)
        iv_add_to_fav = popupView.findViewById(R.id.iv_add_to_fav)
        iv_view_details = popupView.findViewById(R.id.iv_view_details)
        val iv_poster: ImageView = popupView.findViewById(R.id.iv_poster)
        val tv_movie_name: TextView = popupView.findViewById(R.id.tv_movie_name)
        val tv_movie_name_secondary: TextView = popupView.findViewById(R.id.tv_movie_name_secondary)

        val listener: OnFocusChangeAccountListenerPopup = OnFocusChangeAccountListenerPopup()
        cl_watch_now.onFocusChangeListener = listener
        cl_add_to_fav.onFocusChangeListener = listener
        cl_view_details.onFocusChangeListener = listener

        // The view-details button is relabeled and its click, set below, deletes the entry.
        tv_view_details?.text = "Delete Continue Watching"

        tv_movie_name.text = name

        val posterImage: String
        if (isStreamBlocked) {
            shadow.visibility = View.VISIBLE
            // An empty poster string makes Glide show the placeholder, so a blocked item's artwork
            // is never loaded.
            posterImage = ""
        } else {
            posterImage = streamIcon!!
            shadow.visibility = View.GONE
        }

        try {
            Glide.with(context).asBitmap()
                .load(posterImage)
                .placeholder(R.drawable.bg_poster_loading_failed)
                .apply(
                    RequestOptions()
                        .centerCrop()
                )
                .listener(ContinueWatchingMoviesSeriesAdapterShowAddToFavPopupClosure(isStreamBlocked, tv_movie_name_secondary))
                .into(iv_poster)
        } catch (e: Exception) {

        }

        // Stays "" until the lookup finishes, so a click before then takes the add path.
        var addFav_RemoveFav = ""
        lifecycleScope.launch(Dispatchers.Main) {

            // Look the item up in the favorites on the IO dispatcher
            val favList = AtomicReference<ArrayList<FavouriteDBModel>?>(null)
            // The closure fills favList on the IO dispatcher; execution resumes here on the main
            // thread to set the label.
            withContext(
                Dispatchers.IO,
                ContinueWatchingMoviesSeriesAdapterShowAddToFavPopupClosure2x1(
                    continueWatchingMoviesSeriesClass,
                    favList,
                    this@ContinueWatchingMoviesSeriesAdapter,
                    streamId
                )
            )

            // Update UI in the main thread
            if (favList.get()?.size!! > 0) {
                tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                addFav_RemoveFav = "remove"
            } else {
                tv_add_to_fav?.text = context.getString(R.string.add_fav)
                addFav_RemoveFav = "add"
            }
        }

        cl_add_to_fav.setOnClickListener {
            // Movies and series go to different add and remove closures; the popup closes right
            // after the coroutine is launched, not when it completes.
            if (continueWatchingMoviesSeriesClass.streamType == "movies" || continueWatchingMoviesSeriesClass.streamType == "movie" || continueWatchingMoviesSeriesClass.streamType == "vod") {
                if (addFav_RemoveFav != "remove") {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = ContinueWatchingMoviesSeriesAdapterShowAddToFavPopupClosure3x2(
                            holder,
                            this@ContinueWatchingMoviesSeriesAdapter,
                            streamId,
                            categoryId,
                            name,
                            continueWatchingMoviesSeriesClass
                        )
                    )
                } else {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = ContinueWatchingMoviesSeriesAdapterShowAddToFavPopupClosure3x1(
                            holder,
                            this@ContinueWatchingMoviesSeriesAdapter,
                            streamId,
                            categoryId,
                            continueWatchingMoviesSeriesClass,
                            name
                        )
                    )
                }
            } else {
                if (addFav_RemoveFav != "remove") {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = ContinueWatchingMoviesSeriesAdapterShowAddToFavPopupClosure3x4(
                            holder,
                            this@ContinueWatchingMoviesSeriesAdapter,
                            streamId,
                            categoryId,
                            name,
                            continueWatchingMoviesSeriesClass
                        )
                    )
                } else {
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = ContinueWatchingMoviesSeriesAdapterShowAddToFavPopupClosure3x3(
                            holder,
                            this@ContinueWatchingMoviesSeriesAdapter,
                            streamId,
                            categoryId,
                            continueWatchingMoviesSeriesClass,
                            name
                        )
                    )
                }
            }

            popupWindow?.dismiss()
        }

        cl_view_details.setOnClickListener {
            // Receives pos as captured at bind time; this click doesn't dismiss the popup here.
            lifecycleScope.launch(
                Dispatchers.Main,
                block = ContinueWatchingMoviesSeriesAdapterShowAddToFavPopupClosure4x1(
                    this@ContinueWatchingMoviesSeriesAdapter,
                    pos,
                    continueWatchingMoviesSeriesClass,
                    streamId
                )
            )
        }

        // A null background is set before showing, centered over the whole window.
        popupWindow?.setBackgroundDrawable(null)
        //display the popup window
        popupWindow?.showAtLocation(popupView, Gravity.CENTER, 0, 0)
    }

    /**
     * Scales focused popup buttons to 1.15 and back to 1.0 over 300 ms. For favorite and delete it
     * also turns the icon and label white on focus and back to the theme text color on blur;
     * watch-now and trailer only scale.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {

        private fun performScaleXAnimation(f: Float, view: View) {
            val animatorX = ObjectAnimator.ofFloat(view, "scaleX", f)
            animatorX.duration = 300
            animatorX.start()
        }

        private fun performScaleYAnimation(f: Float, view: View) {
            val animatorY = ObjectAnimator.ofFloat(view, "scaleY", f)
            animatorY.duration = 300
            animatorY.start()
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            val scaleYTo: Float = if (hasFocus) {
                val c = ResourcesCompat.getColor(context.resources, R.color.white, null)
                if (v.id == R.id.cl_watch_now || v.id == R.id.cl_watch_trailer) { }
                else if (v.id == R.id.cl_add_to_fav) {
                    // SRC_IN keeps the icon shape and paints it the new color; the blur path uses
                    // the default mode of setColorFilter.
                    iv_add_to_fav?.setColorFilter(c, PorterDuff.Mode.SRC_IN)
                    tv_add_to_fav?.setTextColor(c)
                } else if (v.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(c, PorterDuff.Mode.SRC_IN)
                    tv_view_details?.setTextColor(c)
                }
                1.15f
            } else {
                val c = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                if (v.id == R.id.cl_watch_now || v.id == R.id.cl_watch_trailer) { }
                else if (v.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav?.setColorFilter(c)
                    tv_add_to_fav?.setTextColor(c)
                } else if (v.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(c)
                    tv_view_details?.setTextColor(c)
                }
                1.0f
            }
            // The same factor feeds both axes so the button grows evenly.
            performScaleXAnimation(scaleYTo, v)
            performScaleYAnimation(scaleYTo, v)
        }
    }
}
