/*
 * A PopupWindow whose content, size, focus, dimming and animation come from a Builder. The Builder
 * fills PopupController.Params and applies them to the popup's own controller. Width and height
 * report the content view's measured size, which the show methods use to place the popup relative
 * to an anchor's screen position. Dismissing resets the host window's alpha to 1.
 */
package app.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import app.util.DensityUtil2

class Popup(val context: Context) : PopupWindow(context) {

    var controller: PopupController? = PopupController(context, this)

    override fun getWidth(): Int {
        // Reports the content view's measured width instead of the window's layout width. The
        // result is 0 with no controller or content.
        return controller?.getContentView()?.measuredWidth ?: 0
    }

    override fun getHeight(): Int {
        return controller?.getContentView()?.measuredHeight ?: 0
    }

    fun showWithOffset(anchor: View, offsetDP: Int) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // x moves right by offsetDP converted to pixels, and y is the anchor's top minus the
        // popup's height. For example, with the anchor at (100, 800) and a popup 120 px tall, y is
        // 680, just above the anchor.
        this.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + DensityUtil2.dp2px(context, offsetDP.toFloat()), location[1] - height)
    }

    fun showAtDefaultOffset(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // Fixed offsets of 7 dp left and 35 dp up from the anchor's top-left corner, whatever the
        // popup's size.
        this.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - DensityUtil2.dp2px(context, 7f), location[1] - DensityUtil2.dp2px(context, 35f))
    }


    override fun dismiss() {
        super.dismiss()
        // Resets the host window's alpha on every dismiss, whether or not setAlpha was used.
        controller?.setWindowAlpha(1f)
    }


    class Builder(context: Context) {

        private val params: PopupController.Params = PopupController.Params(context)

        private var onShowListener: OnShowListener? = null

        fun setAnimationStyle(animStyle: Int) = apply {
            params.hasAnimStyle = true
            params.animStyle = animStyle
        }

        fun setAlpha(alpha: Float) = apply {
            params.hasAlpha = true
            params.alpha = alpha
        }

        fun setFocusable(focusable: Boolean) = apply {
            params.focusable = focusable
        }

        fun setOutsideTouchable(touchable: Boolean) = apply {
            params.outsideTouchable = touchable
        }

        fun setContentViewResId(layoutResId: Int) = apply {
            // Setting one content source clears the other, so the last call decides which is used.
            params.contentView = null
            params.contentViewResId = layoutResId
        }

        fun setContentView(view: View) = apply {
            params.contentView = view
            params.contentViewResId = 0
        }

        fun setOnShowListener(l: OnShowListener?) = apply {
            onShowListener = l
        }

        fun setSize(width: Int, height: Int) = apply {
            params.width = width
            params.height = height
        }

        fun build(): Popup {
            val popup = Popup(params.context)

            // Params.apply throws IllegalArgumentException when neither a content view nor a
            // layout resource was set.
            popup.controller?.let {
                params.apply(it)
            }

            if (null != onShowListener && params.contentViewResId != 0 && onShowListener != null) {
                // The listener runs only for layout-resource content. It receives the view just
                // inflated, before PopupHelper.adjust runs on it.
                onShowListener?.onShow(popup.controller?.getContentView(), params.contentViewResId)
            }

            popup.controller?.getContentView()?.let {
                PopupHelper.adjust(it)
            }
            return popup
        }
    }

    interface OnShowListener {
        fun onShow(view: View?, layoutResId: Int)
    }

}
