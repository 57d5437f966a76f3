/*
 * Wraps one leaderboard list with a response code and message.
 */
package com.ixvavel.sixninexiu.bean

data class ContributionTopUserListBean(
    val code: Int,
    val data: ContributionTopUserList,
    val message: String
)
