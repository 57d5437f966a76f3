/*
 * Binds gift-wall ranking rows. In room mode, the first three positions show badge images and no
 * number, and the count comes from num. Outside room mode, the row number is the position plus 4,
 * and type chooses which count is shown. The user head is loaded on every row, and the nickname is
 * cut to 9 characters.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftWallRankBean
import app.util.GlideImageLoader

class GiftWallRankAdapter(val context: Context, val type: Int, private val isRoom: Boolean, data: ArrayList<GiftWallRankBean>?) : BaseQuickAdapter<GiftWallRankBean, BaseViewHolder>(R.layout.item_gift_wall_rank_other, data) {
    override fun convert(helper: BaseViewHolder?, giftWallRankBean: GiftWallRankBean?) {
        helper?.run {
            giftWallRankBean?.run {
                if (isRoom) {
                    // Room mode hides the regular count view and fills the room count view. The
                    // non-room branch hides the room one instead.
                    setGone(R.id.item_gift_rank_count_tv, false)
                    setText(R.id.item_gift_room_rank_count_tv, "被冠名次数: $num")
                    // Positions 0 to 2 get the top1 to top3 badges and an empty rank text, so a
                    // recycled row drops its old number. From position 3 on, the badge is
                    // transparent and the text is position+1, so position 3 shows "4".
                    when (adapterPosition) {
                        0 -> {
                            setImageResource(R.id.gift_wall_rank_iv, R.drawable.gift_wall_rank_top1)
                            setText(R.id.item_gift_rank_tv, "")
                        }
                        1 -> {
                            setImageResource(R.id.gift_wall_rank_iv, R.drawable.gift_wall_rank_top2)
                            setText(R.id.item_gift_rank_tv, "")
                        }
                        2 -> {
                            setImageResource(R.id.gift_wall_rank_iv, R.drawable.gift_wall_rank_top3)
                            setText(R.id.item_gift_rank_tv, "")
                        }
                        else -> {
                            setImageResource(R.id.gift_wall_rank_iv, R.drawable.transparent)
                            setText(R.id.item_gift_rank_tv, "${adapterPosition + 1}")
                        }
                    }
                } else {
                    setGone(R.id.item_gift_room_rank_count_tv, false)
                    // Type 0 shows naming_num, and any other type shows num.
                    if (type == 0) setText(R.id.item_gift_rank_count_tv, "冠名次数: $naming_num")
                    else setText(R.id.item_gift_rank_count_tv, "被冠名次数: $num")
                    // Position 0 shows "4" here, so numbering in this mode starts after three
                    // places.
                    setText(R.id.item_gift_rank_tv, "${adapterPosition + 4}")
                }
                GlideImageLoader.loadNormalPic(context, headimage, getView(R.id.item_gift_rank_user_iv))
                nickname?.run {
                    // Nicknames longer than 9 characters are cut to the first 9 with no ellipsis.
                    // A null nickname clears the text.
                    if (length > 9) setText(R.id.item_gift_rank_nickname_tv, substring(0, 9))
                    else setText(R.id.item_gift_rank_nickname_tv, nickname)
                } ?: setText(R.id.item_gift_rank_nickname_tv, "")
                // Only type 1 registers the avatar as a child click target. Other types leave the
                // avatar with no child click.
                if (type == 1) addOnClickListener(R.id.item_gift_rank_user_iv)
            }
        }
    }
}
