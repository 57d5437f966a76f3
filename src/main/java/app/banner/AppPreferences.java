/*
 * Keeps the app's local settings and small state flags in one PreferenceStore named "app_config",
 * reached through a single instance from getInstance. Almost every public method is a getter or
 * setter over one key: the getter passes a default that applies until a value is written, and the
 * setter writes through putBoolean2, putInt2, putLong2, putString2 or a similar store call. Some
 * keys are built at call time by appending the current user's uid, a room id, a url or the text
 * from DensityUtil3.currentDate(), so those values are kept per user, per room or per day, and a
 * new date simply reads fresh keys. A few methods combine a read and a write, such as counters,
 * append-only strings and set-once flags. Several generic accessors take the key from the caller
 * and read the same store as the fixed keys.
 */
package app.banner;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.SearchHistoryBean;
import com.ixvavel.sixninexiu.bean.UserBase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.core.AppGlobals;
import app.util.DensityUtil3;
import app.util.DeviceInfoHelper;
import app.util.LogUtil;
import app.util.PreferenceStore;

/**
 * 配置信息管理类（本地配置信息）
 */
public class AppPreferences {

	/**
	 * Every accessor reads and writes inside this one named store; changing the name or any key
	 * string below leaves the stored values unread, and each getter then returns its default.
	 */
	private final static String PREFS_NAME = "app_config";

	/**
	 * Assigned once by the private constructor and used by every method without a null check,
	 * which holds because no instance exists until the constructor has assigned it.
	 */
	private PreferenceStore prefs = null;

	/**
	 *  private constructor
	 */
	private AppPreferences() {
		// Runs on the first getInstance call, so AppGlobals.appContext must already be set by
		// then; the store is opened once and kept for as long as the static instance lives.
		prefs = new PreferenceStore(AppGlobals.appContext, PREFS_NAME);
	}

	/**
	 * @return the only instance of AppPreferences
	 */
	public static AppPreferences getInstance() {
		// Delegates to the holder class, which is initialized only when this line first runs, so
		// the store is not opened until something asks for a preference.
		return SingletonHolder.getInstance();
	}

	/**
	 * Holder idiom: the JVM initializes this nested class, and with it the single AppPreferences,
	 * on first access and at most once.
	 */
	private static class SingletonHolder {
		private static final AppPreferences instance = new AppPreferences();

		private SingletonHolder() {
		}

		public static AppPreferences getInstance() {
			return instance;
		}
	}

	/**
	 * Keys of the room and gift effect switches; they never change after construction, and each
	 * one backs exactly one getter and setter pair below.
	 */
	private final String giftKey = "GIFT";
	private final String allKey = "ALL";
	private final String prizeKey = "PRIZE";
	private final String enterRoomKey = "ENTER_ROOM";
	private final String soundKey = "SOUND";
	private final String giftVibratorEffectKey = "GIFT_VIBRATOR_EFFECT";
	private final String enterRoomJinchangKey = "ENTER_ROOM_JINCHANG";
	private final String enterRoomJinfangKey = "ENTER_ROOM_JINFANG";
	private final String initEffectKey = "INIT_EFFECT";

	/**
	 * 清除本地配置信息
	 */
	public void clearPrefs() {
		prefs.clear2();
	}

	public boolean isEnterRoomEffect() {
		
		// Defaults to true, so the entrance effect counts as on until something writes false; the
		// Jinchang and Jinfang switches below default the same way.
		return prefs.getBoolean(enterRoomKey, true);
	}

	public void setEnterRoomEffect(boolean enterRoomEffect) {
		prefs.putBoolean2(enterRoomKey, enterRoomEffect);
	}

	public boolean isEnterRoomJinchang() {
		return prefs.getBoolean(enterRoomJinchangKey, true);
	}

	public void setEnterRoomJinchangEffect(boolean enterRoomEffect) {
		prefs.putBoolean2(enterRoomJinchangKey, enterRoomEffect);
	}

	public boolean isEnterRoomJinfang() {
		return prefs.getBoolean(enterRoomJinfangKey, true);
	}

	public void setEnterRoomJinfang(boolean isEnterRoom) {
		prefs.putBoolean2(enterRoomJinfangKey, isEnterRoom);
	}

	public boolean isInitEffect() {
		// Defaults to false, and enableInitEffect can only write true; the one way back to false
		// through this class is setBooleanState with the same key string "INIT_EFFECT".
		return prefs.getBoolean(initEffectKey, false);
	}

	public void enableInitEffect() {
		prefs.putBoolean2(initEffectKey, true);
	}

	/**
	 * 上次显示时间
	 */
	private static final String LAST_SHOW_TIME = "last_show_time";

	public Long getLastShowTime() {
		// Returns 0L until setLastShowTime has stored a time; the stored long comes back boxed as
		// a Long.
		return prefs.getLong(LAST_SHOW_TIME, 0L);
	}

	public void setLastShowTime(Long lastShowTime) {
		prefs.putLong2(LAST_SHOW_TIME, lastShowTime);
	}

	private static final String IS_UPDATE_VERSION = "is_update_version";

	public int getUpdateVersion() {
		// The default here is 1, not 0, until setUpdateVersion writes a value.
		return prefs.getInt(IS_UPDATE_VERSION, 1);
	}

	public void setUpdateVersion(int isUpdateVersion) {
		prefs.putInt2(IS_UPDATE_VERSION, isUpdateVersion);
	}

	//上一次登陆的用户信息
	private static final String LAST_LOGIN_USER = "last_login_user";

	public String getLastLoginUser() {
		// Returns the empty string, not null, when no user has been saved, so a caller must check
		// for emptiness before parsing the stored text.
		return prefs.getString(LAST_LOGIN_USER, "");
	}

	public void setLastLoginUser(String json) {
		prefs.putString2(LAST_LOGIN_USER, json);
	}

	private static final String LAST_LOGIN_STATUS = "last_login_status";

	public int getLastLoginStatus() {
		return prefs.getInt(LAST_LOGIN_STATUS, 0);
	}

	public void setLastLoginStatus(int lastLoginStatus) {
		prefs.putInt2(LAST_LOGIN_STATUS, lastLoginStatus);
	}

	private static final String IS_CHILDRENMODLE = "is_childrenmodle";

	public boolean isChildrenModle() {
		return prefs.getBoolean(IS_CHILDRENMODLE, false);
	}

	public void setChildrenModle(boolean isChildrenModle) {
		prefs.putBoolean2(IS_CHILDRENMODLE, isChildrenModle);
	}

	private static final String CHILDREN_STATISTICS = "children_statistics";

	public Long getChildrenStatistics() {
		// The default is written 0l with a lowercase L; it is the same long zero as 0L elsewhere
		// in this class.
		return prefs.getLong(CHILDREN_STATISTICS, 0l);
	}

	public void setChildrenStatistics(Long isChildrenModle) {
		prefs.putLong2(CHILDREN_STATISTICS, isChildrenModle);
	}

	/**
	 * 是否为新用户
	 */
	private static final String IS_NEW_USER = "is_new_user";

	public boolean isNewUser() {
		// Defaults to true: a device with nothing stored counts as a new user until
		// setNewUser(false) is called.
		return prefs.getBoolean(IS_NEW_USER, true);
	}

	public void setNewUser(boolean isNewUser) {
		prefs.putBoolean2(IS_NEW_USER, isNewUser);
	}

	/**
	 * 是否第一次使用，默认为否
	 */
	private static final String IS_FIRST_OPEN = "is_first_open";

	public boolean isFirstOpen() {
		return prefs.getBoolean(IS_FIRST_OPEN, false);
	}

	public boolean setFirstOpen(boolean isFirstOpen) {
		// Unlike most setters here, this one hands the boolean result of putBoolean2 back to the
		// caller; setDenyReqLoc, setSkipTimeCheck, setSplashAdJson and a few others do the same.
		return prefs.putBoolean2(IS_FIRST_OPEN, isFirstOpen);
	}

	/**
	 * 上一次所登录的账号信息
	 */
	private static final String LOGIN_ACCOUNT_DATA = "login_account_data";

	public String getLoginAccountData() {
		// Each read and each write of the saved account data logs a fixed message under the tag
		// "Login"; the data itself is not written to the log.
		LogUtil.logPrint("Login", "get login account data");
		return prefs.getString(LOGIN_ACCOUNT_DATA, "");
	}

	public void setLoginAccountData(String loginAccountData) {
		LogUtil.logPrint("Login", "set login account data");
		prefs.putString2(LOGIN_ACCOUNT_DATA, loginAccountData);

	}

	private static final String CHANNEL = "channel";

	public String getChannel() {
		// "channel" and "ch_an" are separate keys, so writing one leaves the other as it was; both
		// read as "" until set.
		return prefs.getString(CHANNEL, "");
	}

	public void setChannel(String channel) {
		prefs.putString2(CHANNEL, channel);
	}

	private static final String CHANNEL_AN = "ch_an";

	public String getChannelAn() {
		return prefs.getString(CHANNEL_AN, "");
	}

	public void setChannelAn(String channelAn) {
		prefs.putString2(CHANNEL_AN, channelAn);
	}

	/**
	 * 判断赠送礼物是否有特效
	 */
	public boolean isGift() {
		// Defaults to true; the sound, prize and vibration switches also default to true, while
		// isAll defaults to false.
		return prefs.getBoolean(giftKey, true);
	}

	public void setGift(boolean gift) {
		prefs.putBoolean2(giftKey, gift);
	}

	/**
	 * 礼物的震动效果
	 */
	public boolean isGiftVibratorEffect() {
		return prefs.getBoolean(giftVibratorEffectKey, true);
	}

	public void setGiftVibratorEffect(boolean effect) {
		prefs.putBoolean2(giftVibratorEffectKey, effect);
	}

	private static final String WEBVIEW_REFRESH_NEW_SWITCH = "webview_refersh_new_switch";

