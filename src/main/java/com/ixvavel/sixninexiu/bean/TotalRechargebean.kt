/*
 * Carries an action URL, a remaining time and a MutableList of gifts that callers can change in
 * place.
 */
package com.ixvavel.sixninexiu.bean

data class TotalRechargebean(
    val actUrl: String?,
    val list: MutableList<TotalRechargeGifts>?,
    val remainTime: Long?
)
