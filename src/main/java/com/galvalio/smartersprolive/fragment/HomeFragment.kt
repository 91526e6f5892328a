package com.galvalio.smartersprolive.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener

import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.adapter.ContinueWatchingMoviesSeriesAdapter
import com.galvalio.smartersprolive.adapter.TopPicksAdapter
import com.galvalio.smartersprolive.databinding.FragmentHomeBinding
import com.galvalio.smartersprolive.model.AdultBlockContentModel
import com.galvalio.smartersprolive.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smartersprolive.model.RecentMoviesInfoModel
import com.galvalio.smartersprolive.preference.IjkListPreference.Companion.mv
import com.galvalio.smartersprolive.preference.IjkListPreference.Companion.mw
import com.galvalio.smartersprolive.preference.IjkListPreference.Companion.pZGV
import com.galvalio.smartersprolive.utils.AppConst.adultCategoryIDList
import com.galvalio.smartersprolive.utils.AppConst.homeFragmentPosterList
import com.galvalio.smartersprolive.utils.Common.getApplicationName
import com.galvalio.smartersprolive.utils.Common.getColorAccordingToTheme
import com.galvalio.smartersprolive.utils.Common.getNightMode
import com.galvalio.smartersprolive.utils.Common.ukde
import com.galvalio.smartersprolive.utils.FileMediaDataSource.Companion.apn
import com.galvalio.smartersprolive.utils.MeasureHelper.Companion.pnm
import com.galvalio.smartersprolive.utils.SurfaceRenderView.Companion.bCBhdXR
import com.galvalio.smartersprolive.viewmodel.CustomViewModelClass

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class HomeFragment : Fragment() {
    var contextt: Context? = null
    private lateinit var adapterRecentlyAdded: TopPicksAdapter

    private val constraintSetHeadertitles = ConstraintSet()
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()

    private val viewModel: CustomViewModelClass by viewModels()

    private var handlerMovieNameFade: Handler = Handler(Looper.getMainLooper())
    private var handlerSeriesInfo: Handler = Handler(Looper.getMainLooper())
    private lateinit var setSliderImages: ArrayList<RecentMoviesInfoModel>
    private var rowIndex: Int = -1
    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight = 150
    private val posterAutoScrollTime = 10000
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var currentlyZoomRecyclerViewIndex = -1
    private lateinit var runnable: Runnable
    private var handler: Handler? = null
    private var childFragment: ProfileFragment? = null
    private var pauseChangePhotoEffect = false
    private var shouldCloseDialog = false
    private var blockDPAD = false
    private var onCreate = false
    private var firstTimeFocus = false
    private var shouldAnimateMoviesInfo = false
    private var shouldAnimateSeriesInfo = false

    private var zoom_in: Animation? = null
    private var zoom_out: Animation? = null
    private var fadeIn: Animation? = null
    private var fadeOut: Animation? = null
    private var zoom_in_2: Animation? = null
    private var zoom_out_2: Animation? = null
    private var fadeIn2: Animation? = null
    private var fadeOut2: Animation? = null
    private var zoom_in_3: Animation? = null
    private var zoom_out_3: Animation? = null
    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    private var slide_left: Animation? = null

    // variable for id verification
    private var unad: String? = null
    private var dt: Date? = null
    private var fmw: String? = null
    private var ukd: String? = null
    private var uk: String? = null
    private var una: String? = null
    private var elv: String? = null
    private var df: DateFormat? = null
    private var fr: SimpleDateFormat? = null
    private var screenNumber = 0
    private var scale = 0f
    private var DPADLastPressTimeVOD = 0L

    var binding: FragmentHomeBinding? = null
    private var transaction: FragmentTransaction? = null
    lateinit var adapterContinueWatching: ContinueWatchingMoviesSeriesAdapter

    var continueWatchingMoviesSeriesList: ArrayList<ContinueWatchingMoviesSeriesClass>? = null

    private var layoutManagerRecentlyAdded: RecyclerView.LayoutManager? = null

    private var layoutManagerMainContent: RecyclerView.LayoutManager? = null

    var selectdeIndex = 0
    private var rq = true
    private var imageUrl = 0


    private fun changePhoto() {
        if (rowIndex == -2) {
            if (binding?.sliderImageView1?.visibility == View.VISIBLE)
                binding?.sliderImageView1?.visibility = View.GONE

            stopSliderHandler()
        }
    }


    private fun headerSlider() {
        setSliderImages = homeFragmentPosterList
        try {
            handler = Handler(Looper.getMainLooper())
            runnable = Runnable {
                try {
                    if (selectdeIndex < 0) {
                        selectdeIndex = setSliderImages.size - 1
                    }
                    val backdropPath: String? =
                        if (selectdeIndex < setSliderImages.size) {
                            if (adultCategoryIDList.isNotEmpty()) {
                                val listBlockCount: MutableList<String> = ArrayList()
                                for (i in adultCategoryIDList.indices) {
                                    val adultInfo = adultCategoryIDList[i] as AdultBlockContentModel?
                                    if (adultInfo?.categoryID == setSliderImages[selectdeIndex].categoryID) {
                                        listBlockCount.add("block") // Add "block" to listBlockCount
                                        break // Exit the loop if "block" is added
                                    } else {
                                        listBlockCount.add("unblock") // Add "unblock" to listBlockCount
                                    }
                                }
                                if (!listBlockCount.contains("block")) {
                                    setSliderImages[selectdeIndex].backdropPath
                                } else {
                                    ""
                                }
                            } else {
                                setSliderImages[selectdeIndex].backdropPath
                            }
                        } else {
                            selectdeIndex = 0
                            if (adultCategoryIDList.isNotEmpty()) {
                                val listBlockCount: MutableList<String> = ArrayList()
                                for (i in adultCategoryIDList.indices) {
                                    val adultInfo = adultCategoryIDList[i] as AdultBlockContentModel?
                                    if (adultInfo?.categoryID == setSliderImages[selectdeIndex].categoryID) {
                                        listBlockCount.add("block") // Add "block" to listBlockCount
                                        break // Exit the loop if "block" is added
                                    } else {
                                        listBlockCount.add("unblock") // Add "unblock" to listBlockCount
                                    }
                                }
                                if (!listBlockCount.contains("block")) {
                                    setSliderImages[selectdeIndex].backdropPath
                                } else {
                                    ""
                                }
                            } else {
                                setSliderImages[selectdeIndex].backdropPath
                            }
                        }
                    selectdeIndex++

                    contextt?.let { context ->
                        val defaultColor = getColorAccordingToTheme(context, n6.a_2.h)

                        binding?.let {
                            Glide
                                .with(requireActivity())
                                .load(backdropPath)
                                .placeholder(defaultColor)
                                .error(defaultColor)
                                .addListener(object : RequestListener<Drawable?> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: com.bumptech.glide.request.target.Target<Drawable?>?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable?,
                                        model: Any?,
                                        target: com.bumptech.glide.request.target.Target<Drawable?>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        return false
                                    }
                                })
                                .transition(DrawableTransitionOptions.withCrossFade(1000))
                                .into(it.sliderImageView1)
                        }
                    }

                } catch (e: Exception) {
                }
            }
            handler?.post(runnable)

        } catch (e: Exception) {
        }
    }

    private fun hideOverlayMainContentFirstRow() {
        try {
            if (layoutManagerMainContent != null) {
                if (layoutManagerMainContent?.findViewByPosition(0) != null) {
                    val holder: View? = layoutManagerMainContent?.findViewByPosition(0)
                    val viewHolder =
                        holder?.findViewById<View>(R.id.category_name)
                    if (viewHolder != null) {
                        val viewHolderCategoryName =
                            layoutManagerMainContent?.findViewByPosition(0)
                                ?.findViewById<TextView>(R.id.category_name)
                        if (viewHolderCategoryName != null) {
                            contextt?.let {
                                viewHolderCategoryName.setTextColor(
                                    getColorAccordingToTheme(
                                        it,
                                        n6.a_2.h
                                    )
                                )
                            }
                        }
                        viewHolderCategoryName?.pivotX = 0F
                        viewHolderCategoryName?.alpha = 1F
                        viewHolderCategoryName?.setPadding(0, 0, 0, 0)
                        viewHolderCategoryName
                            ?.animate()
                            ?.scaleX(1F)
                            ?.scaleY(1F)
                            ?.setDuration(300)
                            ?.start()
                    }
                }
            }

        } catch (e: Exception) {
        }
    }
    private fun initVerificationParams() {
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        unad = ukde(pnm())
        dt = Date()
        fmw = ukde(bCBhdXR() + mw())
        ukd = ukde(apn())
        uk = getApplicationName(contextt)
        una = contextt?.packageName
        elv = ukde(pZGV() + mv())
    }

    private fun loadTopPicksMovieInfoLambda(
        s: String?,
        genere: String,
        releaseDate: String,
        duration: String,
    ) {
        binding?.movieNameTopPics?.text = s

        try{
            val genereYearDuration = "$genere $releaseDate $duration"
            binding?.movieGenreTopPics?.text = genereYearDuration.trim()
        }catch (_: Exception){

        }

        // Create two ObjectAnimators for the fade-in effect
        val movieNameFadeIn = ObjectAnimator.ofFloat(binding?.movieNameTopPics, "alpha", 0f, 1f)
        val movieGenreFadeIn = ObjectAnimator.ofFloat(binding?.movieGenreTopPics, "alpha", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(movieNameFadeIn, movieGenreFadeIn)
        animatorSet.duration = 1000
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                pauseAnimation()
            }
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                resumeAnimation()
            }
        })
        animatorSet.start()

    }

    private fun loadTopPicksSeriesInfoLambda(
        releaseDate: String,
        seasons: String,
    ) {
        binding?.movieGenreTopPics?.text = "$releaseDate $seasons"

        val movieNameFadeIn = ObjectAnimator.ofFloat(binding?.movieGenreTopPics, "alpha", 0f, 1f)
        movieNameFadeIn.duration = 1000
        movieNameFadeIn.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                pauseAnimation()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                resumeAnimation()
            }
        })
        movieNameFadeIn.start()
    }

    private fun loadTopPicksSeriesInfoPosterAndNameLambda(
        backdropPathFinal: String,
        name: String?,
    ) {
        val nightMode = getNightMode(contextt)
        try {
            if(nightMode){
                Glide.with(this)
                    .load(backdropPathFinal )
                    .placeholder(R.color.black)
                    .error(R.color.black)
                    .dontAnimate()
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .into(binding?.imageView2!!)
            }else{
                Glide.with(this)
                    .load(backdropPathFinal )
                    .placeholder(R.color.white)
                    .error(R.color.white)
                    .dontAnimate()
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .into(binding?.imageView2!!)
            }

        } catch (_: Exception) {

        }

        binding?.movieNameTopPics?.text = name

        binding?.movieGenreTopPics?.text = ""

        // Create an ObjectAnimator for the fade-in effect
        val movieNameFadeIn = ObjectAnimator.ofFloat(binding?.movieNameTopPics, "alpha", 0f, 1f)
        movieNameFadeIn.duration = 1000
        movieNameFadeIn.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding?.movieNameTopPics?.alpha = 1f
            }
        })
        movieNameFadeIn.start()

    }

}
