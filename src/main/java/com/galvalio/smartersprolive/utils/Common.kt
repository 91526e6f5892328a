package com.galvalio.smartersprolive.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.widget.LinearLayout
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.callback.OnBackClickListenerFromDialog

object Common {

    fun getColorAccordingToTheme(context: Context?, attr: Int): Int {
        val typedValue = TypedValue()
        context?.theme?.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    fun showAppExitDialog(activity: Activity, listener: OnBackClickListenerFromDialog) {
        val exitDialog = CustomDialogExitApp(activity, listener)
        exitDialog.setCancelable(false)
        exitDialog.show()
    }

    class CustomDialogExitApp(c: Activity, private val listener: OnBackClickListenerFromDialog) : Dialog(c) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_exit_app)
            val btnExit = findViewById<LinearLayout>(R.id.btn_exit)
            val btnCancel = findViewById<LinearLayout>(R.id.btn_cancel)
            btnExit?.requestFocus()
            btnExit?.setOnClickListener {
                dismiss()
                listener.onPositiveButtonClickedFromDialog()
            }
            btnCancel?.setOnClickListener {
                dismiss()
                listener.onCancelButtonClickedFromDialog()
            }
        }
    }
}
