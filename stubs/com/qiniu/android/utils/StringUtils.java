// Stands in for the Qiniu upload SDK (com.qiniu.android, 8.x API; Maven Central serves only older
// releases, with another API). String helpers.
package com.qiniu.android.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
