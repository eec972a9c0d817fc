/*
 * Clears an edit text on click. The kind passed in picks a switch branch, but every branch sets
 * the text to an empty string, so any kind gives the same result.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public final class ClearTextListener3 implements View.OnClickListener {

    public final AppCompatEditText editText;
    public final int kind;

    public ClearTextListener3(AppCompatEditText editText, int kind) {
        this.kind = kind;
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                this.editText.setText("");
                break;
            default:
                this.editText.setText("");
                break;
        }
    }
}
