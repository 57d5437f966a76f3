/*
 * Keeps the app's persisted settings in one PreferenceStore named "config", reached through a
 * lazily built singleton. Each getter reads one fixed key with a fixed default, and each setter
 * writes that key back. Some setters return the boolean that putXxx2 gives, while void setters
 * drop it. Two day-stamped flags compare a stored string with CommonUtils.currentDate() to give a
 * per-day state. The say-hi word set is updated by loading the whole set, changing it and writing
 * it back.
 */
package app.banner;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import app.core.AppGlobals;
import app.util.CommonUtils;
import app.util.PreferenceStore;

public class AppSettings {

    /**
     * Backing store for every accessor here. It is assigned only in the private constructor, so
     * all calls go to the same "config" store.
     */
    private PreferenceStore prefs;

    /**
     * Key shared by getCid and setCid. getCid passes null rather than "" as its default.
     */
    private static final String CID_KEY = "cid";

    /**
     * Login flag key shared by isLogin and setLogin. The flag reads as false until setLogin(true)
     * has been stored.
     */
    private static final String IS_LOGIN_KEY = "is_login";

    /**
     * Delegates to the holder class, so the instance and its PreferenceStore are built on the
     * first call, not when AppSettings is loaded.
     */
    public static AppSettings getInstance(){
        return SingletonHolder.getInstance();
    }

    public boolean isMsgNotice() {
        // Defaults to true, so notices stay on until setMsgNotice(false) is stored.
        return prefs.getBoolean("msg_notice", true);
    }

    public boolean setMbplayGuideShow(boolean mb) {
        // Passes on what putBoolean2 reports, unlike the void setters in this class, which discard
        // it.
        return prefs.putBoolean2("mbplay_guide_show", mb);
    }

    public boolean isSpNotificationStatus() {
        return prefs.getBoolean("SP_Notification_Status", false);
    }

    public boolean setMsgNotice(boolean notice) {
        return prefs.putBoolean2("msg_notice", notice);
    }

    public boolean isMbplayPkGuideShow() {
        return prefs.getBoolean("mbplay_pk_guide_show", true);
    }

    public void setSpNotificationStatus(boolean spNotificationStatus) {
        prefs.putBoolean2("SP_Notification_Status", spNotificationStatus);
    }

    public long getRainLastTime() {
        // Value is in seconds, as updateRainLastTime writes it. 0 means no time has been recorded.
        return prefs.getLong("rain_last_time", 0L);
    }

    public void setMbplayPkGuideShow(boolean mbplayPkGuideShow) {
        prefs.putBoolean2("mbplay_pk_guide_show", mbplayPkGuideShow);
    }

    public boolean isReciveStranger() {
        return prefs.getBoolean("recive_stranger", true);
    }

    public void updateRainLastTime() {
        // Stores whole seconds, not milliseconds. A clock reading of 5_500 ms becomes 5, so
        // readers must compare in seconds.
        prefs.putLong2("rain_last_time", System.currentTimeMillis() / 1000L);
    }

    public String getStringForUid( String key) {
        // Uses the caller's key as it is, with "" as the default. The key shares one key space
        // with the fixed keys in this class, so passing "cid" would read that entry.
        return prefs.getString(key, "");
    }

    public void setReciveStranger(boolean spReceiveStranger) {
        prefs.putBoolean2("recive_stranger", spReceiveStranger);
    }

    public String getSaveServiceHelp() {
        return prefs.getString("saveServiceHelp", "");
    }

    public void setUidValue( String key,  String value) {
        // Writer paired with getStringForUid. The same raw-key rule applies.
        prefs.putString2(key, value);
    }

    public Set<String> getSayHiWordSet() {
        // Gives null when no set has been stored yet. addSayHiWord and removeSayHiWord both handle
        // that case.
        return prefs.getStringSet("say_hi_word_set", null);
    }

    public void setSaveServiceHelp(String spSaveServiceHelp) {
        prefs.putString2("saveServiceHelp", spSaveServiceHelp);
    }

    public int getShowMagicNew() {
        return prefs.getInt("showMagic_new", 0);
    }

    public void setShowMagicNew(int value) {
        prefs.putInt2("showMagic_new", value);
    }

    public boolean isMsgTabTips() {
        return prefs.getBoolean("msg_tab_tips", true);
    }

    public boolean setMsgTabTips(boolean notice) {
        return prefs.putBoolean2("msg_tab_tips", notice);
    }

    public int getMbplaySoundEffect() {
        // Sound effect index. It is 0 when nothing has been stored.
        return prefs.getInt("mbplay_sound_effect", 0);
    }

    public void setMbplaySoundEffect(int effectIndex) {
        prefs.putInt2("mbplay_sound_effect", effectIndex);
    }

