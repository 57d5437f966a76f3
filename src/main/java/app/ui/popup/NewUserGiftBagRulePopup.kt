/*
 * Inflates the gift-bag rule layout, sizes the popup as fixed fractions of screen width and fills
 * its text view with the rule string passed in, so callers only need to show it.
 */
package app.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.getScreenWidth

/**
 * 新手礼包规则弹窗
 */
@SuppressLint("SetTextI18n")
class NewUserGiftBagRulePopup(val ruleContent: String, context: Context) :
    PopupWindow(context) {

    @SuppressLint("InflateParams")
    var contentLayout: View

    init {
        val inflater = LayoutInflater.from(context)
        contentLayout = inflater.inflate(R.layout.layout_new_user_gift_bag_rule_pop, null, false)
        //设置popup的布局
        this.contentView = contentLayout

        // The lookup is nullable: if the layout lacks ruleTextView, the text step is skipped
        // silently.
        val ruleTextView: TextView? = contentLayout.findViewById(R.id.ruleTextView)

        val screenWidth = getScreenWidth(context)
        // Both sides scale with screen width. For example, 1080 px gives 538 wide and 558 high,
        // since toInt truncates.
        this.width = (screenWidth * 0.4990).toInt()
        this.height = (screenWidth * 0.51740).toInt()
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // 设置规则文字
        ruleTextView?.text = ruleContent
    }
}
