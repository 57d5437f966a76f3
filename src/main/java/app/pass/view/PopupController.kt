/*
 * Configures an optional PopupWindow: content from a layout resource or a supplied view, size,
 * touch and focus behaviour, animation, and dimming of the host Activity's window. PopupBuilder
 * collects settings in plain fields. Its apply() pushes them to a controller in a fixed order:
 * content, size, touchability, focusability, then alpha and animation when they are enabled. The
 * controller keeps only the last chosen content source, because layoutResId and customView clear
 * each other.
 */
package app.pass.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * Both constructor arguments are nullable, and every PopupWindow call uses a safe call, so with a
 * null window the setters do nothing.
 */
class PopupController(val context: Context?, val popupWindow: PopupWindow?) {
    /**
     * The view last handed to the PopupWindow.
     */
    var contentView: View? = null
    private var layoutResId: Int = 0
    private var customView: View? = null
    private var window: Window? = null

    private fun updateContentView() {
        if (layoutResId != 0) {
            // Inflates a new view on every call with no parent, so layout_ attributes on the
            // resource's root are not applied.
            contentView = LayoutInflater.from(context).inflate(layoutResId, null)
        } else if (customView != null) {
            contentView = customView
        }
        // If neither source is set, the previous contentView (possibly null) is passed again.
        popupWindow?.setContentView(contentView)
    }

    private fun setAnimationStyle(animationStyle: Int) {
        popupWindow?.animationStyle = animationStyle
    }

    private fun setFocusable(focusable: Boolean) {
        // Sets a fully transparent background each time, so the popup draws no background of its
        // own.
        popupWindow?.setBackgroundDrawable(ColorDrawable(0x00000000))
        popupWindow?.isFocusable = focusable
    }

    private fun setTouchable(touchable: Boolean) {
        popupWindow?.setBackgroundDrawable(ColorDrawable(0x00000000))
        popupWindow?.isOutsideTouchable = touchable
        // This also writes isFocusable, so whichever of setTouchable and setFocusable runs last
        // decides focus.
        popupWindow?.isFocusable = touchable
    }

    private fun setSize(width: Int, height: Int) {
        // If either dimension is 0, both become WRAP_CONTENT; for example width 300 and height 0
        // gives wrap content in both directions, not 300 wide.
        if (width == 0 || height == 0) {
            popupWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            popupWindow?.width = width
            popupWindow?.height = height
        }
    }

    fun setWindowAlpha(level: Float) {
        // The cast requires context to be an Activity or null; with null, the window and params
        // stay null and nothing changes.
        window = (context as Activity?)?.window
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.alpha = level
        window?.attributes = params
    }

    fun setLayoutResId(layoutResId: Int) {
        // Clearing the other source keeps the two exclusive; updateContentView checks layoutResId
        // first.
        this.customView = null
        this.layoutResId = layoutResId
        updateContentView()
    }

    fun setCustomView(view: View?) {
        this.customView = view
        // A layoutResId of 0 makes updateContentView use customView; a null view then leaves
        // contentView as it was.
        this.layoutResId = 0
        updateContentView()
    }

    /**
     * A plain settings holder; nothing reaches a PopupWindow until apply() runs.
     */
    class PopupBuilder(mContext: Context) {
        var context: Context = mContext

        var layoutResId: Int = 0
        var width: Int = 0
        var height: Int = 0

        /**
         * Both default to true, so apply() makes the popup focusable and outside-touchable unless
         * these are changed.
         */
        var focusable: Boolean = true
        var touchable: Boolean = true

        /**
         * Used only when alphaEnabled is true; animationStyle and animationEnabled pair the same
         * way.
         */
        var alpha: Float = 0.toFloat()
        var alphaEnabled: Boolean = false

        var animationStyle: Int = 0
        var animationEnabled: Boolean = false

        var contentView: View? = null

        /**
         * contentView takes precedence over layoutResId; if neither is set, it throws before
         * changing the controller.
         */
        fun apply(controller: PopupController) {
            if (this.contentView != null) {
                controller.setCustomView(this.contentView)
            } else if (this.layoutResId != 0) {
                controller.setLayoutResId(this.layoutResId)
            } else {
                throw IllegalArgumentException("PopupView's contentView is null")
            }
            // Width and height default to 0, so an unset size wraps content.
            controller.setSize(width, height)
            controller.setTouchable(touchable)
            // This runs after setTouchable, so focusable decides the final focus: touchable true
            // with focusable false gives a non-focusable popup.
            controller.setFocusable(focusable)
            if (this.alphaEnabled) {
                controller.setWindowAlpha(this.alpha)
            }
            if (this.animationEnabled) {
                controller.setAnimationStyle(this.animationStyle)
            }
        }
    }
}
