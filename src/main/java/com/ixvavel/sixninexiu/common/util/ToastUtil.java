package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.Toast;

import app.util.ToastUtils2;

/**
 * Toasts of the older screens. Every call shows the message once through {@link ToastUtils2}
 * (the overlay toast when allowed, a system toast otherwise); the context, when given, is the one
 * the toast is shown with. Empty messages show nothing.
 */
public class ToastUtil {

    public static void show(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void show(Context context, String msg) {
        ToastUtils2.showShortWithContext(msg, context);
    }

    /** duration is {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}. */
    public static void show(Context context, String msg, int duration) {
        if (duration == Toast.LENGTH_LONG) {
            ToastUtils2.showLongWithContext(msg, context);
        } else {
            ToastUtils2.showShortWithContext(msg, context);
        }
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showTip(Context context, String msg) {
        show(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showText(Context context, String msg) {
        show(context, msg);
    }

    public static void showNotice(Context context, String msg) {
        show(context, msg);
    }

    public static void showWarning(Context context, String msg) {
        show(context, msg);
    }

    /** Shown with the application context, whatever screen is in front. */
    public static void showAppToast(Context context, String msg) {
        show(context == null ? null : context.getApplicationContext(), msg);
    }

    public static void showGlobal(String msg) {
        show(msg);
    }

    public static void showLong(Context context, String msg) {
        ToastUtils2.showLongWithContext(msg, context);
    }

    /** A grayscale copy of the bitmap (saturation 0), the same size; the original is left as it is. */
    public static Bitmap toGrayBitmap(Bitmap source) {
        Bitmap gray = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gray);
        Paint paint = new Paint();
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(source, 0, 0, paint);
        return gray;
    }
}
