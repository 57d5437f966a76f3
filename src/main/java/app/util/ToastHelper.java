/*
 * Shows a short message either as a plain system Toast or as a TextView added straight to the
 * WindowManager. Every public show method funnels into showFor with 2000 or 3500 ms, and showFor
 * posts the real work to the main thread. When that work runs it checks the overlay permission,
 * removes any overlay still on screen, builds a dark rounded TextView, adds it at the stored
 * gravity and offsets, and schedules its removal. The gravity, offsets and current view are static
 * state shared by all calls, and the placement is read only when the posted work runs.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.core.AppGlobals;

/**
 * Toasts drawn in an overlay window, so they stay visible over other apps and while notifications
 * are off. Without the overlay permission a system Toast is shown instead.
 */
public class ToastHelper {

    /**
     * In the system Toast fallback any duration above SHORT_MS becomes Toast.LENGTH_LONG, so 3500
     * gives LENGTH_LONG and 2000 gives LENGTH_SHORT.
     */
    private static final long SHORT_MS = 2000L;
    private static final long LONG_MS = 3500L;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * By default the toast sits at the bottom centre, 300 px above the bottom edge, because
     * params.y with BOTTOM gravity counts upward from the bottom.
     */
    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private static int offsetX = 0;
    private static int offsetY = 300;
    /**
     * Holds the overlay now on screen, or null. It is read and written only inside main-thread
     * runnables, so at most one overlay is shown at a time.
     */
    private static TextView current;

    public static boolean hasOverlayPermission() {
        Context context = AppGlobals.appContext;
        if (context == null) {
            return false;
        }
        // Below API 23 the overlay permission is granted at install, so this returns true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Opens the system screen where the user allows the app to draw over other apps. */
    public static void requestOverlayPermission(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasOverlayPermission()) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK is needed because the context may be an application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
            // no settings screen for it on this device
        }
    }

    /**
     * Unlike setPosition, this resets both offsets to 0. A show that is already posted but has not
     * yet run will use the new values.
     */
    public static void setGravity(int newGravity) {
        gravity = newGravity;
        offsetX = 0;
        offsetY = 0;
    }

    public static void setPosition(int newGravity, int x, int y) {
        gravity = newGravity;
        offsetX = x;
        offsetY = y;
    }

    public static void showText(String message) {
        showFor(message, SHORT_MS);
    }

    public static void show(String message) {
        showFor(message, SHORT_MS);
    }

    /**
     * The context argument is ignored; the application context is used instead.
     */
    public static void show(Context context, String message) {
        showFor(message, SHORT_MS);
    }

    public static void showToast(String message) {
        showFor(message, SHORT_MS);
    }

    public static void showLongToast(String message) {
        showFor(message, LONG_MS);
    }

    public static void showTip(Context context, String message) {
        showFor(message, SHORT_MS);
    }

    public static void showMessage(Context context, String message) {
        showFor(message, SHORT_MS);
    }

    private static void showFor(final String message, final long durationMs) {
        final Context context = AppGlobals.appContext;
        // With no application context or with empty text, nothing is shown and nothing is posted.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The work is posted even when the caller is already on the main thread, so the toast
        // appears on a later loop pass and views are always added on the main thread.
        MAIN.post(() -> {
            if (!hasOverlayPermission()) {
                Toast.makeText(context, message, durationMs > SHORT_MS ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                return;
            }
            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                return;
            }
            // The previous overlay is removed first, so a new message replaces the old one instead
            // of stacking on top of it.
            dismissCurrent(wm);
            TextView view = new TextView(context);
            int padH = DensityUtil3.dpToPx(context, 16f);
            int padV = DensityUtil3.dpToPx(context, 10f);
            view.setPadding(padH, padV, padH, padV);
            view.setTextColor(0xFFFFFFFF);
            view.setText(message);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(DensityUtil3.dpToPx(context, 8f));
            view.setBackground(background);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            // NOT_FOCUSABLE and NOT_TOUCHABLE let keys and touches pass through to whatever lies
            // underneath.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            params.format = PixelFormat.TRANSLUCENT;
            params.gravity = gravity;
            params.x = offsetX;
            params.y = offsetY;
            try {
                wm.addView(view, params);
                current = view;
                MAIN.postDelayed(() -> {
                    // The identity check stops an older timer from removing a newer toast. For
                    // example, A is shown at 0 ms, B replaces it at 1000 ms, A's timer at 2000 ms
                    // finds current is B and does nothing, and B is removed at 3000 ms.
                    if (current == view) {
                        dismissCurrent(wm);
                    }
                }, durationMs);
            } catch (Exception e) {
                // If addView throws, a short system Toast is shown whatever duration was asked
                // for.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void dismissCurrent(WindowManager wm) {
        if (current != null) {
            try {
                wm.removeView(current);
            } catch (Exception ignored) {
                // already gone
            }
            // current is cleared even when removeView failed, so the next show does not retry a
            // view that is already detached.
            current = null;
        }
    }
}
