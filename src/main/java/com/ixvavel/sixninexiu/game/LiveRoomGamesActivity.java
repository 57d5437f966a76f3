/*
 * Hosts a web game or event page over the live room. The intent supplies the room, the game and
 * display settings, and the URL, which is loaded into a WebView sized by the show type. A JS
 * bridge registered as "myFun" lets the page resize or close itself, upload images and videos,
 * share, and queue full-screen overlay animations. App broadcasts received in onReceive are passed
 * into the page as javascript: calls. Closing goes through finish(), which can ask for
 * confirmation when the page has set the intercept flag, then closePage() and the shared
 * PartyDialogState queue. Window dim, the shadow view and the WebView width are recomputed from
 * the mask_type URL parameter and the isFlat state whenever the URL or the configuration changes.
 */
package com.ixvavel.sixninexiu.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.activity.LiveRoomWebCenterDialogActivity;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.DownloadSource;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.bean.ImageLoadBase;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.ScheduleData;
import com.ixvavel.sixninexiu.bean.SvgUpdateModel;
import com.ixvavel.sixninexiu.bean.SweetHandGuideBean;
import com.ixvavel.sixninexiu.bean.UploadVideo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.PlaySvgHelper;
import com.ixvavel.sixninexiu.common.TouristsManager;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.party.SvgUtil;
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage;
import com.ixvavel.sixninexiu.common.util.CustomWebClient;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import com.ixvavel.sixninexiu.common.util.WindowManagerConfig;
import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager;
import com.ixvavel.sixninexiu.common.wish.LiveRoomTalmeTorManager;
import com.ixvavel.sixninexiu.extension.ExtKt;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.game.dialog.SharkGameInviteDialog;
import com.ixvavel.sixninexiu.manager.ActResPreDownloadManager;
import com.ixvavel.sixninexiu.manager.UpLoadVideoManager;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.view.PictureSelectorDialog;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.WebGameRecongnizerView;
import com.ixvavel.sixninexiu.view.dialog.CommonRemindDialog;
import com.ixvavel.sixninexiu.view.dialog.ExcitationVideoDialog;
import com.ixvavel.sixninexiu.view.dialog.GiftResDownloadPromptDialog;
import com.ixvavel.sixninexiu.view.input.CommonJsInputDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.welretia.picture.entity.Photo;
import com.welretia.picture.ui.SystemPhotoPickerActivity;
import com.tencent.qcloud.tim.uikit.utils.GlideEngine;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.mix.Resource;
import com.tencent.qgame.animplayer.util.ScaleType;
import com.umeng.socialize.UMShareAPI;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.AppGlobals;
import app.agora.FloatWindowHost;
import n.f0.a.adapter.VipNameAdapter;
import app.banner.AppPreferences;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.data.Analytics;
import app.util.WebJsBridge;
import app.util.AppUtils;
import core.base.app.support.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.DomainConfigManager;
import app.file.FileUtil2;
import app.util.GlideImageLoader;
import app.util.GsonUtils;
import app.util.ImageHelper;
import app.util.Logger;
import app.util.PartyDialogState;
import app.util.ShareHelper;
import app.util.SoftKeyboardResizer;
import app.util.SvgSafeExecutor;
import app.util.ToastUtils2;
import app.util.ToastUtils3;
import app.util.ViewUtils2;
import app.live.callback.PermissionHelper;
import app.live.callback.RouterServiceLocator;
import app.diagnosis.RetentionBoxManager;
import app.event.EventManager;
import app.pass.view.SvgaCallbackAdapter;
import lib.photopicker.core.PictureSelector;
import app.util.StatusBarUtil;
import com.opensource.svgaplayer.SVGADynamicEntity;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间游戏中心
 */
public class LiveRoomGamesActivity extends BaseActivity {
    private static final String TAG = LiveRoomGamesActivity.class.getSimpleName();

    /**
     * Values of the show_type extra. initWebView maps each one to a WebView height; any other
     * value, including the default 0, leaves the layout height from the XML unchanged.
     */
    public static final int SHOW_TYPE_WRAP = 1;//wrap_content
    public static final int SHOW_TYPE_MATCH = 2;//match_parent
    public static final int SHOW_TITLE_TYPE = 3;//60%
    /**
     * Half of the long side after the status bar is removed: a long side of 2400 px with a 100 px
     * status bar gives (2400 - 100) / 2 = 1150 px.
     */
    public static final int SHOW_TYPE_HALF_SCREEN = 4;//50%
    /**
     * Besides using wrap_content height, this type makes create, getUrl and configuration changes
     * re-run updateShadowViewLayout.
     */
    public static final int SHOW_SHADOW_TYPE = 5;// shadow

    /**
     * 图片路径
     */
    private String imgPath;

    /**
     * These flags record that the mask logic itself cleared the dim. The original dim is then
     * restored only after a clear done by that logic, and a window that was never touched stays as
     * it is.
     */
    private boolean dialogDimDisabledByMask;
    private boolean windowDimDisabledByMask;

