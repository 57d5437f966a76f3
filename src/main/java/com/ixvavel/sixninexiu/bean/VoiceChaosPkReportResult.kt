/*
 * Immutable record holding two integers, type and sign_up_result, plus non-null uid and message
 * strings.
 */
package com.ixvavel.sixninexiu.bean

data class VoiceChaosPkReportResult(val type: Int,
                                    val uid: String,
                                    val sign_up_result: Int,
                                    val message: String)
