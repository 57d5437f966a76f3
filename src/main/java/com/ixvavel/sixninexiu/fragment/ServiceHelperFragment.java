/*
 * Hosts a help-center web page in a WebView and wraps it in native controls: a title bar, bottom
 * bars for calling a hotline or opening an agent chat, and a "helpful" strip. inflate binds the
 * views, then initData builds the page URL, wires the page bridge named "myFun", and starts two
 * requests whose results set the hotline numbers, service hours and feedback-button state. After
 * each page load, onPageFinished reads the URL to choose which bottom bars show, and it stores
 * detail and list URLs in currentUrl, which later click handlers parse for an "id" to report.
 * Images picked or captured for the page come back through onActivityResult, are uploaded, and the
 * upload result is passed to page script through mHandler.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountFaceVerifySuccessEvent;
import com.ixvavel.sixninexiu.activity.AccountIdentityActivity;
import com.ixvavel.sixninexiu.activity.ServiceCenterActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.ImageLoadBase;
import com.ixvavel.sixninexiu.bean.ServiceAgentInfo;
import com.ixvavel.sixninexiu.bean.ServiceHelpBean;
import com.ixvavel.sixninexiu.bean.ServiceqqResult;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.CustomWebClient;
import com.ixvavel.sixninexiu.extension.ExtKt;
import com.ixvavel.sixninexiu.view.dialog.AppUpdateTipsDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.welretia.picture.entity.Photo;
import com.welretia.picture.ui.SystemPhotoPickerActivity;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.AppGlobals;
import app.event.EventManager;
import app.banner.AppPreferences;
import app.banner.AppSettings;
import app.net2.HttpClient;
import app.net2.JsonResponseHandler;
import app.data.Analytics;
import app.util.AppUtils;
import app.util.CallUtils;
import app.util.DensityUtil2;
import app.util.DeviceInfoHelper;
import app.util.DomainConfigManager;
import app.util.GlideImageLoader;
import app.util.GsonUtils;
import app.util.HomeWebJsInterface;
import app.util.ImageHelper;
import app.util.Logger;
import app.util.PhotoPicker;
import app.util.ToastUtils3;
import app.util.UriRouter;
import app.util.ViewUtils2;
import app.util.WebViewJsCallback;
import app.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服中心
 */
public class ServiceHelperFragment extends BaseFragment{
    /**
     * Inflated layout root; initView looks up every widget from it, so it must be set before
     * initView and initData run, which is the order inflate uses.
     */
    private View rootView;

