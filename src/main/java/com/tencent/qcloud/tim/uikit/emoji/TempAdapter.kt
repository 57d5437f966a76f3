package com.tencent.qcloud.tim.uikit.emoji

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.bean.Emojis
import com.tencent.qcloud.tim.uikit.R

/**
 * The small (7 to a row) emojis of the VIP tab. While the tab is locked (lock 1, the user has no
 * VIP) every cell carries the lock badge.
 */
class TempAdapter : BaseQuickAdapter<Emojis, BaseViewHolder>(R.layout.item_emoji_small) {

    private var lock: Int = 0

    fun setLock(lock: Int) {
        this.lock = lock
    }

    override fun convert(helper: BaseViewHolder, item: Emojis?) {
        val imageView = helper.getView<ImageView>(R.id.iv_emoji)
        Glide.with(imageView).load(item?.thumb ?: item?.src ?: item?.gif).into(imageView)
        helper.setGone(R.id.iv_emoji_lock, lock == 1)
    }
}
