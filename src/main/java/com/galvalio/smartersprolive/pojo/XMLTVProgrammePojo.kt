package com.galvalio.smartersprolive.pojo

/** A programme of an XMLTV guide: channel id, start/stop ("yyyyMMddHHmmss"), title, description and EPG source. */
class XMLTVProgrammePojo {
    var channel: String? = ""
    /**
     * Kept as text. Common.epgTimeConverter parses it in the panel's time zone.
     */
    var start: String? = ""
    var stop: String? = ""
    var title: String? = ""
    var desc: String? = ""
    var sourceRef: String? = ""
}
