/*
 * Adds a list of AnchorInfo to the fields inherited from BaseResultInfo.
 */
package com.ixvavel.sixninexiu.bean

data class RecommendRoomData(
    var data: List<AnchorInfo>
) : BaseResultInfo()
