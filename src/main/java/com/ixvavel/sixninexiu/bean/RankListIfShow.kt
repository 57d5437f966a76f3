/*
 * Serializable holder of a nullable show flag, where null differs from false, and an integer
 * hotrank.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class RankListIfShow(
    val show: Boolean?,
    val hotrank: Int
):Serializable
