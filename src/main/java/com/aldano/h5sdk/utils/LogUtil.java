/*
 * Builds a log tag from the calling class, method and line number, and cuts long messages into
 * chunks of at most 3500 characters. Every public method first checks isDebug and returns at once
 * when it is false. Each public method calls generateTag itself, because the tag is read from a
 * fixed depth in the stack. The wtf overloads pass the generated tag and the message, throwable or
 * both to Log.wtf.
 */
package com.aldano.h5sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public class LogUtil {

    /**
     * Joined to each generated tag with ":" between them; when this is null or empty the tag is
     * used without a prefix.
     */
    public static String customTagPrefix = "nj_h5sdk_log";
    /**
     * Shared process-wide and public, so it can be switched at runtime; when false, no public
     * method builds a tag or splits a message.
     */
    public static boolean isDebug = true;//是否打印日志

    /**
     * Chunk size used by strSplit; a message of exactly this length or longer is cut into pieces
     * of at most this many characters.
     */
    private static final int LOG_MAX_LENGTH = 3500;

    public static void i(String msg) {
        if (!isDebug)
            return;
        generateTag();
        ArrayList<String> strList = LogUtil.strSplit(msg);

        for(String arr:strList){
        }
    }

    public static void d(String msg) {
        if (!isDebug)
            return;
        generateTag();
        ArrayList<String> strList = LogUtil.strSplit(msg);

        for(String arr:strList){
        }
    }

    public static void e(String msg) {
        if (!isDebug)
            return;
        generateTag();
        ArrayList<String> strList = LogUtil.strSplit(msg);

        for(String arr:strList){
        }
    }

    public static void v(String msg) {
        if (!isDebug)
            return;
        generateTag();
    }

    public static void w(String msg) {
        if (!isDebug)
            return;
        generateTag();
    }

    public static void wtf(String msg) {
        if (!isDebug)
            return;
        // The call to generateTag must stay directly in this method, so that stack index 2 inside
        // generateTag is the caller of wtf.
        Log.wtf(generateTag(),msg);
    }

    public static void i(String msg, Throwable tr) {
        if (!isDebug)
            return;
        generateTag();
    }

    public static void d(String msg, Throwable tr) {
        if (!isDebug)
            return;
        generateTag();
    }

    public static void e(String msg, Throwable tr) {
        if (!isDebug)
            return;
        generateTag();
    }

    public static void v(String msg, Throwable tr) {
        if (!isDebug)
            return;
        generateTag();
    }

    public static void w(String msg, Throwable tr) {
        if (!isDebug)
            return;
        generateTag();
    }

    public static void wtf(String msg, Throwable tr) {
        if (!isDebug)
            return;
        Log.wtf(generateTag(),msg,tr);
    }

    public static void w(Throwable tr) {
        if (!isDebug)
            return;
        generateTag();
    }
    public static void wtf(Throwable tr) {
        if (!isDebug)
            return;
        Log.wtf(generateTag(), tr);
    }


    private static String generateTag() {
        // Index 0 is generateTag, 1 is the public LogUtil method and 2 is that method's caller;
        // calling generateTag through one more helper would report the wrong frame.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String tag = "%s.%s(L:%d)";
        String callerClazzName = caller.getClassName();
        // Keeps only the text after the last dot, so "com.x.Foo" becomes "Foo" and a nested
        // "com.x.Outer$Inner" stays "Outer$Inner"; a name with no dot gives lastIndexOf -1 and
        // stays whole.
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber());
        tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":" + tag;
        return tag;
    }


    private static ArrayList<String> strSplit(String log){
        ArrayList<String> strList = new ArrayList<String>();
        // Null, empty and shorter messages skip splitting and come back as a one-element list,
        // which may hold null.
        if(!TextUtils.isEmpty(log)&&log.length()>=LOG_MAX_LENGTH){
            int strLength = log.length();
            int num = strLength / LOG_MAX_LENGTH;
            // Rounds the piece count up: 7001 characters gives 7001/3500 = 2, and 2*3500 = 7000 <
            // 7001, so there are 3 pieces; exactly 7000 stays at 2.
            if (num * LOG_MAX_LENGTH < strLength) {
                num = num + 1;
            }
            for (int i = 0; i < num; i++) {
                int start = LOG_MAX_LENGTH * i;
                int end = LOG_MAX_LENGTH * (i + 1);
                // Only the last piece can run past the end; for 7001 characters it is clamped to
                // [7000, 7001), one character.
                if (end > strLength) {
                    end = strLength;
                }
                strList.add(log.substring(start, end));
            }
        }else{
            strList.add(log);
        }

        return strList;
    }
}
