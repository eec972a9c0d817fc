/*
 * Handles clicks for several views, chosen by kind. Kinds 0 and 1 empty a text field held as
 * target; any other kind treats target as an item view holder and deletes that holder's entry. The
 * adapter's sheetType picks the list: subject, note, department, name or location, and any other
 * value does nothing. Each delete removes the entry, notifies the adapter, saves the fragment's
 * watermarkData through JsonHelper with code 8, then moves the selection to position plus one and
 * copies that entry into the fragment's edit field and saved field. Removal only runs while the
 * list holds more than one item.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import settings.AppSettings;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark9;

/**
 * Kinds 0 and 1 clear a text field. Otherwise deletes the clicked entry from the
 * list of the current sheet type, saves the watermark and selects the following entry.
 */
public final class DeleteItemClickListener implements View.OnClickListener {

    /**
     * 0 and 1 expect a text field target, other values a view holder target; the constructor gets
     * no check, so the pair must match.
     */
    public final int kind;
    /**
     * Stored as Object and cast in onClick according to kind; a target of the wrong type fails
     * there with ClassCastException.
     */
    public final Object target;

    public DeleteItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                TextView nameField = (AppCompatEditText) this.target;
                nameField.setText("");
                return;
            }
            case 1: {
                TextView notesField = (AppCompatEditText) this.target;
                notesField.setText("");
                return;
            }
            default: {
                // Through holder.adapter and adapter.fragment this reaches the lists, the
                // selection and the editing fragment that are updated below.
                WatermarkEditFragment6.ItemAdapter.ItemViewHolder holder = (WatermarkEditFragment6.ItemAdapter.ItemViewHolder) this.target;

                // sheetType is compared by equals on the literal, so it must not be null when this
                // runs.
                if (holder.adapter.sheetType.equals("subject")) {
                    Context appCtx = holder.adapter.context;
                    // Default entries cannot be deleted
                    if (!AppSettings.getDefaultSubjects(appCtx).contains(holder.adapter.subjectList.get(holder.getAdapterPosition()).getSubjectStr())) {
                        // Keeps at least one subject: with a single entry left the click changes
                        // nothing.
                        if (holder.adapter.subjectList.size() > 1) {
                            holder.adapter.subjectList.remove(holder.getAdapterPosition());


                            holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
                            Context jsonCtx = holder.adapter.context;
                            WaterMark9 wm = holder.adapter.fragment.watermarkData;
                            // The whole watermarkData of the fragment is saved, not just this
                            // list; every branch passes the same code 8.
                            JsonHelper.saveWatermark(jsonCtx, 8, wm);

                            // The new selection is the holder's position plus one, e.g. 2 gives 3;
                            // that index is then used to read the entry for the edit field and the
                            // saved value.
                            holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
                            holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);

                            // The edit field and savedSubject both receive the string of the newly
                            // selected entry.
                            holder.adapter.fragment.subjectEdit.setText(holder.adapter.subjectList.get(holder.adapter.selectedPosition).getSubjectStr());

                            holder.adapter.fragment.savedSubject = holder.adapter.subjectList.get(holder.adapter.selectedPosition).getSubjectStr();
                        }
                    }
                } else if (holder.adapter.sheetType.equals("note")) {
                    Context appCtx = holder.adapter.context;
                    // Notes are checked against getDefaultEntries, the list the department branch
                    // also uses; subjects use getDefaultSubjects.
                    if (!AppSettings.getDefaultEntries(appCtx).contains(holder.adapter.noteList.get(holder.getAdapterPosition()).getNoteStr())) {
                        if (holder.adapter.noteList.size() > 1) {
                            holder.adapter.noteList.remove(holder.getAdapterPosition());


                            holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
                            Context jsonCtx = holder.adapter.context;
                            WaterMark9 wm = holder.adapter.fragment.watermarkData;
                            JsonHelper.saveWatermark(jsonCtx, 8, wm);

                            holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
                            holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);

                            holder.adapter.fragment.noteEdit.setText(holder.adapter.noteList.get(holder.adapter.selectedPosition).getNoteStr());

                            holder.adapter.fragment.savedNote = holder.adapter.noteList.get(holder.adapter.selectedPosition).getNoteStr();
                        }
                    }
                } else if (holder.adapter.sheetType.equals("department")) {
                    Context appCtx = holder.adapter.context;
                    if (!AppSettings.getDefaultEntries(appCtx).contains(holder.adapter.departmentList.get(holder.getAdapterPosition()).getDepartmentStr())) {
                        if (holder.adapter.departmentList.size() > 1) {
                            holder.adapter.departmentList.remove(holder.getAdapterPosition());


                            holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
                            Context jsonCtx = holder.adapter.context;
                            WaterMark9 wm = holder.adapter.fragment.watermarkData;
                            JsonHelper.saveWatermark(jsonCtx, 8, wm);

                            holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
                            holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);

                            holder.adapter.fragment.nameEdit.setText(holder.adapter.departmentList.get(holder.adapter.selectedPosition).getDepartmentStr());

                            holder.adapter.fragment.savedDepartment = holder.adapter.departmentList.get(holder.adapter.selectedPosition).getDepartmentStr();
                        }
                    }
                } else if (holder.adapter.sheetType.equals("name")) {
                    if (holder.adapter.nameList.size() == 1) {
                        holder.adapter.nameList.get(0).getNameStr();
                    }
                    // Names and locations have no default-entry check: any entry can be removed
                    // while more than one remains.
                    if (holder.adapter.nameList.size() > 1) {
                        holder.adapter.nameList.remove(holder.getAdapterPosition());


                        holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
                        Context jsonCtx = holder.adapter.context;
                        WaterMark9 wm = holder.adapter.fragment.watermarkData;
                        JsonHelper.saveWatermark(jsonCtx, 8, wm);

                        holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
                        holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);

                        holder.adapter.fragment.nameEdit.setText(holder.adapter.nameList.get(holder.adapter.selectedPosition).getNameStr());

                        holder.adapter.fragment.savedName = holder.adapter.nameList.get(holder.adapter.selectedPosition).getNameStr();
                    }
                } else if (holder.adapter.sheetType.equals("location")) {
                    // With one location left nothing is removed, but its text is copied into the
                    // fragment's addressText.
                    if (holder.adapter.locationList.size() == 1) {
                        holder.adapter.fragment.addressText = holder.adapter.locationList.get(0).getLocationStr();
                    }
                    if (holder.adapter.locationList.size() > 1) {
                        holder.adapter.locationList.remove(holder.getAdapterPosition());


                        holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
                        Context jsonCtx = holder.adapter.context;
                        WaterMark9 wm = holder.adapter.fragment.watermarkData;
                        JsonHelper.saveWatermark(jsonCtx, 8, wm);

                        holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
                        holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);

                        holder.adapter.fragment.locationEdit.setText(holder.adapter.locationList.get(holder.adapter.selectedPosition).getLocationStr());

                        holder.adapter.fragment.savedLocation = holder.adapter.locationList.get(holder.adapter.selectedPosition).getLocationStr();
                    }
                }
                return;
            }
        }
    }
}
