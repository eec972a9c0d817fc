/*
 * Opens the WatermarkEditorFragment3 bottom sheet with its prepared view. It sets the content and
 * a show listener, shows the sheet, sizes the text area, expands the sheet and installs a dismiss
 * listener.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.CameraDismissListener2;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;

import clicks.ClickHandler;

public final class ShowBottomSheetClickListener extends ClickHandler {
    public final WatermarkEditorFragment3 owner;

    public ShowBottomSheetClickListener(WatermarkEditorFragment3 fragment) {
        this.owner = fragment;
    }

    @Override
    public final void handleClick(View view) {
        WatermarkEditorFragment3 fragment = this.owner;
        fragment.bottomSheet.setContentView(fragment.sheetView);
        fragment.bottomSheet.setOnShowListener(new BottomSheetShowListener4());
        fragment.bottomSheet.show();

        // Limit the sheet text area to half of the preview height
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragment.sheetView.findViewById(R.id.bottomSheetText).getLayoutParams();
        PreviewSizeUtils previewSizeUtils = fragment.utilities;
        Context context7 = fragment.context7;
        previewSizeUtils.getClass();
        // Integer division rounds the result down: a preview height of 1601 gives a text area of
        // 800.
        layoutParams.height = PreviewSizeUtils.getPreviewHeight(context7) / 2;
        fragment.sheetView.findViewById(R.id.bottomSheetText).setLayoutParams(layoutParams);

        // 3 is BottomSheetBehavior.STATE_EXPANDED. With skipCollapsed set, dragging down from the
        // expanded sheet hides it instead of stopping at the collapsed height.
        fragment.bottomSheet.getBehavior().setState(3);
        fragment.bottomSheet.getBehavior().setSkipCollapsed(true);
        fragment.bottomSheet.setOnDismissListener(new CameraDismissListener2(1, fragment));
    }
}
