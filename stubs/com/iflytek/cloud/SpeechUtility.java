// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, vendor-only, native): holds the
// application-wide speech setup ("appid=..." parameters).
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (params == null || !params.contains("appid=")) return null;
        utility = new SpeechUtility(params);
        return utility;
    }
}
