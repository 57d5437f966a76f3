/*
 * Shows a list of strings in one TextView per row, with styling chosen by `from`. When `from` is
 * 1, the text is left-aligned at 11sp in `color_999999`. Any other value centres it horizontally
 * at 9sp in `color_fabc0a`. A null helper or view skips all styling.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R

class StockGiftAdapter(
    val from: Int,
    val context: Context,
    dataBeans: ArrayList<String>?
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sock_gift, dataBeans) {

    public override fun convert(helper: BaseViewHolder?, item: String?) {
        val item_text = helper?.getView<TextView>(R.id.stock_info_tv)
        item_text?.text = item
        if (from == 1) {
            item_text?.gravity = Gravity.START
            item_text?.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
            item_text?.setTextSize(11f)
        } else {
            item_text?.gravity = Gravity.CENTER_HORIZONTAL
            item_text?.setTextColor(ContextCompat.getColor(mContext, R.color.color_fabc0a))
            item_text?.setTextSize(9f)
        }
    }
}
