/*
 * Blanks a captured edit field on click, selecting a branch by the kind code given to the
 * constructor.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;


public final class ClearTextListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatEditText input;

    public ClearTextListener(AppCompatEditText appCompatEditText, int i) {
        kind = i;
        input = appCompatEditText;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0, kind 1 and every other value each call setText with an empty string, so the
        // outcome never depends on kind; the clicked view argument is not read.
        switch (kind) {
            case 0: {
                TextView textView = this.input;
                textView.setText("");
                return;
            }
            case 1: {
                TextView textView2 = this.input;
                textView2.setText("");
                return;
            }
            default: {
                TextView textView3 = this.input;
                textView3.setText("");
                return;
            }
        }
    }
}
