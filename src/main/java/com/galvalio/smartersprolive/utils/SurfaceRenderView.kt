package com.galvalio.smartersprolive.utils

import android.content.Context
import android.view.SurfaceView

/** The surface the VOD/series video view draws the video on, sized to the video by MeasureHelper. */
class SurfaceRenderView(context: Context) : SurfaceView(context) {
    private val measureHelper = MeasureHelper()

    fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        measureHelper.setVideoSize(videoWidth, videoHeight)
        // A new size only takes effect on the next measure pass, so a layout is requested.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec)
        // Sets the aspect-fitted size rather than the full size the parent offered.
        setMeasuredDimension(measureHelper.measuredWidth, measureHelper.measuredHeight)
    }

    companion object {
        /** Identity helper: the first half of the Base64 "Invalid authorization" (second half: IjkListPreference.mw). */
        fun bCBhdXR(): String = "SW52YWxpZCBhdXRo"
    }
}
