package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import config.ConfigStore;

/**
 * Clears the given edit text. The kind value only picks which fragment's static ConfigStore is
 * read.
 */
public final class ClearTextClickListener10 implements View.OnClickListener {
    public final int kind;
    public final AppCompatEditText editText;

    public ClearTextClickListener10(AppCompatEditText textView, int i10) {
        this.kind = i10;
        this.editText = textView;
    }

    @Override
    public final void onClick(View view) {
        // Every kind, including unknown values, ends in the same setText call.
        switch(this.kind) {
            case 0:
                TextView textView = this.editText;
                ConfigStore configStore = WatermarkEditFragment4.adHelper;
                textView.setText("");
                break;
            case 1:
                TextView textView2 = this.editText;
                ConfigStore configStore2 = WatermarkEditorFragment2.sharedListener;
                textView2.setText("");
                break;
            case 2:
                TextView textView3 = this.editText;
                ConfigStore configStore3 = WatermarkEditFragment7.sharedCallback;
                textView3.setText("");
                break;
            default:
                TextView textView4 = this.editText;
                ConfigStore configStore4 = WatermarkEditFragment5.sharedHelper;
                textView4.setText("");
                break;
        }
    }
}
