/*
 * Restores the editor state of a WatermarkEditorFragment2 when its sheet is dismissed. Kind 0
 * pushes the host's saved values back into the pager pages for colors, text style, position and
 * opacity. It then redraws the preview and resets the content panel alpha. Any other kind only
 * copies AppSettings.dateFormatIndex into masterInt.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;

public final class SheetDismissListener implements DialogInterface.OnDismissListener {

   public final int kind;
   public final WatermarkEditorFragment2 host;

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      switch (this.kind) {
         default: {
            this.host.masterInt = settings.AppSettings.dateFormatIndex;
            return;
         }
         case 0: {
            // The colors page is set outside the try block, so a failure there is not caught and
            // stops the rest of the restore.
            WatermarkEditorFragment2 host = this.host;
            ((ColorsFragment)host.pagerAdapter.getFragment(0)).applyColumnCount(host.colorPosition);

            // Lookups and casts of pages 1 to 3 are guarded; a failure is only printed, and the
            // preview and alpha below are still refreshed.
            try {
               ((TextStyleFragment)host.pagerAdapter.getFragment(1)).selectStyle(host.savedTextSize);
               // selectionState 1 picks alphaBeta3 and savedTransparency; any other state picks
               // titleint and transparency, and the panel alpha below follows the same choice.
               if (host.selectionState == 1) {
                  ((PositionFragment)host.pagerAdapter.getFragment(2)).selectPosition(host.alphaBeta3);
                  ((OpacityFragment)host.pagerAdapter.getFragment(3)).setOpacity(host.savedTransparency);
               } else {
                  ((PositionFragment)host.pagerAdapter.getFragment(2)).selectPosition(host.titleint);
                  ((OpacityFragment)host.pagerAdapter.getFragment(3)).setOpacity(host.transparency);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            host.refreshPreview();
            if (host.selectionState == 1) {
               host.binding.contentPanel.setAlpha(host.savedTransparency);
            } else {
               host.binding.contentPanel.setAlpha(host.transparency);
            }

         }
      }


   }

   public SheetDismissListener(WatermarkEditorFragment2 host, int kind) {
      this.kind = kind;
      this.host = host;
   }
}
