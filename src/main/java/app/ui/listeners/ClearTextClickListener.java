/*
 * Empties the held text field when clicked. The switch has cases for modes 0 to 3 plus a default,
 * and every branch sets an empty string. Any int mode, including negatives or values above 3,
 * gives the same result.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public final class ClearTextClickListener implements View.OnClickListener {
    public final AppCompatEditText editText;
    public final int mode;

    /**
     * The field is kept for the listener's whole life, so each instance clears exactly one field.
     */
    public ClearTextClickListener(AppCompatEditText appCompatEditText, int i) {

        this.mode = i;
        this.editText = appCompatEditText;
    }

    @Override
    public final void onClick(View view) {

        switch (this.mode) {
            case 0:
                AppCompatEditText appCompatEditText = this.editText;
                appCompatEditText.setText("");
                break;
            case 1:
                AppCompatEditText appCompatEditText2 = this.editText;
                appCompatEditText2.setText("");
                break;
            case 2:
                AppCompatEditText appCompatEditText3 = this.editText;
                appCompatEditText3.setText("");
                break;
            case 3:
                AppCompatEditText cleanableEditText = this.editText;
                cleanableEditText.setText("");
                break;
            default:
                AppCompatEditText cleanableEditText2 = this.editText;
                cleanableEditText2.setText("");
                break;
        }

    }
}
