package com.ixvavel.sixninexiu.bean

/**
 * A user of the year ceremony arena leaderboard: rank, uid, head, nickname and combat power (zhanli).
 */
data class YearCombatRankBean(
    var rank: Int = 0,
    var uid: String? = null,
    var headimage: String? = null,
    var nickname: String? = null,
    var zhanli: Long = 0
)
