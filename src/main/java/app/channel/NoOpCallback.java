package app.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the distribution channel that the channel packaging wrote into the installed APK, as an
 * empty entry named META-INF/channel_&lt;name&gt;. An APK without such an entry, or one that
 * cannot be read, has no channel ("").
 */
public class NoOpCallback {

    private static final String CHANNEL_ENTRY_PREFIX = "META-INF/channel_";

    public static String getChannel(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || TextUtils.isEmpty(info.sourceDir)) {
            return "";
        }
        try (ZipFile apk = new ZipFile(info.sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(CHANNEL_ENTRY_PREFIX)) {
                    return name.substring(CHANNEL_ENTRY_PREFIX.length());
                }
            }
        } catch (Exception e) {
            // Not an APK here (or unreadable): no channel.
        }
        return "";
    }
}
