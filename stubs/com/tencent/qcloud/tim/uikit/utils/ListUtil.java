// Stand-in for the app's TUIKit build (com.tencent.qcloud.tim.uikit, not published).
package com.tencent.qcloud.tim.uikit.utils;

import java.util.List;

public class ListUtil {
    /** The items joined with commas. */
    public static String getListToString(List<String> list) {
        if (list == null || list.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            if (sb.length() > 0) sb.append(',');
            sb.append(s);
        }
        return sb.toString();
    }
}
