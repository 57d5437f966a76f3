/*
 * Wraps a list of BetRecord entries in lists, which is never null.
 */
package com.ixvavel.sixninexiu.bean

data class FairylandBetRecord(
    val lists: List<BetRecord>
)
