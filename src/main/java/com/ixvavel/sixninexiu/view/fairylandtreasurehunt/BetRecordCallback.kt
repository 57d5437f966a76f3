package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.text.TextUtils
import app.net2.JsonResponseHandler
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FairylandBetRecordBean

/**
 * The current user's bets of this round for [FairylandTreasureHuntBetDialog]: each bet option
 * shows the attacks made on it (selected when there is at least one); options without a bet show
 * none. Otherwise the server's message is shown.
 */
class BetRecordCallback(private val dialog: FairylandTreasureHuntBetDialog) : JsonResponseHandler<FairylandBetRecordBean>() {

    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: FairylandBetRecordBean?) {
        val record = data?.data
        if (statusCode != 200 || record == null) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils3.show(message)
            }
            return
        }
        if (!dialog.isShowing) return
        listOf(R.id.betOne, R.id.betTwo, R.id.betThree, R.id.betFour).forEach { id ->
            val betView = dialog.findViewById<FairylandBetSelectView>(id) ?: return@forEach
            val gid = betView.mBetInfo?.gift_gid ?: return@forEach
            val count = record.lists.filter { it.gift_gid == gid }.sumOf { it.count }
            dialog.setBetViewSelect(betView, count > 0, count)
        }
    }

    override fun onFailure(statusCode: Int, responseString: String?) {
        if (!TextUtils.isEmpty(responseString)) {
            ToastUtils3.show(responseString)
        }
    }
}
