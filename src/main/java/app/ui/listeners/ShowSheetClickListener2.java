/*
 * Opens WatermarkSheetFragment's bottom sheet with BottomSheetShowListener6 and sizes its
 * bottomSheetText view to half the preview height. It opens the sheet fully expanded and installs
 * a PermissionDismissListener built with 1 and the owner.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.PermissionDismissListener;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;

import clicks.ClickHandler;

public final class ShowSheetClickListener2 extends ClickHandler {
    public final WatermarkSheetFragment owner;

    @Override
    public final void handleClick(View view) {
        owner.bottomSheetDialog.setContentView(owner.bottomSheetView);
        owner.bottomSheetDialog.setOnShowListener(new BottomSheetShowListener6());
        owner.bottomSheetDialog.show();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) owner.bottomSheetView.findViewById(R.id.bottomSheetText).getLayoutParams();
        PreviewSizeUtils pp = owner.utilHelper;
        Context context = owner.context3;
        pp.getClass();
        // Integer division drops any remainder: a preview height of 1200 gives 600, and 1201 also
        // gives 600.
        layoutParams.height = PreviewSizeUtils.getPreviewHeight(context) / 2;
        owner.bottomSheetView.findViewById(R.id.bottomSheetText).setLayoutParams(layoutParams);
        owner.bottomSheetDialog.getBehavior().setState(3);

        owner.bottomSheetDialog.getBehavior().setSkipCollapsed(true);
        // Set on every click, replacing any dismiss listener installed earlier on the same dialog.
        owner.bottomSheetDialog.setOnDismissListener(new PermissionDismissListener(1, owner));
    }

    public ShowSheetClickListener2(WatermarkSheetFragment owner) {
        this.owner = owner;
    }
}
