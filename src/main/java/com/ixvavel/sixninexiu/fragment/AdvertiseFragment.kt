/*
 * Shows a titled web page inside the gift wall host, unless the url ends in a room suffix (two
 * digits, a slash, then digits), in which case it opens a live room and finishes the activity
 * instead. onViewCreated reads url and title from the arguments set by newInstance, and these
 * fields must be filled before initWebView loads the page. initWebView configures the WebView and
 * sends downloads to external apps. For a url that isUrlBlocked rejects, it finishes the activity
 * after three seconds instead of loading the page, and onRestart repeats that same choice. onStop
 * and onDestroyView call the page's endAudio() script, and back taps switch the host
 * GiftWallRootActivity to another fragment.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.GiftWallRootActivity
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.HtmlUserInfo
import com.ixvavel.sixninexiu.common.util.CustomWebClient
import com.ixvavel.sixninexiu.extension.isUrlBlocked
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton

import java.util.regex.Pattern

import app.config.LabelConstants
import app.util.AppUtils
import app.util.LogUtil
import app.util.ToastUtils2

class AdvertiseFragment : BaseGiftWallFragment(), View.OnClickListener {
    private var info: HtmlUserInfo? = null
    var isThirdBlue = false
    /**
     * Holds the status digit taken from the room suffix; stays "0" when the url has no suffix.
     */
    var isPlay = "0"
    private var url = ""
    private var title = ""
    var advertiseMentTitle: String? = null

    companion object {
        /**
         * The arguments go into a Bundle so they survive fragment recreation; onViewCreated reads
         * url and title back from it.
         */
        fun newInstance(url: String, title: String, isThirdBlue: Boolean = false): AdvertiseFragment {
            val args = Bundle()
            args.putString("url", url)
            args.putString("title", title)
            args.putBoolean("isThirdBlue", isThirdBlue)
            val fragment = AdvertiseFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_advertise
    }

    /**
     * Builds the user info only while attached to an activity, and copies the title into gameName,
     * so title must already have been read from the arguments.
     */
    private fun initHtmlInfo() {
        if (activity != null) {
            info = AppUtils.buildHtmlUserInfoWithoutContext("")
            if (info != null) {
                info!!.gameName = title
            }
        }
    }

    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<View>(R.id.view_top)?.setOnClickListener(this)
        requireView().findViewById<RippleImageButton>(R.id.left_btn)?.setOnClickListener(this)
    }

    fun initWebView() {
        // Every step below is skipped when the layout has no view with this id.
        val webView = requireView().findViewById<WebView>(R.id.advertise_detail_content)
        if (webView != null) {
            val webSetting = webView.settings
            webSetting.allowFileAccess = false
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
            webSetting.javaScriptEnabled = true
            webSetting.javaScriptCanOpenWindowsAutomatically = true
            webSetting.defaultTextEncodingName = "UTF-8"
            webSetting.useWideViewPort = true //将图片调整到适合webView的大小
            webSetting.loadWithOverviewMode = true // 缩放至屏幕的大小
            webSetting.setDomStorageEnabled(true)
            // API 21 and up gets hardware layers plus compatibility mixed content, API 19 and 20
            // get hardware layers only, and API 11 to 18 fall back to software layers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT
                < Build.VERSION_CODES.KITKAT
            ) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
            }
            webView.webViewClient = object : CustomWebClient(
                activity, false
            ) {
                // Any load error reported through this overload shows a long toast.
                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    ToastUtils2.showLong("Failed loading app!")
                }
            }
            webView.webChromeClient = FileUpWebChromeClient()
            webView.setOnKeyListener(NoopKeyListener)
            webView.setDownloadListener(object : DownloadListener {
                override fun onDownloadStart(
                    url: String?, userAgent: String?, contentDisposition: String?,
                    mimetype: String?, contentLength: Long
                ) {
                    // Hands the download url to whichever app handles ACTION_VIEW; when no app
                    // does, the ActivityNotFoundException is caught and the download is silently
                    // dropped.
                    val download = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(download)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            })
            // A blocked url is never loaded. The host activity is finished after 3000 ms instead,
            // but only if the fragment is still attached and the activity is neither finishing nor
            // destroyed by then.
            if (!isUrlBlocked(url))
                webView.loadUrl(url)
            else {
                webView.postDelayed({
                    if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                        activity?.finish()
                    }
                }, 3000)
            }
            LogUtil.logDebugTagged("http", "url = $url")
        }
    }

    // File choosing is not supported; these hooks do nothing.
    class FileUpWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
        }

        fun openFileChooser(
            uploadMsg: ValueCallback<*>,
            acceptType: String?
        ) {
        }

        override fun openFileChooser(
            uploadMsg: ValueCallback<Uri>, acceptType: String?,
            capture: String?
        ) {
        }

        /**
         * Returning false tells WebView this callback will not be invoked, so file inputs get no
         * chooser.
         */
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            return false
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // The back button and the top view lead to the same back handling, and its return value is
        // ignored.
        if (id == R.id.left_btn || id == R.id.view_top) {
            onGiftWallOnBackPress()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any exception from the view lookup, the script call or destroy() is swallowed.
        try {
            val webView = requireView().findViewById<WebView>(R.id.advertise_detail_content)
            val advertiseContent =
                requireView().findViewById<WebView>(R.id.advertise_detail_content)
            // endAudio() is called through a javascript: url before destroy(), while the WebView
            // can still run page script.
            advertiseContent?.loadUrl("javascript:endAudio()")
            webView?.destroy()
        } catch (e: Exception) {
        }
    }

    override fun onGiftWallOnBackPress(): Boolean {
        // Returns false without switching when detached or finishing. Otherwise the host must be a
        // GiftWallRootActivity, or the cast throws.
        if (activity == null || requireActivity().isFinishing) {
            return false
        }
        (activity as GiftWallRootActivity?)!!.changeFragment(1)
        return true
    }

    fun onRestart() {
        // Repeats the load-or-delayed-finish choice of initWebView on the WebView that is already
        // configured, without applying the settings again.
        if (!isUrlBlocked(url)) {
            val webView = requireView().findViewById<WebView>(R.id.advertise_detail_content)
            webView?.loadUrl(url)
        } else {
            val webView = requireView().findViewById<WebView>(R.id.advertise_detail_content)
            webView?.postDelayed({
                if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                    activity?.finish()
                }
            }, 3000)
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            val webView = requireView().findViewById<WebView>(R.id.advertise_detail_content)
            // Asks the page to run endAudio() each time the fragment stops; a missing view or any
            // other exception is ignored.
            webView?.loadUrl("javascript:endAudio()")
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments become empty strings, so later checks only need to test for emptiness.
        url = arguments?.getString("url") ?: ""
        title = arguments?.getString("title") ?: ""
        val titleView = requireView().findViewById<TextView>(R.id.titleView)
        if (titleView != null) {
            titleView.text = title
        }

        initHtmlInfo()

        if (!TextUtils.isEmpty(url)) {
            // A url ending in "<status><roomType>/<roomId>" opens the room directly instead of the page
            val pattern = Pattern.compile("[0-9]{2}/[0-9]+\$")
            val matcher = pattern.matcher(url)
            // Example: a url ending in "/12/345" matches "12/345", which gives isPlay "1",
            // roomType "2" and roomId "345". Because the match holds only digits, both toInt()
            // calls succeed.
            if (matcher.find()) {
                val prefix = matcher.group()
                if (prefix.length > 2) {
                    val roomType = prefix.substring(1, 2)
                    isPlay = prefix.substring(0, 1)
                    val roomId = prefix.substring(prefix.lastIndexOf("/") + 1)
                    val mActivity = activity
                    // With no attached activity nothing happens at all: no room opens and the web
                    // view is not set up. When a room opens, the activity finishes right away, so
                    // the page is never shown.
                    mActivity?.let {
                        val anchorInfo = AnchorInfo()
                        anchorInfo.rid = roomId
                        anchorInfo.status = isPlay.toInt()
                        anchorInfo.roomType = roomType.toInt()
                        anchorInfo.enterFrom = LabelConstants.VR_BANNER
                        AppUtils.openRoom(context, anchorInfo)
                        it.finish()
                    }
                } else {
                    initWebView()
                }
            } else {
                // An empty url, or one without the room suffix, is shown in the web view.
                initWebView()
            }
        } else {
            initWebView()
        }
    }

}
