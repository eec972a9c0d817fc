/*
 * Handles clicks for the crop dialog and the watermark editors: kind, fixed at construction, picks
 * the action, and target holds the object it acts on. Kind 0 rotates the crop view. Kind 1 deletes
 * an entry from one of several lists in a WatermarkEditFragment sheet, chosen by the adapter's
 * sheetType. Kind 2 selects a row in a WatermarkEditorFragment2 list and reports it to the
 * adapter's itemListener, and every other kind clears an AppCompatEditText. Each delete path edits
 * the adapter's list, saves the fragment's waterMark through jsonHelper, then moves the selection
 * and copies the newly selected text into the matching edit field and the fragment's value field.
 */
package app.crop;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import app.camera.ui.EventUtils;

import com.elveren.datetimestamp.R;


import app.ui.listeners.WatermarkEditFragment;
import app.ui.listeners.WatermarkEditorFragment2;

/** Shared click listener; {@code kind} selects which action runs for {@code target}. */
public final class CropDialogClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0, 1 and 2 have their own cases and any other value takes the
     * clearing branch.
     */
    public final int kind;
    /**
     * Cast in onClick to the type its kind expects: a CropDialogFragment, a sheet item holder, a
     * sub item holder or an AppCompatEditText; a mismatched pair throws ClassCastException.
     */
    public final Object target;

    public CropDialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        boolean singleEntry;
        boolean singleItem;
        switch (this.kind) {
            // Rotates the crop view of the fragment, which the fragment looks up in onCreateView
            // before it attaches this listener.
            case 0:
                ((CropDialogFragment) this.target).cropView.rotate();
                return;
            case 1:
                // Removes the clicked entry from the sheet list and selects the following one
                WatermarkEditFragment.SheetAdapter.ItemViewHolder holder = (WatermarkEditFragment.SheetAdapter.ItemViewHolder) this.target;
                // sheetType names the list the sheet shows; a value matching none of the seven
                // names reaches the final else and nothing happens.
                if (holder.adapter.sheetType.equals("subject")) {
                    WatermarkEditFragment.SheetAdapter sheetAdapter = holder.adapter;
                    // Subject entries listed by prefsHelper.getDefaultSubjects cannot be deleted,
                    // and neither can the last remaining subject.
                    if (!sheetAdapter.fragment.prefsHelper.getDefaultSubjects(sheetAdapter.context).contains(holder.adapter.subjectItems.get(holder.getAdapterPosition()).getSubjectStr()) && holder.adapter.subjectItems.size() > 1) {
                        holder.adapter.subjectItems.remove(holder.getAdapterPosition());
                        // The whole list is redrawn here, while the location and area paths below
                        // notify only the removed row.
                        holder.adapter.notifyDataSetChanged();
                        // Saving with type 1 writes the edited watermark so the deletion is kept;
                        // every sheetType branch saves the same way.
                        holder.adapter.fragment.jsonHelper.saveWatermark(holder.adapter.context, 1, holder.adapter.fragment.waterMark);
                        // Selection moves to the holder's position plus one, so for a list A, B, C
                        // with the holder reporting position 0, removing A leaves B, C and index 1
                        // selects C; that text is then copied into both subjectEdit and
                        // subjectValue so the field and the stored value agree.
                        holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(holder.adapter, holder.adapter.selectedPosition);
                        holder.adapter.fragment.subjectEdit.setText(holder.adapter.subjectItems.get(holder.adapter.selectedPosition).getSubjectStr());
                        WatermarkEditFragment.SheetAdapter current = holder.adapter;
                        current.fragment.subjectValue = current.subjectItems.get(current.selectedPosition).getSubjectStr();
                        return;
                    }
                    return;
                } else if (holder.adapter.sheetType.equals("contractor")) {
                    singleItem = holder.adapter.contractorItems.size() == 1;
                    if (singleItem) {
                        holder.adapter.contractorItems.get(0).getContactorStr();
                    }
                    // Contractor, supervisor and worker entries have no default list: any entry
                    // may be deleted as long as more than one remains.
                    if (holder.adapter.contractorItems.size() > 1) {
                        holder.adapter.contractorItems.remove(holder.getAdapterPosition());
                        holder.adapter.notifyDataSetChanged();
                        holder.adapter.fragment.jsonHelper.saveWatermark(holder.adapter.context, 1, holder.adapter.fragment.waterMark);
                        holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(holder.adapter, holder.adapter.selectedPosition);
                        holder.adapter.fragment.contractorEdit.setText(holder.adapter.contractorItems.get(holder.adapter.selectedPosition).getContactorStr());
                        WatermarkEditFragment.SheetAdapter current = holder.adapter;
                        current.fragment.contractorName = current.contractorItems.get(current.selectedPosition).getContactorStr();
                        return;
                    }
                    return;
                } else if (holder.adapter.sheetType.equals("supervisor")) {
                    singleItem = holder.adapter.supervisorItems.size() == 1;
                    if (singleItem) {
                        holder.adapter.supervisorItems.get(0).getSupervisorStr();
                    }
                    if (holder.adapter.supervisorItems.size() > 1) {
                        holder.adapter.supervisorItems.remove(holder.getAdapterPosition());
                        holder.adapter.notifyDataSetChanged();
                        holder.adapter.fragment.jsonHelper.saveWatermark(holder.adapter.context, 1, holder.adapter.fragment.waterMark);
                        holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(holder.adapter, holder.adapter.selectedPosition);
                        holder.adapter.fragment.supervisorEdit.setText(holder.adapter.supervisorItems.get(holder.adapter.selectedPosition).getSupervisorStr());
                        WatermarkEditFragment.SheetAdapter current = holder.adapter;
                        current.fragment.supervisorValue = current.supervisorItems.get(current.selectedPosition).getSupervisorStr();
                        return;
                    }
                    return;
                } else if (holder.adapter.sheetType.equals("worker")) {
                    singleItem = holder.adapter.workerItems.size() == 1;
                    if (singleItem) {
                        holder.adapter.workerItems.get(0).getWorkerStr();
                    }
                    if (holder.adapter.workerItems.size() > 1) {
                        holder.adapter.workerItems.remove(holder.getAdapterPosition());
                        holder.adapter.notifyDataSetChanged();
                        holder.adapter.fragment.jsonHelper.saveWatermark(holder.adapter.context, 1, holder.adapter.fragment.waterMark);
                        holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(holder.adapter, holder.adapter.selectedPosition);
                        holder.adapter.fragment.workerEdit.setText(holder.adapter.workerItems.get(holder.adapter.selectedPosition).getWorkerStr());
                        WatermarkEditFragment.SheetAdapter current = holder.adapter;
                        current.fragment.workerValue = current.workerItems.get(current.selectedPosition).getWorkerStr();
                        return;
                    }
                    return;
                } else if (holder.adapter.sheetType.equals("note")) {
                    // Note entries are checked against prefsHelper.getDefaultEntries rather than
                    // the subject defaults; a default note or the only note stays.
                    if (!holder.adapter.fragment.prefsHelper.getDefaultEntries(holder.adapter.context).contains(holder.adapter.noteItems.get(holder.getAdapterPosition()).getNoteStr()) && holder.adapter.noteItems.size() > 1) {
                        holder.adapter.noteItems.remove(holder.getAdapterPosition());
                        holder.adapter.notifyDataSetChanged();
                        holder.adapter.fragment.jsonHelper.saveWatermark(holder.adapter.context, 1, holder.adapter.fragment.waterMark);
                        holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(holder.adapter, holder.adapter.selectedPosition);
                        holder.adapter.fragment.noteEdit.setText(holder.adapter.noteItems.get(holder.adapter.selectedPosition).getNoteStr());
                        WatermarkEditFragment.SheetAdapter current = holder.adapter;
                        current.fragment.noteValue = current.noteItems.get(current.selectedPosition).getNoteStr();
                        return;
                    }
                    return;
                } else if (holder.adapter.sheetType.equals("location")) {
                    // With a single location the sole entry is written to locationValue and
                    // nothing is removed, so the stored value matches the one entry left.
                    singleEntry = holder.adapter.locationItems.size() == 1;
                    if (singleEntry) {
                        holder.adapter.fragment.locationValue = holder.adapter.locationItems.get(0).getLocationStr();
                    }
                    if (holder.adapter.locationItems.size() > 1) {
                        holder.adapter.locationItems.remove(holder.getAdapterPosition());
                        // Only the removed row is announced to the adapter, so the other rows keep
                        // their views.
                        holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
                        holder.adapter.fragment.jsonHelper.saveWatermark(holder.adapter.context, 1, holder.adapter.fragment.waterMark);
                        holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(holder.adapter, holder.adapter.selectedPosition);
                        holder.adapter.fragment.locationEdit.setText(holder.adapter.locationItems.get(holder.adapter.selectedPosition).getLocationStr());
                        WatermarkEditFragment.SheetAdapter current = holder.adapter;
                        current.fragment.locationValue = current.locationItems.get(current.selectedPosition).getLocationStr();
                        return;
                    }
                    return;
                } else if (holder.adapter.sheetType.equals("area")) {
                    singleEntry = holder.adapter.areaItems.size() == 1;
                    if (singleEntry) {
                        holder.adapter.areaItems.get(0).getAreaStr();
                    }
                    if (holder.adapter.areaItems.size() > 1) {
                        holder.adapter.areaItems.remove(holder.getAdapterPosition());
                        holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
                        holder.adapter.fragment.jsonHelper.saveWatermark(holder.adapter.context, 1, holder.adapter.fragment.waterMark);
                        holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(holder.adapter, holder.adapter.selectedPosition);
                        // The chosen area text is shown in locationEdit and stored in areaValue.
                        holder.adapter.fragment.locationEdit.setText(holder.adapter.areaItems.get(holder.adapter.selectedPosition).getAreaStr());
                        WatermarkEditFragment.SheetAdapter current = holder.adapter;
                        current.fragment.areaValue = current.areaItems.get(current.selectedPosition).getAreaStr();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 2:
                WatermarkEditorFragment2.SubAdapter.ItemViewHolder itemHolder = (WatermarkEditorFragment2.SubAdapter.ItemViewHolder) this.target;
                // Nothing changes when the clicked row is already selected; otherwise the
                // previously selected row is refreshed first, while selectedIndex still points at
                // it, and only then is the index moved.
                if (itemHolder.adapter.selectedIndex != itemHolder.getAdapterPosition()) {
                    WatermarkEditorFragment2.SubAdapter sheetAdapter = itemHolder.adapter;
                    EventUtils.refreshItem(sheetAdapter, sheetAdapter.selectedIndex);
                    itemHolder.adapter.selectedIndex = itemHolder.getAdapterPosition();
                    // The new row is colored at once through the holder instead of waiting for a
                    // rebind.
                    itemHolder.itemText.setTextColor(ContextCompat.getColor(itemHolder.adapter.context, R.color.selected));
                }
                itemHolder.getAdapterPosition();
                // The listener is told about every click, repeated or not, with the row's
                // displayed text and the sheet type.
                itemHolder.adapter.itemListener.onItemClick(itemHolder.itemText.getText().toString(), itemHolder.adapter.sheetType);
                return;
            // Reached for any kind other than 0, 1 or 2; target must then be an AppCompatEditText.
            default:
                ((AppCompatEditText) this.target).setText("");
                return;
        }
    }
}
