package callbacks;

/**
 * The camera screen as the view of the compass controller: told the azimuth, and to attach, reset,
 * show and update its compass, or that the sensors are missing.
 */
public interface ViewCallback {
    void onAzimuthChanged(float azimuth);

    void onPresenterAttached();

    void resetCompassView();

    void showCompassView();

    void updateCompassView();

    void onSensorsUnavailable();
}
