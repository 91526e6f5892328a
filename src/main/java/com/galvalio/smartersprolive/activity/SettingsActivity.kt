/*
 * Runs a three-column settings screen for D-pad navigation: a fixed menu list, then a second and a
 * third fragment container. The counter screenNumber (0, 1 or 2) selects which of three
 * ConstraintSets is applied to the root layout. DPAD_RIGHT moves one column forward, and DPAD_LEFT
 * or Back moves one column back. Each move is paired with 300 ms alpha fades of an arrow and
 * shadow views. After a move, focus is handed to whichever fragment findFragmentById finds in the
 * container now shown. The public update methods step back to the second column and, 500 ms later,
 * rewrite the subtitle of a row in that column's list.
 */
package com.galvalio.smartersprolive.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.adapter.SettingsAdapter
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.databinding.ActivitySettingsBinding
import com.galvalio.smartersprolive.fragment.AboutFragment
import com.galvalio.smartersprolive.fragment.AutoClearCacheFragment
import com.galvalio.smartersprolive.fragment.AutoPlayNextEpisodeFragment
import com.galvalio.smartersprolive.fragment.BufferSizeLimitFragment
import com.galvalio.smartersprolive.fragment.ChannelsHistoryLimitFragment
import com.galvalio.smartersprolive.fragment.EPGSettingsFragment
import com.galvalio.smartersprolive.fragment.FragmentOpenGL
import com.galvalio.smartersprolive.fragment.FragmentOpenSL
import com.galvalio.smartersprolive.fragment.GeneralSettingsFragment
import com.galvalio.smartersprolive.fragment.ParentalControlFragment
import com.galvalio.smartersprolive.fragment.PlayerDecoderFragment
import com.galvalio.smartersprolive.fragment.PlayerSettingsFragment
import com.galvalio.smartersprolive.fragment.SortingFragment
import com.galvalio.smartersprolive.fragment.SpeedTestFragment
import com.galvalio.smartersprolive.fragment.SubtitleFragment
import com.galvalio.smartersprolive.fragment.SwitchThemeFragment
import com.galvalio.smartersprolive.fragment.UserAgentFragment
import com.galvalio.smartersprolive.fragment.WatchingHistoryFragment
import com.galvalio.smartersprolive.model.EPGSourcesModel
import com.galvalio.smartersprolive.model.SettingsModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment

import java.util.ArrayList

class SettingsActivity : BaseActivity() {
    /**
     * Time of the last accepted D-pad press, in epoch milliseconds. All four directions share it,
     * so a press in any direction starts the pause for the others as well.
     */
    private var DPADLastPressTimeVOD: Long = 0
    var adapterSettings: SettingsAdapter? = null
    var binding: ActivitySettingsBinding? = null
    var layoutManagerSettings: RecyclerView.LayoutManager? = null
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    var sharedPrefs: SharedPreferences? = null
        private set
    /**
     * Current column: 0 shows only the menu, 1 adds the second container, 2 adds the third.
     * Forward moves add 1 and backward moves subtract 1.
     */
    var screenNumber: Int = 0
    /**
     * Screen 0 is cloned from the inflated layout in onCreate. Screens 1 and 2 are loaded from
     * separate layout files, and only their constraints are used.
     */
    var constraintSetScreen0: ConstraintSet = ConstraintSet()
    var constraintSetScreen1: ConstraintSet = ConstraintSet()
    var constraintSetScreen2: ConstraintSet = ConstraintSet()
    /**
     * Minimum gap in milliseconds between accepted presses. A press arriving sooner is consumed
     * without doing anything.
     */
    private val DpadPauseTime = 150
    private val DpadPauseTimeLeftRight = 150
    private val currentlySelectedFrag = ""
    /**
     * Kept as text and compared only against "true", so any other value counts as false.
     */
    var isLastItemInEPGSourcesAdapter: String = "false"

    /**
     * When false, DPAD_LEFT and DPAD_RIGHT return false after the debounce and leave the key to
     * the focused view. Back resets it to true before stepping back.
     */
    var shouldNavigateBetweenScreens: Boolean = true
    /**
     * Gates only the move from column 1 to column 2. Moving from column 0 to 1 ignores it.
     */
    var shouldNavigateToRight: Boolean = true

