package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import config.ConfigStore;

/**
 * Empties an edit field on click. Kind 0 pairs with WatermarkEditFragment3 and any other value
 * with WatermarkEditFragment6; both branches clear the text identically.
 */
public final class ClearEditListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatEditText input;

    public ClearEditListener(AppCompatEditText appCompatEditText, int i) {
        kind = i;
        input = appCompatEditText;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                TextView textView = this.input;
                ConfigStore configStore = WatermarkEditFragment3.sharedHelper;
                textView.setText("");
                return;
            }
            default: {
                TextView textView2 = this.input;
                ConfigStore configStore2 = WatermarkEditFragment6.sharedCallback;
                textView2.setText("");
                return;
            }
        }
    }
}
