package app.util;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import app.core.AppGlobals;

/**
 * dp / pixel conversion, the soft keyboard and screen-class checks used by the chat, PK and dialog
 * screens. The overloads without a Context use the application context.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return DensityUtil3.dpToPx(AppGlobals.appContext, dp);
    }

    public static int dp2px(int dp) {
        return DensityUtil3.dpToPx(AppGlobals.appContext, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil3.dpToPx(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return DensityUtil3.dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil3.dpToPx(context, dp);
    }

    public static int dpToPx(float dp) {
        return DensityUtil3.dpToPx(AppGlobals.appContext, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtil3.dpToPx(context, dp);
    }

    /**
     * The text size to set in sp so that text keeps its designed size when the system font scale
     * is changed: 14 sp at font scale 1.3 gives 10.77.
     */
    public static float scaleTextSize(Context context, float sp) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        if (fontScale <= 0f) {
            return sp;
        }
        return sp / fontScale;
    }

    public static boolean isFastDoubleClick() {
        return DensityUtil3.isFastDoubleClick();
    }

    public static void showSoftInput(EditText editText) {
        DensityUtil3.showSoftInput(editText);
    }

    /** Shows the keyboard for whatever view of the screen holds the focus. */
    public static void showSoftInput(Context context) {
        DensityUtil3.toggleSoftInput2(context);
    }

    public static void showSoftKeyboard(Context context) {
        DensityUtil3.toggleSoftInput2(context);
    }

    public static void hideSoftInput(Activity activity) {
        DensityUtil3.hideSoftInput(activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        DensityUtil3.hideSoftInput(activity);
    }

    public static boolean isTabletDevice(Activity activity) {
        return DensityUtil3.isTabletDevice(activity);
    }

    public static boolean isLargeScreenLayout(Context context) {
        return DensityUtil3.isLargeScreenLayout(context);
    }

    public static boolean isLandscape() {
        return DensityUtil3.isLandscape();
    }
}
