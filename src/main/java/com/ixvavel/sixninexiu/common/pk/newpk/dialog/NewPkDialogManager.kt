/*
 * Holds one process-wide set of PK dialogs and the launch fragment. Each one is created on its
 * first show and then reused with fresh data. The show methods check the context, build a dialog
 * only if its field is null, push the current data, then show it. A shared LiveTimer drives the
 * match clock in the launch dialog and cancels the random match at five minutes. reset dismisses
 * everything, stops the timer and drops every reference, so the next show builds new dialogs
 * against the context passed then.
 */
package com.ixvavel.sixninexiu.common.pk.newpk.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BlackInfo
import com.ixvavel.sixninexiu.bean.ChatPkSocketMsgData
import com.ixvavel.sixninexiu.bean.PKData
import com.ixvavel.sixninexiu.common.pk.newpk.LaunchPkFragment
import java.util.Locale
import unnamed.LiveTimer

class NewPkDialogManager {

    companion object {
        const val TAG = "NewPkDialogManager"

        /**
         * SYNCHRONIZED mode means the first caller on any thread creates the single instance, and
         * getInstance and getInstanceLazy both return that same object.
         */
        private val instanceLazy: Lazy<NewPkDialogManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NewPkDialogManager()
        }

        fun getInstance(): NewPkDialogManager = instanceLazy.value

