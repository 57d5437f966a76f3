/*
 * Pairs an optional list of PartyDynamicInfo entries with an isOver flag.
 */
package com.ixvavel.sixninexiu.bean

data class PartyDynamic(
    val infos: List<PartyDynamicInfo>?,
    val isOver: Boolean
)
