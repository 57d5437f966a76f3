/*
 * Binds each CitySelect name into a rounded text cell and highlights the cell whose name contains
 * ZalvoTiaApplication.userSelectProvince. It then re-anchors the text inside its ConstraintLayout
 * by layoutPosition % 3. Both the colors and the constraints are reset on every bind, because
 * holders are recycled.
 */
package com.ixvavel.sixninexiu.adapter

import android.text.TextUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.CitySelect
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class CitySelectAdapter(data: List<CitySelect?>) :
    BaseQuickAdapter<CitySelect, BaseViewHolder>(
        R.layout.item_city_select, data
    ) {
    public override fun convert(helper: BaseViewHolder?, item: CitySelect?) {
        if (helper != null && item != null) {
            helper.setText(R.id.citySelectTv,item.name)
            val citySelectText = helper.getView<RoundTextView>(R.id.citySelectTv)


            //用户当前选择的省份
            if (!TextUtils.isEmpty(ZalvoTiaApplication.userSelectProvince) && item?.name?.contains(ZalvoTiaApplication.userSelectProvince) == true){
                // The match is by substring, so a province value "Hebei" highlights a name "Hebei
                // Province". An empty province highlights nothing. Each branch sets both the
                // background and the text color.
                citySelectText.delegate.backgroundColor = ContextCompat.getColor(mContext, R.color.color_1aff567b)
                citySelectText.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff567b))
            }else{
                citySelectText.delegate.backgroundColor = ContextCompat.getColor(mContext, R.color.color_f8f8f8)
                citySelectText.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
            }




            // The constraints are cloned from the current item view, and start and end are cleared
            // first, so anchors from an earlier bind of this holder don't remain.
            val constraintSet = ConstraintSet()

            constraintSet.clone(helper.itemView as? ConstraintLayout)

            constraintSet.clear(R.id.citySelectTv, ConstraintSet.START)
            constraintSet.clear(R.id.citySelectTv, ConstraintSet.END)

            // Remainder 1 pins both sides to the parent, 2 pins only the end, and 0 pins only the
            // start. For example, position 4 gives both sides, 5 gives the end and 6 gives the
            // start.
            if(helper.layoutPosition % 3 ==1){
                constraintSet.connect(R.id.citySelectTv,ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START)
                constraintSet.connect(R.id.citySelectTv,ConstraintSet.END, ConstraintSet.PARENT_ID,ConstraintSet.END)
            }else if(helper.layoutPosition % 3 ==2){
                constraintSet.connect(R.id.citySelectTv,ConstraintSet.END,ConstraintSet.PARENT_ID,ConstraintSet.END)
            }else{
                constraintSet.connect(R.id.citySelectTv,ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START)
            }
            // The edited constraints take effect only once applied back to the same item view.
            constraintSet.applyTo(helper.itemView as? ConstraintLayout)

        }
    }
}