        fun getInstanceLazy(): NewPkDialogManager = instanceLazy.value
    }

    val simpleTimer: LiveTimer by lazy { LiveTimer() }

    /**
     * These cached dialogs keep the Context they were built with, because the singleton holds them
     * until reset sets them back to null.
     */
    private var launchPkFragment: LaunchPkFragment? = null

    private var launchPkDialog: LaunchPkDialog? = null

    private var sendInvitationDialog: SendInvitationDialog? = null

    private var receiveInvitationDialog: ReceiveInvitationDialog? = null

    private var newPkBanDialog: NewPkBanDialog? = null

    private var newPkHangUpDialog: NewPkHangUpDialog? = null

    private var punishTimeHangUpDialog: PunishTimeHangUpDialog? = null

    private var newPkTipsDialog: NewPkTipsDialog? = null

    /**
     * 显示分配 PK Fragment
     */
    fun showLaunchPk(fm: FragmentManager?, roomId: String) {
        if (fm == null) return
        // The fragment is built once with the first roomId, so later calls with a different roomId
        // reuse the existing instance.
        if (launchPkFragment == null) {
            launchPkFragment = LaunchPkFragment.newInstance(roomId)
        }
        // Returning when the fragment is already added stops the same fragment instance from being
        // shown twice.
        if (launchPkFragment?.isAdded == true) {
            return
        }
        launchPkFragment?.show(fm, LaunchPkFragment::class.java.simpleName)
    }

    /**
     * 显示发起邀请弹框
     */
    fun showSendInvitationDialog(context: Context?, matchData: PKData) {
        if (context == null) return
        if (context is Activity && (context.isDestroyed || context.isFinishing)) {
            return
        }
        // Constructor data matters only on first creation, and setData applies the current
        // matchData on every call.
        if (sendInvitationDialog == null) {
            sendInvitationDialog = SendInvitationDialog(context, matchData)
        }
        sendInvitationDialog?.setData(matchData)
        sendInvitationDialog?.show()
    }

    /**
     * 显示接收 邀请 PK 弹框
     */
    fun showReceiveInvitationDialog(
        context: Context?,
        msgId: Int,
        msgData: ChatPkSocketMsgData
    ) {
        if (context == null) return
        if (context is Activity && (context.isDestroyed || context.isFinishing)) {
            return
        }
        if (receiveInvitationDialog == null) {
            receiveInvitationDialog = ReceiveInvitationDialog(context, msgId, msgData)
        }
        receiveInvitationDialog?.setData(msgId, msgData)
        receiveInvitationDialog?.show()
    }

    /**
     * 显示开启PK Dialog
     */
    fun showLaunchPkDialog(context: Context?, matchData: PKData) {
        if (context == null) return
        if (context is Activity && (context.isDestroyed || context.isFinishing)) {
            return
        }
        if (launchPkDialog == null) {
            launchPkDialog = LaunchPkDialog(context, matchData)
        }
        launchPkDialog?.setData(matchData)
        launchPkDialog?.show()
    }

    /**
     * 开始倒计时
     */
    fun startCountdown() {
        simpleTimer.reset()
        simpleTimer.attachListener(object : LiveTimer.TickListener {
            // Each tick writes zero-padded mm:ss into the launch dialog's tvTime; for example,
            // minutes 4 and seconds 7 become 04:07.
            override fun onTick(minutes: Int, seconds: Int) {
                launchPkDialog?.findViewById<TextView>(R.id.tvTime)?.run {
                    text = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
                }
                // A 4:59 tick only updates the label, while minutes reaching 5 stops the timer,
                // cancels the random match, shows a toast and closes the launch dialog.
                if (minutes >= 5) {
                    // 5分钟无结果 取消匹配
                    simpleTimer.reset()
                    launchPkDialog?.cancelRandomMatch()
                    ToastUtils3.showToast("PK已取消！未找到实力相近的主播，请稍后再试吧～")
                    launchPkDialog?.dismiss()
                }
            }
        })
        simpleTimer.start()
    }

    fun dismissAll() {
        // Every entry is guarded by isAdded or isShowing, and the fields are kept, so these
        // dialogs can be shown again later without being rebuilt.
        launchPkFragment?.run {
            if (isAdded) dismissAllowingStateLoss()
        }
        launchPkDialog?.run {
            if (isShowing) dismiss()
        }
        sendInvitationDialog?.run {
            if (isShowing) dismiss()
        }
        receiveInvitationDialog?.run {
            if (isShowing) dismiss()
        }
        newPkBanDialog?.run {
            if (isShowing) dismiss()
        }
        newPkHangUpDialog?.run {
            if (isShowing) dismiss()
        }
        punishTimeHangUpDialog?.run {
            if (isShowing) dismiss()
        }
        newPkTipsDialog?.run {
            if (isShowing) dismiss()
        }
    }

    fun dismissSendInvitation() {
        // Unlike dismissAll, this calls dismiss without first checking isShowing.
        sendInvitationDialog?.dismiss()
    }

    fun dismissReceiveInvitation() {
        receiveInvitationDialog?.dismiss()
    }

    fun dismissLaunchPk() {
        launchPkFragment?.run {
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }
    }

    fun showPunishTimeHangUpDialog(context: Context?, type: Int) {
        if (context == null) return
        if (context is Activity && (context.isDestroyed || context.isFinishing)) {
            return
        }
        if (punishTimeHangUpDialog == null) {
            punishTimeHangUpDialog = PunishTimeHangUpDialog(context, type)
        }
        // The type passed to the constructor is used only on first creation, so pkType is
        // reassigned on each call to carry the latest value.
        punishTimeHangUpDialog?.pkType = type
        punishTimeHangUpDialog?.show()
    }

    fun dismissPunishTimeHangUp() {
        punishTimeHangUpDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    fun showHangUpDialog(context: Context?, type: Int) {
        if (context == null) return
        if (context is Activity && (context.isDestroyed || context.isFinishing)) {
            return
        }
        if (newPkHangUpDialog == null) {
            newPkHangUpDialog = NewPkHangUpDialog(context, type)
        }
        newPkHangUpDialog?.pkType = type
        newPkHangUpDialog?.show()
    }

    fun dismissHangUp() {
        newPkHangUpDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    fun showBanDialog(context: Context?, blackInfo: BlackInfo) {
        if (context == null) return
        if (context is Activity && (context.isDestroyed || context.isFinishing)) {
            return
        }
        if (newPkBanDialog == null) {
            newPkBanDialog = NewPkBanDialog(context, blackInfo)
        }
        newPkBanDialog?.setBlackInfo(blackInfo)
        newPkBanDialog?.show()
    }

    fun showTipsDialog(context: Context?, tips: String, show: Boolean = false) {
        // With a null context the dialog is never created, so nothing is shown. Once it exists, a
        // null context passes null title and button text to setData. This method has no Activity
        // state check.
        if (newPkTipsDialog == null) {
            newPkTipsDialog = context?.run {
                NewPkTipsDialog(
                    context, context.getString(R.string.new_pk_dialog_title),
                    tips, context.getString(R.string.dialog_i_know), true, show
                )
            }
        }
        newPkTipsDialog?.setData(
            context?.getString(R.string.new_pk_dialog_title),
            tips,
            context?.getString(R.string.dialog_i_know),
            true,
            show
        )
        newPkTipsDialog?.show()
    }

    fun refreshFriendTeamInfo() {
        // This does nothing until showLaunchPk has created the fragment.
        launchPkFragment?.getFriendTeamInfo()
    }

    fun reset() {
        // Dismissal must come before the fields are nulled, or dialogs still on screen could no
        // longer be reached to close them.
        dismissAll()
        simpleTimer.reset()
        launchPkFragment = null
        launchPkDialog = null
        sendInvitationDialog = null
        receiveInvitationDialog = null
        newPkBanDialog = null
        newPkHangUpDialog = null
        punishTimeHangUpDialog = null
        newPkTipsDialog = null
    }


}
