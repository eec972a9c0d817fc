/*
 * Handles taps for three screens, chosen by type. Type 0 toggles an optional attribute row in
 * AttrAdapter. Type 1 saves a typed subject into a WaterMark4 watermark through
 * WatermarkEditorFragment2, and any other value does the same for a WaterMark6 watermark through
 * WatermarkEditFragment7. Each branch casts the three Object fields to different classes. Both
 * subject branches follow one path: check the text, put a new subject first in the list, mark the
 * matching entries selected, write the list back, update one adapter row, refresh the preview and
 * close the sheet.
 */
package app.camera.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.watermark.WaterMark4;
import com.elveren.datetimestamp.models.watermark.WaterMark6;

import java.util.ArrayList;
import java.util.Collections;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import helpers.FieldError;

import app.ui.listeners.WatermarkEditFragment7;
import app.ui.listeners.WatermarkEditorFragment2;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or any other value for the default branch.
     */
    public final int type;
    /**
     * item, holder and target have no fixed type. Type 0 expects an AttrAdapter, an ItemModel and
     * an AttrViewHolder, while the other types expect a fragment, an AppCompatEditText and a
     * BottomSheetDialog; any other mix fails with ClassCastException on the first tap.
     */
    public final Object item;
    public final Object holder;
    public final Object target;

    public ActionClickListener(Object item, Object holder, Object target, int type) {
        this.type = type;
        this.item = item;
        this.holder = holder;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // Loop counter for the type 1 branch only; the default branch declares its own.
        int i = 0;
        switch (type) {
            case 0: {
                AttrAdapter adapter = (AttrAdapter)this.item;
                ItemModel model = (ItemModel)this.holder;
                AttrAdapter.AttrViewHolder attrViewHolder = (AttrAdapter.AttrViewHolder)this.target;
                // Taps on mandatory rows do nothing, so their look stays as bound and the listener
                // is not called.
                if (!model.isMandatory()) {
                    // The row is restyled to the opposite of the model's current state: an enabled
                    // row is drawn as off, and a disabled row is drawn as on with its value.
                    if (model.isEnabled()) {
                        adapter.tintList = AppCompatResources.getColorStateList(adapter.context, R.color.disabled);
                        attrViewHolder.titleView.setTextColor(ContextCompat.getColor(adapter.context, R.color.light_grey2));
                        attrViewHolder.valueView.setText((CharSequence)"Off");
                        attrViewHolder.addView.setImageResource(R.drawable.ic_add);
                    }
                    else {
                        adapter.tintList = AppCompatResources.getColorStateList(adapter.context, R.color.enabled);
                        attrViewHolder.addView.setImageResource(R.drawable.ic_minus);
                        attrViewHolder.titleView.setTextColor(ContextCompat.getColor(adapter.context, R.color.edit_temp_text_color));
                        attrViewHolder.valueView.setText((CharSequence)model.getValue());
                    }
                    attrViewHolder.iconView.setImageTintList(adapter.tintList);
                    // Reports the new state as the negation of isEnabled. This method does not
                    // change the model, so its flag only changes if the listener changes it.
                    adapter.selectionListener.onItemToggled(attrViewHolder.getAdapterPosition(), model.isEnabled() ^ true);
                    break;
                }
                break;
            }
            case 1: {
                WatermarkEditorFragment2 fragment = (WatermarkEditorFragment2)this.item;
                AppCompatEditText editText = (AppCompatEditText)this.holder;
                AppCompatDialog dialog = (BottomSheetDialog)this.target;
                // Input that is empty or only whitespace shows the field error and leaves the
                // sheet open.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    // The stored value is trimmed, so the equality checks below compare trimmed
                    // strings.
                    fragment.subjectValue = ModelUtils.getTrimmedText(editText);
                    fragment.sheetChanged = false;
                    WaterMark4.SubjectData subjectData = fragment.watermark.getSubjectData();
                    ArrayList<WaterMark4.SubjectData.SubjectItem> subjectsList = fragment.watermark.getSubjectData()
                            .getSubjectsList();
                    WaterMark4.SubjectData.SubjectItem newItem = new WaterMark4.SubjectData.SubjectItem();
                    newItem.setSubjectStr(fragment.subjectValue);
                    // The filter is pointed at the live subject list, so contains checks the
                    // entries already stored.
                    BaseWatermarkFragment.SubjectFilter subjectFilter = new BaseWatermarkFragment.SubjectFilter<>(fragment.watermark);
                    subjectFilter.items = subjectsList;
                    // new subjects go to the top of the list
                    if (!subjectFilter.contains(fragment.subjectValue)) {
                        // Reversing, appending and reversing again puts the new item first: [A, B]
                        // becomes [B, A], then [B, A, C], then [C, A, B].
                        Collections.reverse(subjectsList);
                        subjectsList.add(newItem);
                        Collections.reverse(subjectsList);
                    }
                    // Every entry is deselected, then each entry whose text equals the value is
                    // selected, so duplicate entries all end up selected.
                    for (WaterMark4.SubjectData.SubjectItem subjectItem : subjectsList) {
                        subjectItem.setSelected(false);
                    }
                    for (; i < subjectsList.size(); i++) {
                        if (fragment.subjectValue.equals(subjectsList.get(i).getSubjectStr())) {
                            subjectsList.get(i).setSelected(true);
                        }
                    }
                    // The edited list goes back into the subject data, and the data into the
                    // watermark, before the adapter and preview are refreshed.
                    subjectData.setSubjectsList(subjectsList);
                    fragment.watermark.setSubjectData(subjectData);
                    // Row 1 of the fragment's item models takes the subject, and only that adapter
                    // row is redrawn.
                    fragment.itemModels.get(1).setValue(fragment.subjectValue);
                    fragment.itemAdapter.updateItems(fragment.itemModels, 1);
                    fragment.refreshPreview();
                    dialog.dismiss();
                }
                else {
                    FieldError.show(fragment.context, R.string.empty_field_error, editText);
                }
                return;
            }
            default: {
                // Handles every type other than 0 and 1. It mirrors the type 1 path for a
                // WaterMark6 watermark, but writes the subject to row 0 and clears sheetOpen
                // instead of sheetChanged.
                WatermarkEditFragment7 fragment = (WatermarkEditFragment7)this.item;
                AppCompatEditText editText = (AppCompatEditText)this.holder;
                AppCompatDialog dialog = (BottomSheetDialog)this.target;
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    fragment.savedSubject = ModelUtils.getTrimmedText(editText);
                    fragment.sheetOpen = false;
                    WaterMark6.SubjectData subjectData = fragment.watermark.getSubjectData();
                    ArrayList<WaterMark6.SubjectData.SubjectItem> subjectsList = fragment.watermark.getSubjectData()
                            .getSubjectsList();
                    WaterMark6.SubjectData.SubjectItem newItem = new WaterMark6.SubjectData.SubjectItem();
                    newItem.setSubjectStr(fragment.savedSubject);
                    BaseWatermarkFragment.SubjectFilter subjectFilter = new BaseWatermarkFragment.SubjectFilter<>(fragment.watermark);
                    subjectFilter.items = subjectsList;
                    // new subjects go to the top of the list
                    if (!subjectFilter.contains(fragment.savedSubject)) {
                        Collections.reverse(subjectsList);
                        subjectsList.add(newItem);
                        Collections.reverse(subjectsList);
                    }
                    for (WaterMark6.SubjectData.SubjectItem subjectItem : subjectsList) {
                        subjectItem.setSelected(false);
                    }
                    for (int j = 0; j < subjectsList.size(); j++) {
                        if (fragment.savedSubject.equals(subjectsList.get(j).getSubjectStr())) {
                            subjectsList.get(j).setSelected(true);
                        }
                    }
                    subjectData.setSubjectsList(subjectsList);
                    fragment.watermark.setSubjectData(subjectData);
                    fragment.itemModels.get(0).setValue(fragment.savedSubject);
                    fragment.itemAdapter.updateItems(fragment.itemModels, 0);
                    fragment.refreshPreview();
                    dialog.dismiss();
                }
                else {
                    FieldError.show(fragment.appContext, R.string.empty_field_error, editText);
                }
                return;
            }
        }
    }
}
