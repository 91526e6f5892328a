/*
 * Handles back presses from the first PIN field of the parental-PIN dialog. The first press arms a
 * close, and if that field holds one character, it moves focus to the second field. The next press
 * dismisses the dialog.
 */
package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.utils.MyCustomEditText

class PlayerLiveAllDataLeftSideCategoriesAdapterCustomDialogAskParentalPinOnCreateClosure(
    private val dialog: PlayerLiveAllDataLeftSideCategoriesAdapter.CustomDialogAskParentalPin
) : MyCustomEditText.MyEditTextListener {

    var backPress = 0
    var shouldCloseDialog = false
    override fun backPressed() {
        if (backPress > 0 || shouldCloseDialog) {
            // Second back press closes the dialog
            backPress = 0
            shouldCloseDialog = false
            dialog.dismiss()
        } else {
            backPress++
            shouldCloseDialog = true
            val et1Length = dialog.et1.text.toString().length
            if (et1Length == 1) {
                dialog.et2.requestFocus()
            }
        }
    }

    /**
     * Clears both flags, so the next back press counts as a first press again.
     */
    override fun callback() {
        backPress = 0
        shouldCloseDialog = false
    }
}
