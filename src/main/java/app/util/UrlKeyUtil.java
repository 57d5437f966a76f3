package app.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Stable keys for downloaded resources: the same url always gives the same cache key and the
 * same file name, so memory caches and files on disk are shared between callers.
 */
public class UrlKeyUtil {

    /** The cache key of a url: the MD5 of the url, in hex. */
    public static String toKey(String url) {
        return DensityUtil3.md5Hex(url == null ? "" : url);
    }

    public static String toCacheKey(String url) {
        return toKey(url);
    }

    public static String getKey(String url) {
        return toKey(url);
    }

    public static String getUrlKey(String url) {
        return toKey(url);
    }

    public static String buildUrlKey(String url) {
        return toKey(url);
    }

    /** The file name of a url's download: its key, keeping the url's file extension. */
    public static String toFileName(String url) {
        String key = toKey(url);
        if (TextUtils.isEmpty(url)) {
            return key;
        }
        String path = Uri.parse(url).getLastPathSegment();
        if (path != null) {
            int dot = path.lastIndexOf('.');
            if (dot >= 0 && dot < path.length() - 1) {
                return key + path.substring(dot);
            }
        }
        return key;
    }

    public static String getFileKey(String url) {
        return toFileName(url);
    }
}
