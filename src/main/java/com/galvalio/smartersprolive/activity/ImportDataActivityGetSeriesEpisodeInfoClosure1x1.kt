/*
 * Copies the activity's current series details into a RecentMoviesInfoModel tagged "series" and
 * passes it to the handler's recent movies and series info table. Nothing is written when the
 * handler is null.
 */
package com.galvalio.smartersprolive.activity

import com.galvalio.smartersprolive.model.RecentMoviesInfoModel

import kotlinx.coroutines.CoroutineScope

internal class ImportDataActivityGetSeriesEpisodeInfoClosure1x1(
    private val activity: ImportDataActivity
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? = with(activity) {
        val info = RecentMoviesInfoModel()
        info.name = currentSeriesInfoName
        info.director = currentSeriesInfoDirector
        info.backdropPath = currentSeriesInfoBackdrop
        info.cast = currentSeriesInfoCast
        // The series ID is stored in its string form.
        info.streamID = currentSeriesInfoSeriesID.toString() + ""
        info.description = currentSeriesInfoPlot
        info.genre = currentSeriesInfoGenre
        info.categoryID = currentSeriesInfoCategoryID
        info.releaseDate = currentSeriesReleaseDate
        info.rating = currentSeriesInfoRating
        info.type = "series"
        info.url = currentMovieURL
        // The season count is the number of entries in seasonsArray at the moment of the call.
        info.seasons = seasonsArray.size
        info.cover = currentSeriesInfoCover
        info.lastModified = currentSeriesInfoLastModified
        info.num = currentSeriesNum
        liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(info)
    }
}
