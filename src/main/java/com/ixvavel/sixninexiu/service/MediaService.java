/*
 * The service goes to the foreground as soon as it is created, with a low-priority ongoing
 * notification on its own silent channel, and stays there until it is stopped. It takes no
 * commands and allows no binding.
 */
package com.ixvavel.sixninexiu.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.ixvavel.sixninexiu.R;

import app.util.Logger;

/**
 * Foreground service that runs while the report screen may capture the screen: Android 10 and
 * later hand out a MediaProjection only while such a service is in the foreground. ScreenCaptureHelper
 * starts it before asking for the capture permission and stops it when the report is done.
 */
public class MediaService extends Service {

    private static final String TAG = "MediaService";
    private static final String CHANNEL_ID = "screen_capture_channel";
    private static final String CHANNEL_NAME = "举报截屏";
    /**
     * Id of the foreground notification; stopForeground(true) in onDestroy removes it.
     */
    private static final int NOTIFICATION_ID = 69017;

    @Override
    public void onCreate() {
        super.onCreate();
        // On Android 8 and later the channel must exist first, since a notification on an unknown
        // channel is not posted.
        ensureNotificationChannel();
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(CHANNEL_NAME)
                .setContentText("用于举报时截取屏幕")
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    // On Android 10 and later the media projection type is declared, so that a
                    // capture can run while the service is in the foreground.
                    startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
                } catch (Exception e) {
                    // Before the user has granted the capture, the typed start is refused.
                    Logger.logPrint(TAG, "startForeground with type failed " + e.getMessage());
                    // Falls back to an untyped start so that the service still reaches the
                    // foreground.
                    startForeground(NOTIFICATION_ID, notification);
                }
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }
        } catch (Exception e) {
            Logger.logPrint(TAG, "startForeground failed " + e.getMessage());
            // If even the untyped start throws, the service stops itself rather than running
            // without its notification.
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: once its process is killed, the system does not recreate the service
        // on its own.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // true removes the notification together with the foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }

    private void ensureNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Channels do not exist before Android 8, where the builder's channel id is ignored.
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        // No sound, matching the low importance, so starting the service makes no noise.
        channel.setSound(null, null);
        // Creating a channel that already exists does no harm, so this runs on each onCreate.
        manager.createNotificationChannel(channel);
    }
}
