/*
 * Binds each suggestion string into item_search_associated and colours the first place where
 * searchContent occurs in it with color_ff3366 through a span, leaving the rest of the text plain.
 */
package com.ixvavel.sixninexiu.view

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R

class SearchAssociatedAdapter(data: MutableList<String>, val searchContent: String) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_associated, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper == null || item == null)
            return
        val builder = SpannableStringBuilder(item)
        // 高亮第一次出现的关键字
        val startIndex = item.indexOf(searchContent)
        if (startIndex != -1) {
            val endIndex = startIndex + searchContent.length
            builder.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.color_ff3366)),
                    startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        helper.setText(R.id.searchAssociatedTv, builder)
    }
}
