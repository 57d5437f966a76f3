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
}
