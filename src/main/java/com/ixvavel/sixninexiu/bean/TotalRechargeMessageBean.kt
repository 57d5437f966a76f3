/*
 * Holds a recharge message with nullable URLs, amount, type and info list, Serializable for
 * passing whole.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class TotalRechargeMessageBean(
    val act_url: String?,
    val banner_url: String?,
    val amount: Int?,
    val info: List<TotalRechargeMessageInfoBean>?,
    val type: Int?
) : Serializable
