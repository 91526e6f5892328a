/*
 * Shows the stored sort order for the live, movies and series sections and lets the user change
 * each one through a dialog. When the view is created, each stored code is read through Common and
 * turned into a subtitle: "1" is recently added, "2" is A - Z, "3" is Z - A, and anything else is
 * the default. A button press opens CustomDialogSorting with a type key. The dialog rereads the
 * same stored code, keeps the user's pick in its own state, and on submit writes it back, raises
 * the matching AppConst notify flag and updates the fragment's subtitle through the shared
 * binding. While the dialog is open, a SettingsActivity host shows a dialog shadow, and focus
 * listeners matched by view tag swap text and radio colours between white and a theme colour.
 */
package com.galvalio.smartersprolive.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.databinding.FragmentSortingBinding
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common

import androidx.core.content.res.ResourcesCompat


/**
 * The dialog and both focus listeners are inner classes, so they read and write this fragment's
 * binding and contextt directly.
 */
class SortingFragment : Fragment() {

    /**
     * Assigned in onCreateView. Every access goes through a safe call, so code that runs before
     * inflation does nothing.
     */
    private var binding: FragmentSortingBinding? = null
    /**
     * Set in onAttach, or in onCreateView if it is still null. It is the context passed to every
     * Common call and checked for a SettingsActivity host.
     */
    private var contextt: Context? = null
    /**
     * These three codes are read once in onCreateView. The dialog rereads storage rather than
     * using these fields.
     */
    private var liveSort: String = ""
    private var moviesSort: String = ""
    private var seriesSort: String = ""

    /**
     * The type string must be exactly "live", "movies" or "series", because the dialog matches it
     * against those literals for both reading and writing.
     */
    private fun setOnClickListeners() {

        binding?.btnLive?.setOnClickListener {
            showSortingDialog("live")
        }

        binding?.btnMovies?.setOnClickListener {
            showSortingDialog("movies")
        }

        binding?.btnSeries?.setOnClickListener {
            showSortingDialog("series")
        }
    }

