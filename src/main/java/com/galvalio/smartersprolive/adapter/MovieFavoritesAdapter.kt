/*
 * Shows a list of stream records as poster cards in a RecyclerView row. Each poster is loaded with
 * Glide, and a second title appears when the image fails to load. When a card gains focus, it
 * records its position and row, lifts after a short delay, and samples the poster with Palette to
 * animate the colour of a shared background view. A long press opens a full-screen popup with four
 * action rows, whose tint and scale follow focus through one shared listener. Only the
 * add-to-favorites row has a click action: it launches a coroutine on the given lifecycle scope
 * and then dismisses the popup.
 */
package com.galvalio.smartersprolive.adapter

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.MoviesInfoActivity
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * posterBGColorPalleteView is one view shared by every card, recoloured on focus. rowIndex is
 * passed to the dashboard when a card gains focus, and a value of -2 turns off the background
 * colour animation.
 */
class MovieFavoritesAdapter(val context: Context, val moviesList: ArrayList<LiveStreamsDBModel>?, private val posterBGColorPalleteView: View, private val rowIndex: Int, val liveStreamDBHandler: LiveStreamDBHandler?, private val lifecycleScope: LifecycleCoroutineScope) : RecyclerView.Adapter<MovieFavoritesAdapter.ViewHolder>() {
    /**
     * Both handlers run on the main thread and are shared by all cards of this adapter. Every
     * focus change clears both of them, so only the most recently focused card's delayed work can
     * run.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val handlerGetBitmap = Handler(Looper.getMainLooper())
    /**
     * These popup views are set in showAddToFavPopup and read by
     * OnFocusChangeAccountListenerPopup. They stay null until the first popup opens, and each new
     * popup overwrites them.
     */
    private var iv_watch_now: ImageView? = null
    private var iv_watch_trailer: ImageView? = null
    private var iv_add_to_fav: ImageView? = null
    private var iv_view_details: ImageView? = null
    private var tv_watch_now: TextView? = null
    private var tv_watch_trailer: TextView? = null
    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null
    /**
     * Holds the latest popup so that the add-to-favorites click can dismiss it. Each long press
     * replaces it with a new PopupWindow.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * The secondary title and favourite icon are nullable, so onBindViewHolder null-checks them
     * before use.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var tvMovieName: TextView = itemView.findViewById(R.id.tv_movie_name)
        var tvRating: TextView = itemView.findViewById(R.id.tv_rating)
        var tvMovieNameSecondary: TextView? = itemView.findViewById(R.id.tv_movie_name_secondary)
        var ivFavorite: ImageView? = itemView.findViewById(R.id.iv_add_to_fav)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with attachToRoot false leaves it to the RecyclerView to attach the item view
        // to the parent.
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.poster_sub, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var posterCoverUrl = moviesList?.get(position)?.streamIcon
        var streamId = Common.parseIntZero(moviesList?.get(position)?.streamId!!)

        holder.tvMovieName.text = moviesList!![position].name
        if (holder.tvMovieNameSecondary != null) {
            holder.tvMovieNameSecondary?.text = moviesList!![position].name
        }

        if (holder.ivFavorite != null) {
            holder.ivFavorite?.visibility = View.VISIBLE
        }

        try {
            // A rating is shown only when it is non-null, non-empty and not "0". A one-character
            // value gets ".0" added, so "7" becomes "7.0", while "7.5" and "10" are shown as they
            // are. Any other case uses INVISIBLE rather than GONE, so the card keeps its layout
            // space.
            if (moviesList!![position].ratingFromTen != null && !moviesList!![position].ratingFromTen.equals("") && moviesList!![position].ratingFromTen != "0") {
                if (moviesList!![position].ratingFromTen?.length == 1) {
                    holder.tvRating.text = moviesList!![position]?.ratingFromTen + ".0"
                } else {
                    holder.tvRating.text = moviesList!![position].ratingFromTen
                }

                holder.tvRating.visibility = View.VISIBLE
            } else {
                holder.tvRating.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
        }

        // Both listener methods return false, so Glide still shows the placeholder or the loaded
        // bitmap itself. The secondary title appears only on failure, so a card without an image
        // still shows text. Any exception thrown while starting the load is swallowed.
        try {
            Glide.with(context).asBitmap().load(posterCoverUrl).placeholder(R.drawable.bg_poster_loading_failed).apply(RequestOptions().centerCrop()).listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                    return false
                }

                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    holder.tvMovieNameSecondary?.visibility = View.GONE
                    return false
                }
            }).into(holder.iv_playlist_icon)
        } catch (e: Exception) {
        }

        // Returning true consumes the long press, so the click listener below does not also fire
        // for it.
        holder.rlOuter.setOnLongClickListener { view ->
            println(position)
            showAddToFavPopup(streamId, moviesList!![position].categoryId, position, moviesList!![position].streamIcon, moviesList!![position].name)
            return@setOnLongClickListener true
        }

        // Passes the item's fields and its list position as extras to MoviesInfoActivity.
        holder.rlOuter.setOnClickListener { view ->
            context.startActivity(Intent(view.context, MoviesInfoActivity::class.java)
                    .putExtra("cover", moviesList!![position].streamIcon)
                    .putExtra("title", moviesList!![position].name)
                    .putExtra("streamID", moviesList!![position].streamId)
                    .putExtra("streamType", moviesList!![position].streamType)
                    .putExtra("containerExtension", moviesList!![position].contaiinerExtension)
                    .putExtra("categoryID", moviesList!![position].categoryId)
                    .putExtra("num", moviesList!![position].num)
                    .putExtra("url", moviesList!![position].url)
                    .putExtra("indexPosition", position)
                    .putExtra("movieRating", moviesList!![position].ratingFromTen))
        }

        // Each bind creates a new focus listener that captures this holder, the row index and the
        // bound position.
        holder.rlOuter.setOnFocusChangeListener(OnFocusChangeAccountListener(holder, rowIndex, position))
    }

    /**
     * moviesList must be non-null by the time the RecyclerView asks for the count, because of the
     * !! here.
     */
    override fun getItemCount(): Int {
        return moviesList!!.size
    }

