/*
 * Outer wrapper whose data field holds the CatUserRepertoryData payload, null when absent.
 */
package com.ixvavel.sixninexiu.cat.bean

data class CatUserRepertoryResponse(
    val data: CatUserRepertoryData? = null
)
