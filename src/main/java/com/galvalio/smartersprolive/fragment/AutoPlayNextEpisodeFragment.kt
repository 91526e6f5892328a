/*
 * Builds the auto-play-next-episode settings screen inside SettingsActivity, where the user turns
 * auto-play on or off and picks a delay from 10s to 60s. onCreateView reads the saved boolean from
 * the activity's sharedPrefs and sets the radio buttons. When auto-play is off it dims the
 * duration list and blocks its focus; when it is on, it shows the check mark of the stored delay.
 * Click listeners save the choice, either the boolean in sharedPrefs or the delay string through
 * Common, and then report it to SettingsActivity.updateAutoPLayNextEpisodeSettings. One focus
 * listener per row tints the focused row white and restores the theme colour when focus leaves.
 * Every member works through the shared binding and the host's shouldNavigateBetweenScreens flag,
 * so they only act after onCreateView has inflated the views.
 */
package com.galvalio.smartersprolive.fragment

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.databinding.FragmentAutoPlayNextEpisodeBinding
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import androidx.core.content.res.ResourcesCompat

/**
 * The fragment casts its context to SettingsActivity in many places, so it must be hosted by that
 * activity.
 */
class AutoPlayNextEpisodeFragment : Fragment() {

    /**
     * Set in onCreateView and read through ?. everywhere, so calls made before inflation do
     * nothing, except where !! is applied to it.
     */
    var binding: FragmentAutoPlayNextEpisodeBinding? = null

