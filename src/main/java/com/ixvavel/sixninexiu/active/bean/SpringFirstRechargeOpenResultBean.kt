/*
 * Box-open reply envelope: status code, payload and message; the claim dialog requires code 200.
 */
package com.ixvavel.sixninexiu.active.bean

data class SpringFirstRechargeOpenResultBean(
    val code: Int,
    val data: SpringFirstRechargeOpenBean,
    val message: String
)
