/*
 * Watches a Glide bitmap load and, when it fails, shows the secondary movie name text unless the
 * stream is blocked.
 */
package com.galvalio.smartersprolive.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class MasterSearchAdapterShowAddToFavPopupClosure(
  private val isStreamBlocked: Boolean,
  private val tvMovieNameSecondary: TextView
) : RequestListener<Bitmap> {
  override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>,
      isFirstResource: Boolean): Boolean {
    if (!isStreamBlocked) tvMovieNameSecondary.visibility = View.VISIBLE
    // Returning false lets Glide carry on with its usual failure handling for the target.
    return false
  }

  override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>,
      dataSource: DataSource, isFirstResource: Boolean): Boolean {
    // Returning false here also leaves setting the loaded bitmap to Glide.
    return false
  }
}
