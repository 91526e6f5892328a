/*
 * Only the back key's release is acted on: it dismisses the dialog and consumes the event, while
 * other keys and the back key-down return false and go on to default handling.
 */
package com.galvalio.smartersprolive.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back closes the restart dialog. */
public final class SwitchThemeFragmentShowConfirmationDialogClosure implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
