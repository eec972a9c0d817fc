/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;

/** Dismisses the hosted dialog. */
public final class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
