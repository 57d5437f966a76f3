/*
 * Hosts an activity-center page in a WebView and builds the tab rows that pick which page it
 * shows. At creation it reads the launch extras, prepares the ad provider, user info and the
 * WebView with its JS bridge, then requests the activity type list. When the current user's
 * is_anchor is 1, the first entry's page is loaded directly. Otherwise a row of parent tabs is
 * built, and each parent may add a row of child tabs; tapping a tab loads its link. The fields
 * url, title, desc and shareJson, and the last-selected indices, link the tab rows, the page
 * bridge and the share button. Login and payment broadcasts reload or notify the page, and
 * lifecycle callbacks stop page audio and release the WebView.
 */
package com.ixvavel.sixninexiu.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ActCenterData
import com.ixvavel.sixninexiu.bean.ActivityCenterInfo
import com.ixvavel.sixninexiu.bean.HtmlUserInfo
import com.ixvavel.sixninexiu.bean.PersonalInfoResult
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.ShareAdvertise
import com.ixvavel.sixninexiu.bean.SubActivityInfo
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.util.CustomWebClient
import com.ixvavel.sixninexiu.common.util.WebViewInterface
import com.ixvavel.sixninexiu.extension.isUrlBlocked
import com.ixvavel.sixninexiu.fragment.EditUserInfoFragment
import com.ixvavel.sixninexiu.game.GameCenterHelper
import com.ixvavel.sixninexiu.game.UpdateService
import com.ixvavel.sixninexiu.login.LoginEntryActivity
import com.ixvavel.sixninexiu.pay.ZhiFuActivity
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.umeng.socialize.UMShareAPI

import java.lang.ref.SoftReference

import kotlinx.android.synthetic.main.activity_activity_center_layout.*

import app.util.StatusBarUtil

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import app.agora.FloatWindowHost
import app.banner.AppInitializer
import app.banner.AppPreferences as AppCnfSpHelper
import app.event.EventManager
import app.data.Analytics
import app.util.GlideImageLoader
import app.util.WebJsBridge
import app.util.DomainConfigManager
import app.util.LiveRoomRouter
import app.util.ShareHelper
import app.util.SvgSafeExecutor
import app.util.ToastUtils2
import app.util.ToastUtils3
import app.util.Logger
import app.util.AppUtils
import app.util.SoftKeyboardResizer
import com.ixvavel.sixninexiu.view.setGone
import com.ixvavel.sixninexiu.view.setVisible
import app.live.callback.PermissionHelper
import app.live.callback.ServerApi
import app.live.callback.LiveCallbacks
import app.live.callback.RouterServiceLocator

/**
 * Activity built from a WebView (webContainer) plus two horizontally scrolling tab rows; it
 * overrides the BaseActivity hooks setContentView, setStatusBar, initEvents and the broadcast
 * methods.
 */
@SuppressLint("NewApi")
class ActivityCenterActivity : BaseActivity() {

    private val TAG = ActivityCenterActivity::class.java.simpleName
    /**
     * Full URL of the last page chosen by a tab, or the value the page reports through getUrl or
     * shareMessage; it is reloaded after a login broadcast and used as the share URL.
     */
    private var url: String? = null

    /**
     * Wraps jsBridge and is registered under the JS name "myFun"; it is rebuilt after login so
     * that it carries the refreshed info.
     */
    private var webViewInterface: WebViewInterface? = null
    private var jsBridge: WebJsBridge? = null

    /**
     * Read only in shouldOverrideUrlLoading; when true, the listed app schemes are sent to
     * openBrowser instead of the default handling.
     */
    private var isThirdBlue = false

    /**
     * Built from the room id; handed to WebViewInterface so the page can read user and room data.
     */
    private var info: HtmlUserInfo? = null

    /**
     * Set to false when a share starts and back to true in onActivityResult.
     */
    private var webViewPause = true // 是否点击分享
    private var advertiseMentTitle: String? = null // 广告的title

    /**
     * Fallback for the navigation title and the share title; the share button fills it from
     * R.string.app_activity when it is empty.
     */
    private var title: String? = null // h5的title
    /**
     * Set by the private loadWebUrl to the chosen tab's name; shown in the title bar and used as
     * the share content.
     */
    private var desc: String? = null

    /**
     * JSON share parameters pushed by the page; when empty or "undefined", the share button builds
     * a ShareAdvertise from url, title and desc instead.
     */
    private var shareJson = ""
    /**
     * Switches the theme, status bar styling, tab colours, the request type (1 or 2) and
     * tap-outside-to-close.
     */
    private var isFromLiveRoom = false
    /**
     * When it is null, mRoomInfo?.rid.toString() yields the string "null", and that string is sent
     * as the room id.
     */
    private var mRoomInfo: RoomInfo? = null
    /**
     * A missing extra makes toString() on the nullable value produce the string "null".
     */
    private var activityId = ""

