/*
 * Holds a red-rain response: a type, timing, score and rank fields, unlock flags, a count and an
 * optional list of NSGetMiaoResponse entries.
 */
package com.ixvavel.sixninexiu.cat.bean

data class CatRedRainResponse(
    var type: String? = null,
    var expire_time: Int = 0,
    var diff_time: Int = 0,
    var rid: String? = null,
    var score: Int = 0,
    var rank: Int = 0,
    var unlock_rank: Int = 0,
    var unlock_rate: Int = 0,
    var is_show_unlock: Int = 0,
    var jimiao_status: Int = 0,
    var jimiao_rank_status: Int = 0,
    var count: Int = 0,
    var list: List<NSGetMiaoResponse>? = null
)
