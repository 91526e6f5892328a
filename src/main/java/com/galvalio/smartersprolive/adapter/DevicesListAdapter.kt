/*
 * Shows billing devices as radio-button rows and lets the user pick one. The picked row index is
 * kept in activeDevice, which starts at -1 so that no row is checked. Clicking a row stores its
 * index and passes that device's name and MAC to the hosting APPInPurchaseActivity. It then
 * rebinds every row, so only the picked row's radio button stays checked. Each row also gets a
 * focus listener that turns its text and radio tint white while focused and switches them to a
 * theme colour otherwise.
 */
package com.galvalio.smartersprolive.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.APPInPurchaseActivity
import com.galvalio.smartersprolive.pojo.BillingDeviceInfo
import com.galvalio.smartersprolive.utils.Common

class DevicesListAdapter(private val context: Context?, private var devicesList: List<BillingDeviceInfo>?) : RecyclerView.Adapter<DevicesListAdapter.ViewHolder>() {

    /**
     * Index of the selected row, or -1 when none is selected; every bind compares its position
     * against this value.
     */
    private var activeDevice = -1

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        try {
            val deviceName = devicesList?.get(i)?.devicename
            holder.tvName?.text = deviceName
            holder.containerDeviceListItem?.setOnClickListener {
                activeDevice = i
                if (context is APPInPurchaseActivity) {
                    context.selectedDevice(devicesList?.get(activeDevice)?.devicename!!, devicesList?.get(activeDevice)?.mac!!)
                    // Rebinding all rows clears the old check mark and sets the new one, since
                    // only the row equal to activeDevice is checked.
                    notifyDataSetChanged()
                }
            }
            // Example: after a click on row 2, activeDevice is 2, so position 2 is checked and
            // rows 0, 1 and 3 are unchecked.
            holder.ivCheckbox?.isChecked = activeDevice == i
            holder.containerDeviceListItem?.onFocusChangeListener = OnFocusChangeAccountListener(holder)
        } catch (exception: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_devices_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return try {
            // A null list makes the !! throw, and the catch turns that into a count of 0, so no
            // rows are shown.
            devicesList?.size!!
        } catch (exception: Exception) {
            0
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvName: TextView? = itemView.findViewById(R.id.tv_name)
        var ivCheckbox: RadioButton? = itemView.findViewById(R.id.iv_checkbox)
        var containerDeviceListItem: ConstraintLayout? = itemView.findViewById(R.id.cl_device_list)

    }

    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?) : View.OnFocusChangeListener {

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                holder?.tvName?.setTextColor(ResourcesCompat.getColor(context!!.resources, R.color.white, null))
                holder?.ivCheckbox?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(context!!.resources, R.color.white, null))
            } else {
                // Unfocused rows use the theme's blackAndWhiteText colour for both the name and
                // the radio tint, replacing the white set while focused.
                val colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                holder?.tvName?.setTextColor(colorAccordingToTheme)
                holder?.ivCheckbox?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
            }
        }
    }
}
