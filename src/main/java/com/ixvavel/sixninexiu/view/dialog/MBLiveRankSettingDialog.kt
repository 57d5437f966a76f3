/*
 * Shows a bottom-sheet dialog where the host picks one of two modes for each of two rankings, a
 * heart ranking and a contribution ranking. When its data is initialised it loads the room's
 * current modes with getRankStatus and marks the matching selector in each pair. Taps change the
 * same state through setheartState and setRankState. The heartState and conributionState fields
 * are shared by the load callback, the click handlers and onDismiss. Every dismissal sends both
 * values back with switchRankStatus.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.constraintlayout.widget.Group
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment
import com.ixvavel.sixninexiu.view.RankSettingSelectView
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

class MBLiveRankSettingDialog(val mContext: Context, val roomId: String?, val isVoice: Boolean) : BaseDialog(mContext) {
    override fun isBottom(): Boolean {
        return true
    }

    /**
     * The initial pair keeps the values the server returned. heartState and conributionState hold
     * the current choice. All four start at 1, so a dismissal before getRankStatus answers submits
     * 1 for both rankings.
     */
    var initialHeartState = 1
    var initialConributionState = 1
    var heartState = 1
    var conributionState = 1

    // Only dismisses while the hosting activity is still alive
    override fun dismiss() {
        // When mContext is not an Activity this check fails, so super.dismiss() is never called.
        if (mContext is Activity && !(mContext as Activity).isFinishing && !(mContext as Activity).isDestroyed) {
            super.dismiss()
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_mblive_rank_setting
    }

    fun getData() {
        // game_rank_status feeds the heart ranking and rank_status feeds the contribution ranking,
        // both for the stored value and for the selected view.
        HttpHelper.getInstance().getRankStatus(BaseLiveCommonFragment::class.java, roomId) {

            initialHeartState=it.game_rank_status
            initialConributionState=it.rank_status
            setheartState(it.game_rank_status)
            setRankState(it.rank_status)
        }
    }

    override fun initDatas() {
        super.initDatas()
        getData()
    }

    override fun initView() {
        super.initView()
        // Type 1 goes on each "Num" view and type 2 on each "State" view. This matches the state
        // each view's click handler below sets.
        findViewById<RankSettingSelectView>(R.id.heartSelectNum).setType(1)
        findViewById<RankSettingSelectView>(R.id.heartSelectState).setType(2)
        findViewById<RankSettingSelectView>(R.id.contributionSelectNum).setType(1)
        findViewById<RankSettingSelectView>(R.id.contributionSelectState).setType(2)

        // The voiceGroup views are made visible only for voice rooms.
        if (isVoice) {
            findViewById<Group>(R.id.voiceGroup).setVisibleOrHidden(true)
        } else {
            findViewById<Group>(R.id.voiceGroup).setVisibleOrHidden(false)
        }
        findViewById<RankSettingSelectView>(R.id.heartSelectNum).setOnClickListener {
            setheartState(1)
        }
        findViewById<RankSettingSelectView>(R.id.heartSelectState).setOnClickListener {
            setheartState(2)
        }
        findViewById<RankSettingSelectView>(R.id.contributionSelectNum).setOnClickListener {
            setRankState(1)
        }
        findViewById<RankSettingSelectView>(R.id.contributionSelectState).setOnClickListener {
            setRankState(2)
        }

    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // The values are submitted on every dismissal, even if nothing changed. The argument order
        // is contribution state first, then heart state.
        HttpHelper.getInstance().switchRankStatus(BaseLiveCommonFragment::class.java,roomId, conributionState, heartState)
    }

    fun setRankState(rank_status:Int){
        conributionState =rank_status
        // Only 2 selects the State view. Any other value, such as 0 or 3, selects the Num view,
        // but the raw value is still stored. For example, setRankState(3) shows Num as selected,
        // and onDismiss then sends 3.
        if (rank_status==2) {
            findViewById<RankSettingSelectView>(R.id.contributionSelectNum).setSelect(false)
            findViewById<RankSettingSelectView>(R.id.contributionSelectState).setSelect(true)
        }else{
            findViewById<RankSettingSelectView>(R.id.contributionSelectNum).setSelect(true)
            findViewById<RankSettingSelectView>(R.id.contributionSelectState).setSelect(false)
        }
    }

    fun setheartState(game_rank_status:Int){
        heartState =game_rank_status
        // This follows the same rule as setRankState: 2 selects the State view, and anything else
        // selects Num while the raw value is kept in heartState.
        if (game_rank_status==2) {
            findViewById<RankSettingSelectView>(R.id.heartSelectNum).setSelect(false)
            findViewById<RankSettingSelectView>(R.id.heartSelectState).setSelect(true)
        }else{
            findViewById<RankSettingSelectView>(R.id.heartSelectNum).setSelect(true)
            findViewById<RankSettingSelectView>(R.id.heartSelectState).setSelect(false)
        }
    }

    // Only shows while the hosting activity is still alive
    override fun show() {
        if (mContext is Activity && !(mContext as Activity).isFinishing && !(mContext as Activity).isDestroyed) {
            super.show()
        }
    }
}
