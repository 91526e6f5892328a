package com.galvalio.smartersprolive.fragment

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.databinding.FragmentHomeBinding
import com.galvalio.smartersprolive.model.RecentMoviesInfoModel
import com.galvalio.smartersprolive.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeFragment : Fragment() {
    var binding: FragmentHomeBinding? = null
    var contextt: Context? = null

    private lateinit var setSliderImages: ArrayList<RecentMoviesInfoModel>
    var selectdeIndex: Int = 0

    private fun setupClickListener() {
        binding?.let {
            it.button?.setOnClickListener {
                try {
                    if (setSliderImages.isNotEmpty()){
                        if (setSliderImages[selectdeIndex - 1] != null){
                            if (setSliderImages[selectdeIndex -1].type == "movies" || setSliderImages[selectdeIndex -1].type == "movie" || setSliderImages[selectdeIndex -1].type == "vod"){
                                if (!AppConst.adultCategoryIDList.isEmpty()) {
                                    val adultBlocked: ArrayList<String> = ArrayList()
                                    for (i in 0 until AppConst.adultCategoryIDList.size) {
                                        val adultBlockModel = AppConst.adultCategoryIDList[i]
                                        if (adultBlockModel?.categoryID == setSliderImages[selectdeIndex - 1].categoryID) {
                                            adultBlocked.add("block")
                                            break
                                        } else {
                                            adultBlocked.add("unblock")
                                        }
                                    }
                                    if (adultBlocked.contains("block")) {
                                        showPasswordDialog(selectdeIndex - 1, "movie")
                                        return@setOnClickListener
                                    }
                                }
                                watchNowButtonClickedForMovie(selectdeIndex - 1)
                            }else{
                                if (!AppConst.adultCategoryIDList.isEmpty()) {
                                    val adultBlocked: ArrayList<String> = ArrayList()
                                    for (i in 0 until AppConst.adultCategoryIDList.size) {
                                        val adultBlockModel = AppConst.adultCategoryIDList[i]
                                        if (adultBlockModel?.categoryID == setSliderImages[selectdeIndex - 1].categoryID) {
                                            adultBlocked.add("block")
                                            break
                                        } else {
                                            adultBlocked.add("unblock")
                                        }
                                    }
                                    if (adultBlocked.contains("block")) {
                                        showPasswordDialog(selectdeIndex - 1, "series")
                                        return@setOnClickListener
                                    }
                                }
                                watchNowButtonClickedForSeries(selectdeIndex - 1)
                            }
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }

    }

    private fun setupIndicators() {
        val indicatorSize = resources.getDimensionPixelSize(R.dimen.indicator_size)
        try {
            for (i in setSliderImages.indices) {
                val indicator = RadioButton(contextt).apply {
                    layoutParams = RadioGroup.LayoutParams(
                        indicatorSize,
                        indicatorSize
                    ).apply {
                        marginEnd = indicatorSize
                    }
                    id = i
                    tag = "tag" + i
                    gravity = Gravity.CENTER
                    setButtonDrawable(R.drawable.selector_custom_radio_slider_home_fragment)
                }
                binding?.indicatorGroup?.addView(indicator)
            }
            binding?.indicatorGroup?.check(binding?.indicatorGroup?.getChildAt(0)?.id!!)
        } catch (_: Exception) {
        }
    }

    private fun showPasswordDialog(position: Int, type: String) {
        // Create the dialog
        CustomDialogAskParentalPin(contextt as DashboardTVActivity, position, type).show()
    }

    private fun updateContinueWatchingAdapter() {
        lifecycleScope.launch(Dispatchers.Main, block = HomeFragmentUpdateContinueWatchingAdapterClosure1x1(this))
    }


}
