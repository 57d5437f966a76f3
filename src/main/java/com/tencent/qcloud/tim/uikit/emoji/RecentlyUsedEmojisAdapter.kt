/*
 * Binds Emojis items to a list through BaseQuickAdapter and inflates the recently-used emoji row
 * layout for each item.
 */
package com.tencent.qcloud.tim.uikit.emoji

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.bean.Emojis
import com.tencent.qcloud.tim.uikit.R

class RecentlyUsedEmojisAdapter : BaseQuickAdapter<Emojis, BaseViewHolder>(R.layout.item_emoji_recently_used_emojis) {
    override fun convert(helper: BaseViewHolder?, item: Emojis?) {

    }
}
