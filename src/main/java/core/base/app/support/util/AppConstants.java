package core.base.app.support.util;

/**
 * Fixed values of the app's base module.
 */
public class AppConstants {

    /** The official "about us" page, used until the app config names another. */
    public static final String ABOUT_US_URL = "https://www.liveshow.example/mobileapp/mobile_load/aboutUs";

    /** The "source" of a user card opened from no particular place. */
    public static final String DEFAULT = "default";
}
