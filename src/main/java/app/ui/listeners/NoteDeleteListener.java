/*
 * Deletes a note row from the option list of WatermarkEditFragment2 when its delete control is
 * clicked. A note is removed only if it is not a default entry and more than one note is listed.
 * The watermark is then saved, the entry at the next index is selected, and its text is copied
 * into the note field and the fragment's noteValue.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import clicks.ClickHandler;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.ui.activities.NotifyHelper;
import settings.AppSettings;

import java.util.ArrayList;

public final class NoteDeleteListener extends ClickHandler {
    public final WatermarkEditFragment2.OptionAdapter.OptionViewHolder holder;

    public NoteDeleteListener(WatermarkEditFragment2.OptionAdapter.OptionViewHolder optionViewHolder) {
        this.holder = optionViewHolder;
    }

    @Override
    public final void handleClick(View view) {
        AppSettings appSettings = this.holder.adapter.fragment.settingsHelper;
        Context adapterContext = this.holder.adapter.context;
        appSettings.getClass();
        ArrayList defaultNotes = AppSettings.getDefaultEntries(adapterContext);
        // notes from the default list are never removed
        if (!defaultNotes.contains(this.holder.adapter.noteItems.get(this.holder.getAdapterPosition()).getNoteStr()) && this.holder.adapter.noteItems.size() > 1) {
            this.holder.adapter.noteItems.remove(this.holder.getAdapterPosition());
            this.holder.adapter.notifyItemRemoved(this.holder.getAdapterPosition());
            JsonHelper jsonHelper = this.holder.adapter.fragment.jsonHelper;
            Context context = this.holder.adapter.context;
            WaterMark1 waterMarkData = this.holder.adapter.fragment.watermarkData;
            jsonHelper.getClass();
            // The watermark data is saved right after the removal, before the selection moves.
            JsonHelper.saveWatermark(context, 0, waterMarkData);
            // The new selection is the index after the clicked holder's position. That entry's
            // note text is then shown in the field and stored.
            this.holder.adapter.selectedIndex = this.holder.getAdapterPosition() + 1;
            NotifyHelper.notifyHolderItem(this.holder.adapter, this.holder.adapter.selectedIndex);
            this.holder.adapter.fragment.noteEditText.setText(this.holder.adapter.noteItems.get(this.holder.adapter.selectedIndex).getNoteStr());
            this.holder.adapter.fragment.noteValue = this.holder.adapter.noteItems.get(this.holder.adapter.selectedIndex).getNoteStr();
        }
    }
}