    /**
     * Appends the item and redraws the whole list. It does nothing when the list is null, and a
     * null item throws at the !!.
     */
    fun addNewFavorite(item: LiveStreamsDBModel?) {
        if (moviesList != null) {
            moviesList.add(item!!)
            notifyDataSetChanged()
        }
    }

    /**
     * Focus handling for one card. The index parameter is the adapter's rowIndex, and
     * positionItems is the card's position in the list.
     */
    inner class OnFocusChangeAccountListener(viewHolder: ViewHolder, private val index: Int, private val positionItems: Int) : View.OnFocusChangeListener {
        private val view: View
        private val tvMovieName: TextView
        private val cardView: CardView
        private val iv_playlist_icon: ImageView

        /**
         * Despite its name, this animates the outer layout's translationY to the given value over
         * 200 ms.
         */
        private fun performScaleYAnimation(scaleXValue: Float) {
            val animator = ObjectAnimator.ofFloat(view, "translationY", scaleXValue)
            animator.duration = 200
            animator.start()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            try {
                // Clearing first cancels the lift and colour tasks queued by any card, so moving
                // focus quickly past several cards does not recolour the background once for each
                // of them.
                handler.removeCallbacksAndMessages(null)
            } catch (e: Exception) {
            }
            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (e: Exception) {
            }

            if (hasFocus) {
                // The focused position is stored globally. The row index is reported only when the
                // context is a DashboardTVActivity.
                AppConst.CURRENT_ITEM_INDEX = positionItems
                if (context is DashboardTVActivity) {
                    (context as DashboardTVActivity).onReceiveRowIndex(index)
                }

                // After 170 ms the card moves by the poster_focus_translation dimension and
                // Palette runs on its poster. About 1000 ms after Palette finishes, the title is
                // selected and the background colour animates. A card that loses focus within 170
                // ms therefore never lifts.
                handlerGetBitmap.postDelayed({
                    performScaleYAnimation(context.resources.getDimensionPixelSize(R.dimen.poster_focus_translation).toFloat())

                    // The drawing cache gives a Bitmap of what the ImageView currently shows,
                    // whether that is the placeholder or the loaded poster. Any failure in Palette
                    // is swallowed, and the background colour is then left unchanged.
                    iv_playlist_icon.isDrawingCacheEnabled = true
                    var b: Bitmap? = null
                    b = iv_playlist_icon.drawingCache
                    try {
                        Palette.from(b).generate { b ->
                            handler.postDelayed({
                                try {
                                    // Marks the title as selected; a marquee-ellipsized TextView
                                    // needs this to scroll.
                                    tvMovieName.isSelected = true
                                } catch (e: Exception) {
                                }
                                try {
                                    // Rows built with index -2 only select the title and leave the
                                    // shared background colour alone.
                                    if (index != -2) {
                                        // The animation starts from the current colour when the
                                        // background is a ColorDrawable, and from 0 otherwise.
                                        val colorFrom = if (posterBGColorPalleteView.getBackground() is ColorDrawable) (posterBGColorPalleteView.getBackground() as ColorDrawable).color else -0
                                        // The argument 1 is the colour Palette returns when no
                                        // dark muted swatch exists. The colour moves from
                                        // colorFrom to the target over 1000 ms through
                                        // ArgbEvaluator, so for example it fades from a grey to
                                        // the poster's dark tone.
                                        val colorAnim = ObjectAnimator.ofObject(posterBGColorPalleteView, "backgroundColor", ArgbEvaluator(), colorFrom, b?.getDarkMutedColor(1))
                                        colorAnim.setDuration(1000)
                                        colorAnim.start()
                                    }
                                } catch (e: Exception) {
                                }
                            }, 1000)
                        }
                    } catch (e: Exception) {
                    }
                }, 170)
            } else {
                // On focus loss, the card's translationY animates to 1.0 pixels and no delayed
                // work is scheduled.
                performScaleYAnimation(1.0f)
            }
        }

        /**
         * The views are taken from the holder once, when the listener is built during bind.
         */
        init {
            view = viewHolder.rlOuter
            tvMovieName = viewHolder.tvMovieName
            cardView = viewHolder.cardView
            iv_playlist_icon = viewHolder.iv_playlist_icon
        }
    }

