/*
 * Load callback for an interstitial ad shown by a WatermarkEditorFragment2. If loading fails, it
 * logs and calls closeEditor directly, so the editor closes without an ad. On success it dismisses
 * the loading dialog, stores the ad in owner.mInterstitialAd and attaches an AdDismissCallback4
 * built with this callback. The ad is not shown here.
 */
package app.ui.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import android.util.Log;

import dialogs.LoadingDialog;

public final class ItemFourAdCallback extends InterstitialAdLoadCallback
{
    public final WatermarkEditorFragment2 owner;

    public ItemFourAdCallback(WatermarkEditorFragment2 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        // Handle the error
        Log.i("TAG_Ads", "conitnue....tem 4: failed to load. ");
        owner.closeEditor();
    }

    @Override
    public void onAdLoaded(InterstitialAd loadedAd)
    {
        InterstitialAd interstitialAd = (InterstitialAd) loadedAd;
        LoadingDialog.dismiss();

        owner.mInterstitialAd = interstitialAd;
        owner.mInterstitialAd.setFullScreenContentCallback(new AdDismissCallback4(this));
    }

}
