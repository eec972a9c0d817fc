package listeners;

/**
 * The camera screen as the owner of the template picker lists; the lists cast it back to
 * CameraActivity.
 */
public interface RatioListener {
    void onRatioChanged();
}
