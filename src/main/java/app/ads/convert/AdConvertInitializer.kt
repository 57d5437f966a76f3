/*
 * Sets up and starts the BDConvert conversion-tracking SDK as an AnalyticsTracker. The public
 * initSdk does nothing when the application is null. Otherwise it posts to the main thread, where
 * the companion's private initSdk builds a BDConvertConfig, passes the caller's androidId through
 * a custom Android ID callback, attaches a lifecycle callback that only logs, and then calls
 * BDConvert.init.
 */
package app.ads.convert

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.agora.AnalyticsTracker
import app.util.LogUtil
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback
import com.bytedance.ads.convert.config.BDConvertConfig
import com.bytedance.ads.convert.depend.CustomAndroidIDCallback

class AdConvertInitializer : AnalyticsTracker {
    /**
     * Tied to the main looper, so posted work runs on the UI thread; a post from the main thread
     * still waits until the current message finishes.
     */
    val handler=Handler(Looper.getMainLooper())
    override fun initSdk(application: Application?, androidId: String, token: String?) {
        application?.run {
            handler.post {
                // Resolves to the two-argument companion initSdk because this@run is a non-null
                // Application.
                initSdk(this@run,androidId)
            }
        }
    }

    override fun setUserUniqueID(id: String?) {
    }

    companion object{
        private val logTag = "MiitHelper >> lite"
        private fun initSdk(application: Application, androidId: String) {
            // Every setting must be in place before BDConvert.init reads the config at the end of
            // this method.
            val config = BDConvertConfig()
            config.setAutoSendLaunchEvent(true)
            config.setEnableLog(true)
            config.setPlaySessionEnable(true)
            config.setEnableOAID(true)
            config.setEnableIPFetch(false)

            // Captures androidId once, so the SDK receives the value given at init on every query.
            config.setCustomAndroidIDCallback(object : CustomAndroidIDCallback {
                override fun get(): String {
                    return androidId
                }
            })

            // Every callback only writes a debug log under logTag, and no failure is retried or
            // passed back to the caller.
            config.setLifecycleCallback(object : BDConvertLifecycleCallback {
                override fun onInitFailure(reason: Int, throwable: Throwable?) {
                    LogUtil.logDebugTagged(logTag, "onInitFailure  reason = $reason  throwable = $throwable")
                }

                override fun onInitSuccess() {
                    LogUtil.logDebugTagged(logTag, "onInitSuccess")
                }

                override fun onOtherError(message: Int, throwable: Throwable?) {
                    LogUtil.logDebugTagged(logTag, "onOtherError  message = $message  throwable = $throwable")
                }

                override fun onEventSendFailure(
                    eventName: String,
                    reason: Int,
                    requestId: String,
                    throwable: Throwable?
                ) {
                    LogUtil.logDebugTagged(
                        logTag,
                        "onEventSendFailure  eventName = $eventName  reason = $reason  requestId = $requestId  throwable = $throwable"
                    )
                }

                override fun onEventSendSuccess(eventName: String, requestId: String) {
                    LogUtil.logDebugTagged(
                        logTag,
                        "onEventSendSuccess  eventName = $eventName  requestId = $requestId"
                    )
                }
            })

            BDConvert.init(application, config)
        }
    }

}
