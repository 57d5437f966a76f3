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
    // 集虎活动规则页
    public static final String LIVE_COLLECT_TIGER_RULE = "https://www.live-host.example/appActivity/index.html#/collectTiger/rule";
    // 集虎活动兑换规则页
    public static final String LIVE_COLLECT_TIGER_EXCHANGE_RULE = "https://www.live-host.example/appActivity/index.html#/collectTiger/exchangeRule";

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
