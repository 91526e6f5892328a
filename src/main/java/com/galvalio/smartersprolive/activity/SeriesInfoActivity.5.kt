package com.galvalio.smartersprolive.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.adapter.CastAndCrewAdapter
import com.galvalio.smartersprolive.adapter.SeriesEpisodesAdapter
import com.galvalio.smartersprolive.databinding.ActivitySeriesInfoBinding
import com.galvalio.smartersprolive.interfaces.SearchTVShowsInterface
import com.galvalio.smartersprolive.interfaces.SeriesInterface
import com.galvalio.smartersprolive.utils.Common

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {
    private var binding: ActivitySeriesInfoBinding? = null

    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    private var adapterEpisodes: SeriesEpisodesAdapter? = null

    private var zoomOut: Animation? = null
    private var zoomIn: Animation? = null
    private var screenNumber = 0 // current section for D-pad navigation

    private var constraintSetMain = ConstraintSet()
    private var constraintSetEpisodes = ConstraintSet()
    private var constraintSetRelatedMovies = ConstraintSet()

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

            if (adapterEpisodes == null) {
                binding?.rvEpisodes?.visibility = View.GONE
                binding?.tvEpisodes?.visibility = View.GONE
                binding?.tvCastAndCrew?.startAnimation(zoomOut)
                ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1f, 0.7f).apply {
                    duration = 300
                    start()
                }
                binding?.clWatchNow?.requestFocus()


            } else {
                if (adapterCastAndCrew == null) {
                    binding?.rvCastAndCrew?.visibility = View.GONE
                    binding?.tvCastAndCrew?.visibility = View.GONE
                    binding?.tvEpisodes?.startAnimation(zoomOut)
                    ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 1f, 0.7f).apply {
                        duration = 300
                        start()
                    }
                    binding?.clWatchNow?.requestFocus()
                } else {
                    binding?.tvCastAndCrew?.clearAnimation()
                    binding?.tvEpisodes?.startAnimation(zoomOut)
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

            binding?.tvRelatedMovies?.startAnimation(zoomIn)
            binding?.tvRelatedMovies?.setTextColor(Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText))

            binding?.tvCastAndCrew?.startAnimation(zoomOut)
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
            binding?.tvEpisodes?.startAnimation(zoomIn)
            binding?.tvEpisodes?.setTextColor(Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText))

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
                if (adapterEpisodes == null) {
                    binding?.tvCastAndCrew?.startAnimation(zoomOut)
                    screenNo1_dpadUP()
                } else {
                    binding?.tvCastAndCrew?.startAnimation(zoomOut)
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
}
