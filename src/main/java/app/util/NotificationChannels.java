package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Notification builders on the app's default channels: a high-importance one for pushed messages
 * (heads-up) and a minimal one for quiet notices such as a followed anchor going live. The
 * channel is created on first use (Android 8+).
 */
public class NotificationChannels {

    public static final String CHANNEL_HIGH = "zalvotia";
    public static final String CHANNEL_MIN = "live_reminder";

    private static void ensureChannel(NotificationManager manager, String id, String name, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null
                && manager.getNotificationChannel(id) == null) {
            manager.createNotificationChannel(new NotificationChannel(id, name, importance));
        }
    }

    public static NotificationCompat.Builder createDefaultHighBuilder(Context context, NotificationManager manager) {
        ensureChannel(manager, CHANNEL_HIGH, "消息通知", NotificationManager.IMPORTANCE_HIGH);
        return new NotificationCompat.Builder(context, CHANNEL_HIGH)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
    }

    public static NotificationCompat.Builder createDefaultMinBuilder(Context context, NotificationManager manager) {
        ensureChannel(manager, CHANNEL_MIN, "直播提醒", NotificationManager.IMPORTANCE_MIN);
        return new NotificationCompat.Builder(context, CHANNEL_MIN)
                .setPriority(NotificationCompat.PRIORITY_MIN);
    }
}
