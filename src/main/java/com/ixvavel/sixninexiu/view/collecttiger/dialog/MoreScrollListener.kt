package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.LogUtil
import com.ixvavel.sixninexiu.R

/**
 * When the cards of NYCatClaimMoreDialog stop scrolling, the dot of the first completely visible
 * card is selected. No card completely visible (-1), or a card past the dots, leaves them as
 * they are.
 */
class MoreScrollListener(private val dialog: NYCatClaimMoreDialog) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val pos = dialog.manager.findFirstCompletelyVisibleItemPosition()
        LogUtil.log("NYCatClaimMoreDialog : ", pos.toString())
        val dots = dialog.findViewById<LinearLayout>(R.id.llDot).childCount
        if (dots > 1 && pos >= 0 && pos < dots) {
            dialog.setDotSlected(pos)
        }
    }
}
