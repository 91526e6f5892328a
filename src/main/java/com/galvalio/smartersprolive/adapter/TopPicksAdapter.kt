/*
 * Shows movie and series items as poster cards, marks items whose category is in the
 * adult-restricted list with a lock overlay, and opens the movie or series info screen on click. A
 * locked item asks for a four-digit parental PIN first. onBindViewHolder works out the locked
 * state for each item and attaches click, long-click and focus listeners. Focus changes post
 * delayed work on main-looper handlers: one asks the hosting DashboardTVActivity to load details,
 * and another tints a shared background view from the poster's palette. A long click opens a
 * full-screen popup whose favourite label is read from the database on an IO dispatcher. The last
 * chosen item is kept in adapter fields, so proceedToInfoActivity, the popup and
 * updateFavoriteStatusInPopUpWindow all act on the same selection.
 */
package com.galvalio.smartersprolive.adapter

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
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
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.MoviesInfoActivity
import com.galvalio.smartersprolive.activity.SeriesInfoActivity
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.model.AdultBlockContentModel
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.model.PasswordDBModel
import com.galvalio.smartersprolive.model.RecentMoviesInfoModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.MyCustomEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.request.RequestOptions
import androidx.core.content.res.ResourcesCompat
import androidx.palette.graphics.Palette
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds recentlyAddedList by reference. updateDataSet changes it in place, and every listener
 * indexes into it when the event fires, so a listener bound for position 5 reads whatever item is
 * at index 5 at that moment.
 */
