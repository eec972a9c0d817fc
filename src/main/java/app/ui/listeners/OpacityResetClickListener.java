/*
 * On click, it sets the owner's pendingValue to 1 and puts the content panel's alpha back to
 * savedAlpha. Then it dismisses the owner's bottom sheet.
 */
package app.ui.listeners;

import android.view.View;

import clicks.ClickHandler;

public final class OpacityResetClickListener extends ClickHandler {

   public final WatermarkEditFragment6 owner;

   @Override
   public final void handleClick(View view) {
      WatermarkEditFragment6 owner = this.owner;
      owner.pendingValue = 1;
      owner.binding.contentPanel.setAlpha(owner.savedAlpha);
      this.owner.bottomSheet.dismiss();
   }

   public OpacityResetClickListener(WatermarkEditFragment6 owner) {
      super();
      this.owner = owner;
   }
}
