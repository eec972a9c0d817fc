/*
 * Routes a button click to one action chosen by kind when the listener is built. The actions are
 * running the crop of a CropDialogFragment in a background CropTask, clearing an EditText,
 * dismissing a bottom sheet, deleting a custom entry from a WatermarkEditorFragment2 list,
 * launching the photo picker of a WatermarkEditFragment6, or dismissing an AlertDialog. target is
 * cast to the type its kind expects, so the two must be paired when the listener is created.
 */
package app.crop;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.camera.ui.EventUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.listeners.WatermarkEditFragment6;
import app.ui.listeners.WatermarkEditorFragment2;

/** Shared click listener; {@code kind} selects which action runs for {@code target}. */
public final class CropDialogButtonClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values 0 to 4 have their own case and every other value
     * dismisses an AlertDialog.
     */
    public final int kind;
    /**
     * Object the chosen action works on; a target whose type does not match the cast for its kind
     * makes onClick throw ClassCastException.
     */
    public final Object target;

    public CropDialogButtonClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CropDialogFragment fragment = (CropDialogFragment) this.target;
                // CropTask is an inner class, so it is created through the fragment instance; it
                // crops off the UI thread and hands the result to the fragment's callback.
                fragment.new CropTask().execute(new Void[0]);
                return;
            case 1:
                ((EditText) this.target).setText("");
                return;
            case 2:
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.target;
                sheetDialog.dismiss();
                return;
            case 3:
                // Removes the clicked custom entry unless it is a saved one, then selects the following one
                WatermarkEditorFragment2.SubAdapter.ItemViewHolder holder = (WatermarkEditorFragment2.SubAdapter.ItemViewHolder) this.target;
                WatermarkEditorFragment2.SubAdapter sheetAdapter = holder.adapter;
                // Deletion is refused when the entry's text is one of the default entries from
                // appSettings or when it is the only one left, so this path never empties the
                // list.
                if (!sheetAdapter.fragment.appSettings.getDefaultEntries(sheetAdapter.context).contains(holder.adapter.custom2Items.get(holder.getAdapterPosition()).getCustomStr()) && holder.adapter.custom2Items.size() > 1) {
                    holder.adapter.custom2Items.remove(holder.getAdapterPosition());
                    holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
                    // Persists the changed watermark with type 3 before the selection moves, so
                    // the deletion is stored even if the sheet closes next.
                    holder.adapter.fragment.jsonHelper.saveWatermark(holder.adapter.context, 3, holder.adapter.fragment.watermark);
                    holder.adapter.selectedIndex = holder.getAdapterPosition() + 1;
                    EventUtils.refreshItem(holder.adapter, holder.adapter.selectedIndex);
                    holder.adapter.fragment.noteEditText.setText(holder.adapter.custom2Items.get(holder.adapter.selectedIndex).getCustomStr());
                    WatermarkEditorFragment2.SubAdapter current = holder.adapter;
                    current.fragment.custom2Value = current.custom2Items.get(current.selectedIndex).getCustomStr();
                    return;
                }
                return;
            // The MIME filter limits the picker to images.
            case 4:
                ((WatermarkEditFragment6) this.target).photoPickerLauncher.launch("image/*");
                return;
            default:
                AlertDialog alertDialog = (AlertDialog) this.target;
                alertDialog.dismiss();
                return;
        }
    }
}
