/*
 * Opens a fragment's bottom sheet when its trigger is clicked. It sets the content view, installs
 * show and dismiss listeners, shows the sheet, sizes the text area to half the preview height and
 * forces the sheet fully expanded.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.DismissListener;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;

import clicks.ClickHandler;

public final class BottomSheetClickListener extends ClickHandler {
    public final WatermarkEditFragment4 fragment;

    public BottomSheetClickListener(WatermarkEditFragment4 watermarkEditFragment4) {
        this.fragment = watermarkEditFragment4;
    }

    @Override
    public final void handleClick(View view) {
        this.fragment.bottomSheet.setContentView(this.fragment.bottomSheetView);
        this.fragment.bottomSheet.setOnShowListener(new BottomSheetShowListener());
        this.fragment.bottomSheet.show();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.fragment.bottomSheetView.findViewById(R.id.bottomSheetText).getLayoutParams();
        // Integer division: a preview height of 1001 pixels gives a 500 pixel text area.
        layoutParams.height = PreviewSizeUtils.getPreviewHeight(this.fragment.context) / 2;
        this.fragment.bottomSheetView.findViewById(R.id.bottomSheetText).setLayoutParams(layoutParams);
        // State 3 is BottomSheetBehavior.STATE_EXPANDED. Skipping the collapsed state means that
        // once expanded, the sheet hides directly instead of stopping halfway.
        this.fragment.bottomSheet.getBehavior().setState(3);
        this.fragment.bottomSheet.getBehavior().setSkipCollapsed(true);
        this.fragment.bottomSheet.setOnDismissListener(new DismissListener(1, this.fragment));
    }
}
