/*
 * Clears, locates and measures the app's cache directories through static helpers that read the
 * context held in AppGlobals, so that context must be set before any call except clearWebViewData.
 * External cache is used only when FileUtils reports external storage as mounted. WebView
 * databases and cookies are cleared separately, from a caller-supplied context.
 */
package app.cache2;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ixvavel.sixninexiu.common.util.AppResManager;

import app.core.AppGlobals;
import app.util.FileUtils;

import java.io.File;

/**
 * 对缓存进行管理
 */
public class CacheManager {

    /**
     * 清除所有的缓存
     */
    public static void clearAppCache() {
        // Internal cache is deleted in every case and external cache only when mounted;
        // AppResManager then drops its expired entries.
        FileUtils.delete(AppGlobals.appContext.getCacheDir());
        if (FileUtils.isExternalStorageMounted()) {
            FileUtils.delete(AppGlobals.appContext.getExternalCacheDir());
        }
        AppResManager.Companion.getInstanceLazy().clearExpired();
    }

    /**
     * 获取需要缓存的路径
     *
     * @return 返回一个当前有效路径
     */
    public static String getCachePath() {
        File file = null;
        if (FileUtils.isExternalStorageMounted()) {
            file = AppGlobals.appContext.getExternalCacheDir();
        }
        // Falls back to internal cache when storage is unmounted or getExternalCacheDir returns
        // null, so file is set before getAbsolutePath is called.
        if (file == null) {
            file = AppGlobals.appContext.getCacheDir();
        }
        return file.getAbsolutePath();
    }

    /**
     * 清除WebView相关的数据库和Cookie
     */
    public static void clearWebViewData(Context context) {
        if (context == null) {
            return;
        }
        try {
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
            // createInstance must run before CookieSyncManager.getInstance is used on the
            // pre-Lollipop path.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            // Lollipop and later use removeSessionCookies with no callback and flush to persist;
            // older releases use the deprecated calls and sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeSessionCookies(null);
                cookieManager.removeAllCookie();
                cookieManager.flush();
            } else {
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums the internal cache and, when mounted, the external cache in bytes, then formats the
     * total via FileUtils.formatSize; the same mount check as clearAppCache keeps both measures
     * aligned.
     */
    public static String getCacheSize() {
        long cache = 0;
        cache += FileUtils.getFolderSize(AppGlobals.appContext.getCacheDir());
        if (FileUtils.isExternalStorageMounted()){
            cache += FileUtils.getFolderSize(AppGlobals.appContext.getExternalCacheDir());
        }
        return FileUtils.formatSize(cache);
    }
}
