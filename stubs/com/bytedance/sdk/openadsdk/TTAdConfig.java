// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, vendor-only): start settings.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;
    String appName;
    int titleBarTheme;
    boolean allowShowNotify;
    boolean debug;
    int[] directDownloadNetworkType;
    boolean supportMultiProcess;
    TTCustomController customController;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder titleBarTheme(int theme) {
            config.titleBarTheme = theme;
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            config.allowShowNotify = allow;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            config.directDownloadNetworkType = types;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            config.supportMultiProcess = support;
            return this;
        }

        public Builder customController(TTCustomController controller) {
            config.customController = controller;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