    /**
     * Maps the stored delay string to its single check mark. A value other than the six literals
     * matches no branch, which leaves the marks as they were.
     */
    private fun selectEpisodeTime(){
        // The !! turns a null stored delay into a NullPointerException. In onCreateView the
        // surrounding try swallows it.
        when(Common.getAutoPlayEpisodeTime(requireContext())!!){
            "10s" -> {
                selectEpisodeTime10s()
            }

            "20s" -> {
                selectEpisodeTime20s()
            }

            "30s" -> {
               selectEpisodeTime30s()
            }

            "40s" -> {
                selectEpisodeTime40s()
            }

            "50s" -> {
                selectEpisodeTime50s()
            }

            "60s" -> {
                selectEpisodeTime60s()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAutoPlayNextEpisodeBinding.inflate(inflater, container, false)

        // This read sits outside the try, so a non-SettingsActivity host or a null sharedPrefs
        // makes onCreateView throw instead of showing a default.
        val isAutoPlayEnabled = (context as SettingsActivity).sharedPrefs?.getBoolean(AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS, AppConst.defaultAutoPlayVideos)!!
        try {
            if (isAutoPlayEnabled){
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
                // Full alpha with unblocked focus marks the duration list as usable. The disabled
                // branch pairs half alpha with blockFocus.
                binding?.containerDuration?.alpha = 1f
                Common.unBlockFocus(binding?.containerDuration)
                selectEpisodeTime()
            }else{
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
                binding?.containerDuration?.alpha = .5f
                Common.blockFocus(binding?.containerDuration)
                // With auto-play off, no delay is shown as chosen, even though the stored delay
                // string is not changed.
                binding?.iv10s?.visibility = View.INVISIBLE
                binding?.iv20s?.visibility = View.INVISIBLE
                binding?.iv30s?.visibility = View.INVISIBLE
                binding?.iv40s?.visibility = View.INVISIBLE
                binding?.iv50s?.visibility = View.INVISIBLE
                binding?.iv60s?.visibility = View.INVISIBLE
            }
        }catch (_: Exception){}

        // Runs after inflation because every listener it attaches dereferences binding views.
        setupClickListener()

        // Each row gets its own listener, and onFocusChange branches on the tag of the view that
        // changed focus. A row whose layout tag is not one of the expected strings is never
        // recoloured.
        binding?.containerEnabled?.onFocusChangeListener = OnFocusChangeAccountListener(binding!!.containerEnabled)
        binding?.containerDisabled?.onFocusChangeListener = OnFocusChangeAccountListener(binding!!.containerDisabled)
        binding?.container10s?.onFocusChangeListener = OnFocusChangeAccountListener(binding!!.container10s)
        binding?.container20s?.onFocusChangeListener = OnFocusChangeAccountListener(binding!!.container20s)
        binding?.container30s?.onFocusChangeListener = OnFocusChangeAccountListener(binding!!.container30s)
        binding?.container40s?.onFocusChangeListener = OnFocusChangeAccountListener(binding!!.container40s)
        binding?.container50s?.onFocusChangeListener = OnFocusChangeAccountListener(binding!!.container50s)
        binding?.container60s?.onFocusChangeListener = OnFocusChangeAccountListener(binding!!.container60s)

        // Returns null only if inflation left binding null.
        return binding?.root
    }

    /**
     * Fades the back arrow in, re-syncs the radio buttons from sharedPrefs, focuses the Enabled
     * row, and then sets where D-pad down leads from the two toggle rows.
     */
    fun requestFocusFirstItem(){
        showBackNavigation()
        try {
            val autoPlayEnabled = (context as SettingsActivity).sharedPrefs?.getBoolean(AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS, AppConst.defaultAutoPlayVideos)
            // A null sharedPrefs makes this !! throw, and the catch below leaves focus and
            // navigation unchanged.
            if (autoPlayEnabled!!){
                binding?.rbEnabled?.isChecked = true
                binding?.rbDisabled?.isChecked = false
                binding?.containerEnabled?.requestFocus()
                // When enabled, pressing down from either toggle row lands on the 10s row, the
                // first entry of the duration list.
                binding?.containerEnabled?.nextFocusDownId = binding?.container10s?.id!!
                binding?.containerDisabled?.nextFocusDownId = binding?.container10s?.id!!
            }else{
                binding?.rbEnabled?.isChecked = false
                binding?.rbDisabled?.isChecked = true
                binding?.containerEnabled?.requestFocus()
                // Keep focus from moving down into the disabled duration list
                binding?.containerEnabled?.nextFocusDownId = binding?.containerEnabled?.id!!
                binding?.containerDisabled?.nextFocusDownId = binding?.containerDisabled?.id!!
            }
        }catch (_: Exception){}
    }

    /**
     * Each selectEpisodeTimeNs method sets all six marks, with exactly one VISIBLE. INVISIBLE
     * keeps each icon's space, so the rows do not shift.
     */
    fun selectEpisodeTime10s(){
        binding?.iv10s?.visibility = View.VISIBLE
        binding?.iv20s?.visibility = View.INVISIBLE
        binding?.iv30s?.visibility = View.INVISIBLE
        binding?.iv40s?.visibility = View.INVISIBLE
        binding?.iv50s?.visibility = View.INVISIBLE
        binding?.iv60s?.visibility = View.INVISIBLE
    }

    fun selectEpisodeTime20s(){
        binding?.iv10s?.visibility = View.INVISIBLE
        binding?.iv20s?.visibility = View.VISIBLE
        binding?.iv30s?.visibility = View.INVISIBLE
        binding?.iv40s?.visibility = View.INVISIBLE
        binding?.iv50s?.visibility = View.INVISIBLE
        binding?.iv60s?.visibility = View.INVISIBLE
    }

    fun selectEpisodeTime30s(){
        binding?.iv10s?.visibility = View.INVISIBLE
        binding?.iv20s?.visibility = View.INVISIBLE
        binding?.iv30s?.visibility = View.VISIBLE
        binding?.iv40s?.visibility = View.INVISIBLE
        binding?.iv50s?.visibility = View.INVISIBLE
        binding?.iv60s?.visibility = View.INVISIBLE
    }

    fun selectEpisodeTime40s(){
        binding?.iv10s?.visibility = View.INVISIBLE
        binding?.iv20s?.visibility = View.INVISIBLE
        binding?.iv30s?.visibility = View.INVISIBLE
        binding?.iv40s?.visibility = View.VISIBLE
        binding?.iv50s?.visibility = View.INVISIBLE
        binding?.iv60s?.visibility = View.INVISIBLE
    }

    fun selectEpisodeTime50s(){
        binding?.iv10s?.visibility = View.INVISIBLE
        binding?.iv20s?.visibility = View.INVISIBLE
        binding?.iv30s?.visibility = View.INVISIBLE
        binding?.iv40s?.visibility = View.INVISIBLE
        binding?.iv50s?.visibility = View.VISIBLE
        binding?.iv60s?.visibility = View.INVISIBLE
    }

    fun selectEpisodeTime60s(){
        binding?.iv10s?.visibility = View.INVISIBLE
        binding?.iv20s?.visibility = View.INVISIBLE
        binding?.iv30s?.visibility = View.INVISIBLE
        binding?.iv40s?.visibility = View.INVISIBLE
        binding?.iv50s?.visibility = View.INVISIBLE
        binding?.iv60s?.visibility = View.VISIBLE
    }

    /**
     * Starts from a fixed alpha of 1, so calling it while the arrow is already hidden makes it
     * jump to 1 and then fade to 0 over 300 ms.
     */
    fun hideBackNavigation(){
        ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f).apply {
            duration = 300
            start()
        }
    }

    /**
     * Mirrors hideBackNavigation. Calling it on a visible arrow snaps it to alpha 0 and then fades
     * back to 1 over 300 ms.
     */
    fun showBackNavigation(){
        ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f).apply {
            duration = 300
            start()
        }
    }

