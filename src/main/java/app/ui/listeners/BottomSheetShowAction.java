/*
 * Opens the fragment's bottom sheet with its prepared view, sizes its text area to half the
 * preview height, forces it fully expanded and attaches the show and dismiss listeners.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;

import clicks.ClickHandler;

public final class BottomSheetShowAction extends ClickHandler {
    public final WatermarkEditFragment7 fragment;

    public BottomSheetShowAction(WatermarkEditFragment7 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleClick(View view) {
        this.fragment.bottomSheet.setContentView(this.fragment.bottomSheetView);
        this.fragment.bottomSheet.setOnShowListener(new BottomSheetBackgroundRemover());
        this.fragment.bottomSheet.show();
        // The height is set after show(); a preview height of 1201 pixels gives 600, because
        // integer division drops the odd pixel.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.fragment.bottomSheetView.findViewById(
                R.id.bottomSheetText).getLayoutParams();
        layoutParams.height = PreviewSizeUtils.getPreviewHeight(this.fragment.appContext) / 2;
        this.fragment.bottomSheetView.findViewById(R.id.bottomSheetText).setLayoutParams(layoutParams);
        // State 3 is BottomSheetBehavior.STATE_EXPANDED, and skipCollapsed keeps the sheet from
        // resting in the collapsed state when dragged down.
        this.fragment.bottomSheet.getBehavior().setState(3);
        this.fragment.bottomSheet.getBehavior().setSkipCollapsed(true);
        this.fragment.bottomSheet.setOnDismissListener(new DismissActionListener(this.fragment, 2));
    }
}
