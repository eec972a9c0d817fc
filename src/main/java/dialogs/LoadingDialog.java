package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.elveren.datetimestamp.R;

/**
 * The one "please wait" dialog of the app, shown while an ad loads or files are read; a new show
 * replaces the dialog that is up.
 */
public class LoadingDialog {
    private static Dialog dialog;

    public static void show(Context context, String message) {
        dismiss();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        ((TextView) dialog.findViewById(R.id.loading_message)).setText(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
