/*
 * Click listener that empties the given AppCompatEditText when clicked. It keeps a kind value and
 * switches on it, but cases 0 and 1 and the default branch all set the same empty text.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import config.ConfigStore;

public final class ClearTextClickListener11 implements View.OnClickListener {
    public final AppCompatEditText input;
    public final int kind;

    public ClearTextClickListener11(AppCompatEditText input, int kind) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        AppCompatEditText appCompatEditText = this.input;
        // Any kind, including negative or unlisted values, reaches a branch that empties the
        // field.
        switch (i) {
            case 0: {
                appCompatEditText.setText("");
                return;
            }
            case 1: {
                appCompatEditText.setText("");
                return;
            }
            default: {
                appCompatEditText.setText("");
                return;
            }
        }
    }
}
