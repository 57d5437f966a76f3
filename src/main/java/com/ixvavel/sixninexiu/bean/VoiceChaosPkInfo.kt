/*
 * Immutable data class with value equality, copy and destructuring; all three fields are non-null.
 */
package com.ixvavel.sixninexiu.bean

data class VoiceChaosPkInfo(val is_jinji: String,
                        val next_time: String,
                        val over_second: Int)
