/*
 * One listener class serves two targets, chosen by type. Type 0 toggles the saved footer
 * visibility on the camera screen. Any other type selects a row in the watermark editor's sub list
 * and reports that row's text.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.camera.ui.EventUtils;
import app.ui.listeners.WatermarkEditorFragment2;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreferenceUtility;

public final class CameraClickListener implements View.OnClickListener {
    /**
     * 0 selects the camera-activity branch; every other value treats target as an item view
     * holder, so the pair must match or the cast throws.
     */
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        ImageView imageView;
        int i;
        switch (type) {
            case 0:
                CameraActivity cameraActivity = (CameraActivity) target;
                // The stored preference is flipped first. Then both footer panels and both right
                // icons change together, so the overlay and the open sheet agree.
                if (PreferenceUtility.isVisible(cameraActivity)) {
                    PreferenceUtility.setVisible(cameraActivity, false);
                    // 4 is View.INVISIBLE, so the footer keeps its space in the layout; 0 in the
                    // other branch is View.VISIBLE.
                    cameraActivity.overlayBinding.footerPanel.setVisibility(4);
                    cameraActivity.binding4.footerPanel.setVisibility(4);
                    cameraActivity.overlayBinding.rightIcon.setImageDrawable(ContextCompat.getDrawable(cameraActivity, R.drawable.ic_hide));
                    imageView = cameraActivity.binding4.rightIcon;
                    i = R.drawable.ic_hide;
                } else {
                    PreferenceUtility.setVisible(cameraActivity, true);
                    cameraActivity.overlayBinding.footerPanel.setVisibility(0);
                    cameraActivity.binding4.footerPanel.setVisibility(0);
                    cameraActivity.overlayBinding.rightIcon.setImageDrawable(ContextCompat.getDrawable(cameraActivity, R.drawable.ic_show));
                    imageView = cameraActivity.binding4.rightIcon;
                    i = R.drawable.ic_show;
                }
                imageView.setImageDrawable(ContextCompat.getDrawable(cameraActivity, i));
                return;
            default:
                WatermarkEditorFragment2.SubAdapter.ItemViewHolder itemViewHolder = (WatermarkEditorFragment2.SubAdapter.ItemViewHolder) target;
                // Only when the selection changes: the old row is refreshed, the index moves to
                // this position and this row's text takes the selected colour. Clicking the
                // already selected row skips straight to the callback.
                if (itemViewHolder.adapter.selectedIndex != itemViewHolder.getAdapterPosition()) {
                    EventUtils.refreshItem(itemViewHolder.adapter, itemViewHolder.adapter.selectedIndex);
                    itemViewHolder.adapter.selectedIndex = itemViewHolder.getAdapterPosition();
                    itemViewHolder.itemText.setTextColor(ContextCompat.getColor(itemViewHolder.adapter.context, R.color.selected));
                }
                itemViewHolder.getAdapterPosition();
                // The item listener gets the row text and the adapter's sheetType on every click,
                // repeats included.
                itemViewHolder.adapter.itemListener.onItemClick(itemViewHolder.itemText.getText().toString(), itemViewHolder.adapter.sheetType);
                return;
        }
    }

    public CameraClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
