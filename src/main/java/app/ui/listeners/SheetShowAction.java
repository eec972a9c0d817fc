/*
 * Opens the text bottom sheet of a WatermarkEditFragment6. It sets the content view and a show
 * listener, then shows the sheet and sizes the bottomSheetText view to half the preview height.
 * Finally it expands the sheet with no collapsed stop and installs a DismissActionHandler with
 * code 2 for when it closes.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.DismissActionHandler;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;
import clicks.ClickHandler;

public final class SheetShowAction extends ClickHandler
{
    public final WatermarkEditFragment6 host;

    public SheetShowAction(WatermarkEditFragment6 host)
    {
        this.host = host;
    }

    @Override
    public final void handleClick(View view)
    {
        host.bottomSheet.setContentView(host.bottomTextSheetView);
        host.bottomSheet.setOnShowListener(new BottomSheetShowListener5());
        host.bottomSheet.show();
        FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams)host.bottomTextSheetView.findViewById(R.id.bottomSheetText).getLayoutParams();
        PreviewSizeUtils previewsizeutils = host.sizeHelper;
        Context context = host.context;
        previewsizeutils.getClass();
        // For example, a preview height of 1200 gives the text area a height of 600; integer
        // division drops an odd remainder.
        layoutparams.height = PreviewSizeUtils.getPreviewHeight(context) / 2;
        host.bottomTextSheetView.findViewById(R.id.bottomSheetText).setLayoutParams(layoutparams);
        host.bottomSheet.getBehavior().setState(3);
        host.bottomSheet.getBehavior().setSkipCollapsed(true);
        host.bottomSheet.setOnDismissListener(new DismissActionHandler(2, host));
    }
}
