/*
 * Click listener that empties one AppCompatEditText by setting its text to the empty string. Every
 * value of mode, listed or not, leads to the same call, so mode has no effect on the outcome.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;


public final class ClearTextClickListener5 implements View.OnClickListener {
    public final int mode;
    public final AppCompatEditText text;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AppCompatEditText cetRef = this.text;
                cetRef.setText("");
                return;
            case 1:
                AppCompatEditText cetRef2 = this.text;
                cetRef2.setText("");
                return;
            case 2:
                AppCompatEditText cetRef3 = this.text;
                cetRef3.setText("");
                return;
            default:
                AppCompatEditText cetRef4 = this.text;
                cetRef4.setText("");
                return;
        }
    }

    /**
     * Argument order is edit text first, then mode; the edit text is kept for the listener's
     * lifetime.
     */
    public ClearTextClickListener5(AppCompatEditText cet, int mode) {
        this.mode = mode;
        this.text = cet;
    }
}
