package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen sizes from the display metrics, dp to pixel conversion and view sizing.
 */
public class ScreenUtil2 {

    public static int getScreenWidth(Context context) {
        return DensityUtil3.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtil3.getScreenHeight(context);
    }

    /** The shorter side of the screen in pixels, whatever the orientation. */
    public static int getScreenShortSide(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /** The longer side of the screen in pixels, whatever the orientation. */
    public static int getScreenLongSide(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getStatusBarHeight(Context context) {
        return DensityUtil3.getStatusBarHeight(context);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtil3.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil3.dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil3.dpToPx(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return DensityUtil3.dpToPx(context, dp);
    }

    /** Sets the view's layout width and height in pixels (or MATCH_PARENT / WRAP_CONTENT). */
    public static void setViewSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
