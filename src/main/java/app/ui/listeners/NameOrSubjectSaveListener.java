/*
 * Commits a name or a subject, already held by the fragment, into its watermark model and list
 * row, then closes the bottom sheet. The two branches run the same steps. They skip all work when
 * no value was saved and clear the sheet flag. They insert the value at the head of its list if
 * the filter does not already contain it, then clear every selection flag and select each matching
 * entry. Last, they write the list back, update the row and refresh the preview. The dialog is
 * dismissed whether or not a value was saved.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark10;
import com.elveren.datetimestamp.models.watermark.WaterMark9;

import java.util.ArrayList;
import java.util.Collections;

/**
 * kind 0 saves the name on a WatermarkSettingsFragment (row 2). Any other kind saves the subject on a
 * WatermarkEditFragment6 (row 0). The fragment passed in must match the kind, or the cast throws
 * ClassCastException on click.
 */
public final class NameOrSubjectSaveListener implements View.OnClickListener {
    public final int kind;
    public final BottomSheetDialog dialog;
    public final BaseWatermarkFragment fragment;

    @Override
    public final void onClick(View view) {
        int targetPosition;
        switch (this.kind) {
            case 0: {
                WatermarkSettingsFragment nameFragment = (WatermarkSettingsFragment) this.fragment;
                BottomSheetDialog dialog = this.dialog;
                // With savedName null, the model and the row stay untouched, but the dialog still
                // closes below.
                if (nameFragment.savedName != null) {
                    nameFragment.bottomSheetShowing = false;
                    WaterMark10.NameData obtainNameData = nameFragment.watermarkConfig.getNameData();
                    ArrayList<WaterMark10.NameData.NameItem> obtainNameList = nameFragment.watermarkConfig.getNameData().getNameList();
                    WaterMark10.NameData.NameItem arItemNameModel = new WaterMark10.NameData.NameItem();
                    arItemNameModel.setNameStr(nameFragment.savedName);
                    // The filter is pointed at the same list object that is edited below, so
                    // contains checks the entries currently stored.
                    BaseWatermarkFragment.NameFilter nameFilter = new BaseWatermarkFragment.NameFilter<>(nameFragment.watermarkConfig);
                    nameFilter.items = obtainNameList;
                    boolean useArItem;
                    useArItem = nameFilter.contains(nameFragment.savedName);
                    if (!useArItem) {
                        // Reverse, append and reverse put the new item at index 0 while the others
                        // keep their order: [A, B] becomes [B, A], then [B, A, N], then [N, A, B].
                        Collections.reverse(obtainNameList);
                        obtainNameList.add(arItemNameModel);
                        Collections.reverse(obtainNameList);
                    }

                    // All flags are cleared first, so afterwards only entries equal to savedName
                    // are selected; if equal duplicates exist, each of them is selected.
                    for(WaterMark10.NameData.NameItem name : obtainNameList) {
                        name.setSelected(false);
                    }

                    for(targetPosition = 0; targetPosition < obtainNameList.size(); ++targetPosition) {
                        if (nameFragment.savedName.equals(obtainNameList.get(targetPosition).getNameStr())) {
                            obtainNameList.get(targetPosition).setSelected(true);
                        }
                    }

                    obtainNameData.setNameList(obtainNameList);
                    nameFragment.watermarkConfig.setNameData(obtainNameData);
                    // Row 2 of this fragment's item list shows the name.
                    nameFragment.itemModels.get(2).setValue(nameFragment.savedName);
                    nameFragment.itemAdapter.updateItem(nameFragment.itemModels, 2);
                    nameFragment.refreshPreview();
                }

                dialog.dismiss();
                return;
            }
            default: {
                // Mirrors the name branch with the WaterMark9 subject types, the sheetOpen flag
                // and row 0.
                WatermarkEditFragment6 subjectFragment = (WatermarkEditFragment6) this.fragment;
                BottomSheetDialog dialog = this.dialog;
                if (subjectFragment.savedSubject != null) {
                    subjectFragment.sheetOpen = false;
                    WaterMark9.SubjectData obtainSubjectData = subjectFragment.watermarkData.getSubjectData();
                    ArrayList<WaterMark9.SubjectData.SubjectItem> obtainSubjectList = subjectFragment.watermarkData.getSubjectData().getSubjectsList();
                    WaterMark9.SubjectData.SubjectItem arItemSubjectModel = new WaterMark9.SubjectData.SubjectItem();
                    arItemSubjectModel.setSubjectStr(subjectFragment.savedSubject);
                    BaseWatermarkFragment.SubjectFilter subjectFilter = new BaseWatermarkFragment.SubjectFilter<>(subjectFragment.watermarkData);
                    subjectFilter.items = obtainSubjectList;
                    boolean useArItem;
                    useArItem = subjectFilter.contains(subjectFragment.savedSubject);
                    if (!useArItem) {
                        // Same reverse, append, reverse step as the name branch, which places a
                        // new subject first.
                        Collections.reverse(obtainSubjectList);
                        obtainSubjectList.add(arItemSubjectModel);
                        Collections.reverse(obtainSubjectList);
                    }

                    for(WaterMark9.SubjectData.SubjectItem item : obtainSubjectList) {
                        item.setSelected(false);
                    }

                    for(targetPosition = 0; targetPosition < obtainSubjectList.size(); ++targetPosition) {
                        if (subjectFragment.savedSubject.equals(obtainSubjectList.get(targetPosition).getSubjectStr())) {
                            obtainSubjectList.get(targetPosition).setSelected(true);
                        }
                    }

                    obtainSubjectData.setSubjectsList(obtainSubjectList);
                    subjectFragment.watermarkData.setSubjectData(obtainSubjectData);
                    // Row 0 of this fragment's item list shows the subject.
                    subjectFragment.itemModels.get(0).setValue(subjectFragment.savedSubject);
                    subjectFragment.itemAdapter.updateItem(subjectFragment.itemModels, 0);
                    subjectFragment.refreshPreview();
                }

                dialog.dismiss();
                return;
            }
        }
    }

    /**
     * The parameter is named for the name branch, but it takes either fragment type, and that type
     * must match kind.
     */
    public NameOrSubjectSaveListener(BaseWatermarkFragment nameFragment, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.fragment = nameFragment;
        this.dialog = dialog;
    }
}
