/*
 * Shows a settings page for editing the user agent string. onCreateView fills the text field from
 * the SettingsActivity's shared preferences, falling back to AppConst.USER_AGENT, and then wires
 * the save button. Saving checks that the field is not empty, stores the text, shows a toast and
 * passes the new value to the activity. Focus only recolors the save label, and the host drives
 * focus and the back icon fades as it does on the subtitle page.
 */
package com.galvalio.smartersprolive.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.databinding.FragmentUserAgentBinding
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common


class UserAgentFragment : Fragment() {

    /**
     * Assigned in onCreateView, and all accesses are null-safe.
     */
    var binding: FragmentUserAgentBinding? = null

    /**
     * Only the view tagged "btn_save" reacts: its label turns white on focus and takes the theme
     * text color when focus leaves.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            var color = 0
            if (hasFocus) {
                color =
                    ResourcesCompat.getColor(resources, R.color.white, null)

                val tag = v?.tag
                if (tag == "btn_save") {
                    binding?.tvSave?.setTextColor(color)
                }
            } else {

                color =
                    Common.getColorAccordingToTheme(
                        context,
                        R.attr.blackAndWhiteText
                    )

                val tag = v?.tag
                if (tag == "btn_save") {
                    binding?.tvSave?.setTextColor(color)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentUserAgentBinding.inflate(inflater, container, false)

        try {

            // When the key is absent the default user agent is shown; if this throws, the field
            // keeps whatever the layout gives it.
            val userAgent = (context as SettingsActivity).sharedPrefs?.getString(AppConst.LOGIN_PREF_USER_AGENT, AppConst.USER_AGENT)!!
            binding?.etUserAgent?.setText(userAgent)
        } catch ( e: Exception) {

        }
        setupclickListeners()

        setupFocusChangeListener()
        return binding?.root
    }

    private fun setupFocusChangeListener() {
        binding?.btnSave?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    /**
     * Focus goes to the text field rather than the save button, so the user can edit right away.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            binding?.etUserAgent?.requestFocus()
        } catch ( e: Exception) {}
    }

    /**
     * An empty field shows "Invalid input" and stores nothing. Any other text, including text that
     * is only spaces since it is not trimmed, shows "Saved" first and is then written to
     * preferences and passed to the activity.
     */
    fun setupclickListeners() {
        binding?.btnSave?.setOnClickListener {

            val userAgent = binding?.etUserAgent?.text?.toString()
            if (userAgent.isNullOrEmpty() || userAgent == "") {
                Common.showToast(requireContext(), "Invalid input")
            } else {
                Common.showToast(requireContext(), "Saved")

                (context as SettingsActivity).sharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_USER_AGENT, userAgent)?.apply()

                if (context is SettingsActivity) {
                    (context as SettingsActivity).updateUserAgentSettings(userAgent)
                }
            }
        }
    }

    /**
     * Fades the back icon in from alpha 0 to 1 over 300 ms, always starting from 0.
     */
    fun showBackNavigation() {
        val fadeInAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        fadeInAnimator.duration = 300 // Animation duration in milliseconds
        fadeInAnimator.start()
    }

    /**
     * Fades the back icon out from 1 to 0 over 300 ms.
     */
    fun hideBackNavigation() {
        val fadeInAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        fadeInAnimator.duration = 300 // Animation duration in milliseconds
        fadeInAnimator.start()
    }
}
