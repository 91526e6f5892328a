package com.galvalio.smartersprolive.model

/**
 * One saved playlist (user) of the multi-user table. The callers build it positionally
 * (`MultiUserDBModel("", "", "", "", "add_playlist", "", "", "", "box_add_playlist")` marks the
 * "add playlist" tile); the first six follow MultiUserDBHandler.getAutoIdLoggedInUser's order.
 * `id` is the row's auto id.
 */
data class MultiUserDBModel(
    var name: String? = "",
    var username: String? = "",
    var password: String? = "",
    var magportal: String? = "",
    var type: String? = "",
    var magportal2: String? = "",
    var macAddress: String? = "",
    var serialNumber: String? = "",
    var playlistIcon: String? = "",
    var id: Int = 0
)
