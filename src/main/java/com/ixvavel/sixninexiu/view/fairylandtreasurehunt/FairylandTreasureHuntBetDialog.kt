/*
 * Bottom-anchored betting dialog that fills four bet views from the prize configuration in
 * `gameInfo` and hands each one the allowed attack counts. Showing it, which happens only while
 * the context is an Activity that is not finishing, also requests the bet record for the current
 * order. `updateInfo` swaps in fresh game info and redraws when visible. `setBetViewSelect`
 * changes one view's selection and count and then redraws that view from the bet data it already
 * holds.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.app.Activity
import android.content.Context
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FairylandGameInfo
import com.ixvavel.sixninexiu.common.util.manager.ApiSingleton
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class FairylandTreasureHuntBetDialog(val mContext: Context, var gameInfo: FairylandGameInfo, val rid: Int) : BaseDialog(mContext) {
    override fun getContentView(): Int {
        return R.layout.dialog_fairylan_treasure_hunt_bet
    }

    override fun isBottom(): Boolean {
        return true
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun initView() {
        super.initView()
        val prizeconfList = gameInfo.prizeconf
        // Needs both `prizeconf` and `order_id` present and at least four entries. The first four
        // entries fill `betOne` to `betFour` in order and extras are ignored, while three or fewer
        // leave all four views un-updated.
        if (prizeconfList !=null && gameInfo.order_id!=null &&!prizeconfList.isNullOrEmpty() && prizeconfList.size>=4){
                findViewById<FairylandBetSelectView>(R.id.betOne).updateBet(prizeconfList[0],rid,gameInfo.order_id!!)
                findViewById<FairylandBetSelectView>(R.id.betTwo).updateBet(prizeconfList[1],rid,gameInfo.order_id!!)
                findViewById<FairylandBetSelectView>(R.id.betThree).updateBet(prizeconfList[2],rid,gameInfo.order_id!!)
                findViewById<FairylandBetSelectView>(R.id.betFour).updateBet(prizeconfList[3],rid,gameInfo.order_id!!)
        }

        findViewById<ImageView>(R.id.close).setOnClickListener(BetCloseClickListener(this))
        findViewById<ConstraintLayout>(R.id.conView).setOnClickListener(BetConViewClickListener(this))
        // `bet_count` is assigned to every bet view whether or not the prize check above passed.
        findViewById<FairylandBetSelectView>(R.id.betOne).attackTimesArray = gameInfo.bet_count
        findViewById<FairylandBetSelectView>(R.id.betTwo).attackTimesArray = gameInfo.bet_count
        findViewById<FairylandBetSelectView>(R.id.betThree).attackTimesArray = gameInfo.bet_count
        findViewById<FairylandBetSelectView>(R.id.betFour).attackTimesArray = gameInfo.bet_count
    }



    /**
     * No `DialogStateHolder` flag is set here, and each successful show also refreshes the bet
     * record.
     */
    override fun show() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
            getRecord()
        }
    }

    override fun dismiss() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    /**
     * While hidden, the new info is only stored. While showing, `initView` runs again, which
     * re-applies the bets and re-registers both click listeners.
     */
    fun updateInfo(tmpGameInfo: FairylandGameInfo){
        this.gameInfo = tmpGameInfo
        if (isShowing) {
            initView()
        }

    }

    /**
     * No request is made when `order_id` is null.
     */
    fun getRecord() {
        val orderId = gameInfo.order_id
        if (orderId != null) {
            ApiSingleton.getInstance().getBetRecord(orderId, BetRecordCallback(this@FairylandTreasureHuntBetDialog))
        }
    }

    /**
     * Re-runs `updateBet` with the view's own stored bet, `rid` and `order_id` so it redraws with
     * the new count. Without `mBetInfo`, only the selection and count change.
     */
    fun setBetViewSelect(betView: FairylandBetSelectView, isSelect: Boolean, count: Int) {
        betView.setSelect(isSelect)
        betView.attackTimes = count
        if (betView.mBetInfo!=null){
            betView.updateBet(betView.mBetInfo!!,betView.rid,betView.order_id)
        }

    }
}