    /**
     * One instance serves all four popup rows and tells them apart by view id. A focused row turns
     * white and scales to 1.15, and an unfocused row turns back to text_color_add_to_fav_popup and
     * to scale 1.0, each over 300 ms. It acts through the adapter's fields, so it affects the
     * views of the most recently opened popup.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
        private fun performScaleXAnimation(scaleXValue: Float, view: View) {
            val animator = ObjectAnimator.ofFloat(view, "scaleX", scaleXValue)
            animator.duration = 300
            animator.start()
        }

        private fun performScaleYAnimation(scaleYValue: Float, view: View) {
            val animator = ObjectAnimator.ofFloat(view, "scaleY", scaleYValue)
            animator.duration = 300
            animator.start()
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (v.id == R.id.cl_watch_now) {
                    iv_watch_now?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.white, null), android.graphics.PorterDuff.Mode.SRC_IN)
                    tv_watch_now?.setTextColor(context.resources.getColor(R.color.white))
                } else if (v.id == R.id.cl_watch_trailer) {
                    iv_watch_trailer?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.white, null), android.graphics.PorterDuff.Mode.SRC_IN)
                    tv_watch_trailer?.setTextColor(context.resources.getColor(R.color.white))
                } else if (v.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.white, null), android.graphics.PorterDuff.Mode.SRC_IN)
                    tv_add_to_fav?.setTextColor(context.resources.getColor(R.color.white))
                } else if (v.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.white, null), android.graphics.PorterDuff.Mode.SRC_IN)
                    tv_view_details?.setTextColor(context.resources.getColor(R.color.white))
                }

                // The same value is used for both axes, so the row grows evenly.
                val scaleXValue = 1.15f
                performScaleXAnimation(scaleXValue, v)
                performScaleYAnimation(scaleXValue, v)
            } else {
                if (v.id == R.id.cl_watch_now) {
                    iv_watch_now?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.text_color_add_to_fav_popup, null), android.graphics.PorterDuff.Mode.SRC_IN)
                    tv_watch_now?.setTextColor(context.resources.getColor(R.color.text_color_add_to_fav_popup))
                } else if (v.id == R.id.cl_watch_trailer) {
                    iv_watch_trailer?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.text_color_add_to_fav_popup, null), android.graphics.PorterDuff.Mode.SRC_IN)
                    tv_watch_trailer?.setTextColor(context.resources.getColor(R.color.text_color_add_to_fav_popup))
                } else if (v.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.text_color_add_to_fav_popup, null), android.graphics.PorterDuff.Mode.SRC_IN)
                    tv_add_to_fav?.setTextColor(context.resources.getColor(R.color.text_color_add_to_fav_popup))
                } else if (v.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.text_color_add_to_fav_popup, null), android.graphics.PorterDuff.Mode.SRC_IN)
                    tv_view_details?.setTextColor(context.resources.getColor(R.color.text_color_add_to_fav_popup))
                }

                val scaleXValue = 1.0f
                performScaleXAnimation(scaleXValue, v)
                performScaleYAnimation(scaleXValue, v)
            }
        }
    }

    /**
     * Builds a new popup each time the card is long-pressed. It fills the screen and is focusable
     * but not touchable, so D-pad focus moves among its rows while touches do not reach them.
     */
    private fun showAddToFavPopup(streamId: Int, categoryId: String?, position: Int, streamIcon: String?, name: String?) {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.show_add_to_fav_popup, null)
        popupWindow = PopupWindow(context)
        popupWindow!!.contentView = view
        popupWindow!!.animationStyle = R.style.Animation

        popupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow!!.height = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow!!.isTouchable = false
        popupWindow!!.isFocusable = true

        // These casts throw if the layout lacks any of these ids or if those views are not
        // ConstraintLayouts.
        val cl_Watch_Now = view.findViewById<View>(R.id.cl_watch_now) as ConstraintLayout
        val cl_Watch_trailer = view.findViewById<View>(R.id.cl_watch_trailer) as ConstraintLayout
        val cl_Add_To_fav = view.findViewById<View>(R.id.cl_add_to_fav) as ConstraintLayout
        val cl_view_details = view.findViewById<View>(R.id.cl_view_details) as ConstraintLayout

        // Assigning these adapter fields is what lets the shared popup focus listener recolour
        // this popup's icons and labels.
        tv_watch_now = view.findViewById(R.id.tv_watch_now)
        tv_watch_trailer = view.findViewById(R.id.tv_watch_trailer)
        tv_add_to_fav = view.findViewById(R.id.tv_add_to_fav)
        tv_view_details = view.findViewById(R.id.tv_view_details)

        iv_watch_now = view.findViewById(R.id.iv_watch_now)
        iv_watch_trailer = view.findViewById(R.id.iv_watch_trailer)
        iv_add_to_fav = view.findViewById(R.id.iv_add_to_fav)
        iv_view_details = view.findViewById(R.id.iv_view_details)

        val iv_poster = view.findViewById<ImageView>(R.id.iv_poster)
        val tv_movie_name = view.findViewById<TextView>(R.id.tv_movie_name)
        val tv_movie_name_secondary = view.findViewById<TextView>(R.id.tv_movie_name_secondary)

        val onFocusChangeAccountListener = OnFocusChangeAccountListenerPopup()

        cl_Watch_Now.setOnFocusChangeListener(onFocusChangeAccountListener)
        cl_Watch_trailer.setOnFocusChangeListener(onFocusChangeAccountListener)
        cl_Add_To_fav.setOnFocusChangeListener(onFocusChangeAccountListener)
        cl_view_details.setOnFocusChangeListener(onFocusChangeAccountListener)

        tv_movie_name.text = name

        try {
            // Uses the same Glide setup as the card: the secondary title appears only when the
            // poster fails to load.
            Glide.with(context).asBitmap().load(streamIcon).placeholder(R.drawable.bg_poster_loading_failed).apply(RequestOptions().centerCrop()).listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    tv_movie_name_secondary.visibility = View.VISIBLE
                    return false
                }

                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    tv_movie_name_secondary.visibility = View.GONE
                    return false
                }
            }).into(iv_poster)
        } catch (e: Exception) {
        }

        // The coroutine runs on the main dispatcher, and it receives this adapter together with
        // the item's position, id, category and name. The !! on categoryId and name throw inside
        // the coroutine if either is null. The dismiss runs as soon as launch returns, so it does
        // not wait for addMovieToFavorites to finish.
        cl_Add_To_fav.setOnClickListener {

            lifecycleScope.launch(Dispatchers.Main) {
                addMovieToFavorites(this@MovieFavoritesAdapter, position, streamId, categoryId!!, name!!)
            }
            popupWindow?.dismiss()
        }

        // Clears the popup's background, then shows the popup centred with zero offset.
        popupWindow!!.setBackgroundDrawable(null)
        popupWindow!!.showAtLocation(view, Gravity.CENTER, 0, 0)
    }
}
