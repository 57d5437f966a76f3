// Stand-in for the Umeng share SDK (com.umeng.socialize, vendor-only): its info log.
package com.umeng.socialize.utils;

import android.util.Log;

public final class SLog {
    private SLog() {
    }

    public static void I(String msg) {
        Log.i("umengsocial", String.valueOf(msg));
    }
}
