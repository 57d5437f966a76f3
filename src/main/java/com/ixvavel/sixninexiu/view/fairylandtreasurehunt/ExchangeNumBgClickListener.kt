package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R

/**
 * The count box of the shell shop: opens the list of counts that can be exchanged, or closes it
 * when it is open.
 */
class ExchangeNumBgClickListener(private val dialog: FairylandShopDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val numList = dialog.findViewById<RecyclerView>(R.id.exchangeNumRecy) ?: return
        numList.visibility = if (numList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
