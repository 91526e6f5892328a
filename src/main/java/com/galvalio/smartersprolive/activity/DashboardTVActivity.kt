package com.galvalio.smartersprolive.activity

import android.os.Bundle
import com.galvalio.smartersprolive.databinding.ActivityDashboardTvBinding

/** The app's main screen: a top menu of sections (Home, Live TV, Movies, Series, Search, Profile). */
class DashboardTVActivity : BaseActivity() {

    var binding: ActivityDashboardTvBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardTvBinding.inflate(layoutInflater)
        setContentView(binding?.root)
    }
}
