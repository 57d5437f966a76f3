/*
 * Extends BaseResultInfo, adding one nullable AnchorHotRank value in data.
 */
package com.ixvavel.sixninexiu.bean

class AnchorHotRankData (
    val data: AnchorHotRank?
): BaseResultInfo() {
}
