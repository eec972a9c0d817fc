package sensors;

import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * A sensor listener together with the manager it is registered with; pause() stops its readings
 * until it is registered again.
 */
public class SensorController {
    public final SensorManager sensorManager;
    public SensorEventListener sensorListener;

    public SensorController(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    public void pause() {
        sensorManager.unregisterListener(sensorListener);
    }
}
