/*
 * Opens the settings fragment's bottom sheet with its prepared view and sizes the text area inside
 * it. It forces the sheet fully open and registers a ResetDismissListener for when the sheet
 * closes.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;

import clicks.ClickHandler;

public final class ShowSheetClickListener extends ClickHandler {

   public final WatermarkSettingsFragment owner;

   @Override
   public final void handleClick(View view) {
      this.owner.bottomSheetDialog.setContentView(this.owner.bottomSheetView);
      this.owner.bottomSheetDialog.setOnShowListener(new BottomSheetShowListener8());
      this.owner.bottomSheetDialog.show();
      // The height is changed after show(), and setLayoutParams below is what applies the new
      // value.
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.owner.bottomSheetView.findViewById(R.id.bottomSheetText).getLayoutParams();
      Context context = this.owner.appContext;
      // The text area takes half of the preview height.
      layoutParams.height = PreviewSizeUtils.getPreviewHeight(context) / 2;
      this.owner.bottomSheetView.findViewById(R.id.bottomSheetText).setLayoutParams(layoutParams);
      // 3 is BottomSheetBehavior.STATE_EXPANDED, and skipCollapsed keeps the sheet from resting in
      // the collapsed state.
      this.owner.bottomSheetDialog.getBehavior().setState(3);
      this.owner.bottomSheetDialog.getBehavior().setSkipCollapsed(true);
      this.owner.bottomSheetDialog.setOnDismissListener(new ResetDismissListener(this.owner));
   }

   public ShowSheetClickListener(WatermarkSettingsFragment owner) {
      super();
      this.owner = owner;
   }
}
