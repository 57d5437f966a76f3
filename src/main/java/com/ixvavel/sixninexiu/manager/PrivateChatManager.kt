/*
 * Runs the private-chat greeting flow for non-anchor users: a ten-second countdown, then a server
 * fetch of a greeting notice, then a popup shown on the main thread. Fetched notices wait in
 * noticeQueue, and a popup is shown at most once on the main tab screen and once in the live room,
 * tracked by two flags. The single shared instance keeps the queue, the flags and the current
 * popup across activities. Other helpers report user actions and fetch the chat list for
 * messageListener, and both also update the greet unread count.
 */
package com.ixvavel.sixninexiu.manager

import android.app.Activity
import android.content.Context
import app.core.AppGlobals
import app.event.EventManager
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.SvgSafeExecutor
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.NoticeInfo
import com.ixvavel.sixninexiu.bean.UserChatMessageInfo
import com.ixvavel.sixninexiu.bean.UserChatNoticeInfo
import com.ixvavel.sixninexiu.bean.UserMessage
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.tencentim.UnreadMsgCountManager
import com.ixvavel.sixninexiu.view.CommonPrivateChatPop
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class PrivateChatManager {

    /**
     * Receives the list from fetchChatList; while it is null, fetched lists are dropped.
     */
    var messageListener: ((List<UserMessage>) -> Unit)? = null
    var popup: CommonPrivateChatPop? = null
        private set
    private var subscription: Disposable? = null
    private val countdownSeconds = 10
    /**
     * Notices that have been fetched but not yet shown; a notice taken out while its activity is
     * finishing is put back at the head.
     */
    private val noticeQueue = LinkedList<NoticeInfo>()
    /**
     * This class only ever sets these flags to true, when a popup is shown or the server answers
     * 201 for that screen.
     */
    var mainTabNoticeShown = false
    var liveRoomNoticeShown = false

    /**
     * Fire-and-forget request: both the result and any failure are ignored, and anchorUid is sent
     * only when uid is non-null.
     */
    fun reportAction(type: Int, uid: String? = null) {
        val params = NSRequestParams()
        params.put("type", type)
        if (uid != null) params.put("anchorUid", uid)
        HttpClient.getInstance().postParams("https://api.liveshow.example/userRegistChat/setActReport", params, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {}
            override fun onFailure(statusCode: Int, errorMsg: String?) {}
        })
    }

    /**
     * Disposes any running countdown first, so a repeated call restarts it; users with is_anchor
     * == 1 get no countdown and no notice.
     */
    fun startCountdown(context: Context) {
        subscription?.dispose()
        subscription = null
        val currentUser = AppGlobals.currentUser
        if (currentUser?.is_anchor == 1) {
            return
        }

        // 每秒一次，共 countdownSeconds+1 次，结束后加载私聊通知
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(countdownSeconds.toLong() + 1L)
            .map { s -> countdownSeconds - s }
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Long> {
                // The disposable is kept so cancelCountdown or a restart can stop this countdown
                // before it completes.
                override fun onSubscribe(disposable: Disposable) {
                    subscription = disposable
                }

                override fun onNext(s: Long) {
                    // 倒计时数值未使用
                }

                override fun onError(e: Throwable) {}

                // Runs after the eleventh tick, at about 10 s (values 10 down to 0), on a
                // background scheduler thread, which is why showNextPopup posts its UI work to the
                // main thread.
                override fun onComplete() {
                    subscription?.dispose()
                    subscription = null
                    loadNotices(context)
                }
            })
    }


    /**
     * Stopping the countdown before it completes means no notice is loaded for this round.
     */
    fun cancelCountdown() {
        subscription?.dispose()
        subscription = null
    }

    private fun loadNotices(context: Context) {
        // The server is asked only when the queue is empty; otherwise the queued notice is shown.
        if (noticeQueue.size <= 0) {
            fetchNoticeInit(context)
        } else {
            showNextPopup(context)
        }
    }

    private fun canShowPopup(context: Context): Boolean {
        // On the main tab screen, a popup needs an unshown flag and a current tab index other than
        // 2; in the live room, only the flag matters; any other context gets false.
        return (context is MainTabActivity && !mainTabNoticeShown && context.getCurrentTabIndex() != 2)
                || (context is MBLiveRoomActivity && !liveRoomNoticeShown)
    }

    private fun fetchNoticeInit(context: Context) {
        HttpClient.getInstance().get4("https://api.liveshow.example/userRegistChat/getUserNoticeInit", NSRequestParams(),
            object : JsonResponseHandler<UserChatNoticeInfo>() {
                override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: UserChatNoticeInfo?) {
                    // A 200 response with data queues the notice, sets the unread count,
                    // broadcasts both greet events and tries to show it; a 201 marks this screen
                    // as done so no popup follows.
                    if (statusCode == 200 && response != null && response.data != null) {
                        val noticeInfo = response.data
                        noticeQueue.add(noticeInfo)
                        UnreadMsgCountManager.getLazyInstance().setGreetMsgUnreadCount(noticeInfo.newMsgNum)
                        EventManager.getInstance().sendAction("action_chat_greet_message_unread")
                        EventManager.getInstance().sendAction("action_chat_greet_message_notif")
                        showNextPopup(context)
                    } else if (statusCode == 201) {
                        if (context is MainTabActivity) mainTabNoticeShown = true
                        else if (context is MBLiveRoomActivity) liveRoomNoticeShown = true
                    }
                }
                override fun onFailure(statusCode: Int, errorMsg: String) {}
            })
    }

    private fun showNextPopup(context: Context) {
        // The check comes before polling, so a notice stays queued when the screen cannot show it,
        // for example while the main tab is on index 2.
        if (!canShowPopup(context)) return
        val noticeInfo = noticeQueue.pollFirst()
        noticeInfo?.let {
            SvgSafeExecutor.postToMain(Runnable {
                if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                    // Re-queued at the head so the next loadNotices shows this notice instead of
                    // fetching a new one.
                    noticeQueue.addFirst(it)
                    return@Runnable
                }
                // Any popup still open from an earlier notice is dismissed before it is replaced.
                if (popup != null) {
                    popup?.dismiss()
                }
                popup = CommonPrivateChatPop(context, it)
                popup?.show()
                if (context is MainTabActivity) mainTabNoticeShown = true
                else if (context is MBLiveRoomActivity) liveRoomNoticeShown = true
            })
        }
    }



    fun fetchChatList() {
        val params = NSRequestParams()
        HttpClient.getInstance().get4("https://api.liveshow.example/userRegistChat/getUserChatList", params,
            object : JsonResponseHandler<UserChatMessageInfo>() {
                override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: UserChatMessageInfo?) {
                    // Only a 200 response with data updates the unread count and reaches the
                    // listener, and a null messageList arrives as an empty list.
                    if (statusCode == 200 && response != null && response.data != null) {
                        val messageList = response.data.messageList
                        UnreadMsgCountManager.getLazyInstance().setGreetMsgUnreadCount(response.data.totalNewMsgNum)
                        EventManager.getInstance().sendAction("action_chat_greet_message_unread")
                        messageListener?.invoke(messageList ?: emptyList())
                    }
                }
                override fun onFailure(statusCode: Int, errorMsg: String) {}
            })
    }

    fun clearMessageListener() {
        messageListener = null
    }

    companion object {
        val INSTANCE: PrivateChatManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PrivateChatManager() }

        /**
         * Both accessors return the same lazily created instance.
         */
        @JvmStatic
        fun getInstance(): PrivateChatManager {
            return INSTANCE
        }

        @JvmStatic
        fun getInstanceLazy(): PrivateChatManager {
            return INSTANCE
        }
    }
}