    /**
     * Every handler updates the views first, then saves the choice, then notifies
     * SettingsActivity. The Enabled handler passes false as the second argument, and all the
     * others pass true.
     */
    fun setupClickListener(){
        // Unlike the other handlers, this one does not change shouldNavigateBetweenScreens.
        binding?.containerEnabled?.setOnClickListener { _ ->
            binding?.rbEnabled?.isChecked = true
            binding?.rbDisabled?.isChecked = false
            binding?.containerDuration?.alpha = 1f
            Common.unBlockFocus(binding?.containerDuration)
            try {
                // Reopens down-navigation into the duration list, undoing the self-pointing
                // targets that requestFocusFirstItem sets when auto-play is disabled.
                binding?.containerEnabled?.nextFocusDownId = binding?.container10s?.id!!
                binding?.containerDisabled?.nextFocusDownId = binding?.container10s?.id!!
            }catch (_: Exception){}

            // Restores the mark from the stored delay. For example, after choosing 30s, disabling
            // and enabling again, the 30s mark reappears because disabling never clears the stored
            // string.
            selectEpisodeTime()

            (context as SettingsActivity).sharedPrefs?.edit()?.putBoolean(AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS, true)?.apply()
            if (context is SettingsActivity){
                (context as SettingsActivity).updateAutoPLayNextEpisodeSettings("Enabled", false)
            }
        }

        binding?.containerDisabled?.setOnClickListener { _ ->
            binding?.rbEnabled?.isChecked = false
            binding?.rbDisabled?.isChecked = true
            // Uses the same dimming and focus blocking as the disabled state in onCreateView, so
            // the screen looks the same whether it is opened or toggled.
            binding?.containerDuration?.alpha =.5f
            Common.blockFocus(binding?.containerDuration)
            // Only hides the marks; the stored delay string is kept for later re-enabling.
            unselectAllEpisodeTime()

            (context as SettingsActivity).sharedPrefs?.edit()?.putBoolean(AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS, false)?.apply()
            (context as SettingsActivity).shouldNavigateBetweenScreens = true
            if (context is SettingsActivity){
                (context as SettingsActivity).updateAutoPLayNextEpisodeSettings("Disabled", true)
            }
        }

        // Clearing all marks before showing one keeps a single check mark visible.
        binding?.container10s?.setOnClickListener { _ ->
            unselectAllEpisodeTime()
            binding?.iv10s?.visibility = View.VISIBLE
            (context as SettingsActivity).shouldNavigateBetweenScreens = true
            // The saved string must be one of the six literals matched in selectEpisodeTime, or
            // the mark will not be restored on the next load.
            Common.setAutoPlayEpisodeTime(requireContext(), "10s")
            if (context is SettingsActivity){
                (context as SettingsActivity).updateAutoPLayNextEpisodeSettings("Enabled", true)
            }
        }

        binding?.container20s?.setOnClickListener { _ ->
            unselectAllEpisodeTime()
            binding?.iv20s?.visibility = View.VISIBLE
            (context as SettingsActivity).shouldNavigateBetweenScreens = true
            Common.setAutoPlayEpisodeTime(requireContext(), "20s")
            if (context is SettingsActivity){
                (context as SettingsActivity).updateAutoPLayNextEpisodeSettings("Enabled", true)
            }
        }

        binding?.container30s?.setOnClickListener { _ ->
            unselectAllEpisodeTime()
            binding?.iv30s?.visibility = View.VISIBLE
            (context as SettingsActivity).shouldNavigateBetweenScreens = true
            Common.setAutoPlayEpisodeTime(requireContext(), "30s")
            if (context is SettingsActivity){
                (context as SettingsActivity).updateAutoPLayNextEpisodeSettings("Enabled", true)
            }
        }

        binding?.container40s?.setOnClickListener { _ ->
            unselectAllEpisodeTime()
            binding?.iv40s?.visibility = View.VISIBLE
            (context as SettingsActivity).shouldNavigateBetweenScreens = true
            Common.setAutoPlayEpisodeTime(requireContext(), "40s")
            if (context is SettingsActivity){
                (context as SettingsActivity).updateAutoPLayNextEpisodeSettings("Enabled", true)
            }
        }

        binding?.container50s?.setOnClickListener { _ ->
            unselectAllEpisodeTime()
            binding?.iv50s?.visibility = View.VISIBLE
            (context as SettingsActivity).shouldNavigateBetweenScreens = true
            Common.setAutoPlayEpisodeTime(requireContext(), "50s")
            if (context is SettingsActivity){
                (context as SettingsActivity).updateAutoPLayNextEpisodeSettings("Enabled", true)
            }
        }

        binding?.container60s?.setOnClickListener { _ ->
            unselectAllEpisodeTime()
            binding?.iv60s?.visibility = View.VISIBLE
            (context as SettingsActivity).shouldNavigateBetweenScreens = true
            Common.setAutoPlayEpisodeTime(requireContext(), "60s")
            if (context is SettingsActivity){
                (context as SettingsActivity).updateAutoPLayNextEpisodeSettings("Enabled", true)
            }
        }
    }

