/*
 * Wraps one optional AccountHideData, null by default, so readers must handle its absence.
 */
package com.ixvavel.sixninexiu.bean

data class AccountHideResponse(
    val data: AccountHideData? = null
)
