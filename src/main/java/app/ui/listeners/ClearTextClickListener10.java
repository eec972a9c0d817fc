/*
 * Click listener that empties the given edit text. The kind passed at construction picks a switch
 * case, and every case, including the default, sets the text to an empty string.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import config.ConfigStore;

public final class ClearTextClickListener10 implements View.OnClickListener {
    /**
     * Any int is accepted; values other than 0, 1 and 2 fall to the default case.
     */
    public final int kind;
    public final AppCompatEditText editText;

    public ClearTextClickListener10(AppCompatEditText textView, int i10) {
        this.kind = i10;
        this.editText = textView;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                TextView textView = this.editText;
                textView.setText("");
                break;
            case 1:
                TextView textView2 = this.editText;
                textView2.setText("");
                break;
            case 2:
                TextView textView3 = this.editText;
                textView3.setText("");
                break;
            default:
                TextView textView4 = this.editText;
                textView4.setText("");
                break;
        }
    }
}
