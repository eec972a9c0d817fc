package app.tasks;

import android.view.View;

import com.elveren.datetimestamp.R;

import app.ui.listeners.WatermarkEditorFragment2;
import app.watermark.view.WaterMarkView;

/**
 * Redraws the preview of the project editor (WatermarkEditorFragment2): builds a new
 * watermark_field4 stamp from the template's values, hides the rows that are switched off, and
 * hands the stamp to captureWatermarkBitmap. Posted to the main thread by refreshPreview.
 */
public final class PreviewUpdateTask implements Runnable {
    public final int kind;
    public final WatermarkEditorFragment2 fragment;

    public PreviewUpdateTask(int kind, WatermarkEditorFragment2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WatermarkEditorFragment2 fragment = this.fragment;
        fragment.watermarkView = new WaterMarkView(fragment.context);
        fragment.watermarkView.setTemplateView(R.layout.watermark_field4);
        fragment.watermarkView.setTextValues(fragment.watermark);
        fragment.watermarkView.setColorCode(fragment.tempColor);
        // Row i of itemModels shows or hides the view subjectLayoutIds[i]. A switched-off logo
        // (row 0) keeps its space; the other rows collapse.
        for (int i = 0; i < fragment.itemModels.size(); i++) {
            View row = fragment.watermarkView.getTemplateView().findViewById(fragment.subjectLayoutIds[i]);
            if (fragment.itemModels.get(i).isEnabled()) {
                row.setVisibility(View.VISIBLE);
            } else {
                row.setVisibility(i == 0 ? View.INVISIBLE : View.GONE);
            }
        }
        fragment.watermarkLayout = fragment.watermarkView.getTemplateView();
        fragment.captureWatermarkBitmap(fragment.watermarkView);
    }
}
