/*
 * Dialog button handler that dismisses the dialog, whichever button was pressed.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;

public final class DialogCloseClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
