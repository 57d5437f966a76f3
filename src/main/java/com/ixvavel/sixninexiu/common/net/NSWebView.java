/*
 * WebView subclass that shows only pages whose host ends in showhub.example. It sets up
 * JavaScript, layer type and mixed-content settings, and hands downloads and non-web schemes to
 * outside activities. The two-argument constructor, used for layout inflation, also adds a thin
 * progress bar and installs the chrome client that drives it. The other constructors apply only
 * the base settings, so mProgressBar stays null for them and no progress is shown. Host filtering
 * is done in MyWebViewClent.onPageStarted, because shouldOverrideUrlLoading loads every URL in
 * this view.
 */
package com.ixvavel.sixninexiu.common.net;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.ixvavel.sixninexiu.R;

import java.util.Locale;

import app.core.AppGlobals;
import app.util.LogUtil;
import app.util.CommonUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

public class NSWebView extends WebView {

	/**
	 * 进度条
	 */
	private ProgressBar mProgressBar;
	
	public NSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initWebView();
	}
	
	public NSWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWebView();
		// The progress bar must exist before NSWebChromeClient is installed, because
		// onProgressChanged uses mProgressBar without a null check.
		initProgressBar(context);
		openJavaScript();
		this.setWebViewClient(new MyWebViewClent());
		this.setWebChromeClient(new NSWebChromeClient());
	}
	
	public NSWebView(Context context) {
		super(context);
		initWebView();
	}
	
	@SuppressLint("NewApi")
	private void initWebView() {
		WebSettings webSettings = this.getSettings();
		// 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
		webSettings.setAllowFileAccess(true);
		this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// Lollipop and later get hardware layers and refuse mixed HTTP content on HTTPS pages.
		// KitKat also gets hardware layers, and Honeycomb up to KitKat gets software layers.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
			this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ) {
			this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		this.setWebViewClient(new MyWebViewClent()); // 本地打开WEB页面
		// Downloads are not handled here; the URL is passed to whatever external activity handles
		// a VIEW intent for it.
		this.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				getContext().startActivity(intent);
			}
		});
		this.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					// Back goes through the page history while there is any. Returning false
					// otherwise lets the host handle the key.
					if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
						goBack();
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * 支持javascript
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void openJavaScript() {
		// Removes any objects registered under these three names before JavaScript is enabled
		// again.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.removeJavascriptInterface("searchBoxJavaBridge_");
			this.removeJavascriptInterface("accessibility");
			this.removeJavascriptInterface("accessibilityTraversal");
		}
		this.getSettings().setJavaScriptEnabled(true);
	}

	/**
	 * 初始化进度条
	 */
	private void initProgressBar(Context context) {
		mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// Full width, 3dp tall, placed at the top-left (0,0) of the WebView's own content.
		LayoutParams layoutparams = new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 3), 0, 0);
		mProgressBar.setLayoutParams(layoutparams);
		Drawable drawable = this.getResources().getDrawable(R.drawable.detail_activity_player_seekbar_style);
		mProgressBar.setProgressDrawable(drawable);
		this.addView(mProgressBar);
	}
	
	/**
	 * 接收者信息，post数据的使用建议使用这个方法
	 * 
	 * @param url
	 * @param postData
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void postUrl (String url, byte[] postData) {
		super.postUrl(url, postData);
	}

	/**
	 * Matches on the last two host labels. "api.showhub.example" splits to [api, showhub, example]
	 * and passes, and "showhub.example" passes as well. "showhub.example.net" ends in [example,
	 * net] and fails, and a URL with no host, such as about:blank, also fails.
	 */
	private static boolean isOwnHost(String url) {
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		String[] labels = host.toLowerCase(Locale.ROOT).split("\\.");
		return labels.length >= 2 && "showhub".equals(labels[labels.length - 2]) && "example".equals(labels[labels.length - 1]);
	}

	public class MyWebViewClent extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (mProgressBar != null) {
				mProgressBar.setVisibility(View.GONE);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Any page outside the allowed host is stopped as soon as it starts, and the bar is
			// hidden, since onPageFinished may not clear it.
			if (!isOwnHost(url)) {
				// 只显示本地打开的页面
				ToastUtils.showMessage(AppGlobals.appContext, "onPageStarted 不加载");
				view.stopLoading();
				if (mProgressBar != null) {
					mProgressBar.setVisibility(View.GONE);
				}
			}
			
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			LogUtil.e("Failed loading app!");
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every navigation stays in this view; the host check then happens in onPageStarted.
			view.loadUrl(url);
			return true;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// The "http" prefix also matches https, so all web requests go to the default
			// handling.
			if (url.startsWith("http") || url.startsWith("https")) {
				return super.shouldInterceptRequest(view, url);
			}
			try {
				// These schemes are left for the WebView to load itself. Returning null means no
				// replacement response.
				if (url.startsWith("blob:") || url.startsWith("data") || url.startsWith("about:")) {
					return null;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				// Other schemes are sent to any matching browsable app. If none exists,
				// startActivity throws and the toast is shown instead.
				intent.setComponent(null);
				getContext().startActivity(intent);
			} catch (Exception e) {
				CommonUtils.showToast("暂未安装相关应用");
			}
			return null;
		}
	}

	public class NSWebChromeClient extends WebChromeClient {

		/**
		 * 显示加载进度
		 */
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			mProgressBar.setProgress(newProgress);
			// The bar stays visible while progress is below 100 and hides at 100.
			if (newProgress != 100) {
				mProgressBar.setVisibility(View.VISIBLE);
			} else {
				mProgressBar.setVisibility(View.GONE);
			}
		}
	}
}
