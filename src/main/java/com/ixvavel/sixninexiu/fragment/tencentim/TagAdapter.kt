/*
 * Binds FQListData items into rows of the layout given to the constructor by writing each item's
 * title into the tv_tag text view.
 */
package com.ixvavel.sixninexiu.fragment.tencentim

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FQListData

class TagAdapter(layoutResId: Int) : BaseQuickAdapter<FQListData, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: FQListData?) {
        helper?.setText(R.id.tv_tag, item?.title)
    }
}
