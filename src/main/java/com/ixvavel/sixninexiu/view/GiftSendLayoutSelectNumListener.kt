/*
 * Handles a tap in the gift-number list. A numeric entry sets the count directly, and an entry of
 * -1 opens a number-input dialog instead. The array is read through the ObjectRef at tap time, and
 * the dialog helper is stored on the layout and created only once.
 */
package com.ixvavel.sixninexiu.view

import android.view.View
import android.widget.AdapterView
import android.widget.PopupWindow
import app.util.LogUtil
import app.util.ThreadHelper
import com.ixvavel.sixninexiu.common.util.manager.MBInputGiftNumberDialogHelper
import kotlin.jvm.internal.Ref

/**
 * @ Description:选择送礼数量Listener
 */
class GiftSendLayoutSelectNumListener(
    private val layout: GiftSendLayout,
    private val numsRef: Ref.ObjectRef<Array<String?>?>,
    private val window: PopupWindow
) : android.widget.AdapterView.OnItemClickListener {
    override fun onItemClick(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
        // A null entry is read as "0" and passed to changeNum as 0.
        val s = numsRef.element?.get(position) ?: "0"
        if (s.toInt() != -1) {
            layout.changeNum((numsRef.element?.get(position) ?: "0").toInt(), false)
            window.dismiss()
            return
        }
        window.dismiss()
        layout.giftSendListener?.onPanelHidden()
        //获取礼物输入框
        if (layout.mbInputGiftNumberDialogHelper == null) {
            layout.mbInputGiftNumberDialogHelper =
                MBInputGiftNumberDialogHelper(layout.mContext) { num ->
                    layout.changeNum(num, true)
                }
        }
        // Set again on each open. If the dialog closes without committed input, the gift window is
        // reopened after 10 ms.
        layout.mbInputGiftNumberDialogHelper?.setOnDismissListener {
            if (layout.mbInputGiftNumberDialogHelper?.hasCommittedInput() == true) {
                return@setOnDismissListener
            }
            ThreadHelper.postDelayed({ layout.showGiftWindow() }, 10)
        }
        layout.mbInputGiftNumberDialogHelper?.show(150)
        LogUtil.logVerbose("弹出软键盘")
    }
}
