/*
 * Exposes native app actions to JavaScript running in a WebView, one @JavascriptInterface method
 * per action. Each method first logs its call through logJavascriptCall. It then does one or more
 * of these: forwards to the WebJsBridge callback, posts a named action through EventManager, reads
 * or writes game-guide values in settings or the static extraParams map, or starts an Activity or
 * dialog from mContext. The constructor sets mContext, info and webViewJsCallback, and
 * setHtmlUserInfo and setWebViewJsCallback can replace the last two later. WebView runs bridge
 * methods off the main thread, so methods that touch UI post their work through runOnMainThread,
 * postToMain or runOnUiThread.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.AnchorVideoInfoActivity;
import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.DressUpActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorVideo;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.bean.StoreProps;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.WebPaySelecetBean;
import com.ixvavel.sixninexiu.extension.ExtKt;
import com.ixvavel.sixninexiu.fragment.AnchorVideoInfoFragment;
import com.ixvavel.sixninexiu.fragment.DynamicPublicFragment;
import com.ixvavel.sixninexiu.fragment.ServiceHelperFragment;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.fragment.store.StoreBuyDialog;
import com.ixvavel.sixninexiu.fragment.store.StoreParentFragment;
import com.ixvavel.sixninexiu.fragment.topic.DynamicTopicDetailsFragment;
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.PassCheckOpenDialog;
import com.ixvavel.sixninexiu.view.dialog.PaySelectDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.Iterator;

import com.blankj.utilcode.util.StringUtils;
import app.core.AppGlobals;
import app.event.EventManager;
import app.banner.AppPreferences;
import app.topic.api.StoreApi;
import app.banner.AppSettings;
import app.config.LabelConstants;
import app.util.WebJsBridge;
import app.util.VoiceManager;
import app.util.SvgSafeExecutor;
import app.util.LiveUserActionManager;
import app.util.ToastUtils2;
import app.util.LiveNavKt;
import app.live.callback.ServerApi;
import app.util.CommonUtils;
import app.util.AppUtils;
import com.tencent.qcloud.tim.uikit.PushContants;
import app.util.ToastUtils3;
import app.util.Logger;
import n.f0.a.m.chat.IntentExtraKeys;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewInterface {
	/**
	 * Context used to start activities, show dialogs and reach system services. Several methods
	 * cast it to Activity or FragmentActivity, so those paths expect an Activity here.
	 */
	private Context mContext;
	/**
	 * Page user and room data: getUserData serializes it, and pushHalfScreenWebview reads room
	 * fields from it when building the games Intent; it may be null.
	 */
	private HtmlUserInfo info;
	/**
	 * Receiver for most calls. Where a method checks it for null, a null bridge turns the call
	 * into a no-op, or a getter returns its default ("", null or -1).
	 */
	private WebJsBridge webViewJsCallback;
	private static final String JS_LOG_TAG = "WebViewInterface";
	/**
	 * Largest number of characters of one logged value kept before formatJavascriptLogValue cuts
	 * it and appends "...".
	 */
	private static final int JS_LOG_VALUE_MAX_LENGTH = 200;

	public WebViewInterface(Context c, HtmlUserInfo info, WebJsBridge webJsBridge) {
		this.mContext = c;
		this.webViewJsCallback = webJsBridge;
		this.info = info;
	}

	public void setHtmlUserInfo(HtmlUserInfo info) {
		this.info = info;
	}

	// keyValues 按 键、值 交替排列
	public void logJavascriptCall(String methodName, Object... keyValues) {
		// Builds one debug line of the form "js call <runtime class simple name>#method k1=v1,
		// k2=v2 ctx=<context class>". For example, logJavascriptCall("goPay", "num", 5) on an
		// Activity context gives "js call WebViewInterface#goPay num=5 ctx=" followed by the
		// Activity class name.
		StringBuilder builder = new StringBuilder();
		builder.append("js call ");
		builder.append(getClass().getSimpleName());
		builder.append("#");
		builder.append(methodName);
		if (keyValues != null && keyValues.length > 0) {
			builder.append(" ");
			// Steps two entries at a time, so index i is always a key and i + 1 its value.
			for (int i = 0; i < keyValues.length; i += 2) {
				if (i > 0) {
					builder.append(", ");
				}
				Object key = keyValues[i];
				int valueIndex = i + 1;
				// With an odd count the last key has no value and is logged with "null"; ("a", 1,
				// "b") logs "a=1, b=null".
				Object value = valueIndex < keyValues.length ? keyValues[valueIndex] : null;
				builder.append(key);
				builder.append("=");
				builder.append(formatJavascriptLogValue(value));
			}
		}
		// The ctx suffix is left off when no context was given.
		if (mContext != null) {
			builder.append(" ctx=");
			builder.append(mContext.getClass().getSimpleName());
		}
		Logger.logDebugTagged(JS_LOG_TAG, builder.toString());
	}

	// 去掉换行并截断过长的值
	public String formatJavascriptLogValue(Object value) {
		// A null value is logged as the literal text "null" rather than throwing.
		if (value == null) {
			return "null";
		}
		// CR and LF become spaces so one call always fills one log line. A 250-character value
		// keeps its first 200 characters plus "...", 203 characters in all; a value of exactly 200
		// is kept whole.
		String text = String.valueOf(value).replace('\n', ' ').replace('\r', ' ');
		return text.length() > JS_LOG_VALUE_MAX_LENGTH ? text.substring(0, JS_LOG_VALUE_MAX_LENGTH) + "..." : text;
	}

	@JavascriptInterface
	public String getSweetHandShowGuide(){
		logJavascriptCall("getSweetHandShowGuide");
		// Returns the empty string to the page when no bridge is set.
		String  result = "";
		if(webViewJsCallback!=null){
			result = webViewJsCallback.getSweetHandShowGuide();
		}
		return result;
	}

	@JavascriptInterface
	public void setSweetHandGuide(String jsonStr){
		logJavascriptCall("setSweetHandGuide", "jsonStr", jsonStr);
		if(webViewJsCallback!=null){
			webViewJsCallback.setSweetHandGuide(jsonStr);
		}
	}


	@JavascriptInterface
	public void addedTotheInputBox(String chat){
		logJavascriptCall("addedTotheInputBox", "chat", chat);
		if(webViewJsCallback!=null){
			webViewJsCallback.addedTotheInputBox(chat);
		}
	}

	@JavascriptInterface
	public void setReturnKeyImage(String url){
		logJavascriptCall("setReturnKeyImage", "url", url);
		webViewJsCallback.setReturnKeyImage(url);
	}

	@JavascriptInterface
	public String getBanUniversalData(){
		logJavascriptCall("getBanUniversalData");
		// Returns null to the page when no bridge is set, unlike getSweetHandShowGuide, which
		// returns "".
		String  result = null;
		if(webViewJsCallback!=null){
			result = webViewJsCallback.getBanUniversalData();
		}
		return result;
	}


	@JavascriptInterface
	public void showCommonInputDialog(String json){
		logJavascriptCall("showCommonInputDialog", "json", json);
		if(webViewJsCallback!=null){
			webViewJsCallback.showCommonInputDialog(json);
		}
	}

	@JavascriptInterface
	public void dismissCommonInputDialog(){
		logJavascriptCall("dismissCommonInputDialog");
		if(webViewJsCallback!=null){
			webViewJsCallback.dismissCommonInputDialog();
		}
	}

	@JavascriptInterface
	public void closePage() {
		logJavascriptCall("closePage");
		Logger.logPrint("schtest", "closepage");
		webViewJsCallback.closeWebViewPage();
	}

	@JavascriptInterface
	public void closePageToBanner() {
		logJavascriptCall("closePageToBanner");
		webViewJsCallback.closePageToBanner();
	}

	@JavascriptInterface
	public void doShareavascript(String json){
		logJavascriptCall("doShareavascript", "json", json);
		webViewJsCallback.doShareavascript(json);
	}

	@JavascriptInterface
	public void copyDataToClipboard(final String copyValue) {
		logJavascriptCall("copyDataToClipboard", "copyValue", copyValue);
		// Puts the text on the system clipboard as plain text labelled "Label", then shows the
		// copy-succeeded toast.
		ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText("Label", copyValue);
		cm.setPrimaryClip(clipData);
		ToastUtils3.show("复制成功");
	}

	@JavascriptInterface
	public void commonToast(String msg) {
		logJavascriptCall("commonToast", "msg", msg);
		// The toast is posted to the main thread because bridge calls arrive on a WebView worker
		// thread; the lambda returns null to satisfy the Kotlin function type.
		ViewFitterUtilKt.runOnMainThread(() -> {
			ToastUtils2.showLong(msg);
			return null;
		});
	}

	@JavascriptInterface
	public String getTodayGmNewGuide(String key){
		logJavascriptCall("getTodayGmNewGuide", "key", key);
		// Reads the per-day guide flag stored by setTodayGmNewGuide. Key "7" reads AppSettings
		// entry "today_game_7".
		return AppSettings.getInstance().getGameValue("today_game_"+key);
	}

	@JavascriptInterface
	public String getGmNewGuide(String key){
		logJavascriptCall("getGmNewGuide", "key", key);
		// Reads the value setGmNewGuide stored in AppPreferences under "game" + key, so key "7"
		// reads "game7".
		return AppPreferences.getInstance().getGameStatus("game"+key);
	}

	@JavascriptInterface
	public String getGmNewGuideCurrentStart(String key){
		logJavascriptCall("getGmNewGuideCurrentStart", "key", key);
		// Reads the static ZalvoTiaApplication.extraParams entry written by
		// setGmNewGuideCurrentStart, under the same "game" + key form as getGmNewGuide but in a
		// separate store.
		return ZalvoTiaApplication.extraParams.get("game"+key);
	}

	@JavascriptInterface
	public void setTodayGmNewGuide(String json){
		logJavascriptCall("setTodayGmNewGuide", "json", json);
		// Malformed JSON throws inside this try and is ignored, so nothing is stored and the page
		// gets no error.
		try {
			// Each top-level pair is stored as text: {"5":1} stores "1" under "today_game_5",
			// since optString turns non-string values into their string form.
			JSONObject jsonObject = new JSONObject(json);
			Iterator it = jsonObject.keys();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = jsonObject.optString(key);
				// Stops at the first pair whose key or value is empty. Pairs handled before it
				// stay stored, and later pairs are skipped.
				if(TextUtils.isEmpty(key)||TextUtils.isEmpty(value)){
					return;
				}
				AppSettings.getInstance().setGameValue("today_game_" + key, value);
			}
		} catch (Exception e) {
		}
	}

	@JavascriptInterface
	public void setGmNewGuide(String json){
		logJavascriptCall("setGmNewGuide", "json", json);
		try {
			// Same parsing and early stop as setTodayGmNewGuide, but writes AppPreferences under
			// "game" + key, which getGmNewGuide reads.
			JSONObject jsonObject = new JSONObject(json);
			Iterator it = jsonObject.keys();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = jsonObject.optString(key);
				if(TextUtils.isEmpty(key)||TextUtils.isEmpty(value)){
					return;
				}
				AppPreferences.getInstance().setGameStatus("game" + key, value);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 记录第三方新手引导，和房间内用的数据分离开
	 */
	@JavascriptInterface
	public void setGmNewGuideCurrentStart(String json){
		logJavascriptCall("setGmNewGuideCurrentStart", "json", json);
		try {
			// Same parsing and early stop as setGmNewGuide, but writes the static extraParams map,
			// which getGmNewGuideCurrentStart reads.
			JSONObject jsonObject = new JSONObject(json);
			Iterator it = jsonObject.keys();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = jsonObject.optString(key);
				if(TextUtils.isEmpty(key)||TextUtils.isEmpty(value)){
					return;
				}
				ZalvoTiaApplication.extraParams.put("game" + key, value);
			}
		} catch (Exception e) {
		}
	}

	@JavascriptInterface
	public String getNcodeAndTime(){
		logJavascriptCall("getNcodeAndTime");
		String result = "";
		if(webViewJsCallback!=null){
			result= webViewJsCallback.getNcodeAndTime();
		}
		return result;
	}

	@JavascriptInterface
	public int isInLiveRoom(){
		logJavascriptCall("isInLiveRoom");
		// Returns 1 or 0 from the static in-live-room flag instead of a boolean.
		return PushContants.ISINLIVEROOM ? 1:0;
	}

	@JavascriptInterface
	public void openBindPhoneDialog(final String webUrl){
		logJavascriptCall("openBindPhoneDialog", "webUrl", webUrl);
		// The dialog is built on the main thread, with mContext cast to Activity and the page URL
		// passed through.
		SvgSafeExecutor.postToMain(()->{
			if (mContext != null) {
				String tip = StringUtils.getString(R.string.sign_binding_tips);
				AppUtils.showBindPhoneDialog((Activity) mContext, tip,webUrl);
			}
		});
	}

	@JavascriptInterface
	public void getUploadImg(String imgpath) {
		logJavascriptCall("getUploadImg", "imgpath", imgpath);
		webViewJsCallback.getUploadImg(imgpath);
	}

	@JavascriptInterface
	public void setHeightRatio(String ratio) {
		logJavascriptCall("setHeightRatio", "ratio", ratio);
		webViewJsCallback.setHeightRatio(ratio);
	}

	@JavascriptInterface
	public void forceClosePage() {
		logJavascriptCall("forceClosePage");
		webViewJsCallback.forceClosePage();
	}

	@JavascriptInterface
	public void shareMessage(String shareurl) {
		logJavascriptCall("shareMessage", "shareurl", shareurl);
		webViewJsCallback.shareMessage(shareurl);
	}

	@JavascriptInterface
	public void jsAlertShow(String message) {
    	final String msg = message;
		logJavascriptCall("jsAlertShow", "message", msg);
		// A message containing the insufficient-balance phrase opens quick pay and toasts the
		// message unchanged. Any other message is toasted with the tip prefix added in front.
		if(msg!=null&&msg.contains("余额不足")){
			if(webViewJsCallback!=null){
				webViewJsCallback.goQuicklyPay();
				webViewJsCallback.showToast(msg);
			}
		}else {
			if (webViewJsCallback != null) {
				webViewJsCallback.showToast("提示：" + msg);
			}
		}
	}

	@JavascriptInterface
	public void jsAlertShowDialog(String message) {
		final String msg = message;
		logJavascriptCall("jsAlertShowDialog", "message", msg);
		if(msg!=null&&msg.contains("余额不足")){
			if(webViewJsCallback!=null){
				webViewJsCallback.goQuicklyPay();
				webViewJsCallback.showToast(msg);
			}
		}else {
			if(mContext!=null){
				// Shows a one-button tip dialog. Both callbacks are empty, so closing it has no
				// further effect.
				AppUtils.showTipDialog(mContext, "确定", msg,1, new AppUtils.ConfirmCallback() {
				@Override
				public void cancle() {
				}
				@Override
				public void confirm(String str) {
				}
				});
			}
		}
	}
	
	@JavascriptInterface
	public long addTheSchedule(String content, long startTime ,int executeCount){
		logJavascriptCall("addTheSchedule", "content", content, "startTime", startTime, "executeCount", executeCount);
		if(webViewJsCallback!=null){
			return webViewJsCallback.addTheSchedule(content, startTime, executeCount);
		}
		// -1 tells the page that no bridge was present to add the event.
		return -1L;
	}
	
	@JavascriptInterface
	public void deleteCalendarEvent(){
		logJavascriptCall("deleteCalendarEvent");
		if(webViewJsCallback!=null){
			webViewJsCallback.deleteCalendarEvent();
		}
	}
	
	@JavascriptInterface
	public void deleteCalendarEventById(long eventId){
		logJavascriptCall("deleteCalendarEventById", "eventId", eventId);
		if(webViewJsCallback!=null){
			webViewJsCallback.deleteCalendarEventById(eventId);
		}
	}
	

	@JavascriptInterface
	public void realNameAuch(int code, String msg){
		logJavascriptCall("realNameAuch", "code", code, "msg", msg);
		if(webViewJsCallback!=null){
			webViewJsCallback.realNameAuch(code, msg);
		}
	}

	@JavascriptInterface
	public void getShareBtnShowState(int show){
		logJavascriptCall("getShareBtnShowState", "show", show);
		if(webViewJsCallback!=null){
			webViewJsCallback.getShareBtnShowState(show);
		}
	}

	@JavascriptInterface
	public void isGiftDownloadSkip(String gid){
		logJavascriptCall("isGiftDownloadSkip", "gid", gid);
		if(webViewJsCallback!=null){
			webViewJsCallback.isGiftDownloadSkip(gid);
		}
	}

	@JavascriptInterface
	public void getIsIntercept(int isIntercept){
		logJavascriptCall("getIsIntercept", "isIntercept", isIntercept);
		if(webViewJsCallback!=null){
			webViewJsCallback.getIsIntercept(isIntercept);
		}
	}

	@JavascriptInterface
	public void newTip() {
		logJavascriptCall("newTip");
		if (webViewJsCallback != null) {
			webViewJsCallback.newTip();
		}
	}

	@JavascriptInterface
	public void getRefershHeight(String str){
		logJavascriptCall("getRefershHeight", "str", str);
		webViewJsCallback.getRefershHeight(str);
	}

	@JavascriptInterface
	public void getShareParams(String json){
		logJavascriptCall("getShareParams", "json", json);
		webViewJsCallback.getShareParams(json);
	}

	@JavascriptInterface
	public void getGiftNum(int num) {
		logJavascriptCall("getGiftNum", "num", num);
		if (webViewJsCallback != null) {
			webViewJsCallback.getGiftNum(num);
		}
	}

	@JavascriptInterface
	public void webApp(String type){
		logJavascriptCall("webApp", "type", type);
		webViewJsCallback.webApp(type);
	}

	@JavascriptInterface
	public void collTaskInfo(){
		logJavascriptCall("collTaskInfo");
		if (webViewJsCallback != null) {
			webViewJsCallback.collTaskInfo();
		}
	}

	@JavascriptInterface
	public void playVideo(String url) {
		logJavascriptCall("playVideo", "url", url);
		if (webViewJsCallback != null) {
			webViewJsCallback.playVideo(url);
		}
	}

	@JavascriptInterface
	public void playAdVideo() {
		logJavascriptCall("playAdVideo");
		if (webViewJsCallback != null) {
			webViewJsCallback.getAdVideo();
		}
	}

	@JavascriptInterface
	public void upLoadVideoForWeb() {
		logJavascriptCall("upLoadVideoForWeb");
		if (webViewJsCallback != null) {
			webViewJsCallback.upLoadVideoForWeb();
		}
	}


	@JavascriptInterface
	public void upLoadVideoForWebNext(String path) {
		logJavascriptCall("upLoadVideoForWebNext", "path", path);
		if (webViewJsCallback != null) {
			webViewJsCallback.upLoadVideoForWebNext(path);
		}
	}


	@JavascriptInterface
	public void setNavRightButtonItem(String json){
		logJavascriptCall("setNavRightButtonItem", "json", json);
		if (webViewJsCallback != null) {
			webViewJsCallback.setNavRightButtonItem(json);
		}
	}

	
	@JavascriptInterface
	public String getUserData(){
		logJavascriptCall("getUserData");
		try {
			// Gson serializes the current info, including a value set later through
			// setHtmlUserInfo. If Gson throws, the object's toString is returned instead.
			return new Gson().toJson(info);
		} catch (Exception e) {
			return info.toString();
		}
	}

	@JavascriptInterface
	public void openHotGmListPage(){
		logJavascriptCall("openHotGmListPage");
		// EventManager actions are string names; any registered listener for that name does the
		// work, and nothing is returned to the page.
		EventManager.getInstance().sendAction("action_web_show_little_game_dialog");
	}

	@JavascriptInterface
	public void s13WebViewBackground(String color){
		logJavascriptCall("s13WebViewBackground", "color", color);
		if (webViewJsCallback != null) {
			webViewJsCallback.s13WebViewBackground(color);
		}
	}
	@JavascriptInterface
	public void open9YearActivity(int tab_id){
		logJavascriptCall("open9YearActivity", "tab_id", tab_id);
		if (webViewJsCallback != null) {
			webViewJsCallback.open9YearActivity(tab_id);
		}
	}

	@JavascriptInterface
	public void buriedPointEvent(String event) {
		logJavascriptCall("buriedPointEvent", "event", event);
		if (webViewJsCallback != null) {
			webViewJsCallback.buriedPointEvent(event);
		}
	}

	@JavascriptInterface
	public void goQuicklyPay() {
		logJavascriptCall("goQuicklyPay");
		if(webViewJsCallback!=null){
			webViewJsCallback.goQuicklyPay();
		}
	}

	@JavascriptInterface
	public void goNotNeedRefreshQuicklyPay() {
		logJavascriptCall("goNotNeedRefreshQuicklyPay");
		if(webViewJsCallback!=null){
			webViewJsCallback.goNotNeedRefreshQuicklyPay();
		}
	}

	@JavascriptInterface
	public void dismissGiftPopup() {
		logJavascriptCall("dismissGiftPopup");
		EventManager.getInstance().sendAction("action_web_dismiss_gift_popup");
	}

	@JavascriptInterface
	public void openLiveRoomChatWindow(String uid) {
		logJavascriptCall("openLiveRoomChatWindow", "uid", uid);
		// Opens the floating chat window for uid, with an empty string as the third argument.
		LiveNavKt.openChatFloatWindow(uid,mContext,"");
	}

	@JavascriptInterface
	public void pushWebview(String jumpUrl) {
		logJavascriptCall("pushWebview", "jumpUrl", jumpUrl);
		if (webViewJsCallback != null) {
			webViewJsCallback.pushWebview(jumpUrl);
		}
	}

	@JavascriptInterface
	public void openLiveAndGift(int roomType, String rid,String enterFrom,String extras){
		logJavascriptCall("openLiveAndGift", "roomType", roomType, "rid", rid, "enterFrom", enterFrom, "extras", extras);
		if (webViewJsCallback != null) {
			webViewJsCallback.openLiveAndGift(roomType, rid, enterFrom, extras);
		}
	}

	@JavascriptInterface
	public void openGiftAndSelectedTab(String extras) {
		logJavascriptCall("openGiftAndSelectedTab", "extras", extras);
		// Posts the tab choice under "gift_tab_selected" before closing this page, so the event
		// goes out even though the page is closed right after.
		Bundle bundle = new Bundle();
		bundle.putString("gift_tab_selected", extras);
		EventManager.getInstance().sendActionWithBundle("action_show_gift_and_selected_tab", bundle);
		webViewJsCallback.closeWebViewPage();
	}

	@JavascriptInterface
	public void stopVoiceGm(int gameType){
		logJavascriptCall("stopVoiceGm", "gameType", gameType);
		if (webViewJsCallback != null) {
			webViewJsCallback.stopVoiceGm(gameType);
		}
	}


	public void setWebViewJsCallback(WebJsBridge callBack){
		this.webViewJsCallback=callBack;
	}

	@JavascriptInterface
	public int getCurrentGm(){
		logJavascriptCall("getCurrentGm");
		// Returns the static game state held by VoiceManager, read without any bridge involvement.
		return VoiceManager.gameState;
	}

	@JavascriptInterface
	public void jump2Main() {
		logJavascriptCall("jump2Main");
		Logger.logPrint("RRRRRR","jump2Main");
		webViewJsCallback.jump2Main();
	}
	/**
	 * 跳入小视频频道
	 */
	@JavascriptInterface
	public void jump2Mv() {
		logJavascriptCall("jump2Mv");
		Logger.logPrint("RRRRRR","jump2Mv");
		webViewJsCallback.jump2Mv();
	}

	/**
	 * 跳入广场频道
	 */
	@JavascriptInterface
	public void jump2Square() {
		logJavascriptCall("jump2Square");
		Logger.logPrint("RRRRRR","jump2Square");
		webViewJsCallback.jump2Square();
	}
	/**
	 * 跳入视频频道
	 */
	@JavascriptInterface
	public void jump2Video() {
		logJavascriptCall("jump2Video");
		Logger.logPrint("RRRRRR","jump2Video");
		webViewJsCallback.jump2Video();
	}
	/**
	 * 跳入个人信息
	 */
	@JavascriptInterface
	public void jump2Info() {
		logJavascriptCall("jump2Info");
		Logger.logPrint("RRRRRR","jump2Info");
		webViewJsCallback.jump2Info();
	}

	@JavascriptInterface
	public void bindMobile() {
		logJavascriptCall("bindMobile");
		Logger.logPrint("RRRRRR","bindMobile");
		// Opens the bind-phone screen with 0 as its second argument.
		AccountBindPhoneActivity.Companion.startActivity(mContext, 0);
	}

	@JavascriptInterface
	public void goPay(int num){
		logJavascriptCall("goPay", "num", num);
		if(webViewJsCallback!=null){
			webViewJsCallback.goPay(num);
		}
	}


	@JavascriptInterface
	public void goPaySelect(String jsonStr) {
		logJavascriptCall("goPaySelect", "jsonStr", jsonStr);
		if (mContext != null) {
			try {
				// The JSON is mapped onto WebPaySelecetBean. A parse failure or an error while
				// showing the dialog is caught, and then no dialog appears.
				WebPaySelecetBean bean=new Gson().fromJson(jsonStr,WebPaySelecetBean.class);
				new PaySelectDialog(mContext,bean).show();
			} catch (Exception e) {
			}
		}


	}

	@JavascriptInterface
	public void subsidyRefershBanner() {
		logJavascriptCall("subsidyRefershBanner");
	}

	@JavascriptInterface
	public void subsidyRedBagRain() {
		logJavascriptCall("subsidyRedBagRain");
	}

	@JavascriptInterface
	public void openPage(String rid,String info){
		logJavascriptCall("openPage", "rid", rid, "info", info);
		webViewJsCallback.openPage(rid,info);
	}

	@JavascriptInterface
	public void pushHalfScreenWebview(String jsonStr){
		logJavascriptCall("pushHalfScreenWebview", "jsonStr", jsonStr);
		try{
			// A fast repeated call or a missing context ends the call at once; the catch at the
			// bottom also ignores any parse error.
			if (CommonUtils.isFastDoubleClick() || mContext == null) {
				return;
			}

			JSONObject object = new JSONObject(jsonStr);
			// Three cases in order. A non-zero tab_id posts a tab-page event with the url;
			// otherwise a non-empty activityId posts an activity-center event; otherwise the games
			// Activity opens. For example, {"tab_id":3,"url":"u"} posts tab_id 3 with url "u" and
			// opens nothing itself.
			if(object.optInt("tab_id")!=0){
				Bundle bundle = new Bundle();
				bundle.putInt("tab_id", object.optInt("tab_id"));
				bundle.putString("url", object.optString("url"));
				EventManager.getInstance().sendActionWithBundle("action_web_open_tab_page", bundle);
			}else if(!TextUtils.isEmpty(object.optString("activityId"))){
				Bundle bundle = new Bundle();
				bundle.putString("activityId", object.optString("activityId"));
				EventManager.getInstance().sendActionWithBundle("action_open_activity_center_and_select_tab", bundle);
			}else {
				Intent intent = new Intent(this.mContext, LiveRoomGamesActivity.class);
				if (info != null) {
					// The room id comes from info when its room ID is non-empty, parsed as an int;
					// otherwise it comes from the JSON "roomId", default 0. A non-numeric room ID
					// throws and the outer catch drops the whole call.
					intent.putExtra("roomId", !TextUtils.isEmpty(info.getRoomID()) ? Integer.parseInt(info.getRoomID()) : object.optInt("roomId", 0));
					intent.putExtra("anchorUid", info.getAnchorUid());//主播ID
					intent.putExtra("roomType", info.getRoomType());
					try {
						if (!TextUtils.isEmpty(info.getRoomInfo())) {
							intent.putExtra("roomInfo", info.getRoomInfo());
						}
					} catch (Exception e) {
					}
				}
				// Missing JSON fields arrive as "" or 0 through optString and optInt.
				intent.putExtra("url", object.optString("url"));
				intent.putExtra("isFrom", object.optInt("isFrom"));
				intent.putExtra("show_type", object.optInt("show_type"));
				intent.putExtra("gameName", object.optString("gameName"));
				intent.putExtra("isIntercept", object.optInt("isIntercept"));
				intent.putExtra("isCloseLoading", object.optInt("isCloseLoading"));

				// 同一地址已打开时不再重复打开
				if (TextUtils.equals(object.optString("url"), BaseLiveCommonFragment.openWebUrl)) {
					return;
				}
				BaseLiveCommonFragment.openWebUrl = object.optString("url");
				// Only an Activity context starts the Intent, which also lets
				// overridePendingTransition apply the bottom slide animation.
				if (mContext != null && mContext instanceof Activity) {
					mContext.startActivity(intent);
					((Activity) mContext).overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);//切换页面动画
				}
			}
		}catch (Exception e){

		}
	}


	@JavascriptInterface
	public void closeHomeWebPage(){
		logJavascriptCall("closeHomeWebPage");
		EventManager.getInstance().sendAction("action_close_home_web_page");
	}

	@JavascriptInterface
	public void openLiveGuard(){
		logJavascriptCall("openLiveGuard");
		EventManager.getInstance().sendAction("show_guard");
	}

	@JavascriptInterface
	public void openLiveGift(){
		logJavascriptCall("openLiveGift");
		EventManager.getInstance().sendAction("show_gift_dialog");
	}

	@JavascriptInterface
	public void passCheckOpenLiveGift(int type) {
		logJavascriptCall("passCheckOpenLiveGift", "type", type);
		// Type 0 acts only for an Activity context. With no current user it calls
		// AppUtils.initPhotoPicker with code 12, the same call toLogin makes; otherwise it posts
		// the gift-dialog action. Any other type only shows the go-to-live-room toast.
		if (type == 0) {
			if (mContext != null && mContext instanceof Activity) {
				if (AppGlobals.currentUser == null) {
					AppUtils.initPhotoPicker((Activity) mContext, 12);
				} else {
					EventManager.getInstance().sendAction("show_gift_dialog");
				}
			}
		} else {
			ViewFitterUtilKt.runOnMainThread(() -> {
				ToastUtils2.showLong("请前往直播间完成任务");
				return null;
			});
		}
	}

	@JavascriptInterface
	public void closeBgAnimation(){
		logJavascriptCall("closeBgAnimation");
		if (webViewJsCallback != null) {
			webViewJsCallback.closeAnimationBg();
		}
	}

	@JavascriptInterface
	public void showBgAnimation(String json){
		logJavascriptCall("showBgAnimation", "json", json);
		if (webViewJsCallback != null) {
			webViewJsCallback.showAnimationBg(json);
		}
	}

	@JavascriptInterface
	public void showFullScreenDialog(String dialogLink){
		logJavascriptCall("showFullScreenDialog", "dialogLink", dialogLink);
		webViewJsCallback.showFullScreenDialog(dialogLink);
	}

	@JavascriptInterface
	public void dismissFullScreenDialog(){
		logJavascriptCall("dismissFullScreenDialog");
		webViewJsCallback.dismissFullScreenDialog();
	}

	@JavascriptInterface
	public void everyDaySignUpdate(){
		logJavascriptCall("everyDaySignUpdate");
		EventManager.getInstance().sendAction("action_refresh_daily_signature_status");
	}

	@JavascriptInterface
	public void expandNativeWidget() {
		logJavascriptCall("expandNativeWidget");
		Bundle bundle = new Bundle();
		// Sends the expand action with an explicit null chatMsgContent, the key that
		// sendMessageOpenChat fills with text.
		bundle.putString("chatMsgContent", null);
		EventManager.getInstance().sendActionWithBundle("action_expand_native_widget", bundle);
	}

	@JavascriptInterface
	public void adjustWebHeight(String webHeight){
		logJavascriptCall("adjustWebHeight", "webHeight", webHeight);
		webViewJsCallback.adjustWebHeight(webHeight);

	}

	@JavascriptInterface
	public void openServiceHelper() {
		logJavascriptCall("openServiceHelper");
		// SubPageActivity receives the fragment class to host through the "CLASSFRAMENT" extra,
		// the same pattern jumpTopicDetail and playAnchorVideo use.
		Intent intent = new Intent(mContext, SubPageActivity.class);
		intent.putExtra("CLASSFRAMENT", ServiceHelperFragment.class);
		mContext.startActivity(intent);
	}
	@JavascriptInterface
	public void resetBackground(){
		logJavascriptCall("resetBackground");
		webViewJsCallback.resetWebViewBackground();
	}

    @JavascriptInterface
    public void openPersonalCenter(String uid){
		logJavascriptCall("openPersonalCenter", "uid", uid);
    	// An empty uid is ignored. A non-numeric uid makes Long.parseLong throw, the catch drops
    	// it, and no profile opens.
    	if(!TextUtils.isEmpty(uid)){
			try {
				PersonalInforActivity.start(mContext, Long.parseLong(uid));
			} catch (Exception e) {
			}
		}
    }

	@JavascriptInterface
	public void perfectUserInfo(int type) {
		logJavascriptCall("perfectUserInfo", "type", type);
		// Here type 0 only shows a toast and a non-zero type acts: it opens the current user's
		// profile with the anchor flag set when getIs_anchor() is 1. This is the reverse of
		// openLiveShare, where 0 acts.
		if (type == 0) {
			ViewFitterUtilKt.runOnMainThread(() -> {
				ToastUtils2.showLong("请前往我的里面完成任务");
				return null;
			});
		} else {
			if (mContext != null) {
				UserBase user = AppGlobals.currentUser;
				if (user != null) {
					PersonalInforActivity.start(mContext, user.getIs_anchor() == 1, AppGlobals.currentUser.getUid());
				}
			}
		}
	}

	@JavascriptInterface
	public void sendSpecialGiftStr(String word){
		logJavascriptCall("sendSpecialGiftStr", "word", word);
		Bundle bundle = new Bundle();
		bundle.putString("giftWord", word);
		EventManager.getInstance().sendActionWithBundle("action_set_gift_word", bundle);
	}

	@JavascriptInterface
	public void showPublishDynamicAlert(final String jsonStr) {
		logJavascriptCall("showPublishDynamicAlert", "jsonStr", jsonStr);
		// The work runs on the UI thread, which requires an Activity context. With no user it
		// shows the login tip; otherwise the JSON is parsed into a Topic and routed by
		// goPublishDynamic. Any exception there is caught and dropped.
		if (mContext != null) {
			((Activity) mContext).runOnUiThread(() -> {
				if (AppGlobals.currentUser == null) {
					AppUtils.showLoginTipDialog((Activity) mContext, StringUtils.getString(R.string.live_login_audience));
				} else {
					try {
						Topic topic = new Gson().fromJson(jsonStr, Topic.class);
						goPublishDynamic(topic);
					} catch (Exception e) {
					}
				}
			});
		}
	}

	/**
	 * Routes by topic type. Types 0 and 1 open DynamicPublicFragment with the type and topic; type
	 * 2 starts the publish flow with request code 17; any other type shows a topic dialog and
	 * needs a FragmentActivity. A null Topic, which Gson returns for empty input, throws here and
	 * is dropped by the caller's catch.
	 */
	private void goPublishDynamic(Topic topic) {
		if (topic.getType() == 1 || topic.getType() == 0) {
			Bundle bundle = new Bundle();
			bundle.putInt("type_public", topic.getType());
			bundle.putParcelable("topic", topic);
			SubPageActivity.start(mContext, bundle, DynamicPublicFragment.class);
		} else if (topic.getType() == 2){
			LiveUserActionManager.getInstance().startDynamicPublish((Activity) mContext, topic, 17);
		} else {
			LiveUserActionManager.getInstance().showDynamicDialogWithTopic((FragmentActivity) mContext, topic);
		}
	}

	@JavascriptInterface
	public void jumpTopicDetail(String jsonStr) {
		logJavascriptCall("jumpTopicDetail", "jsonStr", jsonStr);
		// With no current user this only shows the login tip and returns before any parsing.
		if (AppGlobals.currentUser == null) {
			AppUtils.showLoginTipDialog((Activity) mContext, StringUtils.getString(R.string.live_login_audience));
			return;
		}
		try {
			Topic topic = new Gson().fromJson(jsonStr, Topic.class);
			// The topic travels as a Parcelable under "key_topic" inside a Bundle stored as the
			// "bundle" extra, next to the fragment class under "CLASSFRAMENT".
			Intent intent = new Intent(mContext, TranslucentSubPageActivity.class);
			intent.putExtra("CLASSFRAMENT", DynamicTopicDetailsFragment.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("key_topic", topic);
			intent.putExtra("bundle", bundle);
			mContext.startActivity(intent);
		} catch (Exception e) {
		}
	}

	@JavascriptInterface
	public void openLiveShare(int type) {
		logJavascriptCall("openLiveShare", "type", type);
		// Type 0 posts the share action; any other type only shows the go-to-live-room toast.
		if (type == 0) {
			EventManager.getInstance().sendAction("action_show_share");
		} else {
			ViewFitterUtilKt.runOnMainThread(() -> {
				ToastUtils2.showLong("请前往直播间完成任务");
				return null;
			});
		}
	}

	@JavascriptInterface
	public void openLiveTrueLove(int type) {
		logJavascriptCall("openLiveTrueLove", "type", type);
		// Same branches as passCheckOpenLiveGift, but a logged-in user gets the true-love action
		// instead of the gift dialog.
		if (type == 0) {
			if (mContext != null && mContext instanceof Activity) {
				if (AppGlobals.currentUser == null) {
					AppUtils.initPhotoPicker((Activity) mContext, 12);
				} else {
					EventManager.getInstance().sendAction("show_true_love");
				}
			}
		} else {
			ViewFitterUtilKt.runOnMainThread(() -> {
				ToastUtils2.showLong("请前往直播间完成任务");
				return null;
			});
		}
	}

	@JavascriptInterface
	public void jumpFindPage(int type) {
		logJavascriptCall("jumpFindPage", "type", type);
		// Type 0 only toasts. Any other type posts a main-tab switch to position 1 and then calls
		// closePage, which logs its own call and closes through the bridge.
		if (type == 0) {
			ViewFitterUtilKt.runOnMainThread(() -> {
				ToastUtils2.showLong("请前往动态广场完成任务");
				return null;
			});
		} else{
			Bundle bundle = new Bundle();
			bundle.putInt("position", 1);
			EventManager.getInstance().sendActionWithBundle("act_set_main_tab_position", bundle);
			closePage();
		}
	}

	@JavascriptInterface
	public void jumpIMHomePage(int type) {
		logJavascriptCall("jumpIMHomePage", "type", type);
		// Type 0 posts the private-chat action. Any other type switches the main tab to position 2
		// and closes this page through closePage.
		if (type == 0) {
			EventManager.getInstance().sendAction("action_show_privatechat");
		} else{
			Bundle bundle = new Bundle();
			bundle.putInt("position", 2);
			EventManager.getInstance().sendActionWithBundle("act_set_main_tab_position", bundle);
			closePage();
		}
	}

	@JavascriptInterface
	public void buyBlindBox(){
		logJavascriptCall("buyBlindBox");
		// Runs only for an Activity that is not finishing, and isFastClick(1000L) drops repeat
		// calls within one second. The server callback's result is shown in PassCheckOpenDialog on
		// the UI thread, and any exception while showing it is ignored.
		if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
			if (ViewFitterUtilKt.isFastClick(1000L)) return;
			ServerApi.getInstance().buyBlindBox(bean ->{
				try {
					((Activity)mContext).runOnUiThread(()-> new PassCheckOpenDialog(mContext,bean).show());
				}catch (Exception e){
				}
			});

		}
	}

	//	买隐身卡
	@JavascriptInterface
	public void openInvisibilityCardPop() {
		logJavascriptCall("openInvisibilityCardPop");
		if (mContext != null && mContext instanceof Activity) {
			if (((Activity)mContext).isFinishing()){
				return;
			}
			// Fetches the stealth-card list and shows a buy dialog for its first entry. After a
			// purchase succeeds, the user info is refreshed from the server. The error handler
			// returns null and does nothing else.
			StoreApi.INSTANCE.getStealthCards(list -> {
				StoreBuyDialog dialog = StoreBuyDialog.Companion.createPropsDialog(mContext, (StoreProps) list.get(0), true);
				dialog.show();
				dialog.setBuySucceed(buyTimeList -> {
					ServerApi.getInstance().refreshUserInfo();
					return null;
				});
				return null;
			}, (code, msg) -> null);

		}
	}

	/** The stealth-card list's handler: shows the buy dialog of the first card. */
	public kotlin.Unit showStoreBuyDialog(java.util.List list) {
		StoreBuyDialog dialog = StoreBuyDialog.Companion.createPropsDialog(mContext, (StoreProps) list.get(0), true);
		dialog.show();
		dialog.setBuySucceed(buyTimeList -> {
			ServerApi.getInstance().refreshUserInfo();
			return null;
		});
		return null;
	}

	/** The stealth-card list's error handler: nothing to do. */
	public static kotlin.Unit onInvisibilityCardError(Integer code, String msg) {
		return null;
	}

	@JavascriptInterface
	public void playAnchorVideo(String videoId){
		logJavascriptCall("playAnchorVideo", "videoId", videoId);
		Logger.logPrint("schtest","videoId="+videoId);
		AnchorVideo v = new AnchorVideo();
		// Integer.valueOf needs a numeric id. Its exception is not caught here, so the call ends
		// before any Intent is built.
		v.setId(Integer.valueOf(videoId));
		Intent intent = new Intent(mContext,AnchorVideoInfoActivity.class);
		intent.putExtra("CLASSFRAMENT", AnchorVideoInfoFragment.class);
		Bundle bundle = new Bundle();
		// The video object travels as a Serializable under "videoInfo" inside the "bundle" extra,
		// with the fragment class under "CLASSFRAMENT".
		bundle.putSerializable("videoInfo", v);
		intent.putExtra("bundle", bundle);
		mContext.startActivity(intent);
	}

	@JavascriptInterface
	public void savePic(String picData) {
		logJavascriptCall("savePic", "picData", picData);
		// Posted to the main thread. Only a FragmentActivity context saves; any other context only
		// shows the save-failed toast.
		SvgSafeExecutor.postToMain(() -> {
			if (mContext != null && mContext instanceof FragmentActivity) {
				Logger.logDebug("savePic picData--" + picData);
				// picData is decoded as standard Base64, turned into a Bitmap, and saved under the
				// current millisecond count plus ".png".
				byte[] bytes = Base64.decode(picData, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				String fileName = System.currentTimeMillis() + ".png";
				ExtKt.savePhotoToMedia((FragmentActivity) mContext, bitmap, fileName);
			} else {
				ToastUtils3.show("保存失败");
			}
		});
	}

	@JavascriptInterface
	public void sendMessageOpenChat(String message){
		logJavascriptCall("sendMessageOpenChat", "message", message);
		Bundle bundle = new Bundle();
		// The two chat methods below differ only in the action name they post; both carry the text
		// under "chatMsgContent".
		bundle.putString("chatMsgContent", message);
		EventManager.getInstance().sendActionWithBundle("action_live_room_send_chat_msg_open_input", bundle);
	}

	@JavascriptInterface
	public void sendPublicMessage(String message){
		logJavascriptCall("sendPublicMessage", "message", message);
		Bundle bundle = new Bundle();
		bundle.putString("chatMsgContent", message);
		EventManager.getInstance().sendActionWithBundle("action_live_room_send_chat_msg", bundle);
	}

	@JavascriptInterface
	public void sendPublicHotWordMessage(String json) {
		logJavascriptCall("sendPublicHotWordMessage", "json", json);
		Bundle bundle = new Bundle();
		// The raw hot-word JSON is passed through unparsed under "hotwordJson".
		bundle.putString("hotwordJson", json);
		EventManager.getInstance().sendActionWithBundle("action_live_room_send_chat_hot_word_msg", bundle);
	}

	@JavascriptInterface
	public void jumpToDressUpPage(){
		logJavascriptCall("jumpToDressUpPage");
		if (mContext != null) {
			DressUpActivity.Companion.startActivity(mContext);
		}
	}

	@JavascriptInterface
	public void openFullScreenActivityPage(String json){
		logJavascriptCall("openFullScreenActivityPage", "json", json);
		if (mContext != null && !TextUtils.isEmpty(json)) {
			try {
				// Reads url, isScreen as text, and the hiddenBack and hiddenStatusBar booleans,
				// which default to false when missing. Only JSONException is caught, and it is
				// printed.
				JSONObject jsonObject = new JSONObject(json);
				String url = jsonObject.optString("url");
				String isNotFullScreen = jsonObject.optString("isScreen");
				boolean needHiddenHeaderView = jsonObject.optBoolean("hiddenBack");
				boolean isShowStatus = jsonObject.optBoolean("hiddenStatusBar");
				AdvertiseActivity.startFullScreenActivity(mContext,url,isNotFullScreen,needHiddenHeaderView,isShowStatus);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@JavascriptInterface
	public void openLiveRoomActivityDialog(String openDialogType) {
		logJavascriptCall("openLiveRoomActivityDialog", "openDialogType", openDialogType);
		Bundle bundle = new Bundle();
		bundle.putString("openDialogType", openDialogType);
		EventManager.getInstance().sendActionWithBundle("action_open_live_room_activity_dialog", bundle);
	}

	@JavascriptInterface
	public void openTaskLive(int roomType, String rid) {
		logJavascriptCall("openTaskLive", "roomType", roomType, "rid", rid);
		if (webViewJsCallback != null) {
			// The two-argument form fills in the fixed enter-from constant, so both forms end in
			// the same bridge call.
			webViewJsCallback.openTaskLive(roomType, rid, LabelConstants.TASK_LIVE_ENTER_FROM);
		}

	}

	@JavascriptInterface
	public void openTaskLive(int roomType,final String rid, final String enterFrom) {
		logJavascriptCall("openTaskLive", "roomType", roomType, "rid", rid, "enterFrom", enterFrom);
		if (webViewJsCallback != null) {
			webViewJsCallback.openTaskLive(roomType, rid, enterFrom);
		}
	}

	@JavascriptInterface
	public void openTheSurpriseGiftBag() {
		logJavascriptCall("openTheSurpriseGiftBag");
		if (webViewJsCallback != null) {
			webViewJsCallback.openTheSurpriseGiftBag();
		}
	}

	@JavascriptInterface
	public void refreshAttentionStatus() {
		logJavascriptCall("refreshAttentionStatus");
		if (webViewJsCallback != null) {
			webViewJsCallback.refreshAttentionStatus();
		}
	}

	@JavascriptInterface
	public void setBackRootPage() {
		logJavascriptCall("setBackRootPage");
		if (webViewJsCallback != null) {
			webViewJsCallback.setBackRootPage();
		}
	}

	@JavascriptInterface
	public void openMarket() {
		logJavascriptCall("openMarket");
		if (webViewJsCallback != null) {
			webViewJsCallback.openMarket();
		}
	}

	@JavascriptInterface
	public void openMarket(String packageName) {
		logJavascriptCall("openMarket", "packageName", packageName);
		// A missing context or an empty package name is ignored. Unlike the no-argument
		// openMarket, this overload calls AppUtils directly instead of the bridge.
		if (mContext!=null&&!TextUtils.isEmpty(packageName)){
			AppUtils.openMarketDetail(mContext,packageName);
		}
	}

    @JavascriptInterface
	public void setDialogShowClose(String json) {
		logJavascriptCall("setDialogShowClose", "json", json);
		if (webViewJsCallback != null) {
			webViewJsCallback.setDialogShowClose(json);
		}
	}

    @JavascriptInterface
	public void openLiveSpeak() {
		logJavascriptCall("openLiveSpeak");
		if (webViewJsCallback != null) {
			webViewJsCallback.openLiveSpeak();
		}
	}

	@JavascriptInterface
	public void setDialogCanClickBackClose(String json) {
		logJavascriptCall("setDialogCanClickBackClose", "json", json);
		if (webViewJsCallback != null) {
			webViewJsCallback.setDialogCanClickBackClose(json);
		}
	}

	@JavascriptInterface
	public void jumpToShopMallPage(int type){
		logJavascriptCall("jumpToShopMallPage", "type", type);
		if(mContext != null){
			Bundle bundle = new Bundle();
			// The int type is passed to StoreParentFragment under "type" on a translucent
			// sub-page.
			bundle.putInt("type",type);
			TranslucentSubPageActivity.start(mContext, bundle, StoreParentFragment.class);
		}

	}

    @JavascriptInterface
    public void setLiveAssemblyViewState(String json) {
		logJavascriptCall("setLiveAssemblyViewState", "json", json);
        if (webViewJsCallback != null) {
            webViewJsCallback.setLiveAssemblyViewState(json);
        }
    }

    @JavascriptInterface
    public void startActivity(String title, String url) {
		logJavascriptCall("startActivity", "title", title, "url", url);
        if (webViewJsCallback != null) {
            webViewJsCallback.startAdvertise(title, url);
        }
    }

    @JavascriptInterface
    public void end9Refresh() {
		logJavascriptCall("end9Refresh");
        if (webViewJsCallback != null) {
            webViewJsCallback.end9Refresh();
        }
    }

    @JavascriptInterface
    public void setInputAdjustNothing() {
		logJavascriptCall("setInputAdjustNothing");
        if (webViewJsCallback != null) {
            webViewJsCallback.setInputAdjustNothing();
        }
    }

    @JavascriptInterface
    public void backLoadUrl(String url) {
		logJavascriptCall("backLoadUrl", "url", url);
        if (webViewJsCallback != null) {
            webViewJsCallback.backLoadUrl(url);
        }

    }

	@JavascriptInterface
	public void setNavTitle(String title){
		logJavascriptCall("setNavTitle", "title", title);
		webViewJsCallback.setNavTitle(title);
	}

	@JavascriptInterface
	public void sendThinkingEvent(String json){
		logJavascriptCall("sendThinkingEvent", "json", json);
		try {
			new JSONObject(json);
		} catch (Exception e) {
		}
	}

	@JavascriptInterface
	public void toLogin() {
		logJavascriptCall("toLogin");
		// Acts only with no current user and an Activity context, calling initPhotoPicker with
		// code 12 on the UI thread.
		if (AppGlobals.currentUser == null) {
			if (mContext instanceof Activity) {
				((Activity) mContext).runOnUiThread(() -> AppUtils.initPhotoPicker((Activity) mContext, 12));
			}
		}
	}

	@JavascriptInterface
	public void openChatWindow(String uid) {
		logJavascriptCall("openChatWindow", "uid", uid);
		// This local info is a ChatInfo and hides the HtmlUserInfo field, which is not read here.
		// It is set to type 1 with uid as its id, and passed with chat type 0 under the keys
		// IntentExtraKeys supplies.
		ChatInfo info = new ChatInfo();
		info.setType(1);
		info.setId(uid);
		Intent intent = new Intent(mContext, ConversationActivity.class);
		IntentExtraKeys keys = IntentExtraKeys.INSTANCE;
		intent.putExtra(keys.getChatInfoKey(), info);
		intent.putExtra(keys.getChatTypeKey(), 0);
		mContext.startActivity(intent);
	}

}
