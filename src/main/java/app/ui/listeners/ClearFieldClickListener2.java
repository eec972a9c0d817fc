/*
 * Clears an AppCompatEditText when tapped. Every mode value, including 0 and 1, leaves the field
 * holding the empty string, so mode does not change the result.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;


public final class ClearFieldClickListener2 implements View.OnClickListener {
    public final int mode;
    public final AppCompatEditText input;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                TextView target = input;
                target.setText("");
                break;
            }
            case 1: {
                TextView target = input;
                target.setText("");
                break;
            }
            default: {
                TextView target = input;
                target.setText("");
                break;
            }
        }
    }

    /**
     * Keeps a reference to the given field. The field is read only at click time, so whatever text
     * it holds then is what gets cleared.
     */
    public ClearFieldClickListener2(AppCompatEditText input, int mode) {
        this.mode = mode;
        this.input = input;
    }
}
