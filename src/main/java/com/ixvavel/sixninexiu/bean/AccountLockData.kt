/*
 * Holds two optional lists and a description, defaulting to null, plus two counts defaulting to
 * zero.
 */
package com.ixvavel.sixninexiu.bean

data class AccountLockData(
    val info: List<AccountLockItem>? = null,
    val imgArr: List<String>? = null,
    val lookedCount: Int = 0,
    val desc: String? = null,
    val lookedUserCount: Int = 0
)