    /**
     * Handler() with no arguments binds to the looper of the constructing thread, here the main
     * thread; it posts toasts and view changes from callbacks that can run off that thread.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {}

    /**
     * Order matters here. The extras are read first because the theme, info and request depend on
     * them. The ad provider runs before getActConfig so isInitSuccess is known when URLs get their
     * query parameter. initHtmlInfo runs before initWebView because the bridge and interface take
     * info.
     */
    override fun setContentView() {
        isFromLiveRoom = intent.getBooleanExtra("isFromLiveRoom", false)
        mRoomInfo = intent.getSerializableExtra("roomInfo") as RoomInfo?
        activityId = (intent.getStringExtra("activityId") as String?).toString()
        if (!isFromLiveRoom) {
            // setTheme must run before the layout is inflated to take effect, so a live-room
            // launch keeps its own theme.
            setTheme(R.style.AppTheme)
        }
        setContentView(R.layout.activity_activity_center_layout)
        titleTv?.text = "活动中心"
        initTTadProvider()
        initHtmlInfo()
        initWebView()
        getActConfig()
        SoftKeyboardResizer.assistActivity(this)
    }

    private var mTTAdProvider: FloatWindowHost? = null // 穿山甲sdk
    private var isInitSuccess = false // 穿山甲sdk是否初始化成功

    /**
     * The provider may be null, which leaves isInitSuccess false. Its isShowing() is read once
     * here, so later changes never reach the URLs.
     */
    private fun initTTadProvider() {
        mTTAdProvider = RouterServiceLocator.getTtAdProvider(this)

        mTTAdProvider?.let {
            it.attachTo(this)
            isInitSuccess = it.isShowing()
        }
    }


    /**
     * Also called on the login broadcast, so the page gets user data for the newly signed-in user.
     */
    private fun initHtmlInfo() {
        info = AppUtils.buildHtmlUserInfoWithoutContext(mRoomInfo?.rid.toString())
    }

