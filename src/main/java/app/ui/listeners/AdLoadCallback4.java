package app.ui.listeners;

import android.util.Log;

import dialogs.LoadingDialog;

public final class AdLoadCallback4 extends o5.b_2 {
    public final WatermarkEditFragment5 host;

    /**
     * When an ad loads, the pending timeout is cancelled, the ad is kept on the host, and a
     * dismiss callback is attached to it.
     */
    @Override
    public final void b(Object obj) {
        o5.a_2 interstitialAd = (o5.a_2) obj;
        LoadingDialog.dismiss();
        this.host.interstitialAd = interstitialAd;
        interstitialAd.c(new AdDismissCallback2(this));
    }

    @Override
    public final void a(e5.l_2 loadAdError) {
        Log.i("TAG_Ads", "conitnue....tem 7: failed to load. ");
        WatermarkEditFragment5 watermarkEditFragment5 = this.host;
        watermarkEditFragment5.closeEditor();
    }

    public AdLoadCallback4(WatermarkEditFragment5 watermarkEditFragment5) {
        this.host = watermarkEditFragment5;
    }
}
