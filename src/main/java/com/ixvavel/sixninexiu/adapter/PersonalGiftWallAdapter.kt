/*
 * Fills the gift wall. Each icon URL is built from a resolved base path and the gift's gid, and
 * the gift name is written beside it. Views are looked up with findViewById on every bind.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PersonalGiftWall
import app.util.DomainConfigManager
import app.util.GlideImageLoader

class PersonalGiftWallAdapter(
    val mContext: Context,
    data: MutableList<PersonalGiftWall>
) :
        BaseQuickAdapter<PersonalGiftWall, BaseViewHolder>(
                R.layout.item_personal_gift_wall, data
        ) {


    override fun convert(viewHolder: BaseViewHolder?, data: PersonalGiftWall?) {
        viewHolder?.itemView?.findViewById<ImageView>(R.id.gift_icon)?.let {
            GlideImageLoader.loadImageView(
                    mContext, StringBuilder().apply {
                // Only is_light equal to 1 picks the high-gift base. Any other value, or a null
                // item, falls through to the grey base.
                if (data != null && data.is_light == 1) {
                    append(
                            DomainConfigManager.getInstance()
                                .resolveResourceUrl("https://images.example/resource/mobile/image/highGift/mgift")
                    )
                } else {
                    append(
                            DomainConfigManager.getInstance()
                                .resolveResourceUrl("https://images.example/resource/mobile/image/greygift/mgift")
                    )
                }
                // The gid and ".png" follow the base directly. For gid 12, the lit URL is the
                // resolved highGift base plus "12.png". A null item appends the text "null".
                append(data?.gid).append(".png")
            }.toString(), it
            )
        }
        viewHolder?.itemView?.findViewById<TextView>(R.id.gift_name)?.let {
            // A null item sets null text, which TextView shows as empty.
            it.text = data?.giftname
        }
    }
}
