package com.galvalio.smartersprolive.adapter

import android.app.Dialog
import android.view.View
import com.galvalio.smartersprolive.utils.MyCustomEditText

// The PIN boxes of MoviesSliderAdapter's dialog: Back moves on to the next box once the box holds its digit,
// Back again closes the dialog; any other key starts over.
open class MyTextWatcherCreateList(private val box: MyCustomEditText, private val next: View, private val dialog: Dialog) :
    MyCustomEditText.MyEditTextListener {
    private var backPress = 0

    override fun backPressed() {
        if (backPress > 0) {
            backPress = 0
            dialog.dismiss()
        } else {
            backPress++
            if (box.text.toString().length == 1) next.requestFocus()
        }
    }

    override fun callback() {
        backPress = 0
    }
}

class MyTextWatcherCreateList1(et1: MyCustomEditText, et2: MyCustomEditText, et3: MyCustomEditText, et4: MyCustomEditText,
    dialog: MoviesSliderAdapter.CustomDialogAskParentalPin) : MyTextWatcherCreateList(et1, et2, dialog)

class MyTextWatcherCreateList2(et1: MyCustomEditText, et2: MyCustomEditText, et3: MyCustomEditText, et4: MyCustomEditText,
    dialog: MoviesSliderAdapter.CustomDialogAskParentalPin) : MyTextWatcherCreateList(et2, et3, dialog)

class MyTextWatcherCreateList3(et1: MyCustomEditText, et2: MyCustomEditText, et3: MyCustomEditText, et4: MyCustomEditText,
    dialog: MoviesSliderAdapter.CustomDialogAskParentalPin) : MyTextWatcherCreateList(et3, et4, dialog)

class MyTextWatcherCreateList4(et1: MyCustomEditText, et2: MyCustomEditText, et3: MyCustomEditText, et4: MyCustomEditText,
    dialog: MoviesSliderAdapter.CustomDialogAskParentalPin) : MyTextWatcherCreateList(et4, dialog.btnSave, dialog)
