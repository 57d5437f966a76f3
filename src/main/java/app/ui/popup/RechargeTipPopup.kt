/*
 * Single-line tip popup: the constructor inflates the first-recharge layout and fixes the height
 * at 28 dp. showTip swaps in new text and drops the popup below an anchor, so one instance can be
 * reused for different tips.
 */
package app.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dpIntToPx

class RechargeTipPopup(context: Context?) : PopupWindow(context) {
    @SuppressLint("InflateParams")
    var contentLayout: View

    private var tipView: TextView? = null

    init {
        val inflater = LayoutInflater.from(context)
        contentLayout = inflater.inflate(R.layout.layout_first_recharge_pop, null, false)
        tipView = contentLayout.findViewById(R.id.first_recharge_tip)
        this.contentView = contentLayout

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = dpIntToPx(context, 28)
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    /**
     * offsetDp goes through dpIntToPx before it becomes the vertical offset below the anchor, and
     * the horizontal offset stays 0.
     */
    fun showTip(anchor: View?, tip: String?, offsetDp: Int) {
        tipView?.text = tip
        showAsDropDown(anchor, 0, dpIntToPx(contentLayout.context, offsetDp))
    }
}
