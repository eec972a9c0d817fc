/*
 * Dialog button listener that simply dismisses the dialog, whichever button was pressed.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;

public final class ClickDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface parent, int which) {
        parent.dismiss();
    }
}
