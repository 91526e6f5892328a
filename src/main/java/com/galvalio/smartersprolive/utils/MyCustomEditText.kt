package com.galvalio.smartersprolive.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/** A PIN digit field: tells its listener when Back is pressed while it has focus, and when its text changes. */
class MyCustomEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    interface MyEditTextListener {
        fun backPressed()
        fun callback()
    }

    private var listener: MyEditTextListener? = null

    fun setListener(listener: MyEditTextListener) {
        this.listener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) listener?.backPressed()
        return super.onKeyPreIme(keyCode, event)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        listener?.callback()
    }
}
