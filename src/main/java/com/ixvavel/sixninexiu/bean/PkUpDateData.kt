/*
 * Mutable, serializable PK update payload; userReward must always be passed, even as null, while
 * mvp_user may be omitted and defaults to null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class PkUpDateData(
    var die1: Int,
    var otherDie: Int,
    var rid: String,
    var special: Int,//是否特殊
    var totalprice: String,
    var totalprice_blood: Int,
    var totalprice_consumer: Long,
    var type: String,
    var uid: String,
    var userReward: UserRewardBean?,
    var attribute:Int,
    var mvp_user:PkMvpUser?=null
) : Serializable
