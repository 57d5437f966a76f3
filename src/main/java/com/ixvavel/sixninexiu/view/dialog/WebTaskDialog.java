/*
 * Shows a live-room task web page in a bottom sheet and bridges it to native actions. The
 * constructor registers a broadcast receiver for pay-success and room-socket events. create builds
 * the dialog and shows it at once; initView finds the layout, and initDatas builds the WebView,
 * loads the task URL and installs a JavaScript interface named myFun. Its callbacks dismiss,
 * share, show reward dialogs, load further pages or switch main tabs. Incoming events are pushed
 * into the page as JavaScript calls. Dismissal runs onDestroy, which unregisters the receiver,
 * releases the ad provider and destroys the WebView, leaving mWebView null for the null checks in
 * later callbacks.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.CustomDialogWebClient;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import com.ixvavel.sixninexiu.extension.ExtKt;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.UpdateService;

import app.core.AppGlobals;
import app.agora.FloatWindowHost;
import app.event.EventBroadcaster;
import app.event.EventManager;
import app.banner.AppPreferences;
import app.util.AppUtils;
import app.util.DeviceInfoHelper;
import app.util.LogUtil;
import app.util.ShareHelper;
import app.util.WebJsBridge;
import app.live.callback.RouterServiceLocator;

/**
 * 描述：直播间任务
 */
public class WebTaskDialog extends BaseBottomSheetDialog implements EventBroadcaster.BroadcastListener {


    /**
     * Set from the ad provider's isShowing after it is attached. It is false when there is no
     * provider or the context is not an Activity.
     */
    public boolean isInitSuccess = false;


    private Context mContext;
    private RelativeLayout mRlRootView;
    private RelativeLayout mRlWeb;
    private ProgressBar mPbLoading;

    /**
     * Created in initDatas and set to null in onDestroy; callbacks that touch it mostly check for
     * null first.
     */
    private WebView mWebView;
    private String mRoomId;
    private RoomInfo mRoomInfo;

    /**
     * Private, so callers go through create. EventManager.init is called before the broadcaster is
     * fetched. The receiver registered here is only removed by unregisterReceiver, which onDestroy
     * calls.
     */
    private WebTaskDialog(@NonNull Context context, RoomInfo roomInfo, String roomId) {
        super(context);
        EventManager.init();
        if (registerReceiver()) {
            receiver = getDataBroadcase().createReceiver(this);
            IntentFilter filter = new IntentFilter();
            setBroadcastFilter(filter);
            getDataBroadcase().registerReceiver(receiver, filter);
        }
        this.mContext = context;
        this.mRoomInfo = roomInfo;
        this.mRoomId = roomId;
    }

    /**
     * Unlike a plain constructor call, the returned dialog is already showing.
     */
    public static WebTaskDialog create(Context context, RoomInfo roomInfo, String roomId) {
        WebTaskDialog dialog = new WebTaskDialog(context, roomInfo, roomId);
        dialog.show();
        return dialog;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_web_task;
    }

    @Override
    public void initView() {
        super.initView();
        mRlRootView = findViewById(R.id.rl_rootView);
        mRlWeb = findViewById(R.id.rl_web);
        mPbLoading = findViewById(R.id.pb_loading);
    }


