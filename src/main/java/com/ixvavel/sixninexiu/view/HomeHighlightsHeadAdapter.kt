/*
 * Binds each string item, loaded as an image address, into the iv_head view of its row. A null
 * holder binds nothing.
 */
package com.ixvavel.sixninexiu.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import app.util.GlideImageLoader

class HomeHighlightsHeadAdapter : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_home_highlights_head) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.let {
            GlideImageLoader.loadNormalPic(mContext,item,it.getView(R.id.iv_head))
        }

    }
}
