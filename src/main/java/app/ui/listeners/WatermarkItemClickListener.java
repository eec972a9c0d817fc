/*
 * Handles clicks on rows of three list adapters, picked by kind. Kind 0 moves the highlight in an
 * option list and reports the clicked text to the adapter's listener. Kind 1 and every other kind
 * treat a click as deleting that entry from the adapter's list of the type the adapter names. The
 * entry is removed, the fragment's watermark is saved through JsonHelper, and the next row becomes
 * selected, its text copied into an edit field and a saved value of the fragment. A list is never
 * shrunk below one entry, and subject and note entries found among the defaults from settings are
 * kept.
 */
package app.ui.listeners;

import androidx.core.content.ContextCompat;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.ui.activities.NotifyHelper;

import java.util.Objects;

import app.camera.ui.EventUtils;
import listeners.ItemClickListener;

public final class WatermarkItemClickListener implements View.OnClickListener {

    /**
     * Cast in onClick to the view holder type chosen by kind; the holder's adapter field gives
     * access to the list, the fragment and the context.
     */
    public final RecyclerView.ViewHolder holder;
    /**
     * Picks the adapter: 0 for the option list of WatermarkEditFragment2, 1 for the item list of
     * WatermarkEditFragment7, any other value for the item adapter of WatermarkEditFragment3; a
     * holder of another type makes the cast throw ClassCastException.
     */
    public final int kind;

