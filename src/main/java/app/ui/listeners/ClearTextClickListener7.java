/*
 * Empties the held text field on click.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;


/**
 * Simple click listener to clear an EditText.
 */
public final class ClearTextClickListener7 implements View.OnClickListener {

    /**
     * Switch selector in onClick; 0 and every other value both lead to the same setText call, so
     * the result does not depend on it.
     */
    public final int kind;
    public final AppCompatEditText textField;

    public ClearTextClickListener7(AppCompatEditText textField, int kind) {
        this.kind = kind;
        this.textField = textField;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                TextView azimuthField = this.textField;
                azimuthField.setText("");
                return;
            }
            default: {
                TextView inputField = this.textField;
                inputField.setText("");
                return;
            }
        }
    }
}
