/*
 * A horizontal row that inflates item_cat_rule into itself and shows a numbered rule line.
 * setRuleItem writes the number into tvRuleItemNum and the content into tvRuleItemContent.
 */
package com.ixvavel.sixninexiu.cat.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class NYCatRuleItemLinearlayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        setOrientation(HORIZONTAL)
        // Passing true attaches the inflated views to this layout, so findViewById on this finds
        // them.
        LayoutInflater.from(context).inflate(R.layout.item_cat_rule, this, true)
    }

    fun setRuleItem(num: Int, content: String?) {
        // Null or empty content returns early and leaves both text views as they were, number
        // included.
        if (TextUtils.isEmpty(content)) return
        val tvRuleItemNum: RoundTextView = findViewById(R.id.tvRuleItemNum)
        tvRuleItemNum.text = "$num"

        val tvRuleItemContent: TextView = findViewById(R.id.tvRuleItemContent)
        tvRuleItemContent.text = content
    }

}
