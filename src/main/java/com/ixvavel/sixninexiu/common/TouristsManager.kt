/*
 * Holds app-wide helpers for visitor reporting, phone-code checks, timed guide bubbles and the
 * teenager-mode flow, all as members of one singleton object. The network helpers build an
 * NSRequestParams, post or get it through the shared HTTP client, and call the caller's lambda
 * only on a 200 status. createPopup and dismissPopup work as a pair: the first builds a bubble and
 * schedules its own removal, and the second removes it early. showNotificationDialog and
 * dismissDialog share the single dialog field, so at most one notification dialog is tracked at a
 * time.
 */
package com.ixvavel.sixninexiu.common

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import app.core.AppGlobals
import app.banner.AppPreferences as AppCnfSpHelper
import app.floatwindow.FloatWindowManager
import app.net2.JsonResponseHandler
import app.net2.HttpClient as NsOkHttpClient
import app.util.ForegroundActivityTracker
import app.util.Logger
import app.util.TeensModeManager
import app.util.ToastUtils3 as ToastUtil3
import app.event.EventManager
import app.pass.view.AnchoredPopupWindow
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.TeenagersListActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.dialog.TeenagersDialog
import com.ixvavel.sixninexiu.view.dialog.TeenagersModeDialog
import com.tencent.bugly.crashreport.CrashReport
import java.lang.ref.WeakReference

object TouristsManager {

    /** The callers' name for this object (Java reads it as a static field). */
    @JvmField
    val instance: TouristsManager = this
    const val logTag = "TouristsAndTeenagers"

    /** The activity page of the viewer's current watch task, kept for opening later. */
    var actUrl: String? = null

    fun cacheActUrl(url: String?) {
        actUrl = url
    }

    // isIntervalElapsed() 使用的最小间隔（毫秒）
    var intervalMillis = 200

    // isIntervalElapsed() 的计时起点
    var lastCheckTime: Long = 0

    /**
     * Read from preferences once, when the object is first used, and not refreshed after that.
     */
    val surpriseGiftBagUrl: String = AppCnfSpHelper.getInstance().surpriseGiftBagUrl

    const val serviceId = "80523559"
    const val sourceCode = "66771"
    /**
     * These two ids are compared against the id passed to createPopup to decide whether the bubble
     * is shown.
     */
    val layoutChatGuide = R.layout.popup_chat_guide
    val layoutEmojiGuide = R.layout.popup_emoji_guide
    var tipEnabled = true

    // 是否显示未成年模式弹窗
    var teenModeShown = false
    /**
     * The one notification dialog slot. showNotificationDialog replaces it and dismissDialog
     * clears it.
     */
    private var dialog: TeenagersDialog? = null


    var verifyCode = ""
    fun isAuthCode(code: String): Boolean {
        // Only the length is checked, so "123456" and "abcdef" both pass while "12345" fails.
        return code.length == 6
    }

    /**
     * 判断间隔
     */
    fun isIntervalElapsed(): Boolean {
        // The difference must be strictly greater. With lastCheckTime 1000 and interval 200, a
        // time of 1200 gives false and 1201 gives true. Callers must update lastCheckTime
        // themselves, because this method only reads it.
        return System.currentTimeMillis() - lastCheckTime > intervalMillis
    }

