/*
 * Click listener that serves three actions chosen by kind, with payload holding the object each
 * action needs. Kind 0 launches a WatermarkEditFragment's image picker, kind 1 runs a
 * WatermarkEditorFragment3's back action, and any other kind deletes a row from a
 * WatermarkEditorFragment2 sub-adapter list. The delete path picks the list by adapter.sheetType,
 * removes the clicked row, saves the owner's WaterMark4 through JsonHelper, moves the selection
 * and copies the newly selected text into the owner's edit field and value. The payload must be of
 * the type its kind expects, or the cast throws.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import app.camera.ui.EventUtils;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark4;
import settings.AppSettings;

public final class ItemClickListener3 implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object because each kind casts it differently: a fragment for kinds 0 and 1, an
     * item view holder otherwise.
     */
    public final Object payload;

    public ItemClickListener3(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((WatermarkEditFragment) this.payload).pickImageLauncher.launch("image/*");
                break;
            case 1:
                WatermarkEditorFragment3 owner = (WatermarkEditorFragment3) this.payload;
                owner.onBackPressedAction();
                break;
            default:
                WatermarkEditorFragment2.SubAdapter.ItemViewHolder holder = (WatermarkEditorFragment2.SubAdapter.ItemViewHolder) payload;
                WatermarkEditorFragment2.SubAdapter adapter = holder.adapter;
                // A sheetType other than the four strings tested here matches no branch, so the
                // click does nothing.
                if (adapter.sheetType.equals("subject")) {
                    Context context = adapter.context;
                    // A subject whose text is among the names from AppSettings.getDefaultSubjects is
                    // never removed here.
                    if (!AppSettings.getDefaultSubjects(context).contains(adapter.subjectItems.get(holder.getAdapterPosition()).getSubjectStr())) {
                        // A single remaining subject is never deleted; with one item the click is
                        // ignored.
                        if (adapter.subjectItems.size() > 1) {
                            adapter.subjectItems.remove(holder.getAdapterPosition());
                            adapter.notifyItemRemoved(holder.getAdapterPosition());
                            WatermarkEditorFragment2 owner2 = adapter.owner;
                            Context context2 = adapter.context;
                            WaterMark4 waterMark4 = owner2.watermark;
                            // Saves the owner's whole WaterMark4 through JsonHelper with the
                            // number 3, the same call every delete branch here makes.
                            JsonHelper.saveWatermark(context2, 3, waterMark4);
                            // Selection is set one past the holder's position as reported after
                            // the removal; that row is refreshed and its text is read below.
                            adapter.selectedIndex = holder.getAdapterPosition() + 1;
                            EventUtils.refreshItem(adapter, adapter.selectedIndex);
                            // Both the edit field and subjectValue take the text of the newly
                            // selected row, not the deleted one.
                            owner2.subjectEdit.setText(adapter.subjectItems.get(adapter.selectedIndex).getSubjectStr());
                            owner2.subjectValue = adapter.subjectItems.get(adapter.selectedIndex).getSubjectStr();
                        }
                    }
                } else if (adapter.sheetType.equals("note")) {
                    Context context = adapter.context;
                    // Notes listed by AppSettings.getDefaultEntries are kept, and the last note is kept
                    // too.
                    if (!AppSettings.getDefaultEntries(context).contains(adapter.noteItems.get(holder.getAdapterPosition()).getNoteStr())) {
                        if (adapter.noteItems.size() > 1) {
                            adapter.noteItems.remove(holder.getAdapterPosition());
                            adapter.notifyItemRemoved(holder.getAdapterPosition());
                            WatermarkEditorFragment2 owner2 = adapter.owner;
                            Context context2 = adapter.context;
                            WaterMark4 waterMark4 = owner2.watermark;
                            // The save is persisted the same way as for subjects; afterwards the
                            // selected note's text fills noteEditText and noteValue.
                            JsonHelper.saveWatermark(context2, 3, waterMark4);
                            adapter.selectedIndex = holder.getAdapterPosition() + 1;
                            EventUtils.refreshItem(adapter, adapter.selectedIndex);
                            owner2.noteEditText.setText(adapter.noteItems.get(adapter.selectedIndex).getNoteStr());
                            owner2.noteValue = adapter.noteItems.get(adapter.selectedIndex).getNoteStr();
                        }
                    }
                } else if (adapter.sheetType.equals("location")) {
                    // Unlike subjects and notes, locations have no default-name guard; a lone
                    // location is not removed, but its text is copied to the owner's
                    // defaultLocation.
                    if (adapter.locationItems.size() == 1) {
                        WatermarkEditorFragment2 fragment = adapter.owner;
                        String str = adapter.locationItems.get(0).getLocationStr();
                        fragment.defaultLocation = str;
                    }
                    if (adapter.locationItems.size() > 1) {
                        adapter.locationItems.remove(holder.getAdapterPosition());
                        adapter.notifyItemRemoved(holder.getAdapterPosition());
                        WatermarkEditorFragment2 owner2 = adapter.owner;
                        Context context2 = adapter.context;
                        WaterMark4 waterMark4 = owner2.watermark;
                        JsonHelper.saveWatermark(context2, 3, waterMark4);
                        adapter.selectedIndex = holder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(adapter, adapter.selectedIndex);
                        owner2.locationEditText.setText(adapter.locationItems.get(adapter.selectedIndex).getLocationStr());
                        owner2.locationValue = adapter.locationItems.get(adapter.selectedIndex).getLocationStr();
                    }
                } else if (adapter.sheetType.equals("area")) {
                    if (adapter.areaItems.size() == 1) {
                        adapter.areaItems.get(0).getAreaStr();
                    }
                    // Area rows follow the location rules: removal happens only with more than one
                    // row, followed by the save and the reselect.
                    if (adapter.areaItems.size() > 1) {
                        adapter.areaItems.remove(holder.getAdapterPosition());
                        adapter.notifyItemRemoved(holder.getAdapterPosition());
                        WatermarkEditorFragment2 owner2 = adapter.owner;
                        Context context2 = adapter.context;
                        WaterMark4 waterMark4 = owner2.watermark;
                        JsonHelper.saveWatermark(context2, 3, waterMark4);
                        adapter.selectedIndex = holder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(adapter, adapter.selectedIndex);
                        owner2.locationEditText.setText(adapter.areaItems.get(adapter.selectedIndex).getAreaStr());
                        owner2.areaText = adapter.areaItems.get(adapter.selectedIndex).getAreaStr();
                    }
                }
                break;
        }
    }
}
