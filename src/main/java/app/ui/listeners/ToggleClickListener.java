/*
 * Click handler with actions set by kind: 0 and 1 each dismiss a bottom sheet, and any other kind
 * toggles the camera footer. The toggle reads the saved visible flag, flips it in preferences and
 * applies the same state to the footer panel and right icon of both bindings.
 */
package app.ui.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.utils.PreferenceUtility;

public final class ToggleClickListener implements View.OnClickListener
{
    /**
     * A BottomSheetDialog for kinds 0 and 1, a CameraActivity otherwise; the wrong type throws
     * ClassCastException.
     */
    public final Object target;
    public final int kind;
    public ToggleClickListener(int kind, Object data)
    {
        this.kind = kind;
        this.target = data;
    }

    @Override
    public final void onClick(View v)
    {
        switch (this.kind)
        {
            case 1:
                BottomSheetDialog dialog1 = (com.google.android.material.bottomsheet.BottomSheetDialog) this.target;
                dialog1.dismiss();
                break;
            // default is written before case 0, but Java still matches case 0 exactly, so kind 0
            // dismisses rather than toggling.
            default:
                CameraActivity cameraActivity = (CameraActivity) this.target;
                if (PreferenceUtility.isVisible(cameraActivity))
                {
                    PreferenceUtility.setVisible(cameraActivity, false);
                    // INVISIBLE keeps the panel's space, so the layout around it does not shift
                    // when it is hidden.
                    cameraActivity.overlayBinding.footerPanel.setVisibility(View.INVISIBLE);
                    cameraActivity.binding4.footerPanel.setVisibility(View.INVISIBLE);
                    cameraActivity.overlayBinding.rightIcon.setImageDrawable(ContextCompat.getDrawable(cameraActivity, R.drawable.ic_hide));
                    cameraActivity.binding4.rightIcon.setImageDrawable(ContextCompat.getDrawable(cameraActivity, R.drawable.ic_hide));
                }
                else
                {
                    PreferenceUtility.setVisible(cameraActivity, true);
                    // Both bindings are updated together so the two footers stay in step.
                    cameraActivity.overlayBinding.footerPanel.setVisibility(View.VISIBLE);
                    cameraActivity.binding4.footerPanel.setVisibility(View.VISIBLE);
                    cameraActivity.overlayBinding.rightIcon.setImageDrawable(ContextCompat.getDrawable(cameraActivity, R.drawable.ic_show));
                    cameraActivity.binding4.rightIcon.setImageDrawable(ContextCompat.getDrawable(cameraActivity, R.drawable.ic_show));
                }
                break;
            case 0:
                BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) this.target;
                dialog.dismiss();
                break;
        }
    }
}
