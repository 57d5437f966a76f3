/*
 * Shows a web page in a WebView and links it to the app through a JavaScript bridge. newInstance
 * stores the url and room values as arguments, which onViewCreated reads back. onViewCreated then
 * adds an isInitSuccess query flag taken from the ad provider and calls init, which loads the page
 * or, if the url is blocked, finishes the host activity. The bridge registered as "myFun" lets
 * page script read and write preference values, resize the WebView, open screens and post app
 * events. onReceive forwards the three actions named in setBroadcastFilter to the page as
 * javascript: calls, and the lifecycle methods pause, resume and finally destroy the WebView.
 */
package com.ixvavel.sixninexiu.fragment

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebSettings
import android.webkit.WebView
import com.google.gson.Gson
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.activity.LiveRoomWebCenterDialogActivity
import com.ixvavel.sixninexiu.bean.HtmlUserInfo
import com.ixvavel.sixninexiu.bean.SweetHandGuideBean
import com.ixvavel.sixninexiu.common.util.CustomWebClient
import com.ixvavel.sixninexiu.common.util.WebViewInterface
import com.ixvavel.sixninexiu.common.wish.LiveRoomTalmeTorManager
import com.ixvavel.sixninexiu.extension.isUrlBlocked
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.dpToPx
import app.core.AppGlobals
import app.agora.FloatWindowHost
import app.banner.AppPreferences
import app.data.Analytics
import app.util.AppNavigator
import app.util.LogUtil
import app.util.ShareHelper
import app.util.ToastUtils2
import app.util.WebJsBridge
import app.live.callback.RouterServiceLocator
import app.event.EventManager
import org.json.JSONException
import org.json.JSONObject

class ActivityWebFragment : BaseManagerFragment() {

    private var webView: WebView? = null
    /**
     * Starts as the "url" argument plus an isInitSuccess flag; the bridge's getUrl can overwrite
     * it later, and onReceive reads it.
     */
    private var url: String = ""
    private var roomId = 0
    private var anchorUid = 0
    private var roomType = 0
    /**
     * Null when the locator returns no provider, in which case the page gets isInitSuccess=false
     * and getAdVideo does nothing.
     */
    private var mTTAdProvider: FloatWindowHost? = null
    /**
     * Filled by initHtmlInfo and handed to WebViewInterface in init, so it must be set before init
     * runs.
     */
    private var info: HtmlUserInfo? = null

    override fun setLayoutId(): Int =
        R.layout.fragment_activity_web

