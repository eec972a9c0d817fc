/*
 * Closes the watermark editor after a full-screen ad is gone. Both the dismiss callback and the
 * failed-show callback call dismissAndFinish on the editor fragment, which is reached through the
 * held callback's fragment field.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.util.Log;


public final class AdDismissListener extends FullScreenContentCallback {
    public final FragmentAdLoadCallback fragment;

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.i("TAG_Ads", "conitnue....tem 11: dismiss: ");
        WatermarkEditorFragment fragment = this.fragment.fragment;
        fragment.dismissAndFinish();
    }

    /**
     * A failed show takes the same exit as a dismissal, so the editor still closes when no ad
     * appears.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.i("TAG_Ads", "conitnue....tem 11: failed to show. " + adError);
        this.fragment.fragment.dismissAndFinish();
    }

    public AdDismissListener(FragmentAdLoadCallback fragment) {
        this.fragment = fragment;
    }
}
