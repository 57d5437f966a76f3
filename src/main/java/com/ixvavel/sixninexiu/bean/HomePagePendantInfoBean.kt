/*
 * Response envelope pairing a code and message with a nullable pendant list.
 */
package com.ixvavel.sixninexiu.bean

data class HomePagePendantInfoBean(
    val code: Int,
    val message: String?,
    val data: List<HomePagePendantInfo>?
)
