/*
 * atStart, onFinish and onFailed frame each request; the other six calls each deliver one TMDB
 * result, every one nullable. getCastImages and getCasts both receive a TMDBCastsCallback, so an
 * implementer tells them apart only by which method is called.
 */
package com.galvalio.smartersprolive.interfaces

import com.galvalio.smartersprolive.callback.SearchTMDBMoviesCallback
import com.galvalio.smartersprolive.callback.TMDBCastsCallback
import com.galvalio.smartersprolive.callback.TMDBGenreCallback
import com.galvalio.smartersprolive.callback.TMDBPersonInfoCallback
import com.galvalio.smartersprolive.callback.TMDBTrailerCallback

/** The answers of SearchMoviesPresenter's TMDB calls. */
interface SearchMoviesInterface {
    fun atStart()
    fun onFinish()
    fun onFailed(message: String?)
    fun getMovieInfo(movieCallback: SearchTMDBMoviesCallback?)
    fun getCastImages(castImagesCallback: TMDBCastsCallback?)
    fun getCasts(castsCallback: TMDBCastsCallback?)
    fun getTrailer(trailerCallback: TMDBTrailerCallback?)
    fun getGenre(genreCallback: TMDBGenreCallback?)
    fun getPerson(personCallback: TMDBPersonInfoCallback?)
}
