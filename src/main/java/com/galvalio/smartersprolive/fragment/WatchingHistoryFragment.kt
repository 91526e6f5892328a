/*
 * Lets the user tick the live-channel history, the movie and series history, or both, and clear
 * them after a confirmation dialog. onCreateView inflates the binding, resets both selection
 * flags, sets unchecked checkbox icons for the current theme, then starts the count load and wires
 * the click and focus listeners. Counts are read on the IO dispatcher in initialize and written
 * back as labels on the main thread. The two selection flags are shared by the click handlers, the
 * focus listener and the dialog. The dialog's Yes button deletes rows through the SettingsActivity
 * database handler, resets flags and icons, and schedules a delayed count refresh.
 */
package com.galvalio.smartersprolive.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.databinding.FragmentWatchingHistoryBinding
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WatchingHistoryFragment : Fragment() {

    /**
     * Context stored in onAttach. Theme lookups read it, and the delete and shadow calls cast it
     * to SettingsActivity; when that cast fails, those steps are skipped silently.
     */
    var contextt: Context? = null
    var binding: FragmentWatchingHistoryBinding? = null
    /**
     * Selection flags, one per history kind. True means the checkbox is ticked and that kind is
     * deleted when the dialog is confirmed. Both are reset on every onCreateView.
     */
    private var isLiveContainerSelected = false
    private var isVODContainerSelected = false
    /**
     * Starts as true, so white icons are used if Common.getNightMode throws below.
     */
    private var isNightMode = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            contextt = context
        }
        catch (e : Exception){}
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWatchingHistoryBinding.inflate(inflater, container, false)
        try {
            // Fallback for when onAttach did not leave contextt set before the view is built.
            if (contextt == null && context != null)
                contextt = context
        }
        catch (e : Exception){}
        // Resetting here keeps a recreated view in step with the unchecked icons set just below.
        isLiveContainerSelected = false
        isVODContainerSelected = false
        try {
            isNightMode = Common.getNightMode(contextt)
        }
        catch (e : Exception){}
        // Night mode takes the white icon variants and any other mode takes the black ones. The
        // focus listener later follows the same rule when a row loses focus.
        if (isNightMode){
            binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
            binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
        }
        else{
            binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
            binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
        }
        // Runs after the binding is assigned, because the coroutine and the listeners all write
        // into binding.
        initialize()
        setupclickListeners()
        setupFocusChangeListener()

        return binding?.root
    }

    private fun initialize() {
        // lifecycleScope cancels this job when the fragment is destroyed. The label writes after
        // withContext therefore run only while the fragment is alive.
        lifecycleScope.launch(Dispatchers.Main) {
            // Mutable holders let the IO-side call write both counts back to this coroutine. They
            // start at 0, so a load that writes nothing shows "0 item".
            val vodCount = Ref.IntRef()
            val liveCount = Ref.IntRef()
            withContext(Dispatchers.IO){
                loadWatchingCounts(vodCount, this@WatchingHistoryFragment, liveCount)
            }

            try {
                // Only counts above 1 get the plural. For example, 5 gives "5 items", while both 1
                // and 0 give "1 item" and "0 item".
                if (liveCount.element>1)
                    binding?.tvCountLiveChannels?.text = "${liveCount.element} items"
                else
                    binding?.tvCountLiveChannels?.text = "${liveCount.element} item"

                if (vodCount.element>1)
                    binding?.tvCountVod?.text = "${vodCount.element} items"
                else
                    binding?.tvCountVod?.text = "${vodCount.element} item"
            }
            catch (e : Exception){}
        }
    }

    /**
     * Fades the back arrow in, then moves focus to the live-channels row. Other code calls this to
     * bring focus into this screen.
     */
    fun requestFocusFirstItem(){
        showBackNavigation()
        try {
            binding?.containerLiveChannels?.requestFocus()
        }
        catch (e: Exception){}
    }

    fun hideBackNavigation(){
        // Animates alpha from 1 to 0 over 300 ms. The view keeps its place in the layout and only
        // becomes transparent.
        val fadeOut = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        fadeOut.duration = 300
        fadeOut.start()
    }

    fun showBackNavigation(){
        val fadeIn = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        fadeIn.duration = 300
        fadeIn.start()
    }

    private fun setupFocusChangeListener(){
        // Each view gets its own listener instance. The listener tells the views apart only by
        // their tag strings, so the layout tags must match the strings checked in onFocusChange.
        binding?.btnClearAll?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerLiveChannels?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerVod?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    /**
     * A focused row gets white text and a white checkbox. A row losing focus goes back to the
     * theme's blackAndWhiteText colour and a white or black checkbox chosen by isNightMode. In
     * both cases the ticked or unticked icon follows the row's current selection flag.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                // Matching is by tag, not id. A view with any other tag is left untouched in both
                // the focus and blur branches.
                if (v?.tag == "btn_clear_all") {
                    binding?.tvClearAll?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                } else if (v?.tag == "container_live_channels_history") {
                    binding?.tvLiveChannels?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    binding?.tvCountLiveChannels?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    if (isLiveContainerSelected){
                        binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_checked_white)
                    }
                    else{
                        binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                    }
                } else if (v?.tag == "container_vod") {
                    binding?.tvVod?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    binding?.tvCountVod?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    if (isVODContainerSelected){
                        binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_checked_white)
                    }
                    else{
                        binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                    }
                }
            } else {
                // Resolved from the theme attribute each time a view loses focus. The text then
                // matches the active theme instead of a fixed colour.
                val colorHint = Common.getColorAccordingToTheme(
                    contextt,
                    R.attr.blackAndWhiteText
                )
                if (v?.tag == "btn_clear_all") {
                    binding?.tvClearAll?.setTextColor(
                        colorHint
                    )
                } else if (v?.tag == "container_live_channels_history") {
                    binding?.tvLiveChannels?.setTextColor(
                        colorHint
                    )
                    binding?.tvCountLiveChannels?.setTextColor(
                        colorHint
                    )
                    try {
                        if (isNightMode){
                            if (isLiveContainerSelected){
                                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_checked_white)
                            }
                            else{
                                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                            }
                        }
                        else{
                            if (isLiveContainerSelected){
                                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_checked_black)
                            }
                            else{
                                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                            }
                        }
                    }catch (e: Exception){}
                } else if (v?.tag == "container_vod") {
                    binding?.tvVod?.setTextColor(
                        colorHint
                    )
                    binding?.tvCountVod?.setTextColor(
                        colorHint
                    )
                    try {
                        if (isNightMode){
                            if (isVODContainerSelected){
                                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_checked_white)
                            }
                            else{
                                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                            }
                        }
                        else{
                            if (isVODContainerSelected){
                                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_checked_black)
                            }
                            else{
                                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                            }
                        }
                    }catch (e: Exception){}
                }
            }

        }
    }

    /**
     * Clicking a row toggles its flag and swaps its checkbox icon. Clear-all either acts at once
     * or opens the confirmation dialog, depending on those flags.
     */
    fun setupclickListeners(){
        binding?.containerLiveChannels?.setOnClickListener {
            if (!isLiveContainerSelected){
                isLiveContainerSelected = true
                // Only the white icon variants are set on click. The theme-specific choice is made
                // by the focus listener when this row loses focus.
                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_checked_white)
            }
            else{
                isLiveContainerSelected = false
                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
            }
        }

        binding?.containerVod?.setOnClickListener {
            if (!isVODContainerSelected){
                isVODContainerSelected = true
                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_checked_white)
            }
            else{
                isVODContainerSelected = false
                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
            }
        }

        binding?.btnClearAll?.setOnClickListener {

            // With nothing ticked, no dialog is shown. The flags are written false again and, if
            // the host is SettingsActivity, updateContinueWatchingSettings is called directly.
            if (!isLiveContainerSelected && !isVODContainerSelected){
                isLiveContainerSelected = false
                isVODContainerSelected = false
                if (contextt is SettingsActivity) {
                    (contextt as SettingsActivity).updateContinueWatchingSettings("")
                }
            }
            else{
                // At least one kind is ticked, so deletion waits for the user's confirmation.
                showConfirmationDialog()
            }

        }
    }

    /**
     * The dialog cannot be cancelled by back press or by touching outside, so it closes through
     * its own dismiss calls. The shadow is shown after show() and hidden in the dismiss listener,
     * which pairs them on every dismiss path. Both casts fail quietly if the host is not
     * SettingsActivity.
     */
    fun showConfirmationDialog(){
        val clientDialog = CustomDialogConfirmation(requireActivity())
        clientDialog.setCancelable(false)
        clientDialog.setCanceledOnTouchOutside(false)
        clientDialog.show()
        try {
            (contextt as SettingsActivity).showDialogShadow()
        }catch (e: Exception){}
        // The key handling comes from ConfirmationKeyListener, which is attached after the dialog
        // is already showing.
        clientDialog.setOnKeyListener(ConfirmationKeyListener())
        clientDialog.setOnDismissListener {
            try {
                (contextt as SettingsActivity).hideDialogShadow()
            }catch (e: Exception){}
        }
    }
     /**
      * Reuses the exit-app layout and relabels its title, message and buttons as a clear
      * confirmation. It reads and resets the fragment's selection flags directly, as an inner
      * class.
      */
     inner class CustomDialogConfirmation(private val c: Activity) : Dialog(c) {

        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        var titleText: TextView? = null
        var messageText: TextView? = null


        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The content view must be set before the findViewById lookups below, or they return
            // null.
            setContentView(R.layout.custom_layout_exit_app)
            btnExit = findViewById<View>(R.id.btn_exit) as LinearLayout?
            btnCancel = findViewById<View>(R.id.btn_cancel) as LinearLayout?
            tvPositiveButton = findViewById<View>(R.id.tv_positive_button) as TextView?
            tvNegativeButton = findViewById<View>(R.id.tv_negative_button) as TextView?
            titleText = findViewById<View>(R.id.container_top) as TextView?
            messageText = findViewById<View>(R.id.title_exit_app) as TextView?
            titleText?.text = "Clear"
            messageText?.text = "Are you sure you want to clear ?"
            tvPositiveButton?.text = "Yes"
            tvNegativeButton?.text = "No"
            // This is the dialog's own nested listener, which shadows the fragment's class of the
            // same name. It recolours only the Yes and No labels.
            btnExit?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            // Yes starts focused, so pressing select right away confirms the deletion.
            btnExit?.requestFocus()
            btnExit?.setOnClickListener {
                try {
                    // The three branches cover every non-empty selection. Each sets the matching
                    // AppConst notify flag or flags, deletes through liveStreamDBHandler, resets
                    // the affected icons to unchecked for the theme, and clears the affected
                    // flags. For example, live only sets
                    // shouldNotifyLiveCategoriesAdapterForChannelHistory and calls
                    // deleteALLLiveRecentlyWatched.
                    if (isLiveContainerSelected && !isVODContainerSelected){
                        AppConst.shouldNotifyLiveCategoriesAdapterForChannelHistory = true
                        (contextt as SettingsActivity).liveStreamDBHandler?.deleteALLLiveRecentlyWatched()
                        try {
                            if (isNightMode)
                                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                            else
                                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                        }catch (e: Exception){}
                        isLiveContainerSelected = false
                    }
                    else if (!isLiveContainerSelected && isVODContainerSelected){
                        AppConst.shouldNotifyContinueWatchingAdapter = true
                        (contextt as SettingsActivity).liveStreamDBHandler?.deleteALLRecentwatchMoviesSeries()
                        try {
                            if (isNightMode)
                                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                            else
                                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                        }catch (e: Exception){}
                        isVODContainerSelected = false
                    }
                    else if (isLiveContainerSelected && isVODContainerSelected){
                        AppConst.shouldNotifyLiveCategoriesAdapterForChannelHistory = true
                        AppConst.shouldNotifyContinueWatchingAdapter = true
                        (contextt as SettingsActivity).liveStreamDBHandler?.deleteALLLiveRecentlyWatched()
                        (contextt as SettingsActivity).liveStreamDBHandler?.deleteALLRecentwatchMoviesSeries()
                        try {
                            if (isNightMode){
                                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                            }
                            else{
                                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                            }
                        }catch (e: Exception){}
                        isLiveContainerSelected = false
                        isVODContainerSelected = false
                    }
                    else{
                        // Nothing is ticked: returning here leaves the dialog open and skips both
                        // dismiss and refresh.
                        return@setOnClickListener
                    }
                    // Dismiss triggers the listener that hides the shadow. Only then is the count
                    // refresh scheduled.
                    dismiss()
                    updateWatchingHistory()
                } catch (e: Exception) {
                    // If anything above throws, for example the SettingsActivity cast, the dialog
                    // is still closed. No refresh runs, and flags set before the failure stay as
                    // they are.
                    try {
                        dismiss()
                    } catch (e1: Exception) {
                    }
                }

            }
            // No only closes the dialog. The ticked selections and their icons are kept.
            btnCancel?.setOnClickListener {
                try {
                    dismiss()
                } catch (e: Exception) {
                }
            }
        }

        //style focus change
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            /**
             * Follows the fragment listener's pattern: white text on focus and the theme's
             * blackAndWhiteText colour on blur. It applies to the Yes and No labels, keyed by the
             * btn_exit and btn_cancel tags, and swallows every exception.
             */
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if (v != null && v.tag == "btn_exit")
                            tvPositiveButton?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )
                        else if (v != null && v.tag == "btn_cancel")
                            tvNegativeButton?.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )
                    } else {
                        val colorHint = Common.getColorAccordingToTheme(
                            contextt,
                            R.attr.blackAndWhiteText
                        )
                        if (v != null && v.tag == "btn_exit")
                            tvPositiveButton?.setTextColor(colorHint)
                        else if (v != null && v.tag == "btn_cancel")
                            tvNegativeButton?.setTextColor(colorHint)
                    }
                } catch (e: Exception) {
                }

            }
        }
    }

    /**
     * Posts to the main looper with a 200 ms delay, then launches on lifecycleScope. The refresh
     * therefore runs at least 200 ms after Yes is pressed and after the dismiss call. A fresh
     * IntRef starting at 0 is passed to updateWatchingHistoryCount.
     */
    private fun updateWatchingHistory(){
        val vodCount = Ref.IntRef()
        Handler(Looper.getMainLooper()).postDelayed({
            lifecycleScope.launch(Dispatchers.Main) {
                updateWatchingHistoryCount(vodCount, this@WatchingHistoryFragment)
            }
        }, 200)

    }
}
