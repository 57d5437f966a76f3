package com.ixvavel.sixninexiu.fragment.auction

import android.content.Intent
import android.view.View
import com.ixvavel.sixninexiu.activity.SubPageActivity

/** The "确定" button of the failed-auction dialog: closes it. */
class ResultMakeSureClickListener(private val dialog: AuctionFailedDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

/** The "取消" button of the won-auction dialog: closes it; the order stays waiting for payment. */
class SucceedCancelClickListener(private val dialog: AuctionSucceedDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

/**
 * The "去下单" button of the won-auction dialog: closes it and opens the auction order list, where
 * the new order waits for payment.
 */
class SucceedMakeOrderClickListener(private val dialog: AuctionSucceedDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        val intent = Intent(dialog.context, SubPageActivity::class.java)
        intent.putExtra("CLASSFRAMENT", OrderListFragment::class.java)
        dialog.context.startActivity(intent)
    }
}
