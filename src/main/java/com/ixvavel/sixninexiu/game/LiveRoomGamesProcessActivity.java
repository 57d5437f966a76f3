/*
 * Hosts an HTML game or activity page for a live room in a WebView and links it to the live room
 * through a bound IWebService. onCreate reads the launch extras, appends an isInitSuccess flag to
 * the url and binds the service. Only once the service connects does init build, size and load the
 * WebView, so almost every feature waits on that binding. Page scripts call the WebJsBridge
 * overrides registered under the name myFun, and most of them forward an action string to the
 * service. The service pushes events back through a WebCallback, and these become JavaScript calls
 * on the page.
 */
package com.ixvavel.sixninexiu.game;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import app.core.AppGlobals;
import com.ixvavel.sixninexiu.IWebService;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.WebCallback;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.activity.LiveRoomWebCenterDialogActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import app.agora.FloatWindowHost;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.bean.ProcessWebCloseBean;
import com.ixvavel.sixninexiu.bean.RainGoMainBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.SweetHandGuideBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import app.banner.AppPreferences;
import com.ixvavel.sixninexiu.common.stats.PageTracker;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import app.net2.JsonResponseHandler;
import app.net2.HttpClient;
import com.ixvavel.sixninexiu.common.util.ToastUtil;
import app.util.SoftKeyboardResizer;
import app.util.ViewUtil;
import com.ixvavel.sixninexiu.common.util.ClickUtils;
import com.ixvavel.sixninexiu.common.util.ActivityUtils;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import com.ixvavel.sixninexiu.extension.ExtKt;
import app.util.WebJsBridge;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import app.util.GsonUtils;
import app.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage;
import app.util.SvgSafeExecutor;
import app.live.callback.RouterServiceLocator;
import com.ixvavel.sixninexiu.common.wish.LiveRoomTalmeTorManager;
import app.event.EventManager;
import app.push.JsonUtils;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.WebGameRecongnizerView;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.CommonRemindDialog;
import com.ixvavel.sixninexiu.view.dialog.ExcitationVideoDialog;

import app.util.StatusBarUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Setup and teardown come in pairs: the bind in onCreate is undone in onDestroy, and
 * stop_livingroomd_dialog sent on connect is matched by restart_livingroomd_dialog on destroy. The
 * shared game-loading preference is set to 0 both on create and on destroy.
 */
public class LiveRoomGamesProcessActivity extends BaseActivity {

    /**
     * 规则中心上半部分适配
     */
    public static final int SHOW_TYPE_WRAP = 1;
    /**
     * 活动中心展示全屏
     */
    public static final int SHOW_TYPE_MATCH = 2;
    /**
     * 规则中心---半屏
     */
    public static final int SHOW_TITLE_TYPE=3;

    /**
     * Half-screen mode: init gives the WebView half of the screen height left after the status
     * bar, without the title bar that SHOW_TITLE_TYPE shows.
     */
    public static final int SHOW_TYPE_HALF_SCREEN=4;

    private String gameId = "";
    /**
     * Ad provider looked up in onCreate. When it is null the url carries isInitSuccess=false and
     * the ad-related bridge calls do nothing.
     */
    private FloatWindowHost mTTAdProvider;
    /**
     * Numeric launch extras, each 0 when absent. mGameShowtype picks the WebView height in init,
     * and any value other than the four constants keeps WRAP_CONTENT.
     */
    private int gameType, roomId, anchorUid, roomType, mGameShowtype;
    private String gameName = "";
    /**
     * Page address. onCreate extends it with the isInitSuccess parameter, the bridge calls getUrl
     * and openPage can replace it, and onResume reloads whatever it holds.
     */
    private String url = "";
    private String roomInfo = "";
    private WebView webView;
    /**
     * Filled by initHtmlInfo before init hands it to WebViewInterface. It stays null if the
     * service call fails or its reply cannot be parsed.
     */
    private HtmlUserInfo info = null;
    /**
     * When 0, onStart shows the loading dialog and onPause cancels it; any other value skips both.
     */
    private int isCloseLoading = 0;
    /**
     * Loading dialog, created at most once, because onStart only creates it while this is null and
     * nothing sets it back to null.
     */
    private Dialog dialog;
    private boolean isAlertGame = false;
    private ConstraintLayout consTitle;
    private View exitView;
    private ImageView ivRuleClose;
    private TextView tvRuleTitlt;
    private View loadding_view;
    /**
     * Start time in milliseconds taken in onCreate and reported in the page_close payload by
     * finish.
     */
    private long statPlayTime = 0;
    /**
     * When 1, finish asks for confirmation before closing instead of closing at once.
     */
    private int isIntercept = 0;
    private WebGameRecongnizerView voiceTurnWords;

