/*
 * Handles the back key on the second field of the parental PIN dialog: the first press arms the
 * close and, if that field holds one character, moves focus to the third field, and the next press
 * dismisses the dialog.
 */
package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.utils.MyCustomEditText

class RelatedMoviesAdapterCustomDialogAskParentalPinOnCreateClosure2(
    private val pin: RelatedMoviesAdapter.CustomDialogAskParentalPin
) : MyCustomEditText.MyEditTextListener {
    var backPress = 0
    var shouldCloseDialog = false

    override fun backPressed() {
        if (backPress <= 0 && !shouldCloseDialog) {
            backPress++
            shouldCloseDialog = true

            if (pin.et2.text.toString().length == 1) pin.et3.requestFocus()
        } else {
            backPress = 0
            shouldCloseDialog = false
            pin.dismiss()
        }
    }

    /**
     * Clears the armed close, so the next back press again only moves focus.
     */
    override fun callback() {
        backPress = 0
        shouldCloseDialog = false
    }
}