    fun unselectAllEpisodeTime(){
        binding?.iv10s?.visibility = View.INVISIBLE
        binding?.iv20s?.visibility = View.INVISIBLE
        binding?.iv30s?.visibility = View.INVISIBLE
        binding?.iv40s?.visibility = View.INVISIBLE
        binding?.iv50s?.visibility = View.INVISIBLE
        binding?.iv60s?.visibility = View.INVISIBLE
    }

    /**
     * Declared inner so it can reach binding, context and resources. The constructor's view is
     * shadowed inside onFocusChange by the parameter of the same name, which is the one the tag
     * checks read.
     */
    inner class OnFocusChangeAccountListener(private val view: View) :
        View.OnFocusChangeListener {
        override fun onFocusChange(
            view: View?,
            z: Boolean
        ) {
            // color holds the resolved colour int, and color2 holds the radio button that gets
            // re-tinted.
            var color: Int
            var color2: RadioButton
            // z is true when the row gains focus and false when it loses it.
            if (z) {
                // Any failure, such as a host that is not SettingsActivity, is swallowed, and the
                // row keeps its current colours.
                try {
                    // Focusing Enabled sets shouldNavigateBetweenScreens to true and focusing
                    // Disabled sets it to false. The 10s branch leaves the flag alone, while the
                    // 20s to 60s branches set it to true.
                    if (view?.tag == "container_enable") {
                        (context as SettingsActivity).shouldNavigateBetweenScreens = true
                        // The radio tint and the label both turn white, so the focused toggle row
                        // stands out.
                        binding?.rbEnabled?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                        color = ResourcesCompat.getColor(resources, R.color.white, null)
                        binding?.tvEnabled?.setTextColor(color)
                    }

                    else if (view?.tag == "container_disable") {
                        (context as SettingsActivity).shouldNavigateBetweenScreens = false

                        binding?.rbDisabled?.buttonTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.white, null))
                        color = ResourcesCompat.getColor(resources, R.color.white, null)
                        binding?.tvDisabled?.setTextColor(color)
                    }

                    else if (view?.tag == "container_10s") {
                        // SRC_IN keeps the icon's shape and replaces its pixels with white.
                        binding?.iv10s?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                        color = ResourcesCompat.getColor(resources, R.color.white, null)

                        binding?.tv10s?.setTextColor(color)
                    }

                    else if (view?.tag == "container_20s") {
                        (context as SettingsActivity).shouldNavigateBetweenScreens = true
                        binding?.iv20s?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                        color = ResourcesCompat.getColor(resources, R.color.white, null)

                        binding?.tv20s?.setTextColor(color)
                    }

                    else if (view?.tag == "container_30s") {
                        (context as SettingsActivity).shouldNavigateBetweenScreens = true
                        binding?.iv30s?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                        color = ResourcesCompat.getColor(resources, R.color.white, null)

                        binding?.tv30s?.setTextColor(color)
                    }

                    else if (view?.tag == "container_40s") {
                        (context as SettingsActivity).shouldNavigateBetweenScreens = true
                        binding?.iv40s?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                        color = ResourcesCompat.getColor(resources, R.color.white, null)

                        binding?.tv40s?.setTextColor(color)
                    }

                    else if (view?.tag == "container_50s") {
                        (context as SettingsActivity).shouldNavigateBetweenScreens = true
                        binding?.iv50s?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                        color = ResourcesCompat.getColor(resources, R.color.white, null)

                        binding?.tv50s?.setTextColor(color)
                    }

                    else if (view?.tag == "container_60s") {
                        (context as SettingsActivity).shouldNavigateBetweenScreens = true
                        binding?.iv60s?.setColorFilter(ResourcesCompat.getColor(resources, R.color.white, null), PorterDuff.Mode.SRC_IN)
                        color = ResourcesCompat.getColor(resources, R.color.white, null)

                        binding?.tv60s?.setTextColor(color)
                    }
                } catch (_: Exception) {
                }
            }

