/*
 * Click listener holding one edit text and an action code. A click replaces the field's text with
 * an empty string, and the action code only picks which switch branch does that.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;


/**
 * Every action value clears the same edit text.
 */
public final class ClearTextClickListener8 implements View.OnClickListener {
    public final int action;
    public final AppCompatEditText textView;

    /**
     * Arguments come edit text first and action second, the reverse of the field order.
     */
    public ClearTextClickListener8(AppCompatEditText appCompatEditText, int action) {
        this.action = action;
        this.textView = appCompatEditText;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                TextView textView = this.textView;
                textView.setText("");
                return;
            }
            case 1: {
                TextView textView = this.textView;
                textView.setText("");
                return;
            }
            default: {
                TextView textView = this.textView;
                textView.setText("");
                return;
            }
        }
    }
}
