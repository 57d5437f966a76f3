/*
 * Shows a personal album as a grid of thumbnails, each loaded from the bean's image url, with a
 * play icon laid over entries marked as video. A custom holder keeps both image views found once
 * per row.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.LabelBean
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

/**********************************************************************************************
 *
 * 个人像册
 *
 **********************************************************************************************/
class NewPersonDynamicAdapter(data: MutableList<LabelBean>) : BaseQuickAdapter<LabelBean, NewPersonDynamicAdapter.ViewHolder>(R.layout.item_personal_dialog_album,data) {
    /**
     * Fields look up the thumbnail and play-icon views when the holder is created.
     */
    class ViewHolder(view: View) : BaseViewHolder(view){
        val img_personal_item_icon = view.findViewById<ImageView>(R.id.img_personal_item_icon)
        val play_icon = view.findViewById<ImageView>(R.id.play_icon)
    }

    override fun convert(helper: ViewHolder?, bean: LabelBean?) {
        // Holder and bean may be null and are passed on through safe calls; the play icon shows
        // only for a non-null bean whose isvideo is 1, and any other value hides it.
        ImageLoader.loadNormalPic(mContext, bean?.imageurl, helper?.img_personal_item_icon)
        (helper?.play_icon).setVisibleOrHidden(bean != null && bean.isvideo == 1)
    }
}
