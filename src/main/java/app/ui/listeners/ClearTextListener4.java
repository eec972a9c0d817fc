/*
 * Click listener that empties the given edit text.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public final class ClearTextListener4 implements View.OnClickListener {
    /**
     * Selects a branch in onClick. Any value is accepted.
     */
    public final int kind;

    public final AppCompatEditText editText;

    public ClearTextListener4(AppCompatEditText appCompatEditText, int i) {
        this.kind = i;
        this.editText = appCompatEditText;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 and every other kind do the same thing, setting the text to an empty string, so
        // kind does not change the result.
        switch (this.kind) {
            case 0:
                AppCompatEditText appCompatEditText = this.editText;
                appCompatEditText.setText("");
                return;
            default:
                AppCompatEditText appCompatEditText2 = this.editText;
                appCompatEditText2.setText("");
                return;
        }
    }
}
