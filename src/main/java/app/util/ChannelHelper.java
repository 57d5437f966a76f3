/*
 * Resolves the app's channel string from three sources in turn: a static in-memory cache, a value
 * saved in the default SharedPreferences, then app.channel.NoOpCallback. A saved value counts only
 * when it was stored under the same versionCode as the running app, so an upgrade forces a fresh
 * lookup. A non-empty lookup result is saved together with the current versionCode.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class ChannelHelper {
    /**
     * 查询取得的渠道号
     */
    private static final String CHANNEL_KEY = "nxc";
    private static final String VERSION_KEY = "xiuchannel_version";
    private static String mChannel;

    public static String publicKey = "<RSA_KEY_PLACEHOLDER>";


    public static String getChannel(Context context) {
        return getChannelOrDefault(context, "");
    }


    /**
     * Empty results are never saved, so a later call tries every source again. defaultChannel is
     * returned but never stored in mChannel or preferences.
     */
    public static String getChannelOrDefault(Context context, final String defaultChannel) {
        if (!TextUtils.isEmpty(mChannel)) {
            return mChannel;
        }
        mChannel = readSavedChannel(context);
        if (!TextUtils.isEmpty(mChannel)) {
            return mChannel;
        }
        // Only a non-empty result from this lookup reaches saveChannel and becomes the cached
        // value for later calls.
        mChannel = app.channel.NoOpCallback.getChannel(context.getApplicationContext());
        if (!TextUtils.isEmpty(mChannel)) {
            saveChannel(context, mChannel);
            return mChannel;
        }
        return defaultChannel;
    }

    /**
     * 用SharePreference保存渠道号
     */
    private static void saveChannel(Context context, String channel) {
        String value = channel;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(CHANNEL_KEY, value);
        // The versionCode stored next to the channel lets readSavedChannel reject it after an
        // upgrade. For example, a value saved under 41 while 42 runs yields "", so the channel is
        // looked up again and overwritten.
        editor.putInt(VERSION_KEY, getVersionCode(context));
        // commit() writes synchronously on the calling thread before returning.
        editor.commit();
    }

    private static String readSavedChannel(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int nowVersionCode = getVersionCode(context);
        if (nowVersionCode == -1)
            return ""; //如果VersionCode==-1，则return None channel

        int lastVersionCode = sp.getInt(VERSION_KEY, -1);
        if (lastVersionCode == -1)
            return ""; //没有版本信息，即是用户第一次使用

        //只有两个版本号均不等于-1且均相等才会返回保存的channel，若其中一次为-1即返回None 重新获取
        if (nowVersionCode == lastVersionCode)
            return sp.getString(CHANNEL_KEY, "");
        else
            return ""; //如果两次VersionCode不一样，返回空字符串，则进行下一步
    }

    private static int getVersionCode(Context context) {
        // -1 means the version could not be read, and readSavedChannel then reports no saved
        // channel.
        int v = -1;
        try {
            Logger.logVerbose("get packge  exe  -----------");

            v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return v;
    }
}
