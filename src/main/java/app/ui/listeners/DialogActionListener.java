/*
 * Handles one button click for three dialogs, with the constructor's action code picking the
 * branch and deciding what the untyped owner, view and dialog fields are cast to. Action 0 reads a
 * note from an edit text, merges it into the note list of a WatermarkSettingsFragment's watermark
 * config, marks it selected, refreshes list row 7 and the preview, then closes the bottom sheet.
 * Action 1 flips the time format held in AppSettings and refreshes row 1. Any other action reads
 * the star count held in a RatingState and opens a follow-up dialog chosen by that count.
 */
package app.ui.listeners;

import app.watermark.view.WaterMarkView;
import androidx.viewbinding.ViewBindings;
import android.app.Activity;
import android.app.Dialog;
import helpers.FieldError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;

import app.camera.ui.ModelUtils;
import app.crop.CropDialogButtonClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark10;
import com.elveren.datetimestamp.ui.activities.FolderClickListener;
import com.elveren.datetimestamp.utils.NoOpDialogClickListener;
import state.RatingState;
import settings.AppSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Multipurpose dialog button listener. The {@code action} parameter selects the behaviour.
 *
 * <ul>
 *   <li>{@code 0} &mdash; saves the typed note, selects it in the note list and dismisses the sheet.</li>
 *   <li>{@code 1} &mdash; switches between 24-hour and 12-hour time format and dismisses the sheet.</li>
 *   <li>any other value &mdash; submits the star rating and shows the follow-up dialog.</li>
 * </ul>
 */
public final class DialogActionListener implements View.OnClickListener {
    /**
     * Branch selector; each value requires owner, view and dialog to be of the types that branch
     * casts them to, or onClick throws ClassCastException.
     */
    public final int action;
    /**
     * Holds a WatermarkSettingsFragment, a WatermarkSheetFragment or a RatingState depending on
     * action; typed Object so one class can serve all three.
     */
    public final Object owner;
    /**
     * Typed as KeyEvent.Callback, which both View subclasses and Activity implement, so the note
     * edit text, the 12-hour icon or the hosting activity can all be passed here.
     */
    public final KeyEvent.Callback view;
    public final AppCompatDialog dialog;

