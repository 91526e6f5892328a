package com.galvalio.smartersprolive.activity

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.c_2
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.adapter.CastAndCrewAdapter
import com.galvalio.smartersprolive.callback.SearchTMDBTVShowsCallback
import com.galvalio.smartersprolive.callback.TMDBCastsCallback
import com.galvalio.smartersprolive.callback.TMDBTVShowsInfoCallback
import com.galvalio.smartersprolive.callback.TMDBTrailerCallback
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.databinding.ActivitySeriesInfoBinding
import com.galvalio.smartersprolive.interfaces.SearchTVShowsInterface
import com.galvalio.smartersprolive.interfaces.SeriesInterface
import com.galvalio.smartersprolive.presenter.SearchTVShowsPresenter
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.a_2
import d1.h_2
import fa.n_2
import l8.e_2

class SeriesInfoActivity : BaseActivity(),
    SearchTVShowsInterface, SeriesInterface {

    private var binding: ActivitySeriesInfoBinding? = null
    internal var loginPreferencesSharedPref: SharedPreferences? = null
    private var loginPreferencesSharedPref_billing_p : SharedPreferences? = null
    internal var liveStreamDBHandler: LiveStreamDBHandler? = null
    private lateinit var userName: String
    private lateinit var password: String
    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    private var hideCastsSection = false
    private var backdrop: String? = null
    private var cast: String? = null
    internal var title: String? = null
    private var searchTVShowsPresenter: SearchTVShowsPresenter? = null
    private var isOnCreateCalled = false
    internal var context: Context? = null

    override fun getTVShowsInfo(searchTMDBTVCallback: SearchTMDBTVShowsCallback?) {
        try {
            if (searchTMDBTVCallback?.getTotalResults() != null && searchTMDBTVCallback.getTotalResults() == 1 && searchTMDBTVCallback.getResults() != null) {
                if (searchTMDBTVCallback.getResults()?.get(0) != null) {
                    val searchTMDBTVShowsResultPojos = searchTMDBTVCallback.getResults()
                    val id: Int? = searchTMDBTVShowsResultPojos?.get(0)?.getId()

                    searchTVShowsPresenter?.getTVShowsCast(id!!)
                    return
                }
            }
            if (searchTMDBTVCallback?.getTotalResults() != null && searchTMDBTVCallback.getTotalResults()!! > 1 && searchTMDBTVCallback.getResults() != null) {
                for (i in 0..<searchTMDBTVCallback.getResults()?.size!!) {
                    if (n_2.k(searchTMDBTVCallback.getResults()?.get(i)?.getName(), title, false)
                        || n_2.k(searchTMDBTVCallback.getResults()?.get(i)?.getOriginalName(), title, false)
                    ) {
                        searchTVShowsPresenter?.getTVShowsCast(
                            searchTMDBTVCallback.getResults()?.get(i)?.getId()!!
                        )
                        return
                    } else {
                        hideCastsSection = true;
                        startMovieTitleMarquee();
                    }
                }
            } else {
                hideCastsSection = true;
                startMovieTitleMarquee()
            }
        } catch (e: Exception) {
            hideCastsSection = true;
            startMovieTitleMarquee()
        }
    }

    override fun getTVShowsGenreAndDirector(tvCreditsCallback: TMDBTVShowsInfoCallback?) {
    }

    override fun getTVShowCasts(tvCreditsCallback: TMDBCastsCallback?) {
        try {
            if (tvCreditsCallback?.getCast() != null && tvCreditsCallback.getCast()?.size!! > 0) {
                adapterCastAndCrew = CastAndCrewAdapter(tvCreditsCallback.getCast()!!, context, true, backdrop!!)
                if (binding?.rvCastAndCrew != null) {
                    binding?.rvCastAndCrew?.setExtraLayoutSpaceStrategy(object : e_2() {
                        override fun calculateStartExtraLayoutSpace(state: RecyclerView.b0_2): Int {
                            return binding?.rvCastAndCrew?.width!! / 2
                        }

                        override fun calculateEndExtraLayoutSpace(state: RecyclerView.b0_2): Int {
                            return 0
                        }
                    })

                    val density = binding?.rvCastAndCrew?.context?.resources?.displayMetrics?.density  // Get screen density
                    val targetWidth = (35 * density!!.toFloat() + 0.5f).toInt() // Convert to pixels

                    val alignment = a_2(
                        a_2.b_2.MIN,
                        targetWidth,
                        0.45f,
                        true,
                        false
                    )

                    binding?.rvCastAndCrew?.Z1(alignment, true)
                    val castSmoothScrollBehavior = LinearInterpolator()
                    // Smooth scrolling of the cast list uses a linear interpolator
                    binding?.rvCastAndCrew?.setSmoothScrollBehavior(
                        object : DpadRecyclerView.SmoothScrollByBehavior {
                            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                                return RecyclerView.UNDEFINED_DURATION
                            }

                            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                                return castSmoothScrollBehavior
                            }
                        }
                    )

                    binding?.rvCastAndCrew?.setHasFixedSize(true)
                    binding?.rvCastAndCrew?.X1(false, false)
                    binding?.rvCastAndCrew?.setAdapter(adapterCastAndCrew)
                    binding?.rvCastAndCrew?.O1(object : DpadRecyclerView.d_2 {
                        override fun onLayoutCompleted(state: RecyclerView.b0_2) {
                            setLayoutManagerCastAndCrew(binding?.rvCastAndCrew?.layoutManager)
                        }

                    })
                }
            }

        } catch (e: java.lang.Exception) {

        }
        startMovieTitleMarquee()
    }

    override fun getTrailerTVShows(youtubeTrailerCallback: TMDBTrailerCallback?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySeriesInfoBinding.inflate(layoutInflater)
        setContentView(binding?.root_2)

        context = this
        isOnCreateCalled = true

        constraintSetMain.f(binding?.layout_2)          // cache original XML state
        constraintSetEpisodes.e(this, R.layout.activity_series_info_2)
        constraintSetCastAndCrew.e(this, R.layout.activity_series_info_3)
        constraintSetRelatedMovies.e(this, R.layout.activity_series_info_4)

        val fade = Fade()
        window.enterTransition = fade
        window.exitTransition = fade


        zoom_in_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in_4)
        zoom_out_4 = AnimationUtils.loadAnimation(this, R.anim.zoom_out_4)

        if (Common.getNightMode(context)) {
            binding?.tvMovieReleaseDate?.setTextColor(h_2.d(getResources(), R.color.movie_info_release_date_txt_color, null))
        } else {
            binding?.tvMovieReleaseDate?.setTextColor(h_2.d(getResources(), R.color.movie_info_release_date_txt_color_light_theme, null))
        }

        binding?.tvVideoQualityName?.visibility = View.GONE
        binding?.tvAudioQualityName?.visibility = View.GONE
        binding?.clSeasons?.visibility = View.GONE
        binding?.clMovieInfo?.visibility = View.VISIBLE
        binding?.clMovieInfo?.alpha = 0f
        binding?.rvCastAndCrew?.alpha = 0f

        binding?.shimmerLayout?.visibility = View.VISIBLE
        binding?.shimmerLayout?.c()
        liveStreamDBHandler = LiveStreamDBHandler(this)
        loginPreferencesSharedPref = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        loginPreferencesSharedPref_billing_p = getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, MODE_PRIVATE)
        userName = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
        password = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PASSWORD, "")!!

        loadIntentsData()

        checkFavoriteStatus()
        initializeSeriesSeasonsRequest()
        initVerificationParams()
        setupClickListeners()

        val onFocusChangeAccountListener = OnFocusChangeAccountListener()
        binding?.clWatchNow?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.clSeasons?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.clAddToFav?.onFocusChangeListener = onFocusChangeAccountListener

        binding?.clWatchNow?.requestFocus()

        handleBackPress()
    }

    override fun onFailed(message: String?) {
        hideCastsSection = true;
        startMovieTitleMarquee()
    }

    override fun onFinish() {
    }


    fun PackageManager.getPackageInfoCompat(
        packageName: String, flags: Int
    ): PackageInfo {
        return if (Build.VERSION.SDK_INT >= 33) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, flags)
        }
    }

    var screenNumber: Int = 0
        private set

    var unad: String?= null
        private set

    var ukd: String?= null
        private set

    var zoom_in_4: Animation? = null
        private set

    var zoom_out_4: Animation? = null
        private set

    private var constraintSetMain = c_2()
    private var constraintSetEpisodes = c_2()
    private var constraintSetCastAndCrew = c_2()
    private var constraintSetRelatedMovies = c_2()

}
