package app.ui.listeners;

import android.content.DialogInterface;

import settings.AppSettings;

public final class SheetDismissListener2 implements DialogInterface.OnDismissListener {
    public final WatermarkEditFragment7 host;

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal, whether the sheet closes by saving or by cancelling, so the
        // host always picks up the last saved AppSettings.locationType.
        this.host.locationMode = AppSettings.locationType;
    }

    public SheetDismissListener2(WatermarkEditFragment7 watermarkEditFragment7) {
        this.host = watermarkEditFragment7;
    }
}
