/*
 * A full-width popup that shows an InputLayout at the bottom of the activity. When shown, it sizes
 * the layout's more panel to the stored keyboard height and, after 100 ms, focuses the text field
 * and asks for the soft keyboard. The init block sets pan mode and makes the popup focusable with
 * a transparent background. It also registers a keyboard listener that resizes or hides the panel
 * and reports open or closed through softKeyboardListener. The listener does nothing while
 * EmojiRepository.isLoaded is true.
 */
package com.tencent.qcloud.tim.uikit.pop

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import app.net2.EmojiRepository
import app.util.LogUtil
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil
import com.tencent.qcloud.tim.uikit.utils.Utils

class ImBotInputPop(val context: Activity, val mRootView: InputLayout) : PopupWindow(mRootView, -1, ViewGroup.LayoutParams.WRAP_CONTENT) {
    val TAG: String = ImBotInputPop::class.java.simpleName
    /**
     * Receives true when the keyboard opens and false when it closes, but false only when
     * mRootView.isSoftKeyboardClosed is set.
     */
    var softKeyboardListener: ((Boolean) -> Unit)? = null

    fun show() {
        LogUtil.logDebugTagged(TAG, "show")

        // Any exception from showAtLocation is swallowed, so the focus request and panel sizing
        // below still run.
        runCatching {
            showAtLocation(mRootView, Gravity.BOTTOM, 0, 0)
        }
        // The focus and keyboard request is posted to the view's queue with a 100 ms delay instead
        // of running right after showAtLocation.
        mRootView.postDelayed({
            mRootView.inputText.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(mRootView.inputText, InputMethodManager.SHOW_IMPLICIT)

        }, 100)
        // Sets the panel to the stored keyboard height before the keyboard opens. If layoutParams
        // is null, the height is left unchanged.
        val layoutParams = mRootView.mInputMoreView.layoutParams
        layoutParams?.height = SoftKeyBoardUtil.getSoftKeyBoardHeight()
        mRootView.mInputMoreView.layoutParams = layoutParams
        mRootView.mInputMoreView.requestLayout()
    }

    /**
     * Repeats the delayed focus and keyboard request without showing the popup or resizing the
     * panel.
     */
    fun showSoftInput() {
        mRootView.postDelayed({
            mRootView.inputText.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(mRootView.inputText, InputMethodManager.SHOW_IMPLICIT)

        }, 100)
    }

    init {
        // Pan mode is applied to both the activity window and the popup.
        context.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        Utils.fitPopupWindowOverStatusBar(true, this)
        contentView = mRootView
        // An alpha of 1f keeps the activity window fully opaque behind the popup.
        val params = context.window.attributes
        //change background alpha value
        params.alpha = 1f
        context.window.attributes = params
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        isTouchable = true
        // The popup must be focusable so the text field inside it can take keyboard input.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        SoftKeyBoardUtil.softKeyboardStateHelper(context, object : SoftKeyBoardUtil.SoftKeyboardListener {
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                LogUtil.logDebugTagged(TAG, "onSoftKeyboardOpened    keyboardHeightInPx = $keyboardHeightInPx  searchDialogState =  ${EmojiRepository.isLoaded} ")
                    // All keyboard handling is skipped while EmojiRepository.isLoaded is true.
                    if(!EmojiRepository.isLoaded){
                        if (mRootView != null) mRootView.setInputMoreViewHeight(keyboardHeightInPx)
                        softKeyboardListener?.invoke(true)
                    }
            }

            override fun onSoftKeyboardClosed() {
                LogUtil.logDebugTagged(TAG, "onSoftKeyboardClosed   searchDialogState = ${EmojiRepository.isLoaded}")

                if(!EmojiRepository.isLoaded){
                    if (mRootView != null) {
                        mRootView.goneInputViewHeight()

                        // A keyboard close that the layout has not flagged in isSoftKeyboardClosed
                        // is not reported.
                        if(mRootView.isSoftKeyboardClosed){
                            softKeyboardListener?.invoke(false)


                        }
                    }
                }
            }
        })
        // Dismissal only logs; it resets no state.
        setOnDismissListener {
            LogUtil.logDebugTagged(TAG, "dismiss")

        }
    }
}
