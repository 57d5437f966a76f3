/*
 * Wraps the period contributor lists with a response code and message.
 */
package com.ixvavel.sixninexiu.bean

data class ContributionUserListBean(
        val code: Int,
        val data: ContributionUserList,
        val message: String
)
