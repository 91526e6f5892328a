package com.galvalio.smartersprolive.model

/**
 * One row of the import-status table: what was imported (`type`: "live", "movies", "series",
 * "epg"), its `status`, when (`date`, `time`) and, for EPG, which source (`sourceRef`).
 * A lookup that finds no row answers a model with every field "".
 */
data class ImportStatusModel(
    var type: String? = "",
    var status: String? = "",
    var date: String? = "",
    var time: String? = "",
    var sourceRef: String? = ""
)
