/*
 * Fills a RecyclerView with one row per EPG source and shows the source's name, URL and download
 * status. The row text comes from the list entries, and the status comes from a
 * LiveStreamDBHandler lookup keyed by each entry's idAuto. Tapping a row passes its model to
 * SettingsActivity.editEPGSource. Focus changes recolour the row, start a delayed name scroll
 * through one shared main-thread Handler, and tell the activity whether the last row holds focus.
 * The click and flag paths do nothing useful unless the context is a SettingsActivity, because the
 * click checks the type and the focus cast's exception is swallowed.
 */
package com.galvalio.smartersprolive.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.model.EPGSourcesModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common

import java.util.ArrayList

/**
 * The list may be null; getItemCount then reports 0 and nothing is bound.
 */
class EPGSourcesAdapter(private val context: Context, private val epgSourceList: ArrayList<EPGSourcesModel>?, private var liveStreamDBHandler: LiveStreamDBHandler?) :
    RecyclerView.Adapter<EPGSourcesAdapter.ViewHolder>() {

    /**
     * One Handler is shared by every row, so clearing its callbacks on a focus change also cancels
     * a scroll still pending for any other row.
     */
    private var handlerEPGSourceNameScroller: Handler? = Handler(Looper.getMainLooper())

    /**
     * Each lookup is nullable, so a view missing from the layout stays null and every ?. call on
     * it is silently skipped.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvEPGSourceName: TextView? = itemView.findViewById(R.id.tv_epg_source_name)
        var tvEPGSourceLink: TextView? = itemView.findViewById(R.id.tv_epg_source_link)
        var tvEPGSourceStatus: TextView? = itemView.findViewById(R.id.tv_epg_source_status)
        var tvLastUpdatedEPG: TextView? = itemView.findViewById(R.id.tv_last_updated_epg)
        var llContainer: ConstraintLayout? = itemView.findViewById(R.id.container_epg_source)
        var ivArrowRight: ImageView? = itemView.findViewById(R.id.iv_arrow_right)
        var ivEPGSourceDefault: ImageView? = itemView.findViewById(R.id.iv_epg_source_default)
        var progress: ProgressBar? = itemView.findViewById(R.id.progress)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_epg_sources_adapter, parent, false)
        return ViewHolder(v)
    }

    /**
     * Binding runs in three steps: the name labels, then the database status, then the link text
     * and listeners. Everything sits in one try, so an exception partway leaves a recycled row
     * showing whatever the earlier steps or a previous item set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val idEPGAuto = epgSourceList?.get(position)?.idAuto
            val default_source = epgSourceList?.get(position)?.default_source
            // default_source is nullable; Kotlin's String?.equals returns false for null, so a
            // missing value takes the non-default branch.
            if (default_source.equals("1")) {
                val name = epgSourceList?.get(position)?.name
                val source_type = epgSourceList?.get(position)?.source_type
                // A panel source gets the inbuilt-source label and has no URL to show, so its link
                // view is hidden.
                if (source_type == AppConst.EPG_SOURCE_TYPE_PANEL) {
                    holder.tvEPGSourceName?.text =
                        name + " - " + context.resources.getString(R.string.inbuilt_epg_source) + " " + context.resources.getString(
                            R.string.default_option
                        )
                    holder.tvEPGSourceLink?.visibility = View.GONE
                } else {
                    holder.tvEPGSourceName?.text =
                        name + " " + context.resources.getString(R.string.default_option)
                    holder.tvEPGSourceLink?.visibility = View.VISIBLE
                }
                holder.ivEPGSourceDefault?.visibility = View.VISIBLE
            } else {
                val name = epgSourceList?.get(position)?.name
                // These views are reset here so a recycled holder does not keep the state of a
                // previous item. The status block below may turn them back on.
                holder.ivEPGSourceDefault?.visibility = View.GONE
                holder.progress?.visibility = View.INVISIBLE
                holder.tvEPGSourceStatus?.visibility = View.INVISIBLE
                holder.tvLastUpdatedEPG?.visibility = View.GONE
                val source_type = epgSourceList?.get(position)?.source_type
                if (source_type == AppConst.EPG_SOURCE_TYPE_PANEL) {
                    holder.tvEPGSourceName?.text =
                        name + " - " + context.resources.getString(R.string.inbuilt_epg_source)
                    holder.tvEPGSourceLink?.visibility = View.GONE
                } else {
                    holder.tvEPGSourceName?.text = name
                    holder.tvEPGSourceLink?.visibility = View.VISIBLE
                }
            }

            // The status is looked up under the "epg" type with the id as text; a null id becomes
            // the string "null". If no record is found, the status views keep whatever was set
            // above.
            val model2 = liveStreamDBHandler?.getdateDBStatus("epg", idEPGAuto.toString())
            if (model2 != null) {
                if (model2.status != null && model2.status.equals(AppConst.PROCESSING_STATUS)) {
                    val currentSystemTimeinMillis = System.currentTimeMillis()
                    // If time is null, the !! throws and the catch ends binding early, so the link
                    // text and listeners below are not set.
                    val datedb_inserted_time = model2.time!!.toLong()
                    val timeDifference = currentSystemTimeinMillis - datedb_inserted_time
                    // 600000 ms is ten minutes. For example, with an insert time T and now
                    // T+601000, the row shows failed instead of updating.
                    if (timeDifference > 600000L) { //if status is downloading for more than 10 mins that means its false data
                        holder.progress?.visibility = View.INVISIBLE
                        holder.ivArrowRight?.visibility = View.VISIBLE
                        // INVISIBLE keeps the link's space in the layout while hiding the URL
                        // behind the failed status.
                        holder.tvEPGSourceLink?.visibility = View.INVISIBLE
                        holder.tvEPGSourceStatus?.visibility = View.VISIBLE
                        holder.tvEPGSourceStatus?.text = context.resources.getString(R.string.d_failed)
                        holder.tvEPGSourceStatus?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.red_status, null))
                        holder.tvLastUpdatedEPG?.visibility = View.GONE
                    } else {
                        holder.progress?.visibility = View.VISIBLE
                        holder.ivArrowRight?.visibility = View.INVISIBLE
                        holder.tvEPGSourceStatus?.visibility = View.VISIBLE
                        holder.tvEPGSourceStatus?.text = context.resources.getString(R.string.updating)
                        val textColorPrimary = Common.getColorAccordingToTheme(context, R.attr.textColorPrimary)
                        holder.tvEPGSourceStatus?.setTextColor(textColorPrimary)
                        holder.tvLastUpdatedEPG?.visibility = View.GONE
                    }
                } else if (model2.status != null && model2.status.equals(AppConst.DOWNLOADED_STATUS)) {
                    holder.progress?.visibility = View.GONE
                    holder.ivArrowRight?.visibility = View.VISIBLE
                    holder.tvEPGSourceStatus?.visibility = View.VISIBLE
                    holder.tvEPGSourceStatus?.text = context.resources.getString(R.string.downloaded)
                    holder.tvEPGSourceStatus?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.green_status, null))
                    val data_upated_timestamp = model2.time

                    // This stays 0 when the timestamp is null or empty, so Common.toDuration
                    // receives zero elapsed time.
                    var datedb_time = 0L
                    if (data_upated_timestamp != null && !data_upated_timestamp.equals("")) {
                        val timestamp_converted = data_upated_timestamp.toLong()
                        val current_system_timestamp = System.currentTimeMillis()
                        // This is the elapsed time since the last update. For example, a stored
                        // time of 1000000 and a current time of 1360000 give 360000 ms.
                        datedb_time = current_system_timestamp - timestamp_converted
                    }

                    holder.tvLastUpdatedEPG?.text =
                        context.resources.getString(R.string.last_updated) + " " + Common.toDuration(datedb_time)
                    holder.tvLastUpdatedEPG?.visibility = View.VISIBLE
                } else if (model2.status != null && model2.status.equals(AppConst.NOT_DOWNLOADED_STATUS)) {
                    holder.progress?.visibility = View.GONE
                    holder.tvEPGSourceStatus?.visibility = View.VISIBLE
                    holder.tvEPGSourceStatus?.text = context.resources.getString(R.string.not_downloaded)
                    holder.tvEPGSourceStatus?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.red_status, null))
                    holder.tvLastUpdatedEPG?.visibility = View.GONE
                } else if (model2.status != null && model2.status.equals(AppConst.FAILED_STATUS)) {
                    holder.progress?.visibility = View.GONE
                    holder.tvEPGSourceStatus?.visibility = View.VISIBLE
                    holder.tvEPGSourceStatus?.text = context.resources.getString(R.string.d_failed)
                    holder.tvEPGSourceStatus?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.red_status, null))
                    holder.tvLastUpdatedEPG?.visibility = View.GONE
                } else {
                    holder.progress?.visibility = View.GONE
                    holder.tvEPGSourceStatus?.visibility = View.VISIBLE
                    holder.tvEPGSourceStatus?.text = context.resources.getString(R.string.not_downloaded)
                    holder.tvEPGSourceStatus?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.red_status, null))
                    holder.tvLastUpdatedEPG?.visibility = View.GONE
                }
            }

            // The URL text is always set, even when the branches above have hidden the link view.
            holder.tvEPGSourceLink?.text = epgSourceList?.get(position)?.epgurl

            // The listener captures the bind-time position and reads the list only when clicked.
            // Contexts other than SettingsActivity make the click a no-op.
            holder.llContainer?.setOnClickListener {
                if (context is SettingsActivity) {
                    val activity = (context as SettingsActivity)
                    activity.editEPGSource(epgSourceList?.get(position))
                }
            }

            // Each bind installs a new listener, which replaces the one attached for the holder's
            // previous item.
            holder?.llContainer?.onFocusChangeListener =
                OnFocusChangeAccountListener(holder, position)

        } catch (e: Exception) {
        }
    }

    /**
     * A null list makes the !! throw; the catch keeps the count at 0.
     */
    override fun getItemCount(): Int {
        var count = 0
        try {
            count = epgSourceList!!.size
        } catch (e: Exception) {
        }
        return count
    }

    /**
     * Holds the holder and position from the bind that created it; a later bind of the same holder
     * replaces the whole listener.
     */
    inner class OnFocusChangeAccountListener(
        private val holder: ViewHolder?,
        var position: Int
    ) : View.OnFocusChangeListener {

        @SuppressLint("ResourceType")
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                try {
                    // The flag is passed to the activity as the string "true" only when the
                    // focused position is the final index of the list.
                    if (position == epgSourceList!!.size - 1) { //setting reached last item
                        (context as SettingsActivity).isLastItemInEPGSourcesAdapter = "true"
                    }
                } catch (e: java.lang.Exception) {
                }
                try {
                    // Pending scroll starts from any row are cancelled first, so only the most
                    // recently focused row gets the delayed selection.
                    handlerEPGSourceNameScroller?.removeCallbacksAndMessages(null)
                } catch (e: java.lang.Exception) {
                }
                try {
                    // After 1500 ms the name is marked selected. TextView needs this before
                    // marquee-ellipsized text scrolls, if the layout uses that mode.
                    handlerEPGSourceNameScroller?.postDelayed({
                        holder?.tvEPGSourceName?.setSelected(true)
                    }, 1500)
                } catch (e: java.lang.Exception) {
                }
                // Focused rows are shown in white; SRC_IN tints the arrow's drawable fully with
                // that colour.
                try {
                    // Highlight the focused item
                    val white = ResourcesCompat.getColor(context.resources, R.color.white, null)
                    holder?.ivArrowRight?.setColorFilter(white, PorterDuff.Mode.SRC_IN)
                    holder?.tvEPGSourceLink?.setTextColor(white)
                    holder?.tvEPGSourceName?.setTextColor(white)
                    holder?.tvLastUpdatedEPG?.setTextColor(white)
                } catch (e: java.lang.Exception) {
                }
            } else {
                // Any row losing focus resets the flag to "false", even if that row is not the
                // last one.
                try {
                    (context as SettingsActivity).isLastItemInEPGSourcesAdapter = "false"
                } catch (e: java.lang.Exception) {
                }
                // Deselecting stops the name scrolling, and clearing the handler stops a start
                // that has not yet fired.
                try {
                    holder?.tvEPGSourceName?.setSelected(false)
                    handlerEPGSourceNameScroller?.removeCallbacksAndMessages(null)
                } catch (e: java.lang.Exception) {
                }
                // The theme's primary text colour is restored outside any try, unlike the focused
                // branch. setColorFilter(int) applies its default blend mode to the arrow.
                val iconColor =
                    Common.getColorAccordingToTheme(context, R.attr.textColorPrimary)
                holder?.ivArrowRight?.setColorFilter(iconColor)
                holder?.tvEPGSourceName?.setTextColor(iconColor)
                holder?.tvEPGSourceLink?.setTextColor(iconColor)
                holder?.tvLastUpdatedEPG?.setTextColor(iconColor)
            }
        }
    }
}
