/*
 * Click listener that sets its field's text to the empty string.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;


/**
 * Empties the given field on click; both modes clear the text the same way.
 */
public final class ClearTextClickListener12 implements View.OnClickListener {

    public final AppCompatEditText field;
    public final int mode;

    /**
     * The field must be non-null, because every click dereferences it without a check.
     */
    public ClearTextClickListener12(AppCompatEditText field, int mode) {
        this.mode = mode;
        this.field = field;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                TextView field = this.field;
                field.setText("");
                break;
            default:
                TextView field1 = this.field;
                field1.setText("");
                break;
        }
    }
}
