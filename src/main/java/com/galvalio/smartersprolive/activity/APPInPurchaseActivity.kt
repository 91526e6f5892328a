/*
 * Shows a one-row device list built from this device's name and ANDROID_ID, preselects that
 * device, and on the buy button passes the selected name and id to the billing call, showing a
 * toast when the call returns false. selectedDevice is public and only stores the pair; the buy
 * listener reads the fields at click time, so whatever was selected last is what gets bought.
 */
package com.galvalio.smartersprolive.activity

import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.BillingStandIn
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.adapter.DevicesListAdapter
import com.galvalio.smartersprolive.pojo.BillingDeviceInfo
import com.galvalio.smartersprolive.utils.Common

/** The premium offer: pick the device, then buy; the billing service's answer decides the purchase flag. */
class APPInPurchaseActivity : BaseActivity() {
    private var deviceName = ""
    private var mac = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_in_purchase)
        // ANDROID_ID can come back null, so an empty string takes its place.
        val thisDevice = BillingDeviceInfo(Common.deviceName, Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "")
        findViewById<RecyclerView>(R.id.rv_devices).apply {
            layoutManager = LinearLayoutManager(this@APPInPurchaseActivity)
            adapter = DevicesListAdapter(this@APPInPurchaseActivity, listOf(thisDevice))
        }
        // Preselects this device so that pressing buy without touching the list still sends a name
        // and id.
        selectedDevice(thisDevice.devicename!!, thisDevice.mac!!)
        findViewById<TextView>(R.id.btn_buy).setOnClickListener {
            if (!BillingStandIn.purchase(deviceName, mac)) Common.showToast(this, getString(R.string.purchase_not_completed))
        }
    }

    fun selectedDevice(deviceName: String, mac: String) {
        this.deviceName = deviceName
        this.mac = mac
    }
}
