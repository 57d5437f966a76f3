/*
 * Drives account binding and switching against a remote binding service: each request builds
 * NSRequestParams, sends it through HttpClient.get4 and hands the reply to one of the nested
 * callback classes. Those callbacks run lambdas supplied by the caller, show toasts, or post
 * delayed UI tasks on HttpClient's main handler. State shared across the process lives on this
 * singleton: commonDialogShowing follows the confirmation dialog, bindingLogin marks a login
 * opened for binding, and dialog keeps the last switch dialog. setBindData switches the session
 * token before addUserBind reports its status to SetBindDataCallback, and switchUser logs out of
 * IM before its success lambda runs.
 */
package com.ixvavel.sixninexiu.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.SettingActivity
import com.ixvavel.sixninexiu.activity.SwitchAccountActivity
import com.ixvavel.sixninexiu.activity.ToastDialog
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.BaseSwitchAccountData
import com.ixvavel.sixninexiu.bean.SwitchAccountData
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.login.LoginActivity
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog
import com.ixvavel.sixninexiu.view.dialog.SwitchAccountDialog
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.TUIKitImpl
import app.core.AppGlobals
import app.event.EventManager
import app.im.ImManager
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.ForegroundActivityTracker
import app.util.SessionManager

/**
 * 切换账号管理类
 *
 * 负责账号绑定、切换、退出等核心逻辑
 *
 * @see SwitchAccountDialog 切换账号弹窗
 */
@SuppressLint("StaticFieldLeak")
object SwitchAccountsManager {


    const val TAG = "SwitchAccounts"

    /**
     * Set true by showCommonDialog and reset to false only by ResetBindingOnDismiss or
     * ResetBindingOnCancel; the bind-failed dialog and the switch dialog never change it.
     */
    var commonDialogShowing = false

    /**
     * Set true by bindNewAccount together with the isBind extra; in this object only
     * setBindingLogin sets it back.
     */
    var bindingLogin = false
    /**
     * The JvmName stops this explicit setter from clashing on the JVM with the setBindingLogin
     * accessor that Kotlin generates for the var property above.
     */
    @JvmName("setBindingLoginValue")
    fun setBindingLogin(bindingLogin: Boolean) {
        this.bindingLogin = bindingLogin
    }

    fun isBindingLogin(): Boolean = bindingLogin

    /**
     * 显示通用确认对话框
     * 
     * @param context 上下文
     * @param title 标题
     * @param message 内容
     * @param cancelText 取消按钮文本
     * @param confirmText 确认按钮文本
     * @param onConfirm 确认回调
     * @param onCancel 取消回调（可选）
     */
    private fun showCommonDialog(
        context: Context,
        title: String,
        message: String,
        cancelText: String,
        confirmText: String,
        onConfirm: () -> Unit,
        onCancel: (() -> Unit)? = null
    ) {
        val dialog = LiveCommonDialog(context)
        // The dialog is shown first, and its text and click callback are applied to the dialog
        // once it is already visible.
        dialog.show()
        commonDialogShowing = true

        dialog.setCommonStyle5(title, message, cancelText, confirmText)
        dialog.setOnClickCallback(CommonDialogClickListener(onConfirm,dialog,onCancel))

        // Both listeners clear commonDialogShowing, so the flag drops whether the dialog closes
        // through a button, which calls dismiss, or is cancelled.
        dialog.setOnDismissListener(ResetBindingOnDismiss)
        dialog.setOnCancelListener(ResetBindingOnCancel)
    }

    fun addUserBind(
        fromUid: String,
        fromToken: String?,
        toUid: String,
        toToken: String,
        onSuccess:
        (status: Int) -> Unit
    ) {
        val params = NSRequestParams().apply {
            add("fromUid", fromUid)
            add("fromToken", fromToken)
            add("toUid", toUid)
            add("toToken", toToken)
        }
        // The caller's lambda receives the status only through AddUserBindCallback.onSuccess; on a
        // transport failure it is not called at all.
        HttpClient.getInstance().get4("https://api.live-app.example/userbindamount/addUserBindS", params, AddUserBindCallback(onSuccess))
    }

    /**
     * Three outcomes: 200 logs out of IM and then runs onSuccess, 5050 runs reLogin, and any other
     * code only toasts the server message.
     */
    fun switchUser(toUid: String, toToken: String?, onSuccess: () -> Unit, reLogin: () -> Unit) {
        val params = NSRequestParams().apply {
            add("toUid", toUid)
            add("imei", AppGlobals.cachedText)
            add("toToken", toToken)
            add("os", "1")
        }

        HttpClient.getInstance().get4("https://api.live-app.example/userbindamount/switchUser", params,
            SwitchUserCallback(onSuccess,reLogin)
        )
    }

