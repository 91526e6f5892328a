package com.galvalio.smartersprolive.model

/** An entry of the settings menu: its title, icon and the tag of the fragment it opens. */
data class SettingsModel(val settingsName: String, val settingsIcon: Int, val fragmentName: String)
