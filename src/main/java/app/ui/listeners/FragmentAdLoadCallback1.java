package app.ui.listeners;

import android.util.Log;

import dialogs.LoadingDialog;
import config.ConfigStore;

/**
 * On success the ad is stored and given a dismiss callback, which must happen through the field,
 * so the assignment comes first. On failure finishEditing runs at once, so editing still ends
 * without an ad.
 */
public final class FragmentAdLoadCallback1 extends o5.b_2 {
    public final WatermarkEditFragment2 fragment;

    @Override
    public final void b(Object obj) {
        o5.a_2 ad = (o5.a_2) obj;
        LoadingDialog.dismiss();
        WatermarkEditFragment2 wefRef = this.fragment;
        wefRef.interstitialAd = ad;
        wefRef.interstitialAd.c(new AdDismissCallback1(this));
    }

    public FragmentAdLoadCallback1(WatermarkEditFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(e5.l_2 loadAdError) {
        Log.i("TAG_Ads", "conitnue....tem 1: failed to load. ");
        WatermarkEditFragment2 wefRef = this.fragment;
        ConfigStore wefRef2 = WatermarkEditFragment2.dialogHelper;
        wefRef.finishEditing();
    }
}
