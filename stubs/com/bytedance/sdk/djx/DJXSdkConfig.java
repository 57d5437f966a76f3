// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, vendor-only): init settings.
package com.bytedance.sdk.djx;

/**
 * Neither setting is read in this stub, unlike the vendor SDK.
 */
public class DJXSdkConfig {
    boolean debug;
    IDJXPrivacyController privacyController;

    public static class Builder {
        private final DJXSdkConfig config = new DJXSdkConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder privacyController(IDJXPrivacyController controller) {
            config.privacyController = controller;
            return this;
        }

        public DJXSdkConfig build() {
            return config;
        }
    }
}
