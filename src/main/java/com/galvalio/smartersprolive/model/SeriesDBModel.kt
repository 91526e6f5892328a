package com.galvalio.smartersprolive.model

/** One series row of the series streams table. */
data class SeriesDBModel(
    var num: String? = "",
    var name: String? = "",
    var streamType: String? = "",
    var seriesID: Int? = 0,
    var cover: String? = "",
    var plot: String? = "",
    var cast: String? = "",
    var director: String? = "",
    var genre: String? = "",
    var releaseDate: String? = "",
    var last_modified: String? = "",
    var rating: String? = "",
    var categoryId: String? = "",
    var youTubeTrailer: String? = "",
    var backdrop: String? = ""
)
