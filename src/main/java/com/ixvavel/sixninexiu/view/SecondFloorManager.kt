/*
 * Runs a pull-down "second floor" panel: a SecondFloorBehavior is attached to secondFloorLayout
 * while the live hall's current fragment is a HomeHotFragment, and it is stripped otherwise,
 * checked again on every page change of mContentViewPager. Entering the panel builds a WebView
 * with a JS bridge and loads the configured page, and exiting destroys it, so the page exists only
 * while the panel is open. States 1 and 2 show the loading image and are passed on to the
 * HomeHotFragment. The constructor requires non-null mContentViewPager and secondFloorToMainTv.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.HtmlUserInfo
import com.ixvavel.sixninexiu.common.util.WebViewInterface
import com.ixvavel.sixninexiu.extension.isUrlBlockedWithToast
import com.ixvavel.sixninexiu.fragment.HomeHotFragment
import com.ixvavel.sixninexiu.view.bottomtablayout.BottomTabLayout
import com.ixvavel.sixninexiu.view.photoview.HackyViewPager
import com.ixvavel.sixninexiu.view.secondfloor.SecondFloorBehavior
import app.util.AppUtils
import app.util.GlideImageLoader
import app.util.ShareHelper
import app.util.WebJsBridge
import app.core.AppGlobals

/**
 * 二楼管理类
 */
