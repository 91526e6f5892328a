/*
 * Lists the stored EPG sources and lets the user add, edit, delete or refresh one, then imports
 * the active source's programme data. onCreateView sets up the list, loads it through
 * setEPGSourcesAdapter and wires the refresh and add buttons. Those buttons open two inner
 * dialogs, which write sources and import status rows through the activity's liveStreamDBHandler.
 * After a one-second delay, a dialog calls setEPGSourcesAdapter(true), which reloads the list and
 * then calls installEPG for the active source. installEPG runs the XML import in a GlobalScope job
 * kept in Common.globalScopeJob, tracked by the shared flag AppConst.XML_Process_running and the
 * "epg" import status of that source.
 */
package com.galvalio.smartersprolive.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.adapter.EPGSourcesAdapter
import com.galvalio.smartersprolive.databinding.FragmentEPGSettingsBinding
import com.galvalio.smartersprolive.model.EPGSourcesModel
import com.galvalio.smartersprolive.model.ImportStatusModel
import com.galvalio.smartersprolive.pojo.XMLTVProgrammePojo
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.XMLHelper
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EPGSettingsFragment : Fragment() {
    /**
     * Null until onCreateView inflates the layout; every access goes through ?. so calls that
     * arrive without a view do nothing.
     */
    private var binding: FragmentEPGSettingsBinding? = null
    private var adapterEPGSources: EPGSourcesAdapter? = null
    /**
     * SourceType, SourceRef, beforeEPGURL and already_default are filled by the edit dialog's
     * onCreate and read by its save and delete handlers, so they describe whichever source the
     * last opened dialog loaded.
     */
    private var SourceType: String? = null
    private var SourceRef = 0
    private var beforeEPGURL: String? = null
    private var already_default = false
    /**
     * Switch colours are resolved from theme attributes in the edit dialog's onCreate and applied
     * as track and thumb tints there.
     */
    var thumbColor: Int = 0
    var trackSelectedColor: Int = 0
    var trackUnSelectedColor: Int = 0

    /**
     * Wires the two top buttons: refresh needs an active source first, while add opens the edit
     * dialog with no stored source behind it.
     */
    private fun setupClickListeners() {
        binding?.btnRefreshEpgSource?.setOnClickListener {

            // Becomes "0" when the handler is missing, returns null, or has no active source;
            // otherwise it is the idAuto of the first active source.
            val sourceRef: String = (context as SettingsActivity).liveStreamDBHandler?.activeEPGSource?.let {
                if(it.isNotEmpty()){
                    it[0].idAuto.toString()
                }else{
                    "0"
                }
            } ?: "0"
            if(sourceRef != "0"){
                showRefreshEPGPopUp()
            }else{
                Common.showToast(requireContext(),resources.getString(R.string.select_any_epg_source))
            }
        }
        binding?.btnAddEpgSource?.setOnClickListener {
            // The edit dialog is reused for adding; the model starts as a custom-type source, so
            // the panel-only restrictions in the dialog do not apply.
            showEPGEditSourcePopUp(EPGSourcesModel(source_type = AppConst.EPG_SOURCE_TYPE_CUSTOM))
        }
    }

    /**
     * Configures scrolling, alignment and focus of the D-pad source list once per view; any
     * exception during setup is swallowed and leaves the list with default behaviour.
     */
    private fun setEPGSourcesRecyclerview() {
        try {
            val extraLayoutSpaceStrategy: ExtraLayoutSpaceStrategy = object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    // Lays out extra space before the first visible item equal to half the list
                    // width, e.g. 400 px for an 800 px wide list; nothing extra is laid out after
                    // the end.
                    return binding?.rvEpgSources?.width!! / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            }
            binding?.rvEpgSources?.setExtraLayoutSpaceStrategy(extraLayoutSpaceStrategy)
            val density: Float = binding?.rvEpgSources?.context?.resources?.displayMetrics?.density!!
            // 0 * density + 0.5f truncates to 0 for any density, so the alignment offset passed
            // below is 0 px.
            val dp = (0 * density + 0.5f).toInt()
            // Aligns focused items against the MIN edge with offset dp and a 0.5 fraction; the two
            // boolean flags are passed as true and false.
            val alignmentOptions = ParentAlignment(
                ParentAlignment.Edge.MIN,
                dp,
                0.5f,
                true,
                false
            )
            binding?.rvEpgSources?.setParentAlignment(alignmentOptions, true)
            val interpolator = LinearInterpolator()
            binding?.rvEpgSources?.setSmoothScrollBehavior(smoothScrollBehaviorOf(interpolator))
            binding?.rvEpgSources?.setHasFixedSize(true)
            // Passes false and true to control whether focus can leave the list; the focus
            // traversal itself is handled by the library.
            binding?.rvEpgSources?.setFocusOutAllowed(false, true)
            binding?.rvEpgSources?.addOnLayoutCompletedListener(epgSourcesRecyclerListener())

        } catch (e: Exception) {

        }
    }

    /**
     * Reloads the source list and, when isLaunchedFromRefresh is true, starts an import for the
     * active source. Database reads run on Dispatchers.IO; the adapter swap and installEPG call
     * run back on the main dispatcher inside the fragment's lifecycleScope.
     */
    fun setEPGSourcesAdapter(isLaunchedFromRefresh: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            var sourceRef = "0"
            var postList: ArrayList<EPGSourcesModel>? = null
            // Set only when the IO block reaches its end, so a failed database read skips the
            // adapter update below.
            var isContinueProcessing = false

            withContext(Dispatchers.IO) {
                try {
                    val liveStreamDbHandler = (context as SettingsActivity).liveStreamDBHandler
                    postList = liveStreamDbHandler?.epgSources
                    val activeEPGSource = liveStreamDbHandler?.activeEPGSource
                    if (!activeEPGSource.isNullOrEmpty()) {
                        // The first active source is the one refreshed; with no active source
                        // sourceRef stays "0".
                        sourceRef = activeEPGSource[0].idAuto.toString()
                    }
                    isContinueProcessing = true
                } catch (e: Exception) {
                }
            }
            try {
                if (isContinueProcessing) {
                    // A null or empty list leaves the current adapter in place rather than showing
                    // an empty one.
                    if (postList != null && postList?.isNotEmpty()!!) {
                        adapterEPGSources = EPGSourcesAdapter(
                            requireContext(),
                            postList,
                            (context as SettingsActivity).liveStreamDBHandler
                        )
                        if (binding?.rvEpgSources != null) {
                            binding?.rvEpgSources?.adapter = adapterEPGSources
                        }
                    }
                }
                // Runs even when the read failed, in which case installEPG receives "0".
                if (isLaunchedFromRefresh) {
                    installEPG(sourceRef)

                }
            } catch (e: Exception) {
            }

        }
    }


    /**
     * Builds the view in a fixed order: the list is configured before its adapter load is
     * launched, then listeners are attached; binding must exist before any of these run.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEPGSettingsBinding.inflate(inflater, container, false)
        setEPGSourcesRecyclerview()
        setEPGSourcesAdapter(false)
        setupClickListeners()
        // The same focus listener class serves both buttons; it tells them apart by view tag.
        binding?.btnRefreshEpgSource?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnAddEpgSource?.onFocusChangeListener = OnFocusChangeAccountListener()

        return binding?.root
    }

    /**
     * Moves focus into the list when its adapter has at least one item, otherwise onto the refresh
     * button.
     */
    fun requestFocusFirstItem() {
        if (binding?.rvEpgSources?.adapter != null && binding?.rvEpgSources?.adapter?.itemCount != null && binding?.rvEpgSources?.adapter?.itemCount!! > 0) {
            binding?.rvEpgSources?.requestFocus()
        } else {
            setFocusOnRefreshEpgSourceButton()
        }
    }

    fun setFocusOnRefreshEpgSourceButton() {
        binding?.btnRefreshEpgSource?.requestFocus()
    }

    /**
     * Recolours the refresh button's icon and label on focus and tells SettingsActivity whether
     * focus changes may move between screens.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            try {
                if (hasFocus) {
                    // Focus on the refresh button enables screen navigation and paints its icon
                    // and text white.
                    if (v.tag != null && v.tag == "btn_refresh_epg_source") {
                        if (context != null && context is SettingsActivity) {
                            (context as SettingsActivity).shouldNavigateBetweenScreens = true
                        }
                        binding?.ivRefreshEpgSource?.setColorFilter(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                        binding?.tvRefreshEpgSource?.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v.tag != null && v.tag == "btn_add_epg_source") {
                        // Focus on the add button disables screen navigation and leaves its
                        // colours unchanged.
                        if (context != null && context is SettingsActivity) {
                            (context as SettingsActivity).shouldNavigateBetweenScreens = false
                        }
                    }
                } else {
                    // When the refresh button loses focus, its icon and text return to the theme's
                    // blackAndWhiteText colour; losing focus on the add button changes nothing.
                    if (v.tag != null && v.tag == "btn_refresh_epg_source") {
                        val typedValue =
                            Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                        binding?.ivRefreshEpgSource?.setColorFilter(typedValue)
                        binding?.tvRefreshEpgSource?.setTextColor(typedValue)
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }

    ///EDIT POP UP////
    fun showEPGEditSourcePopUp(epgSourcesModel: EPGSourcesModel?) {
        try {
            (context as? SettingsActivity)?.showDialogShadow()
        } catch (e: Exception) {
        }
        // Built on requireActivity(), so the dialog's own context is the activity and its casts to
        // SettingsActivity work.
        val customDialog = CustomClassEditEPGSource(requireActivity(), epgSourcesModel)
        // With cancel and outside-touch disabled, Back no longer dismisses the dialog by itself;
        // the key listener below handles it so the shadow is also hidden.
        customDialog.setCancelable(false)
        customDialog.setCanceledOnTouchOutside(false)
        customDialog.show()
        // Consumes Back only on ACTION_UP; the ACTION_DOWN event returns false and passes through.
        customDialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                try {
                    (context as? SettingsActivity)?.hideDialogShadow()
                } catch (e: Exception) {
                }
                dialog.dismiss()
                true
            } else {
                false
            }
        })
    }

    /**
     * Edit/add dialog for one source. Its context parameter shadows the fragment's context, so
     * each context used inside is the activity passed in.
     */
    inner class CustomClassEditEPGSource(
        private val context: Context,
        private val epgSourcesModel: EPGSourcesModel?
    ) :
        Dialog(context) {
        private var etSourceName: EditText? = null
        private var etSourceURL: EditText? = null
        var switchDefault: SwitchCompat? = null
        private var tvDeleteSource: TextView? = null
        private var btnSave: LinearLayout? = null
        private var btnCancel: LinearLayout? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_edit_epg_source)

            etSourceName = findViewById(R.id.et_source_name)
            etSourceURL = findViewById(R.id.et_source_url)
            switchDefault = findViewById(R.id.switch_default)
            tvDeleteSource = findViewById(R.id.tv_delete_source)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)
            // Save gets initial focus so a D-pad user can confirm without moving through the
            // fields.
            btnSave?.requestFocus()

            trackSelectedColor = Common.getColorAccordingToTheme(
                context,
                R.attr.md_ref_palette_primary30
            )
            thumbColor = Common.getColorAccordingToTheme(
                context,
                R.attr.md_theme_primary_fixed_dim
            )
            trackUnSelectedColor =
                Common.getColorAccordingToTheme(
                    context,
                    R.attr.md_theme_secondary_95
                )

            etSourceName?.setText(epgSourcesModel?.name)
            etSourceURL?.setText(epgSourcesModel?.epgurl)
            SourceType = epgSourcesModel?.source_type
            // Requires a non-null model with a non-null idAuto; this id decides later whether Save
            // inserts or updates.
            SourceRef = epgSourcesModel?.idAuto!!
            beforeEPGURL = epgSourcesModel.epgurl?.trim()
            val default_source: String? = epgSourcesModel.default_source

            // Only the string "1" marks a default source; null or any other value shows the switch
            // off.
            if (default_source.equals("1")) {
                switchDefault?.isChecked = true
                already_default = true
                switchDefault?.trackTintList =
                    ColorStateList.valueOf(trackSelectedColor)
                switchDefault?.thumbTintList =
                    ColorStateList.valueOf(thumbColor)
            } else {
                switchDefault?.isChecked = false
                already_default = false
                switchDefault?.trackTintList =
                    ColorStateList.valueOf(trackUnSelectedColor)
                switchDefault?.thumbTintList =
                    ColorStateList.valueOf(thumbColor)
            }

            // Panel sources keep their name and URL fixed, hide the URL field and cannot be
            // deleted.
            if (epgSourcesModel.source_type.equals(
                    AppConst.EPG_SOURCE_TYPE_PANEL
                )
            ) {
                etSourceName?.isEnabled = false
                etSourceName?.visibility = View.VISIBLE
                etSourceURL?.isEnabled = false

                tvDeleteSource?.visibility = View.GONE
                etSourceURL?.visibility = View.GONE

                val source: java.util.ArrayList<EPGSourcesModel>? =
                    (context as SettingsActivity).liveStreamDBHandler?.getEPGSources()
                // The default switch of a panel source is enabled only when more than one source
                // exists; with a single source it stays disabled.
                switchDefault?.isEnabled = source != null && source.size > 1
            }
            // Attached after the initial isChecked value is set, so loading the stored state does
            // not trigger the listener.
            switchDefault?.setOnCheckedChangeListener(
                onDefaultSwitchCheckedChange(
                    this,
                    this@EPGSettingsFragment
                )
            )
            // Save validates the fields, writes the source, resets its import state when the URL
            // changed, and may schedule a refresh if the source is now default.
            btnSave?.setOnClickListener {
                try {
                    val sourceName = etSourceName?.text.toString()
                    // The URL is trimmed before the empty check, so a URL of only spaces is
                    // rejected.
                    val sourceURL = etSourceURL?.text.toString().trim()
                    if (sourceName == "" || sourceName.isEmpty()) {
                        Common.showToast(
                            requireContext(),
                            context.resources.getString(R.string.enter_source_name)
                        )
                        return@setOnClickListener
                    }
                    if (sourceURL == "" || sourceURL.isEmpty()) {
                        Common.showToast(
                            requireContext(),
                            context.resources.getString(R.string.enter_source_url)
                        )
                        return@setOnClickListener
                    }
                    // The switch state is saved as "1" or "0", the same encoding read from
                    // default_source above.
                    val isDefault = if (switchDefault?.isChecked!!) "1" else "0"
                    // A changed URL makes the stored EPG for this source stale, so this branch
                    // checks for duplicates and marks the source NOT_DOWNLOADED.
                    if (beforeEPGURL != sourceURL) {
                        val alreadyExists = (context as SettingsActivity).liveStreamDBHandler
                            ?.checkIfEPGSourceAlreadyExists(sourceURL)
                        // Any value other than 0 aborts the save, including null when the handler
                        // is missing.
                        if (alreadyExists != 0) {
                            Common.showToast(
                                context,
                                context.resources.getString(R.string.source_already_exists)
                            )
                            return@setOnClickListener
                        }
                        // SourceRef 0 means no stored row: the source is inserted and its new id
                        // kept; if the handler is null the ?: 0 keeps SourceRef at 0.
                        if (SourceRef == 0) SourceRef = (context as SettingsActivity).liveStreamDBHandler
                            ?.addEPGSourceAndGetId(sourceName, SourceType, sourceURL, isDefault) ?: 0
                        else (context as SettingsActivity).liveStreamDBHandler?.updateEPGSource(
                            sourceName,
                            SourceType,
                            sourceURL,
                            isDefault,
                            SourceRef
                        )
                        Common.showToast(
                            context,
                            context.resources.getString(R.string.player_setting_save)
                        )
                        (context as SettingsActivity).liveStreamDBHandler?.updateImportStatus(
                            "epg",
                            AppConst.NOT_DOWNLOADED_STATUS,
                            SourceRef.toString()
                        )
                        // Clearing old programme rows is skipped while SourceRef is still 0, since
                        // no source id exists to clear.
                        if (SourceRef.toString() != "0") {
                            (context as SettingsActivity).liveStreamDBHandler
                                ?.makeEmptyEPGWithSourceRef(SourceRef.toString())
                        }
                    } else {
                        (context as SettingsActivity).liveStreamDBHandler?.updateEPGSource(
                            sourceName,
                            SourceType,
                            sourceURL,
                            isDefault,
                            SourceRef
                        )
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.player_setting_save),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Turning off default on a custom source that was default calls
                    // updatePanelEPGSourceToDefault.
                    if (already_default && isDefault == "0" && SourceType == AppConst.EPG_SOURCE_TYPE_CUSTOM) {
                        (context as SettingsActivity).liveStreamDBHandler?.updatePanelEPGSourceToDefault()
                    }
                    var refreshScheduled = false
                    // A default source needs an "epg" status row; a result whose status, time and
                    // type are all "" is treated as missing and a NOT_DOWNLOADED row is inserted.
                    if (isDefault == "1") {
                        var model: ImportStatusModel? = (context as SettingsActivity).liveStreamDBHandler
                            ?.getdateDBStatus("epg", SourceRef.toString())
                        if (model?.status == "" && model?.time == "" && model?.type == "") {
                            model = ImportStatusModel()
                            model.type = "epg"
                            model.status = AppConst.NOT_DOWNLOADED_STATUS
                            model.date = ""
                            model.time = ""
                            model.sourceRef = SourceRef.toString()
                            val list = ArrayList<ImportStatusModel>()
                            list.add(0, model)
                            val currentAPPType = Common.getCurrentAPPType(context)
                            (context as SettingsActivity).liveStreamDBHandler
                                ?.importDataStatusArrayList(list, currentAPPType)
                        }
                        // A refresh is scheduled only when the status is FAILED or NOT_DOWNLOADED.
                        // A row just inserted above is NOT_DOWNLOADED, so a newly defaulted source
                        // is refreshed; a null model matches neither and no refresh is scheduled.
                        if ((model?.status != "" && model?.status.equals(AppConst.FAILED_STATUS))
                            || (model?.status != "" && model?.status.equals(AppConst.NOT_DOWNLOADED_STATUS))
                        ) {
                            if (AppConst.XML_Process_running) {
                                AppConst.XML_Process_running = false
                            }
                            // After one second the status becomes PROCESSING and the list reload
                            // runs with isLaunchedFromRefresh true, which calls installEPG; the
                            // dialog has already been dismissed by then.
                            Handler(Looper.getMainLooper()).postDelayed({
                                (context as SettingsActivity).liveStreamDBHandler?.updateImportStatus(
                                    "epg",
                                    AppConst.PROCESSING_STATUS,
                                    SourceRef.toString()
                                )
                                setEPGSourcesAdapter(true)
                            }, 1000)
                            refreshScheduled = true
                        }
                    }
                    // The delayed refresh reloads the list itself, so an immediate reload is done
                    // only when no refresh was scheduled.
                    if (!refreshScheduled) {
                        setEPGSourcesAdapter(false)
                    }
                } catch (e: Exception) {
                }
                // Shadow hiding and dismiss run even when saving failed or returned early from
                // validation only via return@setOnClickListener, which skips them and keeps the
                // dialog open.
                try {
                    (context as? SettingsActivity)?.hideDialogShadow()
                } catch (e: Exception) {
                }
                dismiss()
            }
            btnCancel?.setOnClickListener {
                try {
                    (context as? SettingsActivity)?.hideDialogShadow()
                } catch (e: Exception) {
                }
                dismiss()
            }
            // Deletes the row with id SourceRef, reloads the list and closes the dialog; this view
            // is hidden for panel sources.
            tvDeleteSource?.setOnClickListener {
                (context as SettingsActivity).liveStreamDBHandler?.deleteEPGSource(SourceRef)
                setEPGSourcesAdapter(false)
                (context as? SettingsActivity)?.hideDialogShadow()
                dismiss()
            }
        }
    }
    ////END EDIT POPUP////

    ///REFRESH POP UP////
    fun showRefreshEPGPopUp() {
        try {
            (context as? SettingsActivity)?.showDialogShadow()
        } catch (ignored: Exception) {
        }
        val customDialog = CustomDialogRefreshEPG(requireActivity())
        customDialog.setCancelable(false)
        customDialog.setCanceledOnTouchOutside(false)
        customDialog.show()
        customDialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event -> // Handle the key event here
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                try {
                    (context as? SettingsActivity)?.hideDialogShadow()
                } catch (ignored: Exception) {
                }
                dialog.dismiss()
                true
            } else {
                false
            }
        })
    }

    /**
     * Confirmation dialog that re-imports the active source after making sure it has an "epg"
     * status row.
     */
    inner class CustomDialogRefreshEPG(private val context: Context) : Dialog(context) {
        private var btnRefresh: LinearLayout? = null
        private var btnCancel: LinearLayout? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_refresh_epg_popup)

            btnRefresh = findViewById(R.id.btn_refresh)
            btnCancel = findViewById(R.id.btn_cancel)
            btnRefresh?.requestFocus()

            btnRefresh?.setOnClickListener {
                try {
                    // The shared flag is reset before a new import is requested, as installEPG
                    // also does.
                    if (AppConst.XML_Process_running) {
                        AppConst.XML_Process_running = false
                    }
                    var sourceRef = "0"
                    // The active source is read again when the button is pressed; if none exists
                    // sourceRef stays "0".
                    val activeEPGSource = (context as SettingsActivity).liveStreamDBHandler?.activeEPGSource
                    if (activeEPGSource != null && activeEPGSource.size > 0) {
                        sourceRef = activeEPGSource[0].idAuto.toString()
                    }
                    val model: ImportStatusModel? = (context as SettingsActivity).liveStreamDBHandler
                        ?.getdateDBStatus("epg", sourceRef)
                    // A status of "" for status, time and type is read as no row; a NOT_DOWNLOADED
                    // row is then inserted for sourceRef.
                    if (model?.status == "" && model?.time == "" && model?.type == "") {
                        val importStatusModel = ImportStatusModel()
                        importStatusModel.type = "epg"
                        importStatusModel.status = AppConst.NOT_DOWNLOADED_STATUS
                        importStatusModel.date = ""
                        importStatusModel.time = ""
                        importStatusModel.sourceRef = sourceRef
                        val list = ArrayList<ImportStatusModel>()
                        list.add(0, importStatusModel)
                        val currentAPPType = Common.getCurrentAPPType(context)
                        (context as SettingsActivity).liveStreamDBHandler
                            ?.importDataStatusArrayList(list, currentAPPType)
                    }
                    // Keeps the resolved id in a val for the delayed callback.
                    val finalSourceRef = sourceRef
                    // One second later the status becomes PROCESSING and the list reload with
                    // isLaunchedFromRefresh true starts installEPG for the active source.
                    Handler(Looper.getMainLooper()).postDelayed({
                        (context as SettingsActivity).liveStreamDBHandler?.updateImportStatus(
                            "epg",
                            AppConst.PROCESSING_STATUS,
                            finalSourceRef
                        )
                        setEPGSourcesAdapter(true)
                    }, 1000)
                } catch (e: Exception) {
                }
                try {
                    (context as? SettingsActivity)?.hideDialogShadow()
                } catch (e: Exception) {
                }
                dismiss()
            }
            btnCancel?.setOnClickListener {
                try {
                    (context as? SettingsActivity)?.hideDialogShadow()
                } catch (e: Exception) {
                }
                dismiss()
            }
        }
    }
    ////end REFRESH POP UP////
    private fun installEPG(sourceRef: String) {
        var postValues: ArrayList<XMLTVProgrammePojo>? = null
        var xmlHelper: XMLHelper? = null
        // The shared flag is cleared here and again before a successful store.
        if (AppConst.XML_Process_running) {
            AppConst.XML_Process_running = false
        }
        (context as SettingsActivity).liveStreamDBHandler?.updateImportStatus(
            "epg",
            AppConst.PROCESSING_STATUS,
            sourceRef
        )
        try {
            // Cancelling is cooperative: the earlier job stops at its next suspension or isActive
            // check, so two jobs can briefly overlap.
            if (Common.globalScopeJob != null && Common.globalScopeJob?.isActive!!)
                Common.globalScopeJob?.cancel()
        } catch (e: Exception) {
        }
        try {
            // Captured by the job and only read inside it.
            var noError = false
            // A GlobalScope job is not tied to the fragment's lifecycle, so the import continues
            // after the view or fragment is destroyed; Common.globalScopeJob is the only handle
            // used to cancel it.
            Common.globalScopeJob = GlobalScope.launch(Dispatchers.IO) {
                try {
                    // The job uses Common.liveStreamDBHandler, built from the application context,
                    // rather than the activity's handler, and records which source is being
                    // imported in Common.sourceRefEPG.
                    Common.initLiveStreamDBHandler(context?.applicationContext)
                    Common.sourceRefEPG = sourceRef
                } catch (e: Exception) {
                }
                try {
                    if (isActive) { // this job, not yet stored in Common.globalScopeJob when it starts
                        // Old programme rows for the source are cleared before parsing; with
                        // sourceRef "0" nothing is cleared.
                        if (sourceRef != "0") {
                            Common.liveStreamDBHandler?.makeEmptyEPGWithSourceRef(
                                    sourceRef
                            )
                        }

                        Log.e("loggg", "epg u 1")
                        xmlHelper = XMLHelper()
                        Log.e("loggg", "epg u 2")
                        // XMLHelper.get is called with the fragment's context on the IO thread;
                        // its result is read from postsList afterwards.
                        xmlHelper?.get(requireContext())
                        Log.e("loggg", "epg u 3")
                        postValues = xmlHelper?.postsList
                        Log.e("loggg", "epg u 4")
                        // the count check only runs when the XML gave no entries
                        var getMainStep = false
                        // A non-empty parsed list marks success and skips the database count
                        // fallback.
                        if (!postValues.isNullOrEmpty()) {
                            if (postValues?.size!! > 0) {
                                Log.e("loggg", "size u :" + postValues?.size)
                                noError = true
                                getMainStep = true
                            }
                        }
                        if (!getMainStep) {
                            try {
                                // With nothing parsed, the outcome depends on rows already stored:
                                // a count of 0 leads to FAILED, while e.g. 120 rows marks the
                                // source DOWNLOADED.
                                val epgCountWithSourceRef = Common.liveStreamDBHandler?.getEPGCountWithSourceRef(sourceRef)
                                if (epgCountWithSourceRef == 0) {
                                    noError = false
                                } else {
                                    Common.liveStreamDBHandler?.updateImportStatus(
                                        "epg",
                                        AppConst.DOWNLOADED_STATUS,
                                        sourceRef
                                    )
                                    noError = true
                                }
                            } catch (e: Exception) {
                                noError = false
                            }
                        }
                        if (noError) {
                            AppConst.XML_Process_running = false
                            // Only a non-empty parsed list is written; the count-fallback path has
                            // already set DOWNLOADED.
                            if (!postValues.isNullOrEmpty()) {
                                if (postValues?.size!! > 0) {
                                    try {
                                        // After the rows are added the list is cleared and the
                                        // source marked DOWNLOADED; if storing throws, the status
                                        // falls back to NOT_DOWNLOADED instead of FAILED.
                                        Common.liveStreamDBHandler?.addEPGTesting2(postValues)
                                        postValues?.clear()
                                        Common.liveStreamDBHandler?.updateImportStatus(
                                            "epg",
                                            AppConst.DOWNLOADED_STATUS,
                                            sourceRef
                                        )
                                    } catch (e: Exception) {
                                        try {
                                            Common.liveStreamDBHandler?.updateImportStatus(
                                                "epg",
                                                AppConst.NOT_DOWNLOADED_STATUS,
                                                sourceRef
                                            )
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }
                        } else {
                            try {
                                Common.liveStreamDBHandler?.updateImportStatus(
                                    "epg",
                                    AppConst.FAILED_STATUS,
                                    sourceRef
                                )
                            } catch (e: Exception) {
                            }
                        }
                    }
                } catch (e: CancellationException) {
                    // Cancellation by a newer installEPG call marks this source FAILED; the newer
                    // call has already set its own source to PROCESSING.
                    try {
                        Common.liveStreamDBHandler?.updateImportStatus(
                            "epg",
                            AppConst.FAILED_STATUS,
                            sourceRef
                        )
                    } catch (e: Exception) {
                    }
                } catch (e: Exception) {
                    try {
                        Common.liveStreamDBHandler?.updateImportStatus(
                            "epg",
                            AppConst.FAILED_STATUS,
                            sourceRef
                        )
                    } catch (e: Exception) {
                    }
                }
                // Runs after every path of the try above. In a cancelled job withContext throws
                // CancellationException on entry, so installEPGMainStep is skipped.
                withContext(Dispatchers.Main) {
                    installEPGMainStep(this@EPGSettingsFragment)
                }
            }
        } catch (e: Exception) {
            // Only catches failures while launching the job; by then the status may still read
            // PROCESSING, and this sets it to FAILED.
            try {
                Common.liveStreamDBHandler?.updateImportStatus(
                    "epg",
                    AppConst.FAILED_STATUS,
                    sourceRef
                )
            } catch (e: Exception) {
            }
        }
    }
}
