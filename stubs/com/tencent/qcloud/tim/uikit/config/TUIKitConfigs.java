// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): the UIKit's settings.
package com.tencent.qcloud.tim.uikit.config;

public class TUIKitConfigs {
    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();

    private GeneralConfig generalConfig = new GeneralConfig();
    private CustomFaceConfig customFaceConfig = new CustomFaceConfig();

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }

    public GeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    public TUIKitConfigs setGeneralConfig(GeneralConfig config) {
        generalConfig = config;
        return this;
    }

    public CustomFaceConfig getCustomFaceConfig() {
        return customFaceConfig;
    }

    public TUIKitConfigs setCustomFaceConfig(CustomFaceConfig config) {
        customFaceConfig = config;
        return this;
    }
}
