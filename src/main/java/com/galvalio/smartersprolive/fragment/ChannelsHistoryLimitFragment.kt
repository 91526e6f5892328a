/*
 * Lets the user choose one of six limit values (5, 10, 20, 30, 40 or 50), which is stored as an
 * Int under AppConst.LOGIN_PREF_RECENTLY_WATCHED_LIMIT_LIVE in the shared preferences of the host
 * SettingsActivity. onCreateView reads the stored value once, shows the check icon of the matching
 * option, then wires a click listener and a focus listener onto each option container. A click
 * hides every check icon, shows its own, writes the new value and passes it as a string to the
 * activity. The activity can call requestFocusFirstItem, showBackNavigation and
 * hideBackNavigation, and all of these read the binding created in onCreateView.
 */
package com.galvalio.smartersprolive.fragment

import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.databinding.FragmentChannelsHistoryLimitBinding
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import androidx.core.content.res.ResourcesCompat

class ChannelsHistoryLimitFragment : Fragment() {
    /**
     * Limit read from preferences in onCreateView; the click handlers write preferences but never
     * update this field, so it keeps the value present when the view was built.
     */
    private var recentlyWatchedLimitLive = 0

    /**
     * Public and nullable; every view access goes through binding?, so calls made before
     * onCreateView change nothing instead of throwing.
     */
    var binding: FragmentChannelsHistoryLimitBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentChannelsHistoryLimitBinding.inflate(inflater, container, false)
        // Unchecked cast: the fragment must be attached to a SettingsActivity, or this throws
        // ClassCastException.
        val sharedPrefs = (context as SettingsActivity).sharedPrefs
        // Falls back to AppConst.recentlyWatchedLimitLive when the key is absent; the !! throws if
        // the activity exposes no preferences object.
        recentlyWatchedLimitLive = sharedPrefs?.getInt(
            AppConst.LOGIN_PREF_RECENTLY_WATCHED_LIMIT_LIVE,
            AppConst.recentlyWatchedLimitLive
        )!!

        // Any exception from marking the initial selection is swallowed, so view creation still
        // goes on.
        try {
            selectEpisodeTime()
        } catch (_: Exception) {
        }

        // Click listeners are attached before focus listeners; the two are independent and their
        // order has no effect.
        setupClickListener()

