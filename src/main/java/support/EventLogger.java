package support;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs an analytics event: its name and the action it stands for.
 */
public class EventLogger {
    public static void logEvent(Context context, String eventName, String action) {
        Bundle params = new Bundle();
        params.putString("action", action);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
    }
}
