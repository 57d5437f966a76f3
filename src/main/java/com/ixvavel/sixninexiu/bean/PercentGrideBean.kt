/*
 * Describes one grid entry; only swayEffect is nullable, and name, srcId, dotVisible and webUrl
 * can be reassigned.
 */
package com.ixvavel.sixninexiu.bean

data class PercentGrideBean(
    val id: Int,
    val type: Int,
    val swayEffect:Int?,
    var name: String,
    var srcId: String,
    var dotVisible: Boolean,
    var webUrl: String
)
