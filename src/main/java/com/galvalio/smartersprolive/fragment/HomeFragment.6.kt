package com.galvalio.smartersprolive.fragment

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.adapter.ContinueWatchingMoviesSeriesAdapter
import com.galvalio.smartersprolive.adapter.TopPicksAdapter
import com.galvalio.smartersprolive.databinding.FragmentHomeBinding
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

class HomeFragment : Fragment() {
    var contextt: Context? = null
    var binding: FragmentHomeBinding? = null
    private var onCreate: Boolean = false
    private var blockDPAD: Boolean = false
    var df: DateFormat? = null
        private set
    var fr: SimpleDateFormat? = null
        private set
    var dt: Date? = null
        private set
    var fmw: String? = null
        private set
    var ukd: String? = null
        private set
    var unad: String? = null
        private set
    var elv: String? = null
        private set
    var screenNumber: Int = 0
        private set
    var scale: Float = 0f
        private set
    private var fadeIn: Animation? = null
    private var fadeOut: Animation? = null
    private var fadeIn2: Animation? = null
    private var fadeOut2: Animation? = null
    private var slide_left: Animation? = null
    private var zoom_in: Animation? = null
    private var zoom_out: Animation? = null
    private var zoom_in_2: Animation? = null
    private var zoom_out_2: Animation? = null
    private var zoom_in_3: Animation? = null
    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private val constraintSetHeadertitles = ConstraintSet()
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()

    /*****************************************************************************/ //My Custom Variables
    private lateinit var adapterRecentlyAdded: TopPicksAdapter
    internal lateinit var adapterContinueWatching: ContinueWatchingMoviesSeriesAdapter
    private var handlerSeriesInfo: Handler = Handler(Looper.getMainLooper())
    private var handlerMovieNameFade: Handler = Handler(Looper.getMainLooper())

