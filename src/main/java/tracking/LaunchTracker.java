package tracking;

/**
 * Whether the start screen has handed over to the camera in this process.
 */
public class LaunchTracker {
    public static boolean launchFinished;

    public static void onLaunchFinished() {
        launchFinished = true;
    }
}
