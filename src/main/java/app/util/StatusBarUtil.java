package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.banner.AppPreferences;

/**
 * Status bar styling for the app's screens: its color, a transparent bar with the content drawn
 * beneath it (the given view is then moved down by the bar's height), light or dark icons, and
 * full screen.
 */
public class StatusBarUtil {

    /** Marks a view that has already been moved below the status bar. */
    private static final int OFFSET_TAG_KEY = -123456;

    public static int getStatusBarHeight(Context context) {
        return DensityUtil3.getStatusBarHeight(context);
    }

    // ------------------------------------------------------------------ color

    /** A solid status bar of the given color. */
    public static void setColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * A solid status bar of the given color with a black layer of statusBarAlpha over it: 0 keeps
     * the color as it is, 255 makes the bar black.
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        float a = 1 - Math.max(0, Math.min(statusBarAlpha, 255)) / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        setColor(activity, Color.rgb(red, green, blue));
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }

    /** A transparent status bar over the content, with needOffsetView moved below it. */
    public static void setStatusBarColor(Activity activity, View needOffsetView) {
        setTranslucentForView(activity, needOffsetView);
    }

    // ------------------------------------------------------------------ transparent bar

    /** Draws the screen content under a fully transparent status bar. */
    public static void setTransparent(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTransparentStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void setFullTransparent(Activity activity) {
        setTransparent(activity);
    }

    public static void setStatusBarTransparent(Activity activity) {
        setTransparent(activity);
    }

    public static void setTranslucentStatus(Activity activity) {
        setTransparent(activity);
    }

    public static void enableImmersive(Activity activity) {
        setTransparent(activity);
    }

    public static void setupStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static void apply(Activity activity) {
        setTransparent(activity);
    }

    /**
     * Transparent bar over the content; needOffsetView (the title bar), when given, is moved down
     * by the bar's height so it is not covered.
     */
    public static void setTranslucentForView(Activity activity, View needOffsetView) {
        setTransparent(activity);
        offsetView(activity, needOffsetView);
    }

    public static void setTransparentForView(Activity activity, View needOffsetView) {
        setTranslucentForView(activity, needOffsetView);
    }

    /** As {@link #setTranslucentForView(Activity, View)}, the bar tinted black at alpha (0-255). */
    public static void setTransparentForView(Activity activity, int statusBarAlpha, View needOffsetView) {
        setTranslucentForView(activity, needOffsetView);
        if (activity != null && statusBarAlpha > 0) {
            activity.getWindow().setStatusBarColor(Color.argb(Math.min(statusBarAlpha, 255), 0, 0, 0));
        }
    }

    public static void setTranslucent(Activity activity, View needOffsetView) {
        setTranslucentForView(activity, needOffsetView);
    }

    public static void setTranslucentForImage(Activity activity, View needOffsetView) {
        setTranslucentForView(activity, needOffsetView);
    }

    public static void setupTranslucent(Activity activity, View needOffsetView) {
        setTranslucentForView(activity, needOffsetView);
    }

    public static void applyTranslucentStatusBar(Activity activity, View needOffsetView) {
        setTranslucentForView(activity, needOffsetView);
    }

    public static void setStatusBarView(Activity activity, View needOffsetView) {
        setTranslucentForView(activity, needOffsetView);
    }

    public static void setStyle(Activity activity, View needOffsetView) {
        setTranslucentForView(activity, needOffsetView);
    }

    public static void setStatusBar(Activity activity, View needOffsetView) {
        setTranslucentForView(activity, needOffsetView);
    }

    public static void applyStatusBar(Activity activity, View needOffsetView) {
        setTranslucentForView(activity, needOffsetView);
    }

    /** Transparent bar with light icons, needOffsetView moved below it. */
    public static void setStatusBarDarkMode(Activity activity, View needOffsetView) {
        setTranslucentForView(activity, needOffsetView);
        setDarkMode(activity);
    }

    public static void setTitleBarPadding(Activity activity, int statusBarAlpha, View needOffsetView) {
        setTransparentForView(activity, statusBarAlpha, needOffsetView);
    }

    public static void setTitleBarPadding(Activity activity, View needOffsetView) {
        setTranslucentForView(activity, needOffsetView);
    }

    public static void setTopPadding(Activity activity, int statusBarAlpha, View needOffsetView) {
        setTransparentForView(activity, statusBarAlpha, needOffsetView);
    }

    public static void setTopPadding(Activity activity, View needOffsetView) {
        setTranslucentForView(activity, needOffsetView);
    }

    public static void setStatusBarPadding(Activity activity, int statusBarAlpha, View needOffsetView) {
        setTransparentForView(activity, statusBarAlpha, needOffsetView);
    }

    /** The screen default: a white bar with dark icons. */
    public static void setStatusBar(Activity activity) {
        applyStatusBar(activity);
    }

    public static void applyStatusBar(Activity activity) {
        setColor(activity, Color.WHITE);
        setLightMode(activity);
    }

    private static void offsetView(Activity activity, View view) {
        if (activity == null || view == null || Boolean.TRUE.equals(view.getTag(OFFSET_TAG_KEY))) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.topMargin += getStatusBarHeight(activity);
            view.setLayoutParams(margins);
            view.setTag(OFFSET_TAG_KEY, Boolean.TRUE);
        }
    }

    // ------------------------------------------------------------------ padding

    /** Adds the bar's height above the view's content, growing a fixed-height view with it. */
    public static void fitStatusBar(Activity activity, View view) {
        if (activity == null || view == null || Boolean.TRUE.equals(view.getTag(OFFSET_TAG_KEY))) {
            return;
        }
        int height = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += height;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
        view.setTag(OFFSET_TAG_KEY, Boolean.TRUE);
    }

    public static void fitStatusBarView(Activity activity, View view) {
        fitStatusBar(activity, view);
    }

    public static void applyStatusBarPadding(Activity activity, View view) {
        fitStatusBar(activity, view);
    }

    // ------------------------------------------------------------------ icons

    /** Dark icons and text, for light backgrounds. */
    public static void setLightMode(Activity activity) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setLightStatusBar(Activity activity) {
        setLightMode(activity);
    }

    public static void setStatusBarLight(Activity activity) {
        setLightMode(activity);
    }

    public static void setStatusBarTextDark(Activity activity) {
        setLightMode(activity);
    }

    /** Light icons and text, for dark backgrounds. */
    public static void setDarkMode(Activity activity) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setDarkStatusBar(Activity activity) {
        setDarkMode(activity);
    }

    public static void setStatusBarTextLight(Activity activity) {
        setDarkMode(activity);
    }

    /** The icon color the current skin asks for: mode 1 dark icons, otherwise light icons. */
    public static void setStatusBarMode(Activity activity) {
        if (AppPreferences.getInstance().getStatusBarMode() == 1) {
            setLightMode(activity);
        } else {
            setDarkMode(activity);
        }
    }

    public static void applyStatusBarMode(Activity activity) {
        setStatusBarMode(activity);
    }

    public static void applyStatusBarStyle(Activity activity) {
        setStatusBarMode(activity);
    }

    public static void setupStatusBarMode(Activity activity) {
        setStatusBarMode(activity);
    }

    // ------------------------------------------------------------------ full screen

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
