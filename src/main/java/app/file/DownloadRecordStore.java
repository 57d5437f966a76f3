/*
 * Stores failed downloads as one string in AppPreferences: an entry is added when a download
 * fails, removed when the same name and URL later succeed, and parsed back into DownloadRecord
 * objects. Each method reads the whole string and writes it back whole. Every entry follows an
 * '&', as in "&name#url&name2#url2", so once an '&' is appended each entry can be matched exactly
 * as "&entry&".
 */
package app.file;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.banner.AppPreferences;

/**
 * 为了记录下载失败的动画
 */
public class DownloadRecordStore {

    // Records are stored as "fileName#url" entries joined by "&"
    public static void addFailedRecord(Context context, String url, String fileName) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) return;
        String append = fileName + "#" + url;
        String s = AppPreferences.getInstance().getSvgDownloadStatus();
        if ((s + "&").contains("&" + append + "&")) return;
        StringBuffer sb = new StringBuffer(s).append("&").append(append);
        AppPreferences.getInstance().setSvgDownloadStatus(sb.toString());
    }

    public static void removeFailedRecord(Context context, String url, String fileName) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) return;
        String append = fileName + "#" + url;
        String s = AppPreferences.getInstance().getSvgDownloadStatus();
        if (!s.contains(append)) return;
        String key = "&" + append + "&";
        StringBuffer sb = new StringBuffer(s).append("&");
        int idx;
        // Each pass collapses one "&entry&" to "&", leaving the shared delimiter for the
        // neighbouring entry; "&e&e&" becomes "&e&", then "&", which the trim below turns into an
        // empty string.
        while ((idx = sb.indexOf(key)) >= 0) {
            sb.replace(idx, idx + key.length(), "&");
        }
        sb.setLength(sb.length() - 1);
        AppPreferences.getInstance().setSvgDownloadStatus(sb.toString());
    }

    public static List<DownloadRecord> getFailedRecords(Context context) {
        String s = AppPreferences.getInstance().getSvgDownloadStatus();
        // Returns null rather than an empty list when nothing is stored, so callers must check for
        // null.
        if (TextUtils.isEmpty(s)) return null;
        // An entry starts at an & followed by a name, # and the URL's scheme (the downloader
        // takes only such URLs), so an & or # inside a URL stays in it.
        String[] split = s.split("&(?=[^&#]*#[a-zA-Z]+://)");
        List<DownloadRecord> recordList = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            // Limit 2 splits at the first '#', so a '#' inside the URL stays part of the URL.
            String[] split1 = split[i].split("#", 2);
            // The empty piece split off before the leading '&' has no '#' and is skipped here.
            if (split1 != null && split1.length > 1) {
                recordList.add(new DownloadRecord(split1[0], split1[1]));
            }
        }
        return recordList;
    }
}