    /**
     * Applies the settings, then installs the client, the download listener and the bridge;
     * jsBridge must exist before WebViewInterface, which takes it with !!.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val webSettings = webContainer?.getSettings()
        webSettings?.setAllowFileAccess(true)
        webContainer?.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        // 设置与Js交互的权限
        webSettings?.setJavaScriptEnabled(true)
        // 设置允许JS弹窗
        webSettings?.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings?.defaultTextEncodingName = "UTF-8"
        webSettings?.useWideViewPort = true
        webSettings?.loadWithOverviewMode = true
        webSettings?.domStorageEnabled = true
        // Hardware layers on KITKAT and above, software layers from HONEYCOMB up to below KITKAT;
        // older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            webContainer?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webContainer?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webContainer?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webContainer?.getSettings()?.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }

        webContainer?.webViewClient = object : CustomWebClient(this, false) {
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                ToastUtils2.showLong("Failed loading app!")
            }

            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                var response: WebResourceResponse? = null
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        if (url.startsWith("blob:") || url.startsWith("data") || url.startsWith("about:")) {
                            return null
                        }
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    } catch (e: Exception) {
                        mHandler.post {
                            AppUtils.showToast("暂未安装相关应用")
                        }
                    }

                } else {
                    response = super.shouldInterceptRequest(view, url)
                }

                return response

            }

            // Hides the progress bar and clears the white backdrop set at page start, so a
            // transparent page shows what lies behind the WebView.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                webProgressbar?.apply {
                    setVisibleOrHidden(this, false)
                }
                mainContent?.setBackgroundColor(Color.parseColor("#00000000"))
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (isThirdBlue &&
                        ((url?.startsWith("weixin://") ?: false) ||
                                (url?.startsWith("mailto://") ?: false) ||
                                (url?.startsWith("tel://") ?: false) ||
                                (url?.startsWith("dianping://") ?: false) ||
                                (url?.startsWith("openapp.jdmobile://") ?: false) ||
                                (url?.startsWith("alipays://") ?: false))
                ) {
                    openBrowser(url)
                    true
                } else if (url?.startsWith("alipays://") ?: false) {
                    // The alipays branch always returns true, so the WebView never tries to load
                    // that scheme itself.
                    if (!checkAliPayInstalled()) {
                        ToastUtils3.showToast(ZalvoTiaApplication.appContext, "支付失败!支付宝未安装!")
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    }
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }

            // Mirrors onPageFinished: shows the progress bar and a white backdrop while the page
            // loads.
            override fun onPageStartIntercept() {
                super.onPageStartIntercept()
                webProgressbar?.apply {
                    setVisibleOrHidden(this, true)
                }
                mainContent?.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }

        // Only URLs ending in ".apk" start UpdateService; every other download is ignored here.
        // The game name prefers advertiseMentTitle and falls back to title. After a login
        // broadcast, this listener is replaced by one that opens any download URL.
        webContainer?.setDownloadListener(DownloadListener() { url: String, _: String?, _: String?, _: String?, _: Long ->
            if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
                val intent = Intent(this, UpdateService::class.java)
                intent.putExtra("KeyGameName", if (advertiseMentTitle == null) title else advertiseMentTitle)
                intent.putExtra("KeyDownUrl", url)
                intent.putExtra("installpattern", 0)
                intent.putExtra("KeyGameFrom", GameCenterHelper.GAME_TYPE_LIVE)
                intent.putExtra("KeyGameType", 4)
                startService(intent)
            }
        })

        // Maps page commands to activity actions; the rid string and the constant 4 go to
        // WebJsBridge as given.
        jsBridge = object : WebJsBridge(this, info?.rid.toString(), 4) {

            override fun closeWebViewPage() {
                super.closeWebViewPage()
                this@ActivityCenterActivity.finish()
            }

            // Posting onto the WebView keeps loadUrl on the UI thread whatever thread the bridge
            // call arrives on. The public overload is used, so the title, share button and url
            // field stay unchanged.
            override fun backLoadUrl(url: String) {
                webContainer?.post { loadWebUrl(url) }
            }

            override fun startAdvertise(title: String, url: String) {
                try {
                    AdvertiseActivity.start(this@ActivityCenterActivity, false, true, url, title)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The jump2* methods broadcast "act_set_main_tab_position" with a position, and
            // optionally index and item, then close this screen. jump2Mv and jump2Square send the
            // same position and index, and Square adds item 0.
            override fun jump2Main() {
                val bundle = Bundle()
                bundle.putInt("position", 0)
                EventManager.getInstance().sendActionWithBundle("act_set_main_tab_position", bundle)
                this@ActivityCenterActivity.finish()
            }

            override fun jump2Mv() {
                Logger.logVerbose("AdvertiseActivity:jump2Mv")
                val bundle = Bundle()
                bundle.putInt("position", 1)
                bundle.putInt("index", 1)
                EventManager.getInstance().sendActionWithBundle("act_set_main_tab_position", bundle)
                this@ActivityCenterActivity.finish()

            }

            override fun jump2Video() {
                Logger.logVerbose("AdvertiseActivity:jump2Video")

                val bundle = Bundle()
                bundle.putInt("position", 1)
                bundle.putInt("index", 2)
                EventManager.getInstance().sendActionWithBundle("act_set_main_tab_position", bundle)
                this@ActivityCenterActivity.finish()
            }

            override fun jump2Square() {
                Logger.logVerbose("AdvertiseActivity:jump2Square")
                val bundle = Bundle()
                bundle.putInt("position", 1)
                bundle.putInt("index", 1)
                bundle.putInt("item", 0)
                EventManager.getInstance().sendActionWithBundle("act_set_main_tab_position", bundle)
                this@ActivityCenterActivity.finish()
            }

            // Returns silently with no signed-in user and shows a toast for uid 0. Otherwise it
            // shows a progress dialog while fetching. The editor opens only if the result has
            // data, but the dialog is dismissed either way. The call is registered under this
            // class so that onDestroy can cancel it.
            override fun jump2Info() {

                val user = ZalvoTiaApplication.currentUser ?: return

                Logger.logVerbose("AdvertiseActivity:jump2Info")


                if (user.uid == 0L) {
                    mHandler.post {
                        ToastUtils3.showMessage("参数错误!")
                    }
                    return
                }
                showProgressDialog("加载中...")
                val personalInfoCall = ServerApi.getInstance().fetchUserPersonInfoNoRoom(0, user.uid, SoftReference<LiveCallbacks.PersonalInfoListener>(object : LiveCallbacks.PersonalInfoListener {
                    override fun getData(personalInfoResult: PersonalInfoResult?) {
                        dismissProgressDialog()
                        personalInfoResult?.getData()?.let {
                            EditUserInfoFragment.start(this@ActivityCenterActivity, it)
                        }
                    }

                }))
                LiveRoomRouter.FragmentCacheHolder.getCallManager().addByClass(ActivityCenterActivity::class.java, personalInfoCall)
            }

            // The isFinishing check avoids a second finish when the activity is already closing.
            override fun dismissFullScreenDialog() {
                super.dismissFullScreenDialog()
                if (!this@ActivityCenterActivity.isFinishing()) {
                    this@ActivityCenterActivity.finish()
                }
            }

            // Opens the dialog activity with an empty roomId, show_type 2 and isLoading false; it
            // is skipped once this activity is destroyed.
            override fun showFullScreenDialog(dialogLink: String) {
                super.showFullScreenDialog(dialogLink)
                if (!this@ActivityCenterActivity.isDestroyed()) {
                    val intent = Intent(this@ActivityCenterActivity, LiveRoomWebCenterDialogActivity::class.java)
                    intent.putExtra("roomId", "")
                    intent.putExtra("url", dialogLink)
                    intent.putExtra("show_type", 2)
                    intent.putExtra("isLoading", false)
                    this@ActivityCenterActivity.startActivity(intent)
                }
            }

            // Colour 0 is fully transparent, and the alpha reset covers a background drawable set
            // by other code.
            override fun resetWebViewBackground() {
                super.resetWebViewBackground()
                webContainer?.setBackgroundColor(0)
                webContainer?.background?.setAlpha(0)
            }


            // Runs on the UI thread because sharing shows UI.
            override fun doShareavascript(json: String) {
                runOnUiThread {
                    shareAdvertise(json)
                }
            }

            // A value of 0 hides the share icon; any other value shows it.
            override fun getShareBtnShowState(show: Int) {
                super.getShareBtnShowState(show)
                mHandler.post {
                    if (show == 0) {
                        shareIv.setGone()
                    } else {
                        shareIv.setVisible()
                    }
                }
            }

            // getUrl and shareMessage both overwrite the url field, which the share button and the
            // login reload read later.
            override fun getUrl(info: String) {
                this@ActivityCenterActivity.url = info
            }

            override fun getShareParams(json: String) {
                shareJson = json
            }

            // Fallback order is navTitle, then title, then advertiseMentTitle, then the string
            // resource. For example, navTitle "" with title null and advertiseMentTitle "A" shows
            // "A".
            override fun setNavTitle(navTitle: String) {
                SvgSafeExecutor.postToMain(Runnable {
                    if (!TextUtils.isEmpty(navTitle)) {
                        titleTv?.text = navTitle
                    } else if (!TextUtils.isEmpty(this@ActivityCenterActivity.title)) {
                        titleTv?.text = this@ActivityCenterActivity.title
                    } else if (!TextUtils.isEmpty(advertiseMentTitle)) {
                        titleTv?.text = advertiseMentTitle
                    } else {
                        titleTv?.setText(R.string.title_activity_detail)
                    }
                })
            }

            override fun shareMessage(shareUrl: String) {
                this@ActivityCenterActivity.url = shareUrl
            }
        }
        // The page reaches the bridge through the global "myFun" object.
        webViewInterface = WebViewInterface(this, info, jsBridge!!)
        webContainer?.addJavascriptInterface(webViewInterface!!, "myFun")
    }

    fun loadWebUrl(url: String?) {
        url?.apply {
            var url = DomainConfigManager.getInstance().resolveMainUrl(this)

            url = if (url.contains("isInitSuccess=")) {
                url
            } else if (url.contains("?")) {
                url + "&isInitSuccess=" + isInitSuccess
            } else {
                "$url?isInitSuccess=$isInitSuccess"
            }

            // A blocked URL is never loaded; the screen closes after 3000 ms unless it is already
            // finishing or destroyed.
            if (isUrlBlocked(url)) {
                webContainer?.postDelayed({
                    if (!isFinishing() && !isDestroyed()) {
                        this@ActivityCenterActivity.finish()
                    }
                }, (3 * 1000).toLong())
            } else {
                webContainer?.loadUrl(url)
            }
        }
    }

    /**
     * The request type is 1 from a live room and 2 otherwise; a null response or null data list
     * leaves the screen without a page.
     */
    private fun getActConfig() {
        HttpHelper.getInstanceLazy().getActTypeList(ActivityCenterActivity::class.java, if (isFromLiveRoom) 1 else 2, mRoomInfo?.rid.toString(), activityId) { response: ActivityCenterInfo? ->
            response?.run {
                data?.run {
                    // For anchors, only the first entry is used and no parent tab row is built. An
                    // empty list loads nothing.
                    if (ZalvoTiaApplication.currentUser?.is_anchor == 1) {
                        if (size > 0) {
                            val actData = this[0]
                            if (actData?.sub_act_list?.size ?: 0 > 0) {

                                val subList: List<SubActivityInfo>? = actData?.sub_act_list

                                subList?.run {
                                    // Picks the first is_selected child, or else the first child.
                                    // An empty child link falls back to the parent's act_url. If
                                    // both are empty, nothing loads, but the child tabs are still
                                    // built.
                                    val act = obtainRealSubActivityInfo(this)
                                    when {
                                        !TextUtils.isEmpty(act.link) -> loadWebUrl(act.link, act.act_name, act.is_share == 1)
                                        !TextUtils.isEmpty(actData?.act_url) -> loadWebUrl(actData?.act_url, actData?.act_type_name, actData!!.is_share == 1)
                                    }
                                    addChildTitle(actData, this)
                                }
                            } else {
                                loadWebUrl(actData?.act_url, actData.act_type_name, actData?.is_share == 1)
                            }
                        }
                    } else {
                        // Old tabs are cleared first so a repeated response does not duplicate
                        // them. The first entry with is_selected == 1 becomes selected, or entry 0
                        // if none is, and only that tab loads its page while being built.
                        actTitleLayout?.removeAllViews()
                        var isSelectedIndex = indexOfFirst { (it.is_selected == 1) }
                        if (isSelectedIndex < 0) {
                            isSelectedIndex = 0
                        }
                        forEachIndexed { index, actData ->
                            addParentTitle(index, actData, isSelectedIndex)
                        }
                    }
                }
            }
        }

    }

