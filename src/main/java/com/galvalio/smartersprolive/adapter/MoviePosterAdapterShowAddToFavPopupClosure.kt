package com.galvalio.smartersprolive.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView

import b4.a_2

import d4.q_2

import s4.g_2

import t4.j_2

class MoviePosterAdapterShowAddToFavPopupClosure(
    private val isStreamBlocked: Boolean,
    private val tvMovieNameSecondary: TextView
) : g_2<Bitmap> {
    override fun onLoadFailed(
        e: q_2?, model: Any?, target: j_2<Bitmap?>?, isFirstResource: Boolean
    ): Boolean {
        if (!isStreamBlocked) {
            tvMovieNameSecondary.visibility = View.VISIBLE
        }
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?, model: Any?, target: j_2<Bitmap?>?,
        dataSource: a_2?, isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
