package com.ixvavel.sixninexiu.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppGlobals;

/**
 * The user's message notification settings, kept in the "chat_settings" preferences: whether new
 * messages of strangers and of friends are notified and whether messages make a sound. All are on
 * until the user turns them off.
 */
public class ChatSettingsPrefs {

    private static final String PREFS_NAME = "chat_settings";
    private static final String KEY_STRANGER_NOTICE = "stranger_notice";
    private static final String KEY_FRIENDS_NOTICE = "friends_notice";
    private static final String KEY_MSG_VOICE = "msg_voice";

    private static volatile ChatSettingsPrefs instance;

    private final SharedPreferences prefs;

    private ChatSettingsPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static ChatSettingsPrefs getInstance() {
        if (instance == null) {
            synchronized (ChatSettingsPrefs.class) {
                if (instance == null) {
                    instance = new ChatSettingsPrefs(AppGlobals.appContext);
                }
            }
        }
        return instance;
    }

    public boolean isStrangerNoticeEnabled() {
        return prefs.getBoolean(KEY_STRANGER_NOTICE, true);
    }

    public boolean isFriendsNoticeEnabled() {
        return prefs.getBoolean(KEY_FRIENDS_NOTICE, true);
    }

    public void setFriendsNoticeEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_FRIENDS_NOTICE, enabled).apply();
    }

    public boolean isMsgVoiceEnabled() {
        return prefs.getBoolean(KEY_MSG_VOICE, true);
    }

    public void setMsgVoiceEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_MSG_VOICE, enabled).apply();
    }
}
