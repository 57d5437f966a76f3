// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk, vendor-only): result codes.
package com.xiaomi.mipush.sdk;

public final class ErrorCode {
    public static final long SUCCESS = 0L;

    private ErrorCode() {
    }
}
