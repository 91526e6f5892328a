/*
 * Builds the settings screen where the logged-in user manages a parental pin and an adult-content
 * switch. onCreateView reads the username and that user's stored passwords through
 * SettingsActivity's database handler. It then shows either a set-up button or the update and
 * enable/disable buttons. Each button opens one of three inner Dialog classes that read and write
 * the same handler and share the fragment's username and binding. The dialogs change the switch,
 * and the switch's change listener writes the status back. Every database call casts
 * requireContext() to SettingsActivity, so the fragment must be hosted there.
 */
package com.galvalio.smartersprolive.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.SettingsActivity
import com.galvalio.smartersprolive.databinding.FragmentParentalControlBinding
import com.galvalio.smartersprolive.model.PasswordDBModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import com.galvalio.smartersprolive.utils.MyCustomEditText

import androidx.core.content.res.ResourcesCompat

/**
 * Holds no pin in memory: onCreateView, the update dialog and the ask dialog each call
 * getAllPassword again, so each check sees the rows as they are at that moment.
 */
class ParentalControlFragment : Fragment() {
    /**
     * Filled in onCreateView and then used by every dialog and by the switch listener as the
     * userDetail key for rows; stays empty before that.
     */
    private var username: String = ""
    /**
     * Assigned in onCreateView and never cleared here; every access is null-safe, so calls made
     * before inflation change nothing.
     */
    var binding: FragmentParentalControlBinding? = null

    /**
     * Theme colours resolved in onCreateView; the switch tint swaps only the track between
     * trackSelectedColor and trackUnSelectedColor, while the thumb keeps thumbColor in both
     * states.
     */
    private var trackSelectedColor: Int = 0
    private var thumbColor: Int = 0
    private var trackUnSelectedColor: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container; the root is returned at the end and the
        // Fragment machinery attaches it.
        binding = FragmentParentalControlBinding.inflate(inflater, container, false)

        trackSelectedColor = Common.getColorAccordingToTheme(context, R.attr.md_ref_palette_primary30)
        thumbColor = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        trackUnSelectedColor = Common.getColorAccordingToTheme(context, R.attr.md_theme_secondary_95)

        // The cast throws ClassCastException unless the host is SettingsActivity, and the !!
        // throws when sharedPrefs is null.
        username =
            (requireContext() as SettingsActivity).sharedPrefs?.getString(
                AppConst.LOGIN_PREF_USERNAME,
                ""
            )!!

        // Rows are fetched for the current user id; the !! on data below throws if the handler is
        // missing and the result is null.
        val data =
            (requireContext() as SettingsActivity).liveStreamDBHandler?.getAllPassword(
                Common.getUserID(requireContext())
            )

        // Key of the current user's entry that already has a pin code set
        var key = ""
        // key ends as the userDetail of the last row whose userDetail equals username and whose
        // password is non-empty; a matching row with a null password throws at the !! on
        // resultBoolean. Example: rows (alice, "1234") and (bob, "9999") with username alice give
        // key "alice".
        data!!.forEach {
            if (it.userDetail.equals(username)) {
                val resultBoolean: Boolean? = it.userPassword?.isEmpty()
                if (!resultBoolean!!) {
                    key = it.userDetail!!
                }
            }
        }

        // An empty key means no pin is stored, so only the set-up button shows; the set-up dialog
        // later switches these three visibilities itself after saving.
        if (!key.isNotEmpty()) {
            binding?.btnSetUpPinCode?.visibility = View.VISIBLE
            binding?.btnUpdatePinCode?.visibility = View.GONE
            binding?.btnEnableDisableAdultContent?.visibility = View.GONE
        } else {
            val liveStreamDBModel =
                (requireContext() as SettingsActivity).liveStreamDBHandler?.getParentalPasswordStatus(
                    key, Common.getUserID(requireContext())
                )

            var status = false
            if (liveStreamDBModel != null) {
                // status is true only for the exact string "true"; a null, empty, "false" or
                // "TRUE" value leaves the switch off.
                status = !(liveStreamDBModel.passwordStatus.isNullOrEmpty() || liveStreamDBModel.passwordStatus != "true")
            }
            // Set before setupClickListeners attaches the change listener, so restoring the stored
            // state here neither writes to the database nor raises
            // AppConst.needToCheckAdultBlockStatus.
            binding?.switchAdultContent?.isChecked = status
            if (status) {
                binding?.switchAdultContent?.trackTintList = ColorStateList.valueOf(trackSelectedColor)
                binding?.switchAdultContent?.thumbTintList = ColorStateList.valueOf(thumbColor)
            }
            else {
                binding?.switchAdultContent?.trackTintList = ColorStateList.valueOf(trackUnSelectedColor)
                binding?.switchAdultContent?.thumbTintList = ColorStateList.valueOf(thumbColor)
            }
            binding?.btnSetUpPinCode?.visibility = View.GONE
            binding?.btnUpdatePinCode?.visibility = View.VISIBLE
            binding?.btnEnableDisableAdultContent?.visibility = View.VISIBLE
        }


