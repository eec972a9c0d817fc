/*
 * Applies the value currently held in host.sheetValue to one row of a WatermarkEditFragment5
 * without reading any input field. It clears editingActive and dismisses the dialog. A non-null
 * value is written into the WaterMark7 section for row 5, 6 or 7; then the list row is updated and
 * refreshPreview is called.
 */
package app.ui.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import com.elveren.datetimestamp.models.watermark.WaterMark7;

public final class WaterMarkValueClickListener implements View.OnClickListener
{
    public final WatermarkEditFragment5 host;
    public final BottomSheetDialog  dialog;
    public final int index;

    public WaterMarkValueClickListener(WatermarkEditFragment5 host, BottomSheetDialog  dialog, int index)
    {
        this.host = host;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v)
    {
        host.editingActive = false;
        dialog.dismiss();

        // The null check guards only the watermark write. The row update below runs even when
        // sheetValue is null, so the row then receives null.
        if (host.sheetValue != null)
        {
            // Any index other than 5, 6 or 7 changes no watermark data.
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
        }

        host.itemModels.get(index).setValue(host.sheetValue);
        host.itemAdapter.updateItem(host.itemModels,index);

        host.refreshPreview();
    }
}
