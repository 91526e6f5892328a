package com.galvalio.smartersprolive.adapter

import android.graphics.Bitmap
import android.view.View

import b4.a_2

import d4.q_2

import java.util.concurrent.atomic.AtomicReference

import s4.g_2

import t4.j_2

class MoviePosterAdapterOnBindViewHolderClosure(
    private val isStreamBlocked: AtomicReference<Boolean?>,
    private val holder: MoviePosterAdapter.ViewHolder
) : g_2<Bitmap> {
    override fun onLoadFailed(
        e: q_2?, model: Any?, target: j_2<Bitmap?>?, isFirstResource: Boolean
    ): Boolean {
        if (!isStreamBlocked.get()!!) {
            holder.tvMovieNameSecondary?.visibility = View.VISIBLE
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
