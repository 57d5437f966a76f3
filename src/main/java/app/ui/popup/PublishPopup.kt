/*
 * Offers a publish menu with a dynamic option, plus a video option for users whose is_anchor is 1.
 * It reports the choice to a callback as INDEX_DYNAMIC or INDEX_VIDEO and then closes. showAt
 * darkens the host Activity by adding a translucent black drawable to its root view overlay before
 * dropping down from the anchor. The dismiss listener clears that overlay, so the shadow only
 * appears when the popup is opened through showAt.
 */
package app.ui.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import app.core.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

class PublishPopup(
    context: Context,
    callback: ((Int) -> Unit)? = null
) : PopupWindow(context) {

    @SuppressLint("InflateParams")
    var view: View = LayoutInflater.from(context).inflate(R.layout.layout_dynamic_publish_pop, null, false)
    private var dynamicView: TextView? = null
    private var videoView: TextView? = null
    private var dividerView: View? = null

    init {
        dynamicView = view.findViewById(R.id.tvPublishDynamic)
        videoView = view.findViewById(R.id.tvPublishVideo)
        dividerView = view.findViewById(R.id.viewDivider)

        // The callback runs before dismiss. A null callback just closes the menu.
        dynamicView?.setOnClickListener {
            callback?.invoke(INDEX_DYNAMIC)
            dismiss()
        }

        videoView?.setOnClickListener {
            callback?.invoke(INDEX_VIDEO)
            dismiss()
        }

        contentView = view
        width = context.dpIntToPx(122)

        // Height follows the visible rows: 102 dp with the divider and video option, 54 dp for the
        // dynamic option alone. A null current user takes the smaller branch.
        if (AppGlobals.currentUser?.is_anchor == 1) {
            height = context.dpIntToPx(102)
            dividerView.setVisibleOrHidden(true)
            videoView.setVisibleOrHidden(true)
        } else {
            height = context.dpIntToPx(54)
            dividerView.setVisibleOrHidden(false)
            videoView.setVisibleOrHidden(false)
        }

        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setOnDismissListener {
            clearOverlay()
        }
    }

    @ColorInt
    private val shadowColor = 0xFF000000.toInt()

    private val shadowAlpha = 0.3f

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private fun addActivityOverlay(activity: Activity) {
        val decor = activity.window.decorView
        val rootView = decor.rootView

        (rootView as? ViewGroup)?.let {
            val shadow = ColorDrawable(shadowColor)
            // Bounds come from the root's size at show time and are not updated if it later
            // resizes.
            shadow.setBounds(0, 0, it.width, it.height)
            // 255 × 0.3 = 76.5, truncated to 76, so the black draws at about 30% opacity.
            shadow.alpha = (255 * shadowAlpha).toInt()
            it.overlay?.add(shadow)
        }
    }

    private fun clearOverlay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && contentView != null) {
            (contentView.context as? Activity)?.let {
                clearActivityOverlay(it)
            }
        }
    }

    /**
     * Clears every drawable in the root view's overlay, including any not added by this popup.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private fun clearActivityOverlay(activity: Activity) {
        val decor = activity.window.decorView
        val rootView = decor.rootView
        (rootView as? ViewGroup)?.overlay?.clear()
    }

    private fun addOverlay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // contentView was inflated with the constructor's context, so the shadow is added only
            // when the popup was built with an Activity.
            if (contentView != null && contentView.context != null) {
                if (contentView.context is Activity) {
                    (contentView.context as? Activity)?.let {
                        addActivityOverlay(it)
                    }
                }
            }
        }
    }

    fun showAt(anchor: View, xoff: Int, yoff: Int) {
        addOverlay()
        showAsDropDown(anchor, xoff, yoff)
    }

    companion object {
        const val INDEX_DYNAMIC = 0
        const val INDEX_VIDEO = 1
    }
}
