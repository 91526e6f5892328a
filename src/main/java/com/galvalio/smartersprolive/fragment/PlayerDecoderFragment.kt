/*
 * Shows the hardware-or-software decoder choice inside SettingsActivity. onCreateView reads the
 * stored choice from the activity's shared preferences, checks the matching radio button, then
 * wires the click and focus listeners. A click stores a fixed English label, updates both radio
 * buttons and passes the label to updatePlayerDecoderSettings. Focus changes turn the focused row
 * white and give a row that loses focus the theme colour again. Both click handlers cast context
 * to SettingsActivity, so the fragment must be hosted by that activity.
 */
package com.galvalio.smartersprolive.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.databinding.FragmentPlayerDecoderBinding
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import androidx.core.content.res.ResourcesCompat

class PlayerDecoderFragment : Fragment() {
    var binding: FragmentPlayerDecoderBinding? = null
    /**
     * Set only when the view is created; later clicks write to the preferences but leave this
     * value unchanged.
     */
    private var savedDecoder: String = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPlayerDecoderBinding.inflate(inflater, container, false)

        // Any exception here, such as a failed cast or a null from the forced !!, is swallowed,
        // and the radio buttons keep their layout defaults.
        try {
            val settingsActivity = context as SettingsActivity
            savedDecoder = settingsActivity.sharedPrefs?.getString(
                AppConst.LOGIN_PREF_MEDIA_CODEC,
                AppConst.defaultDecoder
            )!!

            // Checks both the localized label and the English literal, because the click handlers
            // store the literal; under a translated locale, a stored "Hardware Decoder" still
            // matches through the second clause.
            if (savedDecoder == context?.resources?.getString(R.string.hardware_decoder) ||
                savedDecoder == "Hardware Decoder") {
                binding?.rbHardwareDecoder?.isChecked = true
                binding?.rbSoftwareDecoder?.isChecked = false
            } else if (savedDecoder == resources.getString(R.string.software_decoder) ||
                savedDecoder == "Software Decoder") {
                binding?.rbHardwareDecoder?.isChecked = false
                binding?.rbSoftwareDecoder?.isChecked = true
            } else {
                // Any value that matches neither label, including a default that matches neither,
                // selects hardware.
                binding?.rbHardwareDecoder?.isChecked = true
                binding?.rbSoftwareDecoder?.isChecked = false
            }
        } catch (_: Exception) {}

        // The listeners are attached after the initial check state is set, so setting that state
        // here fires no click handler.
        setupclickListeners()
        setupFocusChangeListener()
        return binding?.root
    }

    private fun setupFocusChangeListener() {
        binding?.containerHardwareDecoder?.onFocusChangeListener =
            OnFocusChangeAccountListener()
        binding?.containerSoftwareDecoder?.onFocusChangeListener =
            OnFocusChangeAccountListener()
    }

    /**
     * Fades the back arrow in, then focuses the row of whichever option is checked; if the binding
     * is null, the !! throws and the exception is swallowed.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            val view = if (binding?.rbHardwareDecoder?.isChecked!!) {
                binding?.containerHardwareDecoder
            } else {
                binding?.containerSoftwareDecoder
            }
            view?.requestFocus()
        } catch (_: Exception) {}
    }

    fun hideBackNavigation() {
        // Always animates alpha from 1 to 0 over 300 ms, starting from full opacity whatever the
        // current alpha is.
        val fadeAnim = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        fadeAnim.duration = 300
        fadeAnim.start()
    }

    fun showBackNavigation() {
        val fadeAnim = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        fadeAnim.duration = 300
        fadeAnim.start()
    }

    fun setupclickListeners() {
        // The edit is committed with apply, so the write finishes in the background while the
        // radio buttons and activity update at once.
        binding?.containerHardwareDecoder?.setOnClickListener {
            val settingsActivity = context as SettingsActivity
            settingsActivity.sharedPrefs?.edit()?.putString(
                AppConst.LOGIN_PREF_MEDIA_CODEC,
                "Hardware Decoder"
            )?.apply()

            binding?.rbHardwareDecoder?.isChecked = true
            binding?.rbSoftwareDecoder?.isChecked = false

            if (context is SettingsActivity) {
                val activity = context as SettingsActivity
                activity.updatePlayerDecoderSettings("Hardware Decoder")
            }
        }

        binding?.containerSoftwareDecoder?.setOnClickListener {
            val settingsActivity = context as SettingsActivity
            settingsActivity.sharedPrefs?.edit()?.putString(
                AppConst.LOGIN_PREF_MEDIA_CODEC,
                "Software Decoder"
            )?.apply()

            binding?.rbHardwareDecoder?.isChecked = false
            binding?.rbSoftwareDecoder?.isChecked = true

            if (context is SettingsActivity) {
                val activity = context as SettingsActivity
                activity.updatePlayerDecoderSettings("Software Decoder")
            }
        }
    }

    /**
     * Matches rows by their view tag strings, which must equal the tags set in the layout; a view
     * with any other tag is left unchanged.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                if (v?.tag == "container_hardware_decoder") {
                    binding?.rbHardwareDecoder?.setButtonTintList(
                        ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                    )
                    binding?.tvHardwareDecoder?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                } else if (v?.tag == "container_software_decoder") {
                    binding?.rbSoftwareDecoder?.setButtonTintList(
                        ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                    )
                    binding?.tvSoftwareDecoder?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                }
            } else {
                // The unfocused colour comes from the theme attribute blackAndWhiteText, resolved
                // once and then used for whichever row lost focus.
                val secondaryColor = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                if (v?.tag == "container_hardware_decoder") {
                    binding?.rbHardwareDecoder?.setButtonTintList(
                        ColorStateList.valueOf(secondaryColor)
                    )
                    binding?.tvHardwareDecoder?.setTextColor(secondaryColor)
                } else if (v?.tag == "container_software_decoder") {
                    binding?.rbSoftwareDecoder?.setButtonTintList(
                        ColorStateList.valueOf(secondaryColor)
                    )
                    binding?.tvSoftwareDecoder?.setTextColor(secondaryColor)
                }
            }
        }
    }
}