            else {
                // Resolved once from the theme attribute before the branches, so every row that
                // loses focus falls back to the same colour.
                color = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                try {
                    if (view?.tag == "container_enable") {
                        // A null binding throws here, and the catch below swallows it.
                        color2 = binding!!.rbEnabled
                        color2.buttonTintList = ColorStateList.valueOf(color)
                        binding?.tvEnabled?.setTextColor(color)
                    }

                    else if (view?.tag == "container_disable") {
                        color2 = binding!!.rbDisabled
                        color2.buttonTintList = ColorStateList.valueOf(color)
                        binding?.tvDisabled?.setTextColor(color)
                    }

                    else if (view?.tag == "container_10s") {
                        // The single-argument ImageView.setColorFilter uses SRC_ATOP mode, not the
                        // SRC_IN used on focus, to tint the icon with the theme colour.
                        binding?.iv10s?.setColorFilter(color)

                        binding?.tv10s?.setTextColor(color)
                    }

                    else if (view?.tag == "container_20s") {
                        binding?.iv20s?.setColorFilter(color)

                        binding?.tv20s?.setTextColor(color)
                    }

                    else if (view?.tag == "container_30s") {
                        binding?.iv30s?.setColorFilter(color)

                        binding?.tv30s?.setTextColor(color)
                    }

                    else if (view?.tag == "container_40s") {
                        binding?.iv40s?.setColorFilter(color)

                        binding?.tv40s?.setTextColor(color)
                    }

                    else if (view?.tag == "container_50s") {
                        binding?.iv50s?.setColorFilter(color)

                        binding?.tv50s?.setTextColor(color)
                    }

                    else if (view?.tag == "container_60s") {
                        // Completes the set: each of the six duration rows resets both its icon
                        // and its label on blur, matching what the focus branch changed.
                        binding?.iv60s?.setColorFilter(color)

                        binding?.tv60s?.setTextColor(color)
                    }
                } catch (_: Exception) {
                }
            }
        }
    }
}
