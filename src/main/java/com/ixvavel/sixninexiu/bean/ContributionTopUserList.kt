/*
 * Groups one leaderboard: its flow type, a user count defaulting to zero, the users and a status
 * flag.
 */
package com.ixvavel.sixninexiu.bean

data class ContributionTopUserList(
    /*流水类型：付费总贡献榜（type=0）与返点总贡献榜（type=1）*/
    val type:Int,
    /*返回多少个排行的用户*/
    val count:Int=0,
    /*用户列表*/
    val data: List<ContributionTopUser>?,
    /*是否在榜单*/
    val rank_status:Int
)
