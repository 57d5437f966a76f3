/*
 * Binds each AccountLockItem to an item_account_lock row showing its name, a completed or
 * uncompleted icon, and a rounded container background. Items with lock == 1 get a background
 * color picked from a fixed palette by the row's adapter position. All other items get the single
 * color_f5f5f5 resource.
 */
package com.ixvavel.sixninexiu.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AccountLockItem
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout

class AccountLockAdapter(data: MutableList<AccountLockItem>) :
    BaseQuickAdapter<AccountLockItem, BaseViewHolder>(
        R.layout.item_account_lock,
        data
    ) {
    /**
     * Indexed by layoutPosition modulo its size, so with five entries position 7 picks index 2,
     * color_5bd81e, and the colors repeat every five locked rows.
     */
    private val colorBgList = mutableListOf(
        R.color.color_ff4179,
        R.color.color_266fff,
        R.color.color_5bd81e,
        R.color.color_268873f6,
        R.color.color_26fabc0a
    )
    /**
     * A null holder or item leaves the row as it is, so a recycled view keeps whatever it showed
     * last.
     */
    override fun convert(helper: BaseViewHolder?, item: AccountLockItem?) {
        if (helper != null && item != null) {
            val tvItem = helper.getView<TextView>(R.id.tvName)
            tvItem.text = item.name
            val ivComplete = helper.getView<ImageView>(R.id.ivComplete)
            ivComplete.setImageResource(
                if (item.lock == 1) R.drawable.ic_account_info_complete else R.drawable.shape_info_uncomplete
            )

            // Both branches must set the background because holders are recycled; without the else
            // branch an unlocked row could keep a palette color from an earlier locked item.
            if (item.lock == 1) {
                val constraintContainer = helper.getView<RoundConstraintLayout>(R.id.constraintContainer)
                constraintContainer.delegate.setBackgroundColor(
                    ContextCompat.getColor(
                        helper.itemView.context,
                        colorBgList[helper.layoutPosition % colorBgList.size]
                    )
                )
            } else {
                val constraintContainer = helper.getView<RoundConstraintLayout>(R.id.constraintContainer)
                constraintContainer.delegate.setBackgroundColor(
                    ContextCompat.getColor(
                        helper.itemView.context,
                        R.color.color_f5f5f5
                    )
                )
            }

        }
    }
}
