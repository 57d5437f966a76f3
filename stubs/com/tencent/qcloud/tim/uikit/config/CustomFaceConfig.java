// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): custom emoji settings (the app keeps its
// own emoji lists, so there is nothing to set).
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
