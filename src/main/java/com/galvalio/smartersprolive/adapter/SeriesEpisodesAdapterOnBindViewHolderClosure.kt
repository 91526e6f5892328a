package com.galvalio.smartersprolive.adapter

import android.graphics.Bitmap

import b4.a_2

import d4.q_2

import s4.g_2

import t4.j_2

class SeriesEpisodesAdapterOnBindViewHolderClosure : g_2<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: j_2<Bitmap>?,
        dataSource: a_2?,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onLoadFailed(
        e: q_2?,
        model: Any?,
        target: j_2<Bitmap?>?,
        isFirstResource: Boolean
    ): Boolean = false
}
