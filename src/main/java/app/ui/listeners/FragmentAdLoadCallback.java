package app.ui.listeners;

import android.util.Log;

import dialogs.LoadingDialog;
import config.ConfigStore;

/**
 * Load result for the editor's interstitial. On success the ad is stored on the fragment and given
 * a dismiss listener. On failure dismissAndFinish runs at once, so the editor still closes without
 * an ad.
 */
public final class FragmentAdLoadCallback extends o5.b_2 {
    public final WatermarkEditorFragment fragment;

    @Override
    public final void b(Object obj) {
        o5.a_2 ad = (o5.a_2) obj;
        LoadingDialog.dismiss();
        WatermarkEditorFragment wefRef = this.fragment;
        wefRef.interstitialAd = ad;
        // The ad is assigned to the field first, because the listener is attached through that
        // field.
        wefRef.interstitialAd.c(new AdDismissListener(this));
    }

    public FragmentAdLoadCallback(WatermarkEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(e5.l_2 loadAdError) {
        Log.i("TAG_Ads", "conitnue....tem 11: failed to load. ");
        WatermarkEditorFragment wefRef = this.fragment;
        ConfigStore wefRef2 = WatermarkEditorFragment.sharedPicker;
        wefRef.dismissAndFinish();
    }
}
