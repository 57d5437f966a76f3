/*
 * Resolves optional module services through TheRouter, and each getter returns an app.agora
 * interface instance or null. Most getters load a class by name with Class.forName, ask TheRouter
 * for it, and keep the result only if an as? cast to the expected interface succeeds.
 * getAppService instead injects into the activity and then requests PkController by class. Every
 * getter catches Exception, so a class that cannot be loaded or a router failure yields null.
 * Callers must handle that null, and no state is kept between calls.
 */
package app.live.callback

import android.app.Activity
import android.content.Context
import app.agora.AnalyticsTracker
import app.agora.ContextCallback
import app.agora.CrashInterceptor
import app.agora.FloatWindowHost
import app.agora.Initializer
import app.agora.PageHost
import app.agora.PkController
import app.agora.PrivacyGate
import app.agora.RecordingManager
import app.agora.StartupCallback
import app.util.LogUtil
import com.therouter.TheRouter

object RouterServiceLocator {
    /**
     * This tag is used only by getTtAdVideoProvider's log lines in this object.
     */
    const val TAG = "ARouterNavigation"

    /**
     * Looks up an optional module service by class name; null when it is missing or of another type.
     */
    fun getTtAdProvider(context: Context): FloatWindowHost? {
        try {
            val clz = Class.forName("com.zalvotia.ttad.TTAdManager")
            val obj = TheRouter.get(clz)
            // If the object TheRouter returns does not implement FloatWindowHost, the safe cast
            // gives null instead of throwing.
            return obj as? FloatWindowHost
        } catch (e: Exception) {
            return null
        }
    }

    fun getTtAdVideoProvider(context: Context): PageHost? {
        try {
            val clz = Class.forName("n.e0.h.a.c")
            val obj = TheRouter.get(clz) as? PageHost
            // Logs whether the lookup produced a PageHost, and on failure logs the exception
            // message. The other getters return null without logging.
            LogUtil.logPrint(TAG, "geTTadVideoProvider res=" + (obj != null))
            return obj
        } catch (e: Exception) {
            LogUtil.logPrint(TAG, "geTTadVideoProvider error=" + e.message)
            return null
        }
    }

    fun getAppService(activity: Activity): PkController? {
        try {
            // Injection runs before the lookup. If it throws, the PkController request is skipped
            // and null is returned.
            TheRouter.inject(activity)
            return TheRouter.get(
                PkController::class.java
            )
        } catch (e: Exception) {
            return null
        }
    }


    fun getDefenseCrashManager(context: Context): CrashInterceptor? {
        try {
            val clz = Class.forName("com.defense.crash.DefenseCrashManager")
            val obj = TheRouter.get(clz)
            return obj as? CrashInterceptor
        } catch (e: Exception) {
            return null
        }
    }

    fun getHwOaidHelper(): StartupCallback? {
        try {
            val clz = Class.forName("n.e0.f.b")
            val obj = TheRouter.get(clz)
            return obj as? StartupCallback
        } catch (e: Exception) {
            return null
        }
    }

    fun getHonorOaidHelper(): ContextCallback? {
        try {
            val clz = Class.forName("n.e0.e.b")
            val obj = TheRouter.get(clz)
            return obj as? ContextCallback
        } catch (e: Exception) {
            return null
        }
    }

    fun getHuMeFenBaoHelper(): Initializer? {
        try {
            val clz = Class.forName("com.zalvotia.hume.HuMeFenBaoHelper")
            val obj = TheRouter.get(clz)
            return obj as? Initializer
        } catch (e: Exception) {
            return null
        }
    }

    fun getPhoneOaidHelper(): PrivacyGate? {
        try {
            val clz = Class.forName("n.e0.d.b")
            val obj = TheRouter.get(clz)
            return obj as? PrivacyGate
        } catch (e: Exception) {
            return null
        }
    }

    fun getLiteOaidHelper(): AnalyticsTracker? {
        try {
            val clz = Class.forName("n.e0.g.c")
            val obj = TheRouter.get(clz)
            return obj as? AnalyticsTracker
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Follows the same load, lookup and cast sequence. ClassNotFoundException from Class.forName
     * is an Exception, so it ends in null here.
     */
    fun getXCrashManager(context: Context): RecordingManager? {
        try {
            val clz = Class.forName("n.e0.j.e")
            val obj = TheRouter.get(clz)
            return obj as? RecordingManager
        } catch (e: Exception) {
            return null
        }
    }
}
