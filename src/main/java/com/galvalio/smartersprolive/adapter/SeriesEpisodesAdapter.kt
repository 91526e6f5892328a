/*
 * Fills RecyclerView rows with the episodes in the shared Common.currentSeasonEpisodeList, showing
 * a cover, title, rating, description, runtime and a watched-progress bar. onBindViewHolder reads
 * each field of the entry at the bound position and attaches a click handler and a focus zoom to
 * the row. A click goes through handleEpisodeClick, which may open APPInPurchaseActivity, then
 * compares dates built from the install time and the constructor's formats, and plays only while
 * rq is true. Playback goes either to a SmartersPlayerIJK context or to
 * Common.playWithPlayerSeries, depending on adapterCalledFrom.
 */
package com.galvalio.smartersprolive.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.APPInPurchaseActivity
import com.galvalio.smartersprolive.player.SmartersPlayerIJK
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * rq is the playback gate. handleEpisodeClick can set it to false but nothing here sets it back,
 * so once it is cleared every later click on this adapter plays nothing.
 */
class SeriesEpisodesAdapter(private val context: Context,
                            private var series_cover: String,
                            private var rq :Boolean,
                            private var fr: SimpleDateFormat?,
                            private var dt: Date?,
                            private var df: DateFormat?,
                            private var elv :String?,
                            private var fmw:String?,
                            private var ukd:String?,
                            private var unad:String?,
                            private var uk:String?,
                            private var una:String?,
                            private var adapterCalledFrom:String) :
    RecyclerView.Adapter<SeriesEpisodesAdapter.ViewHolder>()  {
        private var loginPreferencesSharedPref_billing_p: SharedPreferences? = null

    init {
        try {
            // This runs once, at construction. If getSharedPreferences throws, the field stays
            // null and Common.getBillingP later receives null.
            loginPreferencesSharedPref_billing_p = context.getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, Context.MODE_PRIVATE)
        }catch (e:Exception){
        }

    }

    private val handlerGetBitmap =  Handler(Looper.getMainLooper())
        /**
         * All rows' focus listeners share this one handler. Clearing it on any focus change also
         * cancels a zoom that another row has posted but not yet run.
         */
        private val handler: Handler? = Handler(Looper.getMainLooper())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.episodes_adapter, parent, false)
            return ViewHolder(itemView).apply {
                // This empty listener is a placeholder; every bind replaces it with one that calls
                // handleEpisodeClick.
                rlOuter.setOnClickListener {
                }
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, parentPos: Int) {

            try{
                // Guards against the shared list being emptied after items were counted. An early
                // return leaves the recycled row showing its previous content.
                if (Common.currentSeasonEpisodeList.isNullOrEmpty()){
                    return
                }

                // The series cover is used when the episode's image is null or empty.
                var episodeCover = series_cover
                Common.currentSeasonEpisodeList?.get(parentPos)?.movieImage?.let {
                    if (it.isNotEmpty()) {
                        episodeCover = it
                    }
                }

                // Clears the recycled row's old picture so it doesn't linger while Glide loads the
                // new one.
                holder.iv_playlist_icon.setImageDrawable(null)
                // Load an image using Glide
                if (episodeCover != "") {
                    try {
                        Glide.with(context)
                            .asBitmap()
                            .load(episodeCover)
                            .placeholder(R.drawable.bg_poster_loading_failed)
                            .apply(RequestOptions().centerCrop())
                            .listener(SeriesEpisodesAdapterOnBindViewHolderClosure())
                            .into(holder.iv_playlist_icon)
                    }catch (e:Exception){}
                }else{
                    holder.iv_playlist_icon.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.bg_poster_loading_failed, null))
                }

                // The id stays -1 when it is null. An id that is present but not numeric after
                // trimming becomes 0, so " 42 " gives 42 and "abc" gives 0.
                var episodeID = -1
                Common.currentSeasonEpisodeList?.get(parentPos)?.id?.let {
                    val trimmedId = Common.currentSeasonEpisodeList?.get(parentPos)?.id?.trim()!!
                    episodeID = try {
                        trimmedId.toInt()
                    }catch (e:Exception){
                        0
                    }
                }

                var episodeName: String = ""
                var seasonNumber = ""
                var containerExtension = ""


                var  duration_sec : String ? = null
                Common.currentSeasonEpisodeList?.get(parentPos)?.containerExtension?.let {   containerExtension = it }
                Common.currentSeasonEpisodeList?.get(parentPos)?.title?.let { holder.tvEpisodeName.text =it; episodeName = it; }

                // A one-character rating gets ".0" appended, so "7" shows as "7.0" and "7.5" is
                // left as it is. An empty, "0" or null rating hides the text, the icon and the
                // container together.
                Common.currentSeasonEpisodeList?.get(parentPos)?.rating?.let {
                    if (it.isNotEmpty() && it != "0") {
                        var rating = it
                        if (rating.length == 1) {
                            rating = "$rating.0"
                        }
                        holder.tvEpisodeRating.text = rating
                        holder.tvEpisodeRating.visibility = View.VISIBLE
                        holder.ivRating.visibility = View.VISIBLE
                        holder.containerRating?.visibility = View.VISIBLE
                    } else {
                        holder.tvEpisodeRating.visibility = View.GONE
                        holder.ivRating.visibility = View.GONE
                        holder.containerRating?.visibility = View.GONE
                    }
                }?: run {
                    holder.tvEpisodeRating.visibility = View.GONE
                    holder.ivRating.visibility = View.GONE
                    holder.containerRating?.visibility = View.GONE
                }

                Common.currentSeasonEpisodeList?.get(parentPos)?.desc?.let {
                    if (it.isNotEmpty()) {
                        holder.tvEpisodeDesc.text = it
                        holder.tvEpisodeDesc.visibility = View.VISIBLE
                    }else{
                        holder.tvEpisodeDesc.visibility = View.GONE
                    }
                }?: run {
                    holder.tvEpisodeDesc.visibility = View.GONE
                }


                // The duration field only decides whether this block runs; the time shown comes
                // from duration_sec. For example, 5430 seconds gives h = 1 and m = round(1830 / 60
                // = 30.5) = 31, shown as "1h 31m"; 1500 gives h = 0 and shows "25m". If
                // duration_sec fails to parse as a float, the raw duration text is shown instead.
                Common.currentSeasonEpisodeList?.get(parentPos)?.duration?.let {
                    try {
                        duration_sec =  Common.currentSeasonEpisodeList?.get(parentPos)?.duration_sec
                        if (!duration_sec.isNullOrEmpty()){
                            val fullTimeInSec = duration_sec?.toFloat()
                            val h:Int = (fullTimeInSec!! / 3600).toInt()
                            val m:Int = Math.round((fullTimeInSec % 3600) / 60)

                            if (h == 0){
                                holder.tvEpisodeTime.text = "${m}m"
                            }else {
                                holder.tvEpisodeTime.text = "${h}h ${m}m"
                            }
                        }
                    }catch (e:Exception){
                        holder.tvEpisodeTime.text = it
                    }
                }

                var movieElapsedTime = ""
                try{
                    // The string template turns a null elapsed_time into the text "null", and
                    // handleEpisodeClick receives that same string.
                    movieElapsedTime = "${Common.currentSeasonEpisodeList?.get(parentPos)?.elapsed_time}"
                    duration_sec =   Common.currentSeasonEpisodeList?.get(parentPos)?.duration_sec

                    var valuePlayedInSecs2 = 0
                    var videoDuration2 = 0

                    try {
                        // Elapsed time is read as milliseconds and rounded to seconds, while
                        // duration_sec is read as whole seconds. For example, 600000 ms against
                        // 2400 s gives 600 / 2400 * 100 = 25 percent.
                        val playedTimeInMilliSec = Common.parseIntZero(movieElapsedTime)
                        valuePlayedInSecs2 = Math.round(playedTimeInMilliSec.toFloat() / 1000)

                        videoDuration2 = Common.parseIntZero(duration_sec.toString())
                    }catch (e:Exception){ }

                    var percentage = 0
                    try {
                        // The division is done in floats, so it does not throw on a zero duration.
                        // When nothing was played either, 0/0 is NaN, which rounds to 0 and hides
                        // the bar.
                        percentage = Math.round(
                            (valuePlayedInSecs2.toFloat() / videoDuration2.toInt()) * 100
                        )
                    }catch (e: Exception){ }


                    // Update the UI elements based on the percentage
                    if (percentage != 0) {
                        holder.pbWatchedEpisode.visibility = View.VISIBLE
                        holder.pbWatchedEpisode.progress = percentage
                    }else{
                        // INVISIBLE hides the bar but keeps its space in the layout.
                        holder.pbWatchedEpisode.visibility = View.INVISIBLE
                        holder.pbWatchedEpisode.progress = 0
                    }
                }catch (e:Exception){}

                // The lambda captures this bind's values, so a recycled row gets fresh ones on
                // each bind. seasonNumber is always passed as an empty string.
                holder.rlOuter.setOnClickListener {
                    handleEpisodeClick(parentPos, episodeID, containerExtension, episodeName, episodeCover, seasonNumber, movieElapsedTime)
                }

                holder.rlOuter.onFocusChangeListener = OnFocusChangeAccountListener(holder)
            }catch (e:Exception){
                Log.e("loggg", "exception in series adapter")
            }
        }

        /**
         * A null list throws on the !! and is reported as 0 items.
         */
        override fun getItemCount(): Int {
            try {
                return Common.currentSeasonEpisodeList!!.size
            }catch (e:Exception){
                return 0
            }
        }

        inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var iv_playlist_icon: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
            var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
            var cardView: CardView = itemView.findViewById(R.id.cardView)
            var tvEpisodeName: TextView = itemView.findViewById(R.id.tv_episode_name)
            var tvEpisodeDesc: TextView = itemView.findViewById(R.id.tv_episode_description)
            var tvEpisodeTime: TextView = itemView.findViewById(R.id.tv_episode_time)
            var tvEpisodeRating: TextView = itemView.findViewById(R.id.tv_episode_rating)
            var ivRating: ImageView = itemView.findViewById(R.id.iv_rating)
            var pbWatchedEpisode: SeekBar = itemView.findViewById(R.id.pb_watched_episode)
            /**
             * containerRating is nullable because findViewById returns null when the inflated
             * layout has no view with that id, so bind code reaches it with ?.
             */
            var containerRating : ConstraintLayout? = itemView.findViewById(R.id.constraintLayout_rating)

        }

        inner class OnFocusChangeAccountListener(
            private val holder: ViewHolder
        ) : View.OnFocusChangeListener {
            /**
             * Only views tagged "rl_outer" react. Gaining focus zooms the cover to 1.15 after a
             * 400 ms delay, so focus that passes quickly over rows doesn't zoom each one. Losing
             * focus shrinks the cover back to 1 at once.
             */
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                handler?.removeCallbacksAndMessages(null)
                if (hasFocus) {
                    if (v?.tag != null && v.tag == "rl_outer") {
                        handler!!.postDelayed({try {performScaleXAnimation(1.15f, holder.iv_playlist_icon)
                            performScaleYAnimation(1.15f, holder.iv_playlist_icon)}catch (e:Exception){}}, 400)
                    }
                } else {
                    if (v?.tag != null && v.tag == "rl_outer") {
                        performScaleXAnimation(1f, holder.iv_playlist_icon)
                        performScaleYAnimation(1f, holder.iv_playlist_icon)
                    }
                }
            }

            /**
             * ObjectAnimator.ofFloat with a single value starts from the view's current scale, so
             * an interrupted zoom reverses from wherever it stopped.
             */
            private fun performScaleXAnimation(targetScaleX: Float, view: View) {
                val animator = ObjectAnimator.ofFloat(view, "scaleX", targetScaleX)
                animator.duration = 400
                animator.start()
            }
            private fun performScaleYAnimation(targetScaleY: Float, view: View) {
                val animator = ObjectAnimator.ofFloat(view, "scaleY", targetScaleY)
                animator.duration = 400
                animator.start()
            }
        }

        /**
         * Runs three checks in order: billing, then the date and key comparison that can clear rq,
         * and finally rq itself before choosing a player.
         */
        private fun handleEpisodeClick(adapterPosition: Int, episodeID: Int, containerExtension: String, epidISONameKey: String, series_cover: String,
                                       season_title: String, movieElapsedTime: String) {
            // While AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff is true, a false billing value
            // opens APPInPurchaseActivity and nothing plays. A null result from getBillingP throws
            // on the !!.
            if(AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
                val billing_p = Common.getBillingP(loginPreferencesSharedPref_billing_p)!!
                if (!billing_p){
                    context.startActivity(Intent(context, APPInPurchaseActivity::class.java))
                    return
                }
            }

            // fr and dt must be non-null at this point, or the !! throws. A null df makes
            // expiry_date null, and df() then returns 0 through its catch.
            val fr = fr!!
            val today_date = fr.format(Date(cit(context))) //install date time
            val expiry_date = df?.format(dt!!)

            // This is the number of days from the install date to the expiry date, each formatted
            // and then parsed back with fr. Because ux() returns 0, any non-negative result,
            // including the 0 that df() returns on a parse failure, goes on to the key comparison.
            val diffUpToInstall:Long = df(fr, today_date ,expiry_date)
            if (diffUpToInstall >= ux()) {
                if (ukd != null && unad != null) {
                    // rq is cleared only when both pairs differ: uk from ukd and una from unad. A
                    // match in either pair keeps it.
                    if ((uk != ukd && una != unad)){
                        rq =false
                    }
                }
            }

            if (rq) {
            if (adapterCalledFrom == "player"){
                 // In the player branch, a context that is not SmartersPlayerIJK means the click
                 // does nothing.
                 if (context !is SmartersPlayerIJK){
                     return
                 }
                context.playSeriesFromEpisodesAdapter(episodeID, epidISONameKey)

            }else{
                Common.playWithPlayerSeries(context, "", episodeID, "series", containerExtension, adapterPosition.toString(), epidISONameKey, null, "")
            }
            }
        }

    // First install time of this app, 0 if the package can't be found
    fun cit(context: Context): Long {
        return try {
            // firstInstallTime is in epoch milliseconds, so it can be passed directly to Date.
            context.packageManager.getPackageInfoCompat(context.packageName, 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0L
        }
    }

    // Difference in days between the two dates (second minus first), 0 on any error
    fun df(format: SimpleDateFormat, dateOne: String?, dateTwo: String?): Long {
        var diff = 0L
        try {
            // Null inputs, a null parse result and parse errors all fall into the catch and give
            // 0. DAYS.convert truncates toward zero, so 47 hours counts as 1 day and a past expiry
            // gives a negative value.
            diff = TimeUnit.DAYS.convert(
                format.parse(dateTwo!!)?.time!! - format.parse(dateOne!!)?.time!!,
                TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
        }
        return diff
    }

    /**
     * API 33 introduced the PackageInfoFlags overload; older versions use the int-flag overload,
     * whose deprecation warning is suppressed.
     */
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo =
        if (Build.VERSION.SDK_INT >= 33) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION") getPackageInfo(packageName, flags)
        }

    /**
     * The threshold that diffUpToInstall is compared against in handleEpisodeClick.
     */
    fun ux(): Int {
        return 0
    }

    /**
     * Rebinds each row whose id equals episodeID exactly, without trimming, so more than one row
     * can be refreshed. An entry with a null id throws inside the try and is skipped.
     */
    fun notifySingleEpisode(episodeID : String ){
        if (Common.currentSeasonEpisodeList.isNullOrEmpty()){
            return
        }
        for (i in Common.currentSeasonEpisodeList!!.indices){
            try {
                if (Common.currentSeasonEpisodeList?.get(i)?.id!! ==episodeID) {
                    notifyItemChanged(i)
                }
            }catch (e:Exception){}
        }
    }
}
