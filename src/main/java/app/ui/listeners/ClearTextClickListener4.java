/*
 * Empties the given text field on click. Both branches of the kind switch call setText(""), so
 * kind does not change the result.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public final class ClearTextClickListener4 implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; any value, 0 or not, ends with the field cleared.
     */
    public final int kind;
    public final AppCompatEditText textField;

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                AppCompatEditText editText = this.textField;
                editText.setText("");
                return;
            default:
                editText = this.textField;
                editText.setText("");
        }
    }

    public ClearTextClickListener4(AppCompatEditText textField, int kind) {
        this.kind = kind;
        this.textField = textField;
    }
}
