/*
 * Keeps one shared HiAnalytics instance, reached through the companion's getInstance, and sets how
 * its events are reported and which user details go with them. init creates the instance, starts
 * AGConnect if it has no instance yet, and turns on network access only when READ_PHONE_STATE is
 * granted. Every method that uses the instance first fetches it itself while the field is still
 * null, so these methods also work before init. reportUserInfo sends the user id, channel, push
 * token and a userKey profile value, and skips each one while the instance is absent.
 */
package app.banner

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.core.AppGlobals
import app.util.DeviceInfoHelper
import app.util.Logger
import app.push.ThirdPushTokenManager as ThirdPushTokenMgr
import com.huawei.agconnect.AGConnectInstance
import com.huawei.agconnect.common.network.AccessNetworkManager
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsInstance
import com.huawei.hms.analytics.type.ReportPolicy

/**
 * The private constructor makes every caller go through getInstance, so all callers share the same
 * analytics field.
 */
class AnalyticsManager private constructor() {
    /**
     * Stays null until init, a lazy fetch or setAnalytics sets it; setAnalytics can also set it
     * back to null.
     */
    private var analytics: HiAnalyticsInstance? = null

    /**
     * Puts two policies in one set: one reports when the app moves to the background, the other
     * reports on a schedule with threshold 600. Both are passed in a single setReportPolicies
     * call.
     */
    fun configureReportPolicy() {
        if (this.analytics == null) {
            this.analytics = HiAnalytics.getInstance(AppGlobals.application)
        }
        val iStartupPolicy = ReportPolicy.ON_MOVE_BACKGROUND_POLICY
        val iStartupPolicy2 = ReportPolicy.ON_SCHEDULED_TIME_POLICY
        iStartupPolicy2.setThreshold(600)
        val hashSet = HashSet<ReportPolicy>()
        hashSet.add(iStartupPolicy2)
        hashSet.add(iStartupPolicy)
        val iReportPolicys: Set<ReportPolicy> = hashSet
        val hiAnalyticsInstance = this.analytics
        hiAnalyticsInstance?.setReportPolicies(iReportPolicys)
    }

    fun enableAccessNetwork() {
        AccessNetworkManager.getInstance().setAccessNetwork(true)
    }

    fun getAnalytics(): HiAnalyticsInstance? {
        return this.analytics
    }

    /**
     * A null intent returns at once, before any instance is fetched.
     */
    fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        if (this.analytics == null) {
            this.analytics = HiAnalytics.getInstance(AppGlobals.application)
        }
        val hiAnalyticsInstance = this.analytics
        if (hiAnalyticsInstance != null) {
            hiAnalyticsInstance.onNewIntent(intent)
        }
    }

    /**
     * Returns true below API 23, where permissions are granted at install time, and also for a
     * null or empty permission. Otherwise the result of checkSelfPermission is compared with 0,
     * which is PERMISSION_GRANTED. For example, a permission that has not been granted returns -1,
     * so this returns false. A null context throws IllegalArgumentException, but only on API 23
     * and above.
     */
    fun hasPermission(context: Context?, permission: String?): Boolean {
        Logger.logInfo("bf check -------")
        if (Build.VERSION.SDK_INT < 23) {
            return true
        }
        if (context == null) {
            val message = "Can't check permissions for null context"
            val targetClassMessage = message.toString()
            val illegalArgumentException = IllegalArgumentException(targetClassMessage)
            throw illegalArgumentException
        }
        return if (!TextUtils.isEmpty(permission) && ContextCompat.checkSelfPermission(context, permission!!) != 0) {
            false
        } else {
            true
        }
    }

    /**
     * Always creates a new instance, which replaces any instance set earlier by setAnalytics or a
     * lazy fetch.
     */
    fun init() {
        val application = AppGlobals.application
        val hiAnalyticsInstance = HiAnalytics.getInstance(application)
        this.analytics = hiAnalyticsInstance
        val aGConnectInstance = AGConnectInstance.getInstance()
        if (aGConnectInstance == null) {
            val application2 = AppGlobals.application
            AGConnectInstance.initialize(application2)
        }
        val appContext = AppGlobals.appContext
        // Without this permission, enableAccessNetwork is not called from here.
        val stringArray = "android.permission.READ_PHONE_STATE"
        val permission = hasPermission(appContext, stringArray)
        if (permission) {
            enableAccessNetwork()
        }
    }

    fun reportUserInfo() {
        if (this.analytics == null) {
            this.analytics = HiAnalytics.getInstance(AppGlobals.application)
        }
        val hiAnalyticsInstance2 = this.analytics
        if (hiAnalyticsInstance2 != null) {
            // If no user is logged in, "0" is sent as the id; otherwise the uid is sent as a
            // string.
            val uid: String = if (AppGlobals.currentUser == null) {
                "0"
            } else {
                AppGlobals.currentUser?.getUid().toString() + ""
            }

            hiAnalyticsInstance2.setUserId(uid)
        }
        val hiAnalyticsInstance3 = this.analytics
        if (hiAnalyticsInstance3 != null) {
            // Uses "AppMobile" as the channel when there is no device info; otherwise the device
            // model is the channel.
            val channel = if (DeviceInfoHelper.getInstance().deviceInfo == null) {
                "AppMobile"
            } else {
                DeviceInfoHelper.getInstance().deviceInfo.getDeviceModel()
            }
            hiAnalyticsInstance3.setChannel(channel)
        }
        val hiAnalyticsInstance4 = this.analytics
        if (hiAnalyticsInstance4 != null) {
            val aGConnectInstance = ThirdPushTokenMgr.getInstance()
            val pushToken = aGConnectInstance.getThirdPushToken()
            hiAnalyticsInstance4.setPushToken(pushToken)
        }
        val analytics2 = this.analytics
        if (analytics2 != null) {
            // Uses the same uid rule as setUserId and also stores the id as the "userKey" profile
            // value.
            val res = if (AppGlobals.currentUser != null) {
                AppGlobals.currentUser?.getUid().toString() + ""
            } else {
                "0"
            }
            val stringArray = "userKey"
            analytics2.setUserProfile(stringArray, res)
        }
    }

    /**
     * Passing null here makes the next lazily fetching method get a fresh instance.
     */
    fun setAnalytics(analyticsInstance: HiAnalyticsInstance?) {
        this.analytics = analyticsInstance
    }

    companion object provider {

        /**
         * Volatile makes the write done inside the synchronized block visible to the first read,
         * which is made without the lock.
         */
        @Volatile
        private var instance: AnalyticsManager? = null

        // Lazily creates the shared instance with double-checked locking.
        @JvmStatic
        fun getInstance(): AnalyticsManager {
            return instance ?: synchronized(this) {
                instance ?: AnalyticsManager().also { instance = it }
            }
        }
    }
}
