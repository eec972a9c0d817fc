package helpers;

import android.content.Context;
import android.widget.EditText;

/**
 * Marks a text field as wrong: shows the message on the field and moves the focus to it.
 */
public class FieldError {
    /** Sets the string resId as the field's error and focuses the field. */
    public static void show(Context context, int resId, EditText field) {
        field.setError(context.getResources().getString(resId));
        field.requestFocus();
    }
}
