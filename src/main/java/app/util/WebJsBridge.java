/*
 * Base class for the bridge between web pages and the app. Most public methods are empty hooks or
 * return fixed defaults, meant for subclasses to override. The concrete ones act on the Activity
 * passed in: they open rooms, payment, the market, calendar events and dialogs. openPage routes a
 * page request by its type string. For ROOM, an asynchronous getRoomInfo call feeds
 * dealWithRoomInfo, which opens the room and, depending on the tag given at construction, finishes
 * the current Activity. UI work reached from other threads is posted to the main thread with
 * runOnUiThread or SvgSafeExecutor.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.RainGoMainBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.RoomLastInfo;
import com.ixvavel.sixninexiu.common.WeekCardManager;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.input.CommonJsInputDialog;

import java.util.ArrayList;

import app.core.AppGlobals;
import app.config.LabelConstants;
import app.data.Analytics;
import app.banner.CalendarUtils;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebJsBridge {

    /**
     * PAGE, ROOM, LOGIN, GRAIN_RAIN and PAY are the type strings openPage compares against; any
     * other type does nothing there.
     */
    public static final String PAGE = "page";

    public static final String ROOM = "room";

    public static final String LOGIN = "login";
    public static final String GRAIN_RAIN = "guyu";//天降大雨

    public static final String PAY = "pay";

    public static final int REQUEST_CODE = 30;

    /**
     * Request code used when openPage starts LoginActivity for result from the PAY branch.
     */
    public static final int ZHIFU_REQUEST_CODE = 31;
    private Activity mContext;
    private int tag;

    /**
     * Tag values decide whether dealWithRoomInfo finishes the Activity. ZWW_PAGE and ACTIVITY_PAGE
     * share the value 4, so a bridge built with either one follows the ACTIVITY_PAGE rule.
     */
    public static final int AD_PAGE = 1;
    public static final int LR_PAGE = 2;
    public static final int GM_PAGE = 3;
    public static final int ZWW_PAGE = 4;
    public static final int ACTIVITY_PAGE = 4;


    /**
     * The Activity is kept for the bridge's lifetime, and most actions return early when it is
     * null. call_back is stored as roomId.
     */
    public WebJsBridge(final Activity context, final String call_back, final int tag) {
        mContext = context;
        this.roomId = call_back;
        this.tag = tag;
    }

    public void getUrl(String info) {
    }

    public void getShareParams(final String url) {
    }

    public void getAdVideo() {
    }

    public void setLiveAssemblyViewState(final String object) {
    }


    public void jump2Main() {
    }

    public void jump2Video() {
    }


    /**
     * 设置回退root pages
     */
    public void setBackRootPage() {
    }

    public void setReturnKeyImage(final String url) {
    }

    public void setNavTitle(final String title) {
    }

    public void setNavRightButtonItem(final String title) {
    }

    public void doShareavascript(String content) {
    }

    public void backLoadUrl(String content) {
    }

    public void setDialogCanClickBackClose(String content) {
    }

    public void setDialogShowClose(String content) {
    }

    public void refreshAttentionStatus() {
    }

    public void openLiveSpeak() {
    }

    public void getIsIntercept(int mIsIntercept) {
    }

    public void setHeightRatio(String mRatio) {
    }

    public void getRefershHeight(String json) {
    }

    public void s13WebViewBackground(String colorx) {
    }

    public void resetWebViewBackground() {
    }

    public void openTheSurpriseGiftBag() {//打开神秘礼物弹窗
    }

    public void forceClosePage() {//强制关闭web页面
    }

    public void showAnimationBg(String url) {
    }

    public void closeAnimationBg() {
    }

    public void addedTotheInputBox(String num) {
    }

    public void shareMessage(String json) {
    }


    /**
     * //获取礼物的数量
     */
    public void getGiftNum(int num) {
    }

    /**
     * //添加日程事件
     */
    public Long addTheSchedule(String title, long startDate, int id) {//*title*startDate*id
        // Returns -1L without touching the calendar when the Activity is not a FragmentActivity;
        // otherwise it returns whatever LiveNavKt produces.
        if (mContext instanceof FragmentActivity) {
            return LiveNavKt.addCalendarEventDefault((FragmentActivity) mContext, title, startDate, id);
        } else {
            return -1L;
        }
    }

    public void buriedPointEvent(String event) {
        // Concatenating with "" turns a null event into the text "null" rather than passing null
        // on.
        Analytics.onEvent("" + event);
    }

    /**
     * //删除日历事件
     */
    public void deleteCalendarEvent() {
        if (mContext instanceof FragmentActivity) {
            CalendarUtils.deleteCalendarEvent((FragmentActivity) mContext);
        }
    }

    /**
     * //按id删除日历事件
     */
    public void deleteCalendarEventById(long evenId) {
        if (mContext instanceof FragmentActivity) {
            CalendarUtils.deleteCalendarEventById(mContext, evenId);
        }
    }

    public void open9YearActivity(int showFlag) {

    }

    public void closeWebViewPage() {
    }

    /**
     * 返回"签名:时间戳"
     */
    public String getNcodeAndTime() {
        // The signed text is the token ("" when logged out), AppGlobals.cachedText, the literal
        // "1" and the current millis joined in that order. The same millis are appended after a
        // colon, so with a time of 12345 the result is the key followed by ":12345", which lets
        // the receiver rebuild the input.
        String time = System.currentTimeMillis() + "";
        StringBuffer nkey = new StringBuffer();
        String token = AppGlobals.currentUser != null ? AppGlobals.currentUser.getToken() : "";
        nkey.append(token + AppGlobals.cachedText + "1" + time);
        return AppUtils.generateKey(nkey.toString()) + ":" + time;
    }

    public void jump2Mv() {

    }

    public void jump2Info() {

    }

    public void jump2Square() {

    }

    /**
     * 打开直播间
     * @param roomType
     * @param rid
     * @param url
     */
    public void openLiveAndGift(int roomType, String rid, String url, String enterFrom) {
        // Two paths. With no enterFrom, the room opens with status 1, fromType 0 and the default
        // enter-from label, and url is ignored. With an enterFrom, the anchor's gift view is shown
        // with url instead of a plain room open.
        if (mContext == null || TextUtils.isEmpty(rid)) {
            return;
        }
        if (TextUtils.isEmpty(enterFrom)) {
            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setRoomType(roomType);
            anchorInfo.setRid(rid);
            anchorInfo.setStatus(1);
            anchorInfo.setEnterFrom(LabelConstants.DEFAULT_ENTER_FROM);
            anchorInfo.setFromType(0);
            AppUtils.openRoom(mContext, anchorInfo);
        } else {
            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setRoomType(roomType);
            anchorInfo.setRid(rid);
            anchorInfo.setEnterFrom(enterFrom);
            AppUtils.showAnchorGift(mContext, anchorInfo, url);
        }
    }

    public void showCommonInputDialog(String json) {
    }

    public void dismissCommonInputDialog() {
        // Posted to the main thread because dismissing the dialog is view work and callers may be
        // on another thread.
        SvgSafeExecutor.postToMain(() -> {
            CommonJsInputDialog dialog = CommonJsInputDialog.Companion.getINSTANCE();
            dialog.dismissDialog();
        });
    }

    public void setInputAdjustNothing() {
    }

    /**
     * 打开任务界面
     */
    public void collTaskInfo() {
    }

    public void playVideo(final String params) {
    }

    /**
     * 打开直播间（上榜）
     * @param rid
     */
    public void openTaskLive(int roomType, final String rid, String enterFrom) {
        // Before opening, the current room, if any, is appended after its own back-list, so the
        // new room carries the chain of rooms left behind it.
        if (mContext == null || TextUtils.isEmpty(rid)) {
            return;
        }
        ArrayList<RoomLastInfo> lastRoomInfos = new ArrayList<>();
        RoomInfo roomInfo = RoomInfoHolder.INSTANCE.getRoomInfo();
        if (roomInfo != null) {
            RoomLastInfo roomLastInfo = new RoomLastInfo();
            roomLastInfo.setRoomId(String.valueOf(roomInfo.getRid()));
            roomLastInfo.setHeadimage(roomInfo.getHeadimage());
            if (roomInfo.getLastRoomInfos() != null) {
                lastRoomInfos.addAll(roomInfo.getLastRoomInfos());
            }
            lastRoomInfos.add(roomLastInfo);
        }
        AnchorInfo info = new AnchorInfo();
        info.setRoomType(roomType);
        info.setRid(rid);
        if (!TextUtils.isEmpty(enterFrom)) {
            info.setEnterFrom(enterFrom);
        }
        info.setLastRoomInfos(lastRoomInfos);
        // When the history list is non-empty and lacks this anchor, its first entry is replaced
        // and currentIndex reset to 0. An empty or null list is left alone.
        if (RoomHistory.anchorList != null && !RoomHistory.anchorList.isEmpty() && !RoomHistory.anchorList.contains(info)) {
            RoomHistory.anchorList.remove(0);
            RoomHistory.anchorList.add(0, info);
            RoomHistory.currentIndex = 0;
        }
        // Game activities are finished before the room opens, so they do not stay under the room.
        ZalvoTiaApplication.getInstance().finishActivitiesOf(LiveRoomGamesActivity.class);
        AppUtils.openRoomWithOption(mContext, info, true);
    }

    public void goPay(int type) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, ZhiFuActivity.class);
        // The web origin is passed as isFromWeb=1, and type travels as the "num" extra.
        intent.putExtra("num", type);
        intent.putExtra("isFromWeb", 1);
        mContext.startActivity(intent);
    }

    public void dismissFullScreenDialog() {//关闭全屏弹窗调用js
    }

    public void showFullScreenDialog(final String dialogLink) {//开启全屏弹窗
    }

    public void goQuicklyPay() {
        if (mContext != null && mContext instanceof Activity) {
            Activity context = mContext;
            // The quick-pay dialog is shown from the UI thread whatever thread calls this.
            context.runOnUiThread(() -> {
                ZhiFuFastCDialog.Companion.show(context, 1);
            });
        }
    }

    public void goNotNeedRefreshQuicklyPay() {
        // No separate behaviour here: both names show the same dialog unless a subclass overrides
        // one.
        this.goQuicklyPay();
    }


    public void newTip() {
        //可以接收礼包
        if (AppGlobals.currentUser != null) {
            AppGlobals.currentUser.setAcceptPackageFlag(true);
        }
    }

    public void setSweetHandGuide(String str) {

    }

    public void webApp(String type) {
        // Only the "enterMyfu" type is handled. A logged-in user gets a toast; otherwise
        // AppUtils.initPhotoPicker is called with 0.
        if (TextUtils.equals(type, "enterMyfu")) {
            if (mContext != null) {
                if (AppGlobals.currentUser != null) {
                    ToastUtils3.show(mContext, mContext.getString(R.string.tips_not_opt));
                } else {
                    if (mContext instanceof Activity) {
                        AppUtils.initPhotoPicker(mContext, 0);
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            }
        }
    }

    public String getBanUniversalData() {
        return null;
    }

    public void openMarket() {
        // A finishing Activity is skipped, so no intent is started from a page that is closing.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils2.showLong("Couldn't launch the market !");
        }
    }

    public void stopVoiceGm(int type) {

    }

    public void openPage(String type, String info) {
        if (mContext == null) {
            return;
        }
        // ROOM: info must be a JSON object. show_type defaults to 1 and finishPage to false when
        // absent, and malformed JSON is only printed. The room opens later, from the getRoomInfo
        // callback.
        if (!TextUtils.isEmpty(type) && type.equals(ROOM)) {//跳转直播间
            Logger.logVerbose("open page info = " + info);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(info);
                String rid = jsonObject.optString("rid");
                String url = jsonObject.optString("url");
                String enterFrom = jsonObject.optString("enterFrom");
                int showType = jsonObject.optInt("show_type", 1);
                String openDialogType = jsonObject.optString("openDialogType");
                boolean finishPage = jsonObject.optBoolean("finishPage");//跳转房间后是否关闭当前页面
                getRoomInfo(rid, url, enterFrom, showType, openDialogType, finishPage);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        } else if (!TextUtils.isEmpty(type) && type.equals(LOGIN)) {//跳转登录页
            // LOGIN: a non-empty info is passed to getUrl first. The login flow runs on the UI
            // thread and only when no user is logged in.
            if (!TextUtils.isEmpty(info))
                this.getUrl(info);
            if (AppGlobals.currentUser == null) {
                Logger.logVerbose("open page Thread = " + Thread.currentThread().getName());
                mContext.runOnUiThread(() -> AppUtils.initPhotoPicker(mContext, 12));
            }
        } else if (!TextUtils.isEmpty(type) && type.equals(PAY)) {//跳转充值页
            // PAY with a user: if AppUtils.isBusy is set, the Activity is finished; otherwise a
            // low-balance toast is shown and quick pay opens. Without a user, a login flow starts
            // instead.
            if (AppGlobals.currentUser != null) {
                if (AppUtils.isBusy) {
                    mContext.finish();
                } else {
                    ToastUtils3.show(mContext, "余额不足，请充值");
                    this.goQuicklyPay();
                }

            } else {
                if (mContext instanceof Activity) {
                    AppUtils.initPhotoPicker(mContext, 0);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivityForResult(intent, ZHIFU_REQUEST_CODE);
                }
            }

        } else if (!TextUtils.isEmpty(type) && type.equals(PAGE)) {//跳转页面
            this.getUrl(info);
        } else if (!TextUtils.isEmpty(type) && type.equals(GRAIN_RAIN)) {
            //跳转天降大雨游戏房间
            try {
                // GRAIN_RAIN: info is parsed tolerantly, and the room opens only when the parsed
                // url is non-null. Any exception, including a null bean, is swallowed.
                RainGoMainBean mainBean = GsonUtils.fromJson2(info, RainGoMainBean.class);
                if (mainBean.getUrl() != null) {
                    AnchorInfo tmpInfo = new AnchorInfo();
                    tmpInfo.setRid(mainBean.getRid());
                    tmpInfo.setGuyu_url(mainBean.getUrl());
                    AppUtils.openRoom(mContext, tmpInfo);
                }
            } catch (Exception e) {

            }

        }
    }

    public void realNameAuch(final int code, final String message){
        if (mContext != null && mContext instanceof Activity) {
            final Activity context = mContext;
            context.runOnUiThread(() -> {
                String code2 = String.valueOf(code);
                // The int code is compared as text. 9002 and 9003 show the identity dialog with
                // the message, 9004 exits the Activity, and any other code does nothing.
                if ("9002".equals(code2) || "9003".equals(code2)) {
                    AccountIdentityDialog.Companion.showDialog(context, String.valueOf(code), message);
                } else if ("9004".equals(code2)) {
                    AppUtils.exitActivity(context);
                }
            });
        }

    }

    public void pushWebview(String url) {
        if (mContext != null) {
            AdvertiseActivity.start(mContext, false, url);
        }
    }

    public void showToast(final String msg) {
        if (mContext != null && mContext instanceof Activity) {
            final Activity context = mContext;
            context.runOnUiThread(() -> ToastUtils3.show(context, msg));
        }
    }

    public void getRoomInfo(final String rid, final String url, final String enterFrom, final int showType, final String openDialogType, final boolean finishPage) {
        HttpClient httpClient = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        // The mac parameter carries AppGlobals.cachedText, and a token is added only for a
        // logged-in user.
        params.put("mac", AppGlobals.cachedText);
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        httpClient.get4("https://api.liveroom.example/v2/room_live/enterRoomV2", params, new JsonResponseHandler<EnterRoomResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawResponse, String parsedMessage, EnterRoomResultInfo response) {
                // Only a response with non-null data continues to dealWithRoomInfo; failures and
                // empty data leave the page as it is.
                if (response != null && response.getData() != null) {
                    dealWithRoomInfo(response.getData(), url , enterFrom, showType, openDialogType, finishPage);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
            }
        });
    }

    public void dealWithRoomInfo(RoomInfo roomInfo, String url, String enterFrom, int showType, String openDialogType, boolean finishPage) {
        if (mContext == null) {
            return;
        }
        int roomStatus = roomInfo.getStatus();
        // The same back-list construction as openTaskLive: the previous chain, then the room
        // currently held, last.
        ArrayList<RoomLastInfo> lastRoomInfos = new ArrayList<>();
        RoomInfo tmpRoomInfo = RoomInfoHolder.INSTANCE.getRoomInfo();
        if (tmpRoomInfo != null) {
            RoomLastInfo roomLastInfo = new RoomLastInfo();
            roomLastInfo.setRoomId(String.valueOf(tmpRoomInfo.getRid()));
            roomLastInfo.setHeadimage(tmpRoomInfo.getHeadimage());
            if (tmpRoomInfo.getLastRoomInfos() != null) {
                lastRoomInfos.addAll(tmpRoomInfo.getLastRoomInfos());
            }
            lastRoomInfos.add(roomLastInfo);
        }
        AnchorInfo info = new AnchorInfo();
        info.setRid(roomInfo.getRid() + "");
        info.setStatus(roomStatus);
        info.setNickname(roomInfo.getNickname());
        info.setLastRoomInfos(lastRoomInfos);
        info.setEnterFrom(enterFrom);
        // Auto-open URL and showType are set together, and only when url is non-empty; otherwise
        // showType is not applied.
        if (!TextUtils.isEmpty(url)) {
            info.setAutoOpenUrl(url);
            info.setShowType(showType);
        }
        if (!TextUtils.isEmpty(openDialogType)) {
            info.setOpenDialogType(openDialogType);
        }
        AppUtils.openRoomWithOption(mContext, info, true);
        // AD_PAGE and GM_PAGE always close after opening the room, and ACTIVITY_PAGE only when
        // finishPage is true. For example, tag 2 (LR_PAGE) never finishes here.
        if (tag == AD_PAGE || tag == GM_PAGE || (tag == ACTIVITY_PAGE && finishPage)) {
            mContext.finish();
        }
    }

    public void startAdvertise(String title, String url) {
        if (mContext != null) {
            AdvertiseActivity.start(mContext, false, true, url, title);
        }
    }

    public void sendGift(String rid, String gid, String count, String dstuid, String isstock, String thduid) {
        // All six values are forwarded as strings without parsing or checks.
        WeekCardManager.INSTANCE.sendGiftToUsers(rid,  gid,  count,  dstuid,  isstock,  thduid);
    }

    private String roomId;

    public void getUploadImg(String data) {

    }

    public void closePageToBanner() {
    }

    public void adjustWebHeight(String webHeight) {
    }

    public void end9Refresh() {
    }

    public void getShareBtnShowState(int show) {
    }

    /**
     * Default hooks like this one return "" until a subclass supplies a value.
     */
    public String getSweetHandShowGuide() {
        return "";
    }

    public void isGiftDownloadSkip(String gid) {
    }

    public void upLoadVideoForWeb() {
    }

    public void upLoadVideoForWebNext(String path) {
    }

    /*
     * Hooks a page running in the web process (LiveRoomGamesProcessActivity) overrides to pass the
     * page's request on to the app process; nothing to do here by default.
     */
    public void openRain() {
    }

    public void refershRain() {
    }

    public void openShare() {
    }

    public void openGuarad() {
    }

    public void openTrueLove() {
    }

    public void openDynamic() {
    }

    public void sendPublicMessage(String message) {
    }

    public void openLiveGift(String str) {
    }

    public void openMyInfo() {
    }

    public void openIm(String uid) {
    }

    public String getGmNewGuide(String key) {
        return "";
    }

    public void setGmNewGuide(String key) {
    }

    public String getGmNewGuideCurrentStart(String key) {
        return "";
    }

    public void setGmNewGuideCurrentStart(String key) {
    }

    public String getTodayGmNewGuide(String key) {
        return "";
    }

    public void setTodayGmNewGuide(String key) {
    }

    public void sendThinkingEvent(String params) {
    }

    public void isExitAlertDialog() {
    }

}
