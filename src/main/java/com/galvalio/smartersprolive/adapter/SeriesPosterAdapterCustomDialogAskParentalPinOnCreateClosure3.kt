/*
 * Handles back presses on the third parental PIN field. The first press arms the close state and,
 * when et3 holds one character, moves focus to et4. The next press dismisses the dialog, and
 * callback() disarms the state in between.
 */
package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.utils.MyCustomEditText

class SeriesPosterAdapterCustomDialogAskParentalPinOnCreateClosure3(
    private val dialog: SeriesPosterAdapter.CustomDialogAskParentalPin
) : MyCustomEditText.MyEditTextListener {

    //Set pin3 listener
    var backPress = 0
    var shouldCloseDialog = false

    override fun backPressed() {
        // Either field being set means an earlier press armed the state. For example, after one
        // press backPress is 1, so the second press dismisses and resets both fields.
        if (backPress > 0 || shouldCloseDialog) {
            backPress = 0
            shouldCloseDialog = false
            dialog.dismiss()

        } else {
            backPress++
            // Set flag to close the dialog on the next press
            shouldCloseDialog = true
            // Focus moves on only when the text has exactly one character. An empty field leaves
            // focus where it is.
            if (dialog.et3.text.toString().length == 1) {
                dialog.et4.requestFocus()
            }

        }
    }

    override fun callback() {
        backPress = 0
        shouldCloseDialog = false
    }

}
