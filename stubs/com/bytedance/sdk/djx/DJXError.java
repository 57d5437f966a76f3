// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, vendor-only): a start error.
package com.bytedance.sdk.djx;

public class DJXError {
    public final int code;
    public final String msg;

    public DJXError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
