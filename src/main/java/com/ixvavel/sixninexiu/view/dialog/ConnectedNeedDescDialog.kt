/*
 * Shows a web page inside a dialog that is 75% of the screen wide and 60% of the screen high, with
 * an accept button. When isTimer is set, the button stays disabled through a countdown that starts
 * once, on the first page finish or load error. TimerHandler calls updateTimer once a second until
 * remainTime reaches zero, holding the dialog only through a SoftReference. Taps on the button go
 * to onClickCallback, and dismissing the dialog destroys the WebView.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.common.util.ClickUtil
import java.lang.ref.SoftReference
import java.net.MalformedURLException

class ConnectedNeedDescDialog(context: Context, url: String?, isTimer: Boolean) : BaseDialog(context) {

    /**
     * Width fraction returned from setDialogWith.
     */
    private val mDialogWith = 0.75f
    /**
     * Height fraction applied to the window in initView.
     */
    private val mDialogHeight = 0.6f
    var mWebView: WebView? = null // 定义WebView组件.
    var pb_loading: ProgressBar? = null
    var btn_accept: RoundTextView? = null

    private var handler: TimerHandler? = TimerHandler(this)
    /**
     * Seconds left on the button label. Starting from 5, the labels run 5s down to 1s, and the
     * sixth call to updateTimer enables the button.
     */
    private var remainTime = 5
    /**
     * Overwritten by the constructor argument in init.
     */
    private var isTimer = true
    /**
     * Lets the countdown start only once, since every error triggers a reload that
     * may fail again.
     */
    private var firstLoad = true
    var mContext: Context? = null
    private var url: String? = null


    init {
        this.mContext = context
        this.isTimer = isTimer
        this.url = url
    }

    override fun setDialogWith() = mDialogWith

    override fun getContentView(): Int = R.layout.dialog_connected_need_desc

    override fun setOnBackgroundDismiss() = false

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun setOnKeyDown()  = false


    /**
     * Runs from the dismiss listener. Nulling mWebView makes every later mWebView?. call do
     * nothing.
     */
    private fun onDestroy() {
        mWebView?.destroy()
        mWebView = null
    }

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        val window = window
        if (window != null) {
            val displayMetrics = DisplayMetrics()
            val windowManager = window.windowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val params = window.attributes as WindowManager.LayoutParams
            // For example, a display 2000 px high gives a dialog 2000 × 0.6 = 1200 px high.
            params.height = (displayMetrics.heightPixels * mDialogHeight).toInt()
            window.attributes = params
        }

        mWebView = findViewById(com.zalvotia.oaid.R.id.webView)
        pb_loading = findViewById(R.id.pb_loading) as ProgressBar?
        btn_accept = findViewById(R.id.btn_accept) as RoundTextView?
        btn_accept?.setOnClickListener {view ->
            if (ClickUtil.isFastClick()) return@setOnClickListener
            // Fast repeated taps are ignored. Otherwise the callback receives the button's view
            // id.
            onClickCallback?.onClickType(view.id)
        }

        val webSettings: WebSettings? = mWebView?.settings
        webSettings?.javaScriptEnabled = true
        webSettings?.defaultTextEncodingName = "UTF-8"
        //设置自适应屏幕
        webSettings?.useWideViewPort = true
        webSettings?.loadWithOverviewMode = true
        //启用localStorage
        webSettings?.domStorageEnabled = true
        // On API 21 and up, mixed content is blocked and a hardware layer is used. API 19–20 uses
        // a hardware layer only. API 11–18 falls back to a software layer.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            mWebView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= 19) {
            mWebView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT < 19 && Build.VERSION.SDK_INT >= 11) {
            mWebView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        // Alpha 1 out of 255, so the WebView background is almost fully transparent.
        mWebView?.setBackgroundColor(Color.argb(1, 0, 0, 0))

        url?.let {
            mWebView?.loadUrl(it)
        }

        mWebView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pb_loading?.visibility = View.GONE
                // Only the first finished load starts the countdown. Later finishes just hide the
                // progress bar.
                if (isTimer && firstLoad) updateTimer()
                firstLoad = false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pb_loading?.visibility = View.VISIBLE
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // With isTimer set, an error starts the countdown once and reloads the dialog's
                // url, which may fail and reload again. Without isTimer, errors do not retry.
                if (isTimer) {
                    if (firstLoad) updateTimer()
                    firstLoad = false
                    url?.let { view?.loadUrl(it) }
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    /**
     * Does nothing if mContext is null. While seconds remain, the button is disabled and grey with
     * the count in its label, and the next tick is scheduled one second later. At zero, the button
     * is enabled with a pink background and white text.
     */
    private fun updateTimer() {
        mContext?.let {
            if (remainTime > 0) {
                btn_accept?.isEnabled = false
                btn_accept?.text = "接受（${remainTime}s）"
                btn_accept?.delegate?.setBackgroundColor(ContextCompat.getColor(it, R.color.color_f2f2f2))
                btn_accept?.setTextColor(ContextCompat.getColor(it, R.color.color_666666))
                remainTime--
                handler?.removeMessages(TimerHandler.msgUpdateTimer())
                handler?.sendEmptyMessageDelayed(TimerHandler.msgUpdateTimer(), 1000)
            } else {
                btn_accept?.isEnabled = true
                btn_accept?.text = "接受"
                btn_accept?.delegate?.setBackgroundColor(ContextCompat.getColor(it, R.color.color_ff567b))
                btn_accept?.setTextColor(ContextCompat.getColor(it, R.color.white))
            }
        }
    }

    /**
     * Handler() with no arguments binds to the Looper of the thread that constructs the dialog.
     * Only MSG_UPDATE_TIMER is handled, and only while the soft reference still yields the dialog.
     */
    class TimerHandler(dialog: ConnectedNeedDescDialog) : Handler() {
        var dialogRef: SoftReference<ConnectedNeedDescDialog?>? = null

        override fun handleMessage(msg: Message) {
            if (msg.what == msgUpdateTimer() && dialogRef?.get() != null) {
                dialogRef?.get()?.updateTimer()
            }
        }

        companion object {
            private val MSG_UPDATE_TIMER = 1

            fun msgUpdateTimer() = MSG_UPDATE_TIMER
        }

        init {
            dialogRef = SoftReference(dialog)
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun initDatas() {
        super.initDatas()
    }

    override fun initEvents() {
        super.initEvents()
        // Dismissing the dialog routes to onDestroy, which tears down the WebView.
        setOnDismissListener {
            onDestroy()
        }
    }

}
