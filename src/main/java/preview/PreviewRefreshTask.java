package preview;

import android.view.View;

import com.elveren.datetimestamp.R;

import app.ui.listeners.WatermarkSheetFragment;
import app.watermark.view.WaterMarkView;

/**
 * Redraws the preview of the shift-report editor (WatermarkSheetFragment): builds a new
 * watermark_service1 stamp from the template's values, hides the rows that are switched off, and
 * hands the stamp to renderPreview. Posted to the main thread by refreshPreview.
 */
public final class PreviewRefreshTask implements Runnable {
    public final int kind;
    public final WatermarkSheetFragment fragment;

    public PreviewRefreshTask(int kind, WatermarkSheetFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WatermarkSheetFragment fragment = this.fragment;
        fragment.watermarkPreview = new WaterMarkView(fragment.context3);
        fragment.watermarkPreview.setTemplateView(R.layout.watermark_service1);
        fragment.watermarkPreview.setTextValues(fragment.watermarkData);
        fragment.watermarkPreview.setColorCode(fragment.locationCode);
        // Row i of itemModels shows or hides the view dateLayoutIds[i]. A switched-off first row
        // keeps its space; the others collapse.
        for (int i = 0; i < fragment.itemModels.size(); i++) {
            View row = fragment.watermarkPreview.getTemplateView().findViewById(fragment.dateLayoutIds[i]);
            if (fragment.itemModels.get(i).isEnabled()) {
                row.setVisibility(View.VISIBLE);
            } else {
                row.setVisibility(i == 0 ? View.INVISIBLE : View.GONE);
            }
        }
        fragment.previewLayout = fragment.watermarkPreview.getTemplateView();
        fragment.renderPreview(fragment.watermarkPreview);
    }
}
