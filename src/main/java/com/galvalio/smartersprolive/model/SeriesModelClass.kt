package com.galvalio.smartersprolive.model

/** One row of the Series section: a category (or the favourites, id "-1") and its series. */
class SeriesModelClass {
    var currentIndexPosition: Int = 0
    var liveStreamCategoryID: String? = ""
    var liveStreamCategoryName: String? = ""
    /**
     * Starts null, unlike MoviesModelClass.moviesList, so check it before iterating.
     */
    var seriesList: ArrayList<SeriesDBModel>? = null
}
