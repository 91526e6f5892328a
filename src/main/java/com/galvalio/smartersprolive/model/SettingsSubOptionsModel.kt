package com.galvalio.smartersprolive.model

/** A row of a settings list: title, the current value shown under it, icon and the tag of the fragment it opens. */
data class SettingsSubOptionsModel(
    val settingsName: String?,
    val settingsExtraInfo: String?,
    val settingsIcons: Int?,
    val fragmentNames: String?
)
