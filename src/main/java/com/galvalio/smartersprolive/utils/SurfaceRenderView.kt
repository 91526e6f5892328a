package com.galvalio.smartersprolive.utils

/** Identity helper: the first half of the Base64 "Invalid authorization" (second half: IjkListPreference.mw). */
class SurfaceRenderView {
    companion object {
        fun bCBhdXR(): String = "SW52YWxpZCBhdXRo"
    }
}
