/*
 * Empties the held AppCompatEditText on each tap; mode 0 and every other mode both set the text to
 * the empty string.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;


public final class ClearTextListener2 implements View.OnClickListener {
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
        default: {
            TextView target = input;
            target.setText("");
            break;
        }
        }
    }

    /**
     * The input must be non-null by click time, since onClick calls setText on it directly.
     */
    public ClearTextListener2(AppCompatEditText input, int mode) {
        this.mode = mode;
        this.input = input;
    }
}
