/*
 * Startup task that tries to obtain the device OAID through a chain of fallbacks and then starts
 * two further helpers. The chain starts only if RouterServiceLocator supplies a phone OAID helper,
 * and it runs from that helper's privacy-dialog callback. On most brands MiitHelper is tried
 * first. Lenovo, Motorola and Samsung devices go straight to the Hw helper, and MiitHelper also
 * falls back to it. When the Hw helper fails and no OAID is stored yet, the umeng SDK is asked
 * next, and the Honor helper is asked last. A found value is written into DeviceInfoHelper's
 * shared deviceInfo. The Lite and HuMeFenBao helpers are started on every call, whatever happens
 * in the chain.
 */
package com.ixvavel.sixninexiu.extension

import android.app.Application
import android.os.Build
import android.text.TextUtils
import com.ixvavel.sixninexiu.common.security.DeviceIdentityProvider
import com.umeng.commonsdk.UMConfigure
import java.util.Locale
import app.core.AppGlobals
import app.util.DeviceInfoHelper
import app.util.Logger
import app.live.callback.RouterServiceLocator
import app.agora.BooleanCallback
import app.agora.ContextCallback as HonorOaidCallback
import app.agora.StartupCallback as StartupHwOaidCallback
import app.init.BaseInitTask2
import app.oaid.MiitHelper
import app.oaid.OaidCallback

class OaidInitTask : BaseInitTask2() {

    override fun init(application: Application) {
        Logger.logWarn("MiitHelper >> init")
        // When the locator returns no phone OAID helper, the whole OAID chain is skipped and only
        // the last two helpers run.
        val privacyGate = RouterServiceLocator.getPhoneOaidHelper()
        if (privacyGate != null) {
            val applicationContext = application.applicationContext
            privacyGate.showPrivacyDialog(
                applicationContext
            ) { agreed ->
                if (!agreed) {
                    // The chain continues only when the dialog callback reports false. Brand names
                    // are uppercased with Locale.ROOT so the match does not depend on the device
                    // language.
                    val brand = Build.BRAND
                    // 联想、摩托罗拉、三星机型跳过 MiitHelper
                    if (!brand.toUpperCase(Locale.ROOT).contains("LENOVO") && !brand.toUpperCase(
                            Locale.ROOT
                        ).contains("MOTOROLA") && !brand.toUpperCase(Locale.ROOT)
                            .contains("SAMSUNG")
                    ) {
                        // MiitHelper is tried first; a false result falls back to the Hw helper.
                        MiitHelper.getInstance().init(
                            application,
                            object : OaidCallback {
                                public override fun onResult(n: Boolean) {
                                    if (!n) {
                                        val startupCallback: StartupHwOaidCallback? =
                                            RouterServiceLocator.getHwOaidHelper()
                                        // If the locator returns no Hw helper, the chain ends here
                                        // with no OAID.
                                        startupCallback?.perform(
                                            application.applicationContext,
                                            object : BooleanCallback {
                                                public override fun onResult(n: Boolean) {
                                                    // The umeng lookup runs only when the Hw helper
                                                    // reports false and DeviceInfoHelper holds no OAID
                                                    // yet.
                                                    if (!n && (DeviceInfoHelper.getInstance().deviceInfo == null || TextUtils.isEmpty(
                                                            DeviceInfoHelper.getInstance().deviceInfo.getOaid()
                                                        ))
                                                    ) {
                                                        UMConfigure.getOaid(application) { s ->
                                                            if (!TextUtils.isEmpty(s)) {
                                                                // A non-empty umeng OAID is written into
                                                                // DeviceInfoHelper; an empty one hands off to the
                                                                // Honor helper's requestOaid.
                                                                Logger.logTagged("MiitHelper >> umeng", "oaid =  $s")
                                                                // getInstance is called again when deviceInfo is
                                                                // null; because setOaid is called with ?., the value
                                                                // is dropped if deviceInfo is still null afterwards.
                                                                if (DeviceInfoHelper.getInstance().deviceInfo == null) {
                                                                    DeviceInfoHelper.getInstance()
                                                                }
                                                                DeviceInfoHelper.getInstance().deviceInfo?.setOaid(s)
                                                            } else {
                                                                val contextCallback: HonorOaidCallback? =
                                                                    RouterServiceLocator.getHonorOaidHelper()
                                                                contextCallback?.requestOaid(application.applicationContext)
                                                            }
                                                        }
                                                    }
                                                }
                                            })
                                    }
                                }
                            })
                    } else {
                        // Lenovo, Motorola and Samsung start here at the Hw helper, with the same
                        // umeng and Honor fallbacks as the branch above; a change to one branch
                        // needs the same change in the other.
                        val startupCallback: StartupHwOaidCallback? =
                            RouterServiceLocator.getHwOaidHelper()
                        startupCallback?.perform(
                            application.applicationContext,
                            object : BooleanCallback {
                                public override fun onResult(n: Boolean) {
                                    if (!n && (DeviceInfoHelper.getInstance().deviceInfo == null || TextUtils.isEmpty(
                                            DeviceInfoHelper.getInstance().deviceInfo.getOaid()
                                        ))
                                    ) {
                                        UMConfigure.getOaid(application) { s ->
                                            if (!TextUtils.isEmpty(s)) {
                                                Logger.logTagged("MiitHelper >> umeng", "oaid =  $s")
                                                if (DeviceInfoHelper.getInstance().deviceInfo == null) {
                                                    DeviceInfoHelper.getInstance()
                                                }
                                                DeviceInfoHelper.getInstance().deviceInfo?.setOaid(s)
                                            } else {
                                                val contextCallback: HonorOaidCallback? =
                                                    RouterServiceLocator.getHonorOaidHelper()
                                                contextCallback?.requestOaid(application.applicationContext)
                                            }
                                        }
                                    }
                                }
                            })
                    }
                }
            }
        }
        // These two helpers do not read the OAID or wait on any callback above; the Lite helper
        // gets the Android ID and the app channel instead.
        val analyticsTracker = RouterServiceLocator.getLiteOaidHelper()
        analyticsTracker?.initSdk(
            application,
            DeviceIdentityProvider.getAndroidID(),
            AppGlobals.channel
        )
        val initializer = RouterServiceLocator.getHuMeFenBaoHelper()
        initializer?.init(application.applicationContext)
    }

    /**
     * Returns a constant true, so the task reports itself enabled in every case.
     */
    override fun isEnabled(): Boolean {
        return true
    }

    override fun level(): Int {
        return 0
    }
}