    /**
     * Ad provider from RouterServiceLocator. Both finish and onDestroy release it and set it to
     * null, so whichever runs first frees it and the other sees null.
     */
    private FloatWindowHost ttadProvider;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initDatas() {
        super.initDatas();
        ViewGroup.LayoutParams rlWebLayoutParams = mRlWeb.getLayoutParams();
        // The web container is only as wide as the screen's short side, so in landscape it does
        // not span the full width.
        rlWebLayoutParams.width = AppGlobals.getScreenShortSide(mContext);
        mRlWeb.setLayoutParams(rlWebLayoutParams);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWebView = new WebView(mContext);

        mWebView.setClickable(true);

        mWebView.setLayoutParams(params);
        // The bottom rule is added to the same params object that addView receives, so the page
        // sits at the bottom of the container.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRlWeb.addView(mWebView, params);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // User info for the page. The anchor uid and a JSON copy of RoomInfo are added only when a
        // RoomInfo was given; a serialization failure just leaves room info unset.
        final HtmlUserInfo info = AppUtils.buildHtmlUserInfoWithoutContext(mRoomId);
        if (null != mRoomInfo) {
            info.setAnchorUid(mRoomInfo.getArtistuid());
            try {
                info.setRoomInfo(new Gson().toJson(mRoomInfo));
            } catch (Exception ignored) {
            }
        }
        if (mContext != null) {
            ttadProvider = RouterServiceLocator.INSTANCE.getTtAdProvider(mContext);
        }
        // The provider is attached only to an Activity context; otherwise isInitSuccess stays
        // false.
        if (ttadProvider != null && mContext != null && mContext instanceof Activity) {
            ttadProvider.attachTo((Activity) mContext);
            isInitSuccess = ttadProvider.isShowing();
        } else {
            isInitSuccess = false;
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setUseWideViewPort(true);
        //设置屏幕缩放
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //DOM storage
        webSettings.setDomStorageEnabled(true);
        // Layer type by API level. API 21 and up also allows mixed HTTP and HTTPS content in
        // compatibility mode and uses a hardware layer. API 19 to 20 uses a hardware layer only,
        // API 11 to 18 a software layer, and older versions nothing.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The task URL carries the login token, which is empty when no user is logged in, along
        // with the channel, MAC, version name, room id and os=1.
        final String url = ("https://www.live.example/mobileapp/mobile_liveTask?openSource=2&token=" + (AppGlobals.currentUser != null ? AppGlobals.currentUser.getToken() : "") + "&from=" + DeviceInfoHelper.getInstance().deviceInfo.getChannel() + "&isInitSuccess=" + false + "&rid=" + mRoomId + "&mac=" + DeviceInfoHelper.getInstance().deviceInfo.getMac() + "&version=" + DeviceInfoHelper.getInstance().deviceInfo.getVersionName() + "&os=1");
        //设置背景色
        mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        // A blocked URL is never loaded; instead the dialog closes itself after 3000 ms if it is
        // still showing.
        if (!ExtKt.isUrlBlocked(url)) {
            mWebView.loadUrl(url);
        } else {
            mWebView.postDelayed(() -> {
                if (isShowing()) {
                    dismiss();
                }
            }, 3000);
        }
        // Hides the spinner and makes both backgrounds transparent once a page finishes loading.
        mWebView.setWebViewClient(new CustomDialogWebClient(this, true) {

            @Override
            public void onPageFinished(@Nullable WebView view, @Nullable String url) {
                super.onPageFinished(view, url);
                // A page can finish after onDestroy has cleared mWebView, so the handler stops
                // here.
                if (mWebView == null) {
                    return;
                }
                mPbLoading.setVisibility(View.GONE);
                mWebView.setBackgroundColor(Color.TRANSPARENT);
                mRlWeb.setBackgroundColor(Color.TRANSPARENT);
            }

            // Each navigation restores the almost transparent background (alpha 1 of 255) that
            // onPageFinished removes.
            @Override
            public boolean shouldOverrideUrlLoading(@Nullable WebView view, @Nullable String url) {
                //设置背景色
                if (mWebView != null)
                    mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Only downloads whose URL ends in .apk are handled. They go to UpdateService with
        // live-game extras and type 4, and only while the host Activity is not finishing.
        mWebView.setDownloadListener((url1, userAgent, contentDisposition, mimetype, contentLength) -> {
            //判断apk链接
            if (TextUtils.isEmpty(url1) || !url1.endsWith(".apk")) {
                return;
            }
            if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
                Intent intent = new Intent(mContext, UpdateService.class);
                intent.putExtra("KeyGameName", "安装包下载");
                intent.putExtra("KeyDownUrl", url1);
                intent.putExtra("installpattern", 0);
                intent.putExtra("KeyGameFrom", GameCenterHelper.GAME_TYPE_LIVE);
                intent.putExtra("KeyGameType", 4);
                mContext.startService(intent);
            }
        });

        // The bridge casts mContext to Activity without a check, so this dialog needs an Activity
        // context.
        final WebViewInterface wvi = new WebViewInterface(mContext, info, new WebJsBridge((Activity) mContext, "", 2) {

            @Override
            public void getAdVideo() {
                // Binds the WebView to the ad provider under the current user's uid; does nothing
                // when there is no provider or no logged-in user.
                if (ttadProvider != null && AppGlobals.currentUser != null) {
                    ttadProvider.bindWebView(mWebView, AppGlobals.currentUser.getUid());
                }
            }

            @Override
            public void closeWebViewPage() {
                dismiss();
            }

            // Closes the dialog, then shares the JSON and reports click type 1. The click types
            // used here are 1 for share, 2 for gift and 3 for live speak.
            @Override
            public void doShareavascript(String shareJson) {
                dismiss();

                shareAdvertise(shareJson);
                if (onClickCallback != null) {
                    onClickCallback.onClickType(1);
                }
            }

            @Override
            public void openLiveSpeak() {
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(3);
                }
            }

            @Override
            public void backLoadUrl(final String url) {
                String logMessage = "backLoadUrl: " + url;
                if (mWebView == null) {
                    return;
                }
                // The load is posted to the WebView so it runs on the UI thread. A blocked URL
                // closes the dialog after 3000 ms instead, the same as in initDatas.
                mWebView.post(() -> {
                    //设置背景色
                    mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
                    if (!ExtKt.isUrlBlocked(url)) {
                        mWebView.loadUrl(url);
                    } else {
                        mWebView.postDelayed(() -> {
                            if (isShowing()) {
                                dismiss();
                            }
                        }, 3000);
                    }
                });
            }

            @Override
            public void getGiftNum(int num) {
                // Reports click type 2 before showing the reward video dialog for num.
                if (onClickCallback != null) {
                    onClickCallback.onClickType(2);
                }
                showGiftDialog(num);
            }

            @Override
            public void collTaskInfo() {
                MBLiveExplainDialog.create(mContext).show();
            }

            @Override
            public void jump2Mv() {
                // Starts MainTabActivity, broadcasts tab position 1 with index 1, then closes both
                // this dialog and its Activity through finish. jump2Video below does the same with
                // index 2 but starts no activity.
                if (getContext() != null) {
                    Intent intent = new Intent(getContext(), MainTabActivity.class);
                    getContext().startActivity(intent);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("position", 1);
                bundle.putInt("index", 1);
                EventManager.getInstance().sendActionWithBundle("act_set_main_tab_position", bundle);
                finish();
            }

            @Override
            public void jump2Video() {
                Bundle bundle = new Bundle();
                bundle.putInt("position", 1);
                bundle.putInt("index", 2);
                EventManager.getInstance().sendActionWithBundle("act_set_main_tab_position", bundle);
                finish();
            }

            @Override
            public void resetWebViewBackground() {
                if (mWebView == null) {
                    return;
                }
                mWebView.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        // Page scripts reach the bridge methods above through the name myFun.
        mWebView.addJavascriptInterface(wvi, "myFun");
    }

    /**
     * Dismisses, then finishes the host Activity, so mContext must be an Activity. The provider
     * release overlaps with onDestroy; the null checks make the second release a no-op.
     */
    private void finish() {
        dismiss();
        if (mContext == null) {
            return;
        }
        ((Activity) mContext).finish();
        if (ttadProvider != null) {
            ttadProvider.onRelease();
            ttadProvider = null;
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Tapping the root layout closes the dialog. With dim alpha 0, the area around the web
        // page stays undimmed.
        mRlRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Each dismissal, whatever triggers it, runs onDestroy.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onDestroy();
            }
        });
    }

    //添加广播接收者
    public BroadcastReceiver receiver;

    private EventBroadcaster getDataBroadcase() {
        return EventManager.getInstance().getBroadcaster();
    }

    /**
     * Always true, so the receiver is always registered in the constructor and unregistered in
     * onDestroy.
     */
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void onReceive(String event, int eventCode, final Bundle bundle) {
        // A pay-success event calls the page's paySuccess(). A room-socket event with non-empty
        // chatJson goes to the page's roomSocket as an escaped, single-quoted string. It uses
        // evaluateJavascript when the refresh switch is 0, and a javascript: loadUrl otherwise.
        if (TextUtils.equals("action_web_pay_success", event)) {
            if (mWebView == null) return;
            mWebView.loadUrl("javascript:paySuccess()");
        } else if (TextUtils.equals(event, "action_live_room_socket") && mWebView != null && null != bundle && !TextUtils.isEmpty(bundle.getString("chatJson"))) {
            if (AppPreferences.getInstance().getWebviewRefershNewSwitch() == 0) {
                mWebView.evaluateJavascript("javascript:roomSocket('" + escapeJsString(bundle.getString("chatJson")) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // Logs the value returned by the script under the tag chromium.
                        LogUtil.logDebugTagged("chromium", "result = " + value);
                    }
                });
            } else {
                mWebView.loadUrl("javascript:roomSocket('" + escapeJsString(bundle.getString("chatJson")) + "')");
            }
        }
    }

    // 转义后再拼入 JS 单引号字符串，避免消息内容被当作脚本执行
    private static String escapeJsString(String value) {
        // Backslashes are escaped first so the backslashes added by later replacements are not
        // doubled: a'b becomes a\'b, and a\'b becomes a\\\'b. Line and paragraph separators are
        // escaped because they would end a JavaScript string literal.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    /**
     * Matches the two events that onReceive checks; any other event is ignored there.
     */
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("action_web_pay_success");
        filter.addAction("action_live_room_socket");
    }


    public void unregisterReceiver() {
        if (registerReceiver()) {
            getDataBroadcase().unregisterReceiver(receiver);

        }
    }

    /**
     * A num above 1 opens ExcitationVideoDialog with true, and 1 or less opens it with false.
     * Nothing happens once the WebView is gone.
     */
    private void showGiftDialog(final int num) {
        if (mContext == null || mWebView == null) {
            return;
        }
        if (num > 1) {
            ExcitationVideoDialog dialog = new ExcitationVideoDialog(mContext, true);
            dialog.show();
            dialog.setOnClickCallback(new BaseDialog.OnClickTypeListener() {
                @Override
                public void onClickType(int type) {
                }
            });
        } else {
            new ExcitationVideoDialog(mContext, false).show();
        }
    }


    /**
     * The argument is the share JSON from doShareavascript. Sharing is posted through the WebView
     * and needs an Activity context.
     */
    private void shareAdvertise(final String newsId) {
        if (mContext == null) {
            return;
        }
        if (mWebView == null) {
            return;
        }

        try {
            mWebView.post(() -> ShareHelper.shareAdvertiseFromJson((Activity) mContext, newsId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public float setDialogHeight() {
        return 0.7f;
    }

    @Override
    public float setBackgroundDimAlpha() {
        return 0;
    }

    @Override
    public boolean setIsSlide() {
        return false;
    }

    /**
     * Unregisters first so no more events reach the page, then releases the provider. After that
     * the WebView is blanked, its history cleared and it is detached from its parent before
     * destroy, and the field is set to null last.
     */
    private void onDestroy() {
        unregisterReceiver();
        if (ttadProvider != null) {
            ttadProvider.onRelease();
            ttadProvider = null;
        }
        if (mWebView != null) {
            // Loading an empty page replaces the current content before the WebView is destroyed.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