        // Each container gets its own listener instance, and every focus event is routed by the
        // tag of the view it arrives with.
        binding?.container5?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.container5!!)
        binding?.container10?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.container10!!)
        binding?.container20?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.container20!!)
        binding?.container30?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.container30!!)
        binding?.container40?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.container40!!)
        binding?.container50?.onFocusChangeListener = OnFocusChangeAccountListener(binding?.container50!!)

        return binding?.root
    }

    /**
     * Shows only the check icon that matches the stored limit; a value outside the six cases, such
     * as 15, matches no branch, and the icons keep their layout visibility.
     */
    private fun selectEpisodeTime() {
        // Exact matches only: stored value 20 goes to selectEpisodeTime20, which makes iv20
        // visible and the other five invisible.
        when (recentlyWatchedLimitLive) {
            5 -> {
                selectEpisodeTime5()
            }

            10 -> {
                selectEpisodeTime10()
            }

            20 -> {
                selectEpisodeTime20()
            }

            30 -> {
                selectEpisodeTime30()
            }

            40 -> {
                selectEpisodeTime40()
            }

            50 -> {
                selectEpisodeTime50()
            }

        }
    }

    /**
     * Each selectEpisodeTimeN sets all six icons explicitly, leaving exactly one visible, so it
     * can be called in any state without first clearing the others.
     */
    fun selectEpisodeTime10() {
        binding?.iv5?.visibility = View.INVISIBLE
        binding?.iv10?.visibility = View.VISIBLE
        binding?.iv20?.visibility = View.INVISIBLE
        binding?.iv30?.visibility = View.INVISIBLE
        binding?.iv40?.visibility = View.INVISIBLE
        binding?.iv50?.visibility = View.INVISIBLE
    }

    fun selectEpisodeTime20() {
        binding?.iv5?.visibility = View.INVISIBLE
        binding?.iv10?.visibility = View.INVISIBLE
        binding?.iv20?.visibility = View.VISIBLE
        binding?.iv30?.visibility = View.INVISIBLE
        binding?.iv40?.visibility = View.INVISIBLE
        binding?.iv50?.visibility = View.INVISIBLE
    }

    fun selectEpisodeTime30() {
        binding?.iv5?.visibility = View.INVISIBLE
        binding?.iv10?.visibility = View.INVISIBLE
        binding?.iv20?.visibility = View.INVISIBLE
        binding?.iv30?.visibility = View.VISIBLE
        binding?.iv40?.visibility = View.INVISIBLE
        binding?.iv50?.visibility = View.INVISIBLE
    }

    fun selectEpisodeTime40() {
        binding?.iv5?.visibility = View.INVISIBLE
        binding?.iv10?.visibility = View.INVISIBLE
        binding?.iv20?.visibility = View.INVISIBLE
        binding?.iv30?.visibility = View.INVISIBLE
        binding?.iv40?.visibility = View.VISIBLE
        binding?.iv50?.visibility = View.INVISIBLE
    }

    fun selectEpisodeTime5() {
        binding?.iv5?.visibility = View.VISIBLE
        binding?.iv10?.visibility = View.INVISIBLE
        binding?.iv20?.visibility = View.INVISIBLE
        binding?.iv30?.visibility = View.INVISIBLE
        binding?.iv40?.visibility = View.INVISIBLE
        binding?.iv50?.visibility = View.INVISIBLE
    }

    fun selectEpisodeTime50() {
        binding?.iv5?.visibility = View.INVISIBLE
        binding?.iv10?.visibility = View.INVISIBLE
        binding?.iv20?.visibility = View.INVISIBLE
        binding?.iv30?.visibility = View.INVISIBLE
        binding?.iv40?.visibility = View.INVISIBLE
        binding?.iv50?.visibility = View.VISIBLE
    }

    /**
     * The six handlers have the same shape: clear all icons, show the tapped one, persist the Int,
     * then notify the activity with the same number as a string, for example 30 and "30".
     */
    fun setupClickListener() {
        binding?.container5?.setOnClickListener {
            // Clearing first ensures an icon from an earlier choice does not stay visible next to
            // the new one.
            unselectAllEpisodeTime()
            binding?.iv5?.visibility = View.VISIBLE
            // This writes preferences through an unchecked cast before the is-check below, so it
            // relies on the same SettingsActivity host that onCreateView requires.
            updateChannelHistoryPrefs(5)
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateChannelsHistoryLimitSettings("5")
            }
        }

        binding?.container10?.setOnClickListener {
            unselectAllEpisodeTime()
            binding?.iv10?.visibility = View.VISIBLE
            updateChannelHistoryPrefs(10)
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateChannelsHistoryLimitSettings("10")
            }
        }

        binding?.container20?.setOnClickListener {
            unselectAllEpisodeTime()
            binding?.iv20?.visibility = View.VISIBLE
            updateChannelHistoryPrefs(20)
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateChannelsHistoryLimitSettings("20")
            }
        }

        binding?.container30?.setOnClickListener {
            unselectAllEpisodeTime()
            binding?.iv30?.visibility = View.VISIBLE
            updateChannelHistoryPrefs(30)
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateChannelsHistoryLimitSettings("30")
            }
        }

        binding?.container40?.setOnClickListener {
            unselectAllEpisodeTime()
            binding?.iv40?.visibility = View.VISIBLE
            updateChannelHistoryPrefs(40)
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateChannelsHistoryLimitSettings("40")
            }
        }

        binding?.container50?.setOnClickListener {
            unselectAllEpisodeTime()
            binding?.iv50?.visibility = View.VISIBLE
            updateChannelHistoryPrefs(50)
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateChannelsHistoryLimitSettings("50")
            }
        }
    }

    /**
     * Stores the chosen limit under the key that onCreateView reads, so the next time the view is
     * built its check icon starts on this value.
     */
    private fun updateChannelHistoryPrefs(time: Int) {
        val sharedPrefs = (context as SettingsActivity).sharedPrefs
        // apply() queues an asynchronous write and updates the in-memory preferences at once, so
        // an immediate getInt sees the new value.
        sharedPrefs?.edit()?.putInt(
            AppConst.LOGIN_PREF_RECENTLY_WATCHED_LIMIT_LIVE,
            time
        )?.apply()!!
    }

    /**
     * Hides every check icon; the click handlers call it before showing the single selected one.
     */
    fun unselectAllEpisodeTime() {
        binding?.iv5?.visibility = View.INVISIBLE
        binding?.iv10?.visibility = View.INVISIBLE
        binding?.iv20?.visibility = View.INVISIBLE
        binding?.iv30?.visibility = View.INVISIBLE
        binding?.iv40?.visibility = View.INVISIBLE
        binding?.iv50?.visibility = View.INVISIBLE
    }

    /**
     * Fades the back icon out over 300 ms; with binding null the animator has no target and
     * nothing visible changes.
     */
    fun hideBackNavigation() {
        // The animation always starts from alpha 1, so the icon jumps to fully visible first if it
        // was already faded.
        ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f).apply {
            duration = 300
            start()
        }
    }

    /**
     * Reverse of hideBackNavigation: a 300 ms fade from alpha 0 to 1, which is also called
     * whenever the first item is focused.
     */
    fun showBackNavigation() {
        ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f).apply {
            duration = 300
            start()
        }
    }

    /**
     * Shows the back icon, then moves focus onto the option that matches the limit read at view
     * creation, so that option takes the white focus tint.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            binding?.apply {
                // Example: with a stored 40, container40 takes focus, and iv40 and tv40 turn white
                // through their focus listener.
                when (recentlyWatchedLimitLive) {
                    5 -> {
                        container5.requestFocus()
                    }

                    10 -> {
                        container10.requestFocus()
                    }

                    20 -> {
                        container20.requestFocus()
                    }

                    30 -> {
                        container30.requestFocus()
                    }

                    40 -> {
                        container40.requestFocus()
                    }

                    50 -> {
                        container50.requestFocus()
                    }

                    else -> {
                        // Any value other than the six options, including the preference default
                        // when it is not among them, puts focus on the 5 option.
                        container5.requestFocus()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    // Tints the focused option white and restores the theme colour when focus leaves it.
    inner class OnFocusChangeAccountListener(view: View) : View.OnFocusChangeListener {

        /**
         * Set from the constructor argument, but onFocusChange branches on its own view parameter,
         * which shadows this field.
         */
        private val view: View

        init {
            this.view = view
        }

        /**
         * Branches by comparing the view tag with the strings "container_5" through
         * "container_50", so the tags in the layout must match exactly or no colour changes.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            // Gaining focus tints both the icon and the label white; SRC_IN replaces the drawable
            // colour while keeping its shape.
            if (hasFocus) {
                try {
                    // Only one branch runs per event, because each tag matches a single option.
                    if (view?.tag == "container_5") {
                        binding?.iv5?.setColorFilter(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                        binding?.tv5?.setTextColor(ResourcesCompat.getColor(resources,
                            R.color.white,
                            null))
                    }
                    else if (view?.tag == "container_10") {
                        binding?.iv10?.setColorFilter(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                        binding?.tv10?.setTextColor(ResourcesCompat.getColor(resources,
                            R.color.white,
                            null))
                    }
                    else if (view?.tag == "container_20") {
                        binding?.iv20?.setColorFilter(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                        binding?.tv20?.setTextColor(ResourcesCompat.getColor(resources,
                            R.color.white,
                            null))
                    }
                    else if (view?.tag == "container_30") {
                        binding?.iv30?.setColorFilter(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                        binding?.tv30?.setTextColor(ResourcesCompat.getColor(resources,
                            R.color.white,
                            null))
                    }
                    else if (view?.tag == "container_40") {
                        binding?.iv40?.setColorFilter(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                        binding?.tv40?.setTextColor(ResourcesCompat.getColor(resources,
                            R.color.white,
                            null))
                    }
                    else if (view?.tag == "container_50") {
                        binding?.iv50?.setColorFilter(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                        binding?.tv50?.setTextColor(ResourcesCompat.getColor(resources,
                            R.color.white,
                            null))
                    }
                } catch (e: Exception) {
                }
            } else {
                // Computed before the try, so an error while resolving the theme attribute is not
                // caught by the catch below.
                var col = Common.getColorAccordingToTheme(
                    context,
                    R.attr.blackAndWhiteText
                )
                try {
                    if (view?.tag == "container_5") {
                        // setColorFilter(Int) uses SRC_ATOP, not the SRC_IN used when gaining
                        // focus; either one paints the icon with a solid colour.
                        binding?.iv5?.setColorFilter(col)
                        binding?.tv5?.setTextColor(col)
                    }
                    else if (view?.tag == "container_10") {
                        binding?.iv10?.setColorFilter(col)
                        binding?.tv10?.setTextColor(col)
                    }
                    else if (view?.tag == "container_20") {
                        binding?.iv20?.setColorFilter(col)
                        binding?.tv20?.setTextColor(col)
                    }
                    else if (view?.tag == "container_30") {
                        binding?.iv30?.setColorFilter(col)
                        binding?.tv30?.setTextColor(col)
                    }
                    else if (view?.tag == "container_40") {
                        binding?.iv40?.setColorFilter(col)
                        binding?.tv40?.setTextColor(col)
                    }
                    else if (view?.tag == "container_50") {
                        binding?.iv50?.setColorFilter(col)
                        binding?.tv50?.setTextColor(col)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
