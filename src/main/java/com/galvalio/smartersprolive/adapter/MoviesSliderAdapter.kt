/*
 * Binds each RecentMoviesInfoModel in sliderImages to a movies_slider row showing its backdrop,
 * name, description and rating, and opens a movie or series detail screen when the row is clicked.
 * onBindViewHolder first checks the item's categoryID against AppConst.adultCategoryIDList. Locked
 * rows send clicks through CustomDialogAskParentalPin, which compares a four-field PIN with the
 * stored password before calling proceedToInfoActivity. proceedToInfoActivity writes shared
 * AppConst and Common fields before starting MoviesInfoActivity or SeriesInfoActivity.
 * OnFocusChangeAccountListener scales the focused row and then, after delays on two main-thread
 * handlers shared by all rows, tints posterBGColorPalleteView with the poster's dominant color.
 */
package com.galvalio.smartersprolive.adapter

import android.annotation.SuppressLint
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.galvalio.smartersprolive.activity.SeriesInfoActivity
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.model.RecentMoviesInfoModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.MyCustomEditText

import java.util.ArrayList

/**
 * sliderImages is read by position on every bind and click, so it must not change without
 * notifying the adapter. liveStreamDBHandler is used only by the PIN dialog, and it must be
 * non-null when a locked row's PIN is submitted, because the password list is unwrapped with !!.
 */
