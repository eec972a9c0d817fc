/*
 * Empties a stored edit field when its view is clicked, with a kind code kept from construction.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;


public final class ClearEditListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatEditText input;

    public ClearEditListener(AppCompatEditText appCompatEditText, int i) {
        kind = i;
        input = appCompatEditText;
    }

    @Override
    public final void onClick(View view) {
        // The kind 0 branch and the default branch both set the text to an empty string, so every
        // kind value gives the same result.
        switch (kind) {
            case 0: {
                TextView textView = this.input;
                textView.setText("");
                return;
            }
            default: {
                TextView textView2 = this.input;
                textView2.setText("");
                return;
            }
        }
    }
}
