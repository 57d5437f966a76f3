/*
 * A friendly-PK panel that lets the user switch between mode 123 (free battle) and mode 124 (group
 * battle), shows team members, removes a member and opens anchor search. Data enters through
 * setTeamInfo, which picks the tab from the team's type and sends the member list to both the
 * horizontal adapter and rcGroupBattle. A tab click passes an ownership check, then updates
 * currentType, restyles both tabs, re-anchors searchLayout and reports through typeChange. The
 * search fragment receives currentType, so currentType must match the visible tab.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MBPlayLiveRoomActivity
import com.ixvavel.sixninexiu.bean.PKAnchorInfo
import com.ixvavel.sixninexiu.bean.TeamInfoData
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager
import com.ixvavel.sixninexiu.common.pk.newpk.adapter.NewPkAnchorAdapter
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.WrapContentLinearLayoutManager
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import app.core.AppGlobals
import app.util.DensityUtil3
import app.util.ToastUtil2
import kotlinx.android.synthetic.main.layout_pk_friend.view.*

/**
 * 友情赛
 */
class FriendPkLayout(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0),
    View.OnClickListener {

    var mFreeBattleAdapter: NewPkAnchorAdapter? = null
    // 123: free battle, 124: group battle
    var currentType = 123
    var mTeamInfo: TeamInfoData? = null

    // Receives the new type and a flag. The flag is true only when the current user is the team
    // creator and teamList has more than one entry.
    var typeChange: ((Int, Boolean) -> Unit)? = null

    init {
        // Inflation must come before initData and initListener, because the synthetic view
        // references resolve against these inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_pk_friend, this)
        initData()
        initListener()
    }

    fun initData() {
        rcFreeBattle?.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mFreeBattleAdapter = NewPkAnchorAdapter()
        rcFreeBattle?.adapter = mFreeBattleAdapter
    }

    fun initListener() {
        searchEdit?.setOnClickListener(this)
        tvFreeBattle?.setOnClickListener(this)
        tvGrouping?.setOnClickListener(this)

        // Any child click on an item sends a delete request for that item's uid. Nothing here
        // removes the row from the adapter. The list changes only when setTeamInfo is called
        // again.
        mFreeBattleAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if(DensityUtil3.isFastDoubleClick()){
                return@setOnItemChildClickListener
            }
            val anchorInfo = mFreeBattleAdapter?.getItem(position)
            anchorInfo?.let {
                deleteMember(it.uid.toString())
            }
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvFreeBattle -> {
                if(DensityUtil3.isFastDoubleClick()){
                    return
                }
                //判断 房主
                if (mTeamInfo != null && AppGlobals.currentUser != null && !mTeamInfo!!.createUid.equals("0") && mTeamInfo!!.createUid != AppGlobals.currentUser?.uid.toString()) {
                    ToastUtil2.showToast("房主可切换~")
                    return
                }
                //切换数据类型
                setVisibleOrHidden(rcGroupBattle, false)
                setVisibleOrHidden(freeBattleContainer, true)
                currentType = 123
                checkChildTab(tvFreeBattle, tvGrouping, R.id.freeBattleContainer)
                // Example: a creator whose teamList holds one entry gets false, and with three
                // entries gets true.
                typeChange?.let { it(currentType, mTeamInfo?.createUid == AppGlobals.currentUser?.uid.toString() && (mTeamInfo?.teamList?.size ?: 0) > 1) }
            }
            R.id.tvGrouping -> {
                if(DensityUtil3.isFastDoubleClick()){
                    return
                }
                //判断 房主
                if (mTeamInfo != null && AppGlobals.currentUser != null && !mTeamInfo!!.createUid.equals("0") && mTeamInfo!!.createUid != AppGlobals.currentUser?.uid.toString()) {
                    ToastUtil2.showToast("房主可切换~")
                    return
                }

                setVisibleOrHidden(rcGroupBattle, true)
                setVisibleOrHidden(freeBattleContainer, false)
                currentType = 124
                checkChildTab(tvGrouping, tvFreeBattle, R.id.rcGroupBattle)
                typeChange?.let { it(currentType, mTeamInfo?.createUid == AppGlobals.currentUser?.uid.toString() && (mTeamInfo?.teamList?.size ?: 0) > 1) }
            }
            R.id.searchEdit -> {
                if(DensityUtil3.isFastDoubleClick()){
                    return
                }
                //get activity
                val activity = context
                // If the view's context is not this activity, for example a wrapped context, the
                // click does nothing.
                if (activity is MBPlayLiveRoomActivity) {
                    SearchAnchorFragment.newInstance(isFromBlack = false, type = currentType).show(activity.supportFragmentManager, SearchAnchorFragment::class.java.simpleName)
                }
            }
        }
    }

    /**
     * 切换选中状态
     */
    private fun checkChildTab(currentTextView: RoundTextView, lastTextView: RoundTextView, consId: Int) {

        // The selected tab gets a pink background and white text, and the other tab gets the
        // reverse.
        val currentColor = Color.parseColor("#FF567B")
        val lastColor = Color.parseColor("#FFFFFF")
        currentTextView.delegate.setBackgroundColor(currentColor)
        lastTextView.delegate.setBackgroundColor(lastColor)
        currentTextView.setTextColor(lastColor)
        lastTextView.setTextColor(currentColor)
        // Fresh params replace every constraint searchLayout had. A height of 0 with the 335:40
        // ratio makes the height follow the width, so a width of 335px gives a height of 40px.
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
        params.dimensionRatio = "335:40"
        params.topToBottom = consId
        // The 8dp gap applies only when search sits below freeBattleContainer. Below rcGroupBattle
        // it sits flush.
        params.topMargin = if (consId != R.id.rcGroupBattle) dpIntToPx(context, 8) else 0
        searchLayout.layoutParams = params
    }

    //删除成员
    private fun deleteMember(uid: String) {
        NewPkHttpManager.getInstance().deleteTeamMemberRequest(FriendPkLayout::class.java, uid)
    }

    /**
     * 设置队伍数据
     */
    fun setTeamInfo(teamInfo: TeamInfoData) {
        mTeamInfo = teamInfo
        // Any type other than 123 or 124 leaves the current tab and currentType unchanged, but the
        // members are still loaded.
        if (mTeamInfo?.type == 123) {
            currentType = 123
            setVisibleOrHidden(rcGroupBattle, false)
            setVisibleOrHidden(freeBattleContainer, true)
            checkChildTab(tvFreeBattle, tvGrouping, R.id.freeBattleContainer)
        } else if (mTeamInfo?.type == 124) {
            currentType = 124
            setVisibleOrHidden(rcGroupBattle, true)
            setVisibleOrHidden(freeBattleContainer, false)
            checkChildTab(tvGrouping, tvFreeBattle, R.id.rcGroupBattle)
        }

        val userList = teamInfo.teamList
        if (userList != null) {
            setTeamUserData(userList)
            // isHost compares createUid with the current user's uid as a string. It is passed so
            // the group list can act differently for the creator.
            setGroupUserData((mTeamInfo?.createUid == AppGlobals.currentUser?.uid.toString()), userList)
        }
    }

    /**
     * 设置团组 成员数据
     */
    private fun setGroupUserData(isHost: Boolean, userList: List<PKAnchorInfo>) {
        rcGroupBattle?.setGroupUserList(isHost, userList)
    }

    //设置主播数据
    private fun setTeamUserData(userList: List<PKAnchorInfo>) {
        mFreeBattleAdapter?.setNewData(userList)
    }
}
