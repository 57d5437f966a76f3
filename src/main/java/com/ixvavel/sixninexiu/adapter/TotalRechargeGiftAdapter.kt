/*
 * Shows a list of TotalRechargeGifts, one adapter_total_recharge_gift row each, setting the item's
 * ucname as text and loading its url image through GlideImageLoader's cached loader.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.TotalRechargeGifts

class TotalRechargeGiftAdapter(val mContext: Context, data: List<TotalRechargeGifts>) :
    BaseQuickAdapter<TotalRechargeGifts, BaseViewHolder>(
        R.layout.adapter_total_recharge_gift, data
    ) {
    override fun convert(holder: BaseViewHolder?, dataBean: TotalRechargeGifts?) {
        // Skips binding when either the holder or the item is null.
        if (holder != null && dataBean != null) {
            holder.setText(R.id.text_name, dataBean.ucname.toString())
            GlideImageLoader.loadCacheImg(mContext, dataBean.url, holder.getView<ImageView>(R.id.iv_gift))
        }
    }
}
