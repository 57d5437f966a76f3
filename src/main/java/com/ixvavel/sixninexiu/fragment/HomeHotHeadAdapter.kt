/*
 * Binds the header rows of the hot anchors list: each AnchorInfo is drawn by a
 * HomeHotAnchorItemView and given a HomeHotHeadItemClick, which reaches the owning HomeHotFragment
 * and listData through this adapter.
 */
package com.ixvavel.sixninexiu.fragment

import android.graphics.Color
import app.util.AppNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.view.HomeHotAnchorItemView

class HomeHotHeadAdapter(
    fragment: HomeHotFragment,
    val listData: List<AnchorInfo>,
    layoutId: Int,
    dataList: MutableList<AnchorInfo>
) :
    BaseQuickAdapter<AnchorInfo, BaseViewHolder>(layoutId, dataList) {
    val fragment: HomeHotFragment

    init {
        this.fragment = fragment
    }

    override fun convert(helper: BaseViewHolder?, item: AnchorInfo?) {
        // The row background is cleared only once the application reports its init done; before
        // that the layout's own background stays.
        if (ZalvoTiaApplication.isInitDone) {
            helper?.itemView?.setBackgroundColor(Color.TRANSPARENT)
        }
        if (helper != null) {
            val anchorView = helper.getView<HomeHotAnchorItemView>(R.id.itemLeft)
            // Each row is sized to the column width AppNavigator gives for this context, and its
            // click handler keeps the bound item.
            anchorView?.update(
                item,
                helper.layoutPosition,
                AppNavigator.getColumnWidth(mContext),
                false,
                false,
                false,
                HomeHotHeadItemClick(adapter = this, item = item)
            )
        }
    }
}
