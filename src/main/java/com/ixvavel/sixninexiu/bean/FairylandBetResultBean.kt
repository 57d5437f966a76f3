/*
 * Extends BaseResultInfo with a required CoinInfo; equality compares only that data field.
 */
package com.ixvavel.sixninexiu.bean

data class FairylandBetResultBean(
    val data: CoinInfo
) : BaseResultInfo()
