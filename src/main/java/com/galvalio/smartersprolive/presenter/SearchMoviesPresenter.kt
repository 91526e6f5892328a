package com.galvalio.smartersprolive.presenter

import android.content.Context
import androidx.core.content.ContextCompat
import com.galvalio.smartersprolive.interfaces.SearchMoviesInterface
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.webrequest.RetrofitPost
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A movie's details from TMDB (AppConst.TMDB_BASE_URL): search by title, cast, trailers, genres, a cast member. */
class SearchMoviesPresenter(private val context: Context, private val searchMoviesInterface: SearchMoviesInterface) {

    fun getMovieInfo(title: String?) =
        call({ it.searchTMDBMovies(AppConst.TMDB_API_KEY, title) }) { searchMoviesInterface.getMovieInfo(it) }

    fun getCastsImages(tmdbID: Int) =
        call({ it.tmdbCasts(tmdbID, AppConst.TMDB_API_KEY) }) { searchMoviesInterface.getCastImages(it) }

    fun getTrailer(tmdbID: Int) =
        call({ it.tmdbTrailer(tmdbID, AppConst.TMDB_API_KEY) }) { searchMoviesInterface.getTrailer(it) }

    fun getGenre(tmdbID: Int) =
        call({ it.tmdbGenre(tmdbID, AppConst.TMDB_API_KEY) }) { searchMoviesInterface.getGenre(it) }

    fun getPerson(personID: Int) =
        call({ it.tmdbPerson(personID, AppConst.TMDB_API_KEY) }) { searchMoviesInterface.getPerson(it) }

    private fun <T> call(request: (RetrofitPost) -> Call<T>, answer: (T?) -> Unit) {
        searchMoviesInterface.atStart()
        val tmdb = try {
            Retrofit.Builder().baseUrl(AppConst.TMDB_BASE_URL).callbackExecutor(ContextCompat.getMainExecutor(context))
                .addConverterFactory(GsonConverterFactory.create()).build().create(RetrofitPost::class.java)
        } catch (e: IllegalArgumentException) {
            return searchMoviesInterface.onFailed(e.message)
        }
        request(tmdb).enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                searchMoviesInterface.onFinish()
                if (response.isSuccessful) answer(response.body()) else searchMoviesInterface.onFailed(response.message())
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                searchMoviesInterface.onFinish()
                searchMoviesInterface.onFailed(t.message)
            }
        })
    }
}
