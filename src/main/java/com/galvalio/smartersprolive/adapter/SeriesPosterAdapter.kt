/*
 * Adapter for one horizontal row of series posters in a TV dashboard. Each bound item shows the
 * name, a rating and a Glide-loaded cover. Items whose category is on the adult list get a lock
 * overlay. A click opens SeriesInfoActivity directly, or first asks for a parental PIN when the
 * item is locked. A long click opens a full-screen popup to add or remove a favourite or view
 * details. Focus moves the card and, after short delays, animates a shared background view toward
 * a colour sampled from the poster. Long-click and popup state lives in adapter fields, which
 * updateFavoriteStatusInPopUpWindow reads back later.
 */
package com.galvalio.smartersprolive.adapter

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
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
import com.galvalio.smartersprolive.activity.SeriesInfoActivity
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.model.SeriesDBModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.AppConst.LOGIN_PREF_USERNAME
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.Common.getUserID
import com.galvalio.smartersprolive.utils.Common.parseIntZero
import com.galvalio.smartersprolive.utils.Common.showToast
import com.galvalio.smartersprolive.utils.MyCustomEditText

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * posterBGColorPalleteView is shared by every item, so the last focused poster decides its colour.
 * rowIndex identifies this row to the activity. liveStreamDBHandler is used for the PIN and
 * favourite lookups.
 */
class SeriesPosterAdapter(internal val context: Context, internal val seriesList: ArrayList<SeriesDBModel>?, private val posterBGColorPalleteView: View, val rowIndex: Int, private val lifecycleScope: LifecycleCoroutineScope, internal val liveStreamDBHandler: LiveStreamDBHandler?) : RecyclerView.Adapter<SeriesPosterAdapter.ViewHolder>() {

    /**
     * Both handlers run on the main thread and are shared by all items. Every focus change clears
     * both, which cancels any delayed work still pending for a previously focused poster.
     */
    private val handler= Handler(Looper.getMainLooper())
    private val handlerGetBitmap= Handler(Looper.getMainLooper())
    /**
     * The popup view references below are overwritten on each long click, so they always point at
     * the most recently opened popup.
     */
    private var popupWindow: PopupWindow?= null
    /**
     * Holds "add" or "remove". It is set once the favourite lookup finishes and read when the
     * favourite option is clicked.
     */
    private var addOrRemoveFavorite = ""
    private var tv_add_to_fav: TextView?= null
    private var tv_view_details: TextView?= null
    private var iv_add_to_fav: ImageView?= null
    private var iv_view_details: ImageView?= null
    /**
     * The three selected* fields record the last long-clicked or opened item so that
     * updateFavoriteStatusInPopUpWindow can re-query its favourite state.
     */
    private var selectedStreamType = ""
    private var selectedCategoryID = ""
    private var selectedStreamID = 0

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // An AtomicReference gives the click, long-click and Glide listener lambdas a shared,
        // settable lock flag.
        val isStreamLocked = AtomicReference<Boolean?>(false)
        // The item is locked when its categoryId equals any adult category ID. For example, with
        // adult IDs ["5","9"] and category "9", the list becomes ["unblock","block"] and the loop
        // stops at the match. An empty adult list always means unlocked.
        if(AppConst.adultCategoryIDList.isNotEmpty()){
            val list: MutableList<String> = ArrayList()
            for (j in AppConst.adultCategoryIDList.indices) {
                val adultBlockContentModel = AppConst.adultCategoryIDList[j]
                val categoryID = adultBlockContentModel?.categoryID
                if (categoryID == seriesList?.get(i)?.categoryId) {
                    list.add("block")
                    break
                } else {
                    list.add("unblock")
                }
            }
            // Locked items show the top shadow and the lock container. In every other branch both
            // are hidden, so a recycled holder does not keep a previous item's overlay.
            if (list.contains("block")) {
                holder.shadowTop?.visibility = View.VISIBLE
                holder.containerLock?.visibility = View.VISIBLE
                isStreamLocked.set(true)
            } else {
                holder.shadowTop?.visibility = View.GONE
                holder.containerLock?.visibility = View.GONE
                isStreamLocked.set(false)
            }
        } else {
            holder.shadowTop?.visibility = View.GONE
            holder.containerLock?.visibility = View.GONE
            isStreamLocked.set(false)
        }
        val imgURL: String? = seriesList?.get(i)?.cover
        holder.tvMovieName.text = seriesList?.get(i)?.name
        holder.tvMovieNameSecondary?.text = seriesList?.get(i)?.name
        // The series ID is wrapped for capture by the coroutine block and the long-click handler.
        val streamID = AtomicReference<Int?>(seriesList?.get(i)?.seriesID!!)

