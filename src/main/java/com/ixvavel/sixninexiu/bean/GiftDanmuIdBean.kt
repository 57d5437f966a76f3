/*
 * Holds a nullable list of integer ids and extends BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

data class GiftDanmuIdBean(
    val data: List<Int>?
) : BaseResultInfo()
