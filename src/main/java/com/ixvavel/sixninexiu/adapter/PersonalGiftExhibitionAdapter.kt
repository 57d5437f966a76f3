/*
 * Shows exhibition gifts with their name and picture. Gifts with lightStatus 0 are drawn grey
 * through a hardware layer that uses a gray paint. Every other value removes the layer. Binding
 * stops when the holder or the item is null.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ExhibitionGiftInfo
import app.util.AppUtils
import app.util.GlideImageLoader

/**
 * No list is passed to the base adapter, so items have to be supplied to it after construction.
 */
class PersonalGiftExhibitionAdapter(
    val context: Context
) :
        BaseQuickAdapter<ExhibitionGiftInfo, BaseViewHolder>(
                R.layout.item_personal_gift_wall
        ) {


    override fun convert(baseViewHolder: BaseViewHolder?, medalWallBean: ExhibitionGiftInfo?) {
        if (baseViewHolder == null || medalWallBean == null) {
            return
        }
        val giftImg = baseViewHolder.getView<ImageView>(R.id.gift_icon)
        baseViewHolder.setText(R.id.gift_name,medalWallBean.gName)
        GlideImageLoader.loadNormalPic(context, medalWallBean.gPic, giftImg)
        if (medalWallBean.lightStatus == 0) {
            giftImg.setLayerType(View.LAYER_TYPE_HARDWARE,AppUtils.createGrayPaint())
        } else {
            // Recycled views may still carry the grey layer from an unlit gift, so this branch
            // clears it.
            giftImg.setLayerType(View.LAYER_TYPE_NONE, null)
        }
    }
}
