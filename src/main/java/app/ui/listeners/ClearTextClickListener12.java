package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import config.ConfigStore;

/**
 * Empties the given field on click. The mode only chooses which fragment's static store is read;
 * both branches clear the text the same way.
 */
public final class ClearTextClickListener12 implements View.OnClickListener {

    public final AppCompatEditText field;
    public final int mode;

    public ClearTextClickListener12(AppCompatEditText field, int mode) {
        this.mode = mode;
        this.field = field;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                TextView field = this.field;
                ConfigStore store = WatermarkSheetFragment.sharedPrefs;
                field.setText("");
                break;
            default:
                TextView field1 = this.field;
                ConfigStore store1 = WatermarkEditFragment3.sharedHelper;
                field1.setText("");
                break;
        }
    }
}
