/*
 * Click listener that dispatches on kind: kind 0 performs back navigation for MoreAppsActivity,
 * and any other kind opens the fragment's photo picker for images. The target is cast without a
 * check, so it must match the kind.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;

import app.ui.listeners.WatermarkEditorFragment2;

public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavigationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MoreAppsActivity activity = (MoreAppsActivity) target;
                activity.onBackPressed();
                break;
            }
            default: {
                WatermarkEditorFragment2 fragment = (WatermarkEditorFragment2) target;
                fragment.photoPicker.launch("image/*");
                break;
            }
        }
    }
}
