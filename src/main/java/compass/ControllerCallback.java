package compass;

import callbacks.ViewCallback;

/**
 * Takes each azimuth reading of the sensor source to the screen attached to the controller; a
 * reading that comes while no screen is attached is dropped.
 */
public final class ControllerCallback {
    public final CameraControllerImpl controller;

    public ControllerCallback(CameraControllerImpl controller) {
        this.controller = controller;
    }

    public void onAzimuthChanged(float azimuth) {
        ViewCallback view = controller.view;
        if (view != null) {
            view.onAzimuthChanged(azimuth);
        }
    }
}
