package di;

import android.content.Context;

/**
 * Per-process holder of the camera screen's controller and repository, made once by the
 * application; the screen creates both on first use. It also keeps the orientation sensor session
 * that the application stops when it ends.
 */
public class ServiceContainer {
    public final Context context;
    public Object repository;
    public Object controller;
    public Object orientationSource;

    public ServiceContainer(Context context) {
        this.context = context;
    }
}
