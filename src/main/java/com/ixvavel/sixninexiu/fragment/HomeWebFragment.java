/*
 * Hosts a web page in a WebView inside a pull-to-refresh layout and links the page to native
 * features. initView reads the page address, transparency flag and color from the arguments,
 * appends a navHeight query value and wires up the refresh layout. initData depends on those
 * fields: it then builds the WebView, loads the page and registers a JavaScript bridge under
 * "myFun". Calls from the page drive refresh, background color, payment, sharing, full-screen and
 * advertising pages, and video upload, and upload results go back to the page through JavaScript
 * functions. A main-page double-click broadcast starts a refresh, and onDestroy clears pending
 * handler work before tearing down the WebView.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.LiveRoomWebCenterDialogActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.bean.UploadVideo;
import com.ixvavel.sixninexiu.common.SwitchAccountsManager;
import com.ixvavel.sixninexiu.common.util.CustomWebClient;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import com.ixvavel.sixninexiu.extension.ExtKt;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.UpdateService;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.manager.HomeJumpRoomManager;
import com.ixvavel.sixninexiu.manager.UpLoadVideoManager;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.PictureSelectorDialog;
import com.ixvavel.sixninexiu.view.TouchWebView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.welretia.picture.entity.Photo;
import com.welretia.picture.ui.SystemPhotoPickerActivity;
import com.tencent.qcloud.tim.uikit.utils.GlideEngine;

import java.util.ArrayList;

import kotlin.Unit;

import lib.photopicker.core.PictureSelector;
import app.ui.callbacks.HomeWebIntCallback;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.DensityUtil2;
import app.util.LogUtil;
import app.util.ShareHelper;
import app.util.SvgSafeExecutor;
import app.util.WebJsBridge;
import app.live.callback.PermissionHelper;
import app.push.JsonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.util.StatusBarUtil;

/**
 * webView fragment
 */
public class HomeWebFragment extends BaseManagerFragment {
    private RelativeLayout mRlWeb;
    private TouchWebView mWebView;
    private ProgressBar mPbLoading;
    /**
     * Overwritten by whatever value the page passes to getRefershHeight.
     */
    private String onRefersh = "s11排位福利";
    /**
     * Filled from the "h5Url" argument in initView, then extended with the navHeight parameter
     * before initData loads it.
     */
    private String url = "";
    private PictureSelectorDialog pictureSelectorDialog;

    /**
     * Both picker paths in startPhotoAlbum use this code, so onActivityResult handles either
     * result the same way.
     */
    private static final int REQUEST_CODE_VIDEO = 1013;