        try {
            // Null, empty and "0" ratings hide the badge. A one-character rating gets ".0"
            // appended, so "7" is shown as "7.0", while "7.5" is shown unchanged.
            if (seriesList!![i]?.rating != null && !seriesList[i]?.rating.equals("") && seriesList[i]?.rating != "0") {
                val rating = seriesList[i]?.rating
                if (rating?.length == 1){
                    holder.tvRating.text = seriesList[i]?.rating+".0"
                } else {
                    holder.tvRating.text = seriesList[i]?.rating
                }
                holder.tvRating.visibility =  View.VISIBLE
            } else {
                holder.tvRating.visibility =  View.GONE
            }
        } catch (_: Exception) { }

        try {
            // The listener receives the lock flag and the holder, so it can react to the lock
            // state when the bitmap loads. Any exception while building the request is swallowed.
            Glide.with(context).asBitmap().load(imgURL).placeholder(R.drawable.bg_poster_loading_failed).apply(
                RequestOptions().centerCrop()
            ).listener(SeriesPosterAdapterOnBindViewHolderClosure(isStreamLocked, holder)).into(holder.iv_playlist_icon)
        } catch (_: Exception) {

        }

        try {
            // Launched on the main dispatcher with the holder, adapter, wrapped series ID and
            // position. Failures to launch are ignored.
            lifecycleScope.launch(Dispatchers.Main, block = SeriesPosterAdapterOnBindViewHolderClosure2(holder, this, streamID, i))
        } catch (_: Exception) { }


        // The lock flag is read at click time. Unlocked items open the info screen at once; locked
        // ones go through the PIN dialog, which opens the same screen on success.
        holder.rlOuter.setOnClickListener {
            if(isStreamLocked.get() != true){
                proceedToSeriesInfoActivity(i)
            } else {
                showPasswordDialog(i)
            }
        }

        // The long-click handler records the selection before showing the popup. It returns true
        // to consume the event, so no ordinary click follows.
        holder.rlOuter.setOnLongClickListener { v->
            try {
                // A null field throws here. The catch leaves the previous selection values in
                // place.
                selectedStreamType = seriesList!!.get(i)?.streamType!!
                selectedCategoryID = seriesList.get(i)?.categoryId!!
                selectedStreamID = seriesList.get(i)?.seriesID!!
            } catch (_: Exception){}
            try{
                showAddToFavPopup(streamID.get()!!, seriesList!!.get(i)?.categoryId, i, seriesList.get(i)?.cover, seriesList.get(i)?.name, holder, isStreamLocked.get() == true)
            } catch (_: Exception){}

            return@setOnLongClickListener true
        }

        // A fresh listener is created on each bind, so it captures this row index and this adapter
        // position.
        holder.rlOuter.onFocusChangeListener = OnFocusChangeAccountListener(holder, rowIndex, i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        // Inflates poster_sub without attaching it; RecyclerView attaches it itself.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.poster_sub, parent, false))
    }

