/*
 * Renders a settings row whose icon reflects a selected flag and whose label depends on a type
 * code. Both setters look up the inflated child views on every call, so they rely on the inflation
 * done in init.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R

class RankSettingSelectView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
)
    : ConstraintLayout(context,attrs,defStyleAttr){

    init {
        LayoutInflater.from(context).inflate(R.layout.view_rank_setting_select,this)
    }

    /**
     * Switches between the selected and unselected drawables on each call; the view keeps no
     * selection state of its own.
     */
    fun setSelect(isSelect:Boolean){
        if(isSelect){
            findViewById<ImageView>(R.id.selectIv).setImageResource(R.drawable.icon_rank_setting_select)
        } else {
            findViewById<ImageView>(R.id.selectIv).setImageResource(R.drawable.icon_rank_setting_unselect)
        }
    }

    /**
     * Only TYPE_STATE gets the first label; TYPE_NUM and any other value get the second.
     */
    fun setType(type:Int){
        if(type == TYPE_STATE) {
            findViewById<TextView>(R.id.selectTv).text = "显示上下箭头"
        } else {
            findViewById<TextView>(R.id.selectTv).text = "显示贡献值"
        }
    }
    companion object {
        const val TYPE_STATE = 2
        const val TYPE_NUM = 1
    }
}
