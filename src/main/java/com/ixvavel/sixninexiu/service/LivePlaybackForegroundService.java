/*
 * Keeps the app in the foreground with an ongoing, low-priority notification while live video
 * plays. Callers use the static start and stop helpers, which resolve the application context and
 * create the notification channel before starting. onCreate promotes the service to the foreground
 * at once with a minimal notification. Each start command then replaces it, under the same id,
 * with one that names the source and opens MBLiveRoomActivity when tapped. foregroundStarted
 * records whether promotion succeeded; notification updates are skipped without it.
 */
package com.ixvavel.sixninexiu.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;

import app.core.AppGlobals;
import app.util.Logger;

public class LivePlaybackForegroundService extends Service {

    private static final String TAG = "LivePlaybackFGS";
    private static final String CHANNEL_ID = "live_playback_channel";
    private static final String CHANNEL_NAME = "直播播放";
    /**
     * Shared by the minimal and the full notification, so posting the second replaces the first.
     */
    private static final int NOTIFICATION_ID = 69016;
    private static final String EXTRA_SOURCE = "source";

    /**
     * True only after startForeground succeeded; cleared in onDestroy.
     */
    private boolean foregroundStarted;

    public static void start(Context context, String source) {
        if (context == null) {
            return;
        }
        // Returns silently when either context is null; any other failure is logged and not
        // thrown.
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return;
        }
        try {
            // The channel must exist before the service posts its notification on Android 8.0 and
            // newer.
            ensureNotificationChannel(appContext);
            Intent intent = new Intent(appContext, LivePlaybackForegroundService.class);
            intent.putExtra(EXTRA_SOURCE, source);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Logger.logDebugTagged(TAG, "startForegroundService requested");
                // A service started this way must call startForeground soon after it starts;
                // onCreate does so.
                appContext.startForegroundService(intent);
            } else {
                appContext.startService(intent);
            }
        } catch (Exception e) {
            Logger.logPrint(TAG, "start failed " + e.getMessage());
        }
    }

    public static void stop(Context context) {
        if (context == null) {
            return;
        }
        try {
            Logger.logDebugTagged(TAG, "stop requested");
            Context appContext = context.getApplicationContext();
            appContext.stopService(new Intent(appContext, LivePlaybackForegroundService.class));
        } catch (Exception e) {
            Logger.logPrint(TAG, "stop failed " + e.getMessage());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logDebugTagged(TAG, "onCreate");
        startForegroundCompat();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives an empty source, which selects the generic text.
        String source = intent == null ? "" : intent.getStringExtra(EXTRA_SOURCE);
        Logger.logDebugTagged(TAG, "onStartCommand startId=" + startId + " foregroundStarted=" + foregroundStarted);
        // Retries promotion when the attempt in onCreate did not succeed.
        if (!foregroundStarted) {
            startForegroundCompat();
        }
        updateNotification(source);
        // The system does not recreate this service after its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger.logDebugTagged(TAG, "onDestroy foregroundStarted=" + foregroundStarted);
        foregroundStarted = false;
        // Passing true removes the notification along with the foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startForegroundCompat() {
        try {
            Notification notification = buildMinimalNotification();
            // On Android 10 and newer the media playback type is declared first; if that call
            // throws, the untyped form is tried.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                } catch (Exception e) {
                    Logger.logPrint(TAG, "startForeground with type failed " + e.getMessage());
                    startForeground(NOTIFICATION_ID, notification);
                }
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }
            foregroundStarted = true;
            Logger.logDebugTagged(TAG, "startForeground success");
        } catch (Exception e) {
            Logger.logPrint(TAG, "startForeground failed " + e.getMessage());
            // Any failure leaves foregroundStarted false and stops the service, so no later
            // notification update is posted.
            stopSelf();
        }
    }

    private void updateNotification(String source) {
        if (!foregroundStarted) {
            return;
        }
        try {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Uses the same id as the foreground notification, so its content is replaced and
                // no second entry appears.
                notificationManager.notify(NOTIFICATION_ID, buildNotification(source));
            }
        } catch (Exception e) {
            Logger.logPrint(TAG, "update notification failed " + e.getMessage());
        }
    }

    private Notification buildMinimalNotification() {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(CHANNEL_NAME)
                .setContentText("正在播放直播")
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                .build();
    }

    private Notification buildNotification(String source) {
        Intent clickIntent = new Intent(this, MBLiveRoomActivity.class);
        clickIntent.putExtra("from_live_playback_notification", true);
        // SINGLE_TOP with CLEAR_TOP brings an existing room activity forward instead of stacking a
        // new one.
        clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // UPDATE_CURRENT with request code 0 makes each rebuild refresh the extras of one shared
        // PendingIntent; IMMUTABLE is added from Android 6.0.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, clickIntent, flags);
        Logger.logPrint(TAG, "buildNotification clickTarget=MBLiveRoomActivity source=" + source);
        String appName = "";
        try {
            // If the name cannot be read, the title stays empty.
            appName = AppGlobals.appContext.getString(R.string.app_name);
        } catch (Exception ignore) {
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(appName)
                .setContentText(TextUtils.isEmpty(source) ? "正在播放直播" : source + "正在直播中")
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                .build();
    }

    private static void ensureNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context == null) {
            return;
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        NotificationChannel channel =
                new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        channel.setDescription("用于直播后台播放");
        // Low importance and no sound keep the playback notice silent; creating a channel whose id
        // already exists does not add a second channel.
        channel.setSound(null, null);
        notificationManager.createNotificationChannel(channel);
    }
}
