// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): general settings (where files are kept).
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
    private String appCacheDir;

    public String getAppCacheDir() {
        return appCacheDir;
    }

    public void setAppCacheDir(String appCacheDir) {
        this.appCacheDir = appCacheDir;
    }
}
