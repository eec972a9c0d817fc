/*
 * Deletes entries from editable option lists and handles two small sheet actions, with action
 * choosing how the stored view object is cast. Action 0 works on an option row of
 * WatermarkEditFragment4, whose adapter's optionType picks which of six lists is touched; each
 * removal is saved through JsonHelper, the selection index moves to the position after the clicked
 * one, and that entry's text goes into a fragment edit field and saved value. The last branch does
 * the same for note rows of WatermarkSheetFragment, saving its WaterMark5 data. Actions 1 and 2
 * clear an edit text and close a bottom sheet.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import app.camera.ui.EventUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark12;
import com.elveren.datetimestamp.models.watermark.WaterMark5;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import settings.AppSettings;

/**
 * Click listener whose {@code action} selects the behaviour:
 *
 * <ul>
 *   <li>0 &mdash; removes the clicked entry from the current option list of {@code WatermarkEditFragment4}</li>
 *   <li>1 &mdash; clears the given edit text</li>
 *   <li>2 &mdash; dismisses the given bottom sheet</li>
 *   <li>any other value &mdash; removes the clicked note entry of {@code WatermarkSheetFragment}</li>
 * </ul>
 *
 * <p>Default entries and the last remaining entry are never removed.
 */
public final class ItemRemoveListener implements View.OnClickListener {
    /**
     * Branch selector; the matching cast on view must succeed, so 0 needs a WatermarkEditFragment4
     * option holder, 1 an AppCompatEditText, 2 a BottomSheetDialog and other values a
     * WatermarkSheetFragment option holder.
     */
    public final int action;
    /**
     * Typed Object because it carries a view holder, an edit text or a dialog depending on action;
     * despite its name it is not always a View.
     */
    public final Object view;

