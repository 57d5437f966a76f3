/*
 * Binds thumbnail cells. Each LiaoLiaoDynamic loads its imageurl with dynamic_square as the error
 * image, and the play icon shows only for videos.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.LiaoLiaoDynamic
import app.util.GlideImageLoader

class LiaoLiaoDynamicAdapter(val context: Context, data: List<LiaoLiaoDynamic>): BaseQuickAdapter<LiaoLiaoDynamic, BaseViewHolder>(R.layout.item_personal_dialog_album, data) {

    override fun convert(viewHolder: BaseViewHolder?, liaoLiaoDynamic: LiaoLiaoDynamic?) {

        viewHolder?.let {
            liaoLiaoDynamic?.let {

                //加载图片
                GlideImageLoader.loadDiskImgWithError(context, liaoLiaoDynamic.imageurl, viewHolder.getView<ImageView>(R.id.img_personal_item_icon), R.drawable.dynamic_square)

                // Only isvideo 1 shows the icon. Every other value hides it, so a recycled video
                // cell does not keep the icon.
                when (liaoLiaoDynamic.isvideo) {

                    1 -> { viewHolder.setGone(R.id.play_icon, true) }
                    else -> { viewHolder.setGone(R.id.play_icon, false) }
                }
            }
        }
    }
}
