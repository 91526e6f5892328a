/*
 * Binds a list of movie records into poster cards for a TV-style dashboard row, and puts a lock
 * overlay and a parental PIN check on posters whose category appears in
 * AppConst.adultCategoryIDList. Each bind loads the poster through Glide, formats the rating,
 * launches per-item work on the supplied lifecycle scope and wires click, long-press and focus
 * listeners. A long press opens a full-screen popup whose favourite label comes from a background
 * database lookup. A click opens MoviesInfoActivity directly, or goes through the PIN dialog for
 * locked posters. The popup, its label and icon views, the selected stream type, ID and category,
 * and the add/remove flag are all adapter-level fields, so only the most recently opened popup is
 * tracked. Focusing a card lifts it and, after delays, animates the shared
 * posterBGColorPalleteView towards the poster's dominant colour.
 */
package com.galvalio.smartersprolive.adapter

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.MoviesInfoActivity
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.model.PasswordDBModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.MyCustomEditText
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * moviesList is declared nullable, but getItemCount asserts it with !!, so the adapter needs a
 * non-null list. rowIndex is reported to DashboardTVActivity on focus, and the value -2 turns off
 * the background colour animation.
 */
class MoviePosterAdapter(
    internal val context: Context,
    internal val moviesList: ArrayList<LiveStreamsDBModel>?,
    private val posterBGColorPalleteView: View,
    internal val rowIndex: Int,
    internal val liveStreamDBHandler: LiveStreamDBHandler?,
    private val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<MoviePosterAdapter.ViewHolder>() {

    /**
     * Runs the delayed background recolour. It is shared by every card, so clearing it on a focus
     * change cancels a recolour still pending for another card.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Runs the 300 ms delayed lift and poster capture. It is cleared on every focus change, just
     * as handler is.
     */
    private val handlerGetBitmap: Handler = Handler(Looper.getMainLooper())
    private var popupWindow: PopupWindow? = null
    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null
    private var iv_add_to_fav: ImageView? = null
    private var iv_view_details: ImageView? = null
    /**
     * Written on a long press and before the movie info screen opens, and read later by
     * updateFavoriteStatusInPopUpWindow. If a record has a null field, the !! throws and the
     * earlier selection stays in place.
     */
    private var selectedStreamType: String = ""
    private var selectedStreamID: Int = 0
    private var selectedCategoryID: String = ""
    /**
     * Holds "add" or "remove" once a lookup has finished. The add-to-favourite click treats any
     * value other than "remove" as an add, so an empty or stale value leads to an add.
     */
    private var addOrRemoveFavorite: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.poster_sub, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A fresh holder is made on each bind. The long-press and click listeners capture it, so
        // they read the lock state computed for this bind.
        val blockedOrNot = AtomicReference<Boolean?>(false)
        // The loop stops at the first matching category. For example, with adult IDs [A, B] and a
        // movie in B, tempList ends as ["unblock", "block"], so the poster is locked. Each branch
        // sets both overlay views, because recycled holders would otherwise keep the visibility
        // left by an earlier item.
        if (AppConst.adultCategoryIDList.isNotEmpty()) {
            val tempList = ArrayList<String>()
            for (i in 0 until AppConst.adultCategoryIDList.size) {
                if (AppConst.adultCategoryIDList[i]?.categoryID == moviesList?.get(position)?.categoryId) {
                    tempList.add("block")
                    break
                } else {
                    tempList.add("unblock")
                }
            }

            if (tempList.contains("block")) {
                holder.shadowTop?.visibility = View.VISIBLE
                holder.containerLock?.visibility = View.VISIBLE
                blockedOrNot.set(true)
            } else {
                holder.shadowTop?.visibility = View.GONE
                holder.containerLock?.visibility = View.GONE
                blockedOrNot.set(false)
            }
        } else {
            holder.shadowTop?.visibility = View.GONE
            holder.containerLock?.visibility = View.GONE
            blockedOrNot.set(false)
        }

        val streamIcon = moviesList?.get(position)?.streamIcon
        val streamID = AtomicReference<Int?>(0)
        // Every record must have a streamId. This !! sits outside any try block, so a null value
        // makes the bind throw.
        streamID.set(Common.parseIntZero(moviesList?.get(position)?.streamId!!))
        holder.tvMovieName.text = moviesList!![position].name
        holder.tvMovieNameSecondary?.text = moviesList[position].name

        //Check if the movie rating is not empty
        try {
            // The rating shows only when it is non-null, not empty and not "0". A one-character
            // value gets ".0" added, so "7" becomes "7.0", while "7.5" and "10" stay as they are.
            // If an exception occurs here, it is ignored and tvRating keeps its previous state.
            if (moviesList[position].ratingFromTen != null &&
                !moviesList[position].ratingFromTen.equals("") &&
                moviesList[position].ratingFromTen != "0"
            ) {
                val rating: String? =
                    if (moviesList[position].ratingFromTen != null && moviesList[position].ratingFromTen!!.length == 1) {
                        moviesList[position]?.ratingFromTen + ".0"
                    }else{
                        moviesList[position].ratingFromTen
                    }
                holder.tvRating.text = rating
                holder.tvRating.visibility = View.VISIBLE
            } else {
                holder.tvRating.visibility = View.GONE
            }
        } catch (e: Exception) {
        }

        try {
            // Loads the icon as a centre-cropped bitmap with the loading placeholder. The listener
            // receives the lock state and the holder.
            Glide.with(context).asBitmap()
                .load(streamIcon)
                .placeholder(R.drawable.bg_poster_loading_failed)
                .apply(RequestOptions().centerCrop())
                .listener(MoviePosterAdapterOnBindViewHolderClosure(blockedOrNot, holder))
                .into(holder.iv_playlist_icon)
        } catch (e: Exception) {
        }

        try {
            // Starts per-item work on the main dispatcher with the holder, this adapter, the
            // parsed stream ID and the position. It is tied to the lifecycle scope, not to the
            // holder.
            lifecycleScope.launch(
                Dispatchers.Main,
                block = MoviePosterAdapterOnBindViewHolderClosure2(holder, this@MoviePosterAdapter, streamID, position)
            )
        } catch (e: Exception) {
        }

        // Stores the selection fields first so that updateFavoriteStatusInPopUpWindow can refresh
        // this popup later. The popup then receives the ID parsed at bind time and the current
        // lock state. Returning true consumes the long press.
        holder.rlOuter.setOnLongClickListener {

            //selected stream details
            val categoryId: String?
            try {
                // If any of these fields is null, the !! throws and the later assignments are
                // skipped. The earlier values then remain for those fields.
                val streamType = moviesList[position].streamType
                selectedStreamType = streamType!!
                categoryId = moviesList[position].categoryId
                selectedCategoryID = categoryId!!
                val streamId = moviesList[position].streamId
                selectedStreamID = Common.parseIntZero(streamId!!)
            } catch (e: Exception) {
            }

            //show add to fav popUp
            try {
                showAddToFavPopup(
                    streamID.get()!!, moviesList[position].categoryId,
                    position, moviesList[position].streamIcon, moviesList[position].name, holder, blockedOrNot.get()!!
                )
            }catch (e:Exception){

            }

            true
        }

        // The decision uses the lock state from bind time: unlocked cards go straight to the info
        // screen and locked cards open the PIN dialog first.
        holder.rlOuter.setOnClickListener {
            if (!blockedOrNot.get()!!) {
                proceedToMovieInfoActivity(position)
            } else {
                showPasswordDialog(position)
            }

        }

        // A new listener is created on each bind so that it carries this row index and this item's
        // position.
        holder.rlOuter.onFocusChangeListener =
            OnFocusChangeAccountListener(holder, rowIndex, position)
    }

    /**
     * Fills the selection fields again, because this path can also be reached from a click or from
     * the PIN dialog without a long press.
     */
    private fun proceedToMovieInfoActivity(position: Int) {

        //selected stream details
        try {
            val streamType = moviesList?.get(position)?.streamType
            selectedStreamType = streamType!!
            val categoryId = moviesList?.get(position)?.categoryId
            selectedCategoryID = categoryId!!
            val streamId = moviesList?.get(position)?.streamId
            selectedStreamID = Common.parseIntZero(streamId!!)
        }catch (e:Exception){}

        // Sets global state for the next screen before it starts. Common.vodList receives the
        // whole list, and AppConst stores the clicked index and category. Any exception, including
        // a null categoryId at the !!, stops the navigation without any message.
        try {
            AppConst.moviesFragmentResumedFrom = ""
            AppConst.moviesClickedIndex = position
            AppConst.moviesCategoryIDToNotify = moviesList?.get(position)?.categoryId!!
            Common.vodList = moviesList
            val intent = Intent(context, MoviesInfoActivity::class.java)
            intent.putExtra("cover", moviesList?.get(position)?.streamIcon)
            intent.putExtra("title", moviesList?.get(position)?.name)
            intent.putExtra("streamID", moviesList?.get(position)?.streamId)
            intent.putExtra("streamType", moviesList?.get(position)?.streamType)
            intent.putExtra("containerExtension", moviesList?.get(position)?.contaiinerExtension)
            intent.putExtra("categoryID", moviesList?.get(position)?.categoryId)
            intent.putExtra("num", moviesList?.get(position)?.num)
            intent.putExtra("url", moviesList?.get(position)?.url)
            // The position is passed as a String extra, not as an Int.
            intent.putExtra("indexPosition", position.toString())
            intent.putExtra("movieRating", moviesList?.get(position)?.ratingFromTen)
            context.startActivity(intent)
        }catch (e:Exception){}
    }

    /**
     * Each call creates a new PopupWindow and replaces popupWindow and the four label and icon
     * fields. Any earlier popup is not dismissed here.
     */
    private fun showAddToFavPopup(
        streamID: Int,
        categoryID: String?,
        position: Int,
        streamIcon: String?,
        name: String?,
        holder: ViewHolder,
        blockedOrNot: Boolean
    ) {
        val layout = LayoutInflater.from(context).inflate(R.layout.show_add_to_fav_popup, null)

        val newPopupWindow = PopupWindow(context)
        popupWindow = newPopupWindow
        newPopupWindow.contentView = layout
        popupWindow?.animationStyle = R.style.Animation
        popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The popup takes no touch input but is focusable, so D-pad keys reach its rows.
        // MATCH_PARENT on both sides makes it cover the whole window.
        popupWindow?.isTouchable = false
        popupWindow?.isFocusable = true

        val cl_watch_now = layout.findViewById<ConstraintLayout>(R.id.cl_watch_now)
        val cl_watch_trailer = layout.findViewById<ConstraintLayout>(R.id.cl_watch_trailer)
        val cl_add_to_fav = layout.findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
        val cl_view_details = layout.findViewById<ConstraintLayout>(R.id.cl_view_details)
        val shadowTop = layout.findViewById<View>(R.id.shadow_top)
        tv_add_to_fav = layout.findViewById(R.id.tv_add_to_fav)
        tv_view_details = layout.findViewById(R.id.tv_view_details)
        iv_add_to_fav = layout.findViewById(R.id.iv_add_to_fav)
        iv_view_details = layout.findViewById(R.id.iv_view_details)
        val iv_poster: ImageView = layout.findViewById(R.id.iv_poster)
        val tv_movie_name: TextView = layout.findViewById(R.id.tv_movie_name)
        val tv_movie_name_secondary: TextView = layout.findViewById(R.id.tv_movie_name_secondary)

        //set on Focus Change Listener
        val onFocusChangeAccountListenerPopup = OnFocusChangeAccountListenerPopup()
        // One listener is shared by all four rows and tells them apart by view id.
        cl_watch_now.onFocusChangeListener = onFocusChangeAccountListenerPopup
        cl_watch_trailer.onFocusChangeListener = onFocusChangeAccountListenerPopup
        cl_add_to_fav.onFocusChangeListener = onFocusChangeAccountListenerPopup
        cl_view_details.onFocusChangeListener = onFocusChangeAccountListenerPopup

        tv_movie_name.text =name
        // A locked poster shows the shadow and loads an empty string in place of the icon. An
        // unlocked poster needs streamIcon to be non-null, and this !! runs outside the try block.
        val iconToLoad = if (blockedOrNot) {
            shadowTop.visibility = View.VISIBLE
            ""
        }else{
            val icon = streamIcon!!
            shadowTop.visibility = View.GONE
            icon
        }
        //Load stream image
        try {
            Glide.with(context).asBitmap()
                .load(iconToLoad)
                .placeholder(R.drawable.bg_poster_loading_failed)
                .apply(RequestOptions().centerCrop())
                .listener(MoviePosterAdapterShowAddToFavPopupClosure(blockedOrNot, tv_movie_name_secondary))
                .into(iv_poster)
        } catch (e: Exception) {
        }

        //set button text according to favourite status
        lifecycleScope.launch(Dispatchers.Main) {
            // favList is filled on the IO dispatcher. Back on Main, a size above 0 means the
            // stream is already a favourite, so the label becomes "remove". Until this coroutine
            // resumes, addOrRemoveFavorite keeps whatever an earlier popup or refresh left in it.
            val favList = AtomicReference<ArrayList<FavouriteDBModel>?>(null)
            withContext(
                Dispatchers.IO,
                MoviePosterAdapterShowAddToFavPopupClosure2x1(favList, this@MoviePosterAdapter, streamID, categoryID)
            )
            val listCount = favList.get()?.size
            if (listCount!! > 0) {
                tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                addOrRemoveFavorite = "remove"
            } else {
                tv_add_to_fav?.text = context.getString(R.string.add_fav)
                addOrRemoveFavorite = "add"
            }
        }

        // Clears AppConst.moviesCalledFrom, then picks the remove or add coroutine based on the
        // flag. The popup is dismissed right after the launch, without waiting for that work to
        // finish.
        cl_add_to_fav.setOnClickListener {
            AppConst.moviesCalledFrom = ""
            val isRemove = addOrRemoveFavorite == "remove"
            val block: suspend CoroutineScope.() -> Unit = if (isRemove) {
                MoviePosterAdapterShowAddToFavPopupClosure3x1(
                    this@MoviePosterAdapter,
                    position,
                    categoryID,
                    streamID,
                    holder,
                    name
                )
            } else {
                MoviePosterAdapterShowAddToFavPopupClosure3x2(holder, this@MoviePosterAdapter, categoryID, streamID, name, position)
            }
            lifecycleScope.launch(Dispatchers.Main, block = block)
            popupWindow?.dismiss()
        }

        // For an unlocked poster, performClick reuses the card's click listener. The popup is not
        // dismissed on this path.
        cl_view_details.setOnClickListener {
            if (!blockedOrNot) {
                holder.rlOuter.performClick()
            } else {
                showPasswordDialog(position)
            }
        }


        // Removes the background and shows the popup centred, with zero x and y offsets.
        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.showAtLocation(layout, Gravity.CENTER, 0, 0)
    }

    private fun showPasswordDialog(position: Int) {

        // The context must be a DashboardTVActivity; any other context makes this cast throw.
        val activity = context as DashboardTVActivity
        val cdd = CustomDialogAskParentalPin(activity, position)
        cdd.show()
    }

    override fun getItemCount(): Int {
        // Throws if the adapter was created with a null list.
        return moviesList!!.size
    }

    /**
     * The four views used in every bind are non-null. The secondary title, favourite icon, shadow
     * and lock container are nullable, and bind reaches them with safe calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView
        var rlOuter: ConstraintLayout
        var cardView: CardView
        var tvMovieName: TextView
        var tvRating: TextView
        var tvMovieNameSecondary: TextView? = null

        var ivFavorite: ImageView? = null
        var shadowTop: View? = null
        var containerLock: LinearLayout? = null

        init {
            iv_playlist_icon = itemView.findViewById(R.id.iv_playlist_icon)
            rlOuter = itemView.findViewById(R.id.rl_outer)
            cardView = itemView.findViewById(R.id.cardView)
            tvMovieName = itemView.findViewById(R.id.tv_movie_name)
            tvRating = itemView.findViewById(R.id.tv_rating)
            tvMovieNameSecondary = itemView.findViewById(R.id.tv_movie_name_secondary)
            ivFavorite = itemView.findViewById(R.id.iv_add_to_fav)
            shadowTop = itemView.findViewById(R.id.shadow_top)
            containerLock = itemView.findViewById(R.id.container_lock)
        }
    }

    /**
     * When focused, the favourite and details rows turn their icon and text white and every row
     * scales to 1.15. When unfocused, they return to the theme colour and scale 1.0. The watch
     * rows only scale. It recolours through the adapter-level fields, so it affects the latest
     * popup's views.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {

        override fun onFocusChange(v: View, hasFocus: Boolean) {

            val scale: Float

            if (hasFocus) {
                //is focused
                if (v.id == R.id.cl_watch_now || v.id == R.id.cl_watch_trailer) {

                } else if (v.id == R.id.cl_add_to_fav) {
                    //change Text Color to White
                    iv_add_to_fav?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    // The icon is tinted with SRC_IN, which keeps the icon's shape and fills it
                    // with white.
                    tv_add_to_fav?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        )
                    )
                } else if (v.id == R.id.cl_view_details) {
                    //change Text Color to White
                    iv_view_details?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_view_details?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        )
                    )
                }
                scale = 1.15f
            } else {
                //change Text Color back to the theme color
                val colorPrimary =
                    Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                if (v.id == R.id.cl_watch_now || v.id == R.id.cl_watch_trailer) {

                } else if (v.id == R.id.cl_add_to_fav) {
                    // setColorFilter(int) uses SRC_ATOP by default, unlike the SRC_IN used when
                    // the row is focused.
                    iv_add_to_fav?.setColorFilter(colorPrimary)
                    tv_add_to_fav?.setTextColor(colorPrimary)
                } else if (v.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(colorPrimary)
                    tv_view_details?.setTextColor(colorPrimary)
                }
                scale = 1.0f
            }
            performScaleXAnimation(scale, v)
            performScaleYAnimation(scale, v)
        }

        /**
         * Both axes animate over 300 ms from the current value, so quickly switching focus simply
         * changes the animation target.
         */
        private fun performScaleXAnimation(toScale: Float, v: View) {
            val scaleXAnim = ObjectAnimator.ofFloat(v, "scaleX", toScale)
            scaleXAnim.duration = 300
            scaleXAnim.start()
        }

        private fun performScaleYAnimation(toScale: Float, v: View) {
            val scaleYAnim = ObjectAnimator.ofFloat(v, "scaleY", toScale)
            scaleYAnim.duration = 300
            scaleYAnim.start()
        }
    }

    /**
     * On focus, it cancels pending work on both shared handlers and reports the row and item to
     * the activity. It then schedules the lift and the colour change. On blur, it lowers the card
     * and stops the title marquee.
     */
    inner class OnFocusChangeAccountListener(
        itemView: ViewHolder,
        private val index: Int,
        private val positionItems: Int
    ) : View.OnFocusChangeListener {

        private val view: View = itemView.rlOuter
        private val tvMovieName: TextView = itemView.tvMovieName
        private val cardView: CardView = itemView.cardView
        private val iv_playlist_icon: ImageView = itemView.iv_playlist_icon

        // Animates the vertical translation of the item
        private fun performScaleYAnimation(toScale: Float) {
            // This animates translationY, not scale. The argument is an offset in pixels.
            val scaleYAnim = ObjectAnimator.ofFloat(view, "translationY", toScale)
            scaleYAnim.duration = 200
            scaleYAnim.start()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {

            try {
                // removeCallbacksAndMessages(null) clears everything pending on each handler. When
                // focus moves from card A to card B, A's lift and recolour are dropped before B
                // schedules its own.
                handler.removeCallbacksAndMessages(null)
            } catch (e: Exception) {
            }
            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (e: Exception) {
            }

            if (hasFocus) {
                // Stores the focused position globally and passes the row index to the activity,
                // which is the only context type it reports to.
                AppConst.CURRENT_ITEM_INDEX = positionItems
                if (context is DashboardTVActivity) {
                    (context as DashboardTVActivity).onReceiveRowIndex(index)
                }
                // After 300 ms, the card moves by poster_focus_translation and the poster is
                // captured from the drawing cache. Palette runs asynchronously, and its callback
                // waits another 1000 ms. The recolour therefore starts at least 1.3 s after focus
                // and then runs for 1 s.
                handlerGetBitmap.postDelayed({

                    performScaleYAnimation(
                        context.resources.getDimensionPixelSize(R.dimen.poster_focus_translation)
                            .toFloat()
                    )
                    iv_playlist_icon.isDrawingCacheEnabled = true
                    val drawnBitmap = iv_playlist_icon.drawingCache
                    try {
                        Palette.from(drawnBitmap).generate { palette ->
                            handler.postDelayed({

                                //Set Marquee for long Text
                                try {
                                    tvMovieName.isSelected = true
                                }catch (e:Exception){}

                                try {
                                    if (index != -2) {
                                        // The animation starts from the colour currently shown, or
                                        // from transparent if the background is not a
                                        // ColorDrawable. This avoids a jump. getDominantColor's
                                        // argument is the fallback used when there is no dominant
                                        // swatch.
                                        val currentColor = (posterBGColorPalleteView.background
                                                as? ColorDrawable)?.color ?: Color.TRANSPARENT
                                        ObjectAnimator.ofObject(
                                            posterBGColorPalleteView,
                                            "backgroundColor",
                                            ArgbEvaluator(),
                                            currentColor, palette?.getDominantColor(1)
                                        ).apply {
                                            duration =
                                                1000 /* milliseconds */
                                            start()
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            }, 1000)
                        }
                    } catch (e: Exception) {
                    }
                }, 300)

            } else {
                // 1.0f here means a translationY of one pixel.
                performScaleYAnimation(1.0f)

                //Set Marquee for long Text
                try {
                    tvMovieName.isSelected = false
                }catch (e:Exception){}
            }
        }
    }

    //custom dialogue
    inner class CustomDialogAskParentalPin(
        private val c: Activity,
        private val position: Int?
    ) : Dialog(c) {

        /**
         * The four single-digit fields are joined in order into the PIN. Their listeners receive
         * this dialog.
         */
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var btnSave: LinearLayout
        lateinit var btnCancel: LinearLayout

        private var tvSave: TextView? = null
        private var tvCancel: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_ask_parental_pin)
            et1 = findViewById(R.id.et1)
            et2 = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)

            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)

            tvSave = findViewById(R.id.tv_save)
            tvCancel = findViewById(R.id.tv_cancel)

            // Inside the dialog, this name refers to the dialog's own nested no-argument listener,
            // not the adapter's card listener.
            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            et1.setListener(MoviePosterAdapterCustomDialogAskParentalPinOnCreateClosure(this))
            et2.setListener(MoviePosterAdapterCustomDialogAskParentalPinOnCreateClosure2(this))
            et3.setListener(MoviePosterAdapterCustomDialogAskParentalPinOnCreateClosure3(this))
            et4.setListener(MoviePosterAdapterCustomDialogAskParentalPinOnCreateClosure4(this))

            // Focus starts on the first digit so D-pad input begins there.
            et1.requestFocus()


            // All four fields must be filled. For example, "1", "2", "3" and "4" become "1234".
            // This value is compared with the stored password for the logged-in user name, taken
            // from the list for the current user ID.
            btnSave.setOnClickListener {
                val sharedPref =
                    (c as DashboardTVActivity).sharedPrefs
                var chkPassword = ""
                val userName = sharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
                if (et1.text.toString().isNotEmpty() && et2.text.toString()
                        .isNotEmpty() && et3.text.toString()
                        .isNotEmpty() && et4.text.toString().isNotEmpty()
                ) {
                    val enteredPin: String = StringBuilder()
                        .append(et1.text)
                        .append(et2.text)
                        .append(et3.text)
                        .append(et4.text).toString()


                    val passwordList: ArrayList<PasswordDBModel> =
                        liveStreamDBHandler?.getAllPassword(Common.getUserID(c))!!
                    // Every entry is checked, so if several entries match the user name, the last
                    // one with a non-empty password wins. If none matches, chkPassword keeps its
                    // initial value.
                    for (i in passwordList.indices) {
                        if (passwordList[i].userDetail.equals(userName)) {
                            if (passwordList[i].userPassword?.isNotEmpty()!!) chkPassword =
                                passwordList[i].userPassword!!
                        }
                    }

                    if (enteredPin == chkPassword) {
                        // On a match, the info screen opens before the dialog closes. position
                        // must be non-null here.
                        proceedToMovieInfoActivity(position!!)
                        dismiss()
                    } else {
                        Common.showToast(c, "Incorrect Pin")
                    }
                } else {
                    Common.showToast(c, "Please fill all fields")
                }
            }

            btnCancel.setOnClickListener { dismiss() }
        }

        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            /**
             * Buttons are matched by their view tag, not by id. A view without the tag "btn_save"
             * or "btn_cancel" changes nothing. Any exception is ignored.
             */
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    val color: Int
                    if (hasFocus) {
                        if (v != null && v.tag == "btn_save") {
                            color = ResourcesCompat.getColor(context.resources, R.color.white, null)
                            tvSave?.setTextColor(color)
                        } else if (v != null && v.tag == "btn_cancel") {
                            color = ResourcesCompat.getColor(context.resources, R.color.white, null)
                            tvCancel?.setTextColor(color)
                        }
                    } else {
                        color = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                        if (v != null && v.tag == "btn_save") {
                            tvSave?.setTextColor(color)
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvCancel?.setTextColor(color)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Finds the first record whose streamId string equals the argument and redraws only that item.
     * If nothing matches or the list is empty, nothing happens. The comparison is exact, so "12"
     * and "012" are different.
     */
    fun notifyItemPosition(streamID: String) {
        if (moviesList != null && moviesList.isNotEmpty()) {
            for (position in moviesList.indices) {
                if (moviesList[position].streamId == streamID) {
                    notifyItemChanged(position)
                    break
                }
            }
        }
    }

    /**
     * For each ID, it redraws the first matching item, which costs IDs × items comparisons. A
     * duplicate ID redraws the same item twice. Unlike notifyItemPosition, this asserts that the
     * list is non-null.
     */
    fun notifyStreamIDs(streamIDList: ArrayList<String>) {
        for (id in streamIDList.indices) {
            for (position in moviesList!!.indices) {
                if (streamIDList[id] == moviesList[position].streamId) {
                    notifyItemChanged(position)
                    break
                }
            }
        }
    }


    /**
     * Refreshes the label only while a popup is showing, and the database query runs on the
     * calling thread. "movies", "movie" and "vod" are checked as "vod". Every other type,
     * including an empty selection, is checked as "series". Exceptions are ignored, so a null
     * handler leaves the label unchanged.
     */
    fun updateFavoriteStatusInPopUpWindow() {
        try {
            if (popupWindow != null && popupWindow?.isShowing!!) {
                if (selectedStreamType == "movies" || selectedStreamType == "movie" || selectedStreamType == "vod") {
                    val listCount = liveStreamDBHandler?.checkFavourite(
                        selectedStreamID,
                        selectedCategoryID,
                        "vod",
                        Common.getUserID(context)
                    )?.size

                    if (listCount!! > 0) {
                        tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                        addOrRemoveFavorite = "remove"
                    } else {
                        tv_add_to_fav?.text = context.getString(R.string.add_fav)
                        addOrRemoveFavorite = "add"
                    }
                } else {
                    val listCount = liveStreamDBHandler?.checkFavourite(
                        selectedStreamID,
                        selectedCategoryID,
                        "series",
                        Common.getUserID(context)
                    )?.size

                    if (listCount!! > 0) {
                        tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                        addOrRemoveFavorite = "remove"
                    } else {
                        tv_add_to_fav?.text = context.getString(R.string.add_fav)
                        addOrRemoveFavorite = "add"
                    }

                }
            }
        } catch (e: Exception) {
        }
    }
}