    private Context mContext;
    private RelativeLayout mRlRootView;
    private SmartRefreshLayout refreshLayout;
    public static final String KEY_TAB_PAGE_POSITION = "page_position";
    /**
     * Optional color string from the arguments; when Color.parseColor accepts it, it tints the web
     * container and refresh layout before the page sets its own color.
     */
    private String activityTopicColor;
    /**
     * From the "isTransparent" argument. A value of 0, which is also the result when the argument
     * is absent, makes onViewCreated add top padding.
     */
    private int isTransparent = 0;
    /**
     * Lets the page set the refresh layout color only once; it is cleared after the first color
     * that parses in s13WebViewBackground.
     */
    private boolean needSetColor = true;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mWebView == null)
                return;
            // Turns the two upload outcome codes into the page's upLoadVideoCompleted callback:
            // -1000 passes '1' and -1001 passes '0'. Any other code is ignored.
            switch (msg.what) {
                case -1000:
                    mWebView.loadUrl("javascript:upLoadVideoCompleted('1')");
                    break;

                case -1001:
                    mWebView.loadUrl("javascript:upLoadVideoCompleted('0')");
                    break;
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RelativeLayout.LayoutParams webView4RecordParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView is created in code and added to mRlWeb, so initView must already have set
        // mRlWeb, mContext and url.
        mWebView = new TouchWebView(mContext);
        mWebView.setClickable(true);
        mWebView.setLayoutParams(webView4RecordParams);
        mRlWeb.addView(mWebView, webView4RecordParams);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.setHorizontalScrollBarEnabled(false);// 不允许webView横向滚动
        mWebView.setVerticalScrollBarEnabled(false);// 不允许webView竖向滚动

        // User info built without a context is handed to the JavaScript interface below.
        HtmlUserInfo userInfo = AppUtils.buildHtmlUserInfoWithoutContext("");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置支持JavaScript脚本语言
        webSettings.setDefaultTextEncodingName("UTF-8");// 设置字符集为UTF-8
        webSettings.setUseWideViewPort(true);//将图片调整到适合手机屏幕大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕缩放
        webSettings.setDomStorageEnabled(true);
        // Lollipop and newer also allow mixed HTTP and HTTPS content in compatibility mode.
        // Versions from Honeycomb up to, but not including, KitKat use a software layer instead of
        // a hardware one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//Android版本4.4
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Alpha 1 of 255 gives an almost fully transparent black while loading; onPageFinished
        // switches it to fully transparent 0.
        mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));

        // 地址不可用时，3秒后关闭页面
        if (ExtKt.isUrlBlocked(url)) {
            Handler handler = mHandler;
            if (handler != null) {
                // The host activity is finished only if it is still alive when the 3000 ms delay
                // ends, and onDestroy cancels the pending close.
                handler.postDelayed(() -> {
                    Activity activity = getActivity();
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        activity.finish();
                    }
                }, 3000);
            }
        } else {
            mWebView.loadUrl(url);
        }
        // Pressing down cancels the HomeJumpRoomManager delayed task. Lifting the finger restarts
        // it, unless the app is in a live room. Returning false leaves the event to the WebView
        // for scrolling and clicks.
        mWebView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                HomeJumpRoomManager.Companion.getInstanceLazy().cancelDelayTask();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!ZalvoTiaApplication.isInLiveRoom) {
                    HomeJumpRoomManager.Companion.getInstanceLazy().startDelayTask(getActivity());
                }
            }
            return false;
        });
        mWebView.setWebViewClient(new CustomWebClient(getActivity(), false) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Ends any running pull-to-refresh and hides the loader once the page finishes;
                // the null check skips the rest after destroyWebView.
                super.onPageFinished(webView, url);
                if (mWebView == null)
                    return;
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                ViewFitterUtilKt.setViewVisibility(mPbLoading, false);
                if (mWebView != null)
                    mWebView.setBackgroundColor(0);
                if (mRlWeb != null)
                    mRlWeb.setBackgroundColor(0);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Each navigation restores the near-transparent loading background until the next
                // onPageFinished.
                if (mWebView != null)
                    mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
                return super.shouldOverrideUrlLoading(webView, s);
            }

        });

        // The methods below are called by the page through the "myFun" interface. Those that
        // change views switch to the main thread first and check for null, because the WebView may
        // already be destroyed.
        WebViewInterface wvi = new WebViewInterface(mContext, userInfo, new WebJsBridge((Activity) mContext, "", 2) {

            @Override
            public void backLoadUrl(String url) {
                if (mWebView == null)
                    return;

                // Blocked addresses are not loaded; instead the activity closes 3000 ms later, the
                // same rule initData applies to the first URL.
                SvgSafeExecutor.postToMain(() -> {
                    if (mWebView != null) {
                        mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));

                        if (ExtKt.isUrlBlocked(url)) {
                            if (mHandler != null) {
                                mHandler.postDelayed(() -> finishActivity(), 3000);
                            }
                            return;
                        }
                        mWebView.loadUrl(url);
                    }
                });
            }

            /**
             * 结束Activity
             */
            private void finishActivity() {
                Activity activity = HomeWebFragment.this.getActivity();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
            }

            @Override
            public void upLoadVideoForWeb() {
                showUpLoadDialog();
            }

            @Override
            public void upLoadVideoForWebNext(String path) {
                // Hands the chosen file path and mHandler to UpLoadVideoManager; mHandler turns
                // messages -1000 and -1001 into upLoadVideoCompleted calls on the page.
                UpLoadVideoManager.INSTANCE.getVideoToken(path, mHandler);
            }

            @Override
            public void closeWebViewPage() {
            }

            @Override
            public void resetWebViewBackground() {
                // Clears the loading tint to fully transparent on the main thread.
                SvgSafeExecutor.postToMain(this::resetBackground);

            }

            /**
             * 重置WebView背景
             */
            private void resetBackground() {
                if (mWebView != null) {
                    mWebView.setBackgroundColor(0);
                }
            }

            @Override
            public void s13WebViewBackground(String a) {
                super.s13WebViewBackground(a);
                // Checked before posting and again inside the runnable, since the fragment state
                // can change before the runnable runs.
                if (needSetColor && refreshLayout != null && !TextUtils.isEmpty(a)) {
                    SvgSafeExecutor.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            if (HomeWebFragment.this.mContext == null)
                                return;
                            // The color is first parsed as given, for example #1A2B3C. If that
                            // throws, the string is split on double quotes and the second piece is
                            // parsed, so a value sent with its quotes, such as "#1A2B3C", still
                            // yields #1A2B3C. If both attempts fail, needSetColor stays true and a
                            // later call can try again.
                            try {
                                if (refreshLayout != null && !TextUtils.isEmpty(a)) {
                                    refreshLayout.setBackgroundColor(Color.parseColor(a));
                                    refreshLayout.setPrimaryColors(Color.parseColor(a));
                                }
                                needSetColor = false;
                            } catch (Exception e) {
                                try {
                                    if (refreshLayout != null && !TextUtils.isEmpty(a)) {
                                        String[] haha = a.split("\"");
                                        refreshLayout.setBackgroundColor(Color.parseColor(haha[1]));
                                        refreshLayout.setPrimaryColors(Color.parseColor(haha[1]));
                                    }
                                    needSetColor = false;
                                } catch (Exception e1) {
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void goQuicklyPay() {
                // The fast-pay dialog opens on the UI thread only when the context is an Activity,
                // and it is given reloadWebView as its callback.
                if (HomeWebFragment.this.mContext instanceof Activity) {
                    ((Activity) HomeWebFragment.this.mContext).runOnUiThread(() -> ZhiFuFastCDialog.Companion.show(HomeWebFragment.this.mContext,
                            this::reloadWebView));
                }
            }

            /**
             * 重新加载WebView
             */
            private void reloadWebView() {
                if (mWebView != null) {
                    mWebView.reload();
                }
            }

            @Override
            public void end9Refresh() {
                // Lets the page end the pull-to-refresh that onRefresh started through
                // start9Refresh().
                SvgSafeExecutor.postToMain(this::finishRefreshing);

            }

            /**
             * 完成刷新
             */
            private void finishRefreshing() {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void openPage(String rid, String password) {
                if (SwitchAccountsManager.INSTANCE.isBindingLogin()) {
                }
            }

            @Override
            public void getRefershHeight(String refershHeightIn) {
                super.getRefershHeight(refershHeightIn);
                onRefersh = refershHeightIn;
                LogUtil.logDebugTagged("WebActivityDialog : ", refershHeightIn);
            }


            @Override
            public void showFullScreenDialog(String url) {
                super.showFullScreenDialog(url);
                if (HomeWebFragment.this.mContext == null)
                    return;
                // Opens LiveRoomWebCenterDialogActivity with the page's URL, an empty roomId and
                // show_type 2.
                Intent roomsearchIntent = new Intent(HomeWebFragment.this.mContext, LiveRoomWebCenterDialogActivity.class);
                try {
                    roomsearchIntent.putExtra("roomId", "");
                } catch (Exception e) {

                }
                roomsearchIntent.putExtra("url", url);
                roomsearchIntent.putExtra("show_type", 2);
                HomeWebFragment.this.mContext.startActivity(roomsearchIntent);
            }

            @Override
            public void setHeightRatio(String ratio) {
                LogUtil.logVerbose("setHeightRatio  ratio=" + ratio);
            }

            @Override
            public void startAdvertise(String title, String url) {
                // The bridge supplies title then url, while startAdvertisePage and
                // AdvertiseActivity.start take url then title.
                SvgSafeExecutor.postToMain(() -> startAdvertisePage(url, title));
            }

            /**
             * 启动广告页面
             */
            private void startAdvertisePage(String url, String title) {
                AdvertiseActivity.start(HomeWebFragment.this.getContext(), false, url, title);
            }

            @Override
            public void doShareavascript(String content) {
                shareAdvertise(content);
            }
        });

        // Only downloads whose URL ends in .apk are handled, by starting UpdateService with the
        // URL and fixed download extras. Other downloads are ignored, as is any download while the
        // activity is missing or finishing.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Intent intent = new Intent(getActivity(), UpdateService.class);
                    intent.putExtra("KeyGameName", "安装包下载");
                    intent.putExtra("KeyDownUrl", url);
                    intent.putExtra("installpattern", 0);
                    intent.putExtra("KeyGameFrom", GameCenterHelper.GAME_TYPE_LIVE);
                    intent.putExtra("KeyGameType", 4);
                    getActivity().startService(intent);
                }
            }
        });
        // Registered after the clients and listeners, so pages reach the bridge as window.myFun.
        mWebView.addJavascriptInterface(wvi, "myFun");
    }

    private void shareAdvertise(String content) {
        // Posts the share onto the WebView's queue so ShareHelper runs on the UI thread with
        // mContext cast to Activity; nothing happens once mContext or mWebView is null.
        if (mContext != null) {
            if (mWebView != null) {
                try {
                    mWebView.post(() -> ShareHelper.customShare((Activity) mContext, content));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void destroyWebView() {
        if (mWebView != null) {
            // Loads an empty document first, then detaches and destroys the WebView. Setting the
            // field to null makes the null checks in the callbacks and the handler skip their
            // work.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mRlWeb.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mRlRootView = (RelativeLayout) mRootView.findViewById(R.id.rl_rootView);
        refreshLayout = mRootView.findViewById(R.id.smart_refresh);
        mRlWeb = (RelativeLayout) mRootView.findViewById(R.id.rl_web);
        mPbLoading = (ProgressBar) mRootView.findViewById(R.id.pb_loading);
        // The host activity; the bridge and share code later cast it to Activity.
        mContext = getActivity();

        refreshLayout.setEnableLoadMore(false);
        // A pull asks the page to refresh by calling its start9Refresh(); the spinner is stopped
        // by end9Refresh or by onPageFinished.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (mWebView != null) {
                    try {
                        mWebView.loadUrl("javascript:start9Refresh()");
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("h5Url");
            isTransparent = bundle.getInt("isTransparent");
            activityTopicColor = bundle.getString("activityTopicColor");
        }
        // A color that Color.parseColor rejects is ignored, and the layout's default backgrounds
        // stay.
        if (!TextUtils.isEmpty(activityTopicColor)) {
            try {
                mRlWeb.setBackgroundColor(Color.parseColor(activityTopicColor));
                refreshLayout.setBackgroundColor(Color.parseColor(activityTopicColor));
                refreshLayout.setPrimaryColors(Color.parseColor(activityTopicColor));
            } catch (Exception e) {

            }
        }
        // navHeight is the status bar height in dp plus 38. For a 72 px status bar at density 3,
        // height is 24 and the parameter reads navHeight=62.0, because a float is concatenated. It
        // is joined with & when the URL already has a query and with ? otherwise: page.html
        // becomes page.html?navHeight=62.0, and page.html?a=1 becomes
        // page.html?a=1&navHeight=62.0.
        float height = DensityUtil2.pxToDp(mContext, StatusBarUtil.getStatusBarHeight(mContext));
        String heights = "navHeight=" + (38 + height);
        if (url.contains("?")) {
            url = url + "&" + heights;
        } else {
            url = url + "?" + heights;
        }
        if (mContext == null) {
        }
    }

    /**
     * 弹出视频上传弹窗
     */
    private void showUpLoadDialog() {
        // Runs on the UI thread; the dialog is created once and reused until onDestroy clears it.
        if (getActivity() != null && !getActivity().isFinishing())
            getActivity().runOnUiThread(() -> {
                if (pictureSelectorDialog == null) {
                    pictureSelectorDialog = new PictureSelectorDialog(getActivity(), false, new HomeWebIntCallback(this));
                }
                pictureSelectorDialog.show();
            });
    }

    /**
     * 打开相册
     */
    private void startPhotoAlbum() {
        if (getActivity() != null && SystemPhotoPickerActivity.shouldUseSystemPicker(getActivity())) {
            Intent pickerIntent = SystemPhotoPickerActivity.createDirectIntent(
                    getActivity(),
                    1,
                    false,
                    0,
                    0,
                    false,
                    "video/*"
            );
            startActivityForResult(pickerIntent, REQUEST_CODE_VIDEO);
            return;
        }

        // Otherwise PictureSelector opens an album for a single video with this app's file
        // provider authority; both paths report back under REQUEST_CODE_VIDEO.
        PictureSelector.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.ixvavel.sixninexiu.provider")
                .setCount(1)
                .setSizeLimit(0)
                .onlyVideo()
                .start(REQUEST_CODE_VIDEO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for this request that carry data are handled.
        if (requestCode == REQUEST_CODE_VIDEO && resultCode == Activity.RESULT_OK && data != null) {
            // The system picker's result is read first; if it gives none, the list stored by
            // PictureSelector under keyOfEasyPhotosResult is used.
            ArrayList<Photo> mPhotoList = SystemPhotoPickerActivity.getResultPhotos(data);
            if (mPhotoList == null) {
                mPhotoList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            }
            if (mPhotoList != null && !mPhotoList.isEmpty()) {
                // Only the first selected item is sent, together with today's date and the item's
                // time, name, type, size and path.
                Photo photo = mPhotoList.get(0);
                String path = photo.getPath();
                long timeInt = photo.getTime();
                String date = CommonUtils.todayDate();
                String fileName = photo.getName();
                String contentType = photo.getType();
                long size = photo.getSize();
                UploadVideo uploadVideo = new UploadVideo(date, timeInt, fileName, contentType, size, path);
                String json = JsonUtils.toJson2(uploadVideo);
                LogUtil.logPrint("photo_video", "json:" + json);
                // The JSON is placed inside single quotes as the argument of the page's
                // upLoadVideo function.
                mWebView.loadUrl("javascript:upLoadVideo('" + json + "')");
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every callback first keeps a pending delayed finish or upload message from
        // running after destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (pictureSelectorDialog != null) {
            if (pictureSelectorDialog.isShowing()) {
                pictureSelectorDialog.dismiss();
            }
            pictureSelectorDialog = null;
        }
        destroyWebView();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_home_tab_web;
    }

    @Override
    public boolean registerReceiver() {
        // Works with setBroadcastFilter and onReceive below, which add and handle the main-page
        // double-click action.
        return true;
    }

    @Override
    public void onReceive(String intentAction, int flags, Bundle extras) {
        super.onReceive(intentAction, flags, extras);
        if (TextUtils.equals("action_main_page_double_click", intentAction)) {
            if (refreshLayout != null) {
                // Starts a refresh from code, as a manual pull would.
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With isTransparent 0, content is pushed below the status bar plus a 48 dp bar. At
        // density 3 with a 72 px status bar, the top padding grows by 72 + 144 = 216 px.
        if (isTransparent == 0 && getActivity() != null) {
            view.setPadding(view.getPaddingLeft(),
                    view.getPaddingTop() + StatusBarUtil.getStatusBarHeight(getActivity()) + CommonUtils.dpToPx(getActivity(), 48f),
                    view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        intentFilter.addAction("action_main_page_double_click");
    }

    public Unit onUploadTypeSelected(Integer integer) {
        // Requests storage permission for the host activity and opens the video album from its
        // callback; returns null in place of Kotlin's Unit.
        PermissionHelper.getInstance().requestStoragePermissionForActivity(
                getActivity(),
                () -> {
                    startPhotoAlbum();
                });
        return null;
    }
}