    /**
     * Back closes the activity on column 0 and otherwise steps one column left. It also re-enables
     * column navigation, so a later DPAD_LEFT or DPAD_RIGHT moves between screens again.
     */
    private fun backPressed() {
        if (!this.shouldNavigateBetweenScreens) {
            this.shouldNavigateBetweenScreens = true
        }
        when (this.screenNumber) {
            0 -> finish()
            1 -> screenNo0_dpadLEFT()
            2 -> screenNo1_dpadLEFT()
        }
    }

    /**
     * On API 33 and above the platform back dispatcher is used; older versions use the androidx
     * dispatcher bound to this activity's lifecycle. Both paths end in backPressed.
     */
    private fun handleBackPress() {
        if (Build.VERSION.SDK_INT >= 33) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                OnBackInvokedCallback { this.backPressed() })
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressed()
                }
            })
        }
    }

    /**
     * Moves from column 1 back to column 0. The method does not check screenNumber itself, so its
     * callers only invoke it when screenNumber is 1. The counter changes first, so it has already
     * moved even if a later step throws and is swallowed. Focus blocking on the menu list is
     * undone before the list is refocused, which lets it take focus again.
     */
    private fun screenNo0_dpadLEFT() {
        try {
            this.screenNumber -= 1
            Common.animationCompleteCallback(this.binding?.layout)
            Common.unBlockFocus(this.binding?.rvSettings)
            // Restores the constraints cloned from the original layout, hiding the second column.
            this.constraintSetScreen0.applyTo(this.binding?.layout)
            val animatorSet = AnimatorSet()
            val animatorArr = arrayOfNulls<Animator>(2)
            animatorArr[0] =
                ObjectAnimator.ofFloat(this.binding?.ivSecondContainerBackArrow, "alpha", 1.0f, 0.0f)
            animatorArr[1] =
                ObjectAnimator.ofFloat(this.binding?.vSecondContainerShadow, "alpha", 0.0f, 1.0f)
            animatorSet.playTogether(*animatorArr)
            animatorSet.setDuration(300)
            animatorSet.start()
            this.binding?.rvSettings?.requestFocus()
        } catch (_: Exception) {
        }
    }

    /**
     * Moves from column 2 back to column 1 and re-applies screen 1 constraints. It does not check
     * screenNumber: the key and back handlers call it only at 2, while the update methods call it
     * unconditionally.
     */
    private fun screenNo1_dpadLEFT() {
        try {
            this.screenNumber -= 1
            Common.animationCompleteCallback(this.binding?.layout)
            Common.unBlockFocus(this.binding?.rvSettings)
            this.constraintSetScreen1.applyTo(this.binding?.layout)
            val animatorSet = AnimatorSet()
            val animatorArr = arrayOfNulls<Animator>(1)
            animatorArr[0] =
                ObjectAnimator.ofFloat(this.binding?.vThirdContainerShadow, "alpha", 0.0f, 1.0f)
            animatorSet.playTogether(*animatorArr)
            animatorSet.setDuration(300)
            animatorSet.start()
            val fragment2 =
                supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
            // Only these three second-column fragment types get their first item refocused here.
            // With any other fragment type there, focus is left where the framework puts it.
            if (fragment2 is GeneralSettingsFragment) {
                fragment2.requestFocusFirstItem()
            } else if (fragment2 is PlayerSettingsFragment) {
                fragment2.requestFocusFirstItem()
            } else if (fragment2 is AboutFragment) {
                fragment2.requestFocusFirstItem()
            }
            // Each of the eleven third-column fragment types is told to hide its back navigation.
            // A null result or an unlisted type matches no branch, and nothing happens.
            val fragment = supportFragmentManager.findFragmentById(R.id.fl_third_container_fragments)
            if (fragment is SubtitleFragment) {
                fragment.hideBackNavigation()
            } else if (fragment is SortingFragment) {
                fragment.hideBackNavigation()
            } else if (fragment is AutoPlayNextEpisodeFragment) {
                fragment.hideBackNavigation()
            } else if (fragment is AutoClearCacheFragment) {
                fragment.hideBackNavigation()
            } else if (fragment is WatchingHistoryFragment) {
                fragment.hideBackNavigation()
            } else if (fragment is ChannelsHistoryLimitFragment) {
                fragment.hideBackNavigation()
            } else if (fragment is UserAgentFragment) {
                fragment.hideBackNavigation()
            } else if (fragment is PlayerDecoderFragment) {
                fragment.hideBackNavigation()
            } else if (fragment is BufferSizeLimitFragment) {
                fragment.hideBackNavigation()
            } else if (fragment is FragmentOpenSL) {
                fragment.hideBackNavigation()
            } else if (fragment is FragmentOpenGL) {
                fragment.hideBackNavigation()
            }
        } catch (_: Exception) {
        }
    }


    /**
     * Builds the fixed seven-entry menu. Each entry holds a display title, an icon and a tag
     * string, in the order shown. The list and its scrolling, alignment and focus rules are then
     * configured before the adapter is attached.
     */
    private fun setSettingsAdapter() {
        val settingsModelArrayList = ArrayList<SettingsModel>()
        settingsModelArrayList.add(
            SettingsModel(
                "General Settings",
                R.drawable.icon_general_settings,
                "fragment_general_settings"
            )
        )
        settingsModelArrayList.add(SettingsModel("EPG", R.drawable.icon_epg, "fragment_epg"))
        settingsModelArrayList.add(
            SettingsModel(
                "Parental Control",
                R.drawable.icon_parental_control,
                "fragment_parental_control"
            )
        )
        settingsModelArrayList.add(
            SettingsModel(
                "Player Settings",
                R.drawable.icon_player_settings,
                "fragment_player_settings"
            )
        )
        settingsModelArrayList.add(
            SettingsModel(
                "Speed Test",
                R.drawable.icon_speed_test,
                "fragment_speed_test"
            )
        )
        settingsModelArrayList.add(
            SettingsModel(
                "Switch Theme",
                R.drawable.icon_switch_theme,
                "fragment_switch_theme"
            )
        )
        settingsModelArrayList.add(
            SettingsModel(
                "About",
                R.drawable.icon_about,
                "fragment_about"
            )
        )
        adapterSettings = SettingsAdapter(this, settingsModelArrayList)

        // Lays out extra space equal to half the list's width before the start, and none after the
        // end. The space is measured when layout runs, so a width of 0 before the first layout
        // gives 0.
        this.binding?.rvSettings?.setExtraLayoutSpaceStrategy(object :
            ExtraLayoutSpaceStrategy {
            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }

            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding!!.rvSettings.width / 2
            }
        })

        // The factor is 0, so this computes 0 * density + 0.5 = 0.5, which truncates to a start
        // offset of 0 pixels.
        val startPadding =
            (0 * this.binding!!.rvSettings.context.resources.displayMetrics.density + 0.5f).toInt()
        // Aligns the focused item on a keyline at 0.5 of the list's size, measured from the
        // minimum edge with the 0 px offset.
        val configEntriesWidth2 = ParentAlignment(
            ParentAlignment.Edge.MIN,
            startPadding,
            0.5f,
            true,
            false
        )
        this.binding?.rvSettings?.setParentAlignment(configEntriesWidth2, true)


        val interpolator = LinearInterpolator()
        this.binding?.rvSettings?.setSmoothScrollBehavior(object :
            DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                // UNDEFINED_DURATION lets RecyclerView derive the duration from the scroll
                // distance. Only the interpolator is fixed, to the one linear instance shared by
                // every call.
                return RecyclerView.UNDEFINED_DURATION
            }

            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                return interpolator
            }
        })
        this.binding?.rvSettings?.setHasFixedSize(true)
        // Focus may not leave the list past its first or last item, so DPAD_UP on the top row and
        // DPAD_DOWN on the bottom row stay inside it.
        this.binding?.rvSettings?.setFocusOutAllowed(false, false)


        this.binding?.rvSettings?.adapter = adapterSettings
        // The layout manager is captured only after a layout pass completes, so
        // layoutManagerSettings stays null until the first layout and is refreshed on every later
        // one.
        this.binding?.rvSettings?.addOnLayoutCompletedListener(object :
            DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                layoutManagerSettings = binding?.rvSettings?.layoutManager
            }
        })
    }

    /**
     * Sets the header text over the second container; a null title clears it. If binding is null,
     * the !! throws and the exception is swallowed, so nothing changes.
     */
    fun changeTitleOfFragment(title: String?) {
        try {
            this.binding!!.tvSecondContainerTitle.text = title
        } catch (_: Exception) {
        }
    }


    /**
     * Forwards the model to the EPG fragment only if that fragment currently occupies the second
     * container. Otherwise the call does nothing.
     */
    fun editEPGSource(epgSourcesModel: EPGSourcesModel?) {
        try {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
            if (fragment is EPGSettingsFragment) {
                fragment.showEPGEditSourcePopUp(epgSourcesModel)
            }
        } catch (_: Exception) {
        }
    }

    fun hideDialogShadow() {
        // GONE removes the overlay from layout entirely rather than just hiding it.
        // showDialogShadow makes it VISIBLE again.
        this.binding?.viewDialogShadow?.visibility = View.GONE
    }

    fun hideSoftKeyboard() {
        var viewFocus: View? = null
        try {
            val inputManager = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            if (inputManager.isActive) {
                viewFocus = this.currentFocus
            }
        } catch (_: Exception) {
        }
    }


    /**
     * Inflation and setContentView must come before cloning constraintSetScreen0. This makes
     * screen 0 equal the layout as inflated, before either other set is applied. The menu adapter
     * is set up before focus is requested so the list has rows to focus.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        liveStreamDBHandler = LiveStreamDBHandler(this)
        // Opens the preference file named by AppConst.LOGIN_SHARED_PREFERENCE in private mode.
        // Outside code can read it through the getter but cannot replace it.
        sharedPrefs = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        constraintSetScreen0.clone(this.binding?.layout)
        constraintSetScreen1.load(this, R.layout.activity_settings_1)
        constraintSetScreen2.load(this, R.layout.activity_settings_2)

        setSettingsAdapter()
        binding?.rvSettings?.requestFocus()
        handleBackPress()
    }


    /**
     * 19, 20, 21 and 22 are the KeyEvent codes for DPAD_UP, DPAD_DOWN, DPAD_LEFT and DPAD_RIGHT. A
     * rejected press returns true without updating the timestamp. For example, with an accepted
     * press at 1000 ms, a press at 1100 ms is dropped because 100 < 150, and one at 1160 ms is
     * accepted. Other key codes go straight to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val viewFocus = this.currentFocus
        when (keyCode) {
            // DPAD_UP is only debounced; an accepted press falls through to the superclass.
            19 -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
            }

            20 -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                // When focus is on an EPG source row and that row is the last one, focus jumps to
                // the fragment's refresh button. In every other case this branch returns false, so
                // DPAD_DOWN never reaches the superclass.
                if (viewFocus?.id == R.id.container_epg_source && this.isLastItemInEPGSourcesAdapter == "true") {
                    try {
                        val fragment =
                            supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
                        if (fragment is EPGSettingsFragment) {
                            fragment.setFocusOnRefreshEpgSourceButton()
                            return true
                        }
                    } catch (_: Exception) {
                    }
                }
                return false
            }

            21 -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                // Returning false hands the key back to the framework so the focused view handles
                // it.
                if (!this.shouldNavigateBetweenScreens) {
                    return false
                }
                // On column 0 neither branch matches, and the press falls through to the
                // superclass.
                if (this.screenNumber == 1) {
                    screenNo0_dpadLEFT()
                    return true
                } else if (this.screenNumber == 2) {
                    screenNo1_dpadLEFT()
                    return true
                }
            }

            22 -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                if (!this.shouldNavigateBetweenScreens) {
                    return false
                }
                // Moves from column 0 to column 1: it blocks focus on the menu list, applies
                // screen 1 constraints, fades the back arrow in and fades the second-container
                // shadow out.
                if (this.screenNumber == 0) {
                    this.screenNumber += 1
                    Common.animationCompleteCallback(this.binding?.layout)
                    Common.blockFocus(this.binding?.rvSettings)
                    this.constraintSetScreen1.applyTo(this.binding?.layout)
                    val animatorSet = AnimatorSet()
                    val animatorArr = arrayOfNulls<Animator>(2)
                    animatorArr[0] =
                        ObjectAnimator.ofFloat(
                            this.binding?.ivSecondContainerBackArrow,
                            "alpha",
                            0.0f,
                            1.0f
                        )
                    animatorArr[1] =
                        ObjectAnimator.ofFloat(this.binding?.vSecondContainerShadow, "alpha", 1.0f, 0.0f)
                    animatorSet.playTogether(*animatorArr)
                    animatorSet.setDuration(300)
                    animatorSet.start()
                    try {
                        val fragment1 = supportFragmentManager.findFragmentById(
                            R.id.fl_second_container_fragments
                        )
                        // Seven second-column fragment types get their first item focused. Every
                        // outcome of this branch, including no match or a swallowed exception,
                        // returns true, so the key is always consumed.
                        if (fragment1 is GeneralSettingsFragment) {
                            fragment1.requestFocusFirstItem()
                            return true
                        } else if (fragment1 is EPGSettingsFragment) {
                            fragment1.requestFocusFirstItem()
                            return true
                        } else if (fragment1 is ParentalControlFragment) {
                            fragment1.requestFocusFirstItem()
                            return true
                        } else if (fragment1 is PlayerSettingsFragment) {
                            fragment1.requestFocusFirstItem()
                            return true
                        } else if (fragment1 is AboutFragment) {
                            fragment1.requestFocusFirstItem()
                            return true
                        } else if (fragment1 is SpeedTestFragment) {
                            fragment1.requestFocusFirstItem()
                            return true
                        } else if (fragment1 is SwitchThemeFragment) {
                            fragment1.requestFocusFirstItem()
                            return true
                        }
                    } catch (_: Exception) {
                    }
                    return true
                } else if (this.screenNumber == 1) {
                    if (!this.shouldNavigateToRight) {
                        return false
                    }
                    // The counter and layout change before the third fragment is looked up. If
                    // none of the eleven types matches, the screen has still moved to 2, but false
                    // is returned.
                    this.screenNumber += 1
                    Common.animationCompleteCallback(this.binding?.layout)
                    Common.blockFocus(this.binding?.rvSettings)
                    this.constraintSetScreen2.applyTo(this.binding?.layout)
                    val animatorSet = AnimatorSet()
                    val animatorArr = arrayOfNulls<Animator>(1)
                    animatorArr[0] =
                        ObjectAnimator.ofFloat(this.binding?.vThirdContainerShadow, "alpha", 1.0f, 0.0f)
                    animatorSet.playTogether(*animatorArr)
                    animatorSet.setDuration(300)
                    animatorSet.start()
                    try {
                        val fragment1 =
                            supportFragmentManager.findFragmentById(R.id.fl_third_container_fragments)
                        if (fragment1 is SubtitleFragment) {
                            fragment1.requestFocusFirstItem()
                            return true
                        } else if (fragment1 is SortingFragment) {
                            fragment1.requestFocusFirstItem()
                            return true
                        } else if (fragment1 is AutoPlayNextEpisodeFragment) {
                            fragment1.requestFocusFirstItem()
                            return true
                        } else if (fragment1 is AutoClearCacheFragment) {
                            fragment1.requestFocusFirstItem()
                            return true
                        } else if (fragment1 is WatchingHistoryFragment) {
                            fragment1.requestFocusFirstItem()
                            return true
                        } else if (fragment1 is ChannelsHistoryLimitFragment) {
                            fragment1.requestFocusFirstItem()
                            return true
                        } else if (fragment1 is UserAgentFragment) {
                            fragment1.requestFocusFirstItem()
                            return true
                        } else if (fragment1 is PlayerDecoderFragment) {
                            fragment1.requestFocusFirstItem()
                            return true
                        } else if (fragment1 is BufferSizeLimitFragment) {
                            fragment1.requestFocusFirstItem()
                            return true
                        } else if (fragment1 is FragmentOpenSL) {
                            fragment1.requestFocusFirstItem()
                            return true
                        } else if (fragment1 is FragmentOpenGL) {
                            fragment1.requestFocusFirstItem()
                            return true
                        }
                    } catch (_: Exception) {
                    }
                    return false
                }
            }
        }
        // Reached for DPAD_UP, for DPAD_LEFT on column 0, for DPAD_RIGHT on column 2 and for all
        // non-D-pad keys.
        return super.onKeyDown(keyCode, event)
    }

    fun showDialogShadow() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    /**
     * Every update method has the same shape: step back from column 2 to column 1, then after 500
     * ms set tv_settings_subtitle on the row of the second column's list that holds focus at that
     * moment. The delay is longer than the 300 ms column animation. If the fragment type differs,
     * no row has focus, or the row has no such view, nothing is written.
     */
    fun updateAutoClearCacheSettings(valueForSubtitle: String?) {
        this.screenNo1_dpadLEFT()
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
            if (fragment is GeneralSettingsFragment) {
                val focusedView = fragment.binding?.rvGeneralSettings?.focusedChild
                val tvSubTitle = focusedView?.findViewById<TextView>(R.id.tv_settings_subtitle)
                if (tvSubTitle != null) {
                    tvSubTitle.text = valueForSubtitle
                }
            }
        }, 500)
    }


    /**
     * For a television series, this steps back and then writes into the focused row. Otherwise it
     * stays on the current column and writes into child index 1.
     */
    fun updateAutoPLayNextEpisodeSettings(
        valueForSubtitle: String?,
        isTelevisionSeries: Boolean
    ) {
        if (isTelevisionSeries) this.screenNo1_dpadLEFT()

        val runnable = if (isTelevisionSeries)
             Runnable {
                    val fragment =
                        supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
                    if (fragment is GeneralSettingsFragment) {
                        val focusedView = fragment.binding?.rvGeneralSettings?.focusedChild
                        val tvSubTitle =
                            focusedView?.findViewById<TextView>(R.id.tv_settings_subtitle)
                        if (tvSubTitle != null) {
                            tvSubTitle.text = valueForSubtitle
                        }
                    }
                }
         else Runnable {
            val fragment = supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
            if (fragment is GeneralSettingsFragment) {
                        // second row of the general settings list
                        val focusedView =
                            fragment.binding?.rvGeneralSettings?.getChildAt(1)
                        val tvSubTitle =
                            focusedView?.findViewById<TextView>(R.id.tv_settings_subtitle)
                        if (tvSubTitle != null) {
                            tvSubTitle.text = valueForSubtitle
                        }
                    }
        }
        Handler(Looper.getMainLooper()).postDelayed(runnable, 500)
    }

    fun updateBufferSizeLimitSettings(valueForSubtitle: String?) {
        this.screenNo1_dpadLEFT()
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
            if (fragment is PlayerSettingsFragment) {
                val focusedView = fragment.binding?.rvPlayerSettings?.focusedChild
                val tvSubTitle = focusedView?.findViewById<TextView>(R.id.tv_settings_subtitle)
                if (tvSubTitle != null) {
                    tvSubTitle.text = valueForSubtitle
                }
            }
        }, 500)
    }


    /**
     * Sets a global AppConst flag immediately, before the delayed subtitle write, so it is raised
     * even if the fragment lookup later finds nothing.
     */
    fun updateChannelsHistoryLimitSettings(valueForSubtitle: String?) {
        this.screenNo1_dpadLEFT()
        AppConst.shouldNotifyLiveCategoriesAdapterForChannelHistoryLimitChanged = true
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
            if (fragment is GeneralSettingsFragment) {
                val focusedView = fragment.binding?.rvGeneralSettings?.focusedChild
                val tvSubTitle = focusedView?.findViewById<TextView>(R.id.tv_settings_subtitle)
                if (tvSubTitle != null) {
                    tvSubTitle.text = valueForSubtitle
                }
            }
        }, 500)
    }

    fun updateThirdFragmentTitle(valueForSubtitle: String?) {
    }

    /**
     * A null or empty value skips the subtitle update, but the step back to column 1 still
     * happens. The parsed number only chooses the suffix, while the text shows the original
     * string: "1" gives "1 item", "5" gives "5 items", and "0" gives "0 item".
     */
    fun updateContinueWatchingSettings(selectedValueInInt: String?) {
        this.screenNo1_dpadLEFT()
        var i = 0
        if (selectedValueInInt != null && selectedValueInInt.length != 0) {
            var suffix = "item"
            // If parsing throws, i stays 0 and the singular suffix is used.
            try {
                i = Common.parseIntZero(selectedValueInInt)
            } catch (ex: Exception) {
            }
            if (i > 1) {
                suffix = "items"
            }
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                val fragment =
                    supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
                if (fragment is GeneralSettingsFragment) {
                    val focusedView = fragment.binding?.rvGeneralSettings?.focusedChild
                    val tvSubTitle =
                        focusedView?.findViewById<TextView>(R.id.tv_settings_subtitle)
                    if (tvSubTitle != null) {
                        tvSubTitle.text =
                            selectedValueInInt + " " + suffix
                    }
                }
            }, 500)
        }
    }

    fun updateOpenGLSettings(valueForSubtitle: String?) {
        this.screenNo1_dpadLEFT()
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
            if (fragment is PlayerSettingsFragment) {
                val focusedView = fragment.binding?.rvPlayerSettings?.focusedChild
                val tvSubTitle = focusedView?.findViewById<TextView>(R.id.tv_settings_subtitle)
                if (tvSubTitle != null) {
                    tvSubTitle.text = valueForSubtitle
                }
            }
        }, 500)
    }

    fun updateOpenSLSettings(valueForSubtitle: String?) {
        this.screenNo1_dpadLEFT()
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
            if (fragment is PlayerSettingsFragment) {
                val focusedView = fragment.binding?.rvPlayerSettings?.focusedChild
                val tvSubTitle = focusedView?.findViewById<TextView>(R.id.tv_settings_subtitle)
                if (tvSubTitle != null) {
                    tvSubTitle.text = valueForSubtitle
                }
            }
        }, 500)
    }

    fun updatePlayerDecoderSettings(valueForSubtitle: String?) {
        this.screenNo1_dpadLEFT()
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
            if (fragment is PlayerSettingsFragment) {
                val focusedView = fragment.binding?.rvPlayerSettings?.focusedChild
                val tvSubTitle = focusedView?.findViewById<TextView>(R.id.tv_settings_subtitle)
                if (tvSubTitle != null) {
                    tvSubTitle.text = valueForSubtitle
                }
            }
        }, 500)
    }


    fun updateSubtitlesSettings(valueForSubtitle: String?) {
        this.screenNo1_dpadLEFT()
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
            if (fragment is GeneralSettingsFragment) {
                val focusedView = fragment.binding?.rvGeneralSettings?.focusedChild
                val tvSubTitle = focusedView?.findViewById<TextView>(R.id.tv_settings_subtitle)
                if (tvSubTitle != null) {
                    tvSubTitle.text = valueForSubtitle
                }
            }
        }, 500)
    }

    fun updateUserAgentSettings(valueForSubtitle: String?) {
        this.screenNo1_dpadLEFT()
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
            if (fragment is GeneralSettingsFragment) {
                val focusedView = fragment.binding?.rvGeneralSettings?.focusedChild
                val tvSubTitle = focusedView?.findViewById<TextView>(R.id.tv_settings_subtitle)
                if (tvSubTitle != null) {
                    tvSubTitle.text = valueForSubtitle
                }
            }
        }, 500)
    }
}
