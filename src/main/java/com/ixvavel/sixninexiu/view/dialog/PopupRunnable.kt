/*
 * Posted by SoftKeyboardListener after the keyboard opens to show the chat guide popup above it.
 * It returns early when the activity reference is gone, finishing or destroyed, or when the root
 * view has no window token. It creates the popup once, keeps it on the helper for reuse and later
 * dismissal, and swallows any exception.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.Gravity
import app.core.AppGlobals
import app.ui.popup.ChatGuidePopup
import com.ixvavel.sixninexiu.view.dpIntToPx

/**
 *   @describe   弹出提示框
 *
 */
class PopupRunnable(
    val outer: SoftKeyboardListener,
    private val keyboardHeightPx: Int
) : Runnable {

    override fun run() {
        try {
            val helper = outer.helper
            val activity = helper.softActivity?.get() ?: return
            if (activity.isDestroyed || activity.isFinishing) return
            val host = helper.rootView
            if (host?.windowToken == null) return

            if (outer.showGuide) {
                if (helper.guidePopup == null) {
                    helper.guidePopup = ChatGuidePopup(activity, PopupClickListener(this))
                }
                host.let {
                    runCatching {
                        // The popup is placed 95dp short of the screen's short side horizontally
                        // and above the anchor by the keyboard height plus 43dp; for example, with
                        // keyboardHeightPx 800 and dpIntToPx(43) returning 86, the y offset is
                        // -886.
                        helper.guidePopup?.showAsDropDown(it, AppGlobals.screenShortSide - activity.dpIntToPx(95), -(keyboardHeightPx + activity.dpIntToPx(43)), Gravity.LEFT or Gravity.TOP)
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

}
