/*
 * Click handler whose kind chooses between closing CameraActivity's alertDialog (kind 0) and, for
 * any other kind, removing a supervisor entry from WatermarkSheetFragment's option list. The
 * removal path drops the tapped row, notifies the adapter and saves the fragment's watermarkData
 * through JsonHelper.saveWatermark with 4 as its second argument. It then moves the selection and
 * copies the selected supervisor text into the edit text and supervisorValue.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;

import app.ui.listeners.WatermarkSheetFragment;

import com.elveren.datetimestamp.helpers.watermark.JsonHelper;

public final class ItemClickListener2 implements View.OnClickListener {

  public final int kind;
  public final Object target;

  public ItemClickListener2(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (this.kind) {

      case 0:
        CameraActivity activity = (CameraActivity) target;
        activity.alertDialog.dismiss();
        break;

      // Every kind except 0 lands here, so target must then be an OptionViewHolder.
      default:
        WatermarkSheetFragment.OptionListAdapter.OptionViewHolder holder =
            (WatermarkSheetFragment.OptionListAdapter.OptionViewHolder) target;
        WatermarkSheetFragment.OptionListAdapter pageAdapter =
            holder.adapter;
        if (pageAdapter.supervisorItems.size() == 1) {

          pageAdapter.supervisorItems.get(0)
              .getSupervisorStr();
        }
        // Entries are removed only while at least two remain, so this handler never empties the
        // list.
        if (pageAdapter.supervisorItems.size() > 1) {

          pageAdapter.supervisorItems.remove(holder.getAdapterPosition());
          pageAdapter.notifyItemRemoved(holder.getAdapterPosition());


          WatermarkSheetFragment fragment =
              pageAdapter.fragment;
          JsonHelper.saveWatermark(
              pageAdapter.context, 4, fragment.watermarkData);
          // The selection index is holder.getAdapterPosition() plus one. The edit text and supervisorValue both
          // take the entry at that index.
          pageAdapter.selectedPosition = holder.getAdapterPosition()+1;

          pageAdapter.notifyItemChanged(pageAdapter.selectedPosition);

          pageAdapter.fragment.supervisorEditText
              .setText(pageAdapter.supervisorItems
                  .get(pageAdapter.selectedPosition)
                  .getSupervisorStr());

          pageAdapter.fragment.supervisorValue =
              pageAdapter.supervisorItems.get(
                  pageAdapter.selectedPosition).getSupervisorStr();
        }
        break;
    }
  }
}
