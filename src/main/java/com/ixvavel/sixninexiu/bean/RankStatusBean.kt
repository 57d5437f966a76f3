/*
 * Holds two integer statuses, rank_status and game_rank_status; unlike its sibling beans, it is
 * not Serializable.
 */
package com.ixvavel.sixninexiu.bean

data class RankStatusBean(
    val rank_status: Int,
    val game_rank_status: Int
)
