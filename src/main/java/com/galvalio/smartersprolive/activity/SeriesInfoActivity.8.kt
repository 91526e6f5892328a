package com.galvalio.smartersprolive.activity

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.adapter.CastAndCrewAdapter
import com.galvalio.smartersprolive.adapter.RelatedSeriesAdapter
import com.galvalio.smartersprolive.adapter.SeriesEpisodesAdapter
import com.galvalio.smartersprolive.adapter.SeriesSeasonsAdapter
import com.galvalio.smartersprolive.callback.GetEpisdoeDetailsCallback
import com.galvalio.smartersprolive.databinding.ActivitySeriesInfoBinding
import com.galvalio.smartersprolive.interfaces.SearchTVShowsInterface
import com.galvalio.smartersprolive.interfaces.SeriesInterface
import com.galvalio.smartersprolive.utils.Common
import org.json.JSONArray
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    private var adapterEpisodes: SeriesEpisodesAdapter? = null
    private var adapterRelatedSeries: RelatedSeriesAdapter? = null
    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    private var adapterSeasons: SeriesSeasonsAdapter? = null

    private var layoutManagerEpisodes: RecyclerView.LayoutManager? = null
    private var layoutManagerRelatedMovies: RecyclerView.LayoutManager? = null
    private var layoutManagerCastAndCrew: RecyclerView.LayoutManager? = null
    private var layoutManagerSeasons: RecyclerView.LayoutManager? = null

    private var binding: ActivitySeriesInfoBinding? = null
    private var popupWindow: PopupWindow? = null

    private var currentlySelectedSeasonIndex = 0

    private var constraintSetMain: ConstraintSet = ConstraintSet()
    private var constraintSetEpisodes: ConstraintSet = ConstraintSet()
    private var constraintSetCastAndCrew: ConstraintSet = ConstraintSet()
    private var constraintSetRelatedMovies: ConstraintSet = ConstraintSet()

    private var categoryID: String? = null
    private var videoQualityList: ArrayList<String> = ArrayList()
    private var audioChannelList: ArrayList<String> = ArrayList()

    private var df: DateFormat? = null
    private var fmw: String? = null
    private var dt: Date? = null
    private var fr: SimpleDateFormat? = null
    private var elv: String? = null

    private val episdoeDetailsCallbacksList = ArrayList<GetEpisdoeDetailsCallback>()
    private var isAllInfoLoaded = false

    private var seriesID: String? = null
    private var cover: String? = null
    private var num: String? = null
    private var title: String? = null

    private var episodeCover: String = ""

    private fun startMovieTitleMarquee() {
        // Delay the marquee start by 1000 milliseconds (1 second)
        val delay = 1000L
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.tvMovieName?.isSelected = true
        }, delay)
        binding?.shimmerLayout?.d()
        binding?.shimmerLayout?.visibility = View.GONE
        showMovieInfoWithAnimation()
        isAllInfoLoaded = true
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
        if (binding?.tvSeasonEpisode?.text?.isEmpty()!!) {

            binding?.tvSeasonEpisode?.visibility = View.GONE
            binding?.pbButtonRecentWatch?.visibility = View.GONE
        }

        fetchRelatedSeries()
    }

    private fun updateRecentWatchedSeriesEpisode() {
        updateRecentWatchedProgressBar()
    }

    fun updateSeason(lastPlayedSeasonIndex: Int) {
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.rvEpisodes?.setSelectedPosition(0)
            screenNo0_dpadDown()

        }, 100)
    }

    // Custom method to get PackageInfo safely for all API levels
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfoCompat(
        packageManager: PackageManager,
        packageName: String,
        flags: Int
    ): PackageInfo {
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
        } catch (e: Exception) {

        }
    }


    fun episodeSetFromJson(jsonArrayEpisode: JSONArray, count: Int) {
        var i = 0
        while (true) {
            if (i < count) {
                try {
                    val json_object_episode = jsonArrayEpisode.getJSONObject(i)
                    val getEpisdoeDetailsCallback = GetEpisdoeDetailsCallback()
                    try {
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
                        val categoryID = categoryID
                        if (categoryID != null) {
                            getEpisdoeDetailsCallback.setCategoryId(categoryID)
                        }
                    } catch (e: Exception) {
                        break
                    }


                    try {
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

    fun getBinding(): ActivitySeriesInfoBinding? {
        return binding
    }

    fun getDf(): DateFormat? {
        return df
    }

    fun getFmw(): String? {
        return fmw
    }

    fun getDt(): Date? {
        return dt
    }

    fun getFr(): SimpleDateFormat? {
        return fr
    }

    fun getElv(): String? {
        return elv
    }

    fun getAdapterEpisodes(): SeriesEpisodesAdapter? {
        return adapterEpisodes
    }

    fun getLayoutManagerEpisodes(): RecyclerView.LayoutManager? {
        return layoutManagerEpisodes
    }

    fun getConstraintSetMain(): ConstraintSet {
        return constraintSetMain
    }

    fun getConstraintSetEpisodes(): ConstraintSet {
        return constraintSetEpisodes
    }

    fun getConstraintSetCastAndCrew(): ConstraintSet {
        return constraintSetCastAndCrew
    }

    fun getConstraintSetRelatedMovies(): ConstraintSet {
        return constraintSetRelatedMovies
    }

    fun getAdapterRelatedSeries(): RelatedSeriesAdapter? {
        return adapterRelatedSeries
    }

    fun getLayoutManagerRelatedMovies(): RecyclerView.LayoutManager? {
        return layoutManagerRelatedMovies
    }

    fun getAdapterCastAndCrew(): CastAndCrewAdapter? {
        return adapterCastAndCrew
    }

    fun getLayoutManagerCastAndCrew(): RecyclerView.LayoutManager? {
        return layoutManagerCastAndCrew
    }

    fun getLayoutManagerSeasons(): RecyclerView.LayoutManager? {
        return layoutManagerSeasons
    }

    fun getAdapterSeasons(): SeriesSeasonsAdapter? {
        return adapterSeasons
    }

    fun getEpisodeCover(): String {
        return episodeCover
    }


    override fun atStart() {
    }
}
