package com.tencent.qcloud.tim.uikit.emoji

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.bean.Emojis
import com.tencent.qcloud.tim.uikit.R

/**
 * The meme tab (3 to a row): each cell shows the picture with its keyword under it.
 */
class ExpressGengAdapter : BaseQuickAdapter<Emojis, BaseViewHolder>(R.layout.item_emoji_geng) {

    override fun convert(helper: BaseViewHolder, item: Emojis?) {
        val imageView = helper.getView<ImageView>(R.id.iv_emoji)
        Glide.with(imageView).load(item?.thumb ?: item?.src ?: item?.gif).into(imageView)
        helper.setText(R.id.tv_emoji_name, item?.keywords ?: "")
    }
}
