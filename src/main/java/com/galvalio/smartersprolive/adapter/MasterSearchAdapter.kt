/*
 * Shows search results (live channels, movies and series) as poster cards in a RecyclerView, and
 * routes each card's clicks, long clicks and focus changes to the matching screen or popup.
 * Binding marks a card as locked when its categoryID appears in AppConst.adultCategoryIDList,
 * loads the cover with Glide, and launches a coroutine on lifecycleScope that loads favourite
 * state. A click on a card opens a player or info activity; on a locked card it first opens a
 * four-digit PIN dialog, which calls proceedToInfoActivity only when the PIN matches. A long click
 * opens a full-screen popup that reads the favourite state on Dispatchers.IO, writes it to the
 * shared addOrRemoveFavorite field, and uses it to choose between add and remove. The
 * selectedStreamType, selectedCategoryID and selectedStreamID fields are filled on click or long
 * click, so updateFavoriteStatusInPopUpWindow can later re-query the item behind the open popup.
 */
package com.galvalio.smartersprolive.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PorterDuff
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
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.APPInPurchaseActivity
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.activity.LiveTVChannelPlayerActivityIJK
import com.galvalio.smartersprolive.activity.MoviesInfoActivity
import com.galvalio.smartersprolive.activity.SeriesInfoActivity
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.model.PasswordDBModel
import com.galvalio.smartersprolive.model.SearchMoviesSeriesModelClass
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.MyCustomEditText

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.atomic.AtomicReference

/**
 * getItemCount and most bind steps dereference searchList with !!, so it must be non-null whenever
 * the RecyclerView lays out items. The context is also cast to DashboardTVActivity for PIN dialogs
 * and for some live-channel checks.
 */
