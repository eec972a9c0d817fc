package compass;

/**
 * The compass presenter of the camera screen, kept per process in di.ServiceContainer; the screen
 * attaches to it in onResume and detaches in onStop (CameraControllerImpl holds the state).
 */
public interface CameraController {
}
