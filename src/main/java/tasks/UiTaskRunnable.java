package tasks;

import android.view.View;

import com.elveren.datetimestamp.R;

import app.ui.listeners.WatermarkEditFragment3;
import app.watermark.view.WaterMarkView;

/**
 * Redraws the preview of the sales template editor (WatermarkEditFragment3): builds its watermark
 * view from the template, shows only the enabled rows and captures the result. The editor posts it
 * with kind 4, the only kind there is.
 */
public final class UiTaskRunnable implements Runnable {
    public final int kind;
    public final WatermarkEditFragment3 fragment;

    public UiTaskRunnable(int kind, WatermarkEditFragment3 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WatermarkEditFragment3 frag = this.fragment;
        frag.watermarkPreview = new WaterMarkView(frag.appContext);
        frag.watermarkPreview.setTemplateView(R.layout.watermark_service4);
        frag.watermarkPreview.setTextValues(frag.watermarkData);
        frag.watermarkPreview.setColorCode(frag.fontName);
        // Row i of itemModels shows or hides view i of customerLayoutIds.
        for (int index = 0; index < frag.itemModels.size(); index++) {
            View row = frag.watermarkPreview.getTemplateView().findViewById(frag.customerLayoutIds[index]);
            row.setVisibility(frag.itemModels.get(index).isEnabled() ? View.VISIBLE : View.GONE);
        }
        frag.previewLayout = frag.watermarkPreview.getTemplateView();
        frag.captureWatermarkPreview(frag.watermarkPreview);
    }
}