class SecondFloorManager(val activity: Activity?,
                         val secondFloorLayout: RelativeLayout? = null,
                         val loadingView: ImageView? = null,
                         val headerView: ImageView? = null,
                         val  secondFloorToMainTv: ImageView? = null,
                         var mContentViewPager: HackyViewPager? = null,
                         var mBottomTabLayout: BottomTabLayout? = null) {

    /**
     * Set only between an enter event and destroyWebView; null means no page is loaded.
     */
    private var webView: WebView? = null
    /**
     * The behavior currently installed on secondFloorLayout's CoordinatorLayout params, or null
     * after removeBehavior.
     */
    private var behavior: SecondFloorBehavior? = null

    init {
        //加载头部图标
        GlideImageLoader.loadNormalImg(activity, ZalvoTiaApplication.getSecondFloorHeaderUrl(), headerView)
        //加载返回首页按钮图标
        GlideImageLoader.loadNormalImg(activity, ZalvoTiaApplication.getSecondFloorBackIconUrl(), secondFloorToMainTv)
        //加载加载中图片
        GlideImageLoader.loadNormalImg(activity, ZalvoTiaApplication.getSecondFloorLoadingUrl(), loadingView)

        // On every page selection, decides whether the second floor applies: it is installed only
        // when the live hall's current fragment is a HomeHotFragment; if mBottomTabLayout is null,
        // nothing changes.
        mContentViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                mBottomTabLayout?.let {
                    val fragment = it.getLiveHallFragment()
                    if (fragment != null) {
                        val currentFragment = fragment.getCurrentFragment()
                        when (currentFragment) {
                            is HomeHotFragment -> {
                                initBehavior()
                            }

                            else -> removeBehavior()

                        }
                    } else {
                        removeBehavior()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The back icon uses the same rule as handleBackPress and leaves only when state is above
        // 2.
        secondFloorToMainTv!!.setOnClickListener(){
            if (behavior != null && behavior!!.state > 2) {
                behavior!!.leaveSecondFloor()
            }
        }
        // Installs the behavior right away, so the panel is active from construction until the
        // first page selection decides otherwise.
        initBehavior()
    }

    fun createWebView() {
        // Returns early when a WebView already exists, so repeated enter events keep a single
        // view.
        if (webView != null || secondFloorLayout == null) {
            return
        }
        webView = activity?.let { WebView(it) }

        val rllp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        // Keeping the WebView above the back icon leaves the icon uncovered and tappable.
        rllp.addRule(RelativeLayout.ABOVE, R.id.secondFloorToMainTv)
        webView?.layoutParams = rllp
        // Index 0 puts the WebView beneath the other children, so the header and loading images
        // draw over it.
        secondFloorLayout.addView(webView, 0)//添加到第一个View位置



        // One user info object, fetched with an empty argument, feeds both the bridge (its rid as
        // a string, mode 1) and WebViewInterface.
        val info = AppUtils.getHtmlUserInfo("")
        val jsBridge = JsBridge(info, activity, info.rid.toString(), 1)
        val wvi = WebViewInterface(activity, info, jsBridge)
        val settings = webView?.settings
        settings?.allowFileAccess = true
        webView?.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        settings?.javaScriptEnabled = true
        settings?.javaScriptCanOpenWindowsAutomatically = true
        settings?.defaultTextEncodingName = "UTF-8"
        settings?.useWideViewPort = true
        settings?.loadWithOverviewMode = true
        settings?.domStorageEnabled = true
        // The layer type depends on API level: hardware on 19 and above, software on 11 to 18, and
        // the default below 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容
            settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // 硬解
            webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
            // 硬解
            webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 19) {
            //11
            webView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容
            webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView?.setWebViewClient(object : WebViewClient() {
            // Hides the loading image when a page finishes; onPageStarted shows it again for each
            // new navigation.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
               loadingView?.let {
                   setViewVisibility(it, false)
               }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loadingView?.let {
                    setViewVisibility(it, true)
                }
                // Blocked URLs are stopped as soon as they start, which also covers loads that
                // never pass through shouldOverrideUrlLoading.
                if (isUrlBlockedWithToast(url, false)) {
                    view?.stopLoading()
                    return
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // 证书错误时不继续加载
                handler?.cancel()
            }

            // Returning true consumes a blocked navigation so it is never requested; other URLs
            // get default handling.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if(isUrlBlockedWithToast(url, false)) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        })

        //创建 WebChromeClient
        webView?.setWebChromeClient(MyWebChromeClient())
        // Page scripts reach WebViewInterface under the name myFun.
        webView?.addJavascriptInterface(wvi, "myFun")
        // The configured page URL is checked against the same block rule before the first load; if
        // it is blocked, the WebView stays blank.
        if (!isUrlBlockedWithToast(ZalvoTiaApplication.getSecondFloorPageUrl(), false)) {
            webView?.loadUrl(ZalvoTiaApplication.getSecondFloorPageUrl())
        }
    }

    /**
     * Returns true when it used the back press to leave the second floor (state above 2); false
     * lets the caller handle back as usual.
     */
    fun handleBackPress(): Boolean {
        if(behavior != null && behavior!!.state > 2) {
            behavior!!.leaveSecondFloor()
            return true
        }
        return false
    }

    // 进hall初始化
    fun initBehavior() {
        // Runs on every call, so the layout, header and loading images become visible again even
        // when a behavior already exists, which undoes removeBehavior's hiding.
        setVisibleAll(secondFloorLayout, headerView, loadingView)
        if (behavior == null && secondFloorLayout != null) {
            // The cast requires secondFloorLayout to be a direct child of a CoordinatorLayout.
            val params = secondFloorLayout.layoutParams as CoordinatorLayout.LayoutParams
            params.behavior = SecondFloorBehavior(activity);
            behavior = params.behavior as SecondFloorBehavior
            // Entry is always allowed; entering creates the WebView and exiting destroys it.
            behavior!!.setOnBeforeEnterSecondFloorListener { true }
            behavior!!.setOnEnterSecondFloorListener {
                createWebView()
            }
            behavior!!.setOnExitSecondFloorListener{
                destroyWebView()
            }

            // Only states 1 and 2 react, and both show the loading image. The hot fragment is
            // synced when the state becomes 2, or becomes 1 coming from 2; becoming 1 from any
            // other state does not sync it.
            behavior!!.setOnStateChangeListener { newState ->
                if (newState == 1 || newState == 2) {
                    // 设置加载状态
                    setViewVisibility(loadingView, true)
                    // 同步hot页的状态
                    if (newState == 1 && behavior!!.lastState == 2 || newState != 1) {
                        mBottomTabLayout?.let {
                            val liveHallFragment = it.getLiveHallFragment()
                            if (liveHallFragment != null) {
                                val fragment = liveHallFragment.getCurrentFragment()
                                if (fragment is HomeHotFragment) {
                                    fragment.setRecycleState(newState)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // 退hall移除
    fun removeBehavior() {
        // Clears every listener that initBehavior set before dropping the reference.
        if(behavior != null) {
            behavior!!.setOnStateChangeListener(null)
            behavior!!.setOnExitSecondFloorListener(null)
            behavior!!.setOnEnterSecondFloorListener(null)
            behavior!!.setOnBeforeEnterSecondFloorListener(null)
            behavior = null
        }
        // The params are cleared even when behavior was already null, so a second removeBehavior
        // call still leaves no behavior attached.
        if (secondFloorLayout != null) {
            val p = secondFloorLayout.getLayoutParams() as CoordinatorLayout.LayoutParams
            p.behavior = null
        }
        destroyWebView()
        // loadingView keeps its visibility here; initBehavior makes all three views visible again.
        setGoneAll(secondFloorLayout, headerView)
    }

    /**
     * Detaches the view, then blanks the content, stops loading, disables JS, clears history and
     * child views, and destroys it; nulling the field lets createWebView build a fresh one.
     */
    fun destroyWebView() {
        if (webView != null) {
            secondFloorLayout?.removeView(webView)
            webView!!.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView!!.stopLoading()
            webView!!.getSettings().setJavaScriptEnabled(false)
            webView!!.clearHistory()
            webView!!.removeAllViews()
            webView!!.destroy()
            webView = null
        }
    }

    /**
     * Only forwards progress to the default implementation.
     */
    class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

    }

    /**
     * Callbacks from the page. Each one that touches the view returns when webView is null, so
     * calls that arrive after destroyWebView do nothing.
     */
    private inner class JsBridge(private val info: HtmlUserInfo, activity: Activity?, rid: String, mode: Int) : WebJsBridge(activity, rid, mode) {


        /**
         * Closing from script tears down the whole second floor, not just the WebView.
         */
        override fun closeWebViewPage() { //执行你想要的操作
            removeBehavior()
        }

        override fun dismissFullScreenDialog() {
            if (activity != null && !activity.isFinishing) {
                removeBehavior()
            }
        }

        override fun setHeightRatio(ratio: String) {
            if (webView == null)
                return

            // The layout change is posted to the WebView's queue, using the webView that is
            // current at post time.
            webView?.post(HeightRatioTask(webView, ratio))
        }

        override fun adjustWebHeight(webHeight: String) {
            if (webView == null)
                return
            webView?.post(AdjustHeightTask(webView, webHeight))
        }

        override fun getUploadImg(imgpath: String) {
            super.getUploadImg(imgpath)
        }

        /**
         * Sharing runs only while the activity is alive and is posted to the WebView; exceptions
         * raised here are printed and then swallowed.
         */
        override fun doShareavascript(json: String?) {
            try {
                if(activity != null && !activity.isFinishing){
                    //创建runnable对象
                    if (webView == null)
                        return

                    webView?.post(ShareTask(json))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        override fun resetWebViewBackground() {
            if (webView == null)
                return
            // A fully transparent background lets secondFloorLayout show through the page.
            webView?.setBackgroundColor(0x00000000)
            webView?.background?.alpha = 0
        }

        private inner class ShareTask(private val json: String?) : Runnable {

            override fun run() {
                ShareHelper.shareAdvertiseFromJson(activity, json)
            }
        }

        private inner class HeightRatioTask(private val view: WebView?, private val ratio: String) : Runnable {

            override fun run() {
                if (view != null && view.getContext() != null) {
                    view.layoutParams.height = (ratio.toDouble() * AppGlobals.getScreenLongSide(activity)).toInt()
                }
            }
        }

        private inner class AdjustHeightTask(private val view: WebView?, private val webHeight: String) : Runnable {

            override fun run() {
                if (view != null && view.getContext() != null) {
                    // webHeight is read as a float and converted with dpToPx before it becomes the
                    // layout height.
                    view.getLayoutParams().height = dpToPx(view.getContext(), webHeight.toFloat())
                }
            }
        }
    }

}
