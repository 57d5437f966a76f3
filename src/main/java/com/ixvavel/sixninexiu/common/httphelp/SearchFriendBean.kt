package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.RecommendData

/** Answer of the anchor search: the anchors found. */
class SearchFriendBean(
    val code: Int = 0,
    val message: String? = null,
    val list: List<RecommendData>? = null
)
