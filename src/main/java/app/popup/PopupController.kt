/*
 * Pushes popup settings into a PopupWindow and keeps the content view it installed. Params holds
 * the Builder's choices. Its apply method sets content first, then size, then touch and focus, and
 * last the optional window dimming and animation. setWindowAlpha dims the whole host Activity
 * window, which Popup.dismiss resets.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow

class PopupController(val context: Context?, private val popupWindow: PopupWindow?) {

    private var layoutResId: Int = 0
    private var contentView: View? = null
    private var customView: View? = null
    private var window: Window? = null

    fun getContentView(): View? {
        return contentView
    }

    fun getPopupWindow(): PopupWindow? {
        return popupWindow
    }

    fun setWindowAlpha(alpha: Float) {
        // Changes the alpha of the host Activity's window, not of the popup, so everything behind
        // the popup dims. The window is looked up again on each call.
        window = (context as Activity?)?.window
        val attrs = window?.attributes
        attrs?.alpha = alpha
        window?.attributes = attrs
    }

    fun setContentView(view: View?) {
        contentView = view
    }

    fun setLayoutResource(layoutResId: Int) {
        this.customView = null
        // Clearing customView together with setting the id makes inflateContentView take the
        // layout branch.
        this.layoutResId = layoutResId
        inflateContentView()
    }

    fun setCustomView(view: View?) {
        this.customView = view
        this.layoutResId = 0
        inflateContentView()
    }

    private fun inflateContentView() {
        when {
            layoutResId != 0 -> {
                // Inflated with a null parent, so the root element's own layout params are not
                // applied.
                contentView = LayoutInflater.from(context).inflate(layoutResId, null)
            }
            customView != null -> {
                contentView = customView
            }
        }
        // If neither source is set, contentView keeps its previous value and is set on the window
        // again.
        popupWindow?.contentView = contentView
    }

    private fun setAnimationStyle(styleResId: Int) {
        popupWindow?.animationStyle = styleResId
    }

    private fun setFocusable(focusable: Boolean) {
        popupWindow?.setBackgroundDrawable(ColorDrawable(0))
        popupWindow?.isFocusable = focusable
    }

    private fun setOutsideTouchableAndFocusable(outsideTouchable: Boolean) {
        popupWindow?.setBackgroundDrawable(ColorDrawable(0))
        popupWindow?.isOutsideTouchable = outsideTouchable
        // Focus is set from outsideTouchable here as well. apply calls setFocusable right after,
        // so Params.focusable decides the final focus.
        popupWindow?.isFocusable = outsideTouchable
    }

    private fun setSize(width: Int, height: Int) {
        // Either dimension at 0 makes both WRAP_CONTENT; for example, setSize(300, 0) ignores the
        // 300.
        if (width == 0 || height == 0) {
            popupWindow?.width = WindowManager.LayoutParams.WRAP_CONTENT
            popupWindow?.height = WindowManager.LayoutParams.WRAP_CONTENT
        } else {
            popupWindow?.width = width
            popupWindow?.height = height
        }
    }

    class Params internal constructor(var context: Context) {
        var contentViewResId: Int = 0
        var contentView: View? = null
        var width: Int = 0
        var height: Int = 0
        var outsideTouchable = true
        var focusable = true
        /**
         * This default is applied only when hasAlpha is set, so the flag, not the value, decides
         * whether the window is dimmed.
         */
        var alpha: Float = 0.toFloat()
        var animStyle: Int = 0
        var hasAlpha: Boolean = false
        var hasAnimStyle: Boolean = false

        fun apply(controller: PopupController) {
            when {
                // A content view wins over a resource id if both are set, though Builder clears
                // the other one whenever either is set.
                contentView != null -> controller.setCustomView(contentView)
                contentViewResId != 0 -> controller.setLayoutResource(contentViewResId)
                else -> throw IllegalArgumentException("PopupView's contentView is null")
            }

            controller.setSize(width, height)
            controller.setOutsideTouchableAndFocusable(outsideTouchable)
            controller.setFocusable(focusable)
            if (hasAlpha) {
                controller.setWindowAlpha(alpha)
            }

            if(hasAnimStyle){
                controller.setAnimationStyle(animStyle)
            }
        }

    }
}
