/*
 * Shows the saved users as a grid of cards that always ends with an extra "add_playlist" entry,
 * and turns the back action into an exit confirmation. onCreate inflates the binding, opens the
 * login and settings preferences, and then builds the adapter. That order matters because
 * setMultiUserAdapter hands both preference objects to MultiUserAdapter, along with the user and
 * live-stream database handlers. Back presses show a shadow overlay and the exit dialog. The
 * dialog's two callbacks then either end the app or hide the overlay again.
 */
package com.galvalio.smartersprolive.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.galvalio.smartersprolive.adapter.MultiUserAdapter
import com.galvalio.smartersprolive.callback.OnBackClickListenerFromDialog
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.database.MultiUserDBHandler
import com.galvalio.smartersprolive.databinding.ActivityMultiuserBinding
import com.galvalio.smartersprolive.model.MultiUserDBModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import java.util.ArrayList
import kotlin.system.exitProcess

class MultiUserActivity : BaseActivity(), OnBackClickListenerFromDialog {
    private var multiUserDBHandler: MultiUserDBHandler? = null
    private var liveStreamDBHandler: LiveStreamDBHandler? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private lateinit var multiUserList: ArrayList<MultiUserDBModel>
    private var settingsPreferencesSharedPref: SharedPreferences? = null
    private lateinit var context: Context

    var adapterMultiUser: MultiUserAdapter? = null
    var temp = true
    var binding: ActivityMultiuserBinding? = null
    /**
     * On API 33 and later the callback is registered with the platform OnBackInvokedDispatcher.
     * Below that, an enabled AndroidX callback is added and bound to this activity's lifecycle. In
     * both cases back never finishes the activity directly and only opens the exit dialog.
     */
    private fun handleBackPress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                showAppExitDialog()
            }
        } else {
            // Fallback for lower SDK versions
            onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        showAppExitDialog()
                    }
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMultiuserBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // This must be set before setMultiUserAdapter runs, because that method reads the lateinit
        // field and would throw if it were still unset.
        context = this@MultiUserActivity
        binding?.rvMultiuser?.isNestedScrollingEnabled = false

        // Initialize SharedPreferences
        loginPreferencesSharedPref = this.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        settingsPreferencesSharedPref = context.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        // This runs after both preference objects are assigned, so the adapter receives the loaded
        // instances rather than nulls.
        setMultiUserAdapter()

        // Handle back press
        handleBackPress()
    }

    private fun setMultiUserAdapter() {
        liveStreamDBHandler = LiveStreamDBHandler(context)

        multiUserDBHandler = MultiUserDBHandler(context)
        // The handler was created on the line above, so the non-null assertion cannot fail here.
        multiUserList = multiUserDBHandler!!.allUsers
        // Both branches append the same trailing entry, so the list always holds the stored users
        // plus one. For example, 2 saved users give 3 items, and an empty table gives 1 item. All
        // fields of that entry are empty except "add_playlist" and "box_add_playlist".
        if (multiUserList.isNotEmpty()) {
            multiUserList.add(
                MultiUserDBModel(
                    "",
                    "",
                    "",
                    "",
                    "add_playlist",
                    "",
                    "",
                    "",
                    "box_add_playlist"
                )
            )
        } else {
            multiUserList.add(
                MultiUserDBModel(
                    "",
                    "",
                    "",
                    "",
                    "add_playlist",
                    "",
                    "",
                    "",
                    "box_add_playlist"
                )
            )
        }
        // The non-null assertion on binding holds because onCreate inflates it before calling this
        // method.
        adapterMultiUser = MultiUserAdapter(
            this@MultiUserActivity,
            multiUserList, binding!!.clMainContainer, binding?.ivLogo,
            loginPreferencesSharedPref,
            multiUserDBHandler,
            liveStreamDBHandler, settingsPreferencesSharedPref
        )
        // Items flow in rows that wrap onto new lines. Each line is centered horizontally, and
        // items are centered vertically within their line.
        val flexboxLayoutManager = FlexboxLayoutManager(this@MultiUserActivity).apply {
            justifyContent = JustifyContent.CENTER
            alignItems = AlignItems.CENTER
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }


        binding?.rvMultiuser?.layoutManager = flexboxLayoutManager
        binding?.rvMultiuser?.itemAnimator = DefaultItemAnimator()
        binding?.rvMultiuser?.adapter = adapterMultiUser
    }

    private fun showAppExitDialog() {
        // The overlay stays visible until onCancelButtonClickedFromDialog hides it.
        binding?.viewDialogShadow?.visibility = View.VISIBLE
        Common.showAppExitDialog(this, this)
    }

    override fun onPositiveButtonClickedFromDialog() {
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity. exitProcess(0) then stops the whole process.
        finishAffinity()
        exitProcess(0)
    }

    override fun onCancelButtonClickedFromDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }
}
