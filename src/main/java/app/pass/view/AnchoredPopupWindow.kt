/*
 * Popup window whose settings are gathered by the nested Builder and applied to a PopupController,
 * which holds the content view and the window alpha. build() creates the window, has the
 * controller builder apply its settings, notifies the inflation listener when a layout resource
 * was used, and then measures the content view at wrap size. The width and height the window
 * reports come from that measurement, so the show methods, which place the popup relative to an
 * anchor, depend on build() having run first. Dismissing the popup sets the window alpha back to
 * fully opaque.
 */
package app.pass.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.measureWrapContent

class AnchoredPopupWindow constructor(val context: Context) :
    PopupWindow(context) {

    var popupHelper: PopupController? = null

    init {
        popupHelper = PopupController(
            context,
            this
        )
    }

    /**
     * Returns 0 until the controller has a content view. Otherwise the value is the measured pixel
     * size, whatever was passed to setSize.
     */
    override fun getHeight(): Int {
        return popupHelper?.contentView?.measuredHeight ?: 0
    }

    override fun getWidth(): Int {
        return popupHelper?.contentView?.measuredWidth ?: 0
    }

    /**
     * Full window alpha is restored only after the popup has been dismissed.
     */
    override fun dismiss() {
        super.dismiss()
        popupHelper?.setWindowAlpha(1.0f)
    }

    class Builder(context: Context) {

        private val popupHelperBuilder: PopupController.PopupBuilder = PopupController.PopupBuilder(context)
        private var inflatedListener: OnViewInflatedListener? = null

        fun setAnimationStyle(animationStyle: Int): Builder {
            popupHelperBuilder.animationEnabled = true
            popupHelperBuilder.animationStyle = animationStyle
            return this
        }

        fun setBackgroundLevel(backgroundLevel: Float): Builder {
            popupHelperBuilder.alphaEnabled = true
            popupHelperBuilder.alpha = backgroundLevel
            return this
        }

        fun setFocusable(focusable: Boolean): Builder {
            popupHelperBuilder.focusable = focusable
            return this
        }

        fun setTouchable(touchable: Boolean): Builder {
            popupHelperBuilder.touchable = touchable
            return this
        }

        /**
         * A layout resource and a content view exclude each other. Setting one clears the other,
         * so the last call wins.
         */
        fun setLayoutResId(layoutResId: Int): Builder {
            popupHelperBuilder.contentView = null
            popupHelperBuilder.layoutResId = layoutResId
            return this
        }


        fun setContentView(view: View): Builder {
            popupHelperBuilder.contentView = view
            popupHelperBuilder.layoutResId = 0
            return this
        }


        fun setOnInflatedListener(listener: OnViewInflatedListener?): Builder {
            inflatedListener = listener
            return this
        }

        fun setSize(width: Int, height: Int): Builder {
            popupHelperBuilder.width = width
            popupHelperBuilder.height = height
            return this
        }

        fun build(): AnchoredPopupWindow {
            val popupWindow = AnchoredPopupWindow(popupHelperBuilder.context)
            popupWindow.popupHelper?.let {
                popupHelperBuilder.apply(it)
            }
            // The listener fires only for layout-resource content. A view given through
            // setContentView never triggers it.
            if (popupHelperBuilder.layoutResId != 0) {
                inflatedListener?.onViewInflated(
                    popupWindow.popupHelper?.contentView,
                    popupHelperBuilder.layoutResId
                )
            }
            // This measurement is what makes getWidth and getHeight non-zero before the popup is
            // shown.
            popupWindow.popupHelper?.contentView?.measureWrapContent()
            return popupWindow
        }

    }

    interface OnViewInflatedListener {
        /**
         * Called when the view has been inflated.
         *
         * @param view     The inflated view.
         * @param layoutId The layoutId of the view.
         */
        fun onViewInflated(view: View?, layoutId: Int)
    }

    /**
     * 默认在view的右侧弹出
     * @param view 参照控件
     */
    fun showToRightOf(view: View) {
        //获取某控件在屏幕中的位置
        val width = view.width
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // For a 60 by 100 px anchor at screen (40, 300), the popup's top-left corner lands at
        // (100, 325).
        showAtLocation(view, Gravity.NO_GRAVITY, location[0] + width, location[1] + view.height / 4)
    }

    /**
     * 默认在view的上方靠左弹出
     * @param v 参照控件
     */
    fun showAboveWithMargin(v: View, marginStart: Int) {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        // The y value is the anchor's top minus the popup's measured height, so the popup's bottom
        // edge meets the anchor's top.
        showAtLocation(
            v,
            Gravity.NO_GRAVITY,
            location[0] + dpIntToPx(context, marginStart),
            location[1] - this.height
        )
    }

    //View为menu的参照物
    fun showWithOffset(view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Fixed offsets of 7 and 35, converted by dpIntToPx, shift the popup left of and above the
        // anchor's top-left corner.
        showAtLocation(
            view,
            Gravity.NO_GRAVITY,
            location[0] - dpIntToPx(context, 7),
            location[1] - dpIntToPx(context, 35)
        )
    }
}
