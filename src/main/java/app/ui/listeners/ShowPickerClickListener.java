/*
 * Opens WatermarkEditorFragment's bottom sheet. It installs the sheet view and a
 * NoteSheetShowListener, shows the sheet, sizes the bottomSheetText view, expands the sheet and
 * attaches a ModeDismissListener.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;

import clicks.ClickHandler;

public final class ShowPickerClickListener extends ClickHandler {
    public final WatermarkEditorFragment owner;

    @Override
    public final void handleClick(View view) {
        // Set the bottomSheet view
        owner.bottomSheet.setContentView(owner.bottomSheetView);
        owner.bottomSheet.setOnShowListener(new NoteSheetShowListener());
        owner.bottomSheet.show();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) owner.bottomSheetView.findViewById(R.id.bottomSheetText).getLayoutParams();
        PreviewSizeUtils pp = owner.deviceInfo;
        Context context = owner.appContext;
        pp.getClass();
        // The text area gets half of PreviewSizeUtils.getPreviewHeight by integer division, so a
        // preview height of 1601 gives 800.
        layoutParams.height = PreviewSizeUtils.getPreviewHeight(context) / 2;
        owner.bottomSheetView.findViewById(R.id.bottomSheetText).setLayoutParams(layoutParams);
        // State 3 is BottomSheetBehavior.STATE_EXPANDED. Skipping the collapsed state afterwards
        // keeps the sheet from stopping half-open when it is dragged down to hide.
        owner.bottomSheet.getBehavior().setState(3);

        owner.bottomSheet.getBehavior().setSkipCollapsed(true);
        owner.bottomSheet.setOnDismissListener(new ModeDismissListener(owner, 0));
    }

    public ShowPickerClickListener(WatermarkEditorFragment owner) {
        this.owner = owner;
    }
}
