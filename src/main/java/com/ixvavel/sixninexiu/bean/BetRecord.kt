/*
 * Holds one bet entry: a count, plus nullable gift and status fields.
 */
package com.ixvavel.sixninexiu.bean

data class BetRecord(
        val count: Int,
        val gift_gid: Int?,
        val status: String?,
        val gift_name: String?
)
