/*
 * A singleton, created on the first getInstance call, that wraps a PreferenceStore named
 * ZalvoTiaHomeTag. It keeps the home tab configuration as a JSON string and falls back to the
 * bundled home_tab_defult.json asset when nothing is saved. It also holds an app_run_tag boolean
 * that defaults to false.
 */
package app.util;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.pickerutil.GetJsonDataUtil;

import app.core.AppGlobals;

public class HomeTabStore {
    private static HomeTabStore instance;
    private static final String HOME_TAG = "ZalvoTiaHomeTag";
    private static final String TAG_NAME = "gg";
    private final PreferenceStore prefs = new PreferenceStore(AppGlobals.appContext, HOME_TAG);
    private static boolean initialized;

    private boolean isAppRun() {
        return prefs.getBoolean("app_run_tag", false);
    }

    public static HomeTabStore getInstance() {
        if (instance == null) {
            instance = new HomeTabStore();
        }
        return instance;
    }

    private void setAppRun(boolean isAppStart) {
        prefs.putBoolean2("app_run_tag", isAppStart);
    }

    public String getHomeTabJson() {
        // The default asset is read on every call, even when a saved value exists, because Java
        // evaluates the argument before getString runs.
        return  prefs.getString("home_tab_json", GetJsonDataUtil.getJson(AppGlobals.appContext, "home_tab_defult.json"));
    }

    public void setHomeTabJson(String homeTabJson) {
        // Null or empty input is ignored, so the previously saved JSON, or the asset default,
        // stays in effect.
        if (TextUtils.isEmpty(homeTabJson)) {
            return;
        }
        prefs.putString2("home_tab_json", homeTabJson);
    }
}
