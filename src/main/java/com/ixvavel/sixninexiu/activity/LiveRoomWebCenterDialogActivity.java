/*
 * Shows a transparent web page in a WebView sized from the "show_type" extra, and exposes a
 * JavaScript bridge named "myFun" that lets the page pay, share, reopen this screen, save guide
 * preferences and close it. onCreate reads the extras and may exit early. Otherwise initHtmlInfo
 * must run before init, because init hands the resulting info to the bridge. onStart shows a
 * loading dialog, which onPageFinished or onPause cancels. An instance launched with
 * EXTRA_SET_RESULT_ON_FINISH is registered in a static weak reference, so closeHomeWebPage can
 * finish it with RESULT_CANCELED; a normal finish sets RESULT_OK.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.bean.SweetHandGuideBean;
import com.ixvavel.sixninexiu.common.util.CustomWebClient;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import com.ixvavel.sixninexiu.extension.ExtKt;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.UpdateService;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

import java.lang.ref.WeakReference;

import app.core.AppGlobals;
import app.event.EventManager;
import app.banner.AppPreferences;
import app.data.Analytics;
import app.util.WebJsBridge;
import app.util.ShareHelper;
import app.util.CommonUtils;
import app.util.AppUtils;
import app.util.Logger;
import app.util.ToastUtils3;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.StatusBarUtil;

public class LiveRoomWebCenterDialogActivity extends BaseActivity {
    /**
     * Intent flag: when true, finish reports RESULT_OK and onCreate registers the instance for
     * closeHomeWebPage.
     */
    public static final String EXTRA_SET_RESULT_ON_FINISH = "set_result_on_finish";
    private int gameType;
    private int roomId;
    private WebView webView;
    private int anchorUid;
    private HtmlUserInfo info = null;
    private Dialog dialog;
    private String url = "";
    private String roomInfo = "";
    /**
     * Defaults to true. It controls the loading dialog and makes onCreate require a nonzero
     * roomId.
     */
    private boolean isLoading = true;
    private View exitView;
    /**
     * -1 means the extra was absent; initHtmlInfo copies the value into info only when it is not
     * -1.
     */
    private int prizeRewardCount = -1;
    private String gameName;
    /**
     * Holds one of the SHOW_TYPE_* values. The default 0 matches none of init's branches, so the
     * height stays as the layout declares.
     */
    private int mGameShowtype;
    public static final int SHOW_TYPE_WRAP = 1; // 尺寸自适应（一般为高度）
    public static final int SHOW_TYPE_MATCH = 2; // 尺寸全屏的
    public static final int SHOW_TYPE_HALF_SCREEN = 4; // 尺寸占屏幕的 1/2 的
    /**
     * Weak so that the static field does not keep a finished activity alive. It is set only for
     * instances launched with EXTRA_SET_RESULT_ON_FINISH.
     */
    private static WeakReference<LiveRoomWebCenterDialogActivity> sHomeWebPopupActivityRef;
    /**
     * Read by finish to choose RESULT_CANCELED over RESULT_OK.
     */
    private boolean suppressResultOnFinish = false;

    /**
     * Does nothing when no instance is registered, the instance was collected, or it is already
     * finishing.
     */
    public static void closeHomeWebPage() {
        LiveRoomWebCenterDialogActivity activity =
                sHomeWebPopupActivityRef == null ? null : sHomeWebPopupActivityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.closeWithoutResult();
        }
    }

    private void closeWithoutResult() {
        // Must be set before finish(), because finish reads it to pick the result.
        suppressResultOnFinish = true;
        finish();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_liveroom_games);
    }

    private void init() {
        exitView = findViewById(R.id.blank_exit);
        CommonUtils.hideKeyboardFromActivity(this);
        webView = findViewById(R.id.game_webview);
        // Transparent so the screen underneath shows around the web content.
        findViewById(R.id.liveRoomGamesLayout).setBackgroundColor(Color.parseColor("#00000000"));

        // Remote WebView debugging is switched on only for debuggable builds, and only on API 19+,
        // where the method exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        ViewGroup.LayoutParams lp = webView.getLayoutParams();
        // Half screen leaves out the status bar. For example, a long side of 1920 and a status bar
        // of 60 gives (1920 - 60) / 2 = 930 px. Width is always set to the short side.
        if (mGameShowtype == 4) {
            //如果是半屏的 高度等于屏幕的一半
            lp.height = (AppGlobals.getScreenLongSide(getBaseContext()) - AppGlobals.getStatusBarHeight(getBaseContext())) / 2;
        }else if (mGameShowtype == 1){
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else if (mGameShowtype == 2){
            lp.height = AppGlobals.getScreenLongSide(getBaseContext());
        }
        lp.width = AppGlobals.getScreenShortSide(getBaseContext());
        webView.setLayoutParams(lp);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDefaultTextEncodingName("utf-8"); //避免乱码的出现
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // A blocked URL is never loaded, and the activity closes itself 3 seconds later unless it
        // is already finishing or destroyed.
        if (!ExtKt.isUrlBlocked(url)) {
            webView.loadUrl(url);
        } else {
            webView.postDelayed(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    finish();
                }
            }, 3000L);
        }

        // Once the page finishes loading, the loading dialog from onStart is cancelled on the UI
        // thread.
        webView.setWebViewClient(new CustomWebClient(this, true) {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                runOnUiThread(() -> {
                    if (dialog != null)
                        dialog.cancel();
                });
            }
        });

        // Receives info built by initHtmlInfo, which may be null, and the room id as a string.
        final WebViewInterface wvi = new WebViewInterface(this, info, new WebJsBridge(this, String.valueOf(roomId), 3) {
            @Override
            public void goQuicklyPay() {
                // When the quick-pay dialog is dismissed, a fresh instance is started with the
                // current url, which getUrl may have replaced. It carries roomId and gameName but
                // no show_type, isLoading or result flag, so those take their defaults in the new
                // instance.
                ZhiFuFastCDialog.Companion.show(LiveRoomWebCenterDialogActivity.this, new ZhiFuFastCDialog.DismissCallback() {
                    @Override
                    public void ondismissCallback() {
                        if (url != null && (LiveRoomWebCenterDialogActivity.this != null)) {
                            Intent i = new Intent(LiveRoomWebCenterDialogActivity.this, LiveRoomWebCenterDialogActivity.class);
                            i.putExtra("roomId", roomId);
                            i.putExtra("url", url);
                            i.putExtra("gameName", gameName);
                            startActivity(i);
                            overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);
                        }
                    }
                });
            }

            @Override
            public void dismissFullScreenDialog() {
                // Closes this screen unless it is already finishing.
                super.dismissFullScreenDialog();
                if (!isFinishing()) {
                    finish();
                }
            }

            @Override
            public void closeWebViewPage() {
                finish();
            }

            @Override
            public void doShareavascript(final String shareJson) {
                shareAdvertise(shareJson);
            }

            @Override
            public void getUrl(String getUrl) {
                // Stores the URL the page reports; goQuicklyPay reopens with it.
                url = getUrl;
            }

            @Override
            public void resetWebViewBackground() {
                super.resetWebViewBackground();

            }

            // Each of isNew, explainNum and todayNum is saved only when present and not -1. For
            // example, {"isNew":0} updates just the first-sweet-hand flag. optInt does not throw,
            // so a JSONException can only come from unparsable JSON, and then nothing is saved.
            @Override
            public void setSweetHandGuide(String json) {
                //保存甜蜜之手的新人引导信息
                int isNew = -1;
                int todayNum = -1;
                int explainNum = -1;
                try {
                    JSONObject object = new JSONObject(json);
                    isNew = object.optInt("isNew", -1);
                    explainNum = object.optInt("explainNum", -1);
                    todayNum = object.optInt("todayNum", -1);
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
            public String getSweetHandShowGuide() {
                Logger.logVerbose("js获取信息");
                SweetHandGuideBean sweetHandGuideBean = new SweetHandGuideBean(AppPreferences.getInstance().getFirstSweetHand(),
                        AppPreferences.getInstance().getFirstSweetHandRank(),
                        AppPreferences.getInstance().getSweetHandTodayRemindState());
                String json = "";
                try {
                    Gson gson = new Gson();
                    json = gson.toJson(sweetHandGuideBean);
                } catch (Exception exception) {
                    // serialization failed: hand back an empty string
                }
                return json;
            }

            @Override
            public void pushWebview(String newurl) {
                // Opens the URL the page asks for in AdvertiseActivity, leaving this screen open.
                AdvertiseActivity.start(LiveRoomWebCenterDialogActivity.this, false,newurl);
            }

            @Override
            public void startAdvertise(String title, String url) {
                AdvertiseActivity.start(LiveRoomWebCenterDialogActivity.this, false,true, url, title);
            }

            @Override
            public void showFullScreenDialog(String url) {
                super.showFullScreenDialog(url);
                if (!isDestroyed()) {
                    Intent intent = new Intent(LiveRoomWebCenterDialogActivity.this, LiveRoomWebCenterDialogActivity.class);
                    intent.putExtra("roomId", 0);
                    intent.putExtra("url", url);
                    intent.putExtra("show_type", SHOW_TYPE_MATCH);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });


        // Only URLs ending in ".apk" are handed to UpdateService for download; any other download
        // request is ignored.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {

            if (!TextUtils.isEmpty(url)) {
                if (url.endsWith(".apk")) {
                    Intent intentService = new Intent(this, UpdateService.class);
                    intentService.putExtra("KeyGameName", "安装包下载");
                    intentService.putExtra("KeyDownUrl", url);
                    intentService.putExtra("installpattern", 0);
                    intentService.putExtra("KeyGameFrom", GameCenterHelper.GAME_TYPE_LIVE);
                    intentService.putExtra("KeyGameType", 4);
                    startService(intentService);
                }
            }

        });

        // Every page loaded in this WebView can call the bridge methods above as window.myFun.
        webView.addJavascriptInterface(wvi, "myFun");
        webView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_out));
        webView.setBackgroundColor(Color.parseColor("#00000000"));
    }

    private void initHtmlInfo() {
        // AppUtils may return null; the other fields are then not copied, and the bridge gets
        // null.
        info = AppUtils.buildHtmlUserInfo("" + roomId);
        if (info != null) {
            info.setAnchorUid(anchorUid);
            info.setRoomInfo(roomInfo);
            if (gameName != null) {
                info.setGameName(gameName);
            }
            if (prizeRewardCount != -1) {
                info.setPrizeRewardCount(prizeRewardCount);
            }
        }
    }

    /**
     * WebView JavaScript interface calls arrive off the UI thread, so the share is posted to the
     * WebView's queue. Nothing happens if webView is null.
     */
    private void shareAdvertise(String json) {
        try {
            if (webView != null)
                webView.post(() -> {
                    ShareHelper.shareAdvertiseFromJson(LiveRoomWebCenterDialogActivity.this, json);
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // The result is chosen in order: suppressed closes report CANCELED, flagged launches
        // report OK, and any other finish sets no result.
        if (suppressResultOnFinish) {
            setResult(Activity.RESULT_CANCELED);
        } else if (getIntent() != null
                && getIntent().getBooleanExtra(EXTRA_SET_RESULT_ON_FINISH, false)) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
        overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in);
        // Re-shows the close button that onStart hid.
        EventManager.getInstance().sendActionWithType("action_show_mblive_close_btn",
                1048581, null);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.apply(this);
    }

    public String getTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the enter transition before super.onCreate.
        overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in);
        super.onCreate(savedInstanceState);
        gameType = getIntent().getIntExtra("gameType", 0);
        roomId = getIntent().getIntExtra("roomId", 0);
        anchorUid = getIntent().getIntExtra("anchorUid", 0);
        url = getIntent().getStringExtra("url");
        roomInfo = getIntent().getStringExtra("roomInfo");
        mGameShowtype = getIntent().getIntExtra("show_type", 0);
        gameName = getIntent().getStringExtra("gameName");
        isLoading = getIntent().getBooleanExtra("isLoading", true);
        prizeRewardCount = getIntent().getIntExtra("prizeRewardCount", -1);
        if (getIntent().getBooleanExtra(EXTRA_SET_RESULT_ON_FINISH, false)) {
            sHomeWebPopupActivityRef = new WeakReference<>(this);
        }
        Logger.logDebug("LiveRoomWeb" + prizeRewardCount);
        // A missing URL ends the activity before any WebView setup, so webView stays null for the
        // lifecycle callbacks that check it.
        if (TextUtils.isEmpty(url)) {
            ToastUtils3.showToast(this.getApplicationContext(), "游戏加载出错!");
            finish();
            return;
        }
        // A caller may omit the room id only by passing isLoading=false.
        if (roomId == 0 && isLoading) {
            ToastUtils3.showToast(this.getApplicationContext(), "获取房间信息失败!");
            finish();
            return;
        }
        initHtmlInfo();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if the reference still points here, since a newer registered instance may
        // have replaced it.
        if (sHomeWebPopupActivityRef != null && sHomeWebPopupActivityRef.get() == this) {
            sHomeWebPopupActivityRef.clear();
            sHomeWebPopupActivityRef = null;
        }
        if (webView != null) {
            try {
                webView.destroy();
            } catch (Exception ignored) {
                System.out.println("后台no kills");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        Analytics.onPageEndByName(getTag());
        // The field is not nulled after cancel, so onStart's null check keeps the dialog from
        // being shown again on later starts.
        if (dialog != null && isLoading)
            dialog.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        Analytics.onPageStartByName(getTag());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hides the close button for as long as this screen is visible; finish sends the matching
        // show action.
        EventManager.getInstance().sendActionWithType("action_hide_mblive_close_btn",
                1048581, null);
        // Created at most once per instance, and only when isLoading is true.
        if (dialog == null && isLoading) {
            dialog = AppUtils.createMessageDialog(this, "正在加载中", true);
            dialog.show();
        }
    }
}
