/*
 * Lets the user switch an OpenSL ES preference on or off by clicking one of two focusable
 * containers, each holding a radio button and a label. onCreateView reads the stored value from
 * the host SettingsActivity's shared preferences, reduces it to "checked" or "unchecked" in
 * openSL, selects the matching radio and then attaches the click and focus listeners. A click
 * writes the new value back, updates openSL and the radios, and passes "Enabled" or "Disabled" to
 * the activity. requestFocusFirstItem reads openSL, so it depends on onCreateView having run
 * first.
 */
package com.galvalio.smartersprolive.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.databinding.FragmentOpenSLBinding
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common

import androidx.core.content.res.ResourcesCompat

class FragmentOpenSL : Fragment() {
    private var binding: FragmentOpenSLBinding? = null
    /**
     * Empty until onCreateView runs; after that it holds only "checked" or "unchecked", kept in
     * step with the radio buttons and the stored preference.
     */
    var openSL: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOpenSLBinding.inflate(inflater, container, false)
        try {
            val pref: SharedPreferences? =
                (context as SettingsActivity).sharedPrefs
            // If the context is not a SettingsActivity, or the preferences are null, the cast or
            // the !! throws. The empty catch then leaves openSL empty and the radios as the layout
            // set them.
            openSL = pref?.getString(AppConst.LOGIN_PREF_OPENSL_ES, "")!!
            // Every value except "checked", including a missing key read as "", falls back to
            // Disabled; a stored "yes", for example, ends up as "unchecked".
            if (openSL == "") {
                openSL = "unchecked"
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
            } else if (openSL == "checked") {
                openSL = "checked"
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
            } else {
                openSL = "unchecked"
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
            }
        } catch (e: Exception) {
        }
        setupclickListeners()
        setupFocusChangeListener()
        return binding?.root
    }

    private fun setupFocusChangeListener() {
        binding?.containerEnabled?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerDisabled?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    /**
     * The view's tag picks which radio and label pair to recolour: white while focused, and the
     * theme's blackAndWhiteText colour once focus leaves. Views with any other tag are ignored.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            val nonFocusedColor: Int
            if (hasFocus) {
                when (view?.tag) {
                    "container_enabled" -> {
                        binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white, null
                            )
                        )
                        binding?.tvEnabled?.setTextColor(ResourcesCompat.getColor(
                            resources,
                            R.color.white, null
                        ))

                    }
                    "container_disabled" -> {
                        binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white, null
                            )
                        )
                        binding?.tvDisabled?.setTextColor(ResourcesCompat.getColor(
                            resources,
                            R.color.white, null
                        ))
                    }
                }
            } else {
                // This colour is resolved on each focus loss, so it follows the current theme.
                nonFocusedColor = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                when (view?.tag) {
                    "container_enabled" -> {
                        binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(nonFocusedColor)
                        binding?.tvEnabled?.setTextColor(nonFocusedColor)
                    }
                    "container_disabled" -> {
                        binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(nonFocusedColor)
                        binding?.tvDisabled?.setTextColor(nonFocusedColor)
                    }
                }
            }
        }
    }

    /**
     * Fades the back icon from fully opaque to transparent over 300 ms; showBackNavigation runs
     * the same animation in reverse.
     */
    fun hideBackNavigation() {
        val fade = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        fade.duration = 300
        fade.start()
    }

    /**
     * Shows the back icon, reapplies the radio state from openSL and focuses the container for the
     * current choice. D-pad navigation therefore starts on the selected option.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            if (openSL == "checked") {
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
                binding?.containerEnabled?.requestFocus()
            } else {
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
                binding?.containerDisabled?.requestFocus()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Both handlers save the choice with apply(), which writes to disk in the background, before
     * they update openSL and the radios. The activity is told of the change only when the context
     * is a SettingsActivity.
     */
    fun setupclickListeners() {
        binding?.containerEnabled?.setOnClickListener {
            val editor: SharedPreferences.Editor? =
                (context as SettingsActivity).sharedPrefs?.edit()
            editor?.putString(AppConst.LOGIN_PREF_OPENSL_ES, "checked")?.apply()
            openSL = "checked"
            binding?.rbEnabled?.isChecked = true
            binding?.rbDisabled?.isChecked = false
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateOpenSLSettings("Enabled")
            }
        }
        binding?.containerDisabled?.setOnClickListener {
            val editor: SharedPreferences.Editor? =
                (context as SettingsActivity).sharedPrefs?.edit()
            editor?.putString(AppConst.LOGIN_PREF_OPENSL_ES, "unchecked")?.apply()
            openSL = "unchecked"
            binding?.rbEnabled?.isChecked = false
            binding?.rbDisabled?.isChecked = true
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateOpenSLSettings("Disabled")
            }
        }
    }

    fun showBackNavigation() {
        val fade = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        fade.duration = 300
        fade.start()
    }

}
