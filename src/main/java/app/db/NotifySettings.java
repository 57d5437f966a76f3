/*
 * Wraps one SharedPreferences file holding notification switches, a push time-quantum mode and a
 * JSON-encoded music list. Every accessor fetches the preferences anew from the stored Context and
 * reads with a default, so an absent key behaves as that default. Every setter writes one key and
 * commits synchronously. All boolean switches default to true, and for the guide, live-anchor,
 * hint-anchor and blacklist-token flags this class offers only methods that turn them off.
 */
package app.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.util.MusicTrack;

public class NotifySettings {

    /**
     * Mode 0, passed alongside this name, is Context.MODE_PRIVATE, so the file belongs to this app
     * alone.
     */
    private final String  PREFS_NAME     = "NOTIFYSETTINGMANAGER";

    private final String  KEY_TIME_QUANTUM         = "TIMEQUANTUM";

    private final String  KEY_SOUND       = "SOUND";

    private final String  KEY_SHOCK       = "SHOCK";

    private final String  KEY_LIVE_MSG       = "LIVEMSG";

    private final String  KEY_NEARBY       = "NEARBY";

    private final String  KEY_GUIDE         = "GUIDE";

    private final String  KEY_LIVE_ANCHOR  = "LIVEANCHOR";

    private final String  KEY_HINT_ANCHOR  = "HINTANCHOR";

    private final String  KEY_MUSIC = "MUSIC";

    private final String  KEY_BLACKLIST_TOKEN = "BLACKLISTTOKEN";

    /**
     * Values for setPushMode; getPushMode falls back to MODE_DEFAULT (0) when nothing was saved.
     */
    public  static final  int   MODE_DEFAULT           = 0;

    public  static final  int   MODE_ON                     = 1;

    public  static final  int   MODE_OFF                    = 2;

    /**
     * Kept for the object's lifetime; each call fetches the preferences through it, and only
     * getMusicList checks it for null.
     */
    private Context context               = null;

    public NotifySettings(Context context) {
        this.context = context;
    }

     /**
      * Stays true until clearBlacklistToken runs, since that method is the only writer of the key
      * and the default is true.
      */
     public Boolean isBlacklistTokenEnabled() {
        SharedPreferences settings = context
                                          .getSharedPreferences(PREFS_NAME, 0);
         return settings.getBoolean(KEY_BLACKLIST_TOKEN, true);
     }

    public Boolean isGuideEnabled() {
        SharedPreferences settings = context
                                          .getSharedPreferences(PREFS_NAME, 0);
        return settings.getBoolean(KEY_GUIDE, true);
    }

    public Boolean isLiveAnchorEnabled() {
        SharedPreferences settings = context
                                          .getSharedPreferences(PREFS_NAME, 0);
        return settings.getBoolean(KEY_LIVE_ANCHOR, true);
    }

    /**
     * Returns null when there is no Context, when nothing was saved (Gson gives null for a null
     * string), or when parsing throws, since the exception is swallowed.
     */
    public ArrayList<MusicTrack> getMusicList(){
        if (context == null) {
            return null;
        }
        SharedPreferences settings = context.getSharedPreferences(
                PREFS_NAME, 0);
        String listString = settings.getString(KEY_MUSIC, null);

        ArrayList<MusicTrack> musicList = null;
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the element type, so Gson builds MusicTrack
            // objects rather than maps; Gson's default List implementation is ArrayList, which is
            // why the result fits an ArrayList variable.
            Type type = new TypeToken<List<MusicTrack>>() {}.getType();
            musicList = gson.fromJson(listString, type);
        } catch (Exception e) {
        }

        return musicList;
    }


    public Boolean isHintAnchorEnabled() {
        SharedPreferences settings = context
                                          .getSharedPreferences(PREFS_NAME, 0);
        return settings.getBoolean(KEY_HINT_ANCHOR, true);
    }

    public void setSoundEnabled(boolean isEnabled) {
        SharedPreferences settings = context
                                          .getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_SOUND, isEnabled);
        // commit writes synchronously and blocks until the file is saved; its boolean result is
        // ignored.
        editor.commit();
    }

    public void clearBlacklistToken() {
        SharedPreferences settings = context
                                          .getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_BLACKLIST_TOKEN, false);
        editor.commit();
    }

    /**
     * Like disableLiveAnchor and disableHintAnchor, this only ever writes false; no method here
     * turns the flag back on.
     */
    public void disableGuide() {
        SharedPreferences settings = context
                                          .getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_GUIDE, false);
        editor.commit();
    }

    public void disableLiveAnchor() {
        SharedPreferences settings = context
                                          .getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_LIVE_ANCHOR, false);
        editor.commit();
    }

    public void setMusicList(ArrayList<MusicTrack> musicList) {
        try {
            SharedPreferences settings = context.getSharedPreferences(
                    PREFS_NAME, 0);
            SharedPreferences.Editor editor = settings.edit();
            Gson gson = new Gson();
            // A null list is saved as the text null, which getMusicList reads back as null; if
            // anything throws, the earlier value stays.
            editor.putString(KEY_MUSIC, gson.toJson(musicList));
            editor.commit();
        } catch (Exception e) {
        }
    }

    public void disableHintAnchor() {
        SharedPreferences settings = context
                                          .getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_HINT_ANCHOR, false);
        editor.commit();
    }

    /** When push may come (the time quantum): 0 at any time (the default), 1 night mode, 2 day mode. */
    public int getPushMode() {
        SharedPreferences settings = context
                                          .getSharedPreferences(PREFS_NAME, 0);
        return settings.getInt(KEY_TIME_QUANTUM, 0);
    }

    public void setPushMode(int mode) {
        SharedPreferences settings = context
                                          .getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        // The mode is stored unchecked, so a value outside 0 to 2 is kept as given.
        editor.putInt(KEY_TIME_QUANTUM, mode);
        editor.commit();
    }

    public Boolean isSoundEnabled() {
        SharedPreferences settings = context
                                          .getSharedPreferences(PREFS_NAME, 0);
        // The sound, shock and live-message switches default to on until their setters store
        // false.
        return settings.getBoolean(KEY_SOUND, true);
    }

    public Boolean isShockEnabled() {
        SharedPreferences settings = context
                                          .getSharedPreferences(PREFS_NAME, 0);
        return settings.getBoolean(KEY_SHOCK, true);
    }

    public void setShockEnabled(boolean isEnabled) {
        SharedPreferences settings = context
                                          .getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_SHOCK, isEnabled);
        editor.commit();
    }

    /** Whether followed anchors' going-live messages are pushed; on until switched off. */
    public Boolean isLiveMsgEnabled() {
        SharedPreferences settings = context
                                          .getSharedPreferences(PREFS_NAME, 0);
        return settings.getBoolean(KEY_LIVE_MSG, true);
    }

    public void setLiveMsgEnabled(boolean isEnabled) {
        SharedPreferences settings = context
                                          .getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(KEY_LIVE_MSG, isEnabled);
        editor.commit();
    }

}
