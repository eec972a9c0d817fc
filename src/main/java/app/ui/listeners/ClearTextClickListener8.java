package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import config.ConfigStore;

/**
 * Every action value clears the same edit text. The action only picks which class's configStore is
 * read, so the visible result is identical in all cases.
 */
public final class ClearTextClickListener8 implements View.OnClickListener {
    public final int action;
    public final AppCompatEditText textView;

    public ClearTextClickListener8(AppCompatEditText appCompatEditText, int action) {
        this.action = action;
        this.textView = appCompatEditText;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                TextView textView = this.textView;
                ConfigStore configStore = WatermarkEditorFragment.sharedPicker;
                textView.setText("");
                return;
            }
            case 1: {
                TextView textView = this.textView;
                ConfigStore configStore = WatermarkEditorFragment3.configStore;
                textView.setText("");
                return;
            }
            default: {
                TextView textView = this.textView;
                ConfigStore configStore = WatermarkEditFragment.configStore;
                textView.setText("");
                return;
            }
        }
    }
}
