package com.galvalio.smartersprolive.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.RequestOptions
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.databinding.FragmentHomeBinding
import com.galvalio.smartersprolive.utils.Common

class HomeFragment : Fragment() {
    var binding: FragmentHomeBinding? = null
    var contextt: Context? = null

    private val handlerSlider = android.os.Handler()
    private var runnableSlider: Runnable? = null
    private var pauseChangePhotoEffect = false
    private val currentIndex = 0
    lateinit var movieArrayList: ArrayList<String?>
    private var zoom_in: Animation? = null
    private var zoom_in_2: Animation? = null
    private var zoom_out: Animation? = null
    private var zoom_out_2: Animation? = null
    private var zoom_in_3: Animation? = null
    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    private val sliderImageRequestOptions = RequestOptions()
    private val sliderImageRequestOptionsErrorNoImage = RequestOptions()
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()
    private var screenNumber = 0
    private var rowIndex = 0
    private val DpadPauseTime = 240 //in milli seconds
    private val DpadPauseTimeLeftRight = 240 //in milli seconds
    private var blockDPAD = false
    private var DPADLastPressTimeVOD: Long = 0

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val currentFocus = activity?.currentFocus
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                try {
                    if (contextt is DashboardTVActivity) (contextt as DashboardTVActivity).backPressed()
                } catch (e: Exception) {
                    //ignore
                }
                return true
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) return true
                DPADLastPressTimeVOD = System.currentTimeMillis()
                //DPAD Down Key
                if (blockDPAD) return true

                try {
                    if (screenNumber == 0) {
                        Common.animationCompleteCallback(binding?.layout2)

                        constraintSetSliderView.applyTo(binding?.layout2)

                        binding?.sliderMovieDescription?.alpha = 0.7f
                        Common.unBlockFocus(binding?.buttonContainer)
                        binding?.button?.requestFocus()

                        (contextt as DashboardTVActivity).binding?.tabHome?.setBackgroundResource(
                            R.drawable.shape_header_titles_active
                        )
                        binding?.tvTopPicks?.startAnimation(zoom_in)
                        rowIndex = 2
                    } else if (screenNumber == 1) {
                        Common.animationCompleteCallback(binding?.layout2)

                        constraintSetRecentlyAdded.applyTo(binding?.layout2)

                        Common.unBlockFocus(binding?.rvTopAdded)
                        Common.unBlockFocus(binding?.rvMainContent)
                        (contextt as DashboardTVActivity).binding?.containerHeader?.visibility =
                            View.GONE
                        (contextt as DashboardTVActivity).binding?.cvProfile?.visibility = View.GONE
                        (contextt as DashboardTVActivity).binding?.ivLogo?.visibility = View.GONE
                        binding?.tvTopPicks?.startAnimation(zoom_in_2)

                        if (binding?.rvMainContent?.adapter != null && binding?.rvMainContent?.adapter!!.itemCount > 0) {
                            binding?.tvContinueWatching?.setTextColor(
                                Common.getColorAccordingToTheme(
                                    contextt,
                                    R.attr.blackAndWhiteText
                                )
                            )
                            binding?.tvContinueWatching?.startAnimation(zoom_out_4)
                            binding?.tvContinueWatching?.visibility = View.VISIBLE
                        } else {
                            binding?.tvContinueWatching?.visibility = View.GONE
                        }

                        binding?.rvTopAdded?.requestFocus()
                    } else if (screenNumber == 2) {
                        if (binding?.rvMainContent?.adapter?.itemCount!! > 0) {
                            pauseChangePhotoEffect = true
                            Common.animationCompleteCallback(binding?.layout2)

                            constraintSetMainContent.applyTo(binding?.layout2)

                            binding?.imageView2?.visibility = View.GONE
                            binding?.palleteOverlayView?.visibility = View.VISIBLE
                            binding?.tvContinueWatching?.startAnimation(zoom_in_4)
                            binding?.tvContinueWatching?.setTextColor(
                                Common.getColorAccordingToTheme(
                                    contextt,
                                    R.attr.blackAndWhiteText
                                )
                            )

                            val animatorSet = AnimatorSet()
                            val fadeInOverlay = ObjectAnimator.ofFloat(binding?.palleteOverlayView, "alpha", 0f, 1f)
                            val fadeInText = ObjectAnimator.ofFloat(binding?.tvContinueWatching, "alpha", 0.5f, 1f)
                            animatorSet.playTogether(fadeInOverlay, fadeInText)
                            animatorSet.duration = 300
                            animatorSet.start()

                            Common.unBlockFocus(binding?.rvMainContent)
                            binding?.rvMainContent?.requestFocus()
                        } else {
                            return true
                        }
                    } else if (screenNumber == 3) {
                        return true
                    } else {
                        return false
                    }
                    screenNumber++
                    return true
                } catch (e: Exception) {
                    //ignore
                }
                return true
            }


            KeyEvent.KEYCODE_DPAD_UP -> {
                //DPAD Up Key
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) return true
                DPADLastPressTimeVOD = System.currentTimeMillis()
                if (screenNumber != 0) {
                    if (screenNumber == 1) {
                        screenNo0_dpadUP()
                    } else if (screenNumber == 2) {
                        screenNo1_dpadUP()
                    } else if (screenNumber == 3) {
                        screenNo2_dpadUP(false)
                    } else {
                        if (rowIndex == 1) {
                            screenNumber = 3
                        }
                        return false
                    }
                }
                return true
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                //DPAD Left key
                try {
                    if (currentFocus != null && currentFocus.id == R.id.button) {
                        Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader)

                        previousSlide()
                        return true
                    } else if (currentFocus != null && currentFocus.id == R.id.rl_outer) {
                        if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) return true;
                        try {
                            DPADLastPressTimeVOD = System.currentTimeMillis()
                        } catch (e: Exception) {
                            //ignore
                        }
                    } else if ((contextt as DashboardTVActivity).binding?.containerHeader != null && (contextt as DashboardTVActivity).binding?.containerHeader?.visibility == View.VISIBLE) {
                        //hide
                        Common.blockFocus(binding?.buttonContainer)
                        Common.blockFocus(binding?.rvTopAdded)
                        Common.blockFocus(binding?.rvMainContent)
                        return false
                    } else if (currentFocus != null && currentFocus.id == R.id.iv_profile) {
                        // Hide the profile fragment when iv_profile is focused and DPAD_LEFT is pressed
                        (activity as DashboardTVActivity?)?.hideProfileFragment()
                    }
                } catch (e: Exception) {
                    return false
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
//DPAD right Key
                try {
                    if (currentFocus != null && currentFocus.id == R.id.button) {
                        Common.blockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
                        nextSlide()
                        return true
                    } else if (currentFocus != null && currentFocus.id == R.id.rl_outer) {
                        if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) return true
                        try {
                            DPADLastPressTimeVOD = System.currentTimeMillis()
                        } catch (e: Exception) {
                            //ignore
                        }
                    } else if ((contextt as DashboardTVActivity).binding?.containerHeader != null && (contextt as DashboardTVActivity).binding?.containerHeader?.visibility == View.VISIBLE) {
                        //hide
                        Common.blockFocus(binding?.buttonContainer)
                        Common.blockFocus(binding?.rvTopAdded)
                        Common.blockFocus(binding?.rvMainContent)
                        return false
                    }
                } catch (e: Exception) {
                    return false
                }
            }

            else -> {}
        }
        return false
    }

    override fun onPause() {
        stopSliderHandler()
        super.onPause()
    }

}
