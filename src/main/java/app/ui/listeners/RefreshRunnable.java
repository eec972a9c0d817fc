package app.ui.listeners;

import android.view.View;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;

import app.watermark.view.WaterMarkView;

/**
 * Kind 0 casts the target to WatermarkEditFragment, kind 4 to WatermarkEditFragment2, kind 5
 * rebuilds the preview of WatermarkEditFragment and any other kind casts to WatermarkEditorFragment2.
 * A target of the wrong type throws ClassCastException, and getClass on a null adapter throws
 * NullPointerException.
 */
public final class RefreshRunnable implements Runnable
{
    public final BaseWatermarkFragment target;
    public final int kind;

    public RefreshRunnable(BaseWatermarkFragment fragment, int kind){
        this.kind = kind;
        this.target = fragment;
    }

    // Only checks that the item adapter is set
    @Override
    public final void run(){
        switch (this.kind){
            case 0:
                WatermarkEditFragment fragment = (WatermarkEditFragment) this.target;
                fragment.itemAdapter.getClass();
                break;
            case 5: {
                // Template 2's preview: a new watermark_field2 view with the model's texts, the
                // weather values that arrived last, and each row shown or hidden by its switch.
                WatermarkEditFragment editor = (WatermarkEditFragment) this.target;
                editor.weatherView = new WaterMarkView(editor.context2);
                editor.weatherView.setTemplateView(R.layout.watermark_field2);
                editor.weatherView.setTextValues(editor.waterMark);
                editor.weatherView.setColorCode(editor.textFont);
                editor.weatherView.setAltitude(editor.altitudeText);
                editor.weatherView.setWindSpeed(editor.windText);
                editor.weatherView.setAirQuality(editor.airQualityText);
                editor.weatherView.setPM_2_5(editor.pm25Text);
                // "-" means no weather update has arrived, so there is no icon to load yet.
                if (editor.weatherImageText != null && !"-".equals(editor.weatherImageText)) {
                    editor.weatherView.setWeatherImage(editor.weatherImageText);
                }
                // A switched-off first row keeps its space (INVISIBLE); later ones collapse (GONE).
                for (int i = 0; i < editor.itemModels.size(); i++) {
                    View row = editor.weatherView.getTemplateView().findViewById(editor.fullLayoutIds[i]);
                    if (editor.itemModels.get(i).isEnabled()) {
                        row.setVisibility(View.VISIBLE);
                    } else {
                        row.setVisibility(i == 0 ? View.INVISIBLE : View.GONE);
                    }
                }
                editor.watermarkContainer = editor.weatherView.getTemplateView();
                editor.applyWatermarkImage(editor.weatherView);
                break;
            }
            case 4:
                ((WatermarkEditFragment2) this.target).itemAdapter.getClass();
                break;
            default:
                WatermarkEditorFragment2 editorFragment = (WatermarkEditorFragment2) this.target;
                editorFragment.itemAdapter.getClass();
                break;
        }
    }
}
