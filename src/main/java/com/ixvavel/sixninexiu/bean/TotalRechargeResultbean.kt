/*
 * Extends BaseResultInfo with a nullable TotalRechargebean carried in data.
 */
package com.ixvavel.sixninexiu.bean

data class TotalRechargeResultbean(
    val data: TotalRechargebean?
) : BaseResultInfo()
