/*
 * Binds FairylandShopGoods entries into shop cells. Each cell's gift image is loaded through
 * ImageLoader, and the name and price are written into GradientTextViews. The goods' isSelect flag
 * chooses between a selected and an unselected set of drawables for the cell background, the name
 * background and the rule icon.
 */
package com.ixvavel.sixninexiu.adapter.fairyland

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FairylandShopGoods
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.GradientTextView

class FairylandShopAdapter(data: MutableList<FairylandShopGoods>) : BaseQuickAdapter<FairylandShopGoods, BaseViewHolder>(R.layout.item_fairyland_shop, data) {

    override fun convert(helper: BaseViewHolder?, goods: FairylandShopGoods?) {

        // For a null holder or goods nothing is bound, so the cell keeps whatever it showed
        // before.
        if (goods == null || helper == null)
            return

        //礼物图片地址由礼物id拼接而成
        val url = "https://img.media.example/resource/mobile/image/gift/mgift${goods!!.gid}.png"
        ImageLoader.loadGiftImage(mContext, url, helper?.itemView?.findViewById<ImageView>(R.id.goodsGiftIv))
        helper?.itemView?.findViewById<GradientTextView>(R.id.goodsNameTv)!!.text = goods?.name
        helper?.itemView?.findViewById<GradientTextView>(R.id.goodsPriceTv)!!.text = goods?.price


        // Both branches set all three images, so a recycled cell never keeps the look of the other
        // state.
        if(goods.isSelect){

            helper?.itemView?.findViewById<ImageView>(R.id.goodsBg)?.setImageResource(R.drawable.game_fairyland_shop_goods_select_bg)
            helper?.itemView?.findViewById<ImageView>(R.id.goodsNameBg)?.setImageResource(R.drawable.game_fairyland_shop_name_select)
            helper?.itemView?.findViewById<ImageView>(R.id.goodsRule)?.setImageResource(R.drawable.game_fairyland_shop_rule_select)
        }else{
            helper?.itemView?.findViewById<ImageView>(R.id.goodsBg)?.setImageResource(R.drawable.game_fairyland_shop_goods_noselect_bg)
            helper?.itemView?.findViewById<ImageView>(R.id.goodsNameBg)?.setImageResource(R.drawable.game_fairyland_shop_name_noselect)
            helper?.itemView?.findViewById<ImageView>(R.id.goodsRule)?.setImageResource(R.drawable.game_fairyland_shop_rule_noselect)
        }

        // A new RuleClickListener is attached on every bind and replaces the one from the cell's
        // previous item.
        helper?.itemView?.findViewById<ImageView>(R.id.goodsRule)?.setOnClickListener(RuleClickListener())
    }

}
