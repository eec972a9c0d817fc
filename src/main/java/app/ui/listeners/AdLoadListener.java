package app.ui.listeners;

import android.util.Log;

import dialogs.LoadingDialog;
import config.ConfigStore;

/**
 * Ad load callback for WatermarkEditFragment7. If loading fails, the editor closes at once.
 */
public final class AdLoadListener extends o5.b_2
{
    public final WatermarkEditFragment7 host;

    public AdLoadListener(WatermarkEditFragment7 host)
    {
        this.host = host;
    }

    @Override
    public final void a(e5.l_2 loadAdError)
    {
        Log.i("TAG_Ads", "conitnue....tem 6: failed to load. ");
        ConfigStore configStore = WatermarkEditFragment7.configStore;
        host.closeEditor();
    }

    @Override
    public final void b(Object ad)
    {
        o5.a_2 temp = (o5.a_2)ad;
        LoadingDialog.dismiss();
        // The ad is stored on the host before its content callback is attached.
        host.interstitialAd = temp;
        temp.c(new AdContentCallback(this));
    }
}