	public int getWebviewRefershNewSwitch() {
		// Int flag read with 0 as default until setWebviewRefershNewSwitch stores a value.
		return prefs.getInt(WEBVIEW_REFRESH_NEW_SWITCH, 0);
	}

	public void setWebviewRefershNewSwitch(int open) {
		prefs.putInt2(WEBVIEW_REFRESH_NEW_SWITCH, open);
	}

	/**
	 * 根据礼物特效标志，判断是否显示相应类型特效
	 */
	public boolean isAll() {
		// Unlike the other effect switches this one defaults to false.
		return prefs.getBoolean(allKey, false);
	}

	public void setAll(boolean all) {
		prefs.putBoolean2(allKey, all);
	}

	private static final String DENY_REQ_LOC = "deny_req_loc";

	public boolean isDenyReqLoc() {
		return prefs.getBoolean(DENY_REQ_LOC, false);
	}

	public boolean setDenyReqLoc(boolean result) {
		return prefs.putBoolean2(DENY_REQ_LOC, result);
	}

	private static final String SKIP_TIME_CHECK = "skip_time_check";

	public boolean isSkipTimeCheck() {
		return prefs.getBoolean(SKIP_TIME_CHECK, false);
	}

	public boolean setSkipTimeCheck(boolean skipCheck) {
		return prefs.putBoolean2(SKIP_TIME_CHECK, skipCheck);
	}
	
	/**
	 * 是否能接收赠送礼物声效
	 */
	public boolean isSound() {
		return prefs.getBoolean(soundKey, true);
	}

	public void setSound(boolean sound) {
		prefs.putBoolean2(soundKey, sound);
	}

	public boolean isPrize() {
		return prefs.getBoolean(prizeKey, true);
	}

	public void setPrize(boolean prize) {
		prefs.putBoolean2(prizeKey, prize);
	}

	/**
	 * 当前用户是否打开过与指定用户的聊天
	 */
	public boolean isHaveOpenChat(String sid) {
		if (AppGlobals.currentUser != null) {
			// The key joins the prefix, the current user's uid and sid with no separator, for
			// example uid 12 and sid "34" give "have_open_chat1234", so the flag is kept per pair
			// of users. With no current user the method answers false without reading the store.
			return prefs.getBoolean("have_open_chat" + AppGlobals.currentUser.getUid() + sid, false);
		} else {
			return false;
		}
	}

	public void setHaveOpenChat(String sid) {
		if (AppGlobals.currentUser != null) {
			// Only ever writes true, and writes nothing when no user is logged in; this class has
			// no method that sets the flag back to false.
			prefs.putBoolean2("have_open_chat" + AppGlobals.currentUser.getUid() + sid, true);
		}
	}

	private final static String HAVE_OPEN_REDPACKET = "have_open_redpacket";

	public boolean isHaveOpenRedpacket() {
		return prefs.getBoolean(HAVE_OPEN_REDPACKET, false);
	}

	public void setHaveOpenRedpacket(boolean is) {
		prefs.putBoolean2(HAVE_OPEN_REDPACKET, is);
	}
	
	private static final String HAVE_OPEN_GAME = "have_open_game";
	
	public String getHaveOpenGame() {
		// Returns the raw string built by appendOpenGame, in which every id is followed by "|", or
		// "" when no game has been recorded.
		return prefs.getString(HAVE_OPEN_GAME, "");
	}

	public void appendOpenGame(String gameId) {
		// Appends gameId followed by "|" to the stored string, so ids build up in call order:
		// starting from "", appending "7" and then "9" stores "7|9|". An id given twice is
		// appended twice.
		StringBuilder sb = new StringBuilder(getHaveOpenGame());
		prefs.putString2(HAVE_OPEN_GAME, sb.append(gameId).append("|").toString());
	}

	private static final String IS_SHOW_CLIENT_RANK = "is_show_client_rank";

	public int getShowClientRank() {
		return prefs.getInt(IS_SHOW_CLIENT_RANK, 0);
	}

	public void setShowClientRank(int isShowClientRank) {
		prefs.putInt2(IS_SHOW_CLIENT_RANK, isShowClientRank);
	}
	
	private static final String IS_SHOW_HOST_RANK = "is_show_host_rank";

	public int getShowHostRank() {
		return prefs.getInt(IS_SHOW_HOST_RANK, 0);
	}

	public void setShowHostRank(int isShowHostRank) {
		prefs.putInt2(IS_SHOW_HOST_RANK, isShowHostRank);
	}

	private static final String IS_NOBLE_SPECIAL_STATUS = "is_noble_special_status";

	public int getNobleSpecialStatus() {
		return prefs.getInt(IS_NOBLE_SPECIAL_STATUS, 0);
	}

	public void setNobleSpecialStatus(int isNobleSpecialStatus) {
		prefs.putInt2(IS_NOBLE_SPECIAL_STATUS, isNobleSpecialStatus);
	}
	private static final String  ENTER_ROOM_SYSTEM_MESSAGE = "enter_room_system_message";
	
	public String getEnterRoomSystemMessage() {
		return prefs.getString(ENTER_ROOM_SYSTEM_MESSAGE, "");
	}
	
	public void setEnterRoomSystemMessage(String userCustomLevel) {
		prefs.putString2(ENTER_ROOM_SYSTEM_MESSAGE, userCustomLevel);
	}

	/**
	 * 礼物列表接口调用结果信息
	 */
	private static final String GIFT_LIST_RESULT = "Gift_List_Result";

	public String getGiftListResult() {
		// Holds the gift list result as one string, "" when nothing has been stored; setGiftList
		// writes the same key.
		return prefs.getString(GIFT_LIST_RESULT, "");
	}

	public void setGiftList(String result) {
		prefs.putString2(GIFT_LIST_RESULT, result);
	}


	/**
	 * 礼物下载状态
	 */ 
	private static final String GIFT_DOWNLOAD_STATUS = "gift_download_status";

	public String getGiftDownloadStatus() {
		// Returns whatever string setGiftDownloadStatus last wrote, or "" before the first write;
		// the SVG status below works the same way under its own key.
		return prefs.getString(GIFT_DOWNLOAD_STATUS, "");
	}

	public void setGiftDownloadStatus(String giftVersion) {
		prefs.putString2(GIFT_DOWNLOAD_STATUS, giftVersion);
	}

	/**
	 * SVG下载状态
	 */
	private static final String SVG_DOWNLOAD_STATUS = "svg_download_status";

	public String getSvgDownloadStatus() {
		return prefs.getString(SVG_DOWNLOAD_STATUS, "");
	}

	public void setSvgDownloadStatus(String giftVersion) {
		prefs.putString2(SVG_DOWNLOAD_STATUS, giftVersion);
	}

	private static final String MINE_UPDATE_STATUS = "mine_update_status";
	public String getMineUpdateStatus() {
		return prefs.getString(MINE_UPDATE_STATUS, "");
	}
	public void setMineUpdateStatus(int status) {
		// Stores the device id with the status appended as one string, for example a device id "D"
		// and status 2 give "D2"; getMineUpdateStatus returns that combined string, so a
		// comparison must build the same concatenation for the current device.
		prefs.putString2(MINE_UPDATE_STATUS, DeviceInfoHelper.getInstance().deviceInfo.getDeviceId()+status);
	}

	/**
	 * 启动页视频是否加载过
	 */
	private final static String SPLASH_VIDEO_STATE = "splash_video_state";

	public boolean isSplashVideoState(String url) {
		// The url is appended to the prefix with no separator, giving one flag per splash video
		// url; a url never set reads false.
		return prefs.getBoolean(SPLASH_VIDEO_STATE + url, false);
	}

	public void setSplashVideoState(String url, boolean state) {
		prefs.putBoolean2(SPLASH_VIDEO_STATE + url, state);
	}

	/**
	 * 启动页视频是否播放完成
	 */
	private final static String SPLASH_IS_PLAY_END = "splash_is_play_end";

	public boolean isSplashIsPlayEnd() {
		return prefs.getBoolean(SPLASH_IS_PLAY_END, false);
	}

	public void setSplashIsPlayEnd(boolean flag) {
		prefs.putBoolean2(SPLASH_IS_PLAY_END, flag);
	}

	public String getSplashAdJson() {
		// Holds the splash ad data as a string, "" until setSplashAdJson stores one; that setter
		// hands back putString2's result.
		return prefs.getString("splash_ad_json", "");
	}

	public boolean setSplashAdJson(String json) {
		return prefs.putString2("splash_ad_json", json);
	}

	/***
	 * 当天已展示的开屏广告ID（按日期保存）
	 */
	public Set<String> getSplashAdShowed() {
		// The key carries today's date from DensityUtil3.currentDate(), so each date has its own
		// set; null, not an empty set, comes back when nothing was stored for today.
		return prefs.getStringSet2("splash_ad_showed" + DensityUtil3.currentDate(), null);
	}

	public void addSplashAdShowed(String adId) {
		// Reads today's set, starts a new HashSet when there is none, adds adId and writes the set
		// back under today's key; an id already present leaves the contents unchanged but the set
		// is still written.
		Set<String> adIds = getSplashAdShowed();
		if (adIds == null)
			adIds = new HashSet<String>();
		adIds.add(adId);
		prefs.putStringSet2("splash_ad_showed" + DensityUtil3.currentDate(), adIds);
	}

	public int getSplashAdShowIndex() {
		// Per-day int keyed with the same date suffix as the shown set, so it reads 0 at the start
		// of each new date.
		return prefs.getInt("splash_ad_show_index" + DensityUtil3.currentDate(), 0);
	}

	public void setSplashAdShowIndex(int times) {
		prefs.putInt2("splash_ad_show_index" + DensityUtil3.currentDate(), times);
	}

	/**
	 * 启动页广告开关
	 */
	private final static String SPLASH_AD_SWITCH = "splash_ad_switch";

	public int getSplashAdSwitch() {
		return prefs.getInt(SPLASH_AD_SWITCH, 0);
	}

