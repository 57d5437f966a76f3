// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): relative date texts.
package com.tencent.qcloud.tim.uikit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    private static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    /** 刚刚 / N分钟前 / HH:mm today / 昨天 / MM-dd this year / yyyy-MM-dd. */
    public static String getTimeFormatText(Date date) {
        if (date == null) return "";
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff >= 0 && diff < MINUTE) return "刚刚";
        if (diff >= 0 && diff < HOUR) return diff / MINUTE + "分钟前";
        Calendar now = Calendar.getInstance(), t = Calendar.getInstance();
        t.setTime(date);
        boolean sameYear = now.get(Calendar.YEAR) == t.get(Calendar.YEAR);
        int dayDiff = now.get(Calendar.DAY_OF_YEAR) - t.get(Calendar.DAY_OF_YEAR);
        if (sameYear && dayDiff == 0) return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (sameYear && dayDiff == 1) return "昨天";
        if (sameYear) return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** Whether a time in seconds falls on today. */
    public static boolean isToday(long seconds) {
        Calendar now = Calendar.getInstance(), t = Calendar.getInstance();
        t.setTimeInMillis(seconds * 1000L);
        return now.get(Calendar.YEAR) == t.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == t.get(Calendar.DAY_OF_YEAR);
    }

    /** Seconds as mm:ss. */
    public static String formatMin(int seconds) {
        return formatMin((long) seconds);
    }

    /** Seconds as mm:ss. */
    public static String formatMin(long seconds) {
        if (seconds < 0) seconds = 0;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

}