    @Override
    public void setStatusBar() {
        StatusBarUtil.setStatusBar(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_liveroom_process_games);
        SoftKeyboardResizer.assistActivity(this);
    }

    @Override
    public boolean registerReceiver() {
        return false;
    }

    /**
     * Page name given to PageTracker in onResume and onPause, so the start and end events share a
     * label. gameType 1 gets a fixed label and every other type gets the class's simple name.
     */
    protected String getTag() {
        if (gameType == 1) {
            return "动感足球";
        }
        return getClass().getSimpleName();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // closePage calls super.finish directly, so a rotation skips the confirmation dialog and
        // the page_close report that finish performs.
        super.onConfigurationChanged(newConfig);
        //横竖屏切换直接关闭
        closePage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //5.0及其以上版本
            SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
        }
        // Keeps the screen on while the page runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Clears the shared game-loading flag. init sets it to 1 for the one game that shows a
        // loading view, and onDestroy clears it again.
        AppPreferences.getInstance().setGameLoading(0);
        mTTAdProvider = RouterServiceLocator.INSTANCE.getTtAdProvider(getApplicationContext());
        gameType = getIntent().getIntExtra("gameType", 0);
        roomId = getIntent().getIntExtra("roomId", 0);
        anchorUid = getIntent().getIntExtra("anchorUid", 0);
        roomType = getIntent().getIntExtra("roomType", 0);
        url = getIntent().getStringExtra("url");
        gameId = getIntent().getStringExtra("gameId");
        roomInfo = getIntent().getStringExtra("roomInfo");
        mGameShowtype = getIntent().getIntExtra("show_type",0);

        gameName = getIntent().getStringExtra("gameName");
        isCloseLoading = getIntent().getIntExtra("isCloseLoading", 0);
        isIntercept = getIntent().getIntExtra("isIntercept", 0);

        if (TextUtils.equals(gameName,"每日任务")){
            // Preloads an animation resource, only for the daily-task page.
            BigResourcesDownManage.getInstance().downloadActiveSvga("pass_check.svga");
        }

