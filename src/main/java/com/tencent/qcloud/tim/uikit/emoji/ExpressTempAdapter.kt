package com.tencent.qcloud.tim.uikit.emoji

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.bean.Emojis
import com.tencent.qcloud.tim.uikit.R

/**
 * The sticker grid of an emoji tab: each cell shows the sticker (its thumbnail, else the image;
 * GIFs play). While the tab is locked (lock 1) every cell carries the lock badge.
 */
class ExpressTempAdapter : BaseQuickAdapter<Emojis, BaseViewHolder>(R.layout.item_emoji_express) {

    /** The tab these stickers belong to. */
    var tabId: Int = 0
        private set
    private var lock: Int = 0

    fun setId(id: Int) {
        tabId = id
    }

    fun setLock(lock: Int) {
        this.lock = lock
    }

    override fun convert(helper: BaseViewHolder, item: Emojis?) {
        val imageView = helper.getView<ImageView>(R.id.iv_emoji)
        Glide.with(imageView).load(item?.thumb ?: item?.src ?: item?.gif).into(imageView)
        helper.setGone(R.id.iv_emoji_lock, lock == 1)
    }
}
