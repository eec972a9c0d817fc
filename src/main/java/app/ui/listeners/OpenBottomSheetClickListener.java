/*
 * Opens the owner's text bottom sheet. It sets the content view and a BottomSheetShowListener3
 * with argument 1, then shows the sheet. After showing, it sizes bottomSheetText to half the
 * stored preview height, expands the sheet with no collapsed stop, and sets a SheetDismissListener
 * with mode 0.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.elveren.datetimestamp.R;
import clicks.ClickHandler;

public final class OpenBottomSheetClickListener extends ClickHandler
{
    public final WatermarkEditorFragment2 owner;

    public OpenBottomSheetClickListener(WatermarkEditorFragment2 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void handleClick(View v)
    {
        //prepare bottomsheet1
        owner.bottomSheetDialog.setContentView(owner.bottomSheetView);
        owner.bottomSheetDialog.setOnShowListener(new BottomSheetShowListener3(1));
        owner.bottomSheetDialog.show();

        View bottomSheetLinearLayout = owner.bottomSheetView.findViewById(R.id.bottomSheetText);
        FrameLayout.LayoutParams bottomSheetLinearLayoutParams =
                (FrameLayout.LayoutParams)bottomSheetLinearLayout.getLayoutParams();


        int previewHeight = owner.objPreferenceUtils.getPreviewHeight(owner.context);
        // Integer division: a preview height of 1281 gives 640. The layout params must be
        // FrameLayout params or the cast above fails.
        bottomSheetLinearLayoutParams.height = (previewHeight / 2);
        owner.bottomSheetView.findViewById(R.id.bottomSheetText).setLayoutParams(bottomSheetLinearLayoutParams);

        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully.
        owner.bottomSheetDialog.getBehavior().setState(3);
        owner.bottomSheetDialog.getBehavior().setSkipCollapsed(true);
        owner.bottomSheetDialog.setOnDismissListener(new SheetDismissListener(owner,0));
    }
}
