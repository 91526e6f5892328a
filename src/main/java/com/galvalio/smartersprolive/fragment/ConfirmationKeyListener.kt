/*
 * Dismisses the dialog when Back is released and consumes that event; the Back press and all other
 * keys return false, so the dialog handles them itself.
 */
package com.galvalio.smartersprolive.fragment

import android.content.DialogInterface
import android.view.KeyEvent

/** Back closes the clear-history confirmation. */
class ConfirmationKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            dialog?.dismiss()
            return true
        }
        return false
    }
}
