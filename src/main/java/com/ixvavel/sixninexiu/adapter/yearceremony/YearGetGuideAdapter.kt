/*
 * Binds each YearTaskBoxBean to one item_year_get_equipment row by loading its img into the row's
 * image view and setting its name text. The rows have no click targets and no spacing that depends
 * on position.
 */
package com.ixvavel.sixninexiu.adapter.yearceremony

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.YearTaskBoxBean
import com.ixvavel.sixninexiu.common.util.ImageLoader

class YearGetGuideAdapter(val context: Context,data: List<YearTaskBoxBean>?) : BaseQuickAdapter<YearTaskBoxBean, BaseViewHolder>(R.layout.item_year_get_equipment, data) {
    override fun convert(helper: BaseViewHolder?, bean: YearTaskBoxBean?) {
        if (helper == null || bean == null) return
        ImageLoader.loadImage(context, bean.img, helper.getView(R.id.item_year_get_equipment_iv))
        helper.setText(R.id.item_year_get_equipment_tv, bean.name)
    }
}
