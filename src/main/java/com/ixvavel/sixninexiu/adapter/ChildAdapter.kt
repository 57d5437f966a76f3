/*
 * Binds home tag entries into a list with two row layouts, chosen by item type 0 or 1, though both
 * types run the same binding routine. That routine sets the formatted name, registers a click on
 * the parent view and loads the picture. The holder looks up the text and image views once, so
 * binding can reach the image view directly. Taps on the parent view are registered through the
 * base adapter's child-click mechanism, not through a callback stored here.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.HomeTagInfo
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.Logger
import com.ixvavel.sixninexiu.common.util.StringUtils

class ChildAdapter constructor(data: List<HomeTagInfo.DataBean>) : BaseMultiItemQuickAdapter<HomeTagInfo.DataBean, ChildAdapter.ApplicationHolder>(data) {
    init {
        // The view type each item reports selects one of these two layouts, so both must contain
        // tv_child, iv_child and parent.
        addItemType(0, R.layout.adapter_child_adapter_item)
        addItemType(1, R.layout.adapter_child_adapter_fool_item)
    }

    override fun convert(helper: ApplicationHolder, item: HomeTagInfo.DataBean) {
        // Any view type other than 0 or 1 is left unbound.
        when (helper.itemViewType) {
            0 -> bindItem(helper, item)
            1 -> bindItem(helper, item)
        }
    }

    private fun bindItem(helper: ApplicationHolder, item: HomeTagInfo.DataBean) {
        Logger.d(item.toString())
        helper.setText(R.id.tv_child, StringUtils.formatText("${item.name}"))
                .addOnClickListener(R.id.parent)
        ImageLoader.load(mContext, item.pic, helper.childImage)

    }

    /**
     * Views are looked up once per holder, not on every bind.
     */
    inner class ApplicationHolder constructor(view: View) : BaseViewHolder(view) {
        var childText: TextView
        var childImage: ImageView

        init {
            childText = view.findViewById(R.id.tv_child)
            childImage = view.findViewById(R.id.iv_child)
        }
    }
}
