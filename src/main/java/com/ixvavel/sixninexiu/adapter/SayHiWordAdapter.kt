/*
 * Lists greeting words through BaseQuickAdapter using item_say_hi_word. Only entries marked
 * isHistory show a delete icon. Tapping it removes the word from AppSettings and from the
 * adapter's data, then redraws the whole list.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.banner.AppSettings
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.SayHiWordBean

class SayHiWordAdapter(
    val context: Context,
    data: ArrayList<SayHiWordBean>?
) : BaseQuickAdapter<SayHiWordBean, BaseViewHolder>(R.layout.item_say_hi_word, data) {

    override fun convert(helper: BaseViewHolder?, item: SayHiWordBean?) {
        helper?.setText(2131297035, item?.word)
        // Set in both branches so recycled rows do not keep the previous item's icon state.
        if (item?.isHistory == true) {
            helper?.setVisible(R.id.delete, true)
        } else {
            helper?.setVisible(R.id.delete, false)
        }
        // A new listener replaces the old one on each bind, so it captures the current item and
        // holder.
        helper?.getView<ImageView>(R.id.delete)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppSettings.getInstance().removeSayHiWord(item?.word)
                // The position is read at click time rather than bind time, so it matches the
                // row's current place.
                data.removeAt(helper.adapterPosition)
                notifyDataSetChanged()
            }
        })
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }
}
