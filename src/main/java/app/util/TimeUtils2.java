package app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration texts, and the teens-mode night window (22:00 to 06:00).
 */
public class TimeUtils2 {

    private static final long MINUTE = 60L;
    private static final long HOUR = 60L * MINUTE;
    private static final long DAY = 24L * HOUR;

    /** Seconds as "mm:ss", minutes running past 59 for long durations. */
    public static String formatMinutesAndSeconds(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / MINUTE, seconds % MINUTE);
    }

    /** A duration in seconds in whole hours when it has any, otherwise in minutes. */
    public static String formatHoursOrMinutes(long seconds) {
        if (seconds >= HOUR) {
            return seconds / HOUR + "小时";
        }
        return Math.max(seconds / MINUTE, 0) + "分钟";
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    public static String formatDayDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    public static String formatChineseDateTime(long millis) {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(new Date(millis));
    }

    public static String formatMonthDayChinese(long millis) {
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date(millis));
    }

    /**
     * How long ago a time was, as a short text: 刚刚, n分钟前, n小时前, n天前, then the date.
     * The time may be in seconds or milliseconds.
     */
    public static String timeAgo(long time) {
        long millis = time < 100000000000L ? time * 1000L : time;
        long seconds = (System.currentTimeMillis() - millis) / 1000L;
        if (seconds < MINUTE) {
            return "刚刚";
        }
        if (seconds < HOUR) {
            return seconds / MINUTE + "分钟前";
        }
        if (seconds < DAY) {
            return seconds / HOUR + "小时前";
        }
        if (seconds < 30 * DAY) {
            return seconds / DAY + "天前";
        }
        return formatDate(millis);
    }

    public static String timeAgo(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            return timeAgo(Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * Whether the current clock time lies in [start, end); a window whose end is earlier than its
     * start runs over midnight (22:00 to 06:00).
     */
    public static boolean isInTimeRange(int startHour, int startMinute, int endHour, int endMinute) {
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int start = startHour * 60 + startMinute;
        int end = endHour * 60 + endMinute;
        if (start <= end) {
            return current >= start && current < end;
        }
        return current >= start || current < end;
    }

    /**
     * The next night window as wall-clock milliseconds: [0] the coming 22:00 (today's, or
     * tomorrow's once it has passed) and [1] the 06:00 after it.
     */
    public static long[] getNightTimeRange() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 22);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        if (start.getTimeInMillis() <= System.currentTimeMillis()) {
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        end.set(Calendar.HOUR_OF_DAY, 6);
        return new long[]{start.getTimeInMillis(), end.getTimeInMillis()};
    }
}
