/*
 * Holds one result along with an optional nested VoiceChaosContentResult and the left and right
 * participants' uid, nickname and head image.
 */
package com.ixvavel.sixninexiu.bean

/**
 * Only type, next_time, over_second and rightheadimage are non-null; the nested content and the
 * other left and right fields may be null, so callers must check them before use.
 */
data class VoiceChaosResult(val type: Int,
                            val next_time: String,
                            val over_second: Int,
                            val voiceChaosContentResult: VoiceChaosContentResult?,
                            val leftuid: String?,
                            val leftnickname: String?,
                            val leftheadimage: String?,
                            val rightuid: String?,
                            val rightnickname: String?,
                            val rightheadimage: String)
