package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import config.ConfigStore;

/**
 * The field is emptied for any kind. Kind 0 reads WatermarkEditorFragment.sharedPicker first, and
 * any other value reads WatermarkEditFragment2.dialogHelper.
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
        switch (i) {
            case 0: {
                ConfigStore configStore = WatermarkEditorFragment.sharedPicker;
                appCompatEditText.setText("");
                return;
            }
            default: {
                ConfigStore configStore2 = WatermarkEditFragment2.dialogHelper;
                appCompatEditText.setText("");
                return;
            }
        }
    }
}
