/*
 * Shows the members of a grouped PK on two sides: setGroupUserList puts anchors of group "A" in
 * the left GroupTeamLayout and "B" in the right one, rebuilding both on each call. Each member
 * view carries delete and update callbacks that send requests through NewPkHttpManager, the update
 * always using type 124. getUserCount reports how many member views the two sides currently hold.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PKAnchorInfo
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout

class PkGroupLayout(context : Context, attrs: AttributeSet? = null) : RoundConstraintLayout(context, attrs){

    private val type : Int = 124
    /**
     * Stored from the latest setGroupUserList call and also passed to each member view.
     */
    var isTeamLeader : Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pk_group, this)
    }

    fun setGroupUserList(isTeamLeader:Boolean,userList : List<PKAnchorInfo>) {

        this.isTeamLeader = isTeamLeader

        val listGroupA  = mutableListOf<PKAnchorInfo>()
        val listGroupB  = mutableListOf<PKAnchorInfo>()

        // Anchors whose group is neither "A" nor "B" are dropped and never shown.
        userList.forEach {
            if (it.group == "A") {
                listGroupA.add(it)
            } else if (it.group == "B") {
                listGroupB.add(it)
            }
        }

        context?.let { ctx ->

            findViewById<GroupTeamLayout>(R.id.rcGroupPkLeft)?.apply {
                // Clearing first keeps repeated calls from stacking duplicate members.
                removeAllViews()
                leftDirection = true

                listGroupA.forEach { user ->
                    val memberView = createMemberView(ctx, user,isTeamLeader,
                        deleteCall = {
                            deleteMember(uid = user.uid.toString())
                        },
                        updateCall = {
                            updateTeam(type, uid = user.uid.toString(), user.group)
                        },
                    )

                    // Inside apply this lookup runs on the GroupTeamLayout itself, whose own id
                    // matches, so the view is added to that same left container.
                    findViewById<GroupTeamLayout>(R.id.rcGroupPkLeft)?.apply {
                        // A null member view is skipped, so it is also left out of getUserCount.
                        memberView?.let {
                            addView(it)
                        }
                    }

                }
                findViewById<GroupTeamLayout>(R.id.rcGroupPkLeft)?.requestLayout()
            }

            findViewById<GroupTeamLayout>(R.id.rcGroupPkRight)?.apply {
                removeAllViews()
                leftDirection = false
                listGroupB.forEach { user ->
                    val memberView = createMemberView(ctx, user,isTeamLeader,
                        deleteCall = {
                            deleteMember(uid = user.uid.toString())
                        },
                        updateCall = {
                            updateTeam(type, uid = user.uid.toString(), group = user.group)
                        },
                    )

                    findViewById<GroupTeamLayout>(R.id.rcGroupPkRight)?.apply {
                        memberView?.let {
                            addView(it)
                        }
                    }
                }
                findViewById<GroupTeamLayout>(R.id.rcGroupPkRight)?.requestLayout()
            }
        }

    }

    private fun deleteMember(uid : String)
    {
        NewPkHttpManager.getInstance().deleteTeamMemberRequest(PkGroupLayout::class.java,uid)
    }

    private fun updateTeam(type : Int , uid : String , group : String) {
        NewPkHttpManager.getInstance().upTeam(PkGroupLayout::class.java,type,uid,group)
    }

    /**
     * Sums the child counts of both sides and treats a missing container as 0; with three members
     * on the left and two on the right it returns 5.
     */
    fun getUserCount()  = run {
        (findViewById<GroupTeamLayout>(R.id.rcGroupPkLeft)?.childCount ?: 0) +
            (findViewById<GroupTeamLayout>(R.id.rcGroupPkRight)?.childCount ?: 0)
    }

}
