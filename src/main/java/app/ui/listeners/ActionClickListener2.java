package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;

/**
 * The action picks both the behaviour and the required target type. 0 needs a
 * WatermarkSettingsFragment, 1 an AppCompatEditText, any other value an editor fragment, whose
 * save-and-exit it runs (the close button of templates 3 and 4). A mismatch throws
 * ClassCastException.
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
                // Clears to an empty string, not null.
                appCompatEditText.setText("");
                return;
            }
            default: {
                BaseWatermarkFragment watermarkEditorFragment3 = (BaseWatermarkFragment) this.target;
                watermarkEditorFragment3.onBackPressedAction();
                return;
            }
        }
    }
}
