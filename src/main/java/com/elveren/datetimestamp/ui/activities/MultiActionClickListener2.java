/*
 * Dispatches a click to one of five actions chosen by caseId, each casting target to its own type:
 * finish MoreActivity, dismiss a WatermarkSettingsFragment sheet, select a row in the settings
 * sheet list, delete an entry from the custom 3 list in WatermarkEditorFragment2, or dismiss a
 * BottomSheetDialog for any other value. The two list cases work on the adapter and fragment
 * reached through the view holder passed as target.
 */
package com.elveren.datetimestamp.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.ui.listeners.WatermarkEditorFragment2;
import app.ui.listeners.WatermarkSettingsFragment;

import app.camera.ui.EventUtils;
import androidx.core.content.ContextCompat;
import settings.AppSettings;
import listeners.ItemClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark4;

public final class MultiActionClickListener2 implements View.OnClickListener {
    private final int caseId;
    private final Object target;

    /**
     * target must be the type the chosen case casts to: MoreActivity, WatermarkSettingsFragment, a
     * settings ItemHolder, an editor ItemViewHolder, or a BottomSheetDialog.
     */
    public MultiActionClickListener2(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (caseId) {
            case 0:
                Activity activity4 = (MoreActivity) this.target;
                int i = MoreActivity.INIT_VALUE;
                activity4.finish();
                return;
            case 1:
                WatermarkSettingsFragment fragment = (WatermarkSettingsFragment) this.target;
                fragment.bottomSheetDialog.dismiss();
                return;
            case 2:
                // Choosing a new row first refreshes the previously selected row, then records the
                // new position and colours this row's title; clicking the row already selected
                // skips this but still reports the click.
                WatermarkSettingsFragment.SheetAdapter.ItemHolder clickedView = (WatermarkSettingsFragment.SheetAdapter.ItemHolder)target;
                if (clickedView.adapter.selectedPosition != clickedView.getAdapterPosition()) {
                    OverlayHelpers.notifyAdapterItem(clickedView.adapter, clickedView.adapter.selectedPosition);
                    clickedView.adapter.selectedPosition = clickedView.getAdapterPosition();
                    clickedView.titleView.setTextColor(ContextCompat.getColor(clickedView.adapter.context, R.color.selected));
                }
                // The listener receives the row's title text and the adapter's type, not the
                // position.
                ItemClickListener itemClickListener = clickedView.adapter.itemListener;
                clickedView.getAdapterPosition();
                itemClickListener.onItemClick(clickedView.titleView.getText().toString(), clickedView.adapter.type);
                return;

            case 3:
                WatermarkEditorFragment2.SubAdapter.ItemViewHolder watermarkEditorFragment2 = (WatermarkEditorFragment2.SubAdapter.ItemViewHolder) this.target;
                WatermarkEditorFragment2.SubAdapter adapter = watermarkEditorFragment2.adapter;
                // The default entries come from AppSettings for the adapter's context and are
                // compared against the entry's custom string.
                AppSettings appSettings = adapter.fragment.appSettings;
                Context context = adapter.context;
                appSettings.getClass();
                // Default entries and the last remaining entry cannot be deleted
                if (!AppSettings.getDefaultEntries(context).contains(watermarkEditorFragment2.adapter.custom3Items.get(watermarkEditorFragment2.getAdapterPosition()).getCustomStr()) && watermarkEditorFragment2.adapter.custom3Items.size() > 1) {
                    // The entry is removed from custom3Items and the adapter is told, then the
                    // whole watermark is written out through JsonHelper.saveWatermark with the
                    // value 3.
                    watermarkEditorFragment2.adapter.custom3Items.remove(watermarkEditorFragment2.getAdapterPosition());
                    watermarkEditorFragment2.adapter.notifyItemRemoved(watermarkEditorFragment2.getAdapterPosition());
                    WatermarkEditorFragment2.SubAdapter adapter2 = watermarkEditorFragment2.adapter;
                    WatermarkEditorFragment2 watermarkEditorFragment22 = adapter2.fragment;
                    JsonHelper jsonHelper = watermarkEditorFragment22.jsonHelper;
                    Context context2 = adapter2.context;
                    WaterMark4 waterMark4 = watermarkEditorFragment22.watermark;
                    jsonHelper.getClass();
                    JsonHelper.saveWatermark(context2, 3, waterMark4);
                    // selectedIndex is set to one past the holder's reported adapter position,
                    // that item is refreshed, and its text becomes both the editor's note text and
                    // custom3Value.
                    watermarkEditorFragment2.adapter.selectedIndex = watermarkEditorFragment2.getAdapterPosition() + 1;
                    WatermarkEditorFragment2.SubAdapter adapter3 = watermarkEditorFragment2.adapter;
                    EventUtils.refreshItem(adapter3, adapter3.selectedIndex);
                    WatermarkEditorFragment2.SubAdapter adapter4 = watermarkEditorFragment2.adapter;
                    adapter4.fragment.noteEditText.setText(adapter4.custom3Items.get(adapter4.selectedIndex).getCustomStr());
                    WatermarkEditorFragment2.SubAdapter adapter5 = watermarkEditorFragment2.adapter;
                    adapter5.fragment.custom3Value = adapter5.custom3Items.get(adapter5.selectedIndex).getCustomStr();
                }
                return;
            default:
                // Any caseId other than 0 to 3 treats target as a BottomSheetDialog and dismisses
                // it.
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                bottomSheetDialog.dismiss();
        }
    }
}
