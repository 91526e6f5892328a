/*
 * Searches TMDB for a series by title and fetches a TMDB series' cast. Both requests build
 * Retrofit the same way and share one generic callback, which reports to SearchTVShowsInterface.
 */
package com.galvalio.smartersprolive.presenter

import android.content.Context
import com.galvalio.smartersprolive.interfaces.SearchTVShowsInterface
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.webrequest.RetrofitPost
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A series' TMDB entry (search by name) and its cast, from TMDB (AppConst.TMDB_BASE_URL). */
class SearchTVShowsPresenter(private val context: Context, private val view: SearchTVShowsInterface) {

    /**
     * A new Retrofit is built for every request against the current TMDB_BASE_URL; the result is
     * null when that base is not a usable URL.
     */
    private fun tmdb(): RetrofitPost? = Common.retrofitObject(context, AppConst.TMDB_BASE_URL)?.create(RetrofitPost::class.java)

    /**
     * Shared by both requests: onFinish first, then the possibly null body goes to deliver, or the
     * reason phrase or throwable message goes to onFailed.
     */
    private fun <T> answer(deliver: (T?) -> Unit) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            view.onFinish()
            if (response.isSuccessful) deliver(response.body()) else view.onFailed(response.message())
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            view.onFinish()
            view.onFailed(t.message)
        }
    }

    fun getTVShowsInfo(title: String?) {
        view.atStart()
        // When no Retrofit can be built, onFailed follows atStart with no onFinish, the same as in
        // getTVShowsCast.
        val tmdb = tmdb() ?: return view.onFailed("No TMDB address")
        tmdb.searchTVShows(AppConst.TMDB_API_KEY, title).enqueue(answer { view.getTVShowsInfo(it) })
    }

    fun getTVShowsCast(id: Int) {
        view.atStart()
        val tmdb = tmdb() ?: return view.onFailed("No TMDB address")
        tmdb.tvShowCasts(id, AppConst.TMDB_API_KEY).enqueue(answer { view.getTVShowCasts(it) })
    }
}
