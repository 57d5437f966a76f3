// Stand-in for the Tencent IM SDK (com.tencent.imsdk; native): its log.
package com.tencent.imsdk.common;

import android.util.Log;

public class IMLog {
    public static void i(String tag, String msg) {
        Log.i("IMSDK-" + tag, String.valueOf(msg));
    }
}