    public String getStartReminder() {
        return prefs.getString("startreminder", "");
    }

    public void setSpStealthDueTime(long time) {
        prefs.putLong2("SP_Stealth_Due_Time", time);
    }

    public long getSpStealthStateTime() {
        // Reads the same "SP_Stealth_Due_Time" entry that setSpStealthDueTime writes, and gives 0
        // when it is unset.
        return prefs.getLong("SP_Stealth_Due_Time", 0L);
    }

    public void setSpStealthState(int spStealthState) {
        prefs.putInt2("SP_Stealth_State", spStealthState);
    }

    public int getSpStealthState() {
        return prefs.getInt("SP_Stealth_State", 0);
    }

    public boolean setStrangerMsgNotice(boolean notice) {
        return prefs.putBoolean2("stranger_msg_notice", notice);
    }

    public boolean isStrangerMsgNotice() {
        return prefs.getBoolean("stranger_msg_notice", true);
    }

    public void setSweetHandTodayRemind(int tag) {
        // Only tag 1 records today's date. Any other tag writes nothing and leaves an earlier
        // stamp in place, so it cannot clear today's state.
        if (tag==1)
        prefs.putString2("sweet_hand_today_remind", CommonUtils.currentDate());
    }

    public int getSweetHandTodayState() {
        // Gives 1 only when the stored stamp equals CommonUtils.currentDate(). An empty stamp
        // gives 0, and so does a stamp from an earlier day, so the state drops back to 0 each new
        // day with no write needed.
        String sweet_hand_today_remind = prefs.getString("sweet_hand_today_remind", "");
        if (TextUtils.isEmpty(sweet_hand_today_remind)){
            return 0;
        }else {
          if (TextUtils.equals(sweet_hand_today_remind,CommonUtils.currentDate())){
              return 1;
          }else
            return  0;
        }

    }

    public void setTencentFriendApply( String request) {
        prefs.putString2("tencent_friendapply", request);
    }

    public String getTencentFriendApply() {
        return prefs.getString("tencent_friendapply", "");
    }

    public void setTencentInteractive( String interactive) {
        prefs.putString2("tencent_interactive", interactive);
    }

    public String getTencentInteractive() {
        return prefs.getString("tencent_interactive", "");
    }

    public void setStartReminder(String tStartReminder) {
        prefs.putString2("startreminder", tStartReminder);
    }

    public String getThirdHitData() {
        // Defaults to the literal "none" rather than an empty string.
        return prefs.getString("ThirdHitData", "none");
    }

    public void setThirdHitData(String data) {
        prefs.putString2("ThirdHitData", data);
    }

    public String getGameValue(String key) {
        // Raw-key read like getStringForUid, but with "0" as the default.
        return prefs.getString(key, "0");
    }

    public void setLiveUserDurationStatus(int state) {
        prefs.putInt2("live_user_duration_status", state);
    }

    public int getLiveUserDurationStatus() {
        return prefs.getInt("live_user_duration_status", 0);
    }

    public void setUserReturnAuthorStatusV4(Boolean state) {
        prefs.putBoolean2("user_return_author_status_v4", state);
    }

    public Boolean getUserReturnAuthorStatusV4() {
        return prefs.getBoolean("user_return_author_status_v4", false);
    }

    public void setUserTodaySpendingLimitRemind(String s) {
        // Stores the caller's string as it is. getUserTodaySpendingLimitState later compares it
        // with CommonUtils.currentDate().
        prefs.putString2("user_today_spending_limit_remind", s);
    }

    public int getUserTodaySpendingLimitState() {
        // Inverse of getSweetHandTodayState. It gives 0 only when the stored string equals today's
        // date, and 1 otherwise, including when nothing is stored.
        String user_today_spending_limit_remind = prefs.getString("user_today_spending_limit_remind", "");
        if (TextUtils.isEmpty(user_today_spending_limit_remind)){
            return 1;
        }else {
            if (TextUtils.equals(user_today_spending_limit_remind,CommonUtils.currentDate())){
                return 0;
            }else
                return  1;
        }
    }

    public void setVoiceAnnountmentTime( String system_Time) {
        prefs.putString2("voice_annountment_time", system_Time);
    }

    public String getVoiceAnnountmentTime() {
        return prefs.getString("voice_annountment_time", "");
    }

    public void setVoiceRoomAnnounceWarn(boolean state) {
        prefs.putBoolean2("voice_room_announce_warn", state);
    }

    public boolean isVoiceRoomAnnounceWarn() {
        return prefs.getBoolean("voice_room_announce_warn", false);
    }

