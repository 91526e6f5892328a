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

// D-pad down handlers that move focus and animate the episodes, cast and related
// series sections.
class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {
    private var binding: ActivitySeriesInfoBinding? = null
    private var adapterEpisodes: SeriesEpisodesAdapter? = null
    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    //----------------------------animation---------
    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    //-----------------------Back Navigation------------------
    private var screenNumber = 0
    private var constraintSetEpisodes = ConstraintSet()
    private var constraintSetCastAndCrew = ConstraintSet()
    private var constraintSetRelatedMovies = ConstraintSet()
    private fun screenNo0_dpadDown() {
        try {
            screenNumber++
            Common.animationCompleteCallback(binding?.layout_2)
            constraintSetEpisodes.clone(binding?.layout_2)
            Common.blockFocus(binding?.clWatchNow)
            Common.blockFocus(binding?.clSeasons)
            Common.blockFocus(binding?.clAddToFav)
            Common.unBlockFocus(binding?.rvEpisodes)
            Common.blockFocus(binding?.rvCastAndCrew)
            Common.blockFocus(binding?.rvRelatedSeries)
            val seasonEpisode = binding?.tvSeasonEpisode?.text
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
    private fun screenNo1_dpadDown() {
        try {
            if (binding?.rvCastAndCrew?.adapter == null) {
                screenNumber = 2
                Common.animationCompleteCallback(binding?.layout_2)
                constraintSetRelatedMovies.clone(binding?.layout_2)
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
                val alpha2 = ObjectAnimator.ofFloat(binding?.viewMainShadowBottomUp, "alpha", 1.0f, 0.0f)
                AnimatorSet1.playTogether(alpha1, alpha2)
                AnimatorSet1.duration = 300
                AnimatorSet1.start()
            } else {
                screenNumber++
                Common.animationCompleteCallback(binding?.layout_2)
                constraintSetCastAndCrew.clone(binding?.layout_2)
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

}
