/*
 * Serializable record of status, diff_time and card_use_id, all non-null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class RankCardUseInfo(
    val status: Int,
    val diff_time: Int,
    val card_use_id: String
) : Serializable {

}
