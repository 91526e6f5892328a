package com.galvalio.smartersprolive.model

/** One EPG source row: its auto id, name, type (panel or custom), XMLTV URL and whether it is the default ("1"). */
data class EPGSourcesModel(
    var idAuto: Int = 0,
    var name: String? = "",
    var source_type: String? = "",
    var epgurl: String? = "",
    var default_source: String? = "0"
)