    // Difference in whole days between currentDate and newDate, or 0 if either cannot be parsed
    fun df(format: SimpleDateFormat, newDate: String?, currentDate: String?): Long {
        var result: Long
        try {
            result = TimeUnit.DAYS.convert(
                format.parse(
                    currentDate!!
                )!!.time - format.parse(newDate!!)!!
                    .time, TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
            result = 0
        }

        return result
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(
        packageName: String,
        flags: Int
    ): PackageInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        }
        @Suppress("DEPRECATION")
        return getPackageInfo(packageName, flags)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            contextt = context
        } catch (_: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        try {
            if (contextt == null && context != null) {
                contextt = context
            }
        } catch (_: Exception) {
        }

        binding?.sliderMovieTitle?.visibility = View.INVISIBLE
        binding?.sliderContainerRatingDuration?.visibility = View.INVISIBLE
        binding?.sliderContainerGenreDirector?.visibility = View.INVISIBLE
        binding?.sliderMovieDescription?.visibility = View.INVISIBLE


        binding?.sliderTvReleaseDate?.visibility = View.GONE
        binding?.tvVideoQualityName?.visibility = View.GONE
        binding?.tvAudioQualityName?.visibility = View.GONE


        //initialize Constraint Set Objects
        constraintSetHeadertitles.clone(binding?.layout)

        if (getActivity() != null) {
            constraintSetSliderView.clone(requireActivity(), R.layout.fragment_home_2)
            constraintSetRecentlyAdded.clone(requireActivity(), R.layout.fragment_home_3)
            constraintSetMainContent.clone(requireActivity(), R.layout.fragment_home_4)



            //initialize animation objects
            fadeIn = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_in)
            fadeOut = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_out)
            fadeIn2 = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_in_2)
            fadeOut2 = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_out_2)
            slide_left = AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_left)
            zoom_in = AnimationUtils.loadAnimation(requireActivity(), R.anim.zoom_in)
            zoom_out = AnimationUtils.loadAnimation(requireActivity(), R.anim.zoom_out)
            zoom_in_2 = AnimationUtils.loadAnimation(requireActivity(), R.anim.zoom_in_2)
            zoom_out_2 = AnimationUtils.loadAnimation(requireActivity(), R.anim.zoom_out_2)
            zoom_in_3 = AnimationUtils.loadAnimation(requireActivity(), R.anim.zoom_in_3)
            zoom_in_4 = AnimationUtils.loadAnimation(requireActivity(), R.anim.zoom_in_4)
            zoom_out_4 = AnimationUtils.loadAnimation(requireActivity(), R.anim.zoom_out_4)

        }


        try {
            loginPreferencesSharedPref = contextt?.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            )

        } catch (_: Exception) {
        }
        scale = requireContext().resources.displayMetrics.density
        onCreate = true

        /*****************************************************************************/ //My Custom Functions
        headerSlider()
        setupIndicators()
        recentlyAddedAdapterSet()
        setContinueWatchingAdapter()
        setupClickListener()
        observeRecyclerviewTopAdded()
        initVerificationParams()

        return binding!!.root
    }

    private fun recentlyAddedAdapterSet() {
        adapterRecentlyAdded = TopPicksAdapter(contextt!!,
            { binding!!.tvTopPicks.requestFocus() },
            { loadTopPicksSeriesInfoPosterAndName(it, backdropPathFinal = "") },
            { position: Int, model, isVideoPlay: Boolean ->
                itemClickTopPicks(position, featuredMoviesList, isVideoPlay)
            },
            { movieIcons: String? ->
                loadTopPicksPosterWithGlide(
                    movieIcons
                )
            }
        ) { v, hasFocus -> focusAdapterTopPicks(v, hasFocus) }
        binding!!.rvTopPicks.adapter = adapterRecentlyAdded
    }

    fun hideNoContentAvailable() {
        blockDPAD = false
        binding?.containerNoContent?.setVisibility(View.GONE)
        binding?.containerSliderText?.visibility = View.VISIBLE
        binding?.indicatorGroup?.visibility = View.VISIBLE

        binding?.buttonContainer?.visibility = View.VISIBLE
        binding?.tvTopPicks?.visibility = View.VISIBLE
        binding?.tvContinueWatching?.visibility = View.VISIBLE
    }


    fun loadTopPicksMovieInfo(
        rating: String?,
        genere: String,
        releaseDate: String,
        duration: String,
        backdropPathFinal: String
    ) {
        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }
        handlerMovieNameFade.post(Runnable
            { loadTopPicksMovieInfoLambda2(this, rating, genere, releaseDate, duration) })


        if (Common.getNightMode(contextt)) {
            //Night
            try {
                Glide.with(this).load(backdropPathFinal).placeholder(R.color.black)
                    .error(R.color.black).dontAnimate()
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .into(binding!!.imageView2)

            } catch (_: Exception) {
            }
        } else {
            //Day
            try {
                Glide.with(this).load(backdropPathFinal).placeholder(R.color.white)
                    .error(R.color.white).dontAnimate()
                    .transition(DrawableTransitionOptions.withCrossFade(400))
                    .into(binding!!.imageView2)
            } catch (_: Exception) {
            }
        }

    }


    fun loadTopPicksSeriesInfo(releaseDate: String, seasons: String) {
        try {
            handlerSeriesInfo.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }
        handlerSeriesInfo.post { loadTopPicksSeriesInfoLambda4(this, releaseDate, seasons) }
    }

    fun loadTopPicksSeriesInfoPosterAndName(movieName: String?, backdropPathFinal: String) {
        try {
            handlerMovieNameFade.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }

        handlerMovieNameFade.postDelayed(Runnable
            { loadTopPicksSeriesInfoPosterAndNameLambda3(this, backdropPathFinal, movieName) },
            500)

    }


    @Suppress("unused")
    fun notifySubAdapterAtPosition(streamID: String) {
        try {
            adapterRecentlyAdded.notifyItem(streamID)
        } catch (_: Exception) {
        }
    }


    @Suppress("unused")
    fun notifySubAdapterAtPositionAfterResume(streamIDList: ArrayList<String>) {
        try {
            adapterRecentlyAdded.notifyStreamIDs(streamIDList)
        } catch (_: Exception) {
        }
    }

    fun notifyTopPicksAdapterFull(){
        try{
            if(adapterRecentlyAdded.itemCount != 0)
                adapterRecentlyAdded.notifyDataSetChanged()
        }catch (_: Exception){}
    }

    @Suppress("unused")
    fun notifyItemRemoveFromContinueWatchingAdapter(position: Int) {
        adapterContinueWatching.notifyItemRemoval(position)
    }

    @Suppress("unused")
    fun notifyContinueWatchingAtPositionAfterResume(streamIDList: ArrayList<String>) {
        try {
            adapterContinueWatching.notifyStreamIDs(streamIDList)
        } catch (_: Exception) {
        }
    }

    fun notifyContinueWatchingAdapterFull(){
        try{
            if(adapterContinueWatching.itemCount != 0)
                adapterContinueWatching.notifyDataSetChanged()
        }catch (_: Exception){}
    }
    fun notifyContinueWatchingAdapterFavoritesItem(streamId: Int){
        adapterContinueWatching.notifyItem(streamId.toString())
    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
