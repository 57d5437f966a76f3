package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.ixvavel.sixninexiu.bean.UserBase;

import java.util.Set;

/**
 * App-wide state: the application and its context (set by NSApp), the signed-in user (set by
 * SessionManager), device id and channel values set during start-up, and screen metrics.
 */
public class AppGlobals {

    /** Application context; NSApp sets it in attachBaseContext/onCreate. */
    public static Context appContext;

    /** The Application object; NSApp sets it together with appContext. */
    public static Application application;

    /** Last configuration NSApp received in onConfigurationChanged. */
    public static Configuration configuration;

    /** The signed-in user, or null when nobody is logged in; SessionManager keeps it. */
    public static UserBase currentUser;

    /** Device id (imei) sent with requests; filled from DeviceIdentityProvider on first use. */
    public static String cachedText;

    /** Channel read from the UMENG_CHANNEL meta-data, sent as "channel" by update/config requests. */
    public static String cachedTextE;

    /** Distribution channel (ChannelHelper, else UMENG_CHANNEL meta-data); set by AppInitializer. */
    public static String channel;

    /** Sub channel sent as the "sub_channel" header and the "subchannel" login parameter. */
    public static String subChannel;

    /** Channel id kept in AppCnfSpHelper, copied here by TrackerInitTask. */
    public static String channelAn;

    /** Device identity resolved by DomainConfigManager before the domain config request. */
    public static String deviceIdentity;

    /** App version handed to the crash reporter; null lets it read the version itself. */
    public static String crashAppVersion;

    /** Device models for which shared links open in the phone browser (server config). */
    public static Set<String> activeKeys;

    /** Counter kept by BannerController, reset when a live room is left. */
    public static int sessionCount;

    /** Global emoji open status from the room system config. */
    public static int launchCount;

    /** Voice input mode; 1 and 2 enable the voice input button. */
    public static int inputMode;

    /** Screen width in pixels. */
    public static int screenWidth = systemMetrics().widthPixels;

    /** The shorter side of the screen in pixels. */
    public static int screenShortSide = Math.min(systemMetrics().widthPixels, systemMetrics().heightPixels);

    /** Status bar height in pixels. */
    public static int statusBarHeight = dimenPixels(Resources.getSystem(), "status_bar_height");

    private static DisplayMetrics systemMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            context = appContext;
        }
        return context != null ? context.getResources().getDisplayMetrics() : systemMetrics();
    }

    private static int dimenPixels(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Keeps the application and its context; ZalvoTiaApplication.init runs its own set-up around
     * this.
     */
    public void init(Application application) {
        AppGlobals.application = application;
        AppGlobals.appContext = application.getApplicationContext();
    }

    public static UserBase getCurrentUser() {
        return currentUser;
    }

    public static String getCachedTextE() {
        return cachedTextE;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenShortSide(Context context) {
        DisplayMetrics dm = metrics(context);
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static int getScreenLongSide(Context context) {
        DisplayMetrics dm = metrics(context);
        return Math.max(dm.widthPixels, dm.heightPixels);
    }

    public static int getDensity(Context context) {
        return (int) metrics(context).density;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return dimenPixels(resources, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return dimenPixels(resources, "navigation_bar_height");
    }

    /**
     * Opens the system settings page of this app so the user can grant a permission
     * (type names it, e.g. "audio"); falls back to the general settings page.
     */
    public static void jumpToSetting(Activity activity, String type) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
