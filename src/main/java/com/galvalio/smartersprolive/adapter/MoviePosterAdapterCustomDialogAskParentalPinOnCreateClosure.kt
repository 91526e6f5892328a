package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.utils.MyCustomEditText

class MoviePosterAdapterCustomDialogAskParentalPinOnCreateClosure(private val dialog: MoviePosterAdapter.CustomDialogAskParentalPin):
    MyCustomEditText.MyEditTextListener {

    var backPress = 0
    var shouldCloseDialog = false

    // The first back press moves focus on when the field is filled; the next one closes the dialog.
    override fun backPressed() {
        if (backPress > 0 || shouldCloseDialog) {
            backPress = 0
            shouldCloseDialog = false
            dialog.dismiss()
        } else {
            backPress++
            shouldCloseDialog = true
            // A length of 1 means this field already holds its digit, so focus goes on; an empty
            // field keeps focus.
            if (dialog.et1.text.toString().length == 1) {
                dialog.et2.requestFocus()
            }
        }
    }

    /**
     * Re-arms the two-press sequence so the next back press does not dismiss.
     */
    override fun callback() {
        backPress = 0
        shouldCloseDialog = false
    }
}