    /**
     * Shared by the row click and by a successful PIN entry, so it receives only the position and
     * reads everything else from seriesList.
     */
    private fun proceedToSeriesInfoActivity(i: Int) {
        try {
            selectedStreamType = seriesList?.get(i)?.streamType!!
            selectedCategoryID = seriesList?.get(i)?.categoryId!!
            selectedStreamID = seriesList?.get(i)?.seriesID!!
        } catch (_: Exception){}

        try {
            // Records the clicked index and category in AppConst before leaving, so they are
            // available on return. A null categoryId throws before startActivity, so nothing
            // opens.
            AppConst.seriesFragmentResumedFrom = ""
            AppConst.seriesClickedIndex = i
            AppConst.seriesCategoryIDToNotify = seriesList?.get(i)?.categoryId!!
            // All item details travel as extras. The series ID is sent as a String.
            context.startActivity(
                Intent(
                    context,
                    SeriesInfoActivity::class.java
                ).putExtra("num", seriesList?.get(i)?.num)
                    .putExtra("name", seriesList?.get(i)?.name)
                    .putExtra("streamType", seriesList?.get(i)?.streamType)
                    .putExtra("seriesID", seriesList?.get(i)?.seriesID.toString())
                    .putExtra("cover", seriesList?.get(i)?.cover)
                    .putExtra("plot", seriesList?.get(i)?.plot)
                    .putExtra("cast", seriesList?.get(i)?.cast)
                    .putExtra("director", seriesList?.get(i)?.director)
                    .putExtra("genre", seriesList?.get(i)?.genre)
                    .putExtra("releaseDate", seriesList?.get(i)?.releaseDate)
                    .putExtra("lastModified", seriesList?.get(i)?.last_modified)
                    .putExtra("rating", seriesList?.get(i)?.rating)
                    .putExtra("categoryID", seriesList?.get(i)?.categoryId)
                    .putExtra("youtubeTrailer", seriesList?.get(i)?.youTubeTrailer)
                    .putExtra("backdrop", seriesList?.get(i)?.backdrop)
                    .putExtra("position", seriesList?.get(i).toString())
            )
        } catch (_: Exception) { }
    }

