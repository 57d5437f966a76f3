// Stand-in for Tencent Shadow's host setup (com.tencent.shadow.sample.introduce_shadow_lib,
// vendor-only): holds the plugin manager. Plugins are APKs loaded by Shadow's dynamic runtime,
// which cannot be rebuilt here. Entering a plugin reads the downloaded zip's config.json; when it
// lists the part asked for and that part's activity stands in on the host's class path (the face
// plugin's, com.ixvavel.face.activity; the short-video plugin's, com.ixvavel.video), the activity starts as Shadow starts it (for result with
// the request code asked); otherwise it reports why it could not be loaded (missing zip, part not
// in the zip, or no plugin runtime) through onException.
package com.tencent.shadow.sample.introduce_shadow_lib;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.shadow.dynamic.host.PluginManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.zip.ZipFile;

public class InitApplication {
    private static PluginManager pluginManager;

    public static void onApplicationCreate(Application application) {
        final Handler main = new Handler(Looper.getMainLooper());
        pluginManager = (context, fromId, bundle, callback) -> {
            if (callback == null) return;
            String zip = bundle == null ? null : bundle.getString(ShadowConstant.KEY_PLUGIN_ZIP_PATH);
            String part = bundle == null ? null : bundle.getString(ShadowConstant.KEY_PLUGIN_PART_KEY);
            Exception failed = null;
            Class<?> screen = null;
            if (zip == null || !new File(zip).isFile()) {
                failed = new FileNotFoundException("plugin zip not found: " + zip);
            } else if (!listsPart(zip, part)) {
                failed = new IllegalArgumentException("plugin part not in zip: " + part);
            } else {
                try {
                    screen = Class.forName(bundle.getString(ShadowConstant.KEY_ACTIVITY_CLASSNAME));
                } catch (ClassNotFoundException | RuntimeException noStandIn) {
                    failed = new UnsupportedOperationException("plugin runtime is not available");
                }
            }
            final Exception error = failed;
            final Intent intent = screen == null ? null : new Intent(context, screen).putExtras(bundle.getBundle(ShadowConstant.KEY_EXTRAS) == null ? new Bundle() : bundle.getBundle(ShadowConstant.KEY_EXTRAS));
            main.post(() -> {
                callback.onShowLoadingView(null);
                callback.onCloseLoadingView();
                if (error != null) {
                    callback.onException(error);
                } else if (bundle.getBoolean(ShadowConstant.KEY_ACTIVITY_NEED_FOR_RESULT) && context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, bundle.getInt(ShadowConstant.KEY_ACTIVITY_FOR_REQUEST_CODE));
                    callback.onEnterComplete();
                } else {
                    context.startActivity(context instanceof Activity ? intent : intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    callback.onEnterComplete();
                }
            });
        };
    }

    /** Whether the plugin zip's config.json lists the part (its plugins' partKey). */
    private static boolean listsPart(String zip, String part) {
        try (ZipFile file = new ZipFile(zip)) {
            JSONArray plugins = new JSONObject(new String(file.getInputStream(file.getEntry("config.json")).readAllBytes(), "UTF-8")).getJSONArray("plugins");
            for (int i = 0; i < plugins.length(); i++) {
                if (plugins.getJSONObject(i).optString("partKey").equals(part)) return true;
            }
        } catch (Exception notAPluginZip) {
            // not a plugin zip: no part in it
        }
        return false;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }
}
