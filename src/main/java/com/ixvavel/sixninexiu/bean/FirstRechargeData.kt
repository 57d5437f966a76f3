/*
 * Both fields are nullable and default to null, so either may be left out.
 */
package com.ixvavel.sixninexiu.bean

data class FirstRechargeData(
    val giftList: List<FirstGiftList>? = null,
    val content: String? = null,
)
