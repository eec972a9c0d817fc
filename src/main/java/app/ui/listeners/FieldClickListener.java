/*
 * Reacts to taps on small controls, with kind deciding what target is. Kinds 0 to 3 treat target
 * as an AppCompatEditText and empty it. Any other kind treats target as a row holder in a
 * WatermarkEditorFragment2.SubAdapter. In that case it moves the adapter's selection to the tapped
 * row, colours the row text as selected, and reports the row text and the adapter's sheetType to
 * the adapter's itemListener.
 */
package app.ui.listeners;

import androidx.core.content.ContextCompat;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.elveren.datetimestamp.R;

import listeners.ItemClickListener;
import app.camera.ui.EventUtils;

public final class FieldClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object because its class depends on kind; a mismatch throws ClassCastException in
     * onClick.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Kinds 0 to 3 behave the same way; they differ only in which field the caller passes
            // as target.
            case 0:
                AppCompatEditText noteEditText = (AppCompatEditText) this.target;
                noteEditText.setText("");
                return;
            case 1:
                AppCompatEditText pickerEditText = (AppCompatEditText) this.target;
                pickerEditText.setText("");
                return;
            case 2:
                AppCompatEditText sheetEditText = (AppCompatEditText) this.target;
                sheetEditText.setText("");
                return;
            case 3:
                AppCompatEditText nameEditText = (AppCompatEditText) this.target;
                nameEditText.setText("");
                return;
            default:
                WatermarkEditorFragment2.SubAdapter.ItemViewHolder itemViewHolder = (WatermarkEditorFragment2.SubAdapter.ItemViewHolder) this.target;
                int selectedIndex = itemViewHolder.adapter.selectedIndex;
                int position = itemViewHolder.getAdapterPosition();
                // Acts only when a different row is tapped. The old index goes to EventUtils
                // before selectedIndex is overwritten; swapping the two steps would pass the new
                // index instead.
                if (selectedIndex != position) {
                    EventUtils.refreshItem(itemViewHolder.adapter, itemViewHolder.adapter.selectedIndex);
                    itemViewHolder.adapter.selectedIndex = itemViewHolder.getAdapterPosition();
                    itemViewHolder.itemText.setTextColor(ContextCompat.getColor(itemViewHolder.adapter.context, R.color.selected));
                }
                ItemClickListener itemClickListener = itemViewHolder.adapter.itemListener;
                itemViewHolder.getAdapterPosition();
                // The listener is called on every tap, including a tap on the row that is already
                // selected, so reselecting a row still delivers its text.
                itemClickListener.onItemClick(itemViewHolder.itemText.getText().toString(), itemViewHolder.adapter.sheetType);
                return;
        }
    }

    public FieldClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
