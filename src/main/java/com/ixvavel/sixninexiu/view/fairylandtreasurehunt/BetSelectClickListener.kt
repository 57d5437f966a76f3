package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.content.Context
import android.view.View
import app.util.ToastUtils3

/**
 * Tap on a bet option: one more attack on that monster. The option is selected and shows the new
 * count at once, and the bet is sent with it; BetResultCallback takes the attack back when the
 * bet fails. Before the round's options are filled in there is nothing to bet on.
 */
class BetSelectClickListener(
    private val view: FairylandBetSelectView,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val betInfo = view.mBetInfo
        if (betInfo == null || view.order_id.isEmpty()) {
            ToastUtils3.show(context, "本轮还未开始")
            return
        }
        view.attackTimes += 1
        view.setSelect(true)
        view.updateBet(betInfo, view.rid, view.order_id)
        view.submitBet()
    }
}
