/*
 * Turns back-key presses from one PIN field of the update dialog into a two-step close: the first
 * press arms it and may move focus on, the second dismisses the dialog; callback disarms it.
 */
package com.galvalio.smartersprolive.fragment

import com.galvalio.smartersprolive.utils.MyCustomEditText

class ParentalControlFragmentCustomDialogUpdateParentalPinOnCreateClosure4(dialog: ParentalControlFragment.CustomDialogUpdateParentalPin) :
    MyCustomEditText.MyEditTextListener {
    private val dialog: ParentalControlFragment.CustomDialogUpdateParentalPin
    var backPress = 0
    var shouldCloseDialog = false

    init {
        this.dialog = dialog
    }

    override fun backPressed() {
        //Manage back press count and key events
        if (backPress <= 0 && !shouldCloseDialog) {
            // Only a field holding exactly 1 character sends focus to et5; with 0 or 2 characters
            // focus stays, but the close is still armed.
            backPress++
            shouldCloseDialog = true
            val et4_length =
                dialog.et4.text.toString().length

            //Move focus to the next field
            if (et4_length == 1) {
                dialog.et5.requestFocus()
            }
            return
        }

        //Reset parameters
        backPress = 0
        // Both flags are cleared before dismissing, so a fresh two-step sequence begins.
        shouldCloseDialog = false
        dialog.dismiss()
    }

    override fun callback() {
        //Reset parameters on callback
        backPress = 0
        shouldCloseDialog = false
    }
}
