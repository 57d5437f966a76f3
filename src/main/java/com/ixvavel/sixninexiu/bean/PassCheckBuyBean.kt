/*
 * Extends BaseResultInfo with a required PassCheckBuy in data; generated equality ignores
 * inherited state.
 */
package com.ixvavel.sixninexiu.bean

data class PassCheckBuyBean(
    val data: PassCheckBuy
):BaseResultInfo()
