/*
 * Handles two unrelated clicks: a back action on a WatermarkEditFragment4, and removal of a
 * subject row from a WatermarkSheetFragment option list. Removal edits the adapter's subjectItems
 * in place, notifies the RecyclerView and saves the fragment's watermark data through JsonHelper.
 * It then moves the selection to the row after the removed position and copies that row's text
 * into the subject field and subjectValue.
 */
package app.ui.listeners;

import android.view.View;

import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import settings.AppSettings;

import java.util.List;

/**
 * Click listener where kind 0 targets an WatermarkEditFragment4 and every other kind targets a
 * WatermarkSheetFragment option row.
 */
public final class ItemClickListener
    implements android.view.View.OnClickListener
{
    public final Object target;
    public final int kind;

    public ItemClickListener(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v)
    {
        switch (kind)
        {
        case 0:
            WatermarkEditFragment4 expertnameeditorfragment = (WatermarkEditFragment4)target;
            // Kind 0 only forwards to the fragment's own back handling.
            expertnameeditorfragment.onBackPressedAction();
            break;

        default:
            WatermarkSheetFragment.OptionListAdapter.OptionViewHolder optionviewholder2 = (WatermarkSheetFragment.OptionListAdapter.OptionViewHolder)target;
            WatermarkSheetFragment watermarksheetfragment = optionviewholder2.adapter.fragment;
            watermarksheetfragment.preferenceHelper.getClass();
            // The default subjects for the adapter's context form the protected set checked below.
            List list = AppSettings.getDefaultSubjects(optionviewholder2.adapter.context);
            // default subjects cannot be removed, and at least one subject always remains
            if (!list.contains(optionviewholder2.adapter.subjectItems.get(optionviewholder2.getAdapterPosition()).getSubjectStr()) && optionviewholder2.adapter.subjectItems.size() > 1)
            {
                optionviewholder2.adapter.subjectItems.remove(optionviewholder2.getAdapterPosition());
                optionviewholder2.adapter.notifyItemRemoved(optionviewholder2.getAdapterPosition());
                WatermarkSheetFragment watermarksheetfragment2 = optionviewholder2.adapter.fragment;
                watermarksheetfragment2.jsonHelper.getClass();
                // JsonHelper.saveWatermark persists the fragment's watermarkData with the
                // adapter's context under the number 4.
                JsonHelper.saveWatermark(optionviewholder2.adapter.context, 4, watermarksheetfragment2.watermarkData);
                optionviewholder2.adapter.selectedPosition = optionviewholder2.getAdapterPosition() + 1;
                optionviewholder2.adapter.notifyItemChanged(optionviewholder2.adapter.selectedPosition);
                // The subject field and subjectValue both take the string of the newly selected
                // row, which keeps the visible editor and the stored value in step.
                optionviewholder2.adapter.fragment.subjectEditText.setText(optionviewholder2.adapter.subjectItems.get(optionviewholder2.adapter.selectedPosition).getSubjectStr());
                optionviewholder2.adapter.fragment.subjectValue = optionviewholder2.adapter.subjectItems.get(optionviewholder2.adapter.selectedPosition).getSubjectStr();
            }
            break;
        }
    }
}