    /**
     * Sends the two actions through EventManager first, then detaches the IM event listener,
     * clears ImManager.isListenerAdded and logs out of TUIKit.
     */
    fun logout() {
        EventManager.getInstance().sendAction("action_down_mic")
        EventManager.getInstance().sendAction("logout_im_action")
        TUIKit.removeIMEventListener(null)
        ImManager.isListenerAdded = false
        TUIKitImpl.logout(null)
    }

    fun deleteUserBind(toUid: String, onSuccess: () -> Unit) {
        val params = NSRequestParams().apply {
            add("toUid", toUid)
        }

        HttpClient.getInstance().get4("https://api.live-app.example/userbindamount/delUserBinds", params, DeleteUserBindCallback(onSuccess))
    }

    /**
     * onSuccess fires only for status 200 with a non-null data list; an empty list still reaches
     * it.
     */
    fun loadUserBinds(onSuccess: ((List<SwitchAccountData>) -> Unit)) {
        val params = NSRequestParams()
        HttpClient.getInstance().get4("https://api.live-app.example/userbindamount/getUserBindLists", params,
            UserBindListCallback(onSuccess)
        )
    }


    /**
     * Does nothing when mUserBase is null. Uids are turned into strings by concatenation, so a uid
     * of 42 becomes "42". The session token moves to userBase, and the switch and settings screens
     * are closed, before the bind request is sent.
     */
    fun setBindData(mUserBase: UserBase?, userBase: UserBase) {
        if (null != mUserBase) {
            val fromUid = "" + mUserBase.uid
            val fromToken = mUserBase.token
            val toUid = "" + userBase.uid
            val toToken = userBase.token
            SessionManager.getInstance().updateToken(userBase.token)
            EventManager.getInstance().sendAction("action_user_refresh_view")

            ZalvoTiaApplication.getInstance().finishActivitiesOf(SwitchAccountActivity::class.java)
            ZalvoTiaApplication.getInstance().finishActivitiesOf(SettingActivity::class.java)
            // SetBindDataCallback reacts only to 4221; for 200 the success toast comes from
            // AddUserBindCallback instead.
            addUserBind(fromUid, fromToken, toUid, toToken, SetBindDataCallback)
        }
    }

    fun showBindFailedDialog(context: Context) {
        val mLiveCommonDialog = LiveCommonDialog(context)
        mLiveCommonDialog.show()

        // The single-button style is paired with BindFailedClickListener, which closes the dialog
        // only on click type 3.
        mLiveCommonDialog.setCommonStyle6("无法绑定", "当前账号已与其他账号关联，请解绑后在操作", "确定")
        mLiveCommonDialog.setOnClickCallback(BindFailedClickListener(mLiveCommonDialog))
    }

    fun showClearAccountDialog(context: Context, commit: () -> Unit) {
        val title = "确认清除此账号？"
        val msg = "仅删除本地记录，不会删除其他数据"
        val cancelText = "取消"
        val confirmedText = "确定"
        // No onCancel is passed, so the cancel button just dismisses the dialog.
        showCommonDialog(context, title, msg, cancelText, confirmedText, commit)
    }

    fun showReLoginDialog(context: Context, login: () -> Unit) {
        val title = "重新登录"
        val msg = "为了您的账号安全，请重新登录"
        val cancelText = "取消"
        val confirmedText = "登录"
        showCommonDialog(context, title, msg, cancelText, confirmedText, login)
    }

    fun showSwitchAccountDialog(context: Context) {
        loadUserBinds(ShowSwitchAccountDialogCallback(context))
    }

    @SuppressLint("StaticFieldLeak")
    private var dialog: SwitchAccountDialog? = null


    class ShowSwitchAccountDialogCallback(private val mContext: Context) : (List<SwitchAccountData>) -> Unit {
        override fun invoke(bindUserInfoList: List<SwitchAccountData>) {
            if (dialog != null && dialog?.isShowing == true) {
                dialog?.dismiss()
            }
            // toMutableList hands the dialog a new list, so edits the dialog makes do not affect
            // the list given to the callback.
            dialog = SwitchAccountDialog(mContext, bindUserInfoList.toMutableList())
            dialog?.show()
        }
    }

    fun bindNewAccount(context: Context) {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("isBind", true)
        bindingLogin = true
        context.startActivity(intent)
    }

