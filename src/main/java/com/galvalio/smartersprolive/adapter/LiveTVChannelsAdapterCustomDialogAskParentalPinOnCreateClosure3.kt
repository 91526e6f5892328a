package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.utils.MyCustomEditText

class LiveTVChannelsAdapterCustomDialogAskParentalPinOnCreateClosure3(private  val dialog: LiveTVChannelsAdapter.CustomDialogAskParentalPin) :
    MyCustomEditText.MyEditTextListener {

    var backPress = 0
    var shouldCloseDialog = false

    // The first back press moves on to the next field when this one is filled; the next one closes the dialog.
    override fun backPressed() {
        if (backPress <= 0 && !shouldCloseDialog) {
            backPress += 1
            shouldCloseDialog = true
            if (dialog.et3.text.toString().length == 1) {
                dialog.et4.requestFocus()
            }
        } else {
            // Reset before dismissing so the listener starts over.
            backPress = 0
            shouldCloseDialog = false
            dialog.dismiss()
        }
    }

    /**
     * Clears both flags, so the next backPressed() is again a first press that only moves focus
     * and does not dismiss.
     */
    override fun callback() {
        backPress = 0
        shouldCloseDialog = false
    }

    }
