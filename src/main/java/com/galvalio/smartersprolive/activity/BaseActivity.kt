package com.galvalio.smartersprolive.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.galvalio.smartersprolive.utils.Common

/** Base of the app's activities: each screen is built in the mode and colour theme chosen in Settings. */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the theme and night mode apply to the views. Spaces are
        // stripped to match style names: "Dark Blue" gives AppTheme.DarkBlue.
        setTheme(resources.getIdentifier("AppTheme." + Common.getThemeName(this)?.replace(" ", ""), "style", packageName))
        delegate.localNightMode = if (Common.getNightMode(this)) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        super.onCreate(savedInstanceState)
    }
}
