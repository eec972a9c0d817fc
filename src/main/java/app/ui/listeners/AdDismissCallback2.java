/*
 * Full-screen ad callback that closes the editor of the host's host fragment once the ad is
 * dismissed, and also when the ad fails to show, so both outcomes end the same way.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.util.Log;

/**
 * Closes the editor after the ad is dismissed, or when the ad fails to show.
 */
public final class AdDismissCallback2 extends FullScreenContentCallback
{
    /**
     * Its host field gives the fragment whose editor is closed.
     */
    public final AdLoadCallback4 host;
    public AdDismissCallback2(AdLoadCallback4 host){
        this.host = host;
    }

    @Override
    public final void onAdDismissedFullScreenContent(){
        Log.i("TAG_Ads", "conitnue....tem 7: dismiss: ");
        WatermarkEditFragment5 fragment = this.host.host;
        fragment.closeEditor();
    }
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError){
        Log.i("TAG_Ads", "conitnue....tem 7: failed to show. "+adError);
        this.host.host.closeEditor();
    }
}