    public DialogActionListener(final Object obj, final KeyEvent.Callback callback, final AppCompatDialog dialog, final int action) {
        this.action = action;
        this.owner = obj;
        this.view = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                WatermarkSettingsFragment fragment = (WatermarkSettingsFragment) this.owner;
                AppCompatEditText editText = (AppCompatEditText) this.view;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.dialog;
                // Whitespace-only input counts as empty because it is trimmed first, so "   "
                // shows the empty-field error, saves nothing and leaves the sheet open.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    fragment.savedNote = ModelUtils.getTrimmedText(editText);
                    fragment.bottomSheetShowing = false;
                    WaterMark10.NoteData noteData = fragment.watermarkConfig.getNoteData();
                    ArrayList<WaterMark10.NoteData.NoteItem> noteList = noteData.getNoteList();
                    WaterMark10.NoteData.NoteItem newItem = new WaterMark10.NoteData.NoteItem();
                    newItem.setNoteStr(fragment.savedNote);
                    BaseWatermarkFragment.NoteFilter noteFilter = new BaseWatermarkFragment.NoteFilter<>(fragment.watermarkConfig);
                    noteFilter.items = noteList;
                    // New notes are inserted at the top of the list.
                    if (!noteFilter.contains(fragment.savedNote)) {
                        // Reverse, append, reverse puts the new item first: [A, B] becomes [B, A],
                        // then [B, A, N], then [N, A, B]. A note already in the list is not added
                        // again but is still selected below.
                        Collections.reverse(noteList);
                        noteList.add(newItem);
                        Collections.reverse(noteList);
                    }
                    // Every selection is cleared first so only entries matching the saved note end
                    // up selected; if the same text appears twice, both entries are selected.
                    Iterator<WaterMark10.NoteData.NoteItem> iterator = noteList.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().setSelected(false);
                    }
                    for (int index = 0; index < noteList.size(); index++) {
                        if (fragment.savedNote.equals(noteList.get(index).getNoteStr())) {
                            noteList.get(index).setSelected(true);
                        }
                    }
                    noteData.setNoteList(noteList);
                    fragment.watermarkConfig.setNoteData(noteData);
                    // Row 7 of the settings list shows the note; its model value is set before the
                    // adapter row is updated, and the preview is redrawn afterwards.
                    fragment.itemModels.get(7).setValue(fragment.savedNote);
                    fragment.itemAdapter.updateItem(fragment.itemModels, 7);
                    fragment.refreshPreview();
                    bottomSheetDialog.dismiss();
                } else {
                    // On empty input the error is shown against the edit text through the
                    // fragment's app context, and the sheet stays open for another try.
                    FieldError.show(fragment.appContext, R.string.empty_field_error, editText);
                }
                return;
            }

            case 1: {
                WatermarkSheetFragment fragment = (WatermarkSheetFragment) this.owner;
                ImageView imageView12Hour = (ImageView) this.view;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.dialog;
                int hourFormat;
                // Visibility 0 is View.VISIBLE: a visible 12-hour icon means the current format is
                // 12-hour, so the click switches to 24-hour ("HH:mm", e.g. 14:05); otherwise it
                // switches to 12-hour ("hh:mm a", e.g. 02:05 PM).
                if (imageView12Hour.getVisibility() == 0) {
                    fragment.itemModels.get(1).setValue(WaterMarkView.formatCurrentTime("HH:mm"));
                    hourFormat = 24;
                } else {
                    fragment.itemModels.get(1).setValue(WaterMarkView.formatCurrentTime("hh:mm a"));
                    hourFormat = 12;
                }
                // The chosen format is stored as 24 or 12 in the static AppSettings.timeFormat,
                // then row 1 is refreshed to show the current time in the new format.
                AppSettings.timeFormat = hourFormat;
                fragment.itemAdapter.updateItem(fragment.itemModels, 1);
                fragment.refreshPreview();
                sheetDialog.dismiss();
                return;
            }

            default: {
                RatingState finalRating = (RatingState) this.owner;
                Activity context = (Activity) this.view;
                AlertDialog alertDialog = (AlertDialog) this.dialog;
                // The star count is copied before the shared state is reset below, so the branch
                // choice still uses the user's pick.
                int rating = finalRating.value;
                // Zero stars means nothing was chosen: a short toast (duration 0 is
                // Toast.LENGTH_SHORT) asks for a rating and the rating dialog is left open.
                if (rating == 0) {
                    Toast.makeText(context, context.getResources().getString(R.string.rate_us_star), 0).show();
                } else {
                    alertDialog.dismiss();
                    // Resets the shared rating to 0 once a rating is submitted, so the next
                    // submission through this state must pick stars again.
                    finalRating.value = 0;
                    // Only five or more stars lead to the rate-next dialog; one to four stars fall
                    // through to the feedback message below.
                    if (rating > 4) {
                        View layoutView = context.getLayoutInflater().inflate(R.layout.rating_dialog_rate_next, null, false);
                        // missingId always names the view about to be looked up, so if any lookup
                        // returns null the code drops out of the nested ifs and the exception
                        // below reports that view's resource name.
                        int missingId = R.id.btn_not_really;
                        TextView textView = (TextView) ViewBindings.findChildViewById(layoutView, R.id.btn_not_really);
                        if (textView != null) {
                            missingId = R.id.btn_yes;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(layoutView, R.id.btn_yes);
                            if (textView2 != null) {
                                missingId = R.id.img_close;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(layoutView, R.id.img_close);
                                if (imageView != null) {
                                    missingId = R.id.ll_mid;
                                    // ll_mid is only checked for presence; the layout must contain
                                    // it, but it is not used afterwards.
                                    if ((LinearLayout) ViewBindings.findChildViewById(layoutView, R.id.ll_mid) != null) {
                                        RelativeLayout relativeLayout = (RelativeLayout) layoutView;
                                        // Large and extra-large screens use the tablet dialog style.
                                        boolean isTablet = (context.getResources().getConfiguration().screenLayout & 15) >= 3;
                                        AlertDialog.Builder builder = new AlertDialog.Builder(context, isTablet ? R.style.mydialogTab : R.style.mydialog);
                                        builder.setView(relativeLayout);
                                        builder.setCancelable(false);
                                        // The dialog cannot be cancelled by back press or an
                                        // outside touch, so closing it is left to code such as the
                                        // listeners attached below.
                                        Dialog rateDialog = builder.create();
                                        rateDialog.show();
                                        // Each of the three views gets a listener built with the
                                        // shown dialog; the codes 3, 4 and 5 select behaviour
                                        // inside those listener classes.
                                        imageView.setOnClickListener(new FolderClickListener(3, rateDialog));
                                        textView2.setOnClickListener(new MultiActionClickListener(rateDialog, context, 4));
                                        textView.setOnClickListener(new CropDialogButtonClickListener(5, rateDialog));
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached only when a lookup above returned null; the layout must contain
                        // all four views for the rate-next dialog to open.
                        String resourceName = layoutView.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    // One to four stars: shows a plain feedback message with a single OK button
                    // whose listener is a NoOpDialogClickListener; an AlertDialog button closes
                    // its dialog after the listener runs.
                    AlertDialog.Builder feedbackBuilder = new AlertDialog.Builder(context, R.style.RoundedCornersDialog);
                    String string = context.getResources().getString(R.string.feedback_text);
                    feedbackBuilder.setMessage(string);
                    feedbackBuilder.setPositiveButton(context.getResources().getString(R.string.ok), new NoOpDialogClickListener());
                    AlertDialog feedbackDialog = feedbackBuilder.create();
                    feedbackDialog.show();
                    // getButton(-1) is DialogInterface.BUTTON_POSITIVE; the button exists only
                    // after show(), so the recolouring has to come after it.
                    feedbackDialog.getButton(-1).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }
                return;
            }
        }
    }
}
