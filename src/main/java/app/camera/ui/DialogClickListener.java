/*
 * Runs one of several click actions, chosen by type; target and data are cast to what that action
 * needs. Type 0 moves the selection in DateFormatAdapter and reports the tapped position. Type 1
 * discards a pending logo in WatermarkSettingsFragment, and type 2 only closes an editor sheet.
 * Types 3 and 4 save an entered subject into the subject list of a WaterMark4 or WaterMark6
 * watermark, at the front if it is new, mark it selected, and update one edit row and the preview.
 * Any other type records a one-star rating.
 */
package app.camera.ui;

import app.watermark.view.WaterMarkView;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.DateFormatModel;
import com.elveren.datetimestamp.models.watermark.WaterMark4;
import com.elveren.datetimestamp.models.watermark.WaterMark6;
import com.elveren.datetimestamp.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.binding.OptionGridBinding;
import app.ui.listeners.WatermarkEditFragment7;
import app.ui.listeners.WatermarkEditorFragment;
import app.ui.listeners.WatermarkEditorFragment2;
import app.ui.listeners.WatermarkSettingsFragment;
import state.RatingState;

public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final Object data;                    // Data payload associated with this click (item, dialog or rating)
    /**
     * Types 0 to 4 have their own branches; every other value runs the rating branch.
     */
    public final int type;

    /**
     * Nothing is checked here; a target or data of the wrong type fails with ClassCastException
     * only when clicked.
     */
    public DialogClickListener(int i, Object obj, Object obj2) {
        this.type = i;                  // Which click action to run
        this.target = obj;              // View holder, fragment or binding the click acts on
        this.data = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // A date format row was tapped.
            case 0:
                DateFormatAdapter.DateFormatViewHolder holder = (DateFormatAdapter.DateFormatViewHolder) target;
                DateFormatModel dateModel = (DateFormatModel) data;
                DateFormatAdapter adapter = holder.adapter;
                int l_formatPos = adapter.currentPosition;
                // Refresh the previously selected row.
                adapter.notifyItemChanged(l_formatPos);
                adapter.currentPosition = holder.getAdapterPosition();
                // Highlight the tapped row.
                holder.formatText.setTextColor(adapter.context.getResources().getColor(R.color.selected));
                holder.actualDateText.setTextColor(adapter.context.getResources().getColor(R.color.selected));
                holder.checkIcon.setVisibility(View.VISIBLE);
                String _CurrentFormat = dateModel.getDateFormat().toString();
                WaterMarkView.formatCurrentTime(_CurrentFormat);
                // Reports the tapped row's index; tapping the fourth row calls
                // onPositionSelected(3).
                adapter.callback.onPositionSelected(holder.getAdapterPosition());
                break;

            // Discard the pending logo and close the sheet.
            case 1:
                WatermarkSettingsFragment contextualExample1 = (WatermarkSettingsFragment) target;
                BottomSheetDialog l_searchLayout = (BottomSheetDialog) data;
                WatermarkSettingsFragment currentFragment = contextualExample1;
                // Clears the pending bitmap and URI so that nothing is saved, and marks the sheet
                // as no longer shown.
                currentFragment.previewBitmap = null;
                currentFragment.logoUri = null;
                currentFragment.bottomSheetShowing = false;
                l_searchLayout.dismiss();
                break;

            // Close the sheet.
            case 2:
                WatermarkEditorFragment contextualExample2 = (WatermarkEditorFragment) target;
                BottomSheetDialog l_sheet = (BottomSheetDialog) data;
                WatermarkEditorFragment currentSection = contextualExample2;
                // Only the flag is reset before closing; nothing else in the fragment changes.
                currentSection.sheetOpen = false;
                l_sheet.dismiss();
                break;

            // Save the entered subject and close the sheet.
            case 3:
                WatermarkEditorFragment2 contextualExample3 = (WatermarkEditorFragment2) target;
                BottomSheetDialog l_dialog = (BottomSheetDialog) data;
                WatermarkEditorFragment2 currentFrag = contextualExample3;
                // With no subject entered, the sheet just closes and the list is left unchanged.
                if (currentFrag.subjectValue != null) {
                    currentFrag.sheetChanged = false;
                    WaterMark4.SubjectData subjectData = currentFrag.watermark.getSubjectData();
                    ArrayList<WaterMark4.SubjectData.SubjectItem> subjectsList = currentFrag.watermark.getSubjectData().getSubjectsList();
                    WaterMark4.SubjectData.SubjectItem subjectItem = new WaterMark4.SubjectData.SubjectItem();
                    subjectItem.setSubjectStr(currentFrag.subjectValue);
                    // Whether the subject is already present is decided by SubjectFilter.contains
                    // over this same list object.
                    BaseWatermarkFragment.SubjectFilter subjectFilter = new BaseWatermarkFragment.SubjectFilter<>(currentFrag.watermark);
                    subjectFilter.items = subjectsList;
                    // Add the subject at the front when it is not in the list yet.
                    if (!subjectFilter.contains(currentFrag.subjectValue)) {
                        // Reverse, add and reverse put the new subject at index 0 and keep the
                        // order of the rest: [B, C] becomes [A, B, C].
                        Collections.reverse(subjectsList);
                        subjectsList.add(subjectItem);
                        Collections.reverse(subjectsList);
                    }
                    // Selection is cleared on all entries first, so that only matches of the
                    // entered subject end up selected.
                    for (WaterMark4.SubjectData.SubjectItem subjectData2 : subjectsList) {
                        subjectData2.setSelected(false);
                    }

                    // Select the entry matching the entered subject.
                    for (int index = 0; index < subjectsList.size(); index++) {
                        // Every entry with equal text is selected, so a subject stored twice
                        // leaves both selected.
                        if (currentFrag.subjectValue.equals(subjectsList.get(index).getSubjectStr())) {
                            subjectsList.get(index).setSelected(true);
                        }
                    }
                    // The list was changed in place, and the same objects are set back onto the
                    // watermark.
                    subjectData.setSubjectsList(subjectsList);
                    currentFrag.watermark.setSubjectData(subjectData);
                    // In this fragment the subject is shown in row 1; the WaterMark6 branch below
                    // uses row 0.
                    currentFrag.itemModels.get(1).setValue(currentFrag.subjectValue);
                    currentFrag.itemAdapter.updateItems(currentFrag.itemModels, 1);
                    currentFrag.refreshPreview();
                }
                l_dialog.dismiss();
                break;

            // Save the entered subject and close the sheet.
            case 4:
                WatermarkEditFragment7 currentOutputContext4 = (WatermarkEditFragment7) target;
                BottomSheetDialog l_target = (BottomSheetDialog) data;
                WatermarkEditFragment7 obj = currentOutputContext4;
                // Same steps as the WaterMark4 branch, but this one reads savedSubject, resets
                // sheetOpen and updates row 0. A null subject only closes the sheet.
                if (obj.savedSubject != null) {
                    obj.sheetOpen = false;
                    WaterMark6.SubjectData subjectData = obj.watermark.getSubjectData();
                    ArrayList<WaterMark6.SubjectData.SubjectItem> subjectsList = obj.watermark.getSubjectData().getSubjectsList();
                    WaterMark6.SubjectData.SubjectItem subjectItem = new WaterMark6.SubjectData.SubjectItem();
                    subjectItem.setSubjectStr(obj.savedSubject);
                    BaseWatermarkFragment.SubjectFilter subjectFilter = new BaseWatermarkFragment.SubjectFilter<>(obj.watermark);
                    subjectFilter.items = subjectsList;
                    // Add the subject at the front when it is not in the list yet.
                    if (!subjectFilter.contains(obj.savedSubject)) {
                        Collections.reverse(subjectsList);
                        subjectsList.add(subjectItem);
                        Collections.reverse(subjectsList);
                    }
                    Iterator<WaterMark6.SubjectData.SubjectItem> iterator = subjectsList.iterator();
                    // Clears selection on every entry before the matching ones are selected.
                    while (iterator.hasNext()) {
                        WaterMark6.SubjectData.SubjectItem subject = iterator.next();
                        subject.setSelected(false);
                    }
                    // Select the entry matching the saved subject.
                    for (int i = 0; i < subjectsList.size(); i++) {
                        if (obj.savedSubject.equals(subjectsList.get(i).getSubjectStr())) {
                            subjectsList.get(i).setSelected(true);
                        }
                    }

                    subjectData.setSubjectsList(subjectsList);
                    obj.watermark.setSubjectData(subjectData);
                    obj.itemModels.get(0).setValue(obj.savedSubject);
                    obj.itemAdapter.updateItems(obj.itemModels, 0);
                    obj.refreshPreview();
                }

                l_target.dismiss();
                break;

            // Rating dialog: first star tapped.
            default:
                OptionGridBinding title = (OptionGridBinding) target;
                RatingState finalRating = (RatingState) data;
                // The star index is one less than the stored rating: index 0 gives value 1, just
                // as index 1 gives 2 in AppsContactClickListener.
                AppUtils.setRatingStars(title, 0);
                finalRating.value = 1;
                break;
        }
    }

}
