package com.galvalio.smartersprolive.model

/**
 * One row of the recent movies/series info table (`type` "movies" or "series"): what the Home,
 * Movies and Series sliders and the top picks show.
 */
data class RecentMoviesInfoModel(
    var name: String? = "",
    var streamID: String? = "",
    var num: Int? = 0,
    var type: String? = "",
    var url: String? = "",
    var cover: String? = "",
    var backdropPath: String? = "",
    var description: String? = "",
    var cast: String? = "",
    var director: String? = "",
    var genre: String? = "",
    var releaseDate: String? = "",
    var rating: String? = "",
    var duration: String? = "",
    var categoryID: String? = "",
    var containerExtension: String? = "",
    var lastModified: String? = "",
    var seasons: Int? = 0,
    var youtubeTrailer: String? = "",
    var videoQualityName: String? = "",
    var audioQualityName: String? = ""
)
