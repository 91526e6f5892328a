/*
 * Asks the panel for one series' seasons and episodes and passes the raw Gson JsonElement to
 * SeriesInterface, leaving all parsing to the receiver. The calls come in order: atStart, then
 * onFinish followed by getSeriesEpisodeInfo or seriesError.
 */
package com.galvalio.smartersprolive.presenter

import android.content.Context
import com.galvalio.smartersprolive.interfaces.SeriesInterface
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.webrequest.RetrofitPost
import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A series' seasons and episodes from the panel (get_series_info). */
class SeriesPresenter(private val context: Context, private val seriesInterface: SeriesInterface) {

    fun getSeriesEpisode(username: String?, password: String?, seriesID: String?) {
        seriesInterface.atStart()
        // With no saved panel, seriesError is called without onFinish, so a loading indicator
        // started at atStart has to be stopped from seriesError too.
        val retrofit = Common.retrofitObject(context) ?: return seriesInterface.seriesError("No panel saved")
        retrofit.create(RetrofitPost::class.java).seriesInfo(username, password, seriesID)
            .enqueue(object : Callback<JsonElement> {
                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    seriesInterface.onFinish()
                    // The body is untyped JSON and may be null even on success; a non-2xx answer
                    // reports its reason phrase instead.
                    if (response.isSuccessful) seriesInterface.getSeriesEpisodeInfo(response.body())
                    else seriesInterface.seriesError(response.message())
                }

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    seriesInterface.onFinish()
                    seriesInterface.seriesError(t.message)
                }
            })
    }
}
