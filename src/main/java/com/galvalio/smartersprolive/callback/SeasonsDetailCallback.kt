/*
 * Mutable season holder with no Gson names, so code fills it by setting properties; every field
 * starts null.
 */
package com.galvalio.smartersprolive.callback

/** One season of get_series_info's "seasons". */
class SeasonsDetailCallback {
    var airDate: String? = null
    var episodeCount: Int? = null
    var id: Int? = null
    var name: String? = null
    var overview: String? = null
    var seasonNumber: Int? = null
    var cover: String? = null
    var coverBig: String? = null
}
