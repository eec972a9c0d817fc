package compass;

/**
 * Where the compass presenter gets its readings from (LevelSensorSource).
 */
public interface SensorSource {
}
