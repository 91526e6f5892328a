package com.galvalio.smartersprolive.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.adapter.ContinueWatchingMoviesSeriesAdapter
import com.galvalio.smartersprolive.adapter.TopPicksAdapter
import com.galvalio.smartersprolive.databinding.FragmentHomeBinding
import com.galvalio.smartersprolive.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smartersprolive.utils.AppConst
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.a_2
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import l8.e_2

class HomeFragment : Fragment() {
    private var loginPreferencesSharedPref: SharedPreferences? = null
    var binding: FragmentHomeBinding? = null
    lateinit var adapterContinueWatching: ContinueWatchingMoviesSeriesAdapter
    private lateinit var adapterRecentlyAdded: TopPicksAdapter
    private var layoutManagerRecentlyAdded: RecyclerView.p_2? = null
    private var handler: Handler? = null
    var contextt: Context? = null
    var continueWatchingMoviesSeriesList: ArrayList<ContinueWatchingMoviesSeriesClass>? = null
    var selectdeIndex = 0
    private var rq = false
    var fr: SimpleDateFormat? = null
    var dt: Date? = null
    var df: DateFormat? = null
    var elv: String? = null
    var fmw: String? = null
    var ukd: String? = null
    var unad: String? = null
    private lateinit var runnable: Runnable
    private var uk: String? = null
    private var una: String? = null

    private fun previousSlide() {
        if (handler != null) {
            selectdeIndex -= 2
            stopSliderHandler()
            handler?.post(runnable)
        }
    }

    private fun nextSlide() {
        if (handler != null) {
            stopSliderHandler()
            handler?.post(runnable)
        }
    }


    private fun observeRecyclerviewTopAdded() {
        (contextt as DashboardTVActivity).viewModelClass.getRecenttlyAddedVODList().observe(viewLifecycleOwner) { recentMoviesInfoModelsHomeScreen ->
            adapterRecentlyAdded.updateDataSet(recentMoviesInfoModelsHomeScreen)
        }
    }



    private fun recentlyAddedAdapterSet() {
        adapterRecentlyAdded = TopPicksAdapter(
            contextt!!,
            ArrayList(),
            binding?.imageView2,
            -1,
            lifecycleScope,
            (contextt as DashboardTVActivity).liveStreamDBHandler,
            loginPreferencesSharedPref,
        )
        if (binding?.rvTopAdded != null) {
            binding?.rvTopAdded?.setExtraLayoutSpaceStrategy(object : e_2 {   // Spaces to bind items

                override fun calculateStartExtraLayoutSpace(state: RecyclerView.b0_2): Int {
                    return binding?.rvTopAdded!!.width / 2  // After we get the width of recyclerView we half it to bind first item in the middle of screen
                    // This is binding the starting item
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.b0_2): Int {
                    return 0  // No extra space at the end
                }
            })

            val scale: Float = binding?.rvTopAdded!!.getContext().getResources().getDisplayMetrics().density
            val px: Int = (35 * scale + 0.5f).toInt() // 35dp converted into px

            val alignmentConfig = a_2(  // This is for binding the item in smoothscrolling, same as scrolling above

                // specify the alignment layout type initial layout
                com.rubensousa.dpadrecyclerview.a_2.b_2.MIN,
                px,  // specify the alignment offset
                0.45f,  // specify the alignment ratio
                true,  // specify the need scrolling allowed
                false // specify the if the alignment values are symmetrical
            )
            binding?.rvTopAdded?.Z1(alignmentConfig, true) // Attach the above code here


            // specify the default time interpolator
            // replace with a custom one, if needed
            val interpolator: Interpolator = LinearInterpolator()

            binding?.rvTopAdded?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return interpolator
                }
            })

            binding?.rvTopAdded?.setHasFixedSize(true)
            binding?.rvTopAdded?.X1(false, false)
            binding?.rvTopAdded?.setAdapter(adapterRecentlyAdded)
            binding?.rvTopAdded?.O1(object : DpadRecyclerView.d_2 {
                override fun onLayoutCompleted(state: RecyclerView.b0_2) {
                    layoutManagerRecentlyAdded = binding?.rvTopAdded?.getLayoutManager()
                }
            })
        }
    }

    private fun setContinueWatchingAdapter() {
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                loadContinueWatching(this@HomeFragment)
            }
            binding?.rvMainContent?.setExtraLayoutSpaceStrategy(object : e_2 {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.b0_2): Int {
                    return binding?.rvMainContent!!.width / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.b0_2): Int {
                    return 0
                }
            })
            adapterContinueWatching = ContinueWatchingMoviesSeriesAdapter(
                contextt!!, continueWatchingMoviesSeriesList,
                binding?.posterBGColorPalleteView!!, (contextt as DashboardTVActivity).liveStreamDBHandler,
                lifecycleScope, rq, fr, dt, df, elv, fmw, ukd, unad, uk, una,
                AppConst.rowIndexContinueWatching, loginPreferencesSharedPref)

            if (binding?.rvMainContent != null) {
                val scale: Float = resources.displayMetrics.density
                val px: Int = (35 * scale + 0.5f).toInt() // 35dp converted into px
                val alignmentConfig = a_2(  // This is for binding the item in smoothscrolling, same as scrolling above

                    // specify the alignment layout type initial layout
                    com.rubensousa.dpadrecyclerview.a_2.b_2.MIN,
                    px,  // specify the alignment offset
                    0.45f,  // specify the alignment ratio
                    true,  // specify the need scrolling allowed
                    false // specify the if the alignment values are symmetrical
                )
                binding?.rvMainContent?.Z1(alignmentConfig, true) // Attach the above code here
                // specify the default time interpolator
                // replace with a custom one, if needed
                val interpolator: Interpolator = LinearInterpolator()
                binding?.rvMainContent?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                        return RecyclerView.UNDEFINED_DURATION
                    }

                    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                        return interpolator
                    }
                })
                binding?.rvMainContent?.X1(false, false)
                binding?.rvMainContent?.setAdapter(adapterContinueWatching)
            }
        }
    }

    private fun setFocusOnContinueWatchingRecyclerview() {
        binding?.rvMainContent?.post {
            binding?.rvMainContent?.setSelectedPosition(0)
            // Give the list time to lay out its first child before focusing it
            binding?.rvMainContent?.postDelayed({
                if (binding?.rvMainContent?.getChildAt(0) != null) {
                    binding?.rvMainContent?.getChildAt(0)
                        ?.requestFocus()
                }
            }, 100)
        }
    }

}
