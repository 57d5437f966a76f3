/*
 * Shows one text view either as a message at 14sp or as a seconds count with an "s" suffix at
 * 22sp. Each setter also sets the size, so the last call decides the style.
 */
package com.ixvavel.sixninexiu.view.liveroom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R

import kotlinx.android.synthetic.main.view_last_time_red_packet.view.*

/**
 * 剩余时间-红包图标-View
 */
class LastTimeRedPacketIconView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(getResourceLayout(), this)
    }

    fun setText(str:String){
        lastTimeTv.text = str.toString()
        lastTimeTv.textSize = 14f
    }
    fun setTime(num:Int){
        // For example, 7 is shown as "7s".
        lastTimeTv.text = num.toString()+"s"
        lastTimeTv.textSize = 22f
    }
    private fun getResourceLayout(): Int {
        return R.layout.view_last_time_red_packet
    }
}
