/*
 * Hosts a web page in a WebView over a dimmed background and connects that page to the app in both
 * directions. A caller opens the screen through one of the companion launchers, and initViews
 * reads the intent extras, builds the user info and then runs init, which sizes, configures and
 * loads the WebView. The page calls back through CustomWebViewJsCallback, which holds the activity
 * only by WeakReference. The activity calls back into the page through javascript: URLs when a
 * broadcast arrives, an animation ends or the screen is destroyed. The isCanClose and
 * mBanUniversalData fields are shared between the activity and that callback.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.DownloadListener
import android.webkit.WebSettings
import android.webkit.WebView
import app.util.ScreenUtil as DisplayHelper
import app.banner.AppPreferences as AppCnfSpHelper
import app.util.WebJsBridge as BaseWebViewJsCallback
import app.util.AppNavigator as CommonUtil
import app.util.GsonUtils as JsonUtil
import app.util.LogUtil
import app.util.ScreenUtil
import app.util.ShareHelper
import com.ixvavel.sixninexiu.common.util.ToastUtil
import app.util.DomainConfigManager as UrlDomainHelper
import app.pass.view.SvgaCallbackAdapter as SimpleSvgaCallback
import app.util.StatusBarUtil as StatusBarHelper
import com.google.gson.Gson
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.HtmlUserInfo
import com.ixvavel.sixninexiu.bean.ScheduleData
import com.ixvavel.sixninexiu.bean.SweetHandGuideBean
import com.ixvavel.sixninexiu.common.party.SvgUtil
import com.ixvavel.sixninexiu.common.util.CustomWebClient
import com.ixvavel.sixninexiu.common.util.WebViewInterface
import com.ixvavel.sixninexiu.extension.isUrlBlocked
import com.ixvavel.sixninexiu.game.GameCenterHelper
import com.ixvavel.sixninexiu.game.UpdateService
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.runOnMainThread as postToMainThread
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.activity_main_page_web.*
import org.json.JSONObject

open class MainPageWebActivity: BaseActivity()  {

    private val TAG = MainPageWebActivity::class.java.simpleName
    private var url: String? = ""
    private var type: String? = ""//可以传入具体的类型 用于请求svg
    /**
     * Stays -1 unless a caller starts the screen with startActivityForResult; finish uses -1 to
     * pick result code 1 instead of 2.
     */
    private var index = -1
    private var info : HtmlUserInfo?=null

    /**
     * Created in init and released in onDestroy; between those calls it is the bridge object the
     * page scripts reach.
     */
    private var customWebViewJsCallback : CustomWebViewJsCallback?=null

    companion object{

        fun startActivity(context: Context, url: String?, type: String?, newTask: Boolean) {
            val intent = Intent(context, MainPageWebActivity::class.java).also {
                it.putExtra("url", url)
                it.putExtra("type", type)
            }
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * The index is handed back plus one when the screen closes, so a caller can step through a
         * sequence: index 3 comes back as result code 2 with extra index 4.
         */
        fun startActivityForResult(context: Activity, url: String?, index: Int, type: String?, requestCode: Int) {
            val intent = Intent(context, MainPageWebActivity::class.java).also {
                it.putExtra("url", url)
                it.putExtra("index", index)
                it.putExtra("type", type)
            }
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * Sets no type, so a page opened this way never triggers the oldMeetBag animation in
         * onPageFinished.
         */
        fun openWithBanUniversalData(
            context: Context,
            url: String?,
            banUniversalData:String?,
            newTask: Boolean,

        ) {
            val intent = Intent(context, MainPageWebActivity::class.java).also {
                it.putExtra("url", url)
                it.putExtra("banUniversalData", banUniversalData)
            }
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the gray layer, when enabled, is on the decor view before
        // anything the base class does in onCreate.
        setAppTheme()
        super.onCreate(savedInstanceState)
    }

    /**
     * A non-empty value hides the close button in init and is returned to the page by
     * getBanUniversalData.
     */
    private var mBanUniversalData: String? = null//禁止通用数据返回
    /**
     * url : 跳转的网页的地址
     * type : oldMeetBag 老用户网页类型
     */
    override fun initViews() {
        url = intent.getStringExtra("url")
        type = intent.getStringExtra("type");
        index = intent.getIntExtra("index", -1);
        mBanUniversalData = intent.getStringExtra("banUniversalData")
        LogUtil.debug("MainPageWebActivity" + url);
        // Must run before init, because init passes info into the WebViewInterface it builds.
        initHtmlInfo()
        init();
    }

    /**
     * 未传 index 时返回 1，否则带回下一个 index 并返回 2
     */
    override fun finish() {
        if (index == -1) {
            setResult(1)
        } else {
            val intent = Intent()
            intent.putExtra("index", index + 1)
            setResult(2, intent)
        }
        super.finish()
        // Called after super.finish so that this close transition replaces the default one.
        overridePendingTransition(R.anim.act_web_close_enter, R.anim.act_web_close_exit)
    }

    open fun init() {
        ScreenUtil.initScreenInfo(baseContext)

        // The close button shows only when no ban data was passed in.
        main_dialog_close_iv?.setVisibleOrHidden(TextUtils.isEmpty(mBanUniversalData))

        content_container.setBackgroundColor(Color.parseColor("#70000000")) //设置背景透明度

        // Remote WebView debugging is switched on only for debuggable builds on API 19 or later.
        if (Build.VERSION.SDK_INT >= 19 && (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        main_dialog_close_iv?.setOnClickListener { finish() }
        // Height is the full screen height; width is half the screen in landscape, so a
        // 1920-pixel-wide landscape screen gives a 960-pixel-wide page, and the full width in
        // portrait.
        var params: ViewGroup.LayoutParams = webView.getLayoutParams()
        params.height = DisplayHelper.getScreenHeight(baseContext)
        if (ScreenUtil.isLandscape(this)) {
            params.width = ScreenUtil.getScreenWidth(this) / 2
        } else {
            params.width = ScreenUtil.getScreenWidth(this)
        }
        webView.setLayoutParams(params)
        val webSettings: WebSettings = webView.getSettings()
        webSettings.setJavaScriptEnabled(true)
        webSettings.setDefaultTextEncodingName("utf-8")
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true) //将图片调整到适合webView 的大小
        webSettings.setLoadWithOverviewMode(true) // 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN) //支持内容重新布局

        // A null url is treated as the empty string for both the block check and the load.
        if (!(url ?: "").isUrlBlocked()) {
            webView.loadUrl(url ?: "")
        } else {
            // 地址不可加载时 3 秒后关闭页面
            webView?.postDelayed({
                // Skips the close if the user or the page already ended the screen during the
                // 3-second wait.
                if (isFinishing.not() && isDestroyed.not()) {
                    this@MainPageWebActivity.finish()
                }
            }, 3000)
        }
        // Shown here and hidden only in onPageFinished, so it covers the page while it loads.
        loadView.visibility = View.VISIBLE
        webView.setWebViewClient(object : CustomWebClient(this, true) {

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                loadView?.visibility = View.GONE
                //老用户页面加载完成后播放一次大svg
                if (TextUtils.equals(type, "oldMeetBag")) {
                    showMainPageSvga("1.svga")
                }
            }

        })
        // The WeakReference keeps this callback from holding the activity alive once the screen is
        // gone.
        customWebViewJsCallback =  CustomWebViewJsCallback(WeakReference<MainPageWebActivity>(this), "", 3)
        val wvi = WebViewInterface(this, info, customWebViewJsCallback)
        webView.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(
                url: String,
                userAgent: String?,
                contentDisposition: String?,
                mimeType: String?,
                contentLength: Long
            ) {
                // Only downloads whose URL ends in .apk are acted on, by handing the URL to
                // UpdateService; every other download is ignored.
                if (!TextUtils.isEmpty(url)) {
                    if (url.endsWith(".apk")) {
                        val streamServiceIntent = Intent(this@MainPageWebActivity, UpdateService::class.java)
                        streamServiceIntent.putExtra("KeyGameName", "安装包下载");
                        streamServiceIntent.putExtra("KeyDownUrl", url);
                        streamServiceIntent.putExtra("installpattern", 0);
                        streamServiceIntent.putExtra("KeyGameFrom", GameCenterHelper.GAME_TYPE_LIVE);
                        streamServiceIntent.putExtra("KeyGameType", 4);
                        startService(streamServiceIntent)
                    }
                }
            }
        })
        // Page scripts reach the WebViewInterface under the name myFun.
        webView.addJavascriptInterface(wvi, "myFun")
        webView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_out))
        webView.setBackgroundColor(Color.parseColor("#00000000")) //背景透明
    }

    open fun initHtmlInfo(){
        info = CommonUtil.getHtmlUserInfo("")
    }

    override fun setContentView() {
        setContentView(R.layout.activity_main_page_web)
        overridePendingTransition(R.anim.act_web_open_enter, R.anim.act_web_open_exit)
    }

    override fun setStatusBar() {
        StatusBarHelper.applyStatusBar(this);
    }

    private var isCanClose = true
    /**
     * isCanClose is set from the page through setDialogCanClickBackClose; while it is false the
     * back key does nothing.
     */
    override fun onBackPressed() {
        if (isCanClose) {
            super.onBackPressed()
        }
    }

    override fun setBroadcastFilter(filter: IntentFilter) {
        super.setBroadcastFilter(filter)
        filter.run {
            addAction("action_web_pay_success")
            addAction("action_insert_schedule")
        }
    }
    override fun onReceive(action: String?, reqId: Int, extras: Bundle?) {
        super.onReceive(action, reqId, extras)
        if (TextUtils.equals("action_web_pay_success", action)) {//支付成功
            if (webView != null) {
                // Calls the page's paySuccess function, then shows a toast; nothing happens if the
                // view is gone.
                webView.loadUrl("javascript:paySuccess()")
                ToastUtil.show("支付成功")
                LogUtil.debugWithTag(TAG, "支付成功")
            }
        } else if (TextUtils.equals("action_insert_schedule", action)) {
            // A missing eventId becomes 0 and a missing title becomes the empty string; if extras
            // itself is null, both values are null.
            val eventId = extras?.getLong("eventId", 0)
            val title = extras?.getString("title", "");
            val json = JsonUtil.toJson(ScheduleData(title, eventId))
            if (webView != null) {
                LogUtil.debugWithTag("addTheSchedule","json"+json)
                // The JSON is placed inside single quotes as the argument of the page's
                // insertSchedule function.
                webView.loadUrl("javascript:insertSchedule('$json')")
            }
        }
    }

    override fun onDestroy() {
        StatusBarHelper.applyStatusBar(this);
        // Released first, so calls from the page during teardown find no activity and do nothing.
        customWebViewJsCallback?.release()
        customWebViewJsCallback = null;
        if (webView != null) {
            try {
                // The page's closePageOfClient function is called before the view is destroyed;
                // any exception in this sequence is caught and only printed.
                webView.loadUrl("javascript:closePageOfClient()");
                webView.removeAllViews()
                webView.destroy()
            } catch (e: Exception) {
                println("后台no kills")
            }
        }
        super.onDestroy()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (webView != null) {
            // Repeats the sizing done in init so that a rotation changes the width between half
            // and full screen.
            var params: ViewGroup.LayoutParams = webView.getLayoutParams()
            params.height = DisplayHelper.getScreenHeight(baseContext)
            if (ScreenUtil.isLandscape(this)) {
                params.width = ScreenUtil.getScreenWidth(this) / 2
            } else {
                params.width = ScreenUtil.getScreenWidth(this)
            }
            webView.setLayoutParams(params)
        }
    }
    override fun registerReceiver(): Boolean = true


    /**
     * 当前界面，设置应用主题，灰色主题
     */
    fun setAppTheme() {
        // Gray mode is applied only when the stored value equals 1.
        if (AppCnfSpHelper.getInstance().getGrayAppModel() == 1) {
            setGrayTheme()
        }
    }

    fun setGrayTheme() {
        if (window != null && window.decorView != null) {
            // A hardware layer drawn with the gray paint makes the whole window render through
            // that paint.
            window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, CommonUtil.getGrayPaint())
        }
    }


    /**
     * Implements the page-facing callbacks. Each method reaches the activity through
     * activityReference and does nothing once the activity is collected or release has run.
     */
    class CustomWebViewJsCallback(
        var activityReference: WeakReference<MainPageWebActivity>?,
        roomId: String,
        tag: Int
    ) : BaseWebViewJsCallback((activityReference?.get()), roomId, tag) {
        override fun getBanUniversalData(): String {
            // Reads the activity field directly; because toString is called on a nullable value, a
            // null field comes back as the four-letter text null.
            return activityReference?.get()?.mBanUniversalData.toString()
        }

        /**
         * 获取甜手引导弹框展示的数据
         */
        override fun getSweetHandShowGuide(): String {
            LogUtil.info("js获取信息")
            // Reads three stored values and returns them to the page as one JSON object built from
            // SweetHandGuideBean.
            val firstSweetHand = AppCnfSpHelper.getInstance().getFirstSweetHand()
            val firstSweetHandRank = AppCnfSpHelper.getInstance().getFirstSweetHandRank()
            val sweehandRemindState = AppCnfSpHelper.getInstance().getSweetHandTodayRemind()
            val sweetHandGuideBean = SweetHandGuideBean(firstSweetHand, firstSweetHandRank,sweehandRemindState)
            return Gson().toJson(sweetHandGuideBean)
         }

        override fun setSweetHandGuide(json: String?) {
            try {
                // A null argument becomes an empty string, which JSONObject rejects; the exception
                // is caught and nothing is stored.
                val jsonObject = JSONObject(json ?: "")
                // A missing key also yields -1 and is skipped, so {"isNew":1} updates only the
                // first stored value.
                val isNew = jsonObject.optInt("isNew", -1)
                val explainNum = jsonObject.optInt("explainNum", -1)
                val todayNum = jsonObject.optInt("todayNum", -1)
                // 值为 -1 时不更新
                if (isNew != -1) {
                    AppCnfSpHelper.getInstance().setFirstSweetHand(isNew)
                }
                if (explainNum != -1) {
                    AppCnfSpHelper.getInstance().setFirstSweetHandRank(explainNum)
                }
                if (todayNum != -1) {
                    AppCnfSpHelper.getInstance().setSweetHandTodayRemind(todayNum)
                }
            } catch (e: Exception) {
            }
        }



        /**
         * 是否可以点击返回按钮！
         *
         * @param json
         */
        override fun setDialogCanClickBackClose(json: String) {
            super.setDialogCanClickBackClose(json)
            try {
                val jsonObject = JSONObject(json)
                // optBoolean returns false for a missing key, so JSON without isCanClose blocks
                // the back key; JSON that fails to parse leaves the flag unchanged.
                activityReference?.get()?.isCanClose = jsonObject.optBoolean("isCanClose")
            } catch (e: Exception) {
            }
        }

        /**
         * 是否展示关闭按钮
         *
         * @param json
         */
        override fun setDialogShowClose(json: String) {
            super.setDialogShowClose(json)
            try {
                val jsonObject = JSONObject(json)
                // Switches to the UI thread before changing view visibility; a missing or false
                // isShowClose hides the button.
                activityReference?.get()?.runOnUiThread {
                    if (jsonObject.optBoolean("isShowClose")) {
                        activityReference?.get()?.run {
                            main_dialog_close_iv?.setVisibility(View.VISIBLE)
                        }
                    } else {
                        activityReference?.get()?.run {
                            main_dialog_close_iv?.setVisibility(View.GONE)
                        }

                    }
                }
            } catch (e: Exception) {
            }
        }

        /**
         * 关闭页面
         */
        override fun closeWebViewPage() {
            activityReference?.let {
                it.get()?.finish()
            }
        }

        override fun doShareavascript(json: String?) {
            try {
                // The share runs from the WebView's message queue, and only while the activity and
                // its WebView still exist.
                if (activityReference?.get()?.webView != null) {
                    activityReference?.get()?.webView?.post {
                        ShareHelper.customShare(activityReference?.get(), json)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 去推广
         */
        override fun pushWebview(url: String?) {
            // The activity may be null here if it has been collected or released; it is passed on
            // unchanged.
            AdvertiseActivity.start(activityReference?.get(), false, url)
        }

        /**
         * 显示 全屏H5
         */
        override fun showFullScreenDialog(json: String?) {
            super.showFullScreenDialog(json)
            // Does nothing when the activity is gone or already finishing.
            if (activityReference?.get() == null || (activityReference?.get()?.isFinishing == true)) {
                return
            }
            val intent = Intent(activityReference?.get(), LiveRoomWebCenterDialogActivity::class.java);
            intent.putExtra("roomId", 0);
            // The argument is passed as the url extra of the new screen, with roomId 0 and
            // show_type 2; the new-task flag is set on the intent.
            intent.putExtra("url", json);
            intent.putExtra("show_type", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityReference?.get()?.startActivity(intent);
        }

        /**
         * 关闭全屏h5
         */
        override fun dismissFullScreenDialog() {
            super.dismissFullScreenDialog()
            // Closing the full-screen page ends this activity itself, but only if it exists and is
            // not already finishing.
            if (activityReference?.get() != null && (activityReference?.get()?.isFinishing == false)) {
                activityReference?.get()?.finish()
            }
        }

        /**
         * 去充值页面
         */
        override fun goQuicklyPay() {
            activityReference?.get()?.let {
                ZhiFuFastCDialog.start(it)
            }
        }

        override fun startAdvertise(title: String?, json: String?) {
            activityReference?.get()?.let {
                AdvertiseActivity.start(it, false, true, json, title)
            }
        }

        override fun resetWebViewBackground() {
            super.resetWebViewBackground()
            // Sets the background to transparent, then also drops the alpha of the view's
            // background drawable to 0.
            activityReference?.get()?.webView?.setBackgroundColor(Color.TRANSPARENT);
            activityReference?.get()?.let { context ->
                context.webView?.let { webView ->
                    webView.background?.alpha = 0
                }
            }
        }

        fun release() {
            // Clears the reference so that any later call from the page becomes a no-op.
            activityReference?.clear()
            activityReference = null
        }

        override fun getUrl(info: String) {
            // Only stores the value in the activity's url field; the page already loaded is not
            // reloaded.
            activityReference?.get()?.url = info
        }
    }


    /**
     * Plays the animation named by svgPath, taken from the resolved resource folder, and uses it
     * to lead into the page's openPrizeFn function. When playback ends, the callback reports true
     * through onPkSvgFinish, hides both views and calls openPrizeFn. During playback the tap
     * target appears after 2000 ms, and tapping it calls openPrizeFn and hides both views early.
     */
    fun showMainPageSvga(svgPath: String, onPkSvgFinish: ((Boolean) -> Unit)? = null) {
        SvgUtil.playNewSvg("${UrlDomainHelper.getInstance().resolveResourceUrl("https://img.cdn.example/public/activity/2023/returnOldUsers/index/")}${svgPath}",  { svgaVideoEntity ->
            mainPageSvgImage.setCallback(object : SimpleSvgaCallback() {
                override fun onFinished() {
                    super.onFinished()
                    onPkSvgFinish?.invoke(true)
                    mainPageSvgImage.setViewVisibility(false)
                    view_svg_commit.setVisibleOrHidden(false)
                    //播放完大动画 调用js方法 openPrizeFn
                    webView.loadUrl("javascript:openPrizeFn()")
                }
            })
            // The view changes go through the main thread because the load callback gives no
            // guarantee about which thread it runs on.
            postToMainThread({
                LogUtil.debug(" isPlay onMainThread")
                mainPageSvgImage.setVisibleOrHidden(true)
                mainPageSvgImage.setVideoItem(svgaVideoEntity)
                mainPageSvgImage.startAnimation()
                //2秒后显示可点击区域，点击后调用js方法 openPrizeFn
                mainPageSvgImage.postDelayed({
                    view_svg_commit.setVisibleOrHidden(true)
                    view_svg_commit.setOnClickListener {
                        webView.loadUrl("javascript:openPrizeFn()")
                        mainPageSvgImage.setViewVisibility(false)
                        view_svg_commit.setVisibleOrHidden(false)
                    }
                }, 1000 * 2)
            })
        })

    }
}