        // Runs after the visibilities are decided, so requestFocusFirstItem can rely on them to
        // choose its target.
        setupClickListeners()

        setupFocusChangeListener()

        return binding?.root
    }

    /**
     * Focuses the set-up button when it is visible, otherwise the enable/disable button, which
     * onCreateView shows whenever a pin exists; any exception is swallowed.
     */
    fun requestFocusFirstItem() {
        try {
            if (binding?.btnSetUpPinCode?.visibility == View.VISIBLE) binding?.btnSetUpPinCode?.requestFocus() else binding?.btnEnableDisableAdultContent?.requestFocus()
        } catch (_: Exception) {
        }
    }

    /**
     * Wires each of the three buttons to its own dialog and the switch to the database; the three
     * button handlers differ only in the dialog class they create.
     */
    fun setupClickListeners() {
        binding?.btnSetUpPinCode?.setOnClickListener {
            // requireActivity() gives the dialog its window context, while the dialog's code still
            // uses the fragment's username, binding and requireContext().
            val cdd = CustomDialogSetupParentalPin(requireActivity())
            cdd.show()
            // The shadow is shown only when the fragment's context is SettingsActivity. The
            // dismiss listener hides it, so every way of closing the dialog removes it, whether
            // Cancel or a successful save.
            try {
                if (context is SettingsActivity) {
                    (context as SettingsActivity).showDialogShadow()
                }
            } catch (_: Exception) {
            }
            // Registered after show(); this works because dismissal only happens later, through a
            // button that calls dismiss() or through a user action.
            cdd.setOnDismissListener {
                try {
                    if (context is SettingsActivity) {
                        (context as SettingsActivity).hideDialogShadow()
                    }
                } catch (_: Exception) {
                }
            }
        }


        binding?.btnUpdatePinCode?.setOnClickListener {
            // Update dialog, with the same pairing of showing and hiding the shadow as the set-up
            // button.
            val cdd = CustomDialogUpdateParentalPin(requireActivity())
            cdd.show()
            try {
                if (context is SettingsActivity) {
                    (context as SettingsActivity).showDialogShadow()
                }
            } catch (_: Exception) {
            }
            cdd.setOnDismissListener {
                try {
                    if (context is SettingsActivity) {
                        (context as SettingsActivity).hideDialogShadow()
                    }
                } catch (_: Exception) {
                }
            }
        }


        binding?.btnEnableDisableAdultContent?.setOnClickListener {
            // Pin prompt that gates the switch: only a matching pin toggles it, and that toggle
            // then runs the change listener below.
            val cdd = CustomDialogAskParentalPin(requireActivity())
            cdd.show()
            try {
                if (context is SettingsActivity) {
                    (context as SettingsActivity).showDialogShadow()
                }
            } catch (_: Exception) {
            }
            cdd.setOnDismissListener {
                try {
                    if (context is SettingsActivity) {
                        (context as SettingsActivity).hideDialogShadow()
                    }
                } catch (_: Exception) {
                }
            }
        }

        // Fires for taps and for changes made in code. The set-up dialog's isChecked = true and
        // the ask dialog's toggle() both arrive here, so each real change of state writes the
        // status row. Setting isChecked to the value it already has does not fire it.
        binding?.switchAdultContent?.setOnCheckedChangeListener { _, isChecked ->
            AppConst.needToCheckAdultBlockStatus = true
            // Stores "true" or "false" as text, which matches the exact "true" test in
            // onCreateView, keyed by username and the current user id.
            if (isChecked) {
                binding?.switchAdultContent?.trackTintList = ColorStateList.valueOf(trackSelectedColor)
                binding?.switchAdultContent?.thumbTintList = ColorStateList.valueOf(thumbColor)
                (requireContext() as SettingsActivity).liveStreamDBHandler?.updateParentalPasswordStatus(
                    username,
                    "true",
                    Common.getUserID(requireContext())
                )!!
            } else {
                binding?.switchAdultContent?.trackTintList = ColorStateList.valueOf(trackUnSelectedColor)
                binding?.switchAdultContent?.thumbTintList = ColorStateList.valueOf(thumbColor)
             (requireContext() as SettingsActivity).liveStreamDBHandler?.updateParentalPasswordStatus(
                    username,
                    "false",
                    Common.getUserID(requireContext())
                )!!

            }
        }

    }


    /**
     * Gives each button its own listener instance; the listener tells the buttons apart by their
     * view tag, not by identity.
     */
    private fun setupFocusChangeListener() {
        binding?.btnSetUpPinCode?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnEnableDisableAdultContent?.onFocusChangeListener =
            OnFocusChangeAccountListener()
        binding?.btnUpdatePinCode?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    /**
     * Recolours a button's icon and label when focus changes, choosing the pair by the view's tag
     * string. A view whose tag is none of the three strings is left as it is, so the tags on the
     * buttons in the layout must match these strings.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            val color: Int
            if (hasFocus) {
                color = ResourcesCompat.getColor(resources, R.color.white, null)
                if (v?.tag == "btn_set_up_pin_code") {
                    // SRC_IN keeps the icon's shape and fills its pixels with white.
                    binding?.ivSetupPincode?.setColorFilter(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    binding?.tvSetupPincode?.setTextColor(
                        ResourcesCompat.getColor(resources, R.color.white, null)
                    )

                } else if (v?.tag == "btn_enable_disable_adult_content") {
                    binding?.ivSwitchEnableDisableAdultContent?.setColorFilter(
                        ResourcesCompat.getColor(resources, R.color.white, null),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding?.tvSwitchEnableDisableAdultContent?.setTextColor(
                        ResourcesCompat.getColor(resources, R.color.white, null)
                    )

                } else if (v?.tag == "btn_update_pin_code") {
                    binding?.ivUpdatePinCode?.setColorFilter(
                        ResourcesCompat.getColor(resources, R.color.white, null),
                        PorterDuff.Mode.SRC_IN
                    )
                    binding?.tvUpdatePinCode?.setTextColor(
                        ResourcesCompat.getColor(resources, R.color.white, null)
                    )

                }
            } else {
                // The unfocused colour comes from a theme attribute, so it follows the active
                // theme; the one-argument setColorFilter calls below use their default blend mode,
                // not the SRC_IN applied on focus.
                color = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                if (v?.tag == "btn_set_up_pin_code") {
                    binding?.ivSetupPincode?.setColorFilter(color)
                    binding?.tvSetupPincode?.setTextColor(color)

                } else if (v?.tag == "btn_enable_disable_adult_content") {
                    binding?.ivSwitchEnableDisableAdultContent?.setColorFilter(color)
                    binding?.tvSwitchEnableDisableAdultContent?.setTextColor(color)
                } else if (v?.tag == "btn_update_pin_code") {
                    binding?.ivUpdatePinCode?.setColorFilter(color)
                    binding?.tvUpdatePinCode?.setTextColor(color)
                }

            }

        }

    }

    /**
     * Collects a new pin twice, et1 to et4 and then et5 to et8, and stores it when both agree.
     * Inside this dialog the nested OnFocusChangeAccountListener hides the fragment's class of the
     * same name.
     */
    inner class CustomDialogSetupParentalPin(c: Activity) : Dialog(c) {
        /**
         * Bound in onCreate; reading these before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var et5: MyCustomEditText
        lateinit var et6: MyCustomEditText
        lateinit var et7: MyCustomEditText
        lateinit var et8: MyCustomEditText
        lateinit var btnSave: LinearLayout
        lateinit var btnCancel: LinearLayout

        /**
         * Labels inside btnSave and btnCancel, recoloured by the nested focus listener.
         */
        private var tvCancel : TextView?=null
        private var tvSave : TextView?=null

        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Must come before the findViewById calls, which would otherwise return null into the
            // non-null lateinit fields.
            setContentView(R.layout.custom_layout_setup_parental_pin)
            et1 = findViewById(R.id.et1)
            et2 = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)
            et5 = findViewById(R.id.et5)
            et6 = findViewById(R.id.et6)
            et7 = findViewById(R.id.et7)
            et8 = findViewById(R.id.et8)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)

            tvCancel=findViewById(R.id.tv_cancel)
            tvSave=findViewById(R.id.tv_save)

            // Here the name resolves to the nested listener below, which recolours tvSave and
            // tvCancel, not to the fragment's icon listener.
            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            // Each field gets a separate listener object built with this dialog.
            et1.setListener(ParentalControlFragmentCustomDialogSetupParentalPinOnCreateClosure(this))
            et2.setListener(ParentalControlFragmentCustomDialogSetupParentalPinOnCreateClosure2(this))
            et3.setListener(ParentalControlFragmentCustomDialogSetupParentalPinOnCreateClosure3(this))
            et4.setListener(ParentalControlFragmentCustomDialogSetupParentalPinOnCreateClosure4(this))
            et5.setListener(ParentalControlFragmentCustomDialogSetupParentalPinOnCreateClosure5(this))
            et6.setListener(ParentalControlFragmentCustomDialogSetupParentalPinOnCreateClosure6(this))
            et7.setListener(ParentalControlFragmentCustomDialogSetupParentalPinOnCreateClosure7(this))
            et8.setListener(ParentalControlFragmentCustomDialogSetupParentalPinOnCreateClosure8(this))

            et1.requestFocus()

            btnSave.setOnClickListener {
                // All eight fields must be non-empty; otherwise only the fill-all-fields toast
                // appears and nothing is stored.
                if (et1.text.toString()
                        .isNotEmpty() && et2.text.toString()
                        .isNotEmpty() && et3.text.toString()
                        .isNotEmpty() && et4.text.toString()
                        .isNotEmpty() && et5.text.toString()
                        .isNotEmpty() && et6.text.toString()
                        .isNotEmpty() && et7.text.toString()
                        .isNotEmpty() && et8.text.toString().isNotEmpty()
                ) {
                    val firstCn = et1.text.toString() + et2.text.toString() + et3.text.toString() + et4.text.toString()
                    val secondCn = et5.text.toString() + et6.text.toString() + et7.text.toString() + et8.text.toString()

                    // The check for agreement uses the Common.parseIntZero results, but the raw
                    // text firstCn is what gets stored. Example: fields 0,4,2,7 twice give firstCn
                    // "0427", both sides parse alike, and "0427" is saved with its leading zero.
                    val firstCnInt = Common.parseIntZero(firstCn)
                    val secondCnInt = Common.parseIntZero(secondCn)

                    if (firstCnInt == secondCnInt) {

                        // requireContext() here is the fragment's, since Dialog has no such
                        // method; the toasts below use it too.
                        val tempUserId = Common.getUserID(requireContext())

                        val pinCode = firstCn
                        // The new row ties the pin text to username and the current user id, the
                        // same two keys the update and ask dialogs match on.
                        val finalData = PasswordDBModel()
                        finalData.userPassword = pinCode
                        finalData.userDetail = username
                        finalData.userId = tempUserId

                        (requireContext() as SettingsActivity).liveStreamDBHandler?.deleteFromParentalPasswordSkipStatus(
                            tempUserId
                        )


                        (requireContext() as SettingsActivity).liveStreamDBHandler?.addParentalPassword(
                            finalData
                        )

                        // By this point the skip-status rows for this user id have been deleted
                        // before the new row was added. These visibilities copy the pin-exists
                        // branch of onCreateView.
                        binding?.btnSetUpPinCode?.visibility = View.GONE
                        binding?.btnUpdatePinCode?.visibility = View.VISIBLE
                        binding?.btnEnableDisableAdultContent?.visibility = View.VISIBLE
                        // If the switch was off, this runs its change listener, which writes
                        // "true" for username and raises the recheck flag; if it was already on,
                        // nothing is written.
                        binding?.switchAdultContent?.isChecked = true
                        // Focus moves to the enable/disable button, now visible, before dismiss(),
                        // whose fragment-side listener hides the shadow.
                        binding?.btnEnableDisableAdultContent?.requestFocus()
                        dismiss()
                    } else {
                        // Nothing is stored and the dialog stays open so the fields can be
                        // corrected.
                        Common.showToast(
                            requireContext(),
                            "New Pin Code and Confirm Pin Code did not match"
                        )
                    }
                } else {
                    Common.showToast(
                        requireContext(),
                        "Please fill all fields"
                    )
                }
            }

            // Cancel only dismisses; the fragment's dismiss listener still hides the shadow.
            btnCancel.setOnClickListener {
                dismiss()
            }

        }

        /**
         * Colours only the Save and Cancel labels, chosen by the tags "btn_save" and "btn_cancel";
         * context here is the dialog's own. Any exception is swallowed, which leaves the colours
         * as they were.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    val color: Int
                    if (hasFocus) {
                        color = ResourcesCompat.getColor(context.resources, R.color.white, null)
                        if (v != null && v.tag == "btn_save") {
                            tvSave?.setTextColor(color)
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvCancel?.setTextColor(color)
                        }
                    } else {
                        color = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                        if (v != null && v.tag == "btn_save") {
                            tvSave?.setTextColor(color)
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvCancel?.setTextColor(color)
                        }
                    }
                } catch (_: Exception) {
                }
            }

        }
    }

    /**
     * Changes an existing pin: et1 to et4 hold the old pin, et5 to et8 the new one and et9 to et12
     * its confirmation. The stored pin is read again on each Save press, so a pin saved by the
     * set-up dialog earlier in the same screen is found.
     */
    inner class CustomDialogUpdateParentalPin(c: Activity) : Dialog(c) {
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var et5: MyCustomEditText
        lateinit var et6: MyCustomEditText
        lateinit var et7: MyCustomEditText
        lateinit var et8: MyCustomEditText
        lateinit var et9: MyCustomEditText
        lateinit var et10: MyCustomEditText
        lateinit var et11: MyCustomEditText
        lateinit var et12: MyCustomEditText
        lateinit var btnSave: LinearLayout
        lateinit var btnCancel: LinearLayout

        private var tvCancel : TextView?=null
        private var tvSave : TextView?=null

        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Must precede the findViewById calls that fill the twelve lateinit fields.
            setContentView(R.layout.custom_layout_update_parental_pin)
            et1 = findViewById(R.id.et1)
            et2 = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)
            et5 = findViewById(R.id.et5)
            et6 = findViewById(R.id.et6)
            et7 = findViewById(R.id.et7)
            et8 = findViewById(R.id.et8)
            et9 = findViewById(R.id.et9)
            et10 = findViewById(R.id.et10)
            et11 = findViewById(R.id.et11)
            et12 = findViewById(R.id.et12)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)

            tvCancel=findViewById(R.id.tv_cancel)
            tvSave=findViewById(R.id.tv_save)

            // As in the set-up dialog, this resolves to the nested listener below.
            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            // One listener object per field, each built with this dialog.
            et1.setListener(ParentalControlFragmentCustomDialogUpdateParentalPinOnCreateClosure(this))
            et2.setListener(ParentalControlFragmentCustomDialogUpdateParentalPinOnCreateClosure2(this))
            et3.setListener(ParentalControlFragmentCustomDialogUpdateParentalPinOnCreateClosure3(this))
            et4.setListener(ParentalControlFragmentCustomDialogUpdateParentalPinOnCreateClosure4(this))
            et5.setListener(ParentalControlFragmentCustomDialogUpdateParentalPinOnCreateClosure5(this))
            et6.setListener(ParentalControlFragmentCustomDialogUpdateParentalPinOnCreateClosure6(this))
            et7.setListener(ParentalControlFragmentCustomDialogUpdateParentalPinOnCreateClosure7(this))
            et8.setListener(ParentalControlFragmentCustomDialogUpdateParentalPinOnCreateClosure8(this))
            et9.setListener(ParentalControlFragmentCustomDialogUpdateParentalPinOnCreateClosure9(this))
            et10.setListener(ParentalControlFragmentCustomDialogUpdateParentalPinOnCreateClosure10(this))
            et11.setListener(ParentalControlFragmentCustomDialogUpdateParentalPinOnCreateClosure11(this))
            et12.setListener(ParentalControlFragmentCustomDialogUpdateParentalPinOnCreateClosure12(this))


            et1.requestFocus()

            btnSave.setOnClickListener {
                // All twelve fields must be filled before any comparison runs.
                if (et1.text.toString()
                        .isNotEmpty() && et2.text.toString()
                        .isNotEmpty() && et3.text.toString()
                        .isNotEmpty() && et4.text.toString()
                        .isNotEmpty() && et5.text.toString()
                        .isNotEmpty() && et6.text.toString()
                        .isNotEmpty() && et7.text.toString()
                        .isNotEmpty() && et8.text.toString()
                        .isNotEmpty() && et9.text.toString()
                        .isNotEmpty() && et10.text.toString()
                        .isNotEmpty() && et11.text.toString()
                        .isNotEmpty() && et12.text.toString()
                        .isNotEmpty()
                ) {
                    // Each segment joins four field texts in order; for example, fields 1,2,3,4
                    // give "1234".
                    val oldPincode = et1.text.toString() + et2.text.toString() + et3.text.toString() + et4.text.toString()
                    val newPincode = et5.text.toString() + et6.text.toString() + et7.text.toString() + et8.text.toString()
                    val confirmPincode = et9.text.toString() + et10.text.toString() + et11.text.toString() + et12.text.toString()

                    // Only the new pin and its confirmation go through parseIntZero; the old pin
                    // is checked as raw text against the stored string.
                    val newPincodeInt = Common.parseIntZero(newPincode)
                    val confirmPincodeInt = Common.parseIntZero(confirmPincode)

                    // firstTimeSetup becomes true only when a row for username with a non-empty
                    // password exists, and requiredPassword then holds the password of the last
                    // such row.
                    var firstTimeSetup = false
                    val data = (requireContext() as SettingsActivity).liveStreamDBHandler?.getAllPassword(
                        Common.getUserID(requireContext())
                    )
                    var requiredPassword = ""
                    data!!.forEach {
                        if (it.userDetail.equals(username)) {
                            val resultBoolean: Boolean? = it.userPassword?.isEmpty()
                            if (!resultBoolean!!) {
                                firstTimeSetup = true
                                requiredPassword = it.userPassword!!
                            }
                        }
                    }

                    // The old pin is checked before the new pin and its confirmation, so a wrong
                    // old pin reports "Old Pin is Incorrect" even when the other two disagree;
                    // with no stored pin the same message shows. Example: stored "1234", old
                    // 1-2-3-4, new 5-6-7-8, confirm 5-6-7-8 passes both tests and saves "5678".
                    if (firstTimeSetup && oldPincode.isNotEmpty() && oldPincode != "" && requiredPassword != "" && requiredPassword == oldPincode) {
                        // A mismatch here keeps the dialog open and writes nothing.
                        if (newPincodeInt == confirmPincodeInt) {
                            (requireContext() as SettingsActivity).liveStreamDBHandler?.upDatePassword(
                                username,
                                newPincode,
                                Common.getUserID(requireContext())
                            )


                            Common.showToast(
                                requireContext(),
                                "Pin Code Updated Successfully !"
                            )

                            // Triggers the fragment's dismiss listener, which hides the shadow;
                            // the switch and its stored status are left as they were.
                            dismiss()
                        } else {
                            Common.showToast(
                                requireContext(),
                                "New Pin Code and Confirm Pin Code did not match"
                            )
                        }
                    } else {
                        Common.showToast(
                            requireContext(),
                            "Old Pin is Incorrect"
                        )
                    }
                } else {
                    Common.showToast(
                        requireContext(),
                        "Please fill all fields"
                    )
                }
            }

            btnCancel.setOnClickListener {
                dismiss()
            }

        }

        /**
         * Same tag-based colouring of the Save and Cancel labels as in the set-up dialog, with
         * exceptions swallowed.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    val color: Int
                    if (hasFocus) {
                        color = ResourcesCompat.getColor(context.resources, R.color.white, null)
                        if (v != null && v.tag == "btn_save") {
                            tvSave?.setTextColor(color)
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvCancel?.setTextColor(color)
                        }
                    } else {
                        color = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                        if (v != null && v.tag == "btn_save") {
                            tvSave?.setTextColor(color)
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvCancel?.setTextColor(color)
                        }
                    }
                } catch (_: Exception) {
                }
            }

        }

    }

    /**
     * Asks for the current pin and toggles the adult-content switch when it matches. The toggle
     * runs the fragment's change listener, which stores the new status. A wrong pin leaves both
     * the switch and the stored status untouched.
     */
    inner class CustomDialogAskParentalPin(c: Activity) : Dialog(c) {
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var btnSave: LinearLayout
        lateinit var btnCancel: LinearLayout

        private var tvCancel : TextView?=null
        private var tvSave : TextView?=null

        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_ask_parental_pin)
            et1 = findViewById(R.id.et1)
            et2 = findViewById(R.id.et2)
            et3 = findViewById(R.id.et3)
            et4 = findViewById(R.id.et4)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)

            tvCancel=findViewById(R.id.tv_cancel)
            tvSave=findViewById(R.id.tv_save)

            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            et1.setListener(ParentalControlFragmentCustomDialogAskParentalPinOnCreateClosure(this))
            et2.setListener(ParentalControlFragmentCustomDialogAskParentalPinOnCreateClosure2(this))
            et3.setListener(ParentalControlFragmentCustomDialogAskParentalPinOnCreateClosure3(this))
            et4.setListener(ParentalControlFragmentCustomDialogAskParentalPinOnCreateClosure4(this))

            et1.requestFocus()

            btnSave.setOnClickListener {
                if (et1.text.toString()
                        .isNotEmpty() && et2.text.toString()
                        .isNotEmpty() && et3.text.toString()
                        .isNotEmpty() && et4.text.toString().isNotEmpty()
                ) {
                    // Joined as text and compared with ==, so the entry must match the stored
                    // string character for character.
                    val askPinCode = et1.text.toString() + et2.text.toString() + et3.text.toString() + et4.text.toString()

                    var requiredPassword = ""
                    val data = (requireContext() as SettingsActivity).liveStreamDBHandler?.getAllPassword(
                        Common.getUserID(requireContext())
                    )
                    // Uses isNotEmpty where the other lookups negate isEmpty, with the same
                    // result: requiredPassword ends as the last non-empty password stored for
                    // username. A matching row with a null password throws at the !!.
                    data!!.forEach {
                        if (it.userDetail.equals(username)) {
                            val resultBoolean: Boolean? = it.userPassword?.isNotEmpty()
                            if (resultBoolean!!) {
                                requiredPassword = it.userPassword!!
                            }
                        }
                    }

                    if (askPinCode == requiredPassword) {
                        // toggle() flips whatever the current state is, so the same pin both
                        // enables and disables; focus returns to the button before dismiss() hides
                        // the shadow.
                        binding?.switchAdultContent?.toggle()
                        binding?.btnEnableDisableAdultContent?.requestFocus()
                        dismiss()
                    } else {
                        Common.showToast(
                            requireContext(),
                            "Incorrect Pin Code"
                        )
                    }


                } else {
                    Common.showToast(
                        requireContext(),
                        "Please fill all fields"
                    )
                }
            }

            btnCancel.setOnClickListener {
                dismiss()
            }

        }

        /**
         * The same label-colouring listener as in the other two dialogs, keyed by the same two
         * tags.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    val color: Int
                    if (hasFocus) {
                        color = ResourcesCompat.getColor(context.resources, R.color.white, null)
                        if (v != null && v.tag == "btn_save") {
                            tvSave?.setTextColor(color)
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvCancel?.setTextColor(color)
                        }
                    } else {
                        color = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                        if (v != null && v.tag == "btn_save") {
                            tvSave?.setTextColor(color)
                        } else if (v != null && v.tag == "btn_cancel") {
                            tvCancel?.setTextColor(color)
                        }
                    }
                } catch (_: Exception) {
                }
            }

        }

    }

}
