package com.ixvavel.sixninexiu.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup of a ready content view, sized to its content, closed by a tap outside it, shown next to
 * an anchor view at the given offsets.
 */
class PopupWindowHelper(contentView: View) {

    private val popupWindow = PopupWindow(
        contentView,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    ).apply {
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun isShowing(): Boolean = popupWindow.isShowing

    /** Shows the popup below [anchor], moved by [xOffset] and [yOffset] pixels. */
    fun show(anchor: View, xOffset: Int, yOffset: Int) {
        if (!popupWindow.isShowing) {
            popupWindow.showAsDropDown(anchor, xOffset, yOffset)
        }
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    /** [onDismiss] runs each time the popup closes. */
    fun setOnDismissListener(onDismiss: () -> Unit) {
        popupWindow.setOnDismissListener { onDismiss() }
    }
}
