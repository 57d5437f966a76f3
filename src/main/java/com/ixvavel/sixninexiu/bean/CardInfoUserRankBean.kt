/*
 * Holds the nullable headimage of each entry in CardInfoIndexBean's userrank list.
 */
package com.ixvavel.sixninexiu.bean

data class CardInfoUserRankBean(
    val headimage: String?
)
