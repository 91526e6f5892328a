package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.utils.MyCustomEditText

class RelatedMoviesAdapterCustomDialogAskParentalPinOnCreateClosure(
    private val pin: RelatedMoviesAdapter.CustomDialogAskParentalPin
) : MyCustomEditText.MyEditTextListener {
    var backPress = 0
    var shouldCloseDialog = false

    // First back press moves focus on (if the field is filled), the next one closes the dialog
    override fun backPressed() {
        // Both flags are always set and cleared together, so either one alone already sends the
        // press to dismiss.
        if (backPress <= 0 && !shouldCloseDialog) {
            backPress++
            shouldCloseDialog = true
            if (pin.et1.text.toString().length == 1) pin.et2.requestFocus()
        } else {
            backPress = 0
            shouldCloseDialog = false
            pin.dismiss()
        }
    }

    /**
     * Clears both flags so the next back press moves focus again instead of dismissing.
     */
    override fun callback() {
        backPress = 0
        shouldCloseDialog = false
    }
}
