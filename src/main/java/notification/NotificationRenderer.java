package notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.elveren.datetimestamp.R;

/**
 * How a received push message is drawn: with the app's icon and accent colour.
 */
public class NotificationRenderer implements NotificationCompat.Extender {
    public final Context context;

    public NotificationRenderer(Context context) {
        this.context = context;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        return builder.setSmallIcon(R.drawable.app_icon)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }
}
