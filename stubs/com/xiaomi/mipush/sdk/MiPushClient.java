// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk, vendor-only): command names.
package com.xiaomi.mipush.sdk;

public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    private MiPushClient() {
    }
}
