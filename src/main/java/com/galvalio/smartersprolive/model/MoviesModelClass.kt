package com.galvalio.smartersprolive.model

/** One row of the Movies section: a category (or the favourites, id "-1") and its movies. */
class MoviesModelClass {
    var currentIndexPosition: Int = 0
    var liveStreamCategoryID: String? = ""
    var liveStreamCategoryName: String? = ""
    /**
     * Starts as an empty list, unlike SeriesModelClass.seriesList, which starts null.
     */
    var moviesList: ArrayList<LiveStreamsDBModel>? = ArrayList()
}