	public void setSplashAdSwitch(int open) {
		prefs.putInt2(SPLASH_AD_SWITCH, open);
	}
	
	private static final String NEW_USER_ACT_7 = "new_user_act_7";
	
	public String getNewUserAct7() {
		return prefs.getString(NEW_USER_ACT_7 , "");
	}

	public void setNewUserAct7(String str) {
		prefs.putString2(NEW_USER_ACT_7, str);
	}

	/**
	 * 关注引导的计数key，按当前用户和日期区分
	 */
	private String attentionChatGuideKey(String suffix) {
		UserBase user = AppGlobals.currentUser;
		// Builds a key scoped to the current user and today's date, with 0 in place of the uid
		// when logged out: uid 42 on date D with suffix "daily_count" gives
		// "live_attention_chat_guide_42_D_daily_count". Because the date is part of the key, these
		// counters read their defaults again on each new date; keys from earlier dates stay stored
		// but are no longer read.
		return "live_attention_chat_guide_" + (user == null ? 0L : user.getUid()) + "_" + DensityUtil3.currentDate() + "_" + suffix;
	}

	private String currentDate() {
		// Gives the survey keys below one place to read today's date from DensityUtil3.
		return DensityUtil3.currentDate();
	}

	/**
	 * 当前用户ID，未登录时为 "visitor"
	 */
	private String currentUserKey() {
		UserBase user = AppGlobals.currentUser;
		if (user != null) {
			// Logged-in users are keyed by uid, while every logged-out session shares "visitor",
			// so the survey counters below are shared by all visitors on the device.
			return String.valueOf(user.getUid());
		}
		return "visitor";
	}

	public ArrayList<String> getDomainWhiteList() {
		// Reads back the whole list that setDomainWhiteList stored under "domain_white_list".
		return prefs.getStringList("domain_white_list");
	}

	public void setDomainWhiteList(ArrayList<String> open) {
		prefs.putStringList2("domain_white_list", open);
	}

	public int getKeyboardHeight() {
		// "keyboard_height" and "key_board_height_inpx" are separate keys; both default to 0 and
		// neither setter updates the other.
		return prefs.getInt("keyboard_height", 0);
	}

	public void setKeyboardHeight(int height) {
		prefs.putInt2("keyboard_height", height);
	}

	public int getKeyboardHeightInPx() {
		return prefs.getInt("key_board_height_inpx", 0);
	}

	public void setKeyboardHeightInPx(int height) {
		prefs.putInt2("key_board_height_inpx", height);
	}

	public String getSecondFloorBackBgUrl() {
		return prefs.getString("second_floor_back_bg_url", "");
	}

	public void setSecondFloorBackBgUrl(String reportUrl) {
		prefs.putString2("second_floor_back_bg_url", reportUrl);
	}

	public String getSecondFloorBgUrl() {
		return prefs.getString("second_floor_bg_url", "");
	}

	public void setSecondFloorBgUrl(String reportUrl) {
		prefs.putString2("second_floor_bg_url", reportUrl);
	}

	public String getSecondFloorLoadingUrl() {
		return prefs.getString("second_floor_loading_url", "");
	}

	public void setSecondFloorLoadingUrl(String reportUrl) {
		prefs.putString2("second_floor_loading_url", reportUrl);
	}

	public String getSecondFloorUrl() {
		return prefs.getString("second_floor_url", "");
	}

	public void setSecondFloorUrl(String reportUrl) {
		prefs.putString2("second_floor_url", reportUrl);
	}

	public boolean isVivoPushRegister() {
		return prefs.getBoolean("vivo_push_register", false);
	}

	public void setVivoPushRegister(boolean status) {
		prefs.putBoolean2("vivo_push_register", status);
	}

	public int getGdtAdRatio() {
		// Int ratio, 0 until set; setGdtAdRatio hands back putInt2's result.
		return prefs.getInt("gdt_ad_ratio", 0);
	}

	public boolean setGdtAdRatio(int gtAdRatio) {
		return prefs.putInt2("gdt_ad_ratio", gtAdRatio);
	}

	public boolean isLiveGiftGuideShown(long uid) {
		// Per-user flag under "live_gift_guide_shown_" plus uid, false until set for that uid.
		return prefs.getBoolean("live_gift_guide_shown_" + uid, false);
	}

	public void setLiveGiftGuideShown(long uid, boolean shown) {
		prefs.putBoolean2("live_gift_guide_shown_" + uid, shown);
	}

	public String getLiveGiftGuideShownDate(long uid) {
		// Returns null, not "", when no date has been stored for this uid, so a caller must check
		// for null before comparing dates; the other guide date getters below default the same
		// way.
		return prefs.getString("live_gift_guide_shown_date_" + uid, null);
	}

	public void setLiveGiftGuideShownDate(long uid, String date) {
		prefs.putString2("live_gift_guide_shown_date_" + uid, date);
	}

	public String getLiveGiftGuideWatchDate(long uid) {
		return prefs.getString("live_gift_guide_watch_date_" + uid, null);
	}

	public void setLiveGiftGuideWatchDate(long uid, String date) {
		prefs.putString2("live_gift_guide_watch_date_" + uid, date);
	}

	public long getLiveGiftGuideWatchDuration(long uid) {
		// Watch time kept per uid, 0L until set; the value is stored exactly as
		// setLiveGiftGuideWatchDuration receives it.
		return prefs.getLong("live_gift_guide_watch_duration_" + uid, 0L);
	}

	public void setLiveGiftGuideWatchDuration(long uid, long duration) {
		prefs.putLong2("live_gift_guide_watch_duration_" + uid, duration);
	}

	public boolean isLiveQuickMsgGuideShown(long uid) {
		// Per-user flag under "live_quick_msg_guide_shown_" plus uid, false until set; the spoken
		// flag below is keyed the same way.
		return prefs.getBoolean("live_quick_msg_guide_shown_" + uid, false);
	}

	public void setLiveQuickMsgGuideShown(long uid, boolean shown) {
		prefs.putBoolean2("live_quick_msg_guide_shown_" + uid, shown);
	}

	public String getLiveQuickMsgGuideShownDate(long uid) {
		return prefs.getString("live_quick_msg_guide_shown_date_" + uid, null);
	}

	public void setLiveQuickMsgGuideShownDate(long uid, String date) {
		prefs.putString2("live_quick_msg_guide_shown_date_" + uid, date);
	}

	public boolean isLiveQuickMsgGuideSpoken(long uid) {
		return prefs.getBoolean("live_quick_msg_guide_spoken_" + uid, false);
	}

	public void setLiveQuickMsgGuideSpoken(long uid, boolean spoken) {
		prefs.putBoolean2("live_quick_msg_guide_spoken_" + uid, spoken);
	}

	public String getLiveQuickMsgGuideWatchDate(long uid) {
		return prefs.getString("live_quick_msg_guide_watch_date_" + uid, null);
	}

	public void setLiveQuickMsgGuideWatchDate(long uid, String date) {
		prefs.putString2("live_quick_msg_guide_watch_date_" + uid, date);
	}

	public long getLiveQuickMsgGuideWatchDuration(long uid) {
		return prefs.getLong("live_quick_msg_guide_watch_duration_" + uid, 0L);
	}

	public void setLiveQuickMsgGuideWatchDuration(long uid, long duration) {
		prefs.putLong2("live_quick_msg_guide_watch_duration_" + uid, duration);
	}

	public int getModerationPop() {
		return prefs.getInt("moderation_pop", 0);
	}

	public void setModerationPop(int show) {
		prefs.putInt2("moderation_pop", show);
	}

	public int getDumpOtherDomain() {
		return prefs.getInt("dump_other_domain", 0);
	}

	public void setDumpOtherDomain(int open) {
		prefs.putInt2("dump_other_domain", open);
	}

	public int getVoiceBgmPlayMode() {
		// The key is the camel-case string "voiceBGMPlayMode"; the int defaults to 0 and
		// setVoiceBgmPlayMode hands back putInt2's result.
		return prefs.getInt("voiceBGMPlayMode", 0);
	}

	public boolean setVoiceBgmPlayMode(int playMode) {
		return prefs.putInt2("voiceBGMPlayMode", playMode);
	}

	public String getTodayTime() {
		return prefs.getString("today_time", "");
	}

	public void setTodayTime(String time) {
		prefs.putString2("today_time", time);
	}

	public String getLivePushDownResVersion() {
		return prefs.getString("live_push_down_res_version", "");
	}

	public void setLivePushDownResVersion(String version) {
		prefs.putString2("live_push_down_res_version", version);
	}

	public int getSideSlipGuidance() {
		return prefs.getInt("side_slip_guidance", 0);
	}

	public void setSideSlipGuidance(int show) {
		prefs.putInt2("side_slip_guidance", show);
	}

	public String getDynamicTitle() {
		return prefs.getString("dynamic_title", "");
	}

	public void setDynamicTitle(String dynamicTitleStr) {
		prefs.putString2("dynamic_title", dynamicTitleStr);
	}

	public int getShowSignState() {
		return prefs.getInt("show_sign_state", 0);
	}

	public void setShowSignState(int status) {
		prefs.putInt2("show_sign_state", status);
	}

	public String getEmojiResult(int type) {
		return prefs.getString("s_emoji_result" + type, "");
	}

	public void setEmojiResult(int type, String jsonReult) {
		prefs.putString2("s_emoji_result" + type, jsonReult);
	}

	public String getEmojiTabResult(String type) {
		return prefs.getString("s_emoji_tab_result" + type, "");
	}

	public void setEmojiTabResult(String type, String jsonReult) {
		prefs.putString2("s_emoji_tab_result" + type, jsonReult);
	}

	public boolean isWorshipStatus() {
		return prefs.getBoolean("worship_status", false);
	}

	public void setWorshipStatus(boolean status) {
		prefs.putBoolean2("worship_status", status);
	}

	public int getGiftExhibitionStatus() {
		return prefs.getInt("gift_exhibition_status", 0);
	}

