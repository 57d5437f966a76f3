/*
 * Lists new-user egg draw records, one per row. Each row shows the record's gift name text and its
 * time text in two TextViews.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserEggLuckyDataBean

class NewUserEggRecordAdapter(val context: Context, data: MutableList<NewUserEggLuckyDataBean>) : BaseQuickAdapter<NewUserEggLuckyDataBean, BaseViewHolder>(R.layout.adapter_new_user_egg_record, data) {

    override fun convert(helper: BaseViewHolder?, item: NewUserEggLuckyDataBean?) {
        // A null holder or record leaves the row as it was.
        if (helper == null || item == null) {
            return
        }

        helper.getView<TextView>(R.id.tvGiftInfo).text = item.giftnamestr
        helper.getView<TextView>(R.id.tvData).text = item.tm
    }

}
