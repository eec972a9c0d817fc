/*
 * Keeps the latest gravity and magnetic-field vectors from the sensor listener and, once both have
 * arrived, turns them into a rotation matrix and then an azimuth handed to the callback. The two
 * vectors and their flags persist across events, so each new reading from either sensor recomputes
 * the azimuth using the other sensor's last value.
 */
package compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import sensors.SensorController;

/**
 * The compass readings: the azimuth in degrees (0 north, 90 east) from the magnetometer and the
 * direction of gravity (the gravity sensor, or the accelerometer where there is none). The screen
 * registers sensorListener for the three sensors and unregisters it when it stops.
 */
public final class LevelSensorSource extends SensorController implements SensorSource {
    public final Sensor accelerometer;
    public final Sensor magnetometer;
    public final Sensor gravitySensor;
    public ControllerCallback callback;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private boolean hasGravity;
    private boolean hasGeomagnetic;

    public LevelSensorSource(Context context) {
        super((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                int type = event.sensor.getType();
                // The accelerometer fills the gravity vector only on devices without a gravity
                // sensor; otherwise its events fall to the last branch and are ignored.
                if (type == Sensor.TYPE_GRAVITY || (type == Sensor.TYPE_ACCELEROMETER && gravitySensor == null)) {
                    System.arraycopy(event.values, 0, gravity, 0, 3);
                    hasGravity = true;
                } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                    System.arraycopy(event.values, 0, geomagnetic, 0, 3);
                    hasGeomagnetic = true;
                } else {
                    return;
                }
                float[] rotation = new float[9];
                // Nothing is reported until a callback is set and both vectors have arrived, or
                // when getRotationMatrix returns false because the readings give no usable matrix.
                if (callback == null || !hasGravity || !hasGeomagnetic
                        || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
                    return;
                }
                float[] orientation = new float[3];
                SensorManager.getOrientation(rotation, orientation);
                float azimuth = (float) Math.toDegrees(orientation[0]);
                // getOrientation gives the azimuth in radians from -π to π, so negative degrees
                // are shifted up by 360: -90 becomes 270, which is west.
                callback.onAzimuthChanged(azimuth < 0 ? azimuth + 360f : azimuth);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }
}
