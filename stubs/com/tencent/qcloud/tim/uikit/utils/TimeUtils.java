// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): time formatting of the app's TUIKit build.
package com.tencent.qcloud.tim.uikit.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** ms to text in the given pattern. */
    public static String longToString(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    /** Text in the given pattern to ms; 0 when it does not parse. */
    public static long stringToLong(String text, String pattern) {
        if (text == null) return 0;
        try {
            Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            return d == null ? 0 : d.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** "yyyy-MM-dd HH:mm" of ms. */
    public static String getTime(long ms) {
        return longToString(ms, "yyyy-MM-dd HH:mm");
    }

    /** Chat time of ms: HH:mm today, 昨天 HH:mm yesterday, MM-dd HH:mm this year, else with year. */
    public static String getChatTime(boolean showTimeAlways, long ms) {
        Calendar now = Calendar.getInstance();
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(ms);
        boolean sameYear = now.get(Calendar.YEAR) == t.get(Calendar.YEAR);
        int dayDiff = now.get(Calendar.DAY_OF_YEAR) - t.get(Calendar.DAY_OF_YEAR);
        if (sameYear && dayDiff == 0) return longToString(ms, "HH:mm");
        if (sameYear && dayDiff == 1) return "昨天" + (showTimeAlways ? " " + longToString(ms, "HH:mm") : "");
        if (sameYear) return longToString(ms, showTimeAlways ? "MM-dd HH:mm" : "MM-dd");
        return longToString(ms, showTimeAlways ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
    }

    /** Seconds as HH:mm:ss (or mm:ss when there are no hours and showHour is false). */
    public static String getHms2(long seconds, boolean showHour) {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        if (h > 0 || showHour) return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
