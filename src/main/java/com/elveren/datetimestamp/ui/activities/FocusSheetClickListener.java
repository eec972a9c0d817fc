/*
 * Opens a bottom sheet on MoreActivity for choosing between automatic and manual camera focus. The
 * layout is picked by screen size, the sheet is shown, and the two rows are styled from the stored
 * PreferenceUtility.isCameraFocus value. Taps on the two rows, the close icon and the save icon go
 * to TabClickListener, TabSelectListener, BottomSheetDismissListener and SheetSaveClickListener.
 * The row handlers receive the same icons and labels that are styled here, and the save handler
 * receives img_auto and the dialog.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import clicks.ClickHandler;

public final class FocusSheetClickListener extends ClickHandler {

	public final MoreActivity activity;

	public FocusSheetClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleClick(View v) {
		MoreActivity mainActivity = this.activity;
		// Holds 1 for the tablet layout and 0 otherwise; its only use is choosing which layout is
		// inflated.
		int isTablet;

		View view;
		// Large and extra-large screens use the tablet layout
		if ((mainActivity.getResources().getConfiguration().screenLayout & 15) >= 3) {
			isTablet = 1;
		} else {
			isTablet = 0;
		}

		if (isTablet == 0) {
			view = LayoutInflater.from(mainActivity).inflate(R.layout.focus_sheet, (ViewGroup) null);
		} else {
			view = LayoutInflater.from(mainActivity).inflate(R.layout.focus_sheet_tab, (ViewGroup) null);
		}

		final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mainActivity, R.style.BottomSheetDialogTheme);
		bottomSheetDialog.setCancelable(true);
		bottomSheetDialog.setContentView(view);
		bottomSheetDialog.show();
		final RelativeLayout rl_focus_auto = view.findViewById(R.id.rl_focus_auto);
		final RelativeLayout rl_focus_manual = view.findViewById(R.id.rl_focus_manual);
		final TextView txt_auto = view.findViewById(R.id.txt_auto);
		final TextView txt_manual = view.findViewById(R.id.txt_manual);
		final ImageView img_auto = view.findViewById(R.id.img_auto);
		final ImageView img_manual = view.findViewById(R.id.img_manual);
		final ImageView img_save = view.findViewById(R.id.img_save_sheet);
		final ImageView img_close = view.findViewById(R.id.img_close_sheet);
		// Auto starts out drawn as selected, with its check icon VISIBLE (0) and the manual icon
		// GONE (8); the block below swaps icons and colours when the stored focus setting is
		// false.
		txt_auto.setTextColor(ContextCompat.getColor(mainActivity, R.color.selected));
		txt_manual.setTextColor(ContextCompat.getColor(mainActivity, R.color.unselected));
		img_auto.setVisibility(0);
		img_manual.setVisibility(8);
		if (!PreferenceUtility.isCameraFocus(mainActivity)) {
			img_auto.setVisibility(8);
			img_manual.setVisibility(0);
			txt_auto.setTextColor(ContextCompat.getColor(mainActivity, R.color.unselected));
			txt_manual.setTextColor(ContextCompat.getColor(mainActivity, R.color.selected));
		}

		// The auto and manual handlers get identical view arguments, so either one can restyle
		// both rows.
		rl_focus_auto.setOnClickListener(new TabClickListener(mainActivity, img_auto, img_manual, txt_auto, txt_manual));
		rl_focus_manual.setOnClickListener(new TabSelectListener(mainActivity, img_auto, img_manual, txt_auto, txt_manual));
		// The close handler only gets the dialog, while the save handler also gets the activity
		// and img_auto.
		img_close.setOnClickListener(new BottomSheetDismissListener(bottomSheetDialog, 0));
		img_save.setOnClickListener(new SheetSaveClickListener(mainActivity, img_auto, bottomSheetDialog, 0));
	}
}
