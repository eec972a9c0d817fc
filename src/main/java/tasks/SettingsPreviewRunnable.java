package tasks;

import android.view.View;

import com.elveren.datetimestamp.R;

import app.ui.listeners.WatermarkSettingsFragment;
import app.watermark.view.WaterMarkView;

/**
 * Redraws the preview of the employee template editor (WatermarkSettingsFragment): builds its
 * watermark view from the template, shows only the enabled rows, then renders it with the logo.
 */
public final class SettingsPreviewRunnable implements Runnable {
    public final WatermarkSettingsFragment fragment;

    public SettingsPreviewRunnable(WatermarkSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WatermarkSettingsFragment frag = this.fragment;
        frag.logoView = new WaterMarkView(frag.appContext);
        frag.logoView.setTemplateView(R.layout.watermark_office2);
        frag.logoView.setTextValues(frag.watermarkConfig);
        frag.logoView.setColorCode(frag.fontName);
        // Row i of itemModels shows or hides view i of employeeLayoutIds.
        for (int index = 0; index < frag.itemModels.size(); index++) {
            View row = frag.logoView.getTemplateView().findViewById(frag.employeeLayoutIds[index]);
            row.setVisibility(frag.itemModels.get(index).isEnabled() ? View.VISIBLE : View.GONE);
        }
        frag.captureLayout = frag.logoView.getTemplateView();
        frag.renderWatermark(frag.logoView);
    }
}