    public void setGameValue(String key, String state) {
        // Writes under the caller's raw key, which getGameValue reads back.
        prefs.putString2(key, state);
    }

    public boolean isMbIsFirstDoutu() {
        return prefs.getBoolean("mb_is_first_doutu", true);
    }

    public void addSayHiWord(String word) {
        // Loads the current set and starts a new HashSet when none exists. It then adds the word
        // and writes the whole set back. Adding a word that is already present leaves the set
        // unchanged.
        Set<String> stringSet = getSayHiWordSet();
        if (stringSet == null) {
            stringSet = new HashSet<>();
        }
        stringSet.add(word);
        prefs.putStringSet2("say_hi_word_set", stringSet);
    }

    public boolean isLogin() {
        return prefs.getBoolean(IS_LOGIN_KEY, false);
    }

    public void clearPrefs() {
        // Calls clear2 on the single store that every accessor in this class reads, including the
        // login flag and the say-hi set.
        prefs.clear2();
    }

    public boolean isNeedShowVideoCover(String videoId) {
        // Builds the key by prefixing the video id, so each video has its own flag. The flag reads
        // true until clearVideoCoverDot writes false for that id. A null id forms the key
        // "null_is_need_show_video_cover_dot".
        return prefs.getBoolean(videoId + "_is_need_show_video_cover_dot", true);
    }

    /**
     * Initialization-on-demand holder. The JVM sets INSTANCE once, under its class-initialization
     * lock, when getInstance first touches this class, so no explicit synchronization is needed.
     */
    public static class SingletonHolder {
        private static final AppSettings INSTANCE = new AppSettings();

        private SingletonHolder() {}

        public static AppSettings getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Name passed to PreferenceStore. Every key in this class lives in that one store.
     */
    private static final String CONFIG_NAME = "config";

    private AppSettings() {
        // Reads AppGlobals.appContext, so it must already be set when getInstance is first called.
        // The constructor is private, so instances come only from SingletonHolder.
        prefs = new PreferenceStore(AppGlobals.appContext, CONFIG_NAME);
    }


    public void removeSayHiWord(String word) {
        // Does nothing when no set is stored. Otherwise it removes the word, ignoring words that
        // are absent, and writes the set back even if nothing changed.
        Set<String> stringSet = getSayHiWordSet();
        if (stringSet != null) {
            stringSet.remove(word);
            prefs.putStringSet2("say_hi_word_set", stringSet);
        }
    }

    public boolean setCameraEffectConfig(String data) {
        return prefs.putString2("camera_effect_config", data);
    }

    public int getSpAdType() {
        // Defaults to 1 when never set, as getAddFriendType does.
        return prefs.getInt("sp_AD_Type", 1);
    }

    public boolean setFilterEffectConfig(String data) {
        return prefs.putString2("filter_effect_config", data);
    }

    public boolean isCanAddFriendStatus() {
        return prefs.getBoolean("can_add_friend_status", true);
    }

    public void setSpAdType(int adType) {
        prefs.putInt2("sp_AD_Type", adType);
    }

    public int getAddFriendType() {
        return prefs.getInt("add_friend_type", 1);
    }

    public boolean setCanAddFriendStatus(boolean status) {
        return prefs.putBoolean2("can_add_friend_status", status);
    }

    public String getAndroidId() {
        return prefs.getString("android_id", "");
    }

    public boolean setAddFriendType(int type) {
        return prefs.putInt2("add_friend_type", type);
    }

    public void setAndroidId(String androidId) {
        prefs.putString2("android_id", androidId);
    }

    public String getCid() {
        return prefs.getString(CID_KEY, null);
    }

    public void setCid(String cid) {
        prefs.putString2(CID_KEY, cid);
    }

    public float getMbPlayBtLevel() {
        // Defaults to 1.0f when no level has been stored.
        return prefs.getFloat("mb_play_bt_level", 1.0f);
    }

    public boolean isMsgShowAll() {
        return prefs.getBoolean("msg_show_all", true);
    }

    public void setMbPlayBtLevel(float level) {
        prefs.putFloat2("mb_play_bt_level", level);
    }

    public String getDeviceAndroidId() {
        return prefs.getString("device_android_id", "");
    }

    public boolean setMsgShowAll(boolean showAll) {
        return prefs.putBoolean2("msg_show_all", showAll);
    }

    public String getDeviceImei() {
        return prefs.getString("device_imei", "");
    }

    public void setDeviceAndroidId( String androidId) {
        prefs.putString2("device_android_id", androidId);
    }

    public String getDeviceImeiSources() {
        return prefs.getString("device_imei_souces", "");
    }

    public void setDeviceImei( String imei) {
        prefs.putString2("device_imei", imei);
    }