    private TextView topTitle, right_tv;
    private ImageView left_btn, onserviceqq, ivRightTopButton;
    private WebView helperservice_web;
    private RelativeLayout ll_bottom;
    private TextView tv_luck; //求助
    private View tv_use;
    private Dialog loadingDialog;
    private TextView tv_onlineservice, onservciecall, tvServiceTime, tv_onlinetime; //在线客服、常用电话
    private AppUpdateTipsDialog updateTipsDialog;
    /**
     * True while an article, search or list page is shown (set in onPageFinished); both back paths
     * use it to reset the bottom strip and the repositioned tv_luck view.
     */
    private boolean isDetails = false;
    /**
     * Articles the user marked helpful, each with the millisecond time of the mark; read from
     * AppSettings at the end of initData and written back as JSON on every tv_use tap. An article
     * marked less than 24 hours ago shows tv_luck instead of the bottom bar when it is reopened.
     */
    private ArrayList<ServiceHelpBean> saveHelpData;//求助数据实体
    /**
     * First entry returned by getRecruitQQ; jumpQQ does nothing while it is null, that is, before
     * that request succeeds or when it returns no entries.
     */
    private ServiceAgentInfo qqNumber;
    /**
     * Filled by getRecruitQQ (cleared, then refilled) and passed whole to ServiceCenterActivity by
     * onPushUnionRecruit.
     */
    private List<ServiceAgentInfo> serviceQQArray = new ArrayList<>();
    private LinearLayout detailsservice_ll; //根据返回时，是否隐藏底部
    private ConstraintLayout helperservice_ll;
    private ConstraintLayout cl_out;
    /**
     * Latest page title from onReceivedTitle; the delayed setter reads this field, not its
     * captured argument, so it shows the newest title received within the 500 ms window.
     */
    private String callBackTitle;
    /**
     * Numbers chosen by entry title in getRecruitQQ; showCallPhoneDialog shows one row per
     * non-empty number and shows no dialog when both are empty.
     */
    private String callNumber,underAgeNumber;
    /**
     * Set to 1 once getFeedbackStatus reports status 1; only then does returning to the first page
     * (advanceCount back to 0) show right_tv again.
     */
    private int isShowFeedBack=0;
    /**
     * Depth of pages past the entry page: onPageFinished adds one for each detail, search or list
     * page, and each native back step subtracts one. Example: home, then list (1), then article
     * (2); two backs bring it to 0, which may show right_tv again.
     */
    private int advanceCount = 0;
    private RelativeLayout relative_top_bar;
    /**
     * Message shown by isCurrentTimeInRange when the current time is outside service hours; set by
     * getRecruitQQ together with comment.
     */
    private String tips;
    /**
     * Starts as the application-wide help URL, gets token, version and bundle parameters in
     * initData, and is later replaced by onPageFinished with each detail, search or list URL so
     * click handlers can read its id parameter.
     */
    private String currentUrl = ZalvoTiaApplication.customerServiceUrl;
    private String generateWebUrlSuffix(String webUrl) {
        String webUrlSuffixChar = "?";
        if (TextUtils.isEmpty(webUrl)) {
            return webUrl;
        } else  if (webUrl.contains("?")) {
            return "&";
        } else {
            return  webUrlSuffixChar;
        }
    }
    /**
     * Throttles title updates: onReceivedTitle schedules at most one delayed setText while this is
     * true and sets it to false; the scheduled task sets it back to true.
     */
    private boolean titleFlag=true;
    /**
     * 初始化基本数据
     */
    private void initData() {
        // Default title, replaced by the "title" argument when one is given; a "url" argument, if
        // present, is loaded in place of currentUrl further down.
        topTitle.setText("客服中心");
        String loadurl = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            loadurl = bundle.getString("url");
            String title = bundle.getString("title");
            if (!TextUtils.isEmpty(title)) {
                topTitle.setText(title);
            }
        }
        // right_tv starts hidden and becomes visible only through isShowFeedBack, or through back
        // navigation when isShowFeedBack is 1; its click only shows a loading toast.
        right_tv.setText("在线反馈");
        right_tv.setTextColor(ContextCompat.getColor(getActivity(),R.color.my_text_color));
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils3.show(AppGlobals.appContext, "加载中...");
            }
        });
        right_tv.setVisibility(View.GONE);
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the page has called onClosePersonHelp, back closes the whole activity
                // instead of stepping through WebView history.
                if(canReturnPersonCenter){
                    Activity activity= getActivity();
                    if (activity != null && !activity.isFinishing() ) {
                        activity.finish();
                    }
                    return;
                }
                // Going back in history also undoes the article layout: tv_luck, which
                // onPageFinished may have centred, is hidden, its animation is cleared, its
                // gravity is reset to bottom with zero margins, and the bottom bar is shown again.
                if (helperservice_web.canGoBack()) {
                    helperservice_web.goBack();
                    if (isDetails) {
                        detailsservice_ll.setVisibility(View.GONE);
                        tv_luck.setVisibility(View.GONE);
                        tv_luck.clearAnimation();
                        ll_bottom.setVisibility(View.VISIBLE);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tv_luck.getLayoutParams();
                        layoutParams.gravity = Gravity.BOTTOM;
                        layoutParams.setMargins(0, 0, 0, 0);
                        tv_luck.setLayoutParams(layoutParams);
                    }
                    // Reverses the increment made in onPageFinished; the key listener below
                    // repeats this same sequence for the hardware back key.
                    advanceCount--;
                    if(advanceCount==0&&isShowFeedBack==1){
                        right_tv.setVisibility(View.VISIBLE);
                    }
                    if (!isDetails) {
                        detailsservice_ll.setVisibility(View.GONE);
                    }

                } else if (getActivity() != null) {
                    // With no history left, back leaves the activity.
                    getActivity().finish();
                }
            }
        });
        onservciecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    showCallPhoneDialog();
            }
        });

        onserviceqq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Both the chat icon and the cl_out bar go through isCurrentTimeInRange, which
                    // checks service hours before it calls jumpQQ.
                    isCurrentTimeInRange();
            }
        });
        cl_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击qq跳转
                isCurrentTimeInRange();
            }
        });
        // JavaScript and DOM storage are enabled because the page drives the native side through
        // the "myFun" interface added below; mixed content mode is set only on API 21 and later.
        WebSettings webSettings = helperservice_web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.supportMultipleWindows();

        webSettings.setAllowContentAccess(true);//是否可访问Content Provider的资源

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);


        webSettings.setSaveFormData(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        // Parameters are appended in a fixed order: token when a user is logged in, app version
        // when device info exists, then fixed bundleId and os values, each joined by
        // generateWebUrlSuffix. The result is then passed through
        // DomainConfigManager.resolveMainUrl.
        DeviceInfoHelper.DeviceInfo deviceInfo = DeviceInfoHelper.getInstance().deviceInfo;
        if (AppGlobals.currentUser != null) {
            currentUrl += generateWebUrlSuffix(currentUrl) + "token=" + AppGlobals.currentUser.getToken();
        }
        if (deviceInfo != null) {
            currentUrl += generateWebUrlSuffix(currentUrl) + "version=" + deviceInfo.getVersionName();
        }
        if (!TextUtils.isEmpty(currentUrl)) {
            currentUrl += generateWebUrlSuffix(currentUrl) + "bundleId=com.example.liveapp&os=1";
        }

        if (!TextUtils.isEmpty(currentUrl)) {
            currentUrl = DomainConfigManager.Companion.getInstance().resolveMainUrl(currentUrl);
        }
        // A "url" argument overrides currentUrl for loading, but currentUrl keeps its built value
        // until onPageFinished replaces it. A URL that ExtKt.isUrlBlocked rejects is not loaded;
        // instead the activity is finished three seconds later if it is still alive.
        if(TextUtils.isEmpty(loadurl)){
            if (!ExtKt.isUrlBlocked(currentUrl)) {
                helperservice_web.loadUrl(currentUrl);
            } else  {
                helperservice_web.postDelayed(() -> {
                    Activity activity= getActivity();
                    if (activity != null && !activity.isFinishing()&&!activity.isDestroyed()) {
                        activity.finish();
                    }
                },3000);
            }
        }else{
            if(!ExtKt.isUrlBlocked(loadurl)) {
                helperservice_web.loadUrl(loadurl);
            }else{
                helperservice_web.postDelayed(() -> {
                    Activity activity= getActivity();
                    if (activity != null && !activity.isFinishing()&&!activity.isDestroyed()) {
                        activity.finish();
                    }
                },3000);
            }
        }

        // Bridge exposed to page script as "myFun"; overrides that touch views post their work to
        // the activity, the WebView or mHandler before changing them.
        helperservice_web.addJavascriptInterface(new HomeWebJsInterface(getActivity(), AppUtils.getJsTag(""), new WebViewJsCallback(getActivity(), "",0) {
            @Override
            public void closeWebViewPage() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onBackToHome() {
                Logger.logDebugTagged("ServiceHelp","backToHome");
                // goBack is posted to the WebView rather than called directly from the bridge
                // callback.
                helperservice_web.post(new Runnable() {
                    @Override
                    public void run() {
                        helperservice_web.goBack();
                    }
                });
            }

            @Override
            public void onCheckUpdate(String title, String updateUrl) {
                super.onCheckUpdate(title, updateUrl);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(() -> ServiceHelperFragment.this.showUpdateTipsDialog(title, updateUrl));
                }
            }

            @Override
            public void onClosePersonHelp() {
                // Makes both back paths (title-bar button and hardware key) finish the activity
                // instead of moving through history.
                canReturnPersonCenter = true;
            }

            @Override
            public void getUploadImg(String imgpath) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        // upLoadInstance is kept in a field because onActivityResult later needs
                        // it to build the upload URL and to find the crop and capture URIs.
                        upLoadInstance = PhotoPicker.getInstance();
                        upLoadInstance.pickImage(imgpath, getActivity());
                    });
                }
            }

            @Override
            public void onAlert(String text) {
                ToastUtils3.show(AppGlobals.appContext, text);
            }

            @Override
            public void onRealNameAuth() {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        AccountIdentityActivity.Companion.startActivity(activity);
                    });
                }
            }

            @Override
            public void onPushUnionRecruit() {
                Intent intent = new Intent(getActivity(), ServiceCenterActivity.class);
                // Sends the list from getRecruitQQ as a Serializable extra; the list is empty if
                // that request has not succeeded yet.
                intent.putExtra("ServiceAgentInfo", (Serializable) serviceQQArray);
                getActivity().startActivity(intent);
            }

            @Override
            public void onUploadImage(String imgpath) {
                try {
                    // The argument is a JSON string and only its "url" field is used; malformed
                    // JSON is printed and otherwise ignored.
                    JSONObject jsonObject = new JSONObject(imgpath);
                    String url = jsonObject.optString("url");
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            upLoadInstance = PhotoPicker.getInstance();
                            upLoadInstance.pickImage(url, getActivity());
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void pushWebview(String jumpUrl) {
                // A blocked URL is not loaded; the activity is finished after three seconds, as in
                // initData.
                getActivity().runOnUiThread(() -> {
                    if (!ExtKt.isUrlBlocked(jumpUrl)) {
                        helperservice_web.loadUrl(jumpUrl);
                    } else  {
                        helperservice_web.postDelayed(() -> {
                            Activity activity= getActivity();
                            if (activity != null && !activity.isFinishing()&&!activity.isDestroyed()) {
                                activity.finish();
                            }
                        },3000);
                    }
                });
            }

            @Override
            public void setNavRightButtonItem(String data) {
                // Expects JSON with optional "image", "title" and "js_name". An image takes
                // priority over a title; when "js_name" is set, tapping the title or the right
                // icon runs that page function, so "openMenu" runs javascript:openMenu(). Any
                // parse error is swallowed.
                mHandler.post( ()-> {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (!TextUtils.isEmpty(jsonObject.optString("image"))) {
                           ivRightTopButton.setVisibility(View.VISIBLE);
                            GlideImageLoader.loadNormalImg(getContext(),jsonObject.optString("image"),ivRightTopButton);
                        }else if (!TextUtils.isEmpty(jsonObject.optString("title"))) {
                            ivRightTopButton.setVisibility(View.GONE);
                            topTitle.setVisibility(View.VISIBLE);
                            topTitle.setText(jsonObject.optString("title"));
                        }
                        if(!TextUtils.isEmpty(jsonObject.optString("js_name"))&&helperservice_web!=null){
                            View.OnClickListener onClickListener =  view -> helperservice_web.loadUrl("javascript:" + jsonObject.optString("js_name") + "()");
                            //topTitle标题
                            topTitle.setOnClickListener(onClickListener);
                            //右侧图标点击
                            ivRightTopButton.setOnClickListener(onClickListener);
                        }
                    } catch (Exception ex) {

                    }
                });
            }


            @Override
            public void setReturnKeyImage(String imageUrl) {
                FragmentActivity activity = getActivity();
                // Empty image URLs are ignored. Otherwise the top bar is hidden and the back
                // button's goneTopMargin becomes the status-bar height plus 3 dp, so the button
                // sits just below the status bar.
                if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(imageUrl)) {
                    activity.runOnUiThread(() -> {
                        GlideImageLoader.loadImageView(activity,imageUrl,left_btn);
                        ViewUtils2.setGone(relative_top_bar);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) left_btn.getLayoutParams();
                        layoutParams.goneTopMargin = StatusBarUtil.getStatusBarHeight(activity) +  DensityUtil2.dpToPx(activity, 3.0f);
                        left_btn.setLayoutParams(layoutParams);
                    });
                }
            }

            @Override
            public void onNavTitleChanged() {
            }

        }), "myFun");



        // Acts only on ACTION_DOWN of the back key, so each press is handled once; returning true
        // consumes the key, and false leaves back to the host when there is no history.
        helperservice_web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Logger.logDebugTagged("ServiceHelper : ","back");
                        if(canReturnPersonCenter){
                            Activity activity= getActivity();
                            if (activity != null && !activity.isFinishing() ) {
                                activity.finish();
                            }
                            return true;
                        }
                        if (helperservice_web.canGoBack()) {
                            helperservice_web.goBack();
                            if (isDetails) {
                                detailsservice_ll.setVisibility(View.GONE);
                                tv_luck.setVisibility(View.GONE);
                                tv_luck.clearAnimation();
                                ll_bottom.setVisibility(View.VISIBLE);

                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tv_luck.getLayoutParams();
                                layoutParams.gravity = Gravity.BOTTOM;
                                layoutParams.setMargins(0, 0, 0, 0);
                                tv_luck.setLayoutParams(layoutParams);
                            }
                            advanceCount--;
                            if(advanceCount==0&&isShowFeedBack==1){
                                right_tv.setVisibility(View.VISIBLE);
                            }
                            if (!isDetails) {
                                detailsservice_ll.setVisibility(View.GONE);
                            }
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // After each load the URL sets the native layout: the help home page shows
        // helperservice_ll, "problemText" pages count as articles, "search" or "problemList" pages
        // count as lists, and any other URL clears isDetails. All checks are substring tests on
        // the full URL.
        helperservice_web.setWebViewClient(new CustomWebClient(getActivity(), true){
            @Override
            public void onPageFinished(WebView url1, String url) {
                super.onPageFinished(url1, url);
                if (url.contains("mobile_customer/index")) { //首页
                    ViewUtils2.setVisible(helperservice_ll);
                    isDetails = false;
                } else {
                    ViewUtils2.setGone(helperservice_ll);
                }
                if (url.contains("problemText")) {
                    detailsservice_ll.setVisibility(View.VISIBLE);
                    if (url.contains("id")) {
                        boolean isMatch = false;
                        long saveLong = 0L;
                        // Looks up the article id among saved helpful marks; when several entries
                        // share the id, the time of the last one wins.
                        String urlIdStr = UriRouter.parseQuery(Uri.parse(url)).get("id");

                        if (saveHelpData != null) {
                            for (int i = 0; i < saveHelpData.size(); i++) {
                                ServiceHelpBean helpBean = saveHelpData.get(i);
                                long time = helpBean.getTime();
                                String id = helpBean.getId();
                                if (TextUtils.equals(urlIdStr, id)) {
                                    isMatch = true;
                                    saveLong = time;
                                }
                            }

                        }
                        long oldTime = saveLong;
                        long nowTime = System.currentTimeMillis();
                        // 1000*60*60*24 = 86,400,000 ms, which is 24 hours. A mark newer than that
                        // shows tv_luck centred and hides the bottom bar; with no match isMatch
                        // stays false, so saveLong's value of 0 is never used.
                        if (isMatch && nowTime - oldTime < (1000 * 60 * 60 * 24)) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tv_luck.getLayoutParams();
                            layoutParams.gravity = Gravity.CENTER;
                            tv_luck.setLayoutParams(layoutParams);
                            tv_luck.setVisibility(View.VISIBLE);
                            ll_bottom.setVisibility(View.GONE);
                        }

                    }
                    isDetails = true;
                    if(url.contains("type")){
                        // Takes the text after the first "type" in the URL; if it contains "=0",
                        // cl_out and the detail bar are both hidden. Example:
                        // "...problemText?id=7&type=0" leaves "=0" and hides them, while "type=1"
                        // shows cl_out.
                        String isHide=url.split("type")[1];
                        if(isHide!=null&&isHide.contains("=0")){
                            cl_out.setVisibility(View.GONE);
                            detailsservice_ll.setVisibility(View.GONE);
                        }else{
                            cl_out.setVisibility(View.VISIBLE);
                        }
                    }
                    // Stores the article URL so tv_use, the call dialog and jumpQQ can read its
                    // id; the depth counter goes up and the feedback button stays hidden while
                    // away from the first page.
                    currentUrl=url;
                    advanceCount++;
                    right_tv.setVisibility(View.GONE);
                } else if(url.contains("search")||url.contains("problemList")){
                    if (url.contains("search")) {
                        // The analytics event is logged only for search pages, not for problemList
                        // pages.
                        Analytics.onEventGlobal("999080");
                    }
                    detailsservice_ll.setVisibility(View.GONE);
                    isDetails=true;
                    right_tv.setVisibility(View.GONE);
                    advanceCount++;
                    currentUrl=url;
                }else {
                    isDetails = false;
                    detailsservice_ll.setVisibility(View.GONE);
                }


            }

            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

        });

        helperservice_web.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                callBackTitle=title;
                if(titleFlag){
                // Posted to topTitle, so the text changes 500 ms after the first title of a burst
                // arrives.
                topTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        titleFlag=true;
                        if(title!=null){
                            topTitle.setText(callBackTitle);
                        }
                    }
                },500);
                titleFlag=false;
                }
            }

        });
        //查询客服是否收集意见
        isShowFeedBack();
        //查询招募QQ群
        getRecruitQQ();
        // Helpful tap: reads the id parameter of currentUrl, reports it with setValid type "1",
        // then either updates the time on the matching saved mark or adds a new one, and saves the
        // list as JSON. The bottom bar then fades out while rising 44 dp, and stratBottomAnimation
        // brings in tv_luck once that finishes.
        tv_use.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(currentUrl)&&currentUrl.contains("id")) {
                String id="";
                // If several "id" entries appear, the loop keeps the last one; a URL without one
                // leaves id empty.
                Map<String, String> getUrlParams = UriRouter.parseQuery(Uri.parse(currentUrl));
                for (Map.Entry<String, String> stringStringEntry : getUrlParams.entrySet()) {
                    Map.Entry<String, String> entry = (Map.Entry<String, String>) stringStringEntry;
                    String paramterkey = (String) entry.getKey();
                    String paramtervalue = (String) entry.getValue();
                    if(TextUtils.equals(paramterkey,"id")){
                        id=paramtervalue;
                    }
                }
                setValid("1",id);
                if(saveHelpData!=null&&saveHelpData.size()>0){
                    boolean isNotGet=false;
                    for (int i = 0; i < saveHelpData.size(); i++) {
                        String hadID=saveHelpData.get(i).getId();
                        if(TextUtils.equals(id,hadID)){
                            isNotGet=true;
                            saveHelpData.get(i).setTime(System.currentTimeMillis());
                            break;
                        }
                    }
                    if(!isNotGet){
                        ServiceHelpBean active=new ServiceHelpBean();
                        active.setId(id);
                        active.setTime(System.currentTimeMillis());
                        saveHelpData.add(active);
                    }
                }else{
                    saveHelpData = new ArrayList<>();
                    ServiceHelpBean active=new ServiceHelpBean();
                    active.setId(id);
                    active.setTime(System.currentTimeMillis());
                    saveHelpData.add(active);
                }
            }
            String HelpBeans = GsonUtils.toJson3(saveHelpData);
            AppSettings.getInstance().setSaveServiceHelp(HelpBeans);

            // A 400 ms set moves ll_bottom up 44 dp while fading it from opaque to clear;
            // ll_bottom and tv_use are found by the same view id.
            AnimationSet set = new AnimationSet(true);
            TranslateAnimation mTranAnim1 = new TranslateAnimation(0, 0, 0, -DensityUtil2.dpToPx(getActivity(), 44.0f));//Y轴向上移动
            AlphaAnimation alphaAnimation1 = new AlphaAnimation(1f, 0);
            set.addAnimation(mTranAnim1);
            set.addAnimation(alphaAnimation1);
            set.setDuration(400);
            ll_bottom.startAnimation(set);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    ll_bottom.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ll_bottom.setVisibility(View.GONE);
                    stratBottomAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        });

        // Restores marks saved by earlier tv_use taps; the list stays null when nothing is stored,
        // and onPageFinished and tv_use both handle a null list.
        String saveHelpString = AppSettings.getInstance().getSaveServiceHelp();
        if(!TextUtils.isEmpty(saveHelpString)){
            Type type = new TypeToken<ArrayList<ServiceHelpBean>>() {}.getType();
            Gson gson = new Gson();
            saveHelpData = gson.fromJson(saveHelpString, type);
        }
    }

    private void initView() {
        // Must run before initData, which uses these fields right away; ll_bottom and tv_use are
        // both looked up with helperservice_ll_turn.
        topTitle = (TextView) rootView.findViewById(R.id.title);
        right_tv = rootView.findViewById(R.id.right_tv);
        left_btn = (ImageView) rootView.findViewById(R.id.service_left_btn);
        relative_top_bar =rootView.findViewById(R.id.relative_top_bar);
        ivRightTopButton =  (ImageView) rootView.findViewById(R.id.ivRightTopButton);
        helperservice_web = (WebView) rootView.findViewById(R.id.helperservice_web);
        detailsservice_ll = (LinearLayout) rootView.findViewById(R.id.detailsservice_ll_bottom);
        helperservice_ll = (ConstraintLayout) rootView.findViewById(R.id.helperservice_ll_bottom);
        ll_bottom = (RelativeLayout) rootView.findViewById(R.id.helperservice_ll_turn);
        tv_use = rootView.findViewById(R.id.helperservice_ll_turn);
        tv_luck = (TextView) rootView.findViewById(R.id.helperservice_tv_luck);
        onserviceqq = rootView.findViewById(R.id.helperservice_onserviceqq);

        onservciecall = (TextView) rootView.findViewById(R.id.tv_service_call);
        cl_out = rootView.findViewById(R.id.helperservice_cl_out);
        tv_onlineservice = (TextView) rootView.findViewById(R.id.helperservice_tv_onlineservice);
        tv_onlinetime = (TextView) rootView.findViewById(R.id.helperservice_tv_onlinetime);
        tvServiceTime= rootView.findViewById(R.id.tv_service_time);


    }

    /**
     * 查询在线反馈是否弹出底部显示
     */
    private void isShowFeedBack() {
        // Asks the server whether online feedback is on; only a body with code 200 and data.status
        // 1 shows right_tv and sets isShowFeedBack, while failures and other statuses leave the
        // button hidden.
        HttpClient.getInstance().get4("https://api.service.example/api/help/getFeedbackStatus",null,new JsonResponseHandler<BaseResultInfo>() {

            @Override
            public void onSuccess(int statusCode, String content, String message,BaseResultInfo baseInfo) {
                if(!TextUtils.isEmpty(content)){
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        if(jsonObject.optInt("code") == 200){
                            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                            int status=jsonObjectData.optInt("status");
                            if(status==1){
                                right_tv.setVisibility(View.VISIBLE);
                               isShowFeedBack=1;
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
        // On the first entry to this screen, as tracked by AppPreferences, sends the refresh
        // action and clears the flag so later visits skip it.
        if(AppPreferences.getInstance().isFirstEnterService()){
            EventManager.getInstance().sendActionWithType("action_mine_refersh_remind", 0x100005,null);
            AppPreferences.getInstance().setFirstEnterService(false);
        }
    }


    /**
     * Gets upload results from ImageHelper.uploadImage. what 1000 carries the response body: with
     * code 200 its "imgurl" is wrapped in an ImageLoadBase with code 200 and passed as JSON to the
     * page function upLoadImgResult, and other codes show the code and message. 1001 to 1003 only
     * show a toast, and every handled case closes the progress dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    String upResponse = (String) msg.obj;
                    if (upResponse != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(upResponse);
                            int retCode = jsonObject.optInt("code");
                            if (retCode == 200) {
                                String imgUrl = jsonObject.optString("imgurl");
                                ImageLoadBase imgBase = new ImageLoadBase(200, imgUrl);
                                String saveimg = new Gson().toJson(imgBase);
                                ToastUtils3.show(AppGlobals.appContext, "照片上传成功!");
                                helperservice_web.loadUrl("javascript:upLoadImgResult('" + saveimg.toString() + "')");
                            } else {
                                ToastUtils3.show(AppGlobals.appContext, "头像上传失败    code = " + jsonObject.optInt("code") + " message = " + jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    dismissProgressDialog();
                    break;
                case 1001:
                case 1002:
                    ToastUtils3.show(AppGlobals.appContext, "网络异常，请重试");
                    dismissProgressDialog();
                    break;
                case 1003:
                    ToastUtils3.show(AppGlobals.appContext, "首页海报需选1:1剪切比例~");
                    dismissProgressDialog();
                    break;
            }
        }
    };
    private PhotoPicker upLoadInstance;

    /**
     * Shows nothing when the host activity is gone or both numbers are empty. Row 1 is the hotline
     * and row 2 is the minor line; when only one number exists, the other row is hidden.
     */
    private void showCallPhoneDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if(TextUtils.isEmpty(callNumber)&&TextUtils.isEmpty(underAgeNumber)) {
            return;
        }
        try {
            CurrencyBottomDialog currencyBottomDialog = CurrencyBottomDialog.create(getActivity());
        if (!TextUtils.isEmpty(callNumber)&&!TextUtils.isEmpty(underAgeNumber)) {
            currencyBottomDialog.setText("反馈电话：" +callNumber, "未成年人专线：" + underAgeNumber);
        } else if(!TextUtils.isEmpty(underAgeNumber)) {
            currencyBottomDialog.setSecondText("未成年人专线：" + underAgeNumber);
            currencyBottomDialog.setFirstHideView();
        } else if(!TextUtils.isEmpty(callNumber)){
            currencyBottomDialog.setFirstText("反馈电话：" + callNumber);
            currencyBottomDialog.setSecondHideView();
        } else {
            return;
        }
        // Choice 1 dials callNumber and choice 2 dials underAgeNumber. After any choice the event
        // is logged, and on an article page setValid reports the article id with type "2".
        currencyBottomDialog.setOnClickCallback(choice -> {
            if (choice == 1) {
                callPhone(callNumber);
            } else if (choice == 2) {
                callPhone(underAgeNumber);
            }
            Analytics.onEventGlobal("999082");
                if(!TextUtils.isEmpty(currentUrl)&&currentUrl.contains("id")){
                    String id="";
                    Map<String, String> getUrlParams = UriRouter.parseQuery(Uri.parse(currentUrl));
                    for (Map.Entry<String, String> stringStringEntry : getUrlParams.entrySet()) {
                        Map.Entry<String, String> entry = (Map.Entry<String, String>) stringStringEntry;
                        String paramterkey = (String) entry.getKey();
                        String paramtervalue = (String) entry.getValue();
                        if(TextUtils.equals(paramterkey,"id")){
                            id=paramtervalue;
                        }
                    }
                    setValid("2",id);
                }

        });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the number straight to CallUtils.dial; the dialog above only offers rows whose number
     * is non-empty.
     */
    public void callPhone(String phoneNum) {
        CallUtils.dial(phoneNum);
    }

    /**
     * Posts id and type to the server; type "1" comes from the helpful tap and "2" from the call
     * dialog and jumpQQ. The response and any failure are ignored.
     */
    private void setValid(String type, String id) {

        HttpClient httpClient = HttpClient.getInstance();
        //获取参数
        NSRequestParams params = new NSRequestParams();
        params.put("id", id);
        params.put("type", type);

        httpClient.postParams("https://api.service.example/api/help/setValid", params,
                new JsonResponseHandler<BaseResultInfo>() {
                    @Override
                    public void onSuccess(int statusCode, String content, String message, BaseResultInfo data) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }


    /**
     * Reuses one dialog instance across calls and updates its title and URL each time; onDestroy
     * dismisses it and drops the reference.
     */
    private void showUpdateTipsDialog(String title, String updateUrl) {
        if(updateTipsDialog == null){
            updateTipsDialog = new AppUpdateTipsDialog(getContext());
        }
        updateTipsDialog.setTitleText(title);
        updateTipsDialog.setUpdateUrl(updateUrl);
        updateTipsDialog.show();
    }

    /**
     * Slides tv_luck up 12 dp while fading it in over 400 ms; fillAfter keeps its final position
     * and opacity, which the back handlers reset with clearAnimation.
     */
    private void stratBottomAnimation() {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation mTranAnim1 = new TranslateAnimation(0, 0, 0, -DensityUtil2.dpToPx(getActivity(), 12.0f));//Y轴向上移动
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0, 1f);
        set.addAnimation(mTranAnim1);
        set.addAnimation(alphaAnimation1);
        set.setDuration(400);
        tv_luck.startAnimation(set);
        set.setFillAfter(true);
        set.setFillEnabled(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tv_luck.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * When the event bus delivers a face-verification success, calls the page's faceRecognition
     * function. Registration happens in inflate and is undone in onDestroy.
     */
    @Subscribe
    public void closeActivity(AccountFaceVerifySuccessEvent accountFaceVerifySuccessEvent){
        if (helperservice_web != null) {
            helperservice_web.loadUrl("javascript:faceRecognition()");
        }
    }
    /**
     * 关闭dialog
     */
    public void dismissProgressDialog() {
        // Does nothing unless a dialog was created and is showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Loads agent entries and picks values by title: the hotline number, the minor-line number,
     * and for the service entry its hours text (comment) and out-of-hours tips. If neither number
     * matched, callNumber falls back to the last non-empty phone in the list. The first entry
     * becomes qqNumber for jumpQQ.
     */
    public void getRecruitQQ() {
        HttpClient httpClient = HttpClient.getInstance();
        //获取参数
        NSRequestParams params = new NSRequestParams();
        httpClient.postParams(DomainConfigManager.Companion.getInstance().resolveMainUrl("https://api.service.example/common/getRecruitQQ"), params,
                new JsonResponseHandler<ServiceqqResult>() {
                    @Override
                    public void onSuccess(int statusCode, String content, String message, ServiceqqResult baseInfor1) {
                        // Any result other than code 200 with data leaves the previous list,
                        // numbers and hours unchanged.
                        if (baseInfor1 != null && baseInfor1.getCode() == 200 && baseInfor1.getData() != null) {
                            serviceQQArray.clear();
                            serviceQQArray.addAll(baseInfor1.getData());
                            if (serviceQQArray.size() > 0) {
                                String phone = "";
                                for (ServiceAgentInfo serviceAgentInfo : serviceQQArray) {
                                    if ("反馈热线".equals(serviceAgentInfo.getTitle())) {
                                        callNumber = serviceAgentInfo.getPhone();
                                    } else if("未成年专线".equals(serviceAgentInfo.getTitle())) {
                                        underAgeNumber = serviceAgentInfo.getPhone();
                                    } else if("客服".equals(serviceAgentInfo.getTitle())) {
                                        comment = serviceAgentInfo.getComment();
                                        if (!TextUtils.isEmpty(comment)) {
                                            tvServiceTime.setText("在线客服：" + comment);
                                            tv_onlinetime.setText(comment);
                                            tips = serviceAgentInfo.getTips();
                                        }
                                    }
                                    if (!TextUtils.isEmpty(serviceAgentInfo.getPhone())) {
                                        phone = serviceAgentInfo.getPhone();
                                    }

                                }
                                if (TextUtils.isEmpty(callNumber)&&TextUtils.isEmpty(underAgeNumber)) {
                                    callNumber = phone;
                                }
                                qqNumber = serviceQQArray.get(0);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * 显示等待窗
     *
     * @param msg
     */
    public void showProgressDialog(String msg) {
        // The dialog is created once with the first message; later calls show it again without
        // changing the text.
        if (loadingDialog == null) {
            loadingDialog = AppUtils.createSimpleLoadingDialog(getActivity(), msg, true);
        }
        loadingDialog.show();

    }

    /**
     * 判断是否在规定的时间范围内
     */
    public void isCurrentTimeInRange() {
        // comment holds service hours such as "09:00-22:00". Missing hours, text without a "-",
        // unparsable times, or Android below 8 all go straight to jumpQQ; only a parsed range that
        // excludes the current time shows tips.
        if(TextUtils.isEmpty(comment)){
           jumpQQ();
           return;
        }
        String[] timeRanges = comment.split("-");
        if(timeRanges.length<2){
           jumpQQ();
          return;
        }

        String startTimeStr = timeRanges[0].trim();
        String endTimeStr = timeRanges[1].trim();
        // "24:00" cannot be parsed as a time, so it is replaced with 23:59:59. Example: "09:00 -
        // 24:00" splits and trims to "09:00" and "23:59:59".
        if (TextUtils.equals(endTimeStr, "24:00")){
            endTimeStr= "23:59:59";
        }
        // 判断设备版本是否不低于 Android 8
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalTime startTime;
            LocalTime endTime;
            try {
                // The start must match HH:mm exactly, while the end uses the ISO local-time
                // format, which accepts both "22:00" and "23:59:59".
                startTime = LocalTime.parse(startTimeStr, DateTimeFormatter.ofPattern("HH:mm"));
                endTime = LocalTime.parse(endTimeStr);
            } catch (DateTimeParseException e) {
                jumpQQ();
                return;
            }
            LocalTime currentTime = LocalTime.now();
            // Both ends are exclusive: at exactly 09:00:00 with a 09:00 start, isAfter is false
            // and tips are shown.
            if (currentTime.isAfter(startTime) && currentTime.isBefore(endTime)) {
                jumpQQ();
            } else {
                ToastUtils3.showTip(tips);
            }
        }else{
            jumpQQ();
        }
    }

    /**
     * 跳转qq
     */
    public void jumpQQ(){
        // Returns silently before getRecruitQQ has produced an entry or when the host activity is
        // gone.
        if(qqNumber == null || getActivity() == null || getActivity().isFinishing())
            return;
        // A positive limit level blocks users below that wealth level and anyone not logged in,
        // and shows a toast with the level; otherwise the entry's flag chooses between its web URL
        // and its chat number. Example: limit 5 with user level 3 shows the toast.
        int level = qqNumber.getLimit_level();

        if (level > 0 && (AppGlobals.currentUser != null && AppGlobals.currentUser.getWealthlevel() < level
                || AppGlobals.currentUser == null)) {
            //用户财富等级小于规定的等级
            AppUtils.showToast(getString(R.string.service_qq_notice, "" + qqNumber.getLimit_level()));
        } else {
            if (qqNumber.getIsUseQidian() == 1) {//启点
                AppUtils.openExternalUrl(getActivity(), qqNumber.getQidianUrl());
            } else {
                AppUtils.openQqChat(getActivity(), qqNumber.getQq());
            }
        }
        // The event and, on an article page, setValid type "2" still run when the level check has
        // blocked the jump.
        Analytics.onEventGlobal("999081");
        if(!TextUtils.isEmpty(currentUrl)&&currentUrl.contains("id")){
            String id="";
            Map<String, String> getUrlParams = UriRouter.parseQuery(Uri.parse(currentUrl));
            for (Map.Entry<String, String> stringStringEntry : getUrlParams.entrySet()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) stringStringEntry;
                String paramterkey = (String) entry.getKey();
                String paramtervalue = (String) entry.getValue();
                if(TextUtils.equals(paramterkey,"id")){
                    id=paramtervalue;
                }
            }
            setValid("2",id);
        }
    }
    @Override
    public View inflate(LayoutInflater inflater) {
        // Registers for the face-verification event only once, even if inflate runs again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Inflated without a parent, so layout params declared on the layout root are dropped.
        rootView = inflater.inflate(R.layout.fragment_servicehelper, null);
        initView();
        initData();
        return rootView;
    }
    /**
     * Service-hours text from getRecruitQQ; it stays null until that request succeeds, and while
     * it is null isCurrentTimeInRange skips the time check.
     */
    private String comment;

    /**
     * Set by the page through onClosePersonHelp; nothing in this class clears it.
     */
    private boolean canReturnPersonCenter=false;
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the low 16 bits are compared with PhotoPicker's request codes, so any higher bits
        // set on the code are ignored.
        int key=requestCode & 0xffff;
        // Crop result: uses the URI in the result intent if there is one, otherwise the URI
        // PhotoPicker stored; it is uploaded without showing the progress dialog.
        if(key == PhotoPicker.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                if (upLoadInstance == null) return;
                Uri cropUri = null;
                if (data != null && data.getData() != null) {
                    cropUri = data.getData();
                }
                if (cropUri == null && upLoadInstance.cropUri != null) {
                    cropUri = upLoadInstance.cropUri;
                }
                // mHandler receives the upload result messages and closes the dialog.
                ImageHelper.uploadImage(upLoadInstance.buildUrl(), cropUri.getPath(), true, mHandler);
            }
        }else if(key== PhotoPicker.REQUEST_PICK){
            // Gallery result: photos come from SystemPhotoPickerActivity or from the
            // "keyOfEasyPhotosResult" extra; only the first photo's crop path is uploaded, and an
            // empty path shows a retry toast.
            if (resultCode == Activity.RESULT_OK) {
                if (upLoadInstance == null) return;
                if (data == null) return;
                ArrayList<Photo> photos = SystemPhotoPickerActivity.getResultPhotos(data);
                if(photos == null){
                    photos =data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                }
                if(photos!=null&&photos.size()>0){
                    String file = photos.get(0).getCropPath();
                    if (TextUtils.isEmpty(file)) {
                        AppUtils.showToast("图片获取失败，请重试") ;
                        return;
                    }
                    ImageHelper.uploadImage(upLoadInstance.buildUrl(), file, false, mHandler);
                    showProgressDialog("正在上传中...请稍候");

                }
            }
        }else if(key==PhotoPicker.REQUEST_CAPTURE){
            // Camera result: uploads only when the captured file exists and PhotoPicker has a
            // source path; otherwise shows a storage error toast.
            if (resultCode == Activity.RESULT_OK) {
                if (upLoadInstance == null||upLoadInstance.captureUri==null) return;
                File file = new File(upLoadInstance.captureUri.getPath());
                if(file.exists()&&!TextUtils.isEmpty(upLoadInstance.sourcePath)) {
                    ImageHelper.uploadImage(upLoadInstance.buildUrl(), upLoadInstance.captureUri.getPath(), true, mHandler);
                    showProgressDialog("正在上传中...请稍候");
                }else{
                    AppUtils.showToast("图片存储异常") ;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown: the update dialog is dismissed and dropped, the WebView stops loading, loses
        // its "myFun" bridge and is destroyed, and the event-bus registration from inflate is
        // undone.
        super.onDestroy();
        if (updateTipsDialog != null) {
            if (updateTipsDialog .isShowing()) updateTipsDialog.dismiss();
            updateTipsDialog = null;
        }
        if (helperservice_web != null) {
            helperservice_web.stopLoading();
            helperservice_web.removeJavascriptInterface("myFun");
            helperservice_web.destroy();
        }
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
