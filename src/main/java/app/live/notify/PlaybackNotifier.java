/*
 * Posts an ongoing notification for background playback, built from a custom layout with a name, a
 * cover image and a button whose tap broadcasts "action_notify_living_pause" to
 * SystemInfoReceivers. Each show call first rebuilds the manager, the pending intent and the
 * builder, then refreshes the reused RemoteViews and posts under one fixed ID. Later calls
 * therefore replace the notification instead of adding another. cancel removes it.
 */
package app.live.notify;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ixvavel.sixninexiu.receiver.SystemInfoReceivers;

import app.util.GlideImageLoader;

import tech.renlefen.mgp.R;

public class PlaybackNotifier {

    private final String TAG = getClass().getSimpleName();

    private static final int NOTIFICATION_ID = 0x123;

    private PendingIntent pendingIntent;
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    private Context context;

    /**
     * Created on the first show and reused afterwards; each show overwrites every view value it
     * sets.
     */
    public RemoteViews remoteViews;

    public PlaybackNotifier(Context context) {
        this.context = context;
    }

    /**
     * android 8.0以上需要特殊处理
     */
    private String createChannel() {
        // Relies on notificationManager, so it must run after setup assigns it. Below API 26 it
        // only returns the ID, which NotificationCompat ignores on those versions.
        String name = context.getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel mChannel = new NotificationChannel("music_01", name, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription("通知栏播放控制");
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(mChannel);
        }
        return "music_01";
    }

    private void setup() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent pauseIntent = new Intent(context, SystemInfoReceivers.class);
        pauseIntent.setAction("action_notify_living_pause");
        // The request code is the current millisecond time modulo 1,000,000; a count ending in
        // 7123456 gives 123456. FLAG_UPDATE_CURRENT refreshes a matching PendingIntent instead of
        // creating a new one.
        pendingIntent = PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() % 1000000L), pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // setOnlyAlertOnce keeps repeated posts under the same ID from sounding or vibrating
        // again.
        builder = new NotificationCompat.Builder(context, createChannel()).setSmallIcon(com.ixvavel.sixninexiu.R.drawable.logo)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(true)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public void cancel() {
        // Does nothing before the first show, since the manager is still null until then.
        if (notificationManager != null)
            notificationManager.cancel(NOTIFICATION_ID);
    }

    @SuppressLint("RestrictedApi")
    public void show(boolean isPlaying, String cover, String name) {
        setup();
        if (remoteViews == null) {
            remoteViews = new RemoteViews(context.getPackageName(), com.ixvavel.sixninexiu.R.layout.notification_back_play);
        }
        remoteViews.setTextViewText(com.ixvavel.sixninexiu.R.id.username, name);
        remoteViews.setTextViewText(com.ixvavel.sixninexiu.R.id.appIsRunning, context.getString(R.string.app_name) + "正在后台播放");
        remoteViews.setImageViewBitmap(com.ixvavel.sixninexiu.R.id.headImage, GlideImageLoader.getBitmap(context, cover));
        remoteViews.setImageViewResource(com.ixvavel.sixninexiu.R.id.pause, isPlaying ? com.ixvavel.sixninexiu.R.drawable.ic_video_cover_item_play : com.ixvavel.sixninexiu.R.drawable.icon_video_play);
        remoteViews.setOnClickPendingIntent(com.ixvavel.sixninexiu.R.id.pause, pendingIntent);

        builder.setCustomContentView(remoteViews);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
