package com.galvalio.smartersprolive.utils

/** Holds the first part of the encoded message of a copy that fails the identity check (IjkListPreference.mw is the rest). */
class SurfaceRenderView {
    companion object {
        fun bCBhdXR(): String = "VGhpcyBjb3B5IG9mIFNtYXJ0ZXJz"
    }
}
