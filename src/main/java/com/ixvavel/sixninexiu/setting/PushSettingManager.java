package com.ixvavel.sixninexiu.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's guide flags kept on this device: whether the personal page's privilege guide still
 * has to be shown. Once it was tapped it stays hidden.
 */
public class PushSettingManager {

    private static final String PREFS_NAME = "push_setting";
    private static final String KEY_PERSONAL_GUIDE_SHOWN = "personal_guide_shown";

    private final SharedPreferences prefs;

    public PushSettingManager(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** True until {@link #setPersonalGuideShown()} was called. */
    public boolean shouldShowPersonalGuide() {
        return !prefs.getBoolean(KEY_PERSONAL_GUIDE_SHOWN, false);
    }

    public void setPersonalGuideShown() {
        prefs.edit().putBoolean(KEY_PERSONAL_GUIDE_SHOWN, true).apply();
    }
}
