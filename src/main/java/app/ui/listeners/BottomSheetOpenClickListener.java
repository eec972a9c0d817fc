/*
 * Opens the fragment's text bottom sheet fully expanded, with the text area sized to half the
 * preview height, and sets fresh show and dismiss listeners on the dialog for each open.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;

import clicks.ClickHandler;

public final class BottomSheetOpenClickListener extends ClickHandler {
    public final WatermarkEditFragment5 fragment;

    public BottomSheetOpenClickListener(WatermarkEditFragment5 watermarkEditFragment5) {
        this.fragment = watermarkEditFragment5;
    }

    @Override
    public final void handleClick(View view) {
        WatermarkEditFragment5 watermarkEditFragment5 = this.fragment;
        watermarkEditFragment5.bottomSheetDialog.setContentView(watermarkEditFragment5.textSheetView);
        watermarkEditFragment5.bottomSheetDialog.setOnShowListener(new SheetBackgroundClearListener());
        watermarkEditFragment5.bottomSheetDialog.show();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) watermarkEditFragment5.textSheetView.findViewById(R.id.bottomSheetText).getLayoutParams();
        PreviewSizeUtils previewSizeUtils = watermarkEditFragment5.previewSizeUtils;
        Context context = watermarkEditFragment5.context;
        previewSizeUtils.getClass();
        // Integer division halves the preview height; for example, 1601 becomes 800.
        layoutParams.height = PreviewSizeUtils.getPreviewHeight(context) / 2;
        watermarkEditFragment5.textSheetView.findViewById(R.id.bottomSheetText).setLayoutParams(layoutParams);
        // State 3 is BottomSheetBehavior.STATE_EXPANDED. With skipCollapsed set, dragging the
        // sheet down hides it instead of stopping at a collapsed height.
        watermarkEditFragment5.bottomSheetDialog.getBehavior().setState(3);
        watermarkEditFragment5.bottomSheetDialog.getBehavior().setSkipCollapsed(true);
        // Each click installs a new dismiss listener, replacing any earlier one on the same
        // dialog.
        watermarkEditFragment5.bottomSheetDialog.setOnDismissListener(new DialogDismissListener(watermarkEditFragment5));
    }
}
