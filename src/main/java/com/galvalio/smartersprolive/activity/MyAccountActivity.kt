/*
 * Shows the account details that LoginActivity saved in the login preferences; nothing is fetched
 * from the server. The expiry is the only derived value, and it decides the status text, the
 * status radio button and the date shown. The premium button is hidden once the billing preference
 * reports a purchase.
 */
package com.galvalio.smartersprolive.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galvalio.smartersprolive.databinding.ActivityMyAccountBinding
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The account as the panel described it at login: status, expiry, trial, connections and server. */
class MyAccountActivity : BaseActivity() {
    private var binding: ActivityMyAccountBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyAccountBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        val prefs = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        // The stored expiry is in seconds; an absent, empty or non-numeric value gives null.
        val expDate = prefs.getString(AppConst.LOGIN_PREF_EXP_DATE, "")?.toLongOrNull()
        // A null expiry counts as active. Otherwise seconds become milliseconds before the
        // comparison with the clock, so an expiry of 0 reads as expired.
        val active = expDate == null || expDate * 1000 > System.currentTimeMillis()
        binding?.tvSubTitle?.text = prefs.getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "")
        binding?.username?.text = prefs.getString(AppConst.LOGIN_PREF_USERNAME, "")
        binding?.accountStatus?.text = if (active) "Active" else "Expired"
        binding?.rbAccountStatus?.isChecked = active
        // The date is formatted in the device's default time zone; with no expiry the field shows
        // "Unlimited".
        binding?.expiryDate?.text = expDate?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(it * 1000)) } ?: "Unlimited"
        binding?.isTrial?.text = if (prefs.getString(AppConst.LOGIN_PREF_IS_TRIAL, "0") == "1") "Yes" else "No"
        binding?.activeConnections?.text = prefs.getString(AppConst.LOGIN_PREF_ACTIVE_CONS, "")
        binding?.maxConnections?.text = prefs.getString(AppConst.LOGIN_PREF_MAX_CONNECTIONS, "")
        binding?.btBack?.setOnClickListener { finish() }
        // Only an explicit true hides the button; false or null leaves it visible.
        val paid = Common.getBillingP(getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, Context.MODE_PRIVATE)) == true
        binding?.btBuyPremiumVersion?.visibility = if (paid) View.GONE else View.VISIBLE
        binding?.btBuyPremiumVersion?.setOnClickListener { startActivity(Intent(this, APPInPurchaseActivity::class.java)) }
        // Focus starts on Back, so the remote's D-pad has a place to begin.
        binding?.btBack?.requestFocus()
    }
}
