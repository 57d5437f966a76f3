/*
 * Serializable holder pairing a Long end time with remark text.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class BlackInfo(
    val endTime: Long,
    val remarks: String
) : Serializable
