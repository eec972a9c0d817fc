/*
 * Dialog key listener that returns false for every key, back included, so all keys keep their
 * default handling.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i == 4) {
            int action = keyEvent.getAction();
        }
        return false;
    }
}