	public void setGiftExhibitionStatus(int height) {
		prefs.putInt2("gift_exhibition_status", height);
	}

	public boolean isShowWindow() {
		return prefs.getBoolean("is_show_window", true);
	}

	public void setShowWindow(boolean modle) {
		prefs.putBoolean2("is_show_window", modle);
	}

	public long getLastPushTime() {
		return prefs.getLong("last_push_time", 0L);
	}

	public void setLastPushTime(long time) {
		prefs.putLong2("last_push_time", time);
	}

	public String getSevenDayUrl() {
		return prefs.getString("seven_day_url", "");
	}

	public void setSevenDayUrl(String url) {
		prefs.putString2("seven_day_url", url);
	}

	public int getXcrashUploadToggleConfig() {
		// Defaults to 1 rather than 0 until a toggle value is stored.
		return prefs.getInt("xcrash_upload_toggle_config", 1);
	}

	public void setXcrashUploadToggleConfig(int toggleConfig) {
		prefs.putInt2("xcrash_upload_toggle_config", toggleConfig);
	}

	public String getArEffectDts() {
		return prefs.getString("ar_effect_dts", "");
	}

	public void setArEffectDts(String jsonDatas) {
		prefs.putString2("ar_effect_dts", jsonDatas);
	}

	public String getSmDeviceId() {
		return prefs.getString("sm_device_id", "");
	}

	public boolean setSmDeviceId(String deviceID) {
		return prefs.putString2("sm_device_id", deviceID);
	}

	public String getFaceDetectionPluginPath() {
		return prefs.getString("face_detection_plugin_path", "");
	}

	public void setFaceDetectionPluginPath(String pluginPath) {
		prefs.putString2("face_detection_plugin_path", pluginPath);
	}

	public String getFaceDetectionPluginUrl() {
		return prefs.getString("face_detection_plugin_url", "");
	}

	public void setFaceDetectionPluginUrl(String faceUrl) {
		prefs.putString2("face_detection_plugin_url", faceUrl);
	}

	public int getShortVideoAdSwitch(int defValue) {
		// The caller supplies the default, so two callers passing different defaults see different
		// values while nothing is stored.
		return prefs.getInt("short_video_ad_switch", defValue);
	}

	public void setShortVideoAdSwitch(int open) {
		prefs.putInt2("short_video_ad_switch", open);
	}

	public boolean isYearPageantry2022Skin() {
		// Stored as an int but answered as a boolean: only 1 gives true, and 0, 2 or any other
		// value gives false. isYear2021Race, isShowFool, isShowNew2022Year, isNyCatActivityOpen
		// and isShowBrill read their keys the same way.
		return prefs.getInt("yearPageantry2022Skin", 0) == 1;
	}

	public void setYearPageantry2022Skin(int status) {
		prefs.putInt2("yearPageantry2022Skin", status);
	}

	public long getGiftPictorialTime() {
		// Requires AppGlobals.currentUser to be set, since its uid is read to build the per-user
		// key "gift_pictorial_time" plus uid; the setter below builds the same key.
		return prefs.getLong("gift_pictorial_time" + AppGlobals.currentUser.getUid(), 0L);
	}

	public void setGiftPictorialTime(long time) {
		prefs.putLong2("gift_pictorial_time" + AppGlobals.currentUser.getUid(), time);
	}

	public String getSkinResourceVersion() {
		return prefs.getString("skin_resource_version", "");
	}

	public void setSkinResourceVersion(String version) {
		prefs.putString2("skin_resource_version", version);
	}

	public String getShortVideoPluginPath() {
		return prefs.getString("short_video_plugin_path", "");
	}

	public void setShortVideoPluginPath(String pluginPath) {
		prefs.putString2("short_video_plugin_path", pluginPath);
	}

	public String getShuffledAdsJson() {
		return prefs.getString("shuffled_ads_json", "");
	}

	public boolean setShuffledAdsJson(String adsJson) {
		return prefs.putString2("shuffled_ads_json", adsJson);
	}

	public String getPriceTodayTime() {
		return prefs.getString("price_today_time", "");
	}

	public void setPriceTodayTime(String time) {
		prefs.putString2("price_today_time", time);
	}

	public boolean isFirstEnterService() {
		return prefs.getBoolean("first_enter_service", true);
	}

	public void setFirstEnterService(boolean firstEnterSerice) {
		prefs.putBoolean2("first_enter_service", firstEnterSerice);
	}

	public int getLimit2021LevelOneStatus() {
		return prefs.getInt("limit_2021_level_one_status", 0);
	}

	public void setLimit2021LevelOneStatus(int status) {
		prefs.putInt2("limit_2021_level_one_status", status);
	}

	public String getShortVideoUrl() {
		return prefs.getString("short_video_url", "");
	}

	public void setShortVideoUrl(String videoUrl) {
		prefs.putString2("short_video_url", videoUrl);
	}

	public boolean isGiftResDownload(long uid) {
		// Per-uid flag that defaults to true; the companion int from getGiftResDownloadSetting
		// defaults to 1 under its own per-uid key.
		return prefs.getBoolean("gift_res_download" + uid, true);
	}

	public void setGiftResDownload(long uid, boolean isCheck) {
		prefs.putBoolean2("gift_res_download" + uid, isCheck);
	}

	public int getGiftResDownloadSetting(long uid) {
		return prefs.getInt("gift_res_download_setting" + uid, 1);
	}

	public void setGiftResDownloadSetting(long uid, int value) {
		prefs.putInt2("gift_res_download_setting" + uid, value);
	}

	public boolean isLogVf() {
		return prefs.getBoolean("log_vf", false);
	}

	public void setLogVf(boolean verify) {
		prefs.putBoolean2("log_vf", verify);
	}

	/**
	 * 关注引导当天的展示次数
	 */
	public int getAttentionChatGuideDailyCount() {
		// Counts only for the current user and today's date, through attentionChatGuideKey, so a
		// new date reads 0.
		return prefs.getInt(attentionChatGuideKey("daily_count"), 0);
	}

	public int getAttentionChatGuideLastStyle() {
		// -1 means no style has been recorded for this user today; recordAttentionChatGuideShown
		// writes the real value.
		return prefs.getInt(attentionChatGuideKey("last_style"), -1);
	}

	public int getAttentionChatGuideRoomCount(String roomId) {
		// The room id becomes part of the suffix, so each room keeps its own count per user and
		// per day.
		return prefs.getInt(attentionChatGuideKey("room_count_" + roomId), 0);
	}

	public long getAttentionChatGuideRoomLastTime(String roomId) {
		return prefs.getLong(attentionChatGuideKey("room_last_time_" + roomId), 0L);
	}

	/**
	 * 记录一次关注引导展示：当天次数、房间次数、房间最近时间和样式
	 */
	public void recordAttentionChatGuideShown(String roomId, int style) {
		// Each counter is read and then rewritten: with a daily count of 2 and a room count of 0,
		// one call stores 3 and 1, stamps the room with System.currentTimeMillis() and replaces
		// the last style. The four writes are separate store calls.
		prefs.putInt2(attentionChatGuideKey("daily_count"), getAttentionChatGuideDailyCount() + 1);
		prefs.putInt2(attentionChatGuideKey("room_count_" + roomId), getAttentionChatGuideRoomCount(roomId) + 1);
		prefs.putLong2(attentionChatGuideKey("room_last_time_" + roomId), System.currentTimeMillis());
		prefs.putInt2(attentionChatGuideKey("last_style"), style);
	}

	public int getShowAnchorCenter() {
		return prefs.getInt("show_anchor_center", 0);
	}

	public void setShowAnchorCenter(int status) {
		prefs.putInt2("show_anchor_center", status);
	}

	public String getTeenagersPassword() {
		// Returns null, not "", until a value has been stored; setTeenagersPassword hands back
		// putString2's result.
		return prefs.getString("teenagers_password", null);
	}

	public boolean setTeenagersPassword(String password) {
		return prefs.putString2("teenagers_password", password);
	}

	public int getFirstSweetHand() {
		return prefs.getInt("first_sweet_hand", 0);
	}

	public void setFirstSweetHand(int isNew) {
		// Only the value 1 is written and any other argument is ignored, so once the flag is 1
		// this setter cannot bring it back to 0; setFirstSweetHandRank behaves the same way.
		if (isNew == 1) {
			prefs.putInt2("first_sweet_hand", isNew);
		}
	}

	public int getFirstSweetHandRank() {
		return prefs.getInt("first_sweet_hand_rank", 0);
	}

	public void setFirstSweetHandRank(int explainNum) {
		if (explainNum == 1) {
			prefs.putInt2("first_sweet_hand_rank", explainNum);
		}
	}

	/** Sweet-hand guide: how many times it was shown today. */
	public int getSweetHandTodayNum() {
		return prefs.getInt("sweet_hand_today_num", 0);
	}

	public void setSweetHandTodayNum(int todayNum) {
		// Stored exactly as given; unlike the reminder further down, this count carries no date,
		// so nothing here resets it when the day changes.
		prefs.putInt2("sweet_hand_today_num", todayNum);
	}

	/** 1 while a room game page is loading, 0 once it has loaded or closed. */
	public void setGameLoading(int loading) {
		prefs.putInt2("game_loading", loading);
	}

	/** Whether the micro-video publish guide is still to be shown. */
	public void setShowGuide(boolean show) {
		prefs.putBoolean2("show_guide", show);
	}

	public int getShowGameCenter() {
		// Defaults to 1 until setShowGameCenter stores another value.
		return prefs.getInt("show_game_center", 1);
	}

	public void setShowGameCenter(int show_game_sdk) {
		prefs.putInt2("show_game_center", show_game_sdk);
	}

	public int getHomeDelayJumpTime() {
		// Defaults to 10 until setHomeDelayJumpTime stores another value.
		return prefs.getInt("home_delay_jump_time", 10);
	}

	public void setHomeDelayJumpTime(int time) {
		prefs.putInt2("home_delay_jump_time", time);
	}

