package com.galvalio.smartersprolive.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.adapter.CastAndCrewAdapter
import com.galvalio.smartersprolive.adapter.SeriesEpisodesAdapter
import com.galvalio.smartersprolive.callback.SeasonsDetailCallback
import com.galvalio.smartersprolive.databinding.ActivitySeriesInfoBinding
import com.galvalio.smartersprolive.interfaces.SearchTVShowsInterface
import com.galvalio.smartersprolive.interfaces.SeriesInterface
import com.galvalio.smartersprolive.utils.Common
import java.util.ArrayList
import org.json.JSONObject

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {
    private var binding: ActivitySeriesInfoBinding? = null
    private var screenNumber = 0
    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    private var constraintSetCastAndCrew = ConstraintSet()
    private val seasonsDetailCallbacks1 = ArrayList<SeasonsDetailCallback>()
    private lateinit var episodeCover: String
    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    private var adapterEpisodes: SeriesEpisodesAdapter? = null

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
            obj.seasonNumber =
                if (seasonsAsObject.getInt("season_number") != -1 && seasonsAsObject.getInt("season_number") != 0) {
                    seasonsAsObject.getInt("season_number")
                } else {
                    -1
                }
            try {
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
}
