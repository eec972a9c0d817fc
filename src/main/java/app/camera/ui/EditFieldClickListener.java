/*
 * Opens the template field editor for the tapped template row. It turns the row position into a
 * global template index, launches EditTemplateFieldActivityData through the activity's
 * cropLauncher with that index and the activity's azimuth text, and then closes the first bottom
 * sheet. The adapter's listener must be the CameraActivity itself, or the cast fails.
 */
package app.camera.ui;

import android.content.Intent;
import android.view.View;

import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.ui.activities.EditTemplateFieldActivityData;

import clicks.ClickHandler;
import listeners.RatioListener;

public final class EditFieldClickListener extends ClickHandler {
    public final CategoryAdapter.CategoryViewHolder holder;

    public EditFieldClickListener(CategoryAdapter.CategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void handleClick(View view) {
        CategoryAdapter.CategoryViewHolder categoryViewHolder = this.holder;
        RatioListener listener = categoryViewHolder.outer.listener;

        // Category 1 adds 4 and category 2 adds 8, while 0 or any other category adds nothing; for
        // example, row 2 in category 1 becomes index 6.
        int position = categoryViewHolder.outer.category;
        int pos = categoryViewHolder.getAdapterPosition();
        CameraActivity cameraActivity = (CameraActivity)listener;
        // template positions are offset by category: 0, 4 or 8
        if (position != 1) {
            if (position == 2) {
                pos += 8;
            }
        } else {
            pos = pos + 4;
        }

        final Intent intent = new Intent(cameraActivity, EditTemplateFieldActivityData.class);
        intent.putExtra("temp_position", pos);
        intent.putExtra("azimuth", cameraActivity.azimuthText);
        cameraActivity.cropLauncher.launch(intent);
        cameraActivity.firstBottomSheet.dismiss();
    }
}