    /**
     * 添加用户绑定请求的回调，成功时延迟提示绑定成功，并把状态码交给调用方
     */
    class AddUserBindCallback(
        private val onResult: ((status: Int) -> Unit)
    ) : JsonResponseHandler<BaseResultInfo>() {

        /**
         * Uses whatever activity is in the foreground when the task runs, and skips the toast if
         * there is none or it is finishing.
         */
        object BindSuccessToastTask : Runnable {
            override fun run() {
                val top: Activity? = ForegroundActivityTracker.getInstance()?.foregroundActivity
                if (top != null && !top.isFinishing) {
                    val mToastDialog = ToastDialog(top)
                    mToastDialog.showShort(2000)
                    mToastDialog.setData(R.drawable.ic_dialog_success, "账号绑定成功")
                }
            }
        }

        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
            if (statusCode == 200) {
                // The toast is posted 1500 ms later, while onResult runs at once, so for 200 the
                // caller is told first and the toast follows.
                HttpClient.getInstance().mainHandler.postDelayed(BindSuccessToastTask, 1500L)
            }
           onResult(statusCode)
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
        }

    }

    /**
     * 切换用户请求的回调
     *
     * 成功时退出当前账号的消息服务，状态码5050时要求重新登录
     */
    class SwitchUserCallback(
        private val onSuccess: () -> Unit,
        private val onTokenExpired: () -> Unit
    ) : JsonResponseHandler<BaseResultInfo>() {

        override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
            if (statusCode == 200) {
                // The IM logout runs before the caller's lambda, so the old account's IM session
                // is closed by the time the caller continues.
                logout()
                onSuccess()
            } else if (statusCode == 5050) {
                onTokenExpired()
            } else {
                ToastUtils.showShort(message)
            }
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
            // Falls back to a fixed message when errorMsg is null.
            ToastUtils.showShort(errorMsg ?: "切换失败")
        }

    }

    /**
     * 删除用户绑定请求的回调
     */
    class DeleteUserBindCallback(
        private val onSuccess: () -> Unit
    ) : JsonResponseHandler<BaseResultInfo>() {

        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            bean: BaseResultInfo?
        ) {
            if (statusCode == 200) {
                ToastUtils.showShort("删除成功！")
                onSuccess()
            } else {
                ToastUtils.showShort(message)
            }
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
        }
    }

    /**
     * 加载用户绑定列表请求的回调
     *
     * 只有拿到列表时才回调
     */
    class UserBindListCallback(
        private val onSuccess: (List<SwitchAccountData>) -> Unit
    ) : JsonResponseHandler<BaseSwitchAccountData>() {
        override fun onSuccess(
            statusCode: Int,
            responseString: String?,
            message: String?,
            response: BaseSwitchAccountData?
        ) {
            // Needs status 200, a body and a non-null data field; if any is missing, onSuccess is
            // not called.
            if (statusCode == 200 && response != null) {
                val data = response.data
                if (data != null) {
                    onSuccess(data)
                }
            }
        }

        override fun onFailure(statusCode: Int, errorMsg: String?) {
        }
    }

    /**
     * 设置绑定数据回调，状态码4221时提示无法绑定
     */
    object SetBindDataCallback : (Int) -> Unit {

        object BindFailedDialogTask : Runnable {
            override fun run() {
                // Looked up after the 1000 ms delay, so the dialog opens on the activity in front
                // at that moment rather than on a stored context.
                val top: Activity? = ForegroundActivityTracker.getInstance().foregroundActivity
                if (top != null && !top.isFinishing) {
                    showBindFailedDialog(top)
                }
            }
        }

        override fun invoke(status: Int) {
            if (status == 4221) {

                // Every status other than 4221 is ignored here.
                HttpClient.getInstance().mainHandler.postDelayed(BindFailedDialogTask, 1000L)
            }
        }
    }

    /**
     * 绑定失败对话框点击监听器
     */
    class BindFailedClickListener(
        private val dialog: LiveCommonDialog
    ) : BaseDialog.OnClickTypeListener {

        override fun onClickType(type: Int) {
            // Only type 3 closes the dialog; other click types leave it open.
            if (type == 3) {

                dialog.dismiss()
            }
        }
    }

    /**
     * 对话框取消时重置弹窗显示状态
     */
    object ResetBindingOnCancel : DialogInterface.OnCancelListener {
        override fun onCancel(p0: DialogInterface?) {
            commonDialogShowing = false
        }

    }

    /**
     * 对话框消失时重置弹窗显示状态
     */
    object ResetBindingOnDismiss : DialogInterface.OnDismissListener {
        override fun onDismiss(p0: DialogInterface?) {
            commonDialogShowing = false
        }

    }


    /**
     * 通用对话框点击监听器
     */
    class CommonDialogClickListener(
        private val onConfirm: () -> Unit,
        private val dialog: LiveCommonDialog,
        private val onCancel: (() -> Unit)?
    ) : BaseDialog.OnClickTypeListener {
        override fun onClickType(type: Int) {
            // Type 1 runs onConfirm and type 2 runs onCancel if one was given. Both then call
            // dismiss, which fires ResetBindingOnDismiss and clears commonDialogShowing, while any
            // other type leaves the dialog open.
            if (type == 1) {

                onConfirm()
                dialog.dismiss()
            } else if (type == 2) {

                onCancel?.invoke()
                dialog.dismiss()
            }
        }
    }

}
