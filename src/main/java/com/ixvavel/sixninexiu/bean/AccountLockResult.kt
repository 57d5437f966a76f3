/*
 * Carries a required code, a nullable message and optional AccountLockData defaulting to null.
 */
package com.ixvavel.sixninexiu.bean

data class AccountLockResult(
    val code: Int,
    val message: String?,
    val data: AccountLockData? = null
)