    /**
     * Builds a new popup on each call and stores it in popupWindow. This replaces the field
     * references that the focus listener and updateFavoriteStatusInPopUpWindow rely on.
     */
    private fun showAddToFavPopup(streamID: Int, categoryID: String?, position: Int, cover: String?, name: String?, holder: ViewHolder, isStreamLocked: Boolean) {
        val layout: View = LayoutInflater.from(context).inflate(R.layout.show_add_to_fav_popup, null)
        popupWindow = PopupWindow(context)
        popupWindow?.contentView = layout
        popupWindow?.animationStyle = R.style.Animation
        popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Not touchable but focusable: D-pad key events go to the popup's options, while touch
        // input does not reach its content.
        popupWindow?.isTouchable = false
        popupWindow?.isFocusable = true


        val clWatchNow: ConstraintLayout = layout.findViewById(R.id.cl_watch_now)
        val clWatchTrailer: ConstraintLayout = layout.findViewById(R.id.cl_watch_trailer)
        val clAddToFav: ConstraintLayout = layout.findViewById(R.id.cl_add_to_fav)
        val clViewDetails: ConstraintLayout = layout.findViewById(R.id.cl_view_details)


        val shadowTop: View = layout.findViewById(R.id.shadow_top)

        tv_add_to_fav = layout.findViewById(R.id.tv_add_to_fav)
        tv_view_details = layout.findViewById(R.id.tv_view_details)
        iv_add_to_fav = layout.findViewById(R.id.iv_add_to_fav)
        iv_view_details = layout.findViewById(R.id.iv_view_details)

        val tvPoster: ImageView = layout.findViewById(R.id.iv_poster)
        val tvMovieName: TextView = layout.findViewById(R.id.tv_movie_name)
        val tvMovieNameSecondary: TextView = layout.findViewById(R.id.tv_movie_name_secondary)

        // A single listener instance is shared by all four options. It tells them apart by view
        // ID.
        val onFocusChangeAccountListenerPopup = OnFocusChangeAccountListenerPopup()
        clWatchNow.onFocusChangeListener = onFocusChangeAccountListenerPopup
        clWatchTrailer.onFocusChangeListener = onFocusChangeAccountListenerPopup
        clAddToFav.onFocusChangeListener = onFocusChangeAccountListenerPopup
        clViewDetails.onFocusChangeListener = onFocusChangeAccountListenerPopup


        tvMovieName.text = name
        // For a locked stream the cover URL is not loaded and the shadow overlay is shown.
        // Otherwise the cover is required.
        val imageURL = if (isStreamLocked) {
            shadowTop.visibility = View.VISIBLE
            ""
        } else {
            val coverURL = cover!!
            shadowTop.visibility = View.GONE
            coverURL
        }

        try {
            Glide.with(context).asBitmap().load(imageURL).placeholder(R.drawable.bg_poster_loading_failed).apply(
                RequestOptions().centerCrop()
            ).listener(SeriesPosterAdapterShowAddToFavPopupClosure(isStreamLocked, tvMovieNameSecondary)).into(tvPoster)
        } catch (_: Exception) {

        }

        // Until this coroutine finishes, addOrRemoveFavorite keeps its previous value, so the
        // label and the click action are only settled after the lookup. A non-empty result selects
        // "remove".
        lifecycleScope.launch(Dispatchers.Main) {
            // filled on the IO dispatcher with the favourites matching this stream
            val cachedDataList = AtomicReference<ArrayList<FavouriteDBModel>?>()
            withContext(Dispatchers.IO, SeriesPosterAdapterShowAddToFavPopupClosure2x1(cachedDataList, this@SeriesPosterAdapter, streamID, categoryID))
            if (cachedDataList.get()?.size!! > 0) {
                tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                addOrRemoveFavorite = "remove"
            } else {
                tv_add_to_fav?.text = context.getString(R.string.add_fav)
                addOrRemoveFavorite = "add"
            }
        }

        // The mode is read when the option is clicked, which picks the removal or the adding
        // block. The popup is dismissed right away while the launched coroutine carries on in
        // lifecycleScope.
        clAddToFav.setOnClickListener {
            AppConst.seriesCalledFrom = ""
            val removeFav = addOrRemoveFavorite == "remove"
            lifecycleScope.launch(
                Dispatchers.Main,
                block = if (removeFav) {
                    SeriesPosterAdapterShowAddToFavPopupClosure3x1(this@SeriesPosterAdapter, position, categoryID, streamID, holder, name)
                } else {
                    SeriesPosterAdapterShowAddToFavPopupClosure3x2(holder, this@SeriesPosterAdapter, categoryID, streamID, name, position)
                }
            )
            popupWindow?.dismiss()
        }

        // An unlocked item reuses the row's click listener through performClick. A locked one asks
        // for the PIN, whose success path opens the same screen.
        clViewDetails.setOnClickListener {
            if (!isStreamLocked){
                holder.rlOuter.performClick()
            } else {
                showPasswordDialog(position)
            }
        }

        // Clears PopupWindow's default background before the popup is shown centred over the
        // screen.
        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.showAtLocation(
            layout,
            Gravity.CENTER,
            0,
            0
        )
    }

