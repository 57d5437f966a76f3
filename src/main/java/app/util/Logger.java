/*
 * Every public method here ends in out(), which drops a message below LogUtil.level, fills in a
 * missing tag or text, can put the thread name first, and writes to logcat and, when
 * LogUtil.sysPrintEnabled is set, to standard output. The public methods only choose the logcat
 * priority and the level the message is checked at. Warnings and errors are checked at LEVEL_INFO,
 * so they are silenced along with info messages. The level and both switches are read from LogUtil
 * on each call, and setLevel only hands the value on to LogUtil.setLevel.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Log output through android.util.Log. Shares its output level with {@link LogUtil#level}:
 * verbose messages pass at LEVEL_VERBOSE, debug ones at LEVEL_DEBUG and up to info ones at
 * LEVEL_INFO; the default LEVEL_NONE keeps everything quiet until SettingActivity lowers it.
 */
public class Logger {

    private static boolean enabled(int msgLevel) {
        // A message is written when its level is at or above the shared threshold, so raising
        // LogUtil.level silences the lower levels first.
        return msgLevel >= LogUtil.level;
    }

    private static String content(String msg) {
        // Blank messages are replaced, as LogUtil does, so a line is never empty.
        String text = TextUtils.isEmpty(msg) ? "输出内容为空" : msg;
        // The name is joined with no space, so "hi" on the main thread becomes "[main]hi".
        if (LogUtil.threadNameEnabled) {
            text = "[" + Thread.currentThread().getName() + "]" + text;
        }
        return text;
    }

    private static String tag(String tag) {
        // A null or empty tag falls back to LogUtil's tag, so untagged calls such as d(msg) still
        // carry one.
        return TextUtils.isEmpty(tag) ? LogUtil.TAG : tag;
    }

    private static void out(int priority, int msgLevel, String tag, String msg) {
        // The level is checked before any text is built, so a dropped message costs no string
        // work.
        if (!enabled(msgLevel)) {
            return;
        }
        String text = content(msg);
        Log.println(priority, tag(tag), text);
        if (LogUtil.sysPrintEnabled) {
            // Standard output gets the tag, a colon and the same text, for example "Foo:
            // [main]hi".
            System.out.println(tag(tag) + ": " + text);
        }
    }

    public static void setLevel(int level) {
        LogUtil.setLevel(level);
    }

    public static void logVerbose(String msg) {
        out(Log.VERBOSE, LogUtil.LEVEL_VERBOSE, null, msg);
    }

    public static void logDebug(String msg) {
        out(Log.DEBUG, LogUtil.LEVEL_DEBUG, null, msg);
    }

    public static void logInfo(String msg) {
        out(Log.INFO, LogUtil.LEVEL_INFO, null, msg);
    }

    public static void logWarn(String msg) {
        // Warnings pass the same check as info messages but appear in logcat at WARN priority.
        out(Log.WARN, LogUtil.LEVEL_INFO, null, msg);
    }

    public static void logPrint(String tag, String msg) {
        out(Log.INFO, LogUtil.LEVEL_INFO, tag, msg);
    }

    public static void logDebugTagged(String tag, String msg) {
        out(Log.DEBUG, LogUtil.LEVEL_DEBUG, tag, msg);
    }

    public static void logTagged(String tag, String msg) {
        out(Log.DEBUG, LogUtil.LEVEL_DEBUG, tag, msg);
    }

    public static void logInfoTagged(String tag, String msg) {
        out(Log.INFO, LogUtil.LEVEL_INFO, tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        out(Log.DEBUG, LogUtil.LEVEL_DEBUG, tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        out(Log.DEBUG, LogUtil.LEVEL_DEBUG, tag, msg);
    }

    public static void d(String msg) {
        out(Log.DEBUG, LogUtil.LEVEL_DEBUG, null, msg);
    }

    public static void d(String tag, String msg) {
        out(Log.DEBUG, LogUtil.LEVEL_DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg) {
        out(Log.DEBUG, LogUtil.LEVEL_DEBUG, tag, msg);
    }

    public static void log(String msg) {
        out(Log.DEBUG, LogUtil.LEVEL_DEBUG, null, msg);
    }

    public static void log(String tag, String msg) {
        out(Log.DEBUG, LogUtil.LEVEL_DEBUG, tag, msg);
    }

    public static void info(String msg) {
        out(Log.INFO, LogUtil.LEVEL_INFO, null, msg);
    }

    public static void print(String msg) {
        out(Log.INFO, LogUtil.LEVEL_INFO, null, msg);
    }

    public static void print(String tag, String msg) {
        out(Log.INFO, LogUtil.LEVEL_INFO, tag, msg);
    }

    public static void write(String tag, String msg) {
        out(Log.INFO, LogUtil.LEVEL_INFO, tag, msg);
    }

    public static void e(String msg) {
        // Errors appear at ERROR priority but are still dropped once the threshold is set above
        // LEVEL_INFO.
        out(Log.ERROR, LogUtil.LEVEL_INFO, null, msg);
    }

    public static void error(String msg) {
        out(Log.ERROR, LogUtil.LEVEL_INFO, null, msg);
    }

    public static void error(String tag, String msg) {
        out(Log.ERROR, LogUtil.LEVEL_INFO, tag, msg);
    }
}
