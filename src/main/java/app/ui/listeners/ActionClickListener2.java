package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import config.ConfigStore;

/**
 * The action picks both the behaviour and the required target type. 0 needs a
 * WatermarkSettingsFragment, 1 an AppCompatEditText, any other value a SearchFragment. A
 * mismatch throws ClassCastException.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener2(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ((WatermarkSettingsFragment) this.target).imagePickerLauncher.launch("image/*");
                return;
            }
            case 1: {
                AppCompatEditText appCompatEditText = (AppCompatEditText) this.target;
                String noValue = WatermarkEditFragment.noValue;
                // Clears to an empty string, not null.
                appCompatEditText.setText("");
                return;
            }
            default: {
                SearchFragment watermarkEditorFragment3 = (SearchFragment) this.target;
                ConfigStore configStore = SearchFragment.configStore;
                watermarkEditorFragment3.onBackPressedAction();
                return;
            }
        }
    }
}
