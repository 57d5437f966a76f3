package com.ixvavel.sixninexiu.setting;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether the room games show gift effects (gift animations, award and broadcast effects); kept on the device, on by default. */
public class EffectsSetting {

    private static final String PREFS = "game_effects_setting";
    private static final String KEY_ENABLED = "effects_enabled";

    private final SharedPreferences prefs;

    public EffectsSetting(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isEffectsEnabled() {
        return prefs.getBoolean(KEY_ENABLED, true);
    }

    public void setEffectsEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }
}
