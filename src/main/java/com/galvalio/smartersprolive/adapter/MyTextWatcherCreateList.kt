/*
 * Back-key listeners for the four PIN boxes of MoviesSliderAdapter's dialog. Each subclass passes
 * one box and the view after it to the shared base, and each listener keeps a single flag;
 * callback() clears the flag, so the next Back moves on again. The last box hands focus to the
 * save button.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View
import com.galvalio.smartersprolive.utils.MyCustomEditText

/** A PIN box of MoviesSliderAdapter's PIN dialog: Back first moves on from a filled box, the next Back closes the dialog. */
abstract class MyTextWatcherCreateList(
    private val box: MyCustomEditText,
    private val next: View,
    private val dialog: MoviesSliderAdapter.CustomDialogAskParentalPin
) : MyCustomEditText.MyEditTextListener {
    /**
     * Set by the first Back and cleared by the second Back or by callback().
     */
    private var shouldCloseDialog = false

    override fun backPressed() {
        if (shouldCloseDialog) {
            shouldCloseDialog = false
            dialog.dismiss()
        } else {
            shouldCloseDialog = true
            // Focus moves only when the box holds exactly one character; an empty box keeps focus,
            // yet the next Back still closes the dialog.
            if (box.text.toString().length == 1) next.requestFocus()
        }
    }

    override fun callback() {
        shouldCloseDialog = false
    }
}

/**
 * All four boxes are passed in, but only the pair from box one to box two is used.
 */
class MyTextWatcherCreateList1(et1: MyCustomEditText, et2: MyCustomEditText, et3: MyCustomEditText, et4: MyCustomEditText,
    dialog: MoviesSliderAdapter.CustomDialogAskParentalPin) : MyTextWatcherCreateList(et1, et2, dialog)

class MyTextWatcherCreateList2(et1: MyCustomEditText, et2: MyCustomEditText, et3: MyCustomEditText, et4: MyCustomEditText,
    dialog: MoviesSliderAdapter.CustomDialogAskParentalPin) : MyTextWatcherCreateList(et2, et3, dialog)

class MyTextWatcherCreateList3(et1: MyCustomEditText, et2: MyCustomEditText, et3: MyCustomEditText, et4: MyCustomEditText,
    dialog: MoviesSliderAdapter.CustomDialogAskParentalPin) : MyTextWatcherCreateList(et3, et4, dialog)

/**
 * dialog.btnSave is read when this listener is built, so the dialog must have set it by then.
 */
class MyTextWatcherCreateList4(et1: MyCustomEditText, et2: MyCustomEditText, et3: MyCustomEditText, et4: MyCustomEditText,
    dialog: MoviesSliderAdapter.CustomDialogAskParentalPin) : MyTextWatcherCreateList(et4, dialog.btnSave, dialog)
