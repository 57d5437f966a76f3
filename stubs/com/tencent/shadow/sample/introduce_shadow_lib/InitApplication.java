// Stand-in for Tencent Shadow's host setup (com.tencent.shadow.sample.introduce_shadow_lib,
// vendor-only): holds the plugin manager. Plugins are APKs loaded by Shadow's dynamic runtime,
// which cannot be rebuilt here: entering a plugin shows and closes the loading state, then reports
// why it could not be loaded (missing zip, a file that is no plugin zip, or no plugin runtime) through onException.
package com.tencent.shadow.sample.introduce_shadow_lib;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.tencent.shadow.dynamic.host.PluginManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.json.JSONObject;

public class InitApplication {
    private static PluginManager pluginManager;

    public static void onApplicationCreate(Application application) {
        final Handler main = new Handler(Looper.getMainLooper());
        pluginManager = (context, fromId, bundle, callback) -> {
            if (callback == null) return;
            String zip = bundle == null ? null : bundle.getString("pluginZipPath");
            String uuid = null; // the plugin zip's config.json names its UUID, as Shadow's manager reads it
            try (ZipFile z = new ZipFile(zip)) {
                uuid = new JSONObject(new String(z.getInputStream(z.getEntry("config.json")).readAllBytes(), "UTF-8")).getString("UUID");
            } catch (Exception notAPluginZip) {
            }
            final Exception error = zip == null || !new File(zip).isFile()
                    ? new FileNotFoundException("plugin zip not found: " + zip)
                    : uuid == null ? new ZipException("not a plugin zip (no config.json with a UUID): " + zip)
                    : new UnsupportedOperationException("plugin runtime is not available (plugin " + uuid + ")");
            main.post(() -> {
                callback.onShowLoadingView(null);
                callback.onCloseLoadingView();
                callback.onException(error);
            });
        };
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }
}
