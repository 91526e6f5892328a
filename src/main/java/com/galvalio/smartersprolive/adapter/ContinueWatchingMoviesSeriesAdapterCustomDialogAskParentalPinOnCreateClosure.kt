/*
 * Turns back presses on the first PIN field into a two-step close: the first press arms the
 * listener and may move focus on, and the second dismisses the parental-PIN dialog.
 */
package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.utils.MyCustomEditText

class ContinueWatchingMoviesSeriesAdapterCustomDialogAskParentalPinOnCreateClosure(private val pin: ContinueWatchingMoviesSeriesAdapter.CustomDialogAskParentalPin) : MyCustomEditText.MyEditTextListener {

    var backPress: Int = 0
    var shouldCloseDialog = false

    override fun backPressed() {
        if (backPress > 0 || shouldCloseDialog) {
            backPress = 0
            shouldCloseDialog = false
            pin.dismiss()
        } else {
            backPress++
            shouldCloseDialog = true
            // A filled first digit moves focus on to the next field
            if (pin.et1.text.toString().length == 1) {
                pin.et2.requestFocus()
            }
        }
    }

    /**
     * Disarms the listener, so the next back press is again treated as a first press.
     */
    override fun callback() {
        if (backPress > 0 || shouldCloseDialog) {
            backPress = 0
            shouldCloseDialog = false
        }
    }
}
