/*
 * Keeps the server's record of the user's notification permission in step with the system setting.
 * syncNoticeStatus compares the system switch with the stored pushNotify value and reports 1 or 0
 * to the server only on a mismatch; NoticeStatusCallback stores the new value after an HTTP 200,
 * so a failed request leaves the mismatch to be reported again on the next call. One lazily
 * created instance is handed out by a synchronized getInstance.
 */
package app.live.callback

import androidx.core.app.NotificationManagerCompat
import app.core.AppGlobals
import app.banner.AppPreferences
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.activity.DressUpActivity
import com.ixvavel.sixninexiu.bean.BaseRoomBgBean
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.net.NSRequestParams

class NotificationSwitchManager {

    private var notificationManager: NotificationManagerCompat? = null
    fun syncNoticeStatus() {
        // No request is made without a logged-in user.
        if (AppGlobals.currentUser==null) return
        notificationManager = NotificationManagerCompat.from(AppGlobals.appContext)
        val notificationEnabled = notificationManager!!.areNotificationsEnabled() //通知栏开关
        val noticeSwitch = AppPreferences.getInstance().pushNotify
        // pushNotify holds 1 for enabled and 2 for disabled as last confirmed by the server; 0
        // never matches, so it always causes a report. Example: system off with stored 1 sends
        // notice_switch 0 and, on success, stores 2.
        if (noticeSwitch != 0 && (notificationEnabled && noticeSwitch == 1 || !notificationEnabled && noticeSwitch == 2)) {
            return
        }
        val param = NSRequestParams()
        // The string round trip yields the integer 1 or 0.
        param.put("notice_switch", (if (notificationEnabled) "1" else "0").toInt()) // 通知状态 (1 开启 0 关闭)
        val call = HttpClient.getInstance().get4("https://api.streaming.example/user/setNoticeStatus", param, NoticeStatusCallback(notificationEnabled)) //发送
        // The call is registered with HttpHelper under DressUpActivity's class.
        HttpHelper.getInstance().addByClass(DressUpActivity::class.java,call)
    }

    /** Reports the system notification switch to the server when it differs from the stored one. */
    fun refresh() = syncNoticeStatus()


    class NoticeStatusCallback(private val notificationEnabled: Boolean): JsonResponseHandler<BaseRoomBgBean>() {
        override fun onSuccess(statusCode: Int, rawJsonResponse: String?, errorMsg: String?, response: BaseRoomBgBean?) {
            if (statusCode == 200) {
                // Saved on HTTP 200 whatever the body holds; onFailure changes nothing, so the
                // next sync retries.
                AppPreferences.getInstance().setPushNotify(if (notificationEnabled) 1 else 2)
            }
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
        }
    }
    /***********************************************************************************************
     * 单例代码块
     ***********************************************************************************************/
    companion object{
        //懒汉式单例
        private var instance: NotificationSwitchManager? = null

        private fun setInstance(manager: NotificationSwitchManager) {
            this.instance = manager
        }

        /**
         * 加锁保证线程同步
         */
        @Synchronized
        fun getInstance(): NotificationSwitchManager {
            if (instance == null) {
                setInstance(NotificationSwitchManager())
            }
            return instance!!
        }

    }
}
