package di;

import android.content.Context;

/**
 * Per-process holder of the camera screen's controller and repository, made once by the
 * application; the screen creates both on first use.
 */
public class ServiceContainer {
    public final Context context;
    public Object repository;
    public Object controller;

    public ServiceContainer(Context context) {
        this.context = context;
    }
}
