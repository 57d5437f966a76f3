/*
 * Holds one entry of a recharge message's info list; every field is a nullable String, so absent
 * values stay null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class TotalRechargeMessageInfoBean(
    val day: String?,
    val gid: String?,
    val name: String?,
    val num: String?,
    val type: String?,
    val ucname: String?,
    val unit: String?,
    val url: String?
) : Serializable
