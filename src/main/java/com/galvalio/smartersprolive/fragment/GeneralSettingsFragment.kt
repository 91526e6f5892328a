/*
 * Builds the general settings list. It reads each setting's current state from the shared
 * preferences of SettingsActivity and turns each one into a row of title, value text, icon and
 * name key. It then hands the rows to GeneralSettingsAdapter. The host must be SettingsActivity,
 * since the context is cast to it. requestFocusFirstItem only has an effect after onCreateView has
 * set binding.
 */
package com.galvalio.smartersprolive.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.adapter.GeneralSettingsAdapter
import com.galvalio.smartersprolive.databinding.FragmentGeneralSettingsBinding
import com.galvalio.smartersprolive.model.SettingsSubOptionsModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common

/** General settings: each row shows its current value and opens its sub-setting in the third pane. */
class GeneralSettingsFragment : Fragment() {
    var binding: FragmentGeneralSettingsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentGeneralSettingsBinding.inflate(inflater, container, false)
        val prefs = (requireContext() as SettingsActivity).sharedPrefs
        // When prefs is missing, the safe call gives null, which is not false, so every boolean
        // row shows Enabled whatever its default. Otherwise the stored value, or the given
        // default, decides.
        fun enabled(key: String, default: Boolean) = if (prefs?.getBoolean(key, default) != false) "Enabled" else "Disabled"
        // Sorting and Watching History carry no value text. The last string of each row is the
        // name key handed on to the adapter with it.
        val items = arrayListOf(
            SettingsSubOptionsModel("Subtitles", enabled(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, AppConst.defaultActiveSubtitles), R.drawable.icon_subtitles, "fragment_active_subtitle"),
            SettingsSubOptionsModel("Auto Play Next Episode", enabled(AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS, AppConst.defaultAutoPlayVideos), R.drawable.icon_auto_play_next_episode, "fragment_autoplay_next_episode"),
            SettingsSubOptionsModel("Sorting", "", R.drawable.icon_sorting, "fragment_sort"),
            SettingsSubOptionsModel("Auto Clear Cache", enabled(AppConst.LOGIN_PREF_AUTO_CLEAR_CACHE, AppConst.defaultAutoClearCache), R.drawable.icon_auto_clear_cache, "fragment_auto_clear_cache"),
            SettingsSubOptionsModel("Watching History", "", R.drawable.icon_watching_history, "fragment_watching_history"),
            SettingsSubOptionsModel("Channels History Limit",
                prefs?.getInt(AppConst.LOGIN_PREF_RECENTLY_WATCHED_LIMIT_LIVE, AppConst.recentlyWatchedLimitLive).toString(), R.drawable.icon_channels_history_limit, "fragment_channels_history_limit"),
            SettingsSubOptionsModel("User Agent", Common.getUserAgent(requireContext()), R.drawable.icon_user_agent, "fragment_user_agent")
        )
        binding?.rvGeneralSettings?.adapter = GeneralSettingsAdapter(requireContext(), items)
        return binding?.root
    }

    /**
     * Moves focus to the settings list. It does nothing before onCreateView has run.
     */
    fun requestFocusFirstItem() {
        binding?.rvGeneralSettings?.requestFocus()
    }
}
