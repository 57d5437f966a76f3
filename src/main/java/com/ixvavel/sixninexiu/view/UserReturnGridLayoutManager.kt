/*
 * Grid layout manager that shifts some items sideways, but only when setChildAllCount has been
 * given exactly 5. Items at positions below sCount lay out normally, and every later item moves
 * right. setMySpanCount sets both that threshold and the size of the shift.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.util.LogUtil

class UserReturnGridLayoutManager(val context: Context,spanCount:Int): GridLayoutManager(context,spanCount){    companion object{
    private const val Tag = "UserReturnGridLayoutManager >> "
}

    /**
     * This is the threshold position. A value of 2 shifts each later child by its full measured
     * width, and any other value shifts it by half.
     */
    private var sCount = 3
    private var childAllCount:Int = 0
    override fun layoutDecoratedWithMargins(child: View, left: Int, top: Int, right: Int, bottom: Int) {
        LogUtil.logDebugTagged(Tag, "$childAllCount ... ${getPosition(child)}")
        // For any count other than 5, every child keeps the position the grid gave it.
        if(childAllCount !=5){
            super.layoutDecoratedWithMargins(child, left, top, right, bottom)
        }else{
            // For example, with five items and sCount 3, positions 0–2 stay put and positions 3
            // and 4 move right by measuredWidth/2, which is 50 px for a 100 px child. Left and
            // right shift together, so the width stays the same.
            if(getPosition(child)<sCount){
                super.layoutDecoratedWithMargins(child, left, top, right, bottom)
            }else{
                //调整子View的偏移
                super.layoutDecoratedWithMargins(child, left+child.measuredWidth/if(sCount==2) 1 else 2, top, right+child.measuredWidth/if(sCount==2) 1 else 2, bottom)
            }
        }
    }


    fun setChildAllCount(count: Int) {
        childAllCount = count

    }
    fun setMySpanCount(sCount: Int) {
        this.sCount = sCount

    }

}