        statPlayTime = System.currentTimeMillis();
        // An empty or missing url ends the activity before the service is bound, which is why
        // onDestroy checks the url before unbinding.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showMessage(getApplicationContext(), "游戏加载出错!");
            finish();
            return;
        }

        // Adds isInitSuccess to the query. With a provider it holds the provider's isShowing
        // result after attachTo, otherwise it is false. For example game?a=1 becomes
        // game?a=1&isInitSuccess=true, and game becomes game?isInitSuccess=false.
        if (mTTAdProvider != null) {
            mTTAdProvider.attachTo(this);
            boolean isInitSuccess = mTTAdProvider.isShowing();
            if (url.contains("?")) { //带参数
                url = url + "&isInitSuccess=" + isInitSuccess;
            } else {
                url = url + "?isInitSuccess=" + isInitSuccess;
            }
            // Ad results come back to onAdPlayCallback, which passes them on to the service.
            mTTAdProvider.setOnResult(this::onAdPlayCallback);
        } else {
            if (url.contains("?")) { //带参数
                url = url + "&isInitSuccess=false";
            } else {
                url = url + "?isInitSuccess=false";
            }
        }

        // A missing roomId shows a message and calls finish, and execution still continues to the
        // bind below.
        if (roomId == 0) {
            ToastUtils.showMessage(getApplicationContext(), "获取房间信息失败!");
            finish();
        }

        // The WebView is built only after the binding connects; see onServiceConnected.
        initConnectService();
    }

    /**
     * Builds the WebView, sizes it by mGameShowtype and device type, loads url, and installs the
     * page client, the JavaScript bridge and the download listener. It runs from
     * onServiceConnected after initHtmlInfo, so mWebViewService and info are already set.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        exitView = findViewById(R.id.blank_exit);
        consTitle = findViewById(R.id.cons_title);
        ivRuleClose = findViewById(R.id.iv_rule_close);
        tvRuleTitlt = findViewById(R.id.tv_rule_title);
        voiceTurnWords = findViewById(R.id.voiceTurnWords);
        // A tap on the blank area outside the page goes through finish, so the confirmation and
        // the page_close report apply.
        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ClickUtils.init(this);
        FrameLayout layout = findViewById(R.id.game_webview);
        loadding_view = findViewById(R.id.loadding_view);
        // Remote WebView debugging is turned on only for debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView = new WebView(this);
        //矫正全屏以及半屏的时机
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Starts as wrap content on both axes, aligned to the end edge. The branches below may
        // override the height, and the width is set afterwards in every case.
        lp.gravity = Gravity.END;
        // Height by show type, for a 2000 px screen with an 80 px status bar: half screen gives
        // (2000-80)/2 = 960, SHOW_TYPE_WRAP keeps wrap content, SHOW_TYPE_MATCH gives 2000, and
        // SHOW_TITLE_TYPE gives 2000*0.6 = 1200. Any other value leaves wrap content.
        if (mGameShowtype == SHOW_TYPE_HALF_SCREEN) {
            //和规则中心不同，只需要全屏适配
            lp.height = (AppGlobals.getScreenHeight(getBaseContext()) - AppGlobals.getStatusBarHeight(getBaseContext())) / 2;
        } else if (mGameShowtype == SHOW_TYPE_WRAP) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else if (mGameShowtype == SHOW_TYPE_MATCH) { //活动中心
            lp.height = AppGlobals.getScreenHeight(getBaseContext());
        }
        else if (mGameShowtype==SHOW_TITLE_TYPE){
            // Shows the title bar with gameName and wires its close icon to closePage, which skips
            // the confirmation and the page_close report.
            lp.height= (int) (AppGlobals.getScreenHeight(getBaseContext())*0.6);
            //////加载规则中心后需要把之前隐藏的title显示
            ViewUtil.setVisibilityOrToggle(consTitle, ViewUtil.VISIBLE);
            tvRuleTitlt.setText(gameName);
            //左上角的展示名字

            //此时为规则中心，需要动态关闭
            ivRuleClose.setOnClickListener(this::onCloseClick);
        }
        // On API 23 and above a tablet gets half the screen width (1600 px gives 800) and other
        // devices get the full width; older versions always get the full width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityUtils.isTablet(this)) {
                lp.width = ViewFitterUtilKt.screenWidth(this) / 2;
            } else {
                lp.width = ViewFitterUtilKt.screenWidth(this);
            }
        } else {
            lp.width = ViewFitterUtilKt.screenWidth(this);
        }
        webView.setLayoutParams(lp);
        layout.addView(webView);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        // 任意比例缩放
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局

        // Two named games get a fully transparent page background. A third named game shows the
        // loading view at 65% of the screen height and sets the game-loading flag to 1.
        if (TextUtils.equals(gameName, "红包雨") || TextUtils.equals(gameName, "仙山夺宝")) {
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
        } else if (TextUtils.equals(gameName, "黄金矿工")) {
            ViewGroup.LayoutParams playWebViewLayoutParams = loadding_view.getLayoutParams();
            playWebViewLayoutParams.height = (int) (AppGlobals.getScreenHeight(getBaseContext()) * 0.65);
            ViewFitterUtilKt.setViewVisible(loadding_view, true);
            AppPreferences.getInstance().setGameLoading(1);
        }
        webView.loadUrl(url);



        webView.setWebViewClient(new WebViewClient() {
            // After each finished load, calls the page's pageLoadingComplete function. It cancels
            // the loading dialog and hides the loading view only when progress has reached 100,
            // then sets up the voice listener, so that setup repeats on every reload.
            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl("javascript:pageLoadingComplete()");
                        }

                        if (dialog != null && webView != null && webView.getProgress() == 100) {
                            dialog.cancel();
                            ViewFitterUtilKt.setLoadingVisible(false, loadding_view);
                        }
                        setFastInputListener();
                    }
                });
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书错误时取消加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A page off the app's allowed domains is not loaded under the page bridge.
                if (ExtKt.isUrlBlocked(url)) {
                    return true;
                }
                // Allowed links load in this same WebView. Returning true in both branches keeps
                // the system from handling the navigation itself.
                view.loadUrl(url);
                return true;
            }
        });
        // Bridge object for page scripts, given info as filled by initHtmlInfo. Bridge calls
        // arrive on the WebView's JavaScript thread, so several overrides below post their view
        // work to the main thread.
        WebViewInterface jsBridge = new WebViewInterface(this, info, new WebJsBridge(LiveRoomGamesProcessActivity.this, String.valueOf(roomId), 3) {


            @Override
            public void resetWebViewBackground() {
                super.resetWebViewBackground();
                // Makes the page background fully transparent, as init does for two named games.
                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.getBackground().setAlpha(0);
            }

            @Override
            public String getSweetHandShowGuide() {
                //json数据
                LogUtil.debug("js获取信息");
                // Returns the three stored guide values as JSON, serialized by Gson from
                // SweetHandGuideBean.
                SweetHandGuideBean bean = new SweetHandGuideBean(AppPreferences.getInstance().getFirstSweetHand(), AppPreferences.getInstance().getFirstSweetHandRank(), AppPreferences.getInstance().getSweetHandTodayNum());
                return (new Gson()).toJson(bean);
            }

            @Override
            public void setSweetHandGuide(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // -1 marks a missing key, so only keys present in the JSON are stored and -1
                    // itself can never be saved. For example {"isNew":1} updates the first value
                    // and leaves the other two. Malformed JSON is logged and nothing is stored.
                    int isNew = object.optInt("isNew", -1);
                    int explainNum = object.optInt("explainNum", -1);
                    int todayNum = object.optInt("todayNum", -1);
                    if (-1 != isNew) {
                        AppPreferences.getInstance().setFirstSweetHand(isNew);
                    }
                    if (-1 != explainNum) {
                        AppPreferences.getInstance().setFirstSweetHandRank(explainNum);
                    }
                    if (-1 != todayNum) {
                        AppPreferences.getInstance().setSweetHandTodayNum(todayNum);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void adjustWebHeight(String webHeight) {
                LogUtil.debug("adjustWebHeight  webHeight=" + webHeight);
                // Applied on the main thread. webHeight is a number in dp that is converted to
                // pixels, so "300" becomes 300 dp in pixels for the screen's density.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null && webView.getContext() != null) {
                            ViewGroup.LayoutParams params = webView.getLayoutParams();
                            params.height = ViewFitterUtilKt.toPx(webView.getContext(), Float.parseFloat(webHeight));
                            webView.setLayoutParams(params);
                        }
                    }
                });
            }

            @Override
            public void setHeightRatio(String ratio) {
                // ratio is a fraction of the full screen height and must parse as a number. For
                // example "0.5" on a 2000 px screen sets the height to 1000 px.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            ViewGroup.LayoutParams params = webView.getLayoutParams();
                            params.height = (int) (Double.parseDouble(ratio) * AppGlobals.getScreenHeight(LiveRoomGamesProcessActivity.this));
                            webView.setLayoutParams(params);
                        }
                    }
                });
            }

            @Override
            public void closeWebViewPage() {
                // Goes through finish, so the confirmation and the page_close report apply.
                finish();
            }

            @Override
            public void getUrl(String url) {
                // Only replaces the stored url; the page changes when onResume next reloads it.
                LiveRoomGamesProcessActivity.this.url = url;
            }

            @Override
            public void pushWebview(String url) {
                // Opens the url in a separate advertise page, and this activity stays open.
                AdvertiseActivity.start(LiveRoomGamesProcessActivity.this, false, url);
            }

            // Like the other forwarding overrides below, this does nothing while the service is
            // unbound and only logs a RemoteException. The action string tells the service what to
            // do.
            @Override
            public void openRain() {
                try {
                    if (mWebViewService != null) {
                        mWebViewService.callService("open_rain", "");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void refershRain() {
                try {
                    if (mWebViewService != null) {
                        mWebViewService.callService("refersh_rain", "");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void openShare() {
                try {
                    if (mWebViewService != null) {
                        mWebViewService.callService("open_share", "");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void openGuarad() {
                try {
                    if (mWebViewService != null) {
                        mWebViewService.callService("open_guard", "");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void openTrueLove() {
                // Skipped while closing. Without a logged-in user it calls ActivityUtils.openPage
                // with 12 instead of forwarding the request.
                if (isFinishing()) return;
                if (LiveRoomGamesProcessActivity.this.getUserBase() == null) {
                    ActivityUtils.openPage(LiveRoomGamesProcessActivity.this, 12);
                    return;
                }
                try {
                    if (mWebViewService != null) {
                        mWebViewService.callService("open_truelove", "");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void openDynamic() {
                try {
                    if (mWebViewService != null) {
                        mWebViewService.callService("open_dynamic", "");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendPublicMessage(String message) {
                try {
                    if (mWebViewService != null) {
                        // The message text is passed unchanged as the service argument.
                        mWebViewService.callService("send_public_msg", message);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void showFullScreenDialog(String url) {
                // Opens LiveRoomWebCenterDialogActivity with this room's id and info, the given
                // url and show_type 2, the same value this class uses for SHOW_TYPE_MATCH. Nothing
                // opens once this activity is destroyed.
                super.showFullScreenDialog(url);
                if (isDestroyed()) return;
                Intent intent = new Intent(LiveRoomGamesProcessActivity.this, LiveRoomWebCenterDialogActivity.class);
                intent.putExtra("roomId", LiveRoomGamesProcessActivity.this.roomId);
                intent.putExtra("roomInfo", LiveRoomGamesProcessActivity.this.roomInfo);
                intent.putExtra("url", url);
                intent.putExtra("show_type",2);
                startActivity(intent);
            }

            @Override
            public void startAdvertise(String url, String roomInfo) {
                AdvertiseActivity.start(LiveRoomGamesProcessActivity.this, false, true, roomInfo, url);
            }

            @Override
            public void forceClosePage() {
                // Closes through closePage, skipping the confirmation dialog and the page_close
                // report that finish performs.
                LiveRoomGamesProcessActivity.this.closePage();
            }

            @Override
            public void goQuicklyPay() {
                ZhiFuFastCDialog.Companion.show(LiveRoomGamesProcessActivity.this);
            }

            @Override
            public String getNcodeAndTime() {
                // Joins the token, the device id from the service, "1" and the current millis,
                // encrypts that string, and returns it joined to the time by a colon. With token
                // abc, id 42 and time 5000 the input is abc4215000 and the result ends in :5000.
                // Without a user or service, or on any exception, it returns an empty string.
                try {
                    UserBase userBase = LiveRoomGamesProcessActivity.this.getUserBase();
                    if (userBase != null && mWebViewService != null) {
                        String time = System.currentTimeMillis() + "";
                        String result = "";
                        StringBuffer sb = new StringBuffer();
                        sb.append(userBase.getToken() + mWebViewService.callService("get_imei", ""));
                        sb.append("1");
                        sb.append(time);
                        result = ActivityUtils.encrypt(sb.toString());
                        return result + ":" + time;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void getAdVideo() {
                // Moved to the main thread. It starts the ad flow for the page only when both an
                // ad provider and a logged-in user exist.
                SvgSafeExecutor.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mTTAdProvider != null && LiveRoomGamesProcessActivity.this.getUserBase() != null) {
                            mTTAdProvider.bindWebView(webView, LiveRoomGamesProcessActivity.this.getUserBase().getUid());
                        }
                    }

                });
            }

            @Override
            public void getGiftNum(int num) {
                // num is passed to showGiftDialog on the main thread.
                SvgSafeExecutor.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        showGiftDialog(num);
                    }

                });
            }

            @Override
            public void refreshAttentionStatus() {
                super.refreshAttentionStatus();
                // Broadcasts the attention change as an app event in addition to the base
                // handling.
                EventManager.getInstance().sendActionWithType("action_attention_success", 1048581, null);
            }

            @Override
            public void openLiveGift(String str) {
                try {
                    if (mWebViewService != null) {
                        mWebViewService.callService("open_gift", str);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void openLiveSpeak() {
                // Sent as an app event rather than through the service.
                EventManager.getInstance().sendAction("ACTION_LIVE_ROOM_SEND_CHAT");
            }

            @Override
            public void openMyInfo() {
                // Each getUserBase call here is a separate service round trip. The profile opens
                // in anchor mode when is_anchor is 1.
                if (LiveRoomGamesProcessActivity.this.getUserBase() == null || isFinishing()) return;
                PersonalInforActivity.start(LiveRoomGamesProcessActivity.this, LiveRoomGamesProcessActivity.this.getUserBase().getIs_anchor() == 1, LiveRoomGamesProcessActivity.this.getUserBase().getUid());
            }

            @Override
            public void openIm(String uid) {
                try {
                    if (mWebViewService != null) {
                        mWebViewService.callService("open_im", uid);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getGmNewGuide(String key) {
                try {
                    if (mWebViewService != null) {
                        // Returns the service's reply, or an empty string when unbound or on a
                        // RemoteException. The other get overrides below behave the same way.
                        return mWebViewService.callService("get_gmnew_guide", key);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void setGmNewGuide(String key) {
                try {
                    if (mWebViewService != null) {
                        mWebViewService.callService("set_gmnew_guide", key);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void dismissFullScreenDialog() {
                super.dismissFullScreenDialog();
                // Skips finish when the activity is already closing, so the close path does not
                // run twice.
                if (!isFinishing()) {
                    finish();
                }
            }

            @Override
            public String getGmNewGuideCurrentStart(String key) {
                try {
                    if (mWebViewService != null) {
                        return mWebViewService.callService("get_gmnew_guide_current_start", key);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void setGmNewGuideCurrentStart(String key) {
                try {
                    if (mWebViewService != null) {
                        mWebViewService.callService("set_gmnew_guide_current_start", key);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getTodayGmNewGuide(String key) {
                try {
                    if (mWebViewService != null) {
                        return mWebViewService.callService("get_todaygmnew_guide", key);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void setTodayGmNewGuide(String key) {
                try {
                    if (mWebViewService != null) {
                        mWebViewService.callService("set_todaygmnew_guide", key);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void newTip() {
                try {
                    if (mWebViewService != null) {
                        mWebViewService.callService("new_tip", "");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendThinkingEvent(String params) {
                try {
                    if (mWebViewService != null) {
                        mWebViewService.callService("send_thinking_event", params);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void isExitAlertDialog() {

            }

            // Dispatches on key. room reads rid from info and enters that room. login stores info
            // as the new url and asks for login if nobody is logged in. pay opens quick pay for a
            // logged-in user, otherwise openPage with 0. page stores info as the url. guyu opens
            // the anchor page for the parsed rid and url. Other keys, including a null or empty
            // key, do nothing.
            @Override
            public void openPage(String key, String info) {
                if (!TextUtils.isEmpty(key) && key.equals("room")) {
                    LogUtil.debug("open page info = " + info);
                    JSONObject mJSONObject = null;
                    try {
                        mJSONObject = new JSONObject(info);
                        // A missing rid or invalid JSON throws JSONException, which is logged, and
                        // no room opens.
                        String rid = mJSONObject.getString("rid");
                        LiveRoomGamesProcessActivity.this.getRoomInfo(rid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (!TextUtils.isEmpty(key) && key.equals("login")) {
                    if (!TextUtils.isEmpty(info)) {
                        getUrl(info);
                    }
                    if (null == LiveRoomGamesProcessActivity.this.getUserBase()) {
                        LogUtil.debug("open page Thread = " + Thread.currentThread().getName());
                        // The page is opened on the main thread because this bridge call arrives
                        // on the JavaScript thread.
                        runOnUiThread(() -> ActivityUtils.openPage(LiveRoomGamesProcessActivity.this, 12));
                    }
                } else if (!TextUtils.isEmpty(key) && key.equals("pay")) {
                    if (LiveRoomGamesProcessActivity.this.getUserBase() != null) {
                        ToastUtils.showToast(LiveRoomGamesProcessActivity.this, "余额不足，请充值");
                        goQuicklyPay();
                    } else {
                        ActivityUtils.openPage(LiveRoomGamesProcessActivity.this, 0);
                    }
                } else if (!TextUtils.isEmpty(key) && key.equals("page")) {
                    getUrl(info);
                } else if (!TextUtils.isEmpty(key) && key.equals("guyu")) {
                    try {
                        // Parse errors are swallowed, and a bean without a url opens nothing.
                        RainGoMainBean bean = GsonUtils.fromJson(info, RainGoMainBean.class);
                        if (bean.getUrl() != null) {
                            AnchorInfo anchorInfo = new AnchorInfo();
                            anchorInfo.setRid(bean.getRid());
                            anchorInfo.setGuyu_url(bean.getUrl());
                            ActivityUtils.openAnchorInfo(LiveRoomGamesProcessActivity.this, anchorInfo);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

        // Page scripts reach the overrides above through the name myFun.
        webView.addJavascriptInterface(jsBridge, "myFun");//添加js监听
        webView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_games_bottom_in));
        // Only urls ending in .apk start UpdateService, with the game's name, id and download url;
        // other downloads are ignored.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (!TextUtils.isEmpty(url)) {
                if (url.endsWith(".apk")) {
                    Intent intent = new Intent(this, UpdateService.class);
                    intent.putExtra("KeyGameName", gameName);
                    intent.putExtra("KeyDownUrl", url);
                    intent.putExtra("installpattern", 0);
                    intent.putExtra("KeyGameId", gameId);
                    intent.putExtra("KeyGameFrom", GameCenterHelper.GAME_TYPE_LIVE);
                    intent.putExtra("KeyGameType", 4);
                    startService(intent);
                }
            }
        });
    }

    /**
     * Binds to the in-package service that handles the action com.ixvavel.webview, creating it if
     * needed. onServiceConnected continues the setup.
     */
    private void initConnectService() {
        Intent intent = new Intent();
        intent.setPackage(getPackageName());
        intent.setAction("com.ixvavel.webview");
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Order matters: the callback is registered first so service events reach this page,
            // then the live room is told to stop its dialog, initHtmlInfo fills info, and only
            // then does init build the WebView that uses it. If any step throws, the remaining
            // steps are skipped and the error is logged.
            try {
                IWebService webService = IWebService.Stub.asInterface(service);
                if (webService == null) {
                    return;
                }
                mWebViewService = webService;
                mWebViewService.registerCallback(webViewCallBack);
                mWebViewService.callService("stop_livingroomd_dialog", "");
                initHtmlInfo();
                init();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Null until onServiceConnected. Each bridge override that uses it checks for null first, so
     * page calls made before binding do nothing.
     */
    IWebService mWebViewService;
    /**
     * Receives service events on a binder thread and handles them on the main thread; unknown
     * actions are ignored.
     */
    private WebCallback webViewCallBack = new WebCallback.Stub() {
        @Override
        public void result(final String action, final String result) throws RemoteException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (action) {
                        case "action_live_room_socket":
                            if (webView != null) {
                                // JSONObject.quote turns the result into an escaped JavaScript
                                // string literal, so quotes or line breaks in it cannot break the
                                // call.
                                webView.loadUrl("javascript:roomSocket(" + JSONObject.quote(result) + ")");
                            }
                            break;
                        case "action_refresh_anchor_wish_close":
                            // Closes only when the current url contains the wish page url from
                            // LiveRoomTalmeTorManager.
                            if (url != null && url.contains(LiveRoomTalmeTorManager.Companion.getWishUrl())) {
                                finish();
                            }
                            break;
                        case "action_refresh_anchor_wish_gift":
                            if (webView != null) {
                                webView.loadUrl("javascript:loadPartpage()");
                            }
                            break;
                        case "action_web_pay_success":
                            if (webView != null) {
                                webView.loadUrl("javascript:paySuccess()");
                            }
                            ToastUtil.show("支付成功");
                            break;
                    }
                }
            });

        }
    };

    /**
     * Asks the service for the page user info of this room, then adds the anchor uid, room type,
     * room info and game name from the launch extras. On any exception the error is logged and
     * info stays as it was.
     */
    private void initHtmlInfo() {
        try {
            String infoStr = mWebViewService.callService("get_html_info", roomId + "");
            info = JsonUtils.fromJsonString(infoStr, HtmlUserInfo.class);
            if (info != null) {
                info.setAnchorUid(anchorUid);
                info.setRoomType(roomType);
                info.setRoomInfo(roomInfo);
                if (gameName != null) {
                    info.setGameName(gameName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches and parses the current user over the service on every call. It returns null when
     * unbound or on any exception, otherwise whatever JsonUtils parses.
     */
    private UserBase getUserBase() {
        try {
            if (mWebViewService != null) {
                String servieResponseData = mWebViewService.callService("get_user_data_action", "");
                UserBase userBase = JsonUtils.fromJsonString(servieResponseData, UserBase.class);
                return userBase;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Forwards the ad result to the service as "true" or "false" and returns null in place of
     * Unit.
     */
    private Unit onAdPlayCallback(Boolean isSuccess) {
        try {
            if (mWebViewService != null) {
                mWebViewService.callService("ad_play_callback", isSuccess.toString());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * A positive num shows the dialog in its true mode, with a callback that starts the ad flow
     * for any click type other than 2. Zero or less shows the false mode without a callback.
     * Nothing is shown while finishing or before the WebView exists.
     */
    private void showGiftDialog(int num) {
        if (isFinishing()) return;
        if (webView == null) return;
        if (num > 0) {
            ExcitationVideoDialog dialog = new ExcitationVideoDialog(this, true);
            dialog.show();
            dialog.setOnClickCallback(new BaseDialog.OnClickCallback() {
                @Override
                public void onClickType(int type) {
                    if (type != 2 && mTTAdProvider != null && getUserBase() != null) {
                        mTTAdProvider.bindWebView(webView, getUserBase().getUid());
                    }
                }
            });
        } else {
            ExcitationVideoDialog dialog = new ExcitationVideoDialog(this, false);
            dialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != webView) {
            webView.onResume();

            // Every game outside the five named ones reloads url on each resume once the WebView
            // exists, so its page restarts after returning from another screen.
            if (!TextUtils.equals(gameName, "红包雨") && !TextUtils.equals(gameName, "大话骰") && !TextUtils.equals(gameName, "每日任务")
                    && !TextUtils.equals(gameName, "任务中心") && !TextUtils.equals(gameName, "疯狂娃娃机")) {
                webView.loadUrl(url);
            }
        }
        PageTracker.onPageStart(getTag());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != webView) {
            webView.onPause();
        }

        // Matches the onPageStart in onResume, using the same getTag label.
        PageTracker.onPageEnd(getTag());

        // Mirrors onStart, which creates the dialog only when isCloseLoading is 0.
        if (dialog != null) {
            if (isCloseLoading == 0) {
                dialog.cancel();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mWebViewService != null) {
                mWebViewService.callService("restart_livingroomd_dialog", "");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Unbinds only when url is set, because onCreate returns before binding when it is empty.
        if (!TextUtils.isEmpty(url)) {
            unbindService(serviceConnection);
        }
        if (webView != null) {
            try {
                // Lets the page run its closePageOfClient handler before the WebView is destroyed.
                // Exceptions here are printed and ignored.
                webView.loadUrl("javascript:closePageOfClient()");
                webView.destroy();
            } catch (Exception e) {
                System.out.println("后台no kills");
            }
        }
        if (mTTAdProvider != null) {
            mTTAdProvider.onRelease();
        }
        // For one named game, the live room is asked to restart its dialog message.
        if (TextUtils.equals(gameName, "红包雨")) {
            EventManager.getInstance().sendAction("action_restart_dialog_msg");
        }
        AppPreferences.getInstance().setGameLoading(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks the live room to hide its close button; closePage sends the matching show event.
        EventManager.getInstance().sendActionWithType("action_hide_mblive_close_btn", 1048581, null);

        // Shown only on the first start when isCloseLoading is 0; onPageFinished or onPause
        // cancels it.
        if (dialog == null && isCloseLoading == 0) {
            dialog = ActivityUtils.showLoadingDialog(this, "正在加载中", true);
            dialog.show();
        }
    }


    private void onCloseClick(View view) {
        closePage();
    }

    /**
     * Finishes through super.finish, so it never shows the confirmation or reports page_close. It
     * plays the bottom slide animations and tells the live room to show its close button again.
     */
    public void closePage() {
        super.finish();
        overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);
        EventManager.getInstance().sendActionWithType("action_show_mblive_close_btn", 1048581, null);

    }

    @Override
    public void finish() {

        // With isIntercept set to 1, a confirmation dialog is shown and onDialogResult decides.
        // Otherwise the page closes and the service receives page_close JSON with the game name,
        // room, anchor, room type, start time and game id. Once the activity is finishing, a
        // repeated call takes the direct path.
        if (isIntercept == 1 && !isFinishing()) {
            CommonRemindDialog.create(this)
                    .setText("确定离开", "我点错了")
                    .setTitleText("是否要离开" + gameName + "?")
                    .setOnClickCallback(this::onDialogResult);
        } else {
            closePage();
            try {
                if (mWebViewService != null) {
                    ProcessWebCloseBean bean = new ProcessWebCloseBean(gameName, roomId + "", anchorUid + "", roomType + "", statPlayTime, gameId);
                    mWebViewService.callService("page_close", (new Gson()).toJson(bean));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    private void onDialogResult(int type) {
        // Only type 1 closes, and it does so through closePage, so the dialog path sends no
        // page_close report.
        if (type == 1) {
            closePage();
        }
    }

    /**
     * Requests room details for rid, sending the device id and, when logged in, the user token. On
     * success the room is passed to dealWithRoomInfo. On failure a retry message is shown, and a
     * null body is ignored.
     */
    public void getRoomInfo(String rid) {
        HttpClient client = HttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        try {
            params.put("mac", mWebViewService.callService("get_imei", ""));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (getUserBase() != null) {
            params.put("token", getUserBase().getToken());
        }
        client.request("https://api.stream.example/v2/room_live/enterRoom", params, new JsonResponseHandler<EnterRoomResultInfo>() {

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(LiveRoomGamesProcessActivity.this, "获取房间信息失败，请重试");
            }

            @Override
            public void onSuccess(int code, String MSG, String msg, EnterRoomResultInfo data) {
                if (null == data) {
                    return;
                }
                if (data.getData() != null) {
                    dealWithRoomInfo(data.getData());
                }
            }
        });
    }

    public void dealWithRoomInfo(RoomInfo roomInfo) {
        /**
         * 根据房间状态打开对应直播间
         */
        int status = roomInfo.getStatus();
        // Opens the room by its type, rid and status, then closes this page through finish.
        ActivityUtils.openRoom(this, roomInfo.getRoomType(), roomInfo.getRid() + "", status, "");
        finish();
    }

    /**
     * 监听语音输入
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setFastInputListener() {
        // Runs after every page load, and only voice_open_status 1 in the launch intent enables
        // it. The voice view is sized from the WebView's current height.
        int voiceInputOpenStatus = getIntent().getIntExtra("voice_open_status", 0);
        if (voiceInputOpenStatus == 1) {
            voiceTurnWords.initView(webView.getHeight());
            voiceTurnWords.setEventCallBack(new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer integer) {
                    try {
                        // Code 1 and code -13 are forwarded to the service as separate actions;
                        // other codes are ignored.
                        switch (integer) {
                            case 1:
                                if (mWebViewService != null) {
                                    mWebViewService.callService("recognizer_action_up", "");
                                }
                                break;
                            case -13:
                                if (mWebViewService != null) {
                                    mWebViewService.callService("recognizer_long_press", "");
                                }
                                break;
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            });
            voiceTurnWords.setEventMoveCallBack(new Function1<Float, Unit>() {
                @Override
                public Unit invoke(Float yLocation) {
                    try {
                        if (mWebViewService != null) {
                            // Each move sends the y position to the service as text, for example
                            // 120.5.
                            mWebViewService.callService("recognizer_action_move", yLocation + "");
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            });
        }
    }


}
