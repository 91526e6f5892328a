/*
 * Binds each announcement of the panel list to a row of three text views. A null list shows
 * nothing, and views missing from the layout are skipped because the holder keeps them nullable.
 */
package com.galvalio.smartersprolive.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.callback.GetAnnouncementsSBPPanelCallback

/** The panel's announcements on Profile: title, date and message. */
class AnnouncementsAdapter(
    private val context: Context,
    private val dataList: ArrayList<GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo>?
) : RecyclerView.Adapter<AnnouncementsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.announcements_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With a null list there is no item, and the row is left as it was.
        val announcement = dataList?.get(position) ?: return
        holder.tvTitle?.text = announcement.title
        holder.tvDate?.text = announcement.createDate
        holder.tvMessage?.text = announcement.message
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int = dataList?.size ?: 0

    /**
     * Each view is looked up once per holder, not on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView? = itemView.findViewById(R.id.tv_title)
        val tvDate: TextView? = itemView.findViewById(R.id.tv_date)
        val tvMessage: TextView? = itemView.findViewById(R.id.tv_message)
    }
}
