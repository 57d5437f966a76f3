package core.base.app.support;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.core.AppGlobals;
import app.util.ChannelHelper;

/**
 * Works out the app's distribution channel once and keeps it in {@link AppGlobals#cachedTextE}:
 * the channel packed into the APK, else the manifest's UMENG_CHANNEL meta-data.
 */
public class AppPathResolver {

    public static void resolve() {
        if (AppGlobals.appContext == null) {
            return;
        }
        String channel = ChannelHelper.getChannel(AppGlobals.appContext);
        if (TextUtils.isEmpty(channel)) {
            try {
                ApplicationInfo info = AppGlobals.appContext.getPackageManager()
                        .getApplicationInfo(AppGlobals.appContext.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    channel = info.metaData.getString("UMENG_CHANNEL");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(channel)) {
            AppGlobals.cachedTextE = channel;
        }
    }
}