	public boolean isYear2021Race() {
		return prefs.getInt("year_2021race_status", 0) == 1;
	}

	public void setYear2021RaceStatus(int status) {
		prefs.putInt2("year_2021race_status", status);
	}

	public int getGrayAppModel() {
		return prefs.getInt("gray_app_model", 0);
	}

	public void setGrayAppModel(int status) {
		prefs.putInt2("gray_app_model", status);
	}

	public boolean isLoginDialogCheckState() {
		return prefs.getBoolean("login_dialog_check_state", false);
	}

	public void setLoginDialogCheckState(boolean isCheck) {
		prefs.putBoolean2("login_dialog_check_state", isCheck);
	}

	public int getShowGashaponState() {
		return prefs.getInt("show_gashapon_state", 0);
	}

	public void setShowGashaponState(int status) {
		prefs.putInt2("show_gashapon_state", status);
	}

	public boolean isShowFool() {
		return 1 == prefs.getInt("is_show_fool", 0);
	}

	public void setShowFool(int status) {
		prefs.putInt2("is_show_fool", status);
	}

	public boolean isHaveGrantedPermission() {
		return prefs.getBoolean("have_granted_permission", false);
	}

	public void setHaveGrantedPermission(boolean granted) {
		prefs.putBoolean2("have_granted_permission", granted);
	}

	public int getFlowerCount() {
		// Logged out, the answer is 0 without touching the store; logged in, the count lives under
		// "flower_count" plus uid.
		if (AppGlobals.currentUser == null) {
			return 0;
		}
		return prefs.getInt("flower_count" + AppGlobals.currentUser.getUid(), 0);
	}

	public void setFlowerCount(int flowerCount) {
		// Logged out, nothing is written and the uid set is left unchanged.
		if (AppGlobals.currentUser == null) {
			return;
		}
		// Writes the count and then records the uid in "flower_uids": uid 42 with count 5 stores 5
		// under "flower_count42" and adds "42" to the set.
		prefs.putInt2("flower_count" + AppGlobals.currentUser.getUid(), flowerCount);
		addFlowerUid(String.valueOf(AppGlobals.currentUser.getUid()));
	}

	public Set<String> getFlowerUids() {
		// Returns null until the first uid has been added by addFlowerUid.
		return prefs.getStringSet2("flower_uids", null);
	}

	public void addFlowerUid(String uid) {
		Set<String> uids = getFlowerUids();
		// A uid already in the set causes no write; a new uid is added to the set read back from
		// the store, and the whole set is written again.
		if (uids != null && !uids.contains(uid)) {
			uids.add(uid);
			prefs.putStringSet2("flower_uids", uids);
		} else if (uids == null) {
			Set<String> newUids = new HashSet<>();
			newUids.add(uid);
			prefs.putStringSet2("flower_uids", newUids);
		}
	}

	/**
	 * 问卷被忽略次数，按用户和日期统计
	 */
	public void increaseSurveyIgnoreCount() {
		// Keyed per user, or "visitor", and per date, so the count starts again each day: the
		// first call on a new date stores 1.
		String key = "survey_ignore_count_" + currentUserKey() + "_" + currentDate();
		int count = prefs.getInt(key, 0);
		prefs.putInt2(key, count + 1);
	}

	public boolean isSurveyIgnoreLimitReached() {
		String key = "survey_ignore_count_" + currentUserKey() + "_" + currentDate();
		// The limit counts as reached from the third ignore of the day on: counts 0, 1 and 2 give
		// false, and 3 or more give true.
		return prefs.getInt(key, 0) >= 3;
	}

	public void blockSurveyInRoom(String roomId) {
		// Room blocks are kept per user, room and date, so a room blocked today reads as unblocked
		// on the next date without any clearing.
		String key = "survey_room_block_" + currentUserKey() + "_" + roomId + "_" + currentDate();
		prefs.putBoolean2(key, true);
	}

	public boolean isSurveyBlockedInRoom(String roomId) {
		String key = "survey_room_block_" + currentUserKey() + "_" + roomId + "_" + currentDate();
		return prefs.getBoolean(key, false);
	}

	public boolean isShowNew2022Year() {
		return prefs.getInt("show_new_2022_year", 0) == 1;
	}

	public void setShowNew2022Year(int status) {
		prefs.putInt2("show_new_2022_year", status);
	}

	public String getLoginPhoneData() {
		// As with the account data, only a fixed message is logged under "Login", not the phone
		// data itself.
		LogUtil.logPrint("Login", "get login phone data");
		return prefs.getString("login_phone_data", "");
	}

	public void setLoginPhoneData(String loginAccountData) {
		LogUtil.logPrint("Login", "set login phone data");
		prefs.putString2("login_phone_data", loginAccountData);
	}

	public boolean isEightYearsState() {
		// Only a stored 1 gives true; 2 reads as false and is also the value that
		// setEightYearsState no longer overwrites.
		return prefs.getInt("8_years_state", 0) == 1;
	}

	/**
	 * 状态已为 2 时不再覆盖
	 */
	public void setEightYearsState(int status) {
		// The current value is read first: with 2 stored, a call with 1 changes nothing, while
		// with 0 or 1 stored any status, 2 included, is written.
		if (prefs.getInt("8_years_state", 0) != 2) {
			prefs.putInt2("8_years_state", status);
		}
	}

	public boolean getBooleanState(String key) {
		// Uses the caller's key unchanged, so it shares the store with the fixed keys of this
		// class: getBooleanState("store_guide") reads the same value as isStoreGuide.
		return prefs.getBoolean(key, false);
	}

	public void setBooleanState(String key, boolean state) {
		prefs.putBoolean2(key, state);
	}

	public boolean isShowStatus(String key) {
		// The same lookup as getBooleanState under another name: both read any caller key with
		// false as the default.
		return prefs.getBoolean(key, false);
	}

	public void setShowStatus(String key, boolean isShow) {
		prefs.putBoolean2(key, isShow);
	}

	public Boolean isShowSpot() {
		return prefs.getBoolean("is_show_spot", false);
	}

	public void setShowSpot(boolean isShow) {
		prefs.putBoolean2("is_show_spot", isShow);
	}

	public int getFollowFromType() {
		return prefs.getInt("follow_from_type", -1);
	}

	public void setFollowFromType(int fromType) {
		prefs.putInt2("follow_from_type", fromType);
	}

	public Boolean getBackLiveBackPermissionShowStatus() {
		return prefs.getBoolean("back_live_back_permission_show_status", false);
	}

	public void setBackLiveBackPermissionShowStatus(Boolean status) {
		prefs.putBoolean2("back_live_back_permission_show_status", status);
	}

	public boolean isBackShowWindow() {
		return prefs.getBoolean("is_back_show_window", false);
	}

	public void setBackShowWindow(boolean modle) {
		prefs.putBoolean2("is_back_show_window", modle);
	}

	public void setActivity2021NewYearStatus(int status) {
		prefs.putInt2("activity_2021newyear_status", status);
	}

	public int getActivityJuly2021Status() {
		return prefs.getInt("activity_2021_7_1_status", 0);
	}

	public void setActivityJuly2021Status(int status) {
		prefs.putInt2("activity_2021_7_1_status", status);
	}

	public boolean isStoreGuide() {
		return prefs.getBoolean("store_guide", false);
	}

	public void setStoreGuide(boolean haveStoreGuide) {
		prefs.putBoolean2("store_guide", haveStoreGuide);
	}

	public String getMineSignLoadTime() {
		return prefs.getString("mine_sign_load_time", "");
	}

	public void setMineSignLoadTime(String tStartReminder) {
		// Writes nothing when logged out; when logged in, the stored string is the uid followed by
		// tStartReminder, for example uid 42 and "D" give "42D", and getMineSignLoadTime returns
		// that combined value.
		if (AppGlobals.currentUser != null) {
			prefs.putString2("mine_sign_load_time", AppGlobals.currentUser.getUid() + tStartReminder);
		}
	}

	public int getStatusBarMode() {
		return prefs.getInt("status_bar_mode", 0);
	}

	public void setStatusBarMode(int statusBarMode) {
		prefs.putInt2("status_bar_mode", statusBarMode);
	}

	public ArrayList<String> getForcePhoneList() {
		return prefs.getStringList("force_phone_list");
	}

	public void setForcePhoneList(ArrayList<String> devices) {
		prefs.putStringList2("force_phone_list", devices);
	}

	public String getLiveCarList() {
		return prefs.getString("live_car_list", "");
	}

	public void setLiveCarList(String status) {
		prefs.putString2("live_car_list", status);
	}

	public boolean isShowLoginBubble(long uid) {
		return prefs.getBoolean("show_login_bubble_" + uid, true);
	}

	public void setShowLoginBubble(long uid, boolean showLoginBubble) {
		prefs.putBoolean2("show_login_bubble_" + uid, showLoginBubble);
	}

	public String getHotAllCategoryData() {
		return prefs.getString("hot_all_category_data", null);
	}

	public void setHotAllCategoryData(String data) {
		prefs.putString2("hot_all_category_data", data);
	}

	public int getMorningDewCount() {
		// Same per-user scheme as the flower count, but setMorningDewCount does not record the uid
		// in any other key.
		if (AppGlobals.currentUser == null) {
			return 0;
		}
		return prefs.getInt("morning_dew_count" + AppGlobals.currentUser.getUid(), 0);
	}

	public void setMorningDewCount(int flowerCount) {
		if (AppGlobals.currentUser == null) {
			return;
		}
		prefs.putInt2("morning_dew_count" + AppGlobals.currentUser.getUid(), flowerCount);
	}

	public int getStockNewCount() {
		if (AppGlobals.currentUser == null) {
			return 0;
		}
		return prefs.getInt("stock_new_count" + AppGlobals.currentUser.getUid(), 0);
	}

