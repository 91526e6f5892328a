/*
 * Binds the settings menu rows and, whenever a row takes focus, shows the matching fragment in the
 * second container of the hosting SettingsActivity. onBindViewHolder sets each row's title and
 * icon and installs a focus listener. Gaining focus turns the title white and calls openFragment;
 * losing focus restores the theme's text colour. openFragment maps the row's fragmentName to a new
 * fragment, updates the activity title, replaces the second container with a fade, and then clears
 * whatever the third container holds. The same fragmentName string is both the lookup tag and the
 * tag given to replace, so focusing the same row again does nothing.
 */
package com.galvalio.smartersprolive.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.fragment.AboutFragment
import com.galvalio.smartersprolive.fragment.EPGSettingsFragment
import com.galvalio.smartersprolive.fragment.GeneralSettingsFragment
import com.galvalio.smartersprolive.fragment.ParentalControlFragment
import com.galvalio.smartersprolive.fragment.PlayerSettingsFragment
import com.galvalio.smartersprolive.fragment.SpeedTestFragment
import com.galvalio.smartersprolive.fragment.SwitchThemeFragment
import com.galvalio.smartersprolive.model.SettingsModel
import com.galvalio.smartersprolive.utils.Common

/** The settings menu: the entry in focus opens its fragment (by the entry's tag) in the second pane. */
class SettingsAdapter(
    private val activity: SettingsActivity,
    private val itemsList: ArrayList<SettingsModel>
) : RecyclerView.Adapter<SettingsAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivSettings: ImageView = itemView.findViewById(R.id.iv_settings)
        val tvSettingsTitle: TextView = itemView.findViewById(R.id.tv_settings_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.settings_adapter_sub_items, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemsList[position]
        holder.tvSettingsTitle.text = item.settingsName
        holder.ivSettings.setImageResource(item.settingsIcon)
        // The listener is set on every bind and replaces the one left from the view's previous
        // item, so a recycled view opens the entry it now shows; moving focus along the list opens
        // each entry in turn.
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            val color = if (hasFocus) ResourcesCompat.getColor(activity.resources, R.color.white, null)
            else Common.getColorAccordingToTheme(activity, R.attr.blackAndWhiteText)
            holder.tvSettingsTitle.setTextColor(color)
            if (hasFocus) openFragment(item)
        }
    }

    private fun openFragment(item: SettingsModel) {
        val fragments = activity.supportFragmentManager
        // If a fragment is already added under this tag, the pane already shows this entry, and
        // returning here avoids recreating it and replaying the fade each time focus comes back to
        // the row.
        if (fragments.findFragmentByTag(item.fragmentName)?.isAdded == true) return
        // Any tag not listed here, including an unexpected one, falls through to AboutFragment.
        val fragment: Fragment = when (item.fragmentName) {
            "fragment_general_settings" -> GeneralSettingsFragment()
            "fragment_epg" -> EPGSettingsFragment()
            "fragment_parental_control" -> ParentalControlFragment()
            "fragment_player_settings" -> PlayerSettingsFragment()
            "fragment_speed_test" -> SpeedTestFragment()
            "fragment_switch_theme" -> SwitchThemeFragment()
            else -> AboutFragment()
        }
        activity.changeTitleOfFragment(item.settingsName)
        fragments.beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.fl_second_container_fragments, fragment, item.fragmentName).commit()
        // This runs as a separate transaction after the replace, so a third-pane fragment opened
        // from the previous entry does not stay beside the new one.
        fragments.findFragmentById(R.id.fl_third_container_fragments)?.let { fragments.beginTransaction().remove(it).commit() }
    }

    override fun getItemCount(): Int = itemsList.size
}
