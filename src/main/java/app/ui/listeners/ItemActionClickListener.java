/*
 * One click listener for rows of three different lists, chosen by mode. Mode 0 deletes the clicked
 * entry from a WatermarkSettingsFragment sheet list, picking the subject, name, department, note
 * or location list from the adapter's type, then saves the watermark config and moves the
 * selection. Mode 1 and every other mode mark the clicked row as selected in their adapter and
 * pass its text and the adapter's sheet or option type to the adapter's ItemClickListener. The
 * holder must be the view holder type that matches the mode.
 */
package app.ui.listeners;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark10;

import listeners.ItemClickListener;

public final class ItemActionClickListener implements View.OnClickListener {
    /**
     * 0, 1, or any other value for the option list; see holder for the type each one needs.
     */
    public final int mode;
    /**
     * Cast on every click: mode 0 needs a WatermarkSettingsFragment.SheetAdapter.ItemHolder, mode
     * 1 a WatermarkEditorFragment.SheetAdapter.ItemHolder, any other mode a
     * WatermarkSheetFragment.OptionListAdapter.OptionViewHolder; a mismatch throws
     * ClassCastException.
     */
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The adapter's type string picks the list; a null type throws, and a type
                // matching none of the five branches does nothing.
                WatermarkSettingsFragment.SheetAdapter.ItemHolder itemRef = (WatermarkSettingsFragment.SheetAdapter.ItemHolder) this.holder;
                // Entries are only removed while more than one is left; default values cannot be removed
                if (itemRef.adapter.type.equals("subject")) {
                    WatermarkSettingsFragment.SheetAdapter adapterRef = itemRef.adapter;
                    settings.AppSettings wsRef = adapterRef.fragment.prefsHelper;
                    Context appContextRef = adapterRef.context;
                    // The default list is fetched on every click with the adapter's context, and
                    // the row's text is tested with contains, so only an exact string match
                    // protects an entry.
                    if (!wsRef.getDefaultSubjects(appContextRef).contains(itemRef.adapter.subjects.get(itemRef.getAdapterPosition()).getSubjectStr()) && itemRef.adapter.subjects.size() > 1) {
                        // Removes by the holder's current adapter position, so clicking the third
                        // row removes index 2.
                        itemRef.adapter.subjects.remove(itemRef.getAdapterPosition());
                        // getAdapterPosition() is evaluated as the argument before
                        // notifyItemRemoved runs, so the RecyclerView is told the index that was
                        // just removed.
                        itemRef.adapter.notifyItemRemoved(itemRef.getAdapterPosition());
                        WatermarkSettingsFragment.SheetAdapter adapterRef2 = itemRef.adapter;
                        WatermarkSettingsFragment fragmentRef = adapterRef2.fragment;
                        JsonHelper jRef = fragmentRef.jsonHelper;
                        Context appContextRef2 = adapterRef2.context;
                        WaterMark10 waterMark10Ref = fragmentRef.watermarkConfig;
                        // getClass() has no effect here beyond throwing NullPointerException when
                        // jsonHelper is null; saveWatermark is called statically.
                        jRef.getClass();
                        // Writes the fragment's whole watermarkConfig after each removal, with the
                        // same fixed argument 9 in every removing branch.
                        JsonHelper.saveWatermark(appContextRef2, 9, waterMark10Ref);
                        // The new selection is the holder's adapter position read after the
                        // removal was notified, plus one; that row is then refreshed and its text
                        // copied to the edit field and the saved value.
                        itemRef.adapter.selectedPosition = itemRef.getAdapterPosition() + 1;
                        WatermarkSettingsFragment.SheetAdapter adapterRef3 = itemRef.adapter;
                        com.elveren.datetimestamp.ui.activities.OverlayHelpers.notifyAdapterItem(adapterRef3, adapterRef3.selectedPosition);
                        WatermarkSettingsFragment.SheetAdapter adapterRef4 = itemRef.adapter;
                        // The new selection's text goes into subjectEditText and savedSubject, so
                        // the edit field and the stored value show the same entry.
                        adapterRef4.fragment.subjectEditText.setText(adapterRef4.subjects.get(adapterRef4.selectedPosition).getSubjectStr());
                        WatermarkSettingsFragment.SheetAdapter adapterRef5 = itemRef.adapter;
                        adapterRef5.fragment.savedSubject = adapterRef5.subjects.get(adapterRef5.selectedPosition).getSubjectStr();
                    }
                } else if (itemRef.adapter.type.equals("name")) {
                    if (itemRef.adapter.names.size() == 1) {
                        WatermarkSettingsFragment.SheetAdapter adapterRef6 = itemRef.adapter;
                        WatermarkSettingsFragment fragmentRef2 = adapterRef6.fragment;
                        adapterRef6.names.get(0).getNameStr();
                        fragmentRef2.getClass();
                    }
                    // Names are not compared with any default list, so only the count guards a
                    // name.
                    if (itemRef.adapter.names.size() > 1) {
                        itemRef.adapter.names.remove(itemRef.getAdapterPosition());
                        itemRef.adapter.notifyItemRemoved(itemRef.getAdapterPosition());
                        WatermarkSettingsFragment.SheetAdapter adapterRef7 = itemRef.adapter;
                        WatermarkSettingsFragment fragmentRef3 = adapterRef7.fragment;
                        JsonHelper jRef2 = fragmentRef3.jsonHelper;
                        Context appContextRef3 = adapterRef7.context;
                        WaterMark10 waterMark10Ref2 = fragmentRef3.watermarkConfig;
                        jRef2.getClass();
                        JsonHelper.saveWatermark(appContextRef3, 9, waterMark10Ref2);
                        itemRef.adapter.selectedPosition = itemRef.getAdapterPosition() + 1;
                        WatermarkSettingsFragment.SheetAdapter adapterRef8 = itemRef.adapter;
                        com.elveren.datetimestamp.ui.activities.OverlayHelpers.notifyAdapterItem(adapterRef8, adapterRef8.selectedPosition);
                        WatermarkSettingsFragment.SheetAdapter adapterRef9 = itemRef.adapter;
                        adapterRef9.fragment.nameEditText.setText(adapterRef9.names.get(adapterRef9.selectedPosition).getNameStr());
                        WatermarkSettingsFragment.SheetAdapter adapterRef10 = itemRef.adapter;
                        adapterRef10.fragment.savedName = adapterRef10.names.get(adapterRef10.selectedPosition).getNameStr();
                    }
                } else if (itemRef.adapter.type.equals("department")) {
                    WatermarkSettingsFragment.SheetAdapter adapterRef11 = itemRef.adapter;
                    settings.AppSettings wsRef2 = adapterRef11.fragment.prefsHelper;
                    Context appContextRef4 = adapterRef11.context;
                    // Departments are checked against getDefaultEntries, the same list the note
                    // branch uses, not getDefaultSubjects.
                    if (!wsRef2.getDefaultEntries(appContextRef4).contains(itemRef.adapter.departments.get(itemRef.getAdapterPosition()).getDepartmentStr()) && itemRef.adapter.departments.size() > 1) {
                        itemRef.adapter.departments.remove(itemRef.getAdapterPosition());
                        itemRef.adapter.notifyItemRemoved(itemRef.getAdapterPosition());
                        WatermarkSettingsFragment.SheetAdapter adapterRef12 = itemRef.adapter;
                        WatermarkSettingsFragment fragmentRef4 = adapterRef12.fragment;
                        JsonHelper jRef3 = fragmentRef4.jsonHelper;
                        Context appContextRef5 = adapterRef12.context;
                        WaterMark10 waterMark10Ref3 = fragmentRef4.watermarkConfig;
                        jRef3.getClass();
                        JsonHelper.saveWatermark(appContextRef5, 9, waterMark10Ref3);
                        itemRef.adapter.selectedPosition = itemRef.getAdapterPosition() + 1;
                        WatermarkSettingsFragment.SheetAdapter adapterRef13 = itemRef.adapter;
                        com.elveren.datetimestamp.ui.activities.OverlayHelpers.notifyAdapterItem(adapterRef13, adapterRef13.selectedPosition);
                        WatermarkSettingsFragment.SheetAdapter adapterRef14 = itemRef.adapter;
                        adapterRef14.fragment.subjectEditText.setText(adapterRef14.departments.get(adapterRef14.selectedPosition).getDepartmentStr());
                        WatermarkSettingsFragment.SheetAdapter adapterRef15 = itemRef.adapter;
                        adapterRef15.fragment.savedDepartment = adapterRef15.departments.get(adapterRef15.selectedPosition).getDepartmentStr();
                    }
                } else if (itemRef.adapter.type.equals("note")) {
                    // Notes use getDefaultEntries like departments and copy the new selection into
                    // noteEditText and savedNote.
                    WatermarkSettingsFragment.SheetAdapter adapterRef16 = itemRef.adapter;
                    settings.AppSettings wsRef3 = adapterRef16.fragment.prefsHelper;
                    Context appContextRef6 = adapterRef16.context;
                    if (!wsRef3.getDefaultEntries(appContextRef6).contains(itemRef.adapter.notes.get(itemRef.getAdapterPosition()).getNoteStr()) && itemRef.adapter.notes.size() > 1) {
                        itemRef.adapter.notes.remove(itemRef.getAdapterPosition());
                        itemRef.adapter.notifyItemRemoved(itemRef.getAdapterPosition());
                        WatermarkSettingsFragment.SheetAdapter adapterRef17 = itemRef.adapter;
                        WatermarkSettingsFragment fragmentRef5 = adapterRef17.fragment;
                        JsonHelper jRef4 = fragmentRef5.jsonHelper;
                        Context appContextRef7 = adapterRef17.context;
                        WaterMark10 waterMark10Ref4 = fragmentRef5.watermarkConfig;
                        jRef4.getClass();
                        JsonHelper.saveWatermark(appContextRef7, 9, waterMark10Ref4);
                        itemRef.adapter.selectedPosition = itemRef.getAdapterPosition() + 1;
                        WatermarkSettingsFragment.SheetAdapter adapterRef18 = itemRef.adapter;
                        com.elveren.datetimestamp.ui.activities.OverlayHelpers.notifyAdapterItem(adapterRef18, adapterRef18.selectedPosition);
                        WatermarkSettingsFragment.SheetAdapter adapterRef19 = itemRef.adapter;
                        adapterRef19.fragment.noteEditText.setText(adapterRef19.notes.get(adapterRef19.selectedPosition).getNoteStr());
                        WatermarkSettingsFragment.SheetAdapter adapterRef20 = itemRef.adapter;
                        adapterRef20.fragment.savedNote = adapterRef20.notes.get(adapterRef20.selectedPosition).getNoteStr();
                    }
                } else if (itemRef.adapter.type.equals("location")) {
                    // With one location left nothing is removed; its text is put in the fragment's
                    // pendingValue instead.
                    if (itemRef.adapter.locations.size() == 1) {
                        WatermarkSettingsFragment.SheetAdapter adapterRef21 = itemRef.adapter;
                        adapterRef21.fragment.pendingValue = adapterRef21.locations.get(0).getLocationStr();
                    }
                    // Removal needs more than one location but no default check.
                    if (itemRef.adapter.locations.size() > 1) {
                        itemRef.adapter.locations.remove(itemRef.getAdapterPosition());
                        itemRef.adapter.notifyItemRemoved(itemRef.getAdapterPosition());
                        WatermarkSettingsFragment.SheetAdapter adapterRef22 = itemRef.adapter;
                        WatermarkSettingsFragment fragmentRef6 = adapterRef22.fragment;
                        JsonHelper jRef5 = fragmentRef6.jsonHelper;
                        Context appContextRef8 = adapterRef22.context;
                        WaterMark10 waterMark10Ref5 = fragmentRef6.watermarkConfig;
                        jRef5.getClass();
                        JsonHelper.saveWatermark(appContextRef8, 9, waterMark10Ref5);
                        itemRef.adapter.selectedPosition = itemRef.getAdapterPosition() + 1;
                        WatermarkSettingsFragment.SheetAdapter adapterRef23 = itemRef.adapter;
                        com.elveren.datetimestamp.ui.activities.OverlayHelpers.notifyAdapterItem(adapterRef23, adapterRef23.selectedPosition);
                        WatermarkSettingsFragment.SheetAdapter adapterRef24 = itemRef.adapter;
                        adapterRef24.fragment.locationEditText.setText(adapterRef24.locations.get(adapterRef24.selectedPosition).getLocationStr());
                        WatermarkSettingsFragment.SheetAdapter adapterRef25 = itemRef.adapter;
                        adapterRef25.fragment.savedLocation = adapterRef25.locations.get(adapterRef25.selectedPosition).getLocationStr();
                        // Returns right after a removal; with a single location the branch also
                        // returns, after setting pendingValue.
                        return;
                    }
                    return;
                }
                // Reached after the subject, name, department and note branches and for unknown
                // types.
                return;
            case 1:
                WatermarkEditorFragment.SheetAdapter.ItemHolder itemRef2 = (WatermarkEditorFragment.SheetAdapter.ItemHolder) this.holder;
                // Only a click on a row other than the selected one changes the selection;
                // re-clicking the selected row goes straight to the listener call.
                if (itemRef2.adapter.selectedPosition != itemRef2.getAdapterPosition()) {
                    WatermarkEditorFragment.SheetAdapter adapterRef26 = itemRef2.adapter;
                    // The old row is refreshed before selectedPosition is overwritten, so the old
                    // index is still at hand when that row is asked to rebind.
                    adapterRef26.notifyItemChanged(adapterRef26.selectedPosition);
                    itemRef2.adapter.selectedPosition = itemRef2.getAdapterPosition();
                    // The clicked row is colored with R.color.selected at once rather than waiting
                    // for a rebind.
                    itemRef2.itemText.setTextColor(ContextCompat.getColor(itemRef2.adapter.context, R.color.selected));
                }
                ItemClickListener clickListener = itemRef2.adapter.itemListener;
                itemRef2.getAdapterPosition();
                // Receives the row's visible text and the adapter's sheetType, not a position.
                clickListener.onItemClick(itemRef2.itemText.getText().toString(), itemRef2.adapter.sheetType);
                return;
            default:
                // Any mode other than 0 and 1: the same selection steps for a
                // WatermarkSheetFragment option list, ending in itemClickListener with optionType.
                WatermarkSheetFragment.OptionListAdapter.OptionViewHolder optionViewHolder = (WatermarkSheetFragment.OptionListAdapter.OptionViewHolder) this.holder;
                if (optionViewHolder.adapter.selectedPosition != optionViewHolder.getAdapterPosition()) {
                    WatermarkSheetFragment.OptionListAdapter adapterRef27 = optionViewHolder.adapter;
                    // Same order as mode 1: the old option row is refreshed before
                    // selectedPosition moves to the clicked one.
                    adapterRef27.notifyItemChanged(adapterRef27.selectedPosition);
                    optionViewHolder.adapter.selectedPosition = optionViewHolder.getAdapterPosition();
                    optionViewHolder.textView.setTextColor(ContextCompat.getColor(optionViewHolder.adapter.context, R.color.selected));
                }
                ItemClickListener clickListener2 = optionViewHolder.adapter.itemClickListener;
                optionViewHolder.getAdapterPosition();
                clickListener2.onItemClick(optionViewHolder.textView.getText().toString(), optionViewHolder.adapter.optionType);
                return;
        }
    }

    /**
     * The view holder comes first; mode must match its concrete type.
     */
    public ItemActionClickListener(RecyclerView.ViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.holder = viewHolder;
    }
}
