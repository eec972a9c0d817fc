/*
 * Opens the text sheet of a WatermarkEditFragment3. It sets the content view and a
 * BottomSheetShowListener, shows the sheet, sizes bottomSheetText to half the preview height from
 * deviceInfo, expands it with no collapsed stop, and sets a DismissAlphaListener.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.elveren.datetimestamp.R;
import clicks.ClickHandler;

public final class OpenSheetClickListener extends ClickHandler
{
    public final WatermarkEditFragment3 owner;

    public OpenSheetClickListener(WatermarkEditFragment3 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void handleClick(View v)
    {
        owner.textSheet.setContentView(owner.textSheetView);
        owner.textSheet.setOnShowListener(new BottomSheetShowListener());
        owner.textSheet.show();
        View bottomSheetLinearLayout = owner.textSheetView.findViewById(R.id.bottomSheetText);
        FrameLayout.LayoutParams bottomSheetLinearLayoutParams =
                (FrameLayout.LayoutParams)bottomSheetLinearLayout.getLayoutParams();

        int previewHeight = owner.deviceInfo.getPreviewHeight(owner.appContext);
        // Integer division halves the height, so 900 gives 450; the params must be FrameLayout
        // params or the cast fails.
        bottomSheetLinearLayoutParams.height = (previewHeight / 2);
        owner.textSheetView.findViewById(R.id.bottomSheetText).setLayoutParams(bottomSheetLinearLayoutParams);

        // 3 is STATE_EXPANDED; with skipCollapsed set, dragging down hides the sheet instead of
        // stopping at the collapsed state.
        owner.textSheet.getBehavior().setState(3);
        owner.textSheet.getBehavior().setSkipCollapsed(true);
        owner.textSheet.setOnDismissListener(new DismissAlphaListener(owner));
    }
}
