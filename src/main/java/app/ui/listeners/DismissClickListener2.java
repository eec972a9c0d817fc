/*
 * Click handler that dismisses its bottom sheet; both switch branches do the same thing, so kind
 * does not change the outcome.
 */
package app.ui.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener
{
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final int kind;

    /**
     * Any kind value is accepted, since every branch only calls dismiss.
     */
    public DismissClickListener2(com.google.android.material.bottomsheet.BottomSheetDialog dialog, int kind){
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v){
        switch (this.kind){
            case 0:
                BottomSheetDialog skipDialog = this.dialog;
                skipDialog.dismiss();
                break;
            default:
                BottomSheetDialog dialog1 = this.dialog;
                dialog1.dismiss();
                break;
        }
    }
}
