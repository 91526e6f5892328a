/*
 * Two callbacks: one for a dialog's positive button and one for its cancel button.
 */
package com.galvalio.smartersprolive.callback

interface OnBackClickListenerFromDialog {
    fun onPositiveButtonClickedFromDialog()
    fun onCancelButtonClickedFromDialog()
}
