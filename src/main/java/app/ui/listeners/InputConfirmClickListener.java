/*
 * Confirms a free-text entry for one row of a WatermarkEditFragment5. A non-blank trimmed input is
 * stored in host.sheetValue. For rows 5, 6 and 7 it is also written into the matching WaterMark7
 * section, then shown in the list row at index, followed by refreshPreview. Blank input changes no
 * data and shows the empty-field error on the input.
 */
package app.ui.listeners;

import helpers.FieldError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.watermark.WaterMark7;
import app.camera.ui.ModelUtils;

public final class InputConfirmClickListener implements View.OnClickListener
{
    public final WatermarkEditFragment5 host;
    public final AppCompatEditText input;
    public final BottomSheetDialog  dialog;
    public final int index;

    public InputConfirmClickListener(WatermarkEditFragment5 host, AppCompatEditText input, BottomSheetDialog  dialog, int index)
    {
        this.host = host;
        this.input = input;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v)
    {
        // The text is trimmed before TextUtils.isEmpty tests it, so whitespace-only input such as
        // "   " counts as empty and takes the error branch.
        if (!TextUtils.isEmpty(new StringBuilder(input
                .getText().toString()
                .trim()
        ).toString()))
        {
            host.editingActive = false;
            dialog.dismiss();
            // sheetValue gets the trimmed text and drives the watermark and row updates below.
            host.sheetValue = input.getText().toString().trim();

            // Rows 5, 6 and 7 select the vehicle number, goods details and transport status
            // sections. Any other index updates only the list row and the preview, not the
            // watermark data.
            switch (index)
            {
                case 5:
                    WaterMark7.VehicleNoData vehicleNoData = host.watermark.getVehicleNoData();
                    vehicleNoData.setVehicleNoValue(host.sheetValue);
                    host.watermark.setVehicleNoData(vehicleNoData);
                    break;

                case 6:
                    WaterMark7.GoodsDetailsData goodsDetailsData = host.watermark.getGoodsDetailsData();
                    goodsDetailsData.setGoodsDetailsValue(host.sheetValue);
                    host.watermark.setGoodsDetailsData(goodsDetailsData);
                    break;

                case 7:
                    WaterMark7.TransportStatusData transportStatusData = host.watermark.getTransportStatusData();
                    transportStatusData.setTransportStatusValue(host.sheetValue);
                    host.watermark.setTransportStatusData(transportStatusData);
                    break;
            }

            host.itemModels.get(index).setValue(host.sheetValue);
            host.itemAdapter.updateItem(host.itemModels,index);
            host.refreshPreview();
        }
        else
        {
            // On error the dialog stays open and editingActive keeps its value, so the user can
            // correct the field and confirm again.
            FieldError.show(host.context, R.string.empty_field_error, input);

        }

    }
}
