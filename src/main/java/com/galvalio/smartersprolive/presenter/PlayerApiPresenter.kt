/*
 * Fetches the panel's live, VOD and series categories and stream lists. Each public method picks
 * one RetrofitPost call and the pair of PlayerApiInterface callbacks that receive its outcome. All
 * of them go through request, which builds Retrofit over the saved panel, enqueues the call and
 * routes a successful body to the success callback and anything else to the failed one.
 */
package com.galvalio.smartersprolive.presenter

import android.content.Context
import com.galvalio.smartersprolive.interfaces.PlayerApiInterface
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.webrequest.RetrofitPost
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The panel's category and stream lists (player_api.php actions). */
class PlayerApiPresenter(private val context: Context, private val playerApiInterface: PlayerApiInterface) {

    /**
     * onFinish precedes every delivered result or network error, but not the early failure when no
     * panel is saved; none of these methods calls atStart.
     */
    private fun <T> request(call: (RetrofitPost) -> Call<T>, success: (T?) -> Unit, failed: (String?) -> Unit) {
        val retrofit = Common.retrofitObject(context) ?: return failed("No panel saved")
        call(retrofit.create(RetrofitPost::class.java)).enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                playerApiInterface.onFinish()
                // A successful response can still carry a null body, which the success callback
                // receives as is. A non-2xx response passes its HTTP reason phrase to the failure
                // callback.
                if (response.isSuccessful) success(response.body()) else failed(response.message())
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                playerApiInterface.onFinish()
                failed(t.message)
            }
        })
    }

    /**
     * Each request is enqueued on its own and completes independently, so calling several of these
     * methods triggers one onFinish per completed call, in whatever order the answers arrive.
     */
    fun getLiveStreamCat(username: String?, password: String?) = request(
        { it.liveStreamCategories(username, password) },
        playerApiInterface::getLiveStreamCategories, playerApiInterface::getLiveStreamCatFailed
    )

    fun getLiveStreams(username: String?, password: String?) = request(
        { it.liveStreams(username, password) },
        playerApiInterface::getLiveStreams, playerApiInterface::getLiveStreamFailed
    )

    fun getVODStreamCat(username: String?, password: String?) = request(
        { it.vodCategories(username, password) },
        playerApiInterface::getVODStreamCategories, playerApiInterface::getVODStreamCatFailed
    )

    fun getVODStreams(username: String?, password: String?) = request(
        { it.vodStreams(username, password) },
        playerApiInterface::getVODStreams, playerApiInterface::getVODStreamsFailed
    )

    fun getSeriesStreamCat(username: String?, password: String?) = request(
        { it.seriesCategories(username, password) },
        playerApiInterface::getSeriesCategories, playerApiInterface::getSeriesStreamCatFailed
    )

    fun getSeriesStream(username: String?, password: String?) = request(
        { it.seriesStreams(username, password) },
        playerApiInterface::getSeriesStreams, playerApiInterface::getSeriesStreamsFailed
    )
}
