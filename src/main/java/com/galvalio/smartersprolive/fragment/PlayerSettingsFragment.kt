/*
 * Builds the player settings list from the shared preferences of SettingsActivity. It shows the
 * list in an inline RecyclerView adapter that inflates settings_adapter_sub_items rows. Focusing a
 * row replaces the fragment in fl_third_container_fragments through the parent fragment manager,
 * so moving through the list swaps the third pane without any click.
 */
package com.galvalio.smartersprolive.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.databinding.FragmentPlayerSettingsBinding
import com.galvalio.smartersprolive.model.SettingsSubOptionsModel
import com.galvalio.smartersprolive.utils.AppConst

/** Player settings: decoder, buffer size, OpenGL and OpenSL ES; the row in focus opens its setting in the third pane. */
class PlayerSettingsFragment : Fragment() {
    var binding: FragmentPlayerSettingsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPlayerSettingsBinding.inflate(inflater, container, false)
        val prefs = (requireContext() as SettingsActivity).sharedPrefs
        // Only the stored string "checked" counts as Enabled. A missing key, any other value or a
        // missing prefs object all give Disabled.
        fun checked(key: String) = if (prefs?.getString(key, "") == "checked") "Enabled" else "Disabled"
        val items = listOf(
            SettingsSubOptionsModel("Player Decoder", prefs?.getString(AppConst.LOGIN_PREF_MEDIA_CODEC, AppConst.defaultDecoder), R.drawable.icon_player_decoder, "fragment_player_decoder"),
            SettingsSubOptionsModel("Buffer Size",
                prefs?.getInt(AppConst.LOGIN_PREF_BUFFER_SIZE, AppConst.defaultBufferSize).toString(), R.drawable.icon_buffer_size, "fragment_buffer_size"),
            SettingsSubOptionsModel("OpenGL", checked(AppConst.LOGIN_PREF_OPENGL), R.drawable.icon_open_gl, "fragment_open_gl"),
            SettingsSubOptionsModel("OpenSL ES", checked(AppConst.LOGIN_PREF_OPENSL_ES), R.drawable.icon_open_sl, "fragment_open_sl")
        )
        binding?.rvPlayerSettings?.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.settings_adapter_sub_items, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                holder.itemView.findViewById<TextView>(R.id.tv_settings_title).text = item.settingsName
                holder.itemView.findViewById<TextView>(R.id.tv_settings_subtitle).text = item.settingsExtraInfo
                // settingsIcons!! throws if a row has no icon, and every row built above sets one.
                holder.itemView.findViewById<ImageView>(R.id.iv_settings).setImageResource(item.settingsIcons!!)
                // The listener is set again on each bind and captures that row's item, so a
                // recycled view opens the setting for the row it now shows.
                holder.itemView.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) openSetting(item.fragmentNames) }
            }
        }
        return binding?.root
    }

    private fun openSetting(name: String?) {
        val fragments = parentFragmentManager
        // Any other name, including null, falls through to FragmentOpenSL.
        val fragment = when (name) {
            "fragment_player_decoder" -> PlayerDecoderFragment()
            "fragment_buffer_size" -> BufferSizeLimitFragment()
            "fragment_open_gl" -> FragmentOpenGL()
            else -> FragmentOpenSL()
        }
        // Example: moving focus from Buffer Size to OpenGL replaces the pane with a fade.
        // Refocusing a row whose fragment class is already shown returns here, with no new
        // instance and no fade.
        if (fragments.findFragmentById(R.id.fl_third_container_fragments)?.javaClass == fragment.javaClass) return
        fragments.beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.fl_third_container_fragments, fragment).commit()
    }

    fun requestFocusFirstItem() {
        binding?.rvPlayerSettings?.requestFocus()
    }
}
