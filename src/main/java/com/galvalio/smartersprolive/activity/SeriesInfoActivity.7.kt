package com.galvalio.smartersprolive.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.adapter.SeriesEpisodesAdapter
import com.galvalio.smartersprolive.adapter.SeriesSeasonsAdapter
import com.galvalio.smartersprolive.callback.GetEpisdoeDetailsCallback
import com.galvalio.smartersprolive.databinding.ActivitySeriesInfoBinding
import com.galvalio.smartersprolive.interfaces.SearchTVShowsInterface
import com.galvalio.smartersprolive.interfaces.SeriesInterface
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.a_2
import ga.r0_2
import kotlinx.coroutines.launch
import l8.e_2
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    var binding: ActivitySeriesInfoBinding? = null

    private var popupWindow: PopupWindow? = null

    var context: Context? = null

    private var adapterEpisodes: SeriesEpisodesAdapter? = null
    private var adapterSeasons: SeriesSeasonsAdapter? = null

    var seriesID: String? = null
    var categoryID: String? = null


    var loginPreferencesSharedPref: SharedPreferences? = null

    private var loginPreferencesSharedPref_billing_p: SharedPreferences? = null

    private var isAllInfoLoaded = false

    var FirstSeasonNumber: Int = 0

    private var currentlySelectedSeasonIndex = 0

    private val seasonsArray = ArrayList<Int>()

    var play_resume_button_containerExtension: String = ""
    var play_resume_button_episodeID: Int = 0
    var play_resume_button_episodeName: String = ""

    private val series_cover = ""
    private var rq: Boolean = false
    private var unad: String? = null
    private var uk: String? = null
    private var fr: SimpleDateFormat? = null
    private var df: DateFormat? = null
    private var dt: Date? = null
    private var ukd: String? = null
    private var una: String? = null
    private var elv: String? = null
    private var fmw: String? = null

    private fun setEpisodesAdapter(isCalledFromOnResume: Boolean) {
        try {

            adapterEpisodes = SeriesEpisodesAdapter(
                this,
                series_cover, rq, fr,
                dt, df,
                elv,
                fmw,
                ukd,
                unad, uk, una, ""
            )


            binding?.rvEpisodes?.let { rv ->
                rv.setExtraLayoutSpaceStrategy(object : e_2 {
                    override fun calculateEndExtraLayoutSpace(state: RecyclerView.b0_2): Int {
                        return 0
                    }

                    override fun calculateStartExtraLayoutSpace(state: RecyclerView.b0_2): Int {
                        return binding?.rvEpisodes?.width!! / 2
                    }
                })

                val paddingStart = (35 * rv.context.resources.displayMetrics.density + 0.5f).toInt()

                val layoutSpaceStrategy = a_2(
                    a_2.b_2.MIN, paddingStart, 0.45f,
                    true, false
                )

                rv.Z1(layoutSpaceStrategy, true)

                val linearInterpolator = LinearInterpolator()
                rv.setSmoothScrollBehavior(SeriesInfoActivitySetEpisodesAdapterClosure2(linearInterpolator))

                rv.setHasFixedSize(true)
                rv.X1(false, false)

                rv.setAdapter(adapterEpisodes)

                rv.O1(object : DpadRecyclerView.d_2 {
                    override fun onLayoutCompleted(state: RecyclerView.b0_2) {
                        // keep the layout manager of the episodes list
                        layoutManagerEpisodes = binding?.rvEpisodes?.layoutManager
                        if (isCalledFromOnResume) {

                            Handler(Looper.getMainLooper()).postDelayed({

                                // check if play-resume-button layout, if layout
                                // then get focus on this button, otherwise do
                                // the needful
                                if (this@SeriesInfoActivity.screenNumber == 0) {
                                    binding?.clWatchNow?.requestFocus()
                                } else {
                                    // select the currently playing episode
                                    var currentlyPlayingvideo_ID =
                                        loginPreferencesSharedPref?.getString(
                                            AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO, ""
                                        )


                                    var episodeIdToSet = -1
                                    if (!Common.currentSeasonEpisodeList.isNullOrEmpty()) {
                                        for (u: Int in Common.currentSeasonEpisodeList?.indices!!) {

                                            val id =
                                                (Common.currentSeasonEpisodeList?.get(u) as GetEpisdoeDetailsCallback?)?.id

                                            if (id == currentlyPlayingvideo_ID) {

                                                episodeIdToSet = u

                                                break
                                            }
                                        }

                                    }

                                    binding?.rvEpisodes?.postDelayed({

                                        binding?.rvEpisodes?.requestFocus()
                                        binding?.rvEpisodes?.setSelectedPosition(episodeIdToSet)
                                    }, 150)
                                }
                            }, 250)

                        }

                    }

                })

            }


        } catch (e: Exception) {

        }

    }

    private fun setSeasonsAdapter(rvSeasons: DpadRecyclerView?) {

        if (seasonsArray.isNotEmpty()) {
            for (t: Int in 0 until seasonsArray.size) {
                if (seasonsArray[t] == FirstSeasonNumber) {
                    currentlySelectedSeasonIndex = t
                    break
                }
            }
        }

        adapterSeasons = SeriesSeasonsAdapter(this, seasonsArray)

        rvSeasons?.let { rv ->

            rv.setExtraLayoutSpaceStrategy(SeriesInfoActivitySetSeasonsAdapterClosure(rv))

            val paddingStart = ((0) * rv.context.resources.displayMetrics.density + 0.5f).toInt()

            val layoutSpaceStrategy = a_2(
                a_2.b_2.MIN, paddingStart, 0.5f,
                true, false
            )

            rv.Z1(layoutSpaceStrategy, true)

            val linearInterpolator = LinearInterpolator()
            rv.setSmoothScrollBehavior(SeriesInfoActivitySetSeasonsAdapterClosure2(linearInterpolator))

            rv.setHasFixedSize(true)
            rv.X1(false, false)

            rv.setAdapter(adapterSeasons)

            rv.O1(object : DpadRecyclerView.d_2 {
                override
                fun onLayoutCompleted(state: RecyclerView.b0_2) {
                    // keep the layout manager of the seasons list
                    layoutManagerSeasons = rv.layoutManager

                    try {
                        rv.postDelayed({

                            rv.setSelectedPositionSmooth(currentlySelectedSeasonIndex)
                        }, 300)

                    } catch (e: java.lang.Exception) {
                    }

                }
            })

        }

    }



    private fun setupClickListeners() {

        binding?.clWatchNow?.setOnClickListener {


            if (isAllInfoLoaded) {

                if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
                    if (Common.getBillingP(loginPreferencesSharedPref_billing_p)!!) {
                        var alsovhsefghteedefg = fr?.run {
                            format(Date(cit(context!!)))
                        }

                        var dhvfdhvnfesdcefh = df?.run {
                            df?.format(dt!!)
                        }

                        if (df(fr!!, alsovhsefghteedefg, dhvfdhvnfesdcefh)
                            >= ux()
                        ) {
                            if (ukd != null && unad != null && uk != ukd && una != unad) {


                                rq = false

                            }
                        }

                        if (rq) {
                            Common.playWithPlayerSeries(
                                context,
                                "",
                                play_resume_button_episodeID,
                                "series",
                                play_resume_button_containerExtension,
                                "0",
                                play_resume_button_episodeName, null, ""
                            )
                        }

                    } else {
                        startActivity(
                            Intent(
                                context,
                                APPInPurchaseActivity::class.java
                            )
                        )
                    }

                } else {

                    var alsovhsefghteedefg = fr?.run {
                        format(Date(cit(context!!)))
                    }

                    var dhvfdhvnfesdcefh = df?.run {
                        df?.format(dt!!)
                    }

                    if (df(fr!!, alsovhsefghteedefg, dhvfdhvnfesdcefh)
                        >= ux()
                    ) {
                        if (ukd != null && unad != null && uk != ukd && una != unad) {


                            rq = false

                        }
                    }

                    if (rq) {
                        Common.playWithPlayerSeries(
                            context,
                            "",
                            play_resume_button_episodeID,
                            "series",
                            play_resume_button_containerExtension,
                            "0",
                            play_resume_button_episodeName, null, ""
                        )
                    }

                }


            }


        }
        binding?.clAddToFav?.setOnClickListener {
            AppConst.shouldCheckFavoriteStatusInSeries = true

            if (AppConst.seriesStreamIDsToNotify.isEmpty() || !AppConst.seriesStreamIDsToNotify.contains(
                    seriesID.toString()
                )
            ) {
                AppConst.seriesStreamIDsToNotify.add(seriesID.toString())
            }

            AppConst.seriesCategoryIDToNotify = categoryID!!


            val action_ = AtomicReference<String?>("")
            lifecycleScope.launch(
                r0_2.c(),
                block = SeriesInfoActivitySetupClickListenersClosure2x1(action_, this@SeriesInfoActivity)
            )


        }

        binding?.clSeasons?.setOnClickListener {


            showSeasonsPopup()


        }


    }



    private fun showMovieInfoWithAnimation() {
        val clMovieInfoAnimation = ObjectAnimator.ofFloat(
            binding?.clMovieInfo,
            "alpha",
            0f,
            1f
        )

        val rvCastAndCrewAnimation = ObjectAnimator.ofFloat(
            binding?.rvCastAndCrew,
            "alpha",
            0f,
            1f
        )

        val animation = AnimatorSet()
        animation.duration = 350
        animation.playTogether(clMovieInfoAnimation, rvCastAndCrewAnimation)
        animation.start()
    }


    private fun showSeasonsPopup() {
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(
            R.layout.show_seasons_popup,
            null
        )

        popupWindow = PopupWindow(this)
        popupWindow?.contentView = popupView
        popupWindow?.animationStyle = R.style.Animation
        // Set the size of the popup window
        popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Make the popup window focusable
        popupWindow?.isFocusable = true
        popupWindow?.isTouchable = false
        val rv_seasons = popupView.findViewById<DpadRecyclerView>(
            R.id.rv_seasons
        )

        setSeasonsAdapter(rv_seasons)


        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        val padding = displayMetrics.heightPixels / 2

        popupWindow?.setBackgroundDrawable(null)

        rv_seasons.setPaddingRelative(0, padding, 0, 0)

        // Show the popup window
        popupWindow?.showAtLocation(
            popupView,
            android.view.Gravity.CENTER,
            0,
            0
        )

    }

}
