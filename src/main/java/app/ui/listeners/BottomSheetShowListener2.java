/*
 * Opens the fragment's text bottom sheet on click. It sets the sheet view as the dialog content,
 * shows the dialog and sizes the bottomSheetText view to half the preview height. It then forces
 * the sheet fully expanded with the collapsed state skipped, and attaches a dismiss listener bound
 * to the same fragment.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;

import clicks.ClickHandler;

public final class BottomSheetShowListener2 extends ClickHandler {
    public final WatermarkEditFragment2 fragment;

    @Override
    public final void handleClick(View view) {
        WatermarkEditFragment2 fragment = this.fragment;
        fragment.bottomSheetDialog.setContentView(fragment.sheetView);
        fragment.bottomSheetDialog.setOnShowListener(new BottomSheetShowListener7());
        fragment.bottomSheetDialog.show();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragment.sheetView.findViewById(R.id.bottomSheetText).getLayoutParams();
        Context context = fragment.context4;
        // Half the preview height, truncated by the int cast: a preview height of 999 gives 499.5,
        // stored as 499.
        layoutParams.height = (int) ((double) PreviewSizeUtils.getPreviewHeight(context) / (double)2 );
        // Writing the params back requests a new layout pass, so the changed height takes effect
        // on screen.
        fragment.sheetView.findViewById(R.id.bottomSheetText).setLayoutParams(layoutParams);
        fragment.bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // With collapse skipped, a hideable sheet dragged down from the expanded state goes
        // straight to hidden.
        fragment.bottomSheetDialog.getBehavior().setSkipCollapsed(true);
        fragment.bottomSheetDialog.setOnDismissListener(new DismissListener2(fragment));
    }

    public BottomSheetShowListener2(WatermarkEditFragment2 fragment) {
        this.fragment = fragment;
    }
}
