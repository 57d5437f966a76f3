/*
 * Declares a list adapter for AnchorNotification items using the ns_anchormessage_item row layout.
 * Its constructor passes only that layout and no data list.
 */
package com.ixvavel.sixninexiu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorNotification

/**********************************************************************************************
 *
 * 通知-主播消息
 *
 **********************************************************************************************/
class NewNotiAnchorAdapter : BaseQuickAdapter<AnchorNotification, BaseViewHolder>(R.layout.ns_anchormessage_item){
    override fun convert(helper: BaseViewHolder?, item: AnchorNotification?) {
        TODO("Not yet implemented")
    }
}
