/*
 * Click handler that calls CameraActivity.onShutterClicked. The click is dropped only when the
 * activity's bitmapSink exists and reports itself disabled; a null bitmapSink lets it through.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;

import clicks.ClickHandler;

public final class CameraSecondaryClickListener extends ClickHandler {
   public final CameraActivity activity;

   public CameraSecondaryClickListener(CameraActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void handleClick(View view) {
      if (this.activity.bitmapSink != null) {
         if (!this.activity.bitmapSink.isEnabled()) {
            return;
         }
      }

      CameraActivity.onShutterClicked(this.activity);
   }
}
