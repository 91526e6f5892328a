/*
 * Lets the user turn automatic cache clearing on or off through two focusable rows, each holding a
 * radio button and a label. The stored flag is read from the host SettingsActivity's shared
 * preferences when the view is built and again in requestFocusFirstItem, and it checks one radio
 * and unchecks the other. Clicking a row saves the new flag, updates the radios, and passes
 * "Enabled" or "Disabled" to the activity. A focus listener turns the focused row white and gives
 * it the theme text color again when focus leaves. The two public fade methods animate the back
 * arrow's alpha.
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
import com.galvalio.smartersprolive.databinding.FragmentAutoClearCacheBinding
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import androidx.core.content.res.ResourcesCompat

class AutoClearCacheFragment : Fragment() {
    /**
     * Set in onCreateView, and every view is reached through safe calls on it.
     */
    var binding: FragmentAutoClearCacheBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAutoClearCacheBinding.inflate(inflater, container, false)
        try {
            // The cast throws if the host is not a SettingsActivity, and the !! throws if
            // sharedPrefs is null. The empty catch then leaves both radios as the layout inflated
            // them.
            val isAutoClearCacheEnabledBefore =
                (context as SettingsActivity).sharedPrefs?.getBoolean(
                    AppConst.LOGIN_PREF_AUTO_CLEAR_CACHE, AppConst.defaultAutoClearCache
                )!!
            if (isAutoClearCacheEnabledBefore) {
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
            } else {
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
            }
        } catch (e: Exception) {
        }

        // The listeners are attached outside the try, so they are set even if reading the
        // preference failed.
        setupclickListeners()

        setupFocusChangeListener()
        return binding?.root
    }

    private fun setupFocusChangeListener() {
        binding?.containerEnabled?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerDisabled?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                // Rows are told apart only by their tag string. A view with any other tag gets no
                // color change.
                if (v?.tag == "container_enabled") {
                    binding?.rbEnabled?.buttonTintList =
                        ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                    binding?.tvEnabled?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                } else if (v?.tag == "container_disabled") {
                    binding?.rbDisabled?.buttonTintList =
                        ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                    binding?.tvDisabled?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                }
            } else {
                // On blur the row takes the color that Common resolves for the blackAndWhiteText
                // attribute, not a fixed color.
                val color = Common.getColorAccordingToTheme(
                    context, R.attr.blackAndWhiteText
                )
                if (v?.tag == "container_enabled") {
                    binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(color)
                    binding?.tvEnabled?.setTextColor(color)
                } else if (v?.tag == "container_disabled") {
                    binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(color)
                    binding?.tvDisabled?.setTextColor(color)
                }
            }
        }
    }

    fun hideBackNavigation() {
        // Only alpha changes, from 1 to 0 over 300 ms, so the arrow keeps its place in the layout.
        val animator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        animator.duration = 300
        animator.start()
    }

    fun showBackNavigation() {
        val animator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        animator.duration = 300
        animator.start()
    }

    /**
     * The preference is read again so the radios match the stored value before focus moves. For
     * example, a stored true checks rbEnabled and focuses containerEnabled, and the focus listener
     * then tints that row white.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()

        try {
            val isAutoEnabledBefore =
                (context as SettingsActivity).sharedPrefs?.getBoolean(
                    AppConst.LOGIN_PREF_AUTO_CLEAR_CACHE, AppConst.defaultAutoClearCache
                )!!
            var elementToRequestFocus: View? = null

            if (isAutoEnabledBefore) {
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false

                elementToRequestFocus = binding?.containerEnabled
            } else {
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true

                elementToRequestFocus = binding?.containerDisabled
            }
            elementToRequestFocus?.requestFocus()
        } catch (e: Exception) {
        }
    }

    fun setupclickListeners() {
        // apply() updates the preference in memory at once and writes it to disk in the
        // background. The radios are then set by hand rather than left to a radio group.
        binding?.containerEnabled?.setOnClickListener { v: View? ->
            (context as SettingsActivity).sharedPrefs?.edit()
                ?.putBoolean(AppConst.LOGIN_PREF_AUTO_CLEAR_CACHE, true)?.apply()
            binding?.rbEnabled?.isChecked = true
            binding?.rbDisabled?.isChecked = false
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateAutoClearCacheSettings("Enabled")
            }
        }
        binding?.containerDisabled?.setOnClickListener { v: View? ->
            (context as SettingsActivity).sharedPrefs?.edit()
                ?.putBoolean(AppConst.LOGIN_PREF_AUTO_CLEAR_CACHE, false)?.apply()
            binding?.rbEnabled?.isChecked = false
            binding?.rbDisabled?.isChecked = true
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateAutoClearCacheSettings("Disabled")
            }
        }
    }
}
