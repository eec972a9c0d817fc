/*
 * Opens the owner's bottom sheet with the text sheet view as its content, shows it, sets the text
 * panel's height and then forces the sheet fully expanded.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;

import clicks.ClickHandler;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;

public final class BottomSheetOpener extends ClickHandler {
   public final WatermarkEditFragment host;

   public BottomSheetOpener(WatermarkEditFragment host) {
      this.host = host;
   }

   @Override
   public final void handleClick(View view) {
      WatermarkEditFragment host = this.host;
      // Content and listeners are set again on every click, replacing whatever the sheet held
      // before.
      host.bottomSheet.setContentView(host.textSheetView);
      host.bottomSheet.setOnShowListener(new BottomSheetShowListener3(0));
      host.bottomSheet.show();
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) host.textSheetView.findViewById(R.id.bottomSheetText).getLayoutParams();
      // The text sheet takes half of the reported height
      layoutParams.height = PreviewSizeUtils.getPreviewHeight(host.context2) / 2;
      host.textSheetView.findViewById(R.id.bottomSheetText).setLayoutParams(layoutParams);
      // 3 is BottomSheetBehavior.STATE_EXPANDED, and skipping the collapsed state means a drag
      // down closes the sheet instead of leaving it half open.
      host.bottomSheet.getBehavior().setState(3);
      host.bottomSheet.getBehavior().setSkipCollapsed(true);
      host.bottomSheet.setOnDismissListener(new SettingsDismissListener(host, 1));
   }
}
