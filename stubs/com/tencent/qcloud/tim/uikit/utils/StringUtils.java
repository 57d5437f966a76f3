// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): time text of a message list row.
package com.tencent.qcloud.tim.uikit.utils;

import java.util.Date;

public class StringUtils {
    /** ms to the list's time text (see DateTimeUtil.getTimeFormatText). */
    public static String getFormatTime(long ms) {
        return DateTimeUtil.getTimeFormatText(new Date(ms));
    }
}
