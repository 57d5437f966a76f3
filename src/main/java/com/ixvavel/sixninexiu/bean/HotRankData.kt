/*
 * Serializable row of a hot ranking holding rank, rid, nickname, hot as Long, status and diff
 * texts.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Not a data class, so equality is identity; medal may be null.
 */
class HotRankData(
        val rank: String ,
        val rid: String ,
        val headimage: String ,
        val nickname: String ,
        val hot: Long ,
        val status: Int ,
        val diff_text: String,
        val diff_hot: String,
        val medal: List<MedalInfo>?
): Serializable