    public ItemRemoveListener(final int action, final Object view) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                WatermarkEditFragment4.OptionAdapter.OptionViewHolder holder = (WatermarkEditFragment4.OptionAdapter.OptionViewHolder) this.view;
                // optionType is compared with fixed strings; a type matching none of the six
                // branches leaves every list unchanged.
                if (holder.adapter.optionType.equals("subject")) {
                    AppSettings settings = holder.adapter.fragment.colorHelper;
                    Context context = holder.adapter.context;
                    settings.getClass();
                    // A subject is removed only if it is not among AppSettings' default subjects
                    // and at least one other subject would remain; e.g. with [Default, Custom],
                    // clicking Custom removes it while clicking Default does nothing.
                    if (!AppSettings.getDefaultSubjects(context).contains(holder.adapter.subjectItems.get(holder.getAdapterPosition()).getSubjectStr()) && holder.adapter.subjectItems.size() > 1) {
                        // The list entry is removed and then notifyItemRemoved is sent for the
                        // same adapter position, so the RecyclerView drops the row in step with
                        // the data.
                        holder.adapter.subjectItems.remove(holder.getAdapterPosition());
                        holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
                        WatermarkEditFragment4.OptionAdapter optionAdapter = holder.adapter;
                        JsonHelper jsonHelper = optionAdapter.fragment.jsonHelper;
                        Context context2 = optionAdapter.context;
                        WaterMark12 watermark12 = optionAdapter.fragment.watermarkData;
                        jsonHelper.getClass();
                        // The fragment's watermark data is saved straight after the list change,
                        // so the removal persists without a separate save step.
                        JsonHelper.saveWatermark(context2, 11, watermark12);
                        // The selection index becomes the clicked row's adapter position plus one;
                        // that row is redrawn and its subject text fills subjectEdit and
                        // savedSubject.
                        holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
                        holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
                        holder.adapter.fragment.subjectEdit.setText(holder.adapter.subjectItems.get(holder.adapter.selectedPosition).getSubjectStr());
                        holder.adapter.fragment.savedSubject = holder.adapter.subjectItems.get(holder.adapter.selectedPosition).getSubjectStr();
                    }
                } else if (holder.adapter.optionType.equals("workshop")) {
                    AppSettings settings = holder.adapter.fragment.colorHelper;
                    Context context3 = holder.adapter.context;
                    settings.getClass();
                    // Workshop entries follow the same two checks, but against
                    // AppSettings.getDefaultEntries rather than the subject defaults; the newly
                    // selected workshop text is written into subjectEdit and savedWorkshop.
                    if (!AppSettings.getDefaultEntries(context3).contains(holder.adapter.workshopItems.get(holder.getAdapterPosition()).getWorkshopStr()) && holder.adapter.workshopItems.size() > 1) {
                        holder.adapter.workshopItems.remove(holder.getAdapterPosition());
                        holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
                        WatermarkEditFragment4.OptionAdapter optionAdapter2 = holder.adapter;
                        JsonHelper jsonHelper = optionAdapter2.fragment.jsonHelper;
                        Context context4 = optionAdapter2.context;
                        WaterMark12 watermark122 = optionAdapter2.fragment.watermarkData;
                        jsonHelper.getClass();
                        JsonHelper.saveWatermark(context4, 11, watermark122);
                        holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
                        holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
                        holder.adapter.fragment.subjectEdit.setText(holder.adapter.workshopItems.get(holder.adapter.selectedPosition).getWorkshopStr());
                        holder.adapter.fragment.savedWorkshop = holder.adapter.workshopItems.get(holder.adapter.selectedPosition).getWorkshopStr();
                    }
                } else if (holder.adapter.optionType.equals("note")) {
                    AppSettings settings = holder.adapter.fragment.colorHelper;
                    Context context5 = holder.adapter.context;
                    settings.getClass();
                    // Notes use the same default-entry and size checks; the newly selected note
                    // goes into noteEdit and savedNote.
                    if (!AppSettings.getDefaultEntries(context5).contains(holder.adapter.noteItems.get(holder.getAdapterPosition()).getNoteStr()) && holder.adapter.noteItems.size() > 1) {
                        holder.adapter.noteItems.remove(holder.getAdapterPosition());
                        holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
                        WatermarkEditFragment4.OptionAdapter optionAdapter3 = holder.adapter;
                        JsonHelper jsonHelper = optionAdapter3.fragment.jsonHelper;
                        Context context6 = optionAdapter3.context;
                        WaterMark12 watermark123 = optionAdapter3.fragment.watermarkData;
                        jsonHelper.getClass();
                        JsonHelper.saveWatermark(context6, 11, watermark123);
                        holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
                        holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
                        holder.adapter.fragment.noteEdit.setText(holder.adapter.noteItems.get(holder.adapter.selectedPosition).getNoteStr());
                        holder.adapter.fragment.savedNote = holder.adapter.noteItems.get(holder.adapter.selectedPosition).getNoteStr();
                    }
                } else if (holder.adapter.optionType.equals("expert")) {
                    if (holder.adapter.expertNameItems.size() == 1) {
                        WatermarkEditFragment4 fragment = holder.adapter.fragment;
                        holder.adapter.expertNameItems.get(0).getExpertNameStr();
                        fragment.getClass();
                    }
                    // Expert names, agenda items and locations are not checked against any default
                    // list; only the size test keeps the last entry from being removed.
                    if (holder.adapter.expertNameItems.size() > 1) {
                        holder.adapter.expertNameItems.remove(holder.getAdapterPosition());
                        holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
                        WatermarkEditFragment4.OptionAdapter optionAdapter5 = holder.adapter;
                        JsonHelper jsonHelper = optionAdapter5.fragment.jsonHelper;
                        Context context7 = optionAdapter5.context;
                        WaterMark12 watermark124 = optionAdapter5.fragment.watermarkData;
                        jsonHelper.getClass();
                        JsonHelper.saveWatermark(context7, 11, watermark124);
                        holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
                        holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
                        // The newly selected expert name is shown in subjectEdit and kept in
                        // savedExpertName.
                        holder.adapter.fragment.subjectEdit.setText(holder.adapter.expertNameItems.get(holder.adapter.selectedPosition).getExpertNameStr());
                        holder.adapter.fragment.savedExpertName = holder.adapter.expertNameItems.get(holder.adapter.selectedPosition).getExpertNameStr();
                    }
                } else if (holder.adapter.optionType.equals("agenda")) {
                    if (holder.adapter.agendaItems.size() > 1) {
                        holder.adapter.agendaItems.remove(holder.getAdapterPosition());
                        holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
                        WatermarkEditFragment4.OptionAdapter optionAdapter6 = holder.adapter;
                        JsonHelper jsonHelper = optionAdapter6.fragment.jsonHelper;
                        Context context8 = optionAdapter6.context;
                        WaterMark12 watermark125 = optionAdapter6.fragment.watermarkData;
                        jsonHelper.getClass();
                        JsonHelper.saveWatermark(context8, 11, watermark125);
                        holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
                        holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
                        // The newly selected agenda text is shown in subjectEdit and kept in
                        // savedAgenda.
                        holder.adapter.fragment.subjectEdit.setText(holder.adapter.agendaItems.get(holder.adapter.selectedPosition).getAgendaStr());
                        holder.adapter.fragment.savedAgenda = holder.adapter.agendaItems.get(holder.adapter.selectedPosition).getAgendaStr();
                    }
                } else if (holder.adapter.optionType.equals("location")) {
                    // With a single location left nothing is removed; that location's text is
                    // copied into savedLocation instead, while removals below update locationEdit
                    // and savedCustomLocation.
                    if (holder.adapter.locationItems.size() == 1) {
                        holder.adapter.fragment.savedLocation = holder.adapter.locationItems.get(0).getLocationStr();
                    }
                    if (holder.adapter.locationItems.size() > 1) {
                        holder.adapter.locationItems.remove(holder.getAdapterPosition());
                        holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
                        WatermarkEditFragment4.OptionAdapter optionAdapter7 = holder.adapter;
                        JsonHelper jsonHelper = optionAdapter7.fragment.jsonHelper;
                        Context context9 = optionAdapter7.context;
                        WaterMark12 watermark126 = optionAdapter7.fragment.watermarkData;
                        jsonHelper.getClass();
                        JsonHelper.saveWatermark(context9, 11, watermark126);
                        holder.adapter.selectedPosition = holder.getAdapterPosition() + 1;
                        holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
                        holder.adapter.fragment.locationEdit.setText(holder.adapter.locationItems.get(holder.adapter.selectedPosition).getLocationStr());
                        holder.adapter.fragment.savedCustomLocation = holder.adapter.locationItems.get(holder.adapter.selectedPosition).getLocationStr();
                    }
                } else if (holder.adapter.optionType.equals("area")) {
                    holder.adapter.getClass();
                    throw null;
                }
                return;
            }

            case 1: {
                AppCompatEditText editText = (AppCompatEditText) this.view;
                // Action 1: empties the edit text; no list or saved value is changed.
                editText.setText("");
                return;
            }

            case 2: {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.view;
                // Action 2: closes the bottom sheet without touching any list.
                bottomSheetDialog.dismiss();
                return;
            }

            default: {
                WatermarkSheetFragment.OptionListAdapter.OptionViewHolder itemViewHolder = (WatermarkSheetFragment.OptionListAdapter.OptionViewHolder) this.view;
                WatermarkSheetFragment.OptionListAdapter ownerAdapter = itemViewHolder.adapter;
                AppSettings preferenceHelper = ownerAdapter.fragment.preferenceHelper;
                Context context10 = ownerAdapter.context;
                preferenceHelper.getClass();
                // Same guard as the note branch of action 0, checked against this fragment's
                // default entries: a default note or the only remaining note stays.
                if (!AppSettings.getDefaultEntries(context10).contains(itemViewHolder.adapter.noteItems.get(itemViewHolder.getAdapterPosition()).getNoteStr()) && itemViewHolder.adapter.noteItems.size() > 1) {
                    itemViewHolder.adapter.noteItems.remove(itemViewHolder.getAdapterPosition());
                    itemViewHolder.adapter.notifyItemRemoved(itemViewHolder.getAdapterPosition());
                    WatermarkSheetFragment.OptionListAdapter itemAdapter = itemViewHolder.adapter;
                    JsonHelper jsonHelper = itemAdapter.fragment.jsonHelper;
                    Context context11 = itemAdapter.context;
                    WaterMark5 watermarkData = itemAdapter.fragment.watermarkData;
                    jsonHelper.getClass();
                    // Saves the sheet fragment's WaterMark5 data with JsonHelper, whereas the
                    // branches of action 0 save WaterMark12 data with a different first argument.
                    JsonHelper.saveWatermark(context11, 4, watermarkData);
                    itemViewHolder.adapter.selectedPosition = itemViewHolder.getAdapterPosition() + 1;
                    // The newly selected row is refreshed through EventUtils rather than
                    // notifyItemChanged, then its text goes into noteEditText and noteValue.
                    EventUtils.refreshItem(itemViewHolder.adapter, itemViewHolder.adapter.selectedPosition);
                    itemViewHolder.adapter.fragment.noteEditText.setText(itemViewHolder.adapter.noteItems.get(itemViewHolder.adapter.selectedPosition).getNoteStr());
                    itemViewHolder.adapter.fragment.noteValue = itemViewHolder.adapter.noteItems.get(itemViewHolder.adapter.selectedPosition).getNoteStr();
                }
                return;
            }
        }
    }
}
