/*
 * A Serializable holder of a nullable HotRankData list, plus a bottom entry that is never null.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class AnchorHotRank (
    val rank: List<HotRankData>?,
    val bottom: HotRankData,
    val ishotblack: Int,
    val url: String
): Serializable {
}
