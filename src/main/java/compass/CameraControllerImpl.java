package compass;

import callbacks.ViewCallback;

/**
 * The compass presenter: the attached screen (view), the callback that hands readings to it, and
 * the sensors the readings come from.
 */
public final class CameraControllerImpl implements CameraController {
    public ViewCallback view;
    public ControllerCallback callback;
    public final SensorSource sensorSource;

    public CameraControllerImpl(SensorSource sensorSource) {
        this.sensorSource = sensorSource;
    }
}
