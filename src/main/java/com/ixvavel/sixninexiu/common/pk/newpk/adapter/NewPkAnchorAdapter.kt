package com.ixvavel.sixninexiu.common.pk.newpk.adapter

import android.widget.ImageView

import com.ixvavel.sixninexiu.common.util.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PKAnchorInfo

/**
 * PK开播人
 */
class NewPkAnchorAdapter: BaseQuickAdapter<PKAnchorInfo, BaseViewHolder>(R.layout.item_pk_group) {

    override fun convert(helper: BaseViewHolder?, item: PKAnchorInfo?) {
        // Rows with a null holder or item are skipped and keep their previous contents.
        if (helper == null || item == null) return
        item.apply {
            ImageLoader.loadCircleImg(mContext, headimage, helper.getView<ImageView>(R.id.iv_avatar))
            // Remove shows only when canDel == 1 and the anchor is not the captain (is_team ==
            // 1). The captain gets the homeowner tag instead. ivSwitch is always hidden here, yet
            // its click listener is still registered.
            helper.setText(R.id.tv_name, nickname)
                .setText(R.id.tvLevel, "LV.$level")
                .setVisible(R.id.removeIv, canDel == 1 && is_team != 1)
                .setVisible(R.id.ivSwitch, false)
                .setVisible(R.id.tvHomeowner, is_team == 1)
                .addOnClickListener(R.id.removeIv, R.id.ivSwitch)
        }
    }
}
