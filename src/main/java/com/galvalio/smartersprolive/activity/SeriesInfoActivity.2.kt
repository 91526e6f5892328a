package com.galvalio.smartersprolive.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.adapter.RelatedSeriesAdapter
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.databinding.ActivitySeriesInfoBinding
import com.galvalio.smartersprolive.interfaces.SearchTVShowsInterface
import com.galvalio.smartersprolive.interfaces.SeriesInterface
import com.galvalio.smartersprolive.model.SeriesDBModel
import com.galvalio.smartersprolive.preference.IjkListPreference
import com.galvalio.smartersprolive.presenter.SearchTVShowsPresenter
import com.galvalio.smartersprolive.presenter.SeriesPresenter
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.FileMediaDataSource
import com.galvalio.smartersprolive.utils.MeasureHelper
import com.galvalio.smartersprolive.utils.SurfaceRenderView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.OnViewHolderSelectedListener
import com.rubensousa.dpadrecyclerview.a_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    var context: Context? = null
    private var searchTVShowsPresenter: SearchTVShowsPresenter? = null
    private var seriesPresenter: SeriesPresenter? = null
    var binding: ActivitySeriesInfoBinding? = null
    var loginPreferencesSharedPref: SharedPreferences? = null

    var liveStreamDBHandler: LiveStreamDBHandler? = null

    var seriesID: String? = null
    var categoryID: String? = null

    var relatedSeriesList = ArrayList<SeriesDBModel>()

    private var fr: java.text.SimpleDateFormat? = null
    private var df: DateFormat? = null

    private var unad: String? = null
    private var dt: Date? = null
    private var fmw: String? = null
    private var ukd: String? = null
    private var uk: String? = null
    private var una: String? = null
    private var elv: String? = null

    private var userName: String = ""
    private var password: String = ""

    private fun checkFavoriteStatus() {
        lifecycleScope.launch {
            var favList: ArrayList<*>? = null
            withContext(Dispatchers.IO) {
                favList = liveStreamDBHandler?.loadFavoriteSeries()
            }

            if (favList?.size!! > 0) {
                binding?.ivAddToFav?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.add_to_fav_heart,
                        null
                    )
                )
            } else {
                binding?.ivAddToFav?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_add_to_fav,
                        null
                    )
                )
            }
        }
    }

    private fun fetchRelatedSeries() {
        lifecycleScope.launch {
            var fetchCategorized = false

            if (categoryID?.isNotEmpty()!!) {
                fetchCategorized = true
            } else {
                binding?.tvRelatedMovies?.visibility = View.GONE
                binding?.rvRelatedSeries?.visibility = View.GONE
            }

            withContext(Dispatchers.IO) {
                relatedSeriesList = liveStreamDBHandler?.loadRelatedSeriesHome(
                    fetchCategorized
                ) as ArrayList<SeriesDBModel>
            }

            try {
                adapterRelatedSeries = RelatedSeriesAdapter(
                    context!!,
                    relatedSeriesList,
                    lifecycleScope,
                    liveStreamDBHandler,
                    loginPreferencesSharedPref
                )


                binding?.rvRelatedSeries?.let {
                    it.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                        override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                            return 0
                        }

                        override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                            return resources.displayMetrics.widthPixels
                        }
                    })
                    val scrollStrategy = a_2(
                        a_2.b_2.MIN,
                        (it.context.resources.displayMetrics.density * 35 + 0.5f).toInt(),
                        0.45f,
                        true,
                        false
                    )
                    it.Z1(scrollStrategy, true)
                    val interpolator = LinearInterpolator()
                    it.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                        override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                            return RecyclerView.UNDEFINED_DURATION
                        }

                        override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                            return interpolator
                        }
                    })
                    it.setHasFixedSize(true)
                    it.X1(false, false)
                    it.adapter = adapterRelatedSeries
                    it.O1(object : OnViewHolderSelectedListener {
                        override fun onViewHolderSelected(
                            parent: RecyclerView,
                            child: RecyclerView.ViewHolder?,
                            position: Int,
                            subPosition: Int
                        ) {
                        }
                    })
                }
            } catch (_: Exception) {

            }
        }
    }

    private fun handleBackPress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                backPressed()
            }
        } else {
            onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        backPressed()
                    }
                })
        }
    }

    private fun initVerificationParams() {
        fr = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        df = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        unad = Common.ukde(MeasureHelper.pnm())
        dt = Date()
        fmw = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())
        ukd = Common.ukde(FileMediaDataSource.apn())
        uk = Common.getApplicationName(context)
        una = context?.packageName
        elv = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())
    }

    private fun initializeSeriesSeasonsRequest() {
        searchTVShowsPresenter = SearchTVShowsPresenter(this, this)
        seriesPresenter = SeriesPresenter(context!!, this)

        seriesPresenter?.getSeriesEpisode(
            userName,
            password,
            seriesID
        )
    }
}
