/*
 * Shows one user head per row. An empty or null headimage uses the default head drawable, and any
 * other value is loaded through GlideImageLoader.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.CardInfoUserRankBean
import app.util.GlideImageLoader

class GiftWallUserRankAdapter(val context: Context, data: ArrayList<CardInfoUserRankBean>?) : BaseQuickAdapter<CardInfoUserRankBean, BaseViewHolder>(R.layout.item_gift_wall_user_rank, data) {
    override fun convert(viewholder: BaseViewHolder?, cardInfoUserRankBean: CardInfoUserRankBean?) {
        // A null holder or bean skips binding, so the row keeps whatever image it last showed.
        if (viewholder != null && cardInfoUserRankBean != null) {
            if (TextUtils.isEmpty(cardInfoUserRankBean.headimage)) viewholder.setImageResource(R.id.item_gift_wall_user_rank_iv, R.drawable.icon_gift_wall_user_default_head)
            else GlideImageLoader.loadNormalPic(context, cardInfoUserRankBean.headimage, viewholder.getView<ImageView>(R.id.item_gift_wall_user_rank_iv))
        }
    }
}