	/**
	 * 传 0 清零，否则在原有数量上累加
	 */
	public void setStockNewCount(int stockNewCount) {
		if (AppGlobals.currentUser == null) {
			return;
		}
		// With 4 stored, a call with 3 stores 7; a negative argument lowers the stored count by
		// that amount, because the value is only added.
		if (stockNewCount == 0) {
			prefs.putInt2("stock_new_count" + AppGlobals.currentUser.getUid(), 0);
		} else {
			prefs.putInt2("stock_new_count" + AppGlobals.currentUser.getUid(), getStockNewCount() + stockNewCount);
		}
	}

	public boolean isFriendChat(long uid) {
		return prefs.getBoolean("friend_chat_" + uid, true);
	}

	public void setFriendChat(long uid, boolean isCheck) {
		prefs.putBoolean2("friend_chat_" + uid, isCheck);
	}

	public Boolean getAppOutLivePlayStatus() {
		return prefs.getBoolean("app_out_live_play_status", false);
	}

	public void setAppOutLivePlayStatus(Boolean status) {
		prefs.putBoolean2("app_out_live_play_status", status);
	}

	public boolean isAppOutLivePlayStatus() {
		// Unboxes the Boolean from getAppOutLivePlayStatus for callers that need a primitive;
		// isBackLivePlayStatus and isPrivacyProtocolAgree do the same for their keys.
		return getAppOutLivePlayStatus();
	}

	public String getHotEmojiResponse() {
		return prefs.getString("hot_emoji_response", "");
	}

	public void setHotEmojiResponse(String res) {
		prefs.putString2("hot_emoji_response", res);
	}

	public boolean isNyCatActivityOpen() {
		return prefs.getInt("NY_cat_activity_open", 0) == 1;
	}

	public void setNyCatActivityOpen(int open) {
		prefs.putInt2("NY_cat_activity_open", open);
	}

	public int getNyCatRainStatus() {
		return prefs.getInt("NY_cat_rain_status", 0);
	}

	public void setNyCatRainStatus(int status) {
		prefs.putInt2("NY_cat_rain_status", status);
	}

	public String getNyCatRuleContent() {
		return prefs.getString("NY_cat_rule_content", "");
	}

	public void setNyCatRuleContent(String content) {
		prefs.putString2("NY_cat_rule_content", content);
	}

	public boolean isFunPlayGame() {
		return prefs.getBoolean("fun_play_game", true);
	}

	public void setFunPlayGame(boolean isCheck) {
		prefs.putBoolean2("fun_play_game", isCheck);
	}

	public boolean isClickDiscover() {
		return prefs.getBoolean("is_click_discover", false);
	}

	public void setClickDiscover(boolean isClick) {
		prefs.putBoolean2("is_click_discover", isClick);
	}

	/**
	 * The live room's hot-word bar: 1 (the default) shows it again when the chat input closes.
	 */
	public int getHotWordState() {
		return prefs.getInt("live_hot_word_state", 1);
	}

	public int getHideHotWords() {
		return prefs.getInt("hide_hot_words", 0);
	}

	public void setHideHotWords(int hide) {
		prefs.putInt2("hide_hot_words", hide);
	}

