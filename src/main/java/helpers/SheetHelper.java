package helpers;

import android.view.View;
import android.widget.FrameLayout;

import com.elveren.datetimestamp.models.ItemModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * The steps the template editors repeat for each sheet and each row: show a bottom sheet with its
 * content at a given state, and append a filled row to the row list, handing back the next one.
 */
public class SheetHelper {
    /** Shows the sheet with the given content and moves it to the given state (3 = expanded). */
    public static BottomSheetBehavior<FrameLayout> show(BottomSheetDialog dialog, View content,
                                                        boolean cancelable, int state) {
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.show();
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        behavior.setState(state);
        return behavior;
    }

    /** Adds the filled row to the list and returns a fresh row for the next one. */
    public static ItemModel addRow(ArrayList<ItemModel> rows, ItemModel row) {
        rows.add(row);
        return new ItemModel();
    }

    /** As addRow, with the next row already switched on or off and marked mandatory or not. */
    public static ItemModel addRow(ArrayList<ItemModel> rows, ItemModel row, boolean enabled,
                                   boolean mandatory) {
        ItemModel next = addRow(rows, row);
        next.setEnabled(enabled);
        next.setMandatory(mandatory);
        return next;
    }
}
