/*
 * Keeps the app's instant-messaging session on TUIKit and V2TIM in one lazily created object. The
 * object initializes the kit, logs in with at most one automatic retry, and logs the account out
 * through the server. After a successful login it loads friends, push tokens and custom faces,
 * copies the user's avatar and nickname to the IM profile, and registers a single process-wide
 * event listener that sends each new message to handleNewMessage. That method routes messages by
 * sender ID: custom JSON from "100000" is dispatched on its msgType into remind badges, app
 * events, pages, dialogs and notifications; "500000" interaction notices become remind counts and
 * notifications; other senders except "300000" may raise a private-chat popup or a live-start
 * reminder. Shared state is kept in static and instance fields: retry counters, the forced-logout
 * counter, the listener flag and the last live-reminder text.
 */
package app.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.activity.MainPageWebActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.PlaySvgActivity;
import com.ixvavel.sixninexiu.activity.TeenagersListActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AppLoginData;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.HomeHighLightsBean;
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean;
import com.ixvavel.sixninexiu.bean.NoticeInfo;
import com.ixvavel.sixninexiu.bean.PlayAnimBean;
import com.ixvavel.sixninexiu.bean.SuperFlyScreen;
import com.ixvavel.sixninexiu.bean.TouristsData;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.PlaySvgHelper;
import com.ixvavel.sixninexiu.common.TouristsManager;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.WealthLevelManager;
import com.ixvavel.sixninexiu.manager.PlaySuperFlyScreenManager;
import com.ixvavel.sixninexiu.push.tpns.TPNSManager;
import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager;
import com.ixvavel.sixninexiu.view.HomeHighlightsView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.NoticeEvent;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.FriendListHelper;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import kotlin.Unit;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.banner.BroadcastReminderHelper;
import app.event.BaseEvent;
import app.floatwindow.FloatWindowManager;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.util.AppUtils;
import app.util.ForegroundActivityTracker;
import app.util.GsonUtils;
import app.util.LiveRoomData;
import app.util.Logger;
import app.util.ViewUtils2;
import app.util.SessionManager;
import app.util.TeensModeManager;
import app.util.ToastHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import app.live.callback.ServerApi;
import app.event.EventManager;
import app.push.JsonUtils;
import app.push.PushNotificationHelper;
import app.push.ThirdPushTokenManager;
import n.f0.a.im.NewsRemindManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯Im管理类
 */
public class ImManager {
    /**
     * Filled by getInstance on its first call; every later call returns this same object.
     */
    private static ImManager instance;
    private static String TAG = "b";

    /**
     * This is the ID passed to TUIKit.init in initTuiKit. The app ID read from AppPreferences
     * there is only written to the log.
     */
    public static final int SDK_APP_ID = 1400313044;
    public static final int SDK_APP_ID_SECOND = 1400378980;
    public static final int SDK_APP_ID_THIRD = 1400812973;

