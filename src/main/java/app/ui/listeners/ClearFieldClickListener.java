/*
 * Empties the held text field on click; both switch branches call setText with an empty string, so
 * the stored mode does not change the result.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public final class ClearFieldClickListener implements View.OnClickListener {
    public final AppCompatEditText editText;
    public final int mode;

    public ClearFieldClickListener(AppCompatEditText appCompatEditText, int i) {

        this.mode = i;
        this.editText = appCompatEditText;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0:
                AppCompatEditText appCompatEditText = this.editText;
                appCompatEditText.setText("");
                break;
            default:
                AppCompatEditText cleanableEditText = this.editText;
                cleanableEditText.setText("");
                break;
        }

    }
}
