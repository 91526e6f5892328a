/*
 * Feeds a RecyclerView of related-movie posters and handles what happens when a poster is focused,
 * clicked or long-clicked. onBindViewHolder decides for each row whether its category is in the
 * adult list, then shows the rating and title, loads the poster with Glide and launches one
 * coroutine for the row. The click handlers read that lock state: an unlocked poster opens
 * MoviesInfoActivity, and a locked one first shows a parental PIN dialog that checks the entry
 * against stored passwords. A long click opens a full-screen popup whose favourite label comes
 * from a lookup on the IO dispatcher, and whose button launches an add or remove closure. All rows
 * share two main-thread Handlers and the popup's view fields, and opening a poster writes global
 * AppConst and Common values before the activity starts.
 */
package com.galvalio.smartersprolive.adapter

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
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.MoviesInfoActivity
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.MyCustomEditText

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every binding and listener reads relatedMoviesList by index. The same list object is handed to
 * Common.vodList when a poster is opened, so the info screen receives the list this adapter holds.
 * lifecycleScope runs every coroutine started by rows, the popup and its favourite button.
 */
class RelatedMoviesAdapter(
    val context: Context,
    val relatedMoviesList: java.util.ArrayList<LiveStreamsDBModel>,
    private val lifecycleScope: LifecycleCoroutineScope,
    val liveStreamDBHandler: LiveStreamDBHandler?,
    private val currentMovieStreamID: Int,
    private val loginSharedPrefs: SharedPreferences?,
) : RecyclerView.Adapter<RelatedMoviesAdapter.ViewHolder>() {

    /**
     * Every row's focus listener shares both handlers. Each focus change clears all their pending
     * callbacks, so a delayed lift or title selection queued for one row is cancelled when any row
     * gains or loses focus.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val handlerGetBitmap: Handler = Handler(Looper.getMainLooper())
    /**
     * The popup and its icon and label views are kept in fields so
     * OnFocusChangeAccountListenerPopup can recolor them. Each showAddToFavPopup call overwrites
     * them with the newest popup's views.
     */
    private var popupWindow: PopupWindow? = null
    private var iv_watch_now: ImageView? = null
    private var iv_watch_trailer: ImageView? = null
    private var iv_add_to_fav: ImageView? = null
    private var iv_view_details: ImageView? = null
    private var tv_watch_now: TextView? = null
    private var tv_watch_trailer: TextView? = null
    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null
    /**
     * These hold the last item passed to proceedToMovieInfoActivity.
     */
    private var selectedStreamID = 0
    private var selectedStreamType: String = ""
    private var selectedCategoryID: String = ""

    /**
     * Looks up the poster row's views once for each inflated layout. tvMovieRating is cast
     * straight to TextView, so the layout must contain tv_rating as a TextView. The nullable
     * fields are always reached through ?. elsewhere.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView
        var tvMovieName: TextView
        var tvMovieNameSecondary: TextView?
        var tvMovieRating: TextView?
        var rlOuter: ConstraintLayout
        var cardView: CardView
        var ivFavorite: ImageView?
        var containerLock: LinearLayout?
        var shadowTop: View?
        var rl_shadow: ConstraintLayout? = null

        // Always null; assigned values are ignored
        var shadow_layout: View?
            get() = null
            set(value) {}

        /**
         *
         * Init our view holder
         */
        init {
            // getting movie poster
            iv_playlist_icon = itemView.findViewById(R.id.iv_playlist_icon)
            // getting outer rl
            rlOuter = itemView.findViewById(R.id.rl_outer)
            // getting card view
            cardView = itemView.findViewById(R.id.cardView)
            // getting movie name
            tvMovieName = itemView.findViewById(R.id.tv_movie_name)
            // getting movie rating
            tvMovieRating = itemView.findViewById<View>(R.id.tv_rating) as TextView
            // getting movie name
            tvMovieNameSecondary = itemView.findViewById(R.id.tv_movie_name_secondary)
            ivFavorite = itemView.findViewById(R.id.iv_add_to_fav)
            shadowTop = itemView.findViewById(R.id.shadow_top)
            containerLock = itemView.findViewById(R.id.container_lock)
        }

    }

    /**
     * Every row uses the poster_sub layout, and viewType is ignored. The view is inflated against
     * the parent without being attached, so RecyclerView can attach it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflating our posters design item
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.poster_sub, parent, false)
        )
    }

    /**
     *
     * Binds a poster and sets its click, long click and focus handlers
     */

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The lock state is held in an AtomicReference so the Glide listener closure and the click
        // and long-click lambdas read the value decided below. It starts false and keeps that
        // value when no adult categories are configured.
        val isBlocked = AtomicReference<Boolean?>(false)

        // A row is locked when its categoryId equals the categoryID of any entry in
        // AppConst.adultCategoryIDList. The loop appends "unblock" for each non-matching entry,
        // then appends "block" and stops at the first match, so only the presence of "block"
        // matters. For example, entries 10 and 20 checked against category 20 give [unblock,
        // block], and the row is locked.
        val categoryIDList = AppConst.adultCategoryIDList
        if (categoryIDList.isNotEmpty()) {
            val list = ArrayList<String>()
            for (m in categoryIDList.indices) {
                if (AppConst.adultCategoryIDList[m]?.categoryID == relatedMoviesList[position].categoryId) {
                    list.add("block")
                    break
                } else {
                    list.add("unblock")
                }
            }
            if (list.contains("block")) {
                holder.shadowTop?.visibility = View.VISIBLE
                holder.containerLock?.visibility = View.VISIBLE
                isBlocked.set(true)
            } else {
                holder.shadowTop?.visibility = View.GONE
                holder.containerLock?.visibility = View.GONE
                isBlocked.set(false)
            }
        } else {
            // With no adult categories configured, the overlay and lock are hidden and isBlocked
            // keeps its initial false.
            holder.shadowTop?.visibility = View.GONE
            holder.containerLock?.visibility = View.GONE
        }
        val streamIcon: String? = relatedMoviesList[position].streamIcon
        holder.tvMovieName.text = relatedMoviesList[position].name
        holder.tvMovieNameSecondary?.text = relatedMoviesList[position].name
        // Each item is expected to carry a non-null streamId. It is parsed once per binding with
        // Common.parseIntZero and shared with the row coroutine and the long-click handler.
        val streamID =
            AtomicReference<Int?>(Common.parseIntZero(relatedMoviesList[position].streamId!!))

        // The rating is shown only for a non-empty value other than "0". A single character gains
        // ".0", so "7" becomes "7.0", while longer values such as "7.5" are shown as they are.
        // Every other case hides the view with INVISIBLE, so the row keeps its layout space.
        try {
            val rating = relatedMoviesList[position].ratingFromTen
            if (rating != null && rating != "") {
                if (rating != "0") {
                    if (rating.length == 1) {
                        holder.tvMovieRating?.text = "$rating.0"
                    } else {
                        holder.tvMovieRating?.text = rating
                    }
                    holder.tvMovieRating?.visibility = View.VISIBLE
                } else {
                    holder.tvMovieRating?.visibility = View.INVISIBLE
                }
            } else {
                holder.tvMovieRating?.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {

        }

        // The poster is requested as a bitmap, center-cropped, with the loading-failed drawable as
        // placeholder. The listener closure receives this row's lock state and holder. Any
        // exception thrown while building the request is swallowed.
        try {
            Glide.with(context)
                .asBitmap()
                .load(streamIcon)
                .placeholder(R.drawable.bg_poster_loading_failed)
                .apply(RequestOptions().centerCrop())
                .listener(RelatedMoviesAdapterOnBindViewHolderClosure(isBlocked, holder))
                .into(holder.iv_playlist_icon)
        } catch (e: Exception) {

        }

        // One coroutine on the main dispatcher is started for each binding. Its closure receives
        // the holder, this adapter, the parsed stream ID and the position. An exception thrown
        // while launching is swallowed.
        try {
            lifecycleScope.launch(
                Dispatchers.Main,
                block = RelatedMoviesAdapterOnBindViewHolderClosure2(holder, this, streamID, position)
            )
        } catch (_: Exception) {

        }

        // handling layout click listener
        holder.rlOuter.setOnClickListener {
            // setting layout click listener
            if (isBlocked.get() != true) {
                // Unlocked rows open the info screen directly. Locked rows first ask for the
                // parental PIN, and that dialog calls the same method after a correct entry.
                proceedToMovieInfoActivity(position)
            } else {
                showPasswordDialog(position)
            }
        }

        // The long click opens the favourites popup with this row's data. A null stream ID,
        // category, icon, name or lock state throws inside the try, which skips the popup and
        // returns false, so the long click is reported as unhandled.
        holder.rlOuter.setOnLongClickListener {
            var handled = false
            try {
                val categoryID = relatedMoviesList[position].categoryId
                val streamName = relatedMoviesList[position].name

                showAddToFavPopup(
                    streamID.get()!!,
                    categoryID!!,
                    position,
                    relatedMoviesList[position].streamIcon!!,
                    streamName!!,
                    holder, isBlocked.get()!!
                )
                handled = true
            } catch (_: Exception) {
            }

            handled
        }

        // The row's focus listener lifts the poster and shows its title; see
        // OnFocusChangeAccountListener.
        holder.rlOuter.onFocusChangeListener =
            OnFocusChangeAccountListener(holder)
    }

    /**
     *
     * Function to proceed to movie info activity
     */
    private fun proceedToMovieInfoActivity(position: Int) {
        // Stores the chosen item's type, category and parsed ID in that order. A null among them
        // stops the remaining assignments, and the earlier values stay.
        try {
            selectedStreamType = relatedMoviesList[position].streamType!!
            selectedCategoryID = relatedMoviesList[position].categoryId!!
            selectedStreamID = Common.parseIntZero(relatedMoviesList[position].streamId!!)
        } catch (e: Exception) {

        }
        // Global state is written before the activity starts: the resume source is cleared, and
        // the clicked index, the category to refresh and the whole related list are stored for the
        // next screen. Here categoryId must be non-null, since this line sits outside the try.
        AppConst.moviesFragmentResumedFrom = ""
        AppConst.moviesClickedIndex = position
        AppConst.moviesCategoryIDToNotify = relatedMoviesList[position].categoryId!!
        Common.vodList = relatedMoviesList
        // The extras copy the item's fields under fixed keys. The "containerExtension" extra reads
        // the item's contaiinerExtension property as it is spelled. The position is sent as
        // indexPosition.
        context.startActivity(
            Intent(context, MoviesInfoActivity::class.java)
                .putExtra("cover", relatedMoviesList[position].streamIcon)
                .putExtra("title", relatedMoviesList[position].name)
                .putExtra("streamID", relatedMoviesList[position].streamId)
                .putExtra("streamType", relatedMoviesList[position].streamType)
                .putExtra(
                    "containerExtension",
                    relatedMoviesList[position].contaiinerExtension
                )
                .putExtra("categoryID", relatedMoviesList[position].categoryId)
                .putExtra("num", relatedMoviesList[position].num)
                .putExtra("url", relatedMoviesList[position].url)
                .putExtra("indexPosition", position)
                .putExtra("movieRating", relatedMoviesList[position].ratingFromTen)
        )
    }

    /**
     * Refreshes the item whose stream ID matches the given one
     */

    fun notifySingleStreamID(streamID: String) {
        // A linear scan refreshes only the first row whose streamId string equals the argument,
        // and nothing happens when none matches. The comparison is on strings, so "012" and "12"
        // do not match.
        for (i in relatedMoviesList.indices) {
            if (relatedMoviesList[i].streamId == streamID) {
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Builds and shows a full-screen popup for one poster. It holds four action rows, the poster
     * and name, and a favourite label chosen by a background lookup.
     */
    private fun showAddToFavPopup(
        streamID: Int,
        categoryID: String,
        position: Int,
        streamIcon: String,
        streamName: String,
        holder: ViewHolder,
        isBlocked: Boolean,
    ) {
        // The layout is inflated with a null parent, so its root layout params are not applied.
        // The popup sets its own size to fill the window instead.
        val popUpView = LayoutInflater.from(context).inflate(R.layout.show_add_to_fav_popup, null)

        // Create the popup window
        popupWindow = PopupWindow(context)
        popupWindow?.contentView = popUpView
        popupWindow?.animationStyle = R.style.Animation
        // Set up the dimensions and other properties of the popup window
        popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The window takes key focus but not touches, so it is driven by D-pad focus and the focus
        // listener below.
        popupWindow?.isTouchable = false
        popupWindow?.isFocusable = true
        // Find views in the popup layout
        val cl_watch_now = popUpView.findViewById<ConstraintLayout>(R.id.cl_watch_now)
        val cl_watch_trailer = popUpView.findViewById<ConstraintLayout>(R.id.cl_watch_trailer)
        val cl_add_to_fav = popUpView.findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
        val cl_view_details = popUpView.findViewById<ConstraintLayout>(R.id.cl_view_details)
        val shadowTop: View = popUpView.findViewById(R.id.shadow_top)
        val iv_Poster: ImageView = popUpView.findViewById(R.id.iv_poster)
        val tv_movie_name: TextView = popUpView.findViewById(R.id.tv_movie_name)
        val tv_movie_name_secondary: TextView = popUpView.findViewById(R.id.tv_movie_name_secondary)
        // These views go into adapter fields rather than locals so the shared popup focus listener
        // can recolor them.
        tv_watch_now = popUpView.findViewById(R.id.tv_watch_now)
        tv_watch_trailer = popUpView.findViewById(R.id.tv_watch_trailer)
        tv_add_to_fav = popUpView.findViewById(R.id.tv_add_to_fav)
        tv_view_details = popUpView.findViewById(R.id.tv_view_details)
        iv_watch_now = popUpView.findViewById(R.id.iv_watch_now)
        iv_watch_trailer = popUpView.findViewById(R.id.iv_watch_trailer)
        iv_add_to_fav = popUpView.findViewById(R.id.iv_add_to_fav)
        iv_view_details = popUpView.findViewById(R.id.iv_view_details)

        // One listener instance serves all four action rows and tells them apart by view id.
        val focusListener = OnFocusChangeAccountListenerPopup()
        cl_watch_now.setOnFocusChangeListener(focusListener)
        cl_watch_trailer.setOnFocusChangeListener(focusListener)
        cl_add_to_fav.setOnFocusChangeListener(focusListener)
        cl_view_details.setOnFocusChangeListener(focusListener)

        tv_movie_name.text = streamName
        // Locked posters show the shadow overlay and do not load the stream icon into the popup.
        val posterUrl: String = if (isBlocked) {
            shadowTop.visibility = View.VISIBLE
            ""
        } else {
            shadowTop.visibility = View.GONE
            streamIcon
        }


        try {
            Glide.with(context)
                .asBitmap()
                .load(posterUrl)
                .placeholder(R.drawable.bg_poster_loading_failed)
                .apply(RequestOptions().centerCrop())
                .listener(RelatedMoviesAdapterShowAddToFavPopupClosure(isBlocked, tv_movie_name_secondary))
                .into(iv_Poster)
        } catch (e: Exception) {

        }

        // tag stays empty until the coroutine below finishes the favourite lookup. After that it
        // is "remove" when the lookup result has at least one entry, and "add" otherwise. The
        // click handler reads whatever value tag holds at click time.
        var tag = ""
        lifecycleScope.launch(Dispatchers.Main) {
            val favorites = AtomicReference<ArrayList<FavouriteDBModel>?>(null)
            // The closure runs on the IO dispatcher with the stream ID and category, and receives
            // the AtomicReference that is read after withContext returns on the main thread.
            withContext(
                Dispatchers.IO,
                RelatedMoviesAdapterShowAddToFavPopupClosure2x1(
                    favorites,
                    this@RelatedMoviesAdapter,
                    streamID,
                    categoryID
                )
            )
            if (favorites.get()?.size!! > 0) {
                tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                tag = "remove"
            } else {
                tv_add_to_fav?.text = context.getString(R.string.add_fav)
                tag = "add"
            }
        }

        // Clears AppConst.moviesCalledFrom, starts the matching closure on the main dispatcher,
        // and closes the popup at once without waiting for that coroutine.
        cl_add_to_fav.setOnClickListener {

            AppConst.moviesCalledFrom = ""

            // When tag is "remove", Closure3x1 is launched. In every other case, including a click
            // before the lookup finishes, Closure3x2 is launched. The two take position and
            // streamName in opposite order.
            val isAddToFav = tag == "remove"
            lifecycleScope.launch(
                Dispatchers.Main,
                block = if (isAddToFav) {
                    RelatedMoviesAdapterShowAddToFavPopupClosure3x1(
                        this, holder, categoryID, streamID, position, streamName
                    )
                } else {
                    RelatedMoviesAdapterShowAddToFavPopupClosure3x2(
                        this, holder, categoryID, streamID, streamName, position
                    )
                }
            )

            popupWindow?.dismiss()
        }

        // Unlocked items reuse the row's own click listener by performing a click on rlOuter,
        // which opens the info screen. Locked items ask for the PIN instead.
        cl_view_details.setOnClickListener {
            if (!isBlocked) {
                holder.rlOuter.performClick() // Trigger the layout's click listener
            } else {
                showPasswordDialog(position)
            }

        }

        // No background drawable is set, and the popup is placed at the center with no offset.
        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.showAtLocation(
            popUpView, Gravity.CENTER, 0, 0
        )
    }

    /**
     * Highlights the focused popup action. Gaining focus tints its icon and label white and scales
     * the row to 1.15. Losing focus restores text_color_add_to_fav_popup and a scale of 1.0. The
     * icons and labels come from the adapter fields, so they refer to the last popup built.
     */
    inner class OnFocusChangeAccountListenerPopup() :
        View.OnFocusChangeListener {

        override fun onFocusChange(view: View, hasFocus: Boolean) {

            val scaleFactor: Float = if (hasFocus) {
                if (view.id == R.id.cl_watch_now) {
                    iv_watch_now?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_watch_now?.setTextColor(context.resources.getColor(R.color.white))
                } else if (view.id == R.id.cl_watch_trailer) {
                    iv_watch_trailer?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_watch_trailer?.setTextColor(context.resources.getColor(R.color.white))
                } else if (view.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_add_to_fav?.setTextColor(context.resources.getColor(R.color.white))
                } else if (view.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_view_details?.setTextColor(context.resources.getColor(R.color.white))
                }
                1.15f
            } else {
                if (view.id == R.id.cl_watch_now) {
                    iv_watch_now?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.text_color_add_to_fav_popup,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_watch_now?.setTextColor(context.resources.getColor(R.color.text_color_add_to_fav_popup))
                } else if (view.id == R.id.cl_watch_trailer) {
                    iv_watch_trailer?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.text_color_add_to_fav_popup,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_watch_trailer?.setTextColor(context.resources.getColor(R.color.text_color_add_to_fav_popup))
                } else if (view.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.text_color_add_to_fav_popup,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_add_to_fav?.setTextColor(context.resources.getColor(R.color.text_color_add_to_fav_popup))
                } else if (view.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.text_color_add_to_fav_popup,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_view_details?.setTextColor(context.resources.getColor(R.color.text_color_add_to_fav_popup))
                }
                1.0f
            }
            // Each focus change starts new 300 ms animators on scaleX and scaleY, running from the
            // view's current values to the chosen factor.
            performScaleXAnimation(scaleFactor, view)
            performScaleYAnimation(scaleFactor, view)
        }

        private fun performScaleXAnimation(scaleFactor: Float, view: View) {
            val animator = ObjectAnimator.ofFloat(view, "scaleX", scaleFactor)
            animator.duration = 300
            animator.start()
        }

        private fun performScaleYAnimation(scaleFactor: Float, view: View) {
            val animator = ObjectAnimator.ofFloat(view, "scaleY", scaleFactor)
            animator.duration = 300
            animator.start()
        }

    }

    /**
     * The context must be a MoviesInfoActivity, because it is cast to that type to host the
     * dialog. A new dialog is created on every request.
     */
    private fun showPasswordDialog(position: Int) {
        val cdd = CustomDialogAskParentalPin(context as MoviesInfoActivity, position)
        cdd.show()
    }

    /**
     * Asks for the parental PIN in four inputs, and opens the info screen for the given position
     * when the entry matches the stored password.
     */
    inner class CustomDialogAskParentalPin(
        private val c: Activity,
        private val position: Int?
    ) : Dialog(c) {
        /**
         * These views are bound in onCreate, so using them before the dialog is created throws.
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

            this.et1 = findViewById(R.id.et1)
            this.et2 = findViewById(R.id.et2)
            this.et3 = findViewById(R.id.et3)
            this.et4 = findViewById(R.id.et4)
            this.btnSave = findViewById(R.id.btn_save)
            this.btnCancel = findViewById(R.id.btn_cancel)
            this.tvSave = findViewById(R.id.tv_save)
            this.tvCancel = findViewById(R.id.tv_cancel)
            btnSave.setOnFocusChangeListener(OnFocusChangeAccountListener())
            btnCancel.setOnFocusChangeListener(OnFocusChangeAccountListener())

            // Each input gets its own listener closure that holds this dialog.
            this.et1.setListener(RelatedMoviesAdapterCustomDialogAskParentalPinOnCreateClosure(this))
            this.et2.setListener(RelatedMoviesAdapterCustomDialogAskParentalPinOnCreateClosure2(this))
            this.et3.setListener(RelatedMoviesAdapterCustomDialogAskParentalPinOnCreateClosure3(this))
            this.et4.setListener(RelatedMoviesAdapterCustomDialogAskParentalPinOnCreateClosure4(this))

            // Focus starts on the first input so the PIN can be typed at once.
            et1.requestFocus()

            this.btnSave.setOnClickListener {
                // The stored login username selects which password row is compared.
                val username =
                    loginSharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
                var msg = ""
                // All four fields must be non-empty. The PIN is their texts joined in order, so 1,
                // 2, 3, 4 becomes "1234".
                if (this.et1.text.toString().isNotEmpty() && this.et2.text.toString().isNotEmpty() && this.et3.text.toString().isNotEmpty() && this.et4.text.toString().isNotEmpty()) {
                    val pin =
                        "" + this.et1.text + this.et2.text + this.et3.text + this.et4.text

                    // Password rows for the current user ID are fetched on the calling thread.
                    // Among the rows whose userDetail equals the username, the last one with a
                    // non-empty password is kept.
                    val list = liveStreamDBHandler?.getAllPassword(
                        Common.getUserID(
                            c
                        )
                    )!!

                    for (k in list) {
                        if (k.userDetail.equals(username)) {
                            val dbPass = k.userPassword
                            if (dbPass?.isNotEmpty()!!) {
                                msg = dbPass!!
                            }
                        }
                    }
                    // A match opens the info screen and then dismisses the dialog, while a
                    // mismatch keeps the dialog open for another try. If no row supplied a
                    // password, msg keeps its initial value and a four-field PIN cannot match it.
                    if (pin == msg) {
                        proceedToMovieInfoActivity(position!!)
                        dismiss()
                    } else {
                        Common.showToast(c, "Incorrect Pin")
                    }
                } else {
                    Common.showToast(c, "Please fill all fields")
                }

            }

            // Cancel closes the dialog without opening anything.
            this.btnCancel.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Recolors the save and cancel labels according to the focused button's tag, so the
         * layout's buttons must carry the tags "btn_save" and "btn_cancel". Gaining focus gives
         * white text, and losing it restores the theme's blackAndWhiteText color.
         */
        inner class OnFocusChangeAccountListener() : View.OnFocusChangeListener {

            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if (view?.tag == "btn_save") {
                            if (tvSave != null) {
                                val textColor: Int =
                                    ResourcesCompat.getColor(context.resources, R.color.white, null)
                                tvSave?.setTextColor(textColor)
                            }
                        } else if (view?.tag == "btn_cancel") {
                            if (tvCancel != null) {
                                val textColor: Int =
                                    ResourcesCompat.getColor(context.resources, R.color.white, null)
                                tvCancel?.setTextColor(textColor)
                            }
                        }
                    } else {
                        if (view?.tag == "btn_save") {
                            if (tvSave != null) {
                                tvSave?.setTextColor(Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText))
                            }
                        } else if (view?.tag == "btn_cancel") {
                            if (tvCancel != null) {
                                tvCancel?.setTextColor(Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText))
                            }
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     *
     * Function to get how much items our recycler view has
     */
    override fun getItemCount(): Int {
        // returning the total number of items on recycler view
        return relatedMoviesList.size
    }

    /**
     *
     * Function to handle what happen when poster view is focused
     */
    inner class OnFocusChangeAccountListener(viewHolder: ViewHolder) :
        View.OnFocusChangeListener {
        /**
         * The listener captures the row's outer layout and title when it is created, so it always
         * acts on that holder's views.
         */
        private val view: View = viewHolder.rlOuter
        private val tvMovieName: TextView = viewHolder.tvMovieName

        /**
         * When a view is focused we move it along its y axis using object animator
         */
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Pending work on both shared handlers is cleared first, including work queued for
            // other rows, so a stale lift or title selection never runs after focus has moved.
            try {
                handler.removeCallbacksAndMessages(null)
            } catch (_: Exception) {
            }
            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (_: Exception) {
            }
            // On focus the title appears at once. After 200 ms the row moves along Y by
            // poster_focus_translation, and 1000 ms after that the title is selected, about 1.2 s
            // after focus if focus stays.
            if (hasFocus) {
                tvMovieName.visibility = View.VISIBLE
                handlerGetBitmap.postDelayed(
                    {

                        performScaleYAnimation(
                            context.resources.getDimensionPixelSize(R.dimen.poster_focus_translation)
                                .toFloat()
                        )

                        handler.postDelayed(
                            {
                                try {
                                    tvMovieName.isSelected = true
                                } catch (_: Exception) {
                                }
                            }, 1000
                        )
                    }, 200
                )
            } else {
                // On focus loss the title is deselected, the row animates its translationY back to
                // 1 pixel, and the title is hidden.
                try {
                    tvMovieName.isSelected = false
                } catch (_: Exception) {
                }
                performScaleYAnimation(1f)
                tvMovieName.visibility = View.INVISIBLE
            }
        }

        /**
         * Animates translationY, not a scale property, over 200 ms from the view's current offset
         * to the given value.
         */
        private fun performScaleYAnimation(scale: Float) {
            val animator = ObjectAnimator.ofFloat(view, "translationY", scale)
            animator.duration = 200
            animator.start()
        }
    }

}
