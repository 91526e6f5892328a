/*
 * Requests a movie's cast from TMDB by its TMDB id and returns it through SearchMoviesInterface,
 * with atStart before the request and onFinish before each result or error.
 */
package com.galvalio.smartersprolive.presenter

import android.content.Context
import com.galvalio.smartersprolive.callback.TMDBCastsCallback
import com.galvalio.smartersprolive.interfaces.SearchMoviesInterface
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.webrequest.RetrofitPost
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A movie's cast from TMDB (AppConst.TMDB_BASE_URL). */
class SearchMoviesPresenter(private val context: Context, private val searchMoviesInterface: SearchMoviesInterface) {

    fun getCastsImages(tmdbID: Int) {
        searchMoviesInterface.atStart()
        // retrofitObject is given TMDB_BASE_URL instead of the saved panel. When that base cannot
        // be turned into a Retrofit, onFailed is called without onFinish, even though atStart has
        // already run.
        val tmdb = Common.retrofitObject(context, AppConst.TMDB_BASE_URL)?.create(RetrofitPost::class.java)
            ?: return searchMoviesInterface.onFailed("No TMDB address")
        tmdb.tmdbCasts(tmdbID, AppConst.TMDB_API_KEY).enqueue(object : Callback<TMDBCastsCallback> {
            override fun onResponse(call: Call<TMDBCastsCallback>, response: Response<TMDBCastsCallback>) {
                searchMoviesInterface.onFinish()
                // A successful response passes its body, which may be null, to getCastImages;
                // otherwise the HTTP reason phrase goes to onFailed.
                if (response.isSuccessful) searchMoviesInterface.getCastImages(response.body())
                else searchMoviesInterface.onFailed(response.message())
            }

            override fun onFailure(call: Call<TMDBCastsCallback>, t: Throwable) {
                searchMoviesInterface.onFinish()
                searchMoviesInterface.onFailed(t.message)
            }
        })
    }
}
