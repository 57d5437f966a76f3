package com.ixvavel.sixninexiu.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.SubscribeAnchorInfo
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * The subscribed anchors grid: type 0 a title row, type 1 an anchor (picture, nickname, viewers;
 * a tap on it comes as a child click of R.id.parent), type 2 an empty row that closes the list.
 */
class SubscribeLiveAdapter(data: List<SubscribeAnchorInfo>) : BaseMultiItemQuickAdapter<SubscribeAnchorInfo, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_subscribe_live_title)
        addItemType(1, R.layout.item_subscribe_live_anchor)
        addItemType(2, R.layout.item_subscribe_live_placeholder)
    }

    override fun convert(helper: BaseViewHolder, item: SubscribeAnchorInfo) {
        if (helper.itemViewType != 1) return
        helper.setText(R.id.subscribe_anchor_name_tv, item.nickname ?: "")
            .setText(R.id.subscribe_anchor_count_tv, item.usercount ?: "")
            .addOnClickListener(R.id.parent)
        ImageLoader.load(mContext, item.headimage, helper.getView<ImageView>(R.id.subscribe_anchor_iv))
    }
}
