/*
 * Receives the result of an interstitial ad load for a WatermarkEditFragment7. A failed load
 * closes the host's editor straight away. A successful load dismisses the loading dialog, stores
 * the ad on the host and attaches an AdContentCallback built from this listener, so that callback
 * can reach the same host.
 */
package app.ui.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import android.util.Log;

import dialogs.LoadingDialog;
import config.ConfigStore;

public final class AdLoadListener extends InterstitialAdLoadCallback
{
    public final WatermarkEditFragment7 host;

    public AdLoadListener(WatermarkEditFragment7 host)
    {
        this.host = host;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError)
    {
        Log.i("TAG_Ads", "conitnue....tem 6: failed to load. ");
        ConfigStore configStore = WatermarkEditFragment7.sharedCallback;
        host.closeEditor();
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad)
    {
        InterstitialAd temp = (InterstitialAd)ad;
        LoadingDialog.dismiss();
        host.interstitialAd = temp;
        temp.setFullScreenContentCallback(new AdContentCallback(this));
    }
}