    public String getDynamicRecordData() {
        return prefs.getString("dynamic_record_data", "");
    }

    public void setDeviceImeiSources( String imeiSouces) {
        prefs.putString2("device_imei_souces", imeiSouces);

    }

    public String getDynamicRecordTime() {
        return prefs.getString("dynamic_record_time", "");
    }

    public void setDynamicRecordData( String data) {
        prefs.putString2("dynamic_record_data", data);
    }

    public String getCameraEffectConfig() {
        // Null default, so callers see null rather than "" until setCameraEffectConfig stores a
        // value.
        return prefs.getString("camera_effect_config", null);
    }

    public void setDynamicRecordTime( String time) {
        prefs.putString2("dynamic_record_time", time);
    }

    public String getFilterEffectConfig() {
        // Null default, as with the camera effect config.
        return prefs.getString("filter_effect_config", null);
    }

    public void setMbIsFirstDoutu(boolean firstDoutu) {
        prefs.putBoolean2("mb_is_first_doutu", firstDoutu);
    }

    public boolean isFriendSettingTips() {
        return prefs.getBoolean("friend_setting_tips", true);
    }

    public boolean setFriendSettingTips(boolean notice) {
        return prefs.putBoolean2("friend_setting_tips", notice);
    }

    public boolean isFriendsMsgNotice() {
        return prefs.getBoolean("friends_msg_notice", true);
    }

    public boolean setFriendsMsgNotice(boolean notice) {
        return prefs.putBoolean2("friends_msg_notice", notice);
    }

    public boolean isGitHotFirstShow() {
        return prefs.getBoolean("git_hot_first_show", true);
    }

    public void setGitHotFirstShow(boolean showGitHot) {
        prefs.putBoolean2("git_hot_first_show", showGitHot);
    }

    public String getHotWordData() {
        return prefs.getString("hot_word_data", "");
    }

    public void clearVideoCoverDot(String videoId) {
        // Writes false under the same per-video key that isNeedShowVideoCover reads, so the dot
        // stays off for that id from then on.
        prefs.putBoolean2(videoId+"_is_need_show_video_cover_dot",false);
    }

    public void setHotWordData( String word) {
        prefs.putString2("hot_word_data", word);
    }

    public int getActNewUserGift() {
        return prefs.getInt("is_act_new_user_gift", 0);
    }

    public void setActNewUserGift(int actNewUG) {
        prefs.putInt2("is_act_new_user_gift", actNewUG);
    }

    public int getShowPropsPrompt() {
        return prefs.getInt("is_show_props_prompt", 0);
    }

    public void setLogin(boolean is_login) {
        prefs.putBoolean2(IS_LOGIN_KEY, is_login);
    }

    public Boolean getLiveEnterRoomAddressStatus() {
        // Returns a boxed Boolean that is false until setLiveEnterRoomAddressStatus stores a
        // value.
        return prefs.getBoolean("live_enter_room_address_status_1", false);
    }

    public void setShowPropsPrompt(int actNewUG) {
        prefs.putInt2("is_show_props_prompt", actNewUG);
    }

    public boolean isMbplayGuideShow() {
        return prefs.getBoolean("mbplay_guide_show", true);
    }

    public void setLiveEnterRoomAddressStatus(Boolean isShow) {
        prefs.putBoolean2("live_enter_room_address_status_1", isShow);
    }

    /** Whether the short-video viewer (VideoShowActivity) is on screen. */
    public void setVideoShowing(boolean showing) {
        prefs.putBoolean2("video_showing", showing);
    }

    /** Whether the topic video player was left paused. */
    public void setVideoPaused(boolean paused) {
        prefs.putBoolean2("video_paused", paused);
    }

    /** True until the micro-video guide has been shown once. */
    public boolean isFirstMicroVideoGuide() {
        return prefs.getBoolean("first_micro_video_guide", true);
    }

    public void setFirstMicroVideoGuide(boolean first) {
        prefs.putBoolean2("first_micro_video_guide", first);
    }

    /** The day (as CommonUtil.getCurrentDate() writes it) the sign screen was last opened. */
    public void setLastSignDate(String date) {
        prefs.putString2("last_sign_date", date);
    }

    /** 1 hides the live-room banners; any other value (default 0) shows them. */
    public int getBannerHideMode() {
        return prefs.getInt("banner_hide_mode", 0);
    }

    /** Whether a live room's audience / rank list page is on screen. */
    private static boolean liveFragmentVisible;

    public static void setLiveFragmentVisible(boolean visible) {
        // Kept in memory only: the value is not written to prefs. It therefore resets to false
        // when the process restarts, and it is shared by all callers without any instance.
        liveFragmentVisible = visible;
    }
}
