package app.ui.listeners;

import android.util.Log;

import dialogs.LoadingDialog;

/**
 * Load callback for the interstitial ad of SearchFragment. On success the ad is stored
 * on the fragment; on failure the flow carries on through finishWithoutAd.
 */
public final class AdLoadCallback5 extends o5.b_2 {
    public final SearchFragment owner;

    @Override
    public final void b(Object obj) {
        SearchFragment watermarkEditorFragment = this.owner;
        o5.a_2 ad = (o5.a_2) obj;
        LoadingDialog.dismiss();
        // The ad is stored on the fragment before its listener is attached.
        watermarkEditorFragment.interstitialAd = ad;
        ad.c(new AdCallbackListener(this));
    }

    public AdLoadCallback5(SearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void a(e5.l_2 error) {
        String azimuth = SearchFragment.azimuth;
        Log.i("TAG_Ads", "conitnue....tem 3: failed to load. ");
        // A failed load must not block the user, so the flow goes on without an ad.
        this.owner.finishWithoutAd();
    }
}
