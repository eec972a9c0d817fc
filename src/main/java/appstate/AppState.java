package appstate;

/**
 * Whether the camera screen has sent the user to another app (the gallery) and is about to come
 * back from it, and how often it did so; the app-open ad shows on every fourth such return only.
 */
public class AppState {
    public static boolean externalActivityOpen;
    public static int externalActivityCount;
}