    /**
     * Four single-field edit texts make up a four-character PIN. The dialog must be created from a
     * DashboardTVActivity, because Save casts its activity to read shared preferences.
     */
    inner class CustomDialogAskParentalPin(private val c: Activity, private val position: Int?) : Dialog(c) {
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
            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            // Each field gets its own listener closure built around this dialog.
            et1.setListener(SeriesPosterAdapterCustomDialogAskParentalPinOnCreateClosure(this))
            et2.setListener(SeriesPosterAdapterCustomDialogAskParentalPinOnCreateClosure2(this))
            et3.setListener(SeriesPosterAdapterCustomDialogAskParentalPinOnCreateClosure3(this))
            et4.setListener(SeriesPosterAdapterCustomDialogAskParentalPinOnCreateClosure4(this))
            et1.requestFocus()

            btnSave.setOnClickListener {
                val sharedPrefs = (c as DashboardTVActivity).sharedPrefs
                val usernameFromPreferences = sharedPrefs?.getString(LOGIN_PREF_USERNAME, "")!!
                var pinToCompare = ""
                // All four fields must be filled. For example, "1","2","3","4" joins to "1234".
                if(et1.text.toString().isNotEmpty() && et2.text.toString().isNotEmpty() && et3.text.toString().isNotEmpty() && et4.text.toString().isNotEmpty()){
                    val enteredPin = et1.text.toString()+et2.text.toString()+et3.text.toString()+et4.text.toString()
                    val allPassword = liveStreamDBHandler?.getAllPassword(getUserID(c))

                    // Every stored password record is scanned. Among records whose userDetail
                    // equals the logged-in username and whose password is non-empty, the last one
                    // wins. With no such record the four-character entry cannot match the empty
                    // default and is rejected.
                    for(i in allPassword!!.indices){
                        val passwordModel = allPassword[i]
                        if (passwordModel.userDetail.equals(usernameFromPreferences)){
                            if (passwordModel.userPassword?.isNotEmpty()!!) pinToCompare = allPassword[i].userPassword!!
                        }
                    }
                    // A match opens the info screen first and only then dismisses the dialog. A
                    // mismatch leaves the dialog open with a toast.
                    if (enteredPin == pinToCompare) {
                        proceedToSeriesInfoActivity(position!!)
                        dismiss()
                    } else showToast(c, "Incorrect Pin")
                } else showToast(c, "Please fill all fields")
            }

            btnCancel.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Uses the view tags "btn_save" and "btn_cancel" to decide which label to recolour.
         * Focused labels turn white; unfocused ones go back to the theme's text colour.
         */
        internal inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        run {
                            if (v != null && v.tag == "btn_save"){
                                tvSave?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                            }
                            else if (v != null && v.tag == "btn_cancel"){
                                tvCancel?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                            }
                        }
                    } else {
                        val colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                        if (v != null && v.tag == "btn_save"){
                            tvSave?.setTextColor(colorAccordingToTheme)
                        }
                        else if (v != null && v.tag == "btn_cancel"){
                            tvCancel?.setTextColor(colorAccordingToTheme)
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    private fun showPasswordDialog(position: Int) {
        // The adapter's context must be a DashboardTVActivity, or this cast throws.
        val c: Activity = context as DashboardTVActivity
        val cdd = CustomDialogAskParentalPin(c, position)
        cdd.show()
    }

    override fun getItemCount(): Int {
        // Assumes a non-null list. Binding and clicks also index into it directly.
        return seriesList!!.size
    }

    /**
     * Parses the ID and refreshes only the first position whose seriesID matches. Later duplicates
     * are not refreshed, and a null or empty list does nothing.
     */
    fun notifyItemPosition(streamID: String){
        if(seriesList != null && seriesList.isNotEmpty()){
            for (i in 0 until seriesList.size){
                val streamIdFromList = seriesList[i]?.seriesID
                if (streamIdFromList == parseIntZero(streamID)) {
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }


    /**
     * Matches by string form. For example, ["12","40"] refreshes the first row holding series 12
     * and the first holding series 40. IDs with no match are skipped.
     */
    fun notifyStreamIDs(streamIDList: ArrayList<String>) {
        for (i in streamIDList.indices) {
            for (k in 0 until seriesList!!.size) {
                if (streamIDList[i] == seriesList[k]?.seriesID.toString()) {
                    notifyItemChanged(k)
                    break
                }
            }
        }
    }

    /**
     * Re-queries the favourite state only while the popup is visible. Movie-like types ("movies",
     * "movie", "vod") are checked as "vod" and anything else as "series", using the selection
     * recorded by the last long click or open.
     */
    fun updateFavoriteStatusInPopUpWindow() {
        try {
            if (popupWindow != null && popupWindow?.isShowing!!) {
                if (selectedStreamType == "movies" || selectedStreamType == "movie" || selectedStreamType == "vod") {
                    if (liveStreamDBHandler?.checkFavourite(selectedStreamID, selectedCategoryID, "vod", getUserID(context))?.size!! > 0) {
                        tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                        addOrRemoveFavorite = "remove"
                    } else {
                        tv_add_to_fav?.text = context.getString(R.string.add_fav)
                        addOrRemoveFavorite = "add"
                    }
                } else {
                    if (liveStreamDBHandler?.checkFavourite(selectedStreamID, selectedCategoryID, "series", getUserID(context))?.size!! > 0) {
                        tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                        addOrRemoveFavorite = "remove"
                    } else {
                        tv_add_to_fav?.text = context.getString(R.string.add_fav)
                        addOrRemoveFavorite = "add"
                    }
                }
            }
        }catch (_: Exception){}
    }

    /**
     * Caches the poster_sub child views once per holder. The secondary name, favourite icon,
     * shadow and lock container are nullable views.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var tvMovieName: TextView = itemView.findViewById(R.id.tv_movie_name)
        var tvRating: TextView = itemView.findViewById(R.id.tv_rating)
        var tvMovieNameSecondary: TextView? = itemView.findViewById<View>(R.id.tv_movie_name_secondary) as TextView
        var ivFavorite: ImageView? = itemView.findViewById(R.id.iv_add_to_fav)
        var shadowTop: View? = itemView.findViewById(R.id.shadow_top)
        var containerLock: LinearLayout? = itemView.findViewById(R.id.container_lock)
    }

    /**
     * index is the row index and positionItems the adapter position, both captured at bind time. A
     * focus change updates global state and can recolour the shared background.
     */
    inner class OnFocusChangeAccountListener(
        viewHolder: ViewHolder,
        private val index: Int,
        private val positionItems: Int
    ) : View.OnFocusChangeListener {
        private val view: View = viewHolder.rlOuter
        private val tvMovieName: TextView = viewHolder.tvMovieName
        private val cardView: CardView = viewHolder.cardView
        private val iv_playlist_icon: ImageView = viewHolder.iv_playlist_icon

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            try {
                handler.removeCallbacksAndMessages(null)
            } catch (_: Exception) {
            }
            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            } catch (_: Exception) {
            }
            if (hasFocus) {
                // Publishes the focused position and reports the row index to the dashboard
                // activity before any delayed work starts.
                AppConst.CURRENT_ITEM_INDEX = positionItems
                if (context is DashboardTVActivity) {
                    (context as DashboardTVActivity).onReceiveRowIndex(index)
                }

                // After 300 ms the card moves by the poster_focus_translation dimension. The
                // poster's drawing cache is then passed to Palette, which generates
                // asynchronously. Its result is applied a further 1000 ms later, so moving focus
                // within that window cancels both steps.
                handlerGetBitmap.postDelayed({
                    performScaleYAnimation(context.resources.getDimensionPixelSize(R.dimen.poster_focus_translation).toFloat())
                    iv_playlist_icon.isDrawingCacheEnabled = true
                    val bitmapOutput =  iv_playlist_icon.drawingCache
                    try {
                        Palette.from(bitmapOutput).generate { palette: Palette? ->
                            handler.postDelayed({
                                try {
                                    // Selecting the title lets it scroll if it is a marquee
                                    // TextView.
                                    tvMovieName.isSelected = true
                                } catch (_: Exception) {
                                }
                                try {
                                    // Rows with index -2 skip the colour change. Otherwise the
                                    // shared view's background animates over one second from its
                                    // current ColorDrawable colour (0 if the background is some
                                    // other drawable) to the palette's vibrant colour, which falls
                                    // back to 1.
                                    if (index != -2) {
                                        val colorValueBtnMenuBG =
                                            (posterBGColorPalleteView.background as? ColorDrawable)?.color ?: 0
                                        val colorFrom = colorValueBtnMenuBG
                                        val colorTo = palette?.getVibrantColor(1)
                                        val colorAnimation = ObjectAnimator.ofObject(
                                            posterBGColorPalleteView,
                                            "backgroundColor",
                                            ArgbEvaluator(),
                                            colorFrom,
                                            colorTo
                                        )
                                        colorAnimation.duration = 1000
                                        colorAnimation.start()
                                    }
                                } catch (_: Exception) { }
                            }, 1000)
                        }
                    } catch (_: Exception){}
                }, 300)
            }
            else {
                // On focus loss the card's translationY animates back to 1.0f at once, and the
                // title scrolling stops.
                performScaleYAnimation(1.0f)
                try {
                    tvMovieName.isSelected = false
                } catch (_: Exception) { }
            }
        }

        private fun performScaleXAnimation(scale: Float) {
            val scaleAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale)
            scaleAnimator.duration = 200
            scaleAnimator.start()
        }

        /**
         * Animates translationY, not scale, over 200 ms to the given value in pixels.
         */
        private fun performScaleYAnimation(scale: Float) {
            val scaleAnimator = ObjectAnimator.ofFloat(view, "translationY", scale)
            scaleAnimator.duration = 200
            scaleAnimator.start()
        }

        private fun performScaleXAnimationShadow(scale: Float) {
        }

        private fun performScaleYAnimationShadow(scale: Float) {
        }

        private fun performAlphaAnimation(hasFocus: Boolean) {
            if (hasFocus) {
                val alpha = if (hasFocus) 0.6f else 0.5f
                val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", alpha)
                alphaAnimator.duration = 200
                alphaAnimator.start()
            }
        }
    }

    /**
     * Focused options grow to 1.15 scale and unfocused ones return to 1.0, over 300 ms on both
     * axes. Only the favourite and details options also recolour their icon and text. The watch
     * options are scaled only.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            var scale = 1.15f
            if (hasFocus) {
                if(view.id == R.id.cl_watch_now || view.id == R.id.cl_watch_trailer) {
                } else if (view.id == R.id.cl_add_to_fav){
                    // The white tint uses SRC_IN so the icon's shape keeps its alpha while taking
                    // the new colour.
                    iv_add_to_fav?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.white, null),
                        PorterDuff.Mode.SRC_IN)
                    tv_add_to_fav?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))

                } else if (view.id == R.id.cl_view_details){
                    iv_view_details?.setColorFilter(ResourcesCompat.getColor(context.resources, R.color.white, null),
                        PorterDuff.Mode.SRC_IN)
                    tv_view_details?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                }
            } else {
                scale = 1.0f
                // The theme colour comes from the blackAndWhiteText attribute, so unfocused
                // options follow light or dark themes.
                val colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                if(view.id == R.id.cl_watch_now || view.id == R.id.cl_watch_trailer){

                } else if (view.id == R.id.cl_add_to_fav){
                    iv_add_to_fav?.setColorFilter(colorAccordingToTheme)
                    tv_add_to_fav?.setTextColor(colorAccordingToTheme)
                } else if (view.id == R.id.cl_view_details){
                    iv_view_details?.setColorFilter(colorAccordingToTheme)
                    tv_view_details?.setTextColor(colorAccordingToTheme)
                }
            }
            performScaleXAnimation(scale, view)
            performScaleYAnimation(scale, view)
        }

        private fun performScaleXAnimation(scale: Float, view: View) {
            val animator =
                ObjectAnimator.ofFloat(view, "scaleX", scale)
            animator.duration = 300
            animator.start()
        }

        private fun performScaleYAnimation(scale: Float, view: View) {
            val animator =
                ObjectAnimator.ofFloat(view, "scaleY", scale)
            animator.duration = 300
            animator.start()
        }
    }
}
