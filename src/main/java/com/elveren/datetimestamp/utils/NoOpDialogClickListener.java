/*
 * A dialog click listener that ignores every click, for buttons needing no action.
 */
package com.elveren.datetimestamp.utils;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
