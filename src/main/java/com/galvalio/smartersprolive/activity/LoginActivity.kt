package com.galvalio.smartersprolive.activity

import android.os.Bundle
import com.galvalio.smartersprolive.R

/** The Xtream Codes API login screen (server URL, username, password). */
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }
}
