package com.galvalio.smartersprolive.activity

import android.os.Bundle
import com.galvalio.smartersprolive.R

/** The in-app purchase screen (its beginning: the purchase itself is the billing issue's). */
class APPInPurchaseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_in_purchase)
    }
}
