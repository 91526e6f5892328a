package com.galvalio.smartersprolive.player

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

/** The live player's video view: plays a channel's stream on Android's MediaPlayer. */
class SmartersPlayerIJKLive @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs), SurfaceHolder.Callback {
    var mediaPlayer: MediaPlayer? = null
        private set
    var videoPath: String? = null
        private set

    init {
        holder.addCallback(this)
    }

    /** Stops what plays and starts the stream at [path] once it is prepared. */
    fun setVideoPath(path: String) {
        release()
        videoPath = path
        mediaPlayer = MediaPlayer().apply {
            setOnPreparedListener { it.start() }
            setDataSource(path)
            if (holder.surface?.isValid == true) setDisplay(holder)
            prepareAsync()
        }
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
        videoPath = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        mediaPlayer?.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mediaPlayer?.setDisplay(null)
    }
}
