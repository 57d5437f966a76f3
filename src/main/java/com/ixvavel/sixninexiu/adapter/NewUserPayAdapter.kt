/*
 * Shows each payment option as a text tile with its amount and the 元 suffix, with colour and
 * background chosen by the item's selected flag, and reports a tapped row's position to
 * onItemSelected. Nothing here changes selected, so a new style appears only once the caller
 * updates the flags and the rows rebind.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserGiftResultDataBean
import app.util.LogUtil

class NewUserPayAdapter(
    context: Context,
    data: MutableList<NewUserGiftResultDataBean>,
    val onItemSelected : ((giftId: Int)->Unit)? = null
): BaseQuickAdapter<NewUserGiftResultDataBean, BaseViewHolder>(R.layout.adapter_new_user_pay_title, data) {

    override fun convert(helper: BaseViewHolder?, item: NewUserGiftResultDataBean?) {
        if (helper == null || item == null) return

        LogUtil.d("NewUserPayAdapter : ", "title : $item")
        helper.getView<TextView>(R.id.tv_pay_title).let { tv ->
            // 金额及选中样式
            tv.text = item.money.toString() + "元"
            item.selected.let { isSelected ->
                if (isSelected) {
                    tv.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.color_ffddbb))
                    tv.setBackgroundResource(R.drawable.ic_new_user_item_selected)
                } else {
                    tv.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.color_a54f1f))
                    tv.setBackgroundResource(R.drawable.ic_new_user_item_unselected)
                }
            }
            // 点击监听
            helper.itemView.setOnClickListener {
                // layoutPosition is read at tap time, so it follows the row's current place even
                // after the list changes.
                onItemSelected?.invoke(helper.layoutPosition)
            }
        }
    }


}
