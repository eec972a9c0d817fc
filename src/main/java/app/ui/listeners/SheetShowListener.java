/*
 * Once a bottom sheet dialog is shown, clears the background of its design_bottom_sheet container.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.R;
import config.ConfigStore;

public final class SheetShowListener
    implements android.content.DialogInterface.OnShowListener
{
    public SheetShowListener()
    {
    }

    @Override
    public final void onShow(DialogInterface dialog)
    {
        ConfigStore configStore = WatermarkEditFragment4.adHelper;
        FrameLayout sheet = (FrameLayout)((BottomSheetDialog)dialog).findViewById(R.id.design_bottom_sheet);
        // The container is looked up by id and may be null, in which case nothing is changed.
        if (sheet != null)
            sheet.setBackground(null);
    }
}