    /**
     * Both start at -1, so the first tap on the initially highlighted tab still counts as a
     * change. lastChildSelectIndex is not reset when the parent changes, so it carries over to the
     * next parent's child list.
     */
    private var lastSelectIndex = -1
    private var lastChildSelectIndex = -1

    /**
     * Each tab is a RoundLinearLayout holding the icon at child 0 and the text at child 1, tagged
     * with its ActCenterData; the click handler relies on these positions and on the tag. An
     * exception is logged and drops only that tab.
     */
    private fun addParentTitle(index: Int, actCenterData: ActCenterData, isSelectedIndex: Int) {
        Logger.logPrint(TAG, "addParentTitle index--" + index)
        try {
            val imageViewIcon = ImageView(this)
            imageViewIcon.scaleType = ImageView.ScaleType.FIT_XY

            // In a live room every tab uses the selected icon and white text, so only the
            // background colour marks the selection.
            val loadUrl =
                    if (index == isSelectedIndex || isFromLiveRoom) {
                        actCenterData.act_type_sel_img
                    } else {
                        actCenterData.act_type_unsel_img
                    }
            loadUrl?.run {
                GlideImageLoader.loadImageView(this@ActivityCenterActivity, this, imageViewIcon)
            }

            val textView = TextView(this@ActivityCenterActivity)
            textView.setTextSize(14f)
            if (index == isSelectedIndex || isFromLiveRoom) {
                textView.setTextColor(Color.WHITE)
            } else {
                textView.setTextColor(Color.parseColor("#666666"))
            }
            textView.text = actCenterData.act_type_name
            val round = RoundLinearLayout(this@ActivityCenterActivity)
            round.tag = actCenterData
            round.orientation = LinearLayout.HORIZONTAL // 设置为横向排列
            round.gravity = Gravity.CENTER
            round.delegate.isRippleEnable = false
            round.delegate.backgroundColor = if (index == isSelectedIndex) {
                Color.parseColor("#FF567B")
            } else {
                if (isFromLiveRoom) {
                    Color.parseColor("#66000000")
                } else {
                    Color.parseColor("#F8F8F8")
                }
            }
            round.delegate.cornerRadius = dpToPx(this@ActivityCenterActivity, 15f)
            round.addView(imageViewIcon, LinearLayout.LayoutParams(dpToPx(this@ActivityCenterActivity, 15f), dpToPx(this@ActivityCenterActivity, 15f)))
            round.addView(textView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                marginStart = dpToPx(this@ActivityCenterActivity, 6f)
            })
            round.setPadding(dpToPx(this@ActivityCenterActivity, 15f), dpToPx(this@ActivityCenterActivity, 5f), dpToPx(this@ActivityCenterActivity, 15f), dpToPx(this@ActivityCenterActivity, 5f))
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Only the first tab gets a 13dp start margin; startScroll subtracts the same 13dp for
            // this row.
            if (index == 0) {
                params.marginStart = dpToPx(this@ActivityCenterActivity, 13f)
            }
            params.marginEnd = dpToPx(this@ActivityCenterActivity, 13f)

            // Repaints every tab and records the tapped one's position. For example, tapping the
            // third of four tabs makes selectedIndex 2, highlights it and greys the others. Icons
            // are only swapped outside a live room, since there all tabs already use the selected
            // icon.
            round.setOnClickListener { view ->
                var selectedIndex = -1
                for (i in 0 until actTitleLayout.childCount) {
                    val childView = actTitleLayout.getChildAt(i)
                    if (childView is RoundLinearLayout) {
                        val iView = childView.getChildAt(0)
                        val tView = childView.getChildAt(1)
                        if (iView is ImageView && !isFromLiveRoom) {
                            if (childView == view) {
                                (childView.tag as ActCenterData).act_type_sel_img?.run {
                                    GlideImageLoader.loadImageView(this@ActivityCenterActivity, this, iView)
                                }
                            } else {
                                (childView.tag as ActCenterData).act_type_unsel_img?.run {
                                    GlideImageLoader.loadImageView(this@ActivityCenterActivity, this, iView)
                                }
                            }
                        }
                        if (tView is TextView) {
                            if (childView == view || isFromLiveRoom) {
                                tView.setTextColor(Color.WHITE)
                            } else {
                                tView.setTextColor(Color.parseColor("#666666"))
                            }
                        }
                        childView.delegate.backgroundColor = if (childView == view) {
                            selectedIndex = i
                            Color.parseColor("#FF567B")
                        } else {
                            if (isFromLiveRoom) {
                                Color.parseColor("#66000000")
                            } else {
                                Color.parseColor("#F8F8F8")
                            }
                        }
                    }
                }
                // A tap on the tab that is already selected stops here, so the page is not
                // reloaded.
                if (lastSelectIndex == selectedIndex) return@setOnClickListener else lastSelectIndex = selectedIndex

                startScroll(actTitleScrollView, actTitleLayout, lastSelectIndex)
                val subList: List<SubActivityInfo>? = actCenterData.sub_act_list

                // When the child list is not empty, a remembered child index inside its range is
                // reused; otherwise the selected or first child is used. For example, a remembered
                // index of 3 with a two-item list falls back to obtainRealSubActivityInfo. An
                // empty link then only updates the share button.
                subList?.takeIf { it.isNotEmpty() }?.run {
                    // 上次选中的子标签可能不在当前列表范围内
                    val act = if (lastChildSelectIndex in indices) {
                        this[lastChildSelectIndex]
                    } else {
                        obtainRealSubActivityInfo(this)
                    }
                    loadWebUrl(act.link, act.act_name, act.is_share == 1)
                    addChildTitle(actCenterData, this)
                } ?: run {

                    // A parent without children hides the child row and loads its own act_url.
                    subActTitleRl?.visibility = View.GONE
                    loadWebUrl(actCenterData.act_url, actCenterData.act_type_name, actCenterData.is_share == 1)
                }
            }

            actTitleLayout?.addView(round, params)
            actTitleScrollView?.visibility = View.VISIBLE


            // Initial load for the selected parent, with the same child-first and act_url-fallback
            // rules as the anchor branch.
            if (index == isSelectedIndex) {
                val subList: List<SubActivityInfo>? = actCenterData.sub_act_list

                subList?.takeIf { it.isNotEmpty() }?.run {
                    val act = obtainRealSubActivityInfo(this)
                    when {
                        !TextUtils.isEmpty(act.link) -> loadWebUrl(act.link, act.act_name, act.is_share == 1)
                        !TextUtils.isEmpty(actCenterData.act_url) -> loadWebUrl(actCenterData.act_url, actCenterData.act_type_name, actCenterData.is_share == 1)
                    }
                    addChildTitle(actCenterData, this)
                } ?: run {
                    loadWebUrl(actCenterData.act_url, actCenterData.act_type_name, actCenterData.is_share == 1)
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.logPrint(TAG, "addParentTitle e--" + e)
        }
    }

    /**
     * A single value shared by both scroll views, so a scroll on one row can be skipped when the
     * other row's last offset matches.
     */
    private var lastScrollX = 0
    /**
     * The first is_selected child is highlighted unless a child was tapped earlier, in which case
     * lastChildSelectIndex wins. The scroll is delayed 300 ms so the just-added tabs are laid out
     * and have real left positions.
     */
    private fun addChildTitle(actCenterData: ActCenterData, subList: List<SubActivityInfo>) {
        subActTitleLayout?.removeAllViews()
        var selectedIndex = 0
        for (i in 0 until subList.size) {
            if (subList[i].is_selected == 1) {
                selectedIndex = i
                break
            }
        }
        if (lastChildSelectIndex != -1) {
            selectedIndex = lastChildSelectIndex
        }
        subList.forEachIndexed { index, subActivityInfo ->
            addChildTitle(index, subActivityInfo, actCenterData, selectedIndex)
        }

        subActTitleRl?.visibility = View.VISIBLE
        subActTitleRl.postDelayed({
            startScroll(subTitleScrollView, subActTitleLayout, selectedIndex)
        }, 300)

    }

    /**
     * Each child tab is a RelativeLayout with the text at child 0 and an 18x3dp underline at child
     * 1, tagged with its SubActivityInfo; the click handler depends on this order.
     */
    private fun addChildTitle(index: Int, subActivityInfo: SubActivityInfo, actCenterData: ActCenterData, selectedIndex: Int) {
        try {
            val textView = TextView(this@ActivityCenterActivity)
            textView.setTextSize(14f)
            if (index == selectedIndex) {
                try {
                    // Color.parseColor throws on a malformed string; the catch leaves the default
                    // text colour.
                    if (!TextUtils.isEmpty(subActivityInfo.tab_font_color)) {
                        textView.setTextColor(Color.parseColor(subActivityInfo.tab_font_color))
                    }
                } catch (e: Exception) {

                }
            } else {
                textView.setTextColor(Color.WHITE)
            }
            textView.text = subActivityInfo.act_name
            val round = RoundTextView(this@ActivityCenterActivity)
            round.delegate.backgroundColor = Color.WHITE
            round.delegate.cornerRadius = dpToPx(this@ActivityCenterActivity, 2f)
            // INVISIBLE rather than GONE keeps the underline's space, so tabs do not shift when
            // the selection changes.
            round.visibility = if (index == selectedIndex) View.VISIBLE else View.INVISIBLE
            val round0 = RelativeLayout(this@ActivityCenterActivity)
            round0.tag = subActivityInfo
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            round0.addView(textView, params)

            val params2 = RelativeLayout.LayoutParams(dpToPx(this@ActivityCenterActivity, 18f), dpToPx(this@ActivityCenterActivity, 3f))
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL)
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            params2.bottomMargin = dpToPx(this@ActivityCenterActivity, 6f)
            round0.addView(round, params2)
            round0.setPadding(dpToPx(this@ActivityCenterActivity, 15f), 0, dpToPx(this@ActivityCenterActivity, 15f), 0)
            val params1 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)

            // Colours the tapped tab with its tab_font_color and the row with its tab_bg_color,
            // and turns every other tab white with a hidden underline. runCatching ignores
            // malformed colours.
            round0.setOnClickListener { view ->
                var selectedIndex = -1
                for (i in 0 until subActTitleLayout.childCount) {
                    val childView = subActTitleLayout.getChildAt(i)
                    if (childView is RelativeLayout) {
                        val tView = childView.getChildAt(0)
                        val roundTextView = childView.getChildAt(1)
                        val visibility = if (childView == view) {
                            val subInfo = view.tag as SubActivityInfo
                            runCatching {
                                if (tView is TextView && !TextUtils.isEmpty(subInfo.tab_font_color)) {
                                    tView.setTextColor(Color.parseColor(subInfo.tab_font_color))
                                }
                                if (!TextUtils.isEmpty(subInfo.tab_bg_color)) {
                                    subActTitleRl?.delegate?.backgroundColor = Color.parseColor(subInfo.tab_bg_color)
                                }
                            }
                            selectedIndex = i
                            View.VISIBLE
                        } else {
                            if (tView is TextView) {
                                tView.setTextColor(Color.WHITE)
                            }
                            View.INVISIBLE
                        }
                        (roundTextView as View).visibility = visibility

                    }
                }
                // A repeated tap on the current child stops here; otherwise the child's link
                // loads, falling back to the parent's act_url.
                if (lastChildSelectIndex == selectedIndex) return@setOnClickListener else lastChildSelectIndex = selectedIndex

                startScroll(subTitleScrollView, subActTitleLayout, lastChildSelectIndex)
                if (!TextUtils.isEmpty(subActivityInfo.link)) {
                    loadWebUrl(subActivityInfo.link, subActivityInfo.act_name, subActivityInfo.is_share == 1)
                } else if (!TextUtils.isEmpty(actCenterData.act_url)) {
                    loadWebUrl(actCenterData.act_url, actCenterData.act_type_name, actCenterData.is_share == 1)
                }
            }
            subActTitleLayout?.addView(round0, params1)
            // Only the selected tab sets the row background; the others return here.
            if (index != selectedIndex) return

            if (!TextUtils.isEmpty(subActivityInfo.tab_bg_color)) {
                try {
                    subActTitleRl?.delegate?.backgroundColor = Color.parseColor(subActivityInfo.tab_bg_color)
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
            Logger.logPrint(TAG, "addChildTitle e--" + e)
        }
    }

    /**
     * The offset is the tab's left edge, minus 13dp on the parent row, minus 250px for any tab
     * after the first. For example, a tab at left 400px in position 2 at density 2 gives 400 - 26
     * - 250 = 124. A negative position or a missing child does nothing, and an offset equal to
     * lastScrollX is not scrolled again.
     */
    private fun startScroll(parentScrollView: HorizontalScrollView, tabsContainer: LinearLayout, position: Int) {
        if (position < 0) return
        var selectX = 0
        val tabView: View? = tabsContainer.getChildAt(position)
        tabView?.run {
            selectX = tabView.left
            if (parentScrollView == actTitleScrollView) {
                selectX -= dpIntToPx(this@ActivityCenterActivity, 13)
            }
            if (position > 0) {
                selectX -= 250
            }

            if (selectX == lastScrollX) return
            lastScrollX = selectX
            parentScrollView.smoothScrollTo(selectX, 0)
        }
    }


    /**
     * Returns the first child with is_selected == 1, else the first child. An empty list throws,
     * so every caller checks for a non-empty list first.
     */
    private fun obtainRealSubActivityInfo(subList: List<SubActivityInfo>): SubActivityInfo {
        val selectList = subList.filter { it.is_selected == 1 }
        return if (selectList.isNotEmpty()) selectList[0] else subList[0]
    }

    /**
     * Starts a browsable ACTION_VIEW and then closes this screen. If no app resolves the intent,
     * nothing happens and the page stays open.
     */
    private fun openBrowser(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
            finish()
        }
    }