    fun reportVisitor(type: Int) {
        val params = NSRequestParams()
        // The token is added only for a logged-in user. A visitor's report carries just the type
        // and the cached device text.
        AppGlobals.currentUser?.let {
            params.put("token", it.token)
        }

        params.put("type", type)
        params.put("imei", AppGlobals.cachedText)
        // The report is sent without waiting for an answer: both callbacks are empty, so the
        // outcome is ignored.
        NsOkHttpClient.getNsOkHttpClient().get4("https://www.streaming.example/useryoungsters/setVisitorReport", params, object : JsonResponseHandler<BaseResultInfo>(){
            override fun onSuccess(
                statusCode: Int,
                responseString: String?,
                message: String?,
                response: BaseResultInfo?
            ) {
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {

            }
        })
    }

    fun verifyMobileCode(uid: Long, phone: String?,loginBefore:String?,mobileCode: String, onSuccess: () -> Unit) {
        val params = NSRequestParams()
        params.put("phone", phone)
        params.put("uid", uid)
        params.put("mobileCode", mobileCode)
        params.put("shumeiId", NsOkHttpClient.getNsOkHttpClient().getDeviceId())
        params.put("type", 1)
        params.put("imei", AppGlobals.cachedText)
        params.put("loginBefore", loginBefore)
        NsOkHttpClient.getNsOkHttpClient().postParams("https://api.streaming.example/useryoungsters/checkCode", params, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onSuccess(
                statusCode: Int,
                responseString: String?,
                message: String?,
                response: BaseResultInfo?
            ) {
                // The caller's lambda runs only on status 200. The server message is toasted in
                // every onSuccess call, whatever the status.
                if (statusCode == 200) {
                    onSuccess()
                }
                ToastUtil3.showToast(message)
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {

            }
        })
    }
    fun sendOffsiteMessage(uid: Long, phone: String?,validate: String, onSuccess: () -> Unit) {
        val params = NSRequestParams()
        params.put("phone", phone)
        params.put("uid", uid)
        params.put("validate", validate)
        params.put("shuMeiDeviceId", AppCnfSpHelper.getInstance().smDeviceId)
        NsOkHttpClient.getNsOkHttpClient().postParams("https://api.streaming.example/useryoungsters/offsiteSendMessage", params, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onSuccess(
                statusCode: Int,
                responseString: String?,
                message: String?,
                response: BaseResultInfo?
            ) {
                // Same contract as verifyMobileCode: the lambda runs on 200 and the message is
                // always toasted.
                if (statusCode == 200) {
                    onSuccess()
                }
                ToastUtil3.showToast(message)
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {

            }
        })
    }

    // 创建气泡逻辑
    fun createPopup(
        context: Activity?,
        showView: View,
        id: Int,
        delayMillis: Long,
        marginStart: Int
    ): Pair<AnchoredPopupWindow?, Runnable> {

        // Weak references let the delayed dismiss task run without keeping the activity or anchor
        // view alive.
        val contextRef = WeakReference(context)
        val viewRef = WeakReference(showView)
        var popupWindow: AnchoredPopupWindow? = null

        // The task checks the activity again when it runs, because it may fire after the page has
        // finished. It reads popupWindow at run time, so it sees the window assigned further down.
        val dismissRunnable = Runnable {
            val activity = contextRef.get()
            if (activity != null &&
                !activity.isFinishing &&
                !activity.isDestroyed &&
                activity.window != null
            ) {
                popupWindow?.dismiss()
            }
        }

        val activity = contextRef.get()

        // 只在Activity仍然有效时创建气泡
        if (activity == null ||
            activity.isFinishing ||
            activity.isDestroyed ||
            activity.window == null
        ) {
            // No bubble is built here, but the caller still gets a runnable, and running it does
            // nothing.
            return Pair(null, dismissRunnable)
        }

        try {
            val contentView = LayoutInflater.from(activity).inflate(id, null)
            popupWindow = AnchoredPopupWindow.Builder(activity)
                .setContentView(contentView)
                .setTouchable(false)
                .setFocusable(false)
                .build()
            // A chat guide is shown only to a visitor with no current user, while an emoji guide
            // is always shown. Any other layout is built but never shown, though its dismiss is
            // still scheduled.
            if ((id == R.layout.popup_chat_guide && AppGlobals.currentUser == null) || id == R.layout.popup_emoji_guide) {
                viewRef.get()?.let {
                    popupWindow?.showAboveWithMargin(it, marginStart)
                }
            }
            // The dismiss is posted on the bubble's own content view, so it runs delayMillis later
            // on that view's thread.
            contentView.postDelayed(dismissRunnable, delayMillis)

        } catch (e: Exception) {
            // Inflate or show failures are reported to Bugly and swallowed. The returned pair may
            // still hold a window that was built but never shown.
            CrashReport.postCatchedException(e)
        }

        return Pair(popupWindow, dismissRunnable)
    }


    fun dismissPopup(popupWindow: AnchoredPopupWindow? = null) {
        // Does nothing for null or for a window that is already hidden, so it can be called more
        // than once.
        if (popupWindow == null || !popupWindow.isShowing) {
            return
        }
        popupWindow.dismiss()
    }


    fun dismissDialog() {
        Logger.logPrint(logTag, "dismissDialogWithLifecycle")
        dialog?.dismiss()
        dialog = null
    }


    /**
     * 在前台 Activity 上显示提示弹窗，非主线程调用时切到主线程显示。
     */
    fun showNotificationDialog(
        title: String?,
        content:String?,
        isShowCountDown: Boolean,
        dismiss: (() -> Unit)?
    ) {
        val activity = ForegroundActivityTracker.getInstance()?.foregroundActivity
        // Returns without showing anything when no active, unfinished foreground activity exists.
        if (ForegroundActivityTracker.getInstance()?.isActive != true || activity == null || activity.isFinishing) return
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            // The method re-enters itself on the UI thread, which repeats the foreground checks
            // there.
            activity.runOnUiThread { showNotificationDialog(title, content, isShowCountDown, dismiss) }
            return
        }
        // 先关闭旧的
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }
        // The caller's optional dismiss callback is wrapped in a lambda and handed to the dialog.
        dialog = TeenagersDialog(activity, isShowCountDown) { dismiss?.invoke() }
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            activity.runOnUiThread(object : Runnable {
                override fun run() {
                    dialog?.show()
                    dialog?.setMsg(title, content)
                }
            })
        } else {
            dialog?.show()
            dialog?.setMsg(title, content)
        }
    }

    /**
     * 前台 Activity 有效且未 finish 时显示未成年模式弹窗
     */
    fun showTeenModeDialog() {
        val activity = ForegroundActivityTracker.getInstance()?.foregroundActivity
        if (ForegroundActivityTracker.getInstance()?.isActive != true || activity == null || activity.isFinishing) return
        TeenagersModeDialog(activity).show()
        // The flag is set only after show() is called, and nothing in this object resets it.
        teenModeShown = true
    }

    // 开启未成年模式
    fun enterTeenagersMode(password: String, activity: Context) {
        // 设置开始时间
        ZalvoTiaApplication.getInstance().lifecycleCallbacks?.let {
            // The start time is reset before the teen timer starts, so the timer counts from the
            // moment the mode is switched on.
            it.setAppStartTime(System.currentTimeMillis())
        }
        TeensModeManager.startTeensTimer(activity)
        TeensModeManager.setTeensPassword(password)// 保存密码
        TeensModeManager.setChildrenMode(true)

        // This broadcast goes out after the password and mode are stored, so listeners read the
        // new state.
        EventManager.getInstance().sendAction("action_teenagers_state")
        // 释放直播间悬浮窗
        FloatWindowManager.releaseView("live_room_flat_tag", true)
        // 结束活动
        ZalvoTiaApplication.getInstance().finishActivitiesExcept(TeenagersListActivity::class.java)
        TeenagersListActivity.start(activity, false)
    }
}