    override fun registerReceiver(): Boolean =
        true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDestroy applies the same reset, so this value is 0 both when the page opens and after
        // it closes.
        AppPreferences.getInstance().setUrlGameName(0)
        mTTAdProvider = RouterServiceLocator.getTtAdProvider(AppGlobals.appContext)
        roomId = arguments?.getInt("roomId", 0) ?: 0
        anchorUid = arguments?.getInt("anchorUid", 0) ?: 0
        roomType = arguments?.getInt("roomType", 0) ?: 0
        url = arguments?.getString("url") ?: ""
        // Appends the flag with "&" if the url already has a query and with "?" otherwise: "page"
        // with showing true becomes "page?isInitSuccess=true", and "page?x=1" becomes
        // "page?x=1&isInitSuccess=true".
        mTTAdProvider?.let {
            it.attachTo(activity)
            val showing = it.isShowing()
            url = if (url.contains("?")) {
                "$url&isInitSuccess=$showing"
            } else {
                "$url?isInitSuccess=$showing"
            }
        } ?: kotlin.run {
            url = if (url.contains("?")) "$url&isInitSuccess=false" else "$url?isInitSuccess=false"
        }
        // Order matters: init needs the WebView found here and the info built by initHtmlInfo.
        webView = view.findViewById(R.id.webView)
        initHtmlInfo()
        init()
    }

    override fun onStart() {
        super.onStart()
        EventManager.getInstance().sendActionWithType("action_hide_mblive_close_btn", 1048581, null)
    }

    private fun init() {
        // Remote WebView debugging is turned on only for debuggable builds on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && ((context?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        val webSettings = webView?.settings
        webSettings?.javaScriptEnabled = true
        webSettings?.defaultTextEncodingName = "utf-8"
        webSettings?.useWideViewPort = true
        webSettings?.loadWithOverviewMode = true
        webSettings?.domStorageEnabled = true
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // A blocked url is never loaded; the host activity is closed 3000 ms later instead.
        if (!url.isUrlBlocked()) {
            webView?.loadUrl(url)
        } else {
            webView?.postDelayed(Runnable {
                // Finishes only if the fragment still has an activity that is neither finishing
                // nor destroyed by the time the delayed task runs.
                if (!(this@ActivityWebFragment.activity == null || this@ActivityWebFragment.activity?.isFinishing == true || activity?.isDestroyed == true)) {
                    activity?.finish()
                }
            }, 3000)
        }

        webView?.setWebViewClient(CustomWebClient(activity, true))
        val wvi: WebViewInterface =
            WebViewInterface(context, info, object : WebJsBridge(this@ActivityWebFragment.context as Activity?, roomId.toString() + "", 3) {
                override fun closeWebViewPage() {
                    val eventData = Bundle()
                    eventData.putInt("chat_type", 1)
                    EventManager.getInstance().sendActionWithBundle("action_mblive_back", eventData)
                }

                // Returns the three stored guide values as one JSON object serialized by Gson.
                override fun getSweetHandShowGuide(): String {
                    LogUtil.logVerbose("js获取信息")
                    val isFirst = AppPreferences.getInstance().firstSweetHand
                    val isFirstRank = AppPreferences.getInstance().firstSweetHandRank
                    val todayRemind = AppPreferences.getInstance().sweetHandTodayRemindState
                    val sweetHandGuideBean = SweetHandGuideBean(isFirst, isFirstRank, todayRemind)
                    return Gson().toJson(sweetHandGuideBean)
                }

                // Reads "isNew", "explainNum" and "todayNum", and -1 marks a missing key, so
                // {"isNew":0} updates only the first value. For the same reason a page can never
                // store -1. Malformed JSON is logged and nothing is written.
                override fun setSweetHandGuide(jsonStr: String) {
                    try {
                        val json = JSONObject(jsonStr)
                        val isFirst = json.optInt("isNew", -1)
                        val isFirstRank = json.optInt("explainNum", -1)
                        val todayRemind = json.optInt("todayNum", -1)
                        if (isFirst != -1) {
                            AppPreferences.getInstance().setFirstSweetHand(isFirst)
                        }
                        if (isFirstRank != -1) {
                            AppPreferences.getInstance().setFirstSweetHandRank(isFirstRank)
                        }
                        if (todayRemind != -1) {
                            AppPreferences.getInstance().setSweetHandTodayRemind(todayRemind)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }

                // Sets a transparent colour and zero alpha so the content behind the WebView shows
                // through.
                override fun resetWebViewBackground() {
                    super.resetWebViewBackground()
                    webView?.setBackgroundColor(Color.TRANSPARENT)
                    if (webView != null) {
                        webView?.background?.alpha = 0
                    }
                }

                // Replaces the fragment's url field, not the loaded page, so later checks in
                // onReceive see the new value.
                override fun getUrl(info: String) {
                    url = info
                }

                override fun refreshAttentionStatus() {
                    super.refreshAttentionStatus()
                    EventManager.getInstance().sendActionWithType("action_attention_success", 1048581, null)
                }

                // Opens the link in a separate activity, passing the room id and show_type 2.
                override fun showFullScreenDialog(dialogLink: String) {
                    super.showFullScreenDialog(dialogLink)
                    val intent = Intent(this@ActivityWebFragment.context, LiveRoomWebCenterDialogActivity::class.java)
                    intent.putExtra("roomId", roomId)
                    intent.putExtra("url", dialogLink)
                    intent.putExtra("show_type", 2)
                    startActivity(intent)
                }

                override fun dismissFullScreenDialog() {
                    super.dismissFullScreenDialog()
                }

                // The height is the ratio times the screen's long side: "0.5" on a 1920 px long
                // side gives 960 px. Text that does not parse as a number throws inside the posted
                // runnable.
                override fun setHeightRatio(ratio: String) {
                    webView?.post(Runnable {
                        if (this@ActivityWebFragment.webView == null) {
                            return@Runnable
                        }
                        val params = this@ActivityWebFragment.webView!!.layoutParams
                        params.height = (ratio.toDouble() *
                            AppGlobals.getScreenLongSide(this@ActivityWebFragment.context)
                        ).toInt()
                        this@ActivityWebFragment.webView!!.layoutParams = params
                    })
                }

                // The page sends a height in dp, which dpToPx turns into pixels for the WebView's
                // layout params.
                override fun adjustWebHeight(webHeight: String) {
                    LogUtil.logVerbose("adjustWebHeight  webHeight=$webHeight")
                    webView?.post(Runnable {
                        if (this@ActivityWebFragment.webView == null || (this@ActivityWebFragment.webView?.context == null)) {
                            return@Runnable
                        }
                        val params = this@ActivityWebFragment.webView!!.layoutParams
                        params.height =
                            dpToPx(this@ActivityWebFragment.webView!!.context, webHeight.toFloat())
                        this@ActivityWebFragment.webView!!.layoutParams = params
                    })
                }

                override fun doShareavascript(jsonData: String?) {
                    shareAdvertise(jsonData)
                }

                // The WebView is bound to the ad provider only when a provider exists and a user
                // is logged in, using that user's uid.
                override fun getAdVideo() {
                    if (mTTAdProvider != null && AppGlobals.currentUser != null) {
                        val user = AppGlobals.currentUser
                        mTTAdProvider?.bindWebView(webView, user.uid)
                    }
                }

                override fun openLiveSpeak() {
                    EventManager.getInstance().sendAction("ACTION_LIVE_ROOM_SEND_CHAT")
                }

                // The page may call these, but nothing happens here.
                override fun forceClosePage() {}
                override fun getGiftNum(num: Int) {}
                override fun pushWebview(jumpUrl: String) {
                    AdvertiseActivity.start(context, false, jumpUrl)
                }

                override fun goQuicklyPay() {
                    context?.let { ZhiFuFastCDialog.start(it) }
                }

                // Passes the requested tab id on to whoever handles action_web_select_tab.
                override fun open9YearActivity(tab_id: Int) {
                    val eventData = Bundle()
                    eventData.putInt("tab_id", tab_id)
                    EventManager.getInstance().sendActionWithBundle("action_web_select_tab", eventData)
                }

                override fun startAdvertise(title: String, url: String) {
                    AdvertiseActivity.start(context, false, true, url, title)
                }
            })
        // Page script reaches the bridge through the global object named myFun.
        webView?.addJavascriptInterface(wvi, "myFun")
        // Plays the bottom-in animation each time the page is set up.
        webView?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_games_bottom_in))
    }

    /**
     * If no info exists for this room id, info stays null and the bridge receives null.
     */
    private fun initHtmlInfo() {
        info = AppNavigator.getHtmlUserInfo(roomId.toString() + "")
        if (info != null) {
            info!!.anchorUid = anchorUid
            info!!.setRoomType(roomType)
        }
    }

    /**
     * The share runs in a runnable posted to the WebView, so the try only covers the post call and
     * not errors raised during the share.
     */
    private fun shareAdvertise(jsonData: String?) {
        try {
            webView?.post(Runnable {
                ShareHelper.shareAdvertiseFromJson(
                    activity,
                    jsonData
                )
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The page is told it is closing through closePageOfClient before destroy(), since a destroyed
     * WebView can no longer run script. Any exception from either call is only printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (webView != null) {
            try {
                webView?.loadUrl("javascript:closePageOfClient()")
                webView?.destroy()
            } catch (e: Exception) {
                println("后台no kills")
            }

        }
        // The ad provider is released and the stored game name is reset even when the WebView was
        // never created.
        mTTAdProvider?.onRelease()
        AppPreferences.getInstance().setUrlGameName(0)
    }

    /**
     * Analytics start and end events are paired by the fragment's tag in onResume and onPause.
     */
    override fun onResume() {
        super.onResume()
        webView?.onResume()
        Analytics.onPageStartByName(tag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
        Analytics.onPageEndByName(tag)

    }

    /**
     * Once the WebView is gone, every action is ignored.
     */
    override fun onReceive(action: String?, eventType: Int, eventData: Bundle?) {
        super.onReceive(action, eventType, eventData)
        if (webView == null){
            return
        }
        // Payment success runs the page's paySuccess() and shows a toast, and a wish-gift refresh
        // runs loadPartpage().
        if (TextUtils.equals("action_web_pay_success", action)) {
            webView?.loadUrl("javascript:paySuccess()")
            ToastUtils2.showShort("支付成功")
        } else if (TextUtils.equals("action_refresh_anchor_wish_gift", action)) {
            webView?.loadUrl("javascript:loadPartpage()")
        }else if (TextUtils.equals("action_refresh_anchor_wish_close", action)) {
            if (url.contains(LiveRoomTalmeTorManager.wishUrl)) {
            }
        }
    }

    /**
     * These are the three actions onReceive handles.
     */
    override fun setBroadcastFilter(filter: IntentFilter) {
        super.setBroadcastFilter(filter)
        filter.addAction("action_web_pay_success")
        filter.addAction("action_refresh_anchor_wish_gift")
        filter.addAction("action_refresh_anchor_wish_close")
    }

    companion object {
        /**
         * The argument keys here must match the ones onViewCreated reads, and missing ints are
         * read as 0.
         */
        fun newInstance(url: String, roomId: Int, anchorUid: Int, roomType: Int): ActivityWebFragment {
            val args = Bundle()
            args.putString("url", url)
            args.putInt("roomId", roomId)
            args.putInt("anchorUid", anchorUid)
            args.putInt("roomType", roomType)
            val fragment = ActivityWebFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
