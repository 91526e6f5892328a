package com.galvalio.smartersprolive.player

import android.content.Context
import android.util.AttributeSet

/** The live player's video view: the players' video view, playing a channel's stream from where it is now. */
class SmartersPlayerIJKLive @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartersPlayerIJKCore(context, attrs) {

    /**
     * A start of 0 never seeks, so the stream plays from wherever the player opens it.
     */
    fun setVideoPath(path: String) = setVideoPath(path, 0)
}
