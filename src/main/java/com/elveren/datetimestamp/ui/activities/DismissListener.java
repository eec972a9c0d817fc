/*
 * Runs one of three follow-ups when a dialog closes, chosen by kind and applied to a target cast
 * to the matching type. Kind 0 either finishes CameraActivity or hands control back to it. Kind 1
 * restores the four pages of WatermarkEditFragment4's pager from saved values and refreshes its
 * preview. Any other kind copies the global AppSettings.dateFormatIndex into
 * WatermarkEditorFragment3.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;

import app.ui.listeners.WatermarkEditFragment4;
import app.ui.listeners.WatermarkEditorFragment3;
import settings.AppSettings;
import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;

public final class DismissListener implements DialogInterface.OnDismissListener {

  public final int kind;
  public final Object target;

  public DismissListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    switch (this.kind) {

      case 0:
        CameraActivity activity = (CameraActivity) target;
        // When the exit dialog was shown, dismissing it ends the activity; otherwise the
        // activity's own dismissal handler runs.
        if (activity.exitDialogShown) {
          activity.finish();
        } else {
          activity.onExitDialogDismissed();
        }
        break;

      case 1:
        WatermarkEditFragment4 f4 =
            (WatermarkEditFragment4) target;
        ((ColorsFragment) f4.pagerAdapter.getFragment(0))
            .applyColumnCount(f4.savedDateFormat);
        // Pages 1 to 3 are restored inside the try, so an exception there is printed and
        // refreshPreview below still runs; page 0 is restored outside it and is not caught.
        try {
          ((TextStyleFragment) f4.pagerAdapter.getFragment(1))
              .selectStyle(f4.savedTextAlpha);
          // textPosition 1 picks savedTextPosition and savedAlpha, any other value picks
          // savedPositionIndex and textAlpha, and the same choice sets contentPanel's alpha below.
          if (f4.textPosition == 1) {
            ((PositionFragment) f4.pagerAdapter.getFragment(2))
                .selectPosition(f4.savedTextPosition);
            ((OpacityFragment) f4.pagerAdapter.getFragment(3))
                .setOpacity(f4.savedAlpha);
          } else {
            ((PositionFragment) f4.pagerAdapter.getFragment(2))
                .selectPosition(f4.savedPositionIndex);
            ((OpacityFragment) f4.pagerAdapter.getFragment(3))
                .setOpacity(f4.textAlpha);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        f4.refreshPreview();
        if (f4.textPosition == 1) {
          f4.binding.contentPanel.setAlpha(f4.savedAlpha);
        } else {
          f4.binding.contentPanel.setAlpha(f4.textAlpha);
        }
        break;

      default:
        WatermarkEditorFragment3 wf3 =
            (WatermarkEditorFragment3) target;
        wf3.dateFormatIndex = AppSettings.dateFormatIndex;
        break;
    }
  }
}
