package app.ui.listeners;

import android.util.Log;

import ads.AdScreenCallback;
import ads.AdShowError;
import callbacks.ConfigStore;

public final class AdDismissCallback3 extends AdScreenCallback {

    public final AdHolder owner;

    public AdDismissCallback3(AdHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissed() {
        Log.i("TAG_Ads", "conitnue....tem 9: dismiss: ");
        WatermarkEditFragment6 fragment = this.owner.fragment;
        ConfigStore store = WatermarkEditFragment6.sharedCallback;
        fragment.finishWithAd();
    }

    @Override
    public void onAdFailedToShow(AdShowError adError) {
        Log.i("TAG_Ads", "conitnue....tem 9: failed to show. " + adError);
    }
}
