package com.galvalio.smartersprolive.presenter

import android.content.Context
import androidx.core.content.ContextCompat
import com.galvalio.smartersprolive.interfaces.SearchTVShowsInterface
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.webrequest.RetrofitPost
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A series' TMDB entry (search by name) and its cast, from TMDB (AppConst.TMDB_BASE_URL). */
class SearchTVShowsPresenter(private val context: Context, private val view: SearchTVShowsInterface) {

    private fun tmdb(): RetrofitPost = Retrofit.Builder().baseUrl(AppConst.TMDB_BASE_URL)
        .callbackExecutor(ContextCompat.getMainExecutor(context))
        .addConverterFactory(GsonConverterFactory.create()).build().create(RetrofitPost::class.java)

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
        tmdb().searchTVShows(AppConst.TMDB_API_KEY, title).enqueue(answer { view.getTVShowsInfo(it) })
    }

    fun getTVShowsCast(id: Int) {
        view.atStart()
        tmdb().tvShowCasts(id, AppConst.TMDB_API_KEY).enqueue(answer { view.getTVShowCasts(it) })
    }
}
