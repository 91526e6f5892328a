/*
 * Binds a list of series posters in a RecyclerView and marks as locked any poster whose category
 * is in AppConst.adultCategoryIDList. A click on a poster either opens SeriesInfoActivity straight
 * away or first asks for a four-box parental PIN. A long click opens a full-screen PopupWindow.
 * Its add-to-favourites row reads and writes favourites through LiveStreamDBHandler on the IO
 * dispatcher, then updates the holder's favourite icon on the main thread. The popup's row views
 * are kept in adapter fields, so the popup focus listener always recolours the rows of the most
 * recently opened popup. Two main-thread handlers are shared by all posters, and each focus change
 * clears whatever either still has pending.
 */
package com.galvalio.smartersprolive.adapter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.WindowManager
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
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.SeriesInfoActivity
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.model.PasswordDBModel
import com.galvalio.smartersprolive.model.SeriesDBModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.MyCustomEditText

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RelatedSeriesAdapter(private val context: Context, private val seriesList: ArrayList<SeriesDBModel>, private val lifecycleScope: LifecycleCoroutineScope, private val liveStreamDBHandler: LiveStreamDBHandler?, private val loginSharedPrefs: SharedPreferences?
) : RecyclerView.Adapter<RelatedSeriesAdapter.ViewHolder>() {

    /**
     * These row views are reassigned each time showAddToFavPopup runs, so they always point into
     * the latest popup, and OnFocusChangeAccountListenerPopup reads them from here.
     */
    private var tv_watch_now: TextView? = null
    private var tv_watch_trailer: TextView? = null
    private var tv_add_to_fav: TextView? = null
    private var tv_view_details: TextView? = null
    private var iv_watch_now: ImageView? = null
    private var iv_watch_trailer: ImageView? = null
    private var iv_add_to_fav: ImageView? = null
    private var iv_view_details: ImageView? = null
    /**
     * Holds only the latest popup; the add-to-favourites click dismisses whichever popup is stored
     * here.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Runs the delayed marquee selection; it is shared by every holder, so one poster's focus
     * change cancels another's pending selection.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs the 200 ms delayed focus animation; like handler, it is cleared on every focus change
     * of any poster.
     */
    private val handlerGetBitmap = Handler(Looper.getMainLooper())

    /**
     * Works out the lock state, text, rating and poster for one row. The isBlocked value it
     * computes is captured by the click and long-click lambdas, so it stays fixed until the row is
     * bound again.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var isBlocked = false
        // With no adult categories configured, every poster is shown unlocked and isBlocked stays
        // false.
        if (AppConst.adultCategoryIDList.isNotEmpty()) {
            val categoryList = ArrayList<String>()
            // Records "block" or "unblock" for each adult category and stops at the first match.
            // For example, with category IDs 10 and 20 and a series in category 20, the list
            // becomes unblock, block, and the loop breaks.
            for (i in 0 until AppConst.adultCategoryIDList.size) {
                categoryList.add(
                    if (AppConst.adultCategoryIDList[i]?.categoryID
                        == seriesList[position]?.categoryId
                    ) "block" else "unblock"
                )
                if (categoryList.contains("block")) {
                    break
                }
            }
            // Both branches set the overlay visibility explicitly because holders are recycled, so
            // a lock left over from an earlier row must be cleared.
            isBlocked = if (categoryList.contains("block")) {
                holder.shadowTop?.visibility = View.VISIBLE
                holder.containerLock?.visibility = View.VISIBLE
                true
            } else {
                holder.shadowTop?.visibility = View.GONE
                holder.containerLock?.visibility = View.GONE
                false
            }

        }
        else {
            holder.shadowTop?.visibility = View.GONE
            holder.containerLock?.visibility = View.GONE
        }
        val cover = seriesList[position]?.cover
        holder.tvMovieName.text = seriesList[position]?.name
        holder.tvMovieNameSecondary?.text = seriesList[position]?.name
        // The series ID is read here, outside the long-click lambda, and the lambda captures it; a
        // null seriesID throws during binding itself.
        val seriesID = seriesList[position]?.seriesID!!
        try {
            val ratingStr = seriesList[position]?.rating
            // A null, empty or "0" rating hides the label with INVISIBLE rather than GONE, so the
            // layout keeps its space. A one-character rating gains ".0": "7" shows as "7.0", while
            // "7.5" is shown unchanged.
            if (ratingStr != null && ratingStr != "" && ratingStr != "0") {
                holder.tvRating.text =
                    if (ratingStr.length == 1) "$ratingStr.0" else ratingStr
                holder.tvRating.visibility = View.VISIBLE
            } else {
                holder.tvRating.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
        }

        try {
            // The list poster loads the cover even for a blocked series, with the lock overlay
            // drawn over it. On failure, posterListener reveals the secondary name unless the
            // series is blocked.
            Glide.with(context)
                .asBitmap()
                .load(cover)
                .placeholder(R.drawable.bg_poster_loading_failed)
                .apply(
                    RequestOptions()
                        .centerCrop()
                )
                .listener(posterListener(isBlocked, holder))
                .into(holder.iv_playlist_icon)
        } catch (e: Exception) {

        }

        // A locked poster goes through the PIN dialog, which calls proceedToSeriesInfoActivity
        // itself once the PIN matches.
        holder.rlOuter.setOnClickListener {
            if(!isBlocked)
                proceedToSeriesInfoActivity(position)
            else {
                showPasswordDialog(position)
            }
        }

        // If category, cover or name is null, the !! throws, the catch returns false and no popup
        // opens. The long click then counts as not consumed.
        holder.rlOuter.setOnLongClickListener {
            try {
                val streamId = seriesID
                val categoryID = seriesList[position]?.categoryId!!
                val streamIcon = seriesList[position]?.cover!!
                val streamName = seriesList[position]?.name!!
                showAddToFavPopup(
                    streamId,
                    categoryID,
                    position,
                    streamIcon,
                    streamName,
                    holder,
                    isBlocked
                )
                true
            } catch (e: Exception) {
                false
            }
        }

        // A new listener is set on every bind, so it always refers to the current holder's views.
        holder.rlOuter.setOnFocusChangeListener(OnFocusChangeAccountListener(holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.poster_sub, parent, false)
        return ViewHolder(view)
    }

    /**
     * Before launching, stores this series' category in AppConst.seriesCategoryIDToNotify and
     * resets AppConst.seriesFragmentResumedFrom. The details screen receives the series fields as
     * extras, with seriesID sent as a string. A null categoryId throws before the intent is built.
     */
    private fun proceedToSeriesInfoActivity(position: Int) {
        AppConst.seriesFragmentResumedFrom = ""
        AppConst.seriesCategoryIDToNotify = seriesList[position]?.categoryId!!
        val intent = Intent(context, SeriesInfoActivity::class.java)
            .putExtra("num", seriesList[position]?.num)
            .putExtra("name", seriesList[position]?.name)
            .putExtra("streamType", seriesList[position]?.streamType)
            .putExtra("seriesID", seriesList[position]?.seriesID.toString())
            .putExtra("cover", seriesList[position]?.cover)
            .putExtra("plot", seriesList[position]?.plot)
            .putExtra("cast", seriesList[position]?.cast)
            .putExtra("director", seriesList[position]?.director)
            .putExtra("genre", seriesList[position]?.genre)
            .putExtra("releaseDate", seriesList[position]?.releaseDate)
            .putExtra("lastModified", seriesList[position]?.last_modified)
            .putExtra("rating", seriesList[position]?.rating)
            .putExtra("categoryID", seriesList[position]?.categoryId)
            .putExtra("youtubeTrailer", seriesList[position]?.youTubeTrailer)
            .putExtra("backdrop", seriesList[position]?.backdrop)
            .putExtra("position", seriesList[position].toString())

        context.startActivity(intent)
    }

    /**
     * Builds and shows the long-press menu for one series. Favourite state is looked up
     * asynchronously, and the add-to-favourites click relies on the result of that lookup.
     */
    private fun showAddToFavPopup(streamId: Int, categoryId: String, position: Int, posterUrl: String, movieName: String, holder: ViewHolder, isBlocked: Boolean) {
        // Stays empty until the favourite lookup below finishes. A click on the favourites row
        // before then therefore takes the add branch.
        var addOrRemoveFavorite = ""

        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.show_add_to_fav_popup, null)

        // Set up the PopupWindow
        popupWindow = PopupWindow(context)
        popupWindow?.contentView = dialogView
        popupWindow?.setAnimationStyle(R.style.Animation)
        popupWindow?.width = WindowManager.LayoutParams.MATCH_PARENT
        popupWindow?.height = WindowManager.LayoutParams.MATCH_PARENT
        // The popup takes key focus but no touch events, so its rows are reached with D-pad
        // navigation.
        popupWindow?.isTouchable = false
        popupWindow?.isFocusable = true

        val cl_watch_now = dialogView.findViewById<ConstraintLayout>(R.id.cl_watch_now)
        val cl_watch_trailer =
            dialogView.findViewById<ConstraintLayout>(R.id.cl_watch_trailer)
        val cl_add_to_fav = dialogView.findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
        val cl_view_details =
            dialogView.findViewById<ConstraintLayout>(R.id.cl_view_details)
        val ivPoster = dialogView.findViewById<ImageView>(R.id.iv_poster)
        val tv_movie_name = dialogView.findViewById<TextView>(R.id.tv_movie_name)
        val tv_movie_name_secondary =
            dialogView.findViewById<TextView>(R.id.tv_movie_name_secondary)
        val shadowTop = dialogView.findViewById<View>(R.id.shadow_top)
        // These findViewById results go into adapter fields, not locals, so the shared popup focus
        // listener can recolour them.
        tv_watch_now = dialogView.findViewById(R.id.tv_watch_now)
        tv_watch_trailer = dialogView.findViewById(R.id.tv_watch_trailer)
        tv_add_to_fav = dialogView.findViewById(R.id.tv_add_to_fav)
        tv_view_details = dialogView.findViewById(R.id.tv_view_details)
        iv_watch_now = dialogView.findViewById(R.id.iv_watch_now)
        iv_watch_trailer = dialogView.findViewById(R.id.iv_watch_trailer)
        iv_add_to_fav = dialogView.findViewById(R.id.iv_add_to_fav)
        iv_view_details = dialogView.findViewById(R.id.iv_view_details)

        // Each row gets its own listener instance, but all of them read the same adapter fields.
        cl_watch_now.onFocusChangeListener = OnFocusChangeAccountListenerPopup()
        cl_watch_trailer.onFocusChangeListener = OnFocusChangeAccountListenerPopup()
        cl_add_to_fav.onFocusChangeListener = OnFocusChangeAccountListenerPopup()
        cl_view_details.onFocusChangeListener = OnFocusChangeAccountListenerPopup()

        tv_movie_name.text = movieName
        if (isBlocked) {
            shadowTop.visibility = View.VISIBLE
        } else {
            shadowTop.visibility = View.GONE
        }
        // A blocked series never passes its cover URL to Glide here, so its real poster does not
        // appear in the popup.
        val posterUrl2 = if (isBlocked) "" else posterUrl
        // Load the poster image
        try {
            Glide.with(context)
                .asBitmap()
                .load(posterUrl2)
                .placeholder(R.drawable.bg_poster_loading_failed)
                .apply(RequestOptions().centerCrop())
                .listener(favPosterListener(isBlocked, tv_movie_name_secondary))
                .into(ivPoster)
        } catch (e: Exception) {
        }

        // The favourite check runs on the IO dispatcher, and its result is applied back on the
        // main thread. That result sets both the row label and the action the favourites row will
        // take. A list with at least one entry means the series is already a favourite.
        lifecycleScope.launch(Dispatchers.Main) {
            val list = withContext(Dispatchers.IO) {
                fetchFavoriteList(this@RelatedSeriesAdapter, streamId, categoryId)
            }

            if (list?.size!! > 0) {
                tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                addOrRemoveFavorite = "remove"
            } else {
                tv_add_to_fav?.text = context.getString(R.string.add_fav)
                addOrRemoveFavorite = "add"
            }
        }

        // The add-or-remove decision is taken when the click happens. The popup is dismissed at
        // once, while the database write still runs in the lifecycle scope.
        cl_add_to_fav.setOnClickListener {
            AppConst.seriesCalledFrom = ""
            var isFavRemove = addOrRemoveFavorite == "remove"
            lifecycleScope.launch(Dispatchers.Main) {
                if (isFavRemove)
                    removeFromFavorites(
                        this@RelatedSeriesAdapter,
                        holder,
                        categoryId,
                        streamId,
                        position,
                        movieName
                    )
                else
                    addToFavorites(
                        this@RelatedSeriesAdapter,
                        holder,
                        categoryId,
                        streamId,
                        movieName,
                        position
                    )
            }

            popupWindow?.dismiss()
        }

        // For an unlocked series this re-uses the poster's own click listener, which checks
        // isBlocked again before opening the details.
        cl_view_details.setOnClickListener {
            // Opens the details screen through the item's own click handler
            if(!isBlocked)
                holder.rlOuter.performClick()
            else {
                showPasswordDialog(position)
            }
        }

        // The background is cleared before showing, and the popup is centred over the full window
        // because both of its dimensions are MATCH_PARENT.
        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.showAtLocation(dialogView, Gravity.CENTER, 0, 0)
    }

    /**
     * The context must be a SeriesInfoActivity, because the cast throws ClassCastException for any
     * other context.
     */
    private fun showPasswordDialog(position: Int) {
        val cdd = CustomDialogAskParentalPin(context as SeriesInfoActivity, position)
        cdd.show()
    }

    /**
     * The count is read straight from the list passed in, so the adapter only sees changes made to
     * that same list.
     */
    override fun getItemCount(): Int {
        return seriesList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The getter always returns null and any value assigned to it is discarded.
         */
        var shadow_layout: View?
            get() = null
            set(value) {}
        var iv_playlist_icon: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var tvMovieName: TextView = itemView.findViewById(R.id.tv_movie_name)
        var tvRating: TextView = itemView.findViewById(R.id.tv_rating)
        /**
         * The result is cast to TextView without a null check, so the layout must contain
         * tv_movie_name_secondary.
         */
        var tvMovieNameSecondary: TextView? =
            itemView.findViewById<View>(R.id.tv_movie_name_secondary) as TextView
        var ivFavorite: ImageView? = itemView.findViewById(R.id.iv_add_to_fav)
        var shadowTop: View? = itemView.findViewById(R.id.shadow_top)
        var containerLock: LinearLayout? = itemView.findViewById(R.id.container_lock)

        var rl_shadow: ConstraintLayout? = null

    }

    /**
     * Parses the ID with Common.parseIntZero and compares it with each seriesID. Only the first
     * matching row is refreshed, so later duplicates keep their old binding.
     */
    fun notifySingleStreamID(streamID: String) {
        for (i in 0 until seriesList.size) {
            if (seriesList[i]?.seriesID == Common.parseIntZero(
                    streamID
                )
            ) {
                notifyItemChanged(i)
                break
            }
        }

    }

    /**
     * Holds the holder's views at construction time, so the delayed callbacks it posts act on the
     * holder it was built for.
     */
    inner class OnFocusChangeAccountListener(viewHolder: ViewHolder) :
        OnFocusChangeListener {

        private val view: View = viewHolder.rlOuter
        private val tvMovieName = viewHolder.tvMovieName
        private val cardView = viewHolder.cardView
        private val iv_playlist_icon = viewHolder.iv_playlist_icon

        /**
         * Animates translationY, not scale, to the given pixel value over 200 ms.
         */
        private fun performScaleYAnimation(toScale: Float) {
            val scaleAnimation = ObjectAnimator.ofFloat(view, "translationY", toScale )
            scaleAnimation.duration = 200 // Animation duration in milliseconds
            scaleAnimation.start()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Removing with a null token clears every pending callback on the shared handler,
            // including those posted for other posters.
            try {
                handler.removeCallbacksAndMessages(null)
            } catch (e: Exception) {
            }

            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (e: Exception) {
            }

            if (hasFocus) {
                // The focus animation waits 200 ms, so quickly passing over posters cancels it
                // before it starts. After it starts, tvMovieName is selected 1000 ms later, 1200
                // ms after focus in total.
                handlerGetBitmap.postDelayed({

                    var dimentionToScale = context.resources.getDimensionPixelSize(R.dimen.poster_focus_translation)
                    performScaleYAnimation(dimentionToScale.toFloat())

                    handler.postDelayed({
                        try {
                            tvMovieName.isSelected = true
                        } catch (e: Exception) {
                        }
                    }, 1000)
                }, 200)

            } else {
                // On losing focus, translationY animates to 1.0 pixel at once, with no delay.
                performScaleYAnimation(1.0f)

            }

        }
    }

    /**
     * Highlights a popup row by scaling it to 1.15 and turning its icon tint and label white. It
     * undoes this on blur using text_color_add_to_fav_popup. The row is identified by view ID, and
     * the recoloured views come from the shared adapter fields.
     */
    inner class OnFocusChangeAccountListenerPopup : OnFocusChangeListener {
        private fun performScaleXAnimation(scale: Float, view: View) {
            val scaleAnimation = ObjectAnimator.ofFloat(view, "scaleX", scale)
            scaleAnimation.duration = 300 // Animation duration in milliseconds
            scaleAnimation.start()
        }

        private fun performScaleYAnimation(scale: Float, view: View) {
            val scaleAnimation = ObjectAnimator.ofFloat(view, "scaleY", scale)
            scaleAnimation.duration = 300 // Animation duration in milliseconds
            scaleAnimation.start()
        }

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            val scale: Float
            if (hasFocus) {
                scale = 1.15f // Scale up to 115%
                if (view.id == R.id.cl_watch_now) {
                    iv_watch_now?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white ,null),
                        PorterDuff.Mode.SRC_IN
                    )
                    tv_watch_now?.setTextColor(
                        context.resources.getColor(R.color.white)
                    )
                } else if (view.id == R.id.cl_watch_trailer) {
                    iv_watch_trailer?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,null),
                        PorterDuff.Mode.SRC_IN
                    )
                    tv_watch_trailer?.setTextColor(
                        context.resources.getColor(R.color.white)
                    )
                } else if (view.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,null),
                        PorterDuff.Mode.SRC_IN
                    )
                    tv_add_to_fav?.setTextColor(
                        context.resources.getColor(R.color.white)
                    )
                } else if (view.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white, null),
                        PorterDuff.Mode.SRC_IN
                    )
                    tv_view_details?.setTextColor(
                        context.resources.getColor(R.color.white)
                    )
                }
            } else {
                scale = 1.0f // Scale down to original size
                if (view.id == R.id.cl_watch_now) {
                    iv_watch_now?.setColorFilter(
                        ResourcesCompat.getColor(context.resources, R.color.text_color_add_to_fav_popup ,null),
                        PorterDuff.Mode.SRC_IN
                    )
                    tv_watch_now?.setTextColor(context.resources.getColor(R.color.text_color_add_to_fav_popup))
                } else if (view.id == R.id.cl_watch_trailer) {
                    iv_watch_trailer?.setColorFilter(
                        ResourcesCompat.getColor(context.resources, R.color.text_color_add_to_fav_popup, null),
                        PorterDuff.Mode.SRC_IN
                    )
                    tv_watch_trailer?.setTextColor(context.resources.getColor(R.color.text_color_add_to_fav_popup))
                } else if (view.id == R.id.cl_add_to_fav) {
                    iv_add_to_fav?.setColorFilter(
                        ResourcesCompat.getColor(context.resources, R.color.text_color_add_to_fav_popup, null),
                        PorterDuff.Mode.SRC_IN
                    )
                    tv_add_to_fav?.setTextColor(context.resources.getColor(R.color.text_color_add_to_fav_popup))
                } else if (view.id == R.id.cl_view_details) {
                    iv_view_details?.setColorFilter(
                        ResourcesCompat.getColor(context.resources, R.color.text_color_add_to_fav_popup, null),
                        PorterDuff.Mode.SRC_IN
                    )
                    tv_view_details?.setTextColor(context.resources.getColor(R.color.text_color_add_to_fav_popup))
                }
            }
            // Scaling runs for any view, while recolouring happens only for the four known row
            // IDs.
            performScaleXAnimation(scale,view)
            performScaleYAnimation(scale,view)
        }

    }

    /**
     * A four-box PIN prompt. On a match with the stored password of the logged-in user, it opens
     * the series at the given position and closes itself.
     */
    inner class CustomDialogAskParentalPin(private val c: Activity, private val position: Int?) : Dialog(
        c) {
        lateinit var btnSave: LinearLayout
        lateinit var btnCancel: LinearLayout
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        private var tvSave: TextView? = null
        private var tvCancel: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_ask_parental_pin)

            // The four boxes must be assigned before pinListener1 to pinListener4 are created
            // below, because those functions read the lateinit fields.
            et1 = findViewById(R.id.et1)
            et2 = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)

            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)


            tvSave = findViewById(R.id.tv_save)
            tvCancel = findViewById(R.id.tv_cancel)

            // This resolves to the dialog's own nested OnFocusChangeAccountListener, not the
            // adapter's poster listener.
            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            et1.setListener(pinListener1(this))
            et2.setListener(pinListener2(this))
            et3.setListener(pinListener3(this))
            et4.setListener(pinListener4(this))

            et1.requestFocus()

            btnSave.setOnClickListener {
                // The !! throws if loginSharedPrefs is null. A missing username key yields the
                // default value instead.
                val userName = loginSharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME, "") !!
                if(et1.text.toString().isNotEmpty() && et2.text.toString().isNotEmpty() && et3.text.toString().isNotEmpty() && et4.text.toString().isNotEmpty()) {
                    // Each box must be non-empty, and the PIN is their texts joined in order from
                    // et1 to et4.
                    var pin = "${et1.text}${et2.text}${et3.text}${et4.text}"
                    var adminPin = ""

                    // Scans every password entry for the current user ID. If several entries
                    // belong to the username, the last one with a non-empty password wins. If none
                    // matches, adminPin stays empty, which a filled-in PIN never equals, so the
                    // incorrect-PIN toast shows.
                    val passwordList: ArrayList<PasswordDBModel> =
                        liveStreamDBHandler?.getAllPassword(
                            Common.getUserID(
                                c
                            )
                        )!!
                    for (passwordModel in passwordList) {
                        if (passwordModel.userDetail == userName) {
                            if (passwordModel.userPassword?.isNotEmpty()!!)
                                adminPin = passwordModel.userPassword!!
                        }
                    }

                    // On a match, the details screen opens before the dialog is dismissed. A null
                    // position throws here.
                    if(pin == adminPin) {
                        proceedToSeriesInfoActivity(position!!)
                        this.dismiss()
                    }
                    else Common.showToast(c, "Incorrect Pin")
                }
                else {
                    Common.showToast(c, "Please fill all fields")
                }
            }

            btnCancel.setOnClickListener {
                this.dismiss()
            }
        }

        /**
         * Identifies the buttons by their tag strings "btn_save" and "btn_cancel". Views without
         * those tags are left unchanged.
         */
        inner class OnFocusChangeAccountListener : OnFocusChangeListener {

            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if (v?.tag == "btn_save") {
                            val textViewSave = tvSave
                            textViewSave?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                        } else if (v?.tag == "btn_cancel") {
                            val textViewAck = tvCancel
                            textViewAck?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))

                        }

                    } else {
                        // On losing focus, the label returns to the theme's blackAndWhiteText
                        // colour.
                        if (v?.tag == "btn_save") {
                            val textViewSave = tvSave
                            textViewSave?.setTextColor(Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText))

                        } else if (v?.tag == "btn_cancel") {
                            val textViewAck = tvCancel
                            textViewAck?.setTextColor(Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText))

                        }

                    }
                } catch (e: Exception) {

                }
            }
        }
    }

    // The poster's name shows when its image can't be loaded (not for a blocked series)
    private fun posterListener(isBlocked: Boolean, holder: ViewHolder) = favPosterListener(isBlocked, holder.tvMovieNameSecondary)

    /**
     * Always returns false, so Glide still handles the placeholder and target as usual. A failed
     * load reveals nameView only for an unblocked series, and a successful load leaves nameView as
     * it is.
     */
    private fun favPosterListener(isBlocked: Boolean, nameView: TextView?) = object : RequestListener<Bitmap> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
            if (!isBlocked) nameView?.visibility = View.VISIBLE
            return false
        }

        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
    }

    /**
     * Looks up series favourites for this stream and category for the current user ID. It blocks
     * on the database, which is why the popup calls it inside withContext(Dispatchers.IO).
     */
    private fun fetchFavoriteList(adapter: RelatedSeriesAdapter, streamId: Int, categoryId: String): ArrayList<FavouriteDBModel>? =
        adapter.liveStreamDBHandler?.checkFavourite(streamId, categoryId, "series", Common.getUserID(context))

    /**
     * The favourite record takes its num from the list entry at position, and the icon is shown on
     * the main thread once the IO write returns.
     */
    private suspend fun addToFavorites(adapter: RelatedSeriesAdapter, holder: ViewHolder, categoryId: String, streamId: Int, name: String, position: Int) {
        withContext(Dispatchers.IO) {
            val favouriteDBModel = FavouriteDBModel()
            favouriteDBModel.categoryID = categoryId
            favouriteDBModel.streamID = streamId
            favouriteDBModel.name = name
            favouriteDBModel.num = adapter.seriesList[position].num
            favouriteDBModel.userID = Common.getUserID(context)
            adapter.liveStreamDBHandler?.addToFavourite(favouriteDBModel, "series")
        }
        holder.ivFavorite?.visibility = View.VISIBLE
    }

    /**
     * Deletes the favourite by stream, category, type, name and user ID, then hides the holder's
     * favourite icon on the main thread.
     */
    private suspend fun removeFromFavorites(adapter: RelatedSeriesAdapter, holder: ViewHolder, categoryId: String, streamId: Int, position: Int, name: String) {
        withContext(Dispatchers.IO) {
            adapter.liveStreamDBHandler?.deleteFavourite(streamId, categoryId, "series", name, Common.getUserID(context))
        }
        holder.ivFavorite?.visibility = View.GONE
    }

    // The PIN boxes: Back moves on from a filled box, a second Back closes the dialog; a key resets that
    private fun pinListener(dialog: CustomDialogAskParentalPin, box: MyCustomEditText, next: MyCustomEditText?) = object : MyCustomEditText.MyEditTextListener {
        // Counts Back presses since the last key. Each box has its own listener object and
        // therefore its own counter.
        var backPress = 0

        // The first Back moves focus on only when this box holds exactly one character. The second
        // Back in a row dismisses the dialog and resets the count.
        override fun backPressed() {
            if (backPress > 0) {
                backPress = 0
                dialog.dismiss()
            } else {
                backPress++
                if (box.text.toString().length == 1) next?.requestFocus()
            }
        }

        // Called for other key input, and resets the count so the next Back is treated as a first
        // press again.
        override fun callback() {
            backPress = 0
        }
    }

    /**
     * Chains the boxes in order: et1 to et2, et2 to et3, et3 to et4. The last box has no next box,
     * so Back there never moves focus.
     */
    private fun pinListener1(dialog: CustomDialogAskParentalPin) = pinListener(dialog, dialog.et1, dialog.et2)
    private fun pinListener2(dialog: CustomDialogAskParentalPin) = pinListener(dialog, dialog.et2, dialog.et3)
    private fun pinListener3(dialog: CustomDialogAskParentalPin) = pinListener(dialog, dialog.et3, dialog.et4)
    private fun pinListener4(dialog: CustomDialogAskParentalPin) = pinListener(dialog, dialog.et4, null)
}
