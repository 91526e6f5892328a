package com.galvalio.smartersprolive.activity

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.animation.Animation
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
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    var binding: ActivitySeriesInfoBinding? = null
    val singleSeasonEpisodes: ArrayList<GetEpisdoeDetailsCallback> = arrayListOf()

    private var isOnCreateCalled = false
    private var isAllInfoLoaded = false
    var screenNumber = 0

    private var DPADLastPressTimeVOD: Long = 0

    var adapterCastAndCrew: CastAndCrewAdapter? = null
    var adapterEpisodes: SeriesEpisodesAdapter? = null
    var adapterRelatedSeries: RelatedSeriesAdapter? = null
    var adapterSeasons: SeriesSeasonsAdapter? = null

    var layoutManagerCastAndCrew: RecyclerView.LayoutManager? = null
    var layoutManagerEpisodes: RecyclerView.LayoutManager? = null
    var layoutManagerRelatedMovies: RecyclerView.LayoutManager? = null
    var layoutManagerSeasons: RecyclerView.LayoutManager? = null

    var constraintSetMain = ConstraintSet()
    var constraintSetEpisodes = ConstraintSet()
    var constraintSetCastAndCrew = ConstraintSet()
    var constraintSetRelatedMovies = ConstraintSet()

    var zoom_in_4: Animation? = null
    var zoom_out_4: Animation? = null

    var elv: String? = null
    var unad: String? = null
    var fmw: String? = null
    var fr: SimpleDateFormat? = null
    var ukd: String? = null
    var dt: Date? = null
    var df: DateFormat? = null
    var episodeCover: String = ""

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (isAllInfoLoaded) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Ignore presses that come faster than the pause time
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                        return true
                    }
                    DPADLastPressTimeVOD = System.currentTimeMillis()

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

    override fun onResume() {
        super.onResume()
        if (isOnCreateCalled) {
            isOnCreateCalled = false
        } else {
            if (AppConst.isLastEpisodeFinishedPlayingInSeries) {
                AppConst.isLastEpisodeFinishedPlayingInSeries = false
                singleSeasonEpisodes.clear()
                Handler(Looper.getMainLooper()).postDelayed({
                    if (adapterSeasons != null && adapterSeasons?.itemCount!! > 0) {
                        seasonsAPICALLORSEASONSVECTORGETLASTPLAYEDEPISODE(
                            adapterSeasons?.getItem(0)?.season ?: "0"
                        )
                    } else {
                        episodeCall(
                            AppConst.LOADING_FIRST_TIME,
                            null, 0
                        )
                    }
                }, 300)
            } else {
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

    override fun seriesError(error: String?) {
        startMovieTitleMarquee()
    }

}
