/*
 * Immutable record for one highlight entry: anchor, user and room fields, type, text, and a
 * non-null photo list.
 */
package com.ixvavel.sixninexiu.bean

data class HomeHighLightsBean(
    val anchorId: Int,
    val head: String?,
    val anchorNick: String?,

    val uid: Int,
    val userHead: String?,

    val rid: Int,
    val type: Int,

    val name: String?,
    val txt: String?,
    val photos: List<String>
)
