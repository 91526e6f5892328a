/*
 * Hosts an Android MediaPlayer inside a FrameLayout whose only child is a full-size
 * SurfaceRenderView, and hands that view's surface to whichever player is current. setVideoPath
 * releases any earlier player, builds a new one, wires its listeners and prepares it
 * asynchronously. When preparation finishes, the prepared listener sizes the view, seeks if asked,
 * starts playback and then fires onPrepared. The surface callbacks and setVideoPath share
 * surfaceHolder, so the display is attached whether the surface appears before or after the player
 * is created. Controls and getters check the prepared flag first, because MediaPlayer calls made
 * before preparation completes are in an invalid state.
 */
package com.galvalio.smartersprolive.player

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceHolder
import android.widget.FrameLayout
import com.galvalio.smartersprolive.utils.SurfaceRenderView

/** The players' video view (VOD/series, and live as SmartersPlayerIJKLive): Android's MediaPlayer drawing on a SurfaceRenderView. */
open class SmartersPlayerIJKCore @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), SurfaceHolder.Callback {

    private val renderView = SurfaceRenderView(context)
    var mediaPlayer: MediaPlayer? = null
        private set
    var videoPath: String? = null
        private set
    private var surfaceHolder: SurfaceHolder? = null
    /**
     * Only the prepared listener sets this and only release clears it; it gates start, pause,
     * seekTo and the getters so none of them reaches a player that is still preparing.
     */
    private var prepared = false
    var onPrepared: (() -> Unit)? = null
    var onCompletion: (() -> Unit)? = null
    var onError: (() -> Unit)? = null

    init {
        addView(renderView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        // Registering now means surfaceCreated later hands the holder to the current player, even
        // if setVideoPath ran before the surface existed.
        renderView.holder.addCallback(this)
    }

    /** Opens the stream and plays it, from [startAt] ms when that is before its end. */
    fun setVideoPath(path: String, startAt: Int) {
        // Releasing first frees the previous player and resets prepared and videoPath, so a new
        // stream never inherits the old one's state.
        release()
        val player = MediaPlayer()
        mediaPlayer = player
        videoPath = path
        player.setOnPreparedListener { mp ->
            prepared = true
            renderView.setVideoSize(mp.videoWidth, mp.videoHeight)
            // The seek happens only when startAt lies strictly inside the stream: startAt 90000 on
            // a 60000 ms stream plays from 0, and 0 or a negative value also plays from the start;
            // a stream whose duration is not positive makes the range empty, so it never seeks.
            if (startAt in 1 until mp.duration) mp.seekTo(startAt)
            mp.start()
            onPrepared?.invoke()
        }
        player.setOnVideoSizeChangedListener { _, width, height -> renderView.setVideoSize(width, height) }
        player.setOnCompletionListener { onCompletion?.invoke() }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener after it.
        player.setOnErrorListener { _, _, _ -> onError?.invoke(); true }
        try {
            // The holder is null while the surface is not created yet; in that case surfaceCreated
            // attaches it later.
            surfaceHolder?.let { player.setDisplay(it) }
            player.setDataSource(path)
            player.prepareAsync()
        } catch (e: Exception) {
            // If setDataSource or prepareAsync throws, the failure goes through onError, and the
            // player stays assigned but never becomes prepared.
            onError?.invoke()
        }
    }

    /**
     * Until preparation completes these report false and 0, rather than whatever an unprepared
     * MediaPlayer would return.
     */
    val isPlaying: Boolean get() = prepared && mediaPlayer?.isPlaying == true
    val currentPosition: Int get() = if (prepared) mediaPlayer?.currentPosition ?: 0 else 0
    val duration: Int get() = if (prepared) mediaPlayer?.duration ?: 0 else 0

    fun start() {
        if (prepared) mediaPlayer?.start()
    }

    fun pause() {
        if (prepared) mediaPlayer?.pause()
    }

    fun seekTo(ms: Int) {
        if (prepared) mediaPlayer?.seekTo(ms)
    }

    /**
     * With no player this only clears the fields again, so repeated calls do nothing more.
     */
    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
        videoPath = null
        prepared = false
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder
        mediaPlayer?.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceHolder = null
        // Detaching the display when the surface goes away keeps the player from drawing to a
        // destroyed surface; the next surfaceCreated reattaches it.
        mediaPlayer?.setDisplay(null)
    }
}
