/*
 * Gives the third PIN field the same two-step back: the first press arms the listener, and the
 * second dismisses the dialog.
 */
package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.utils.MyCustomEditText

class ContinueWatchingMoviesSeriesAdapterCustomDialogAskParentalPinOnCreateClosure3(private val pin: ContinueWatchingMoviesSeriesAdapter.CustomDialogAskParentalPin) : MyCustomEditText.MyEditTextListener {

    var backPress = 0
    var shouldCloseDialog = false

    override fun backPressed() {
        // Both markers are cleared before dismissing, so if this listener is used again its next
        // press counts as a first press.
        if (backPress > 0 || shouldCloseDialog) {
            backPress = 0
            shouldCloseDialog = false
            pin.dismiss()
        } else {
            backPress++
            shouldCloseDialog = true
            if (pin.et3.text.toString().length == 1) {
                pin.et4.requestFocus()
            }
        }
    }

    override fun callback() {
        if (backPress > 0 || shouldCloseDialog) {
            backPress = 0
            shouldCloseDialog = false
        }
    }
}
