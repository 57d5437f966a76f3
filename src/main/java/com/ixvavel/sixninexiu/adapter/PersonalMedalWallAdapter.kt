/*
 * Shows each medal's icon in the medal wall grid by loading its icon into the item's image view.
 * The list passed in may be null and goes straight to the base adapter. A null holder or medal
 * skips binding.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.MedalWallIconBean
import app.util.GlideImageLoader
import java.util.ArrayList

class PersonalMedalWallAdapter(val context: Context, data: ArrayList<MedalWallIconBean>?) :
    BaseQuickAdapter<MedalWallIconBean, BaseViewHolder>(
        R.layout.item_personal_medal_wall, data
    ) {


    override fun convert(baseViewHolder: BaseViewHolder?, medalWallBean: MedalWallIconBean?) {
        if (baseViewHolder == null || medalWallBean == null) {
            return
        }
        val medalImg = baseViewHolder.getView<ImageView>(R.id.item_personal_medal_wall_iv)
        // The icon value is handed to the loader as it is, so whatever form the loader accepts
        // applies here.
        GlideImageLoader.loadNormalPic(context, medalWallBean.icon, medalImg)
    }
}
