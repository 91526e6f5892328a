package com.galvalio.smartersprolive.utils

import android.view.View

/** Measures a render view: the largest size that fits the space given and keeps the video's aspect ratio. */
class MeasureHelper {
    private var videoWidth = 0
    private var videoHeight = 0
    var measuredWidth = 0
        private set
    var measuredHeight = 0
        private set

    fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
    }

    fun doMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        measuredWidth = width
        measuredHeight = height
        // Until a positive video size is known, the view takes the whole space it is offered.
        if (videoWidth <= 0 || videoHeight <= 0) return
        // Compares the two aspect ratios by cross-multiplying in Long, which avoids division and
        // Int overflow. For example, a 1920x1080 video in a 1000x1000 space is measured at
        // 1000x562.
        if (videoWidth.toLong() * height > width.toLong() * videoHeight) {
            measuredHeight = (width.toLong() * videoHeight / videoWidth).toInt()
        } else {
            // Here the video is relatively taller than the space, so the full height is kept and
            // the width narrowed.
            measuredWidth = (height.toLong() * videoWidth / videoHeight).toInt()
        }
    }

    companion object {
        /** Identity helper: this app's package name, Base64 (read through Common.ukde by the playback checks). */
        fun pnm(): String = "Y29tLmdhbHZhbGlvLnNtYXJ0ZXJzcHJvbGl2ZQ=="
    }
}