	public boolean isGameClicked() {
		try {
			// Any exception raised during the read is printed and the answer is false; only a
			// stored 1 gives true.
			return prefs.getInt("game_click_status", 0) == 1;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public Boolean getBackLivePlayStatus() {
		return prefs.getBoolean("back_live_play_status", false);
	}

	public boolean isBackLivePlayStatus() {
		return getBackLivePlayStatus();
	}

	public void setBackLivePlayStatus(Boolean status) {
		prefs.putBoolean2("back_live_play_status", status);
	}

	/** How the last update check was started (2: by the user from the about page). */
	public void setUpdateCheckType(int type) {
		prefs.putInt2("update_check_type", type);
	}

	public int getImRemoteAppId() {
		return prefs.getInt("im_remote_appid", 0);
	}

	public void setImRemoteAppId(int appId) {
		prefs.putInt2("im_remote_appid", appId);
	}

	public String getGameStatus(String gameKey) {
		// gameKey is the whole key, used unchanged, so game statuses share the store with every
		// other key in this class.
		return prefs.getString(gameKey, "");
	}

	public void setGameStatus(String gameKey, String status) {
		prefs.putString2(gameKey, status);
	}

	public int getImAvoidUser() {
		return prefs.getInt("im_avoid_user", 0);
	}

	/**
	 * 已登录时取用户信息中的值，否则取本地保存的值
	 */
	public int getCurrentAvoidUser() {
		UserBase user = AppGlobals.currentUser;
		// The logged-in user's avoid_user value takes precedence, and the stored "im_avoid_user"
		// is consulted only when no user is logged in.
		if (user != null) {
			return user.getAvoid_user();
		}
		return prefs.getInt("im_avoid_user", 0);
	}

	public void setImAvoidUser(int status) {
		prefs.putInt2("im_avoid_user", status);
	}

	public boolean isNearLive(long uid) {
		return prefs.getBoolean("near_live_" + uid, false);
	}

	public void setNearLive(long uid, boolean isCheck) {
		prefs.putBoolean2("near_live_" + uid, isCheck);
	}

	/**
	 * 当天是否还未展示过该插屏弹窗
	 */
	public boolean canShowInsertDialog(String insertId) {
		// Reads the set of insert ids shown today; when nothing has been stored for today, every
		// id may be shown.
		Set<String> ids = prefs.getStringSet2("insert_dialog_show_state_" + DensityUtil3.currentDate(), null);
		if (ids != null) {
			return !ids.contains(insertId);
		}
		return true;
	}

	public void addInsertDialogShown(String insertId) {
		// Uses the same per-date key as canShowInsertDialog, so an id recorded today blocks that
		// dialog only until the date changes.
		Set<String> ids = prefs.getStringSet2("insert_dialog_show_state_" + DensityUtil3.currentDate(), null);
		if (ids == null) {
			ids = new HashSet<>();
		}
		ids.add(insertId);
		prefs.putStringSet2("insert_dialog_show_state_" + DensityUtil3.currentDate(), ids);
	}

	public String getNewUserDialogShowTime() {
		// Returns null, not "", until a show time has been stored; getNewUserVersion defaults to
		// null in the same way.
		return prefs.getString("new_user_dialog_show_time", null);
	}

	public void setNewUserDialogShowTime(String showTime) {
		prefs.putString2("new_user_dialog_show_time", showTime);
	}

	public String getSvgGiftList() {
		return prefs.getString("svg_gift_list", "");
	}

	public void setSvgGiftList(String status) {
		prefs.putString2("svg_gift_list", status);
	}

	public int getAlwaysShowYouke() {
		return prefs.getInt("is_always_show_youke", 0);
	}

	public void setAlwaysShowYouke(int isAlwaysShowYouke) {
		prefs.putInt2("is_always_show_youke", isAlwaysShowYouke);
	}

	public String getNewUserVersion() {
		return prefs.getString("new_user_verison", null);
	}

	public void setNewUserVersion(String version) {
		prefs.putString2("new_user_verison", version);
	}

	/**
	 * 今天是否已提醒过，1 表示已提醒
	 */
	/** The same stored value as getSweetHandTodayRemind (the name the web pages use). */
	public int getSweetHandTodayRemindState() {
		return getSweetHandTodayRemind();
	}

	public int getSweetHandTodayRemind() {
		// Stores a date rather than a flag: the answer is 1 only when the stored date equals
		// DensityUtil3.currentDate(), so the reminder reads 0 again on the next date without any
		// reset.
		String date = prefs.getString("sweet_hand_today_remind", "");
		if (!TextUtils.isEmpty(date) && TextUtils.equals(date, DensityUtil3.currentDate())) {
			return 1;
		}
		return 0;
	}

	public void setSweetHandTodayRemind(int todayNum) {
		// Only 1 stores today's date; 0 or any other value leaves the stored date in place, so
		// today's reminder cannot be cleared through this setter.
		if (todayNum == 1) {
			prefs.putString2("sweet_hand_today_remind", DensityUtil3.currentDate());
		}
	}

	public int getUserClickEmoji() {
		// The four emoji click and use flags each default to 1 and live under separate keys, the
		// live ones and the IM ones apart.
		return prefs.getInt("user_click_emoji", 1);
	}

	public void setUserClickEmoji(int click) {
		prefs.putInt2("user_click_emoji", click);
	}

	public int getUserClickImEmoji() {
		return prefs.getInt("user_click_im_emoji", 1);
	}

	public void setUserClickImEmoji(int click) {
		prefs.putInt2("user_click_im_emoji", click);
	}

	public int getUserUseEmoji() {
		return prefs.getInt("user_use_emoji", 1);
	}

	public void setUserUseEmoji(int isUse) {
		prefs.putInt2("user_use_emoji", isUse);
	}

	public int getUserUseImEmoji() {
		return prefs.getInt("user_use_im_emoji", 1);
	}

	public void setUserUseImEmoji(int isUse) {
		prefs.putInt2("user_use_im_emoji", isUse);
	}

	public Boolean isClickChat() {
		return prefs.getBoolean("is_click_chat", false);
	}

	public void setClickChat(boolean isShow) {
		prefs.putBoolean2("is_click_chat", isShow);
	}

	public boolean isFollowModule(long uid) {
		// Per-uid flag defaulting to true, like isFriendChat and isPersonalRecommend, while
		// isNearLive defaults to false.
		return prefs.getBoolean("follow_module" + uid, true);
	}

	public void setFollowModule(long uid, boolean isCheck) {
		prefs.putBoolean2("follow_module" + uid, isCheck);
	}

	public String getSystemViolationMsg() {
		return prefs.getString("system_violation_msg", "");
	}

	public void setSystemViolationMsg(String content) {
		prefs.putString2("system_violation_msg", content);
	}

	public String getTencentSystemLast() {
		return prefs.getString("tencent_systemLast", "");
	}

	public void setTencentSystemLast(String tencent_UserSign) {
		prefs.putString2("tencent_systemLast", tencent_UserSign);
	}

	public boolean isFirstPersonalDialog() {
		return prefs.getBoolean("is_first_personal_dialog", true);
	}

	public void setFirstPersonalDialog(boolean isFirstUse) {
		prefs.putBoolean2("is_first_personal_dialog", isFirstUse);
	}

	public String getClipboardContent() {
		return prefs.getString("clipboard_content", "");
	}

	public void setClipboardContent(String content) {
		prefs.putString2("clipboard_content", content);
	}

	public int getOpenLiveRemindSwitch() {
		return prefs.getInt("open_live_remind_switch", 0);
	}

	public void setOpenLiveRemindSwitch(int open) {
		prefs.putInt2("open_live_remind_switch", open);
	}

	public String getTeensModelDay() {
		return prefs.getString("teens_model_day", "");
	}

	public void setTeensModelDay(String day) {
		prefs.putString2("teens_model_day", day);
	}

	public boolean isFirstRealLoveGuide() {
		return prefs.getBoolean("is_first_reallove_guide", true);
	}

	public void setFirstRealLoveGuide(boolean used) {
		prefs.putBoolean2("is_first_reallove_guide", used);
	}

	public String getConnectMicPayInfos(long uid) {
		// Per-uid string that returns null, not "", until set for that uid.
		return prefs.getString("connectmicpay_infos" + uid, null);
	}

	public void setConnectMicPayInfos(long uid, String day) {
		prefs.putString2("connectmicpay_infos" + uid, day);
	}

	public String getPayTypeShow() {
		return prefs.getString("pay_type_show", "");
	}

	public void setPayTypeShow(String payTypeShow) {
		prefs.putString2("pay_type_show", payTypeShow);
	}

	public String getThirdAppConfig() {
		return prefs.getString("third_app_config", "");
	}

	public void setThirdAppConfig(String appConfig) {
		prefs.putString2("third_app_config", appConfig);
	}

	/**
	 * 今天是否第一次进入直播间
	 */
	public boolean isTodayFirstInLiveRoom() {
		String date = prefs.getString("today_first_in_liveroom", "");
		// True when no date is stored or the stored date is not today: a stored date from
		// yesterday gives true, and today's date gives false.
		return TextUtils.isEmpty(date) || !TextUtils.equals(date, DensityUtil3.currentDate());
	}

	public void setTodayFirstInLiveRoom(boolean firstIn) {
		// Passing false writes nothing, so the day's mark can only be set, not undone.
		if (firstIn) {
			prefs.putString2("today_first_in_liveroom", DensityUtil3.currentDate());
		}
	}

	public int getShowTeenGiftHint() {
		return prefs.getInt("show_teen_gift_hint", 1);
	}

	public void setShowTeenGiftHint(int show) {
		prefs.putInt2("show_teen_gift_hint", show);
	}

	public String getLargeScreen() {
		return prefs.getString("is_large_screen", "");
	}

	public void setLargeScreen(String IsLargeScreen) {
		prefs.putString2("is_large_screen", IsLargeScreen);
	}

	/**
	 * The flag as the request header "largeScreen" sends it: "1" or "0", empty until first set.
	 */
	public String getIsLargeScreen() {
		return getLargeScreen();
	}

	public void setIsLargeScreen(boolean isLargeScreen) {
		// Stores true as "1" and false as "0" in the string key "is_large_screen", which
		// getLargeScreen and getIsLargeScreen return unchanged.
		setLargeScreen(isLargeScreen ? "1" : "0");
	}

	public boolean isPersonalRecommend(long uid) {
		return prefs.getBoolean("personal_recommend_" + uid, true);
	}

	public void setPersonalRecommend(long uid, boolean isCheck) {
		prefs.putBoolean2("personal_recommend_" + uid, isCheck);
	}

	public int getGlobalToggleClick() {
		// Defaults to 1, while the share toggle below defaults to 0.
		return prefs.getInt("global_toggle_click", 1);
	}

	public void setGlobalToggleClick(int toggleClick) {
		prefs.putInt2("global_toggle_click", toggleClick);
	}

	public int getGlobalToggleShareWxMiniProgram() {
		return prefs.getInt("global_toggle_share_wx_mini_program", 0);
	}

	public void setGlobalToggleShareWxMiniProgram(int toggle) {
		prefs.putInt2("global_toggle_share_wx_mini_program", toggle);
	}

	public boolean isFirstShortVideo() {
		return prefs.getBoolean("is_first_short_video", true);
	}

	public boolean setFirstShortVideo(boolean isFirst) {
		return prefs.putBoolean2("is_first_short_video", isFirst);
	}

	public int getDialogWidth() {
		return prefs.getInt("dialog_width", 0);
	}

	public void setDialogWidth(int width) {
		prefs.putInt2("dialog_width", width);
	}

	public boolean isNewUserCheck() {
		return prefs.getBoolean("is_new_user_check", false);
	}

	public void setNewUserCheck(boolean isNewUser) {
		prefs.putBoolean2("is_new_user_check", isNewUser);
	}

	public boolean isPrivacyEnable() {
		return prefs.getBoolean("privicy_enable", false);
	}

	public void setPrivacyEnable(boolean enable) {
		prefs.putBoolean2("privicy_enable", enable);
	}

	public Boolean isFriendsAddMessage() {
		return prefs.getBoolean("is_friends_add_message", false);
	}

	public void setFriendsAddMessage(boolean read) {
		prefs.putBoolean2("is_friends_add_message", read);
	}

	public String getDomainConfigApi() {
		return prefs.getString("do_main_config_api", "");
	}

	public void setDomainConfigApi(String result) {
		prefs.putString2("do_main_config_api", result);
	}

	public int getOpenIxvavel() {
		return prefs.getInt("is_open_ixvavel", 0);
	}

	public void setOpenIxvavel(int isOpenZalvoTia) {
		prefs.putInt2("is_open_ixvavel", isOpenZalvoTia);
	}

	public long getPrivacyPolicyTime() {
		// Defaults to -1L, so a stored time of 0 can be told apart from no stored time at all.
		return prefs.getLong("privacy_policy_time", -1L);
	}

	public void setPrivacyPolicyTime(long privacyUpdateTime) {
		prefs.putLong2("privacy_policy_time", privacyUpdateTime);
	}

	public int getTouristModeStatus() {
		return prefs.getInt("tourist_mode_status", 0);
	}

	public void setTouristModeStatus(int status) {
		prefs.putInt2("tourist_mode_status", status);
	}

	/**
	 * 距上次展示关注引导是否已超过 7 天
	 */
	public boolean canShowAttentionGuide(String roomId) {
		// False whenever no user is logged in. Otherwise the stored time for this room and user,
		// 0L if none, and the current time go to DensityUtil3.daysBetween, and only a result
		// strictly greater than 7 allows the guide.
		return AppGlobals.currentUser != null && DensityUtil3.daysBetween(prefs.getLong("attention_guide_" + roomId + "_" + AppGlobals.currentUser.getUid(), 0L),
				System.currentTimeMillis()) > 7;
	}

	public void setAttentionGuideTime(String roomId) {
		if (AppGlobals.currentUser != null) {
			// Stamps the current time for this room and user; logged out, nothing is written and
			// canShowAttentionGuide keeps answering false.
			prefs.putLong2("attention_guide_" + roomId + "_" + AppGlobals.currentUser.getUid(), System.currentTimeMillis());
		}
	}

	public Boolean getPrivacyProtocolAgree() {
		return prefs.getBoolean("privacy_protocl_agree", false);
	}

	public void setPrivacyProtocolAgree(boolean isAgree) {
		prefs.putBoolean2("privacy_protocl_agree", isAgree);
	}

	public boolean isPrivacyProtocolAgree() {
		return getPrivacyProtocolAgree();
	}

	public int getTrueLoveGroupStatus() {
		return prefs.getInt("true_love_group_status", 0);
	}

	public void setTrueLoveGroupStatus(int trueLoveGroupStatus) {
		prefs.putInt2("true_love_group_status", trueLoveGroupStatus);
	}

	public int getPushNotify() {
		return prefs.getInt("is_push_notify", 0);
	}

	public void setPushNotify(int status) {
		prefs.putInt2("is_push_notify", status);
	}

	public boolean isUpdateFlag() {
		// Defaults to true until a value is stored; setUpdateFlag hands back putBoolean2's result.
		return prefs.getBoolean("updataflag", true);
	}

	public boolean setUpdateFlag(boolean upDataFlag) {
		return prefs.putBoolean2("updataflag", upDataFlag);
	}

	/** The same "updataflag" preference, under the name the update flows use. */
	public boolean isUpdataFlag() {
		return isUpdateFlag();
	}

	public void setUpdataFlag(boolean upDataFlag) {
		setUpdateFlag(upDataFlag);
	}

	public int getShowDynamic() {
		return prefs.getInt("is_show_dynamic", 0);
	}

	public void setShowDynamic(int is_show_dynamic) {
		prefs.putInt2("is_show_dynamic", is_show_dynamic);
	}

	public Boolean getPushRoomMsg() {
		return prefs.getBoolean("push_room_msg", false);
	}

	public void setPushRoomMsg(boolean msg) {
		prefs.putBoolean2("push_room_msg", msg);
	}

	public int getShowGameVoiceTurnText() {
		return prefs.getInt("is_show_game_voice_turn_text", 0);
	}

	public void setShowGameVoiceTurnText(int status) {
		prefs.putInt2("is_show_game_voice_turn_text", status);
	}

	public String getPushRoomRids() {
		return prefs.getString("push_room_rids", "");
	}

	public void setPushRoomRids(String day) {
		prefs.putString2("push_room_rids", day);
	}

	public int getUrlGameName() {
		return prefs.getInt("url_game_name", 0);
	}

	public void setUrlGameName(int type) {
		prefs.putInt2("url_game_name", type);
	}

	public String getQuickLoginSwitch() {
		// Defaults to a fixed non-empty string rather than "", so callers get that value until
		// setQuickLoginSwitch stores another.
		return prefs.getString("quick_login_switch", "createbluephone");
	}

	public void setQuickLoginSwitch(String type) {
		prefs.putString2("quick_login_switch", type);
	}

	public boolean isUseThird() {
		return prefs.getBoolean("useThird", false);
	}

	public void setUseThird(boolean useThird) {
		prefs.putBoolean2("useThird", useThird);
	}

	public int getShowLiaoLiao() {
		// Defaults to 1, as does getShowVideo, while most int switches in this class default to 0.
		return prefs.getInt("is_show_liao_liao", 1);
	}

	public void setShowLiaoLiao(int is_show_liao_liao) {
		prefs.putInt2("is_show_liao_liao", is_show_liao_liao);
	}

	public String getRecentlyUsedEmojisData() {
		// Reads the key twice, once for the log line and once for the return value, and logs the
		// full stored data under the tag "Emoji"; the setter logs the data it writes as well.
		LogUtil.logPrint("Emoji", "get:" + prefs.getString("recently_used_emojis_data", ""));
		return prefs.getString("recently_used_emojis_data", "");
	}

	public void setRecentlyUsedEmojisData(String emojisData) {
		LogUtil.logPrint("Emoji", "recently_used_emojis_data:" + emojisData);
		prefs.putString2("recently_used_emojis_data", emojisData);
	}

	public String getUserCustomLevel() {
		return prefs.getString("user_custom_level", "");
	}

	public void setUserCustomLevel(String userCustomLevel) {
		prefs.putString2("user_custom_level", userCustomLevel);
	}

	public int getReminderUserLevel() {
		return prefs.getInt("reminder_user_level", 0);
	}

	public void setReminderUserLevel(int level) {
		prefs.putInt2("reminder_user_level", level);
	}

	public String getActivity2022SinglePack() {
		// Defaults to "android" rather than "" until a value is stored.
		return prefs.getString("activity_2022_single_pack", "android");
	}

	public void setActivity2022SinglePack(String type) {
		prefs.putString2("activity_2022_single_pack", type);
	}

	public boolean isShowBrill() {
		return prefs.getInt("show_brill", 0) == 1;
	}

	public void setShowBrill(int status) {
		prefs.putInt2("show_brill", status);
	}

	public int getShowVideo() {
		return prefs.getInt("is_show_video", 1);
	}

	public void setShowVideo(int isShowVideo) {
		prefs.putInt2("is_show_video", isShowVideo);
	}

	public String getReportUrl() {
		return prefs.getString("report_url", "");
	}

	public void setReportUrl(String reportUrl) {
		prefs.putString2("report_url", reportUrl);
	}

	public boolean isVf() {
		return prefs.getBoolean("vf", false);
	}

	public void setVf(boolean verify) {
		prefs.putBoolean2("vf", verify);
	}

	public int getS1ActivityStatus() {
		return prefs.getInt("s1_activity_status", 0);
	}

	public void setS1ActivityStatus(int status) {
		prefs.putInt2("s1_activity_status", status);
	}

	public String getVersionGame() {
		return prefs.getString("version_game", "");
	}

	public void setVersionGame(String versionGame) {
		prefs.putString2("version_game", versionGame);
	}

	public int getJumpToTheHomePage() {
		return prefs.getInt("jump_to_the_home_page", 0);
	}

	public void setJumpToTheHomePage(int jumpToTheHomePag) {
		prefs.putInt2("jump_to_the_home_page", jumpToTheHomePag);
	}

	public ArrayList<SearchHistoryBean> getSearchHistory(String key) {
		// Delegates the whole list to the store's search-history helpers under the caller's key,
		// so each kind of history needs its own key.
		return prefs.getSearchHistoryList(key);
	}

	public void setSearchHistory(String key, ArrayList<SearchHistoryBean> arrayList) {
		prefs.putSearchHistoryList2(key, arrayList);
	}

	public String getVideoList() {
		return prefs.getString("video_list", "");
	}

	public void setVideoList(String json) {
		prefs.putString2("video_list", json);
	}

	public boolean isVipScrollGuide() {
		return prefs.getBoolean("vip_scroll_guide", false);
	}

	public void setVipScrollGuide(boolean guide) {
		prefs.putBoolean2("vip_scroll_guide", guide);
	}

	public String getStringValue(String key) {
		// Generic string accessor with "" as the default; as with the other generic accessors, the
		// key is used exactly as given.
		return prefs.getString(key, "");
	}

	public void setStringValue(String key, String defaultEffect) {
		prefs.putString2(key, defaultEffect);
	}

	public float getFloatValue(String key) {
		// Float read with 0.0F as the default; getFloatValueOrDefault lets the caller choose the
		// default instead.
		return prefs.getFloat(key, 0.0F);
	}

	public float getFloatValueOrDefault(String key, float defaultIntensity) {
		return prefs.getFloat(key, defaultIntensity);
	}

	public void setFloatValue(String key, float intensity) {
		// setFloatValue and putFloatValue make the same write through putFloat2, so either name
		// can be used.
		prefs.putFloat2(key, intensity);
	}

	public void putFloatValue(String key, float intensity) {
		prefs.putFloat2(key, intensity);
	}

	public int getIntValue(String key, int defaultIntensity) {
		// Generic int accessor with a caller-chosen default, reading the same store as the fixed
		// int keys.
		return prefs.getInt(key, defaultIntensity);
	}

	public void setIntValue(String key, int intensity) {
		prefs.putInt2(key, intensity);
	}

	public int getJumpLiveRoom() {
		return prefs.getInt("jump_live_room", 0);
	}

	public void setJumpLiveRoom(int status) {
		prefs.putInt2("jump_live_room", status);
	}

	public int getDailySignatureConfig() {
		return prefs.getInt("daily_signature_config", 0);
	}

	public void setDailySignatureConfig(int height) {
		prefs.putInt2("daily_signature_config", height);
	}

	/**
	 * 空实现
	 */
	public void setLegacyStatus(int status) {}

	/**
	 * 空实现，固定返回 0
	 */
	public int getLegacyStatus() {
		return 0;
	}

	/**
	 * 空实现，固定返回 false
	 */
	public boolean isLegacyEnabled() {
		return false;
	}

	/**
	 * 空实现
	 */
	public void setLegacyShow(boolean show) {}

	/**
	 * 1 while the face (emoji) panel button still shows its new-feature point; the input dialog
	 * clears it to 0 once the panel has been opened.
	 */
	public int getFacePointFlag() {
		return prefs.getInt("face_point_flag", 1);
	}

	public void setFacePointFlag(int flag) {
		prefs.putInt2("face_point_flag", flag);
	}

	/**
	 * Time in milliseconds until which the gift pictorial tip stays hidden; 0 when never set.
	 */
	public long getGiftTipEndTime() {
		// Stays 0L until a value has been written under "gift_tip_end_time".
		return prefs.getLong("gift_tip_end_time", 0L);
	}

	public boolean isBiddingDescriptionShown() {
		return prefs.getBoolean("bidding_description_shown", false);
	}

	public void setBiddingDescriptionShown(boolean shown) {
		prefs.putBoolean2("bidding_description_shown", shown);
	}

	public boolean isMvpDisabled() {
		return prefs.getBoolean("mvp_disabled", false);
	}

	public boolean isReverseOpen() {
		return prefs.getBoolean("reverse_open", false);
	}

	public String getSurpriseGiftBagUrl() {
		return prefs.getString("surprise_gift_bag_url", "");
	}

	/**
	 * Set while a screen waits for a result from a page it opened (the dynamic publisher).
	 */
	public void setWaitingForResult(boolean waiting) {
		prefs.putBoolean2("waiting_for_result", waiting);
	}

	/** The name the video publishers' result handlers use for setWaitingForResult. */
	public void ignoreShow(boolean waiting) {
		// Only forwards to setWaitingForResult, so both names change the same "waiting_for_result"
		// flag.
		setWaitingForResult(waiting);
	}

	public void setCommonStatus(int status) {
		prefs.putInt2("common_status", status);
	}

	public void setSkin71Status(int status) {
		prefs.putInt2("skin_71_status", status);
	}

	/** Whether the server has switched on the special (dark) skin: skin_71_status 1. */
	public boolean isDarkSkin() {
		// Reads the key that setSkin71Status writes; any value other than 1 gives false.
		return prefs.getInt("skin_71_status", 0) == 1;
	}

	/** 1 while entering a live room from a chat is blocked for this user; 0 otherwise. */
	public int getEnterRoomBlockState() {
		return prefs.getInt("enter_room_block_state", 0);
	}

	/** 1 while headline taps are disabled for this user; 0 otherwise. */
	public int getClickLimitState() {
		return prefs.getInt("click_limit_state", 0);
	}

	/** Key prefix of the year event's newcomer dialog, one flag a user (uid appended). */
	private static final String YEAR_MENGXIN_SHOWN = "year_mengxin_shown_";

	/** Records that the year event's newcomer dialog has been shown to the user uid. */
	public void setYearMengXinShown(long uid, boolean shown) {
		// The key is the prefix plus the uid, for example uid 42 gives "year_mengxin_shown_42", so
		// each user has a separate flag.
		prefs.putBoolean2(YEAR_MENGXIN_SHOWN + uid, shown);
	}

	/** Whether the year event's newcomer dialog has already been shown to the user uid. */
	public boolean isYearMengXinShown(long uid) {
		return prefs.getBoolean(YEAR_MENGXIN_SHOWN + uid, false);
	}

	/** The game plugin's install status, as the server's config names it after an install. */
	public void setInstallStatus(String status) {
		// Install and update statuses are kept under separate keys, "plugin_install_status" and
		// "plugin_update_status", each stored as the given string.
		prefs.putString2("plugin_install_status", status);
	}

	/** The game plugin's update status, as the server's config names it after an update. */
	public void setUpdateStatus(String status) {
		prefs.putString2("plugin_update_status", status);
	}

}
