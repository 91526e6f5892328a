package com.galvalio.smartersprolive.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/** A PIN box that tells its listener about Back (before the keyboard takes it) and about any other key. */
class MyCustomEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    interface MyEditTextListener {
        fun backPressed()
        fun callback()
    }

    private var listener: MyEditTextListener? = null

    fun setListener(listener: MyEditTextListener) {
        this.listener = listener
    }

    /**
     * This runs before the soft keyboard sees the key, so Back reaches the listener even while the
     * keyboard is showing.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            listener?.backPressed()
            // Returning true consumes Back, so neither the keyboard nor the activity handles it as
            // well.
            return true
        }
        // Only key-down calls callback, so each press reports once.
        if (event.action == KeyEvent.ACTION_DOWN) listener?.callback()
        return super.onKeyPreIme(keyCode, event)
    }
}
