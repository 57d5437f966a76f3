/*
 * Builds the new-year recharge rule popup with a computed width and wrapped height. Once a posted
 * task runs, its inner ConstraintLayout is pinned to 244 dp wide.
 */
package app.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.getScreenWidth

/**
 * 新年充值规则弹窗
 */
@SuppressLint("SetTextI18n")
class NewYearPayRulePopup(context: Context, val ruleContent: String) : PopupWindow(context) {

    @SuppressLint("InflateParams")
    var contentLayout: View

    init {
        val inflater = LayoutInflater.from(context)
        contentLayout = inflater.inflate(R.layout.layout_new_year_pay_rule_pop, null, false)
        //设置popup的布局
        this.contentView = contentLayout

        //(屏幕宽度 - 313) / 2 + 244 + 23
        val width = (getScreenWidth(context) - dpIntToPx(context, 313)) / 2 + dpIntToPx(context, 244) + dpIntToPx(context, 23)
        // The width is half the screen space left beside a 313 dp block, plus 244 and 23 dp. If
        // dpIntToPx tripled values, a 1080 px screen would give 70 + 732 + 69 = 871.
        this.width = width
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val containerConstraint = contentLayout.findViewById<ConstraintLayout>(R.id.containerConstraint)
        // Posting defers the resize to a later queued pass. run() reads layoutParams without a
        // null check, so they must exist by then.
        containerConstraint.post(LayoutWidthRunnable(containerConstraint, context))
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    private class LayoutWidthRunnable internal constructor(
        val layout: ConstraintLayout, val context: Context
    ) : Runnable {
        override fun run() {
            val params = layout.layoutParams
            params.width = dpIntToPx(context, 244)
            layout.layoutParams = params
        }
    }
}