    /**
     * -1 means "not captured yet". The window value is captured right after super.onCreate. The
     * dialog value is captured the first time the loading dialog is adjusted, before any change is
     * made.
     */
    private float normalWindowDimAmount = -1f;
    private float normalDialogDimAmount = -1f;

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        // Every action added here has a matching case in onReceive below.
        super.setBroadcastFilter(intentFilter);
        intentFilter.addAction("action_web_pay_success");
        intentFilter.addAction("action_refresh_anchor_wish_gift");
        intentFilter.addAction("action_refresh_anchor_wish_close");
        intentFilter.addAction("action_live_room_socket");
        intentFilter.addAction("action_login_success");
        intentFilter.addAction("com.zalvotia.logout");
        intentFilter.addAction("action_refresh_lucky_bag_command_list");
        intentFilter.addAction("action_refresh_web_url");
        intentFilter.addAction("action_login_out");
        intentFilter.addAction("action_insert_schedule");
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }
    @Override
    public void onReceive(String action, int serviceId, Bundle bundle) {
        super.onReceive(action, serviceId, bundle);
        // Guards against broadcasts that arrive before initView has looked up the WebView; each
        // case below talks to the page or closes the activity.
        if (webView == null) return;
        switch (action){
            case "action_web_pay_success":
                // paySuccess runs on the current page first, then reload() loads the whole page
                // again so it can refetch its state.
                webView.loadUrl("javascript:paySuccess()");
                Logger.logPrint(TAG, "支付成功");
                ToastUtils2.showShort("支付成功");
                webView.reload();
                break;
            case "action_live_room_socket":
                //接收socket推送的消息
                if (bundle!=null && !TextUtils.isEmpty(bundle.getString("chatJson"))){
                    // The preference switch picks the call style. 0 uses evaluateJavascript and
                    // logs the returned value; any other value uses a javascript: URL. Either way
                    // chatJson arrives in the page as a quoted string, not a parsed object.
                    if (AppPreferences.getInstance().getWebviewRefershNewSwitch()==0){
                        webView.evaluateJavascript("javascript:roomSocket(" + toJsStringLiteral(bundle.getString("chatJson")) + ")", new ValueCallback<String>() {
                            @Override public void onReceiveValue(String value) {
                                Logger.logDebugTagged("chromium", "result = " + value);
                            }
                        });
                    }else {
                        webView.loadUrl("javascript:roomSocket(" + toJsStringLiteral(bundle.getString("chatJson")) + ")");
                    }
                }
                break;
            case "action_login_success":
                // Rebuilds the user info for the newly logged-in user and hands it to the bridge,
                // so later page calls see the new identity.
                initHtmlInfo();
                if (webViewInterface!=null){
                    webViewInterface.setHtmlUserInfo(info);
                }
                break;
            case "action_insert_schedule":
                // Defaults are eventId 0 and an empty title; the pair is serialised as
                // ScheduleData JSON and passed to the page as one string literal.
                long eventId = bundle.getLong("eventId",0);
                String title  = bundle.getString("title","");
                String json = GsonUtils.toJson3(new ScheduleData(title,eventId));
                if (webView!=null){
                    Logger.logPrint("addTheSchedule","json" +json);
                    webView.loadUrl("javascript:insertSchedule(" + toJsStringLiteral(json) + ")");
                }

                break;
            case "action_login_out":
                finish();
                break;
            case "action_refresh_anchor_wish_gift":
                webView.loadUrl("javascript:loadPartpage()");
                break;
            case "action_refresh_anchor_wish_close":
                // url may already have been replaced by the page through getUrl, so this checks
                // the page currently shown, not just the launch URL.
                if (url !=null && url.contains(LiveRoomTalmeTorManager.Companion.getWishUrl())){
                    finish();
                }
                break;
            case "action_refresh_lucky_bag_command_list":
                if (bundle!=null){
                    String msgType = bundle.getString("msgType");
                    if (!TextUtils.isEmpty(msgType)){
                        // Only these three message types are forwarded; any other msgType, or a
                        // missing one, is ignored.
                        if (TextUtils.equals(msgType,"3000")){
                            webView.loadUrl("javascript:refreshcommandList()");
                        }else if (TextUtils.equals(msgType,"3004")||TextUtils.equals(msgType,"3005")){
                            webView.loadUrl("javascript:getReceiveLuckyBagPanelInfo()");
                        }
                    }
                }
                break;
            case "action_refresh_web_url":
                webView.reload();
                break;
            case "com.zalvotia.logout":
                // Calls closePage directly so the intercept prompt in finish() is skipped; only
                // pages whose gameName contains "福袋" close on this action.
                if (!TextUtils.isEmpty(gameName) && gameName.contains("福袋")){
                    closePage();
                }
                break;
        }
    }

    /**
     * The fields below are filled from intent extras in onCreate, and the page can change some of
     * them later through the bridge.
     */
    private int roomId = 0;
    private int anchorUid = 0;
    private int roomType = 0;
    private String gameId = "";
    private String roomInfo = "";
    private String url = "";
    /**
     * Handed to the page through HtmlUserInfo.setJsonResult in initHtmlInfo.
     */
    private String jsonStr;
    private HtmlUserInfo info = null;
    private int mGameShowtype = 0;
    private String gameName = "";

    private Dialog dialog;
    /**
     * With 0, onStart creates and shows the loading dialog and onPause cancels it; with 1, neither
     * happens.
     */
    private int isCloseLoading = 0; //加载关闭  1  不加载
    /**
     * With 1, finish() asks for confirmation. The page can switch it through getIsIntercept, and
     * forceClosePage and finishWithoutIntercept reset it to 0.
     */
    private int isIntercept = 0; //是否拦截点击事件,默认不拦截
    /**
     * With 1, onResume loads url again each time the activity comes back to the foreground.
     */
    private int isResumeLoad = 0; //重新加载
    private String isInterceptText; //拦截提示文字
    private String isInterceptCancelText; //拦截取消按钮文字
    private String isInterceptCommitText; //拦截提交按钮文字
    /**
     * With 1, onCreate marks a web dialog as open in PartyDialogState, and finish() clears the
     * mark and asks for the next queued web dialog.
     */
    private int isShowNextWebDialog; //是否显示下一个WebView弹窗

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All extras are read before super.onCreate, and the PlaySvgHelper and PartyDialogState
        // flags are set before it as well.
        roomId = getIntent().getIntExtra("roomId", 0);
        anchorUid = getIntent().getIntExtra("anchorUid", 0);
        roomType = getIntent().getIntExtra("roomType", 0);
        url = getIntent().getStringExtra("url");
        gameId = getIntent().getStringExtra("gameId");
        roomInfo = getIntent().getStringExtra("roomInfo");
        mGameShowtype = getIntent().getIntExtra("show_type", 0);
        gameName = getIntent().getStringExtra("gameName");
        isCloseLoading = getIntent().getIntExtra("isCloseLoading", 0);
        isIntercept = getIntent().getIntExtra("isIntercept", 0);
        isResumeLoad = getIntent().getIntExtra("isResumeLoad", 0);
        isInterceptText = getIntent().getStringExtra("isInterceptText");
        jsonStr = getIntent().getStringExtra("jsonStr");
        isInterceptCancelText = getIntent().getStringExtra("isInterceptCancelText");
        isInterceptCommitText = getIntent().getStringExtra("isInterceptCommitText");
        isShowNextWebDialog = getIntent().getIntExtra("isShowNextDialog", 0);
        int priority = getIntent().getIntExtra("priority", 0);
        // The play state is set from the priority extra here; finish() later calls
        // startPendingPlay to resume playback.
        PlaySvgHelper.INSTANCE.setPlayState(priority);
        if (isShowNextWebDialog == 1) {
            PartyDialogState.INSTANCE.setWebDialogOpen(true);
            Logger.logPrint("CelebrationParty", "setWebDialogIsShowing true");
        }
        super.onCreate(savedInstanceState);
        // Captured before the nyBagRain block and updateWindowDimByMaskType change dimAmount, so a
        // later restore returns to the theme's value.
        rememberNormalWindowDimAmount();
        EventManager.getInstance().sendAction("action_remove_dialog_msg");

        if (TextUtils.equals("用户留存礼包", gameName)) {
            // The retention gift page sets the dialog count and the VIP-guide flag; finish() sets
            // the VIP-guide flag back to false.
            PartyDialogState.INSTANCE.setDialogCount(8);
            PartyDialogState.INSTANCE.setVipGuideShown(true);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Also reset to 0 in onDestroy, so the value stays 0 both while the page is open and after
        // it closes.
        AppPreferences.getInstance().setUrlGameName(0);
        // The provider may be null, in which case isInitSuccess stays false and ad-related bridge
        // calls do nothing.
        mTTAdProvider = RouterServiceLocator.INSTANCE.getTtAdProvider(getApplicationContext());
        if (TextUtils.equals(gameName, "每日任务")) {
            BigResourcesDownManage.Companion.getInstance().downloadActiveSvga("pass_check.svga");
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils3.showToast(getApplicationContext(), "游戏加载出错!");
            // finish() does not return from onCreate, so setup continues; the url checks below and
            // in initWebView skip loading for an empty url.
            finish();
        }

        boolean isInitSuccess = false;
        if (mTTAdProvider != null) {
            mTTAdProvider.attachTo(this);
            isInitSuccess = mTTAdProvider.isShowing();
            Logger.logPrint("LiveRoomGames", "mTTAdProvider!=null" + isInitSuccess);
        }
        if (!TextUtils.isEmpty(url)) {
            String mInitSuccess = "isInitSuccess=" + isInitSuccess;
            // Passes the ad-provider state to the page: "page" becomes "page?isInitSuccess=false",
            // and "page?a=1" becomes "page?a=1&isInitSuccess=true".
            url = url.contains("?") ? url + "&" + mInitSuccess : url + "?" + mInitSuccess;
        }
        if (roomId == 0) {
            ToastUtils3.showToast(getApplicationContext(), "获取房间信息失败!");
            finish();
        }

        try {
            // This game keeps FLAG_DIM_BEHIND but with an amount of 0, so nothing behind it is
            // darkened; back presses are also ignored for it. Window errors are swallowed.
            if (Objects.equals("nyBagRain", gameName)) {
                Window window = getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.dimAmount = 0f;
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setAttributes(attributes);
                }
            }
        } catch (Exception ignored) {
        }
        // The order matters. The dim is checked against the final url. The user info must exist
        // before initWebView builds the bridge with it. The views must be found before initWebView
        // sizes them. The back callback is added last.
        updateWindowDimByMaskType();
        initHtmlInfo();
        initView();

        initWebView(savedInstanceState);
        initData();
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

    }

    /**
     * Reads the dim amount the theme gave the window, for restoring once the transparent mask no
     * longer applies.
     */
    private void rememberNormalWindowDimAmount() {
        Window window = getWindow();
        if (window == null) return;
        normalWindowDimAmount = window.getAttributes().dimAmount;
    }

    /**
     * True only when WindowManagerConfig reports isFlat and the page URL asks for mask_type=1.
     */
    private boolean shouldUseTransparentShadowMask() {
        return WindowManagerConfig.Companion.getInstance().isFlat() && isMaskTypeTransparent(url);
    }

    /**
     * Tries the parsed query first. When that fails, for example on an opaque URI where
     * getQueryParameter throws, or when the parameter sits after a '#', it falls back to a manual
     * scan.
     */
    private boolean isMaskTypeTransparent(String gameUrl) {
        if (TextUtils.isEmpty(gameUrl)) return false;

        try {
            String maskType = Uri.parse(gameUrl).getQueryParameter("mask_type");
            if (TextUtils.equals("1", maskType)) {
                return true;
            }
        } catch (Exception ignored) {
        }

        return containsMaskTypeOne(gameUrl);
    }

    private boolean containsMaskTypeOne(String gameUrl) {
        // Turning '?' and '#' into '&' lets parameters inside a fragment match:
        // "page#/x?mask_type=1" splits into "page", "/x" and "mask_type=1", and the last one
        // matches.
        String normalizedUrl = gameUrl.replace('?', '&').replace('#', '&');
        String[] params = normalizedUrl.split("&");
        for (String param : params) {
            int separatorIndex = param.indexOf('=');
            // Skips pieces that have no '=' or start with '='; keys and values are trimmed but not
            // URL-decoded.
            if (separatorIndex <= 0) {
                continue;
            }

            String key = param.substring(0, separatorIndex).trim();
            String value = param.substring(separatorIndex + 1).trim();
            if (TextUtils.equals("mask_type", key) && TextUtils.equals("1", value)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Has three outcomes. If the mask applies, the dim is removed. If the mask no longer applies
     * and this method had removed the dim, the flag and the remembered amount are restored.
     * Otherwise it returns early and setAttributes is not called.
     */
    private void updateWindowDimByMaskType() {
        Window window = getWindow();
        if (window == null) return;

        boolean shouldDisableDim = shouldUseTransparentShadowMask();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (shouldDisableDim) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            attributes.dimAmount = 0f;
            windowDimDisabledByMask = true;
        } else if (windowDimDisabledByMask) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // While no valid amount was captured (still -1), the flag returns but the current
            // amount is kept.
            if (normalWindowDimAmount >= 0f) {
                attributes.dimAmount = normalWindowDimAmount;
            }
            windowDimDisabledByMask = false;
        } else {
            return;
        }

        window.setAttributes(attributes);
    }

    /**
     * Works like updateWindowDimByMaskType, but on the loading dialog's own window, and only while
     * that dialog is showing. It is called after the dialog is shown in onStart, when the page
     * reports a new URL, and on configuration changes.
     */
    private void updateLoadingDialogDimByMaskType() {
        if (dialog == null || !dialog.isShowing()) return;

        Window window = dialog.getWindow();
        if (window == null) return;

        WindowManager.LayoutParams attributes = window.getAttributes();
        // The first call stores the dialog's untouched dim amount, so a later restore has a value
        // to return to.
        if (normalDialogDimAmount < 0f) {
            normalDialogDimAmount = attributes.dimAmount;
        }

        if (shouldUseTransparentShadowMask()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            attributes.dimAmount = 0f;
            dialogDimDisabledByMask = true;
        } else if (dialogDimDisabledByMask) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            attributes.dimAmount = normalDialogDimAmount;
            dialogDimDisabledByMask = false;
        } else {
            return;
        }

        window.setAttributes(attributes);
    }

    /**
     * 相册/拍照回传 图片地址
     */
    private Uri uploadUri;
    private ConstraintLayout liveRoomGamesLayout;
    private View blank_exit;
    private WebView webView;
    private View loadding_view;
    /**
     * File-chooser callbacks read by handlerChoseMedia; each is set to null once a result is
     * delivered, so every callback receives exactly one value.
     */
    private ValueCallback<Uri> mUM;
    private ValueCallback<Uri[]> mUMA;
    /**
     * Parsed as the fallback URI when an FCR result comes back without data.
     */
    private String mCM;
    private Uri photoUri;
    /**
     * Request codes handled in onActivityResult.
     */
    private int REQUEST_CAMERA = 2, REQUEST_PHOTO = 1;
    /**
     * onSaveInstanceState always stores 1 under this key, so any recreation from saved state makes
     * initWebView schedule onConfigChanged after 300 ms.
     */
    private final String KEY_CONFIG_CHANGE_RESTORE = "key_config_change_restore";

    private TextView tvRuleTitlt;
    private ImageView ivRuleClose;
    private View viewShadow;
    private PictureSelectorDialog pictureSelectorDialog;
    private WebViewInterface webViewInterface;
    private ConstraintLayout consTitle;
    /**
     * Attached in onCreate, bound to the WebView for ad videos, and released in onDestroy; any of
     * these steps is skipped when the locator returned null.
     */
    private FloatWindowHost mTTAdProvider;

    /**
     * 初始化head信息
     */
    private void initHtmlInfo() {
        // When the builder returns null, no room or game fields are set. gameName is copied only
        // when present, so a null extra keeps the info's default.
        info = AppUtils.buildHtmlUserInfoWithoutContext(roomId + "");
        if (info != null) {
            info.setAnchorUid(anchorUid);
            info.setRoomType(roomType);
            info.setRoomInfo(roomInfo);
            info.setJsonResult(jsonStr);
            if (gameName != null) {
                info.setGameName(gameName);
            }
        }
    }

    private void initData() {
        // Each call creates a new timestamped name, so the picker output path is fresh for each
        // activity instance.
        File dynamicDir = new File(AppUtils.getDynamicDir(this), System.currentTimeMillis() + ".jpg");
        uploadUri = Uri.parse("file://" + dynamicDir);
        // A broadcast sent once during setup, after the views and the WebView are ready.
        EventManager.getInstance().sendAction("action_close_draw_bannner");

    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, the main
     * thread, so results from the upload helpers it is passed to arrive on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1000:
                    // The obj is the raw JSON response from the image upload. A code of 200 sends
                    // {code 200, imgurl} to upLoadImgResult, wrapped in single quotes instead of
                    // toJsStringLiteral.
                    String strResult = (String) msg.obj;
                    if (strResult != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(strResult);
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                String img_url = jsonObject.optString("imgurl");
                                ImageLoadBase base = new ImageLoadBase(200, img_url);
                                Gson gson = new Gson();
                                String str = gson.toJson(base);
                                ToastUtils3.showToast(AppGlobals.appContext, "照片上传成功!");
                                webView.loadUrl("javascript:upLoadImgResult('" +
                                        str.toString() + "')");
                            } else {
                                // getString throws when "message" is missing. The catch below
                                // swallows that, and the progress dialog is still dismissed after
                                // the try.
                                ToastUtils3.showToast(AppGlobals.appContext, "头像上传失败 " + "   code = " + jsonObject.optInt("code") + " message = " + jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    dismissProgressDialog();
                    break;
                case -1000:
                    // Video upload outcome: -1000 tells the page '1' and -1001 tells it '0'; the
                    // page then decides what to show.
                    webView.loadUrl("javascript:upLoadVideoCompleted('1')");
                    break;
                case -1001:
                    webView.loadUrl("javascript:upLoadVideoCompleted('0')");
                    break;
                // Both codes are treated as network failures: a toast is shown and the upload
                // progress dialog is dismissed.
                case 1001:
                case 1002:
                    ToastUtils3.showToast(AppGlobals.appContext, "网络异常，请重试");
                    dismissProgressDialog();
                    break;
            }
        }

        ;
    };

    @Override public void setContentView() {
        setContentView(R.layout.activity_liveroom_games);
        // Attaches SoftKeyboardResizer to this activity right after its content view is set.
        SoftKeyboardResizer.assistActivity(this);
    }

    @Override public void setStatusBar() {
        StatusBarUtil.setTransparent(this);
    }

    private void initView() {
        CommonUtils.hideKeyboardFromActivity(this);
        liveRoomGamesLayout = findViewById(R.id.liveRoomGamesLayout);
        consTitle = findViewById(R.id.cons_title);
        ivRuleClose = findViewById(R.id.iv_rule_clsoe);
        tvRuleTitlt = findViewById(R.id.tv_rule_title);
        voiceTurnWords = (WebGameRecongnizerView) findViewById(R.id.voiceTurnWords);
        viewShadow = (View) findViewById(R.id.view_shadow);
        webView = (WebView) findViewById(R.id.game_webview);
        loadding_view = (View) findViewById(R.id.loadding_view);

        // A tap on the shadow or the blank area goes through exitFinish, so the page can keep
        // itself open.
        viewShadow.setOnClickListener(v -> {
            exitFinish();
        });

        blank_exit = findViewById(R.id.blank_exit);
        blank_exit.setOnClickListener(v -> {
            exitFinish();
        });
    }

    @SuppressLint("InflateParams")
    @SuppressWarnings("all")
    private void initWebView(Bundle savedInstanceState) {
        // WebView remote debugging is switched on only for debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        ViewGroup.LayoutParams params = webView.getLayoutParams();
        // Starts at full screen width; the isFlat check below may halve it.
        params.width = ViewFitterUtilKt.getScreenWidth(this);

        switch (mGameShowtype) {
            case SHOW_TYPE_WRAP:
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
            case SHOW_TYPE_MATCH:
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            case SHOW_TITLE_TYPE:
                // 60% of the long side, for example 0.60 × 2400 = 1440 px. This mode also shows
                // the title bar with gameName.
                params.height = (int) (AppGlobals.getScreenLongSide(getBaseContext()) * 0.60);
                ViewUtils2.setVisible(consTitle);
                tvRuleTitlt.setText(gameName);
                // The title-bar close icon calls closePage directly, so it skips the intercept
                // confirmation.
                ivRuleClose.setOnClickListener(v -> {
                    closePage();
                });
                break;
            case SHOW_TYPE_HALF_SCREEN:
                params.height = (AppGlobals.getScreenLongSide(getBaseContext()) - AppGlobals.getStatusBarHeight(getBaseContext())) / 2;
                break;
            case SHOW_SHADOW_TYPE:
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                updateShadowViewLayout();
                break;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When flat, the page takes half the screen width, for example 2200 px becomes 1100
            // px; onConfigChanged applies the same rule later.
            if (WindowManagerConfig.Companion.getInstance().isFlat()) {
                params.width = ViewFitterUtilKt.getScreenWidth(this) / 2;
            }
        }
        webView.setLayoutParams(params);
        WebSettings settings = webView.getSettings();
        // JavaScript is needed both for the "myFun" bridge and for every javascript: URL this
        // activity loads.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        WebSettings.LayoutAlgorithm layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
        settings.setLayoutAlgorithm(layoutAlgorithm);
        // A transparent background lets the live room show through any part of the page that is
        // not drawn.
        webView.setBackgroundColor(0); // 设置背景色
        if (webView.getBackground() != null) {
            webView.getBackground().setAlpha(0);
        }
        if (!TextUtils.isEmpty(url)) {
            // A blocked URL is never loaded; the activity closes itself after 3 seconds unless it
            // is already finishing or destroyed.
            if (ExtKt.isUrlBlocked(url)) {
                if (mHandler != null) {
                    mHandler.postDelayed(() -> {
                        if (!isFinishing() && !isDestroyed()) {
                            finish();
                        }
                    }, 3000);
                }
            } else {
                webView.loadUrl(url);
            }
        }

        Logger.logDebugTagged(TAG, "loadUrl-->" + url);
        // On every finished page load it tells the page that loading is complete and re-applies
        // the voice input setup.
        webView.setWebViewClient(new CustomWebClient(this, true) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //需要主动调用 pageLoadingComplete
                runOnUiThread(() -> {
                    if (webView != null) {
                        webView.loadUrl("javascript:pageLoadingComplete()");
                    }
                    // The loading dialog is cancelled, and the loading view hidden, only once
                    // getProgress reports 100.
                    if (dialog != null && webView != null && webView.getProgress() == 100) {
                        dialog.cancel();
                        ViewFitterUtilKt.setVisibilityAll(false, loadding_view);
                    }
                    setFastInputListener();
                });
            }
        });


        /**
         * 监听js调用java回调的方法
         */
        webViewInterface = new com.ixvavel.sixninexiu.common.util.WebViewInterface(this, info, new WebJsBridge(this, String.valueOf(roomId), 3) {
            // The page calls these overrides through the bridge. Bridge calls arrive off the UI
            // thread, so most of them hand view work to webView.post, runOnUiThread or
            // SvgSafeExecutor.postToMain.
            @Override
            public void addedTotheInputBox(String chat) {
                Logger.logPrint(TAG, "addedTotheInputBox chat-->" + chat);
                // H5 弹框输入添加数据
                Bundle bundle = new Bundle();
                bundle.putString("live_room_chat_hint", chat);
                EventManager.getInstance().sendActionWithBundle("action_chat_hint", bundle);
            }

            @Override
            public void setHeightRatio(String ratio) {
                Logger.logPrint(TAG, "setHeightRatio ratio-->" + ratio);
                webView.post(() -> {
                    if (webView != null) {
                        ViewGroup.LayoutParams params = webView.getLayoutParams();
                        params.height = (int) (Double.parseDouble(ratio) * AppGlobals.getScreenLongSide(LiveRoomGamesActivity.this));
                        webView.setLayoutParams(params);
                    }
                });
            }

            @Override
            public void adjustWebHeight(@NotNull String webHeight) {
                Logger.logPrint(TAG, "adjustWebHeight webHeight-->" + webHeight);
                webView.post(() -> {
                    try {
                        if (webView != null && webView.getContext() != null) {
                            ViewGroup.LayoutParams params = webView.getLayoutParams();
                            params.height = ViewFitterUtilKt.dpToPx(webView.getContext(), (Float.parseFloat(webHeight)));
                            webView.setLayoutParams(params);
                        }
                    } catch (Exception ignored) {
                    }
                });
            }

            @Override
            public void closePageToBanner() {
                Logger.logPrint(TAG, "closePageToBanner");
                SvgSafeExecutor.postToMain(() -> {
                    // For a room other than -1, the WebView is animated toward view_banner for 500
                    // ms, and finish is delayed by the same 500 ms so it runs after the animation.
                    if (roomId != -1) {
                        RetentionBoxManager.INSTANCE.flyToView(webView, findViewById(R.id.view_banner), 500);
                        webView.postDelayed(LiveRoomGamesActivity.this::finish, 500);
                    } else {
                        LiveRoomGamesActivity.this.finish();
                    }
                });
            }

            @Override
            public void closeWebViewPage() {
                Logger.logPrint(TAG, "closeWebViewPage");
                // Goes through finish(), so an active intercept still shows its confirmation.
                LiveRoomGamesActivity.this.finish();
            }

            @Override
            public void getIsIntercept(int isIntercept) {
                Logger.logPrint(TAG, "getIsIntercept isIntercept-->" + isIntercept);
                LiveRoomGamesActivity.this.isIntercept = isIntercept;
            }

            @Override
            public void forceClosePage() {
                Logger.logPrint(TAG, "forceClosePage");
                isIntercept = 0;
                closePage();
            }

            @Override
            public void dismissFullScreenDialog() {
                super.dismissFullScreenDialog();
                Logger.logPrint(TAG, "dismissFullScreenDialog");
                if (!isFinishing()) {
                    LiveRoomGamesActivity.this.finish();
                }
            }

            @Override
            public void showFullScreenDialog(@NotNull String dialogLink) {
                super.showFullScreenDialog(dialogLink);
                Logger.logPrint(TAG, "showFullScreenDialog dialogLink-->" + dialogLink);
                if (!isDestroyed()) {
                    Intent intent = new Intent(LiveRoomGamesActivity.this, LiveRoomWebCenterDialogActivity.class);
                    intent.putExtra("roomId", roomId);
                    intent.putExtra("roomInfo", roomInfo);
                    intent.putExtra("url", dialogLink);
                    intent.putExtra("show_type", SHOW_TYPE_MATCH);
                    startActivity(intent);
                }
            }

            @Override
            public void openLiveSpeak() {
                Logger.logPrint(TAG, "openLiveSpeak");
                // H5 弹框输入直播说
                EventManager.getInstance().sendAction("ACTION_LIVE_ROOM_SEND_CHAT");
            }

            @Override
            public void upLoadVideoForWeb() {
                Logger.logPrint(TAG, "upLoadVideoForWeb");
                // 选择视频上传
                showUpLoadDialog();
            }

            @Override
            public void upLoadVideoForWebNext(@NotNull String localPath) {
                Logger.logPrint(TAG, "upLoadVideoForWebNext path-->" + localPath);
                // The upload manager reports back through mHandler, which turns the outcome into
                // upLoadVideoCompleted for the page.
                UpLoadVideoManager.INSTANCE.getVideoToken(localPath,mHandler);
            }

            @Override
            public void doShareavascript(String json) {
                // 分享
                shareAdvertise(json);
            }

            @Override
            public void getUploadImg(String imgpath) {
                Logger.logPrint(TAG, "getUploadImg imgpath-->" + imgpath);
                // 上传图片
                uploadImg(imgpath);
            }

            @Override
            public void getAdVideo() {
                Logger.logPrint(TAG, "getAdVideo");
                SvgSafeExecutor.postToMain(() -> {
                    // The WebView is bound to the ad provider only when both the provider and a
                    // logged-in user exist; otherwise the call does nothing.
                    if (mTTAdProvider != null && AppGlobals.currentUser != null) {
                        mTTAdProvider.bindWebView(webView, AppGlobals.currentUser.getUid());
                    }
                });
            }

            @Override
            public void getGiftNum(int num) {
                Logger.logPrint(TAG, "getGiftNum num-->" + num);
                // 普通礼物数量(点击免费普通礼物H5之前弹框)
                SvgSafeExecutor.postToMain(() -> showGiftDialog(num));
            }

            @Override
            public void refreshAttentionStatus() {
                super.refreshAttentionStatus();
                Logger.logPrint(TAG, "refreshAttentionStatus");
                // 刷新关注状态
                EventManager.getInstance().sendActionWithType("action_attention_success", 1048581, null);
            }

            @Override
            public void getUrl(String info) {
                Logger.logPrint(TAG, "getUrl info-->" + info);
                // 获取web链接
                url = info;
                updateWindowDimByMaskType();
                updateLoadingDialogDimByMaskType();
                if (mGameShowtype == SHOW_SHADOW_TYPE) {
                    updateShadowViewLayout();
                }
            }
            @Override
            public String getSweetHandShowGuide() {
                Logger.logPrint(TAG, "getSweetHandShowGuide");
                // 获取甜蜜手指游戏说明引导
                SweetHandGuideBean swetHandBean = new SweetHandGuideBean(AppPreferences.getInstance().getFirstSweetHand(), AppPreferences.getInstance().getFirstSweetHandRank(), AppPreferences.getInstance().getSweetHandTodayRemindState());
                try {
                    Gson gson = new Gson();
                    return gson.toJson(swetHandBean);
                }catch (Exception e){
                    return swetHandBean.toString();
                }
            }

            @Override
            public void setSweetHandGuide(String jsonStr) {
                Logger.logPrint(TAG, "setSweetHandGuide jsonStr-->" + jsonStr);
                // 设置甜蜜手指游戏说明引导
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // -1 marks a missing key, and that preference is left alone: {"isNew":0}
                    // updates only the first-time flag.
                    int isNew = jsonObject.optInt("isNew", -1);
                    int explainNum = jsonObject.optInt("explainNum", -1);
                    int todayNum = jsonObject.optInt("todayNum", -1);
                    if (isNew != -1) {
                        AppPreferences.getInstance().setFirstSweetHand(isNew);
                    }
                    if (explainNum != -1) {
                        AppPreferences.getInstance().setFirstSweetHandRank(explainNum);
                    }
                    if (todayNum != -1) {
                        AppPreferences.getInstance().setSweetHandTodayRemind(todayNum);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void isGiftDownloadSkip(String json) {
                Logger.logPrint(TAG, "isGiftDownloadSkip json-->" + json);
                try {
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject object = new JSONObject(json);
                        // getString throws when "gid" is missing, and the outer catch then drops
                        // the request silently.
                        String grid = object.getString("gid");
                        UserBase userBase = AppGlobals.currentUser;
                        if (userBase != null) {
                            if (AppPreferences.getInstance().isGiftResDownload(userBase.getUid())
                                    && !ZalvoTiaApplication.getInstance().isRunningInBackground) {
                                if (GiftVideoDownManager.Companion.getInstance().isSelectedOrCached(grid)) {
                                    GiftVideoDownManager.Companion.getInstance().queueSelectGift(grid);
                                    if (!LiveRoomGamesActivity.this.isFinishing()) {
                                        // In this case sendGiftByResState is called only if the
                                        // user confirms the prompt, through
                                        // onGiftDownloadPromptResult.
                                        SvgSafeExecutor.postToMain(() -> new GiftResDownloadPromptDialog(LiveRoomGamesActivity.this, isDownload -> onGiftDownloadPromptResult(json, isDownload)).show());
                                    }
                                    return;
                                }
                            } else if (ViewFitterUtilKt.showGiftPrompt(grid,true)) {
                                GiftVideoDownManager.Companion.getInstance().queueSelectGift(grid);
                                return;
                            }
                            SvgSafeExecutor.postToMain(() -> webView.loadUrl("javascript:sendGiftByResState(" + toJsStringLiteral(json) + ")"));
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void showAnimationBg(String json) {
                super.showAnimationBg(json);
                List<DownloadSource> playSource;
                try {
                    playSource = GsonUtils.fromJsonList(json, DownloadSource.class);
                    // A new deque replaces any earlier queue. Only the first source starts here;
                    // each completion pulls the next one in doCompletedAction, and an empty list
                    // starts nothing.
                    downloadSourcesList = new ArrayDeque<DownloadSource>();
                    downloadSourcesList.addAll(playSource);
                    if (!downloadSourcesList.isEmpty()) {
                        DownloadSource downloadSource = downloadSourcesList.pollFirst();
                        runOnUiThread(() -> {
                            if (downloadSource != null) {
                                initActivityView(downloadSource);
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void closeAnimationBg() {
                super.closeAnimationBg();
                // Removes every overlay container that was added; the removal runs on the UI
                // thread.
                runOnUiThread(() -> {
                    if (viewList != null && liveRoomGamesLayout != null && !viewList.isEmpty()) {
                        for (View view : viewList) {
                            liveRoomGamesLayout.removeView(view);
                        }
                    }
                });
            }

            @Override
            public void resetWebViewBackground() {
                super.resetWebViewBackground();
                Logger.logPrint(TAG, "resetWebViewBackground");
                // Applies the same transparency as initWebView, so the live room shows through
                // again.
                webView.setBackgroundColor(0); // 设置背景色
                if (webView.getBackground() != null) {
                    webView.getBackground().setAlpha(0);
                }
            }

            @Override
            public void stopVoiceGm(int gameType) {
                super.stopVoiceGm(gameType);
                Bundle bundle = new Bundle();
                bundle.putInt("gameType", gameType);
                // A broadcast carries the game type, so the room can stop that specific voice
                // game.
                EventManager.getInstance().sendActionWithBundle("action_stop_voice_game_by_id", bundle);
            }

            @Override
            public void openTheSurpriseGiftBag() {
                Logger.logPrint(TAG, "openTheSurpriseGiftBag");
                SvgSafeExecutor.postToMain(() -> {
                    // A guest is reported as a visitor and sent to the photo-picker flow. A
                    // logged-in user triggers the gift-bag action and closes this page.
                    if (AppGlobals.currentUser == null) {
                        TouristsManager.instance.reportVisitor(5);
                        AppUtils.initPhotoPickerAutoOpen(LiveRoomGamesActivity.this,12, 2);
                    } else {
                        EventManager.getInstance().sendAction("ACTION_OPEN_THE_SURPRISE_GIFT_BAG");
                        LiveRoomGamesActivity.this.finish();
                    }
                });
            }

            @Override
            public void setInputAdjustNothing() {
                super.setInputAdjustNothing();
                webView.post(() -> {
                    // Posted through the WebView, so the window is changed on the UI thread.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                });
            }

            @Override
            public void showCommonInputDialog(String json) {
                super.showCommonInputDialog(json);
                Logger.logPrint(TAG, "showCommonInputDialog json-->" + json);
                // 通用弹窗输入框数据
                SvgSafeExecutor.postToMain(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String hintText = jsonObject.optString("hintText");
                        // limitCount defaults to 15 when it is absent; the entered text returns to
                        // the page through onCommonInputText.
                        int limitCount = jsonObject.optInt("limitCount", 15);
                        String saveText = jsonObject.optString("saveText");
                        CommonJsInputDialog.Companion.getINSTANCE().showDialog(LiveRoomGamesActivity.this, hintText, limitCount, saveText, text -> onCommonInputText(text));
                    } catch (Exception ignored) {
                    }
                });
            }
        });
        // The page reaches the overrides above through the global name "myFun".
        webView.addJavascriptInterface(webViewInterface, "myFun");

        webView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_games_bottom_in));
        // Only URLs ending in .apk are handed to UpdateService, tagged with this game's name and
        // id; all other downloads are ignored. The lambda's url parameter shadows the url field.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
                Intent intent = new Intent(LiveRoomGamesActivity.this, UpdateService.class);
                intent.putExtra("KeyGameName", gameName);
                intent.putExtra("KeyDownUrl", url);
                intent.putExtra("installpattern", 0);
                intent.putExtra("KeyGameId", gameId);
                intent.putExtra("KeyGameFrom", GameCenterHelper.GAME_TYPE_LIVE);
                intent.putExtra("KeyGameType", 4);
                startService(intent);
            }
        });
        // After a recreation, the width, dim and shadow are recomputed after a 300 ms delay.
        if (savedInstanceState != null && savedInstanceState.getInt(KEY_CONFIG_CHANGE_RESTORE) == 1) {
            if (mHandler != null) mHandler.postDelayed(this::onConfigChanged, 300);
        }
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONFIG_CHANGE_RESTORE, 1);
    }

    @Override public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This callback runs only for configuration changes the activity handles itself; a
        // recreation reaches onConfigChanged through the restore path in initWebView instead.
        onConfigChanged();
    }

    /**
     * Re-applies everything that depends on isFlat or url. The width rule matches initWebView:
     * half the screen width when flat on API 23 and above, full width otherwise. Errors are
     * swallowed.
     */
    private void onConfigChanged() {
        try {
            updateWindowDimByMaskType();
            updateLoadingDialogDimByMaskType();
            if (mGameShowtype == SHOW_SHADOW_TYPE) {
                updateShadowViewLayout();
            }
            if (webView != null) {
                ViewGroup.LayoutParams params = webView.getLayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (WindowManagerConfig.Companion.getInstance().isFlat()) {
                        params.width = ViewFitterUtilKt.getScreenWidth(LiveRoomGamesActivity.this) / 2;
                    } else {
                        params.width = ViewFitterUtilKt.getScreenWidth(LiveRoomGamesActivity.this);
                    }
                } else {
                    params.width = ViewFitterUtilKt.getScreenWidth(LiveRoomGamesActivity.this);
                }
                webView.setLayoutParams(params);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Hidden under a transparent mask. When flat, it covers the whole parent. Otherwise it spans
     * from the top of the parent to the top of the WebView, so a tap above the page reaches
     * exitFinish.
     */
    private void updateShadowViewLayout() {
        if (viewShadow == null) return;
        if (shouldUseTransparentShadowMask()) {
            ViewUtils2.setGone(viewShadow);
            return;
        }

        ViewUtils2.setVisible(viewShadow);
        ConstraintLayout.LayoutParams params;
        if (WindowManagerConfig.Companion.getInstance().isFlat()) {
            params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        } else {
            params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToTop = R.id.game_webview;
        }
        viewShadow.setLayoutParams(params);
    }


    @Override
    public void finish() {
        // The football prompt is checked first, then the generic prompt. Both return early, so the
        // state cleanup below runs only when closePage has actually run.
        if (shouldUsePointBattleExitPromptDialog()) {
            showPointBattleExitPromptDialog();
            return;
        }
        // isFinishing stops a second prompt once closing has started. Empty texts are filled with
        // defaults and stored, so later prompts reuse them.
        if (isIntercept == 1 && !isFinishing()) {
            if (TextUtils.isEmpty(isInterceptText)) {
                isInterceptText = "是否要离开" + gameName + "?";
            }
            if (TextUtils.isEmpty(isInterceptCommitText)) {
                isInterceptCommitText = "确定离开";
            }
            if (TextUtils.isEmpty(isInterceptCancelText)) {
                isInterceptCancelText = "我点错了";
            }
            CommonRemindDialog.create(this).setText(isInterceptCommitText, isInterceptCancelText).setTitleText(isInterceptText).setOnClickCallback(type -> {
                // Type 1 is the confirm button; it reruns finish with the intercept cleared, so no
                // prompt follows.
                if (type == 1) {
                    finishWithoutIntercept();
                }
            });
            return;
        } else {
            closePage();
        }
        // Ends this web dialog's turn in the party queue and lets the next queued web dialog show.
        if (isShowNextWebDialog == 1) {
            PartyDialogState.INSTANCE.setWebDialogOpen(false);
            PartyDialogState.INSTANCE.showNextWebDialog();

        }
        // Sets back the pending flag that onResume set and resumes any deferred animation
        // playback.
        PartyDialogState.INSTANCE.setPartyPending(false);
        PlaySvgHelper.INSTANCE.startPendingPlay(this);
        if (TextUtils.equals("用户留存礼包", gameName)) {
            PartyDialogState.INSTANCE.setVipGuideShown(false);
        }

    }

    private boolean shouldUsePointBattleExitPromptDialog() {
        // Applies when the intercept is active and either gameName is "点球大战" or url contains
        // "/gm/footballGm". The && binds inside the OR, so an empty url never matches the second
        // test.
        return isIntercept == 1
                && !isFinishing()
                && (TextUtils.equals(gameName, "点球大战")
                || !TextUtils.isEmpty(url) && url.contains("/gm/footballGm"));
    }

    private void showPointBattleExitPromptDialog() {
        new SharkGameInviteDialog(
                this,
                null,
                "",
                getPointBattleExitPromptText(),
                true,
                -1, result -> {
            // Confirmation clears the intercept, sends the game-quit request without waiting for a
            // reply, and closes without another prompt.
            isIntercept = 0;
            requestExitGame();
            finishWithoutIntercept();
            return Unit.INSTANCE;
        },
                779
        ).show();
    }

    /**
     * The page-supplied text wins; otherwise "是否要离开<gameName>?" is used.
     */
    private String getPointBattleExitPromptText() {
        if (!TextUtils.isEmpty(isInterceptText)) {
            return isInterceptText;
        }
        return "是否要离开" + gameName + "?";
    }

    public void finishWithoutIntercept() {
        // Clearing the flag disables both the football prompt and the generic prompt, because each
        // needs isIntercept == 1.
        isIntercept = 0;
        finish();
    }

    /**
     * Prefers game_info's quit_url, then shakeGm's own quit_url, and returns "" when either level
     * is missing or empty.
     */
    private String getSocketGameQuitUrl(RoomInfo roomInfoData) {
        if (roomInfoData == null || roomInfoData.getShakeGm() == null) {
            return "";
        }
        if (roomInfoData.getShakeGm().getGame_info() != null
                && !TextUtils.isEmpty(roomInfoData.getShakeGm().getGame_info().getQuit_url())) {
            return roomInfoData.getShakeGm().getGame_info().getQuit_url();
        }
        if (!TextUtils.isEmpty(roomInfoData.getShakeGm().getQuit_url())) {
            return roomInfoData.getShakeGm().getQuit_url();
        }
        return "";
    }

    /**
     * Looks up the live room activity, the MBLiveFragment in fl_room_container, and its gift
     * manager; any missing link yields "".
     */
    private String getCurrentGameQuitUrl() {
        Activity roomActivity = ZalvoTiaApplication.getInstance().findActivity(MBLiveRoomActivity.class);
        if (!(roomActivity instanceof MBLiveRoomActivity)) {
            return "";
        }
        Fragment fragment = ((MBLiveRoomActivity) roomActivity)
                .getSupportFragmentManager()
                .findFragmentById(R.id.fl_room_container);
        if (!(fragment instanceof MBLiveFragment)) {
            return "";
        }

        BaseLiveCommonFragment liveCommonFragment = ((MBLiveFragment) fragment).getLiveCommonFragment();
        if (liveCommonFragment == null || liveCommonFragment.getMbLiveGiftManager() == null) {
            return "";
        }
        return liveCommonFragment.getMbLiveGiftManager().getQuitUrl();
    }

    private RoomInfo getCurrentRoomInfo() {
        // Parsed lazily from the roomInfo extra and cached. A failed parse logs the error and
        // returns null, and the next call tries again.
        if (currentRoomInfo != null) {
            return currentRoomInfo;
        }
        if (TextUtils.isEmpty(roomInfo)) {
            return null;
        }
        try {
            currentRoomInfo = new com.google.gson.Gson().fromJson(roomInfo, RoomInfo.class);
        } catch (Exception e) {
            Logger.logPrint(TAG, "getCurrentRoomInfo error:" + e.getMessage());
        }
        return currentRoomInfo;
    }

    private RoomInfo currentRoomInfo;

    private void requestExitGame() {
        RoomInfo roomInfoData = getCurrentRoomInfo();
        // Without room info or a shake game, gmId stays null and the request is skipped below.
        String currentGmId = roomInfoData == null || roomInfoData.getShakeGm() == null
                ? null
                : roomInfoData.getShakeGm().getGmId();
        int currentRoomId = roomInfoData == null ? roomId : roomInfoData.getRid();
        // The quit URL is taken from the room info first, then from the live room's gift manager,
        // then from a fixed address.
        String currentGameQuitUrl = getSocketGameQuitUrl(roomInfoData);
        if (TextUtils.isEmpty(currentGameQuitUrl)) {
            currentGameQuitUrl = getCurrentGameQuitUrl();
        }
        if (TextUtils.isEmpty(currentGameQuitUrl)) {
            currentGameQuitUrl = "https://www.liveroom.example/gm/shakeGm/quitGm";
        }

        // Nothing is sent without a room id or a gmId; the response is ignored in both handlers.
        if (currentRoomId == 0 || TextUtils.isEmpty(currentGmId)) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("rid", currentRoomId);
        params.put("gmId", currentGmId);
        HttpClient.getInstance().get4(currentGameQuitUrl, params, new JsonResponseHandler<BaseResultInfo>() {
            @Override
            public void onFailure(int errCode, String errMsg) { }

            @Override
            public void onSuccess(int status, String msg, String ret, BaseResultInfo data) { }
        });
    }

    public void closePage() {
        // The only place that actually ends the activity; every other exit passes through here,
        // directly or through finish().
        super.finish();
        // Clears the static game name and web URL kept on the live fragments, so the room no
        // longer treats this page as open.
        MBPlayLiveFragment.giftGameName = "";
        BaseLiveCommonFragment.giftGameName = "";
        BaseLiveCommonFragment.openWebUrl = "";
        // The retention gift page closes without the slide-out transition.
        if (!TextUtils.equals("用户留存礼包", gameName)) {
            overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);
        }
        //显示关闭按钮
        EventManager.getInstance().sendActionWithType("action_show_mblive_close_btn", 1048581, null);
    }

    /**
     * Hides the room's close button while the page is shown; closePage shows it again.
     */
    @Override public void onStart() {
        super.onStart();
        //隐藏关闭按钮
        EventManager.getInstance().sendActionWithType("action_hide_mblive_close_btn", 1048581, null);
        // The dialog is created once. cancel() in onPause does not null it, so later onStart calls
        // do not show it again.
        if (dialog == null && isCloseLoading == 0) {
            dialog = AppUtils.createMessageDialog(this, "正在加载中", true);
            dialog.show();
            updateLoadingDialogDimByMaskType();
        }
    }

    @Override public void onPause() {
        super.onPause();
        Analytics.onPageEndByName(getTag());
        // Cancelled on pause only in the mode that created it.
        if (dialog != null && isCloseLoading == 0) {
            dialog.cancel();
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (webView != null) {
            // Reloads the current url, possibly the one the page reported, unless it is blocked.
            if (isResumeLoad == 1 && !ExtKt.isUrlBlocked(url)) {
                webView.loadUrl(url);
            }
            // The pending flag is set while the page is in front; finish() sets it back to false.
            PartyDialogState.INSTANCE.setPartyPending(true);
        }
        Analytics.onPageStartByName(getTag());
    }

    /**
     * Listeners are cleared before the overlay, dialog and bridge objects are released, so no
     * callback reaches the closing activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        boolean tipsShown = true;
        if (svgaImageView != null) {
            svgaImageView.setCallback(null);
            svgaImageView.stopAnimation(true);
            svgaImageView.clear();
            svgaImageView = null;
        }
        if (mAnimView != null) {
            mAnimView.setAnimListener(null);
            mAnimView.setFetchResource(null);
            mAnimView.stopPlay();
            mAnimView = null;
        }
        if (pictureSelectorDialog != null) {
            if (pictureSelectorDialog.isShowing()) {
                pictureSelectorDialog.dismiss();
            }
            pictureSelectorDialog = null;
        }
        if (webViewInterface != null) {
            webViewInterface.setWebViewJsCallback(null);
            webViewInterface = null;
        }
        if (voiceTurnWords != null) {
            voiceTurnWords.setEventCallBack(null);
            voiceTurnWords.setEventMoveCallBack(null);
            voiceTurnWords = null;
        }
        // A pending action takes priority and sends action_show_next_url. With nothing queued, the
        // tips broadcast is sent. In either of the other two cases tipsShown becomes false.
        if (PartyDialogState.INSTANCE.getPendingAction() != null) {
            EventManager.getInstance().sendAction("action_show_next_url");
            tipsShown = false;
        } else if (!PartyDialogState.INSTANCE.isQueuedDialog()) {
            EventManager.getInstance().sendActionWithBundle("action_common_show_liveroom_next_msg_tips", null);
        } else {
            tipsShown = false;
        }
        if (webView != null) {
            try {
                // Tells the page it is closing, blanks and clears it, detaches it from its parent,
                // and destroys it; any exception here is only logged.
                webView.loadUrl("javascript:closePageOfClient()");
                webView.clearAnimation();
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
            } catch (Exception e) {
                System.out.println("后台no kills");
            }
        }
        if (mTTAdProvider != null) {
            mTTAdProvider.onRelease();
        }
        // For these games the tips are sent even when the queue logic skipped them: "红包雨" with a
        // pending action sends both action_show_next_url and the tips.
        if (!tipsShown && (TextUtils.equals(gameName, "红包雨")
                || TextUtils.equals(gameName, "自定义礼包弹窗")
                || TextUtils.equals(gameName, "夏日活动")
                || TextUtils.equals(gameName, "周卡月卡")
                || TextUtils.equals(gameName, "老用户回归"))) {
            EventManager.getInstance().sendAction("action_common_show_liveroom_next_msg_tips");
        }
        if (TextUtils.equals(gameName, "惊喜礼包")) {
            EventManager.getInstance().sendAction("action_open_chat_guide");
        }
        AppPreferences.getInstance().setUrlGameName(0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops and drops the overlay views here too, so the listener null checks and onDestroy
        // skip work that is already done.
        if (svgaImageView != null) {
            svgaImageView.stopAnimation();
            svgaImageView.clear();
            svgaImageView = null;
        }
        if (mAnimView != null) {
            mAnimView.stopPlay();
            mAnimView = null;
        }
    }

    /**
     * Used as the page name for the analytics start and end calls in onResume and onPause.
     */
    public String getTag() {
        return this.getClass().getSimpleName();
    }

    public OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Back is ignored completely for nyBagRain.
            if (Objects.equals(LiveRoomGamesActivity.this.gameName, "nyBagRain")) {
                return;
            }
            if (webView != null) {
                // Pages in the WebView history are walked back first; only at the first page does
                // back try to exit.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    exitFinish();
                }
            } else {
                exitFinish();
            }
        }
    };

    private void exitFinish() {
        // The result arrives JSON-encoded. Returning the number 1 keeps the page open; any other
        // result, including "null" when the function does not exist, closes it through finish().
        webView.evaluateJavascript("javascript:APP_exitTheQuizPopup()", result -> {
            Logger.logPrint("chromium", "APP_exitTheQuizPopup result = " + result);
            if (!result.equals("1")) {
                runOnUiThread(LiveRoomGamesActivity.this::finish);
            }
        });
    }

    /**
     * Wraps one source in a full-screen container sized to the short side by the long side and
     * inserts it at index 3 of the root layout. Each call replaces the svgaImageView or mAnimView
     * field, so only the latest overlay is referenced; a type other than 1 or 2 adds an empty
     * container.
     */
    private void initActivityView(DownloadSource source) {
        if (viewList == null) {
            viewList = new ArrayList<>();
        }
        ConstraintLayout newConstraintLayout = new ConstraintLayout(this);
        int loop = source.getLoop();
        ConstraintLayout.LayoutParams layoutParams =
                new ConstraintLayout.LayoutParams(AppGlobals.getScreenShortSide(this), AppGlobals.getScreenLongSide(this));
        if (source.getType() == 1) {
            svgaImageView = new SVGAImageView(this);
            // loop 0 plays once; any other value passes -1 to setLoops.
            if (loop == 0) {
                svgaImageView.setLoops(1);
            } else {
                svgaImageView.setLoops(-1);
            }
            // The path is plain concatenation, so url must end with a separator: "res/" plus
            // "a.svga" gives "res/a.svga".
            String svgPath = source.getUrl() + source.getName();
            Logger.logPrint(TAG, "svgPath=" + svgPath);
            SvgUtil.INSTANCE.playSvgByName(svgPath,
                    source.getImg_placeholder(),
                    source.getText_placeholder(),
                    (svgaVideoEntity, svgaDynamicItem) -> handleSvgaEntity(newConstraintLayout, svgaVideoEntity, svgaDynamicItem),
                    () -> handleSvgaFailed(newConstraintLayout)
            );
            runOnUiThread(() -> newConstraintLayout.addView(svgaImageView, layoutParams));
        } else if (source.getType() == 2) {
            String filePath = ActResPreDownloadManager.Companion.getVideoDir() + source.getName();
            Logger.logPrint(TAG, "filePath=" + filePath);
            boolean fileExists = FileUtil2.fileExists(filePath);
            mAnimView = new AnimView(this);
            // loop 1 repeats the video Integer.MAX_VALUE times; other values keep the player's
            // default.
            if (loop == 1) {
                mAnimView.setLoop(Integer.MAX_VALUE);
            }
            mAnimView.setScaleType(ScaleType.FIT_XY);
            mAnimView.supportMask(true, true);
            mAnimView.enableAutoTxtColorFill(true);
            mAnimView.setVideoMode(1);
            mAnimView.enableVersion1(true);
            mAnimView.setAnimListener(new IAnimListener() {
                @Override
                public boolean onVideoConfigReady(@NonNull AnimConfig animConfig) {
                    Logger.logPrint(TAG, "onVideoConfigReady animConfig=" + animConfig);
                    return true;
                }

                @Override
                public void onVideoRender(int i, @Nullable AnimConfig animConfig) {
                    Logger.logPrint(TAG, "onVideoRender i=" + i + "  animConfig=" + animConfig);
                }

                @Override
                public void onVideoStart() {
                    Logger.logPrint(TAG, "onVideoStart");
                }

                // Completion and failure both remove the view and advance the queue. The null
                // check covers a view already released by onDestroy or onDetachedFromWindow.
                @Override
                public void onVideoComplete() {
                    Logger.logPrint(TAG, "onVideoComplete");
                    if (mAnimView == null) {
                        return;
                    }
                    doCompletedAction(newConstraintLayout, mAnimView);
                }

                @Override
                public void onVideoDestroy() {
                    Logger.logPrint(TAG, "onVideoDestroy");
                }

                @Override
                public void onFailed(int i, @Nullable String s) {
                    Logger.logPrint(TAG, "onFailed i=" + i + "  s=" + s);
                    if (mAnimView == null) {
                        return;
                    }
                    doCompletedAction(newConstraintLayout, mAnimView);
                }
            });
            final List<SvgUpdateModel> fetchPlaceholder = source.getImg_placeholder();
            if (fetchPlaceholder != null && mAnimView != null && fetchPlaceholder.size() > 0) {
                mAnimView.setFetchResource(new IFetchResource() {
                    @Override
                    public void fetchImage(@NonNull Resource resource, @NonNull Function1<? super Bitmap, Unit> function1) {
                        // Each placeholder whose key equals the resource tag supplies a bitmap;
                        // with several matches the callback runs once per match, and with none it
                        // gets null.
                        boolean flag = false;
                        if (fetchPlaceholder.size() > 0) {
                            for (SvgUpdateModel model : fetchPlaceholder) {
                                String tag = resource.getTag();
                                if (TextUtils.equals(model.getKey(), tag)) {
                                    function1.invoke(GlideImageLoader.getBitmap(LiveRoomGamesActivity.this, model
                                            .getValue()));
                                    flag = true;
                                }
                            }
                        }
                        if (!flag) {
                            function1.invoke(null);
                        }
                    }

                    @Override
                    public void fetchText(@NonNull Resource resource, @NonNull Function1<? super String, Unit> function1) {
                        boolean flag = false;
                        if (fetchPlaceholder.size() > 0) {
                            for (SvgUpdateModel model : fetchPlaceholder) {
                                String tag = resource.getTag();
                                if (TextUtils.equals(model.getKey(), tag)) {
                                    function1.invoke(model.getValue());
                                    flag = true;
                                }
                            }
                        }
                        if (!flag) {
                            function1.invoke(null);
                        }
                    }

                    @Override
                    public void releaseResource(@NonNull List<Resource> list) {

                    }
                });
            } else {
                mAnimView.setFetchResource(null);
            }
            Logger.logPrint(TAG, "fileExists=" + fileExists);
            // A video missing from disk is downloaded first and started from handleDownloadResult;
            // a cached one plays at once.
            if (!fileExists) {
                String resourceUrl = DomainConfigManager.Companion.getInstance().resolveResourceUrl(source.getUrl());
                Logger.logPrint(TAG, "resourceUrl=" + resourceUrl);
                BigResourcesDownManage.Companion.getInstance().downloadVideoFile(resourceUrl + source.getName(), ActResPreDownloadManager.Companion.getVideoDir(), source.getName(), file -> handleDownloadResult(newConstraintLayout, file));
            } else {
                mAnimView.startPlay(new File(filePath));
            }
            runOnUiThread(() -> newConstraintLayout.addView(mAnimView, layoutParams));
        }
        viewList.add(newConstraintLayout);
        runOnUiThread(() -> liveRoomGamesLayout.addView(newConstraintLayout, 3));
    }

    /**
     * Returns null as the Kotlin Unit value. A null file, meaning the download failed, is treated
     * like a finished video, so the queue moves on.
     */
    public Unit handleDownloadResult(ConstraintLayout constraintLayout, File file) {
        if (file != null) {
            runOnUiThread(() -> {
                if (mAnimView != null) {
                    mAnimView.startPlay(file);
                }
            });
        } else {
            if (mAnimView != null) {
                doCompletedAction(constraintLayout, mAnimView);
            }
        }
        return null;
    }

    /**
     * Runs on the UI thread: stops and removes the finished view, then starts the next queued
     * source. The queue is never null here, because the chain only starts from showAnimationBg,
     * which creates it.
     */
    private void doCompletedAction(@NonNull ViewGroup viewGroup, @NonNull View view) {
        runOnUiThread(() -> {
            if (view instanceof SVGAImageView) {
                ((SVGAImageView) view).stopAnimation(true);
                ((SVGAImageView) view).clear();
            } else if (view instanceof AnimView) {
                ((AnimView) view).stopPlay();
            }
            viewGroup.removeView(view);

            if (!downloadSourcesList.isEmpty()) {
                DownloadSource source = downloadSourcesList.pollFirst();
                if (source != null) {
                    initActivityView(source);
                }
            }
        });
    }

    private ArrayDeque<DownloadSource> downloadSourcesList;
    private List<View> viewList;
    private SVGAImageView svgaImageView;
    private AnimView mAnimView;
    private WebGameRecongnizerView voiceTurnWords;

    public void setFastInputListener() {
        // Runs only when the voice_open_status extra is 1. It is called after every page load, so
        // the recogniser is sized to the WebView height at that moment.
        if (getIntent().getIntExtra("voice_open_status", 0) == 1) {
            if (webView != null) {
                int webHeight = webView.getHeight();
                voiceTurnWords.initView(webHeight);
                voiceTurnWords.setEventCallBack(LiveRoomGamesActivity::onRecognizerAction);
                voiceTurnWords.setEventMoveCallBack(LiveRoomGamesActivity::onRecognizerMove);
            }
        }
    }

    private void shareAdvertise(@NonNull String jsonStr) {
        try {
            if (webView != null) {
                // Posted so the share UI is opened on the UI thread.
                webView.post(() -> ShareHelper.shareAdvertiseFromJson(LiveRoomGamesActivity.this, jsonStr));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGiftDialog(int num) {
        if (!isDestroyed() && !isFinishing() && webView != null) {
            // For num > 1, any click except type 2 binds the ad provider to the WebView for the
            // logged-in user; num ≤ 1 shows the plain dialog with no callback.
            if (num > 1) {
                ExcitationVideoDialog videoDialog = new ExcitationVideoDialog(this, true);
                videoDialog.show();
                videoDialog.setOnClickCallback(type -> {
                    if (type != 2 && mTTAdProvider != null) {
                        UserBase userBase = AppGlobals.currentUser;
                        if (userBase != null) {
                            mTTAdProvider.bindWebView(webView, userBase.getUid());
                        }
                    }
                });
            } else {
                new ExcitationVideoDialog(this, false).show();
            }
        }
    }

    private void showUpLoadDialog() {
        if (isFinishing()) return;
        runOnUiThread(() -> {
            // The dialog is created once and reused on later upload requests.
            if (pictureSelectorDialog == null) {
                pictureSelectorDialog = new PictureSelectorDialog(LiveRoomGamesActivity.this, false, this::handlePhotoPermission);
            }
            pictureSelectorDialog.show();
        });
    }

    /**
     * The dialog's code is ignored; storage permission is asked for and then the video picker
     * opens.
     */
    public Unit handlePhotoPermission(Integer code) {
        PermissionHelper.getInstance().requestStoragePermissionForActivity(LiveRoomGamesActivity.this,
                this::startPhotoAlbum);
        return null;
    }

    public Unit handleSvgaEntity(ConstraintLayout constraintLayout,
                                  SVGAVideoEntity svgaVideoEntity,
                                  SVGADynamicEntity svgaDynamicItem) {
        Logger.logPrint(TAG, "svgaVideoEntity=" + svgaVideoEntity);
        // On success, the finish callback advances the queue and blank_exit is disabled while the
        // animation plays. A null entity, or an overlay already released, counts as finished.
        if (svgaVideoEntity != null && svgaImageView != null) {
            svgaImageView.setCallback(new SvgaCallbackAdapter() {
                @Override
                public void onFinished() {
                    if (svgaImageView == null) {
                        return;
                    }
                    doCompletedAction(constraintLayout, svgaImageView);
                }
            });
            runOnUiThread(() -> {
                if (svgaImageView != null) {
                    if (blank_exit != null) {
                        blank_exit.setEnabled(false);
                    }
                    svgaImageView.setVideoItem(svgaVideoEntity, svgaDynamicItem);
                    svgaImageView.startAnimation();
                }
            });
        } else {
            if (svgaImageView != null) {
                doCompletedAction(constraintLayout, svgaImageView);
            }
        }
        return null;
    }

    /**
     * A load failure moves on to the next queued source, as a completion does.
     */
    public Unit handleSvgaFailed(ConstraintLayout constraintLayout) {
        if (svgaImageView != null) {
            doCompletedAction(constraintLayout, svgaImageView);
        }
        return null;
    }

    public Unit onGiftDownloadPromptResult(String json, Boolean isDownload) {
                                            // Only a confirmed prompt sends the gift; declining
                                            // leaves the page without a call.
                                            if (isDownload) {
                                                SvgSafeExecutor.postToMain(() -> webView.loadUrl("javascript:sendGiftByResState(" + toJsStringLiteral(json) + ")"));
                                            }
                                            return null;
    }

    public Unit onCommonInputText(String text) {
                            // The entered text goes back to the page as a quoted string literal.
                            webView.loadUrl("javascript:addedSuccess(" + toJsStringLiteral(text) + ")");
                            return null;
    }

    @SuppressLint("InlinedApi") public void invokePhoto() {

        Intent openAlbumIntent;
        // Uses the system picker where SystemPhotoPickerActivity allows it, otherwise ACTION_PICK
        // on external images; the output and format extras are added either way, and a missing
        // handler is ignored. The REQUEST_PHOTO branch of onActivityResult handles the result.
        if (SystemPhotoPickerActivity.shouldUseSystemPicker(this)) {
            openAlbumIntent = SystemPhotoPickerActivity.createSingleImagePickIntent(this);
        } else {
            openAlbumIntent = new Intent(
                    Intent.ACTION_PICK, null);
            openAlbumIntent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        openAlbumIntent.putExtra(MediaStore.EXTRA_OUTPUT, uploadUri);
        openAlbumIntent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString()); // 剪切的格式
        openAlbumIntent.putExtra("noFaceDetection", true);
        try {
            startActivityForResult(openAlbumIntent, REQUEST_PHOTO);
        } catch (ActivityNotFoundException ignored) {
        }
    }
    /**
     * 从外部得到录像文件之后
     */
    private final static int FCR = 98;
    /**
     * 视频文件回调
     */
    private static final int REQUEST_CODE_VIDEO = 1013;
    /**
     * Returns "" for an empty path, an image that cannot be decoded, or an I/O error. Otherwise
     * the image is scaled with BitmapUtils.scaleBitmap(…, 500), written as a quality-100 JPEG to
     * "report_<time>.jpg", and that path is returned.
     */
    public String compressImage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return "";
        }
        try {
            FileInputStream is = new FileInputStream(imagePath);
            File path = new File(ZalvoTiaFilePathManager.Companion.getInstance().resolvePath("report"));
            if (!path.exists()) {
                // mkdir creates only the last directory level, so the parent folders must already
                // exist.
                path.mkdir();
            }
            File file = new File(path, "report_" + CommonUtils.currentDateTime() + ".jpg");
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, new BitmapFactory.Options());
            // 关闭流
            is.close();
            if (bitmap == null) {
                return "";
            }
            Bitmap outMap = BitmapUtils.scaleBitmap(bitmap, 500);
            // 保存文件
            FileOutputStream fos = new FileOutputStream(file);
            try {
                outMap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                // 刷新
                fos.flush();
            } finally {
                // 关闭流
                fos.close();
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
            // The isRecycled check also covers scaleBitmap returning the same bitmap it was given,
            // which was just recycled above.
            if (!outMap.isRecycled()) {
                outMap.recycle();
                System.gc();
            }
            return file.getPath();
        } catch (IOException e) {
            e.toString();
            return "";
        }
    }



    private void startPhotoAlbum() {
        if (SystemPhotoPickerActivity.shouldUseSystemPicker(this)) {
            Intent launchIntent = SystemPhotoPickerActivity.createDirectIntent(
                    this,
                    1,
                    false,
                    0,
                    0,
                    false,
                    "video/*"
            );
            startActivityForResult(launchIntent, REQUEST_CODE_VIDEO);
            return;
        }
        PictureSelector.create(this, true, GlideEngine.getInstance())
                .setAuthority("com.ixvavel.sixninexiu.provider")
                .setMaxSelectNum(1)
                .setMinSelectNum(0)
                .enablePreview()
                .forResult(REQUEST_CODE_VIDEO);
    }

    private void applySDCardPermission() {
        // Permission first, then the image picker, both on the UI thread.
        runOnUiThread(() -> PermissionHelper.getInstance().requestStoragePermissionForActivity(LiveRoomGamesActivity
                .this, this::invokePhoto));
    }

    @SuppressLint("InvalidWakeLockTag")
    public void uploadImg(String path) {
        imgPath = path;
        // Index 0 opens the gallery and index 1 only closes the list; setDialogClick uses the same
        // order.
        String[] strs = {getString(R.string.update_icon_gallery), getString(R.string.cancel)};

        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomBgTransparentDialog).create();
        dialog.show();
        Window window = dialog.getWindow();

        View view = getLayoutInflater().inflate(R.layout.shop_poplayout, null);
        window.setContentView(view);

        TextView vipname = (TextView) view.findViewById(R.id.vipName);
        vipname.setText("上传照片");

        ListView lv = (ListView) view.findViewById(R.id.shop_pop_listview);
        lv.setAdapter(new VipNameAdapter(this, strs));
        lv.setOnItemClickListener((adapterView, view1, i, l) -> {
            setDialogClick(i);
            dialog.dismiss();
        });
    }

    private void setDialogClick(int index) {
        switch (index) {
            case 0:
                //相册
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    applySDCardPermission();
                } else {
                    ToastUtils2.showLong("未检测到sd卡");
                }
                break;
            case 1:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 20 && requestCode == 30) {
        } else if (resultCode == 20 && requestCode == 31) {
            ZhiFuActivity.Companion.startActivity(this);
        } else if (requestCode == REQUEST_CAMERA) {
            Uri result = resultCode != RESULT_OK ? null : ((data == null || data.getData() == null) ? null : data
                    .getData());
            if (result == null) {
                result = photoUri;
            }
            return;
        } else if (requestCode == REQUEST_PHOTO) {
            // Uses the system picker URI first, then data.getData(). A URI without a file path is
            // copied locally first, then compressed; an empty path compresses to "", fails the
            // exists check and shows the storage toast.
            if (resultCode == RESULT_OK && data != null) {
                Uri result = SystemPhotoPickerActivity.getFirstResultUri(data);
                if (result == null) {
                    result = data.getData();
                }
                if (result != null) {
                    String path = FileUtil2.getPathFromUri(this, result);
                    if (TextUtils.isEmpty(path)) {
                        path = SystemPhotoPickerActivity.copyUriToLocalPath(this, result);
                    }
                    String filename = compressImage(path);

                    if (new File(filename).exists() && !TextUtils.isEmpty(imgPath)) {
                        String canshuUrl = uploadImageMakePostURLNew(imgPath);
                        // The progress dialog is dismissed by mHandler when the upload helper
                        // reports success or a network failure.
                        ImageHelper.uploadFile(canshuUrl, filename, mHandler);
                        showProgressDialog("正在上传中...请稍候");
                    } else {
                        AppUtils.showToast("图片存储异常");
                    }
                }
            }
            // The chooser callback and the share SDK are handed the result only in this
            // REQUEST_PHOTO branch.
            handlerChoseMedia(requestCode, resultCode, data);
            UMShareAPI.get(LiveRoomGamesActivity.this).onActivityResult(requestCode, resultCode, data);

        } else if (requestCode == REQUEST_CODE_VIDEO && resultCode == RESULT_OK && data != null) {
            // Reads the system picker result first and falls back to the library's
            // "keyOfEasyPhotosResult" extra; only the first item is sent to the page as
            // UploadVideo JSON.
            ArrayList<Photo> backList = SystemPhotoPickerActivity.getResultPhotos(data);
            if (backList == null) {
                backList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            }
            if (backList != null && !backList.isEmpty()) {
                Photo photo = backList.get(0);
                String path = photo.getPath();
                long time = photo.getTime();
                String today = CommonUtils.todayDate();
                String name = photo.getName();
                String type = photo.getType();
                long size = photo.getSize();
                UploadVideo needVideo = new UploadVideo(today, time, name, type, size, path);
                String jsonNeedVideo = GsonUtils.toJson3(needVideo);
                Logger.logPrint("photo_video", "json:" + jsonNeedVideo);
                webView.loadUrl("javascript:upLoadVideo(" + toJsStringLiteral(jsonNeedVideo) + ")");
            }
        }
    }

    public void handlerChoseMedia(int requestCode, int resultCode, Intent data) {
        // On API 21 and above any result, even a request code other than FCR, delivers a value
        // (null when nothing matched) and clears mUMA, so the chooser is not left waiting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mUMA == null) {
                return;
            }
            Uri[] result = null;
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == FCR) {
                    if (mUMA == null) {
                        return;
                    }
                    // With no intent data, such as a camera capture, the URI stored in mCM is
                    // used; otherwise the returned data string is.
                    if (data == null) {
                        if (mCM != null) {
                            result = new Uri[]{Uri.parse(mCM)};
                        }
                    } else {
                        String dataString = data.getDataString();
                        if (dataString != null) {
                            result = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
            }
            mUMA.onReceiveValue(result);
            mUMA = null;
        } else {
            if (requestCode == FCR) {
                if (mUM == null) {
                    return;
                }
                Uri result = null;
                if (data != null && resultCode == Activity.RESULT_OK) {
                    result = data.getData();
                }
                if (result != null) {
                    result = getFilePathFromContentUri(result, LiveRoomGamesActivity.this.getContentResolver());
                }
                mUM.onReceiveValue(result);
                mUM = null;
            }
        }
    }

    /**
     * Reads the DATA column for the URI and turns it into a file: URI; the cursor is closed in
     * finally.
     */
    public static Uri getFilePathFromContentUri(Uri selectedVideoUri, ContentResolver contentResolver) {
        String path = "";
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
        Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn, null, null, null);

        try {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (columnIndex != -1) {
                path = cursor.getString(columnIndex);
            }
        } finally {
            cursor.close();
        }
        Uri filePathUri = Uri.fromFile(new File(path));
        return filePathUri;
    }

    /**
     * Adds the signing parameters: "upload" becomes
     * "upload?os=1&imei=I&reqtime=R&token=T&ncode=K". K is generateKey(T + I + "1" + R); because
     * the sum starts with a String, the 1 is added as the text "1". Guests get no token, and their
     * key is built without T. Values are not URL-encoded.
     */
    public String uploadImageMakePostURLNew(String url) {
        StringBuilder sb = new StringBuilder(url);
        String reqtime = AppUtils.generateRequestId();
        if (!url.contains("?")) {
            sb.append("?os=1&imei=" + AppGlobals.cachedText);
        } else {
            sb.append("&os=1&imei=" + AppGlobals.cachedText);
        }

        sb.append("&reqtime=" + reqtime);
        UserBase ub = AppGlobals.currentUser;
        if (ub != null && !TextUtils.isEmpty(ub.getToken())) {
            sb.append("&token=" + AppGlobals.currentUser.getToken());

            String ncode = AppUtils.generateKey(AppGlobals.currentUser.getToken() + AppGlobals.cachedText + 1 + reqtime);
            sb.append("&ncode=" + ncode);
        } else {
            String ncode = AppUtils.generateKey(AppGlobals.cachedText + 1 + reqtime);
            sb.append("&ncode=" + ncode);
        }
        return sb.toString();
    }

    public static Unit onRecognizerAction(Integer state) {
        // State 1 sends the release event and -13 the long-press event; other states are ignored.
        // It returns null as the Kotlin Unit value.
        switch (state) {
            case 1: {
                EventManager.getInstance().sendAction("action_recogniszer_action_up");
                break;
            }
            case -13: {
                EventManager.getInstance().sendAction("action_recogniszer_long_press");
                break;
            }

        }
        return null;
    }

    /**
     * 将文本转为 JavaScript 字符串字面量（含引号），供 javascript: 调用传参
     */
    private static String toJsStringLiteral(String value) {
        return JSONObject.quote(value == null ? "" : value).replace("%", "\\u0025");
    }

    public static Unit onRecognizerMove(Float moveY) {
        // Forwards the vertical drag offset from the voice recogniser to the room as a broadcast.
        Bundle bundle = new Bundle();
        bundle.putFloat("moveY", moveY);
        EventManager.getInstance().sendActionWithBundle("action_recogniszer_action_move", bundle);
        return null;
    }
}