    /**
     * Inside the fragment this name resolves to the fragment-level listener declared last in the
     * class, not to the dialog's listener of the same name.
     */
    private fun setupFocusChangeListener() {
        binding?.btnLive?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnMovies?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnSeries?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    /**
     * Fades the back icon from fully opaque to invisible over 300 ms. showBackNavigation runs the
     * reverse animation.
     */
    fun hideBackNavigation() {
        val animator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        animator.duration = 300
        animator.start()
    }

    /**
     * Keeps the attaching context so later Common calls and the SettingsActivity check have it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            this.contextt = context
        } catch (_: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the root is returned to the fragment framework, which
        // attaches it.
        binding = FragmentSortingBinding.inflate(inflater, container, false)

        try {
            // Falls back to the fragment's own context when onAttach left contextt null.
            if (contextt == null && context != null) contextt = context
        } catch (_: Exception) {
        }

        // The !! throws if the getter returns null. Example: a stored "2" sets the live subtitle
        // to "A - Z", while "0" or an empty string falls to the default text.
        liveSort = Common.getLiveSubCatSort(contextt)!!

        if (liveSort == "1") binding?.tvLiveSubtitle?.text = getString(R.string.recently_added)
        else if (liveSort == "2") binding?.tvLiveSubtitle?.text = "A - Z"
        else if (liveSort == "3") binding?.tvLiveSubtitle?.text = "Z - A"
        else binding?.tvLiveSubtitle?.text = getString(R.string.defaultt)

        // Same mapping as the live code, applied to the movies subtitle.
        moviesSort = Common.getVODSubCatSort(contextt)!!

        if (moviesSort == "1") binding?.tvMoviesSubtitle?.text = getString(R.string.recently_added)
        else if (moviesSort == "2") binding?.tvMoviesSubtitle?.text = "A - Z"
        else if (moviesSort == "3") binding?.tvMoviesSubtitle?.text = "Z - A"
        else binding?.tvMoviesSubtitle?.text = getString(R.string.defaultt)

        // Same mapping again, applied to the series subtitle.
        seriesSort = Common.getSeriesSubCatSort(contextt)!!

        if (seriesSort == "1") binding?.tvSeriesSubtitle?.text = getString(R.string.recently_added)
        else if (seriesSort == "2") binding?.tvSeriesSubtitle?.text = "A - Z"
        else if (seriesSort == "3") binding?.tvSeriesSubtitle?.text = "Z - A"
        else binding?.tvSeriesSubtitle?.text = getString(R.string.defaultt)

        // Listeners are attached after the subtitles are filled, on views that exist now that the
        // binding is inflated.
        setOnClickListeners()
        setupFocusChangeListener()

        return binding?.root
    }

    /**
     * Fades the back icon in, then moves focus to the live button. Any exception from requesting
     * focus is ignored.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            binding?.btnLive?.requestFocus()
        } catch (_: Exception) {
        }
    }

    fun showBackNavigation() {
        val animator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        animator.duration = 300
        animator.start()
    }

    /**
     * Builds the dialog on the hosting activity. show() triggers the dialog's onCreate, which
     * loads the stored code for this type.
     */
    fun showSortingDialog(type: String) {

        val cdd = CustomDialogSorting(requireActivity(), type)
        cdd.setCancelable(true)
        cdd.show()

        try {
            // Only a SettingsActivity host gets the shadow, and the cast is guarded by the is
            // check.
            if (contextt is SettingsActivity) (contextt as SettingsActivity).showDialogShadow()
        } catch (e: Exception) {

        }

        // Dismissal comes from submit, the cancel button, or back and outside touches (cancelable
        // is true). Each of these removes the shadow.
        cdd.setOnDismissListener {

            try {
                if (contextt is SettingsActivity) (contextt as SettingsActivity).hideDialogShadow()
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Takes the activity for the Dialog constructor and the section type that decides which stored
     * code is read and written.
     */
    inner class CustomDialogSorting(private val c: Activity, private val type: String) :
        Dialog(c) {

        /**
         * Holds the code being chosen, "0" to "3". If the type matches none of the three keys it
         * stays "", default is shown, and submit stores nothing.
         */
        private var sorting = ""
        /**
         * Subtitle text that matches the current choice, copied to the fragment's subtitle on
         * submit.
         */
        private var finalSortingSubtitleTextToUpdate = ""

        var btnSubmit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var containerDefault: LinearLayout? = null
        var rbDefault: RadioButton? = null
        var tvDefault: TextView? = null
        var containerRecentlyAdded: LinearLayout? = null
        var rbRecentlyAdded: RadioButton? = null
        var tvRecentlyAdded: TextView? = null
        var containerAscending: LinearLayout? = null
        var rbAscending: RadioButton? = null
        var tvAscending: TextView? = null
        var containerDescending: LinearLayout? = null
        var rbDescending: RadioButton? = null
        var tvDescending: TextView? = null

        /**
         * Each of these four helpers sets all four radios, so exactly one ends up checked whatever
         * was checked before.
         */
        private fun setSortingAsDefault() {
            rbRecentlyAdded?.isChecked = false
            rbDefault?.isChecked = true
            rbAscending?.isChecked = false
            rbDescending?.isChecked = false
        }

        private fun setSortingAsRecentlyAdded() {
            rbRecentlyAdded?.isChecked = true
            rbDefault?.isChecked = false
            rbAscending?.isChecked = false
            rbDescending?.isChecked = false
        }

        private fun setSortingAsAscendingOrder() {
            rbRecentlyAdded?.isChecked = false
            rbDefault?.isChecked = false
            rbAscending?.isChecked = true
            rbDescending?.isChecked = false
        }

        private fun setSortingAsDescendingOrder() {
            rbRecentlyAdded?.isChecked = false
            rbDefault?.isChecked = false
            rbAscending?.isChecked = false
            rbDescending?.isChecked = true
        }

        @SuppressLint("SetTextI18n")
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The layout must be set before the findViewById calls below, or they would find
            // nothing.
            setContentView(R.layout.custom_layout_sorting)

            btnSubmit = findViewById(R.id.btn_submit)
            btnCancel = findViewById(R.id.btn_cancel)
            containerDefault = findViewById(R.id.container_default)
            rbDefault = findViewById(R.id.rb_default)
            tvDefault = findViewById(R.id.tv_default)
            containerRecentlyAdded = findViewById(R.id.container_recently_added)
            rbRecentlyAdded = findViewById(R.id.rb_recently_added)
            tvRecentlyAdded = findViewById(R.id.tv_recently_added)
            containerAscending = findViewById(R.id.container_ascending)
            rbAscending = findViewById(R.id.rb_ascending)
            tvAscending = findViewById(R.id.tv_ascending)
            containerDescending = findViewById(R.id.container_descending)
            rbDescending = findViewById(R.id.rb_descending)
            tvDescending = findViewById(R.id.tv_descending)

            // Reads the stored code for this section afresh, so the dialog opens on what was last
            // saved.
            if (type == "live") {

                sorting = Common.getLiveSubCatSort(contextt)!!
            } else if (type == "movies") {

                sorting = Common.getVODSubCatSort(contextt)!!
            } else if (type == "series") {

                sorting = Common.getSeriesSubCatSort(contextt)!!
            }
            // Mirrors the fragment's mapping, so the initial subtitle text equals what is already
            // shown if nothing changes.
            if (sorting == "1") {
                setSortingAsRecentlyAdded()
                finalSortingSubtitleTextToUpdate = getString(R.string.recently_added)
            } else if (sorting == "2") {
                setSortingAsAscendingOrder()
                finalSortingSubtitleTextToUpdate = "A - Z"
            } else if (sorting == "3") {
                setSortingAsDescendingOrder()
                finalSortingSubtitleTextToUpdate = "Z - A"
            } else {
                setSortingAsDefault()
                finalSortingSubtitleTextToUpdate = getString(R.string.defaultt)
            }

            // Inside the dialog this name resolves to the dialog's own listener, which recolours
            // the radio and label for each option.
            containerDefault?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerRecentlyAdded?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerAscending?.onFocusChangeListener = OnFocusChangeAccountListener()
            containerDescending?.onFocusChangeListener = OnFocusChangeAccountListener()

            // Option clicks only change local state and radios. Nothing is stored until submit, so
            // cancelling leaves storage untouched.
            containerDefault?.setOnClickListener {
                sorting = "0"
                setSortingAsDefault()
                finalSortingSubtitleTextToUpdate = getString(R.string.defaultt)
            }

            containerRecentlyAdded?.setOnClickListener {
                sorting = "1"
                setSortingAsRecentlyAdded()
                finalSortingSubtitleTextToUpdate = getString(R.string.recently_added)
            }

            containerAscending?.setOnClickListener {
                sorting = "2"
                setSortingAsAscendingOrder()
                finalSortingSubtitleTextToUpdate = "A - Z"
            }

            containerDescending?.setOnClickListener {
                sorting = "3"
                setSortingAsDescendingOrder()
                finalSortingSubtitleTextToUpdate = "Z - A"
            }

            // For each type the code is stored, the section's notify flag is set, and the fragment
            // subtitle is updated. If any step throws, the exception is swallowed and the dialog
            // stays open.
            btnSubmit?.setOnClickListener {

                try {
                    if (type == "live") {

                        Common.setLiveSubCatSort(sorting, contextt)
                        AppConst.setShouldNotifyLiveSectionForSorting(true)
                        // Writes through the outer fragment's binding, so the new subtitle shows
                        // without recreating the view.
                        binding?.tvLiveSubtitle?.text = finalSortingSubtitleTextToUpdate

                    } else if (type == "movies") {

                        Common.setVODSubCatSort(sorting, contextt)
                        binding?.tvMoviesSubtitle?.text = finalSortingSubtitleTextToUpdate
                        AppConst.setShouldNotifyMoviesSectionForSorting(true)

                    } else if (type == "series") {

                        Common.setSeriesSubCatSort(sorting, contextt)
                        AppConst.setShouldNotifySeriesSectionForSorting(true)
                        binding?.tvSeriesSubtitle?.text = finalSortingSubtitleTextToUpdate
                    }
                    dismiss()
                } catch (_: Exception) {
                }
            }

            // Dismisses without saving. The dismiss listener still clears the shadow.
            btnCancel?.setOnClickListener {
                try {
                    dismiss()
                } catch (_: Exception) {
                }
            }

        }

        /**
         * Picks the radio and label by the focused container's tag. Focus gain paints both white,
         * and focus loss paints both with the theme's blackAndWhiteText colour.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {

            override fun onFocusChange(v: View?, hasFocus: Boolean) {

                try {
                    val textView: TextView
                    val themeColor: Int
                    if (hasFocus) {

                        // Each branch tints the radio and then yields the label and colour. An
                        // unknown tag returns without changing anything.
                        themeColor = if (v?.tag == "container_default") {
                            rbDefault?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(
                                    contextt?.resources!!, R.color.white, null
                                )
                            )
                            // Returns early if the label was not found in the layout, leaving only
                            // the tint applied.
                            textView = tvDefault ?: return
                            ResourcesCompat.getColor(contextt?.resources!!, R.color.white, null)
                        } else if (v?.tag == "container_recently_added") {
                            rbRecentlyAdded?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(
                                    contextt?.resources!!, R.color.white, null
                                )
                            )
                            textView = tvRecentlyAdded ?: return
                            ResourcesCompat.getColor(contextt?.resources!!, R.color.white, null)
                        } else if (v?.tag == "container_ascending") {
                            rbAscending?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(
                                    contextt?.resources!!, R.color.white, null
                                )
                            )
                            textView = tvAscending ?: return
                            ResourcesCompat.getColor(contextt?.resources!!, R.color.white, null)
                        } else if (v?.tag == "container_descending") {
                            rbDescending?.buttonTintList = ColorStateList.valueOf(
                                ResourcesCompat.getColor(
                                    contextt?.resources!!, R.color.white, null
                                )
                            )
                            textView = tvDescending ?: return
                            ResourcesCompat.getColor(contextt?.resources!!, R.color.white, null)
                        } else return
                    } else {

                        // Resolved once and used for both the radio tint and the label colour on
                        // focus loss.
                        themeColor = Common.getColorAccordingToTheme(contextt, R.attr.blackAndWhiteText)

                        if (v?.tag == "container_default") {
                            rbDefault?.buttonTintList = ColorStateList.valueOf(themeColor)
                            textView = tvDefault ?: return
                        } else if (v?.tag == "container_recently_added") {
                            rbRecentlyAdded?.buttonTintList = ColorStateList.valueOf(themeColor)
                            textView = tvRecentlyAdded ?: return
                        } else if (v?.tag == "container_ascending") {
                            rbAscending?.buttonTintList = ColorStateList.valueOf(themeColor)
                            textView = tvAscending ?: return
                        } else if (v?.tag == "container_descending") {
                            rbDescending?.buttonTintList = ColorStateList.valueOf(themeColor)
                            textView = tvDescending ?: return
                        } else return
                    }
                    // Reached only when a known tag set textView. A null contextt makes the !!
                    // above throw, and the catch swallows it.
                    textView.setTextColor(themeColor)
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Matches the tags "btn_live", "btn_movies" and "btn_series". Focus gain makes the button text
     * white, and focus loss restores the theme colour. Other tags are ignored.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {

            if (hasFocus) {
                if (v?.tag == "btn_live") {

                    // Stops if the view has not been inflated yet.
                    binding ?: return
                    binding?.btnLive?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                } else if (v?.tag == "btn_movies") {

                    binding ?: return
                    binding?.btnMovies?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                } else if (v?.tag == "btn_series") {

                    binding ?: return
                    binding?.btnSeries?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                }
            } else {

                // Uses the fragment's current context rather than contextt to resolve the theme
                // colour.
                val themeColor = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)

                if (v?.tag == "btn_live") {

                    binding ?: return
                    binding?.btnLive?.setTextColor(themeColor)
                } else if (v?.tag == "btn_movies") {

                    binding ?: return
                    binding?.btnMovies?.setTextColor(themeColor)
                } else if (v?.tag == "btn_series") {

                    binding ?: return
                    binding?.btnSeries?.setTextColor(themeColor)
                }
            }
        }
    }
}