    /**
     * In a live room the screen is an overlay with a transparent status bar, no title bar and a
     * transparent bgView at 70% of the height. Otherwise the title bar is padded below a white,
     * light-style status bar.
     */
    override fun setStatusBar() {
        super.setStatusBar()
        if (isFromLiveRoom) {
            StatusBarUtil.setTransparentStatusBar(this)
            titleBarLayout?.apply {
                setVisibleOrHidden(this, false)
            }
            bgView?.setBackgroundColor(Color.TRANSPARENT)
            (bgView?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight = 0.7f
        } else {
            StatusBarUtil.setTitleBarPadding(this, 0, titleBarLayout)
            StatusBarUtil.setStatusBarColor(this, Color.WHITE)
            StatusBarUtil.setLightStatusBar(this)
        }
    }

    /**
     * Clears webViewPause before the share UI opens; onActivityResult sets it back.
     */
    fun shareAdvertise(link: String?) {
        webViewPause = false
        try {
            runOnUiThread {
                ShareHelper.shareAdvertiseFromJson(this@ActivityCenterActivity, link)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadWebUrl(url: String?, title: String?, isShare: Boolean) {
        shareIv?.apply {
            setVisibleOrHidden(this, isShare)
        }

        if (url == null || TextUtils.isEmpty(url)) return
        var url = DomainConfigManager.getInstance().resolveMainUrl(url)

        url = if (url.contains("?")) {
            url + "&isInitSuccess=" + isInitSuccess
        } else {
            "$url?isInitSuccess=$isInitSuccess"
        }

        this.url = url
        this.desc = title
        titleTv?.text = desc

        if (isUrlBlocked(url)) {
            webContainer?.postDelayed({
                if (!isFinishing() && !isDestroyed()) {
                    this@ActivityCenterActivity.finish()
                }
            }, (3 * 1000).toLong())
        } else {
            webContainer?.loadUrl(url)
        }
    }

    /**
     * In a live room, tapping outside the page closes it. The share icon builds a ShareAdvertise
     * when the page gave no usable JSON, where "undefined" is what a missing JS value becomes as a
     * string. Otherwise it shares the page's JSON.
     */
    override fun initEvents() {
        super.initEvents()
        if (isFromLiveRoom) {
            outSideView?.setOnClickListener {
                finish()
            }
        }
        backIv?.setOnClickListener { finish() }
        shareIv?.setOnClickListener {
            if (TextUtils.isEmpty(shareJson) || TextUtils.equals(shareJson, "undefined")) {
                Analytics.onEventGlobal("95000")
                val shareAdvertise = ShareAdvertise()
                if (TextUtils.isEmpty(this.title)) {
                    this.title = getString(R.string.app_activity)
                }
                shareAdvertise.shareTitle = this.title
                shareAdvertise.shareUrl = this.url
                shareAdvertise.shareContent = this.desc
                ShareHelper.showAdvertiseShareDialog(this, shareAdvertise)
            } else {
                shareAdvertise(shareJson)
            }
        }
    }


    /**
     * Returning true opts this screen into the broadcast hooks below.
     */
    override fun registerReceiver(): Boolean {
        return true
    }

    override fun setBroadcastFilter(filter: IntentFilter) {
        super.setBroadcastFilter(filter)
        filter.addAction("action_web_login_success")
        filter.addAction("action_web_pay_success")
        filter.addAction("action_ad_dialog")
    }

    /**
     * On login, info is rebuilt and the stored url is reloaded. That url usually already contains
     * isInitSuccess=, so the public overload does not add it twice. The download listener is
     * replaced by one that opens any URL, and the interface is re-registered under "myFun" with
     * the new info. On payment success, the page's paySuccess() is called.
     */
    override fun onReceive(action: String, type: Int, bundle: Bundle) {
        super.onReceive(action, type, bundle)
        if (TextUtils.equals("action_web_login_success", action)) {
            if (webContainer == null) return
            initHtmlInfo()
            url?.apply {
                loadWebUrl(this)
            }
            webContainer?.setDownloadListener(DownloadListener() { downloadUrl: String?, _: String?, _: String?, _: String?, _: Long ->
                val uri = Uri.parse(downloadUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            })
            webContainer?.apply {
                webViewInterface = WebViewInterface(this@ActivityCenterActivity, info, jsBridge!!)
                addJavascriptInterface(webViewInterface!!, "myFun")
            }
        } else if (TextUtils.equals("action_web_pay_success", action)) {
            if (webContainer != null) {
                webContainer?.loadUrl("javascript:paySuccess()")
            }
        }
    }

    /**
     * webViewPause is reset on every result. Result 20 for request 31 opens ZhiFuActivity, and
     * result 20 for request 30 is ignored. Coming back from the settings screen with the
     * phone-state permission granted records the grant, initialises the app components and goes to
     * the main tab. Every result is also passed to UMShareAPI so share callbacks complete.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webViewPause = true
        if (resultCode == 20 && requestCode == 30) {
            // 该结果无需处理
        } else if (resultCode == 20 && requestCode == 31) {
            ZhiFuActivity.startActivity(this)

        } else if (requestCode == PermissionHelper.settingsRequestCode
                && PermissionHelper.getInstance().isPhoneStatePermissionGranted(this)) {
            val preferenceHelper = AppCnfSpHelper.getInstance()
            preferenceHelper.setHaveGrantedPermission(true)
            AppInitializer.initAppComponents()
            goMain()
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    private var isLoginIn = false
    /**
     * Back never navigates the WebView history; it closes the screen whenever the WebView exists.
     * When isLoginIn is true, it first opens the login screen, or the main tab if a user is signed
     * in.
     */
    override fun onBackPressed() {
        if (webContainer != null) {
            if (isLoginIn) {
                if (ZalvoTiaApplication.currentUser == null) {
                    val intent = Intent()
                    intent.setClass(this, LoginEntryActivity::class.java)
                    startActivity(intent)
                } else {
                    startActivity(Intent(this, MainTabActivity::class.java))
                }
            }
            this.finish()
        }
    }

    /**
     * Opens the main tab and closes this screen with the helper's animation.
     */
    private fun goMain() {
        startActivity(Intent(this@ActivityCenterActivity, MainTabActivity::class.java))
        AppUtils.finishActivityWithAnim(this@ActivityCenterActivity, true)
    }

    /**
     * Asks the page to stop its audio when the screen is no longer visible; any failure is
     * ignored.
     */
    override fun onStop() {
        super.onStop()
        try {
            webContainer?.loadUrl("javascript:endAudio()")
        } catch (e: Exception) {
        }
    }

    /**
     * Stops page audio before destroying the WebView and cancels the request that jump2Info
     * registered under this class. Failures during teardown are swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventManager.getInstance().sendAction("action_common_show_liveroom_next_msg_tips")
        mTTAdProvider?.onRelease()
        dismissProgressDialog()
        try {
            webContainer?.loadUrl("javascript:endAudio()")
            webContainer?.destroy()

            LiveRoomRouter.FragmentCacheHolder.getCallManager().cancelByClass(ActivityCenterActivity::class.java)
        } catch (e: Exception) {
        }
    }

    /**
     * Returns true when some installed app resolves an ACTION_VIEW intent for the alipays scheme.
     */
    fun checkAliPayInstalled(): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(ZalvoTiaApplication.appContext.packageManager)
        return componentName != null
    }

    /**
     * The page-end and pause analytics calls pair with the start and resume calls in onResume.
     */
    override fun onPause() {
        super.onPause()
        Analytics.onPageEnd(this@ActivityCenterActivity)
        Analytics.onPause(this@ActivityCenterActivity)
    }


    override fun onResume() {
        super.onResume()
        Analytics.onPageStart(this@ActivityCenterActivity)
        Analytics.onResume(this@ActivityCenterActivity)
    }

}
