package com.galvalio.smartersprolive.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.databinding.FragmentHomeBinding
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common

class HomeFragment : Fragment() {

    private lateinit var runnable: Runnable
    private var layoutManagerMainContent: RecyclerView.LayoutManager? = null
    private var screenNumber = 0
    private val constraintSetHeadertitles = ConstraintSet()
    private val constraintSetSliderView = ConstraintSet()
    private var rowIndex = 1 //First row is the slider view
    private var currentlyZoomRecyclerViewIndex: Int = 0
    var binding: FragmentHomeBinding? = null
    var contextt: Context? = null
    private var scale = 0f
    private var onCreate = false
    private var fadeIn: Animation? = null
    private var zoom_out: Animation? = null
    private var zoom_out_2: Animation? = null
    private var handler: Handler? = null
    private val posterAutoScrollTime = 0

    fun onReceiveRowIndex(rowIndex: Int) {
        this.rowIndex = rowIndex
        if (rowIndex == -2) {
            changePhoto()
            hideOverlayMainContentFirstRow()
        } else {
            if (rowIndex != currentlyZoomRecyclerViewIndex) {
                binding?.let {
                    if (rowIndex == 0) {
                        it.viewParentTopShadow?.visibility = View.GONE
                    } else {
                        it.viewParentTopShadow?.visibility = View.VISIBLE
                    }
                }

                // Row above the selected one: back to normal size, dimmed
                try {
                    if (layoutManagerMainContent?.findViewByPosition(rowIndex - 1) != null) {
                        layoutManagerMainContent?.findViewByPosition(rowIndex - 1)
                            ?.findViewById<TextView>(R.id.category_name)

                        layoutManagerMainContent?.findViewByPosition(rowIndex - 1)
                            ?.findViewById<TextView>(R.id.category_name)?.let {

                                val ctx = contextt
                                if (ctx != null && it != null) {
                                    it.setTextColor(
                                        Common.getColorAccordingToTheme(
                                            context = ctx,
                                            colorName = n6.a_2.h
                                        )
                                    )
                                }

                                it.pivotX = 0f
                                it.alpha = 0.5f
                                it.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
                            }
                    }
                } catch (e: Exception) {
                }

                // Selected row: enlarged and fully opaque
                try {
                    if (layoutManagerMainContent?.findViewByPosition(rowIndex) != null) {
                        layoutManagerMainContent?.findViewByPosition(rowIndex)
                            ?.findViewById<TextView>(R.id.category_name)

                        layoutManagerMainContent?.findViewByPosition(rowIndex)
                            ?.findViewById<TextView>(R.id.category_name)?.let {

                                val ctx = contextt
                                if (ctx != null && it != null) {
                                    it.setTextColor(
                                        Common.getColorAccordingToTheme(
                                            context = ctx,
                                            colorName = n6.a_2.h
                                        )
                                    )
                                }

                                it.pivotX = 0f
                                it.alpha = 1f
                                val paddingDP = 10
                                val paddingInPx = (paddingDP * scale + 0.5f).toInt()
                                it.setPadding(0, 0, 0, paddingInPx)
                                it.animate().scaleX(1.8f).scaleY(1.8f).setDuration(300).start()
                            }
                        currentlyZoomRecyclerViewIndex = rowIndex
                    }
                } catch (e: Exception) {
                }

                // Row below the selected one: back to normal size, dimmed
                try {
                    if (layoutManagerMainContent?.findViewByPosition(rowIndex + 1) != null) {
                        layoutManagerMainContent?.findViewByPosition(rowIndex + 1)
                            ?.findViewById<TextView>(R.id.category_name)

                        layoutManagerMainContent?.findViewByPosition(rowIndex + 1)
                            ?.findViewById<TextView>(R.id.category_name)?.let {

                                val ctx = contextt
                                if (ctx != null && it != null) {
                                    it.setTextColor(
                                        Common.getColorAccordingToTheme(
                                            context = ctx,
                                            colorName = n6.a_2.h
                                        )
                                    )
                                }

                                it.pivotX = 0f
                                it.alpha = 0.5f
                                it.setPadding(0, 0, 0, 0)
                                it.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
                            }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }



    override fun onResume() {
        resumeSliderHandler()
        try {
            if (AppConst.shouldAnimateFragmentOnResume)
                binding?.layout2?.startAnimation(fadeIn)
        } catch (e: Exception) {
        }

        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    fun removeContinueWatchingSection() {
        screenNo2_dpadUP(false)
        binding?.rvTopAdded?.requestFocus()
        binding?.tvContinueWatching?.visibility = View.GONE
        binding?.rvMainContent?.visibility = View.GONE
    }



    fun resumeSliderHandler() {
        try {
            if (!onCreate) {
                if (screenNumber == 0) {
                    handler?.postDelayed(runnable, posterAutoScrollTime.toLong())
                }
            } else {
                onCreate = false
            }
        } catch (e: Exception) {
        }
    }

    fun screenNo0_dpadUP( ) {
        try {
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetHeadertitles.applyTo(binding?.layout2)
            Common.unBlockFocus(view = (contextt as DashboardTVActivity).binding?.containerHeader)
            Common.blockFocus(binding?.rvMainContent)
            Common.blockFocus(binding?.rvTopAdded)
            Common.blockFocus(binding?.buttonContainer)
            Common.blockFocus(binding?.containerTopPicks)
            (contextt as DashboardTVActivity).binding?.tabHome?.setBackgroundResource(R.drawable.selector_header_titles)
            (contextt as DashboardTVActivity).binding?.tabHome?.requestFocus()


            Common.setDefaultThemeBackgroundColor(binding?.posterBGColorPalleteView!!)
            binding?.let {
                it.tvTopPicks?.startAnimation(zoom_out)
            }
            rowIndex = 1
            screenNumber = 0
        } catch (e: Exception) {
        }
    }

    fun screenNo1_dpadUP() {
        try {
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetSliderView.applyTo(binding?.layout2)
            Common.unBlockFocus(binding?.buttonContainer)
            binding?.button?.requestFocus()
            (contextt as DashboardTVActivity).binding?.containerHeader?.visibility = View.VISIBLE
            (contextt as DashboardTVActivity).binding?.ivLogo?.visibility = View.VISIBLE
            (contextt as DashboardTVActivity).binding?.cvProfile?.visibility = View.VISIBLE
            val animatorSet1 = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.containerHeader, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.ivLogo, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat((contextt as DashboardTVActivity).binding?.cvProfile, "alpha", 0f, 1f)
                )
                duration = 1000L
            }
            animatorSet1.start()

            binding?.let {
                it.tvTopPicks?.startAnimation(zoom_out_2)
            }
            if (handler != null) {
                binding?.imageView2?.visibility = View.GONE
                ObjectAnimator.ofFloat(binding?.sliderImageView1, "alpha", 0f, 1f).apply {
                    duration = 400
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            val isVisible = binding?.sliderImageView1?.visibility == View.GONE
                            if (isVisible)
                                binding?.sliderImageView1?.visibility = View.VISIBLE
                        }
                    })
                    start()
                }
                handler?.postDelayed(runnable, posterAutoScrollTime.toLong())
            }
            rowIndex = 2
            screenNumber--
        } catch (e: Exception) {
        }
    }
}
