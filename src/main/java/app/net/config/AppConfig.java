package app.net.config;

/**
 * 应用常量配置。
 */
public final class AppConfig {
    // 调试开关
    public static final boolean DEBUG = false;
    // 包名
    public static final String PACKAGE_NAME = "com.ixvavel.sixninexiu.lib";
    // 打包的信息
    public static final String BUILD_TYPE = "release";

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** State of the spring/new-year activity; 1 while it runs. */
    public int getActivityState() {
        return com.ixvavel.sixninexiu.application.ZalvoTiaApplication.activityState;
    }

    /** 1 while a user is signed in, else 0. */
    public int getLoginStatus() {
        return app.util.SessionManager.getInstance().isLoggedIn() ? 1 : 0;
    }
}
