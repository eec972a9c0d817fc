package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.camera.ui.ModelUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark5;

import helpers.FieldError;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Save button of the subject sheet of the shift-report editor (WatermarkSheetFragment): the typed
 * subject goes first in the subject list, becomes the only selected one and fills row 0.
 */
public final class SubjectSaveClickListener implements View.OnClickListener {
    public final WatermarkSheetFragment fragment;
    public final AppCompatEditText editText;
    public final BottomSheetDialog dialog;
    public final int kind;

    public SubjectSaveClickListener(WatermarkSheetFragment fragment, AppCompatEditText editText,
                                    BottomSheetDialog dialog, int kind) {
        this.fragment = fragment;
        this.editText = editText;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        WatermarkSheetFragment fragment = this.fragment;
        // Blank input is refused with an error on the field; the sheet stays open.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            FieldError.show(fragment.context3, R.string.empty_field_error, editText);
            return;
        }
        fragment.subjectValue = ModelUtils.getTrimmedText(editText);
        fragment.sheetOpen = false;
        WaterMark5.SubjectData subjectData = fragment.watermarkData.getSubjectData();
        ArrayList<WaterMark5.SubjectData.SubjectItem> subjects = subjectData.getSubjectsList();
        WaterMark5.SubjectData.SubjectItem subjectItem = new WaterMark5.SubjectData.SubjectItem();
        subjectItem.setSubjectStr(fragment.subjectValue);
        BaseWatermarkFragment.SubjectFilter<WaterMark5.SubjectData.SubjectItem, WaterMark5> filter =
                new BaseWatermarkFragment.SubjectFilter<>(fragment.watermarkData);
        filter.items = subjects;
        // A new subject is put first; a known one is only selected again.
        if (!filter.contains(fragment.subjectValue)) {
            Collections.reverse(subjects);
            subjects.add(subjectItem);
            Collections.reverse(subjects);
        }
        for (WaterMark5.SubjectData.SubjectItem item : subjects) {
            item.setSelected(fragment.subjectValue.equals(item.getSubjectStr()));
        }
        subjectData.setSubjectsList(subjects);
        fragment.watermarkData.setSubjectData(subjectData);
        fragment.itemModels.get(0).setValue(fragment.subjectValue);
        fragment.itemAdapter.updateItem(fragment.itemModels, 0);
        fragment.refreshPreview();
        dialog.dismiss();
    }
}
