package validation;

import android.widget.EditText;

/**
 * The check the save buttons of the location, area and text sheets make before they store a typed
 * value.
 */
public class InputValidator {
    /** True when the field holds no text but blanks. */
    public static boolean isEmpty(EditText editText) {
        return editText.getText() == null || editText.getText().toString().trim().isEmpty();
    }
}
