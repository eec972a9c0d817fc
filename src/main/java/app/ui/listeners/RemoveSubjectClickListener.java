/*
 * Click handler on a subject row's remove control. Unless the subject is a preset or the last one
 * left, it removes the row's subject, refreshes the list and saves the watermark. It then moves
 * the selection to the index after the holder's position and shows that subject in the edit field
 * and as the current value.
 */
package app.ui.listeners;

import android.view.View;

import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.ui.activities.NotifyHelper;

import java.util.ArrayList;

public final class RemoveSubjectClickListener extends clicks.ClickHandler
{
    public final WatermarkEditFragment2.OptionAdapter.OptionViewHolder subjectAdapterHolder;
    public RemoveSubjectClickListener(WatermarkEditFragment2.OptionAdapter.OptionViewHolder holder){
        this.subjectAdapterHolder = holder;
    }

    @Override
    public final void handleClick(View view)
    {
        WatermarkEditFragment2.OptionAdapter adapter = this.subjectAdapterHolder.adapter;
        // getClass only forces a null check on the helper; the presets themselves come from
        // AppSettings.
        adapter.owner.settingsHelper.getClass();
        ArrayList<String> presets = settings.AppSettings.getDefaultSubjects(adapter.context);
        // Preset subjects and the last remaining subject cannot be removed
        if (!presets.contains(this.subjectAdapterHolder.adapter.subjects.get(this.subjectAdapterHolder.getAdapterPosition()).getSubjectStr()) && this.subjectAdapterHolder.adapter.subjects.size()>1) {
            this.subjectAdapterHolder.adapter.subjects.remove(this.subjectAdapterHolder.getAdapterPosition());
            this.subjectAdapterHolder.adapter.notifyDataSetChanged();
            WatermarkEditFragment2.OptionAdapter adapter1 = this.subjectAdapterHolder.adapter;
            adapter1.owner.jsonHelper.getClass();
            // Saves the owner's watermark data right after the removal, under index 0.
            JsonHelper.saveWatermark(adapter1.context, 0, adapter1.owner.watermarkData);
            // Later lines index subjects with selectedIndex, so it must fall within the list as it
            // stands after the removal.
            this.subjectAdapterHolder.adapter.selectedIndex = this.subjectAdapterHolder.getAdapterPosition() + 1;
            WatermarkEditFragment2.OptionAdapter adapter2 = this.subjectAdapterHolder.adapter;
            // Redraws the row at the new selectedIndex before the edit field and subjectValue are
            // set from that same index.
            NotifyHelper.notifyHolderItem(adapter2, adapter2.selectedIndex);
            WatermarkEditFragment2.OptionAdapter adapter3 = this.subjectAdapterHolder.adapter;
            adapter3.owner.subjectEditText.setText(adapter3.subjects.get(adapter3.selectedIndex).getSubjectStr());
            WatermarkEditFragment2.OptionAdapter adapter4 = this.subjectAdapterHolder.adapter;
            adapter4.owner.subjectValue = adapter4.subjects.get(adapter4.selectedIndex).getSubjectStr();
        }
    }
}
