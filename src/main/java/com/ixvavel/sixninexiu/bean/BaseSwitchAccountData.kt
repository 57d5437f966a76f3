/*
 * Response wrapper whose data is a non-null list of SwitchAccountData.
 */
package com.ixvavel.sixninexiu.bean

data class BaseSwitchAccountData(
    val code: Int,
    val message: String,
    val data: List<SwitchAccountData>
)