class TopPicksAdapter(
    internal val context: Context,
    internal val recentlyAddedList: ArrayList<RecentMoviesInfoModel>,
    private val posterBGColorPalleteView: View?,
    private val rowIndex: Int,
    private val lifecycleScope: LifecycleCoroutineScope,
    internal val liveStreamDBHandler: LiveStreamDBHandler?,
    private val loginPreferencesSharedPref: SharedPreferences?

) : RecyclerView.Adapter<TopPicksAdapter.ViewHolder>() {

    /**
     * The popup most recently opened by showAddToFavPopup. It is replaced on each long press and
     * checked by updateFavoriteStatusInPopUpWindow.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Selection state written by the long-click handler and by proceedToInfoActivity; it stays -1
     * until an item is chosen. With selectedStreamType and selectedCategoryID it forms the key
     * passed to checkFavourite.
     */
    private var currentlySelectedStreamID = -1
    /**
     * Shared by every focus listener of this adapter. Refocusing the same position does not
     * request its details again, but moving to another position and back does.
     */
    private var lastTopPicksAdapterPosition = -1
    private var selectedStreamType = ""
    private var selectedCategoryID = ""
    private var currentlySelectedIndexPosition = -1
    /**
     * Views of the open popup, captured in showAddToFavPopup so the popup focus listener and the
     * favourite refresh can recolor or relabel them.
     */
    private var iv_add_to_fav: ImageView? = null
    private var iv_view_details: ImageView? = null
    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null
    /**
     * Holds "add" or "remove" once the favourite lookup finishes; the add-to-favourites click
     * picks its coroutine block from this value.
     */
    private var addOrRemoveFavorite = ""
    /**
     * All three handlers post to the main looper, so their delayed runnables touch views on the UI
     * thread. Each focus change clears every one of them.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val handlerGetBitmap: Handler = Handler(Looper.getMainLooper())
    private val handlerFetchMovieInfo: Handler = Handler(Looper.getMainLooper())

    /**
     * Looks up each view once, at creation. The non-null casts mean layout_top_picks_adapter must
     * contain tv_movie_rating, tv_movie_name_secondary and iv_add_to_fav, or construction fails.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var tvMovieName: TextView = itemView.findViewById(R.id.tv_movie_name)
        var tvMovieRating: TextView? = itemView.findViewById<View>(R.id.tv_movie_rating) as TextView
        var tvMovieNameSecondary: TextView? = itemView.findViewById<View>(R.id.tv_movie_name_secondary) as TextView
        var rl_shadow: ConstraintLayout? = null
        var ivAddToFav: ImageView? = itemView.findViewById<View>(R.id.iv_add_to_fav) as ImageView
        var shadowTop: View? = itemView.findViewById(R.id.shadow_top)
        var containerLock: LinearLayout? = itemView.findViewById(R.id.container_lock)

        var shadow_layout: View?
            get() = null
            set(shadow_layout) {}
    }

    /**
     * Inflates with attachToRoot false so that the RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_top_picks_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return recentlyAddedList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Kept in an AtomicReference so the lambdas created below and the Glide listener share one
        // mutable flag per binding.
        val isStreamBlocked = AtomicReference<Boolean?>(false)
        // With no restricted categories loaded, every item is shown unlocked. Hiding the overlays
        // here also resets views recycled from a locked item.
        if (AppConst.adultCategoryIDList.isEmpty()) {
            holder.shadowTop?.visibility = View.GONE
            holder.containerLock?.visibility = View.GONE
            isStreamBlocked.set(false)
        } else {
            // Adds one entry per category checked and stops at the first match, so the list
            // contains "block" only when a category matches. For example, with three restricted
            // IDs and a match at the second, the list ends as unblock, block.
            val blockedStreams = ArrayList<String>()
            for (i in 0 until AppConst.adultCategoryIDList.size) {
                if ((AppConst.adultCategoryIDList[i] as AdultBlockContentModel?)?.categoryID == recentlyAddedList[position].categoryID) {
                    blockedStreams.add("block")
                    break
                } else {
                    blockedStreams.add("unblock")
                }
            }
            if (blockedStreams.contains("block")) {
                holder.shadowTop?.visibility = View.VISIBLE
                holder.containerLock?.visibility = View.VISIBLE
                isStreamBlocked.set(true)
            } else {
                holder.shadowTop?.visibility = View.GONE
                holder.containerLock?.visibility = View.GONE
                isStreamBlocked.set(false)
            }
        }

        val posterImageURL = recentlyAddedList[position].cover
        holder.tvMovieName.text = recentlyAddedList[position].name
        holder.tvMovieNameSecondary?.text = recentlyAddedList[position].name
        val selectedStreamType = recentlyAddedList[position].type
        // Defaults to 0. If streamID is null, the !! throws inside the try and the ID stays 0;
        // otherwise Common.parseIntZero supplies the value.
        val selectedStreamID = AtomicReference<Int?>(0)
        try {
            selectedStreamID.set(Common.parseIntZero(recentlyAddedList[position].streamID!!))
        } catch (_: Exception) {
        }

        // A single-digit rating gets one decimal place: "7" becomes "7.0", while "7.5" is shown as
        // is. A rating of "0", an empty string or null hides the rating view.
        try {
            val rt: String? = recentlyAddedList[position].rating
            if (rt != null && !rt.equals("")) {
                when (rt) {
                    "0" -> holder.tvMovieRating?.visibility = View.GONE
                    else -> {
                        if (rt.length == 1) holder.tvMovieRating?.text = "$rt.0"
                        else holder.tvMovieRating?.text = rt
                        holder.tvMovieRating?.visibility = View.VISIBLE
                    }
                }
            } else holder.tvMovieRating?.visibility = View.GONE
        } catch (_: Exception) {}

        // Loads the cover as a bitmap into the poster with center cropping, passing the shared
        // lock flag and the holder to the listener. Any failure to start the load is swallowed, so
        // binding continues.
        try {
            Glide.with(context).asBitmap().load(posterImageURL)
                .placeholder(R.drawable.bg_poster_loading_failed)
                .apply(RequestOptions().centerCrop())
                .listener(
                    TopPicksAdapterOnBindViewHolderClosure(
                        isStreamBlocked,
                        holder
                    )
                )
                .into(holder.iv_playlist_icon)
        } catch (_: java.lang.Exception) {
        }
        // Launched on the main dispatcher inside lifecycleScope, so the block is cancelled
        // together with the owning lifecycle. It receives the holder, the type, this adapter, the
        // shared ID reference and the position.
        lifecycleScope.launch(
            Dispatchers.Main,
            block = TopPicksAdapterOnBindViewHolderClosure2(holder, selectedStreamType, this, selectedStreamID, position)
        )


        // Reads the lock flag at click time. A locked item prompts for the PIN; an unlocked one
        // opens its info screen directly.
        holder.rlOuter.setOnClickListener {
            if (!isStreamBlocked.get()!!) {
                proceedToInfoActivity(position, selectedStreamID.get()!!, selectedStreamType)
            } else {
                showPasswordDialog(position, selectedStreamID.get()!!, selectedStreamType)
            }
        }
        // The focus listener receives the lock state copied out of the reference at bind time,
        // together with the fixed row index -2.
        holder.rlOuter.onFocusChangeListener = OnFocusChangeAccountListener(
            holder,
            -2,
            position,
            selectedStreamType,
            isStreamBlocked.get()!!
        )

        // Stores the pressed item as the current selection before opening the popup, so a later
        // updateFavoriteStatusInPopUpWindow checks the same stream. Returning true consumes the
        // long press so that no click follows.
        holder.rlOuter.setOnLongClickListener {
            currentlySelectedStreamID = selectedStreamID.get()!!
            currentlySelectedIndexPosition = position
            this.selectedStreamType = selectedStreamType!!
            selectedCategoryID = recentlyAddedList[position].categoryID!!

            showAddToFavPopup(
                selectedStreamID.get()!!,
                recentlyAddedList[position].categoryID,
                position,
                recentlyAddedList[position].cover,
                recentlyAddedList[position].name,
                holder,
                recentlyAddedList[position],
                isStreamBlocked.get()!!
            )
            return@setOnLongClickListener true
        }

    }

    /**
     * Focus handler for one poster card. It copies the holder's views at construction and keeps
     * working on the views it was bound with.
     */
    inner class OnFocusChangeAccountListener(
        holder: ViewHolder,
        private val index: Int,
        private val positionItems: Int,
        private val type: String?,
        private val isStreamBlocked: Boolean
    ) :
        View.OnFocusChangeListener {

        private val view: View = holder.rlOuter
        private val tvMovieName: TextView = holder.tvMovieName
        private val cardView: CardView = holder.cardView
        private val iv_playlist_icon: ImageView = holder.iv_playlist_icon

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Clearing every pending callback first means that, when focus moves quickly across
            // cards, only the most recently focused card's delayed loads and tint survive.
            try {
                handler.removeCallbacksAndMessages(null)
            } catch (ignored: Exception) {
            }
            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (ignored: Exception) {
            }
            try {
                handlerFetchMovieInfo.removeCallbacksAndMessages(null)
            } catch (ignored: Exception) {
            }

            if (hasFocus) {
                tvMovieName.visibility = View.VISIBLE
                // Publishes the focused position through AppConst.CURRENT_ITEM_INDEX and reports
                // the row index to the dashboard.
                AppConst.CURRENT_ITEM_INDEX = positionItems
                if (context is DashboardTVActivity) (context as DashboardTVActivity).onReceiveRowIndex(
                    index
                )
                // Waits 300 ms before asking the dashboard for details. The types movies, movie
                // and vod go to the movie loader; any other type, null included, goes to the
                // series loader along with the backdrop path.
                if (lastTopPicksAdapterPosition != positionItems) {
                    lastTopPicksAdapterPosition = positionItems
                    handlerFetchMovieInfo.postDelayed(
                        {
                            try {
                                if (context is DashboardTVActivity) {
                                    if (type == "movies" || type == "movie" || type == "vod") {
                                        (context as DashboardTVActivity).loadTopPicksMovieInfo(
                                            index,
                                            recentlyAddedList[positionItems].name,
                                            recentlyAddedList[positionItems].streamID,
                                            isStreamBlocked
                                        )
                                    } else {
                                        (context as DashboardTVActivity).loadTopPicksSeriesInfo(
                                            index,
                                            recentlyAddedList[positionItems].name,
                                            recentlyAddedList[positionItems].streamID,
                                            recentlyAddedList[positionItems].backdropPath,
                                            isStreamBlocked
                                        )
                                    }
                                }
                            } catch (ignored: Exception) {
                            }
                        },
                        300
                    )
                }
                // After 300 ms, the card moves by poster_focus_translation pixels along
                // translationY. The poster's drawing cache is then read so Palette can extract its
                // colors asynchronously.
                handlerGetBitmap.postDelayed(
                    {
                        performScaleYAnimation(context.resources.getDimensionPixelSize(R.dimen.poster_focus_translation).toFloat())
                        iv_playlist_icon.setDrawingCacheEnabled(true)
                        val b = iv_playlist_icon.getDrawingCache()
                        try {
                            // The palette result is applied on the main handler a further 1000 ms
                            // later, and that step starts the title marquee through setSelected.
                            Palette.from(b).generate { p ->
                                handler.postDelayed(
                                    {
                                        try {
                                            tvMovieName.setSelected(true)
                                        } catch (ignored: Exception) {
                                        }

                                        try {
                                            // Only a row index other than -2 runs this step. It
                                            // animates posterBGColorPalleteView over one second
                                            // from its current solid color, or 0 if its background
                                            // is not a ColorDrawable, to the dark muted swatch,
                                            // with 1 passed as the fallback.
                                            if (index != -2) {
                                                @SuppressLint("ObjectAnimatorBinding") val colorFrom = (posterBGColorPalleteView?.background as? ColorDrawable)?.color ?: 0
                                                val colorTo = p?.getDarkMutedColor(1)
                                                @SuppressLint("ObjectAnimatorBinding") val colorAnimation = ObjectAnimator.ofObject(
                                                    posterBGColorPalleteView,
                                                    "backgroundColor",
                                                    ArgbEvaluator(),
                                                    colorFrom,
                                                    colorTo
                                                )
                                                colorAnimation.setDuration(1000)
                                                colorAnimation.start()
                                            }
                                        } catch (e: Exception) {
                                        }
                                    }, 1000
                                )
                            }
                        } catch (e: Exception) {
                            Log.e("honey", "onGenerated error: " + e.message)
                        }
                    }, 300
                )
            } else {
                // On losing focus, the card animates translationY to 1.0, and the title is hidden
                // with its marquee stopped.
                performScaleYAnimation(1.0f)
                try {
                    tvMovieName.visibility = View.INVISIBLE
                    tvMovieName.setSelected(false)
                } catch (ignored: java.lang.Exception) {
                }
            }
        }

        private fun performScaleXAnimation(index: Float) {
            val animationX: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", index)
            animationX.setDuration(200)
            animationX.start()
        }

        /**
         * Animates translationY, not scale, to the given pixel value over 200 ms.
         */
        private fun performScaleYAnimation(index: Float) {
            val animationY: ObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", index)
            animationY.setDuration(200)
            animationY.start()
        }

        private fun performAlphaAnimation(index: Boolean) {
            if (index) {
                val from: Float = if (index) 0.6f else 0.5f
                val animationAlpha: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", from)
                animationAlpha.setDuration(200)
                animationAlpha.start()
            }
        }

        private fun performScaleXAnimationShadow(index: Float) {
        }

        private fun performScaleYAnimationShadow(index: Float) {
        }
    }

    /**
     * Requires context to be a DashboardTVActivity, because the cast fails otherwise.
     */
    private fun showPasswordDialog(position: Int, streamID: Int, type: String?) {
        val customDialog = context as DashboardTVActivity
        CustomDialogAskParentalPin(customDialog, position, streamID, type).show()
    }

    /**
     * A dialog with four PIN boxes. A correct PIN continues into proceedToInfoActivity with the
     * position, stream ID and type the dialog was built with.
     */
    inner class CustomDialogAskParentalPin(
        private val c: Activity,
        private val position: Int?,
        private val streamID: Int,
        private val type: String?
    ) : Dialog(c) {

        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var btnSave: LinearLayout
        lateinit var btnCancel: LinearLayout
        private var tvSave: TextView? = null
        private var tvCancel: TextView? = null

        public override fun onCreate(savedInstanceState: Bundle?) {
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
            // Both buttons share one listener type, which recolors their labels according to the
            // view's tag.
            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()
            et1.setListener(TopPicksAdapterCustomDialogAskParentalPinOnCreateClosure(this))
            et2.setListener(TopPicksAdapterCustomDialogAskParentalPinOnCreateClosure2(this))
            et3.setListener(TopPicksAdapterCustomDialogAskParentalPinOnCreateClosure3(this))
            et4.setListener(TopPicksAdapterCustomDialogAskParentalPinOnCreateClosure4(this))
            // Focus starts in the first box so the PIN can be typed straight away.
            et1.requestFocus()
            btnSave.setOnClickListener {
                var pinFromDatabase: String
                // The stored PIN is matched against the username saved in the activity's shared
                // preferences under LOGIN_PREF_USERNAME.
                val loginWith: String = (c as DashboardTVActivity).sharedPrefs?.getString(
                    AppConst.LOGIN_PREF_USERNAME,
                    ""
                )!!

                // All four boxes must be filled; otherwise a toast asks for every field.
                if (et1.getText().toString().isNotEmpty() && et2.getText().toString()
                        .isNotEmpty() && et3.getText().toString().isNotEmpty()
                    && et4.getText().toString().isNotEmpty()
                ) {
                    // Joins the boxes in order, so 1, 2, 3 and 4 give "1234".
                    val pin = "" + et1.getText().toString() + et2.getText()
                        .toString() + et3.getText().toString() + et4.getText().toString()
                    pinFromDatabase = ""
                    // Scans every password row for the current user ID. Each row whose userDetail
                    // equals the login name and whose password is not empty overwrites
                    // pinFromDatabase, so the last such row wins.
                    val dbHandlers: java.util.ArrayList<PasswordDBModel>? =
                        liveStreamDBHandler?.getAllPassword(Common.getUserID(c))
                    for (k in 0 until dbHandlers!!.size) {
                        if (dbHandlers[k].userDetail.equals(loginWith)) {
                            if (dbHandlers[k].userPassword?.length!! > 0) {
                                pinFromDatabase = dbHandlers[k].userPassword!!
                            }
                        }
                    }
                    // The dialog is dismissed only after the info screen has been started; a wrong
                    // PIN leaves it open for another try.
                    if (pin == pinFromDatabase) {
                        proceedToInfoActivity(position!!, streamID, type)
                        this@CustomDialogAskParentalPin.dismiss()
                    } else {
                        Common.showToast(c, "Incorrect Pin")
                    }
                } else {
                    Common.showToast(c, "Please fill all fields")
                }
            }
            btnCancel.setOnClickListener { dismiss() }
        }

        /**
         * Focused button text turns white, and unfocused text uses the theme's blackAndWhiteText
         * color. The button is identified by its tag, btn_save or btn_cancel.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                var color: Int
                try {
                    if (hasFocus) {
                        color = ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        )
                        if (v != null && (v.tag == "btn_save")) tvSave?.setTextColor(color)
                        else if (v != null && (v.tag == "btn_cancel")) tvCancel?.setTextColor(color)
                    } else {
                        color = Common.getColorAccordingToTheme(
                            context,
                            R.attr.blackAndWhiteText
                        )
                        if (v != null && (v.tag == "btn_save")) tvSave?.setTextColor(color)
                        else if (v != null && (v.tag == "btn_cancel")) tvCancel?.setTextColor(color)
                    }

                } catch (ignored: Exception) { }
            }
        }
    }

    /**
     * Focus handler for the long-press popup. Focused actions grow to 1.15 times their size and
     * unfocused ones return to 1. The favourite and details actions also switch their icon tint
     * and label between white and the theme text color, using adapter fields that belong to the
     * popup opened last.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, b: Boolean) {
            if (b) {
                if (view.id == R.id.cl_watch_now || view.id == R.id.cl_watch_trailer) {
                    performScaleXAnimation(1.15f, view)
                    performScaleYAnimation(1.15f, view)
                } else if (view.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav?.setColorFilter(
                        ResourcesCompat.getColor(context.resources, R.color.white, null),
                        PorterDuff.Mode.SRC_IN
                    )
                    tv_add_to_fav?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                    performScaleXAnimation(1.15f, view)
                    performScaleYAnimation(1.15f, view)
                } else if (view.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(
                        ResourcesCompat.getColor(context.resources, R.color.white, null),
                        PorterDuff.Mode.SRC_IN
                    )
                    tv_view_details?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        )
                    )
                    performScaleXAnimation(1.15f, view)
                    performScaleYAnimation(1.15f, view)
                }
            } else {
                val color = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                if (view.id == R.id.cl_watch_now || view.id == R.id.cl_watch_trailer) {
                    performScaleXAnimation(1f, view)
                    performScaleYAnimation(1f, view)
                } else if (view.id == R.id.cl_add_to_fav) {
                    // The unfocused tint uses setColorFilter(int), whose mode is SRC_ATOP, while
                    // the focused tint uses SRC_IN.
                    iv_add_to_fav?.setColorFilter(color)
                    tv_add_to_fav?.setTextColor(color)
                    performScaleXAnimation(1f, view)
                    performScaleYAnimation(1f, view)
                } else if (view.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(color)
                    tv_view_details?.setTextColor(color)
                    performScaleXAnimation(1f, view)
                    performScaleYAnimation(1f, view)
                }
            }
        }

        /**
         * These 300 ms scale animations act on the view passed in and are separate from the card's
         * 200 ms animations.
         */
        private fun performScaleXAnimation(index: Float, view: View) {
            val animationX: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", index)
            animationX.setDuration(300)
            animationX.start()
        }

        private fun performScaleYAnimation(index: Float, view: View) {
            val animationX: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", index)
            animationX.setDuration(300)
            animationX.start()
        }
    }

    /**
     * Stores the selection, then routes by type: vod, movies and movie open the movie screen, and
     * every other type opens the series screen. Both the type and the item's categoryID must be
     * non-null.
     */
    private fun proceedToInfoActivity(
        index: Int,
        selectedStreamID: Int,
        selectedStreamType: String?
    ) {
        this.currentlySelectedStreamID = selectedStreamID
        this.currentlySelectedIndexPosition = index
        this.selectedStreamType = selectedStreamType!!
        selectedCategoryID = recentlyAddedList[currentlySelectedIndexPosition].categoryID!!

        when(selectedStreamType){
            "vod", "movies", "movie" -> {
                openMovieDetailsScreen(currentlySelectedIndexPosition)
            }else ->{
                openSeriesDetailsScreen(currentlySelectedIndexPosition)
            }
        }
    }

    /**
     * Builds a full-screen popup for the pressed item with watch, favourite and details actions.
     * Setting isTouchable to false stops touch events reaching the popup, while isFocusable lets
     * key navigation move through its actions.
     */
    private fun showAddToFavPopup(selectedStreamID: Int, selectedCategoryID: String?, index: Int, posterUrl: String?, name: String?, holder: ViewHolder, item: RecentMoviesInfoModel, isStreamBlocked: Boolean) {
        //getting my layout in a view
        val customView: View = LayoutInflater.from(context).inflate(R.layout.show_add_to_fav_popup, null)
        //creating the popup
        popupWindow = PopupWindow(context)
        popupWindow?.setContentView(customView)
        popupWindow?.setAnimationStyle(R.style.Animation)
        popupWindow?.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow?.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow?.isTouchable = false
        popupWindow?.isFocusable = true
        //get id from layouts
        val clWatchNow = customView.findViewById<ConstraintLayout>(R.id.cl_watch_now)
        val clAddToFav = customView.findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
        val clViewDetails = customView.findViewById<ConstraintLayout>(R.id.cl_view_details)
        val shadowTop = customView.findViewById<View>(R.id.shadow_top)
        tv_add_to_fav = customView.findViewById(R.id.tv_add_to_fav)
        tv_view_details = customView.findViewById(R.id.tv_view_details)
        iv_add_to_fav = customView.findViewById(R.id.iv_add_to_fav)
        iv_view_details = customView.findViewById(R.id.iv_view_details)
        val ivPoster: ImageView = customView.findViewById(R.id.iv_poster)
        val movieName: TextView = customView.findViewById(R.id.tv_movie_name)
        val movieNameSecondary: TextView = customView.findViewById(R.id.tv_movie_name_secondary)

        // One listener instance handles focus for all three actions.
        val popupFocusListener = OnFocusChangeAccountListenerPopup()
        clWatchNow.onFocusChangeListener = popupFocusListener
        clAddToFav.onFocusChangeListener = popupFocusListener
        clViewDetails.onFocusChangeListener = popupFocusListener
        movieName.text = name
        // Load Poster
        var url = ""
        // A locked item keeps the shadow overlay and never passes its cover URL to Glide.
        if (isStreamBlocked) {
            shadowTop.visibility = View.VISIBLE
        } else {
            url = posterUrl!!
            shadowTop.visibility = View.GONE
        }
        // The listener receives the lock flag and the secondary title view.
        try {
            Glide.with(context).asBitmap().load(url).placeholder(R.drawable.bg_poster_loading_failed)
                .apply(RequestOptions().centerCrop()).listener(TopPicksAdapterShowAddToFavPopupClosure(isStreamBlocked, movieNameSecondary)).into(ivPoster)
        } catch (_: java.lang.Exception) {
        }
        // Load the favourite list off the main thread
        lifecycleScope.launch(Dispatchers.Main) {
            // The block run on Dispatchers.IO is given this reference, the item and the selection.
            // The size read after withContext returns expects the reference to hold a list.
            val favouriteDbModelArrayList = AtomicReference<ArrayList<FavouriteDBModel>?>()
            withContext(
                Dispatchers.IO,
                TopPicksAdapterShowAddToFavPopupClosure2x1(item, favouriteDbModelArrayList, this@TopPicksAdapter, selectedStreamID, index)
            )

            val size: Int = favouriteDbModelArrayList.get()?.size!!
            // Any matching favourite row switches the action to remove; zero rows switch it to
            // add.
            if (size > 0) {
                tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                addOrRemoveFavorite = "remove"
            } else {
                tv_add_to_fav?.text = context.getString(R.string.add_fav)
                addOrRemoveFavorite = "add"
            }
        }
        // Reads addOrRemoveFavorite at click time. The field is shared by all popups and is
        // written by the lookup above.
        clAddToFav.setOnClickListener {
            // Movie types record top_picks in AppConst.moviesCalledFrom; every other type records
            // it in seriesCalledFrom.
            if (item.type == "movies" || item.type == "movie" || item.type == "vod") {
                AppConst.moviesCalledFrom = "top_picks"
                val removeFromFavAlert = addOrRemoveFavorite == "remove"

                    // launch returns at once, so the popup is dismissed below while the chosen
                    // block may still be running.
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = if (removeFromFavAlert) {
                            TopPicksAdapterShowAddToFavPopupClosure3x1(holder, this@TopPicksAdapter, selectedCategoryID, selectedStreamID, index, name)
                        } else {
                            TopPicksAdapterShowAddToFavPopupClosure3x2(holder, this@TopPicksAdapter, selectedCategoryID, selectedStreamID, name, index)
                        }
                    )

            } else {
                AppConst.seriesCalledFrom = "top_picks"
                val removeFromFavAlert = addOrRemoveFavorite == "remove"

                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = if (removeFromFavAlert) {
                            TopPicksAdapterShowAddToFavPopupClosure3x3(holder, this@TopPicksAdapter, selectedCategoryID, selectedStreamID, index, name)
                        } else {
                            TopPicksAdapterShowAddToFavPopupClosure3x4(holder, this@TopPicksAdapter, selectedCategoryID, selectedStreamID, name, index)
                        }
                    )
                }
            popupWindow?.dismiss()
        }
        // An unlocked item reuses the card's own click path, and a locked one asks for the PIN
        // first. The popup stays open in both cases.
        clViewDetails.setOnClickListener {
            if (!isStreamBlocked) {
                holder.rlOuter.performClick() } else {
                showPasswordDialog(index, selectedStreamID, item.type)
            }
        }

        //show the popup
        popupWindow?.setBackgroundDrawable(null)
        // Shows the popup centered on the current window, with no background drawable set just
        // before.
        popupWindow?.showAtLocation(customView, Gravity.CENTER, 0, 0)
    }

    /**
     * Refreshes the favourite label while the popup is showing, using the stored selection. The
     * database type is vod for movie types and series for everything else. Without a database
     * handler, the !! on the result ends in the catch, so the label stays unchanged.
     */
    fun updateFavoriteStatusInPopUpWindow() {
        try {
            if (popupWindow != null) {
                if(popupWindow!!.isShowing) {
                    //check if stream exists in favourite table
                    if (selectedStreamType == "movies" || selectedStreamType == "movie" || selectedStreamType == "vod") {
                        val vodFavData = liveStreamDBHandler?.checkFavourite(
                            currentlySelectedStreamID, selectedCategoryID, "vod", Common.getUserID(
                                context
                            )
                        )
                        if (vodFavData?.size!! > 0) {
                            tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                            addOrRemoveFavorite = "remove"
                        } else {
                            tv_add_to_fav?.text = context.getString(R.string.add_fav)
                            addOrRemoveFavorite = "add"
                        }
                    } else {
                        val vodFavData = liveStreamDBHandler?.checkFavourite(
                            currentlySelectedStreamID, selectedCategoryID, "series", Common.getUserID(
                                context
                            )
                        )
                        if (vodFavData?.size!! > 0) {
                            tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                            addOrRemoveFavorite = "remove"
                        } else {
                            tv_add_to_fav?.text = context.getString(R.string.add_fav)
                            addOrRemoveFavorite = "add"
                        }
                    }
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Returns the app's first install time in milliseconds since the epoch, or 0 when the package
     * lookup fails.
     */
    fun cit(context: Context): Long {
        try {
            val manager = context.packageManager
            val info = getPackageInfoCompat(manager, context.packageName, 0)
            return info.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return 0L
        }
    }

    /**
     * Parses both strings with the given format and returns the whole days from cit to bcit,
     * truncated toward zero. For example, 172,800,000 ms apart gives 2, 129,600,000 ms gives 1,
     * and bcit earlier than cit gives a negative count. Null strings, parse failures and null
     * results all return 0.
     */
    fun df(format: SimpleDateFormat, cit: String?, bcit: String?): Long {
        var days = 0L
        try {
            days = TimeUnit.DAYS.convert(
                format.parse(bcit!!)?.time!! - format.parse(cit!!)?.time!!,
                TimeUnit.MILLISECONDS
            )
        } catch (ignored: Exception) {
        }
        return days
    }

    /**
     * From API 33 (TIRAMISU) upward, uses the PackageInfoFlags overload; below that, the
     * deprecated int overload. NameNotFoundException propagates to the caller.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfoCompat(manager: PackageManager, packageName: String, flags: Int = 0): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            manager.getPackageInfo(packageName, flags)
        }
    }

    /**
     * Refreshes only the first position whose streamID matches; an ID with no match changes
     * nothing.
     */
    fun notifyItem(streamID: String) {
        if (!recentlyAddedList.isEmpty()) {
            for (i in 0 until recentlyAddedList.size) {
                if (recentlyAddedList[i].streamID == streamID) {
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * For each ID, refreshes the first matching position, so an ID repeated in the argument
     * refreshes the same item again. The cost is the product of the two list sizes.
     */
    fun notifyStreamIDs(streamIDList: ArrayList<String>) {
        if (!recentlyAddedList.isEmpty()) {
            for (i in 0 until streamIDList.size) {
                for (j in 0 until recentlyAddedList.size) {
                    if (streamIDList[i] == recentlyAddedList[j].streamID) {
                        notifyItemChanged(j)
                        break
                    }
                }
            }
        }
    }

    /**
     * Packs the item into a single LiveStreamsDBModel placed in Common.vodList. It also records
     * the category, origin and index in AppConst before starting MoviesInfoActivity.
     */
    fun openMovieDetailsScreen(index: Int) {
        val m = LiveStreamsDBModel()
        m.name = recentlyAddedList[index].name
        m.streamIcon = recentlyAddedList[index].cover
        m.streamId = recentlyAddedList[index].streamID
        m.streamType = recentlyAddedList[index].type
        m.contaiinerExtension = recentlyAddedList[index].containerExtension
        m.categoryId = recentlyAddedList[index].categoryID
        m.num = recentlyAddedList[index].num.toString()
        m.url = recentlyAddedList[index].url
        // A null or non-numeric duration falls back to 0.
        try {
            m.movieDuraton = recentlyAddedList[index].duration!!.toLong()
        } catch (ignored: Exception) {
            m.movieDuraton = 0
        }
        m.ratingFromTen = recentlyAddedList[index].rating
        val list = ArrayList<LiveStreamsDBModel>()
        list.add(m)
        Common.vodList = list

        AppConst.moviesCategoryIDToNotify = recentlyAddedList[index].categoryID!!
        AppConst.moviesFragmentResumedFrom = "Top_Picks_Adapter"
        AppConst.moviesClickedIndex = index
        // Numbers are sent as strings: num, and the index as indexPosition.
        val intent = Intent(context, MoviesInfoActivity::class.java).putExtra("from_favorites", "false")
            .putExtra("cover", recentlyAddedList[index].cover)
            .putExtra("title", recentlyAddedList[index].name)
            .putExtra("streamID", recentlyAddedList[index].streamID)
            .putExtra("streamType", recentlyAddedList[index].type)
            .putExtra("containerExtension", recentlyAddedList[index].containerExtension)
            .putExtra("categoryID", recentlyAddedList[index].categoryID)
            .putExtra("num", recentlyAddedList[index].num.toString())
            .putExtra("url", recentlyAddedList[index].url)
            .putExtra("indexPosition", index.toString())
            .putExtra("movieRating", recentlyAddedList[index].rating)
        context.startActivity(intent)
    }

    /**
     * Records the category, origin tag and index in AppConst, then starts SeriesInfoActivity with
     * the item's fields as extras. The item's categoryID must be non-null.
     */
    fun openSeriesDetailsScreen(index: Int) {
        AppConst.seriesCategoryIDToNotify = recentlyAddedList[index].categoryID!!
        AppConst.seriesFragmentResumedFrom = "Top_Picks_Adapter"
        AppConst.seriesClickedIndex = index
        val intent =
            Intent(context, SeriesInfoActivity::class.java).putExtra("num", recentlyAddedList[index].num.toString())
                .putExtra("name", recentlyAddedList[index].name)
                .putExtra("streamType", recentlyAddedList[index].type)
                .putExtra("seriesID", recentlyAddedList[index].streamID.toString())
                .putExtra("cover", recentlyAddedList[index].cover)
                .putExtra("plot", recentlyAddedList[index].description)
                .putExtra("cast", recentlyAddedList[index].cast)
                .putExtra("director", recentlyAddedList[index].director)
                .putExtra("genre", recentlyAddedList[index].genre)
                .putExtra("releaseDate", recentlyAddedList[index].releaseDate)
                .putExtra("lastModified", recentlyAddedList[index].lastModified)
                .putExtra("rating", recentlyAddedList[index].rating)
                .putExtra("categoryID", recentlyAddedList[index].categoryID)
                .putExtra("youtubeTrailer", recentlyAddedList[index].youtubeTrailer)
                .putExtra("backdrop", recentlyAddedList[index].backdropPath)
                .putExtra("position", recentlyAddedList[index].toString())
        context.startActivity(intent)
    }

    /**
     * The list is cleared before copying, so the argument must be a different list from
     * recentlyAddedList. notifyDataSetChanged then rebinds every visible card.
     */
    fun updateDataSet(list: ArrayList<RecentMoviesInfoModel>) {
        recentlyAddedList.clear()
        recentlyAddedList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Always returns 0.
     */
    fun ux(): Int {
        return 0
    }
}
