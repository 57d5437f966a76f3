/*
 * Holds an immutable, serializable pair of headimage and Int totalprice.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class S2RankFirstKillBean(
    val headimage: String,
    val totalprice: Int,
) : Serializable
