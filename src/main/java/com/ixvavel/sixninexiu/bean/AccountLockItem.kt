/*
 * Pairs an optional name with an integer lock value that defaults to zero.
 */
package com.ixvavel.sixninexiu.bean

data class AccountLockItem(
    val name: String? = null,
    val lock: Int = 0
)
