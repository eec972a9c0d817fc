package tasks;

import android.content.Context;
import android.view.View;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.ItemModel;

import java.util.ArrayList;

import app.ui.listeners.WatermarkEditFragment3;
import app.ui.listeners.WatermarkSettingsFragment;
import app.watermark.view.WaterMarkView;

/**
 * Redraws the preview of a template editor: builds its watermark view from the template, shows
 * only the enabled rows and renders the result. Kind 4 is the sales editor
 * (WatermarkEditFragment3), any other kind the employee editor (WatermarkSettingsFragment).
 */
public final class UiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            WatermarkEditFragment3 frag = (WatermarkEditFragment3) target;
            frag.watermarkPreview = build(frag.appContext, R.layout.watermark_service4,
                    frag.watermarkData, frag.fontName, frag.itemModels, frag.customerLayoutIds);
            frag.previewLayout = frag.watermarkPreview.getTemplateView();
            frag.captureWatermarkPreview(frag.watermarkPreview);
        } else {
            WatermarkSettingsFragment frag = (WatermarkSettingsFragment) target;
            frag.logoView = build(frag.appContext, R.layout.watermark_office2, frag.watermarkConfig,
                    frag.fontName, frag.itemModels, frag.employeeLayoutIds);
            frag.captureLayout = frag.logoView.getTemplateView();
            frag.renderWatermark(frag.logoView);
        }
    }

    /** Row i of rows shows or hides view i of rowViewIds. */
    private static WaterMarkView build(Context context, int layout, Object template,
                                       String colorCode, ArrayList<ItemModel> rows,
                                       Integer[] rowViewIds) {
        WaterMarkView view = new WaterMarkView(context);
        view.setTemplateView(layout);
        view.setTextValues(template);
        view.setColorCode(colorCode);
        for (int index = 0; index < rows.size(); index++) {
            View row = view.getTemplateView().findViewById(rowViewIds[index]);
            row.setVisibility(rows.get(index).isEnabled() ? View.VISIBLE : View.GONE);
        }
        return view;
    }
}
