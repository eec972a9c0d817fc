package listeners;

import android.net.Uri;

/**
 * Told which logo of the logo list (LogoAdapter) was picked.
 */
public interface OnPositionChangeListener {
    void onLogoSelected(Uri uri);
}
