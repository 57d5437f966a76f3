/*
 * Inflates a single rule row into this horizontal LinearLayout and lets callers set the row's
 * text.
 */
package com.ixvavel.sixninexiu.view.collecttiger.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.R

/**
 * 规则条目
 */
class NYCatRuleItemLinearlayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context)
            .inflate(R.layout.item_cat_rule, this)
    }

    /**
     * Null or empty content returns early and leaves whatever text the view already shows.
     */
    fun setRuleContent(index: Int, content: String?) {
        if (TextUtils.isEmpty(content)) return
        val textView = findViewById<TextView>(R.id.tvRuleItemContent)
        textView.text = content
    }
}
