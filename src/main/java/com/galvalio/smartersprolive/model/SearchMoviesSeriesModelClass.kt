package com.galvalio.smartersprolive.model

/** One result of Master search: a live channel ("live"), a movie ("movie") or a series ("series"). */
class SearchMoviesSeriesModelClass {
    /**
     * Every field starts null, not "", so each needs a null check when read.
     */
    var type: String? = null
    var streamID: String? = null
    var categoryID: String? = null
    var num: String? = null
    var name: String? = null
    var cover: String? = null
    var rating: String? = null
    var url: String? = null
    var containerExtension: String? = null
    var duration: String? = null
    var epgChannelID: String? = null
    var description: String? = null
    var cast: String? = null
    var director: String? = null
    var genre: String? = null
    var releaseDate: String? = null
    var lastModified: String? = null
    var youtubeTrailer: String? = null
    var backdropPath: String? = null
}
