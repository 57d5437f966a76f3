/*
 * Shows a page in a WebView with restricted settings, using a title and URL passed as intent
 * extras. start packs the extras, and onCreate sets the layout and status bar before initWebView
 * runs. initWebView configures the view and installs a client that closes the screen on the app
 * scheme and hands links without "example" to another app. It then loads the URL, or closes the
 * screen after three seconds if the URL is blocked. The back key and the left title-bar button
 * follow the same rule: go back in the WebView history if possible, otherwise finish.
 */
package com.ixvavel.sixninexiu.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.CustomWebClient
import com.ixvavel.sixninexiu.extension.isUrlBlocked
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

import app.util.LogUtil
import app.util.StatusBarUtil

class PrivacyWebActivity : AppCompatActivity() {

    companion object {
        /**
         * The extra keys "title" and "url" must match the keys read in initWebView.
         */
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, PrivacyWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        try {
            // If the layout has no webView, setup stops here, and no client is set and no URL is
            // loaded.
            if (findViewById<WebView>(R.id.webView) == null) {
                return
            }
            val webSettings: WebSettings = findViewById<WebView>(R.id.webView).settings
            findViewById<WebView>(R.id.webView).scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // 设置js可用
            webSettings.javaScriptEnabled = true
            webSettings.defaultTextEncodingName = "UTF-8"
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_HARDWARE, null)
            webSettings.setGeolocationEnabled(false) // 是否使用定位服务

            webSettings.javaScriptCanOpenWindowsAutomatically = false // 是否js能打开新的窗口,这里禁止

            webSettings.allowFileAccess = false // 是否允许文件访问

            webSettings.domStorageEnabled = false // DOM storage API 是否可用

            webSettings.setAppCacheEnabled(false) // 是否启用应用缓存

            webSettings.allowContentAccess = false // 是否可以使用ContentProvider

            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            // Every navigation inside the page passes through this override before the WebView
            // loads it.
            findViewById<WebView>(R.id.webView).webViewClient = object : CustomWebClient(this@PrivacyWebActivity, false) {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    LogUtil.logDebugTagged("NsWebViewClient", url)
                    // Returning true tells the WebView not to load the custom-scheme URL, so the
                    // only effect is closing this screen.
                    if (url?.startsWith("exampleapp://") == true) {
                        finish()
                        return true
                    } else if (url?.contains("example") == false) {
                        // 外部链接交给系统浏览器打开
                        try {
                            val uri = Uri.parse(url)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                            return true
                        } catch (e: Exception) {
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }
            val title = intent.getStringExtra("title")
            val url = intent.getStringExtra("url")
            LogUtil.logDebugTagged("PrivacyWebActivity", "loadUrl-->$url")

            // Covers both a missing and an empty title extra.
            if (TextUtils.isEmpty(title)) {
                findViewById<RelativeLayout>(R.id.rl_titlebar).setVisibleOrHidden(true)
            } else {
                findViewById<TextView>(R.id.url_title).text = title
                url?.let {
                    if (!it.isUrlBlocked()) {
                        findViewById<WebView>(R.id.webView).loadUrl(it)
                    } else {
                        // A blocked URL is never loaded. The screen closes after 3000 ms unless it
                        // is already finishing or destroyed by then, which keeps a delayed finish
                        // from reaching a dead activity.
                        findViewById<WebView>(R.id.webView)?.postDelayed({
                            if (!isFinishing && !isDestroyed) {
                                finish()
                            }
                        }, 3000)
                    }
                }
            }
            url?.let {
                if (!it.isUrlBlocked()) {
                    findViewById<WebView>(R.id.webView).loadUrl(it)
                } else {
                    findViewById<WebView>(R.id.webView)?.postDelayed({
                        if (!isFinishing && !isDestroyed) {
                            finish()
                        }
                    }, 3000)
                }
            }
        } catch (e: Exception) {
            // Any failure during setup is only logged, so the page may stay partly configured or
            // blank.
            LogUtil.logDebug("PrivacyWeb:$e")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_webview)
        StatusBarUtil.applyStatusBar(this)
        // Must come after setContentView, because every findViewById call in initWebView depends
        // on the inflated layout.
        initWebView()

        // Mirrors the back-key handling in onKeyDown, so both controls leave the screen only when
        // there is no history left.
        findViewById<RippleImageButton>(R.id.left_btn).setOnClickListener {
            if (findViewById<WebView>(R.id.webView) != null) {
                if (findViewById<WebView>(R.id.webView).canGoBack()) {
                    findViewById<WebView>(R.id.webView).goBack()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * 返回键时网页能后退则后退，否则关闭页面
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 判断返回键的使用
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (findViewById<WebView>(R.id.webView) != null) {
                if (findViewById<WebView>(R.id.webView).canGoBack()) {
                    findViewById<WebView>(R.id.webView).goBack()
                } else {
                    finish()
                }
            }
            // The back key is consumed even when the webView is missing, so in that case pressing
            // back does nothing.
            return true
        }
        // Keys other than back keep the default activity handling.
        return super.onKeyDown(keyCode, event)
    }
}
