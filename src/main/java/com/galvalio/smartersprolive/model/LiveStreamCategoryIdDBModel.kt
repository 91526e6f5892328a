package com.galvalio.smartersprolive.model

/** One category row (id, name, how many streams it holds). */
data class LiveStreamCategoryIdDBModel(
    var liveStreamCategoryID: String? = "",
    var liveStreamCategoryName: String? = "",
    var liveStreamCounter: Int? = 0
)
