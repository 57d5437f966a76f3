// Stand-in for VAP (com.tencent.qgame.animplayer): the player's logging switch and sink.
package com.tencent.qgame.animplayer.util;

import android.util.Log;

public final class ALog {
    public static boolean debug = false;
    public static IALog log;

    private ALog() {
    }

    public static void i(String tag, String msg) {
        if (log != null) log.i(tag, msg);
        else if (debug) Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (log != null) log.e(tag, msg, tr);
        else Log.e(tag, msg, tr);
    }
}
