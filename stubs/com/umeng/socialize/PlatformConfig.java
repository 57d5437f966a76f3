// Stand-in for the Umeng share SDK's PlatformConfig (com.umeng.socialize, vendor-only): the
// third-party platform ids that sharing and login use. It keeps what it was given.
package com.umeng.socialize;

public final class PlatformConfig {
    private static volatile String weixinId;
    private static volatile String weixinSecret;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
        weixinSecret = appSecret;
    }
}
