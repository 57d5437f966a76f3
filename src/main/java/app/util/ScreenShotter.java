package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

import app.banner.ScreenCaptureHelper;

/**
 * Takes one screenshot with the screen-capture permission the user just granted (the result
 * intent of createScreenCaptureIntent). The picture is saved as a PNG under the app's cache
 * directory with the given file name and handed to the listener on the main thread; the listener
 * gets null when nothing could be captured.
 */
public class ScreenShotter {

    /** Receives the captured screen, or null. */
    public interface OnShotListener {
        void onShot(Bitmap bitmap);
    }

    private final WeakReference<Activity> activityRef;
    private final Intent resultData;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ScreenShotter(Activity activity, Intent resultData) {
        this.activityRef = new WeakReference<>(activity);
        this.resultData = resultData;
    }

    public void captureScreen(final OnShotListener listener, final String fileName) {
        final Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || resultData == null) {
            deliver(listener, null);
            return;
        }
        final MediaProjection projection;
        try {
            MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            projection = manager == null ? null : manager.getMediaProjection(Activity.RESULT_OK, resultData);
        } catch (Exception e) {
            Logger.logPrint("ScreenShotter", "no media projection: " + e.getMessage());
            deliver(listener, null);
            return;
        }
        if (projection == null) {
            deliver(listener, null);
            return;
        }
        // The capture waits for a frame, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = ScreenCaptureHelper.INSTANCE.captureScreen(projection, activity);
                    if (bitmap != null && fileName != null) {
                        save(activity, bitmap, fileName);
                    }
                } catch (Exception e) {
                    Logger.logPrint("ScreenShotter", "capture failed: " + e.getMessage());
                } finally {
                    projection.stop();
                }
                deliver(listener, bitmap);
            }
        }, "screen-shot").start();
    }

    private static void save(Context context, Bitmap bitmap, String fileName) {
        File file = new File(context.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Logger.logPrint("ScreenShotter", "save failed: " + e.getMessage());
        }
    }

    private void deliver(final OnShotListener listener, final Bitmap bitmap) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onShot(bitmap);
            }
        });
    }
}
