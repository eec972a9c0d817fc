/*
 * Handles a dialog's dismissal for one of three screens, chosen by the constructor's integer code
 * and its paired target object. The camera case either closes the whole task or shows the exit
 * dialog. The sheet case copies the global location type into the fragment. The edit case pushes
 * the fragment's saved values back into its four tab fragments, then refreshes the preview and
 * panel alpha.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;

import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;
import app.ui.listeners.WatermarkEditFragment6;
import app.ui.listeners.WatermarkSheetFragment;

// Dismiss listener shared by several dialogs; `kind` selects the action.
//   kind 0 → CameraActivity
//   kind 1 → WatermarkSheetFragment
//   other  → WatermarkEditFragment6
public final class DismissActionHandler implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object target;

    public DismissActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                CameraActivity activity = (CameraActivity) target;
                // Once the exit dialog has been shown, dismissing calls finishAffinity, which
                // closes this activity and those below it in the task; otherwise the exit dialog
                // is shown first.
                if (activity.exitDialogShown) {
                    activity.finishAffinity();
                } else {
                    activity.showExitDialog();
                }
                break;
            }
            case 1: {
                WatermarkSheetFragment instance = (WatermarkSheetFragment) target;
                // Copies the app-wide location type so the fragment's locationMode matches it
                // after the dialog closes.
                instance.locationMode = settings.AppSettings.locationType;
                break;
            }
            default: {
                WatermarkEditFragment6 fragment = (WatermarkEditFragment6) target;

                // Restore every tab to its saved values, then refresh the preview.
                ((ColorsFragment) fragment.tabPagerAdapter.getFragment(0)).applyColumnCount(fragment.transparencyIndex);
                // Tabs 1 to 3 are inside the try, so a missing fragment or failed cast there is
                // printed and the preview is still refreshed; tab 0 is outside the try and would
                // throw.
                try {
                    ((TextStyleFragment) fragment.tabPagerAdapter.getFragment(1)).selectStyle(fragment.savedPositionIndex);
                    // pendingValue 1 restores the savedDateFormatIndex and alphaValue pair; any
                    // other value restores savedColorIndex and savedAlpha.
                    if (fragment.pendingValue == 1) {
                        ((PositionFragment) fragment.tabPagerAdapter.getFragment(2)).selectPosition(fragment.savedDateFormatIndex);
                        ((OpacityFragment) fragment.tabPagerAdapter.getFragment(3)).setOpacity(fragment.alphaValue);
                    } else {
                        ((PositionFragment) fragment.tabPagerAdapter.getFragment(2)).selectPosition(fragment.savedColorIndex);
                        ((OpacityFragment) fragment.tabPagerAdapter.getFragment(3)).setOpacity(fragment.savedAlpha);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.refreshPreview();
                // The panel alpha follows the same pendingValue choice as the opacity tab above,
                // so the preview and the opacity tab agree.
                if (fragment.pendingValue == 1) {
                    fragment.binding.contentPanel.setAlpha(fragment.alphaValue);
                } else {
                    fragment.binding.contentPanel.setAlpha(fragment.savedAlpha);
                }
                break;
            }
        }
    }
}
