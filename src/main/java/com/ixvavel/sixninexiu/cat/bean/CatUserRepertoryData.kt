/*
 * Pairs an optional CatuserRepertory list with an optional StatusInfo, both null by default.
 */
package com.ixvavel.sixninexiu.cat.bean

data class CatUserRepertoryData(
    val list: List<CatuserRepertory>? = null,
    val status_info: StatusInfo? = null
)
