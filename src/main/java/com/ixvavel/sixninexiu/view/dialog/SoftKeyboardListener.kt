/*
 * Reacts to soft keyboard events for MBInputDialogHelper by resizing rlRootInput to the keyboard
 * height, reporting the state through keyboardCallback and tracking isKeyboardShowing. Opening
 * marks the keyboard as showing and posts a PopupRunnable for the guide. Closing either dismisses
 * the dialog, when the keyboard was up for typing, or only reports the close, and then hides the
 * guide. Both paths skip their work while the emoji search dialog is added.
 */
package com.ixvavel.sixninexiu.view.dialog

import app.banner.AppPreferences as AppCnfSpHelper
import app.util.LogUtil
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil

/**
 *   @describe 观察软键盘的状态
 *
 */
class SoftKeyboardListener(
    val helper: MBInputDialogHelper,
    val showGuide: Boolean
) : SoftKeyBoardUtil.SoftKeyboardListener {
    override fun onSoftKeyboardClosed() {
        val clickChat = AppCnfSpHelper.getInstance().isClickChat()
        LogUtil.logDebugTagged("MBInputDiaogHelper >> ", "onSoftKeyboard -> Closed  mIsClickIcon =  ${helper.emojiSearchDialog?.isAdded}    clickChat =  ${!clickChat}")

        val nowTime = System.currentTimeMillis()
        // 1秒内重复的关闭回调直接忽略
        if (nowTime - helper.lastTime < 1000) {
            LogUtil.logDebugTagged("MBInputDiaogHelper >> ", "onSoftKeyboard -> 过滤重复执行")
            return
        }
        helper.lastTime = nowTime
        // Closes that reach this point but fail the preference or dialog check still update
        // lastTime, so they also suppress the next close within a second.
        if (AppCnfSpHelper.getInstance().isClickChat() && (helper.emojiSearchDialog?.isAdded != true)) {
            //软键盘被关闭
            val keyboardHeight = SoftKeyBoardUtil.getSoftKeyBoardHeight()
            val params = helper.rlRootInput?.layoutParams
            // The height is rewritten only when it differs from the stored keyboard height, which
            // avoids an extra layout pass.
            if (params == null || params.height != keyboardHeight) {
                params?.height = keyboardHeight
                helper.rlRootInput?.layoutParams = params
                helper.rlRootInput?.requestLayout()
            }
            // True means the keyboard was up for typing, so the dialog is dismissed if its
            // activity is still alive. False, as after EmojiSwitchListener clears it, only reports
            // the close.
            if (helper.isKeyboardShowing) { //键盘收起
                val it = helper.softActivity?.get()
                if (it != null && !it.isFinishing && !it.isDestroyed) {
                    helper.dismissSafely()
                }
                helper.isKeyboardShowing = false
            } else {
                helper.keyboardCallback?.invoke(false)
            }
            helper.dismissGuidePopup()
        }
    }

    //软键盘呼出
    override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
        LogUtil.logDebugTagged("MBInputDiaogHelper >> ", "onSoftKeyboard -> Opened : $keyboardHeightInPx")
        // Ignored while the search dialog is attached, so the keyboard raised for that dialog
        // neither resizes this input nor fires callbacks.
        if (helper.emojiSearchDialog?.isAdded == true) return
        val params = helper.rlRootInput?.layoutParams
        if (params == null || params.height != keyboardHeightInPx) {
            params?.height = keyboardHeightInPx
            helper.rlRootInput?.layoutParams = params
        }
        //对外键盘开关的分派
        helper.keyboardCallback?.invoke(true)
        //分派软键盘的高度
        helper.onHeightChange(helper.rootView?.height ?: 0)
        //软键盘呼出
        helper.isKeyboardShowing = true
        // Posting defers the guide popup to a later main-thread message; PopupRunnable checks the
        // activity and window token again when it runs.
        helper.rootView?.post(PopupRunnable(this, keyboardHeightInPx))
    }

}