class MasterSearchAdapter(
    internal val context: Context,
    internal val searchList: ArrayList<SearchMoviesSeriesModelClass>?,
    private val lifecycleScope: LifecycleCoroutineScope,
    internal val liveStreamDBHandler: LiveStreamDBHandler?
) : RecyclerView.Adapter<MasterSearchAdapter.ViewHolder>() {

    /**
     * Holds the most recent long-click popup. showAddToFavPopup replaces it, the add-to-fav click
     * dismisses it, and updateFavoriteStatusInPopUpWindow uses it to check whether a popup is
     * showing.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Holds the EPG popup that showFullEPGDialog creates; it is replaced on each call.
     */
    private var popupWindowEPG: PopupWindow? = null
    /**
     * Posts the delayed marquee start. The handler is shared by every card's focus listener, so
     * clearing it in one card cancels a pending marquee for any other card.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posts the 300 ms card lift after focus. It is also shared across cards and cleared on every
     * focus change, so moving focus away within 300 ms cancels the lift of the card just left.
     */
    private val handlerGetBitmap = Handler(Looper.getMainLooper())
    /**
     * This field and the next three point at views inside the currently open popup.
     * showAddToFavPopup assigns them, and they are fields so that
     * OnFocusChangeAccountListenerPopup can recolour them.
     */
    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null
    private var iv_add_to_fav: ImageView? = null
    private var iv_view_details: ImageView? = null
    /**
     * Type of the item last clicked or long-clicked. updateFavoriteStatusInPopUpWindow uses it to
     * choose the "vod" or "series" favourite lookup.
     */
    private var selectedStreamType = ""
    /**
     * Category of the last clicked or long-clicked item, passed to the favourite re-check.
     */
    private var selectedCategoryID = ""
    /**
     * Numeric stream ID of the last clicked or long-clicked item. It stays 0 until the first click
     * and keeps its old value if parsing throws.
     */
    private var selectedStreamID = 0
    /**
     * Holds "add" or "remove" once a favourite lookup finishes, and decides what the popup's
     * add-to-fav click does. Only "remove" is tested for, so any other value, including the
     * initial empty value, takes the add path.
     */
    private var addOrRemoveFavorite = ""

    /**
     * Focus listener for one poster card. On gaining focus it records the index, lifts the card
     * after 300 ms, and starts the title marquee 1000 ms after that (1.3 s after focus). On losing
     * focus it moves the card back and stops the marquee.
     */
    inner class OnFocusChangeAccountListener(
        viewHolder: ViewHolder,
        itemIndex: Int?,
        streamType: String?
    ) :
        View.OnFocusChangeListener {
        /**
         * Nullable, but gaining focus dereferences it with !!. onBindViewHolder always passes the
         * bound position.
         */
        private val itemIndex: Int? = itemIndex
        private val view: View
        private val streamType: String?
        private val tvMovieName: TextView
        private val cardView: CardView
        private val iv_playlist_icon: ImageView

        init {
            // rlOuter is the view that the translation animations move.
            view = viewHolder.rlOuter
            tvMovieName = viewHolder.tvMovieName
            cardView = viewHolder.cardView
            iv_playlist_icon = viewHolder.iv_playlist_icon
            this.streamType = streamType
        }

        /**
         * Animates translationY, not scale, of rlOuter to the given pixel offset over 200 ms. With
         * a single target value, ObjectAnimator starts from the view's current translation.
         */
        private fun performScaleYAnimation(scaleY: Float) {
            val animator = ObjectAnimator.ofFloat(
                view,
                "translationY", scaleY
            )
            animator.duration = 200 // Set the duration of the animation in milliseconds
            animator.start()
        }

        /**
         * Makes textView visible, then plays a translationY move and an alpha fade from 0 to 1 on
         * rlOuter at the same time.
         */
        private fun performScaleYAnimationAndAlpha(scaleY: Float, textView: TextView, shouldShow: Boolean) {
            val animatorScaleY = ObjectAnimator.ofFloat(view, "translationY", scaleY)
            val animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f) // Change alpha from 0 to 1

            // Set visibility of the textView
            textView.visibility = View.VISIBLE

            // Combine both animations into a single animation set
            val animatorSet = AnimatorSet()
            // playTogether starts both animators at once. The 200 ms duration set on the
            // AnimatorSet applies to both children.
            animatorSet.playTogether(animatorScaleY, animatorAlpha)
            animatorSet.duration = 200
            animatorSet.start()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, focus: Boolean) {
            // Cancels any marquee start still pending from an earlier focus change, so a card that
            // has just lost focus does not begin scrolling its title.
            try {
                handler.removeCallbacksAndMessages(null)
            } catch (_: Exception) {
            }
            try {
                // Cancels any pending lift. Without this, a card the user passed over quickly
                // could rise after focus has left it.
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (_: Exception) {
            }
            if (focus) {
                // Publishes the focused index through AppConst for code outside this adapter.
                AppConst.CURRENT_ITEM_INDEX = itemIndex!!
                // The lift waits 300 ms, so fast D-pad scrolling lifts only the card where focus
                // settles. The lift offset comes from the poster_focus_translation dimension.
                handlerGetBitmap.postDelayed({
                    performScaleYAnimation(
                        context.resources.getDimensionPixelSize(R.dimen.poster_focus_translation).toFloat()
                    )

                    // Start the new marquee after a 1-second delay
                    try {
                        // Starts the marquee timer only after the lift has run.
                        handler.postDelayed({
                            try {
                                // Selecting the TextView lets it scroll, provided the layout gives
                                // it marquee ellipsizing.
                                tvMovieName.isSelected = true
                            } catch (_: Exception) {
                            }
                        }, 1000)
                    } catch (_: Exception) {
                    }
                }, 300)
            } else {
                // Moves the card back to a translationY of 1 pixel, next to its resting position.
                // Any lift that was still pending has already been cancelled at the top of this
                // method.
                performScaleYAnimation(1f)
                // Clear previous marquee to stop and reset it
                try {
                    // Deselecting stops the marquee and resets the title text to its start.
                    tvMovieName.isSelected = false
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * A single shared instance serves all four popup buttons. Each button scales to 1.15 on focus
     * and back to 1.0 on loss. The add-to-fav and view-details buttons also turn their icon and
     * text white on focus and back to the theme's blackAndWhiteText colour on loss.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
        private fun performScaleXAnimation(scaleX: Float, viewToScale: View) {
            val animator = ObjectAnimator.ofFloat(
                viewToScale, "scaleX", scaleX
            )
            animator.duration = 300 // Set the duration of the animation in milliseconds
            animator.start()
        }

        private fun performScaleYAnimation(scaleY: Float, viewToScale: View) {
            val animator = ObjectAnimator.ofFloat(
                viewToScale, "scaleY", scaleY
            )
            animator.duration = 300 // Set the duration of the animation in milliseconds
            animator.start()
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // The default of 1.0 makes an unfocused button scale back to its normal size.
            var scale = 1.0f
            if (hasFocus) {
                // Watch-now and watch-trailer only scale; their colours are never changed here.
                if (v.id == R.id.cl_watch_now || v.id == R.id.cl_watch_trailer) {
                } else if (v.id == R.id.cl_add_to_fav) {
                    // SRC_IN tints the whole icon white, whatever its original colours.
                    iv_add_to_fav?.setColorFilter(
                        ResourcesCompat.getColor(context.resources, R.color.white, null),
                        PorterDuff.Mode.SRC_IN
                    )
                    if (tv_add_to_fav != null) {
                        tv_add_to_fav!!.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    }
                } else if (v.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(
                        ResourcesCompat.getColor(context.resources, R.color.white, null),
                        PorterDuff.Mode.SRC_IN
                    )
                    if (tv_view_details != null) {
                        tv_view_details!!.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    }
                }
                // Every focused popup button, whatever its id, grows to 115 %.
                scale = 1.15f
            } else {
                // Reads the colour from the current theme attribute so unfocused buttons match the
                // theme.
                val themeColor = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                if (v.id == R.id.cl_watch_now || v.id == R.id.cl_watch_trailer) {
                } else if (v.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav?.setColorFilter(themeColor)
                    tv_add_to_fav?.setTextColor(themeColor)
                } else if (v.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(themeColor)
                    tv_view_details?.setTextColor(themeColor)
                }
            }
            // X and Y run as two separate 300 ms animators started back to back, so they scale
            // together.
            performScaleXAnimation(scale, v)
            performScaleYAnimation(scale, v)
        }
    }

    /**
     * Every item, whatever its view type, is inflated from poster_sub without attaching it to the
     * parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.poster_sub, parent, false)
        return ViewHolder(view)
    }

    /**
     * Binds one result: applies the adult lock, title, rating and poster, launches a
     * favourite-state coroutine chosen by type, and attaches the click, long-click and focus
     * listeners. Those listeners capture this position.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A single holder object shared by the Glide listeners, the click lambda and the
        // long-click lambda. All of them read the lock decision made below, and the click lambdas
        // read it at click time.
        val isStreamBlocked = AtomicReference<Boolean?>(false)
        //region CHECK IF THE STREAM IS ADULT
        try{
            //region ADULT CONTENT
            if(AppConst.adultCategoryIDList.isNotEmpty()) {
                val isAdultPresent = ArrayList<String>()
                //checking if any list item present in adult category id list
                for(i in 0 until AppConst.adultCategoryIDList.size){
                    // Example: the adult list holds categories A and B and the item is in B. The
                    // i=0 pass adds "unblock"; the i=1 pass adds "block" and breaks. Any "block"
                    // entry then locks the card.
                    if(AppConst.adultCategoryIDList[i]?.categoryID == searchList?.get(position)?.categoryID) {
                        isAdultPresent.add("block")
                        break
                    }
                    isAdultPresent.add("unblock")
                }
                //if any adult category id found then show the lock
                if(isAdultPresent.contains("block")){
                    // Shows the shadow and lock overlay and marks the stream as blocked. The click
                    // then asks for the PIN instead of opening the item.
                    holder.shadowTop?.visibility = View.VISIBLE
                    holder.containerLock?.visibility = View.VISIBLE
                    isStreamBlocked.set(true)
                }
                else{
                    // Hides the overlay explicitly, because a recycled holder may still show it
                    // from a locked item bound earlier.
                    holder.shadowTop?.visibility = View.GONE
                    holder.containerLock?.visibility = View.GONE
                    isStreamBlocked.set(false)
                }
            }
            else{
                holder.shadowTop?.visibility = View.GONE
                holder.containerLock?.visibility = View.GONE
                isStreamBlocked.set(false)
            }
            //endregion
        }
        catch (_: Exception){}
        //endregion
        //region TITLE
        holder.tvMovieName.text = searchList?.get(position)?.name
        // The secondary title gets the same name. The poster-loading listener receives the holder,
        // so it can act on the holder's views.
        holder.tvMovieNameSecondary?.text = searchList?.get(position)?.name
        //endregion
        val streamID = Common.parseIntZero(searchList?.get(position)?.streamID!!)
        // Wraps categoryID so the series and VOD coroutine blocks receive the same reference. The
        // !! requires a non-null item and categoryID.
        val categoryID = AtomicReference<String?>(searchList!![position]?.categoryID!!)
        // region RATING
        try {
            // Example: "7" is shown as "7.0", "7.5" is shown unchanged, and "0", null or "" hide
            // the rating view.
            val rating: String? = searchList!![position]?.rating //String
            if (rating != null && rating != "") {
                // if string is not empty show rating
                if (rating == "0") {
                    holder.tvMovieRating?.visibility = View.GONE
                } else {
                    holder.tvMovieRating?.text =
                        if (rating.length == 1) "$rating.0" else rating // adding Zero
                    holder.tvMovieRating?.visibility = View.VISIBLE
                }
            } else {
                // else if string is empty then hide the textView
                holder.tvMovieRating?.visibility = View.GONE
            }
        }
        catch (_: Exception) { }
        //endregion
        //region FOR IMAGE
        val liveIcon: String? = searchList?.get(position)?.cover
        // isVodPresent is true only for the types "created_live" and "live", and false for movies,
        // series and any other type.
        val type: String? = searchList!![position]?.type
        // true for live channels
        val isVodPresent: Boolean = type == "created_live" || type == "live"
        if (!isVodPresent) {
            // Non-live items show their cover in iv_playlist_icon, centre-cropped, and hide the
            // channel icon view.
            holder.iv_channel_icon.visibility = View.GONE
            holder.iv_playlist_icon.visibility = View.VISIBLE
            try {
                val builder = Glide
                    .with(context)
                    .asBitmap()
                    .load(liveIcon)
                    .placeholder(R.drawable.bg_poster_loading_failed)
                    .apply(RequestOptions().centerCrop())
                    .listener(MasterSearchAdapterOnBindViewHolderClosure2(isStreamBlocked, holder))

                // Glide ties the request to the target ImageView, so a recycled holder's earlier
                // request is replaced by this one.
                builder.into(holder.iv_playlist_icon)
            } catch (_: Exception) { }
        } else {
            // Live channels use iv_channel_icon, loaded without centre-cropping.
            holder.iv_playlist_icon.visibility = View.GONE
            holder.iv_channel_icon.visibility = View.VISIBLE
            try {
                val builder = Glide
                    .with(context)
                    .asBitmap()
                    .load(liveIcon)
                    .placeholder(R.drawable.bg_poster_loading_failed)
                    .listener(MasterSearchAdapterOnBindViewHolderClosure(isStreamBlocked, holder))

                builder.into(holder.iv_channel_icon)
            } catch (_: Exception) { }
        }
        //endregion
        //region FAV
        try {
            // Live items pass the position, while series and VOD items pass the shared categoryID
            // reference. All three coroutines start on the main dispatcher.
            if(isVodPresent){
                //LIVE
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = MasterSearchAdapterOnBindViewHolderClosure3(holder, this, streamID, position)
                )
            }
            else{
                // Any non-live type other than "series" is treated as VOD here.
                if(type == "series"){
                    //SERIES
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = MasterSearchAdapterOnBindViewHolderClosure4(holder, this, streamID, categoryID)
                    )
                }
                else{
                    //VOD
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = MasterSearchAdapterOnBindViewHolderClosure5(holder, this, streamID, categoryID)
                    )
                }
            }
        } catch (_: Exception) { }
        //endregion
        //region LISTENERS
        holder.rlOuter.setOnClickListener {
            // Reads the lock flag at click time. A blocked item goes through the PIN dialog, which
            // calls proceedToInfoActivity itself after a correct PIN.
            if(!isStreamBlocked.get()!!)
                proceedToInfoActivity(position, streamID, searchList!![position]?.type)
            else
                showPasswordDialog(position,streamID, searchList!![position]?.type)
        }
        // Long click opens the favourite popup for this card.
        holder.rlOuter.setOnLongClickListener {
            kotlin.run {
                try {
                    // Records the selection before the popup opens, so a later
                    // updateFavoriteStatusInPopUpWindow re-checks this item. A null field throws,
                    // is caught, and leaves the previous selection in place.
                    selectedStreamType = searchList!![position]?.type!!
                    selectedCategoryID = searchList!![position]?.categoryID!!
                    selectedStreamID = Common.parseIntZero(searchList!![position]?.streamID!!)
                }
                catch (_:Exception){}
                try {
                    // Passes the lock state as it is now, so the popup hides the cover and routes
                    // "view details" through the PIN when the item is locked.
                    showAddToFavPopup(
                        streamID,
                        searchList!![position]?.categoryID,
                        position,
                        searchList!![position]?.cover,
                        searchList!![position]?.name,
                        holder, searchList!![position]?.type, isStreamBlocked.get()!!
                    )
                }
                catch (_:Exception){}
            }
            // Returning true consumes the long press, so no ordinary click fires afterwards.
            return@setOnLongClickListener true
        }
        //endregion
        //region For Focus Change
        holder.rlOuter.onFocusChangeListener = OnFocusChangeAccountListener(holder, position, searchList!![position]?.type)
        //endregion
    }

    /**
     * Throws if searchList is null.
     */
    override fun getItemCount(): Int {
        return searchList!!.size
    }

    /**
     * Looks up every view of the poster_sub layout once per holder.
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        var iv_channel_icon: ImageView = itemView.findViewById(R.id.iv_channel_icon)
        var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var tvMovieName: TextView = itemView.findViewById(R.id.tv_movie_name)
        /**
         * The cast to TextView throws if the id is missing, so poster_sub must contain
         * tv_movie_name_secondary; the same holds for iv_add_to_fav and tv_rating below.
         */
        var tvMovieNameSecondary: TextView? = itemView.findViewById<View>(R.id.tv_movie_name_secondary) as TextView
        var ivFavorite: ImageView? = itemView.findViewById<View>(R.id.iv_add_to_fav) as ImageView
        /**
         * These two lookups have no cast, so they may hold null, and the bind code reaches them
         * only through ?.
         */
        var shadowTop: View? = itemView.findViewById(R.id.shadow_top)
        var tvMovieRating: TextView? = itemView.findViewById<View>(R.id.tv_rating) as TextView
        var containerLock: LinearLayout? = itemView.findViewById(R.id.container_lock)
    }

    /**
     * Opens the screen for the item's type. Live items go to the IJK channel player, "movie",
     * "movies" and "vod" go to MoviesInfoActivity, and every other type, including null, goes to
     * SeriesInfoActivity. Values are passed as intent extras, with some shared state stored in
     * Common and AppConst.
     */
    private fun proceedToInfoActivity(position: Int, streamID: Int, type: String?) {
        try {
            // Records the selection, the same way the long click does.
            selectedStreamType = searchList?.get(position)?.type!!
            selectedCategoryID = searchList?.get(position)?.categoryID!!
            selectedStreamID = Common.parseIntZero(searchList?.get(position)?.streamID!!)
        }
        catch (_:Exception){}
        // The type is read again from searchList; the type parameter is not used for this choice.
        when (searchList?.get(position)?.type) {
            "live", "created_live" -> {
                // While AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff is true, live playback first
                // checks billing through the activity's billingSharedPreference.
                if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
                    // Returns without opening anything when the context is not a
                    // DashboardTVActivity.
                    if (context !is DashboardTVActivity) return
                    val activityIJK = context as DashboardTVActivity
                    val billingSharedPreference: SharedPreferences? =
                        activityIJK.billingSharedPreference
                    val billingP: Boolean? = Common.getBillingP(billingSharedPreference)
                    // A false result opens APPInPurchaseActivity instead of the player; the !!
                    // throws if Common.getBillingP returns null.
                    if (!billingP!!) {
                        context.startActivity(
                            Intent(
                                context,
                                APPInPurchaseActivity::class.java
                            )
                        )
                        return
                    }
                }
                // The channel player receives cover, name, IDs, num, url and the list index. num
                // and the index are sent as strings.
                val intent = Intent(context, LiveTVChannelPlayerActivityIJK::class.java)
                intent.putExtra("channel_icon", searchList?.get(position)?.cover)
                intent.putExtra("channel_name", searchList?.get(position)?.name)
                intent.putExtra("streamID", searchList?.get(position)?.streamID)
                intent.putExtra("categoryID", searchList?.get(position)?.categoryID)
                intent.putExtra("num", searchList?.get(position)?.num.toString())
                intent.putExtra("url", searchList?.get(position)?.url)
                intent.putExtra("indexPosition", position.toString())
                context.startActivity(intent)
            }

            "movie", "movies", "vod" -> {
                //list of vod objects
                // This block of code is responsible for populating a list of VOD items allowing you to play different movies within that list when clicked
                val vodListItem = LiveStreamsDBModel()
                // Builds a single LiveStreamsDBModel that mirrors the search item for the movie
                // flow.
                vodListItem.name = searchList?.get(position)?.name
                vodListItem.streamIcon = searchList?.get(position)?.cover
                vodListItem.streamId = searchList?.get(position)?.streamID
                vodListItem.streamType = searchList?.get(position)?.type
                vodListItem.contaiinerExtension = searchList?.get(position)?.containerExtension
                vodListItem.categoryId = searchList?.get(position)?.categoryID
                vodListItem.num = searchList?.get(position)?.num.toString()
                vodListItem.url = searchList?.get(position)?.url
                vodListItem.ratingFromTen = searchList?.get(position)?.rating
                val duration: String? = searchList?.get(position)?.duration
                // Example: "5400" becomes 5400. A null duration or text such as "90 min" throws
                // inside the try and stores 0.
                vodListItem.movieDuraton = try {
                    duration?.toLong()!!
                } catch (_: Exception) {
                    0
                }
                // Common.vodList holds only this one movie, so the movie flow opened from search
                // sees a one-item list.
                Common.vodList = arrayListOf(vodListItem)
                // Records in AppConst that the movie flow started from search, together with the
                // clicked index and category.
                AppConst.moviesFragmentResumedFrom = "search"
                AppConst.moviesClickedIndex = position
                // The !! throws here when the item has no categoryID.
                AppConst.moviesCategoryIDToNotify = searchList?.get(position)?.categoryID!!

                // MoviesInfoActivity receives the same identifiers plus the extension, rating and
                // index.
                val intent = Intent(context, MoviesInfoActivity::class.java)
                intent.putExtra("cover", searchList?.get(position)?.cover)
                intent.putExtra("title", searchList?.get(position)?.name)
                intent.putExtra("streamID", searchList?.get(position)?.streamID)
                intent.putExtra("streamType", searchList?.get(position)?.type)
                intent.putExtra("containerExtension", searchList?.get(position)?.containerExtension)
                intent.putExtra("categoryID", searchList?.get(position)?.categoryID)
                intent.putExtra("num", searchList?.get(position)?.num.toString())
                intent.putExtra("url", searchList?.get(position)?.url)
                intent.putExtra("indexPosition", position.toString()) //clicked position
                intent.putExtra("movieRating", searchList?.get(position)?.rating)
                context.startActivity(intent)
            }

            else -> {
                // Records the series source, index and category in AppConst, the same way the
                // movie branch does.
                AppConst.seriesFragmentResumedFrom = "search"
                AppConst.seriesClickedIndex = position
                AppConst.seriesCategoryIDToNotify = searchList?.get(position)?.categoryID!!
                // SeriesInfoActivity receives the metadata, trailer and backdrop fields as extras.
                val intent = Intent(context, SeriesInfoActivity::class.java)
                intent.putExtra("num", searchList?.get(position)?.num)
                intent.putExtra("name", searchList?.get(position)?.name)
                intent.putExtra("streamType", searchList?.get(position)?.type)
                // The stream ID goes through toString, so a null ID arrives as the text "null".
                intent.putExtra("seriesID", searchList?.get(position)?.streamID.toString())
                intent.putExtra("cover", searchList?.get(position)?.cover)
                intent.putExtra("plot", searchList?.get(position)?.description)
                intent.putExtra("cast", searchList?.get(position)?.cast)
                intent.putExtra("director", searchList?.get(position)?.director)
                intent.putExtra("genre", searchList?.get(position)?.genre)
                intent.putExtra("releaseDate", searchList?.get(position)?.releaseDate)
                intent.putExtra("lastModified", searchList?.get(position)?.lastModified)
                intent.putExtra("rating", searchList?.get(position)?.rating)
                intent.putExtra("categoryID", searchList?.get(position)?.categoryID)
                intent.putExtra("youtubeTrailer", searchList?.get(position)?.youtubeTrailer)
                intent.putExtra("backdrop", searchList?.get(position)?.backdropPath)
                // The "position" extra carries the item object's toString() text, not the numeric
                // index.
                intent.putExtra("position", searchList!![position].toString())
                context.startActivity(intent)
            }
        }
    }

    /**
     * Builds and shows a full-screen, focusable popup for one item. It loads the poster, looks up
     * the favourite state on IO to set the add/remove label, and wires the add-to-fav and
     * view-details buttons. The view fields it assigns stay pointed at this popup until the next
     * call.
     */
    @SuppressLint("InflateParams")
    private fun showAddToFavPopup(
        streamID: Int,
        categoryID: String?,
        position: Int,
        cover: String?,
        name: String?,
        holder: ViewHolder,
        type: String?,
        isStreamBlocked: Boolean
    ) {
        // Inflates with a null root because the popup window supplies its own container.
        val inflater = LayoutInflater.from(context)
        val popupView: View = inflater.inflate(R.layout.show_add_to_fav_popup, null)
        // A new PopupWindow is created on every call and stored in the shared field.
        popupWindow = PopupWindow(context)
        popupWindow!!.contentView = popupView
        popupWindow!!.animationStyle = R.style.Animation // Use the style resource
        popupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow!!.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The popup is focusable, so D-pad and key events go to its buttons, while touch is
        // switched off.
        popupWindow!!.isTouchable = false
        popupWindow!!.isFocusable = true

        // Find views
        val watchNowContainer = popupView.findViewById<ConstraintLayout>(R.id.cl_watch_now)
        val watchTrailerContainer = popupView.findViewById<ConstraintLayout>(R.id.cl_watch_trailer)
        val addToFavContainer = popupView.findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
        val clViewDetails = popupView.findViewById<ConstraintLayout>(R.id.cl_view_details)
        val llAlreadyProtected = popupView.findViewById<ImageView>(R.id.iv_lock_icon)
        val shadowTop = popupView.findViewById<View>(R.id.shadow_top)
        // Assigning these shared fields lets the shared popup focus listener and
        // updateFavoriteStatusInPopUpWindow reach this popup's views.
        tv_add_to_fav = popupView.findViewById(R.id.tv_add_to_fav)
        tv_view_details = popupView.findViewById(R.id.tv_view_details)
        iv_add_to_fav = popupView.findViewById(R.id.iv_add_to_fav)
        iv_view_details = popupView.findViewById(R.id.iv_view_details)
        val ivPoster: ImageView = popupView.findViewById(R.id.iv_poster)
        val tvMovieName: TextView = popupView.findViewById(R.id.tv_movie_name)
        val tvMovieNameSecondary: TextView = popupView.findViewById(R.id.tv_movie_name_secondary)

        // Set focus listeners for animation
        val onFocusChangeListener = OnFocusChangeAccountListenerPopup()
        // All four containers share one listener, which branches on the view id.
        watchNowContainer.onFocusChangeListener = onFocusChangeListener
        watchTrailerContainer.onFocusChangeListener = onFocusChangeListener
        addToFavContainer.onFocusChangeListener = onFocusChangeListener
        clViewDetails.onFocusChangeListener = onFocusChangeListener

        //region FOR CHANNEL "VIEW EPG"
        kotlin.run {
            //changing the title
            try{
                // For live items the details button becomes "view full EPG", and its click below
                // opens the EPG popup.
                if (type == "live" || type == "created_live"){
                    //view epg
                    tv_view_details?.text = context.getString(R.string.view_full_epg)
                }
            }
            catch (_:Exception){}
        }
        //endregion
        //region FOR MOVIE NAME
        tvMovieName.text = name
        //endregion
        //region FOR FINDING POSTER IMAGE
        val icon: String
        //if stream is blocked
        if(isStreamBlocked) {
            // A blocked item shows the shadow and loads an empty icon, so the cover is not
            // revealed in the popup.
            shadowTop.visibility = View.VISIBLE
            icon = ""
        }
        else{
            // The !! requires an unblocked item to have a cover.
            icon = cover!!
            // Unblocked items hide the lock icon.
            llAlreadyProtected?.visibility = View.GONE
        }
        try {
            // The listener receives the lock flag and the secondary title view, so it can act on
            // them when the bitmap loads or fails.
            val builder1 = Glide
                .with(context)
                .asBitmap()
                .load(icon)
                .placeholder(R.drawable.bg_poster_loading_failed)
                .apply(RequestOptions().centerCrop())
                .listener(MasterSearchAdapterShowAddToFavPopupClosure(isStreamBlocked, tvMovieNameSecondary))

            // Glide loads the poster asynchronously into the popup's ImageView.
            builder1.into(ivPoster)
        } catch (_: Exception) { }
        //endregion
        when (type) {
            "movies", "vod", "movie" -> {
                // Queries favourites for a movie on Dispatchers.IO, then sets the label and
                // addOrRemoveFavorite back on the main thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    // Starts as an empty list, so a lookup that sets nothing leaves the label at
                    // "add".
                    val favouriteArrayList = AtomicReference<ArrayList<FavouriteDBModel>?>(ArrayList())
                    withContext(
                        Dispatchers.IO,
                        MasterSearchAdapterShowAddToFavPopupClosure2x1(
                            favouriteArrayList, this@MasterSearchAdapter, streamID, categoryID
                        )
                    )
                    // Example: one matching row gives size 1, so the label becomes "remove fav"
                    // and the next click removes.
                    if (favouriteArrayList.get()!!.size > 0) {
                        tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                        addOrRemoveFavorite = "remove"
                    } else {
                        tv_add_to_fav?.text = context.getString(R.string.add_fav)
                        addOrRemoveFavorite = "add"
                    }
                }
            }

            "live", "created_live" -> {
                // Live lookup; the IO block receives the position instead of the category.
                lifecycleScope.launch(Dispatchers.Main) {
                    val favouriteArrayList = AtomicReference<ArrayList<FavouriteDBModel>?>(ArrayList())
                    withContext(
                        Dispatchers.IO,
                        MasterSearchAdapterShowAddToFavPopupClosure3x1(
                            favouriteArrayList, this@MasterSearchAdapter, streamID, position
                        )
                    )
                    if (favouriteArrayList.get()!!.size > 0) {
                        tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                        addOrRemoveFavorite = "remove"
                    } else {
                        tv_add_to_fav?.text = context.getString(R.string.add_fav)
                        addOrRemoveFavorite = "add"
                    }
                }
            }

            else -> {
                // Any type other than movie or live, such as series, uses this lookup.
                lifecycleScope.launch(Dispatchers.Main) {
                    val favouriteArrayList = AtomicReference<ArrayList<FavouriteDBModel>?>(ArrayList())
                    withContext(
                        Dispatchers.IO,
                        MasterSearchAdapterShowAddToFavPopupClosure4x1(
                            favouriteArrayList, this@MasterSearchAdapter, streamID, categoryID
                        )
                    )
                    if (favouriteArrayList.get()!!.size > 0) {
                        tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                        addOrRemoveFavorite = "remove"
                    } else {
                        tv_add_to_fav?.text = context.getString(R.string.add_fav)
                        addOrRemoveFavorite = "add"
                    }
                }
            }
        }

        // Set OnClickListeners
        addToFavContainer.setOnClickListener {
            // The action depends on type and on addOrRemoveFavorite at the moment of the click.
            // Movies and series run coroutine blocks, while live channels write to the database
            // directly on the calling thread.
            when (type) {
                "movies", "vod", "movie" -> {
                    // Movie add and remove run as separate coroutine blocks with the holder, IDs,
                    // name and position.
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = if (addOrRemoveFavorite == "remove")
                            MasterSearchAdapterShowAddToFavPopupClosure5x1(
                                holder, this@MasterSearchAdapter, streamID, categoryID, position, name
                            )
                        else
                            MasterSearchAdapterShowAddToFavPopupClosure5x2(
                                holder, this@MasterSearchAdapter, streamID, categoryID, name, position
                            )
                    )
                }

                "live", "created_live" -> {
                    val result: String
                    if (addOrRemoveFavorite == "remove") {
                        // Deletes the live favourite keyed by stream, category, type, name and the
                        // current user ID.
                        liveStreamDBHandler?.deleteFavourite(
                            streamID, categoryID, type, name, Common.getUserID(context)
                        )
                        result = "removed"
                    } else {
                        // Builds the favourite row, using num from the search item at the same
                        // position.
                        val favouriteDBModel = FavouriteDBModel()
                        favouriteDBModel.categoryID = categoryID
                        favouriteDBModel.streamID = streamID
                        favouriteDBModel.num = searchList?.get(position)?.num.toString()
                        favouriteDBModel.name = name
                        favouriteDBModel.userID = Common.getUserID(context)
                        // The handler is null-safe here; when it is null, nothing is written but
                        // result is still set.
                        liveStreamDBHandler?.addToFavourite(favouriteDBModel, type)
                        result = "added"
                    }
                    // result always holds "removed" or "added" at this point, so the refresh below
                    // runs after each live add or remove.
                    if (result.isNotEmpty()) {
                        // Rebinding the card re-runs its favourite coroutine, so the card reflects
                        // the change.
                        notifyItemChanged(position)
                        // Also refreshes the dashboard's left-side categories adapter when the
                        // host is a DashboardTVActivity.
                        if (context is DashboardTVActivity) {
                            (context as DashboardTVActivity).notifyLeftSideCategoriesAdapter(1)
                        }
                    }
                }

                else -> {
                    // Series and other types use their own add and remove coroutine blocks.
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = if (addOrRemoveFavorite == "remove")
                            MasterSearchAdapterShowAddToFavPopupClosure5x3(
                                holder, this@MasterSearchAdapter, streamID, categoryID, name
                            )
                        else
                            MasterSearchAdapterShowAddToFavPopupClosure5x4(
                                holder, this@MasterSearchAdapter, streamID, categoryID, name, position
                            )
                    )
                }
            }
            // The popup closes immediately; the launched coroutines keep running on
            // lifecycleScope.
            popupWindow?.dismiss()
        }
        // For live items this opens the EPG popup. For other items it opens details, going through
        // the PIN first when the item is locked.
        clViewDetails.setOnClickListener {
            //view epg
            if (type == "live" || type == "created_live"){
                // Opens the EPG popup with the channel's epgChannelID and leaves the popup open.
                showFullEPGDialog(name, searchList?.get(position)?.epgChannelID)
                return@setOnClickListener
            }
            //view details
            if(!isStreamBlocked)
                // Reuses the card's own click listener, which leads to proceedToInfoActivity.
                holder.rlOuter.performClick()
            else
                showPasswordDialog(position, streamID, type)
        }
        // A null background leaves the full-screen popup without its own backdrop.
        popupWindow!!.setBackgroundDrawable(null) // Optional: Set a transparent background for the popup
        // The popup is shown centred on the screen, anchored to its own content view.
        popupWindow!!.showAtLocation(popupView, Gravity.CENTER, 0, 0)
    }

    /**
     * Casts the context to DashboardTVActivity, so it throws when the adapter is hosted elsewhere.
     */
    private fun showPasswordDialog(position: Int, streamID: Int, type: String?){
        val dialogAskParentalPin = CustomDialogAskParentalPin(
            context as DashboardTVActivity, position, streamID, type
        )
        dialogAskParentalPin.show()
    }

    /**
     * Asks for a four-digit parental PIN and checks it against the stored password for the
     * logged-in username. A match opens the item through proceedToInfoActivity; a mismatch shows a
     * toast.
     */
    inner class CustomDialogAskParentalPin(
        c: Activity, position: Int?, streamID: Int, type: String?
    ) :
        Dialog(c) {
        /**
         * There is one single-character field per PIN digit. They are lateinit because onCreate
         * binds them after the content view is set.
         */
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var btnSave: LinearLayout
        lateinit var btnCancel: LinearLayout
        /**
         * The button labels are recoloured by the nested focus listener.
         */
        private var tvSave: TextView? = null
        private var tvCancel: TextView? = null

        /**
         * The dialog keeps the arguments it needs to call proceedToInfoActivity after a correct
         * PIN.
         */
        private val c: Activity
        private val streamID: Int
        private val position: Int?
        private val type: String?

        init {
            this.c = c
            this.position = position
            this.streamID = streamID
            this.type = type
        }

        /**
         * Inflates the PIN layout, binds the views, attaches listeners to the fields and buttons,
         * and focuses the first digit.
         */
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

            //set focus change
            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            // Inside the dialog this name resolves to the nested OnFocusChangeAccountListener,
            // which takes no arguments, not the adapter's card listener.
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            //region For Pin Field Listeners
            et1.setListener(MasterSearchAdapterCustomDialogAskParentalPinOnCreateClosure(this))
            // Each PIN field receives its own listener object, and each is built with this dialog.
            et2.setListener(MasterSearchAdapterCustomDialogAskParentalPinOnCreateClosure2(this))
            et3.setListener(MasterSearchAdapterCustomDialogAskParentalPinOnCreateClosure3(this))
            et4.setListener(MasterSearchAdapterCustomDialogAskParentalPinOnCreateClosure4(this))
            //endregion

            //make focus on et1 initially
            et1.requestFocus()

            //region save button click
            btnSave.setOnClickListener {
                // Casts the host activity to read its shared preferences.
                val sharedPrefs = (c as DashboardTVActivity).sharedPrefs
                // The stored login username, or empty when it is missing, picks which password
                // entry applies.
                val userName: String = sharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!

                // All four digits must be filled, otherwise a toast asks the user to fill them.
                if (et1.text.toString().isNotEmpty() && et2.text.toString().isNotEmpty()
                    && et3.text.toString().isNotEmpty() && et4.text.toString().isNotEmpty()
                ) {
                    // Example: digits 1, 2, 3 and 4 give the PIN "1234".
                    val currentPin =
                        ("" + et1.text + et2.text + et3.text + et4.text) // get the current Pin
                    // Loads every stored password row for the current user ID from the database
                    // handler.
                    val dbPassword =
                        liveStreamDBHandler?.getAllPassword(Common.getUserID(c))
                    var actualPassword = ""
                    // Keeps the last row whose userDetail equals the username and whose password
                    // is non-empty.
                    for (item: PasswordDBModel in dbPassword!!) {
                        //getting username and password related to selected playlist
                        if (item.userDetail.equals(userName)) {
                            if (item.userPassword?.isNotEmpty()!!) {
                                //get the current password
                                actualPassword = item.userPassword!!
                            }
                        }
                    }
                    //check if the user password is same as current password
                    if (currentPin == actualPassword) {
                        // A correct PIN opens the item first, and the dialog closes afterwards.
                        proceedToInfoActivity(position!!, streamID, type)
                        dismiss()
                    } else {
                        //Pin Does Not Match with the previous Pin
                        Common.showToast(c, "Incorrect Pin")
                    }
                } else Common.showToast(c, "Please fill all fields")
            }
            //endregion
            //region cancel btn
            btnCancel.setOnClickListener { dismiss() }
            //endregion
        }

        /**
         * Turns the save or cancel label white when its button gains focus and back to the theme
         * text colour on loss, choosing the label by the view's tag "btn_save" or "btn_cancel".
         * With any other tag textView stays null, the !! throws, and the catch leaves the colours
         * unchanged.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                try {
                    var textView: TextView? = null
                    var color = 0

                    if (hasFocus) {
                        if (view != null && view.tag == "btn_save") {
                            if (tvSave == null) return else textView = tvSave
                            color = ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        } else if (view != null && view.tag == "btn_cancel") {
                            if (tvCancel == null) return else textView = tvCancel
                            color = ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        }
                    } else {
                        color = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                        if (view != null && view.tag == "btn_save") {
                            if (tvSave == null) return else textView = tvSave
                        } else if (view != null && view.tag == "btn_cancel") {
                            if (tvCancel == null) return else textView = tvCancel
                        }
                    }
                    // Applies the chosen colour to the chosen label.
                    textView!!.setTextColor(color)
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Clears the same list object the caller passed in, then redraws the whole list.
     */
    fun clearDataSet() {
        searchList?.clear()
        notifyDataSetChanged()
    }

    /**
     * For each stream ID, rebinds only the first card whose string streamID equals it. Example:
     * IDs ["12","40"] against cards with IDs ["40","7","12"] rebind position 2, then position 0.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyItemAtIndex(moviesStreamIDsToNotify: ArrayList<String>) {
        // Nothing happens when the list is null or empty.
        if(searchList.isNullOrEmpty()) return
        for(i in 0 until moviesStreamIDsToNotify.size){
            for(j in 0 until searchList!!.size){
                if(moviesStreamIDsToNotify[i]==searchList!![j]?.streamID){
                    notifyItemChanged(j)
                    break
                }
            }
        }
    }

    /**
     * Shows a full-screen popup with the channel name, shows the progress bar, hides the empty
     * message, and launches a main-thread coroutine with the views and epgChannelID.
     */
    @SuppressLint("InflateParams")
    fun showFullEPGDialog(channelName: String?, epgChannelID: String?) {
        val inflater = LayoutInflater.from(context)
        val popupView: View = inflater.inflate(R.layout.dialog_full_view_epg_tv, null)
        popupWindowEPG = PopupWindow(context)
        popupWindowEPG!!.contentView = popupView
        popupWindowEPG!!.animationStyle = R.style.Animation // Use the style resource
        popupWindowEPG!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindowEPG!!.height = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindowEPG!!.isTouchable = false
        popupWindowEPG!!.isFocusable = true

        // Wraps the views in AtomicReferences to hand them to the coroutine block.
        val progressBar = AtomicReference<ProgressBar?>(popupView.findViewById<ProgressBar>(R.id.progress_bar))
        val tableLayout = AtomicReference<TableLayout?>(popupView.findViewById<TableLayout>(R.id.table_layout))
        val tvEmptyEPG = AtomicReference<TextView?>(popupView.findViewById<TextView>(R.id.empty_epg))
        //region name of the channel
        val tvChannelName = popupView.findViewById<TextView>(R.id.channel_name)
        tvChannelName.text = channelName
        //endregion
        progressBar.get()!!.visibility = View.VISIBLE
        tvEmptyEPG.get()!!.visibility = View.GONE
        // The block receives the adapter, the three wrapped views and the EPG channel ID.
        lifecycleScope.launch(
            Dispatchers.Main,
            block = MasterSearchAdapterShowFullEPGDialogClosure(
                progressBar, this@MasterSearchAdapter, tableLayout, tvEmptyEPG, epgChannelID
            )
        )
        popupWindowEPG!!.setBackgroundDrawable(null) // Optional: Set a transparent background for the popup
        // The popup is shown centred on the screen.
        popupWindowEPG!!.showAtLocation(popupView, Gravity.CENTER, 0, 0)
    }

    /**
     * Re-checks favourite state for the stored selection while the long-click popup is showing,
     * and updates its label and addOrRemoveFavorite. The query runs synchronously on the calling
     * thread.
     */
    fun updateFavoriteStatusInPopUpWindow(){
        try{
            if (popupWindow != null && popupWindow!!.isShowing){
                // Movie types are looked up as "vod".
                if (selectedStreamType == "movies" ||
                    selectedStreamType == "movie" || selectedStreamType == "vod") {
                    val favouriteArrayList = liveStreamDBHandler?.checkFavourite(
                        selectedStreamID, selectedCategoryID, "vod", Common.getUserID(context)
                    )
                    // The !! throws when the handler is null; the outer catch then leaves the
                    // label unchanged.
                    if (favouriteArrayList?.size!! > 0) {
                        tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                        addOrRemoveFavorite = "remove"
                    } else {
                        tv_add_to_fav?.text = context.getString(R.string.add_fav)
                        addOrRemoveFavorite = "add"
                    }
                } else {
                    // Every other stored type, live ones included, is looked up as "series".
                    val favouriteArrayList = liveStreamDBHandler?.checkFavourite(
                        selectedStreamID,
                        selectedCategoryID,
                        "series",
                        Common.getUserID(context)
                    )
                    // Example: no matching rows gives size 0, so the label becomes "add fav".
                    if (favouriteArrayList?.size!! > 0) {
                        tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                        addOrRemoveFavorite = "remove"
                    } else {
                        tv_add_to_fav?.text = context.getString(R.string.add_fav)
                        addOrRemoveFavorite = "add"
                    }
                }
            }
        }
        catch (_: Exception){
        }
    }
}
