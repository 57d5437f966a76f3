package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import java.util.Locale;

import app.core.AppGlobals;

/**
 * Screen metrics and orientation, plus the countdown text and loading dialog of the screens that
 * use it.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return DensityUtil3.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtil3.getScreenHeight(context);
    }

    public static int dp2Px(Context context, float dp) {
        return DensityUtil3.dpToPx(context, dp);
    }

    public static int getNavigationBarHeight() {
        return ViewUtils2.getNavigationBarHeight();
    }

    public static boolean isLandscape(Context context) {
        return context != null && context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Refreshes the app-wide screen sizes from the given context's display metrics. */
    public static void initScreenInfo(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        AppGlobals.screenWidth = metrics.widthPixels;
        AppGlobals.screenShortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The shift to apply to a y offset measured from the physical bottom of the screen when a
     * navigation bar takes the bottom of it: minus the bar's height while it is shown.
     */
    public static int getVerticalOffset() {
        return -ViewUtils2.getNavigationBarHeightIfShown(AppGlobals.appContext);
    }

    /** Seconds left as "mm:ss". */
    public static String formatCountDown(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static Dialog createLoadingDialog(Context context, String message, boolean cancelable) {
        return AppNavigator.createSimpleLoadingDialog(context, message, cancelable);
    }
}
