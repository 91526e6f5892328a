/*
 * Handles back presses from the fourth PIN field of the parental-PIN dialog. The first press arms
 * a close, and if that field holds one character, it moves focus to the save button. The next
 * press dismisses the dialog.
 */
package com.galvalio.smartersprolive.adapter

import com.galvalio.smartersprolive.utils.MyCustomEditText

class PlayerLiveAllDataLeftSideCategoriesAdapterCustomDialogAskParentalPinOnCreateClosure4(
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
            val et4Length = dialog.et4.text.toString().length
            if (et4Length == 1) {
                dialog.btnSave.requestFocus()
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
