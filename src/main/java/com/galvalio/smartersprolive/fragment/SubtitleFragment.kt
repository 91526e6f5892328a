/*
 * Shows a settings page where the user turns subtitles on or off using two focusable containers,
 * each holding a radio button and a label. onCreateView reads the stored flag from the hosting
 * SettingsActivity's shared preferences into activeSubtitles and checks the matching radio button.
 * It then attaches the click and focus listeners. A click writes the new flag back, flips the
 * radio pair and reports "Enabled" or "Disabled" to the activity. While a container has focus, its
 * radio tint and label turn white, and they return to the theme color when focus leaves. The host
 * moves focus into the page with requestFocusFirstItem and fades the back icon with the show and
 * hide methods.
 */
package com.galvalio.smartersprolive.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.databinding.FragmentSubtitleBinding
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common


class SubtitleFragment : Fragment() {

    /**
     * Set in onCreateView, and every use goes through safe calls, so methods called before
     * inflation do nothing.
     */
    var binding: FragmentSubtitleBinding? = null

    /**
     * Mirrors the stored preference so requestFocusFirstItem can choose the container to focus
     * without reading preferences again.
     */
    var activeSubtitles: Boolean = false

    /**
     * Inner so it can reach binding and resources; it matches the view by its tag, and a view with
     * any other tag only has a color computed and nothing changed.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            var color = 0
            if (hasFocus) {
                color =
                    ResourcesCompat.getColor(resources, R.color.white, null)

                val tag = v?.tag
                if (tag == "container_enabled") {
                    // The tint and the label both use the same white, one as a ColorStateList and
                    // one as a plain color.
                    binding?.rbEnabled?.buttonTintList =
                        ColorStateList.valueOf(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                    binding?.tvEnabled?.setTextColor(color)

                } else if (tag == "container_disabled") {
                    binding?.rbDisabled?.buttonTintList =
                        ColorStateList.valueOf(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                    binding?.tvDisabled?.setTextColor(color)
                }
            } else {

                // The unfocused color comes from a theme attribute, so the restored color follows
                // the active theme rather than a fixed resource.
                color =
                    Common.getColorAccordingToTheme(
                        context,
                        R.attr.blackAndWhiteText
                    )

                val tag = v?.tag
                if (tag == "container_enabled") {
                    binding?.rbEnabled?.buttonTintList =
                        ColorStateList.valueOf(color)
                    binding?.tvEnabled?.setTextColor(color)

                } else if (tag == "container_disabled") {
                    binding?.rbDisabled?.buttonTintList =
                        ColorStateList.valueOf(color)
                    binding?.tvDisabled?.setTextColor(color)
                }
            }
        }
    }

    /**
     * Each click sets both radio buttons explicitly so exactly one ends up checked, and the
     * preference, activeSubtitles and the buttons all end up holding the same value.
     */
    private fun setupclickListeners() {
        binding?.containerEnabled?.setOnClickListener {
            (context as SettingsActivity).sharedPrefs?.edit()
                ?.putBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, true)?.apply()
            activeSubtitles = true

            binding?.rbEnabled?.isChecked = true
            binding?.rbDisabled?.isChecked = false

            // The activity is told about the change with a display label rather than the boolean.
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateSubtitlesSettings("Enabled")
            }
        }

        binding?.containerDisabled?.setOnClickListener {
            (context as SettingsActivity).sharedPrefs?.edit()
                ?.putBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, false)?.apply()
            activeSubtitles = false

            binding?.rbEnabled?.isChecked = false
            binding?.rbDisabled?.isChecked = true

            if (context is SettingsActivity) {
                (context as SettingsActivity).updateSubtitlesSettings("Disabled")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentSubtitleBinding.inflate(inflater, container, false)

        try {
            // If the key is absent, AppConst.defaultActiveSubtitles is used; if anything here
            // throws, activeSubtitles stays false and the radio buttons keep their layout state.
            activeSubtitles = (context as SettingsActivity).sharedPrefs?.getBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, AppConst.defaultActiveSubtitles)!!
            if (activeSubtitles) {
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
            } else {
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
            }
        } catch ( e: Exception) {}

        setupclickListeners()
        setupFocusChangeListener()
        return binding?.root
    }

    private fun setupFocusChangeListener() {
        binding?.containerEnabled?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerDisabled?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    /**
     * Applies the radio state from activeSubtitles again, then focuses the current choice; for
     * example, when it is false the Disabled container receives focus.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            if (activeSubtitles) {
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
     * Always animates alpha from 0 to 1 over 300 ms, whatever the icon's current alpha is, so
     * calling it while the icon is visible makes it blink in again.
     */
    fun showBackNavigation() {
        val fadeInAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        fadeInAnimator.duration = 300 // Animation duration in milliseconds
        fadeInAnimator.start()
    }

    /**
     * The reverse fade, from 1 to 0 over 300 ms, which also starts from full opacity every time.
     */
    fun hideBackNavigation() {
        val fadeInAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        fadeInAnimator.duration = 300 // Animation duration in milliseconds
        fadeInAnimator.start()
    }

}
