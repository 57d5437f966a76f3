package com.ixvavel.sixninexiu.bean

/**
 * A fight of the user's arena record: the opponent's head, nickname and combat power, and whether
 * the user won (succ 1).
 */
data class YearPkRecordInfoBean(
    var headimage: String? = null,
    var nickname: String? = null,
    var zhanli: Long = 0,
    var succ: Int = 0
)
