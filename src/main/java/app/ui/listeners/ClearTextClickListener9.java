/*
 * A click listener whose action code picks what happens to the stored object. Codes 0, 1 and 2
 * clear the text of the stored edit field. Any other code treats the stored object as a bottom
 * sheet dialog and dismisses it.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;


public final class ClearTextClickListener9 implements View.OnClickListener {
    /**
     * Typed as KeyEvent.Callback so the one field can hold either an edit text or a dialog. The
     * object passed in must match the action code, or the cast in onClick throws
     * ClassCastException.
     */
    public final KeyEvent.Callback view;
    public final int action;

    public ClearTextClickListener9(KeyEvent.Callback view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                    TextView editText = (AppCompatEditText) this.view;
                    editText.setText("");

                    break;
                }

            case 1: {
                    TextView editText = (AppCompatEditText) this.view;
                    editText.setText("");

                    break;
                }

            case 2: {
                    TextView editText = (AppCompatEditText) this.view;
                    editText.setText("");

                    break;
                }
            default:
                BottomSheetDialog dialog = (BottomSheetDialog) this.view;

                dialog.dismiss();
                break;
        }
    }
}
