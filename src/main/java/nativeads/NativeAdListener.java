package nativeads;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad events of the exit dialog's native ad: the progress bar goes once the ad has loaded, and the
 * ad frame goes with it when none could be loaded.
 */
public final class NativeAdListener extends AdListener {
    public final FrameLayout frame;
    public final ProgressBar progress;

    public NativeAdListener(FrameLayout frame, ProgressBar progress) {
        this.frame = frame;
        this.progress = progress;
    }

    @Override
    public void onAdLoaded() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        progress.setVisibility(View.GONE);
        frame.setVisibility(View.GONE);
    }
}
