/*
 * Hosts a short-drama home widget as a PageHost and brings up two SDKs in sequence. TTAdSdk is
 * initialized and started first. DJXSdk is then initialized once and started. The drama home
 * widget is created and its fragment exposed only after DJXSdk reports success. attachApp and
 * reload call each other to move through this chain, with boolean flags that keep starts from
 * being issued twice. A listener set through setOnBack is invoked whenever the widget becomes
 * available, and destroy releases the widget but leaves the SDK state in place.
 */
package app.ads.drama

import android.app.Application
import androidx.fragment.app.Fragment
import app.agora.PageHost
import app.banner.AppPreferences
import app.util.DeviceInfoHelper
import app.util.LogUtil
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.djx.IDJXPrivacyController
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.model.DJXUnlockModeType
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.ixvavel.sixninexiu.common.security.DeviceIdentityProvider

class DramaWidgetManager : PageHost {
    private var application : Application? = null
    /**
     * Set only by initDjxSdk; reload checks it to decide whether to go back through attachApp
     * first.
     */
    private var sdkInitialized = false
    /**
     * True while TTAdSdk.start is pending, so repeated attachApp calls don't start the ad SDK
     * twice; cleared in both start callbacks.
     */
    private var sdkStarting = false
    /**
     * Guards DJXSdk.start; reload treats it as stale after 5000 ms, so a start whose callback
     * never arrives can't block later attempts.
     */
    private var djxStarting = false
    /**
     * Counts consecutive DJXSdk.start failures and is reset only on success.
     */
    private var startRetryCount = 0
    private var startTimeMillis = 0L
    private val tag = "TTAdVideoManager"
    private val settingsFileName = "SDK_Setting_YOUR_APP_ID.json"

    private var widget: IDJXWidget? = null
    /**
     * Invoked each time createDramaHomeWidget runs, whether it builds or reuses the widget, and by
     * setOnBack when a fragment already exists.
     */
    private var startListener:(()->Unit)? = null

    override val fragment: Fragment?
        get() {
            LogUtil.logPrint(
                tag,
                "getWidgetFragment widget=${widget != null}, isStartSuccess=${DJXSdk.isStartSuccess()}"
            )
            // Builds the widget lazily on first access once DJXSdk has started; before that the
            // getter returns null.
            if (widget == null && DJXSdk.isStartSuccess()) {
                createDramaHomeWidget()
            }
            return widget?.fragment
        }

    override fun canBackPress(): Boolean = widget?.canBackPress() ?: false

    override fun isRefreshing(): Boolean = DJXSdk.isStartSuccess()

