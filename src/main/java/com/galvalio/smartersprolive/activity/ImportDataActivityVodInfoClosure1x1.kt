/*
 * Runs as a coroutine body that saves one movie's details as a row in the recent movies/series
 * info table. The detail values arrive in AtomicReferences and are read with get(), which sees the
 * latest value set from any thread. Name, stream ID, category, container extension, cover, URL and
 * number come from the activity's current-movie fields. The row is typed "movies", the value the
 * dashboard filters on to build its Movies poster list.
 */
package com.galvalio.smartersprolive.activity

import com.galvalio.smartersprolive.model.RecentMoviesInfoModel

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

internal class ImportDataActivityVodInfoClosure1x1(
    private val activity: ImportDataActivity,
    private val director: AtomicReference<String?>,
    private val backdropPath: AtomicReference<String?>,
    private val cast: AtomicReference<String?>,
    private val plot: AtomicReference<String?>,
    private val genre: AtomicReference<String?>,
    private val releaseDate: AtomicReference<String?>,
    private val rating: AtomicReference<String?>,
    private val duration: AtomicReference<String?>,
    private val videoQualityName: AtomicReference<String?>,
    private val audioQuality: AtomicReference<String?>
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? = with(activity) {
        val info = RecentMoviesInfoModel()
        info.name = currentMovieInfoName
        info.director = director.get()
        info.backdropPath = backdropPath.get()
        info.cast = cast.get()
        // The ID is stored as text, which is the form the dashboard compares against streamID.
        info.streamID = currentMovieInfoStreamID.toString()
        info.description = plot.get()
        info.genre = genre.get()
        info.categoryID = currentMovieInfoCategoryID
        info.releaseDate = releaseDate.get()
        info.rating = rating.get()
        info.duration = duration.get()
        info.containerExtension = currentMovieContainerExtension
        info.type = "movies"
        info.videoQualityName = videoQualityName.get()
        info.audioQualityName = audioQuality.get()
        info.cover = currentMovieCover
        info.url = currentMovieURL
        info.num = currentMovieNum
        liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(info)
    }
}