    public WatermarkItemClickListener(RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // kind tells which fragment's view holder this listener belongs to
        switch (this.kind) {
            case 0:
                WatermarkEditFragment2.OptionAdapter.OptionViewHolder optionViewHolder = (WatermarkEditFragment2.OptionAdapter.OptionViewHolder) holder;
                // Only a click on a different row moves the highlight: the old row is redrawn
                // through NotifyHelper before selectedIndex is overwritten, and this row's text
                // takes the selected color directly.
                if (optionViewHolder.adapter.selectedIndex != optionViewHolder.getAdapterPosition()) {
                    NotifyHelper.notifyHolderItem(optionViewHolder.adapter, optionViewHolder.adapter.selectedIndex);
                    optionViewHolder.adapter.selectedIndex = optionViewHolder.getAdapterPosition();
                    optionViewHolder.textView.setTextColor(ContextCompat.getColor(optionViewHolder.adapter.context, R.color.selected));
                }
                ItemClickListener itemClickListener = optionViewHolder.adapter.listener;
                int position = optionViewHolder.getAdapterPosition();
                // The listener is called on every click, including on the row already selected,
                // with the row's visible text and the adapter's own kind.
                itemClickListener.onItemClick(optionViewHolder.textView.getText().toString(), optionViewHolder.adapter.kind);
                break;
            case 1:
                WatermarkEditFragment7.ItemListAdapter.ItemViewHolder itemViewHolder = (WatermarkEditFragment7.ItemListAdapter.ItemViewHolder) holder;
                // type names the kind of entry the list holds; a value matching none of the five
                // strings makes the click do nothing.
                if (itemViewHolder.adapter.type.equals("subject")) {
                    // entries listed by the settings are never removed
                    boolean flag = itemViewHolder.adapter.fragment.preferenceHolder.getDefaultSubjects(itemViewHolder.adapter.context).contains(itemViewHolder.adapter.subjectItems.get(itemViewHolder.getAdapterPosition()).getSubjectStr());
                    // The size check keeps at least one subject: with a single entry left nothing
                    // is removed, default or not.
                    if (!flag && itemViewHolder.adapter.subjectItems.size() > 1) {
                        // The list changes before notifyItemRemoved, so the adapter's count
                        // already matches when the RecyclerView reacts.
                        itemViewHolder.adapter.subjectItems.remove(itemViewHolder.getAdapterPosition());
                        itemViewHolder.adapter.notifyItemRemoved(itemViewHolder.getAdapterPosition());
                        // Calling getClass() on jsonHelper throws NullPointerException when it is
                        // null, stopping before the save; the save itself goes through the static
                        // JsonHelper.saveWatermark.
                        itemViewHolder.adapter.fragment.jsonHelper.getClass();
                        JsonHelper.saveWatermark(itemViewHolder.adapter.context, 5, itemViewHolder.adapter.fragment.watermark);
                        // The new selection is one past the holder's adapter position as read
                        // after the removal; its text then goes into both the edit field and the
                        // fragment's saved value.
                        itemViewHolder.adapter.selectedPosition = itemViewHolder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(itemViewHolder.adapter, itemViewHolder.adapter.selectedPosition);
                        itemViewHolder.adapter.fragment.subjectEdit.setText(itemViewHolder.adapter.subjectItems.get(itemViewHolder.adapter.selectedPosition).getSubjectStr());
                        itemViewHolder.adapter.fragment.savedSubject = itemViewHolder.adapter.subjectItems.get(itemViewHolder.adapter.selectedPosition).getSubjectStr();
                    }
                } else if (itemViewHolder.adapter.type.equals("name")) {
                    // With one name left nothing is removed; the first name is read only after
                    // requireNonNull checks the fragment, which throws NullPointerException if it
                    // is null.
                    if (itemViewHolder.adapter.nameItems.size() == 1) {
                        Objects.requireNonNull(itemViewHolder.adapter.fragment);
                        String name = itemViewHolder.adapter.nameItems.get(0).getNameStr();
                    }
                    // Removal needs more than one name, so this check and the size-one check above
                    // never both run.
                    if (itemViewHolder.adapter.nameItems.size() > 1) {
                        itemViewHolder.adapter.nameItems.remove(itemViewHolder.getAdapterPosition());
                        itemViewHolder.adapter.notifyItemRemoved(itemViewHolder.getAdapterPosition());
                        itemViewHolder.adapter.fragment.jsonHelper.getClass();
                        JsonHelper.saveWatermark(itemViewHolder.adapter.context, 5, itemViewHolder.adapter.fragment.watermark);
                        itemViewHolder.adapter.selectedPosition = itemViewHolder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(itemViewHolder.adapter, itemViewHolder.adapter.selectedPosition);
                        // The name branch writes the newly selected name into subjectEdit and
                        // savedName.
                        itemViewHolder.adapter.fragment.subjectEdit.setText(itemViewHolder.adapter.nameItems.get(itemViewHolder.adapter.selectedPosition).getNameStr());
                        itemViewHolder.adapter.fragment.savedName = itemViewHolder.adapter.nameItems.get(itemViewHolder.adapter.selectedPosition).getNameStr();
                    }
                } else if (itemViewHolder.adapter.type.equals("note")) {
                    // Note entries follow the same rule as subjects, with defaults taken from
                    // getDefaultEntries.
                    boolean flag1 = itemViewHolder.adapter.fragment.preferenceHolder.getDefaultEntries(itemViewHolder.adapter.context).contains(itemViewHolder.adapter.noteItems.get(itemViewHolder.getAdapterPosition()).getNoteStr());
                    if (!flag1 && itemViewHolder.adapter.noteItems.size() > 1) {
                        itemViewHolder.adapter.noteItems.remove(itemViewHolder.getAdapterPosition());
                        itemViewHolder.adapter.notifyItemRemoved(itemViewHolder.getAdapterPosition());
                        itemViewHolder.adapter.fragment.jsonHelper.getClass();
                        JsonHelper.saveWatermark(itemViewHolder.adapter.context, 5, itemViewHolder.adapter.fragment.watermark);
                        itemViewHolder.adapter.selectedPosition = itemViewHolder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(itemViewHolder.adapter, itemViewHolder.adapter.selectedPosition);
                        itemViewHolder.adapter.fragment.noteEdit.setText(itemViewHolder.adapter.noteItems.get(itemViewHolder.adapter.selectedPosition).getNoteStr());
                        itemViewHolder.adapter.fragment.savedNote = itemViewHolder.adapter.noteItems.get(itemViewHolder.adapter.selectedPosition).getNoteStr();
                    }
                } else if (itemViewHolder.adapter.type.equals("location")) {
                    if (itemViewHolder.adapter.locationItems.size() == 1) {
                        // A lone location is never removed; its text is kept in the fragment's
                        // pendingTitle instead.
                        itemViewHolder.adapter.fragment.pendingTitle = itemViewHolder.adapter.locationItems.get(0).getLocationStr();
                    }
                    if (itemViewHolder.adapter.locationItems.size() > 1) {
                        itemViewHolder.adapter.locationItems.remove(itemViewHolder.getAdapterPosition());
                        itemViewHolder.adapter.notifyItemRemoved(itemViewHolder.getAdapterPosition());
                        itemViewHolder.adapter.fragment.jsonHelper.getClass();
                        JsonHelper.saveWatermark(itemViewHolder.adapter.context, 5, itemViewHolder.adapter.fragment.watermark);
                        itemViewHolder.adapter.selectedPosition = itemViewHolder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(itemViewHolder.adapter, itemViewHolder.adapter.selectedPosition);
                        itemViewHolder.adapter.fragment.locationEdit.setText(itemViewHolder.adapter.locationItems.get(itemViewHolder.adapter.selectedPosition).getLocationStr());
                        itemViewHolder.adapter.fragment.savedLocation = itemViewHolder.adapter.locationItems.get(itemViewHolder.adapter.selectedPosition).getLocationStr();
                    }
                } else if (itemViewHolder.adapter.type.equals("area")) {
                    // Area entries behave like names: a single area stays, and a removal shows the
                    // next area in locationEdit and savedArea.
                    if (itemViewHolder.adapter.areaItems.size() == 1) {
                        Objects.requireNonNull(itemViewHolder.adapter.fragment);
                        String location = itemViewHolder.adapter.areaItems.get(0).getAreaStr();
                    }
                    if (itemViewHolder.adapter.areaItems.size() > 1) {
                        itemViewHolder.adapter.areaItems.remove(itemViewHolder.getAdapterPosition());
                        itemViewHolder.adapter.notifyItemRemoved(itemViewHolder.getAdapterPosition());
                        itemViewHolder.adapter.fragment.jsonHelper.getClass();
                        JsonHelper.saveWatermark(itemViewHolder.adapter.context, 5, itemViewHolder.adapter.fragment.watermark);
                        itemViewHolder.adapter.selectedPosition = itemViewHolder.getAdapterPosition() + 1;
                        EventUtils.refreshItem(itemViewHolder.adapter, itemViewHolder.adapter.selectedPosition);
                        itemViewHolder.adapter.fragment.locationEdit.setText(itemViewHolder.adapter.areaItems.get(itemViewHolder.adapter.selectedPosition).getAreaStr());
                        itemViewHolder.adapter.fragment.savedArea = itemViewHolder.adapter.areaItems.get(itemViewHolder.adapter.selectedPosition).getAreaStr();
                    }
                }
                break;
            default:
                // This adapter follows the same remove-and-select pattern, but saves the
                // fragment's watermarkData passing 7 rather than 5, and names its lists through
                // listType, subjects, notes, locations and salesPersons.
                WatermarkEditFragment3.ItemAdapter.ItemViewHolder m = (WatermarkEditFragment3.ItemAdapter.ItemViewHolder) holder;
                if (m.adapter.listType.equals("subject")) {
                    boolean isVisible = m.adapter.fragment.settingsHolder.getDefaultSubjects(m.adapter.context).contains(m.adapter.subjects.get(m.getAdapterPosition()).getSubjectStr());
                    if (!isVisible && m.adapter.subjects.size() > 1) {
                        m.adapter.subjects.remove(m.getAdapterPosition());
                        m.adapter.notifyItemRemoved(m.getAdapterPosition());
                        m.adapter.fragment.jsonHelper.getClass();
                        JsonHelper.saveWatermark(m.adapter.context, 7, m.adapter.fragment.watermarkData);
                        m.adapter.selectedPosition = m.getAdapterPosition() + 1;
                        // notifyItemChanged with a payload lets RecyclerView hand that payload to
                        // onBindViewHolder for a partial rebind; a fresh Object carries no data of
                        // its own.
                        m.adapter.notifyItemChanged(m.adapter.selectedPosition, new Object());
                        m.adapter.fragment.subjectEdit.setText(m.adapter.subjects.get(m.adapter.selectedPosition).getSubjectStr());
                        m.adapter.fragment.subjectValue = m.adapter.subjects.get(m.adapter.selectedPosition).getSubjectStr();
                    }
                } else if (m.adapter.listType.equals("note")) {
                    // Default notes from getDefaultEntries are protected, and a list of one note
                    // is kept.
                    boolean isVisible1 = m.adapter.fragment.settingsHolder.getDefaultEntries(m.adapter.context).contains(m.adapter.notes.get(m.getAdapterPosition()).getNoteStr());
                    if (!isVisible1 && m.adapter.notes.size() > 1) {
                        m.adapter.notes.remove(m.getAdapterPosition());
                        m.adapter.notifyItemRemoved(m.getAdapterPosition());
                        m.adapter.fragment.jsonHelper.getClass();
                        JsonHelper.saveWatermark(m.adapter.context, 7, m.adapter.fragment.watermarkData);
                        m.adapter.selectedPosition = m.getAdapterPosition() + 1;
                        m.adapter.notifyItemChanged(m.adapter.selectedPosition, new Object());
                        m.adapter.fragment.noteEdit.setText(m.adapter.notes.get(m.adapter.selectedPosition).getNoteStr());
                        m.adapter.fragment.noteValue = m.adapter.notes.get(m.adapter.selectedPosition).getNoteStr();
                    }
                } else if (m.adapter.listType.equals("location")) {
                    if (m.adapter.locations.size() == 1) {
                        // As in the other adapter, a single location is not removed; its text is
                        // stored in locationCache.
                        m.adapter.fragment.locationCache = m.adapter.locations.get(0).getLocationStr();
                    }
                    if (m.adapter.locations.size() > 1) {
                        m.adapter.locations.remove(m.getAdapterPosition());
                        m.adapter.notifyItemRemoved(m.getAdapterPosition());
                        m.adapter.fragment.jsonHelper.getClass();
                        JsonHelper.saveWatermark(m.adapter.context, 7, m.adapter.fragment.watermarkData);
                        m.adapter.selectedPosition = m.getAdapterPosition() + 1;
                        m.adapter.notifyItemChanged(m.adapter.selectedPosition, new Object());
                        m.adapter.fragment.locationEdit.setText(m.adapter.locations.get(m.adapter.selectedPosition).getLocationStr());
                        m.adapter.fragment.locationValue = m.adapter.locations.get(m.adapter.selectedPosition).getLocationStr();
                    }
                } else if (m.adapter.listType.equals("person")) {
                    // Sales persons are removed only while more than one remains; after a removal
                    // the next one is shown in subjectEdit and stored in salespersonValue.
                    if (m.adapter.salesPersons.size() == 1) {
                        Objects.requireNonNull(m.adapter.fragment);
                        String salesPerson = m.adapter.salesPersons.get(0).getSalesPersonsStr();
                    }
                    if (m.adapter.salesPersons.size() > 1) {
                        m.adapter.salesPersons.remove(m.getAdapterPosition());
                        m.adapter.notifyItemRemoved(m.getAdapterPosition());
                        m.adapter.fragment.jsonHelper.getClass();
                        JsonHelper.saveWatermark(m.adapter.context, 7, m.adapter.fragment.watermarkData);
                        m.adapter.selectedPosition = m.getAdapterPosition() + 1;
                        m.adapter.notifyItemChanged(m.adapter.selectedPosition, new Object());
                        m.adapter.fragment.subjectEdit.setText(m.adapter.salesPersons.get(m.adapter.selectedPosition).getSalesPersonsStr());
                        m.adapter.fragment.salespersonValue = m.adapter.salesPersons.get(m.adapter.selectedPosition).getSalesPersonsStr();
                    }
                }
                break;
        }
    }
}
