package com.galvalio.smartersprolive.activity

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.callback.GetEpisdoeDetailsCallback
import com.galvalio.smartersprolive.callback.SeasonsDetailCallback
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.databinding.ActivitySeriesInfoBinding
import com.galvalio.smartersprolive.interfaces.SearchTVShowsInterface
import com.galvalio.smartersprolive.interfaces.SeriesInterface
import com.galvalio.smartersprolive.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smartersprolive.utils.Common
import java.util.ArrayList

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {
    private var binding: ActivitySeriesInfoBinding? = null
    private var containerExtension: String? = null
    var title: String? = null
    var seriesID: String? = null
    private val episdoeDetailsCallbacksList = ArrayList<GetEpisdoeDetailsCallback>()

    var context: Context? = null
    private val seasonsDetailCallbacks1: ArrayList<SeasonsDetailCallback> = ArrayList()

    lateinit var episdoeDetailsCallbacksListRefined: ArrayList<GetEpisdoeDetailsCallback>
    var liveStreamDBHandler: LiveStreamDBHandler? = null

    val singleSeasonEpisodes = ArrayList<GetEpisdoeDetailsCallback>()
    var FirstSeasonNumber: Int = 0

    private val seasonsArray = ArrayList<Int>()

    var play_resume_button_episodeID: Int = 0
    lateinit var play_resume_button_containerExtension: String
    lateinit var play_resume_button_episodeName: String
    var play_resume_button_seek_time: Int = 0
    lateinit var play_resume_button_streamIcon: String
    var play_resume_button_seasonNumber: Int = 0


    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    fun set_episode_data() {

        try {

            episdoeDetailsCallbacksListRefined = episdoeDetailsCallbacksList

            if (binding?.rvEpisodes == null || episdoeDetailsCallbacksListRefined.size == 0)
                return

            Common.setEpisodeList(episdoeDetailsCallbacksListRefined)

            FirstSeasonNumber = episdoeDetailsCallbacksListRefined[0].seasonNumber!!

            singleSeasonEpisodes.clear()
            seasonsArray.clear()


            binding?.clSeasons?.visibility = View.VISIBLE




            var isContianSeries = false

            val recentWatchedBySeriesID: ArrayList<ContinueWatchingMoviesSeriesClass> = liveStreamDBHandler?.getRecentWatchedBySeriesID(seriesID)!!


            if (recentWatchedBySeriesID.size > 0) {
                isContianSeries = true
            } else {
                binding?.tvSeasons?.text = context?.getString(R.string.season_number) + " " + FirstSeasonNumber
                binding?.tvSeasonEpisode?.text = "S" + FirstSeasonNumber + ":" + "E" + 1
                binding?.pbButtonRecentWatch?.visibility = View.GONE
            }

            var allStreamsFromRecentWatch = liveStreamDBHandler?.getAllStreamsFromRecentWatch("all")!!


            for (i in episdoeDetailsCallbacksListRefined.indices) {



                if (isContianSeries) {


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

                            if (watchedPercentage != 0) {
                                binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                            } else {
                                binding?.pbButtonRecentWatch?.visibility = View.GONE
                            }
                        }
                    }


                }

            }


            for (i in episdoeDetailsCallbacksListRefined.indices) {


                if (episdoeDetailsCallbacksListRefined[i].seasonNumber!! == FirstSeasonNumber) {

// current season episode only
                    val episodeCallback = episdoeDetailsCallbacksListRefined[i]


                    for (watchedVideo in allStreamsFromRecentWatch) {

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


            if (!isContianSeries && singleSeasonEpisodes.size > 0) {

                val selectedEp = singleSeasonEpisodes[0]

                try{
                    play_resume_button_episodeID = Common.parseIntZero(selectedEp.id!!)
                }catch (_:Exception){}


                play_resume_button_containerExtension = selectedEp.containerExtension!!
                play_resume_button_episodeName = selectedEp.title!!
                play_resume_button_seek_time = Common.parseIntZero(selectedEp.elapsed_time?:"0")
                play_resume_button_streamIcon = selectedEp.movieImage!!
                play_resume_button_seasonNumber = selectedEp.seasonNumber!!

            }





            Common.setEpisodeList(episdoeDetailsCallbacksListRefined)
            if (seasonsDetailCallbacks1.isNotEmpty()) {
                Common.setSeasonsList(seasonsDetailCallbacks1)
            }
            Common.setCurrentSeasonEpisodeList(singleSeasonEpisodes as ArrayList<GetEpisdoeDetailsCallback>)

            setEpisodesAdapter(false)



        } catch (_: Exception) {
        }

    }


    // show the favourite icon matching the series' favourite state
    fun updateFavoriteStatusOfCurrentSeries(isFav: Boolean) {

        if (isFav) {
            binding ?: return
            binding?.ivAddToFav?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.add_to_fav_heart, null))
        } else {
            binding ?: return
            binding?.ivAddToFav?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_add_to_fav, null))
        }


    }


}
