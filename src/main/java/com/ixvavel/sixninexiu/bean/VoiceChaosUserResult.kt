/*
 * Flat record of one user's outcome, carrying the user's own identity fields beside a separate mvp
 * user's uid, nickname and head image.
 */
package com.ixvavel.sixninexiu.bean

/**
 * Every field is non-null; only box_level, win_box_level and jinzhu_over_second (Int) and
 * limit_over_score (Long) are numeric, while all the others, including level and totalprice, are
 * strings that must be parsed before any arithmetic.
 */
data class VoiceChaosUserResult(val mvpuid: String,
                                val mvp_nickname: String,
                                val mvp_headimage: String,
                                val uid: String,
                                val headimage: String,
                                val nickname: String,
                                val level: String,
                                val rid: String,
                                val roomtype: String,
                                val totalprice: String,
                                val box_level: Int,
                                val limit_over_score: Long,
                                val result: String,
                                val win_box_level: Int,
                                val jinzhu_over_second: Int)
