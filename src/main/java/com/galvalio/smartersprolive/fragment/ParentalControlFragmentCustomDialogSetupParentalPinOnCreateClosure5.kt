/*
 * Handles back presses on the setup-PIN dialog's field et5. The first press arms the listener and
 * may move focus to et6, a second press closes the dialog, and callback clears the armed state.
 */
package com.galvalio.smartersprolive.fragment

import com.galvalio.smartersprolive.utils.MyCustomEditText

class ParentalControlFragmentCustomDialogSetupParentalPinOnCreateClosure5(dialog: ParentalControlFragment.CustomDialogSetupParentalPin) : MyCustomEditText.MyEditTextListener {
    private val dialog: ParentalControlFragment.CustomDialogSetupParentalPin
    var backPress = 0
    var shouldCloseDialog = false

    init {
        this.dialog = dialog
    }

    override fun backPressed() {
        //Manage back press count and key events
        if (backPress <= 0 && !shouldCloseDialog) {
            backPress++
            shouldCloseDialog = true

            //Move focus to the next field
            if (dialog.et5.text.toString().length == 1) {
                dialog.et6.requestFocus()
            }
            // Returning here keeps the dialog open. If et5 is empty, focus does not move, though
            // dismissal is now armed for the next press.
            return
        }

        //Reset parameters
        backPress = 0
        shouldCloseDialog = false
        dialog.dismiss()
    }

    override fun callback() {
        //Reset parameters on callback
        backPress = 0
        shouldCloseDialog = false
    }
}
