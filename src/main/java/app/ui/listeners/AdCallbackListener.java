package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

/**
 * Ad callbacks for the WatermarkEditorFragment3 flow. Dismissing the ad continues through
 * finishWithoutAd. A failed show is logged and also continues through finishWithoutAd.
 */
public final class AdCallbackListener extends FullScreenContentCallback {
    public final AdLoadCallback5 parent;

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.i("TAG_Ads", "conitnue....tem 3: dismiss: ");
        WatermarkEditorFragment3 owner = this.parent.owner;
        owner.finishWithoutAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.i("TAG_Ads", "conitnue....tem 3: failed to show. " + adError);
        this.parent.owner.finishWithoutAd();
    }

    public AdCallbackListener(AdLoadCallback5 adLoadCallback5) {
        this.parent = adLoadCallback5;
    }
}
