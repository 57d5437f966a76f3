/*
 * Describes an anchor's rank state: type, nickname, avatar, rank, a current score and the previous
 * place's score (both held as strings), the round as a Long, and a show_icon integer. Every field
 * is read-only and defaults to zero or an empty string.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class FoolFestivalRankChangeBean(
    /**
     * 主播类型
     */
    val anchor_type: Int = 0,
    /**
     * 主播昵称
     */
    val anchor_nickname: String = "",
    /**
     * 主播头像
     */
    val anchor_headimage: String = "",
    /**
     * 排名
     */
    val rank: Int = 0,
    /**
     * 当前亮度
     */
    val score: String = "",
    /**
     * 当前轮次
     */
    val customs: Long = 0,
    /**
     * 前一名亮度
     */
    val prev_score: String = "",
    val show_icon: Int = 0
) : Serializable
