package com.galvalio.smartersprolive.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import com.galvalio.smartersprolive.activity.APPInPurchaseActivity
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.SeriesInfoActivity
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.model.RecentMoviesInfoModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class HomeFragment : Fragment() {
    var contextt:Context?=null
    private lateinit var setSliderImages:ArrayList<RecentMoviesInfoModel>
    private var dt: Date? = null
    private var df: DateFormat? = null
    private var fr: SimpleDateFormat? = null
    private var uk: String? = null
    private var una: String? = null
    private var ukd: String? = null
    private var unad: String? = null
    private var rq: Boolean = true
    private fun watchNowButtonClickedForMovie(position:Int){
        if (!AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
            try {
                val streamID = setSliderImages[position].streamID
                val movieID = Common.parseIntZero(streamID!!)
                val type = setSliderImages[position].type
                val streamExtension = setSliderImages[position].containerExtension
                val streamNum = setSliderImages[position].num.toString()
                val name = setSliderImages[position].name
                val vodModel=LiveStreamsDBModel()
                vodModel.name=setSliderImages[position].name
                vodModel.streamIcon=setSliderImages[position].cover
                vodModel.streamId=setSliderImages[position].streamID
                vodModel.streamType=setSliderImages[position].type
                vodModel.contaiinerExtension=setSliderImages[position].containerExtension
                vodModel.categoryId=setSliderImages[position].categoryID
                vodModel.num=setSliderImages[position].num.toString()
                vodModel.url=setSliderImages[position].url
                vodModel.ratingFromTen=setSliderImages[position].rating
                val movieDurationInMillis = try {
                    val dur = setSliderImages[position].duration
                    if (!dur.isNullOrEmpty()) {
                        vodModel.movieDuraton=dur.toLong()
                        dur.toInt()
                    } else {
                        0
                    }
                } catch (e: Exception) {
                    0
                }
                val vodList: java.util.ArrayList<LiveStreamsDBModel> = java.util.ArrayList<LiveStreamsDBModel>()
                vodList.add(vodModel)
                Common.vodList = vodList
                val applicationPackageName = ""

                val formattedInstallDate = fr?.format(Date(cit(requireContext()))) // Format install timestamp
                val formattedCurrentDate = df?.format(dt!!)
                val days = df(fr!!, formattedInstallDate, formattedCurrentDate)

                // Once the day limit is reached, differing stored values block playback
                if (days >= ux()) {
                    if (ukd != null && unad != null && uk != ukd && una != unad) {
                        rq = false
                    }
                }
                if (!rq) {
                    return
                }

                Common.playWithPlayerVOD(
                    contextt,
                    applicationPackageName,
                    movieID,
                    type,
                    streamExtension,
                    streamNum,
                    name,
                    "",
                    movieDurationInMillis
                )
            } catch (e: java.lang.Exception) {
            }
        } else {
            if (contextt !is DashboardTVActivity) {
                return
            }
            if (!Common.getBillingP((contextt as DashboardTVActivity).billingSharedPreference)!!) {
                contextt?.startActivity(Intent(contextt, APPInPurchaseActivity::class.java))
                return
            }

            try {
                val streamID = setSliderImages[position].streamID
                val movieID = Common.parseIntZero(streamID!!)
                val type = setSliderImages[position].type
                val streamExtension = setSliderImages[position].containerExtension
                val streamNum = setSliderImages[position].num.toString()
                val name = setSliderImages[position].name
                val vodModel=LiveStreamsDBModel()
                vodModel.name=setSliderImages[position].name
                vodModel.streamIcon=setSliderImages[position].cover
                vodModel.streamId=setSliderImages[position].streamID
                vodModel.streamType=setSliderImages[position].type
                vodModel.contaiinerExtension=setSliderImages[position].containerExtension
                vodModel.categoryId=setSliderImages[position].categoryID
                vodModel.num=setSliderImages[position].num.toString()
                vodModel.url=setSliderImages[position].url
                vodModel.ratingFromTen=setSliderImages[position].rating
                val movieDurationInMillis = try {
                    val dur = setSliderImages[position].duration
                    if (!dur.isNullOrEmpty()) {
                        vodModel.movieDuraton=dur.toLong()
                        dur.toInt()
                    } else {
                        0
                    }
                } catch (e: Exception) {
                    0
                }
                val vodList: java.util.ArrayList<LiveStreamsDBModel> = java.util.ArrayList<LiveStreamsDBModel>()
                vodList.add(vodModel)
                Common.vodList = vodList
                val applicationPackageName = ""

                val formattedInstallDate = fr?.format(Date(cit(requireContext()))) // Format install timestamp
                val formattedCurrentDate = df?.format(dt!!)
                val days = df(fr!!, formattedInstallDate, formattedCurrentDate)

                // Once the day limit is reached, differing stored values block playback
                if (days >= ux()) {
                    if (ukd != null && unad != null && uk != ukd && una != unad) {
                        rq = false
                    }
                }
                if (!rq) {
                    return
                }

                Common.playWithPlayerVOD(
                    contextt,
                    applicationPackageName,
                    movieID,
                    type,
                    streamExtension,
                    streamNum,
                    name,
                    "",
                    movieDurationInMillis
                )
            } catch (e: java.lang.Exception) {
            }
        }
    }

    private fun watchNowButtonClickedForSeries(position: Int) {
        try {
            val intent = Intent(contextt, SeriesInfoActivity::class.java).putExtra("num", setSliderImages.get(position).num).putExtra("name", setSliderImages.get(position).name).putExtra("streamType", setSliderImages.get(position).type).putExtra("seriesID", setSliderImages.get(position).streamID.toString()).putExtra("cover", setSliderImages.get(position).cover).putExtra("plot", setSliderImages.get(position).description).putExtra("cast", setSliderImages.get(position).cast).putExtra("director", setSliderImages.get(position).director).putExtra("genre", setSliderImages.get(position).genre).putExtra("releaseDate", setSliderImages.get(position).releaseDate).putExtra("lastModified", setSliderImages.get(position).lastModified).putExtra("rating", setSliderImages.get(position).rating).putExtra("categoryID", setSliderImages.get(position).categoryID).putExtra("youtubeTrailer", setSliderImages.get(position).youtubeTrailer).putExtra("backdrop", setSliderImages.get(position).backdropPath).putExtra("position", setSliderImages[position].toString())
            contextt?.startActivity(intent)
        } catch (_: Exception) {}
    }

    fun cit(context: Context): Long {
        return try {
            getPackageInfoCompat(context.packageManager, context.packageName, 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0L
        }
    }

}