    override fun attachApp(application: Application?) {
        // Stored even when null, and before any check, so reload can later re-enter attachApp with
        // the same application.
        this.application = application
        if (application == null) {
            LogUtil.logPrint(tag, "init skip application null")
            return
        }
        LogUtil.logPrint(
            tag,
            "init TTAdSdkReady=${TTAdSdk.isSdkReady()}, isAdSdkStarting=$sdkStarting"
        )
        // With the ad SDK already up, go straight to DJXSdk setup; initDjxSdk returns early after
        // its first run, so repeated calls are harmless.
        if (TTAdSdk.isSdkReady()) {
            initDjxSdk(application)
            reload()
            return
        }
        // A start is already pending, and its success callback will continue the chain.
        if (sdkStarting) return

        sdkStarting = true
        val config = buildAdConfig(application)
        // init must come before start; a failed start is not retried here, so the next reload or
        // attachApp call starts over.
        TTAdSdk.init(application, config)
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun fail(code: Int, msg: String?) {
                sdkStarting = false
                LogUtil.logDebugTagged(tag, "TTAdSdk start fail code=$code, msg=$msg")
            }

            override fun success() {
                sdkStarting = false
                LogUtil.logDebugTagged(tag, "TTAdSdk start success")
                initDjxSdk(application)
                reload()
            }
        })
    }

    /**
     * 构建广告 SDK 的初始化配置。
     */
    private fun buildAdConfig(application: Application): TTAdConfig {
        val customController = AdCustomController(application)
        return TTAdConfig.Builder()
            .appId("YOUR_APP_ID")
            .appName("DemoLive_android")
            .titleBarTheme(1)
            .allowShowNotify(true)
            .debug(false)
            .directDownloadNetworkType(4, 5, 3)
            .supportMultiProcess(true)
            .customController(customController)
            .build()
    }

    override fun setOnBack(startListener: (() -> Unit)?) {
        this.startListener = startListener
        LogUtil.logPrint(
            tag, "onStartListener hasListener=${startListener != null}, hasFragment=${widget?.fragment != null}"
        )
        // Handles a widget that was built before any listener was registered; otherwise
        // createDramaHomeWidget invokes the listener later.
        if (widget?.fragment!= null && startListener != null) {
            startListener()
        }
    }

    override fun backRefresh() { widget?.backRefresh() }

    /**
     * 启动穿山甲视频 SDK 和 DJXSdk，并在成功后创建视频组件。
     */
    override fun reload() {
        val startTime = System.currentTimeMillis()
        // Example: a start issued at t=0 with no callback yet is abandoned by a reload at t=5001
        // ms, which lets a new start go ahead.
        if (djxStarting && startTime - startTimeMillis > 5000) {
            LogUtil.logPrint(tag, "startSdk reset timeout, cost=${startTime - startTimeMillis}")
            djxStarting = false
        }
        LogUtil.logPrint(tag, "startSdk isDJXInit=$sdkInitialized, isStarting=$djxStarting, isStartSuccess=${DJXSdk.isStartSuccess()}")
        // Without DJXSdk init, go back through attachApp, which starts the ad SDK if needed and
        // calls reload again once initialized; nothing happens if no application was attached.
        if (!sdkInitialized) {
            application?.apply {
                attachApp(this)
            }
            return
        }

        // Already started: create or reuse the widget, which also fires the listener.
        if (DJXSdk.isStartSuccess()){
            onDJXStartSuccess()
            return
        }

        if (djxStarting) return
        djxStarting = true
        startTimeMillis = startTime
        // The callback clears djxStarting before branching, so the retry below isn't stopped by
        // its own guard.
        DJXSdk.start { success, msg, error ->
            djxStarting = false
            LogUtil.logPrint(tag, "DJXSdk start result=$success, msg=$msg, error=${error?.msg}")
            if (success) {
                startRetryCount = 0
                onDJXStartSuccess()
            } else {
                startRetryCount += 1
                // Failures 1 and 2 retry and the third stops, giving three attempts in a row; the
                // count persists after that, so each later reload gets one attempt until a start
                // succeeds.
                if (startRetryCount < 3){
                    reload()
                }
            }
        }
    }

    /**
     * 初始化 DJXSdk，仅执行一次。
     */
    private fun initDjxSdk(application: Application) {
        if (sdkInitialized) return
        val config = DJXSdkConfig.Builder()
            .debug(false)
            .privacyController(DjxPrivacyController())
            .build()
        DJXSdk.init(application, settingsFileName, config)
        // Set only after DJXSdk.init, so later calls return at the guard above.
        sdkInitialized = true
        LogUtil.logPrint(tag, "DJXSdk init")
    }

    /**
     * DJXSdk 启动完成后创建短剧首页组件。
     */
    private fun onDJXStartSuccess() {
        LogUtil.logPrint(tag, "onDJXStartSuccess")
        createDramaHomeWidget()
    }

    /**
     * 创建短剧首页组件并回调 UI 层。
     */
    private fun createDramaHomeWidget() {
        // Keeps one widget per manager until destroy clears it.
        if (widget != null) {
            LogUtil.logPrint(tag, "createDramaHomeWidget reuse")
            startListener?.apply { this.invoke() }
            return
        }
        LogUtil.logPrint(tag, "createDramaHomeWidget create")
        val dramaListener = object : IDJXDramaListener {
            override fun onDJXVideoPlay(map: Map<String, Any>?) {
                LogUtil.logPrint(tag, "onDJXVideoPlay map=$map")
            }

            override fun onDJXRequestFail(code: Int, msg: String?, map: Map<String, Any>?) {
                LogUtil.logPrint(tag, "onDJXRequestFail code=$code, msg=$msg, map=$map")
            }
        }
        val adListener = object : IDJXAdListener {
            override fun onDJXAdShow(map: Map<String, Any>?) {
                LogUtil.logPrint(tag, "onDJXAdShow map=$map")
            }
        }
        val unlockListener = object : IDJXDramaUnlockListener {
            override fun showCustomAd(drama: DJXDrama, callback: IDJXDramaUnlockListener.CustomAdCallback) {
                // 不支持自定义广告，直接回调失败
                callback.onError();
            }
            override fun unlockFlowEnd(drama: DJXDrama, status: IDJXDramaUnlockListener.UnlockErrorStatus?, map: Map<String, *>?) {
                LogUtil.logPrint(tag, "unlockFlowEnd drama=$drama, status=$status, map=$map")
            }
            override fun unlockFlowStart(drama: DJXDrama, callback: IDJXDramaUnlockListener.UnlockCallback, map: MutableMap<String, *>?) {
                // Confirms the unlock right away for this drama's id using the ad method, with no
                // check of its own.
                callback.onConfirm(DJXDramaUnlockInfo(drama.id, 1, DJXDramaUnlockMethod.METHOD_AD,false,"",false, DJXUnlockModeType.UNLOCKTYPE_DEFAULT))
            }
        }
        val config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, 0, unlockListener)
            .hideTopInfo(false)
            .hideBottomInfo(false)
            .adListener(adListener)
            .listener(dramaListener)

        val dramaHomeListener = object : IDJXDramaHomeListener {
            override fun onItemClick(drama: DJXDrama?, map: Map<String, Any>?) {
                LogUtil.logPrint(tag, "onItemClick drama=$drama, map=$map")
            }
        }
        // Built from the detail config above, with the back button hidden and item clicks only
        // logged.
        widget = DJXSdk.factory()
            .createDramaHome(DJXWidgetDramaHomeParams.obtain(config).showBackBtn(false).listener(dramaHomeListener))
        LogUtil.logPrint(tag, "createDramaHomeWidget created hasFragment=${widget?.fragment != null}")

        // Tells the UI layer that the fragment can now be fetched.
        startListener?.apply { this.invoke() }
    }

    /**
     * Drops only the widget and listener; the SDK flags and application stay, so a later fragment
     * access rebuilds the widget if DJXSdk is still started.
     */
    override fun destroy() {
        widget?.destroy()
        widget = null
        startListener = null
    }

    /**
     * 广告 SDK 的自定义合规控制，提供设备标识并关闭敏感权限。
     */
    class AdCustomController(private val application: Application) : TTCustomController() {

        override fun getDevImei() : String? {
            return DeviceIdentityProvider().getImei(application)
        }

        /**
         * Returns an empty string when DeviceInfoHelper has no device info or no oaid.
         */
        override fun getDevOaid() : String {
            return DeviceInfoHelper.getInstance().deviceInfo?.oaid ?: ""
        }

        /**
         * Tells the ad SDK it may not use phone state.
         */
        override fun isCanUsePhoneState() : Boolean {
            return  false
        }

        override fun alist() : Boolean {
            return false
        }

        override fun userPrivacyConfig() : Map<String, Any> {
            return mutableMapOf("mcod" to "0")
        }
    }

    /**
     * 短剧隐私控制实现。
     */
    class DjxPrivacyController : IDJXPrivacyController() {

        /**
         * DJXSdk is refused OAID, operator info and Android ID, and getAndroidId below returns an
         * empty string.
         */
        override fun isCanUseOAID(): Boolean {
            return false
        }

        override fun isCanUseOperatorInfo(): Boolean {
            return false
        }

        override fun isCanUseAndroidId(): Boolean {
            return false
        }

        override fun getAndroidId(): String {
            return ""
        }

        override fun isOnlyICPNumber(): Boolean {
            return false
        }

        /**
         * Read from AppPreferences on every call, so a change to children mode is picked up the
         * next time the SDK asks.
         */
        override fun isTeenagerMode(): Boolean {
            return AppPreferences.getInstance().isChildrenModle()
        }
    }

}
