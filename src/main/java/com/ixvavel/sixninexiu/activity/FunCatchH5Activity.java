/*
 * Shows a web page in a WebView, taking its address from the intent's url extra. onCreate sets the
 * layout and then builds the user info, the title bar and the WebView in that order, because the
 * JavaScript bridge needs the user info's room id. Pages reach native code through the object
 * registered as myFun, which can replace the stored url and set the title text. Non-web schemes
 * are handed to other apps and downloads open externally. A url that ExtKt.isUrlBlocked rejects is
 * never loaded, and the activity closes three seconds later instead. The back arrow and the back
 * key both step back through the WebView history first.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.common.util.CustomWebClient;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import com.ixvavel.sixninexiu.extension.ExtKt;
import com.therouter.R;

import app.util.AppUtils;
import app.util.DomainConfigManager;
import app.util.ToastUtils2;
import app.util.WebJsBridge;

/**
 * 趣抓娃娃H5打开界面
 */
public class FunCatchH5Activity extends FragmentActivity {
    public TextView tilteView;
    private WebView webView;
    private ProgressBar mProgressBar;
    private WebViewInterface webViewInterface;
    private HtmlUserInfo info = null;
    /**
     * Target address from the intent; the bridge's getUrl callback may overwrite it later.
     */
    private String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.ixvavel.sixninexiu.R.layout.ns_funcatch_detail);

        // Missing extras leave url null, so initWebView sets everything up but loads nothing.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (null != bundle) {
                url = bundle.getString("url");
            }
        }

        webView = findViewById(com.ixvavel.sixninexiu.R.id.detailContent_web);
        mProgressBar = findViewById(com.ixvavel.sixninexiu.R.id.web_progressbar);
        // Must run before initWebView, which reads info.getRid() when it builds the bridge.
        initHtmlInfo();
        initTitleBar();
        initWebView();

    }

    private void initHtmlInfo() {
        // Called with an empty string; the result is handed to WebViewInterface, and its room id
        // is handed to WebJsBridge.
        info = AppUtils.getHtmlUserInfo("");
    }

    //设置顶部标题
    private void initTitleBar() {
        tilteView = findViewById(R.id.title);
        tilteView.setText("我的");
        ImageView backView = findViewById(com.ixvavel.sixninexiu.R.id.title_back_img);
        TextView rightBtn = findViewById(com.ixvavel.sixninexiu.R.id.right_btn);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iswebviw();
            }
        });
        // Opens the help centre page in AdvertiseActivity with sharing turned off, resolving its
        // address through DomainConfigManager first.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent n = new Intent(FunCatchH5Activity.this, AdvertiseActivity.class);
                n.putExtra("url", DomainConfigManager.Companion.getInstance().resolveMainUrl("https://www.liveapp.example/notice/810"));
                n.putExtra("title", "抓娃娃帮助中心");
                n.putExtra("noShare", true);
                startActivity(n);
            }
        });
    }

    public void initWebView() {
        WebSettings settings = webView.getSettings();
        // File access is off, while JavaScript and DOM storage are on for the page scripts.
        settings.setAllowFileAccess(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // Example: API 21 gets compatibility mixed-content mode and hardware layers, API 19 gets
        // hardware layers only, and API 16 falls to the software layer branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 19) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebViewClient(new CustomWebClient(this, true) {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Failed loading app
                ToastUtils2.showShortWithContext("Failed loading app!", getApplicationContext());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Only http and https requests go through the base client; every other scheme is
                // handled here.
                if (url.startsWith("http") || url.startsWith("https")) {
                    return super.shouldInterceptRequest(view, url);
                } else {
                    try {
                        // Returning null for blob and data urls lets the WebView load them itself
                        // without firing an intent.
                        if (url.startsWith("blob:") || url.startsWith("data"))
                            return null;
                        // Any other scheme is offered to an installed app, and the method still
                        // returns null afterwards.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        FunCatchH5Activity.this.startActivity(intent);
                    } catch (Exception e) {//防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                        AppUtils.showToast("暂未安装相关应用");
                    }
                    return null;
                }
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The WebView does not store downloads; their url is passed to whatever app
                // handles ACTION_VIEW.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        webViewInterface = new WebViewInterface(this, info, new WebJsBridge(FunCatchH5Activity.this, String.valueOf(info.getRid()), 4) {
            @Override
            public void getUrl(String url) {
                // Stores the url that the page reports; nothing here reloads it.
                FunCatchH5Activity.this.url = url;
            }

            @Override
            public void setNavTitle(final String title) {
                // JavaScript interface methods run off the main thread, so the TextView update is
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tilteView.setText(title);
                    }
                });
            }
        });
        // Pages reach the bridge through the JavaScript name myFun.
        webView.addJavascriptInterface(webViewInterface, "myFun");
        if (!TextUtils.isEmpty(url)) {
            //域名命中黑名单时，3秒后关闭页面
            if (ExtKt.isUrlBlocked(url)) {
                // Instead of loading a blocked url, the close is delayed three seconds and skipped
                // if the activity is already finishing or destroyed.
                webView.postDelayed(() -> {
                    if (!isFinishing() && !isDestroyed()) {
                        finish();
                    }
                }, 3000);
            } else {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Goes back one page when the WebView has history; otherwise it falls back to the activity's
     * normal back handling.
     */
    public void iswebviw() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the title bar arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            iswebviw();
        }
        return false;
    }
}