class MoviesSliderAdapter(
    val context: Context,
    val sliderImages: ArrayList<RecentMoviesInfoModel>,
    val posterBGColorPalleteView: View,
    val type: String,
    private val liveStreamDBHandler: LiveStreamDBHandler?
) : RecyclerView.Adapter<MoviesSliderAdapter.ViewHolder>() {
    /**
     * Every row's focus listener shares both handlers, so a focus change on any row cancels work
     * queued by another. handler posts the color animation and handlerGetBitmap posts the poster
     * capture.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val handlerGetBitmap = Handler(Looper.getMainLooper())
    private var shouldCloseDialog = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.movies_slider, parent, false)

        return ViewHolder(v)
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        /* check stream is adult or not*/
        var isStreamBlocked = false
        // The scan stops at the first adult category whose categoryID equals this item's. If the
        // list is empty, the row is shown unlocked and isStreamBlocked stays false.
        if (AppConst.adultCategoryIDList.isNotEmpty()) {
            // Only whether this list holds "block" matters. For example, categories [A, B, C] with
            // the item in B give ["unblock", "block"] and the row is locked.
            val listToCheckContent: ArrayList<String> = ArrayList()

            for (i in 0 until AppConst.adultCategoryIDList.size) {
                val model = AppConst.adultCategoryIDList[i]
                if (model?.categoryID == sliderImages[position].categoryID) {
                    listToCheckContent.add("block")
                    break
                } else {
                    listToCheckContent.add("unblock")
                }
            }

            if (listToCheckContent.contains("block")) {
                // Visibility is set in every branch because recycled holders keep the lock state
                // of the row they showed before.
                viewHolder.shadowTop?.visibility = View.VISIBLE
                viewHolder.lockIcon?.visibility = View.VISIBLE
                isStreamBlocked = true
            } else {
                viewHolder.shadowTop?.visibility = View.GONE
                viewHolder.lockIcon?.visibility = View.GONE
                isStreamBlocked = false
            }
        } else {
            viewHolder.shadowTop?.visibility = View.GONE
            viewHolder.lockIcon?.visibility = View.GONE
        }
        // If the item's streamID is null, the !! throws and the catch leaves 0. The value is
        // captured for the click handler below.
        var streamID = 0
        try {
            streamID = Common.parseIntZero(sliderImages[position].streamID!!)
        } catch (e: Exception) {
        }
        var backdropPath: String?
        backdropPath = sliderImages[position].backdropPath

        viewHolder.tvMovieName.text = sliderImages[position].name
        viewHolder.tvMovieDesc.text = sliderImages[position].description

        // A null, empty or "0" rating hides the field. A single-character rating gets ".0"
        // appended, so "7" shows "7.0", while "7.5" or "10" show unchanged.
        try {
            val tempRat = sliderImages[position].rating
            if (tempRat==null || tempRat.equals("")|| tempRat=="0"){
                viewHolder.tvRating.visibility=View.GONE
            } else {
                val matchWith0=if (tempRat.length==1){
                    "$tempRat.0"
                } else{
                    tempRat
                }
                viewHolder.tvRating.text = matchWith0
                viewHolder.tvRating.visibility=View.VISIBLE
            }
        } catch (e: Exception){

        }

        // Both listener callbacks return false, so Glide still handles failure and sets the bitmap
        // itself. The center-cropped backdrop fills iv_playlist_icon, whose drawing cache the
        // focus listener later reads for the palette.
        try {
            Glide.with(context).asBitmap()
                .load(backdropPath)
                .apply(RequestOptions().centerCrop())
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(viewHolder.iv_playlist_icon)
        } catch (e: Exception) {
        }

        // position, streamID and isStreamBlocked are captured when the row is bound, so a click
        // uses the values from this holder's latest bind.
        viewHolder.rlOuter.setOnClickListener {
            if (!isStreamBlocked) {
                proceedToInfoActivity(position, streamID, sliderImages[position].type)
            } else {
                showPasswordDialog(position,streamID,sliderImages[position].type)
            }
        }

        // index and positionItems are passed as 0 for every row, so zoomInCategoriesTitle always
        // receives 0 from this adapter.
        viewHolder.rlOuter.onFocusChangeListener = OnFocusChangeAccountListener(viewHolder, 0, 0)
    }

    /**
     * The item's own type picks the screen. "movies", "vod" or "movie" go to MoviesInfoActivity,
     * and anything else, including null, goes to SeriesInfoActivity. Both branches mark the slider
     * as the caller in AppConst and record the clicked index and category. categoryID!! throws if
     * the item has no category.
     */
    private fun proceedToInfoActivity(position: Int, streamID: Int, type: String?) {
        if (type == "movies" || type == "vod" || type == "movie") {
            AppConst.moviesCalledFrom = "slider"
            AppConst.moviesFragmentResumedFrom = ""
            AppConst.moviesClickedIndex = position
            AppConst.moviesCategoryIDToNotify = sliderImages[position].categoryID!!

            // A single LiveStreamsDBModel copying the item's fields is assigned to Common.vodList,
            // replacing whatever list it held, before MoviesInfoActivity is started with the same
            // values as extras.
            val liveStreamsDBModel = LiveStreamsDBModel()
            liveStreamsDBModel.name = sliderImages[position].name
            liveStreamsDBModel.streamIcon = sliderImages[position].cover
            liveStreamsDBModel.streamId = sliderImages[position].streamID
            liveStreamsDBModel.streamType = sliderImages[position].type
            liveStreamsDBModel.contaiinerExtension = sliderImages[position].containerExtension
            liveStreamsDBModel.categoryId = sliderImages[position].categoryID
            liveStreamsDBModel.num = sliderImages[position].num.toString()
            liveStreamsDBModel.url = sliderImages[position].url
            liveStreamsDBModel.ratingFromTen = sliderImages[position].rating

            val liveDBModel = ArrayList<LiveStreamsDBModel>()
            liveDBModel.add(liveStreamsDBModel)

            Common.vodList = liveDBModel
            context.startActivity(
                Intent(context, MoviesInfoActivity::class.java)
                    .putExtra("calledFrom", "moviesSlider")
                    .putExtra("cover", sliderImages[position].cover)
                    .putExtra("title", sliderImages[position].name)
                    .putExtra("streamID", sliderImages[position].streamID)
                    .putExtra("streamType", sliderImages[position].type)
                    .putExtra("containerExtension", sliderImages[position].containerExtension)
                    .putExtra("categoryID", sliderImages[position].categoryID)
                    .putExtra("num", sliderImages[position].num.toString())
                    .putExtra("url", sliderImages[position].url)
                    .putExtra("indexPosition", position)
                    .putExtra("movieRating",sliderImages[position].rating)
            )
        } else {
            // Any other type is opened as a series
            AppConst.seriesCalledFrom = "slider"
            AppConst.seriesFragmentResumedFrom = ""
            AppConst.seriesClickedIndex = position
            AppConst.seriesCategoryIDToNotify = sliderImages[position].categoryID!!
            // seriesID carries streamID as text, and the "position" extra carries the model's
            // string form rather than the index.
            val intent = Intent(context, SeriesInfoActivity::class.java)
                .putExtra("calledFrom", "seriesSlider")
                .putExtra("num", sliderImages[position].num.toString())
                .putExtra("name", sliderImages[position].name)
                .putExtra("streamType", sliderImages[position].type)
                .putExtra("seriesID", sliderImages[position].streamID.toString())
                .putExtra("cover", sliderImages[position].cover)
                .putExtra("plot", sliderImages[position].description)
                .putExtra("cast", sliderImages[position].cast)
                .putExtra("director", sliderImages[position].director)
                .putExtra("genre", sliderImages[position].genre)
                .putExtra("releaseDate", sliderImages[position].releaseDate)
                .putExtra("lastModified", sliderImages[position].lastModified)
                .putExtra("rating", sliderImages[position].rating)
                .putExtra("categoryID", sliderImages[position].categoryID)
                .putExtra("youtubeTrailer", sliderImages[position].youtubeTrailer)
                .putExtra("backdrop", sliderImages[position].backdropPath)
                .putExtra("position", "${sliderImages[position]}")
            context.startActivity(intent)
        }
    }

    /**
     * The cast requires the adapter's context to be a DashboardTVActivity. The dialog also reads
     * that activity's sharedPrefs when the PIN is submitted.
     */
    private fun showPasswordDialog(position: Int, streamID: Int, type: String?) {
        val c: Activity = context as DashboardTVActivity
        val cdd = CustomDialogAskParentalPin(c, position, streamID, type)
        cdd.show()
    }

    override fun getItemCount(): Int {
        return sliderImages.size
    }

    /**
     * shadowTop and lockIcon are looked up as nullable, so a layout without them still binds and
     * the ?. calls in onBindViewHolder skip them.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var tvMovieName:TextView=itemView.findViewById(R.id.tv_movie_name)
        var tvMovieDesc:TextView=itemView.findViewById(R.id.tv_movie_desc)
        var tvRating:TextView=itemView.findViewById(R.id.tv_rating)
        var shadowTop=itemView.findViewById<View?>(R.id.shadow_top)
        var lockIcon=itemView.findViewById<ImageView?>(R.id.iv_lock_icon)

    }

    /**
     * Holds the row's position, streamID and type so that a matching PIN opens the same screen the
     * row would have opened if it were unlocked.
     */
    inner class CustomDialogAskParentalPin(
        private val c: Activity,
        private val position: Int?,
        private val streamID: Int,
        private val type: String?,
    ) : Dialog(c) {
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var btnSave: LinearLayout
        lateinit var btnCancel: LinearLayout
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_ask_parental_pin)
            et1 = findViewById(R.id.et1)
            et2 = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)
            // Each field gets its own watcher class, and each watcher receives all four fields and
            // this dialog.
            et1.setListener(MyTextWatcherCreateList1(et1, et2, et3, et4,this))
            et2.setListener(MyTextWatcherCreateList2(et1, et2, et3, et4,this))
            et3.setListener(MyTextWatcherCreateList3(et1, et2, et3, et4,this))
            et4.setListener(MyTextWatcherCreateList4(et1, et2, et3, et4,this))
            et1.requestFocus()
            btnSave.setOnClickListener {
                // The username stored in DashboardTVActivity's sharedPrefs selects which stored
                // password applies. If sharedPrefs is null or the key is missing with a null
                // result, the !! throws.
                val loginUserName = (c as DashboardTVActivity).sharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
                // All four fields must be non-empty. The entered PIN is their texts joined in
                // order, so fields 1, 2, 3 and 4 give "1234".
                if (et1.text.toString().isNotEmpty() && et2.text.toString().isNotEmpty() && et3.text.toString().isNotEmpty() && et4.text.toString().isNotEmpty()) {
                    val enteredPassword = "" + et1.text + et2.text + et3.text + et4.text
                    /* First retrieve password from DB*/
                    val allPasswordFromDB = liveStreamDBHandler?.getAllPassword(Common.getUserID(c))
                    var passwordCheck = ""
                    // Every stored entry for the current user ID is scanned. The last one whose
                    // userDetail equals the login name and has a non-empty password sets
                    // passwordCheck.
                    for (i in allPasswordFromDB!!.indices) {
                        val m = allPasswordFromDB[i]
                        if (m.userDetail.equals(loginUserName)) {
                            if (m.userPassword?.isNotEmpty()!!) {
                                passwordCheck = m.userPassword!!
                            }
                        }
                    }
                    // On a match, the info screen is opened before the dialog is dismissed. On a
                    // mismatch, a toast is shown and the dialog stays open.
                    if (enteredPassword == passwordCheck) {
                        /* Password is matched, Now allow the adult content*/
                        proceedToInfoActivity(position!!,streamID,type)
                        dismiss()
                    } else {
                        Common.showToast(c, "Incorrect Pin")
                    }
                } else {
                    Common.showToast(c, "Please fill all fields")
                }
            }

            btnCancel.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * One listener is created per bind and caches that holder's views at construction, so it
     * always animates the row it was built for.
     */
    inner class OnFocusChangeAccountListener (viewHolder: ViewHolder, private val index: Int, private val positionItems: Int) :
        View.OnFocusChangeListener {
        private val view: View = viewHolder.rlOuter
        private val tvMovieName: TextView = viewHolder.tvMovieName
        private val iv_playlist_icon: ImageView = viewHolder.iv_playlist_icon
        private val cardView: CardView = viewHolder.cardView
        /**
         * Animates from the view's current scale to the target over 300 ms. A quick focus change
         * therefore starts the new animator from wherever the previous one had reached.
         */
        private fun performScaleXAnimation(scale: Float) {
            val objectAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", scale)
            objectAnimatorScaleX.setDuration(300)
            objectAnimatorScaleX.start()
        }

        private fun performScaleYAnimation(scale: Float) {
            val objectAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", scale)
            objectAnimatorScaleY.setDuration(300)
            objectAnimatorScaleY.start()
        }



        private fun performScaleXAnimationShadow(scale: Float) {
        }

        private fun performScaleYAnimationShadow(scale: Float) {
        }

        private fun performAlphaAnimation(value: Boolean) {
            if (value) {
                val alpha = if (value) 0.6f else 0.5f
                val vectorAlpha = ObjectAnimator.ofFloat(
                    view,
                    "alpha",
                    alpha
                )
                vectorAlpha.setDuration(200)
                vectorAlpha.start()
            }
        }

        /**
         * Clearing both handlers first drops any delayed capture or color animation still queued
         * from an earlier focus change on any row. A palette that is already generating can still
         * post its animation afterwards.
         */
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            try {
                handler.removeCallbacksAndMessages(null)
            }catch (_: Exception){

            }
            try {
                handlerGetBitmap.removeCallbacksAndMessages(null)
            }catch (_: Exception){

            }
            if (hasFocus) {
                /* Scale the view */
                performScaleXAnimation(1.05f)
                performScaleYAnimation(1.05f)

                // Only a DashboardTVActivity context is told to zoom its category title.
                if (context is DashboardTVActivity) {
                    (context as DashboardTVActivity).zoomInCategoriesTitle(index)
                }

                // The 300 ms delay equals the scale animation's duration. After it, the poster's
                // drawing cache bitmap is handed to Palette, which generates asynchronously and
                // calls back. Any exception while starting the generation is logged.
                val delay=300L
                handlerGetBitmap.postDelayed({
                    iv_playlist_icon.isDrawingCacheEnabled = true
                    val drawable = iv_playlist_icon.drawingCache
                    try {
                        Palette.from(drawable).generate {
                            handler.postDelayed({
                                try {
                                    // The tint animates over 1000 ms from the view's current
                                    // ColorDrawable color, or 0 if its background is not a plain
                                    // color, to the dominant swatch color. If there is no dominant
                                    // swatch, the default of 1 is used.
                                    val currentColor = (posterBGColorPalleteView.background as? ColorDrawable)?.color ?: 0
                                    val allowedFill = it!!.getDominantColor(1)
                                    val colorAnim = ObjectAnimator.ofObject(
                                        posterBGColorPalleteView,
                                        "backgroundColor", ArgbEvaluator(),
                                        currentColor,
                                        allowedFill
                                    )
                                    colorAnim.setDuration(1000) // milliseconds
                                    colorAnim.start()
                                }catch (_: Exception){

                                }
                            }, 200)
                        }
                    }catch (e: java.lang.Exception){
                        Log.e("honey", "onGenerated error: ${e.message}" )
                    }

                }, delay)

            } else {
                // Losing focus animates the row back to normal scale. The background tint is left
                // as it was until another row gains focus.
                performScaleXAnimation(1.0f)
                performScaleYAnimation(1.0f)
            }
        }
    }
}
