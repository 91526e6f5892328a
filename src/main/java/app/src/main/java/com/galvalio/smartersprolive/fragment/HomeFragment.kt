package com.galvalio.smartersprolive.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.adapter.TopPicksAdapter
import com.galvalio.smartersprolive.databinding.FragmentHomeBinding
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class HomeFragment : Fragment() {
    var binding: FragmentHomeBinding? = null


    var df: DateFormat? = null
    var dt: Date? = null
    var fr: SimpleDateFormat? = null

    var fmw: String? = null
    var scale = 0f

    var screenNumber = 0
    var elv: String? = null
    private var pauseChangePhotoEffect = false
    var contextt: Context? = null
    private var zoom_out_4: Animation? = null
    private val constraintSetRecentlyAdded = ConstraintSet()

    private var rowIndex: Int = 0
    private var currentlyZoomRecyclerViewIndex: Int = 0
    private lateinit var adapterRecentlyAdded: TopPicksAdapter
    var handler: Handler? = null
        private set
    private var blockDPAD = false
    private lateinit var handlerSeriesInfo: Handler
    private lateinit var handlerMovieNameFade: Handler

    var ukd: String? = null
    var unad: String? = null

    fun screenNo2_dpadUP(
        incrementScreenNumber: Boolean,

        ) {
        try {
            if (incrementScreenNumber) {
                screenNumber = 3
                if (binding?.rvMainContent != null &&
                    binding?.rvMainContent?.adapter != null &&
                    binding?.rvMainContent?.adapter?.itemCount != null
                ) {
                    binding?.rvMainContent?.setSelectedPosition(0)
                }
            }
            screenNumber--

            // Mark the transition as complete
            Common.animationCompleteCallback(binding?.layout2)

            constraintSetRecentlyAdded.clone(binding?.layout2)
            pauseChangePhotoEffect = false
            binding?.posterBGColorPalleteView?.visibility = View.GONE

            // Reset zoomed position
            currentlyZoomRecyclerViewIndex = -1

            if (binding?.rvMainContent != null && binding?.rvMainContent?.adapter != null
                && binding?.rvMainContent?.adapter?.itemCount != null
            ) {
                val no_content_available =
                    binding?.rvMainContent?.adapter?.itemCount == 0
                if (no_content_available) {
                    binding?.tvContinueWatching?.visibility = View.GONE
                } else {
                    binding?.tvContinueWatching?.startAnimation(zoom_out_4)

                    // Fade out the overlay and dim the continue-watching title
                    val animatorSet = AnimatorSet()
                    val fadeOutPalleteOverlay =
                        ObjectAnimator.ofFloat(binding?.palleteOverlayView, "alpha", 1f, 0f)
                    val fadeOutGradientEffect = ObjectAnimator.ofFloat(
                        binding?.tvContinueWatching,
                        "alpha",
                        1f,
                        0.5f
                    )
                    animatorSet.playTogether(fadeOutPalleteOverlay, fadeOutGradientEffect)
                    animatorSet.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            binding?.palleteOverlayView?.visibility = View.GONE
                        }
                    })
                    animatorSet.duration = 300 // Duration for fade-out in milliseconds
                    animatorSet.start()

                }
            } else {
                binding?.tvContinueWatching?.visibility = View.GONE
            }

            // Move focus to the top-added row
            binding?.rvTopAdded?.requestFocus()
        } catch (e: Exception) {
        }
    }

    fun setFocusOnContinueWatchingRecyclerview() {
        // Request focus on the continue-watching row once it is visible
        if (rowIndex == AppConst.rowIndexContinueWatching) {
            if (binding?.rvMainContent != null && binding?.rvMainContent?.isVisible == true) {
                binding?.rvMainContent?.postDelayed({
                    binding?.rvMainContent?.requestFocus()
                }, 200)
            }
        }
    }

    fun showNoContentAvailable() {
        blockDPAD = true
        binding?.containerNoContent?.visibility = View.VISIBLE
        binding?.containerSliderText?.visibility = View.GONE
        binding?.indicatorGroup?.visibility = View.GONE
        binding?.buttonContainer?.visibility = View.GONE
        binding?.tvTopPicks?.visibility = View.GONE
        binding?.tvContinueWatching?.visibility = View.GONE
    }

    fun stopSliderHandler() {
        try {
            handler?.removeCallbacksAndMessages(null)
        } catch (_: Exception) {

        }
        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (_: Exception) {

        }
        try {
            handlerSeriesInfo.removeCallbacksAndMessages(null)
        } catch (_: Exception) {

        }
    }

    fun updateContinueWatchingAdapter() {
        try {
            // First check immediately
            if (binding?.rvMainContent?.adapter != null &&
                binding?.rvMainContent?.adapter?.itemCount!! > 0
            ) {
                binding?.tvContinueWatching?.setTextColor(
                    Common.getColorAccordingToTheme(
                        contextt,
                        R.attr.blackAndWhiteText
                    )
                )
                binding?.tvContinueWatching?.visibility = View.VISIBLE
            } else {
                binding?.tvContinueWatching?.visibility = View.GONE
            }
        } catch (e: Exception) {
        }

// Re-check after layout pass
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                if (binding?.rvMainContent?.adapter?.itemCount!! > 0) {
                    binding?.tvContinueWatching?.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
            }
        }, 300)
    }

    fun updateFavoriteStatusInPopUpWindow() {
        adapterRecentlyAdded.updateFavoriteStatusInPopUpWindow()
    }

    fun ux(): Int {
        return 0
    }
}
