package app.util;

import android.content.Context;

import app.core.AppGlobals;

/**
 * Converts between dp, sp and pixels from the display metrics. The overloads without a Context
 * use the application context.
 */
public class DensityUtil2 {

    /** Width, in dp, of the design that {@link #designDpToPx(float)} scales from. */
    private static final float DESIGN_WIDTH_DP = 375f;

    public static int dpToPx(Context context, float dp) {
        return DensityUtil3.dpToPx(context, dp);
    }

    public static int dpToPx(float dp) {
        return DensityUtil3.dpToPx(AppGlobals.appContext, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil3.dpToPx(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return DensityUtil3.dpToPx(context, dp);
    }

    public static int dp2px(float dp) {
        return DensityUtil3.dpToPx(AppGlobals.appContext, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil3.dpToPx(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        return DensityUtil3.spToPx(context, sp);
    }

    public static int spToPx(float sp) {
        return DensityUtil3.spToPx(AppGlobals.appContext, sp);
    }

    public static int sp2px(float sp) {
        return DensityUtil3.spToPx(AppGlobals.appContext, sp);
    }

    public static int pxToDp(Context context, float px) {
        return DensityUtil3.pxToDp(context, px);
    }

    public static int px2dip(Context context, float px) {
        return DensityUtil3.pxToDp(context, px);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtil3.getScreenWidth(context);
    }

    /**
     * A length of the 375 dp wide design in pixels of this screen, so views keep their share of
     * the width: 159 on a 1080 px wide screen gives 458 px.
     */
    public static int designDpToPx(float designDp) {
        int screenWidth = DensityUtil3.getScreenWidth(AppGlobals.appContext);
        return (int) (designDp * screenWidth / DESIGN_WIDTH_DP + 0.5f);
    }
}
