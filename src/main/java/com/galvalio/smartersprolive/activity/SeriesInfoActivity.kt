package com.galvalio.smartersprolive.activity

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.view.View
import android.view.animation.Animation
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.adapter.CastAndCrewAdapter
import com.galvalio.smartersprolive.adapter.RelatedSeriesAdapter
import com.galvalio.smartersprolive.adapter.SeriesEpisodesAdapter
import com.galvalio.smartersprolive.adapter.SeriesSeasonsAdapter
import com.galvalio.smartersprolive.callback.GetEpisdoeDetailsCallback
import com.galvalio.smartersprolive.callback.SeasonsDetailCallback
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.databinding.ActivitySeriesInfoBinding
import com.galvalio.smartersprolive.interfaces.SearchTVShowsInterface
import com.galvalio.smartersprolive.interfaces.SeriesInterface
import com.galvalio.smartersprolive.model.SeriesDBModel
import com.galvalio.smartersprolive.presenter.SearchTVShowsPresenter
import com.galvalio.smartersprolive.presenter.SeriesPresenter

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random

import org.json.JSONArray
import org.json.JSONObject

import s4.h_2
import s7.f_2

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface,SeriesInterface {
    private var streamType: String? = null
    internal var seriesID: String? = null
    internal var context: Context? = null
    internal var liveStreamDBHandler: LiveStreamDBHandler? = null
    private var seriesRating: String? = null
    private var backdrop: String? = null
    private var unad: String? = null
    private var una: String? = null
    private var uk: String? = null
    private var ukd: String? = null
    private var binding: ActivitySeriesInfoBinding? = null

    private var searchTVShowsPresenter: SearchTVShowsPresenter? = null

    private var indexPosition: String? = null


    private var jsonArrayBackdrop: JSONArray? = null

    internal var categoryID: String? = null

    internal var num: String? = null

    private var youtubeTrailer: String? = null

    private var plot: String? = null

    private var lastModified: String? = null

    private var genre: String? = null

    private var cast: String? = null


    private var director: String? = null

    private var cover: String? = null

    private var releaseDate: String? = null

    private var df: DateFormat? = null

    private var fr: SimpleDateFormat? = null

    private var dt: Date? = null

    private var zoom_in_4: Animation? = null

    private var fmw: String? = null

    private var elv: String? = null

    private var zoom_out_4: Animation? = null

    private var constraintSetMain = androidx.constraintlayout.widget.c_2()
    private var constraintSetEpisodes = androidx.constraintlayout.widget.c_2()
    private var constraintSetCastAndCrew = androidx.constraintlayout.widget.c_2()
    private var constraintSetRelatedMovies = androidx.constraintlayout.widget.c_2()

    private var DPADLastPressTimeVOD: Long = 0
    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight = 150
    private var isAllInfoLoaded = false

    private var containerExtension: String? = null
    internal var title: String? = null
    private var screenNumber: Int = 0
    private var videoQualityList = ArrayList<String>()
    private var audioChannelList = ArrayList<String>()
    internal val singleSeasonEpisodes = ArrayList<GetEpisdoeDetailsCallback>()
    private val episdoeDetailsCallbacksList = ArrayList<GetEpisdoeDetailsCallback>()
    private var currentlySelectedSeasonIndex: Int = 0

    private val seasonsDetailCallbacks1 = ArrayList<SeasonsDetailCallback>()
    internal var episdoeDetailsCallbacksListRefined = ArrayList<GetEpisdoeDetailsCallback>()
    private var adapterEpisodes: SeriesEpisodesAdapter? = null
    private var layoutManagerEpisodes: RecyclerView.p_2? = null
    internal var loginPreferencesSharedPref: SharedPreferences? = null
    private var loginPreferencesSharedPref_billing_p: SharedPreferences? = null
    private var adapterSeasons: SeriesSeasonsAdapter? = null
    private var layoutManagerSeasons: RecyclerView.p_2? = null
    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    private var layoutManagerCastAndCrew: RecyclerView.p_2? = null
    internal var relatedSeriesList = ArrayList<SeriesDBModel>()
    private var adapterRelatedSeries: RelatedSeriesAdapter? = null
    private var layoutManagerRelatedMovies: RecyclerView.p_2? = null
    private var popupWindow: PopupWindow? = null
    private val seasonsArray = ArrayList<Int>()
    private var seriesPresenter: SeriesPresenter? = null
    internal var FirstSeasonNumber = 0
    private var episodeCover = ""
    private val series_cover = ""


    internal var play_resume_button_episodeID = 0
    internal var play_resume_button_seasonNumber = 0
    internal var play_resume_button_containerExtension = ""
    internal var play_resume_button_episodeName = ""
    internal var play_resume_button_streamIcon = ""
    internal var play_resume_button_seek_time = 0
    private var hideCastsSection = false
    private var userName: String = ""
    private var password: String = ""
    private var isOnCreateCalled = true
    private var rq = true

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




    override fun getSeriesEpisodeInfo(result: f_2?) {
        if (result != null) {
            try {
                if (result.toString() != "[]") {
                    val `object`: JSONObject? = try {
                        JSONObject(result.toString())
                    } catch (e: Exception) {
                        null
                    }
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
                            if (info?.getJSONArray("backdrop_path") != null) {
                                jsonArrayBackdrop =
                                    `object`?.getJSONObject("info")?.getJSONArray("backdrop_path")
                            }
                            if (jsonArrayBackdrop != null && jsonArrayBackdrop?.length()!! > 0) {
                                val random = Random()
                                val nextInt = random.nextInt(jsonArrayBackdrop?.length()!!)
                                backdrop = jsonArrayBackdrop?.get(nextInt).toString()
                                val context = this.context
                                if (context != null) {
                                    com.bumptech.glide.c_2.B(context).asBitmap().load(backdrop)
                                        .placeholder(R.drawable.shape_default_theme_color_bg)
                                        .apply(h_2().centerCrop())
                                        .listener(object : RequestListener<Bitmap> {
                                            override fun onLoadFailed(
                                                e: GlideException?,
                                                model: Any?,
                                                target: com.bumptech.glide.request.target.p_2<Bitmap?>,
                                                isFirstResource: Boolean
                                            ): Boolean {
                                                return false
                                            }

                                            override fun onResourceReady(
                                                resource: Bitmap?,
                                                model: Any?,
                                                target: com.bumptech.glide.request.target.p_2<Bitmap?>?,
                                                dataSource: DataSource?,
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
                                    seasonSetFromJson2(jsonObject, key!!)
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                    // Episodes may come either as an array or as an object keyed by season number
                    if (episodesString != null && episodesString != "[]") {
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

        set_episode_data()
        if (seasonsArray.isNotEmpty()) {
            binding?.tvMovieDuration?.text = seasonsArray.size.toString() + " Seasons"
        }
        searchTVShowsPresenter?.getTVShowsInfo(title)
    }


}
