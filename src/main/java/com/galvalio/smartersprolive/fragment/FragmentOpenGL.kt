/*
 * Shows a two-option OpenGL setting, enabled or disabled, for a settings screen driven by focus
 * and clicks. onCreateView reads the stored string from the hosting SettingsActivity's shared
 * preferences and checks the matching radio button. Only "checked" means enabled; every other
 * value means disabled. The click handlers write the choice back, update the openGL field and tell
 * the activity, and requestFocusFirstItem later reads that field to decide which option gets
 * focus. A focus listener shared by both containers turns the focused option white and returns the
 * other to the theme color.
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
import com.galvalio.smartersprolive.databinding.FragmentOpenGlBinding
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common

import androidx.core.content.res.ResourcesCompat

class FragmentOpenGL : Fragment() {

    /**
     * Set in onCreateView; every access goes through ?. so calls made before inflation do nothing.
     */
    private var binding: FragmentOpenGlBinding? = null
    /**
     * Holds the current choice for requestFocusFirstItem; only the exact value "checked" is
     * treated as enabled anywhere in this class.
     */
    var openGL: String = ""

    private fun setupFocusChangeListener() {
        binding?.containerEnabled?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerDisabled?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentOpenGlBinding.inflate(inflater, container, false)

        // If the preference is absent the !! throws, and a host that is not a SettingsActivity
        // fails the cast; either exception is swallowed here, leaving the radio buttons as the
        // layout inflated them.
        try {
            openGL = ((this.context as SettingsActivity).sharedPrefs?.getString(
                AppConst.LOGIN_PREF_OPENGL,
                ""
            )!!)


            if (openGL == "") {

                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true

            } else {

                // A value such as "unchecked" lands in the else branch, is reset to "" and is
                // shown as disabled.
                if (openGL == "checked") {
                    openGL = "checked"
                    binding?.rbEnabled?.isChecked = true
                    binding?.rbDisabled?.isChecked = false
                } else {
                    openGL = ""
                    binding?.rbEnabled?.isChecked = false
                    binding?.rbDisabled?.isChecked = true
                }
            }
        } catch (e: Exception) {
        }

        // Listeners are attached whether or not loading the preference succeeded.
        setupclickListeners()


        setupFocusChangeListener()

        return binding?.root
    }

    /**
     * Fades the back arrow in, re-applies openGL to the radio buttons, and focuses the container
     * of the current choice so navigation starts on the selected option.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            if (openGL == "checked") {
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


    fun setupclickListeners() {


        // apply() writes the preference asynchronously, and the activity is told "Enabled" only
        // after the local state and radio buttons are updated.
        binding?.containerEnabled?.setOnClickListener {
            (this.context as SettingsActivity).sharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_OPENGL, "checked")?.apply()
            openGL = "checked"
            binding?.rbEnabled?.isChecked = true
            binding?.rbDisabled?.isChecked = false

            (context as? SettingsActivity)?.updateOpenGLSettings("Enabled")
        }

        // Stores "" rather than "unchecked", which onCreateView reads back as disabled; the
        // in-memory value "unchecked" also counts as disabled because only "checked" is compared.
        binding?.containerDisabled?.setOnClickListener {
            (this.context as SettingsActivity).sharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_OPENGL, "")?.apply()
            openGL = "unchecked"
            binding?.rbEnabled?.isChecked = false
            binding?.rbDisabled?.isChecked = true

            (context as? SettingsActivity)?.updateOpenGLSettings("Disabled")
        }
    }

    fun showBackNavigation() {
        // Always animates alpha from 0 to 1 over 300 ms, so an already visible arrow first snaps
        // to transparent.
        val animator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        animator.duration = 300 // Duration for fade in
        animator.start()
    }

    fun hideBackNavigation() {
        // Mirror of showBackNavigation, from 1 to 0 over 300 ms.
        val animator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        animator.duration = 300 // Duration for fade out
        animator.start()
    }


    /**
     * Tells the two containers apart by their tag strings "container_enabled" and
     * "container_disabled"; a view with any other tag is ignored.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                // Set the text color to white when focused
                if (v?.tag == "container_enabled") {
                    binding?.rbEnabled?.buttonTintList =
                        ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                    binding?.tvEnabled?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                } else if (v?.tag == "container_disabled") {
                    binding?.rbDisabled?.buttonTintList =
                        ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                    binding?.tvDisabled?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                }

            } else {
                // Set the text color to the theme color when not focused
                val color = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)

                // Losing focus restores the color resolved from the theme attribute
                // blackAndWhiteText to the radio tint and the label.
                if (v?.tag == "container_enabled") {
                    binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(color)
                    binding?.tvEnabled?.setTextColor(
                        color
                    )
                } else if (v?.tag == "container_disabled") {
                    binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(color)
                    binding?.tvDisabled?.setTextColor(
                        color
                    )
                }


            }
        }
    }

}
