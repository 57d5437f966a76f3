package com.ixvavel.sixninexiu.common.util;

import java.util.Locale;

/**
 * Countdown texts of the activity banners and views.
 */
public class TimeFormatUtils {

    /** Milliseconds as "HH:mm:ss" (hours beyond a day keep counting): 59000 gives "00:00:59". */
    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Milliseconds as "d天HH:mm:ss" when a day or more is left, else as "HH:mm:ss". */
    public static String formatMillis(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long days = seconds / 86400;
        String clock = formatTime((seconds % 86400) * 1000);
        return days > 0 ? days + "天" + clock : clock;
    }
}
