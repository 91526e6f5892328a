/*
 * Besides atStart, onFinish and onFailed, four calls each deliver one nullable TMDB result for a
 * TV show: search info, genre and director details, casts and trailer.
 */
package com.galvalio.smartersprolive.interfaces

import com.galvalio.smartersprolive.callback.SearchTMDBTVShowsCallback
import com.galvalio.smartersprolive.callback.TMDBCastsCallback
import com.galvalio.smartersprolive.callback.TMDBTVShowsInfoCallback
import com.galvalio.smartersprolive.callback.TMDBTrailerCallback

interface SearchTVShowsInterface {
    fun atStart()
    fun onFinish()
    fun onFailed(message: String?)
    fun getTVShowsInfo(searchTMDBTVCallback: SearchTMDBTVShowsCallback?)
    fun getTVShowsGenreAndDirector(tvCreditsCallback: TMDBTVShowsInfoCallback?)
    fun getTVShowCasts(tvCreditsCallback: TMDBCastsCallback?)
    fun getTrailerTVShows(youtubeTrailerCallback: TMDBTrailerCallback?)
}
