/*
 * Shows home tags in one row layout with each tag's name (empty text when null) and picture, and
 * passes the tapped entry to the optional callback given at construction.
 */
package com.ixvavel.sixninexiu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.HomeTagInfo
import com.ixvavel.sixninexiu.common.util.ImageLoader

class HomeLabelAdapter constructor(data: List<HomeTagInfo.DataBean>, onClick: ((HomeTagInfo.DataBean) -> Unit)? = null) : BaseQuickAdapter<HomeTagInfo.DataBean, HomeLabelHolder>(R.layout.adapter_child_adapter_item, data) {

    val clickListener: ((HomeTagInfo.DataBean) -> Unit)?

    init {
        clickListener = onClick
    }

    override fun convert(helper: HomeLabelHolder?, item: HomeTagInfo.DataBean?) {
        if (helper != null && item != null) {
            helper.text.text = item.name ?: ""
            ImageLoader.load(helper.image.context, item.pic, helper.image)
            // The listener is replaced on every bind, so a recycled row reports the entry it
            // currently shows.
            helper.itemView.setOnClickListener {
                clickListener?.invoke(item)
            }
        }
    }


}
