/*
 * Click listener that empties a given AppCompatEditText. It stores a kind and switches on it, and
 * kind 0 and every other value run the same code.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;


/**
 * The field is emptied for any kind.
 */
public final class ClearFieldClickListener3 implements View.OnClickListener {
    public final AppCompatEditText input;
    public final int kind;

    public ClearFieldClickListener3(AppCompatEditText input, int kind) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        AppCompatEditText appCompatEditText = this.input;
        // Both branches match, so callers can pass any int for kind without changing the result.
        switch (i) {
            case 0: {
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
