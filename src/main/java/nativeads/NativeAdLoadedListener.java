package nativeads;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shows the exit dialog's native ad once it is loaded: its headline, body and action in a
 * NativeAdView that replaces whatever the frame held.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    /** Set once a native ad has been shown, so back presses do not load another one. */
    public static boolean adLoaded;
    public final CameraActivity activity;
    public final FrameLayout frame;

    public NativeAdLoadedListener(CameraActivity activity, FrameLayout frame) {
        this.activity = activity;
        this.frame = frame;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad that arrives after the screen is gone is dropped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        adLoaded = true;
        NativeAdView adView = new NativeAdView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(activity);
        headline.setText(nativeAd.getHeadline());
        TextView body = new TextView(activity);
        body.setText(nativeAd.getBody());
        Button action = new Button(activity);
        action.setText(nativeAd.getCallToAction());
        content.addView(headline);
        content.addView(body);
        content.addView(action);
        adView.addView(content);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(action);
        adView.setNativeAd(nativeAd);
        frame.removeAllViews();
        frame.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
