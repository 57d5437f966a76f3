// Stand-in for Tencent push TPNS (com.tencent.android.tpush, vendor-only): a registration result.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
    String token;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
