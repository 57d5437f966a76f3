/*
 * Lists payment Options, each drawn by a ZhiFuItemView, and tracks one selected row in
 * lastPosSelect. Tapping a different row stores its position and reports it, with the row's item
 * type, through onSelected. The click does not change option.selected, which convert reads to draw
 * the selection, so selection shows only after the data is updated and rebound. The userInputMoney
 * block is passed to every item view so custom-amount input reaches the host.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Option
import com.ixvavel.sixninexiu.view.ZhiFuItemView
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

class ZhiFuAdapter(data: List<Option>,val type: Int = ZHIFU_TYPE,var isFromActivity:Boolean = false) : BaseQuickAdapter<Option, ZhiFuAdapter.ZhiFuViewHolder>(R.layout.item_adapter_zhifu, data) {

    /*用户输入的自定义金额 ui刷新到输入的状态*/
    var userInputMoney: ((CharSequence) -> Unit)? = null
    /**
     * The JvmName avoids a JVM signature clash with the setter Kotlin generates for the
     * userInputMoney property.
     */
    @JvmName("setUserInputMoneyBlock")
    fun setUserInputMoney(userInputMoney: (CharSequence) -> Unit) {
        this.userInputMoney = userInputMoney
    }

    class ZhiFuViewHolder(view: View) : BaseViewHolder(view) {
        val zhifuItemView: ZhiFuItemView = view.findViewById(R.id.zhifuItem)
        val mostSelectIv: ImageView = view.findViewById(R.id.mostSelectIv)
    }

    override fun convert(holder: ZhiFuViewHolder?, item: Option?) {
        holder?.let { helper ->
            item?.let { option ->
                helper.mostSelectIv.setVisibleOrHidden(isFromActivity && option.isDefault)
                helper.zhifuItemView.setType(option.itemType).setCoinAndMoney(option.money, option.amount).setSelectedState(option.selected)
                helper.zhifuItemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Tapping the row already selected does not fire onSelected again; for the
                        // fast-amount type it reopens the money keyboard instead.
                        if (helper.adapterPosition == lastPosSelect) {
                            if (helper.zhifuItemView.type == ZHIFU_FAST_TYPE) {
                                helper.zhifuItemView.showMoneyKeyboard()
                            }
                            return
                        }
                        lastPosSelect = helper.adapterPosition
                        onSelected?.invoke(helper.adapterPosition, helper.zhifuItemView.type)
                    }
                })
                // ZHIFU_TYPE rows are 69 dp tall and every other type is 55 dp, set on each bind.
                helper.zhifuItemView.layoutParams.height = if (type == ZHIFU_TYPE) helper.zhifuItemView.context.dpIntToPx(69) else helper.zhifuItemView.context.dpIntToPx(55)
                // The wrapper turns a null CharSequence into an empty string before calling the
                // host block; with no block set, the item view gets null.
                helper.zhifuItemView.userInputMoney = userInputMoney?.let { block -> { s: CharSequence? -> block(s ?: "") } }
            }
        }
    }

    var onSelected: ((Int, Int) -> Unit)? = null
    @JvmName("setOnSelectedBlock")
    fun setOnSelected(onSelected: (Int, Int) -> Unit) {
        this.onSelected = onSelected
    }

    /**
     * It starts at 0, so before any other row is tapped, a tap on row 0 is treated as a
     * reselection and does not fire onSelected.
     */
    var lastPosSelect: Int = 0
    @JvmName("setLastPosSelectValue")
    fun setLastPosSelect(lastPosSelect: Int) {
        this.lastPosSelect = lastPosSelect
    }

    companion object {
        const val ZHIFU_TYPE: Int = 0
        const val ZHIFU_FAST_TYPE: Int = 1
    }
}