    /**
     * Counts the initTuiKit calls in a row that found no Application. MAX_INIT_RETRIES caps it,
     * and it returns to 0 once initialization goes ahead.
     */
    private int initRetryCount = 0;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the singleton. Both retry cases read their inputs from fields when the message is
     * handled, not from the message itself.
     */
    public Handler retryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                /* 登录重试 */
                case MSG_RETRY_LOGIN:
                    // Uses loginUserId and loginUserSig as loginInternal stored them before the
                    // failed attempt. login passes shouldTryResync true, so this retry could
                    // schedule another one only if loginRetryCount still allowed it.
                    ImManager.this.login(loginUserId, loginUserSig);
                    break;
                case MSG_INIT_TUIKIT:
                    // Runs initialization again; initTuiKit checks once more whether an
                    // Application can be found.
                    initTuiKit();
                    break;
            }
        }
    };

    /**
     * The "what" codes handled by retryHandler. They only have to differ from each other inside
     * this handler.
     */
    private static final int MSG_RETRY_LOGIN = 6;
    private static final int MSG_INIT_TUIKIT = 7;
    /**
     * With 3 retries 800 ms apart, a missing Application is looked up at most four times, over
     * about 2.4 seconds, before initTuiKit stops trying.
     */
    private static final int MAX_INIT_RETRIES = 3;
    private static final long INIT_RETRY_DELAY_MS = 800L;
    /* 重试次数 */
    public int loginRetryCount = 1;

    /* 重试用的登录参数 */
    private String loginUserId, loginUserSig;

    /**
     * Push payload held for one consumer. takePendingPushData returns it and resets it to the
     * empty string.
     */
    private static String pendingPushData = "";

    /* 收到 UPS out 消息的次数，只处理第一次 */
    public static int forceLogoutCount = 1;

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private ImManager() {

    }

    /**
     * Creates the instance on the first call, with no locking around the null check, and returns
     * the stored one after that.
     */
    public static ImManager getInstance() {
        if (instance == null) {
            instance = new ImManager();
        }
        return instance;
    }

    /**
     * Clears the unread remind of one interaction kind (e.g. "interaction_comment_message") once
     * its page is shown, and has the remind badges refreshed.
     */
    public void resetUnreadCount(String remindCode) {
        NewsRemindManager.getInstance().delete(remindCode);
        // Sends the same refresh action that handleNewMessage sends after saving a remind, so
        // remind views read NewsRemindManager again after the delete.
        EventManager.getInstance().sendActionWithType("action_mine_refersh_remind", 1048581, null);
    }

    /**
     * Read-once accessor. The first call returns whatever is held; a second call returns "" until
     * a new value is stored.
     */
    public static String takePendingPushData() {
        String data = pendingPushData;
        pendingPushData = "";
        return data;
    }

    /**
     * Sets the TUIKit configs and initializes the kit with SDK_APP_ID once an Application object
     * can be found. If none can be found, it posts itself again through retryHandler.
     */
    public void initTuiKit() {
        TUIKitConfigs configs = TUIKit.getConfigs();
        // The face and general configs are set on the shared TUIKitConfigs before init, because
        // TUIKit.init receives that same object.
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());

        // This value is only logged; the init call below uses the SDK_APP_ID constant.
        int imCurrentAppID = AppPreferences.getInstance().getImRemoteAppId();

        Logger.logPrint(TAG, "IM AppId" + imCurrentAppID);

        Logger.logPrint(TAG, "IM AppId2" + SDK_APP_ID);

        Application application = getApplication();
        if (application == null) {
            Logger.logPrint(TAG, "initTuiKit skipped, app context is null");
            // Example: the first miss sets initRetryCount to 1 and posts MSG_INIT_TUIKIT for 800
            // ms later. After the third miss the count is 3, so a fourth miss only logs and
            // returns without posting.
            if (initRetryCount < MAX_INIT_RETRIES) {
                initRetryCount++;
                // Any MSG_INIT_TUIKIT already queued is removed first, so repeated calls leave at
                // most one retry pending.
                retryHandler.removeMessages(MSG_INIT_TUIKIT);
                retryHandler.sendEmptyMessageDelayed(MSG_INIT_TUIKIT, INIT_RETRY_DELAY_MS);
            }
            return;
        }

        // Resetting the count gives a later failure the full retry budget. Removing the queued
        // message stops init from running a second time.
        initRetryCount = 0;
        retryHandler.removeMessages(MSG_INIT_TUIKIT);
        TUIKit.init(application, SDK_APP_ID, configs);
    }

    /**
     * Public login entry point; failures may schedule the single automatic retry.
     */
    public void login(String userId, String userSig) {
        loginInternal(userId, userSig, true);
    }

    /**
     * Logs in to TUIKit and stores the credentials for a retry. With shouldTryResync false, a
     * failure shows a long toast asking the user to log in again and schedules no retry.
     */
    public void loginInternal(final String userId, String userSig, final boolean shouldTryResync) {
        // If a user is signed in and the ID passed in differs from their uid, only the stored
        // retry ID is replaced with that uid. This attempt still logs in with userId.
        if (AppGlobals.currentUser != null && !TextUtils.equals(userId, "" + AppGlobals.currentUser.getUid())) {
            //传入的 uid 与当前用户不一致时，重试使用当前用户的 uid
            loginUserId = "" + AppGlobals.currentUser.getUid();
        } else {
            loginUserId = userId;
        }

        loginUserSig = userSig;
        // The callback runs after the asynchronous login finishes. onError reads loginRetryCount
        // as it stands at that moment, not at call time.
        TUIKit.login(userId, userSig, new IUIKitCallBack() {
            @Override
            public void onError(String module, final int errCode, final String errInfo) {
                Logger.logDebugTagged(TAG, "登录失败," + " errCode = " + errCode + ", errInfo = " + errInfo);
                // Three error codes get their own toasts, which describe each case. All other
                // codes are only logged and reported.
                if (errCode == 70014) {
                    ToastHelper.showToast("IM环境错误，当前为测试环境");
                } else if (errCode == 72000) {
                    ToastHelper.showToast("code = " + errCode +
                            "      ，您当前应用为体验版，日活跃用户数（DAU）超过免费额度  ");
                } else if (errCode == 70398) {
                    ToastHelper.showToast("code = " + errCode +
                            "      ，账户数量超过限制，创建超过100个账户,请升级您的应用程序 ");

                }
                // Every failure is reported to the server with uid, code and description, before
                // any retry decision.
                reportMsgError("uid=" + userId + "    code=" + errCode + "    desc=" + errInfo);
                if (shouldTryResync) {
                    // A retry is scheduled only when both credentials passed to this call were
                    // non-empty.
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userSig)) {
                        // loginRetryCount starts at 1. The first failure sends MSG_RETRY_LOGIN and
                        // raises the count to 2, so a failing retry sees 2 and stops. Nothing in
                        // this code lowers the count again.
                        if (loginRetryCount <= 1) {
                            retryHandler.sendEmptyMessage(MSG_RETRY_LOGIN);
                            loginRetryCount++;
                        }
                    }
                } else {
                    ToastUtils.showLong("IM登录未成功，请重新登录！");
                }
            }

            @Override
            public void onSuccess(final Object data) {
                Logger.logDebugTagged(TAG, ("成功"));
                // First post-login step: loads the friend list for the account that just logged
                // in.
                FriendListHelper.Companion.getINSTANCE().getAppInitFriendList();

                try {
                    // Errors from fetching the push token are swallowed, so the remaining
                    // post-login steps still run.
                    TPNSManager.INSTANCE.getToken(AppGlobals.appContext);
                } catch (Exception e) {

                }


                // Also saves the current uid in shared preferences before fetching and caching the
                // custom face list.
                requestFaceList();

                // Uploads the push token held by ThirdPushTokenManager to the IM service now that
                // a session exists.
                ThirdPushTokenManager.getInstance().uploadPushTokenToTim();

                if (data != null) {
                    Logger.logPrint(TAG, "onSuccess = " + data.toString());
                }

                // Tells listeners of these two actions to reload their game list and conversation
                // list after login.
                EventManager.getInstance().sendActionWithType("action_task_refresh_gamelist",
                        1048581,
                        null);

                EventManager.getInstance().sendActionWithType("action_im_refersh_conversation",
                        1048581, null);

                // Pushes avatar and nickname from AppGlobals.currentUser. Nothing is sent when no
                // user is signed in.
                updateSelfInfoFromUser();

                // The listener is added only after a successful login. The static flag inside
                // stops later logins from adding a second one.
                addImEventListener();

                if (data != null) {
                    Logger.logPrint(TAG, "onSuccess = " + data.toString());
                }

                // Starts syncing pinned conversations for the new session.
                ConversationManagerKit.getInstance().syncPinConversationList();

                // Posts a NoticeEvent with code 100 and no content to EventBus subscribers after
                // the other post-login steps have been started.
                EventBus.getDefault().post(new NoticeEvent(100, null, null, null, 0L, false));
            }
        });
    }

    /**
     * Description text of the last live-start reminder that was processed. A reminder whose text
     * equals it is dropped, so a repeated delivery of the same notice is handled once.
     */
    private String lastLiveRemindContent = "";

    /**
     * Called for each new message the IM listener receives; null is ignored. Senders "100000",
     * "500000" and all others except "300000" each take their own path.
     */
    public void handleNewMessage(V2TIMMessage msg) {
        if (msg == null) {
            return;
        }

        Logger.logDebugTagged(TAG, "TxImUikitWrapper  onNewMessages:  userId = " + msg.getUserID());
        // Messages from "100000" are handled entirely in this block, and the method returns at its
        // end. The action_type update at the bottom therefore runs only for other senders.
        if (TextUtils.equals(msg.getUserID(), "100000")) {
            //如果是系统消息
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem customElem = msg.getCustomElem();
                String customData = customElem.getDescription();
                // Only custom elements whose description contains "msgType" are parsed. For these
                // messages the JSON is in the element's description, not in its data bytes.
                if (!TextUtils.isEmpty(customData) && customData.contains("msgType")) {
                    try {
                        JSONObject customJson = new JSONObject(customData);
                        // getString throws when msgType is missing. The catch at the end swallows
                        // that, so the message is dropped.
                        String msgType = customJson.getString("msgType");
                        String extraData = customJson.optString("extraData");
                        Logger.logDebugTagged(TAG, "TxImUikitWrapper  onNewMessages extraData  = " + extraData + "       msgType  = " + msgType);
                        if (TextUtils.equals(msgType, "HRM")) {
                            //过期提醒
                            JSONObject expireJson = customJson.getJSONObject("extra");
                            // "extra" was read with getJSONObject, which throws when it is
                            // missing, so such a message ends up in the catch and not at this
                            // check.
                            if (expireJson != null) {
                                String expire = expireJson.optString("expire");
                                // Maps the expire value to a remind code; for example, "car" gives
                                // "mine_prop_car". An unknown value leaves the code empty, and
                                // nothing is saved or refreshed.
                                String remindCode = "";
                                if (TextUtils.equals(expire, "guard")) {
                                    remindCode = "mine_guard_overdue";
                                } else if (TextUtils.equals(expire, "car")) {
                                    remindCode = "mine_prop_car";
                                } else if (TextUtils.equals(expire, "giftstock")) {
                                    remindCode = "gift_expired";
                                } else if (TextUtils.equals(expire, "vip")) {
                                    remindCode = "mine_prop_privilege";
                                } else if (TextUtils.equals(expire, "love")) {
                                    remindCode = "mine_anchor";
                                } else if (TextUtils.equals(expire, "accountid")) {
                                    remindCode = "accountid_expired";
                                } else if (TextUtils.equals(expire, "stealthcard")) {
                                    remindCode = "stealthcard_expired";
                                } else if (TextUtils.equals(expire, "show_page")) {
                                    remindCode = "interaction_access_message";
                                }
                                if (!TextUtils.isEmpty(remindCode)) {
                                    // Saves the remind with count 1, then asks the remind views to
                                    // refresh so the badge appears.
                                    NewsRemindManager.getInstance().saveRemind(remindCode, 1, 0, 0);
                                    EventManager.getInstance().sendActionWithType("action_mine_refersh_remind", 1048581, null);
                                }
                            }
                        } else if (TextUtils.equals(msgType, "UPS")) {
                            // For UPS, getString makes "extra" required. Only the value "out" is
                            // acted on; other values are parsed and ignored.
                            String upsExtra = customJson.getString("extra");
                            JSONObject upsData = customJson.optJSONObject("data");
                            if (TextUtils.equals(upsExtra, "out")) {
                                // forceLogoutCount starts at 1 and goes up after every "out"
                                // message. Only the first such message in the process opens the
                                // page and logs out; later ones only raise the count.
                                if (forceLogoutCount == 1) {
                                    String url = "";
                                    if (upsData != null) {
                                        url = upsData.optString("url");
                                        // Adds "type" 1 to the data object before it is passed as
                                        // a string to the web page.
                                        upsData.put("type", 1);
                                    }
                                    // With no app context, nothing is opened or logged out. The
                                    // counter below still goes up, so that first "out" message is
                                    // used up.
                                    if (AppGlobals.appContext != null) {
                                        if (upsData != null && !TextUtils.isEmpty(url)) {
                                            MainPageWebActivity.Companion.openWithBanUniversalData(AppGlobals.appContext, url,
                                                    upsData.toString(), true);
                                        }
                                        // Clears the unread count of the "100000" conversation so
                                        // the "out" message leaves no badge. Both outcomes of the
                                        // call are ignored.
                                        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_100000", 0L, 0L,
                                                new V2TIMCallback() {
                                                    @Override
                                                    public void onError(int i, String s) {

                                                    }

                                                    @Override
                                                    public void onSuccess() {

                                                    }
                                                });
                                        // logout returns at once when no user is signed in.
                                        logout();
                                    }
                                }
                                forceLogoutCount++;
                            }
                        } else if (TextUtils.equals(msgType, "ANIM_JUMP")) {
                            // The whole description JSON, not just extraData, is parsed into
                            // PlayAnimBean.
                            PlayAnimBean playAnimBean = GsonUtils.fromJson(customData, PlayAnimBean.class);
                            if (playAnimBean != null) {
                                PlaySvgHelper playSvgHelper = PlaySvgHelper.INSTANCE;
                                // A play state of 0 starts the animation page at once. Any other
                                // state hands the bean to the helper as its pending bean.
                                if (playSvgHelper.getPlayState() == 0) {
                                    PlaySvgActivity.Companion.start(AppGlobals.appContext, playAnimBean);
                                } else {
                                    playSvgHelper.setPendingPlayBean(playAnimBean);
                                }
                            }
                        } else if (TextUtils.equals(msgType, "JUMP")) {
                            //点击跳转
                            String openUrl = customJson.optString("data");
                            // For JUMP, "data" holds the URL to open; an empty value does nothing.
                            if (!TextUtils.isEmpty(openUrl)) {
                                // openType defaults to 0 when absent.
                                int openType = customJson.optInt("openType", 0);
                                JSONArray jsonArray = customJson.optJSONArray("limitPages");
                                List<String> limitPages = new ArrayList<>();
                                // Builds the list of pages on which the jump must not happen. If
                                // the top activity is one of them, the message is dropped.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        limitPages.add(jsonArray.optString(i));
                                    }
                                }
                                //limitPages：不允许跳转的页面
                                if (ViewUtils2.isTopActivityIn(AppGlobals.appContext, limitPages)) {
                                    return;
                                }
                                // Example: openType 0 or missing sends "action_im_open_web_page"
                                // with the URL for a listener to handle. Only openType 1 starts
                                // MainPageWebActivity directly.
                                if (openType != 1) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("openUrl", openUrl);
                                    EventManager.getInstance().sendActionWithBundle("action_im_open_web_page", bundle);
                                    return;
                                }
                                MainPageWebActivity.Companion.startActivity(AppGlobals.appContext, openUrl, "", true);
                            }
                        } else if (TextUtils.equals(msgType, "GodAncestor")) {
                            // GodAncestor carries no payload that is used; it only makes
                            // WealthLevelManager fetch its initial info again.
                            WealthLevelManager.INSTANCE.fetchInitInfo();
                        } else if (TextUtils.equals(msgType, "TOAST_MSG")) {
                            String msg2 = customJson.optString("msg");
                            // Shows the "msg" field as a custom toast; a missing field gives an
                            // empty string.
                            ToastUtils.showCustomToast(msg2);
                        } else if (TextUtils.equals(msgType, "TYCOON_RECOMMEND")) {
                            // Parses the whole description into the highlights bean, as ANIM_JUMP
                            // does.
                            HomeHighLightsBean bean = GsonUtils.fromJson(customData, HomeHighLightsBean.class);
                            Activity activity = ForegroundActivityTracker.Companion.getInstance().getForegroundActivity();
                            // A foreground activity that is neither finishing nor destroyed is
                            // needed to host the view. Nothing is shown while LiveRoomData's
                            // enabled flag is set.
                            if (bean != null && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                if (!LiveRoomData.INSTANCE.isEnabledFlag()) {
                                    HomeHighlightsView homeHighlightsView = new HomeHighlightsView(activity, bean);
                                    homeHighlightsView.show();
                                    homeHighlightsView.setData(bean);
                                }
                            }
                        } else {
                            // The remaining types read "extra" with optJSONObject, so it can be
                            // null here, and each branch checks it.
                            JSONObject jsonObject = customJson.optJSONObject("extra");
                            if (jsonObject != null)
                                Logger.logDebugTagged(TAG, " onNewMessages:  extra = " + jsonObject.toString());
                            if (TextUtils.equals(msgType, "JUMPNEW")) {
                                // JUMPNEW is handled only when TouristsManager reports its
                                // interval has elapsed. The check time is then updated at the end
                                // of this block, whatever extra_type was.
                                if (jsonObject != null && TouristsManager.INSTANCE.isIntervalElapsed()) {
                                    String extraType = jsonObject.optString("extra_type");
                                    Logger.logPrint(TAG, "TouristsManager JUMPNEW:" + extraType);
                                    if (TextUtils.equals(extraType, "RemoteLogin")) {
                                        String extraExtra = jsonObject.optString("extra_data");
                                        Logger.logPrint(TAG, "TouristsManager RemoteLogin:" + extraExtra);
                                        // Here extra_data is itself a JSON string and is parsed a
                                        // second time into TouristsData.
                                        TouristsData data = JsonUtils.fromJsonString(extraExtra, TouristsData.class);
                                        if (data != null) {
                                            AppLoginData appLoginData = data.getApp_data();
                                            if (appLoginData != null) {
                                                String content = appLoginData.getApp_contents();
                                                UserBase currentUser = AppGlobals.currentUser;
                                                // The dialog is shown only when its content contains
                                                // the current user's nickname. A countdown above 0
                                                // is passed as true, and LoginDataAction wraps
                                                // appLoginData for the dialog's button.
                                                if (currentUser != null && content != null && content.contains(currentUser.getNickname())) {
                                                    TouristsManager.INSTANCE.showNotificationDialog(appLoginData.getApp_title(), content, appLoginData.getCountdown() > 0, new LoginDataAction(appLoginData));
                                                }
                                            }
                                        }
                                    } else if (TextUtils.equals(extraType, "userModelChange")) {
                                        JSONObject extra = jsonObject.optJSONObject("extra_data");
                                        if (extra != null) {
                                            Logger.logPrint(TAG, "TouristsManager extra:" + extra.toString());
                                            int status = extra.optInt("status");
                                            String title = extra.optString("title");
                                            String content = extra.optString("content");
                                            String deviceId = extra.optString("deviceId");
                                            // A change reported with the same deviceId as
                                            // AppGlobals.cachedText is ignored; only the log line
                                            // below runs.
                                            if (!TextUtils.equals(deviceId, AppGlobals.cachedText)) {
                                                if (status == 0) { //关闭
                                                    // Turns teen mode off here: refreshes user info,
                                                    // cancels the timer, clears the flag, broadcasts the
                                                    // state and removes the floating live window. It
                                                    // then restarts MainTabActivity in a fresh task and
                                                    // finishes any TeenagersListActivity before showing
                                                    // the content as a toast.
                                                    ServerApi.getInstance().refreshUserInfo();
                                                    TeensModeManager teensModeManager = TeensModeManager.INSTANCE;
                                                    teensModeManager.cancelTeensTimer(AppGlobals.appContext);
                                                    teensModeManager.setChildrenMode(false);
                                                    EventManager.getInstance().sendAction("action_teenagers_state");
                                                    FloatWindowManager.INSTANCE.releaseView("live_room_flat_tag", true);
                                                    Intent intent = new Intent(AppGlobals.appContext, MainTabActivity.class);
                                                    // NEW_TASK is required because an application
                                                    // context starts the activity. CLEAR_TASK drops the
                                                    // existing back stack, so the tab page is the only
                                                    // one left.
                                                    intent.setFlags(
                                                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    AppGlobals.appContext.startActivity(intent);
                                                    ZalvoTiaApplication.getInstance().finishActivitiesOf(TeenagersListActivity.class);
                                                    ToastHelper.showLongToast(content);
                                                } else { //开启弹窗
                                                    // Any non-zero status only shows the teen-mode
                                                    // dialog.
                                                    TouristsManager.INSTANCE.showTeenModeDialog();
                                                }
                                            }
                                            Logger.logPrint(TAG, "TouristsManager userModelChange  status = " + status + "   IMEIcode = " + AppGlobals.cachedText + "   deviceId = " + deviceId);
                                        }
                                    }
                                    TouristsManager.INSTANCE.setLastCheckTime(System.currentTimeMillis());
                                }
                            } else if (TextUtils.equals(msgType, "PushFile")) {   //如果是系统消息，且type是某些项，弹出提醒
                                if (jsonObject != null) {
                                    // pushType is 0 when missing, which falls to the default case
                                    // and stops handling.
                                    int pushType = jsonObject.optInt("pushType");
                                    Logger.logDebugTagged(TAG, "IM_push_type pushType : " + pushType);
                                    switch (pushType) {
                                        case 1: {
                                            Logger.logPrint(TAG, "个数++++" + jsonObject.optInt("pushCount") + "--------------" + msg.getMsgID());
                                            // For pushType 1, pushCount is a number and is stored
                                            // as the new stock count before the gift remind is
                                            // set.
                                            AppPreferences.getInstance().setStockNewCount(jsonObject.optInt("pushCount"));
                                            NewsRemindManager.getInstance().saveRemind("mine_prop_gift", 1, 0, 0);
                                            EventBus.getDefault().post(new BaseEvent<>("event_get_new_item", ""));
                                            EventManager.getInstance().sendActionWithType("ACTION_REFRESH_NEW_GIFT_COUNT", 1048581, null);
                                            break;
                                        }
                                        case 8: {
                                            // For pushType 8, pushCount carries a tab index as a
                                            // string. The null default makes a missing value fail
                                            // the isEmpty check.
                                            String refershGiftMianTabIndex = jsonObject.optString("pushCount", null);
                                            if (!TextUtils.isEmpty(refershGiftMianTabIndex)) {
                                                Logger.logDebugTagged(TAG, "礼物面板更新 >> " + refershGiftMianTabIndex);
                                                Bundle value = new Bundle();
                                                value.putString("giftUpdateTabIndex", refershGiftMianTabIndex);
                                                EventManager.getInstance().sendActionWithType("action_im_gift_tab_update", 1048581, value);
                                            }
                                            break;
                                        }
                                        case 9:
                                            EventManager.getInstance().sendAction("action_im_gift_tab_bag_update");
                                            break;
                                        // Copies common_chat_status from extraData into TUIKit's
                                        // static field. There is no break, so the case-12 handling
                                        // below runs as well.
                                        case 10: {
                                            JSONObject extraData2 = jsonObject.optJSONObject("extraData");
                                            if (extraData2 != null) {
                                                TUIKit.common_chat_status = extraData2.optInt("common_chat_status");
                                            }
                                            // 继续执行装扮上新的处理
                                        }
                                        case 12: {
                                            // pushCount holds a Chinese dress-up category name;
                                            // for example, "座驾" gives "car_dress_up_new". Both the
                                            // general "personality_dress_up_new" remind and the
                                            // category remind are saved.
                                            String remindTypeName = jsonObject.optString("pushCount", null);
                                            if (!TextUtils.isEmpty(remindTypeName)) {
                                                Logger.logDebugTagged(TAG, "个性装扮上新 >> " + remindTypeName);

                                                String remindCode = "personality_dress_up_new";
                                                String remindTypeCode = "";
                                                if (TextUtils.equals(remindTypeName, "头像框")) {
                                                    remindTypeCode = "head_frame_dress_up_new";
                                                } else if (TextUtils.equals(remindTypeName, "座驾")) {
                                                    remindTypeCode = "car_dress_up_new";
                                                } else if (TextUtils.equals(remindTypeName, "徽章")) {
                                                    remindTypeCode = "badge_dress_up_new";
                                                } else if (TextUtils.equals(remindTypeName, "发言气泡")) {
                                                    remindTypeCode = "speech_bubble_dress_up_new";
                                                } else if (TextUtils.equals(remindTypeName, "资料卡")) {
                                                    remindTypeCode = "data_card_dress_up_new";
                                                } else if (TextUtils.equals(remindTypeName, "进房特效")) {
                                                    remindTypeCode = "special_effects_dress_up_new";
                                                } else if (TextUtils.equals(remindTypeName, "麦位光圈")) {
                                                    remindTypeCode = "aperture_dress_up_new";
                                                }
                                                NewsRemindManager.getInstance().saveRemind(remindCode, 1, 0, 0);
                                                NewsRemindManager.getInstance().saveRemind(remindTypeCode, 1, 0, 0);

                                                // The event carries the category name so subscribers
                                                // can tell which category is new.
                                                EventBus.getDefault().post(new BaseEvent<>("event_personality_dress_up_new", remindTypeName));
                                            }
                                            break;
                                        }
                                        case 13:
                                            // Sets the new-item remind and posts the same event
                                            // that pushType 1 posts.
                                            NewsRemindManager.getInstance().saveRemind("mine_get_new_item", 1, 0, 0);
                                            EventBus.getDefault().post(new BaseEvent<>("event_get_new_item", ""));
                                            break;
                                        case 14: {
                                            // type_id comes from extraData and is 0 when extraData
                                            // is missing.
                                            int type = jsonObject.optInt("pushCount");
                                            JSONObject extraData_ = jsonObject.optJSONObject("extraData");
                                            int type_id = extraData_ != null ? extraData_.optInt("type_id") : 0;
                                            String remindCode_ = "";
                                            // Example: type_id 3 gives "mine_badge_dress_up_new".
                                            // Values outside 1 to 8 keep the code empty.
                                            if (type_id > 0) {
                                                if (type_id == 1) {
                                                    remindCode_ = "mine_head_frame_dress_up_new";
                                                } else if (type_id == 2) {
                                                    remindCode_ = "mine_car_dress_up_new";
                                                } else if (type_id == 3) {
                                                    remindCode_ = "mine_badge_dress_up_new";
                                                } else if (type_id == 4) {
                                                    remindCode_ = "mine_speech_bubble_dress_up_new";
                                                } else if (type_id == 5) {
                                                    remindCode_ = "mine_nameplate_dress_up_new";
                                                } else if (type_id == 6) {
                                                    remindCode_ = "mine_aperture_dress_up_new";
                                                } else if (type_id == 7) {
                                                    remindCode_ = "mine_special_effects_dress_up_new";
                                                } else if (type_id == 8) {
                                                    remindCode_ = "mine_enter_field_dress_up_new";
                                                }
                                            }
                                            // Saves the general dress-up remind and the specific
                                            // one, then posts type_id in the event.
                                            NewsRemindManager.getInstance().saveRemind("mine_dressup", 1, 0, 0);
                                            NewsRemindManager.getInstance().saveRemind(remindCode_, 1, 0, 0);
                                            EventBus.getDefault().post(new BaseEvent<>("event_mine_dress", type_id));
                                            break;
                                        }
                                        case 15: {
                                            String payExtraData = jsonObject.optString("extraData");
                                            Logger.logDebugTagged(TAG, "TxImMessage : extraData : " + payExtraData);
                                            // Returning here instead of breaking makes no
                                            // difference, because the "100000" block ends the
                                            // method anyway.
                                            if (TextUtils.isEmpty(payExtraData)) return;
                                            // Parses extraData into NewUserPaySuccessBean and
                                            // sends it as a Serializable extra; a parse result of
                                            // null sends nothing.
                                            NewUserPaySuccessBean resultData = GsonUtils.fromJson(payExtraData, NewUserPaySuccessBean.class);

                                            if (resultData != null) {
                                                Logger.logDebugTagged(TAG, "TxImMessage : parseSuccess : success");
                                                Bundle data = new Bundle();
                                                data.putSerializable("new_user_pay_result_data", resultData);
                                                EventManager.getInstance().sendActionWithType("action_new_user_pay_success_event",
                                                        1048581, data);
                                            }
                                            break;
                                        }
                                        case 18: {
                                            // The raw extraData string is forwarded without
                                            // parsing, for the say-hi listener to decode.
                                            Bundle sayHiBundle = new Bundle();
                                            sayHiBundle.putString("sayHiJson", jsonObject.optString("extraData"));
                                            EventManager.getInstance().sendActionWithBundle("action_be_say_hi", sayHiBundle);
                                            break;
                                        }
                                        case 19: {
                                            String medalExtraData = jsonObject.optString("extraData");
                                            if (!TextUtils.isEmpty(medalExtraData)) {
                                                // Medal data is parsed into the same bean type that
                                                // pushType 15 uses.
                                                NewUserPaySuccessBean medalBean = GsonUtils.fromJson(medalExtraData, NewUserPaySuccessBean.class);
                                                if (medalBean != null) {
                                                    // Medals wait in an app-wide map of lists keyed by
                                                    // the uid string. The new bean goes to the tail, and
                                                    // the put stores a newly created list. A null
                                                    // currentUser throws, which ends in the outer catch,
                                                    // and the medal is dropped.
                                                    LinkedList<NewUserPaySuccessBean> medalList = (LinkedList) ZalvoTiaApplication.getNewUserPaySuccessMap()
                                                            .get(String.valueOf(AppGlobals.currentUser.getUid()));
                                                    if (medalList == null) {
                                                        medalList = new LinkedList<>();
                                                    }
                                                    medalList.addLast(medalBean);
                                                    ZalvoTiaApplication.getNewUserPaySuccessMap()
                                                            .put(String.valueOf(AppGlobals.currentUser.getUid()), medalList);
                                                    // The upgrade action is sent only while no medal
                                                    // upgrade is showing. Otherwise the bean is only
                                                    // added to the list.
                                                    if (!ZalvoTiaApplication.isMedalUpgradeShowing) {
                                                        EventManager.getInstance().sendActionWithType("action_user_medal_upgrade", 1048581, null);
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                        case 20: {
                                            String screenExtraData = jsonObject.optString("extraData");
                                            if (!TextUtils.isEmpty(screenExtraData)) {
                                                SuperFlyScreen screen = GsonUtils.fromJson(screenExtraData, SuperFlyScreen.class);
                                                if (screen != null) {
                                                    // Parses extraData as a SuperFlyScreen and passes it
                                                    // to the manager to show, with null as the second
                                                    // argument.
                                                    PlaySuperFlyScreenManager.Companion.getINSTANCE().show(screen, null);
                                                }
                                            }
                                            break;
                                        }
                                        default:
                                            // Unknown pushType values end handling here.
                                            return;
                                    }
                                }
                            } else if (TextUtils.equals(msgType, "ASM")) {
                                // Picks a random notification ID from 0 to 999 before showing. Two
                                // messages can still get the same ID.
                                PushNotificationHelper.NOTIFY_ID_MESSAGE = new Random().nextInt(1000);
                                UnreadMsgCountManager.Companion.getInstance().fetchLastSystemPushMessage();
                                // The raw description JSON is the notification payload here; the
                                // other arguments are null, zero or false.
                                PushNotificationHelper.getInstance().showNotification(AppGlobals.appContext, customData, null, null, 0, null, null, false, false, null);
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or field error for a "100000" message is only printed, and the
                        // message is dropped.
                        e.printStackTrace();
                    }
                }
            }
            return;
        }

        // Sender "500000": the conversation is fetched asynchronously. The callback handles IRM
        // notices and then posts a NoticeEvent built from the conversation's last message.
        if (TextUtils.equals(msg.getUserID(), "500000")) {


            Logger.logDebugTagged(TAG, "收到的 500000 ========================================================== ");
            V2TIMManager.getConversationManager().getConversation("c2c_" + msg.getUserID(), new V2TIMValueCallback<V2TIMConversation>() {
                @Override
                public void onSuccess(V2TIMConversation v2TIMConversation) {
                    // A conversation that cannot be converted ends the callback without doing
                    // anything.
                    ConversationInfo info = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(v2TIMConversation);

                    if (info == null) {
                        return;
                    }

                    if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        V2TIMCustomElem customElem = msg.getCustomElem();
                        String customData = customElem.getDescription();
                        if (!TextUtils.isEmpty(customData) && customData.contains("msgType")) {
                            try {
                                JSONObject customJson = new JSONObject(customData);
                                String msgType = customJson.getString("msgType");
                                if (TextUtils.equals(msgType, "IRM")) {
                                    //互动通知
                                    JSONObject extra = customJson.getJSONObject("extra");
                                    // Maps action_type: 1 and 4 give comment, 2 gives like, 6
                                    // gives access, and 3 keeps the attention default. Any other
                                    // value also keeps attention and sets the "mine_fans" remind.
                                    // Example: 5 adds 1 to attention and sets mine_fans.
                                    int action_type = extra.optInt("action_type");
                                    String code = "interaction_attention_message";
                                    switch (action_type) {
                                        case 1:
                                        case 4:
                                            code = "interaction_comment_message";
                                            break;
                                        case 2:
                                            code = "interaction_like_message";
                                            break;
                                        case 3:
                                            break;
                                        case 6:
                                            code = "interaction_access_message";
                                            break;
                                        default:
                                            NewsRemindManager.getInstance().saveRemind("mine_fans", 1, 0, 0);
                                            break;
                                    }
                                    // increaseRemind adds 1 to the stored count, where the
                                    // "100000" path uses saveRemind.
                                    NewsRemindManager.getInstance().increaseRemind(code, 1, 0, 0);

                                    EventManager.getInstance().sendActionWithType("action_mine_refersh_remind", 1048581, null);
                                    // type defaults to -1 when absent, which shows no
                                    // notification. Only 0, 1, 4, 5 and 10 set entryLive.
                                    int privateType = extra.optInt("type", -1);
                                    boolean entryLive = false;
                                    if (privateType == 4) {
                                        entryLive = true;
                                    } else if (privateType == 10 || privateType == 5) {
                                        entryLive = true;
                                    } else if (privateType == 1 || privateType == 0) {
                                        entryLive = true;
                                    }

                                    if (entryLive) {
                                        //发送通知
                                        String message = info.getLastMessage().getExtra().toString();
                                        String userID = info.getId();
                                        String fromName = extra.optString("fromname");
                                        String imageUrl = info.getLastMessage().getImageUrl();

                                        Logger.logDebugTagged(TAG, "pushTest >>  发送 push ....");

                                        // The result of checkFriendAnchor is passed as the
                                        // notification flag for this conversation.
                                        PushNotificationHelper.getInstance().showNotification(AppGlobals.appContext, null, userID, null, 0, fromName, message, checkFriendAnchor(info), false, imageUrl);
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Posted for every conversation fetched with last-message text, IRM or not.
                    // msgTime is in seconds, so it is multiplied by 1000 for Date; for example, 60
                    // becomes 60000 ms.
                    if (info.getLastMessage() != null && info.getLastMessage().getExtra() != null) {
                        EventBus.getDefault().post(new NoticeEvent(5, info.getTitle(), info.getLastMessage().getExtra().toString(), DateTimeUtil.getTimeFormatText(new Date(info.getLastMessage().getMsgTime() * 1000L)), info.getLastMessage().getMsgTime(), false));
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });

            // Issued straight after the fetch request, without waiting for its callback. The null
            // callback means the result is ignored.
            V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_500000", 0, 0, null);

        } else if (!TextUtils.equals(msg.getUserID(), "300000")) {
            // Any other sender except "300000": the conversation is fetched. The callback may set
            // the new-friend remind, process a live-start reminder and raise the private-chat
            // popup.
            V2TIMManager.getConversationManager().getConversation("c2c_" + msg.getUserID(), new V2TIMValueCallback<V2TIMConversation>() {
                @Override
                public void onSuccess(V2TIMConversation v2TIMConversation) {
                    ConversationInfo info = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(v2TIMConversation);

                    if (info == null) {
                        return;
                    }

                    Logger.logDebugTagged(TAG, "onNewMessages: conversationInfo = " + info);
                    String conversationId = info.getId();
                    info.getTitle();
                    List<Object> iconUrlList = info.getIconUrlList();
                    // The "200000" remind is set before the last-message checks, so it happens
                    // even when the conversation has no last message.
                    if (TextUtils.equals(conversationId, "200000")) {
                        NewsRemindManager.getInstance().saveRemind("new_friend_message", 1, 0, 0);
                        EventManager.getInstance().sendActionWithType("action_mine_refersh_remind", 1048581, null);
                    }
                    // Without a last message that has text, nothing below runs.
                    if (v2TIMConversation == null || info.getLastMessage() == null
                            || info.getLastMessage().getExtra() == null) {
                        return;
                    }
                    int lastMsgType = info.getLastMessage().getMsgType();
                    String messageText = info.getLastMessage().getExtra().toString();
                    String imageUrl = info.getLastMessage().getImageUrl();
                    Logger.logDebugTagged(TAG, "onNewMessages: message = " + messageText);
                    MessageInfo lastMessage = info.getLastMessage();
                    if (lastMessage == null || lastMessage.getTimMessage() == null) {
                        return;
                    }
                    String fromUser = lastMessage.getFromUser();
                    V2TIMElem lastElem = MessageInfoUtil.getElemLastMessage(lastMessage.getTimMessage());
                    if (lastElem == null) {
                        return;
                    }
                    // A last message sent by this user reads "nickName", and a received one reads
                    // "selfNickName" (see getNickNameFromElem). Both give null when the data lacks
                    // "isAnchor".
                    String nickName = info.getLastMessage().isSelf()
                            ? getNickNameFromElem(lastElem, "isAnchor")
                            : getNickNameFromElem(lastElem, "isSelfAnchor");
                    // conversationId cannot be both "200000" and "400000", so this branch runs
                    // only for "400000" with an empty nickname and a custom last message.
                    if ((TextUtils.isEmpty(nickName) || TextUtils.equals(conversationId, "200000"))
                            && TextUtils.equals(conversationId, "400000")
                            && info.getLastMessage().getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        V2TIMCustomElem remindElem = info.getLastMessage().getTimMessage().getCustomElem();
                        if (remindElem != null) {
                            String remindContent = remindElem.getDescription();
                            Logger.logPrint(TAG, "收到开播提醒了111111");
                            // A description equal to the last one processed returns at once, which
                            // also skips the chat popup below.
                            if (TextUtils.equals(lastLiveRemindContent, remindContent)) {
                                return;
                            }
                            // The text is stored before parsing, so even a reminder that fails to
                            // parse blocks its identical repeats.
                            lastLiveRemindContent = remindContent;
                            try {
                                JSONObject remindJson = new JSONObject(remindContent);
                                remindJson.optString("title");
                                remindJson.optString("content");
                                remindJson.optString("msgType");
                                // optJSONObject can return null. The exception that follows is
                                // caught below, after lastLiveRemindContent has already been
                                // updated.
                                JSONObject remindExtra = remindJson.optJSONObject("extra");
                                remindExtra.optString("rid");
                                String anchorUid = remindExtra.optString("uid");
                                remindExtra.optString("headimage");
                                remindExtra.optLong("time");
                                remindExtra.optInt("room_type");
                                // The anchor uid from extra gets read status 0 in
                                // BroadcastReminderHelper, and listeners are told to reload
                                // reminders.
                                BroadcastReminderHelper.INSTANCE.updateReadStatus(anchorUid, 0);
                                EventManager.getInstance().sendAction("action_broadcast_reminder");
                                // The stat, stat_id and msgtype fields of extra go to
                                // PushNotificationHelper.setStatInfo.
                                PushNotificationHelper.getInstance().setStatInfo(remindExtra.optString("stat"),
                                        remindExtra.optInt("stat_id"), remindExtra.optInt("msgtype"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (msg != null && msg.getElemType() > 0) {
                        V2TIMMessage timMessage = info.getLastMessage().getTimMessage();
                        if (timMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                                && timMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE
                                && timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                            V2TIMCustomElem lastCustomElem = timMessage.getCustomElem();
                            String lastCustomData = new String(lastCustomElem.getData());
                            if (!TextUtils.isEmpty(lastCustomData) && lastCustomData.contains("msgType")
                                    && !lastCustomData.contains("jximCustomTopic") && !lastCustomData.contains("jximCustomFace")
                                    && !lastCustomData.contains("shortVideoShare")) {
                                lastCustomData.contains("livingRoomShare");
                            }
                        }
                    }
                    UserBase currentUser = AppGlobals.currentUser;
                    // The popup needs all of these: a signed-in user, a last message from someone
                    // else, a current user whose is_anchor is not 1, a conversation other than
                    // "200000", and a last-message type of 0.
                    if (currentUser != null && !TextUtils.equals(fromUser, String.valueOf(currentUser.getUid()))
                            && AppGlobals.currentUser.getIs_anchor() != 1 && !TextUtils.equals(conversationId, "200000")
                            && lastMsgType == 0) {
                        //私聊弹窗
                        if (TextUtils.isEmpty(imageUrl) && iconUrlList.size() > 0) {
                            Object firstIcon = iconUrlList.get(0);
                            if (firstIcon instanceof String) {
                                imageUrl = (String) firstIcon;
                            }
                        }
                        // Falls back to the conversation's show name when the custom data gave no
                        // nickname.
                        String showName = TextUtils.isEmpty(nickName) ? v2TIMConversation.getShowName() : nickName;
                        Bundle popBundle = new Bundle();
                        // Example: text "[语言]" gives type "1"; any other text gives "2". The ID is
                        // this message's sender.
                        NoticeInfo noticeInfo = new NoticeInfo(msg.getUserID(), imageUrl, showName, messageText, 0,
                                TextUtils.equals(messageText, "[语言]") ? "1" : "2", 0);
                        popBundle.putSerializable("CHAT_POP_INFO", noticeInfo);
                        // Sends the NoticeInfo to listeners, which display the private-chat popup.
                        EventManager.getInstance().sendActionWithBundle("action_show_private_chat_pop", popBundle);
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }

        // Runs for every sender other than "100000", "300000" included, and copies
        // extra.action_type into the PushContants field. Missing JSON, a missing description or a
        // missing extra throws and is swallowed, and the old value stays.
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            try {
                String customData400000 = msg.getCustomElem().getDescription();
                JSONObject customJson400000 = new JSONObject(customData400000);
                JSONObject extra400000 = customJson400000.optJSONObject("extra");
                PushContants.INTERACTIVE_ACTION_TYPE = extra400000.optInt("action_type");
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns true only when the last element is custom, its data contains "isAnchor", and
     * "isFriend" is "1" or "2". All other cases return false, JSON errors included.
     */
    private boolean checkFriendAnchor(ConversationInfo info) {
        if (info.getLastMessage() == null) return false;
        V2TIMMessage msg = info.getLastMessage().getTimMessage();
        if (msg == null) {
            return false;
        }
        V2TIMElem data = MessageInfoUtil.getElemLastMessage(msg);
        if (data != null && data instanceof V2TIMCustomElem) {
            V2TIMCustomElem message = (V2TIMCustomElem) data;
            // The data bytes are decoded with the platform default charset before the text check.
            String customJsonStr = new String(message.getData());
            if (customJsonStr.contains("isAnchor")) {
                try {
                    JSONObject customJson = new JSONObject(customJsonStr);
                    return TextUtils.equals(customJson.optString("isFriend"), "2") || TextUtils.equals(customJson.optString("isFriend"), "1");
                } catch (JSONException e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Posts the combined string as "msgError". Both outcomes are ignored, so a failed report goes
     * unnoticed.
     */
    public void reportMsgError(String combineStr) {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("msgError", combineStr);
        httpClient.postParams("https://api.live.example/tcmsg/tim/takeMsgError", params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int statusCode, String responseString) {

            }

            @Override
            public void onSuccess(int statusCode, String rawJsonData, String rawJsonArrayData, BaseResultInfo baseResultInfo) {

            }
        });
    }

    private void requestFaceList() {
        if (AppGlobals.currentUser != null) {
            // The uid is written before the request and does not depend on its result.
            SharedPreferenceUtils.putStringData("sp_user_id", "" + AppGlobals.currentUser.getUid());
        }
        HttpClient.getInstance().get("https://api.live.example/tcmsg/imFace/getUserFaceInfo", null, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int statusCode, String responseString) {
                Logger.logPrint(TAG, "getFaceListData    onFailure");
            }

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String message, BaseResultInfo response) {
                Logger.logPrint(TAG, "getFaceListData   onSuccess");
                // The body is cached only when the code is 200 and the raw JSON is non-empty. A
                // failure keeps any earlier cached list.
                if (response != null && response.getCode() == 200 && !TextUtils.isEmpty(rawJsonResponse)) {
                    Logger.logPrint(TAG, "getFaceListData   rawJsonResponse = " + rawJsonResponse);
                    SharedPreferenceUtils.putStringData("sp_collection_face_list", rawJsonResponse);
                }
            }
        });
    }

    /**
     * Process-wide flag, set once the listener is registered. The shown code does not reset it, so
     * later logins reuse the first listener.
     */
    public static boolean isListenerAdded = false;

    /**
     * Adds the IM listener at most once per process and returns at once when the flag is already
     * set.
     */
    private void addImEventListener() {
        Logger.logPrint(TAG, "TouristsManager  isAddCallBack:" + isListenerAdded);
        if (isListenerAdded) {
            return;
        }
        isListenerAdded = true;
        TUIKit.addIMEventListener(new IMEventListener() {
            @Override
            public void onForceOffline() {
                Logger.logPrint(TAG, "TouristsManager onForceOffline");
                // A forced-offline signal shows a toast that the account logged in on another
                // device, then runs the server logout.
                ToastUtil.toastLongMessage("您的账号已在其它设备登录");
                logout();
            }

            @Override
            public void onDisconnected(int code, String desc) {

            }

            @Override
            public void onNewMessage(V2TIMMessage msg) {
                super.onNewMessage(msg);
                // Every new message goes through handleNewMessage after the base class handling.
                handleNewMessage(msg);
            }

            @Override
            public void onRefreshConversation(List<V2TIMConversation> conversations) {

            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                // An expired signature starts a new IM login through SessionManager with the
                // current uid. Nothing happens when no user is signed in.
                if (AppGlobals.currentUser != null) {
                    SessionManager.loginIm(AppGlobals.appContext, String.valueOf(AppGlobals.currentUser.getUid()));
                }
            }
        });
        Logger.logDebugTagged(TAG, "  addMessageListener ");
    }

    /**
     * Reads a nickname from a custom element's data JSON. The argument "isAnchor" reads
     * "nickName", and any other argument reads "selfNickName". Returns null for non-custom
     * elements, data without "isAnchor", an empty field, or invalid JSON.
     */
    private String getNickNameFromElem(V2TIMElem data, String isAnchor) {
        if (data != null && data instanceof V2TIMCustomElem) {
            V2TIMCustomElem message = (V2TIMCustomElem) data;
            String customJsonStr = new String(message.getData());
            // A plain substring check on the raw text decides whether the JSON is parsed at all.
            if (customJsonStr.contains("isAnchor")) {
                try {
                    JSONObject customJson = new JSONObject(customJsonStr);
                    if (TextUtils.equals("isAnchor", isAnchor)) {
                        String nickName = customJson.optString("nickName");
                        if (!TextUtils.isEmpty(nickName)) {
                            return nickName;
                        }
                    } else {
                        String nickName = customJson.optString("selfNickName");
                        if (!TextUtils.isEmpty(nickName)) {
                            return nickName;
                        }
                    }
                } catch (JSONException e) {

                }
            }
        }
        return null;
    }

    /**
     * Copies the signed-in user's 120 px avatar URL and nickname to the IM profile. With no user
     * signed in, nothing is sent.
     */
    public static void updateSelfInfoFromUser() {
        UserBase currentUser = AppGlobals.currentUser;
        if (currentUser != null) {
            setSelfInfo(currentUser.getAvatarUrl120(),
                    AppGlobals.currentUser.getNickname());
        }
    }

    /**
     * Builds a profile update and sends it to V2TIM. The result is only logged.
     */
    public static void setSelfInfo(String iconUrl, String nickName) {
        V2TIMUserFullInfo userInfo = new V2TIMUserFullInfo();
        //设置自己的头像地址
        if (!TextUtils.isEmpty(iconUrl)) {
            userInfo.setFaceUrl(iconUrl);
        }

        //设置自己的昵称
        userInfo.setNickname(nickName);

        //设置自己是否允许被添加好友
        userInfo.setAllowType(0);

        //修改自己的资料
        V2TIMManager.getInstance().setSelfInfo(userInfo, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Logger.logPrint(TAG, "SDKLOGINFAILED   Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Logger.logPrint(TAG, "SDKLOGINFAILED   成功");
            }
        });
    }

    /**
     * Handles the login-data button. app_button 1 logs out and, when teen mode is on, turns it off
     * with the same steps as the userModelChange status-0 path; other values do nothing.
     */
    public static Unit handleAppLoginData(AppLoginData appData) {
        if (appData.getApp_button() == 1) {
            // logout returns early when no user is signed in, but the teen-mode reset below still
            // runs.
            ImManager.logout();
            TeensModeManager teensModeManager = TeensModeManager.INSTANCE;
            if (teensModeManager.isTeensModeEnabled()) {
                teensModeManager.cancelTeensTimer(AppGlobals.appContext);
                teensModeManager.setChildrenMode(false);
                EventManager.getInstance().sendAction("action_teenagers_state");
                FloatWindowManager.INSTANCE.releaseView("live_room_flat_tag", true);
                Intent intent = new Intent(AppGlobals.appContext, MainTabActivity.class);
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                AppGlobals.appContext.startActivity(intent);
                ZalvoTiaApplication.getInstance().finishActivitiesOf(TeenagersListActivity.class);
            }
        }
        return null;
    }

    /**
     * Logs the account out on the server. It does nothing when no user is signed in.
     */
    public static void logout() {
        if (AppGlobals.currentUser == null) {
            return;
        }
        // Outside teen mode, every activity except MainTabActivity is finished before the request,
        // so this happens whatever the server answers.
        if (!TeensModeManager.INSTANCE.isTeensModeEnabled()) {
            ZalvoTiaApplication.getInstance().finishActivitiesExcept(MainTabActivity.class);
        }
        NSRequestParams rp = new NSRequestParams();
        HttpClient.getInstance().get("https://api.live.example/auth/loginout", rp, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int statusCode, String responseString) {

            }

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, String rawJsonArrayResponse, BaseResultInfo response) {
                // A null body, like onFailure, does nothing, and the user stays on the remaining
                // screen.
                if (rawJsonResponse != null) {
                    try {
                        JSONObject jobj = new JSONObject(rawJsonResponse);
                        // optString gives "" for a missing code, so equals cannot throw. Codes 200
                        // and 5201 go to the login page; any other code shows the server's
                        // message.
                        String code = jobj.optString("code");
                        if (code.equals("200")) {
                            AppUtils.navigateToLogin();
                        } else if (code.equals("5201")) {
                            AppUtils.navigateToLogin();
                        } else {
                            String msg = jobj.optString("message");
                            AppUtils.showToast(msg);
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON shows the "注销失败" toast.
                        e.printStackTrace();
                        AppUtils.showToast("注销失败");
                    }
                }
            }
        });
    }

    /**
     * Looks for the Application in order: AppGlobals.application, then AppGlobals.appContext if it
     * is an Application, then TUIKit's app context. A null result makes initTuiKit schedule a
     * retry.
     */
    private Application getApplication() {
        Application application = AppGlobals.application;
        if (application != null) {
            return application;
        }

        Context appContext = AppGlobals.appContext;
        if (appContext instanceof Application) {
            return (Application) appContext;
        }

        Context context = TUIKit.getAppContext();
        if (context instanceof Application) {
            return (Application) context;
        }

        return null;
    }
}
