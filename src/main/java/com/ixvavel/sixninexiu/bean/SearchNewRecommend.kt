package com.ixvavel.sixninexiu.bean

/*搜索推荐 新模型类*/
data class SearchNewRecommend(
    val hot: List<AnchorInfo>,
    val like: List<AnchorInfo>
)
