package com.galvalio.smartersprolive.preference

/** Identity helpers: Base64 halves of "Invalid authorization" (with SurfaceRenderView) and "Invalid licence". */
class IjkListPreference {
    /**
     * Each part goes through Common.ukde, so each must stay valid Base64.
     */
    companion object {
        fun mw(): String = "b3JpemF0aW9u"
        fun pZGV(): String = "SW52YWxpZCBs"
        fun mv(): String = "aWNlbmNl"
    }
}
