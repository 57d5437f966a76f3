/*
 * Serializable bundle of a position, two room flags and a mutable AnchorInfo list that defaults to
 * empty.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class RecommendAnchorList(
        var position: Int,
        var isMoreRoom: Int,
        var isRoom666Or999: Boolean,
        var list: MutableList<AnchorInfo> = ArrayList()
) : Serializable
