/*
 * Shows a transparent, JavaScript-enabled banner page inside a live room and connects it to app
 * events in both directions. Creating the view registers a broadcast receiver, sets up the
 * WebView, and exposes a bridge object to the page as "myFun". The page uses the bridge to close
 * itself, resize the view or resize its LiveActivityView parent. App broadcasts are forwarded to
 * the page as JavaScript calls. A destroyed flag, set by destroyWebView, stops further loads and
 * event handling, and destroyIn applies that teardown to a whole view tree.
 */
package com.ixvavel.sixninexiu.view.liveroom

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.core.AppGlobals
import app.banner.AppPreferences
import app.util.AppUtils
import app.util.LogUtil
import app.util.ToastUtils2
import app.util.WebJsBridge
import app.event.EventBroadcaster
import app.event.EventManager
import com.google.gson.Gson
import com.ixvavel.sixninexiu.bean.BaseRoomInfo
import com.ixvavel.sixninexiu.common.util.WebViewInterface
import com.ixvavel.sixninexiu.extension.isUrlBlockedWithToast
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.runOnMainThread

/**
 * WebView for banner pages, with a guarded destroy routine.
 */
@SuppressLint("SetJavaScriptEnabled")
class BannerWebView @JvmOverloads constructor(
    context: Context,
    var roomInfo: BaseRoomInfo? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr), EventBroadcaster.BroadcastListener {

    /**
     * Invoked on the main thread when the page's bridge asks to close the banner, so the owner can
     * hide or remove this view.
     */
    var goneViewListener: (() -> Unit)? = null

    /** 页面加载结束后回调 */
    var onPageFinish: (() -> Unit)? = null
    /**
     * The JVM name avoids a clash with the property's generated setter, which has the same JVM
     * signature.
     */
    @JvmName("setOnPageFinishBlock")
    fun setOnPageFinish(onPageFinish: () -> Unit) {
        // Stored for onPageFinished, which invokes it after every finished page load unless the
        // view is destroyed.
        this.onPageFinish = onPageFinish
    }

    /**
     * Looked up from EventManager on every access. If it is null, registering and unregistering
     * the receiver are both skipped.
     */
    private val dataBroadcase: EventBroadcaster?
        get() = EventManager.getInstance().broadcaster

    /**
     * Created and registered in initView, then unregistered and cleared in destroyWebView.
     */
    private var receiver: BroadcastReceiver? = null

    /** 当前加载的 URL（供调用方判断是否同一页面） */
    private var bannerUrl: String = ""

    /**
     * The URL is trimmed before it is compared. Setting " a " when bannerUrl is "a" and the last
     * load finished does nothing. If that earlier load never finished, it reloads. Empty values
     * and any set after destroy are ignored.
     */
    var bannerWebViewUrl: String
        get() = bannerUrl
        set(value) {
            if (isDestroyed) {
                LogUtil.logPrint("BannerWebView", "setBannerWebViewUrl skipped: destroyed")
                return
            }
            if (!TextUtils.isEmpty(value)) {
                val newUrl = value.trim()
                LogUtil.logPrint("BannerWebView", "setBannerWebViewUrl: currentUrl=$bannerUrl, newUrl=$newUrl, isLoadSuccess=$isLoadSuccess")
                if (bannerUrl == newUrl) {
                    if (isLoadSuccess) {
                        LogUtil.logPrint("BannerWebView", "URL相同且已加载成功，不再重复加载")
                        return
                    } else {
                        LogUtil.logPrint("BannerWebView", "URL相同但未加载成功，重新加载")
                        loadBannerUrlNow(newUrl)
                        // Reset after the load starts, so this stays false until onPageFinished
                        // sets it to true.
                        isLoadSuccess = false
                    }
                } else {
                    LogUtil.logPrint("BannerWebView", "URL不同，更新并加载")
                    bannerUrl = newUrl
                    loadBannerUrlNow(newUrl)
                    isLoadSuccess = false
                }
            }
        }

    /**
     * Clearing the cache and history before each load means back navigation cannot return to an
     * earlier banner, and stale cached content is not reused.
     */
    private fun loadBannerUrlNow(url: String) {
        if (isDestroyed) {
            return
        }

        clearCache(true)
        clearHistory()
        loadUrl(url)

        isLoad = true
    }

    private var isLoad = false

    /**
     * Set to true only in onPageFinished and used by the URL setter to skip reloading the same
     * URL.
     */
    private var isLoadSuccess = false

    /** 是否已被销毁（销毁后不再 loadUrl） */
    private var isDestroyed = false

    /** 当前是否已挂载到 Window */
    private var isAttachedToWindowNow = false

    /**
     * The property initializers above run before this block, so the flags already hold their
     * defaults when initView registers callbacks.
     */
    init {
        initView()
        bannerUrl = ""
    }

    @SuppressLint("JavascriptInterface")
    private fun initJavascriptInterface() {
        // When roomInfo is null, rid.toString() yields the text "null", and the anchor uid falls
        // back to 0.
        val info = AppUtils.recordRoomEntry(roomInfo?.rid.toString())
        info.anchorUid = roomInfo?.artistuid ?: 0
        // If serialization fails, the error is swallowed and info.roomInfo is left unset.
        roomInfo?.let { try {
            info.roomInfo = Gson().toJson(it)
        } catch (e: Throwable) { }
        }
        // The context must be an Activity; any other context makes this cast throw while the view
        // is being built.
        val bridge = object : WebJsBridge(context as Activity, roomInfo?.rid.toString(), WebJsBridge.LR_PAGE) {
            override fun closeWebViewPage() {
                runOnMainThread { goneViewListener?.invoke() }
            }

            override fun setHeightRatio(ratio: String) {}

            override fun adjustWebHeight(webHeight: String) {
                // The page reports a height in dp as text. For example, "120.7" becomes 120 dp.
                // Text that is not a number is ignored.
                runOnMainThread { webHeight.toFloatOrNull()?.let { setBannerHeight(it.toInt()) } }
            }

            override fun setLiveAssemblyViewState(json: String?) {
                if (!TextUtils.isEmpty(json)) {
                    runOnMainThread { setParentLayout(json) }
                }
            }
        }
        // The page reaches the bridge through the global name "myFun", which destroyWebView
        // removes.
        addJavascriptInterface(WebViewInterface(context, info, bridge), "myFun")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        // The view is its own listener, so broadcasts arrive in onReceive from construction until
        // destroyWebView unregisters the receiver.
        receiver = dataBroadcase?.createReceiver(this)
        val intentFilter = IntentFilter()
        setBroadcastFilter(intentFilter)
        dataBroadcase?.registerReceiver(receiver, intentFilter)

        setBackgroundColor(Color.TRANSPARENT)
        background?.alpha = 0
        isLongClickable = false

        val settings = getSettings()
        settings.allowFileAccess = true
        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.defaultTextEncodingName = "UTF-8"
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.textZoom = 100
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Navigation guarding happens in two places. Blocked URLs are stopped when a page starts
        // and are refused when a link is followed.
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (isDestroyed) return
                // Notifies the page that loading is done. It then asks the page to report its
                // height, which comes back through adjustWebHeight.
                loadUrl("javascript:pageLoadingComplete()")
                loadUrl("javascript:adjustWebHeight(height)")
                onPageFinish?.invoke()
                isLoadSuccess = true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (url.isUrlBlockedWithToast(false)) view?.stopLoading()
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Cancelling refuses any page with a certificate error, so such a load fails
                // instead of showing.
                handler.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (url.isUrlBlockedWithToast(false)) {
                    true
                } else {
                    // URLs that are not blocked fall back to the default handling.
                    super.shouldOverrideUrlLoading(view, url)
                }
            }
        }

        webChromeClient = WebChromeClient()

        initJavascriptInterface()
    }

    /**
     * Only these four actions reach onReceive. The action strings must match the cases handled
     * there.
     */
    private fun setBroadcastFilter(intentFilter: IntentFilter) {
        intentFilter.addAction("action_web_pay_success")
        intentFilter.addAction("action_refresh_anchor_wish_gift")
        intentFilter.addAction("action_refresh_anchor_wish_close")
        intentFilter.addAction("action_live_room_socket")
    }

    /**
     * Can be called more than once; later calls return at once. Each teardown step has its own
     * try, so one failure does not skip the steps after it.
     */
    fun destroyWebView() {
        if (isDestroyed) {
            return
        }
        // 1. 先标记已销毁，后续 setBannerWebViewUrl 等不再 loadUrl
        // 2. 先从父容器移除，再 destroy
        isDestroyed = true
        isAttachedToWindowNow = false
        try {
            (parent as? ViewGroup)?.removeView(this)
        } catch (e: Throwable) { }
        try {
            dataBroadcase?.unregisterReceiver(receiver)
        } catch (e: Throwable) { }
        receiver = null
        isLoad = false
        isLoadSuccess = false
        try {
            stopLoading()
        } catch (e: Throwable) { }
        try {
            removeJavascriptInterface("myFun")
        } catch (e: Throwable) { }
        try {
            webChromeClient = null
        } catch (e: Throwable) { }
        try {
            webViewClient = WebViewClient() // 替换为空实现
        } catch (e: Throwable) { }
        try {
            // Loading an empty document replaces the banner content before destroy, so the page
            // stops running scripts.
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        } catch (e: Throwable) { }
        try {
            clearHistory()
        } catch (e: Throwable) { }
        try {
            removeAllViews()
        } catch (e: Throwable) { }
        try {
            destroy()
        } catch (e: Throwable) { }
        // Drops the room reference so the destroyed view does not keep it.
        roomInfo = null
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttachedToWindowNow = true
    }

    public override fun onDetachedFromWindow() {
        isAttachedToWindowNow = false
        super.onDetachedFromWindow()
    }

    /**
     * Broadcasts that arrive after destroy are ignored. Wish-close is received but has no effect.
     */
    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        if (isDestroyed) return
        when (action) {
            "action_web_pay_success" -> {
                loadUrl("javascript:paySuccess()")
                ToastUtils2.showShort("支付成功")
            }
            "action_refresh_anchor_wish_close" -> {}
            "action_refresh_anchor_wish_gift" -> {
                loadUrl("javascript:loadPartpage()")
            }
            "action_live_room_socket" -> {
                if (bundle != null && !TextUtils.isEmpty(bundle.getString("chatJson"))) {
                    val chatJsonLiteral = toJsStringLiteral(bundle.getString("chatJson"))
                    // A switch value of 0 runs the script through evaluateJavascript and logs its
                    // result. Any other value uses a javascript: URL, which returns no result.
                    if (AppPreferences.getInstance().webviewRefershNewSwitch == 0) {
                        evaluateJavascript("javascript:roomSocket($chatJsonLiteral)", JsResultLogger)
                    } else {
                        loadUrl("javascript:roomSocket($chatJsonLiteral)")
                    }
                }
            }
        }
    }

    /**
     * Gson quotes and escapes the text, so the page gets a valid JavaScript string. For example,
     * a"b becomes "a\"b", and null becomes "".
     */
    private fun toJsStringLiteral(value: String?): String {
        return Gson().toJson(value ?: "")
    }

    /**
     * Requires existing layout params, so the view must already have them. The height is given in
     * dp and converted to pixels.
     */
    fun setBannerHeight(height: Int) {
        val ct = context ?: return
        val params: ViewGroup.LayoutParams? = layoutParams
       params!!.height=dpIntToPx(ct, height)
        layoutParams = params
    }

    /**
     * Same rules as setBannerHeight, with both sides given in dp.
     */
    fun setBannerWidthHeight(width: Int, height: Int) {
        val ct = context ?: return
        val params: ViewGroup.LayoutParams? = layoutParams
        params!!.width=dpIntToPx(ct, width)
        params!!.height=dpIntToPx(ct, height)
        layoutParams = params
    }

    fun setHeightRatio(ratio: String) {
        val ct = context ?: return
        val params: ViewGroup.LayoutParams? = layoutParams
        // The ratio is a fraction of the screen's long side. For example, "0.25" on a 2400-pixel
        // side gives 600 pixels. Text that is not a number throws NumberFormatException.
        params!!.height=(ratio.toDouble() * AppGlobals.getScreenLongSide(ct)).toInt()
        layoutParams = params
    }

    /**
     * Only a LiveActivityView parent receives the page's layout JSON. Any other parent ignores it.
     */
    fun setParentLayout(json: String?) {
        val parent = parent
        if (parent != null && parent is LiveActivityView) {
            parent.setLayoutSize(json)
        }
    }

    companion object {
        /** Destroys every BannerWebView in the given view tree. */
        @JvmStatic
        fun destroyIn(view: View?) {
            when (view) {
                is BannerWebView -> view.destroyWebView()
                is android.view.ViewGroup -> {
                    // Children are copied first because destroyWebView removes each banner from
                    // its parent. Iterating the live child list would shift indexes and skip
                    // views.
                    val children = ArrayList<View>(view.childCount)
                    for (i in 0 until view.childCount) {
                        children.add(view.getChildAt(i))
                    }
                    for (child in children) destroyIn(child)
                }
            }
        }
    }

    /**
     * A single shared callback that logs each evaluateJavascript result under the "chromium" tag.
     */
    private object JsResultLogger : ValueCallback<String> {
        override fun onReceiveValue(value: String?) = logResult(value)
        private fun logResult(result: String?) = LogUtil.logDebugTagged("chromium", "result = $result")
    }
}
