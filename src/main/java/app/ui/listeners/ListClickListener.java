/*
 * Dispatches clicks for four targets chosen by kind. Kind 1 handles option rows in a
 * WatermarkEditFragment4 list, kind 2 option rows in a WatermarkSheetFragment list, and kind 0 a
 * back action on WatermarkEditorFragment. Any other kind opens an image picker from
 * WatermarkEditFragment5. Both row cases move the selection to the clicked row, then pass the row
 * text and the adapter's optionType to the adapter's listener.
 */
package app.ui.listeners;

import androidx.core.content.ContextCompat;
import android.view.View;

import com.elveren.datetimestamp.R;

public final class ListClickListener
    implements android.view.View.OnClickListener
{
    public final Object target;

    @Override
    public final void onClick(View v)
    {
        switch (kind)
        {
        case 1:
            WatermarkEditFragment4.OptionAdapter.OptionViewHolder optionviewholder = (WatermarkEditFragment4.OptionAdapter.OptionViewHolder)target;
            // When the row is not already selected, the old row is notified so it redraws
            // unselected, the index moves here, and this row's text is tinted with the selected
            // color directly because no change is notified for it.
            if (optionviewholder.adapter.selectedPosition != optionviewholder.getAdapterPosition())
            {
                optionviewholder.adapter.notifyItemChanged(optionviewholder.adapter.selectedPosition);
                optionviewholder.adapter.selectedPosition = optionviewholder.getAdapterPosition();
                optionviewholder.optionText.setTextColor(ContextCompat.getColor(optionviewholder.adapter.context, R.color.selected));
            }
            optionviewholder.getAdapterPosition();
            // The listener is called even when the row was already selected, so tapping it again
            // still reports the choice.
            optionviewholder.adapter.selectionListener.onItemClick(optionviewholder.optionText.getText().toString(), optionviewholder.adapter.optionType);
            return;

        case 2:
            WatermarkSheetFragment.OptionListAdapter.OptionViewHolder optionviewholder1 = (WatermarkSheetFragment.OptionListAdapter.OptionViewHolder)target;
            if (optionviewholder1.adapter.selectedPosition != optionviewholder1.getAdapterPosition())
            {
                optionviewholder1.adapter.notifyItemChanged(optionviewholder1.adapter.selectedPosition);
                optionviewholder1.adapter.selectedPosition = optionviewholder1.getAdapterPosition();
                optionviewholder1.textView.setTextColor(ContextCompat.getColor(optionviewholder1.adapter.context, R.color.selected));
            }
            optionviewholder1.getAdapterPosition();
            optionviewholder1.adapter.itemClickListener.onItemClick(optionviewholder1.textView.getText().toString(), optionviewholder1.adapter.optionType);
            return;

        case 0:
            WatermarkEditorFragment watermarkeditorfragment = (WatermarkEditorFragment)target;
            watermarkeditorfragment.onBackPressedAction();
            break;

        default:
            ((WatermarkEditFragment5)target).locationLauncher.launch("image/*");
            break;
        }
    }

    public ListClickListener(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
}
